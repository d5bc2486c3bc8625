package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.behavior.HideBottomViewOnScrollBehavior;

public class BehaviorAnimationEndListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public BehaviorAnimationEndListener(HideBottomViewOnScrollBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Passes null to the behavior once the animation finishes. onAnimationEnd also runs after
        // a cancel, so this happens either way.
        HideBottomViewOnScrollBehavior.a(this.behavior, null);
    }
}
