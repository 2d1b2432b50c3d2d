package picker;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.View;

import app.picker.PickerItem;

import com.obledor.android.core.utils.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows the repeat count input or the end date picker depending on the
 * repeat option that is selected.
 */
public final class FrequencySelectionListener implements EbkPickerView.PickerLabelChangeListener, Serializable {

    public final FrequencyFragment owner;

    public FrequencySelectionListener(FrequencyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged() {
        final FrequencyFragment fragment = this.owner;
        Integer modeInt = null;
        // The chosen option is identified by its position in repeatItems, and that position
        // decides which extra field is shown.
        ArrayList<PickerItem> selectedItems = (ArrayList<PickerItem>) fragment.repeatPicker.getSelectedItems();
        if (!CollectionUtils.isEmpty(selectedItems)) {
            for (int i = 0; i < fragment.repeatItems.size(); i++) {
                // Items are matched on description text, so if two items have equal text the first
                // one wins.
                if (selectedItems.get(0).description.equals(fragment.repeatItems.get(i).description)) {
                    modeInt = i;
                    break;
                }
            }
        }

        // No selection, or no match, hides both extra fields.
        if (modeInt != null) {
            switch (modeInt) {
                // The repeat indexes follow the order of repeatItems set in
                // FrequencyFragment.resetFields: 0, 1, 2.
                case 0: //no extra field
                    fragment.numberInput.setVisibility(View.GONE);
                    fragment.endDatePicker.setVisibility(View.GONE);
                    break;
                case 1: //repeat count
                    fragment.numberInput.setVisibility(View.VISIBLE);
                    fragment.endDatePicker.setVisibility(View.GONE);
                    break;
                case 2: //end date
                    fragment.numberInput.setVisibility(View.GONE);
                    fragment.endDatePicker.setVisibility(View.VISIBLE);
                    // With false, only the minimum end date is moved; an end date already selected
                    // is kept.
                    fragment.updateEndDate(false);

                    //we need to add a listener to be sure that the end field
                    //will be updated, if necessary, when the start date is selected
                    fragment.dateFromPicker.setPickerLabelChangeListener(new MinDateRefreshListener(fragment));
                    fragment.dateFromPicker.refresh();
                    break;
                default:
                    fragment.numberInput.setVisibility(View.GONE);
                    fragment.endDatePicker.setVisibility(View.GONE);
                    break;
            }
        } else {
            fragment.numberInput.setVisibility(View.GONE);
            fragment.endDatePicker.setVisibility(View.GONE);
        }

    }

}
