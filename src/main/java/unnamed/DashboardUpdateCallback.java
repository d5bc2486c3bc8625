/*
 * Ties one video update request to its VideoDashboardFragment. The fragment's listener is read
 * when the result arrives, not when this callback is built, so a listener set after the request
 * started is still told.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;

/**
 * Outcome of the dashboard's Update: a loading dialog while it runs, then the activity learns the
 * video changed.
 */
public class DashboardUpdateCallback implements VideoUpdateCallback {
    public final VideoDashboardFragment fragment;

    public DashboardUpdateCallback(VideoDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The dialog stays up until one of the two outcome methods below calls hideLoading; both
        // do so before anything else.
        fragment.showLoading(fragment.getString(R.string.loading), false);
    }

    @Override
    public void onSuccess(Void result, PageInfo pageInfo) {
        fragment.hideLoading();
        // With no listener set, success only closes the dialog.
        if (fragment.listener != null) {
            fragment.listener.onVideoChanged();
        }
    }

    @Override
    public void onError(Exception e) {
        fragment.hideLoading();
        // The exception's own message is shown unchanged, so its wording comes from whatever
        // raised it.
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
