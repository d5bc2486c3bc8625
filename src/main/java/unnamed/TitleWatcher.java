/*
 * Shows the title's length over 100 in the counter, for example "42/100" for a 42-character title.
 * The counter updates after every change, including setText.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.synovia.creatorlitepro.video.VideoUploadActivity;

/**
 * The upload title's counter, against the site's 100-character limit.
 */
public class TitleWatcher implements TextWatcher {
    public final VideoUploadActivity activity;

    public TitleWatcher(VideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tvTitleCount.setText(s.length() + "/100");
    }
}
