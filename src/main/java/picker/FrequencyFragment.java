/*
 * Shows a one-time or recurring schedule form and turns the user's choices into a Recurrence
 * value. newInstance stores the frequency list in the arguments, and onCreate reads it back.
 * onCreateView binds the views, resets them to today and attaches listeners:
 * FrequencyCheckedListener switches the mode, FrequencySelectionListener shows the repeat count or
 * end date, and MinDateRefreshListener keeps the end date after the start date. validateFields and
 * buildRecurrence read these views, so both need onCreateView to have run first.
 */
package picker;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.picker.PickerItem;

import app.ui.helpers.DisplayUtils;

import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fragment that lets the user choose between a one-time date and a recurring
 * schedule with a frequency, a start date and an optional repeat count or end date.
 */
public class FrequencyFragment extends Fragment {

    /**
     * Read from the TIMEZONE_CONFIG_TAG argument, which newInstance does not set; while it is
     * null, getTodayInTimeZone uses the device zone.
     */
    public String timeZoneId;
    /**
     * Rebuilt by resetFields in a fixed order: until cancelled, after a number, on a specific
     * date. FrequencySelectionListener and buildRecurrence use these positions 0, 1 and 2 as the
     * repeat mode.
     */
    public ArrayList<PickerItem> repeatItems;
    public ArrayList<PickerItem> frequencyItems;

    public LinearLayout rootLayout;

    //Main change of status
    public RadioGroup modeGroup;
    public RadioButton oneTimeButton;
    public RadioButton recurringButton;

    //One-time fields
    public EbkPickerView startDatePicker;

    //Recurring fields
    public EbkPickerView frequencyPicker;
    public EbkPickerView dateFromPicker;
    public EbkPickerView repeatPicker;
    public EbkEditTextView numberInput;
    public EbkPickerView endDatePicker;

