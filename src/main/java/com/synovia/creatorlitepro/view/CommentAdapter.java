/*
 * Feeds a RecyclerView with one input row for writing a new comment, followed by one row per
 * comment. Each comment row lists its replies and a box for answering it. comments and replyDrafts
 * are parallel lists kept equal in length by the constructor, addComments and setComments, so a
 * comment's unsent reply text survives its row being recycled. Holders read the adapter's lists
 * and activity directly, and adapter position p maps to comment p - 1.
 */
package com.synovia.creatorlitepro.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.synovia.creatorlitepro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddCommentClickListener;
import unnamed.AddCommentTextWatcher;
import unnamed.CommentInfo;
import unnamed.ReplyClickListener;
import unnamed.ReplyTextWatcher;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    /**
     * Index i of replyDrafts holds the unsent reply typed under comments.get(i), so any change to
     * comments must add or remove a draft at the same index.
     */
    public List<CommentInfo> comments;
    public List<String> replyDrafts;
    /**
     * Names the comment targeted by the next addReply, where -1 and the empty id mean none. The
     * position is only a hint and is checked against the id.
     */
    public int selectedPosition = -1;
    public String selectedId = "";
    public Activity activity;
    public final String accountThumbUrl;
    /**
     * Callbacks for sending a new top-level comment, or a reply to the comment with the given id.
     * listener stays null until setListener is called.
     */
    public interface CommentListener {
        void onAddComment(String text);
        void onSendReply(String reply, String commentId);
    }
    public CommentListener listener;
    public String addCommentText = "";
    public CommentAdapter(List<CommentInfo> comments, Activity activity) {
        this.comments = comments;
        this.activity = activity;
        replyDrafts = new ArrayList<>(comments.size());
        for (int i=0;i<comments.size();i++)
            replyDrafts.add("");
        // Read once here. An account with no stored thumbnail gives the empty string, which both
        // input rows use for their avatar.
        accountThumbUrl = this.activity.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("pref_account_thumb_url", "");
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new AddCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_comment, parent, false));
        else
            return new ViewCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // Row 0 is the add-comment input, so comment rows are shifted by one.
        holder.bind(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add-comment row at position 0 and type 1 is every comment row, matching
        // the two layouts inflated in onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The extra item is the add-comment row, so an empty list still shows one row.
        return comments.size() + 1;
    }

    /**
     * Only clears the stored text. The comment argument is not read and no redraw is requested, so
     * a row already on screen keeps its text until it is rebound.
     */
    public void resetAddCommentText(CommentInfo comment) {
        addCommentText = "";
    }

    public void addComments(List<CommentInfo> list) {
        comments.addAll(list);
        for (int i=0;i<list.size();i++)
            replyDrafts.add("");
        notifyDataSetChanged();
    }

    /**
     * Fills reply with the draft typed for the selected comment, appends it, adds one to the reply
     * count and clears that draft. If the remembered position no longer holds the selected id, for
     * example after setComments replaced the list, every comment whose id matches ignoring case is
     * handled instead.
     */
    public void addReply(CommentInfo reply) {
        if (selectedPosition != -1 && comments.get(selectedPosition).getId().equalsIgnoreCase(selectedId)) {
            reply.setText(replyDrafts.get(selectedPosition));
            replyDrafts.set(selectedPosition, "");
            comments.get(selectedPosition).addReply(reply);
            comments.get(selectedPosition).setReplyCount(comments.get(selectedPosition).getReplyCount() + 1L);
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getId().equalsIgnoreCase(selectedId)) {
                    reply.setText(replyDrafts.get(i));
                    replyDrafts.set(i, "");
                    comments.get(i).addReply(reply);
                    comments.get(i).setReplyCount(comments.get(i).getReplyCount() + 1L);
                    notifyDataSetChanged();
                }
            }
        }
        // Selection is cleared even when no comment matched, so each selection serves a single
        // reply.
        selectedPosition = -1;
        selectedId = "";
    }

    /**
     * Stores the given list itself and restarts every draft as empty.
     */
    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
        replyDrafts = new ArrayList<>(comments.size());
        for (int i=0;i<comments.size();i++)
            replyDrafts.add("");
        notifyDataSetChanged();
    }

    public static String getAccountThumbUrl(CommentAdapter commentAdapter) {
        return commentAdapter.accountThumbUrl;
    }

    abstract class CommentHolder extends RecyclerView.ViewHolder {

        public CommentHolder(View itemView) {
            super(itemView);
            // Binding in the base constructor fills the subclass's @BindView fields before the
            // subclass constructor body runs, and AddCommentHolder depends on that order.
            ButterKnife.bind(this, itemView);
        }

        public abstract void bind(int position);

        public CommentAdapter getAdapter() {
            return CommentAdapter.this;
        }
    }

    public class ViewCommentHolder extends CommentHolder {
        @BindView(R.id.ivCommentAvatar) public ImageView ivCommentAvatar;
        @BindView(R.id.tvComment) public TextView tvComment;
        @BindView(R.id.tvInfo) public TextView tvInfo;
        @BindView(R.id.lnrReply) public LinearLayout lnrReply;

        public ViewCommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            RequestCreator request = Picasso.with(activity).load(comments.get(position).getAvatarUrl());
            request.placeholder(R.drawable.ic_people_black_24dp);
            request.into(ivCommentAvatar);
            tvComment.setText(Html.fromHtml(comments.get(position).getText()));
            tvInfo.setText(comments.get(position).getAuthorName() + " \u00b7 " + comments.get(position).getPublishedAt());
            // Rows are recycled, so earlier replies and inputs are removed before this row's are
            // added.
            lnrReply.removeAllViews();
            if (comments.get(position).getReplyCount() > 0L)
                addReplies(position);
            addReplyInput(position);
        }

        public final void addReplyInput(int position) {
            // Each bind inflates a fresh input, so the watcher and click listener below attach to
            // a new EditText and never pile up.
            final View item = LayoutInflater.from(activity).inflate(R.layout.item_replyable, lnrReply, false);
            ImageView ivResponseAvatar = (ImageView) item.findViewById(R.id.ivReplyAvatar);
            EditText edtReply = (EditText) item.findViewById(R.id.edtReply);
            edtReply.setText(replyDrafts.get(position));
            ImageView ivSendReply = (ImageView) item.findViewById(R.id.ivSendReply);
            // The send icon starts hidden when this comment has no draft.
            ivSendReply.setVisibility(replyDrafts.get(position).isEmpty() ? View.GONE : View.VISIBLE);
            edtReply.addTextChangedListener(new ReplyTextWatcher(this, ivSendReply, position));
            ivSendReply.setOnClickListener(new ReplyClickListener(this, position));
            Picasso.with(activity).load(getAccountThumbUrl(CommentAdapter.this)).into(ivResponseAvatar);
            lnrReply.addView(item);
        }

        public final void addReplies(int position) {
            // Walks the replies from last to first, so the last reply in the list is shown on top,
            // just under the comment.
            for (int i = comments.get(position).getReplies().size() - 1; i >= 0; i--) {
                final CommentInfo comment = comments.get(position).getReplies().get(i);
                final View item = LayoutInflater.from(activity).inflate(R.layout.item_reply_comment, lnrReply, false);
                ImageView ivResponseAvatar = (ImageView) item.findViewById(R.id.ivReplyAvatar);
                TextView commentResponse = (TextView) item.findViewById(R.id.tvReplyComment);
                TextView tvResponseInfo = (TextView) item.findViewById(R.id.tvReplyInfo);
                Picasso.with(activity).load(comment.getAvatarUrl()).into(ivResponseAvatar);
                commentResponse.setText(Html.fromHtml(comment.getText()));
                tvResponseInfo.setText(comment.getAuthorName() + " \u00b7 " + comment.getPublishedAt());
                lnrReply.addView(item);
            }
        }
    }

    public class AddCommentHolder extends CommentHolder {
        @BindView(R.id.ivReplyAvatar) public ImageView ivReplyAvatar;
        @BindView(R.id.ivSend) public ImageView ivSend;
        @BindView(R.id.edtReply) public EditText edtReply;

        public AddCommentHolder(View itemView) {
            super(itemView);
            // Added once here, so rebinding the row does not stack watchers.
            edtReply.addTextChangedListener(new AddCommentTextWatcher(this));
        }

        @Override
        public void bind(int position) {
            // setText also fires the watcher added in the constructor.
            edtReply.setText(addCommentText);
            ivSend.setVisibility(addCommentText.isEmpty() ? View.GONE : View.VISIBLE);
            // setOnClickListener replaces the previous listener, so rebinding leaves only one.
            ivSend.setOnClickListener(new AddCommentClickListener(this));
            Picasso.with(activity).load(getAccountThumbUrl(CommentAdapter.this)).into(ivReplyAvatar);
        }
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }
}
