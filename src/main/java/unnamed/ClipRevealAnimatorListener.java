/*
 * Animator listener that, when an animation ends without having been canceled, sets the stored
 * clip rectangle on the view and then passes the four stored values to
 * ViewUtils.setLeftTopRightBottom.
 */
package unnamed;

import android.support.transition.ChangeBounds;
import android.support.v4.view.ViewCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

public class ClipRevealAnimatorListener extends AnimatorListenerAdapter {
    public final ChangeBounds reveal;
    public final View view;
    public final Rect clipRect;

    public final int paddingLeft;
    public final int paddingTop;

    public final int paddingRight;
    public final int paddingBottom;

    /**
     * Set by onAnimationCancel. The framework still calls onAnimationEnd after a cancel, so this
     * flag is the only thing that stops the final clip and bounds from being applied.
     */
    public boolean canceled;

    public ClipRevealAnimatorListener(
            ChangeBounds reveal, View view, Rect clipRect, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.reveal  = reveal;
        this.view = view;
        this.clipRect = clipRect;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            ViewCompat.setClipBounds(view, clipRect);
            ViewUtils
                    .setLeftTopRightBottom(view, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
