/*
 * Shows the comment list for one video, or an explanation in its place when the video is private.
 * The token and video arrive in the arguments bundle that newInstance writes and onCreateView
 * reads. onCreateView then builds the RecyclerView with its adapter, animator and scroll listener.
 * onViewCreated resets the paging state and, for a video that is not private, starts the first
 * request through PlayListRepository.loadComments with commentsCallback. onCommentsLoaded either
 * replaces the whole list or appends to it, depending on the loadingMore flag.
 */
package com.synovia.creatorlitepro.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddCommentCallback;
import unnamed.AppUtils;
import unnamed.ChannelFragment;
import unnamed.CommentInfo;
import unnamed.CommentItemAnimator;
import unnamed.CommentItemListener;
import unnamed.CommentScrollListener;
import unnamed.CommentsLoadCallback;
import unnamed.PendingVideoItem;
import unnamed.PlayListRepository;
import unnamed.ReplyCallback;
import unnamed.RequestCallback;
import unnamed.SpacingItemDecoration;

public class VideoCommentFragment extends ChannelFragment {
    public RecyclerView commentList;
    public CommentAdapter commentAdapter;
    public List<CommentInfo> comments;
    public String token;
    public PendingVideoItem video;
    public boolean loaded;
    /**
     * Page position sent with each request. It is set to an empty string before the first fetch,
     * and fetchComments does nothing when it is null.
     */
    public String pageToken;
    public TextView privateExplainView;
    /**
     * Tells onCommentsLoaded whether a result replaces the list (false) or is appended to it
     * (true).
     */
    public boolean loadingMore;
    @BindView(R.id.pbLoadMore)
    public ProgressBar pbLoadMore;
    public CommentAdapter.CommentListener itemListener = new CommentItemListener(this);
    public RequestCallback<CommentInfo> addCallback = new AddCommentCallback(this);
    public RequestCallback<CommentInfo> replyCallback = new ReplyCallback(this);

    public View rootView;
    public RequestCallback<List<CommentInfo>> commentsCallback = new CommentsLoadCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before bindViews, because setupRecyclerView finds its views
        // through this field rather than through a parameter.
        rootView = inflater.inflate(R.layout.fragment_video_comment, container, false);
        token = getArguments().getString("token");
        video = (PendingVideoItem) getArguments().getSerializable("video");
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingMore = false;
        pageToken = "";
        // The privacy status must be non-null here. The match ignores case, so "private" and
        // "Private" both hide the list, and no request is made.
        if (video.getPrivacyStatus().equalsIgnoreCase("private")) {
            privateExplainView.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
        } else {
            privateExplainView.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
            loaded = true;
            fetchComments(pageToken);
        }
    }

    /**
     * Example: after the first page, with loadingMore false, the adapter takes this list as its
     * whole content. A later result with loadingMore true goes to addComments and is added after
     * what is already shown.
     */
    public final void onCommentsLoaded(List<CommentInfo> comments) {
        if (!loadingMore) {
            this.comments = comments;
            commentAdapter.setComments(this.comments);
        } else {
            commentAdapter.addComments(comments);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void bindViews(View rootView) {
        setupRecyclerView();
        privateExplainView = (TextView) rootView.findViewById(R.id.tvPrivateExplain);
    }

    public final void fetchComments(String pageToken) {
        // Null is treated as having no further page, so the call does nothing. The first call
        // passes the empty string set in onViewCreated.
        if (pageToken == null) {
            return;
        }
        // Without a network only a short toast is shown. No request is made and the paging state
        // is left unchanged.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        PlayListRepository.loadComments(token, video.getVideoId(), pageToken, commentsCallback);
    }

    public final void setupRecyclerView() {
        commentList = (RecyclerView) rootView.findViewById(R.id.rcvComment);
        pbLoadMore = (ProgressBar) rootView.findViewById(R.id.pbLoadMore);
        // The adapter starts with this empty list. onCommentsLoaded later swaps in a new list
        // through setComments.
        comments = new ArrayList<CommentInfo>();
        commentAdapter = new CommentAdapter(comments, getActivity());
        commentAdapter.setListener(itemListener);
        commentList.setItemAnimator(new CommentItemAnimator());
        commentList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0));
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(rootView.getContext());
        commentList.setLayoutManager(commentLayoutManager);
        commentList.setAdapter(commentAdapter);
        commentList.addOnScrollListener(new CommentScrollListener(this, commentLayoutManager));
    }

    /**
     * Fragments built this way carry both arguments. onCreateView reads them through getArguments,
     * so a fragment created another way has no bundle to read.
     */
    public static VideoCommentFragment newInstance(String token, PendingVideoItem video) {
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putSerializable("video", video);
        fragment.setArguments(args);
        return fragment;
    }
}
