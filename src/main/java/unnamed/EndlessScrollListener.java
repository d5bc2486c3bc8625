/*
 * Paging trigger for a RecyclerView laid out by a LinearLayoutManager. Subclasses fetch and append
 * the next page in onLoadMore. The loading flag together with previousTotal lets only one request
 * fire per batch of new rows.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore(page, totalItemsCount) once the list is scrolled down to within visibleThreshold
 * rows of its end, then waits until the item count grows before calling it again. A shrinking count
 * (a swapped adapter or a removed row) starts the count over.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    /**
     * Starts true with previousTotal at 0. The first downward scroll therefore adopts the current
     * count as its baseline before the threshold test runs.
     */
    public boolean loading = true;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward and zero-distance scrolls never trigger a load.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        // Example: previousTotal is 40 and the adapter now reports 10. The baseline becomes 10 and
        // loading is cleared, so a near-end scroll can ask again.
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
            loading = false;
        }
        // When new rows arrive, the pending load counts as done and the new count becomes the
        // baseline. If a load adds no rows, loading stays true and onLoadMore does not fire again
        // until the count changes.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 20 items, threshold 5 and last visible position 15, the test 15 + 5 >= 20
        // holds and page 1 is requested.
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    /**
     * page counts requests starting at 1; totalItemsCount is the item count at the moment of the
     * trigger.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
