/*
 * A fragment for a scheduling form where the user picks either a single transaction date or a
 * recurring plan with a frequency, a start date and an end rule. newInstance stores the frequency
 * list and an optional timezone ID in the arguments, which onCreate reads into fields.
 * onCreateView inflates the layout, binds the views, fills the initial values and wires the
 * listeners. The radio group switches between the one-off and recurring pickers, and the
 * end-option picker reveals either a count field or an end-date picker. Callers read the form
 * through the getters, validateFields and getFormData, all of which need onCreateView to have run
 * first.
 */
package android.ebankit.com.uicomponents.scheduling;

import android.ebankit.com.uicomponents.R;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import app.picker.PickerItem;
import android.ebankit.com.uicomponents.utils.AccessibilityUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SchedulingFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back by getBundleArguments.
     */
    private static final String FREQUENCIES_LIST_TAG = "FREQUENCIES_LIST_TAG";
    private static final String TIMEZONE_CONFIG_TAG = "TIMEZONE_CONFIG_TAG";

    /*data objects*/
    private ArrayList<PickerItem> frequenciesList;
    /**
     * Rebuilt on every call to setLayoutInitialValues; the order of its three entries matters,
     * because formatRecurrentPickersAppearance maps positions 0, 1 and 2 to showing nothing, the
     * count field or the end-date picker.
     */
    private ArrayList<PickerItem> transactionEndOptionsList;
    /**
     * Null when no timezone argument was given; updateTimeZone then uses the device zone alone.
     */
    private String forcedTimezoneId;

    /*UI References*/
    public LinearLayout rootView;
    public TextView scheduleHeaderTransactionTypeTv;
    public RadioGroup scheduleTypeRg;
    public RadioButton scheduleOneOffRb, scheduleRecurrentRb;
    public EbkPickerView transactionDatePicker, frequencyPicker;
    public EbkPickerView startDatePicker, transactionEndOptionsPicker;
    public EbkEditTextView numberOfTransfersCETV;
    public EbkPickerView endDatePicker;

    public SchedulingFragment() {
        // Required empty public constructor
    }

    /**
     * Serializable snapshot built by getFormData. typePosition is 1 for a one-off schedule,
     * otherwise the index of the chosen end option, or -1 when none is chosen. isPermanent mirrors
     * the recurrent radio button.
     */
    public static class SchedulingFormData implements Serializable{
        Integer periodicityPosition;
        int typePosition;
        boolean isPermanent;
        Date startDate;
        Date endDate;
        int numberOfTimes;

        public SchedulingFormData(Integer periodicityPosition, int typePosition, boolean isPermanent, Date startDate, Date endDate, int numberOfTimes) {
            this.periodicityPosition = periodicityPosition;
            this.typePosition = typePosition;
            this.isPermanent = isPermanent;
            this.startDate = startDate;
            this.endDate = endDate;
            this.numberOfTimes = numberOfTimes;
        }

        public Integer getPeriodicityPosition() {
            return periodicityPosition;
        }

        public int getTypePosition() {
            return typePosition;
        }

        public boolean isPermanent() {
            return isPermanent;
        }

        public Date getStartDate() {
            return startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public int getNumberOfTimes() {
            return numberOfTimes;
        }
    }

    /**
     * handler used to initiate the launch of {@link SchedulingFragment}
     *
     * @param frequenciesList list with the possible frequencies to choose from
     * @return instance of the {@link SchedulingFragment}
     */
    public static SchedulingFragment newInstance(ArrayList<PickerItem> frequenciesList) {
        // No timezone entry is written, so forcedTimezoneId stays null and dates follow the device
        // zone.
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle args = new Bundle();
        args.putSerializable(FREQUENCIES_LIST_TAG, frequenciesList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * handler used to initiate the launch of {@link SchedulingFragment} with forced timezone
     *
     * @param frequenciesList list with the possible frequencies to choose from
     * @param timezoneId configured timezone ID
     * @return instance of the {@link SchedulingFragment}
     */
    public static SchedulingFragment newInstance(ArrayList<PickerItem> frequenciesList, String timezoneId) {
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle args = new Bundle();
        args.putSerializable(FREQUENCIES_LIST_TAG, frequenciesList);
        // A null ID leaves the key out, so getBundleArguments keeps forcedTimezoneId null instead
        // of storing a null value.
        if (timezoneId != null) {
            args.putSerializable(TIMEZONE_CONFIG_TAG, timezoneId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment general methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
        // The retained instance keeps the fields across configuration changes, but onCreateView
        // still runs again and resets the pickers through setLayoutInitialValues.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_scheduling, container, false);
        // Must run before the view is returned, since every public getter and setter below
        // dereferences the bound views.
        initializeElementsFromUI();
        return rootView;
    }

    ///////////////////////////////////////////////////////////////////////////
    // General methods
    ///////////////////////////////////////////////////////////////////////////

    public ArrayList<PickerItem> getFrequenciesList() {
        return frequenciesList;
    }

    public void setFrequenciesList(ArrayList<PickerItem> frequenciesList) {
        this.frequenciesList = frequenciesList;
    }

    public ArrayList<PickerItem> getTransactionEndOptionsList() {
        return transactionEndOptionsList;
    }

    public void setTransactionEndOptionsList(ArrayList<PickerItem> transactionEndOptionsList) {
        this.transactionEndOptionsList = transactionEndOptionsList;
    }

    public Date getTransactionDate() {
        return transactionDatePicker.getSelectedDate();

    }

    public void setTransactionDate(Date transactionDate) {
        // A null date is ignored, so this setter cannot clear the picker; refresh redraws it with
        // the new selection.
        if (transactionDate != null) {
            transactionDatePicker.setSelectedDate(transactionDate);
            transactionDatePicker.refresh();
        }
    }

    public Date getStartDate() {
        return startDatePicker.getSelectedDate();
    }

    public void setStartDate(Date startDate) {
        if (startDate != null) {
            startDatePicker.setSelectedDate(startDate);
            startDatePicker.refresh();
        }
    }

    public Date getEndDate() {
        return endDatePicker.getSelectedDate();
    }

    public void setEndDate(Date endDate) {
        if (endDate != null) {
            endDatePicker.setSelectedDate(endDate);
            endDatePicker.refresh();
        }
    }

    /**
     * An empty field counts as 0 transfers; any other text goes straight to Integer.parseInt.
     */
    public int getNumberOfTransfers() {
        if (numberOfTransfersCETV.getText().isEmpty())
            return 0;
        else
            return Integer.parseInt(numberOfTransfersCETV.getText());
    }

    public PickerItem getSelectedFrequencyItem() {
        // Only the first selected item is used; with no selection the result is null.
        return CollectionUtils.isEmpty(frequencyPicker.getSelectedItems()) ? null : (PickerItem) frequencyPicker.getSelectedItems().get(0);
    }

    /**
     * Finds the selection's index by equals against frequenciesList; for example, a selection
     * equal to the third list entry returns 2. Returns null when nothing is selected or nothing
     * matches.
     */
    public Integer getSelectedFrequencyPosition() {
        if(!CollectionUtils.isEmpty(frequencyPicker.getSelectedItems())){
            for(int i = 0; i < frequenciesList.size(); i++){
                if(frequencyPicker.getSelectedItems().get(0).equals(frequenciesList.get(i))){
                    return i;
                }
            }
        }
        return null;
    }

    public void setSelectedFrequencyPosition(Integer pos) {
        frequencyPicker.selectSingle(pos);
    }

    public PickerItem getSelectedTransactionEndItem() {
        return CollectionUtils.isEmpty(transactionEndOptionsPicker.getSelectedItems()) ? null : (PickerItem) transactionEndOptionsPicker.getSelectedItems().get(0);
    }

    /**
     * Same lookup as the frequency version, but against transactionEndOptionsList, which
     * setLayoutInitialValues rebuilds.
     */
    public Integer getSelectedTransactionEndPosition() {
        if(!CollectionUtils.isEmpty(transactionEndOptionsPicker.getSelectedItems())){
            for(int i = 0; i < transactionEndOptionsList.size(); i++){
                if(transactionEndOptionsPicker.getSelectedItems().get(0).equals(transactionEndOptionsList.get(i))){
                    return i;
                }
            }
        }
        return null;
    }

    public void setSelectedTransactionEndPosition(Integer pos) {
        transactionEndOptionsPicker.selectSingle(pos);
    }

    public void resetUISettings() {
        // Checking the one-off button fires the radio group's listener when the selection changes,
        // which hides the recurring pickers before the values are reset.
        scheduleTypeRg.check(scheduleOneOffRb.getId());
        setLayoutInitialValues();
    }

    public boolean validateFields() {
        return  validateAllFields();
    }

    /**
     * Returns null when the one-off date is not after today. Otherwise it packs either the one-off
     * date or the recurring settings into a SchedulingFormData.
     */
    public SchedulingFragment.SchedulingFormData getFormData() {
        if (scheduleOneOffRb.isChecked()) {
            // isDateFromToday is true for any date before tomorrow's midnight. For example, at
            // 15:00 on 10 March, a date of 10 March gives null, while 11 March builds the object.
            if (isDateFromToday(getTransactionDate())) {
                //transaction date error
                return null;
            } else {
                // Inside this branch the recurrent button is unchecked, so isPermanent is false.
                // The frequency and end date are null and the count is 0.
                return new SchedulingFragment.SchedulingFormData(null, 1, scheduleRecurrentRb.isChecked(), getTransactionDate(), null, 0);
            }

        } else {
            Integer selectedPair = getSelectedTransactionEndPosition();
            // A missing end option is stored as -1 rather than null, because typePosition is a
            // primitive int. The frequency position may still be null.
            selectedPair = selectedPair == null ? -1 : selectedPair;

            return new SchedulingFragment.SchedulingFormData(getSelectedFrequencyPosition(), selectedPair, scheduleRecurrentRb.isChecked(),
                    getStartDate(), getEndDate(), getNumberOfTransfers());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Class methods
    ///////////////////////////////////////////////////////////////////////////

    private void getBundleArguments(Bundle bundle){
        if(bundle.getSerializable(FREQUENCIES_LIST_TAG) != null) {
            frequenciesList = (ArrayList<PickerItem>) bundle.getSerializable(FREQUENCIES_LIST_TAG);
        }
        if(bundle.getSerializable(TIMEZONE_CONFIG_TAG) != null) {
            forcedTimezoneId = (String) bundle.getSerializable(TIMEZONE_CONFIG_TAG);
        }
    }

    /**
     * The views must be bound before setLayoutInitialValues runs, because it writes to every
     * picker.
     */
    private void initializeElementsFromUI() {
        scheduleHeaderTransactionTypeTv = (TextView) rootView.findViewById(R.id.schedule_header_transaction_type_tv);
        scheduleTypeRg = (RadioGroup) rootView.findViewById(R.id.schedule_type_rg);
        scheduleOneOffRb = (RadioButton) rootView.findViewById(R.id.schedule_one_off_rb);
        scheduleRecurrentRb = (RadioButton) rootView.findViewById(R.id.schedule_recurrent_rb);
        transactionDatePicker = (EbkPickerView) rootView.findViewById(R.id.schedule_transaction_date_picker);
        frequencyPicker = (EbkPickerView) rootView.findViewById(R.id.schedule_frequency_picker);
        startDatePicker = (EbkPickerView) rootView.findViewById(R.id.schedule_start_date_picker);
        transactionEndOptionsPicker = (EbkPickerView) rootView.findViewById(R.id.schedule_transaction_end_picker);
        numberOfTransfersCETV = (EbkEditTextView) rootView.findViewById(R.id.schedule_number_of_transactions_cetv);
        endDatePicker = (EbkPickerView) rootView.findViewById(R.id.schedule_end_date_picker);

        setLayoutInitialValues();

        //Configure the layout to scale up with font size
        if(AccessibilityUtils.getFontScale(getContext()) > AccessibilityUtils.FONT_SCALE_DEFAULT
                || AccessibilityUtils.getDensity(getContext()) > AccessibilityUtils.DENSITY_DEFAULT){
            scheduleTypeRg.setOrientation(LinearLayout.VERTICAL);
        }

        // Runs only when the checked button changes. The count field and end-date picker start
        // hidden in both modes, and only the end-option label listener shows them again.
        scheduleTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (scheduleRecurrentRb.getId() == checkedId) {
                transactionDatePicker.setVisibility(View.GONE);
                frequencyPicker.setVisibility(View.VISIBLE);
                startDatePicker.setVisibility(View.VISIBLE);
                transactionEndOptionsPicker.setVisibility(View.VISIBLE);
                numberOfTransfersCETV.setVisibility(View.GONE);
                endDatePicker.setVisibility(View.GONE);
                // Each switch to recurring resets the start date to the current zone-adjusted
                // time, dropping any earlier choice.
                startDatePicker.setSelectedDate(updateTimeZone());

            } else if (scheduleOneOffRb.getId() == checkedId) {
                transactionDatePicker.setVisibility(View.VISIBLE);
                frequencyPicker.setVisibility(View.GONE);
                startDatePicker.setVisibility(View.GONE);
                transactionEndOptionsPicker.setVisibility(View.GONE);
                numberOfTransfersCETV.setVisibility(View.GONE);
                endDatePicker.setVisibility(View.GONE);
            }
        });

        formatRecurrentPickersAppearance();
        formatNumberOfTransactionsCETView();
    }

    private void formatNumberOfTransactionsCETView() {
        // The constraint accepts only numbers greater than 0; validateAllFields checks it through
        // validateEditText while the field is visible.
        NumberValidationConstraint validator = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null);
        ArrayList<ValidatorConstraint> validators = new ArrayList<>();
        validators.add(validator);
        numberOfTransfersCETV.setGenericValidator(new GenericValidator(validators));
        numberOfTransfersCETV.setErrorTextAppearance(R.style.LightStopRed14Text);
        numberOfTransfersCETV.refreshEditText();
    }

    /**
     * Puts the form in its starting state. Both the transaction date and the start date get today
     * as their selection and minimum, the end date and count are cleared, and both option lists
     * are loaded.
     */
    private void setLayoutInitialValues() {
        /*transaction date picker*/
        Date today = updateTimeZone();
        transactionDatePicker.setMinDate(today);
        transactionDatePicker.setSelectedDate(today);
        transactionDatePicker.refresh();

        /*start date picker*/
        startDatePicker.setMinDate(today);
        startDatePicker.setSelectedDate(today);
        startDatePicker.refresh();

        /*end date picker*/
        endDatePicker.setMinDate(null);
        endDatePicker.setSelectedDate(null);
        endDatePicker.refresh();

        /*numbers of transfers*/
        numberOfTransfersCETV.setText("");

        /*frequency picker*/
        frequencyPicker.setListItems(frequenciesList);
        frequencyPicker.refresh();

        /*transaction end pairs*/
        transactionEndOptionsList = new ArrayList<>();

        transactionEndOptionsList.add(new PickerItem(getResources().getString(R.string.schedulingComponent_recurrentTransactionOptionWhenCancelled), true));
        transactionEndOptionsList.add(new PickerItem(getResources().getString(R.string.schedulingComponent_recurrentTransactionOptionAfterNumberOf)));
        transactionEndOptionsList.add(new PickerItem(getResources().getString(R.string.schedulingComponent_recurrentOptionSpecificDate)));

        // The list is passed fresh on every reset, so any earlier end-option selection is replaced
        // along with it.
        transactionEndOptionsPicker.setListItems(transactionEndOptionsList);
        transactionEndOptionsPicker.refresh();
    }

    private void formatRecurrentPickersAppearance() {
        // Called whenever the end-option label changes. The selected item's position decides which
        // extra field is shown, and both stay hidden for no selection or an unknown position.
        transactionEndOptionsPicker.setPickerLabelChangeListener(() -> {
            Integer position = checkAndGetSelectedTransactionEndPosition((ArrayList) transactionEndOptionsPicker.getSelectedItems());
            if (position != null) {
                switch (position) {
                    case 0:
                        numberOfTransfersCETV.setVisibility(View.GONE);
                        endDatePicker.setVisibility(View.GONE);
                        break;
                    case 1:
                        numberOfTransfersCETV.setVisibility(View.VISIBLE);
                        endDatePicker.setVisibility(View.GONE);
                        break;
                    case 2:
                        numberOfTransfersCETV.setVisibility(View.GONE);
                        endDatePicker.setVisibility(View.VISIBLE);
                        // Sets the end minimum to one day after the current start date without
                        // moving an existing end date. The start-date listener below then moves a
                        // too-early end date forward whenever the start date changes.
                        setEndDatePickerMinimumDate(false);
                        startDatePicker.setPickerLabelChangeListener(() -> {
                            setEndDatePickerMinimumDate(true);
                        });
                        startDatePicker.refresh();
                        break;
                    default:
                        numberOfTransfersCETV.setVisibility(View.GONE);
                        endDatePicker.setVisibility(View.GONE);
                        break;
                }
            }
            else {
                numberOfTransfersCETV.setVisibility(View.GONE);
                endDatePicker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Matches on description text rather than equals, unlike getSelectedTransactionEndPosition;
     * the first list entry with the same description wins. Returns null for an empty selection or
     * no match.
     */
    private Integer checkAndGetSelectedTransactionEndPosition(ArrayList<PickerItem> items) {
        Integer position = null;
        if (!CollectionUtils.isEmpty(items)) {
            for(int i=0;i<transactionEndOptionsList.size();i++){
                if(items.get(0).description.equals(transactionEndOptionsList.get(i).description) ){
                    position=i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * The minimum becomes the start date plus one calendar day, keeping the start's time of day.
     * For example, a start of 10 March gives a minimum of 11 March, and with shouldUpdateValue an
     * end of 9 March is moved to 11 March. Nothing changes when no start date is selected.
     */
    private void setEndDatePickerMinimumDate(boolean shouldUpdateValue) {
        Date startDate = startDatePicker.getSelectedDate();
        if (startDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE, 1);
            endDatePicker.setMinDate(calendar.getTime());
            if (shouldUpdateValue &&
                    endDatePicker.getSelectedDate() != null
                    && endDatePicker.getSelectedDate().before(calendar.getTime())) {
                endDatePicker.setSelectedDate(calendar.getTime());
            }
            endDatePicker.refresh();
        }
    }

    /**
     * Only visible fields are checked, so hidden pickers never block validation. Every check runs
     * without stopping early, so all failing fields show their errors together.
     */
    private boolean validateAllFields() {
        Boolean isValid = true;

        if ( (frequencyPicker.getVisibility() == View.VISIBLE) && (getSelectedFrequencyPosition() == null)) {
            frequencyPicker.showError();
            isValid = false;
        }
        final Date endDate = endDatePicker.getSelectedDate();

        // An end date equal to the start date passes here, even though the picker's minimum is one
        // day later.
        if (endDatePicker.getVisibility() == View.VISIBLE && (endDate == null || endDate.before(startDatePicker.getSelectedDate()))) {
            endDatePicker.showError();
            isValid = false;
        }

        if ((transactionEndOptionsPicker.getVisibility() == View.VISIBLE) && (getSelectedTransactionEndPosition() == null)) {
            transactionEndOptionsPicker.showError();
            isValid = false;
        }

        // validateEditText applies the greater-than-zero constraint set in
        // formatNumberOfTransactionsCETView.
        if ((numberOfTransfersCETV.getVisibility() == View.VISIBLE) && (!numberOfTransfersCETV.validateEditText())) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Builds midnight at the start of tomorrow in the device zone and reports whether the date
     * falls before it. Both today and past dates count as true.
     */
    private boolean isDateFromToday(Date date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return date.before(c.getTime());
    }

    /**
     * Returns "now" shifted so that its fields, read in the device zone, show the wall clock of
     * forcedTimezoneId. Both current offsets, including daylight saving, are used. Example:
     * forced +01:00 and device at +03:00 give -2 h, so 12:00 on the device yields 10:00. With no
     * forced zone, the shift is zero.
     */
    private Date updateTimeZone() {
        Calendar cal = Calendar.getInstance();
        if (forcedTimezoneId != null) {
            cal.setTimeZone(TimeZone.getTimeZone(forcedTimezoneId));
        }

        // This offset belongs to the forced zone, or to the device zone when none is forced, taken
        // at the current instant so daylight saving is included.
        long offset = cal.getTimeZone().getOffset(cal.getTimeInMillis());

        Date current = new Date();
        Calendar userCal = Calendar.getInstance();
        userCal.setTime(current);

        offset = offset - userCal.getTimeZone().getOffset(userCal.getTimeInMillis());
        // The result is not the real current instant; it only makes the picker fields display the
        // forced zone's wall clock as "today".
        return new Date(current.getTime() + offset);
    }
}
