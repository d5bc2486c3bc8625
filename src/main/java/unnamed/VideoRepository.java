/*
 * Static pass-through to PlayListRepository.manager().searchVideos with the arguments reordered.
 * Results arrive on the given SearchListener.
 */
package unnamed;

/**
 * The videos tab's entry to YouTubeManager: one page of my videos, newest first or by views.
 */
public class VideoRepository {

    public static void fetchVideos(String accessToken, SearchListener listener, String pageToken, boolean needRefresh, boolean byDate) {
        PlayListRepository.manager().searchVideos(accessToken, listener, pageToken, needRefresh, byDate);
    }
}
