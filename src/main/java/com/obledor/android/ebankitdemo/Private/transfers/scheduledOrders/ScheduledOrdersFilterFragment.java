/*
 * Shows a filter screen for scheduled orders with five pickers (start date, end date, order type,
 * periodicity, state), pre-filled from ScheduledOrdersFilterPageArgs read in onCreate.
 * onCreateView inflates the layout, wires the search button, then builds the pickers in
 * constructView. Date picker listeners keep startDate and endDate as display strings, and the
 * order-type listener shows the periodicity picker only for the range type. On search, the
 * selections are packed into a positional list of GenericFilterResult and the date range is
 * checked. Only if the range passes is the list handed to the caller's
 * ScheduledOrderFilterDialogInterface and the dialog closed.
 */
package com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders;

import app.alert.AlertTextObject;
import ui.alert.TopAlertFragment;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obledor.android.ebankitdemo.Private.timeBasedOTP.FragmentClickListener;
import android.view.ViewGroup;

import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import app.picker.PickerItem;

import org.joda.time.DateTime;

public class ScheduledOrdersFilterFragment extends BaseFragment {

    /**
     * Static, so one list is shared by every instance of this fragment; constructView replaces it
     * each time it runs.
     */
    private static ArrayList<PickerItem> scheduledTypeList;

    private EbkPickerView startDatePicker;
    private TopAlertFragment ebkTopAlertView;
    private SuperRelativeLayout rootView;
    private EbkPickerView endDatePicker;
    private EbkPickerView scheduledTypePicker;
    private EbkPickerView periodicityTypePicker;
    private EbkPickerView stateTypePicker;

    private ArrayList<String> periodicityListNames;
    private ScheduledOrderFilterDialogInterface scheduledOrderFilterDialogInterface;

    /**
     * Defaults for the preselected positions; getArguments overwrites all three in onCreate before
     * the view is built.
     */
    private int filterScheduleTypeIndex = 0;
    private int filterTransferStatusIndex = 1;
    private int filterPeriodicityIndex = 0;

    /**
     * Dates are held as strings from DateUtils.getDateStringToDisplay; null means no date was
     * chosen, and dateValidations then skips its range checks.
     */
    private String startDate = null;
    private String endDate = null;
    private ArrayList<PickerItem> periodicityPickerListNames = new ArrayList<>();
    private ArrayList<PickerItem> stateList;
    private ArrayList<PickerItem> transferTypeList;

    /**
     * Untyped wrapper for one filter value; the consumer must know each entry's type from its
     * position in the list. Being a non-static inner class, each instance keeps a reference to the
     * fragment that created it.
     */
    public class GenericFilterResult {
        private Object result;

        public GenericFilterResult(Object result) {
            this.result = result;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }
    }

