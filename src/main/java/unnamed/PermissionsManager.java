/*
 * Static entry point for runtime permissions. hasPermissions checks grants directly.
 * requestPermissions passes an activity's request to PermissionHelper.forActivity, with OK and
 * Cancel as the rationale buttons. The two callback interfaces declared here report denials and
 * the user's rationale choice, keyed by request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Runtime-permission entry point: checks permissions and asks for them, showing the rationale dialog
 * when the system says one is due.
 */
public class PermissionsManager {

    /**
     * Implemented by the host to learn which of the requested permissions were refused for a
     * request code.
     */
    public interface PermissionCallbacks {
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Told which rationale button was pressed, keyed by the request code of the request that
     * showed the dialog.
     */
    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    /**
     * Below API 23 permissions are granted at install time, so this is always true there.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Every permission must be granted, and the first missing one ends the check; an empty
        // list counts as granted.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        // The platform's own ok and cancel strings label the buttons, and theme -1 keeps the
        // default dialog theme.
        PermissionHelper.forActivity(host).requestWithRationale(rationale, host.getString(android.R.string.ok),
                host.getString(android.R.string.cancel), -1, requestCode, perms);
    }
}
