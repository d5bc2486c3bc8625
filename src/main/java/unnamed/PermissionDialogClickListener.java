/*
 * Handles the buttons of a permission rationale dialog. The constructor picks the host that will
 * issue the system request: the dialog's parent fragment when it has one, otherwise its activity.
 * There is one constructor for framework dialog fragments and one for support dialog fragments. A
 * positive click reports acceptance and requests the permissions again through a PermissionHelper
 * chosen by host type. Any other button reports the rationale as denied and then reports every
 * requested permission as denied.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Build;

import java.util.Arrays;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public Object host;
    /**
     * Must be non-null before onClick, which reads its requestCode and permissions without a
     * check.
     */
    public PermissionRequest request;
    public PermissionsManager.PermissionCallbacks permissionCallbacks;
    public PermissionsManager.RationaleCallbacks rationaleCallbacks;

    public PermissionDialogClickListener(RationaleDialogFragment dialogFragment, PermissionRequest request, PermissionsManager.PermissionCallbacks permissionCallbacks, PermissionsManager.RationaleCallbacks rationaleCallbacks) {
        super();
        // getParentFragment exists on framework fragments only from API 17, so older devices
        // always fall back to the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && dialogFragment.getParentFragment() != null) {
            this.host = dialogFragment.getParentFragment();
        } else {
            this.host = dialogFragment.getActivity();
        }

        this.request = request;
        this.permissionCallbacks = permissionCallbacks;
        this.rationaleCallbacks = rationaleCallbacks;
    }

    public PermissionDialogClickListener(android.support.v7.app.AppCompatDialogFragment dialogFragment, PermissionRequest request, PermissionsManager.PermissionCallbacks permissionCallbacks, PermissionsManager.RationaleCallbacks rationaleCallbacks) {
        super();
        if (dialogFragment.getParentFragment() != null) {
            this.host = dialogFragment.getParentFragment();
        } else {
            this.host = dialogFragment.getActivity();
        }

        this.request = request;
        this.permissionCallbacks = permissionCallbacks;
        this.rationaleCallbacks = rationaleCallbacks;
    }

    public final void notifyPermissionsDenied() {
        if (this.permissionCallbacks != null) {
            PermissionsManager.PermissionCallbacks callbacks = this.permissionCallbacks;
            int requestCode = this.request.requestCode;
            PermissionRequest currentRequest = this.request;
            String[] permissions = currentRequest.permissions;
            // The whole permissions array is reported as denied. Nothing is reported when no
            // permission callbacks were supplied.
            callbacks.onPermissionsDenied(requestCode, Arrays.asList(permissions));
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = this.request.requestCode;
        String[] permissions = this.request.permissions;
        if(which == DialogInterface.BUTTON_POSITIVE) {
            if(this.rationaleCallbacks != null) {
                this.rationaleCallbacks.onRationaleAccepted(requestCode);
            }

            // The host type picks the helper. A host that is neither kind of fragment nor an
            // activity, such as a null activity, ends in the RuntimeException below.
            if(this.host instanceof android.support.v4.app.Fragment) {
                PermissionHelper.forSupportFragment(((android.support.v4.app.Fragment)this.host)).requestPermissions(requestCode, permissions);
            }
            else if(this.host instanceof Fragment) {
                PermissionHelper.forFragment(((Fragment)this.host)).requestPermissions(requestCode, permissions);
            }
            else if(this.host instanceof Activity) {
                PermissionHelper.forActivity(((Activity)this.host)).requestPermissions(requestCode, permissions);
            }
            else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }

            // Returning here keeps an accepted rationale from also being reported as denied.
            return;
        }

        // Negative, neutral and any other button value all take this path.
        if(this.rationaleCallbacks != null) {
            this.rationaleCallbacks.onRationaleDenied(requestCode);
        }

        this.notifyPermissionsDenied();
    }
}
