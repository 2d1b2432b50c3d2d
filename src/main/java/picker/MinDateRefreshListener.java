/*
 * Re-applies the end date rules, with enforcement, whenever the start date picker's label changes,
 * so an end date before the new start moves after it.
 */
package picker;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;

import java.io.Serializable;

/**
 * Simple listener that will delegate to FrequencyFragment#updateEndDate() method.
 */
public final class MinDateRefreshListener implements EbkPickerView.PickerLabelChangeListener, Serializable {

    public final FrequencyFragment owner;

    public MinDateRefreshListener(FrequencyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged() {
        this.owner.updateEndDate(true);
    }

}
