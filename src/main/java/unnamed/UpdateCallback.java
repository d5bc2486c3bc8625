/*
 * Follows a playlist update request on PlayListDetailActivity. It shows progress when the request
 * starts, and on either outcome hides the progress and then shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * The result of the playlist update sent from the update menu item.
 */
public class UpdateCallback implements RequestCallback<String> {
    public final PlayListDetailActivity activity;

    public UpdateCallback(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress(activity.getString(R.string.loading), false);
    }

    @Override
    public void onError(Exception e) {
        // Progress is hidden first on both the error and the success path, so the loading
        // indicator is gone whatever the outcome.
        activity.hideProgress();
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result, PageInfo info) {
        activity.hideProgress();
        // Hiding the update item stops it from being offered again after a successful update. The
        // null check covers a menu that has not been created yet.
        if (activity.updateMenuItem != null) activity.updateMenuItem.setVisible(false);
        Toast.makeText(activity, activity.getString(R.string.playlist_updated), Toast.LENGTH_SHORT).show();
    }
}
