/*
 * Reacts to EndlessScrollListener's load-more signal by showing the fragment's inline progress
 * bar, setting its loading flag and requesting the page named by its pageToken.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Loads the next page of subscribers, with the inline progress bar, while a page token exists.
 */
public class SubscriptionsScrollListener extends EndlessScrollListener {
    public final SubscriptionsFragment fragment;

    public SubscriptionsScrollListener(SubscriptionsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (fragment.pageToken != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            // Set before the request so that SubscriptionsCallback.onStart skips showLoading.
            fragment.loading = true;
            fragment.loadSubscriptions(fragment.pageToken);
        }
    }
}
