/*
 * Shows the signed-in user's YouTube playlists in a RecyclerView, twenty per page, and opens a
 * playlist's detail screen on tap. The fragment owns the list, the page token and the loading
 * flag. PlaylistAdapter, the callbacks and the scroll listener read and write them through public
 * fields or the static accessors. loadPlaylists starts each request, and PlaylistsCallback appends
 * the page and stores the next token. A change reported by the detail screen resets everything and
 * starts again from the first page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The channel's playlists tab, paged. An empty pageToken asks for the first page, and a null one
 * means the last page was loaded.
 */
public class PlaylistsFragment extends ChannelFragment {
    /**
     * The access token from the fragment arguments. It is passed to every request and to the
     * detail screen.
     */
    public String token;
    public String pageToken = "";
    /**
     * True while a page request is running; PlaylistsCallback.done clears it.
     */
    public boolean loading;
    /**
     * Shared with PlaylistAdapter, which reads it directly, and changed by both callbacks.
     */
    public List<PlaylistInfo> items = new ArrayList<>();
    public PlaylistAdapter adapter = new PlaylistAdapter(this);
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Built together with the fragment, before any view exists, since these objects only keep a
     * reference to it.
     */
    public PlaylistSelectionListener deleteListener = new PlaylistDeleteDialog(this);
    public RequestCallback<String> deleteCallback = new PlaylistDeleteCallback(this);
    public RequestCallback<List<PlaylistInfoImpl>> playlistsCallback = new PlaylistsCallback(this);

    // Accessors used by the fragment's listener and callback classes.
    public static List<PlaylistInfo> getItems(PlaylistsFragment fragment) {
        return fragment.items;
    }

    public static RecyclerView.Adapter getAdapter(PlaylistsFragment fragment) {
        return fragment.adapter;
    }

    public static String getPageToken(PlaylistsFragment fragment) {
        return fragment.pageToken;
    }

    public static ProgressBar getProgressBar(PlaylistsFragment fragment) {
        return fragment.progressBar;
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setLoading(PlaylistsFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static String getAuthToken(PlaylistsFragment fragment) {
        return fragment.token;
    }

    public static void requestPage(PlaylistsFragment fragment, String token, String pageToken) {
        fragment.loadPlaylists(token, pageToken);
    }

    public static RequestCallback<String> getDeleteCallback(PlaylistsFragment fragment) {
        return fragment.deleteCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding "token". Without arguments,
        // getArguments returns null and this line throws.
        token = getArguments().getString("token");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_content, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        // The layout is shared with the video list, so its upload button is hidden here.
        view.findViewById(R.id.upload).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.list_videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager));
        // Runs on every view creation. Because items and pageToken outlive the view, a recreated
        // view asks for the page after the ones already held.
        loadPlaylists(token, pageToken);
        return view;
    }

    /**
     * Returns early on a null page token, or when offline after showing a toast.
     */
    public final void loadPlaylists(String token, String pageToken) {
        if (pageToken == null) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // These are the parts PlaylistInfoImpl reads, and mine=true limits the list to the
        // authorized account's playlists.
        params.put("part", "snippet,contentDetails,status");
        params.put("mine", "true");
        params.put("maxResults", "20");
        // The empty first-page token is never sent.
        if (!pageToken.isEmpty()) {
            params.put("pageToken", pageToken);
        }
        YouTubeManager.getInstance(CreatorApplication.getCredential()).fetchPlaylists(token, params, playlistsCallback, pageToken);
    }

    public void openPlaylist(PlaylistInfo info) {
        Intent intent = new Intent(getContext(), PlayListDetailActivity.class);
        intent.putExtra("extra_playlist_info", info);
        intent.putExtra("extra_playlist_id", info.getId());
        intent.putExtra("extra_access_token", token);
        // onActivityResult checks for this same request code, 3000.
        startActivityForResult(intent, 3000);
    }

    /**
     * The playlist screen reports through "playlist_change" whether it changed anything; a change
     * reloads the list from the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 3000 && data.getBooleanExtra("playlist_change", false)) {
            // The rows are cleared and the adapter told at once, so no stale row stays while the
            // first page loads. loading is reset so that PlaylistsCallback shows the modal loading
            // view again.
            items.clear();
            adapter.notifyDataSetChanged();
            pageToken = "";
            loading = false;
            loadPlaylists(token, pageToken);
        }
    }
}
