// Stand-in for appcompat's package-private android.support.v7.view.menu.CascadingMenuPopup; see
// MenuPopup.
package unnamed;

import android.content.Context;
import android.view.View;

public class CascadingMenuPopup extends MenuPopup {

    /**
     * Shows whichever popup MenuPopupHelper picks, cascading or not.
     */
    public CascadingMenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes,
                              boolean overflowOnly) {
        super(context, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
    }
}
