/*
 * Tracks one removal request from PlayListDetailActivity. Progress is shown while it runs; on
 * success the matching row leaves the activity's list and the playlist is marked changed.
 */
package unnamed;

import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

/**
 * The result of removing an item from the playlist; the result is the removed playlist item id.
 */
public class ItemRemoveCallback implements RequestCallback<String> {
    public final PlayListDetailActivity activity;

    public ItemRemoveCallback(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress(activity.getString(R.string.loading), false);
    }

    @Override
    public void onError(Exception e) {
        activity.hideProgress();
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String itemId, PageInfo info) {
        activity.hideProgress();
        // The row is found by getItemId, the playlist entry id, because that is what the request
        // reports back.
        for (VideoItem item : activity.playlistItems) {
            if (itemId.equals(item.getItemId())) {
                // Removing inside the for-each is allowed only because the loop breaks immediately
                // after; iterating on would throw ConcurrentModificationException.
                activity.playlistItems.remove(item);
                // Every row is rebound because the removed row's adapter position is not tracked
                // here.
                activity.adapter.notifyDataSetChanged();
                // Set only when a row was actually removed; an id with no match changes nothing.
                activity.playlistChanged = true;
                break;
            }
        }
    }
}
