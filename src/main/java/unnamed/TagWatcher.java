/*
 * Turns comma-separated text typed into the tag field into chips through the activity's addTag. It
 * then shows the tag guide and empties the field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.synovia.creatorlitepro.video.VideoUploadActivity;

/**
 * A comma typed in the tag field ends a tag: each piece before it becomes a chip and the field is
 * cleared.
 */
public class TagWatcher implements TextWatcher {
    public final VideoUploadActivity activity;

    public TagWatcher(VideoUploadActivity activity) {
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
        String text = s.toString();
        // Text without a comma is left alone, so a tag stays in the field until a comma is typed.
        if (text.contains(",")) {
            for (String tag : text.split(",")) {
                // Blank pieces are skipped and each piece is trimmed, so "a, ,b," gives two tags,
                // "a" and "b".
                if (tag.trim().length() > 0) {
                    activity.addTag(tag.trim());
                }
            }
            activity.tv_tag_guide.setVisibility(View.VISIBLE);
            // Emptying the field runs afterTextChanged again with empty text, which holds no
            // comma, so the watcher does not loop.
            activity.edtAddTag.setText("");
        }
    }
}
