/*
 * Shows a cancellable confirmation dialog before deleting a playlist from a PlaylistsFragment. The
 * playlist id goes to the delete listener, and the cancel listener receives only this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

import com.synovia.creatorlitepro.R;

public class PlaylistDeleteDialog implements PlaylistSelectionListener {
  public final PlaylistsFragment fragment;

  public PlaylistDeleteDialog(PlaylistsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void showDeleteConfirm(int position, final String playlistId) {
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
    builder.setTitle(fragment.getString(R.string.dialog_del_playlist_title));
    builder.setMessage(R.string.dialog_del_playlist_content);
    builder.setPositiveButton(fragment.getString(R.string.delete), new PlaylistDeleteConfirmListener(this, playlistId));
    builder.setNegativeButton(fragment.getString(R.string.cancel), new PlaylistDeleteCancelListener(this));
    Dialog dialog = builder.create();
    // Touching outside closes the dialog without running either button's listener.
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }
}
