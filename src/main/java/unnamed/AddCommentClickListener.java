/*
 * Sends the add-comment text when the send icon is tapped. It reads the copy that
 * AddCommentTextWatcher keeps in the adapter, not the EditText itself.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.view.CommentAdapter;

/**
 * The add-comment send icon: hands the typed text to the adapter's listener.
 */
public class AddCommentClickListener implements View.OnClickListener {
    public final CommentAdapter.AddCommentHolder holder;

    public AddCommentClickListener(CommentAdapter.AddCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CommentAdapter adapter = holder.getAdapter();
        // Text that is empty or only whitespace, such as "   ", is dropped here. Nothing happens
        // either while no listener is set.
        if (adapter.listener != null && adapter.addCommentText.trim().length() > 0) {
            adapter.listener.onAddComment(adapter.addCommentText);
        }
    }
}