    public static FrequencyFragment newInstance(ArrayList<PickerItem> frequencies) {
        FrequencyFragment fragment = new FrequencyFragment();
        Bundle args = new Bundle();

        args.putSerializable("FREQUENCIES_LIST_TAG", frequencies);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.getSerializable("FREQUENCIES_LIST_TAG") != null) {
                //noinspection unchecked
                frequencyItems = (ArrayList<PickerItem>) args.getSerializable("FREQUENCIES_LIST_TAG");
            }
            if (args.getSerializable("TIMEZONE_CONFIG_TAG") != null) {
                timeZoneId = (String) args.getSerializable("TIMEZONE_CONFIG_TAG");
            }
        }

        // The fragment object is kept across configuration changes, so these fields and the chosen
        // lists survive, for example, a rotation.
        setRetainInstance(true);
    }

    public final Recurrence buildRecurrence() {
        // One-time mode yields null for a date before tomorrow. Otherwise it yields a Recurrence
        // with no frequency index, mode 1, no end date and a repeat count of 0.
        if (oneTimeButton.isChecked()) {
            Date date = startDatePicker.getSelectedDate();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            // The bound is tomorrow at 00:00:00.000.
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // Example: at 14:30 on the 10th, a selected date anywhere on the 10th or earlier is
            // before the bound and gives null, while the 11th at 00:00 passes.
            if (date.before(cal.getTime())) {
                return null;
            } else {
                return new Recurrence(null, 1, recurringButton.isChecked(), startDatePicker.getSelectedDate(), null, 0);
            }
        } else {
            Integer repeatIndex = getRepeatIndex();

            // With no repeat option selected, the mode becomes -1.
            if(repeatIndex == null){
                repeatIndex = -1;
            }

            // An empty number field gives a repeat count of 0. Other text goes through
            // Integer.parseInt, which throws NumberFormatException on non-numeric text; the
            // field's validator checks it in validateFields.
            return new Recurrence(getFrequencyIndex(), repeatIndex, recurringButton.isChecked(), dateFromPicker.getSelectedDate(), endDatePicker.getSelectedDate(),
                    !numberInput.getText().isEmpty() ? Integer.parseInt(numberInput.getText()) : 0);
        }
    }

    /**
     * Returns the position in frequencyItems of the first selected item, matched with equals.
     * Returns null when nothing is selected or nothing matches.
     */
    public final Integer getFrequencyIndex() {
        if (!CollectionUtils.isEmpty(frequencyPicker.getSelectedItems())) {
            for (int i = 0; i < frequencyItems.size(); i++) {
                if (frequencyPicker.getSelectedItems().get(0).equals(frequencyItems.get(i))) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup against repeatItems; the position found is the repeat mode.
     */
    public final Integer getRepeatIndex() {
        if (!CollectionUtils.isEmpty(repeatPicker.getSelectedItems())) {
            for (int i = 0; i < repeatItems.size(); i++) {
                if (repeatPicker.getSelectedItems().get(0).equals(repeatItems.get(i))) {
                    return i;
                }
            }
        }
        return null;
    }

    public static final class Recurrence implements Serializable {
        public final Integer frequencyIndex;
        public final int mode;
        public final boolean endOfMonth;
        public final Date startDate;
        public final Date endDate;
        public final int repeatCount;

        public Recurrence(Integer frequencyIndex, int mode, boolean endOfMonth, Date startDate, Date endDate, int repeatCount) {
            this.frequencyIndex = frequencyIndex;
            this.mode = mode;
            this.endOfMonth = endOfMonth;
            this.startDate = startDate;
            this.endDate = endDate;
            this.repeatCount = repeatCount;
        }

    }

    /**
     * Checks only the fields that are visible. Every check runs, with no early return, so each
     * invalid field shows its error at once.
     */
    public final boolean validateFields() {
        boolean isValid = true;

        if (frequencyPicker.getVisibility() == View.VISIBLE && getFrequencyIndex() == null) {
            frequencyPicker.showError();
            isValid = false;
        }

        Date endDate = endDatePicker.getSelectedDate();
        // A visible end date fails when it is empty or earlier than the recurring start date;
        // equal dates pass.
        if (endDatePicker.getVisibility() == View.VISIBLE && (endDate == null || endDate.before(dateFromPicker.getSelectedDate()))) {
            endDatePicker.showError();
            isValid = false;
        }

        if (repeatPicker.getVisibility() == View.VISIBLE && getRepeatIndex() == null) {
            repeatPicker.showError();
            isValid = false;
        }

        if (numberInput.getVisibility() == View.VISIBLE && !numberInput.validateEditText()) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_scheduling, container, false);

        TextView titleTextView = rootLayout.findViewById(R.id.schedule_header_transaction_type_tv);
        modeGroup = rootLayout.findViewById(R.id.schedule_type_rg);
        oneTimeButton = rootLayout.findViewById(R.id.schedule_one_off_rb);
        recurringButton = rootLayout.findViewById(R.id.schedule_recurrent_rb);
        startDatePicker = rootLayout.findViewById(R.id.schedule_transaction_date_picker);
        frequencyPicker = rootLayout.findViewById(R.id.schedule_frequency_picker);
        dateFromPicker = rootLayout.findViewById(R.id.schedule_start_date_picker);
        repeatPicker = rootLayout.findViewById(R.id.schedule_transaction_end_picker);
        numberInput = rootLayout.findViewById(R.id.schedule_number_of_transactions_cetv);
        endDatePicker = rootLayout.findViewById(R.id.schedule_end_date_picker);

        // resetFields uses the views found above, so it has to run after these lookups.
        resetFields();

        // With a font scale above 1 or a display density above 3, the two mode buttons are stacked
        // vertically.
        if (DisplayUtils.getFontScale(getContext()) > 1 || (DisplayUtils.getDensity(getContext()) > 3)) {
            modeGroup.setOrientation(LinearLayout.VERTICAL);
        }

        modeGroup.setOnCheckedChangeListener(new FrequencyCheckedListener(
                this));

        repeatPicker.setPickerLabelChangeListener(new FrequencySelectionListener(this));

        // The repeat count must be a number greater than 0.
        numberInput.setGenericValidator(new GenericValidator(new ArrayList<ValidatorConstraint>(Arrays.asList(
                new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null)
        ))));
        numberInput.setErrorTextAppearance(R.style.LightStopRed14Text);
        numberInput.refreshEditText();

        return rootLayout;
    }

    public final void selectOneTime() {
        // When the selection changes, checking through the group lets FrequencyCheckedListener
        // apply the one-time visibility before the fields are reset.
        modeGroup.check(oneTimeButton.getId());
        resetFields();
    }

    /**
     * Keeps the end date picker after the selected start date; when enforced,
     * an end date before the start date is moved to the day after it.
     */
    public final void updateEndDate(boolean hasToEnforceEndDate) {
        Date startDate = dateFromPicker.getSelectedDate();

        // Example: a start date of the 10th sets the end date minimum to the 11th. When enforced,
        // a selected end date of the 5th moves to the 11th. An end date on the 10th is not before
        // the start, so it stays.
        if (startDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(startDate);
            c.add(Calendar.DATE, 1);
            endDatePicker.setMinDate(c.getTime());
            if (hasToEnforceEndDate && endDatePicker.getSelectedDate() != null) {
                if (endDatePicker.getSelectedDate().before(startDate)) {
                    endDatePicker.setSelectedDate(c.getTime());
                }
            }
            endDatePicker.refresh();
        }
    }

    public final void resetFields() {
        // Each call resets both start pickers to today, clears the end date and repeat count, and
        // builds a new repeatItems list, so earlier selections are dropped.
        Date today = getTodayInTimeZone();

        //reset one-time fields
        startDatePicker.setMinDate(today);
        startDatePicker.setSelectedDate(today);
        startDatePicker.refresh();

        //reset recurring fields
        dateFromPicker.setMinDate(today);
        dateFromPicker.setSelectedDate(today);
        dateFromPicker.refresh();
        // A null end date makes a visible end date picker fail validateFields until a date is
        // chosen.
        endDatePicker.setMinDate(null);
        endDatePicker.setSelectedDate(null);
        endDatePicker.refresh();
        numberInput.setText("");

        frequencyPicker.setListItems(frequencyItems);
        frequencyPicker.refresh();

        repeatItems = new ArrayList<>();
        repeatItems.add(new PickerItem(getResources().getString(R.string.schedulingComponent_recurrentTransactionOptionWhenCancelled), true));
        repeatItems.add(new PickerItem(getResources().getString(R.string.schedulingComponent_recurrentTransactionOptionAfterNumberOf)));
        repeatItems.add(new PickerItem(getResources().getString(R.string.schedulingComponent_recurrentOptionSpecificDate)));
        repeatPicker.setListItems(repeatItems);
        repeatPicker.refresh();
    }

    /**
     * Shifts the current time by the difference between the configured time zone's
     * current offset and the device's current offset, so that the date pickers show
     * the day in the configured time zone.
     */
    public final Date getTodayInTimeZone() {
        final Calendar calendar = Calendar.getInstance();

        if (timeZoneId != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        // Offset of the configured zone at this moment, or of the device zone when timeZoneId is
        // null, because Calendar.getInstance starts in the default zone.
        int timeZoneOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // Both offsets include daylight saving. A configured offset of +1h with the device
        // currently at +2h gives a correction of -1h. With no zone set, the correction is zero.
        long correctedMs = (long) timeZoneOffset - c.getTimeZone().getOffset(c.getTimeInMillis());
        // Read in the device zone, the shifted instant's calendar fields match the configured
        // zone's current wall time.
        today.setTime(today.getTime() + correctedMs);
        return today;
    }
}
