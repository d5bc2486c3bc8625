/*
 * Assigns the five views SimilarTagActivity declares with @BindView by looking each up by id in
 * the given root view. unbind clears them all and drops the activity reference, and it may be
 * called only once.
 */
package com.synovia.creatorlitepro.tags;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovia.creatorlitepro.R;

import org.apmem.tools.layouts.FlowLayout;

public class SimilarTagActivity_ViewBinding implements Unbinder {
  public SimilarTagActivity target;

  public SimilarTagActivity_ViewBinding(SimilarTagActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted field name goes
    // into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabCopy = Utils.findRequiredViewAsType(source, R.id.fabCopy, "field 'fabCopy'", FloatingActionButton.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.edInput, "field 'edInput'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    SimilarTagActivity target = this.target;
    // A second unbind call reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fabCopy = null;
    target.flowLayout = null;
    target.btnSearch = null;
    target.edInput = null;
  }
}
