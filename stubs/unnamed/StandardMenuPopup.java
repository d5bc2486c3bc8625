// Stand-in for appcompat's package-private android.support.v7.view.menu.StandardMenuPopup; see
// MenuPopup.
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;

public class StandardMenuPopup extends MenuPopup {

    public StandardMenuPopup(Context context, MenuBuilder menu, View anchorView, int popupStyleAttr,
                             int popupStyleRes, boolean overflowOnly) {
        super(context, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
        this.menu = menu;
    }
}
