/*
 * Hosts a permission rationale dialog. newInstance packs the texts, theme, request code and
 * permissions into arguments through PermissionRequest, and onCreateDialog unpacks them and builds
 * the dialog with a PermissionDialogClickListener. onAttach picks up callbacks from the parent
 * fragment or the context, and onDetach clears the permission callback. onSaveInstanceState sets
 * the flag that showSafely checks before showing.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * Dialog that shows a permission rationale. Its whole configuration travels in the arguments so
 * the dialog can be rebuilt after recreation.
 */
public class RationaleDialogFragment extends DialogFragment {
    /**
     * callback for Activity or Fragment to implement the permission request functionality
     */
    public PermissionsManager.PermissionCallbacks callbacks;

    /**
     * callback for Activity or Fragment to implement the "show ratinoale" functionality
     */
    public PermissionsManager.RationaleCallbacks rationaleCallbacks;

    /**
     * Only onSaveInstanceState sets this, and nothing here clears it, so once it is set showSafely
     * refuses to show this instance.
     */
    public boolean stateSaved = false;

    /**
     * Creates new instance of this class and initializes it's arguments bundle.
     *
     * @param rationale       the text explaining the permission
     * @param positiveButton  string for the positive button
     * @param negativeButton  string for the negative button
     * @param theme           theme id for the dialog
     * @param requestCode     the request code for this permissions combination
     * @param requestedPermissions    list of permissions
     * @return the new instance
     */
    public static RationaleDialogFragment newInstance(String rationale, String positiveButton, String negativeButton, int theme,
                                                int requestCode, String[] requestedPermissions) {

        RationaleDialogFragment dialog = new RationaleDialogFragment();
        // onCreateDialog rebuilds a PermissionRequest from these arguments, so anything the dialog
        // needs must go through toBundle.
        PermissionRequest builder = new PermissionRequest(rationale, positiveButton, negativeButton, theme, requestCode, requestedPermissions);

        dialog.setArguments(builder.toBundle());

        return dialog;
    }

    /**
     * Showing after the host's state is saved would throw IllegalStateException. isStateSaved
     * exists only from Android O, so the local flag covers older versions.
     */
    public void showSafely(FragmentManager fragmentManager, String tag) {
        // Both checks return silently, so the caller gets no sign that the dialog was not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fragmentManager.isStateSaved()) {
            return;
        }

        if (stateSaved) {
            return;
        }

        // Reaching this call means neither saved-state check fired.
        show(fragmentManager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked first. The context is checked afterwards, so if both
        // implement a callback, the context wins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getParentFragment is guarded by JELLY_BEAN_MR1 because framework nested fragments
            // begin at that API level.
            if (getParentFragment() != null) {

                if (getParentFragment() instanceof PermissionsManager.PermissionCallbacks) {
                    callbacks = (PermissionsManager.PermissionCallbacks) getParentFragment();
                }

                if (getParentFragment() instanceof PermissionsManager.RationaleCallbacks) {
                    rationaleCallbacks = (PermissionsManager.RationaleCallbacks) getParentFragment();
                }
            }
        }

        if (context instanceof PermissionsManager.PermissionCallbacks) {
            callbacks = (PermissionsManager.PermissionCallbacks) context;
        }

        if (context instanceof PermissionsManager.RationaleCallbacks) {
            rationaleCallbacks = (PermissionsManager.RationaleCallbacks) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so the dialog ends only through one of its buttons.
        setCancelable(false);

        PermissionRequest builder = new PermissionRequest(getArguments());
        // The callbacks are read at this moment, so they are the ones onAttach assigned, since
        // onAttach runs before onCreateDialog.
        PermissionDialogClickListener listener = new PermissionDialogClickListener(this, builder, callbacks, rationaleCallbacks);

        return builder.createDialog(getActivity(), listener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached. onAttach assigns it again on the next attach.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before the superclass call so that any later showSafely call is refused, whatever
        // the API level.
        stateSaved = true;

        super.onSaveInstanceState(outState);
    }
}
