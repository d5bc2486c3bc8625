/*
 * Adapts the argument-less hide and show events from FabImpl to a
 * FloatingActionButton.OnVisibilityChangedListener by passing the stored button into each
 * callback.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;

public class FabVisibilityBridge implements FabImpl.VisibilityListener{

    public final FloatingActionButton button;
    /**
     * Must not be null, because onHide and onShow call it without checking.
     */
    public final FloatingActionButton.OnVisibilityChangedListener callback;

    public FabVisibilityBridge(FloatingActionButton button, FloatingActionButton.OnVisibilityChangedListener callback) {
        this.button = button;
        this.callback = callback;
    }

    /**
     * Hide and show are forwarded to the callback with the button.
     */
    @Override public void onHide() {
        this.callback.onHidden(button);
    }

    @Override public void onShow() {
        this.callback.onShown(button);
    }
}
