/*
 * Defers a task until just before the view's next frame, when its layout is known. Use schedule,
 * which registers the object as both a pre-draw and an attach listener; the constructor alone
 * registers nothing. The stored observer is refreshed on each attach, so removal always targets
 * the current one.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a task once, at the view's next pre-draw, then unregisters itself. A detach before that
 * unregisters it without running the task.
 */
public class PreDrawScheduler implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public ViewTreeObserver viewTreeObserver;
    public final Runnable runnable;

    public PreDrawScheduler(View view, Runnable runnable) {
        this.view = view;
        this.viewTreeObserver = view.getViewTreeObserver();
        this.runnable = runnable;
    }

    public static PreDrawScheduler schedule(View view, Runnable runnable) {
        PreDrawScheduler listener = new PreDrawScheduler(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed before the task runs, so a task that changes the view and causes
        // another pre-draw does not run twice. Returning true lets this frame draw.
        removeListener();
        runnable.run();
        return true;
    }

    public void removeListener() {
        // The stored observer dies when the view is re-attached, so the view's current one is used.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        viewTreeObserver = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListener();
    }
}
