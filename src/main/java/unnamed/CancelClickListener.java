/*
 * Closes the video dashboard's edit dialog when Cancel is tapped, leaving its fields untouched;
 * the fragment reference is held but not read.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of the dashboard's edit dialog: closes it without changing anything.
 */
public class CancelClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;
    public final Dialog dialog;

    public CancelClickListener(VideoDashboardFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
