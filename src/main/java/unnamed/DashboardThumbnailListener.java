/*
 * Maps each thumbnail upload event to a status line or a progress arc on the dashboard's
 * UploadProgressDialog. Every update looks the dialog up again and is dropped when none is
 * showing, so events before it opens or after a cancel change nothing on screen.
 */
package unnamed;

import android.view.View;

/**
 * Follows a thumbnail upload in the dashboard's progress dialog. On success the save button is
 * hidden and the activity learns the video changed.
 */
public class DashboardThumbnailListener implements ThumbnailListener {
    public final VideoDashboardFragment fragment;

    public DashboardThumbnailListener(VideoDashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dialog is created only after the upload starts, so early events find none showing.
     */
    public final UploadProgressDialog dialog() {
        UploadProgressDialog dialog = VideoDashboardFragment.getProgressDialog(fragment);
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Override
    public void onUploadStart() {
    }

    @Override
    public void onInitiationStarted() {
        if (dialog() != null) dialog().setStatus("Initiation start");
    }

    @Override
    public void onInitiationCompleted() {
        if (dialog() != null) dialog().setStatus("Initiation completed");
    }

    @Override
    public void onUploadProgress(int percent) {
        if (dialog() != null) {
            dialog().setStatus(percent + " %");
            // Integer maths turns percent into degrees of arc: 25 gives 90, 33 gives 11880 / 100 =
            // 118, and 100 gives 360.
            dialog().setProgressAngle(percent * 360 / 100);
        }
    }

    @Override
    public void onMediaComplete() {
        // Fills the whole arc once the media has been sent.
        if (dialog() != null) dialog().setProgressAngle(360);
    }

    @Override
    public void onCannotUpload() {
        if (dialog() != null) dialog().setStatus("Upload not start.");
    }

    @Override
    public void onUploadError() {
        if (dialog() != null) dialog().setStatus("Upload error.");
    }

    @Override
    public void onUploadSuccess() {
        if (dialog() != null) dialog().showCompleted();
        // This reset and the hidden button run even when no dialog is showing, so the fragment's
        // state is cleared after a cancelled dialog too.
        fragment.thumbnailPath = "";
        fragment.saveThumbButton.setVisibility(View.GONE);
        if (fragment.listener != null) {
            fragment.listener.onVideoChanged();
        }
    }
}
