/*
 * Receives the text dialog's result on PlayListDetailActivity. activity.dialogType decides which
 * playlist field the text replaces, so the activity must set it before showing the dialog.
 */
package unnamed;

import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * Applies the edited name or description to the playlist and shows it in the header. The change
 * is sent only when the update menu item is chosen.
 */
public class DialogActionListener implements PlayListDialogListener {
    public final PlayListDetailActivity activity;

    public DialogActionListener(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String text) {
        // Any type other than DIAGLOG_PL_NAME is treated as the description dialog.
        if (activity.dialogType == PlayListDetailActivity.DialogType.DIAGLOG_PL_NAME) {
            activity.playlistInfo.setTitle(text);
        } else {
            activity.playlistInfo.setDescription(text);
        }
        // Position 0 holds the header, so only that row is rebound and the video rows are left
        // alone.
        activity.adapter.notifyItemChanged(0);
        // updateMenuItem is null until the options menu exists; showing it is how an unsent edit
        // becomes sendable.
        if (activity.updateMenuItem != null) activity.updateMenuItem.setVisible(true);
        activity.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }
}
