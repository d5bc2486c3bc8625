/*
 * Click handler for a video row's options control. The row position is fixed at bind time, while
 * the adapter is found through the RecyclerView the row is attached to when clicked.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Opens the row's options popup. The adapter is the one of the list the row is attached to.
 */
public class OptionsClickListener implements View.OnClickListener {
    public final PlaylistDetailAdapter.VideoViewHolder holder;
    public final int position;

    public OptionsClickListener(PlaylistDetailAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The parent is read at click time. A tappable row is attached to its RecyclerView, so the
        // cast applies then.
        RecyclerView list = (RecyclerView) holder.itemView.getParent();
        // position is the one captured when the row was bound.
        PlaylistDetailAdapter.openVideoOptions((PlaylistDetailAdapter) list.getAdapter(), view, position);
    }
}
