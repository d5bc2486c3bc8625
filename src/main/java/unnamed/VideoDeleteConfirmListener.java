/*
 * Captures the video id and adapter position when the confirmation is built. On the dialog click
 * it sends the delete through the YouTubeManager instance for the application credential, with the
 * fragment's auth token and delete callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.synovia.creatorlitepro.CreatorApplication;

/**
 * Deletes the confirmed video; the fragment's delete callback then removes its row.
 */
public class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoListFragment fragment;
    public final String videoId;
    public final int position;

    public VideoDeleteConfirmListener(VideoListFragment fragment, String videoId, int position) {
        this.fragment = fragment;
        this.videoId = videoId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position travels with the request unchanged and returns as the callback's result.
        // That is why removal needs no second lookup.
        YouTubeManager.getInstance(CreatorApplication.getCredential()).deleteVideo(
                VideoListFragment.getAuthToken(fragment), videoId, position, VideoListFragment.getDeleteCallback(fragment));
    }
}
