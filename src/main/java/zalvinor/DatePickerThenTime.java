/*
 * Chains a date dialog into a time dialog. Once a date is chosen, a TimePickerDialog opens preset
 * to the stored hour and minute. TimeSetListenerWithDate then merges the saved date with the
 * picked time and hands the result to the picker options.
 */
package zalvinor;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.ebankit.com.uicomponents.pickerView.PickerConfig;
import android.widget.DatePicker;
import com.obledor.android.ebankitdemo.R;

public final class DatePickerThenTime implements DatePickerDialog.OnDateSetListener {
    public final Context context;
    public final int hour;
    public final int minute;
    public final PickerConfig pickerView;

    public DatePickerThenTime(PickerConfig pickerView, Context context, int hour, int minute) {
        this.pickerView = pickerView;
        this.context = context;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        PickerConfig pickerViewLocal = pickerView;
        TimeSetListenerWithDate pl = new TimeSetListenerWithDate(pickerViewLocal, year, month, day);
        // The final true selects the 24-hour view.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.Ebk_PickerView, pl, hour, minute, true);
        timePickerDialog.show();
    }
}
