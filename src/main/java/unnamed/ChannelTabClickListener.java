/*
 * Switches the channel detail screen between four tabs (video list, subscriptions, playlists and
 * dashboard) according to the clicked view's id. The first click on a tab creates its fragment,
 * puts the account token in its arguments, adds it to fragment_container and stores it on the
 * activity through the activity's static setters. Later clicks reuse the stored fragment. The
 * order and refresh menu items are made visible only for the video tab. Every click, including one
 * with an unknown id, ends with selectTab on the clicked view.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.synovia.creatorlitepro.ChannelDetailActivity;
import com.synovia.creatorlitepro.R;

public class ChannelTabClickListener implements View.OnClickListener {
    /**
     * All state this listener reads or writes goes through static accessors on this activity, so
     * the listener keeps no state of its own.
     */
    public final ChannelDetailActivity activity;

    public ChannelTabClickListener(ChannelDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.status_video: {
                // Both menu items are dereferenced without a null check, so the activity must have
                // created its options menu before a tab is clicked.
                ChannelDetailActivity.getOrderMenuItem(this.activity).setVisible(true);
                ChannelDetailActivity.getRefreshMenuItem(this.activity).setVisible(true);
                // This branch runs on the first visit only; afterwards the stored fragment is just
                // shown again.
                if(ChannelDetailActivity.getListFragment(this.activity) == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token", ChannelDetailActivity.getToken(this.activity));
                    bundle.putBoolean("custom_thumnail", ChannelDetailActivity.isLongVideoAllowed(this.activity));
                    // The listener and arguments are attached before the transaction below adds
                    // the fragment, so they are in place when the fragment is created.
                    ChannelDetailActivity.setListFragment(this.activity, new VideoListFragment());
                    ChannelDetailActivity.getListFragment(this.activity).setVideoListListener(this.activity);
                    ChannelDetailActivity.getListFragment(this.activity).setArguments(bundle);
                    // The manager is cached on the activity by whichever tab opens first; every
                    // branch repeats this check because any tab may be first.
                    if(ChannelDetailActivity.getFragmentManager(this.activity) == null) {
                        ChannelDetailActivity.setFragmentManager(this.activity, this.activity.getSupportFragmentManager());
                    }

                    FragmentTransaction transaction = ChannelDetailActivity.getFragmentManager(this.activity).beginTransaction();
                    transaction.add(R.id.fragment_container, ChannelDetailActivity.getListFragment(this.activity));
                    // commit() schedules the add rather than running it at once, so showFragment
                    // below can run before the fragment is attached.
                    transaction.commit();
                }

                ChannelDetailActivity.showFragment(this.activity, ChannelDetailActivity.getListFragment(this.activity));
                break;
            }
            case R.id.status_subs: {
                ChannelDetailActivity.getOrderMenuItem(this.activity).setVisible(false);
                ChannelDetailActivity.getRefreshMenuItem(this.activity).setVisible(false);
                if(ChannelDetailActivity.getSubscriptionsFragment(this.activity) == null) {
                    ChannelDetailActivity.setSubscriptionsFragment(this.activity, new SubscriptionsFragment());
                    Bundle bundle = new Bundle();
                    bundle.putString("token", ChannelDetailActivity.getToken(this.activity));
                    ChannelDetailActivity.getSubscriptionsFragment(this.activity).setArguments(bundle);
                    if(ChannelDetailActivity.getFragmentManager(this.activity) == null) {
                        ChannelDetailActivity.setFragmentManager(this.activity, this.activity.getSupportFragmentManager());
                    }

                    FragmentTransaction transaction = ChannelDetailActivity.getFragmentManager(this.activity).beginTransaction();
                    transaction.add(R.id.fragment_container, ChannelDetailActivity.getSubscriptionsFragment(this.activity));
                    transaction.commit();
                }

                ChannelDetailActivity.showFragment(this.activity, ChannelDetailActivity.getSubscriptionsFragment(this.activity));
                break;
            }
            case R.id.status_playlist: {
                ChannelDetailActivity.getOrderMenuItem(this.activity).setVisible(false);
                ChannelDetailActivity.getRefreshMenuItem(this.activity).setVisible(false);
                if(ChannelDetailActivity.getPlaylistsFragment(this.activity) == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token", ChannelDetailActivity.getToken(this.activity));
                    ChannelDetailActivity.setPlaylistsFragment(this.activity, new PlaylistsFragment());
                    ChannelDetailActivity.getPlaylistsFragment(this.activity).setArguments(bundle);
                    if(ChannelDetailActivity.getFragmentManager(this.activity) == null) {
                        ChannelDetailActivity.setFragmentManager(this.activity, this.activity.getSupportFragmentManager());
                    }

                    FragmentTransaction transaction = ChannelDetailActivity.getFragmentManager(this.activity).beginTransaction();
                    transaction.add(R.id.fragment_container, ChannelDetailActivity.getPlaylistsFragment(this.activity));
                    transaction.commit();
                }

                ChannelDetailActivity.showFragment(this.activity, ChannelDetailActivity.getPlaylistsFragment(this.activity));
                break;
            }
            case R.id.status_dashboard: {
                ChannelDetailActivity.getOrderMenuItem(this.activity).setVisible(false);
                ChannelDetailActivity.getRefreshMenuItem(this.activity).setVisible(false);
                if(ChannelDetailActivity.getDashboardFragment(this.activity) == null) {
                    ChannelDetailActivity.setDashboardFragment(this.activity, new DashboardFragment());
                    Bundle bundle = new Bundle();
                    bundle.putString("token", ChannelDetailActivity.getToken(this.activity));
                    ChannelDetailActivity.getDashboardFragment(this.activity).setArguments(bundle);
                    // Only the video list and dashboard fragments get the activity as a listener;
                    // the subscriptions and playlists fragments get only the token.
                    ChannelDetailActivity.getDashboardFragment(this.activity).setListener(this.activity);
                    if(ChannelDetailActivity.getFragmentManager(this.activity) == null) {
                        ChannelDetailActivity.setFragmentManager(this.activity, this.activity.getSupportFragmentManager());
                    }

                    FragmentTransaction transaction = ChannelDetailActivity.getFragmentManager(this.activity).beginTransaction();
                    transaction.add(R.id.fragment_container, ChannelDetailActivity.getDashboardFragment(this.activity));
                    transaction.commit();
                }

                ChannelDetailActivity.showFragment(this.activity, ChannelDetailActivity.getDashboardFragment(this.activity));
                break;
            }
        }

        // This runs after the switch, so a click on a view with an unlisted id still reaches
        // selectTab.
        ChannelDetailActivity.selectTab(this.activity, view);
    }
}
