/*
 * Calls View's setters in left, top, right, bottom order. Each one moves that edge at once without
 * requesting layout, so a later layout pass can overwrite them.
 */
package unnamed;

import android.view.View;

/**
 * Sets a view's four edges at once.
 */
public class ViewUtils {

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }
}
