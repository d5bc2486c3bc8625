/*
 * Binds the avatar, comment text, info line and reply container of a comment row to the holder's
 * fields, and nulls them on unbind. ViewCommentHolder.bind relies on these fields being set, and
 * clears and refills lnrReply each time.
 */
package com.synovia.creatorlitepro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovia.creatorlitepro.R;

public class CommentAdapter$ViewCommentHolder_ViewBinding implements Unbinder {
  public CommentAdapter.ViewCommentHolder target;

  /**
   * If any of the four ids is missing from the row layout, construction throws and names the
   * field.
   */
  public CommentAdapter$ViewCommentHolder_ViewBinding(CommentAdapter.ViewCommentHolder target, View source) {
    this.target = target;

    target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.ivCommentAvatar, "field 'ivCommentAvatar'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.lnrReply = Utils.findRequiredViewAsType(source, R.id.lnrReply, "field 'lnrReply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentAvatar = null;
    target.tvComment = null;
    target.tvInfo = null;
    target.lnrReply = null;
  }
}
