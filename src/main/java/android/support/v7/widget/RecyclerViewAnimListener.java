package android.support.v7.widget;

/**
 * Forwards each ViewInfoStore outcome to the RecyclerView.
 */
public class RecyclerViewAnimListener implements ViewInfoStore.ProcessCallback {
    public final RecyclerView recyclerView;

    public RecyclerViewAnimListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void unused(RecyclerView.ViewHolder itemHolder) {
        this.recyclerView.mLayout.removeAndRecycleView(itemHolder.itemView, this.recyclerView.mRecycler);
    }

    @Override
    public void processDisappeared(RecyclerView.ViewHolder itemHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // The holder is unscrapped before its disappearance is animated.
        this.recyclerView.mRecycler.unscrapView(itemHolder);
        this.recyclerView.animateDisappearance(itemHolder, preInfo, postInfo);
    }

    @Override
    public void processAppeared(RecyclerView.ViewHolder itemHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        this.recyclerView.animateAppearance(itemHolder, preInfo, postInfo);
    }

    @Override
    public void processPersistent(RecyclerView.ViewHolder itemHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // The holder is made non-recyclable before either animator call.
        itemHolder.setIsRecyclable(false);
        // When the data set changed after layout, the holder is passed as both old and new holder.
        // The animation runner is posted only when the chosen call returns true.
        if (this.recyclerView.mDataSetHasChangedAfterLayout ? this.recyclerView.mItemAnimator.animateChange(itemHolder, itemHolder, preInfo, postInfo) : this.recyclerView.mItemAnimator.animatePersistence(itemHolder, preInfo, postInfo)) {
            this.recyclerView.postAnimationRunner();
        }
    }
}
