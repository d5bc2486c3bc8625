/*
 * Adapts a support Fragment to ActivityHolder. Dialogs go to the fragment's child fragment
 * manager, the context is its activity, and permission requests and rationale checks go through
 * the fragment itself.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Helper for a support Fragment host.
 */
public class SupportFragmentPermissionHelper extends ActivityHolder<Fragment> {

    public SupportFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return host.getChildFragmentManager();
    }

    @Override
    public Context getContext() {
        return host.getActivity();
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // The fragment API takes the permissions first and the request code second, the reverse of
        // this method's order.
        host.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }
}
