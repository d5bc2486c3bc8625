/*
 * A RecyclerView adapter that shows SubscriberInfo rows, each with a title, a channel id and a
 * thumbnail loaded through Picasso. Callers replace the rows with setItems or append to them with
 * addItems, and both methods notify the RecyclerView so it redraws. Each bind attaches a new click
 * listener that carries this adapter and the bound position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.synovia.creatorlitepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists SubscriberInfo rows. A row tap goes to an ItemClickListener built with this adapter and the
 * row position.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    public ItemListener listener;
    /**
     * Starts empty rather than null. The field is public, so setItems and addItems still handle
     * null in case it gets reassigned.
     */
    public List<SubscriberInfo> items = new ArrayList<>();

    public SubscriptionAdapter(ItemListener listener){
        this.listener = listener;
    }


    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcriprion_info_layout, parent, false);
        return new SubscriptionViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        SubscriberInfo item = items.get(position);
        holder.bind(item, position);
        // A new listener is set on every bind, so it carries the position from the latest bind of
        // this row.
        holder.itemView
                .setOnClickListener(new ItemClickListener(this, position));
    }


    /**
     * Null or empty input empties the list, notifies the removal of the old rows, and returns early.
     * Other input replaces the contents. Elements are copied into this adapter's own list, so
     * later changes to the caller's list do not show here.
     */
    public void setItems(ArrayList<SubscriberInfo> items){
       if(items == null || items.isEmpty()) {
           if(this.items != null) {
               int count = this.items.size();
               this.items.clear();
               notifyItemRangeRemoved(0, count);
               return;
           }
       }
       if (this.items == null) {
           this.items = new ArrayList<>(items);
       } else {
           this.items.clear();
           this.items.addAll(items);
       }
       notifyDataSetChanged();
    }

    /**
     * Appends the rows in order, keeping duplicates, and ignores null. It calls
     * notifyDataSetChanged instead of a range insert, so every row rebinds, and an empty list
     * still triggers that notify.
     */
    public void addItems(ArrayList<SubscriberInfo> items) {
        if (items == null) return;

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        for (int i =0; i <items.size(); i++){
            this.items.add(items.get(i));
        }

        notifyDataSetChanged();
    }

    /**
     * Looks up the three child views once, when the holder is created, so bind only sets their
     * content.
     */
    class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, channelIdView;
        public ImageView thumbnail;
        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            thumbnail = (ImageView) itemView.findViewById(R.id.channel_thumbnail);
            titleView = (TextView) itemView.findViewById(R.id.channelTitle);
            channelIdView = (TextView) itemView.findViewById(R.id.channel_id);

        }

        public void bind(SubscriberInfo item, int position) {
            titleView.setText(item.getTitle());
            channelIdView.setText(item.getChannelId());

            RequestCreator request = Picasso.with(itemView.getContext())
                    .load(item.getThumbnailUrl());
            // The error image is used as the placeholder shown while the thumbnail loads.
            request.placeholder(R.drawable.error_image);
            request.into(thumbnail);
        }
    }

}
