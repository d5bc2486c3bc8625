/*
 * The delete prompt of the playlist detail screen, using a standard AlertDialog built anew on each
 * call. Only a tap on the delete button sends the request, with the activity's access token.
 * Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * Confirms removing an item from the playlist, then deletes the playlist item; the activity's
 * removeCallback gets the result.
 */
public class PlaylistItemDeleteDialog implements PlaylistSelectionListener {
    public final PlayListDetailActivity activity;

    public PlaylistItemDeleteDialog(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showDeleteConfirm(int position, final String itemId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.delete_playlist_item) + "?");
        // itemId is final so that this anonymous listener can capture it.
        builder.setPositiveButton(activity.getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                YouTubeManager.getInstance(CreatorApplication.getCredential())
                        .deletePlaylistItem(activity.accessToken, itemId, activity.removeCallback);
            }
        });
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // of its buttons.
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.create().show();
    }
}
