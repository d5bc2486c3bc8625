/*
 * Builds circular reveal animations for views that implement CircularRevealWidget. A property
 * animator drives the widget's own reveal state. On Lollipop and later it is paired with the
 * platform circular reveal. createRevealListener delegates to CircularRevealCompat for the
 * matching listener.
 */
package unnamed;

import android.support.design.circularreveal.CircularRevealCompat;
import android.support.design.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealAnimations {

  public static Animator.AnimatorListener createRevealListener(CircularRevealWidget view) {
    return CircularRevealCompat.createCircularRevealListener(view);
  }

  public static Animator createRevealAnimator(CircularRevealWidget view, float centerX, float centerY, float endRadius) {
    ObjectAnimator revealAnimator = ObjectAnimator.ofObject(
        view,
        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
        new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius));

    // On Lollipop and later, the platform reveal starts from the radius in the widget's current
    // RevealInfo, so the caller must set one first. The two animators then play together so the
    // widget state and the clipped view stay in step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
      if (revealInfo == null) {
        throw new IllegalStateException(
            "Caller must set a non-null RevealInfo before calling this.");
      }
      // The center is truncated to int because the platform API takes whole pixels, so 12.7
      // becomes 12.
      Animator reveal = ViewAnimationUtils.createCircularReveal((View) view,
          (int) centerX,
          (int) centerY,
          revealInfo.radius,
          endRadius);
      AnimatorSet mergedAnims = new AnimatorSet();
      mergedAnims.playTogether(revealAnimator, reveal);
      return mergedAnims;
    } else {
      return revealAnimator;
    }
  }
}
