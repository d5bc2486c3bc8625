/*
 * Connects the upload screen's widget fields to views in a layout and releases them again. The
 * constructor looks up each view by resource id in source and stores it in the matching field of
 * the activity. unbind later sets every one of those fields, and its own target, back to null. The
 * constructor must run before the activity touches these fields, and unbind may run only once per
 * binding.
 */
package com.synovia.creatorlitepro.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovia.creatorlitepro.R;

import org.apmem.tools.layouts.FlowLayout;

public class VideoUploadActivity_ViewBinding implements Unbinder {
  public VideoUploadActivity target;

  /**
   * Each lookup fails with an exception naming the field when the view is absent from source or is
   * not of the stated type, so a layout missing any of these ids stops construction.
   */
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target, View source) {
    this.target = target;

    target.thumbnailLayout = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'thumbnailLayout'", RelativeLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'imgThumb'", ImageView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tvTitleCount, "field 'tvTitleCount'", TextView.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edtDes, "field 'edtDes'", EditText.class);
    target.edtAddTag = Utils.findRequiredViewAsType(source, R.id.edtAddTag, "field 'edtAddTag'", EditText.class);
    target.btnAddTag = Utils.findRequiredViewAsType(source, R.id.btnAddTag, "field 'btnAddTag'", ImageView.class);
    target.tvSimilarTag = Utils.findRequiredViewAsType(source, R.id.tvSimilarTag, "field 'tvSimilarTag'", TextView.class);
    target.taglist_layout = Utils.findRequiredViewAsType(source, R.id.taglist_layout, "field 'taglist_layout'", FlowLayout.class);
    target.privacy_layout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'privacy_layout'", LinearLayout.class);
    target.img_privacy = Utils.findRequiredViewAsType(source, R.id.img_privacy, "field 'img_privacy'", ImageView.class);
    target.privacy_label = Utils.findRequiredViewAsType(source, R.id.privacy_value, "field 'privacy_label'", TextView.class);
    target.clearTags = Utils.findRequiredViewAsType(source, R.id.clearTags, "field 'clearTags'", TextView.class);
    target.tv_tag_guide = Utils.findRequiredViewAsType(source, R.id.tv_tag_guide, "field 'tv_tag_guide'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoUploadActivity target = this.target;
    // Clearing target before the fields makes a second call throw here, instead of nulling fields
    // on an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailLayout = null;
    target.imgThumb = null;
    target.edtTitle = null;
    target.tvTitleCount = null;
    target.edtDes = null;
    target.edtAddTag = null;
    target.btnAddTag = null;
    target.tvSimilarTag = null;
    target.taglist_layout = null;
    target.privacy_layout = null;
    target.img_privacy = null;
    target.privacy_label = null;
    target.clearTags = null;
    target.tv_tag_guide = null;
  }
}
