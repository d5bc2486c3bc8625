/*
 * Adapts PopupWindow's dismiss callback to MenuPopupHelper, so the helper learns when its popup
 * closes, whatever closed it.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * Passes the popup's dismissal to its MenuPopupHelper.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.onDismiss();
    }
}
