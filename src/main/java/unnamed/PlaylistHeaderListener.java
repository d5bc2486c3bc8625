/*
 * Connects the playlist header's edit actions to PlayListDetailActivity by writing to the
 * activity's public fields.
 */
package unnamed;

import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * The header's edits: name and description open the edit dialog with the current text, and a
 * privacy choice (the raw API value) is applied to the playlist at once.
 */
public class PlaylistHeaderListener implements PlaylistDetailAdapter.OnPlaylistActionListener {
    public final PlayListDetailActivity activity;

    public PlaylistHeaderListener(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDescriptionEdited(String description) {
        // dialogType records which field the dialog edits, and it is set before showDialog runs.
        activity.dialogType = PlayListDetailActivity.DialogType.DIAGLOG_PL_DES;
        activity.showDialog(description);
    }

    @Override
    public void onNameEdited(String name) {
        activity.dialogType = PlayListDetailActivity.DialogType.DIAGLOG_PL_NAME;
        activity.showDialog(name);
    }

    @Override
    public void onPrivacySelected(String privacy) {
        // Only playlistInfo changes here. The update menu item, which is null until the activity
        // has built its menu, is then made visible.
        activity.playlistInfo.setPrivacyStatus(privacy);
        if (activity.updateMenuItem != null) activity.updateMenuItem.setVisible(true);
    }
}
