/*
 * Wraps YouTube Data API calls in Android AsyncTasks that share one YouTube client, which is built
 * once from a GoogleAccountCredential and reached through getInstance. Each public method creates
 * a new task and starts it, either on the thread-pool executor or with execute, and the request
 * runs in doInBackground while the outcome reaches a listener on the main thread. Listeners are
 * held through WeakReference, so a task whose listener has been collected ends without calling
 * back. The paged list tasks share BaseYouTubeTask, which takes a parameter map and retries once
 * on a daily-limit 403, and the two upload tasks turn progress codes into notifications and
 * listener calls.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.ChannelSnippet;
import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadListResponse;
import com.google.api.services.youtube.model.CommentThreadSnippet;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.PlaylistSnippet;
import com.google.api.services.youtube.model.PlaylistStatus;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.google.api.services.youtube.model.ThumbnailSetResponse;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YouTubeManager {
    //static authentication status
    public static String authenSuccess = "authen_succsess";
    public static String authenFail = "authen_fail";

    //instance
    public static YouTubeManager instance;
    //default value
    public static final Long DEFAULT_MAX_RESULTS = Long.valueOf(20);
    // support for HTTP, google auth
    public HttpTransport httpTransport;
    /**
     * httpTransport and jsonFactory are created once in the constructor and passed to the YouTube
     * builder, so the shared client is built from them.
     */
    public JsonFactory jsonFactory;

    // YouTube Data API
    public final YouTube youTube;


    /**
     * Log tag for the inner tasks, which read it from the enclosing instance.
     */
    public final String TAG = YouTubeManager.class.getSimpleName();

    /**
     * Holds the last search task that searchVideos started. Each call replaces it, but the older
     * task is cancelled only when cancelPrevious is true, so an earlier search can still deliver
     * items.
     */
    public SearchVideosTask currentSearchTask;

    /**
     * The transport and the JSON factory are built first because the builder needs both. The
     * credential is its third argument, which the client uses as the initializer of every request
     * it builds, including requests that set no OAuth token of their own.
     */
    public YouTubeManager(GoogleAccountCredential credential) {
        httpTransport = AndroidHttp.newCompatibleTransport();
        jsonFactory = JacksonFactory.getDefaultInstance();
        YouTube.Builder builder = new YouTube.Builder(httpTransport, jsonFactory, credential)
                .setApplicationName("Creator Lite");
        // System property creator.api.root points the client at another Data API root URL.
        if (System.getProperty("creator.api.root") != null) {
            builder.setRootUrl(System.getProperty("creator.api.root"));
        }
        youTube = builder.build();
    }

    // Synchronize getInstance because many threads can access this at the same time
    public static synchronized YouTubeManager getInstance(GoogleAccountCredential credential) {
        // The credential is used only when no instance exists yet. Later calls return the first
        // instance and ignore their argument, so a different account's credential does not reach
        // the client through this method.
        if (instance == null) {
            instance = new YouTubeManager(credential);
        }
        return instance;
    }

    /**
     * One CommentInfo per thread, in the same order. An empty list gives an empty list, and the
     * argument must not be null.
     */
    public final List<CommentInfo> toCommentItems(List<CommentThread> threadList) {
        List<CommentInfo> commentItems = new ArrayList<>();

        for (CommentThread commentThread : threadList) {
            CommentInfo commentItem = new CommentInfo(commentThread);
            commentItems.add(commentItem);
        }

        return commentItems;
    }

    /**
     * Starts on the thread-pool executor, so several uploads can run at once, alongside the other
     * pool tasks. Each upload posts its own notification.
     */
    public void uploadVideo(Context context, final String accessToken, VideoUploadParams params, UploadListener listener) {
        UploadVideoTask task = new UploadVideoTask(context, accessToken, params, listener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Follows the same pattern as uploadVideo, for an image file set as the thumbnail of videoId.
     * Progress and the outcome go to the ThumbnailListener.
     */
    public void uploadThumbnail(Context context, final String accessToken, String videoId, String filePath, ThumbnailListener listener) {
        UploadThumbnailTask task = new UploadThumbnailTask(context, accessToken, videoId, filePath, listener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses execute rather than the thread pool. This fetch therefore waits on AsyncTask's serial
     * executor behind any other task started with execute, such as a running search.
     */
    public void fetchChannel(final String accessToken, RequestCallback requestListener) {
        FetchChannelTask task = new FetchChannelTask(accessToken, requestListener);
        task.execute();
    }

    /**
     * isNew becomes the task's orderByDate flag: true orders the results by date and false by view
     * count. With cancelPrevious false, an older task keeps running and may still call its own
     * listener, while currentSearchTask points only at the new one.
     */
    public void searchVideos(String accessToken, SearchListener searchListener, String pageToken, boolean cancelPrevious, boolean isNew) {
        if (cancelPrevious && currentSearchTask != null) {
            // cancel(true) may interrupt the worker thread. A cancelled AsyncTask gets onCancelled
            // in place of onPostExecute, so the old listener receives no onComplete.
            currentSearchTask.cancel(true);
            currentSearchTask = null;
        }
        currentSearchTask = new SearchVideosTask(accessToken, searchListener, pageToken, isNew);
        // execute queues searches on the serial executor, so a new search starts only after
        // earlier tasks that were started with execute have ended.
        currentSearchTask.execute();
    }



    public void deleteVideo(String accessToken, String videoId, int position, RequestCallback requestListener) {
        DeleteVideoTask task = new DeleteVideoTask(accessToken, videoId, position, requestListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * On success the listener receives the deleted playlist id as its result.
     */
    public void deletePlaylist(String accessToken, String playlistId, RequestCallback<String> requestListener) {
        DeletePlaylistTask task = new DeletePlaylistTask(accessToken, playlistId, requestListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * playlistItemId is the id of the entry in the playlist, which is the value that
     * FetchPlaylistItemsTask stores with setPlaylistVideoId. It comes back as the success result.
     */
    public void deletePlaylistItem(String accessToken, String playlistItemId, final RequestCallback<String> requestListener) {
        DeletePlaylistItemTask task = new DeletePlaylistItemTask(accessToken, playlistItemId, requestListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * parentId names the comment being replied to, and the created reply comes back as a
     * CommentInfo.
     */
    public void insertComment(final String accessToken, final String parentId, String text, RequestCallback<CommentInfo> requestListener) {
        InsertCommentTask task = new InsertCommentTask(accessToken, parentId, text, requestListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Creates a new top-level thread on videoId. channelId is also set on the thread snippet.
     */
    public void insertCommentThread(final String accessToken, String channelId, String videoId, String text, RequestCallback<CommentInfo> requestListener) {
        InsertCommentThreadTask task = new InsertCommentThreadTask(accessToken, channelId, videoId, text, requestListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The task copies tags when it is built, so tags must not be null, and later changes to the
     * caller's list do not reach the request.
     */
    public void updateVideo(String accessToken, String videoId, String title, String description, ArrayList<String> tags, String privacyStatus, RequestCallback requestCallback) {
        UpdateVideoTask task = new UpdateVideoTask(accessToken, videoId, title, description, tags, privacyStatus, requestCallback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * paramMap carries the request options under the keys part, playlistId, maxResults and
     * pageToken. The pageToken argument is kept only for a retry, because the request reads the
     * map's pageToken key.
     */
    public void fetchPlaylistItems(String accessToken, HashMap<String, String> paramMap, VideoItemListener<PendingVideoItem> requestCallback, String pageToken) {
        FetchPlaylistItemsTask task = new FetchPlaylistItemsTask(accessToken, requestCallback, pageToken);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramMap);
    }

    public void updatePlaylistInfo(String accessToken, HashMap<String, String> map, RequestCallback requestCallback) {
        // The empty string fills the page-token slot, which a single update does not use.
        UpdatePlaylistInfoTask task = new UpdatePlaylistInfoTask(accessToken, requestCallback, "");
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map);
    }

    /**
     * Options come from paramMap under the keys part, channelId, id, mine, maxResults and
     * pageToken. As with playlist items, the separate pageToken argument matters only for a retry.
     */
    public void fetchPlaylists(String accessToken, HashMap<String, String> paramMap, RequestCallback<List<PlaylistInfoImpl>> requestCallback, String pageToken) {
        FetchPlaylistsTask task = new FetchPlaylistsTask(accessToken, requestCallback, pageToken);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramMap);
    }

    /**
     * Unlike the other list tasks, this request takes its page token from the pageToken argument.
     * From the map it reads only part, videoId and maxResults.
     */
    public void fetchCommentThreads(String accessToken, HashMap<String, String> paramMap, String pageToken, RequestCallback requestCallback) {
        FetchCommentThreadsTask task = new FetchCommentThreadsTask(accessToken, requestCallback, pageToken);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramMap);
    }

    /**
     * Runs through execute on the serial executor. It reports every outcome, failure included,
     * through onSuccess, with a null list when nothing was fetched.
     */
    public void fetchMostPopular(String region, RequestCallback requestListener) {
        FetchMostPopularTask task = new FetchMostPopularTask(region, requestListener);
        task.execute();
    }

    /**
     * As with fetchMostPopular, an empty id, a video that is not found and a failed request all
     * reach the listener as onSuccess with null.
     */
    public void fetchVideo(String videoId, RequestCallback requestCallback) {
        FetchVideoTask task = new FetchVideoTask(videoId, requestCallback);
        task.execute();
    }

    /**
     * pageToken is passed into the task's source slot. There, the text fromDailyUpdateService in
     * any letter case selects the single most recent subscriber instead of a page.
     */
    public void fetchSubscriptions(String accessToken, String pageToken, RequestCallback<List<SubscriberInfo>> requestListener) {
        FetchSubscriptionsTask task = new FetchSubscriptionsTask(accessToken, pageToken, requestListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only the description is sent. The listener gets onSuccess with no result object, or onError.
     */
    public void updateChannel(String accessToken, String description, RequestCallback requestCallback) {
        UpdateChannelTask task = new UpdateChannelTask(accessToken, description, requestCallback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Base class for the map-driven tasks. The task is executed with one HashMap of parameters,
     * doInBackground leaves its outcome in the return value, exception and pageInfo, and
     * onPostExecute then chooses between onSuccess, onError and retry. R is also the listener's
     * result type, so RequestCallback<R> receives exactly what doInBackground returned.
     */
    private abstract class BaseYouTubeTask<P, R> extends AsyncTask<HashMap<String, String>, P, R> {

        /**
         * Set from the first execute argument inside doInBackground. retry sends this same map
         * again, so the second attempt uses the same options.
         */
        public HashMap<String, String> params;

        /**
         * Written on the worker thread when doInBackground fails and read in onPostExecute.
         * AsyncTask runs onPostExecute only after doInBackground has returned, so the value is in
         * place by then.
         */
        public Exception exception = null;

        /** True on the task that a retry started, so it does not retry again. */
        public boolean retried;

        /**
         * Held weakly so the task does not keep its listener alive. Each callback reads the
         * reference again and does nothing if it has been cleared.
         */
        public WeakReference<RequestCallback<R>> listenerRef;

        /**
         * Holds the previous and next page tokens of the last response, which are handed to
         * onSuccess with the result.
         */
        public PageInfo pageInfo;

        /**
         * Read only by retry and by FetchCommentThreadsTask. The other list requests take their
         * token from params.
         */
        public String pageToken;
        public String accessToken;

        public BaseYouTubeTask(String accessToken, RequestCallback<R> requestListener, String pageToken) {
            listenerRef = new WeakReference<>(requestListener);
            this.pageToken = pageToken;
            this.accessToken = accessToken;
        }

        public abstract void retry(RequestCallback<R> requestCallback, String pageToken);

        @Override
        public void onPostExecute(R result) {
            // With a cleared listener the outcome is logged and dropped, and no retry happens.
            RequestCallback<R> listener = listenerRef.get();
            if (listener == null) {
                AppLog.log(TAG, "onPostExecute>> requestListener NULL");
                return;
            }
            // A null result means either a failure or nothing to show. Example: a playlist list
            // with no items makes FetchPlaylistsTask return null with no exception, so the
            // listener gets onError with the message Empty result, not onSuccess with an empty
            // list.
            if (result == null) {
                if (exception == null) {
                    exception = new Exception("Empty result");
                    listener.onError(exception);
                } else if (exception instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException responseException = (GoogleJsonResponseException) exception;
                    // Only a 403 whose response and detail messages both mention the daily limit
                    // is retried, once. The retry starts a new task with the same parameter map and
                    // page token, and this task then calls neither onError nor onSuccess. The new
                    // task reports to the same listener, and on the same error it calls onError.
                    if (!retried && responseException.getDetails().getCode() == 403 && responseException.getMessage().contains("Forbidden") && responseException.getDetails().getMessage().contains("Daily Limit Exceeded")) {
                        retry(listener, pageToken);
                        AppLog.log(TAG, "Daily Limit Exceeded");
                    } else {
                        // Any other HTTP status or message goes straight to onError.
                        listener.onError(exception);
                    }
                } else {
                    // Errors that are not JSON API errors are reported as they are. These include
                    // network IOExceptions and a NumberFormatException from parsing maxResults.
                    listener.onError(exception);
                }
            } else {
                listener.onSuccess(result, pageInfo);
            }

            super.onPostExecute(result);
        }


        /**
         * onStart runs on the main thread before doInBackground, and only while the listener is
         * still reachable.
         */
        @Override
        public void onPreExecute() {
            RequestCallback<R> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(P... values) {
            // Adds only the cleared-listener check. FetchPlaylistItemsTask overrides this method
            // to hand each item to its listener.
            RequestCallback<R> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            super.onProgressUpdate(values);
        }
    }

    /**
     * Lists one page of a playlist, then looks up each video entry with its own videos.list
     * request and publishes every PendingVideoItem as soon as it is built. The returned list holds
     * the same items in playlist order. publishProgress posts each item to the main thread before
     * the final result is posted.
     */
    private class FetchPlaylistItemsTask extends BaseYouTubeTask<PendingVideoItem, List<PendingVideoItem>> {


        /**
         * requestListener must be a VideoItemListener, because onProgressUpdate and retry cast the
         * stored listener back to that type.
         */
        public FetchPlaylistItemsTask(String accessToken, VideoItemListener<PendingVideoItem> requestListener, String pageToken) {
            super(accessToken, requestListener, pageToken);
        }

        @Override
        public List<PendingVideoItem> doInBackground(HashMap<String, String>... params) {

            try {

                // The map is stored before anything can fail, so retry can resend this same map
                // even when the request throws.
                this.params = params[0];
                // Google API Request
                YouTube.PlaylistItems.List playlistItemRequest = youTube.playlistItems().list(this.params.get("part"));
                // An empty playlistId is treated like a missing one and left off the request.
                if (this.params.containsKey("playlistId") && !this.params.get("playlistId").isEmpty()) {
                    playlistItemRequest.setPlaylistId(this.params.get("playlistId"));
                }
                // maxResults must be a decimal number. Otherwise Long.parseLong throws, and the
                // catch below turns that into onError.
                if (this.params.containsKey("maxResults")) {
                    playlistItemRequest.setMaxResults(Long.parseLong(this.params.get("maxResults")));
                }
                // The key only has to be present. An empty pageToken value is still sent as it is.
                if (this.params.containsKey("pageToken")) {
                    playlistItemRequest.setPageToken(this.params.get("pageToken"));
                }
                playlistItemRequest.setOauthToken(accessToken);

                // Execute
                PlaylistItemListResponse response = playlistItemRequest.execute();
                // The tokens are saved before the empty check, but onPostExecute passes pageInfo
                // only together with a non-null result.
                pageInfo = new PageInfo(response.getPrevPageToken(), response.getNextPageToken());
                List<PlaylistItem> items = response.getItems();
                // A null or empty item list ends the task with a null result and no exception,
                // which BaseYouTubeTask reports as Empty result.
                if (items == null || items.size() == 0) {
                    return null;
                }
                List<PendingVideoItem> videoItems = new ArrayList<>();
                for (PlaylistItem item : items) {
                    // Entries whose resource kind is not youtube#video, compared without regard to
                    // case, are skipped and never published. The part key must include snippet for
                    // this check and contentDetails for the video id read below.
                    if (item.getSnippet().getResourceId().getKind().equalsIgnoreCase("youtube#video")) {
                        // A new request is built for each entry, so a page of N video entries
                        // costs N requests after the playlist call. Example: maxResults 20 with 20
                        // videos makes 21 requests in all.
                        YouTube.Videos.List videoRequest = youTube.videos().list("id, snippet, statistics,contentDetails,status");
                        videoRequest.setId(item.getContentDetails().getVideoId());
                        VideoListResponse videoResponse = videoRequest.execute();
                        // When the lookup returns no items, a placeholder marked private takes the
                        // entry's place, so the list still has one item per video entry.
                        if (videoResponse.getItems().size() > 0) {
                            PendingVideoItem pendingItem = new PendingVideoItem(videoResponse.getItems().get(0));
                            // Stores the playlist entry id, not the video id, because
                            // deletePlaylistItem expects the entry id.
                            pendingItem.setPlaylistVideoId(item.getId());
                            videoItems.add(pendingItem);
                            // publishProgress posts the item to the main thread, where
                            // onProgressUpdate hands it to onItem while this loop keeps fetching.
                            publishProgress(pendingItem);
                        } else {
                            PendingVideoItem pendingPrivateVideoItem = new PendingVideoItem();
                            pendingPrivateVideoItem.setPrivateVideo(true);
                            pendingPrivateVideoItem.setPlaylistVideoId(item.getId());
                            // Placeholders get a fixed thumbnail image, because there is no video
                            // resource to take one from.
                            pendingPrivateVideoItem.setThumbnailUrl("https://s.ytimg.com/yts/img/no_thumbnail-vfl4t3-4R.jpg");
                            videoItems.add(pendingPrivateVideoItem);
                            publishProgress(pendingPrivateVideoItem);
                        }
                    }
                }

                // Reached when every entry had a non-video kind. The null result is then reported
                // as Empty result.
                if (videoItems.size() == 0) {
                    return null;
                }
                return videoItems;
            } catch (Exception e) {
                // An exception in any of the per-video lookups drops the whole page. Items already
                // published stay with the listener, but onSuccess never comes.
                exception = e;
                return null;
            }
        }

        @Override
        public void retry(RequestCallback<List<PendingVideoItem>> requestCallback, String pageToken) {
            // The cast holds because the original listener came in through the VideoItemListener
            // parameter of the constructor.
            FetchPlaylistItemsTask task = new FetchPlaylistItemsTask(accessToken, (VideoItemListener<PendingVideoItem>) requestCallback, pageToken);
            // retried stops the new task from retrying in turn, so a daily-limit error gets at
            // most two attempts in all.
            task.retried = true;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }

        @Override
        public void onProgressUpdate(PendingVideoItem... values) {
            VideoItemListener<PendingVideoItem> listener = (VideoItemListener<PendingVideoItem>) listenerRef.get();
            if (listener != null) {
                // Only the first value is read. Both publishProgress calls in this task pass
                // exactly one item.
                listener.onItem(values[0]);
                super.onProgressUpdate(values);
            }
        }
    }

    /**
     * Updates a playlist's title and, optionally, its description, tags and privacy, taken from
     * string keys in the map, then returns the fixed text Success. A missing id or title is thrown
     * as an IOException message, so it reaches onError the same way an API failure does.
     */
    private class UpdatePlaylistInfoTask extends BaseYouTubeTask<Void, String> {

        public UpdatePlaylistInfoTask(String accessToken, RequestCallback<String> requestListener, String pageToken) {
            super(accessToken, requestListener, pageToken);
        }

        @Override
        public String doInBackground(HashMap<String, String>... paramHashMapList) {
            try {

                params = paramHashMapList[0];

                // Both checks run before any request, so an incomplete map costs no network call.
                if (!params.containsKey("id") || params.get("id").isEmpty()) {
                    throw new IOException("Need playlist id");
                }
                if (!params.containsKey("snippet.title") || params.get("snippet.title").isEmpty()) {
                    throw new IOException("Need playlist title");
                }

                // The generic set call writes the JSON field with that name on the model object.
                Playlist playlist = new Playlist();
                playlist.set("id", params.get("id"));
                PlaylistSnippet snippet = new PlaylistSnippet();
                snippet.set("title", params.get("snippet.title"));
                // An optional field that is missing or empty is left unset on the request body.
                if (params.containsKey("snippet.description") && !params.get("snippet.description").isEmpty()) {
                    snippet.set("description", params.get("snippet.description"));
                }
                // snippet.tags is set as a single string value and is not split into a list.
                if (params.containsKey("snippet.tags") && !params.get("snippet.tags").isEmpty()) {
                    snippet.set("tags", params.get("snippet.tags"));
                }

                // The status object is attached even when it holds no privacy value.
                PlaylistStatus status = new PlaylistStatus();
                if (params.containsKey("status.privacyStatus") && !params.get("status.privacyStatus").isEmpty()) {
                    status.set("privacyStatus", params.get("status.privacyStatus"));
                }
                playlist.setSnippet(snippet);
                playlist.setStatus(status);

                // part comes from the map and names which parts of the playlist this update
                // writes.
                Playlist res = youTube.playlists().update(params.get("part"),
                        playlist).execute();
                AppLog.log("alex.doe", "UpdatePlaylistInfoTask res: " + res);
                // BaseYouTubeTask counts any non-null result as success, so the text only has to
                // be non-null. The API response is logged and not passed on.
                return "Success";
            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
                return null;
            }
        }

        @Override
        public void retry(RequestCallback<String> requestCallback, String pageToken) {
            UpdatePlaylistInfoTask task = new UpdatePlaylistInfoTask(accessToken, requestCallback, pageToken);
            task.retried = true;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * Lists playlists, filtered by channel, by id or by the signed-in user, and wraps each
     * Playlist in a PlaylistInfoImpl in response order.
     */
    private class FetchPlaylistsTask extends BaseYouTubeTask<Void, List<PlaylistInfoImpl>> {

        public FetchPlaylistsTask(String accessToken, RequestCallback<List<PlaylistInfoImpl>> requestListener, String pageToken) {
            super(accessToken, requestListener, pageToken);
        }

        @Override
        public List<PlaylistInfoImpl> doInBackground(HashMap<String, String>... paramHashMapList) {
            try {

                this.params = paramHashMapList[0];
                YouTube.Playlists.List playListRequest = youTube.playlists().list(this.params.get("part"));
                if (this.params.containsKey("channelId") && !this.params.get("channelId").isEmpty()) {
                    playListRequest.setChannelId(this.params.get("channelId"));
                }
                if (this.params.containsKey("id") && !this.params.get("id").isEmpty()) {
                    playListRequest.setId(this.params.get("id"));
                }
                if (this.params.containsKey("mine") && !this.params.get("mine").isEmpty()) {
                    // Boolean.parseBoolean gives true only for the text true in any letter case.
                    // Any other non-empty value sends mine=false.
                    playListRequest.setMine(Boolean.parseBoolean(this.params.get("mine")));
                }
                if (this.params.containsKey("maxResults")) {
                    playListRequest.setMaxResults(Long.parseLong(this.params.get("maxResults")));
                }
                if (this.params.containsKey("pageToken")) {
                    playListRequest.setPageToken(this.params.get("pageToken"));
                }
                playListRequest.setOauthToken(accessToken);
                PlaylistListResponse response = playListRequest.execute();
                // The page tokens are recorded before the empty check. With an empty page the
                // listener still gets onError and never sees these tokens.
                pageInfo = new PageInfo(response.getPrevPageToken(), response.getNextPageToken());
                List<Playlist> items = response.getItems();
                if (items == null || items.size() == 0) {
                    return null;
                }
                List<PlaylistInfoImpl> playlistItems = new ArrayList<>();
                for (Playlist playlist : items) {
                    PlaylistInfoImpl playlistItem = new PlaylistInfoImpl(playlist);
                    playlistItems.add(playlistItem);
                }
                if (playlistItems.size() == 0) {
                    return null;
                }
                return playlistItems;
            } catch (Exception e) {
                exception = e;
                return null;
            }
        }

        @Override
        public void retry(RequestCallback<List<PlaylistInfoImpl>> requestCallback, String pageToken) {
            FetchPlaylistsTask task = new FetchPlaylistsTask(accessToken, requestCallback, pageToken);
            task.retried = true;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * Fetches one page of comment threads, optionally for a single video, and turns them into
     * CommentInfo items through toCommentItems.
     */
    private class FetchCommentThreadsTask extends BaseYouTubeTask<Void, List<CommentInfo>> {

        public FetchCommentThreadsTask(String accessToken, RequestCallback<List<CommentInfo>> requestListener, String pageToken) {
            super(accessToken, requestListener, pageToken);
        }

        @Override
        public List<CommentInfo> doInBackground(HashMap<String, String>... paramHashMapList) {
            // Stored outside the try, so retry has the map even when the request fails.
            params = paramHashMapList[0];
            CommentThreadListResponse videoCommentsListResponse;
            try {

                String part = params.get("part");
                String videoId = params.get("videoId");

                // part must include snippet, because the logging loop below reads the snippet of
                // each thread's top-level comment.
                YouTube.CommentThreads.List commentThreadsListRequest = youTube.commentThreads().list(part);
                if (!TextUtils.isEmpty(videoId)) {
                    commentThreadsListRequest.setVideoId(videoId);
                }
                commentThreadsListRequest.setOauthToken(accessToken);
                // maxResults is applied only when it is present and not empty.
                if (params.get("maxResults") != null && !params.get("maxResults").isEmpty()) {
                    commentThreadsListRequest.setMaxResults(Long.valueOf(params.get("maxResults")));
                }
                // The page token comes from the task field, not from the map. A retry hands this
                // same field to the new task.
                if (pageToken != null && !pageToken.isEmpty()) {
                    commentThreadsListRequest.setPageToken(pageToken);
                }

                // Call the YouTube Data API's commentThreads.list method to
                // retrieve video comment threads.
                videoCommentsListResponse = commentThreadsListRequest.execute();

                List<CommentThread> videoComments = videoCommentsListResponse.getItems();
                // Only the next-page token is kept. The previous-page slot is passed as null.
                pageInfo = new PageInfo(null, videoCommentsListResponse.getNextPageToken());

                for (CommentThread thread : videoComments) {
                    Log.d(TAG, "Comment thread: " + thread.getSnippet().getTopLevelComment().getSnippet().getTextDisplay());
                }
                // An empty page gives an empty list, which is not null, so the listener gets
                // onSuccess. The playlist tasks, by contrast, report an empty page as Empty
                // result.
                return toCommentItems(videoComments);
            } catch (IOException e) {

                // GoogleJsonResponseException is a kind of IOException, so API errors land here
                // and the daily-limit retry in onPostExecute also covers this task.
                e.printStackTrace();
                exception = e;
                return null;
            }
        }

        @Override
        public void retry(RequestCallback<List<CommentInfo>> requestCallback, String pageToken) {
            FetchCommentThreadsTask task = new FetchCommentThreadsTask(accessToken, requestCallback, pageToken);
            task.retried = true;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }

    }

    /**
     * Uploads a video file with its snippet and status through videos.insert and hands this task
     * to an UploadProgressListener. Each step shows up in a notification and in UploadListener
     * calls. The Double progress values carry either an upload fraction or one of five state
     * codes.
     */
    class UploadVideoTask extends AsyncTask<Void, Double, Void> {
        public NotificationManager notificationManager;
        public Notification.Builder notificationBuilder;
        // progress values that stand for upload states
        public final double initiationStarted;
        public final double initiationCompleted;
        public final double mediaComplete;
        public final double cannotUpload;
        public final double uploadError;
        /**
         * A weak and a strong reference to the same listener are both held. onPreExecute reads the
         * weak one, while the progress and result callbacks use the strong field.
         */
        public final WeakReference<UploadListener> listenerRef;
        public String accessToken;
        public VideoUploadParams params;
        public UploadListener listener;
        public Context context;
        public int notificationId;

        public UploadVideoTask(Context context, String accessToken, VideoUploadParams params, UploadListener listener) {
            initiationStarted = 1.0;
            initiationCompleted = 2.0;
            mediaComplete = 3.0;
            cannotUpload = 4.0;
            uploadError = 5.0;
            listenerRef = new WeakReference<>(listener);
            this.accessToken = accessToken;
            this.params = params;
            this.listener = listener;
            this.context = context;
            // Casting the millisecond clock to int keeps its low 32 bits. Each upload thus gets
            // its own notification id unless two start in the same millisecond.
            notificationId = (int) System.currentTimeMillis();
        }

        // let the upload progress listener publish progress of this task
        public static void publishInitiationStarted(UploadVideoTask task, Double[] values) {
            task.publishProgress(values);
        }

        /**
         * All five helpers make the same publishProgress call. Which branch of onProgressUpdate
         * runs depends only on the value passed in, not on the helper's name.
         */
        public static void publishInitiationCompleted(UploadVideoTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishMediaInProgress(UploadVideoTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishMediaComplete(UploadVideoTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishNotStarted(UploadVideoTask task, Double[] values) {
            task.publishProgress(values);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                Video video = new Video();
                VideoStatus status = new VideoStatus();
                status.setPrivacyStatus(params.getPrivacyStatus());
                video.setStatus(status);
                VideoSnippet snippet = new VideoSnippet();
                snippet.setTitle(params.getTitle());
                snippet.setDescription(params.getDescription());
                snippet.setTags(params.getTags());
                video.setSnippet(snippet);
                // getFilePath must name a readable file. A missing file throws
                // FileNotFoundException when the FileInputStream below is opened.
                File file = new File(params.getFilePath());
                Log.d("pat", "file : " + file.length() + "   " + file.getName());
                InputStreamContent mediaContent = new InputStreamContent("video/*",
                        new BufferedInputStream(new FileInputStream(file)));
                // The uploader needs a known total length to compute the progress fraction.
                mediaContent.setLength(file.length());
                // The uploader closes the stream when it has finished with it, and this method
                // never closes the stream itself.
                mediaContent.setCloseInputStream(true);
                YouTube.Videos.Insert videoInsert = youTube.videos().insert("snippet,statistics,status", video, mediaContent);
                videoInsert.setOauthToken(accessToken);
                // The listener gets this task so it can call the static publish helpers. The
                // values it posts arrive in onProgressUpdate on the main thread.
                videoInsert.getMediaHttpUploader().setProgressListener(new UploadProgressListener(this));
                Log.d("pat", "ReturnVideo : " + videoInsert.execute().getId());
            } catch (FileNotFoundException e) {
                // uploadError is the error code, so onProgressUpdate shows "Error" and calls
                // onUploadError. Cancelling makes AsyncTask skip onPostExecute and its success.
                publishProgress(uploadError);
                cancel(true);
                e.printStackTrace();
                Log.d("pat", "FileNotFoundException");
            } catch (IOException e) {
                publishProgress(uploadError);
                cancel(true);
                Log.d("pat", "IOException");
                e.printStackTrace();
            }
            // Returns null in every case. Success is signalled only by onPostExecute running at
            // all, because every failure cancels the task.
            return null;
        }

        /**
         * Runs only when neither catch fired. It fills the bar to 100 of 100 and replaces the last
         * status text.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            notificationBuilder.setContentText("Upload Success");
            notificationBuilder.setProgress(100, 100, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
            listener.onUploadSuccess();
        }

        /**
         * Dispatches on the first value. The values 1.0 to 5.0 are the state codes set in the
         * constructor, and anything else is read as an upload fraction. Example: 0.42 gives
         * onUploadProgress(42) and the text 42 %, while the bar stays in the indeterminate state
         * set in onPreExecute.
         */
        @Override
        public void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);
            if (values[0].doubleValue() == initiationStarted) {
                notificationBuilder.setContentText("Initiation Started");
                notificationManager.notify(notificationId, notificationBuilder.build());
                listener.onInitiationStarted();
            } else {
                // This branch and the percentage branch fall through to the single notify at the
                // end. The other three states notify and return early.
                if (values[0].doubleValue() == initiationCompleted) {
                    listener.onInitiationCompleted();
                    notificationBuilder.setContentText("Initiation Completed");
                } else {
                    if (values[0].doubleValue() == mediaComplete) {
                        notificationBuilder.setContentText("Media Complete");
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        listener.onMediaComplete();
                        return;
                    }
                    if (values[0].doubleValue() == cannotUpload) {
                        notificationBuilder.setContentText("Cannot Upload");
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        listener.onCannotUpload();
                        return;
                    }
                    if (values[0].doubleValue() == uploadError) {
                        notificationBuilder.setContentText("Error");
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        listener.onUploadError();
                        return;
                    }
                    // The cast truncates, so 0.999 becomes 99, not 100.
                    listener.onUploadProgress((int) (values[0].doubleValue() * 100.0));
                    notificationBuilder.setContentText((int) (values[0] * 100.0) + " %");
                }
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }

        /**
         * Runs on the main thread before the upload starts. The notification manager and builder
         * are first created here, after the listener check, and every later callback posts through
         * them.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            UploadListener uploadListener = listenerRef.get();
            if (uploadListener == null) {
                return;
            }
            uploadListener.onUploadStart();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // setAutoCancel lets a tap dismiss the notification. The indeterminate bar stays until
            // onPostExecute sets it to full.
            notificationBuilder = new Notification.Builder(context).setSmallIcon(com.synovia.creatorlitepro.R.drawable.ic_channel_date_upload)
                    .setAutoCancel(true).setProgress(100, 0, true).setContentTitle("Uploading...")
                    .setContentText("Initizition");
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Uploads a PNG image as the thumbnail of videoId through thumbnails.set. It uses the same
     * state codes, notification steps and listener calls as UploadVideoTask, but it moves the
     * progress bar and picks its notification id in onPreExecute.
     */
    class UploadThumbnailTask extends AsyncTask<Void, Double, Void> {
        public NotificationManager notificationManager;
        public Notification.Builder notificationBuilder;
        public int notificationId;
        // progress values that stand for upload states
        public final double initiationStarted;
        public final double initiationCompleted;
        public final double mediaComplete;
        public final double cannotUpload;
        public final double uploadError;
        /**
         * As in UploadVideoTask, the weak reference is read only in onPreExecute, and the final
         * listener field serves every other callback.
         */
        public WeakReference<ThumbnailListener> listenerRef;
        public String accessToken;
        public String videoId;
        public Context context;
        public String filePath;
        public final ThumbnailListener listener;

        public UploadThumbnailTask(Context context, String accessToken, String videoId, String filePath, ThumbnailListener listener) {
            initiationStarted = 1.0;
            initiationCompleted = 2.0;
            mediaComplete = 3.0;
            cannotUpload = 4.0;
            uploadError = 5.0;
            listenerRef = new WeakReference<>(listener);
            this.accessToken = accessToken;
            this.videoId = videoId;
            this.context = context;
            this.filePath = filePath;
            this.listener = listener;
        }

        // let the upload progress listener publish progress of this task
        public static void publishInitiationStarted(UploadThumbnailTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishInitiationCompleted(UploadThumbnailTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishMediaInProgress(UploadThumbnailTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishMediaComplete(UploadThumbnailTask task, Double[] values) {
            task.publishProgress(values);
        }

        public static void publishNotStarted(UploadThumbnailTask task, Double[] values) {
            task.publishProgress(values);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                File file = new File(filePath);
                // image/png is sent as the media type for every file path.
                InputStreamContent mediaContent = new InputStreamContent("image/png",
                        new BufferedInputStream(new FileInputStream(file)));
                // The known length lets the uploader compute a progress fraction.
                mediaContent.setLength(file.length());
                // The request is held as an AbstractGoogleClientRequest, so its response needs the
                // cast to ThumbnailSetResponse below.
                AbstractGoogleClientRequest thumbnailSet = youTube.thumbnails().set(videoId, mediaContent);
                MediaHttpUploader uploader = thumbnailSet.getMediaHttpUploader();
                // With direct upload turned off, the uploader uses the resumable protocol, sends
                // the media in chunks and reports progress to the listener. A direct upload would
                // send everything in one request.
                uploader.setDirectUploadEnabled(false);
                uploader.setProgressListener(new ThumbnailUploadProgressListener(this));
                ThumbnailSetResponse setResponse = (ThumbnailSetResponse) thumbnailSet.execute();
                Log.d(TAG, "ThumbnailSetResponse : " + setResponse);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Reports the same way as the video upload: an Error notification and
                // onUploadError, with no onPostExecute after cancel.
                publishProgress(uploadError);
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                publishProgress(uploadError);
                cancel(true);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            notificationBuilder.setContentText("Upload Success");
            notificationBuilder.setProgress(100, 100, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
            listener.onUploadSuccess();
        }

        @Override
        public void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);
            if (values[0].doubleValue() == initiationStarted) {
                notificationBuilder.setContentText("Initiation Started");
                notificationManager.notify(notificationId, notificationBuilder.build());
                listener.onInitiationStarted();
            } else {
                if (values[0].doubleValue() == initiationCompleted) {
                    listener.onInitiationCompleted();
                    notificationBuilder.setContentText("Initiation Completed");
                } else {
                    if (values[0].doubleValue() == mediaComplete) {
                        notificationBuilder.setContentText("Media Complete");
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        listener.onMediaComplete();
                        return;
                    }
                    if (values[0].doubleValue() == cannotUpload) {
                        notificationBuilder.setContentText("Cannot Upload");
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        listener.onCannotUpload();
                        return;
                    }
                    if (values[0].doubleValue() == uploadError) {
                        notificationBuilder.setContentText("Error");
                        notificationManager.notify(notificationId, notificationBuilder.build());
                        listener.onUploadError();
                        return;
                    }
                    listener.onUploadProgress((int) (values[0].doubleValue() * 100.0));
                    // Unlike the video task, this task also moves the bar. Example: 0.5 sets
                    // progress 50 of 100, shows the text 50 %, and calls onUploadProgress(50).
                    notificationBuilder.setProgress(100, (int) (values[0] * 100.0), false);
                    notificationBuilder.setContentText((int) (values[0] * 100.0) + " %");
                }
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ThumbnailListener thumbnailListener = listenerRef.get();
            if (thumbnailListener == null) {
                return;
            }
            thumbnailListener.onUploadStart();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is chosen here rather than in the constructor, so it reflects when the task
            // started on the main thread.
            notificationId = (int) System.currentTimeMillis();
            notificationBuilder = new Notification.Builder(context).setSmallIcon(com.synovia.creatorlitepro.R.drawable.ic_channel_date_upload)
                    .setAutoCancel(true).setProgress(100, 0, true).setContentTitle("Upload Thumbnail")
                    .setContentText("Initiation");
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Searches the signed-in user's own videos, ten per page, then fetches details for each hit
     * with a videos.list call and streams every video it finds to the SearchListener. A failure is
     * kept only as a message, and onComplete follows either way.
     */
    private class SearchVideosTask extends AsyncTask<String, PendingVideoItem, Void> {

        /**
         * Reset to the empty string in onPreExecute and set from the exception message on failure.
         */
        public String errorMessage;
        public WeakReference<SearchListener> listenerRef;
        public String pageToken;
        public String accessToken;

        public PageInfo pageInfo;

        /**
         * Set from the isNew argument of searchVideos.
         */
        public boolean orderByDate;

        public SearchVideosTask(String accessToken, SearchListener searchListener, String pageToken, boolean orderByDate) {
            listenerRef = new WeakReference<SearchListener>(searchListener);
            this.pageToken = pageToken;
            this.accessToken = accessToken;
            this.orderByDate = orderByDate;
        }

        @Override
        public Void doInBackground(String... query) {

            // If cancel was called before this point, no request is sent. A cancelled task gets
            // onCancelled in place of onPostExecute.
            if (isCancelled()) {
                return null;
            }

            try {
                YouTube.Search.List search = youTube.search().list("id");
                // forMine together with type video limits the search to the signed-in user's
                // uploads.
                search.setForMine(true);
                search.setOauthToken(accessToken);
                search.setType("video");
                // Example: isNew true sends order=date, and false sends order=viewcount.
                search.setOrder(orderByDate ? "date" : "viewcount");
                search.setMaxResults(10L);
                // A null or empty token asks for the first page.
                if (!TextUtils.isEmpty(pageToken)) {
                    search.setPageToken(pageToken);
                }

                SearchListResponse response = search.execute();
                List<SearchResult> results = response.getItems();
                // Set only when the search call succeeds. If that call throws, pageInfo stays null
                // and onComplete receives null.
                pageInfo = new PageInfo(response.getPrevPageToken(), response.getNextPageToken());

                // One request object is reused, and setId replaces the id before each execute, so
                // every call asks for exactly one video. Ten hits therefore mean up to eleven
                // requests in this task.
                YouTube.Videos.List videos = youTube.videos().list("id, snippet, statistics,contentDetails,status,fileDetails");
                for (SearchResult result : results) {
                    videos.setId(result.getId().getVideoId());
                    VideoListResponse videoListResponse = videos.execute();
                    Log.d("videoInfo", "video : " + videoListResponse);
                    List<Video> videosList = videoListResponse.getItems();
                    // A hit whose details come back empty is skipped, with no placeholder.
                    if (videosList != null && videosList.size() > 0) {
                        publishProgress(new PendingVideoItem(videosList.get(0)));
                    }
                }

            } catch (GoogleJsonResponseException e) {

                // A failure in any per-video call ends the loop. Items already published have
                // already been delivered.
                errorMessage = e.getMessage();
                e.printStackTrace();

            } catch (IOException e) {

                errorMessage = e.getMessage();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            SearchListener listener = listenerRef.get();
            if (listener == null) {
                AppLog.log(TAG, "onPostExecute>> requestListener NULL");
                return;
            }
            // Called for every task that was not cancelled, after a failure as well as after a
            // success.
            listener.onComplete(pageInfo);
            super.onPostExecute(aVoid);
        }


        @Override
        public void onProgressUpdate(PendingVideoItem... values) {
            super.onProgressUpdate(values);
            SearchListener listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onItem(values[0]);
        }


        @Override
        public void onPreExecute() {
            errorMessage = "";
            SearchListener listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
            super.onPreExecute();
        }
    }

    /**
     * Loads up to DEFAULT_MAX_RESULTS, that is 20, videos from the most popular chart for a region
     * and converts each one to a VideoSummary.
     */
    private class FetchMostPopularTask extends AsyncTask<Void, VideoSummary, List<VideoSummary>> {
        public WeakReference<RequestCallback<List<VideoSummary>>> listenerRef;
        public String regionCode;

        public FetchMostPopularTask(String region, RequestCallback<List<VideoSummary>> requestListener) {
            this.regionCode = region;
            listenerRef = new WeakReference<>(requestListener);
        }

        @Override
        public List<VideoSummary> doInBackground(Void... voids) {
            try {
                // An empty region code ends the task with null before any request is sent.
                if (TextUtils.isEmpty(regionCode)) {
                    return null;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("part", "snippet");
                params.put("chart", "mostPopular");
                params.put("regionCode", regionCode);
                // videoCategoryId is stored as the empty literal, so the check below leaves the
                // category unset.
                params.put("videoCategoryId", "");

                YouTube.Videos.List trendVideosRequest = youTube.videos().list(params.get("part"));
                // These != checks compare references. The map returns the same string objects that
                // were put in, and string literals are interned, so the empty videoCategoryId is
                // identical to "" and that filter is skipped, while chart and regionCode are set.
                if (params.containsKey("chart") && params.get("chart") != "") {
                    trendVideosRequest.setChart(params.get("chart"));
                }
                if (params.containsKey("regionCode") && params.get("regionCode") != "") {
                    trendVideosRequest.setRegionCode(params.get("regionCode"));
                }
                if (params.containsKey("videoCategoryId") && params.get("videoCategoryId") != "") {
                    trendVideosRequest.setVideoCategoryId(params.get("videoCategoryId"));
                }

                trendVideosRequest.setMaxResults(DEFAULT_MAX_RESULTS);
                // Execute
                VideoListResponse response = trendVideosRequest.execute();
                List<Video> trendVideos = response.getItems();
                List<VideoSummary> convertedVideos = new ArrayList<>();
                for (int i = 0; i < trendVideos.size(); i++) {
                    VideoSummary videoSummary = new VideoSummary(trendVideos.get(i));
                    convertedVideos.add(videoSummary);
                }
                return convertedVideos;
            } catch (IOException e) {
                e.printStackTrace();
                // The exception is not kept, so the listener sees null through onSuccess, the same
                // as for an empty region.
                return null;
            }
        }

        @Override
        public void onPostExecute(List<VideoSummary> videoSummaries) {
            super.onPostExecute(videoSummaries);
            RequestCallback<List<VideoSummary>> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            // Every outcome goes to onSuccess without page info. A null list stands for no region
            // or a failed request.
            listener.onSuccess(videoSummaries, null);
        }

        @Override
        public void onProgressUpdate(VideoSummary... values) {
            super.onProgressUpdate(values);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listenerRef.get() == null) {
                return;
            }
            listenerRef.get().onStart();
        }

    }

    /**
     * Reads the snippet of one video by id and wraps it in a VideoSummary. An empty id, a video
     * that is not found and an IOException all end in onSuccess(null, null).
     */
    private class FetchVideoTask extends AsyncTask<Void, Void, VideoSummary> {
        public WeakReference<RequestCallback<VideoSummary>> listenerRef;
        public String videoId;

        public FetchVideoTask(String videoId, RequestCallback<VideoSummary> requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.videoId = videoId;
        }


        @Override
        public VideoSummary doInBackground(Void... voids) {
            try {
                if (TextUtils.isEmpty(videoId)) {
                    return null;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("part", "snippet");

                YouTube.Videos.List videoRequest = youTube.videos().list(params.get("part"));
                videoRequest.setId(videoId);

                // Execute
                VideoListResponse response = videoRequest.execute();
                if (response != null) {
                    List<Video> videos = response.getItems();
                    if (videos != null && videos.size() > 0) {
                        return new VideoSummary(videos.get(0));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        public void onPostExecute(VideoSummary videoSummary) {
            super.onPostExecute(videoSummary);
            RequestCallback<VideoSummary> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onSuccess(videoSummary, null);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listenerRef.get() == null) {
                return;
            }
            listenerRef.get().onStart();
        }

    }

    /**
     * Reads the signed-in user's channel with its snippet, audit details, statistics and status,
     * and returns the first channel as ChannelInfo. A failure cancels the task, so onCancelled
     * reports the exception instead of onPostExecute.
     */
    private class FetchChannelTask extends AsyncTask<Void, Void, ChannelInfo> {

        public Exception exception = null;
        public WeakReference<RequestCallback> listenerRef;
        public String accessToken;


        public FetchChannelTask(String accessToken, RequestCallback requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
        }

        @Override
        public ChannelInfo doInBackground(Void... voids) {

            try {

                HashMap<String, String> params = new HashMap<>();
                params.put("part", "snippet,auditDetails,statistics,status");

                YouTube.Channels.List channels = youTube.channels().list(params.get("part"));
                channels.setMine(true);
                channels.setOauthToken(accessToken);

                //send request
                ChannelListResponse response = channels.execute();
                Log.d("pat", "ChannelListResponse : " + response);

                // When no channel comes back, the task returns null without an exception, and
                // onPostExecute passes that to onSuccess as a null ChannelInfo.
                if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
                    return new ChannelInfo(response.getItems().get(0));

                }

            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
                // doInBackground still returns after cancel is called inside it. AsyncTask then
                // calls onCancelled, which reports the stored exception, in place of
                // onPostExecute.
                cancel(true);
            }
            return null;

        }


        @Override
        public void onPostExecute(ChannelInfo channelInfo) {
            super.onPostExecute(channelInfo);
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                Log.d("pat", "requestListener null onPostExecute");
                return;
            }
            listener.onSuccess(channelInfo, null);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                Log.d("pat", "onCancel>> requestListener NULL");
                return;
            }
            // onCancelled reports only when an exception was stored, so a cancel from outside the
            // task ends without any callback.
            if (exception != null) {
                listener.onError(exception);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * Changes the channel description through channels.update with part snippet, sending a Channel
     * that holds only the new description.
     */
    private class UpdateChannelTask extends AsyncTask<Void, Void, Void> {

        public Exception exception = null;
        public WeakReference<RequestCallback> listenerRef;
        public String accessToken;
        public String description;

        public UpdateChannelTask(String accessToken, String description, RequestCallback requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.description = description;
        }

        @Override
        public Void doInBackground(Void... voids) {

            try {
                Channel newChannel = new Channel();
                ChannelSnippet newChannelSnippet = new ChannelSnippet();
                newChannelSnippet.setDescription(description);
                newChannel.setSnippet(newChannelSnippet);

                YouTube.Channels.Update updateChannelRequest = youTube.channels().update("snippet", newChannel);
                updateChannelRequest.setOauthToken(accessToken);

                Channel updateResponse = updateChannelRequest.execute();

                Log.d("pat", "update response : " + updateResponse);

            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
            }
            return null;


        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                Log.d("pat", "requestListener null onPostExecute");
                return;
            }
            // onSuccess carries no result, and a failed update goes to onError instead.
            if (exception != null) {
                listener.onError(exception);
            } else {
                listener.onSuccess(null, null);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * Rewrites a video's title, description, tags and privacy status. It fetches the video's
     * current snippet and status, changes those four values, and sends the whole resource back
     * with videos.update.
     */
    private class UpdateVideoTask extends AsyncTask<Void, Void, Void> {
        public Exception exception = null;
        public WeakReference<RequestCallback> listenerRef;
        public String accessToken;
        public String title;
        public String description;
        public String videoId;
        public ArrayList<String> tags;
        public String privacyStatus;


        public UpdateVideoTask(String accessToken, String videoId,
                               String title,
                               String description,
                               ArrayList<String> tags,
                               String privacyStatus,
                               RequestCallback requestListener
        ) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.title = title;
            this.description = description;
            this.videoId = videoId;

            // Filled once, when the task is built. addAll throws on a null tags argument.
            this.tags = new ArrayList<>();
            this.tags.addAll(tags);

            this.privacyStatus = privacyStatus;
        }

        @Override
        public Void doInBackground(Void... voids) {

            try {
                // Call the YouTube Data API's videos.list method to
                // retrieve the resource that represents the specified video.
                List<Video> listResponse = youTube.videos().list("snippet,status").setId(videoId).execute().getItems();

                // An unknown id returns without setting exception, so no update request is sent
                // and the listener gets onSuccess.
                if (listResponse.isEmpty()) {
                    System.out.println("Can't find a video with ID: " + videoId);
                    return null;
                }

                // get the first video from the response
                Video video = listResponse.get(0);

                // The fetched snippet is edited in place, so every other snippet field keeps its
                // fetched value in the update.
                VideoSnippet snippet = video.getSnippet();

                // Modify the video's title, description, tags and privacy status.
                snippet.setTitle(this.title);
                snippet.setDescription(this.description);
                snippet.setTags(this.tags);
                // The privacy status is set through the fetched video.
                video.getStatus().setPrivacyStatus(this.privacyStatus);

                // Update the video resource by calling the
                // videos.update() method.
                YouTube.Videos.Update updateVideoRequest = youTube.videos().update("snippet,status", video);
                updateVideoRequest.setOauthToken(accessToken);
                Video returnedVideo = updateVideoRequest.execute();

                // Print information from the API response.
                Log.d("pat", " videoResponse : " + returnedVideo);
            } catch (IOException ioe) {
                // API error responses arrive as GoogleJsonResponseException, which is a kind of
                // IOException, so they are recorded here too.
                exception = ioe;
            }

            return null;

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            if (exception != null) {
                listener.onError(exception);
            } else {
                listener.onSuccess(null, null);
            }
        }


        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * Deletes one video by id and, on success, hands the caller's list position back to it.
     */
    private class DeleteVideoTask extends AsyncTask<Void, Void, Void> {
        public Exception exception = null;
        public WeakReference<RequestCallback> listenerRef;
        public String accessToken;
        public String videoId;
        public int position;

        public DeleteVideoTask(String accessToken, String videoId, int position, RequestCallback requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public Void doInBackground(Void... voids) {

            try {
                // Execute
                youTube.videos().delete(videoId).execute();

            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            // The list position is passed back so the caller can match the result to its row. A
            // failed delete goes to onError instead, and the row stays.
            if (exception != null) {
                listener.onError(exception);
            } else {
                listener.onSuccess(position, null);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * The task's result type is the failure itself: null means the delete succeeded, and
     * onPostExecute branches on that.
     */
    private class DeletePlaylistTask extends AsyncTask<Void, Void, Exception> {

        public WeakReference<RequestCallback<String>> listenerRef;
        public String accessToken;
        public String playlistId;

        public DeletePlaylistTask(String accessToken, String playlistId, RequestCallback<String> requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.playlistId = playlistId;
        }

        @Override
        public Exception doInBackground(Void... voids) {

            try {
                // Execute
                youTube.playlists().delete(playlistId).execute();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return e;
            }
        }

        @Override
        public void onPostExecute(Exception e) {
            super.onPostExecute(e);
            RequestCallback<String> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            if (e != null) {
                listener.onError(e);
            } else {
                listener.onSuccess(playlistId, null);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback<String> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * Removes one entry from a playlist by its playlist item id.
     */
    private class DeletePlaylistItemTask extends AsyncTask<Void, Void, Exception> {

        public WeakReference<RequestCallback<String>> listenerRef;
        public String accessToken;
        public String playlistItemId;

        public DeletePlaylistItemTask(String accessToken, String playlistItemId, RequestCallback<String> requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.playlistItemId = playlistItemId;
        }

        @Override
        public Exception doInBackground(Void... voids) {

            try {
                // Execute
                youTube.playlistItems().delete(playlistItemId).execute();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return e;
            }
        }

        @Override
        public void onPostExecute(Exception e) {
            super.onPostExecute(e);
            RequestCallback<String> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            if (e != null) {
                listener.onError(e);
            } else {
                listener.onSuccess(playlistItemId, null);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback<String> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }


    /**
     * Posts a reply under the comment named by parentId and wraps the created comment in a
     * CommentInfo.
     */
    private class InsertCommentTask extends AsyncTask<Void, Void, CommentInfo> {
        public Exception exception;
        public WeakReference<RequestCallback<CommentInfo>> listenerRef;
        public String accessToken;
        public String parentId;
        public String text;

        public InsertCommentTask(String accessToken, String parentId, String text, RequestCallback<CommentInfo> requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.parentId = parentId;
            this.text = text;
        }

        @Override
        public CommentInfo doInBackground(Void... voids) {

            try {
                CommentSnippet commentSnippet = new CommentSnippet();
                commentSnippet.setTextOriginal(text);
                commentSnippet.setParentId(parentId);
                // Create a comment resource and populate its snippet portion

                Comment comment = new Comment();
                comment.setSnippet(commentSnippet);

                YouTube.Comments.Insert commentInsert = youTube.comments().insert("snippet", comment);
                commentInsert.setOauthToken(accessToken);
                Comment responseComment = commentInsert.execute();

                return new CommentInfo(responseComment);
            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
                return null;
            }

        }

        @Override
        public void onPostExecute(CommentInfo result) {
            super.onPostExecute(result);
            RequestCallback<CommentInfo> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            // A null result with no exception becomes an Empty result error, so the listener gets
            // either a CommentInfo or an exception.
            if (result == null) {
                if (exception == null) {
                    exception = new Exception("Empty result");
                }
                listener.onError(exception);
            } else {
                listener.onSuccess(result, null);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback<CommentInfo> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * Starts a new comment thread on a video. The text goes into a top-level Comment, the Comment
     * goes into the thread snippet with the channel and video ids, and the created thread comes
     * back as a CommentInfo.
     */
    private class InsertCommentThreadTask extends AsyncTask<Void, Void, CommentInfo> {
        public Exception exception;
        public WeakReference<RequestCallback<CommentInfo>> listenerRef;
        public String accessToken;
        public String channelId;
        public String videoId;
        public String text;

        public InsertCommentThreadTask(String accessToken, String channelId, String videoId, String text, RequestCallback<CommentInfo> requestListener) {
            listenerRef = new WeakReference<>(requestListener);
            this.accessToken = accessToken;
            this.channelId = channelId;
            this.videoId = videoId;
            this.text = text;
        }

        @Override
        public CommentInfo doInBackground(Void... voids) {

            try {
                CommentSnippet commentSnippet = new CommentSnippet();
                commentSnippet.setTextOriginal(text);
                // Create a comment resource and populate its snippet portion

                Comment comment = new Comment();
                comment.setSnippet(commentSnippet);

                CommentThreadSnippet commentThreadSnippet = new CommentThreadSnippet();
                commentThreadSnippet.setChannelId(channelId);
                commentThreadSnippet.setVideoId(videoId);
                commentThreadSnippet.setTopLevelComment(comment);

                CommentThread commentThread = new CommentThread();
                commentThread.setSnippet(commentThreadSnippet);

                YouTube.CommentThreads.Insert commentInsert = youTube.commentThreads().insert("snippet", commentThread);
                commentInsert.setOauthToken(accessToken);
                CommentThread responseThread = commentInsert.execute();

                return new CommentInfo(responseThread);
            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
                return null;
            }

        }

        @Override
        public void onPostExecute(CommentInfo result) {
            super.onPostExecute(result);
            RequestCallback<CommentInfo> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            if (result == null) {
                if (exception == null) {
                    exception = new Exception("Empty result");
                }
                listener.onError(exception);
            } else {
                listener.onSuccess(result, null);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RequestCallback<CommentInfo> listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.onStart();
        }
    }

    /**
     * Lists the signed-in user's subscribers, either one page of up to 20 or, for the daily
     * marker, only the most recent one. It returns them as SubscriberInfo items together with the
     * page tokens.
     */
    private class FetchSubscriptionsTask extends AsyncTask<Void, Void, List<SubscriberInfo>> {

        public PageInfo pageInfo;
        public String pageToken;
        public Exception exception;
        public String accessToken;
        public WeakReference<RequestCallback<List<SubscriberInfo>>> listenerRef;
        //String to check come from DailyService or not
        public String source;

        /**
         * The second argument is stored as source, and fetchSubscriptions passes its page token in
         * that slot.
         */
        public FetchSubscriptionsTask(String accessToken, String source, RequestCallback<List<SubscriberInfo>> requestListener) {
            this.accessToken = accessToken;
            listenerRef = new WeakReference<>(requestListener);
            this.source = source;
        }

        @Override
        public List<SubscriberInfo> doInBackground(Void... voids) {
            try {

                HashMap<String, String> params = new HashMap<>();
                params.put("part", "subscriberSnippet, snippet");
                YouTube.Subscriptions.List subscriptionRequest = youTube.subscriptions().list(params.get("part"));
                subscriptionRequest.setOauthToken(accessToken);
                // Starts at DEFAULT_MAX_RESULTS, which is 20, and drops to 1 for the daily marker.
                long MAX_RESULTS = DEFAULT_MAX_RESULTS;
                if (!TextUtils.isEmpty(source)) {
                    // Example: a source of fromDailyUpdateService, in any letter case, sends
                    // maxResults 1 with myRecentSubscribers. Any other non-empty source is sent as
                    // the page token with mySubscribers, and a null or empty source asks for the
                    // first page.
                    if (source.equalsIgnoreCase("fromDailyUpdateService")) {
                        MAX_RESULTS = 1;
                        subscriptionRequest.setMyRecentSubscribers(true);
                    } else {
                        subscriptionRequest.setPageToken(source);
                        subscriptionRequest.setMySubscribers(true);
                    }
                } else {
                    subscriptionRequest.setMySubscribers(true);
                }

                subscriptionRequest.setMaxResults(MAX_RESULTS);

                SubscriptionListResponse response = subscriptionRequest.execute();

                pageInfo = new PageInfo(response.getPrevPageToken(), response.getNextPageToken());

                List<Subscription> subscriptions = response.getItems();
                List<SubscriberInfo> channels = new ArrayList<>();

                // part must include subscriberSnippet, because the log line reads it for each
                // subscription.
                for (Subscription subscription : subscriptions) {
                    Log.d("pat1", "subscription " + subscription.getSubscriberSnippet().getTitle());
                    SubscriberInfo channelInfo = new SubscriberInfo(subscription);
                    channels.add(channelInfo);
                }
                return channels;

            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
                // As in FetchChannelTask, cancelling hands the stored exception to onCancelled,
                // which passes it to onError.
                cancel(true);
                return null;

            }

        }

        @Override
        public void onPostExecute(List<SubscriberInfo> channels) {
            super.onPostExecute(channels);

            RequestCallback<List<SubscriberInfo>> listener = listenerRef.get();
            if (listener == null) {
                AppLog.log(TAG, "onPostExecute>> requestListener NULL");
                return;
            }

            // Only a non-null list is passed on. Failures reach the listener through onCancelled.
            if (channels != null) {
                listener.onSuccess(channels, pageInfo);
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            RequestCallback<List<SubscriberInfo>> listener = listenerRef.get();
            if (listener == null) {
                Log.d("pat", "onCancel>> requestListener NULL");
                return;
            }

            if (exception != null) {
                listener.onError(exception);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pageToken = "";
            RequestCallback<List<SubscriberInfo>> listener = listenerRef.get();
            if (listener == null) {
                return;
            }

            listener.onStart();
            super.onPreExecute();

        }
    }

}
