/*
 * On each update of a view property animation, invalidates the parent of the action bar's
 * container view so that the parent redraws every frame.
 */
package android.support.v7.app;

import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.view.View;

public class InvalidateListener implements ViewPropertyAnimatorUpdateListener {
    public final WindowDecorActionBar actionBar;

    public InvalidateListener(WindowDecorActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onAnimationUpdate(View view) {
        ((View) this.actionBar.mContainerView.getParent()).invalidate();
    }
}
