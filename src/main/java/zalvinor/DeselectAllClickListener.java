/*
 * Click handler that clears selections in a picker dialog across whichever of its custom, single
 * and group adapters exist, redrawing each one it changes. For picker type 2 it then disables
 * clear-all and enables select-all, mirroring SelectAllClickListener. Unlike that listener, the
 * clearing itself runs for every picker type.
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

public final class DeselectAllClickListener implements View.OnClickListener {
    public final PickerDialogFragment pickerView;

    public DeselectAllClickListener(PickerDialogFragment pickerFragment) {
        pickerView = pickerFragment;
    }

    @Override
    public final void onClick(View view) {
        PickerDialogFragment pickerFragment = pickerView;
        BasePickerAdapter customAdapter = pickerFragment.customAdapter;
        if (customAdapter != null) {
            List list = customAdapter.getList();
            for(int i = 0; i < list.size(); i++) {
                pickerFragment.customAdapter.unSelectItem(list.get(i));
            }
            pickerFragment.customAdapter.notifyDataSetChanged();
        }
        BasePickerAdapter singleAdapter = pickerFragment.singleAdapter;
        if(singleAdapter != null) {
            Iterator iterator = singleAdapter.getList().iterator();
            while (iterator.hasNext()) {
                PickerItem pickerItem = (PickerItem) iterator.next();
                // Single-list items are cleared directly on their isChecked flag, with no adapter
                // call.
                pickerItem.isChecked = false;
            }
            pickerFragment.singleAdapter.notifyDataSetChanged();
        }
        PickerAdapter groupAdapter = pickerFragment.groupAdapter;
        if(groupAdapter != null) {
            // Walks groupAdapter.groups and each group's items, both of which SearchTextWatcher
            // narrows during a search, so under an active search only the shown groups and items
            // are cleared.
            Iterator iterator = groupAdapter.groups.iterator();
            while(iterator.hasNext()) {
                ItemGroup itemGroup = (ItemGroup) iterator.next();
                itemGroup.allSelected = false;
                for (Iterator iterator1 = itemGroup.items.iterator(); iterator1.hasNext();) {
                    PickerItem pickerItem = (PickerItem) iterator1.next();
                    groupAdapter.deselect(pickerItem);
                }
            }
            pickerFragment.groupAdapter.notifyDataSetChanged();
        }

        if(pickerFragment.pickerType == 2) {
            pickerFragment.clearAllButton.disable();
        }
        if(pickerFragment.pickerType == 2) {
            pickerFragment.selectAllButton.enable();
        }
    }
}
