/*
 * Item-click callback for the picker dialog's list. In single-option mode (pickerType 1) it checks
 * only the clicked entry in singleAdapter's list, reports that selection and dismisses. In other
 * modes it toggles the clicked item through whichever adapter exists, then refreshes the
 * select-all and clear-all buttons.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.view.View;

import app.picker.BasePickerAdapter;
import app.picker.PickerItem;

public final class ItemClickListener implements
    BasePickerAdapter.ItemClickCallback {

  public final PickerDialogFragment fragment;

  public ItemClickListener(PickerDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view, int position, Object data) {
    // The adapter's data must be a PickerItem; any other type throws ClassCastException here.
    PickerItem clickedItem = (PickerItem) data;
    if (fragment.pickerType == 1) {
      for (PickerItem item : fragment.singleAdapter.getList()) {
        // Matching uses equals, so every list entry equal to the clicked one is checked and all
        // others are unchecked. clickedItem is swapped for the list's own instance.
        if (item.equals(clickedItem)) {
          clickedItem = item;
          item.isChecked = true;
        } else {
          item.isChecked = false;
        }
      }
      fragment.selectionListener.applySelectedItems(fragment.singleAdapter.getSelectedItems());
      fragment.dismiss();
    } else {
      // Toggle rule: a checked item becomes unchecked and an unchecked one becomes checked. The
      // single-list adapter flips the flag directly, while the group adapter goes through its own
      // select and deselect methods.
      if (clickedItem.isChecked) {

        if (fragment.singleAdapter != null) {
          clickedItem.isChecked = false;
          fragment.singleAdapter.notifyDataSetChanged();
        }
        if (fragment.groupAdapter != null) {
          fragment.groupAdapter.deselect(clickedItem);
          fragment.groupAdapter.notifyDataSetChanged();
        }

      } else {
        if (fragment.singleAdapter != null) {
          clickedItem.isChecked = true;
          fragment.singleAdapter.notifyDataSetChanged();
        }
        if (fragment.groupAdapter != null) {
          fragment.groupAdapter.select(clickedItem);
          fragment.groupAdapter.notifyDataSetChanged();
        }
      }
      // Runs after every toggle so the enabled state of select-all and clear-all follows the new
      // selection.
      fragment.updateButtons();
    }
  }
}
