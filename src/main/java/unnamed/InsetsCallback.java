/*
 * Serves as a Transition.EpicenterCallback that ignores the transition it is given.
 */
package unnamed;

import android.support.transition.FragmentTransitionSupport;
import android.support.transition.Transition;

import android.graphics.Rect;

/**
 * Gives the captured rect as the transition's epicenter.
 */
public class InsetsCallback extends Transition.EpicenterCallback {

    public final FragmentTransitionSupport transitionSupport;

    public final Rect epicenter;

    public InsetsCallback(FragmentTransitionSupport transitionSupport, Rect epicenter) {
      this.transitionSupport = transitionSupport;
      this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        // The same Rect object is returned on every call, so later changes made to it by whoever
        // holds it show up in the next call.
        return epicenter;
    }
}
