/*
 * Passes a tap on the video list's upload button to the fragment's listener. While no listener is
 * set, the tap does nothing.
 */
package unnamed;

import android.view.View;

/**
 * The upload button of the video list: asks the listener to pick a video.
 */
public class UploadClickListener implements View.OnClickListener {
    public final VideoListFragment fragment;

    public UploadClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (VideoListFragment.getListener(fragment) != null) {
            VideoListFragment.getListener(fragment).pickVideo();
        }
    }
}
