/*
 * Hands PublicPrivacyListener the value "unlisted" along with the unlisted label string and icon.
 * All of the handling lives in that superclass.
 */
package unnamed;

import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.TintDrawableTextView;

public class UnlistedPrivacyListener extends PublicPrivacyListener {
    public UnlistedPrivacyListener(PlaylistDetailAdapter adapter, TintDrawableTextView view, PopupWindow popupWindow) {
        super(adapter, view, popupWindow, "unlisted", R.string.privacy_unlisted, R.drawable.ic_unlisted);
    }
}
