/*
 * Calls copyTags on the video tag activity when its view is tapped. The tapped view itself is not
 * used.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.tags.VideoTagActivity;

public class VideoCopyClickListener implements View.OnClickListener {
    public final VideoTagActivity activity;

    public VideoCopyClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.copyTags();
    }
}
