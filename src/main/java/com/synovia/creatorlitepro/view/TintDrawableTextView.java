/*
 * Extends TextView so that each compound drawable, whether it comes from XML or is set later
 * through the override, is passed through TintUtils.tint with one colour before the view shows it.
 * Empty sides stay empty.
 */
package com.synovia.creatorlitepro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synovia.creatorlitepro.R;

import unnamed.TintUtils;

/**
 * TextView whose compound drawables are all tinted with tintColor. tintColor comes from index 0 of
 * R.styleable.TintDrawableTextView and defaults to black.
 */
public class TintDrawableTextView extends TextView {

    public int tintColor;

    /**
     * Both shorter constructors end in the three-argument one, passing no attributes or a default
     * style of 0.
     */
    public TintDrawableTextView(Context context) {
        this(context, null);
    }

    public TintDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TintDrawableTextView, defStyleAttr, 0);
        tintColor = a.getColor(0, Color.BLACK);
        a.recycle();

        // Re-applies the drawables through the override now that tintColor has been read. Indexes
        // 0 to 3 are left, top, right and bottom, and their bounds are reset to intrinsic size.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                drawables[1],
                drawables[2],
                drawables[3]);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds((left != null) ? TintUtils.tint(left, tintColor) : null,
                (top != null) ? TintUtils.tint(top, tintColor) : null,
                (right != null) ? TintUtils.tint(right, tintColor) : null,
                (bottom != null) ? TintUtils.tint(bottom, tintColor) : null);
    }
}
