/*
 * Passes a row selection to PlayListDetailActivity.openYoutube with the video id; the index is not
 * used.
 */
package unnamed;

import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * A tap on a playlist row opens that video.
 */
public class PlaylistVideoClickListener implements VideoOptionsListener {
    public final PlayListDetailActivity activity;

    public PlaylistVideoClickListener(PlayListDetailActivity activity, String channelId) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, String videoId) {
        activity.openYoutube(videoId);
    }
}
