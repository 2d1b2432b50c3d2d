/*
 * Shows short toasts summarising a picker view's selection: one with the item count or a no-items
 * message, and a second with the group count.
 */
package zalvinor;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.pickerView.PickerSampleFragment;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Listener responsible for retrieving both items and group selected items from the selection view
 */
public final class SelectionSummaryClickListener implements View.OnClickListener {
    public final EbkPickerView pickerView;
    public final PickerSampleFragment pickerFragment;

    public SelectionSummaryClickListener(PickerSampleFragment fragment, EbkPickerView pickerView) {
        pickerFragment = fragment;
        this.pickerView = pickerView;
    }

    @Override
    public final void onClick (View view) {
        // Each click reads the selection fresh from the picker view.
        ArrayList itemsAsList = pickerView.getSelectedItems();
        // A null list and an empty list both count as no selection.
        if(itemsAsList == null || itemsAsList.isEmpty()) {
            Toast.makeText(pickerFragment.getContext(), "No Items Selected", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(pickerFragment.getContext(), "Total Items Selected: " + itemsAsList.size(), Toast.LENGTH_SHORT).show();
        }

        ArrayList selectedGroups = pickerView.getSelectedGroups();
        // A non-null but empty group list still shows a toast with a count of 0; only null skips
        // it.
        if(selectedGroups != null )
            Toast.makeText(pickerFragment.getContext(), "Total Groups Selected: " + selectedGroups.size(), Toast.LENGTH_SHORT).show();
    }
}
