/*
 * Sends new top-level comments and replies from the comment list through
 * PlayListRepository.manager(), using the fragment's token. The result goes to the fragment's
 * addCallback or replyCallback, and nothing is sent without a network connection.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.video.VideoCommentFragment;
import com.synovia.creatorlitepro.view.CommentAdapter;

/**
 * Sends the comment list's new comments and replies.
 */
public class CommentItemListener implements CommentAdapter.CommentListener {
    public final VideoCommentFragment fragment;

    public CommentItemListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new top-level comment on the video; text is the comment.
     */
    @Override
    public void onAddComment(String text) {
        if (isOnline()) {
            // The comment is addressed by both the video's channel id and its video id, taken from
            // fragment.video.
            PlayListRepository.manager().insertCommentThread(fragment.token,
                    fragment.video.getChannelId(), fragment.video.getVideoId(), text, fragment.addCallback);
        }
    }

    @Override
    public void onSendReply(String reply, String commentId) {
        if (isOnline()) {
            // commentId is the parent comment the reply goes under.
            PlayListRepository.manager().insertComment(fragment.token, commentId, reply, fragment.replyCallback);
        }
    }

    /**
     * When it returns false it has already shown the no-internet toast, so callers need not report
     * the failure.
     */
    public final boolean isOnline() {
        if (AppUtils.isNetworkAvailable(fragment.getContext())) {
            return true;
        }
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        return false;
    }
}
