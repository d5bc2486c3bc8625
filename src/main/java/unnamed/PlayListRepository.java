/*
 * Static helpers that turn screen requests into YouTube Data API parameter maps and hand them,
 * with the caller's callback, to the shared YouTubeManager. Each call fetches the manager again
 * through manager(), so no state is kept here. Page tokens are also passed to the manager as a
 * separate argument.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.synovia.creatorlitepro.CreatorApplication;

import java.util.HashMap;

/**
 * The screens' entry to YouTubeManager for playlists, comments, tag lookups and uploads. Each
 * callback is passed on as it is: the tasks hold it weakly, so the caller keeps it.
 */
public class PlayListRepository {

    /**
     * Uses the credential that CreatorApplication holds at the moment of each call.
     */
    public static YouTubeManager manager() {
        return YouTubeManager.getInstance(CreatorApplication.getCredential());
    }

    public static void updatePlaylist(String accessToken, RequestCallback<String> callback, String id, String title,
                                      String description, String tags, String privacyStatus) {
        // Dotted keys such as snippet.title address fields inside the playlist resource. The tags
        // go as the single string the caller passed.
        HashMap<String, String> map = new HashMap<>();
        map.put("part", "snippet,status");
        map.put("id", id);
        map.put("snippet.title", title);
        map.put("snippet.description", description);
        map.put("snippet.tags", tags);
        map.put("status.privacyStatus", privacyStatus);
        manager().updatePlaylistInfo(accessToken, map, callback);
    }

    public static void loadPlaylistItems(String accessToken, VideoItemListener<PendingVideoItem> callback, String playlistId, String pageToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("part", "snippet,contentDetails");
        map.put("playlistId", playlistId);
        map.put("maxResults", String.valueOf(YouTubeManager.DEFAULT_MAX_RESULTS));
        // A null or empty token asks for the first page, so no pageToken key is sent.
        if (!TextUtils.isEmpty(pageToken)) {
            map.put("pageToken", pageToken);
        }
        manager().fetchPlaylistItems(accessToken, map, callback, pageToken);
    }

    public static void loadComments(String accessToken, String videoId, String pageToken, RequestCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("part", "snippet,replies");
        map.put("videoId", videoId);
        map.put("maxResults", String.valueOf(YouTubeManager.DEFAULT_MAX_RESULTS));
        // Here the page token is passed only as its own argument and is never put in the map.
        manager().fetchCommentThreads(accessToken, map, pageToken, callback);
    }

    /**
     * The most popular videos of a region (a country code).
     */
    public static void fetchMostPopular(String region, RequestCallback callback) {
        manager().fetchMostPopular(region, callback);
    }

    public static void fetchVideo(String videoId, RequestCallback callback) {
        manager().fetchVideo(videoId, callback);
    }

    public static void uploadVideo(Context context, String accessToken, VideoUploadParams params, UploadListener listener) {
        manager().uploadVideo(context, accessToken, params, listener);
    }
}
