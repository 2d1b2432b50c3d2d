/*
 * Shows a platform date, date-then-time or time picker dialog, seeded from a stored date, and
 * reports the user's choice as a Date through a listener. The constructors store the picker type,
 * listener, starting date and optional bounds and first weekday; show() reads these to build and
 * open the matching dialog. In dateAndTime mode the date dialog's callback opens a second, 24-hour
 * time dialog, and only its result reaches the listener.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.ebankit.com.uicomponents.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zalvinor.Weekday;

public class EbkDatePickerDialog {

    /**
     * Called once per completed pick, from the dialog callback.
     */
    public interface OnDateSelectedListener{
        void onDateSelected(Date date);
    }
    private EbkPickerView.PickerDateTypeEnum mPickerDateType;
    private OnDateSelectedListener onDateSelectedListener;
    private int dialogStyle = R.style.DatePickerDialog;
    /**
     * Starting value shown in the dialog; when null, show() starts from the current moment.
     */
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;
    /**
     * Null or Weekday.None leaves the picker's own first day of week in place.
     */
    private Weekday firstDayOfWeek;

    public EbkDatePickerDialog(EbkPickerView.PickerDateTypeEnum pickerDateType, OnDateSelectedListener listener, Date curentDate) {
        mPickerDateType = pickerDateType;
        this.onDateSelectedListener = listener;
        this.selectedDate = curentDate;
    }

    public EbkDatePickerDialog(EbkPickerView.PickerDateTypeEnum pickerDateType, OnDateSelectedListener listener, Date curentDate, Date minimumDate, Date maximumDate) {
        mPickerDateType = pickerDateType;
        this.onDateSelectedListener = listener;
        this.selectedDate = curentDate;
        this.minDate = minimumDate;
        this.maxDate = maximumDate;
    }

    public EbkDatePickerDialog(EbkPickerView.PickerDateTypeEnum pickerDateType, OnDateSelectedListener listener, Date curentDate, Date minimumDate, Date maximumDate, Weekday firstDayOfWeek) {
        mPickerDateType = pickerDateType;
        this.onDateSelectedListener = listener;
        this.selectedDate = curentDate;
        this.minDate = minimumDate;
        this.maxDate = maximumDate;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Applies to the first dialog opened by show(); the follow-up time dialog in dateAndTime mode
     * uses R.style.DatePickerDialog.
     */
    public void setDialogStyle(int style) {
        this.dialogStyle = style;
    }

    /**
     * Returns true after showing the dialog; with supressShow true it builds the dialog but
     * returns false without showing it.
     */
    public boolean show(Context context, boolean supressShow) {
        // Sets the process-wide default locale to the context's configured locale before any
        // Calendar is created here.
        Locale.setDefault(context.getResources().getConfiguration().locale);

        Calendar actualDateToShow = Calendar.getInstance();
        if(selectedDate!=null) {
            actualDateToShow.setTime(selectedDate);
        }

        // Bounds stay null when unset, so the setMinDate and setMaxDate calls below are skipped.
        Calendar minDateCalendar = minDate==null?null:Calendar.getInstance();
        if(minDate!=null)
            minDateCalendar.setTime(minDate);
        Calendar maxDateCalendar = maxDate==null?null:Calendar.getInstance();
        if(maxDate!=null)
            maxDateCalendar.setTime(maxDate);

        // Month is zero-based in both Calendar and the dialogs, so these values pass straight
        // through.
        int day = actualDateToShow.get(Calendar.DAY_OF_MONTH);
        int month = actualDateToShow.get(Calendar.MONTH);
        int year = actualDateToShow.get(Calendar.YEAR);
        int minute = actualDateToShow.get(Calendar.MINUTE);
        int hour = actualDateToShow.get(Calendar.HOUR_OF_DAY);

        AlertDialog timePickerDialog = null;
        android.app.DatePickerDialog datePickerDialog;
        switch (mPickerDateType) {
            case date:
                // The result keeps the current time of day, because only year, month and day are
                // set on a fresh Calendar.
                datePickerDialog = new android.app.DatePickerDialog(context, dialogStyle, (datePicker, pickedYear, pickedMonth, pickedDay) -> {
                    Calendar pickedDate = Calendar.getInstance();
                    pickedDate.set(pickedYear, pickedMonth, pickedDay);
                    onDateSelectedListener.onDateSelected(pickedDate.getTime());

                }, year, month, day);
                if (minDateCalendar != null)
                    datePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
                if (maxDateCalendar != null)
                    datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                // calendarValue is passed to DatePicker.setFirstDayOfWeek, so it must be a
                // Calendar day constant.
                if(firstDayOfWeek!=null && !firstDayOfWeek.equals(Weekday.None))
                    datePickerDialog.getDatePicker().setFirstDayOfWeek(firstDayOfWeek.calendarValue);
                timePickerDialog = datePickerDialog;
                break;

            case dateAndTime:
                datePickerDialog = new android.app.DatePickerDialog(context, dialogStyle, (datePicker, pickedYear, pickedMonth, pickedDay) -> {
                    // Hour and minute seed the time dialog from the starting date, not from the
                    // day just picked.
                    TimePickerDialog timeDialog = new TimePickerDialog(context, R.style.DatePickerDialog, (timePicker, hourOfDay, pickedMinute) -> {
                        Calendar pickedDate = Calendar.getInstance();
                        pickedDate.set(pickedYear, pickedMonth, pickedDay, hourOfDay, pickedMinute);
                        onDateSelectedListener.onDateSelected(pickedDate.getTime());
                    }, hour, minute, true);
                    timeDialog.show();
                }, year, month, day);
                if (minDateCalendar != null)
                    datePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
                if (maxDateCalendar != null)
                    datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                if(firstDayOfWeek!=null && !firstDayOfWeek.equals(Weekday.None))
                    datePickerDialog.getDatePicker().setFirstDayOfWeek(firstDayOfWeek.calendarValue);
                timePickerDialog = datePickerDialog;
                break;

            case time:
                // The date part comes from the starting date, not from today when they differ.
                timePickerDialog = new TimePickerDialog(context, dialogStyle, (timePicker, hourOfDay, pickedMinute) -> {
                    Calendar pickedDate = Calendar.getInstance();
                    // For example, a starting date of day 5 of month index 2 and a pick of 14:30
                    // gives that day at 14:30, with seconds and milliseconds taken from the
                    // current moment.
                    pickedDate.set(year, month, day, hourOfDay, pickedMinute);
                    onDateSelectedListener.onDateSelected(pickedDate.getTime());
                }, hour, minute, true);
                break;

            default:
                break;
        }

        if (!supressShow)
            timePickerDialog.show();
        else
            return false;

        return true;
    }


}
