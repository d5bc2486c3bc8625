// Stand-in for design's package-private android.support.design.widget.FloatingActionButtonImpl:
// the fields, state sets and helpers that FloatingActionButtonLollipop uses, and the visibility
// listener that FabVisibilityBridge implements.
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.ripple.RippleUtils;
import android.support.design.widget.CircularBorderDrawable;
import android.support.design.widget.ShadowViewDelegate;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;

public abstract class FabImpl {
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public interface VisibilityListener {
        void onShow();

        void onHide();
    }

    public final VisibilityAwareImageButton view;
    public final ShadowViewDelegate shadowViewDelegate;
    public Drawable shapeDrawable;
    public Drawable rippleDrawable;
    public CircularBorderDrawable borderDrawable;
    public Drawable contentBackground;
    public float elevation;
    public float hoveredFocusedTranslationZ;
    public float pressedTranslationZ;

    public FabImpl(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public abstract void setElevation(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
                                               ColorStateList rippleColor, int borderWidth);

    public abstract void getPadding(Rect rect);

    public abstract void onStateChanged(int[] state);

    public abstract void onPreDraw();

    public abstract boolean requiresDisplayPadding();

    public abstract void updatePaddingDrawable(Rect padding);

    public abstract float getElevation();

    public abstract void onCompatShadowChanged();

    public abstract CircularBorderDrawable createShadowDelegate();

    public abstract GradientDrawable createShapeDrawable();

    public void setRippleColor(ColorStateList rippleColor) {
        if (rippleDrawable != null) {
            DrawableCompat.setTintList(rippleDrawable, RippleUtils.convertToRippleDrawableColor(rippleColor));
        }
    }

    /**
     * Recomputes the padding, lets the subclass apply it to the background and passes it on as the
     * shadow padding.
     */
    public final void updatePadding() {
        Rect rect = new Rect();
        getPadding(rect);
        updatePaddingDrawable(rect);
        shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Unlike the design library, which also sets the border's gradient stroke colours from
     * resources, only width and tint are set here.
     */
    public CircularBorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        CircularBorderDrawable border = createShadowDelegate();
        border.setBorderWidth(borderWidth);
        border.setBorderTint(backgroundTint);
        return border;
    }

    /**
     * A white oval that the background tint colours.
     */
    public GradientDrawable buildShapeDrawable() {
        GradientDrawable shape = createShapeDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.WHITE);
        return shape;
    }
}
