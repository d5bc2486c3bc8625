/*
 * Binds the playlists fragment's item list to RecyclerView rows and sends row clicks back to the
 * fragment. The adapter keeps no copy: it reads fragment.items on every count, bind and click.
 * Whoever changes that list must therefore call notifyDataSetChanged. A tap on the row opens the
 * playlist, and a tap on its delete button goes to the fragment's deleteListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synovia.creatorlitepro.R;

/**
 * Rows of the playlists tab. A tap opens the playlist; the delete button asks for confirmation.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    public final PlaylistsFragment fragment;

    public PlaylistAdapter(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return fragment.items.size();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        PlaylistInfo info = fragment.items.get(position);
        holder.title.setText(info.getTitle());
        // The number shown is getLikeCount, which PlaylistInfoImpl fills with the playlist's item
        // count.
        holder.count.setText(holder.itemView.getContext().getString(R.string.playlist_video_count, info.getLikeCount()));
        holder.privacy.setText(info.getPrivacyStatus());
        // When the API gave no thumbnail the URL is null, and Picasso then shows only the
        // placeholder.
        Picasso.with(holder.itemView.getContext()).load(info.getThumbnailUrl()).placeholder(R.drawable.error_image).into(holder.thumbnail);
    }

    class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;
        public TextView title, count, privacy, delete;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.playlist_thumbnail);
            title = itemView.findViewById(R.id.playlist_title);
            count = itemView.findViewById(R.id.playlist_count);
            privacy = itemView.findViewById(R.id.playlist_privacy);
            delete = itemView.findViewById(R.id.playlist_delete);
            itemView.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so rows that moved after an earlier delete still
            // map to the right item.
            PlaylistInfo info = fragment.items.get(getAdapterPosition());
            if (v == delete) {
                // Both the position and the id go to deleteListener, which asks for confirmation
                // before anything is deleted.
                fragment.deleteListener.showDeleteConfirm(getAdapterPosition(), info.getId());
            } else {
                fragment.openPlaylist(info);
            }
        }
    }
}
