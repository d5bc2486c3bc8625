package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Forwards each ViewInfoTracker outcome to the RecyclerView.
 */
public class RecyclerViewAnimListener implements ViewInfoTracker.ProcessCallback {
    public final RecyclerView recyclerView;

    public RecyclerViewAnimListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void unused(RecyclerView.ViewHolder itemHolder) {
        this.recyclerView.w.a(itemHolder.b, this.recyclerView.l);
    }

    @Override
    public void processDisappeared(RecyclerView.ViewHolder itemHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // l.e runs before b for the same holder.
        this.recyclerView.l.e(itemHolder);
        this.recyclerView.b(itemHolder, preInfo, postInfo);
    }

    @Override
    public void processAppeared(RecyclerView.ViewHolder itemHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        this.recyclerView.a(itemHolder, preInfo, postInfo);
    }

    @Override
    public void processPersistent(RecyclerView.ViewHolder itemHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // a(false) is called on the holder before either W call.
        itemHolder.a(false);
        // When N is set, the holder is passed as both first and second argument. B runs only when
        // the chosen call returns true.
        if (this.recyclerView.N ? this.recyclerView.W.a(itemHolder, itemHolder, preInfo, postInfo) : this.recyclerView.W.c(itemHolder, preInfo, postInfo)) {
            this.recyclerView.B();
        }
    }
}
