/*
 * Receives the time from the dialog opened by DatePickerThenTime and, with the date that listener
 * captured, builds a Date for the picker options' onDateSelected.
 */
package zalvinor;

import android.app.TimePickerDialog;
import android.ebankit.com.uicomponents.pickerView.PickerConfig;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public final class TimeSetListenerWithDate implements TimePickerDialog.OnTimeSetListener {
    public final PickerConfig pickerView;
    public final int year;
    public final int month;
    public final int day;

    public TimeSetListenerWithDate(PickerConfig pickerView, int year, int month, int day) {
        this.pickerView = pickerView;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        PickerConfig pD = pickerView;
        Calendar calendar = Calendar.getInstance();
        // set takes hour of day, so a pick of 0 and 30 yields 00:30; seconds and milliseconds are
        // left at the current clock values.
        calendar.set(year, month, day, hour, minute);
        Date date = calendar.getTime();
        pD.options.onDateSelected(date);
    }
}
