/*
 * Opens the privacy choice popup of a playlist header through PlaylistDetailAdapter's static
 * helper, anchored at that holder's privacy view.
 */
package unnamed;

import android.view.View;

public class PrivacyClickListener implements View.OnClickListener {
    public final PlaylistDetailAdapter.PlaylistHeaderViewHolder holder;
    public final PlaylistDetailAdapter adapter;

    public PrivacyClickListener(PlaylistDetailAdapter.PlaylistHeaderViewHolder holder, PlaylistDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PlaylistDetailAdapter.openPrivacyPopup(adapter, holder.privacyView);
    }
}
