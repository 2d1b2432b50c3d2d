/*
 * Forwards a click on an item row to the owning PickerAdapter's itemListener with the row's root
 * view and the position and item fixed when the row was bound; the item can be null.
 */
package app.picker;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final PickerAdapter.ItemViewHolder holder;
    public final int position;
    public final PickerItem item;

    public ItemClickListener(PickerAdapter.ItemViewHolder itemViewHolder, int position, PickerItem pickerItem) {
        this.holder = itemViewHolder;
        this.position = position;
        this.item = pickerItem;
    }

    @Override
    public final void onClick(View view) {
        PickerAdapter.ItemViewHolder itemHolder = holder;
        BasePickerAdapter.ItemClickCallback itemListener = itemHolder.adapter.itemListener;
        if (itemListener != null) {
            itemListener.onClick(itemHolder.rootView, position, item);
        }
    }
}
