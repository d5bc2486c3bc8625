/*
 * The private choice of the playlist header's privacy popup: it reuses PublicPrivacyListener's
 * click handling with the private value, text and lock icon.
 */
package unnamed;

import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.TintDrawableTextView;

public class PrivatePrivacyListener extends PublicPrivacyListener {
    public PrivatePrivacyListener(PlaylistDetailAdapter adapter, TintDrawableTextView view, PopupWindow popupWindow) {
        super(adapter, view, popupWindow, "private", R.string.privacy_private, R.drawable.ic_lock);
    }
}
