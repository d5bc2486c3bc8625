package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public class PopupItemClickListener implements View.OnClickListener {
    public final PlaylistDetailAdapter adapter;
    public final int position;
    public final PopupWindow popupWindow;

    public PopupItemClickListener(PlaylistDetailAdapter playlistDetailAdapter, int position, PopupWindow popupWindow) {
        this.adapter = playlistDetailAdapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // position is one ahead of the items index, so position 1 reports videos.get(0). The popup
        // is dismissed after the callback.
        this.adapter.selectionListener.showDeleteConfirm(this.position - 1, this.adapter.videos.get(this.position - 1).getItemId());
        this.popupWindow.dismiss();
    }
}
