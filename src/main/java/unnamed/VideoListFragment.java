/*
 * Shows a paged list of videos in a RecyclerView. It reloads from the first page when the mode
 * changes, when refresh is called, or when the detail screen reports a change. Paging state lives
 * in pageToken and loading, and the static accessors let the fragment's scroll, delete and load
 * callbacks read and update it. loadVideos fetches through VideoRepository with
 * videoQueryCallback. A null page token stops the fetch, and an empty one is used for the first
 * page.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoDetailActivity;

public class VideoListFragment extends ChannelFragment implements ItemListener, PlaylistSelectionListener {

    public View rootView;
    public RecyclerView videoList;
    public VideoListAdapter adapter;
    public FloatingActionButton uploadButton;
    public ProgressBar progressBar;
    public boolean loading;
    public String pageToken;
    public String token;
    public VideoListListener listener;
    /**
     * true lists all videos; isOrderByView returns the opposite.
     */
    public boolean allVideos = true;
    public RequestCallback deleteCallback = new VideoDeleteCallback(this);
    public boolean customThumbnail = false;
    public boolean pageLoaded = false;
    public SearchListener videoQueryCallback = new VideoLoadCallback(this);
    /**
     * Set from the detail screen's result or by onVideoUploaded, and read in onResume to trigger a
     * reload.
     */
    public boolean videoChanged = false;

    // Accessors used by the fragment's listener and callback classes.
    public static VideoListAdapter getAdapter(VideoListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * The setters return the value they store so callers can use them inline.
     */
    public static String setPageToken(VideoListFragment fragment, String pageToken) {
        fragment.pageToken = pageToken;
        return pageToken;
    }

    public static void requestVideos(VideoListFragment fragment, String token, String pageToken, boolean needRefresh, boolean allVideos) {
        fragment.loadVideos(token, pageToken, needRefresh, allVideos);
    }

    public static boolean setPageLoaded(VideoListFragment fragment, boolean pageLoaded) {
        fragment.pageLoaded = pageLoaded;
        return pageLoaded;
    }

    public static boolean isPageLoaded(VideoListFragment fragment) {
        return fragment.pageLoaded;
    }

    public static boolean setLoading(VideoListFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static boolean isLoading(VideoListFragment fragment) {
        return fragment.loading;
    }

    public static ProgressBar getProgressBar(VideoListFragment fragment) {
        return fragment.progressBar;
    }

    public static String getPageToken(VideoListFragment fragment) {
        return fragment.pageToken;
    }

    public static String getAuthToken(VideoListFragment fragment) {
        return fragment.token;
    }

    public static RequestCallback getDeleteCallback(VideoListFragment fragment) {
        return fragment.deleteCallback;
    }

    public static boolean isShowingAllVideos(VideoListFragment fragment) {
        return fragment.allVideos;
    }

    public static VideoListListener getListener(VideoListFragment fragment) {
        return fragment.listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_content, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen opened with request code 4000 are read. A missing
        // extra counts as no change.
        if (resultCode == Activity.RESULT_OK && requestCode == 4000) {
            videoChanged = data.getBooleanExtra("video_change",false);
            Log.d("rowan","isVideoChange " + videoChanged);
        }
    }

    @Override
    public void showDeleteConfirm(int position, final String videoId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Video");
        builder.setMessage("Video will be removed from youtube. Are you sure to delete it?");
        builder.setPositiveButton(getString(R.string.delete), new VideoDeleteConfirmListener(this, videoId, position));
        builder.setNegativeButton("Cancel", new VideoDeleteCancelListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void openVideoDetail(PendingVideoItem video) {
        Intent videoDetail = new Intent(getContext(), VideoDetailActivity.class);
        videoDetail.putExtra("token", token);
        videoDetail.putExtra("video", video);
        // Uses the same custom_thumnail key as the argument read in onCreate.
        videoDetail.putExtra("custom_thumnail", customThumbnail);
        videoDetail.putExtra("thumbnail_url",video.getThumbnailUrl());
        // The result comes back to onActivityResult with request code 4000.
        startActivityForResult(videoDetail, 4000);
    }

    @Override
    public void openChannel(String channelId) {

    }

    public final void loadVideos(String token, String pageToken, boolean needRefresh, boolean allVideos) {
        // A null pageToken stops the fetch. The empty string set in onCreate and by each reset
        // still loads.
        if (pageToken == null) {
            return;
        }
        // Without a network, a toast is shown and no fetch is made.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(),getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }
        VideoRepository.fetchVideos(token,videoQueryCallback,pageToken,needRefresh,allVideos);
    }

    public void setVideoListListener(VideoListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so initViews sees the token, the thumbnail flag and
        // the empty pageToken set here.
        token = getArguments().getString("token");
        customThumbnail = getArguments().getBoolean("custom_thumnail");
        pageToken = "";
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("rowan","video list fragment onResume");
        // Reloads only after a change was flagged. The flag is cleared before loading so later
        // resumes do not reload again.
        if(videoChanged) {
            // A fresh adapter drops the old items, and pageToken and loading are reset so loading
            // starts again from the first page.
            adapter = new VideoListAdapter(getContext(), this, this);
            videoList.setAdapter(adapter);
            videoChanged = false;
            pageToken = "";
            loading = false;
            loadVideos(token, pageToken, true, allVideos);
        }
    }

    /**
     * Called from onCreateView. The first page is requested only after the layout manager, scroll
     * listener and adapter are in place.
     */
    public final void initViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        videoList = (RecyclerView) view.findViewById(R.id.list_videos);
        uploadButton = (FloatingActionButton) view.findViewById(R.id.upload);


        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getContext());
        videoList.setLayoutManager(videoLayoutManager);
        videoList.setItemAnimator(new ListItemAnimator());
        // The scroll listener receives the same layout manager that lays out the list.
        videoList.addOnScrollListener(new VideoListScrollListener(this, videoLayoutManager));

        uploadButton.setOnClickListener(new UploadClickListener(this));

        adapter = new VideoListAdapter(getContext(), this, this);
        videoList.setAdapter(adapter);

        loadVideos(token, pageToken, true, allVideos);
    }

    public void setAllVideos (boolean allVideos) {
        // Passing the current mode again does nothing. A new mode resets the list as onResume does
        // and loads the first page in that mode.
        if(allVideos == this.allVideos) {
            return;
        }
        this.allVideos = allVideos;
        adapter = new VideoListAdapter(getContext(), this, this);
        videoList.setAdapter(adapter);
        videoChanged = false;
        pageToken = "";
        loading = false;
        loadVideos(token, pageToken, true, this.allVideos);
    }

    /**
     * Only records the flag; the reload happens at the next onResume.
     */
    public void onVideoUploaded(boolean videoChanged) {
        this.videoChanged = videoChanged;
    }

    public boolean isAllVideos() {
        return allVideos;
    }

    public boolean isOrderByView() {
        return !allVideos;
    }

    /**
     * Resets unconditionally, unlike onResume, and also clears any pending videoChanged flag.
     */
    public void refresh() {
        adapter = new VideoListAdapter(getContext(), this, this);
        videoList.setAdapter(adapter);
        videoChanged = false;
        pageToken = "";
        loading = false;
        loadVideos(token, pageToken, true, allVideos);
    }

    public interface VideoListListener {
        public void pickVideo();
    }
}
