/*
 * Sets the upload screen's privacy to the API value "unlisted" and shows the matching icon and
 * label. It then closes the popup that offered the choice.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoUploadActivity;

/**
 * The "unlisted" choice of the upload screen's privacy popup.
 */
public class UnlistedClickListener implements View.OnClickListener {
    public final VideoUploadActivity activity;
    public final PopupWindow popupWindow;

    public UnlistedClickListener(VideoUploadActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The privacy field holds the lowercase API value, while the label shows the localized
        // string resource. Both change together here.
        activity.privacy = "unlisted";
        activity.img_privacy.setBackground(activity.getResources().getDrawable(R.drawable.ic_unlisted));
        activity.privacy_label.setText(activity.getString(R.string.privacy_unlisted));
        popupWindow.dismiss();
    }
}
