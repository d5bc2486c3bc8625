/*
 * Implemented by the delete dialogs of both the playlists tab and the playlist detail screen.
 */
package unnamed;

/**
 * Asks to confirm the delete of the item at position with the given id.
 */
public interface PlaylistSelectionListener {
    void showDeleteConfirm(int position, String id);
}
