/*
 * Handles the progress dialog's close action by dismissing the activity's uploadDialog. Nothing
 * else on the activity is called.
 */
package unnamed;

import com.synovia.creatorlitepro.video.VideoUploadActivity;

/**
 * Closes the upload screen's progress dialog. The upload itself goes on, followed by its
 * notification.
 */
public class UploadDialogCallback implements UploadProgressDialog.Callback {
    public final VideoUploadActivity activity;

    public UploadDialogCallback(VideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.uploadDialog.dismiss();
    }
}
