/*
 * Implements floating action button behaviour on top of FabImpl using platform elevation,
 * translationZ, RippleDrawable and StateListAnimator. setElevation installs per-state animators on
 * most versions. On API 21 exactly it leaves state handling to onStateChanged, which sets the
 * values directly. setBackgroundDrawable builds the tinted shape, an optional border and the
 * ripple. The padding methods wrap that ripple in an InsetDrawable when compat padding is on.
 * Fields such as view, shadowViewDelegate, shapeDrawable, borderDrawable, rippleDrawable and the
 * translation values are inherited and shared across these methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.ripple.RippleUtils;
import android.support.design.widget.CircularBorderDrawable;
import android.support.design.widget.CircularBorderDrawableLollipop;
import android.support.design.widget.ShadowDrawableWrapper;
import android.support.design.widget.ShadowViewDelegate;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FloatingActionButtonLollipop extends FabImpl {

  /**
   * Assigned only when compat padding is enabled; it wraps rippleDrawable with the insets given to
   * updatePaddingDrawable.
   */
  public InsetDrawable insetDrawable;

  public FloatingActionButtonLollipop(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  /**
   * Sets elevation at once (duration 0) and animates translationZ over 100 ms, with both started
   * together through play(...).with(...).
   */
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    final AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
        .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));

    set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

    return set;
  }

  @Override
  public void setElevation(float elevation, float focusedTranslationZ, float pressedTranslationZ) {
    // On API 21 exactly, no StateListAnimator is installed, and onStateChanged applies elevation
    // and translationZ by hand instead.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      view.refreshDrawableState();
    } else {
      final StateListAnimator stateListAnimator = new StateListAnimator();

      // A StateListAnimator uses the first state set that matches, so pressed is added before the
      // focus and hover sets, and EMPTY_STATE_SET comes last as the fallback. For example, a
      // pressed and focused button gets pressedTranslationZ.
      stateListAnimator.addState(PRESSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, pressedTranslationZ));

      stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, focusedTranslationZ));

      stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, focusedTranslationZ));

      stateListAnimator.addState(HOVERED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, focusedTranslationZ));

      // The plain enabled state plays its steps one after another: elevation is set at once, then
      // translationZ returns to 0 over 100 ms.
      AnimatorSet set = new AnimatorSet();
      List<Animator> animList = new ArrayList<>();
      animList.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
      // On API 22 through 24, an extra 100 ms step to the translationZ the view has when
      // setElevation runs is inserted before the return to 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        animList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z,
            view.getTranslationZ()).setDuration(100));
      }
      animList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(100));
      set.playSequentially(animList.toArray(new Animator[0]));
      set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
      stateListAnimator.addState(ENABLED_STATE_SET, set);
      // A disabled button matches only the empty state set, which brings elevation and
      // translationZ to 0.
      stateListAnimator.addState(EMPTY_STATE_SET,
          createElevationAnimator(0f, 0f));

      view.setStateListAnimator(stateListAnimator);

    }
    // getPadding depends on elevation and pressedTranslationZ, so the padding is recomputed after
    // new elevations are set when compat padding is on.
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      updatePadding();
    }
  }

  @Override
  public void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
      ColorStateList rippleColor, int borderWidth) {
    // The shape is wrapped so DrawableCompat tinting applies to it. A null tint mode leaves the
    // wrapper's mode unchanged.
    shapeDrawable = DrawableCompat.wrap(buildShapeDrawable());
    DrawableCompat.setTintList(shapeDrawable, backgroundTint);
    if (backgroundTintMode != null) {
      DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
    }
    Drawable layerDrawable;
    // With a positive border width, the border is the first layer of the LayerDrawable, so it is
    // drawn beneath the shape. With zero or negative width, borderDrawable is cleared and the
    // shape is used alone.
    if (borderWidth > 0) {
      borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
      layerDrawable = new LayerDrawable(new Drawable[]{borderDrawable, shapeDrawable});
    } else {
      borderDrawable = null;
      layerDrawable = shapeDrawable;
    }
    // The ripple uses the layered shape as its content and has no mask. It becomes both
    // contentBackground and the view's background.
    rippleDrawable = new RippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), layerDrawable, null);
    contentBackground = rippleDrawable;
    shadowViewDelegate.setBackgroundDrawable(rippleDrawable);
  }

  @Override
  public void getPadding(Rect r) {
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      final float radius = shadowViewDelegate.getRadius();
      // Padding is sized for the largest shadow the button reaches, resting elevation plus
      // pressedTranslationZ, and is rounded up to whole pixels. For example, elevation 6 plus 6
      // gives a shadow size of 12.
      final float maxShadowSize = getElevation() + pressedTranslationZ;
      final int hPadding = (int) Math.ceil(ShadowDrawableWrapper.calculateHorizontalPadding(maxShadowSize, radius, false));
      final int vPadding = (int) Math.ceil(ShadowDrawableWrapper.calculateVerticalPadding(maxShadowSize, radius, false));
      r.set(hPadding, vPadding, hPadding, vPadding);
    } else {
      // Without compat padding, no space is reserved around the button.
      r.set(0, 0, 0, 0);
    }
  }

  @Override
  public void onStateChanged(int[] state) {
    // Only API 21 does any work here, because only there does setElevation skip the
    // StateListAnimator. Pressed outranks focused or hovered, which outranks rest, and a disabled
    // button is flattened to 0.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      if (view.isEnabled()) {
        view.setElevation(elevation);
        if (view.isPressed()) {
          view.setTranslationZ(pressedTranslationZ);
        } else if (view.isFocused() || view.isHovered()) {
          view.setTranslationZ(hoveredFocusedTranslationZ);
        } else {
          view.setTranslationZ(0f);
        }
      } else {
        view.setElevation(0f);
        view.setTranslationZ(0f);
      }
    }
  }

  /**
   * No work is done before each draw in this implementation.
   */
  @Override
  public void onPreDraw() {
  }

  @Override
  public boolean requiresDisplayPadding() {
    return false;
  }

  @Override
  public void setRippleColor(ColorStateList rippleColor) {
    // After setBackgroundDrawable, rippleDrawable is a RippleDrawable and is recolored in place.
    // Otherwise, for example while it is still null, the inherited handling runs.
    if (rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) rippleDrawable).setColor(RippleUtils.convertToRippleDrawableColor(rippleColor));
    } else {
      super.setRippleColor(rippleColor);
    }
  }

  @Override
  public void updatePaddingDrawable(Rect r) {
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      // A new InsetDrawable is built on each call so its insets match r. With compat padding off,
      // the bare ripple becomes the background instead.
      insetDrawable = new InsetDrawable(rippleDrawable, r.left, r.top, r.right, r.bottom);
      shadowViewDelegate.setBackgroundDrawable(insetDrawable);
    } else {
      shadowViewDelegate.setBackgroundDrawable(rippleDrawable);
    }
  }

  @Override
  public float getElevation() {
    // Reads the view's current platform elevation rather than a stored field, so it reflects
    // values set by the state animators or onStateChanged.
    return view.getElevation();
  }

  @Override
  public void onCompatShadowChanged() {
    // A change to the compat shadow setting only affects padding in this implementation.
    updatePadding();
  }

  @Override
  public CircularBorderDrawable createShadowDelegate() {
    return new CircularBorderDrawableLollipop();
  }

  @Override
  public GradientDrawable createShapeDrawable() {
    return new StatefulGradientDrawable();
  }

  /**
   * A GradientDrawable that always reports itself as stateful, so state-dependent tint lists
   * applied to it can take effect.
   */
  static class StatefulGradientDrawable extends GradientDrawable {

    public StatefulGradientDrawable() {
    }

    @Override
    public boolean isStateful() {
      return true;
    }
  }
}
