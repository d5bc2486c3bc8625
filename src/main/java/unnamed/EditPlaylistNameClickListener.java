/*
 * Forwards the name shown in holder.playlistName to the adapter's playlistListener through
 * onNameEdited. The text is read when tapped, and with no listener set the click is ignored.
 */
package unnamed;

import android.view.View;

public class EditPlaylistNameClickListener implements View.OnClickListener {
    public final PlaylistDetailAdapter.PlaylistHeaderViewHolder holder;
    public final PlaylistDetailAdapter adapter;

    public EditPlaylistNameClickListener(PlaylistDetailAdapter.PlaylistHeaderViewHolder holder, PlaylistDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.playlistListener != null) {
            adapter.playlistListener.onNameEdited(holder.playlistName.getText().toString());
        }
    }
}
