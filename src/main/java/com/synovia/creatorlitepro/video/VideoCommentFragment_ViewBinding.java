/*
 * Looks up the required pbLoadMore progress bar in the source view and assigns it to the
 * fragment's field, then clears that field when unbind is called.
 */
package com.synovia.creatorlitepro.video;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovia.creatorlitepro.R;

public class VideoCommentFragment_ViewBinding implements Unbinder {
    public VideoCommentFragment target;

    public VideoCommentFragment_ViewBinding(VideoCommentFragment target, View source) {
        this.target = target;

        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VideoCommentFragment target = this.target;
        // The target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoadMore = null;
    }
}
