/*
 * Sets the dashboard fragment's privacy field to "unlisted", updates its privacy text and icon,
 * and closes the popup opened by showPrivacyPopup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;

/**
 * The "unlisted" choice of the dashboard's privacy popup. The value is sent by the next update.
 */
public class UnlistedPrivacyClickListener implements View.OnClickListener {
    public final VideoDashboardFragment fragment;
    public final PopupWindow popupWindow;

    public UnlistedPrivacyClickListener(VideoDashboardFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        fragment.privacy = "unlisted";
        // These are the views bindData fills, and they get the same text and icon that bindData
        // gives an unlisted status.
        fragment.privacyValue.setText(fragment.getString(R.string.privacy_unlisted));
        fragment.privacyIcon.setBackground(fragment.getResources().getDrawable(R.drawable.ic_unlisted));
        popupWindow.dismiss();
    }
}
