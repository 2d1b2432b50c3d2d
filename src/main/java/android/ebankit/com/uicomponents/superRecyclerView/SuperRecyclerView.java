/*
 * Wraps a RecyclerView in a pull-to-refresh layout and lays two progress spinners over it: a
 * centred one until the first adapter is set, and a bottom one while more items load. Each scroll
 * calls askForMoreIfNearEnd, which asks the OnMoreListener for more and sets isLoadingMore. That
 * flag blocks further requests until hideMoreProgress or setLoadingMore(false) clears it.
 */
package android.ebankit.com.uicomponents.superRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView with pull to refresh and "load more": when the user scrolls to within
 * itemsBeforeMore items of the end, the OnMoreListener is asked for more and a small progress
 * shows at the bottom until hideMoreProgress is called. Pull to refresh is on only once a refresh
 * listener is set.
 */
public class SuperRecyclerView extends FrameLayout {

    /**
     * The default distance from the end, in items, at which more items are asked for.
     */
    public static final int ITEMS_BEFORE_MORE = 10;

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar moreProgress;
    public final ProgressBar progress;
    public OnMoreListener onMoreListener;
    /**
     * Set when a request goes out. While it is true no further request is made, so a burst of
     * scroll events asks only once.
     */
    public boolean isLoadingMore;
    public int itemsBeforeMore = ITEMS_BEFORE_MORE;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // Stays off until setRefreshListener gets a listener, so a pull without one does nothing.
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Shown until the first adapter arrives.
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                askForMoreIfNearEnd();
            }
        });
    }

    public final void askForMoreIfNearEnd() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any layout manager other than a LinearLayoutManager or one of its subclasses, such as
        // GridLayoutManager, turns load-more off.
        if (onMoreListener == null || isLoadingMore || adapter == null
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int total = adapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 50 items, last visible position 40 and itemsBeforeMore 10, 50 - 40 = 10 asks for
        // more; at position 39 it does not. An empty adapter gives -1 as its last position, so 0 -
        // (-1) = 1 also asks.
        if (total - lastVisible <= itemsBeforeMore) {
            isLoadingMore = true;
            moreProgress.setVisibility(VISIBLE);
            onMoreListener.onMoreAsked(total, itemsBeforeMore, lastVisible);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        progress.setVisibility(GONE);
        // Also ends a running pull-to-refresh, so a refresh handler that sets a new adapter stops
        // the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // A null listener turns pulling off again.
        swipeRefreshLayout.setEnabled(listener != null);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Colour resources of the refresh indicator's animation.
     */
    public void setRefreshingColorResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * Colour values of the refresh indicator's animation.
     */
    public void setRefreshColors(int... colors) {
        swipeRefreshLayout.setColorSchemeColors(colors);
    }

    public void setOnMoreListener(OnMoreListener listener) {
        this.onMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        // Changes only the flag; unlike hideMoreProgress, it leaves the bottom spinner as it was.
        this.isLoadingMore = loadingMore;
    }

    public void hideMoreProgress() {
        // Must be called after each load, or no further request is ever made.
        isLoadingMore = false;
        moreProgress.setVisibility(GONE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }
}
