/*
 * Click handler that selects every shown item across the dialog's custom, single and group
 * adapters, redrawing each one it changes, then disables select-all and enables clear-all. All of
 * it runs only for picker type 2. Other types ignore the click, unlike DeselectAllClickListener,
 * which clears for any type.
 */
package zalvinor;

import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.view.View;

import app.picker.BasePickerAdapter;
import app.picker.ItemGroup;
import app.picker.PickerAdapter;
import app.picker.PickerItem;

import java.util.Iterator;
import java.util.List;

public final class SelectAllClickListener implements View.OnClickListener {
    public final PickerDialogFragment pickerView;

    public SelectAllClickListener(PickerDialogFragment pickerFragment) {
        pickerView = pickerFragment;
    }

    @Override
    public final void onClick(View view) {
        PickerDialogFragment pickerFragment = pickerView;
        if(pickerFragment.pickerType == 2) {
            BasePickerAdapter customAdapter = pickerFragment.customAdapter;
            if (customAdapter != null) {
                List list = customAdapter.getList();
                // Indexes the adapter's own list and selects each entry through selectItem before
                // a single redraw.
                for(int i = 0; i < list.size(); i++) {
                    pickerFragment.customAdapter.selectItem(list.get(i));
                }
                pickerFragment.customAdapter.notifyDataSetChanged();
            }
            BasePickerAdapter singleAdapter = pickerFragment.singleAdapter;
            if(singleAdapter != null) {
                Iterator iterator = singleAdapter.getList().iterator();
                while(iterator.hasNext()) {
                    PickerItem pickerItem = (PickerItem) iterator.next();
                    // Single-list items are checked by setting isChecked directly, with no adapter
                    // call.
                    pickerItem.isChecked = true;
                }
                pickerFragment.singleAdapter.notifyDataSetChanged();
            }
            PickerAdapter groupAdapter = pickerFragment.groupAdapter;
            if(groupAdapter != null) {
                // Iterates the adapter's current groups and their current items, which
                // SearchTextWatcher narrows during a search, so only shown groups and items get
                // selected.
                Iterator iterator = groupAdapter.groups.iterator();
                while(iterator.hasNext()) {
                    ItemGroup itemGroup = (ItemGroup) iterator.next();
                    itemGroup.allSelected = true;
                    for (Iterator iterator1 = itemGroup.items.iterator(); iterator1.hasNext();) {
                        PickerItem pickerItem = (PickerItem) iterator1.next();
                        groupAdapter.select(pickerItem);
                    }
                    // Runs after allSelected is set true and each item has gone through select.
                    PickerAdapter.updateAllSelected(itemGroup);
                }
                pickerFragment.groupAdapter.notifyDataSetChanged();
            }
            if(pickerFragment.pickerType == 2)
                pickerFragment.clearAllButton.enable();
            if(pickerFragment.pickerType == 2)
                pickerFragment.selectAllButton.disable();
        }
    }
}
