/*
 * On a click, records the row's position and comment id as the adapter's selection. It then calls
 * the adapter's listener with that row's stored draft and the id.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.view.CommentAdapter;

/**
 * A reply's send icon: marks the comment answered, which addReply reads back, and hands the draft
 * to the adapter's listener.
 */
public class ReplyClickListener implements View.OnClickListener {
    public final CommentAdapter.ViewCommentHolder holder;
    public final int position;

    public ReplyClickListener(CommentAdapter.ViewCommentHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommentAdapter adapter = holder.getAdapter();
        // Without a listener nothing is recorded, so the selection keeps its previous value.
        if (adapter.listener != null) {
            adapter.selectedPosition = position;
            adapter.selectedId = adapter.comments.get(position).getId();
            adapter.listener.onSendReply(adapter.replyDrafts.get(position), adapter.selectedId);
        }
    }
}
