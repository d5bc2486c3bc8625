/*
 * Each instance is fixed to the adapter position given at construction, which counts the header as
 * 0, while adapter.videos starts at the first video. Nothing happens for position 0 or when no
 * optionListener is set.
 */
package unnamed;

import android.view.View;

/**
 * Set on every row, the header too; a tap on a video row reports its list index and video id.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final PlaylistDetailAdapter adapter;
    public final int position;
    public final PlaylistDetailAdapter.ItemViewHolder holder;

    public VideoItemClickListener(PlaylistDetailAdapter adapter, int position, PlaylistDetailAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (position == 0 || adapter.optionListener == null) return;
        // Subtracting one maps the row to its video: position 3 reports index 2 and the id of
        // videos.get(2).
        adapter.optionListener.onItemSelected(position - 1, adapter.videos.get(position - 1).getVideoId());
    }
}
