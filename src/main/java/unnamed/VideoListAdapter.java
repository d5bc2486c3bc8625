/*
 * Binds a growing list of PendingVideoItem rows to a RecyclerView. Rows are appended with addVideo
 * and removed by index with removeItem, and each sends the matching change notice so only that row
 * animates. The holder sends row taps to ItemListener.openVideoDetail. It sends the popup's remove
 * entry to PlaylistSelectionListener.showDeleteConfirm with the row's index and video id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synovia.creatorlitepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the video list, filled one search result at a time. A tap opens the video; the options
 * button offers a delete, which the selection listener confirms.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public Context context;
    public ItemListener itemListener;
    public PlaylistSelectionListener selectionListener;
    /**
     * Backing list in display order, indexed directly by adapter position. Changes must go through
     * addVideo or removeItem, or the RecyclerView falls out of step with it.
     */
    public List<PendingVideoItem> videos = new ArrayList<>();

    public VideoListAdapter(Context context, ItemListener itemListener, PlaylistSelectionListener selectionListener) {
        this.context = context;
        this.itemListener = itemListener;
        this.selectionListener = selectionListener;
    }

    public void addVideo(PendingVideoItem video) {
        videos.add(video);
        // The new item is last, so its position is size minus one: with 3 rows the add makes 4 and
        // notifies position 3.
        notifyItemInserted(videos.size() - 1);
    }

    public void removeItem(int position) {
        // Removing before notifying lets the RecyclerView read the new count. A position out of
        // range makes List.remove throw IndexOutOfBoundsException.
        videos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist_video_info, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        PendingVideoItem video = videos.get(position);
        // Picasso loads asynchronously into the recycled ImageView and shows the error image until
        // then. A later bind of the same holder replaces the pending load.
        Picasso.with(context).load(video.getThumbnailUrl()).placeholder(R.drawable.error_image).into(holder.thumbnail);
        holder.videoName.setText(video.getTitle());
        holder.lastUpdate.setText(video.getPublishedAt());
        // Counts are BigInteger and go through AppUtils.shortenNumber for a compact label.
        holder.viewCount.setText(AppUtils.shortenNumber(video.getViewCount()));
        holder.commentCount.setText(AppUtils.shortenNumber(video.getCommentCount()));
        holder.likeCount.setText(AppUtils.shortenNumber(video.getLikeCount()));
        holder.privacyLabel.setText(video.getPrivacy());
    }

    /**
     * Not static, so each holder reaches the adapter's context, listeners and videos.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;
        public TextView videoName, lastUpdate, viewCount, commentCount, likeCount, privacyLabel;
        public ImageView optionsButton;
        /**
         * Kept on the holder so the remove click can dismiss the popup that the options click
         * opened.
         */
        public PopupWindow popupWindow;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivThumb);
            videoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            lastUpdate = (TextView) itemView.findViewById(R.id.tvLastUpdate);
            viewCount = (TextView) itemView.findViewById(R.id.tvView);
            commentCount = (TextView) itemView.findViewById(R.id.tvComment);
            likeCount = (TextView) itemView.findViewById(R.id.tvLike);
            privacyLabel = (TextView) itemView.findViewById(R.id.tvPrivacy);
            optionsButton = (ImageView) itemView.findViewById(R.id.ivOptions);
            // Own videos only: the author line is not shown.
            itemView.findViewById(R.id.tvAuthor).setVisibility(View.GONE);
            // One listener serves both the row and the options button; onClick tells them apart by
            // the clicked view.
            itemView.setOnClickListener(this);
            optionsButton.setOnClickListener(this);
        }

        /**
         * Row tap, options button, and the popup's remove item.
         */
        @Override
        public void onClick(View v) {
            // Read at click time, so the index reflects rows removed after this holder was bound.
            int position = getAdapterPosition();
            if (v == optionsButton) {
                View popupView = LayoutInflater.from(context).inflate(R.layout.option_popup_video, null);
                // The popup's remove entry reuses this listener, so its click returns through
                // onClick and is matched by id.
                popupView.findViewById(R.id.remove).setOnClickListener(this);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                // The background drawable goes with setOutsideTouchable so that a touch outside
                // the popup dismisses it on older platform versions too.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(v);
            } else if (v.getId() == R.id.remove) {
                popupWindow.dismiss();
                // The popup closes first, then the row's current index and video id go to the
                // selection listener; nothing is deleted here.
                selectionListener.showDeleteConfirm(position, videos.get(position).getVideoId());
            } else {
                // Any other view is the row itself, which opens the tapped item's detail.
                itemListener.openVideoDetail(videos.get(position));
            }
        }
    }
}
