/*
 * Group-row click handler for picker type 2 that toggles a whole group. Every item in the group is
 * selected or deselected together, the allSelected flag flips, and the buttons are refreshed;
 * other picker types ignore the click.
 */
package zalvinor;

import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.view.View;

import app.picker.BasePickerAdapter;
import app.picker.ItemGroup;
import app.picker.PickerAdapter;
import app.picker.PickerItem;

import java.util.Iterator;

public final class ItemClickListener implements BasePickerAdapter.ItemClickCallback {
    public final PickerDialogFragment pickerView;

    public ItemClickListener(PickerDialogFragment pickerFragment) {
        pickerView = pickerFragment;
    }

    @Override
    public final void onClick(View view, int position, Object o) {
        // The clicked object must be an ItemGroup or the cast fails.
        ItemGroup groupItem = (ItemGroup) o;
        PickerDialogFragment pickerFragment = pickerView;
        if(pickerFragment.pickerType == 2) {
            PickerAdapter groupAdapter = pickerFragment.groupAdapter;
            if(groupAdapter != null) {
                if (groupItem.allSelected) {
                    groupItem.allSelected = false;
                    // The loop body is empty; the update clause deselects each item as the
                    // iterator advances.
                    for (Iterator iterator = groupItem.items.iterator(); iterator.hasNext(); groupAdapter.deselect((PickerItem) iterator.next()))
                        ;
                } else {
                    groupItem.allSelected = true;
                    for (Iterator iterator = groupItem.items.iterator(); iterator.hasNext(); groupAdapter.select((PickerItem) iterator.next()))
                        ;
                }
                pickerFragment.groupAdapter.notifyDataSetChanged();
            }
            // Runs even when there is no group adapter, so the buttons still follow the current
            // selection.
            pickerFragment.updateButtons();
        }
    }
}
