package unnamed;

import android.graphics.Rect;

/**
 * Holds the view and inset rect for the dispatcher; no behaviour is overridden here.
 */
public class InsetsCallback extends InsetsDispatcher.Listener {

    public final InsetsView view;

    public final Rect insets;

    public InsetsCallback(InsetsView view, Rect insets) {
      this.view = view;
      this.insets = insets;
    }
}
