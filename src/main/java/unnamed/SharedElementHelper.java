/*
 * Does the view-tree work for shared element transitions, while subclasses implement the abstract
 * operations on transitions typed as Object. swapSharedElements moves transition names from
 * exiting views onto the matching entering views, then passes the names as they were to a runnable
 * that PreDrawScheduler queues on a view. The two schedule methods queue other runnables the same
 * way. The recursive helpers gather visible views, or visible named views, from a scene root, and
 * collectViewTree appends a subtree without duplicating entries that are already present.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewGroupCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SharedElementHelper {
    /**
     * Reads each view's name and then clears it. The result is index-aligned with the input, and a
     * view without a name contributes null.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> allSharedElements) {
        ArrayList<String> names = new ArrayList<>();
        int size = allSharedElements.size();
        for (int i = 0; i < size; i++) {
            View view = allSharedElements.get(i);
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    /**
     * Writes the view's on-screen rectangle into epicenter. For example, a 100x50 view at (20, 30)
     * gives (20, 30, 120, 80).
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    /**
     * exitingViews and analogousTransitionNames must be at least as long as enteringViews, because
     * the same index range is used for all three.
     */
    public void swapSharedElements(View parent, ArrayList<View> exitingViews, ArrayList<View> enteringViews, ArrayList<String> analogousTransitionNames, Map<String, String> sharedElements) {
        int numSharedElements = enteringViews.size();
        ArrayList<String> exitingNames = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View view = exitingViews.get(i);
            String name = ViewCompat.getTransitionName(view);
            // Added before the null check so exitingNames stays index-aligned with exitingViews.
            exitingNames.add(name);
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                // mappedName is used without a null check, so each named exiting view's name must
                // be a key in sharedElements.
                String mappedName = sharedElements.get(name);
                // Linear search for the first entering view whose analogous name equals the mapped
                // one. If none matches, no entering view receives the name.
                int j = 0;
                while (true) {
                    if (j >= numSharedElements) {
                        break;
                    } else if (mappedName.equals(analogousTransitionNames.get(j))) {
                        ViewCompat.setTransitionName(enteringViews.get(j), name);
                        break;
                    } else {
                        j++;
                    }
                }
            }
        }
        // The runnable runs at the next pre-draw of parent and receives exitingNames, the names
        // as they were before this swap.
        PreDrawScheduler.schedule(parent, new TransitionNameSwapRunnable(this, numSharedElements, enteringViews, analogousTransitionNames, exitingViews, exitingNames));
    }

    /**
     * Defers a TransitionNameOverrideRunnable built from these arguments until the next pre-draw
     * of sceneRoot.
     */
    public void scheduleSharedElements(View sceneRoot, ArrayList<View> sharedElementsIn, Map<String, String> sharedElementNameMapping) {
        PreDrawScheduler.schedule(sceneRoot, new TransitionNameOverrideRunnable(this, sharedElementsIn, sharedElementNameMapping));
    }

    public void scheduleGroupSharedElements(ViewGroup sceneRoot, ArrayList<View> sharedElementsIn, Map<String, String> sharedElementNameMapping) {
        PreDrawScheduler.schedule(sceneRoot, new TransitionNameResetRunnable(this, sharedElementsIn, sharedElementNameMapping));
    }

    /**
     * Subclasses supply these operations on transition objects, which are passed in and returned
     * as plain Object.
     */
    public abstract void addTarget(Object obj, View view);

    public abstract void addTargets(Object obj, View view, ArrayList<View> arrayList);

    public abstract Object cloneTransition(Object obj);

    public abstract void excludeTarget(Object obj, View view);

    public abstract void exchangeTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract boolean isSupported(Object obj);

    public abstract Object mergeTransitions(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitionsInSequence(Object obj, Object obj2, Object obj3);

    public abstract void mergeTransitionsTogether(Object obj, Object obj2, ArrayList<View> arrayList, Object obj3, ArrayList<View> arrayList2, Object obj4, ArrayList<View> arrayList3);

    public abstract void removeTarget(Object obj, View view);

    public abstract void removeTargets(Object obj, View view, ArrayList<View> arrayList);

    public abstract void replaceTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void setEpicenter(Object obj, Rect rect);

    public abstract void setSharedTarget(ViewGroup viewGroup, Object obj);

    public abstract void setTargets(Object obj, ArrayList<View> arrayList);

    public abstract Object wrapTransitionInSet(Object obj);

    /**
     * Treats null the same as an empty list.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Reverse lookup that returns the first key, in the map's iteration order, whose value equals
     * value, or null. value must not be null.
     */
    public static String findKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * An invisible view adds nothing, and neither does its subtree. A visible ViewGroup that is
     * not a transition group is replaced by its visible descendants, while a transition group or a
     * plain view is added whole.
     */
    public void collectVisibleViews(ArrayList<View> collectedViews, View sceneRootView) {
        if (sceneRootView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (sceneRootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) sceneRootView;
            if (!ViewGroupCompat.isTransitionGroup(group)) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectVisibleViews(collectedViews, group.getChildAt(i));
                }
                return;
            }
        }
        collectedViews.add(sceneRootView);
    }

    /**
     * Maps transition names to views for the visible root and, recursively, its visible
     * descendants. If a name repeats, the later view overwrites the earlier one.
     */
    public void mapVisibleNamedViews(Map<String, View> namedViews, View sceneRootView) {
        if (sceneRootView.getVisibility() == View.VISIBLE) {
            String transitionName = ViewCompat.getTransitionName(sceneRootView);
            if (transitionName != null) {
                namedViews.put(transitionName, sceneRootView);
            }
            if (sceneRootView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) sceneRootView;
                for (int i = 0; i < group.getChildCount(); i++) {
                    mapVisibleNamedViews(namedViews, group.getChildAt(i));
                }
            }
        }
    }

    // Appends the view and its descendants breadth-first, skipping views that were already in the list.
    public static void collectViewTree(List<View> views, View view) {
        // Entries below initialCount are the ones that were already present, and only they are
        // checked for duplicates. Entries from initialCount on act as a queue that the loop walks.
        int initialCount = views.size();
        if (!containsViewUpTo(views, view, initialCount)) {
            views.add(view);
            // views.size() is read again on each pass because children are appended during the
            // walk.
            for (int i = initialCount; i < views.size(); i++) {
                View parentOrView = views.get(i);
                if (parentOrView instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) parentOrView;
                    int count = parent.getChildCount();
                    for (int j = 0; j < count; j++) {
                        View child = parent.getChildAt(j);
                        if (!containsViewUpTo(views, child, initialCount)) {
                            views.add(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks only the indices below minIndex, which in collectViewTree are the entries that
     * existed before the walk began.
     */
    public static boolean containsViewUpTo(List<View> views, View view, int minIndex) {
        for (int i = 0; i < minIndex; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }
}
