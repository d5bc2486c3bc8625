/*
 * Reads start and end margins in a way that also works below API 17. From API 17 the platform's
 * direction-aware getters are used. Before that, start maps to leftMargin and end to rightMargin,
 * so a left-to-right layout is assumed.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class MarginLayoutParamsCompat {
    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? marginLayoutParams.getMarginEnd() : marginLayoutParams.rightMargin;
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? marginLayoutParams.getMarginStart() : marginLayoutParams.leftMargin;
    }
}
