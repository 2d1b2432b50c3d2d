/*
 * Click handler for the picker dialog's apply button. For each adapter the fragment holds, it
 * passes that adapter's selected items to the fragment's selection listener and dismisses the
 * dialog. onCreateView builds only one of the three adapters, so normally one branch runs.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {
  public final PickerDialogFragment fragment;

  public ApplyClickListener(PickerDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.customAdapter != null) {
      fragment.selectionListener.applySelectedItems(fragment.customAdapter.getSelectedItems());
      fragment.dismiss();
    }
    if (fragment.singleAdapter != null) {
      fragment.selectionListener.applySelectedItems(fragment.singleAdapter.getSelectedItems());
      fragment.dismiss();
    }
    if (fragment.groupAdapter != null) {
      // Moves each group's stashed selectedItems into its items before the group adapter's
      // selection is read.
      fragment.flushGroupSelections();

      fragment.selectionListener.applySelectedItems(fragment.groupAdapter.getSelectedItems());
      fragment.dismiss();
    }
  }
}
