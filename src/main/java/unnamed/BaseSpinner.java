package unnamed;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class BaseSpinner extends AppCompatSpinner {
    public BaseSpinner(Context context) {
        super(context);
    }

    public BaseSpinner(Context context, int mode) {
        super(context, mode);
    }

    public BaseSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
