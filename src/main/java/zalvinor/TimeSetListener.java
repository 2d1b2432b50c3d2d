/*
 * Combines a stored date with the time picked in a TimePickerDialog and passes the resulting Date
 * to the picker options' onDateSelected.
 */
package zalvinor;

import android.app.TimePickerDialog;
import android.ebankit.com.uicomponents.pickerView.PickerConfig;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final int day;
    public final PickerConfig pickerView;
    public final int month;
    public final int year;

    public TimeSetListener(PickerConfig pickerView, int year, int month, int day) {
        this.pickerView = pickerView;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        PickerConfig pというように = pickerView;
        Calendar caln = Calendar.getInstance();
        // Hour is hour of day, so hour 14 and minute 5 give 14:05 on the stored day; seconds and
        // milliseconds keep the current clock values.
        caln.set(year, month, day, hour, minute);
        Date date = caln.getTime();
        pというように.options.onDateSelected(date);
    }
}
