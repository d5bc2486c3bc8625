/*
 * Runs the permission flow for a plain Activity, which serves as the context, as the target of the
 * system request and as the owner of the rationale dialog. The request's answer therefore comes
 * back to that same activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Helper for a plain Activity host.
 */
public class ActivityPermissionHelper extends PermissionHelper<Activity> {

    public ActivityPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // The result arrives in the host activity's onRequestPermissionsResult with this same
        // requestCode, so callers must choose a code they can recognise there.
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme,
                              int requestCode, String... permissions) {
        RationaleDialogFragment.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, permissions)
                .showSafely(host.getFragmentManager(), "RationaleDialogFragment");
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // ActivityCompat answers false below API 23, where permissions are granted at install, so
        // no rationale is ever shown on those versions.
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }
}
