/*
 * Removes a tag chip from the upload screen's tag layout. The view that onClick receives is the
 * tapped chip itself, so no lookup is needed.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.video.VideoUploadActivity;

/**
 * A tap on a tag chip of the upload screen removes that tag.
 */
public class TagClickListener implements View.OnClickListener {
    public final VideoUploadActivity activity;

    public TagClickListener(VideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taglist_layout.removeView(v);
    }
}
