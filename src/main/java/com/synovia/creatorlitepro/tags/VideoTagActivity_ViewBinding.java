/*
 * Assigns the eight views VideoTagActivity declares with @BindView by looking each one up by id
 * under the given root view, so the activity can use them once binding is done. unbind sets all
 * eight fields and the stored target to null, releasing the views, and a second call throws
 * because the target is already gone.
 */
package com.synovia.creatorlitepro.tags;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovia.creatorlitepro.R;

import org.apmem.tools.layouts.FlowLayout;

public class VideoTagActivity_ViewBinding implements Unbinder {
  public VideoTagActivity target;

  /**
   * Each lookup below throws if its id is absent from source or holds a view of another type, so
   * binding fails on the first mismatch.
   */
  public VideoTagActivity_ViewBinding(VideoTagActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabCopy = Utils.findRequiredViewAsType(source, R.id.fabCopy, "field 'fabCopy'", FloatingActionButton.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.edInput, "field 'edInput'", AutoCompleteTextView.class);
    target.tag_label = Utils.findRequiredViewAsType(source, R.id.tags_label, "field 'tag_label'", TextView.class);
    target.video_thumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'video_thumb'", ImageView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTagActivity target = this.target;
    // Guards against double unbind: the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fabCopy = null;
    target.flowLayout = null;
    target.btnSearch = null;
    target.edInput = null;
    target.tag_label = null;
    target.video_thumb = null;
    target.video_title = null;
  }
}
