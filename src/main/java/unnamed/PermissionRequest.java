/*
 * Carries what a permission rationale dialog needs. toBundle and the Bundle constructor round-trip
 * it through fragment arguments under fixed keys, so the dialog can be rebuilt when the fragment
 * is recreated. createDialog turns the same values into a non-cancelable AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Configuration of a permission rationale dialog; travels in the dialog fragment's arguments.
 */
public class PermissionRequest {
    public String rationale;
    public String positiveButton;
    public String negativeButton;
    public int theme;
    public int requestCode;
    public String[] permissions;

    public PermissionRequest(String rationale, String positiveButton, String negativeButton, int theme,
                             int requestCode, String[] permissions) {
        this.rationale = rationale;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.theme = theme;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * Missing keys come back as null strings and 0 ints, so a Bundle without a theme yields 0 and
     * the default dialog theme.
     */
    public PermissionRequest(Bundle bundle) {
        this(bundle.getString("rationale"), bundle.getString("positiveButton"), bundle.getString("negativeButton"),
                bundle.getInt("theme"), bundle.getInt("requestCode"), bundle.getStringArray("permissions"));
    }

    public Bundle toBundle() {
        // These keys must match the ones the Bundle constructor reads; renaming one on only one
        // side loses that value.
        Bundle bundle = new Bundle();
        bundle.putString("rationale", rationale);
        bundle.putString("positiveButton", positiveButton);
        bundle.putString("negativeButton", negativeButton);
        bundle.putInt("theme", theme);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", permissions);
        return bundle;
    }

    /**
     * Both buttons go to the listener. The theme is used only when it is a real id (> 0).
     */
    public AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {
        // PermissionsManager passes -1, which selects the plain builder and the context's default
        // dialog theme.
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(context, theme) : new AlertDialog.Builder(context);
        // Not cancelable, so the dialog closes only through a button. One listener serves both
        // buttons and must tell them apart by its which argument, BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        return builder.setCancelable(false)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener)
                .setMessage(rationale)
                .create();
    }
}
