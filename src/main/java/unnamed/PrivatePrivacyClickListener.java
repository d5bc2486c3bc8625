/*
 * The same effect as the upload screen's private choice, applied to VideoDashboardFragment: it
 * sets the value, the label and the icon, then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;

/**
 * The "private" choice of the dashboard's privacy popup. The value is sent by the next update.
 */
public class PrivatePrivacyClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;
    public final PopupWindow popupWindow;

    public PrivatePrivacyClickListener(VideoDashboardFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Stored as the raw lowercase API value; the label shows the localized string instead.
        fragment.privacy = "private";
        fragment.privacyValue.setText(fragment.getString(R.string.privacy_private));
        fragment.privacyIcon.setBackground(fragment.getResources().getDrawable(R.drawable.ic_lock));
        popupWindow.dismiss();
    }
}
