/*
 * Binds a flat list of PickerItems to picker_item_row views for the base picker adapter, showing
 * each item's description and a check mark for its isChecked flag. Selection state lives only in
 * the items: selectItem and unSelectItem set the flag, and getSelectedItems reads it back from
 * getList().
 */
package app.picker;

import android.content.Context;
import android.ebankit.com.uicomponents.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ListPickerAdapter extends BasePickerAdapter<PickerItem> {
    @Override
    public final void bindView(PickerItem obj, BasePickerAdapter.BaseViewHolder baseViewHolder) {
        PickerItem pickerItem = (PickerItem) obj;
        // A null item leaves the recycled row's views as they were.
        if (pickerItem != null) {
            ImageView checkIcon = (ImageView) baseViewHolder.getView(R.id.check_icon);
            TextView textView = (TextView) baseViewHolder.getView(R.id.item_title);
            View view = baseViewHolder.getView(R.id.row_layout);
            textView.setText(pickerItem.description);
            textView.setContentDescription(pickerItem.contentDescription);
            // INVISIBLE (4) rather than GONE keeps the icon's space in the layout whether the item
            // is checked or not.
            if (pickerItem.isChecked) {
                checkIcon.setVisibility(0);
            } else {
                checkIcon.setVisibility(4);
            }
            view.setActivated(pickerItem.isChecked);
        }
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup, int viewType) {
        return ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.picker_item_row, viewGroup, false);
    }

    @Override
    public final ArrayList<PickerItem> getSelectedItems() {
        // Returns checked items in list order, and an empty list, not null, when none are checked.
        ArrayList<PickerItem> arrayList = new ArrayList<>();
        for (PickerItem pickerItem : getList()) {
            if (pickerItem.isChecked) {
                arrayList.add(pickerItem);
            }
        }
        return arrayList;
    }

    @Override
    public final void selectItem(PickerItem obj) {
        ((PickerItem) obj).isChecked = true;
    }

    @Override
    public final void unSelectItem(PickerItem obj) {
        ((PickerItem) obj).isChecked = false;
    }

    public ListPickerAdapter(Context context, BasePickerAdapter.ItemClickCallback itemClickCallback) {
        super(context, itemClickCallback);
    }
}
