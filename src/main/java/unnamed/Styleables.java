package unnamed;

import com.synovia.creatorlitepro.R;

public class Styleables {
    public static final int[] ProgressWheel = R.styleable.ProgressWheel;
    public static final int[] TintDrawableTextView = R.styleable.TintDrawableTextView;
}
