/*
 * Stand-in for the bignerdranch Expandable RecyclerView library (com.bignerdranch.android:expandablerecyclerview;
 * the served 2.1.1 is pre-AndroidX and extends android.support RecyclerView classes): the view holder of a parent row; a tap on the row expands or collapses its children.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** The adapter listens to the row's taps. */
    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener listener;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Called after a tap changed the state; subclasses animate here. */
    public void onExpansionToggled(boolean expanded) {
    }

    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!shouldItemViewClickToggleExpansion() || listener == null) {
            return;
        }
        boolean wasExpanded = expanded;
        setExpanded(!wasExpanded);
        onExpansionToggled(wasExpanded);
        if (wasExpanded) {
            listener.onParentListItemCollapsed(getAdapterPosition());
        } else {
            listener.onParentListItemExpanded(getAdapterPosition());
        }
    }
}
