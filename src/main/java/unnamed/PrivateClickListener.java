/*
 * Sets the upload screen's privacy to private, updates its icon and label to match, and then
 * closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoUploadActivity;

/**
 * The "private" choice of the upload screen's privacy popup.
 */
public class PrivateClickListener implements View.OnClickListener {
    public final VideoUploadActivity activity;
    public final PopupWindow popupWindow;

    public PrivateClickListener(VideoUploadActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Stored as the raw lowercase API value, while the label shows the localized text.
        activity.privacy = "private";
        activity.img_privacy.setBackground(activity.getResources().getDrawable(R.drawable.ic_lock));
        activity.privacy_label.setText(activity.getString(R.string.privacy_private));
        popupWindow.dismiss();
    }
}
