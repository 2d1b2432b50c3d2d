/*
 * Stand-in for the bignerdranch Expandable RecyclerView library (com.bignerdranch.android:expandablerecyclerview;
 * the served 2.1.1 is pre-AndroidX and extends android.support RecyclerView classes): a RecyclerView adapter showing each parent followed, while it is expanded, by its children. Parents expand
 * and collapse on a tap or through expandParent/collapseParent (by parent index); the ExpandCollapseListener is
 * told the parent index.
 */
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ParentListItemExpandCollapseListener {

    public interface ExpandCollapseListener {
        void onListItemExpanded(int position);

        void onListItemCollapsed(int position);
    }

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ParentListItem> parents;
    private final boolean[] expanded;
    /** The rows shown: a ParentListItem for a parent row, the child object for a child row. */
    protected final List<Object> mItemList = new ArrayList<>();
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        parents = parentItemList;
        expanded = new boolean[parentItemList.size()];
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = parentItemList.get(i).isInitiallyExpanded();
        }
        rebuild();
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    private void rebuild() {
        mItemList.clear();
        for (int i = 0; i < parents.size(); i++) {
            mItemList.add(parents.get(i));
            List<?> children = parents.get(i).getChildItemList();
            if (expanded[i] && children != null) {
                mItemList.addAll(children);
            }
        }
    }

    private int parentIndexAt(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= mItemList.size()) {
            return -1;
        }
        Object item = mItemList.get(adapterPosition);
        for (int i = 0; i < parents.size(); i++) {
            if (parents.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return parentIndexAt(position) >= 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int parentIndex = parentIndexAt(position);
        if (parentIndex >= 0) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(expanded[parentIndex]);
            onBindParentViewHolder(parentHolder, position, parents.get(parentIndex));
        } else {
            onBindChildViewHolder((CVH) holder, position, mItemList.get(position));
        }
    }

    public void expandParent(int parentIndex) {
        setParentExpanded(parentIndex, true);
    }

    public void collapseParent(int parentIndex) {
        setParentExpanded(parentIndex, false);
    }

    /** Collapses every expanded parent, in order. */
    public void collapseAllParents() {
        for (int i = 0; i < parents.size(); i++) {
            collapseParent(i);
        }
    }

    private void setParentExpanded(int parentIndex, boolean expand) {
        if (parentIndex < 0 || parentIndex >= parents.size() || expanded[parentIndex] == expand) {
            return;
        }
        expanded[parentIndex] = expand;
        rebuild();
        // This stub refreshes every row with notifyDataSetChanged, while the library notifies only
        // the inserted or removed range of child rows, so there the rows animate in and out and
        // the other holders are not rebound.
        notifyDataSetChanged();
        if (expandCollapseListener != null) {
            if (expand) {
                expandCollapseListener.onListItemExpanded(parentIndex);
            } else {
                expandCollapseListener.onListItemCollapsed(parentIndex);
            }
        }
    }

    @Override
    public void onParentListItemExpanded(int adapterPosition) {
        expandParent(parentIndexAt(adapterPosition));
    }

    @Override
    public void onParentListItemCollapsed(int adapterPosition) {
        collapseParent(parentIndexAt(adapterPosition));
    }
}
