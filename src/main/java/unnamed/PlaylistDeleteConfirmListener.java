/*
 * Keeps the playlist id chosen when the confirmation was built. On a click it starts the delete
 * with the token and callback of the dialog's fragment, read through PlaylistsFragment's static
 * accessors.
 */
package unnamed;

import android.content.DialogInterface;

import com.synovia.creatorlitepro.CreatorApplication;

/**
 * Deletes the confirmed playlist; PlaylistDeleteCallback then removes it from the list.
 */
public class PlaylistDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PlaylistDeleteDialog dialog;
    public final String playlistId;

    public PlaylistDeleteConfirmListener(PlaylistDeleteDialog dialog, String playlistId) {
        this.dialog = dialog;
        this.playlistId = playlistId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        YouTubeManager.getInstance(CreatorApplication.getCredential()).deletePlaylist(
                PlaylistsFragment.getAuthToken(dialog.fragment), playlistId, PlaylistsFragment.getDeleteCallback(dialog.fragment));
    }
}
