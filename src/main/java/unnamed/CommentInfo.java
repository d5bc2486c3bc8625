/*
 * Turns a YouTube API comment thread, or a single comment, into the flat model the comment list
 * reads: text, author, avatar and relative age. A thread also gets its total reply count and the
 * replies that came with it.
 */
package unnamed;

import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment: a thread's top-level comment with its replies, or one reply.
 */
public class CommentInfo {
    public String id;
    public String text;
    public String authorName;
    public String avatarUrl;
    public String publishedAt;
    /**
     * For a thread, the count comes from the snippet's total while replies holds only the comments
     * the thread object carried, so the two can differ. The count is zero for a reply or when the
     * total is absent.
     */
    public long replyCount;
    /**
     * Never null: it starts empty, and replies can be added later through addReply.
     */
    public final List<CommentInfo> replies = new ArrayList<>();

    public CommentInfo(CommentThread thread) {
        // Fills the shared fields from the top-level comment first; a thread without a snippet or
        // top-level comment throws here.
        this(thread.getSnippet().getTopLevelComment());
        // The Long total is unboxed only after this null check, so a missing total leaves
        // replyCount at 0.
        if (thread.getSnippet().getTotalReplyCount() != null) {
            replyCount = thread.getSnippet().getTotalReplyCount();
        }
        if (thread.getReplies() != null && thread.getReplies().getComments() != null) {
            for (Comment reply : thread.getReplies().getComments()) {
                // Each reply becomes a CommentInfo with an empty replies list and a zero count, so
                // the tree is at most two levels deep.
                replies.add(new CommentInfo(reply));
            }
        }
    }

    public CommentInfo(Comment comment) {
        CommentSnippet snippet = comment.getSnippet();
        id = comment.getId();
        text = snippet.getTextDisplay();
        authorName = snippet.getAuthorDisplayName();
        avatarUrl = snippet.getAuthorProfileImageUrl();
        if (snippet.getPublishedAt() != null) {
            // publishedAt stays null when the snippet has no timestamp; otherwise AppUtils.timeAgo
            // gets the DateTime's string form.
            publishedAt = AppUtils.timeAgo(snippet.getPublishedAt().toString());
        }
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public void addReply(CommentInfo reply) {
        replies.add(reply);
    }

    public List<CommentInfo> getReplies() {
        return replies;
    }
}