    private void constructView() {

        //StartDate
        startDatePicker = rootView.findViewById(R.id.ebkPickerViewScheduledOrderStartDate);
        // A preset date is applied only when it converts to non-zero milliseconds, so null or a
        // string converting to 0 leaves the picker empty.
        if (startDate != null && DateUtils.getMillisFromDisplayString(startDate) != 0) {
            startDatePicker.setSelectedDate(new Date(DateUtils.getMillisFromDisplayString(startDate)));
        }
        // Copies the picked date back into startDate; when the picker reports a null date, the
        // previous string is kept.
        startDatePicker.setPickerLabelChangeListener(() -> updateStartDate());
        startDatePicker.setFragmentManager(getChildFragmentManager());
        startDatePicker.refresh();

        // EndDate
        endDatePicker = rootView.findViewById(R.id.ebkPickerViewScheduledOrderEndDate);

        if (endDate != null && DateUtils.getMillisFromDisplayString(endDate) != 0) {
            endDatePicker.setSelectedDate(new Date(DateUtils.getMillisFromDisplayString(endDate)));
        }
        // Same rule as the start date: a null selection keeps the previous endDate string.
        endDatePicker.setPickerLabelChangeListener(() -> {
            if (endDatePicker.getSelectedDate() != null) {
                endDate = DateUtils.getDateStringToDisplay(new DateTime(endDatePicker.getSelectedDate()));
            }
        });
        endDatePicker.setFragmentManager(getChildFragmentManager());
        endDatePicker.refresh();

        //Scheduled Type
        scheduledTypePicker = rootView.findViewById(R.id.ebkPickerViewScheduledType);
        scheduledTypeList = new ArrayList<>();
        scheduledTypeList.add(new PickerItem(getString(R.string.scheduled_order_single)));
        scheduledTypeList.add(new PickerItem(getString(R.string.scheduled_order_conditional)));
        scheduledTypeList.add(new PickerItem(getString(R.string.scheduled_order_range)));

        // filterScheduleTypeIndex is used as a position in this three-entry list (0 single, 1
        // conditional, 2 range).
        if (scheduledTypeList.get(filterScheduleTypeIndex) != null) {
            scheduledTypeList.get(filterScheduleTypeIndex).isChecked = true;
        }
        scheduledTypePicker.setListItems(scheduledTypeList);

        scheduledTypePicker.setFragmentManager(getChildFragmentManager());
        scheduledTypePicker.refresh();
        // Shows periodicity only when the first selected entry's label matches the range label,
        // ignoring case. The lambda reads the periodicityTypePicker field when it runs, and that
        // field is assigned further down.
        scheduledTypePicker.setPickerLabelChangeListener(() -> {
            if (scheduledTypeList.get(scheduledTypePicker.getSelectedPositions().get(0)).description.equalsIgnoreCase(getString(R.string.scheduled_order_range))) {
                periodicityTypePicker.setVisibility(View.VISIBLE);
            } else {
                periodicityTypePicker.setVisibility(View.GONE);
            }
        });

        //Periodicity Type
        periodicityTypePicker = rootView.findViewById(R.id.ebkPickerViewPeriodicityType);
        periodicityPickerListNames = new ArrayList<>();
        // Checks only the item whose position equals filterPeriodicityIndex; for example, with
        // names [A, B, C] and index 1, only B starts checked.
        for (int i = 0; i < periodicityListNames.size(); i++) {
            periodicityPickerListNames.add(new PickerItem(periodicityListNames.get(i), i == filterPeriodicityIndex));
        }
        periodicityTypePicker.setListItems(periodicityPickerListNames);

        periodicityTypePicker.setFragmentManager(getChildFragmentManager());
        periodicityTypePicker.refresh();

        //State
        stateTypePicker = rootView.findViewById(R.id.ebkPickerViewScheduledStateType);
        stateList = new ArrayList<>();
        stateList.add(new PickerItem(getString(R.string.scheduled_order_pending)));
        stateList.add(new PickerItem(getString(R.string.scheduled_order_never_executions)));
        stateList.add(new PickerItem(getString(R.string.scheduled_order_ended)));

        // Positions here are 0 pending, 1 never executed, 2 ended, so the default index 1
        // preselects the never-executed state.
        if (stateList.get(filterTransferStatusIndex) != null) {
            stateList.get(filterTransferStatusIndex).isChecked = true;
        }
        stateTypePicker.setListItems(stateList);

        stateTypePicker.setFragmentManager(getChildFragmentManager());
        stateTypePicker.refresh();
    }

    /**
     * Returns true when the range is invalid, after showing a top alert. Checks run only when both
     * dates are set. Equal strings give the equal-range message; otherwise, if
     * GlobalizationDateUtils.compareDates returns true, the bigger-range message is shown. Any
     * alert already held is dismissed first, so only the latest one stays.
     */
    private Boolean dateValidations() {
        boolean error = false;

        //Date Validations
        if (startDate != null && endDate != null) {
            if (startDate.equals(endDate)) {
                if (ebkTopAlertView != null) {
                    ebkTopAlertView.dismiss();
                }
                ebkTopAlertView = TopAlertFragment.newInstance(1, new AlertTextObject(getResources().getString(R.string.date_range_equals_validation)));
                ebkTopAlertView.show(getChildFragmentManager(), "b");

                error = true;
            }

            if (GlobalizationDateUtils.compareDates(startDate, endDate) && !error) {
                if (ebkTopAlertView != null) {
                    ebkTopAlertView.dismiss();
                }
                ebkTopAlertView = TopAlertFragment.newInstance(1, new AlertTextObject(getResources().getString(R.string.date_range_bigger_validation)));
                ebkTopAlertView.show(getChildFragmentManager(), "b");

                error = true;
            }
        }
        return error;
    }

