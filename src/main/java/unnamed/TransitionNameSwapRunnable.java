/*
 * Reassigns transition names pairwise for the first count positions of two view lists, entering
 * and exiting, each from its own list of names.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;

/**
 * Puts back the transition names that SharedElementHelper.swapSharedElements moved: view i of
 * each list gets name i of its name list.
 */
public class TransitionNameSwapRunnable implements Runnable {
    public final int count;
    public final ArrayList<View> enteringViews;
    public final ArrayList<String> enteringNames;
    public final ArrayList<View> exitingViews;
    public final ArrayList<String> exitingNames;

    public TransitionNameSwapRunnable(SharedElementHelper helper, int count, ArrayList<View> enteringViews,
                                      ArrayList<String> enteringNames, ArrayList<View> exitingViews,
                                      ArrayList<String> exitingNames) {
        this.count = count;
        this.enteringViews = enteringViews;
        this.enteringNames = enteringNames;
        this.exitingViews = exitingViews;
        this.exitingNames = exitingNames;
    }

    @Override
    public void run() {
        // Both view lists and both name lists must hold at least count items, or get throws
        // IndexOutOfBoundsException. With count 2, enteringViews 0 takes enteringNames 0 and
        // exitingViews 0 takes exitingNames 0, then index 1 follows likewise.
        for (int i = 0; i < count; i++) {
            ViewCompat.setTransitionName(enteringViews.get(i), enteringNames.get(i));
            ViewCompat.setTransitionName(exitingViews.get(i), exitingNames.get(i));
        }
    }
}
