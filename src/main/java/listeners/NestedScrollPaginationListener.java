package listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

/**
 * Pages a list that sits in a NestedScrollView (and so does not scroll itself): when the scroll view
 * is scrolled to its bottom, and no page is loading and the last page has not been reached, asks
 * for the next page. Add it with getViewTreeObserver().addOnScrollChangedListener.
 */
public abstract class NestedScrollPaginationListener implements ViewTreeObserver.OnScrollChangedListener {

    private final NestedScrollView scrollView;

    public NestedScrollPaginationListener(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged() {
        View content = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (content == null) {
            return;
        }
        int distanceToBottom = content.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        if (distanceToBottom <= 0 && !isLoading() && !isLastPage()) {
            loadMoreItems();
        }
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadMoreItems();
}
