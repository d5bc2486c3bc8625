/*
 * Connects the generic endless scroller to PlayListDetailActivity's paging.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * Loads the playlist's next page when the list nears its end.
 */
public class PlaylistItemsScrollListener extends EndlessScrollListener {
    public final PlayListDetailActivity activity;

    public PlaylistItemsScrollListener(PlayListDetailActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // PlaylistItemsCallback sets the loading flag and shows the bar; a null token ends the paging.
        if (!activity.loading) {
            // The loading check stops a second request while one is still running. page and
            // totalItemsCount are not needed, because the activity keeps the next token itself.
            activity.loadNextPage(activity.nextPageToken);
        }
    }
}
