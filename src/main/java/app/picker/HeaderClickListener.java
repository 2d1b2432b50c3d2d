/*
 * Forwards a click on a group header row to the owning PickerAdapter's headerListener, passing the
 * header's root view, the position captured at bind time and the group; nothing happens while that
 * listener is null.
 */
package app.picker;

import android.view.View;


public final class HeaderClickListener implements View.OnClickListener {
    public final PickerAdapter.HeaderViewHolder holder;
    public final int position;
    public final ItemGroup group;

    public HeaderClickListener(PickerAdapter.HeaderViewHolder headerViewHolder, int position, ItemGroup itemGroup) {
        this.holder = headerViewHolder;
        this.position = position;
        this.group = itemGroup;
    }

    @Override
    public final void onClick(View view) {
        BasePickerAdapter.ItemClickCallback headerListener = holder.adapter.headerListener;
        if (headerListener != null) {
            headerListener.onClick(holder.rootView, position, group);
        }
    }
}
