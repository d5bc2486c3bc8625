/*
 * Returns false from onTouch for every event, which marks the touch as unhandled. The view's own
 * touch handling, such as scrolling, then still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.synovia.creatorlitepro.tags.TagRankingActivity;

/**
 * Sits on the ranking list and lets every touch through, so the list keeps scrolling.
 */
public class TouchListener implements View.OnTouchListener {
    public final TagRankingActivity activity;

    public TouchListener(TagRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
