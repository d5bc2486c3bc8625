package unnamed;

import android.view.View;

/**
 * Invalidates the action bar container's parent, not the updated view; that parent must be a View.
 */
public class InvalidateListener implements ViewUpdateListener {
    public final ActionBarController actionBar;

    public InvalidateListener(ActionBarController actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onViewUpdate(View view) {
        ((View) this.actionBar.containerView.getParent()).invalidate();
    }
}
