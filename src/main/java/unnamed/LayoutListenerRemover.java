package unnamed;

import android.view.View;

public class LayoutListenerRemover implements View.OnAttachStateChangeListener {
    public final PopupController popup;

    public LayoutListenerRemover(PopupController popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    /**
     * A stored observer that is no longer alive cannot remove listeners, so a fresh one is taken
     * from the detaching view. The listener then unregisters itself and acts on one detach only.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (this.popup.treeObserver != null) {
            if (!this.popup.treeObserver.isAlive()) {
                this.popup.treeObserver = v.getViewTreeObserver();
            }
            this.popup.treeObserver.removeGlobalOnLayoutListener(this.popup.globalLayoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
