/*
 * RecyclerView adapter over a list of TagCount entries that setTags replaces wholesale.
 * RankingCallback builds the counts, and rows are shown in the list's order.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovia.creatorlitepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per ranked tag: its rank, the tag and how many videos carry it.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {
    /**
     * Holds a tag's display spelling and the number of videos carrying it; count starts at zero
     * and the ranking code raises it.
     */
    public static class TagCount {
        public final String tag;
        public int count;

        public TagCount(String tag) {
            this.tag = tag;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        public final TextView rank, tag, count;

        Holder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tvRank);
            tag = itemView.findViewById(R.id.tvTag);
            count = itemView.findViewById(R.id.tvCount);
        }
    }

    public final Context context;
    public List<TagCount> tags = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void setTags(List<TagCount> tags) {
        // The list is kept rather than copied, so later changes the caller makes to it show up on
        // the next bind.
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tag_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TagCount tagCount = tags.get(position);
        // The rank is one-based and follows list position, so the first row shows 1 and equal
        // counts still get distinct ranks.
        holder.rank.setText(String.valueOf(position + 1));
        holder.tag.setText(tagCount.tag);
        holder.count.setText(String.valueOf(tagCount.count));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
