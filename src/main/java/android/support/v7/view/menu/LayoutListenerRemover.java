/*
 * Once the watched view detaches from its window, removes the popup's global layout listener from
 * its tree observer and then unregisters itself. Attaching does nothing, so the cleanup runs at
 * most once per registration.
 */
package android.support.v7.view.menu;

import android.view.View;

public class LayoutListenerRemover implements View.OnAttachStateChangeListener {
    public final StandardMenuPopup popup;

    public LayoutListenerRemover(StandardMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (this.popup.mTreeObserver != null) {
            // Using a dead observer throws, so it is replaced by the view's current observer
            // before the listener is removed.
            if (!this.popup.mTreeObserver.isAlive()) {
                this.popup.mTreeObserver = v.getViewTreeObserver();
            }
            this.popup.mTreeObserver.removeGlobalOnLayoutListener(this.popup.mGlobalLayoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
