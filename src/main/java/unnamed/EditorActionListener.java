/*
 * Starts SimilarTagActivity's search from the keyboard's action key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.synovia.creatorlitepro.tags.SimilarTagActivity;

/**
 * The keyboard's search key searches the typed keyword.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
    public final SimilarTagActivity activity;

    public EditorActionListener(SimilarTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Both the search and done actions start a search. Returning false for any other action
        // leaves it to the TextView's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
        SimilarTagActivity.startSearchOn(activity);
        return true;
    }
}
