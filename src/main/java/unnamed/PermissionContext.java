package unnamed;

import android.content.Context;

/**
 * Sends permission requests and navigation through the host BaseActivity, which also serves as the
 * context.
 */
public class PermissionContext extends ActivityHolder<BaseActivity> {

    public PermissionContext(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        PermissionUtils.requestPermissions(getHost(), permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String perm) {
        // Returns the result of shouldShowRequestPermissionRationale for the permission.
        return PermissionUtils.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Navigator getNavigator() {
        return getHost().getNavigator();
    }
}
