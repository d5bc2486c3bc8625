/*
 * The cancel button of the playlist delete confirmation only closes the dialog, so no request is
 * sent.
 */
package unnamed;

import android.content.DialogInterface;

public class PlaylistDeleteCancelListener implements DialogInterface.OnClickListener {
    public final PlaylistDeleteDialog dialog;

    public PlaylistDeleteCancelListener(PlaylistDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
