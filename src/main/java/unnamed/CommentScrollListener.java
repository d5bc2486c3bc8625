/*
 * Pages VideoCommentFragment's comments as the list scrolls. EndlessScrollListener decides when
 * the end is near and calls onLoadMore, and this class guards the request with the fragment's
 * shared flags.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.synovia.creatorlitepro.video.VideoCommentFragment;

/**
 * Asks for the next page of comments near the end of the list, while one exists and none is
 * loading.
 */
public class CommentScrollListener extends EndlessScrollListener {
    public final VideoCommentFragment fragment;

    public CommentScrollListener(VideoCommentFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // pageToken is null after the last page, loadingMore is true while a page is in flight,
        // and loaded must be set. Each guard blocks a duplicate or pointless request.
        if (fragment.loaded && !fragment.loadingMore && fragment.pageToken != null) {
            // Set before the call so CommentsLoadCallback.onStart shows the bottom bar instead of
            // the dialog. It also makes further scroll events wait until finish() clears it.
            fragment.loadingMore = true;
            fragment.fetchComments(fragment.pageToken);
        }
    }
}
