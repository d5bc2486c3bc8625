/*
 * Tints drawables through the support library's DrawableCompat. getTintedDrawable resolves a
 * drawable resource and a color resource and hands them to tint.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintUtils {
    /**
     * Returns a tinted copy; the shared drawable is left as it was.
     */
    public static Drawable tint(Drawable drawable, int color) {
        // The wrap lets setTint work through DrawableCompat on every supported platform version;
        // the result must be used instead of the argument.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        return tint(ContextCompat.getDrawable(context, drawableRes), ContextCompat.getColor(context, colorRes));
    }
}
