package unnamed;

import android.support.transition.FragmentTransitionSupport;
import android.support.transition.Transition;

import android.graphics.Rect;

/**
 * Gives the captured rect as the transition's epicenter.
 */
public class InsetsCallback extends Transition.EpicenterCallback {

    public final FragmentTransitionSupport view;

    public final Rect insets;

    public InsetsCallback(FragmentTransitionSupport view, Rect insets) {
      this.view = view;
      this.insets = insets;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return insets;
    }
}
