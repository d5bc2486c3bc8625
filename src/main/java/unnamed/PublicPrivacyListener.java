/*
 * Handles one privacy choice for a playlist. The public constructor fixes the public value, and
 * the package-private one lets subclasses such as PrivatePrivacyListener supply their own value,
 * label and icon. A click updates the header view first, then the adapter's playlist, then the
 * listener, and finally dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.TintDrawableTextView;

/**
 * A choice in the header's privacy popup: shows it, sets it on the playlist and reports the raw
 * value. Its siblings differ only in the value.
 */
public class PublicPrivacyListener implements View.OnClickListener {
    public final PlaylistDetailAdapter adapter;
    public final TintDrawableTextView view;
    public final PopupWindow popupWindow;
    public final String privacy;
    public final int textId, iconId;

    public PublicPrivacyListener(PlaylistDetailAdapter adapter, TintDrawableTextView view, PopupWindow popupWindow) {
        this(adapter, view, popupWindow, "public", R.string.privacy_public, R.drawable.ic_public);
    }

    /**
     * It is package-private, so only classes in this package can choose other values.
     */
    PublicPrivacyListener(PlaylistDetailAdapter adapter, TintDrawableTextView view, PopupWindow popupWindow, String privacy, int textId, int iconId) {
        this.adapter = adapter;
        this.view = view;
        this.popupWindow = popupWindow;
        this.privacy = privacy;
        this.textId = textId;
        this.iconId = iconId;
    }

    @Override
    public void onClick(View v) {
        view.setText(adapter.context.getString(textId));
        view.setCompoundDrawablesWithIntrinsicBounds(adapter.context.getResources().getDrawable(iconId), null, null, null);
        // The playlist object is changed in place, and the listener is then told the same raw
        // value.
        adapter.playlist.setPrivacyStatus(privacy);
        // With no listener attached, the choice lives only on the playlist object.
        if (adapter.playlistListener != null) adapter.playlistListener.onPrivacySelected(privacy);
        popupWindow.dismiss();
    }
}
