/*
 * Mirrors every edit of the add-comment box into the adapter's addCommentText, where
 * AddCommentClickListener reads it, and toggles the send icon.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.synovia.creatorlitepro.view.CommentAdapter;

/**
 * Keeps the add-comment text in the adapter; the send icon shows only while there is text.
 */
public class AddCommentTextWatcher implements TextWatcher {
    public final CommentAdapter.AddCommentHolder holder;

    public AddCommentTextWatcher(CommentAdapter.AddCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.getAdapter().addCommentText = s.toString();
        // Uses the raw length, so a single space already shows the icon; only the click listener
        // trims.
        holder.ivSend.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
