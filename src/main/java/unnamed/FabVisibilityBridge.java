package unnamed;

import android.support.design.widget.FloatingActionButton;

public class FabVisibilityBridge implements FabImpl.VisibilityListener{

    public final FloatingActionButton button;
    public final FloatingActionButton.OnVisibilityChangedListener callback;

    public FabVisibilityBridge(FloatingActionButton button, FloatingActionButton.OnVisibilityChangedListener callback) {
        this.button = button;
        this.callback = callback;
    }

    /**
     * Hide is forwarded to b and show to a, each passing the button.
     */
    @Override public void onHide() {
        this.callback.b(button);
    }

    @Override public void onShow() {
        this.callback.a(button);
    }
}
