package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the video list.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
