/*
 * Passes the description text currently shown in the header holder to the adapter's
 * playlistListener through onDescriptionEdited. The text is read at click time, not bind time, and
 * a click with no listener set does nothing.
 */
package unnamed;

import android.view.View;

public class EditDescriptionClickListener implements View.OnClickListener {
    public final PlaylistDetailAdapter.PlaylistHeaderViewHolder holder;
    public final PlaylistDetailAdapter adapter;

    public EditDescriptionClickListener(PlaylistDetailAdapter.PlaylistHeaderViewHolder holder, PlaylistDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.playlistListener != null) {
            adapter.playlistListener.onDescriptionEdited(holder.description.getText().toString());
        }
    }
}
