/*
 * EndlessScrollListener decides when the list end is near and calls onLoadMore. Paging follows the
 * fragment's stored page token rather than the page and count arguments. The request keeps the
 * current all-videos choice, so the next page continues the same listing.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Loads the next page of videos, with the inline progress bar, while a page token exists and the
 * previous page has been fetched.
 */
public class VideoListScrollListener extends EndlessScrollListener {
    public final VideoListFragment fragment;

    public VideoListScrollListener(VideoListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // A null token means there is no further page, so scrolling to the end then does nothing.
        if (VideoListFragment.isPageLoaded(fragment) && VideoListFragment.getPageToken(fragment) != null) {
            VideoListFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
            VideoListFragment.setLoading(fragment, true);
            // needRefresh is false because this appends a page rather than reloading the list.
            VideoListFragment.requestVideos(fragment, VideoListFragment.getAuthToken(fragment),
                    VideoListFragment.getPageToken(fragment), false, VideoListFragment.isShowingAllVideos(fragment));
        }
    }
}
