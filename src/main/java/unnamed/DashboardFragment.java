/*
 * Builds the channel dashboard from the token in the fragment's arguments. onCreateView binds the
 * views, wires both switches and the upload button to one DashboardControlListener, and starts the
 * channel fetch, whose ChannelCallback later calls showChannel. showChannel fills in the figures,
 * stores the channel id and avatar URL in "my_pref", and tells the host DashboardListener whether
 * long uploads are allowed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;

/**
 * The channel dashboard: the signed-in channel's title, avatar and figures, an upload button, and
 * the switches of the subscriber-count widget and of the new-subscriber notification.
 */
public class DashboardFragment extends ChannelFragment {
    /**
     * Read in onCreate from the "token" argument, so the fragment must be created with arguments
     * holding it; every channel fetch uses this token.
     */
    public String token;
    public DashboardListener listener;
    /**
     * Both are built with this at construction, so they live as long as the fragment and always
     * refer back to it.
     */
    public RequestCallback<ChannelInfo> channelCallback = new ChannelCallback(this);
    public DashboardControlListener controlListener = new DashboardControlListener(this);
    public ImageView avatar;
    public TextView title, subscribers, views, videos, longUploads;

    public void setListener(DashboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getArguments().getString("token");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_dashboard, container, false);
        avatar = (ImageView) view.findViewById(R.id.channel_avatar);
        title = (TextView) view.findViewById(R.id.channel_title);
        subscribers = (TextView) view.findViewById(R.id.channel_subscribers);
        views = (TextView) view.findViewById(R.id.channel_views);
        videos = (TextView) view.findViewById(R.id.channel_videos);
        longUploads = (TextView) view.findViewById(R.id.channel_long_uploads);
        view.findViewById(R.id.dashboard_upload).setOnClickListener(controlListener);
        CompoundButton notifySwitch = (CompoundButton) view.findViewById(R.id.switch_notify_sub);
        // The saved state is applied before the listener is attached, so restoring it neither
        // writes the preference nor schedules an alarm.
        notifySwitch.setChecked("1".equals(PrefsHelper.getValue("notify_new_sub")));
        notifySwitch.setOnCheckedChangeListener(controlListener);
        ((CompoundButton) view.findViewById(R.id.switch_sub_widget)).setOnCheckedChangeListener(controlListener);
        // Runs on every view creation, so returning to the fragment fetches the channel again
        // behind the loading dialog.
        YouTubeManager.getInstance(CreatorApplication.getCredential()).fetchChannel(token, channelCallback);
        return view;
    }

    /**
     * Shows the channel, saves its id and avatar URL for the other screens, and reports whether it
     * may upload videos of 15 minutes or more.
     */
    public void showChannel(ChannelInfo channel) {
        title.setText(channel.getTitle());
        subscribers.setText(getString(R.string.dashboard_subscribers, AppUtils.formatCount(channel.getSubscriberCount())));
        views.setText(getString(R.string.dashboard_views, AppUtils.formatCount(channel.getViewCount())));
        videos.setText(getString(R.string.dashboard_videos, AppUtils.formatCount(channel.getVideoCount())));
        longUploads.setText(getString(R.string.dashboard_long_uploads, channel.getLongUploadsStatus()));
        // The placeholder shows until the avatar image has loaded.
        Picasso.with(getContext()).load(channel.getThumbnailUrl()).placeholder(R.drawable.error_image).into(avatar);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        getContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
                .putString("channel_id", channel.getId())
                .putString("pref_account_thumb_url", channel.getThumbnailUrl()).apply();
        if (listener != null) {
            // True only for the exact string "allowed"; any other status, null included, reports
            // false.
            listener.setLongVideoAllowed("allowed".equals(channel.getLongUploadsStatus()));
        }
    }

    /**
     * Width of the avatar, in pixels; ignored until the view exists.
     */
    public void setContentWidth(int width) {
        // Before onCreateView the avatar is null, so a call made then is dropped and never
        // replayed.
        if (avatar != null) {
            ViewGroup.LayoutParams params = avatar.getLayoutParams();
            params.width = width;
            avatar.setLayoutParams(params);
        }
    }

    /**
     * Implemented by the host and set through setListener; both calls are skipped while none is
     * set.
     */
    public interface DashboardListener {
        void setLongVideoAllowed(boolean value);

        void pickVideo();
    }
}
