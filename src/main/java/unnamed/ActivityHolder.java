/*
 * Shows the permission rationale dialog for a host whose context is an Activity. Every other
 * host-specific operation, including the support FragmentManager getter, is left to subclasses.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Helper for hosts that have a support FragmentManager. The rationale dialog is shown on the
 * host activity.
 */
public abstract class ActivityHolder<T> extends PermissionHelper<T> {

    public ActivityHolder(T host) {
        super(host);
    }

    public abstract FragmentManager getSupportFragmentManager();

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme,
                              int requestCode, String... permissions) {
        // getContext() must return an Activity here or the cast throws ClassCastException. The
        // dialog goes to that activity's platform FragmentManager under the tag
        // "RationaleDialogFragment".
        RationaleDialogFragment.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, permissions)
                .showSafely(((Activity) getContext()).getFragmentManager(), "RationaleDialogFragment");
    }
}
