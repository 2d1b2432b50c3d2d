/*
 * Stand-in for com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter (recyclerview-stickyheaders, not
 * served by any registry): makes and binds the header view of a list position; positions with the same
 * header id share one header.
 */
package com.eowise.recyclerview.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeadersAdapter<HeaderViewHolder extends RecyclerView.ViewHolder> {

    HeaderViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(HeaderViewHolder headerViewHolder, int position);

    long getHeaderId(int position);
}
