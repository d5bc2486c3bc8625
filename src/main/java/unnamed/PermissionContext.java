/*
 * Implements the ActivityHolder operations for an AppCompatActivity. Each call is delegated to the
 * support-library helpers or to the activity itself, and getHost supplies that activity every
 * time.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Sends permission requests and navigation through the host AppCompatActivity, which also serves as the
 * context.
 */
public class PermissionContext extends ActivityHolder<AppCompatActivity> {

    public PermissionContext(AppCompatActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // ActivityCompat takes the permissions before the request code, the reverse of this
        // method's parameter order. The result comes back later through the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getHost(), permissions, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getHost().getSupportFragmentManager();
    }
}
