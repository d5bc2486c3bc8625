/*
 * Built per bound subscriber row with the position at bind time. The item is looked up in
 * adapter.items only when tapped, so the list must not have shifted since binding.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a subscriber row: hands the row's channel id to the adapter's listener.
 */
public class ItemClickListener implements View.OnClickListener {
    public final SubscriptionAdapter adapter;
    public final int position;

    public ItemClickListener(SubscriptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openChannel(adapter.items.get(position).getChannelId());
    }
}
