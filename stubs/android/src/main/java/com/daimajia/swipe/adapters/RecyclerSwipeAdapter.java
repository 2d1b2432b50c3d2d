/*
 * Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (AndroidSwipeLayout; the one served,
 * 1.2.0, is built on the pre-AndroidX support library's RecyclerView, so it can't serve an AndroidX adapter): a RecyclerView adapter whose rows are swipe layouts. Only the member the app implements:
 * getSwipeLayoutResourceId, the id of the swipe layout of the row at a position.
 */
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
