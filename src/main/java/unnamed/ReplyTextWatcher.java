/*
 * After every change, copies the edited text into the adapter's replyDrafts at this row's position
 * and toggles the send icon; only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.synovia.creatorlitepro.view.CommentAdapter;

/**
 * Keeps one comment's reply draft in the adapter; its send icon shows only while there is text.
 */
public class ReplyTextWatcher implements TextWatcher {
    public final CommentAdapter.ViewCommentHolder holder;
    public final ImageView sendView;
    public final int position;

    public ReplyTextWatcher(CommentAdapter.ViewCommentHolder holder, ImageView sendView, int position) {
        this.holder = holder;
        this.sendView = sendView;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // position is captured when the watcher is made, so the draft always goes to that slot,
        // whatever row the holder shows later.
        holder.getAdapter().replyDrafts.set(position, s.toString());
        // GONE is used rather than INVISIBLE, so the hidden icon also takes no space.
        sendView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
