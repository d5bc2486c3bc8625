/*
 * Fills the three views of the add-comment row from its inflated layout into the holder's fields,
 * and clears them on unbind. It runs when a CommentAdapter holder is constructed, through
 * ButterKnife.bind.
 */
package com.synovia.creatorlitepro.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovia.creatorlitepro.R;

public class CommentAdapter$AddCommentHolder_ViewBinding implements Unbinder {
  public CommentAdapter.AddCommentHolder target;

  public CommentAdapter$AddCommentHolder_ViewBinding(CommentAdapter.AddCommentHolder target, View source) {
    this.target = target;

    target.ivReplyAvatar = Utils.findRequiredViewAsType(source, R.id.ivReplyAvatar, "field 'ivReplyAvatar'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
    target.edtReply = Utils.findRequiredViewAsType(source, R.id.edtReply, "field 'edtReply'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.AddCommentHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReplyAvatar = null;
    target.ivSend = null;
    target.edtReply = null;
  }
}
