/*
 * Handles one page of VideoCommentFragment's comment threads. onStart picks the indicator from
 * loadingMore, and success stores the next page token and hands the list to the fragment. On
 * either outcome, finish resets both indicators and the flag.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoCommentFragment;

import java.util.List;

/**
 * One page of comment threads. The first page shows the loading dialog, later pages the bar under
 * the list.
 */
public class CommentsLoadCallback implements RequestCallback<List<CommentInfo>> {
    public final VideoCommentFragment fragment;

    public CommentsLoadCallback(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.loadingMore) {
            fragment.pbLoadMore.setVisibility(View.VISIBLE);
        } else {
            fragment.showLoading(fragment.getString(R.string.loading), false);
        }
    }

    @Override
    public void onSuccess(List<CommentInfo> comments, PageInfo pageInfo) {
        // Null on the last page, which stops paging.
        fragment.pageToken = pageInfo.getPageToken();
        // Must run while loadingMore still tells a next page from the first one.
        fragment.onCommentsLoaded(comments);
        finish();
    }

    @Override
    public void onError(Exception e) {
        // pageToken is left as it was, so the next scroll near the end asks for the same page
        // again.
        finish();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears both indicators whichever one was shown; this works because hideLoading does nothing
     * when no dialog is showing.
     */
    public final void finish() {
        fragment.pbLoadMore.setVisibility(View.GONE);
        fragment.loadingMore = false;
        fragment.hideLoading();
    }
}
