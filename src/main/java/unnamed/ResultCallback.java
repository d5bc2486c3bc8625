/*
 * Shows searching progress on start. On success it hides the progress and either displays the
 * video through VideoTagActivity or toasts not found; an error toasts its message.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.tags.VideoTagActivity;

/**
 * The looked-up video; null when none was found or the request failed.
 */
public class ResultCallback implements RequestCallback<VideoSummary> {
    public final VideoTagActivity activity;

    public ResultCallback(VideoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress(activity.getString(R.string.searching), false);
    }

    @Override
    public void onSuccess(VideoSummary summary, PageInfo info) {
        activity.hideProgress();
        // Null is the only not-found case checked here; any non-null summary is displayed as it
        // is.
        if (summary == null) {
            Toast.makeText(VideoTagActivity.getContext(activity), activity.getString(R.string.video_not_found), Toast.LENGTH_SHORT).show();
        } else {
            VideoTagActivity.displayVideoOn(activity, summary);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.hideProgress();
        Toast.makeText(VideoTagActivity.getContext(activity), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
