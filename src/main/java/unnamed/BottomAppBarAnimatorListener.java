package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.bottomappbar.BottomAppBar;

/**
 * Once the animation ends, passes null to BottomAppBar.b for this bar. This also happens after a
 * cancel, since onAnimationEnd follows onAnimationCancel.
 */
public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
    this.bottomAppBar = bottomAppBar;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    BottomAppBar.b(bottomAppBar, null);
  }
}
