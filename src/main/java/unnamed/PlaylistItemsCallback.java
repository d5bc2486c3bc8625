/*
 * Drives the loading state of PlayListDetailActivity for one page request by writing the
 * activity's public fields. initialLoad picks the full-screen progress for the first request and
 * the bottom load-more bar for later ones. finish resets both views and both flags, after success
 * and error alike.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.playlist.PlayListDetailActivity;

import java.util.List;

/**
 * One page of playlist items. The items arrive one by one through onItem; onSuccess only brings
 * the next page token (null after the last page). onStart runs before the adapter exists.
 */
public class PlaylistItemsCallback implements VideoItemListener<PendingVideoItem> {
    public final PlayListDetailActivity activity;

    public PlaylistItemsCallback(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loading = true;
        if (activity.initialLoad) {
            activity.showProgress(activity.getString(R.string.loading), false);
        } else {
            activity.loadMoreBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItem(PendingVideoItem item) {
        // Rows are appended as they arrive, so the list grows before onSuccess runs.
        activity.adapter.addVideo(item);
    }

    @Override
    public void onSuccess(List<PendingVideoItem> items, PageInfo info) {
        activity.nextPageToken = info.getPageToken();
        finish();
    }

    @Override
    public void onError(Exception e) {
        // Errors on later pages are silent. The bar is hidden, and nextPageToken stays unchanged,
        // so the same page can be asked for again.
        if (activity.initialLoad) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    public void finish() {
        activity.loading = false;
        activity.initialLoad = false;
        activity.hideProgress();
        activity.loadMoreBar.setVisibility(View.GONE);
    }
}
