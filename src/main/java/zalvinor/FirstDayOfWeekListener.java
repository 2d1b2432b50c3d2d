/*
 * Each label change reads the description of the info picker's first selected item and maps it to
 * a Weekday through PickerSampleFragment.findWeekDay. It then passes that value to both range
 * pickers, so they always share one first day.
 */
package zalvinor;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.pickerView.PickerSampleFragment;

import app.picker.PickerItem;

import java.io.Serializable;

/**
 * Listener that sets the first day of week on the start & end pickers from the selected weekday
 */
public final class FirstDayOfWeekListener implements EbkPickerView.PickerLabelChangeListener, Serializable {
    public final EbkPickerView pickerView;
    public final EbkPickerView startPickerView;
    public final EbkPickerView endPickerView;

    public FirstDayOfWeekListener(PickerSampleFragment sampleFragment, EbkPickerView info, EbkPickerView start, EbkPickerView end) {
        pickerView = info;
        startPickerView = start;
        endPickerView = end;
    }

    @Override
    public final void onTextChanged () {
        // At least one item must be selected; only the first is read, and an empty selection makes
        // get(0) throw.
        String description = ((PickerItem) pickerView.getSelectedItems().get(0)).description;
        Weekday weekDay = PickerSampleFragment.findWeekDay(description);
        startPickerView.setFirstDayOfWeekEnum(weekDay);
        Weekday endWeekDay = PickerSampleFragment.findWeekDay(description);
        endPickerView.setFirstDayOfWeekEnum(endWeekDay);
    }
}
