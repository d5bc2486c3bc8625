/*
 * Applies nameMapping forward to the transition name of every view in one pass over the list.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Renames each view to the name its current name maps to.
 */
public class TransitionNameResetRunnable implements Runnable {
    public final ArrayList<View> views;
    public final Map<String, String> nameMapping;

    public TransitionNameResetRunnable(SharedElementHelper helper, ArrayList<View> views, Map<String, String> nameMapping) {
        this.views = views;
        this.nameMapping = nameMapping;
    }

    @Override
    public void run() {
        for (View view : views) {
            // There is no null check here: a view whose name is not a key gets the map's result
            // for a missing key. With {"a"->"b"}, a view named "a" becomes "b".
            ViewCompat.setTransitionName(view, nameMapping.get(ViewCompat.getTransitionName(view)));
        }
    }
}
