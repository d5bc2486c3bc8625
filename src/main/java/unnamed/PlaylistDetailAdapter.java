/*
 * Shows a playlist as a single RecyclerView list. Row 0 is a header with the playlist's thumbnail,
 * title, description and privacy, and each later row shows one entry from videos. Each holder
 * binds itself through ItemViewHolder.bind and reads the adapter's shared fields, so
 * onBindViewHolder never checks the holder type. Taps on header fields, privacy choices and option
 * rows go to small listener classes that receive this adapter, while both popups are built here.
 * context is captured only in onCreateViewHolder and thumbView only in the header holder's
 * constructor, so bind, the popups and setThumbHeight depend on those having run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.view.TintDrawableTextView;

import java.util.List;

public class PlaylistDetailAdapter extends RecyclerView.Adapter<PlaylistDetailAdapter.ItemViewHolder> {
    /**
     * Receives edits to the playlist itself. The field holding it stays null until
     * setPlaylistListener is called.
     */
    public interface OnPlaylistActionListener {
        void onDescriptionEdited(String description);

        void onNameEdited(String name);

        void onPrivacySelected(String privacy);
    }

    /**
     * Lets onBindViewHolder call bind on either row type without casting.
     */
    abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    class PlaylistHeaderViewHolder extends ItemViewHolder {
        public TextView description;
        public TextView editDescription;
        public TextView editPlaylistName;
        public TextView playlistName;
        public TintDrawableTextView privacyView;

        public PlaylistHeaderViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(false);
            // The thumbnail is stored on the adapter, not on the holder, so setThumbHeight can
            // resize it. Creating another header holder replaces the stored view.
            PlaylistDetailAdapter.this.thumbView = itemView.findViewById(R.id.ivThumb);
            this.playlistName = itemView.findViewById(R.id.tvPlaylistName);
            this.editPlaylistName = itemView.findViewById(R.id.tvEditPlaylistName);
            this.editPlaylistName.setOnClickListener(new EditPlaylistNameClickListener(this, PlaylistDetailAdapter.this));
            this.editDescription = itemView.findViewById(R.id.tvEditDescription);
            this.editDescription.setOnClickListener(new EditDescriptionClickListener(this, PlaylistDetailAdapter.this));
            this.description = itemView.findViewById(R.id.tvDescription);
            this.privacyView = itemView.findViewById(R.id.tvPrivacy);
            this.privacyView.setOnClickListener(new PrivacyClickListener(this, PlaylistDetailAdapter.this));
        }

        @Override
        public void bind(int position) {
            // The header reads only the adapter's playlist and ignores position.
            Picasso.with(PlaylistDetailAdapter.this.context).load(PlaylistDetailAdapter.this.playlist.getThumbnailUrl()).into(PlaylistDetailAdapter.this.thumbView);
            this.playlistName.setText(PlaylistDetailAdapter.this.playlist.getTitle());
            this.description.setText(PlaylistDetailAdapter.this.playlist.getDescription());
            String privacyStatus = PlaylistDetailAdapter.this.playlist.getPrivacyStatus();
            int privacyIndex;
            // A String switch throws NullPointerException on a null status, so the playlist must
            // always carry one.
            switch(privacyStatus) {
                case "public": {
                    privacyIndex = 1;
                    break;
                }
                case "private": {
                    privacyIndex = 0;
                    break;
                }
                case "unlisted": {
                    privacyIndex = 2;
                    break;
                }
                case "scheduled": {
                    privacyIndex = 3;
                    break;
                }
                default: {
                    privacyIndex = -1;
                    break;
                }
            }

            // "scheduled" (3) and unknown values (-1) match no case here, so the view keeps
            // whatever text and icon it already had.
            switch(privacyIndex) {
                case 0: {
                    this.privacyView.setText(PlaylistDetailAdapter.this.context.getString(R.string.privacy_private));
                    this.privacyView.setCompoundDrawablesWithIntrinsicBounds(PlaylistDetailAdapter.this.context.getResources().getDrawable(R.drawable.ic_lock), null, null, null);
                    break;
                }
                case 1: {
                    this.privacyView.setText(PlaylistDetailAdapter.this.context.getString(R.string.privacy_public));
                    this.privacyView.setCompoundDrawablesWithIntrinsicBounds(PlaylistDetailAdapter.this.context.getResources().getDrawable(R.drawable.ic_public), null, null, null);
                    break;
                }
                case 2: {
                    this.privacyView.setText(PlaylistDetailAdapter.this.context.getString(R.string.privacy_unlisted));
                    this.privacyView.setCompoundDrawablesWithIntrinsicBounds(PlaylistDetailAdapter.this.context.getResources().getDrawable(R.drawable.ic_unlisted), null, null, null);
                    break;
                }
            }
        }
    }

    /**
     * Row layout for one video; bind fills it from videos and toggles which fields show.
     */
    class VideoViewHolder extends ItemViewHolder {
        public TextView author;
        public TextView commentCount;
        public TextView lastUpdate;
        public TextView likeCount;
        public ImageView optionsButton;
        public TextView privacyLabel;
        public LinearLayout statistics;
        public ImageView thumbnail;
        public TextView videoName;
        public TextView viewCount;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.ivThumb);
            this.videoName = itemView.findViewById(R.id.tvVideoName);
            this.author = itemView.findViewById(R.id.tvAuthor);
            this.lastUpdate = itemView.findViewById(R.id.tvLastUpdate);
            this.viewCount = itemView.findViewById(R.id.tvView);
            this.commentCount = itemView.findViewById(R.id.tvComment);
            this.likeCount = itemView.findViewById(R.id.tvLike);
            this.privacyLabel = itemView.findViewById(R.id.tvPrivacy);
            this.optionsButton = itemView.findViewById(R.id.ivOptions);
            this.statistics = itemView.findViewById(R.id.lnrStatistics);
        }

        @Override
        public void bind(int position) {
            // Position 0 is the header, so for example row 3 reads videos.get(2).
            VideoItem video = PlaylistDetailAdapter.this.videos.get(position - 1);
            Picasso.with(PlaylistDetailAdapter.this.context).load(video.getThumbnailUrl()).into(this.thumbnail);
            // A deleted video shows only a placeholder title. Author, date, statistics and privacy
            // are hidden, and the options button is rebound to this position before returning.
            if(video.isDeleted()) {
                this.videoName.setText(PlaylistDetailAdapter.this.context.getString(R.string.deleted_video));
                this.author.setVisibility(View.GONE);
                this.lastUpdate.setVisibility(View.GONE);
                this.statistics.setVisibility(View.GONE);
                this.privacyLabel.setVisibility(View.GONE);
                this.optionsButton.setOnClickListener(new OptionsClickListener(this, position));
                return;
            }

            // 0 is View.VISIBLE and 8 is View.GONE. These must be set again here because a recycled
            // holder may come from a deleted row that hid them.
            this.author.setVisibility(View.VISIBLE);
            this.lastUpdate.setVisibility(View.VISIBLE);
            this.privacyLabel.setVisibility(View.VISIBLE);
            this.videoName.setText(video.getTitle());
            this.author.setText(video.getChannelTitle());
            this.lastUpdate.setText(video.getPublishedAt());
            this.viewCount.setText(AppUtils.shortenNumber(video.getViewCount()));
            this.commentCount.setText(AppUtils.shortenNumber(video.getCommentCount()));
            this.likeCount.setText(AppUtils.shortenNumber(video.getLikeCount()));
            this.privacyLabel.setText(video.getPrivacy());
            // The privacy value is compared with the localized labels, so it must hold one of
            // those strings. When none matches, no drawable is set and the row keeps whatever icon
            // it already had.
            if(video.getPrivacy().equals(PlaylistDetailAdapter.this.context.getString(R.string.privacy_public))) {
                this.privacyLabel.setCompoundDrawablesWithIntrinsicBounds(PlaylistDetailAdapter.this.context.getResources().getDrawable(R.drawable.ic_public_mini), null, null, null);
            }
            else if(video.getPrivacy().equals(PlaylistDetailAdapter.this.context.getString(R.string.privacy_private))) {
                this.privacyLabel.setCompoundDrawablesWithIntrinsicBounds(PlaylistDetailAdapter.this.context.getResources().getDrawable(R.drawable.ic_lock_mini), null, null, null);
            }
            else if(video.getPrivacy().equals(PlaylistDetailAdapter.this.context.getString(R.string.privacy_unlisted))) {
                this.privacyLabel.setCompoundDrawablesWithIntrinsicBounds(PlaylistDetailAdapter.this.context.getResources().getDrawable(R.drawable.ic_unlisted_mini), null, null, null);
            }

            // Statistics are only shown for videos owned by this channel
            if(video.getChannelId().equalsIgnoreCase(PlaylistDetailAdapter.this.channelId)) {
                // For the channel's own videos the author is hidden and the date shown; for videos
                // from other channels it is the other way round.
                this.statistics.setVisibility(View.VISIBLE);
                this.author.setVisibility(View.GONE);
                this.lastUpdate.setVisibility(View.VISIBLE);
            }
            else {
                this.statistics.setVisibility(View.GONE);
                this.author.setVisibility(View.VISIBLE);
                this.lastUpdate.setVisibility(View.GONE);
            }

            // A new listener is made on each bind so it carries the row's current position.
            this.optionsButton.setOnClickListener(new OptionsClickListener(this, position));
        }
    }

    /**
     * Taken from the parent in onCreateViewHolder; bind and both popups use it, so they need at
     * least one holder to have been created first.
     */
    public Context context;
    public VideoOptionsListener optionListener;
    public OnPlaylistActionListener playlistListener;
    public PlaylistInfo playlist;
    public PlaylistSelectionListener selectionListener;
    /**
     * Null until a header holder is created; setThumbHeight dereferences it.
     */
    public ImageView thumbView;
    /**
     * Kept by reference, so addVideo changes the caller's list too.
     */
    public List<VideoItem> videos;
    /**
     * Compared case-insensitively with each video's channel id to decide whether statistics are
     * shown.
     */
    public String channelId;

    public PlaylistDetailAdapter(List<VideoItem> videos, PlaylistInfo playlist, String channelId) {
        super();
        this.videos = videos;
        this.playlist = playlist;
        this.channelId = channelId;
    }

    /**
     * Static entry points that forward to the instance popups of the adapter they are given.
     */
    public static void openVideoOptions(PlaylistDetailAdapter adapter, View anchorView, int position) {
        adapter.showVideoOptionsPopup(anchorView, position);
    }

    public static void openPrivacyPopup(PlaylistDetailAdapter adapter, TintDrawableTextView view) {
        adapter.showPrivacyPopup(view);
    }

    @Override
    public int getItemCount() {
        // One extra row for the playlist header
        return this.videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the header at position 0 and 1 marks every other row; onCreateViewHolder
        // branches on exactly these two values.
        int viewType = 0;
        if(position != 0) {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(position);
        // Every row, the header included, gets a click listener carrying its bind-time position
        // and holder.
        holder.itemView.setOnClickListener(new VideoItemClickListener(this, position, holder));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        // Overwritten on every holder creation; all of them come from the same parent.
        this.context = parent.getContext();
        if(viewType == 0) {
            holder = new PlaylistHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_playlist_detail, parent, false));
        }
        else {
            holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_video_info, parent, false));
        }

        return holder;
    }

    /**
     * The new video's row is the last one, at position videos.size() after the add. For example,
     * 3 videos becoming 4 passes 4.
     */
    public void addVideo(PendingVideoItem videoItem) {
        this.videos.add(videoItem);
        this.notifyItemInserted(this.videos.size());
    }

    public void setOptionListener(VideoOptionsListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setPlaylistListener(OnPlaylistActionListener playlistListener) {
        this.playlistListener = playlistListener;
    }

    public void setSelectionListener(PlaylistSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Builds a three-choice privacy popup anchored below the tapped privacy view.
     */
    public final void showPrivacyPopup(final TintDrawableTextView view) {
        Log.d("jdoe", "show privacy popup");
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.privacy_popup_layout, null);
        // The popup sizes itself to its content, with no fixed width or height.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout publicLayout = popupView.findViewById(R.id.public_layout);
        LinearLayout unlistedLayout = popupView.findViewById(R.id.unlisted_layout);
        LinearLayout privateLayout = popupView.findViewById(R.id.private_layout);
        // Each choice gets the tapped view and this popup window, so the popup is passed on rather
        // than kept in a field.
        publicLayout.setOnClickListener(new PublicPrivacyListener(this, view, popupWindow));
        unlistedLayout.setOnClickListener(new UnlistedPrivacyListener(this, view, popupWindow));
        privateLayout.setOnClickListener(new PrivatePrivacyListener(this, view, popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // setElevation and the gravity form of showAsDropDown are used from API 21 on; older
        // devices get the three-argument form without elevation or gravity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5f);
            popupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        else {
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Builds the per-video options popup with one row that removes the video from the playlist.
     */
    public final void showVideoOptionsPopup(View anchorView, final int position) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.option_popup_video, null);
        TextView tvRemovePlaylist = popupView.findViewById(R.id.tvDelete);
        // The shared video options layout is reused, and its delete row is relabelled for removing
        // an item from a playlist.
        tvRemovePlaylist.setText(R.string.delete_playlist_item);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout removePlaylist = popupView.findViewById(R.id.remove);
        // position is passed on unchanged, so it is the adapter row, in which the first video is
        // 1.
        removePlaylist.setOnClickListener(new PopupItemClickListener(this, position, popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5f);
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.LEFT);
        }
        else {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }

    public void setThumbHeight(int height) {
        // The cast needs the thumbnail's parent to be a RelativeLayout, and thumbView must already
        // be set by a header holder.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.thumbView.getLayoutParams();
        layoutParams.height = height;
        this.thumbView.setLayoutParams(layoutParams);
    }
}
