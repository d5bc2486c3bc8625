/*
 * Runs a URL lookup from a text field when the keyboard action is search or done. It hides the
 * keyboard, then passes the field's current text to VideoTagActivity.handleUrlFor.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.synovia.creatorlitepro.tags.VideoTagActivity;

/**
 * The keyboard's search key looks up the typed URL.
 */
public class VideoEditorActionListener implements TextView.OnEditorActionListener {
    public final VideoTagActivity activity;

    public VideoEditorActionListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false, so the platform applies its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
        AppUtils.hideKeyboard(activity);
        VideoTagActivity.handleUrlFor(activity, view.getText().toString());
        // True marks the action as consumed.
        return true;
    }
}
