package com.synovia.creatorlitepro.tags;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class CustomSpinner extends AppCompatSpinner {
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Only notifies the listener, even when the same position is chosen again; the selection itself is left as is
    @Override
    public void setSelection(int position) {
        if (getOnItemSelectedListener() != null) {
            // The position is passed as the row id too, and the view passed is the currently
            // selected one, not the view at the new position.
            getOnItemSelectedListener().onItemSelected(CustomSpinner.this,getSelectedView(),position,position);
        }
    }
}
