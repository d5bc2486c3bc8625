package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the comment list.
 */
public class CommentItemAnimator extends DefaultItemAnimator {
}
