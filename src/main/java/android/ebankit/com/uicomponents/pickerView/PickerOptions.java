package android.ebankit.com.uicomponents.pickerView;

import java.util.Date;

/**
 * Receives the date (and time) chosen in a date picker's dialogs and puts it on the picker view,
 * whose label then shows it.
 */
public final class PickerOptions {

    public final EbkPickerView picker;

    public PickerOptions(EbkPickerView picker) {
        this.picker = picker;
    }

    public void onDateSelected(Date date) {
        picker.setSelectedDate(date);
        picker.updateDateLabel();
    }
}
