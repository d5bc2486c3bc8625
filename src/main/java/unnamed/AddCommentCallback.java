/*
 * Handles the result of posting a top-level comment from VideoCommentFragment. A non-cancellable
 * loading dialog covers the request. Success clears the input through the adapter and reloads the
 * list from its first page, while failure only toasts the error text.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoCommentFragment;

/**
 * Outcome of a new top-level comment: the input is cleared and the first page is loaded again, so
 * the new thread shows in its place.
 */
public class AddCommentCallback implements RequestCallback<CommentInfo> {
    public final VideoCommentFragment fragment;

    public AddCommentCallback(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading(fragment.getString(R.string.loading), false);
    }

    @Override
    public void onSuccess(CommentInfo comment, PageInfo pageInfo) {
        fragment.hideLoading();
        fragment.commentAdapter.resetAddCommentText(comment);
        // Resetting loadingMore makes the reload count as a first page. CommentsLoadCallback then
        // shows the dialog instead of the bottom bar, and onCommentsLoaded treats the result as
        // the first page.
        fragment.loadingMore = false;
        // An empty token stands for the first page, while a null one would end paging in
        // CommentScrollListener.
        fragment.pageToken = "";
        fragment.fetchComments(fragment.pageToken);
    }

    @Override
    public void onError(Exception e) {
        fragment.hideLoading();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
