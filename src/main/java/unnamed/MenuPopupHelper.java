/*
 * Creates, configures and shows a menu popup for a MenuBuilder anchored to a view, choosing a
 * cascading or standard popup by the display's shorter side. getPopup creates the popup lazily and
 * keeps it in popup until onDismiss clears it. The presenter callback and force-show-icon settings
 * are pushed to an existing popup at once. Gravity and anchor are read when a popup is created and
 * shown. tryShow and tryShowAtAnchor show only when nothing is showing and an anchor is set, and
 * checkAnchor turns a failed show into an exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPresenter;

import com.synovia.creatorlitepro.R;

public class MenuPopupHelper implements MenuHelper {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public boolean forceShowIcon;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenter.Callback presenterCallback;
    public int gravity = GravityCompat.START;
    /**
     * A single instance is handed to each popup built by createPopup as its dismiss listener.
     */
    public final PopupWindow.OnDismissListener internalDismissListener = new PopupDismissListener(this);

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr) {
        this(context, menu, anchorView, overflowOnly, popupStyleAttr, 0);
    }

    public final MenuPopup createPopup() {
        boolean useCascading;
        // From API 17, getRealSize reports the full display size, including areas used by system
        // decorations, for the cascading check.
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        // Cascading menus are used when the shorter side is at least the
        // abc_cascading_menus_min_smallest_width dimension in pixels. For example, a 1080x1920
        // display compares 1080 against it.
        if (Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
            useCascading = true;
        } else {
            useCascading = false;
        }
        // The cascading popup gets no menu in its constructor. Both kinds receive it through
        // addMenu below, followed by the stored settings.
        MenuPopup menuPopup = useCascading ? new CascadingMenuPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly) : new StandardMenuPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
        menuPopup.addMenu(this.menu);
        menuPopup.setOnDismissListener(this.internalDismissListener);
        menuPopup.setAnchorView(this.anchorView);
        menuPopup.setCallback(this.presenterCallback);
        menuPopup.setForceShowIcon(this.forceShowIcon);
        menuPopup.setGravity(this.gravity);
        return menuPopup;
    }

    /**
     * The new gravity is not pushed to an existing popup. It is read by createPopup and by the
     * offset check in showPopup.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Gets or creates the popup. With useOffsets, it also offsets the popup from the anchor and
     * sets a square epicenter centered on the adjusted (x, y).
     */
    public final void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        MenuPopup popup = getPopup();
        popup.setShowTitle(showTitle);
        if (useOffsets) {
            // When the absolute gravity's horizontal bits are RIGHT, x is reduced by the anchor
            // width before it becomes the offset.
            if ((GravityCompat.getAbsoluteGravity(this.gravity, ViewCompat.getLayoutDirection(this.anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // halfSize is half of 48dp in pixels. With density 2.0 it is 48, so x=100 and y=50
            // give epicenter bounds (52, 2, 148, 98).
            int halfSize = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.setEpicenterBounds(new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize));
        }
        popup.show();
    }

    /**
     * The new anchor is not pushed to an existing popup. While nothing is showing, a null anchor
     * makes tryShow and tryShowAtAnchor return false.
     */
    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    /**
     * An existing popup is updated immediately. Otherwise createPopup applies the stored callback;
     * setForceShowIcon below follows the same pattern.
     */
    public void setPresenterCallback(MenuPresenter.Callback callback) {
        this.presenterCallback = callback;
        if (this.popup != null) {
            this.popup.setCallback(callback);
        }
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
        if (this.popup != null) {
            this.popup.setForceShowIcon(forceShowIcon);
        }
    }

    /**
     * When already showing, returns true without moving the popup. With no anchor, returns false.
     * Otherwise shows the popup at offset (x, y) with its title.
     */
    public boolean tryShow(int x, int y) {
        if (isShowing()) {
            return true;
        }
        if (this.anchorView == null) {
            return false;
        }
        showPopup(x, y, true, true);
        return true;
    }

    /**
     * Does nothing when no popup exists or it is not showing.
     */
    public void dismiss() {
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    public MenuPopup getPopup() {
        if (this.popup == null) {
            this.popup = createPopup();
        }
        return this.popup;
    }

    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    /**
     * popup is cleared before the listener runs, so isShowing is false inside the listener and the
     * next show builds a fresh popup with the current settings.
     */
    public void onDismiss() {
        this.popup = null;
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    /**
     * Throws IllegalStateException only when nothing is showing and there is no anchor.
     */
    public void checkAnchor() {
        if (!tryShowAtAnchor()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    /**
     * Behaves like tryShow, but no offsets, epicenter or title are set.
     */
    public boolean tryShowAtAnchor() {
        if (isShowing()) {
            return true;
        }
        if (this.anchorView == null) {
            return false;
        }
        showPopup(0, 0, false, false);
        return true;
    }
}
