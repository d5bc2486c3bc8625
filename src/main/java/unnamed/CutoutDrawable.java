/*
 * Draws a gradient background and then erases a rectangle from it, leaving a transparent cutout.
 * The erase rectangle is filled with a destination-out paint, which clears only this drawable's
 * own pixels when drawing goes to a separate layer. That layer is either a hardware layer on the
 * hosting View, or a canvas layer saved in beginDraw and restored in restoreLayer through the
 * shared layerId, so beginDraw must run before restoreLayer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class CutoutDrawable extends GradientDrawable {
  /**
   * Set up by initPaint; its opaque white colour makes DST_OUT remove all destination alpha under
   * the cutout rectangle.
   */
  public final Paint paint;
  public final RectF bounds;

  /**
   * Save count from saveLayer, later consumed by restoreLayer; it is set only when no View hosts
   * the drawable.
   */
  public int layerId;

  public CutoutDrawable() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    initPaint();
    bounds = new RectF();
  }

  /**
   * Invalidates only when a coordinate actually changes, so repeating the same rectangle triggers
   * no redraw.
   */
  public void setBounds(float left, float top, float right, float bottom) {
    if (left != bounds.left
        || top != bounds.top
        || right != bounds.right
        || bottom != bounds.bottom) {
      bounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }

  public void setBounds(RectF newBounds) {
    setBounds(newBounds.left, newBounds.top, newBounds.right, newBounds.bottom);
  }

  /** Clears the current cutout bounds and sets them to empty. */
  public void clearBounds() {
    setBounds(0.0F, 0.0F, 0.0F, 0.0F);
  }

  /** Returns true if any cutout bounds have been set. */
  public boolean hasBounds() {
    // A rectangle with right <= left or bottom <= top, such as all zeros, counts as no cutout.
    return !bounds.isEmpty();
  }

  @Override
  public void draw(Canvas canvas) {
    // The layer is set up before the gradient is drawn so that both the gradient and the erase
    // land in the same layer; restoring it last composites the result.
    beginDraw(canvas);
    super.draw(canvas);
    canvas.drawRect(bounds, paint);
    restoreLayer(canvas);
  }

  public final boolean isAttachedToView(Callback callback) {
    return callback instanceof View;
  }

  public final void beginDraw(Canvas canvas) {
    Callback callback = getCallback();
    if (isAttachedToView(callback)) {
      View view = (View) callback;
      // The hosting view draws into a hardware layer; otherwise a canvas layer is saved.
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      return;
    }
    saveLayer(canvas);
  }

  public final void restoreLayer(Canvas canvas) {
    Callback callback = getCallback();
    // Restores only in the non-View case, matching beginDraw, which saves a layer only then.
    if (!isAttachedToView(callback)) {
      canvas.restoreToCount(layerId);
    }
  }

  public final void initPaint() {
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setColor(Color.WHITE);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
  }

  public final void saveLayer(Canvas canvas) {
    // Both branches save a layer covering the full canvas; the flagless overload is used from
    // Lollipop on, while older levels pass ALL_SAVE_FLAG.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      layerId =
          canvas.saveLayer(
              /* left= */ 0, /* top= */ 0, canvas.getWidth(), canvas.getHeight(), null);
    } else {
      layerId =
          canvas.saveLayer(
              /* left= */ 0,
              /* top= */
              0,
              canvas.getWidth(),
              canvas.getHeight(),
              /* paint= */ null,
              Canvas.ALL_SAVE_FLAG);
    }
  }
}
