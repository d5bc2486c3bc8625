/*
 * Manages two WindowManager overlay windows: the draggable content view and a clear icon kept
 * hidden until a drag starts. setClearIcon and setThumbBackground must come before addView, which
 * applies their resources. addView must run before any touch, because onTouch uses the
 * contentParams and clearView it creates. onTouch turns raw screen coordinates into clamped window
 * offsets, reports each move, and on release tests the finger against the icon via isOverClear.
 * removeAllViews detaches both windows and clears the references, so a second call does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Holds a content view in an overlay window that can be dragged within margin px of the screen
 * edges. While dragged, the clear icon shows at the bottom centre; dropped on it, the listener's
 * onFinishFloatingView runs.
 */
public class FloatingView implements View.OnTouchListener {
    /**
     * Options for addView; only margin is read.
     */
    public static class FloatingViewParams {
        public int margin;
    }

    public final Context context;
    public final FloatingViewListener listener;
    public final WindowManager windowManager;
    public int clearIconRes;
    public int thumbBackgroundRes;
    /**
     * Minimum gap in px kept between the content window and each screen edge, and also between the
     * clear icon and the bottom edge.
     */
    public int margin;
    public View contentView;
    public ImageView clearView;
    public WindowManager.LayoutParams contentParams;
    /**
     * Finger and window positions captured at ACTION_DOWN. Moves are applied as offsets from
     * these, so the view does not jump to put its corner under the finger.
     */
    public int downX, downY, startX, startY;

    public FloatingView(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setClearIcon(int drawableRes) {
        clearIconRes = drawableRes;
    }

    public void setThumbBackground(int drawableRes) {
        thumbBackgroundRes = drawableRes;
    }

    public void addView(View view, FloatingViewParams params) {
        margin = params.margin;
        contentView = view;
        // TOP|LEFT gravity from overlayParams makes x and y offsets from the top-left corner, so
        // the view starts margin px in from that corner.
        contentParams = overlayParams();
        contentParams.x = margin;
        contentParams.y = margin;
        view.setOnTouchListener(this);
        // Adding an overlay window needs the system overlay permission, otherwise WindowManager
        // throws.
        windowManager.addView(view, contentParams);

        clearView = new ImageView(context);
        clearView.setImageResource(clearIconRes);
        clearView.setBackgroundResource(thumbBackgroundRes);
        // The icon window exists for the whole life of the overlay but stays GONE between drags.
        clearView.setVisibility(View.GONE);
        WindowManager.LayoutParams clearParams = overlayParams();
        clearParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With BOTTOM gravity, y counts up from the bottom edge; isOverClear mirrors this when it
        // computes the icon's top.
        clearParams.y = margin;
        windowManager.addView(clearView, clearParams);
    }

    public void removeAllViews() {
        if (contentView != null) {
            // References are nulled after removal, because WindowManager throws when asked to
            // remove a view that is no longer attached.
            windowManager.removeView(contentView);
            contentView = null;
        }
        if (clearView != null) {
            windowManager.removeView(clearView);
            clearView = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-relative. View-relative getX and getY would shift as the
        // window itself moves.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                startX = contentParams.x;
                startY = contentParams.y;
                clearView.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                DisplayMetrics metrics = screen();
                // Example: startX 100 and the finger moves from 300 to 350, giving 150. That is
                // then clamped into margin to screen width minus view width minus margin.
                contentParams.x = clamp(startX + rawX - downX, metrics.widthPixels - v.getWidth());
                contentParams.y = clamp(startY + rawY - downY, metrics.heightPixels - v.getHeight());
                windowManager.updateViewLayout(v, contentParams);
                // The icon test uses the finger's position, not the view's bounds.
                listener.onFloatingViewMove(isOverClear(rawX, rawY), contentParams.x, contentParams.y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL share this path, so a cancelled gesture that ends over the icon
                // also finishes.
                clearView.setVisibility(View.GONE);
                boolean over = isOverClear(rawX, rawY);
                // A last move report goes out before onFinishFloatingView, so the listener sees
                // the final position first.
                listener.onFloatingViewMove(over, contentParams.x, contentParams.y);
                if (over) {
                    listener.onFinishFloatingView();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming for this gesture. It also means the
        // content view never receives click events.
        return true;
    }

    /**
     * Limits value to between margin and max minus margin. Example: margin 20, max 1000, value 995
     * gives 980. When max is below twice margin, the outer max wins and the result is pinned at
     * margin.
     */
    public final int clamp(int value, int max) {
        return Math.max(margin, Math.min(value, max - margin));
    }

    /**
     * The clear icon's area: its size, centred at the bottom, margin px above the edge.
     */
    public final boolean isOverClear(int x, int y) {
        DisplayMetrics metrics = screen();
        // Before the icon's first layout its measured size is 0, so the background drawable's
        // intrinsic size is used. This requires thumbBackgroundRes to have been set.
        int width = clearView.getWidth() > 0 ? clearView.getWidth() : clearView.getBackground().getIntrinsicWidth();
        int height = clearView.getHeight() > 0 ? clearView.getHeight() : clearView.getBackground().getIntrinsicHeight();
        int left = (metrics.widthPixels - width) / 2;
        // Example: screen height 1920, margin 20, icon height 100 gives top 1800, so the area
        // spans y 1800 to 1900.
        int top = metrics.heightPixels - margin - height;
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    public final DisplayMetrics screen() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are read fresh on every call, so a rotation during a drag is picked up.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public final WindowManager.LayoutParams overlayParams() {
        // From API 26, overlay windows of apps must use TYPE_APPLICATION_OVERLAY instead of
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE keeps key input with the app behind. LAYOUT_NO_LIMITS lets the window be
        // placed beyond the screen, so only clamp bounds the position.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }
}
