/*
 * PermissionHelper for hosts below API 23. getContext accepts an Activity, a framework Fragment or
 * a support Fragment. Both request paths throw, so callers must check hasPermissions first, which
 * at that level always returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Helper below API 23, where permissions are granted at install time and nothing may be requested.
 */
public class LegacyPermissionHelper<T> extends PermissionHelper<T> {

    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public Context getContext() {
        // A host that is neither an Activity nor a framework Fragment is cast to the support
        // Fragment, so any other type throws ClassCastException.
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return ((android.support.v4.app.Fragment) host).getActivity();
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // Reaching here means a request was attempted without checking hasPermissions first.
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme,
                              int requestCode, String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // No rationale is ever due, since nothing is requested at runtime.
        return false;
    }
}
