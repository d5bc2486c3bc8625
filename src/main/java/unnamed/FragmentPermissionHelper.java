/*
 * PermissionHelper for a framework Fragment host. Every call is passed to the fragment or its
 * activity, so permission results arrive in that fragment's onRequestPermissionsResult. The
 * rationale dialog is shown through the child fragment manager, tying its lifetime to the host.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

/**
 * Helper for a framework Fragment host; used only from API 23.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FragmentPermissionHelper extends PermissionHelper<Fragment> {

    public FragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public Context getContext() {
        // getActivity returns null while the fragment is detached, so the helper works only while
        // the host is attached.
        return host.getActivity();
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // The framework method takes the permissions first and the request code second, the
        // reverse of this method's order.
        host.requestPermissions(permissions, requestCode);
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme,
                              int requestCode, String... permissions) {
        RationaleDialogFragment.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, permissions)
                .showSafely(host.getChildFragmentManager(), "RationaleDialogFragment");
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // The system returns true after an earlier denial, unless the user chose not to be asked
        // again.
        return host.shouldShowRequestPermissionRationale(permission);
    }
}
