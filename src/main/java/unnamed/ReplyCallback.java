/*
 * Shows loading while the reply is posted. On success it hides loading and passes the returned
 * reply to the comment adapter; on error it hides loading and toasts the error message.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoCommentFragment;

/**
 * Outcome of a reply: it is added under the comment it answers.
 */
public class ReplyCallback implements RequestCallback<CommentInfo> {
    public final VideoCommentFragment fragment;

    public ReplyCallback(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading(fragment.getString(R.string.loading), false);
    }

    @Override
    public void onSuccess(CommentInfo reply, PageInfo pageInfo) {
        fragment.hideLoading();
        // addReply places the reply using the selection that ReplyClickListener stored in the
        // adapter before sending.
        fragment.commentAdapter.addReply(reply);
    }

    @Override
    public void onError(Exception e) {
        fragment.hideLoading();
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
