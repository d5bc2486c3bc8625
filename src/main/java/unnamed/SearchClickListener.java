/*
 * A click delegates to SimilarTagActivity.startSearchOn for the given activity; this listener
 * holds no other state.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.tags.SimilarTagActivity;

public class SearchClickListener implements View.OnClickListener {
    public final SimilarTagActivity activity;

    public SearchClickListener(SimilarTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SimilarTagActivity.startSearchOn(activity);
    }
}
