package android.ebankit.com.uicomponents.superRecyclerView;

/**
 * Told by SuperRecyclerView when the list is scrolled close to its end and more items can be
 * loaded.
 */
public interface OnMoreListener {

    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
