/*
 * Stand-in for the bignerdranch Expandable RecyclerView library (com.bignerdranch.android:expandablerecyclerview;
 * the served 2.1.1 is pre-AndroidX and extends android.support RecyclerView classes): the view holder of a child row.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
