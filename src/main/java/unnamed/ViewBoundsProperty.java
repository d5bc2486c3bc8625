/*
 * An animatable View property that moves a view's top-left corner to a PointF while keeping its
 * right and bottom edges fixed; get supplies no value.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;

public final class ViewBoundsProperty extends Property<View, PointF> {
    public ViewBoundsProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public PointF get(View view) {
        return null;
    }

    @Override
    public void set(View view, PointF point) {
        // Coordinates are rounded: for example, (2.6, 1.4) gives left 3 and top 1.
        ViewUtils.setLeftTopRightBottom(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
    }
}
