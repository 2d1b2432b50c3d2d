/*
 * Feeds the drawer's two-level list to the expandable RecyclerView library. It inflates a group or
 * child row layout on demand, binds NavigationDrawerObject groups and MenuChild children into
 * their holders, and reports taps on children through the callback given at construction. Group
 * taps are left to the library's own expand and collapse handling.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class NavigationDrawerExpandableListAdapter extends ExpandableRecyclerAdapter<MenuGroupViewHolder, MenuChildViewHolder> {

    private LayoutInflater mInflator;
    private ChildClickCallback childClickCallback;

    /**
     * Implemented by whoever owns the adapter to act on a child tap; it receives the tapped
     * child's gotoAction string.
     */
    public interface ChildClickCallback{
        void onChildClick(String goTo);
    }

    @Override
    public void onBindChildViewHolder(final MenuChildViewHolder holder, int position, Object childItem) {
        final MenuChild menuChild = (MenuChild) childItem;
        holder.bind(menuChild);
        // The listener is set on every bind and replaces the previous one, so a recycled row
        // reports the child it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickCallback.onChildClick(menuChild.getGotoAction());
            }
        });
    }

    @Override
    public void onBindParentViewHolder(MenuGroupViewHolder holder, int position, ParentListItem groupItem) {
        holder.bind((NavigationDrawerObject) groupItem);
    }

    @Override
    public MenuChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout's params are applied.
        final View view = mInflator.inflate(R.layout.item_menu_child_resource, parent, false); // layout xml
        return new MenuChildViewHolder(view);
    }

    @Override
    public MenuGroupViewHolder onCreateParentViewHolder(ViewGroup parent) {
        final View view = mInflator.inflate(R.layout.item_menu_group_resource, parent, false); // layout xml
        return new MenuGroupViewHolder(view);
    }

    public NavigationDrawerExpandableListAdapter(Context context, List<? extends ParentListItem> parentList, ChildClickCallback childClickCallback) {
        super(parentList);
        mInflator = LayoutInflater.from(context);
        this.childClickCallback = childClickCallback;
    }

    public static ChildClickCallback getChildClickCallback(NavigationDrawerExpandableListAdapter adapter) {
        return adapter.childClickCallback;
    }
}
