/*
 * Copies the similar-tag screen's tags when its copy button is tapped, through
 * SimilarTagActivity.copyTags.
 */
package unnamed;

import android.view.View;

import com.synovia.creatorlitepro.tags.SimilarTagActivity;

public class CopyClickListener implements View.OnClickListener {
    public final SimilarTagActivity activity;

    public CopyClickListener(SimilarTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.copyTags();
    }
}
