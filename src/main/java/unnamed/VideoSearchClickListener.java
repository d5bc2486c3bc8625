/*
 * Click handler that starts a search through VideoTagActivity.startSearchOn. The clicked view is
 * not consulted, so any view can carry it.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.tags.VideoTagActivity;

public class VideoSearchClickListener implements View.OnClickListener {
    public final VideoTagActivity activity;

    public VideoSearchClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoTagActivity.startSearchOn(activity);
    }
}
