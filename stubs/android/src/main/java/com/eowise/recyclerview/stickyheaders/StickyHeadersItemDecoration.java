/*
 * Stand-in for com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration (recyclerview-stickyheaders,
 * not served by any registry): leaves room above each group's first row for its header, draws the headers
 * there, and keeps the header of the top group stuck to the top until the next header pushes it up.
 * Register adapterDataObserver on the list adapter so headers are made again when the data changes.
 */
package com.eowise.recyclerview.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {

    private final HeaderStore headerStore;

    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerStore.clear();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerStore.clear();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerStore.clear();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerStore.clear();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerStore.clear();
        }
    };

    public StickyHeadersItemDecoration(HeaderStore headerStore) {
        this.headerStore = headerStore;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && headerStore.isHeader(position) ? headerStore.getHeaderHeight(position) : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        boolean stuck = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            View header = headerStore.getHeaderView(position);
            int height = header.getMeasuredHeight();
            int top;
            if (!stuck) {
                // the top row's header sticks to the top, pushed up by the next group's header
                top = Math.max(parent.getPaddingTop(), child.getTop() - height);
                int next = position + 1;
                if (i + 1 < parent.getChildCount() && headerStore.isHeader(next)) {
                    View nextChild = parent.getChildAt(i + 1);
                    top = Math.min(top, nextChild.getTop() - headerStore.getHeaderHeight(next) - height);
                }
                stuck = true;
            } else if (headerStore.isHeader(position)) {
                top = child.getTop() - height;
            } else {
                continue;
            }
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
