// Stand-in for appcompat's package-private android.support.v7.view.menu.MenuPopup. It keeps the
// settings and shows the menu through appcompat's public MenuPopupHelper, which builds the real
// standard or cascading popup itself.
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPresenter;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class MenuPopup {
    public final Context context;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final boolean overflowOnly;
    public MenuBuilder menu;
    public View anchorView;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenter.Callback callback;
    public boolean forceShowIcon;
    public int gravity;
    public boolean showTitle;
    public int horizontalOffset;
    public int verticalOffset;
    public android.support.v7.view.menu.MenuPopupHelper helper;

    public MenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.context = context;
        this.anchorView = anchorView;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.overflowOnly = overflowOnly;
    }

    /**
     * Only the last menu is kept, whereas appcompat's CascadingMenuPopup queues every added menu
     * and its StandardMenuPopup ignores this call, keeping the menu from its constructor.
     */
    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
        if (helper != null) {
            helper.setPresenterCallback(callback);
        }
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
        if (helper != null) {
            helper.setForceShowIcon(forceShowIcon);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setHorizontalOffset(int x) {
        this.horizontalOffset = x;
    }

    public void setVerticalOffset(int y) {
        this.verticalOffset = y;
    }

    /**
     * The public helper derives the epicenter from the offsets itself.
     */
    public void setEpicenterBounds(Rect bounds) {
    }

    /**
     * With a title the menu is shown at the offsets, without one at the anchor, as the public
     * helper's show(x, y) and show() do.
     */
    public void show() {
        // Each call builds and shows a new helper without dismissing one already shown, whereas
        // appcompat's StandardMenuPopup does nothing when it is already showing.
        helper = new android.support.v7.view.menu.MenuPopupHelper(context, menu, anchorView, overflowOnly,
                popupStyleAttr, popupStyleRes);
        helper.setOnDismissListener(dismissListener);
        helper.setPresenterCallback(callback);
        helper.setForceShowIcon(forceShowIcon);
        helper.setGravity(gravity);
        if (showTitle) {
            // The public helper moves x left by the anchor width for end gravity, which the caller
            // has done already, so that width is added back here.
            int x = horizontalOffset;
            if ((GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x += anchorView.getWidth();
            }
            helper.show(x, verticalOffset);
        } else {
            helper.show();
        }
    }

    public void dismiss() {
        if (helper != null) {
            helper.dismiss();
        }
    }

    public boolean isShowing() {
        return helper != null && helper.isShowing();
    }
}
