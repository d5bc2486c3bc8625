/*
 * Drives the dashboard's channel request: a non-cancellable loading dialog runs from start until
 * the result. Then the channel is shown or the error text is toasted.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;

/**
 * The dashboard's channel fetch. A null channel (none found) leaves the dashboard empty.
 */
public class ChannelCallback implements RequestCallback<ChannelInfo> {
    public final DashboardFragment fragment;

    public ChannelCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onStart() {
        fragment.showLoading(fragment.getString(R.string.loading), false);
    }

    @Override public void onError(Exception e) {
        fragment.hideLoading();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The page info is ignored, since a single channel has nothing to page.
     */
    @Override public void onSuccess(ChannelInfo channel, PageInfo info) {
        fragment.hideLoading();
        if (channel != null) {
            fragment.showChannel(channel);
        }
    }
}
