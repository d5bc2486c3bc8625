/*
 * Abstracts runtime permission requests over an Activity, framework Fragment or support Fragment
 * host. The factory methods pick a helper by API level and host type: a LegacyPermissionHelper
 * below Marshmallow, otherwise a host-specific subclass. Subclasses supply the context, the
 * request call, the rationale UI and the per-permission rationale check, and requestWithRationale
 * combines them.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

public abstract class PermissionHelper<T> {
    /**
     * Typed by T so subclasses can call host-specific APIs; getHost exposes it.
     */
    public T host;

    public PermissionHelper(T host) {
        this.host = host;
    }

    public static PermissionHelper<? extends Activity> forActivity(Activity activity) {
        // Runtime permissions start at API 23 (M), so older devices get the legacy helper for any
        // activity. AppCompatActivity is tested before the plain Activity fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(activity);
        } else if (activity instanceof android.support.v7.app.AppCompatActivity) {
            return new PermissionContext((android.support.v7.app.AppCompatActivity) activity);
        } else {
            return new ActivityPermissionHelper(activity);
        }
    }

    public static PermissionHelper<Fragment> forFragment(Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(fragment);
        } else {
            return new FragmentPermissionHelper(fragment);
        }
    }

    public static PermissionHelper<android.support.v4.app.Fragment> forSupportFragment(android.support.v4.app.Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(fragment);
        } else {
            return new SupportFragmentPermissionHelper(fragment);
        }
    }

    public abstract Context getContext();

    public abstract void requestPermissions(int requestId, String... permissions);

    /**
     * Shows the rationale when shouldShowRationale returns true, and otherwise requests directly with
     * requestCode. theme is passed only to showRationale.
     */
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton,
                                     int theme, int requestCode, String... permissions) {
        boolean rationaleNeeded = shouldShowRationale(permissions);
        if (rationaleNeeded) {
            showRationale(rationale, positiveButton, negativeButton, theme, requestCode, permissions);
        } else {
            requestPermissions(requestCode, permissions);
        }
    }

    public abstract void showRationale(String rationale, String positiveButton,
                                       String negativeButton, int theme, int requestCode, String... permissions);

    /**
     * A single String argument matches this non-varargs overload first, so the loop below calls it
     * for each entry instead of recursing.
     */
    public abstract boolean shouldShowRationale(String permission);

    /**
     * Checks permissions in array order and returns true at the first one that needs a rationale.
     * An empty array gives false, so requestWithRationale then requests directly.
     */
    public final boolean shouldShowRationale(String... permissions) {
        for (String permission : permissions) {
            boolean rationaleNeeded = shouldShowRationale(permission);
            if (rationaleNeeded) {
                return true;
            }
        }
        return false;
    }

    public T getHost() {
        return host;
    }
}
