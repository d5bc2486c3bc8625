/*
 * Replaces the transition name of each named view by a reverse lookup in nameMapping through
 * SharedElementHelper.findKeyByValue.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Renames each named view to the key that maps to its current name.
 */
public class TransitionNameOverrideRunnable implements Runnable {
    public final ArrayList<View> views;
    public final Map<String, String> nameMapping;

    public TransitionNameOverrideRunnable(SharedElementHelper helper, ArrayList<View> views, Map<String, String> nameMapping) {
        this.views = views;
        this.nameMapping = nameMapping;
    }

    @Override
    public void run() {
        for (View view : views) {
            String name = ViewCompat.getTransitionName(view);
            // Views without a transition name are skipped and stay unnamed. With the mapping
            // {"a"->"b"}, a view named "b" becomes "a".
            if (name != null) {
                ViewCompat.setTransitionName(view, SharedElementHelper.findKeyByValue(nameMapping, name));
            }
        }
    }
}
