package unnamed;

/**
 * Closes the dashboard's progress dialog. The upload itself goes on, followed by its notification.
 */
public class DashboardLoaderCallback implements UploadProgressDialog.Callback {
    public final PlaylistEditFragment fragment;

    public DashboardLoaderCallback(PlaylistEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        PlaylistEditFragment.getProgressDialog(fragment).dismiss();
    }
}
