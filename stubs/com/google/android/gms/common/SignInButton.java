// Stand-in for Google Play services sign-in: the sign-in button. A frame holding a label; a click
// reaches the listener with the button itself as the view, as the real one does.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setText("Sign in");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF4285F4);
        setClickable(true);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setSize(SIZE_STANDARD);
    }

    /** The standard size: 48dp high, 120dp wide at least. */
    public void setSize(int size) {
        // The size argument is ignored, so every size gives the standard bounds; the real button
        // also has wide and icon-only sizes.
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        setMinimumWidth((int) (120 * density));
    }
}
