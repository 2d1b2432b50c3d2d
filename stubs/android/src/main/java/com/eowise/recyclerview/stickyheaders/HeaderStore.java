/*
 * Stand-in for com.eowise.recyclerview.stickyheaders.HeaderStore (recyclerview-stickyheaders, not served by
 * any registry): makes, binds, measures and caches the header views of a RecyclerView by header id.
 */
package com.eowise.recyclerview.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class HeaderStore {

    private final RecyclerView parent;
    @SuppressWarnings("rawtypes")
    private final StickyHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public HeaderStore(RecyclerView parent, StickyHeadersAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    /** True when the position starts a group: the first position, or a header id unlike the one before. */
    public boolean isHeader(int position) {
        return position == 0 || (position > 0 && adapter.getHeaderId(position) != adapter.getHeaderId(position - 1));
    }

    @SuppressWarnings("unchecked")
    public View getHeaderView(int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent);
            adapter.onBindViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }

    public int getHeaderHeight(int position) {
        return getHeaderView(position).getMeasuredHeight();
    }

    public void clear() {
        headers.clear();
    }
}
