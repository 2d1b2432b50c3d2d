/*
 * Turns the date chosen in a date dialog into a Date passed to the picker options' onDateSelected.
 */
package zalvinor;

import android.app.DatePickerDialog;
import android.ebankit.com.uicomponents.pickerView.PickerConfig;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Listener for date picker that when date picked saves time value to the picker view
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PickerConfig pickerView;

    public DateSetListener(PickerConfig pickerSingleDate) {
        pickerView = pickerSingleDate;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        PickerConfig pd = pickerView;
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so hour, minute, second and millisecond keep the
        // current clock values; month is zero-based in both the dialog and Calendar.
        calendar.set(year, month, day);
        Date date = calendar.getTime();
        pd.options.onDateSelected(date);
    }
}
