/*
 * Dispatches on the clicked view's id. The dashboard tab shows the existing detail fragment, and
 * the comments tab shows a comment fragment built from the activity's token and video; the menu
 * item and selected tab are then updated.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoCommentFragment;
import com.synovia.creatorlitepro.video.VideoDetailActivity;

/**
 * Switches the video detail screen between its dashboard and comments tabs. The comments fragment
 * is created on its first click. The update menu item shows only on the dashboard.
 */
public class TabClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    public TabClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status_dashboard:
                activity.replaceFragment(activity.detailFragment);
                break;
            case R.id.status_comment:
                // The new fragment is stored on the activity, so later switches reuse the same
                // instance.
                if (activity.commentFragment == null) {
                    activity.commentFragment = VideoCommentFragment.newInstance(activity.token, activity.video);
                }
                activity.replaceFragment(activity.commentFragment);
                break;
        }
        // This runs for any id, so a view that is neither tab also hides the update item and is
        // passed to selectTab.
        activity.updateMenuItem.setVisible(view.getId() == R.id.status_dashboard);
        activity.selectTab(view);
    }
}
