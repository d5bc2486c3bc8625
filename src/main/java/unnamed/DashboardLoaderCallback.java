/*
 * Its only effect is dismissing the dialog from VideoDashboardFragment.getProgressDialog. After
 * that, DashboardThumbnailListener finds no dialog showing and skips its status updates.
 */
package unnamed;

/**
 * Closes the dashboard's progress dialog. The upload itself goes on, followed by its notification.
 */
public class DashboardLoaderCallback implements UploadProgressDialog.Callback {
    public final VideoDashboardFragment fragment;

    public DashboardLoaderCallback(VideoDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        VideoDashboardFragment.getProgressDialog(fragment).dismiss();
    }
}