    /**
     * Copies every value from the page args into fields. It takes a parameter, so it overloads
     * rather than replaces the framework's no-argument getArguments.
     */
    private void getArguments(ScheduledOrdersFilterPageArgs scheduledOrdersFilterPageArgs) {
        scheduledOrderFilterDialogInterface = scheduledOrdersFilterPageArgs.getScheduledOrderFilterDialogInterface();
        periodicityListNames = scheduledOrdersFilterPageArgs.getPeriodicityListNames();
        filterScheduleTypeIndex = scheduledOrdersFilterPageArgs.getScheduleTypeIndex();
        filterTransferStatusIndex = scheduledOrdersFilterPageArgs.getStateIndex();
        filterPeriodicityIndex = scheduledOrdersFilterPageArgs.getPeriodicityIndex();
        startDate = scheduledOrdersFilterPageArgs.getStartDate();
        endDate = scheduledOrdersFilterPageArgs.getEndDate();
    }

    /**
     * Returns four entries in fixed order. Index 0 is a two-element list [startDate, endDate],
     * where either may be null. Index 1 is the chosen type label, 2 the periodicity name or null
     * when that picker is hidden, and 3 the chosen state label. Each picker read uses only its
     * first selected position.
     */
    private ArrayList<GenericFilterResult> getDataFromFilter() {
        ArrayList<GenericFilterResult> listOfFilterAttributes = new ArrayList<GenericFilterResult>();

        ArrayList<String> dates = new ArrayList<>();
        dates.add(startDate);
        dates.add(endDate);
        listOfFilterAttributes.add(new GenericFilterResult(dates));
        listOfFilterAttributes.add(new GenericFilterResult(scheduledTypeList.get(scheduledTypePicker.getSelectedPositions().get(0)).description));

        if (periodicityTypePicker.getVisibility() == View.VISIBLE) {
            // The name comes from the raw periodicityListNames strings at the same position the
            // picker list was built from.
            listOfFilterAttributes.add(new GenericFilterResult(periodicityListNames.get(periodicityTypePicker.getSelectedPositions().get(0))));
        } else {
            listOfFilterAttributes.add(new GenericFilterResult(null));
        }

        listOfFilterAttributes.add(new GenericFilterResult(stateList.get(stateTypePicker.getSelectedPositions().get(0)).description));

        return listOfFilterAttributes;
    }

    private void updateStartDate() {
        if (startDatePicker.getSelectedDate() != null) {
            startDate = DateUtils.getDateStringToDisplay(new DateTime(startDatePicker.getSelectedDate()));
        }
    }

    /**
     * Collects the values first, then validates. On an invalid range it returns with the dialog
     * still open and the alert showing; only a valid range reaches the callback, after which the
     * dialog is closed.
     */
    private void handleSearchClick(View v){
        ArrayList<GenericFilterResult> filteredResults = getDataFromFilter();

        if (dateValidations()) {
            return;
        }

        scheduledOrderFilterDialogInterface.onSearchClicked(filteredResults);
        closeBaseDialog();

    }

    /** Accessor the click listener calls: the search button was tapped. */
    public static void invokeSearchClick(ScheduledOrdersFilterFragment screen, View v) {
        screen.handleSearchClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so constructView sees the caller's values; pageArgs must be a
        // ScheduledOrdersFilterPageArgs or the cast throws ClassCastException.
        getArguments((ScheduledOrdersFilterPageArgs) pageArgs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_scheduled_orders_filter_dialog, container, false);
        rootView.hideLoadingView();
        applicationPage.getToolbarPageConfigs().setCustomTitle(getString(R.string.scheduled_order_title));
        updateToolbarMenuForExistingFragment();


        EbkButton buttonSearch = rootView.findViewById(R.id.ScheduledOrderFilterBtnSearch);
        buttonSearch.setOnClickListener(new FragmentClickListener(this, 1));

        // Built last because constructView looks up every picker inside rootView, which must
        // already be inflated.
        constructView();
        return rootView;
    }

    /**
     * Extends Serializable so an implementation can be stored inside the serializable
     * ScheduledOrdersFilterPageArgs.
     */
    public interface ScheduledOrderFilterDialogInterface extends Serializable {
        void onSearchClicked(ArrayList<GenericFilterResult> listOfFilterAttributes);
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void invokeStartDateLabelChange(ScheduledOrdersFilterFragment screen) {
        screen.updateStartDate();
    }
}
