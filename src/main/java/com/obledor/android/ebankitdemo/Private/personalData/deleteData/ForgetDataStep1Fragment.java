/*
 * Implements the first step of a request to forget the user's personal data. It loads deletion
 * reasons through the parent manager fragment into a picker. If the parent allows scheduling, it
 * embeds a frequency sub-fragment. On confirm it validates the picker and any schedule form, then
 * builds a SendToWorkflowInput with the chosen reason and optional ScheduleInput. It also builds a
 * summary TransactionWorkflowObject, stores both on the parent and moves to the next page. The
 * click handler sets forgetReason and schedulingFormData, and generateDetailsList reads them
 * afterwards, so they must be set in that order.
 */
package com.obledor.android.ebankitdemo.Private.personalData.deleteData;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerItem;

import picker.FrequencyFragment;

public class ForgetDataStep1Fragment extends BaseTransactionStep1Fragment<SendToWorkflowInput> {

    /**
     * Parent fragment found in onCreate; getReasons, formatSchedulingFragment and the confirm
     * handler call it without a null check, so this fragment only works nested inside a
     * ForgetDataManagerFragment.
     */
    private ForgetDataManagerFragment forgetDataManagerFragment;
    private SuperRelativeLayout rootView;

    /**
     * Stays null unless formatSchedulingFragment ran with scheduling allowed, a non-null list and
     * an available FragmentManager; every schedule branch below checks it for null.
     */
    private FrequencyFragment schedulingFragment;
    /**
     * Recurrence captured by the confirm handler and read afterwards by generateDetailsList when
     * it builds the schedule summary rows.
     */
    private FrequencyFragment.Recurrence schedulingFormData;

    private EbkPickerView reasonsPicker;
    /**
     * Kept in the same order as the picker items, so a selected picker position indexes straight
     * into this list.
     */
    private List<ForgetReason> reasonsList;
    private ForgetReason forgetReason;
    /**
     * Created once at field initialisation, so the first load and every retry report to the same
     * callback.
     */
    private ResponseManagerResult<List<ForgetReason>> getReasonsResult = onGetReasonsResult();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the parent is another fragment type; a null parent skips
        // registration.
        forgetDataManagerFragment = (ForgetDataManagerFragment) getParentFragment();
        if (forgetDataManagerFragment != null) {
            forgetDataManagerFragment.setBaseView(this);
        }
        // The retained instance keeps its fields across configuration changes, while onCreateView
        // re-inflates the layout and requests the reasons again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_forget_data_step1, container, false);
        // Must run before getReasons, because the result callback writes into reasonsPicker and
        // would find it null otherwise.
        initializeElementsFromUI();
        getReasons();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void fillWithData(SendToWorkflowInput sendToWorkflowInput) {

    }

    private void getReasons() {

        forgetDataManagerFragment.getReasons(ForgetDataStep1Fragment.COMPONENT_TAG, getReasonsResult);

    }

    private ResponseManagerResult<List<ForgetReason>> onGetReasonsResult() {
        return new ResponseManagerResult<List<ForgetReason>>() {
            @Override
            public void onInterfaceResultSuccess(List<ForgetReason> reasonsList) {
                if (reasonsList != null) {
                    ForgetDataStep1Fragment.this.reasonsList = reasonsList;
                    ArrayList<PickerItem> reasonItems = new ArrayList<>();

                    // An empty list shows a generic warning and leaves the picker without items,
                    // but reasonsList still holds the empty list.
                    if (ForgetDataStep1Fragment.this.reasonsList.isEmpty()) {
                        showDialogTopWarningMessage(getResources().getString(R.string.generic_error_message));
                        return;
                    } else {
                        for (int i = 0; i < ForgetDataStep1Fragment.this.reasonsList.size(); i++) {
                            reasonItems.add(new PickerItem(ForgetDataStep1Fragment.this.reasonsList.get(i).getReasonText()));
                        }
                    }
                    reasonsPicker.setListItems(reasonItems);
                    reasonsPicker.refresh();
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.generic_error_message));
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {

                // Retry sends the same request with the same callback, so a success after a
                // failure fills the picker the usual way.
                ButtonClickListener retryButton = () -> forgetDataManagerFragment.getReasons(ForgetDataStep1Fragment.COMPONENT_TAG, getReasonsResult);

                ButtonClickListener dashboardButton = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);

                showAlertWithTwoButtons(getString(R.string.error_state_title), message, new AlertButtonObject(getResources().getString(R.string.alert_retry_button), retryButton), new AlertButtonObject(getResources().getString(R.string.alert_dashboard_button), dashboardButton), 1, false);
            }
        };
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicityList) {
        // Picker items follow the order of periodicityList, so for example the third entry shown
        // is index 2. The sub-fragment is only shown when scheduling is allowed and a list was
        // supplied.
        if (forgetDataManagerFragment.allowSchedule() && periodicityList != null) {
            ArrayList<PickerItem> pickerItemsList = new ArrayList<>();

            for (int i = 0; i < periodicityList.size(); i++) {
                pickerItemsList.add(new PickerItem(periodicityList.get(i).getDescription()));
            }

            FragmentManager fm = getFragmentManager();
            if (fm != null) {

                rootView.findViewById(R.id.fragment_scheduling).setVisibility(View.VISIBLE);

                schedulingFragment = FrequencyFragment.newInstance(pickerItemsList);
                FragmentTransaction ft = fm.beginTransaction();
                // replace swaps out any frequency fragment from an earlier call instead of
                // stacking a second one in the container.
                ft.replace(R.id.fragment_scheduling, schedulingFragment, null);
                ft.commit();
            }
        }
    }

    @Override
    public void onFavouriteSelect(Favourite item) {
    }

    /**
     * Clears earlier error marks so that a field fixed since the last attempt does not keep
     * showing an error after validation runs again.
     */
    private void cleanAllErrors() {

        reasonsPicker.hideError();

        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.editText.refreshEditText();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    private boolean validateAllFields() {
        boolean valid = true;

        cleanAllErrors();

        // A null selection and an empty selection both count as no reason chosen.
        if (reasonsPicker.getSelectedItems() == null) {
            reasonsPicker.showError();
            valid = false;
        } else if (reasonsPicker.getSelectedItems().isEmpty()) {
            reasonsPicker.showError();
            valid = false;
        }

        // A failed schedule form returns at once, but any reason error has already been shown, so
        // both problems are visible together.
        if (schedulingFragment != null && !schedulingFragment.validateFields()) {
            return false;
        }

        return valid;
    }

    private View.OnClickListener getConfirmForgetDataClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String scheduleDescription = "";
                boolean error = false;

                if (validateAllFields()) {
                    // Takes only the first selected position and uses it as an index into
                    // reasonsList.
                    forgetReason = reasonsList.get(reasonsPicker.getSelectedPositions().get(0));

                    String description = null;
                    SendToWorkflowInput sendToWorkflowInput = new SendToWorkflowInput(null, null, null, forgetReason);

                    if (schedulingFragment != null) {
                        schedulingFormData = schedulingFragment.buildRecurrence();

                        if (schedulingFormData != null) {
                            String entityId = null;
                            // A bad frequencyIndex or lookup failure is swallowed and leaves
                            // entityId null; the description lookup below works the same way.
                            try {
                                entityId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                            } catch (Exception ignored) {
                            }

                            try {
                                description = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                            } catch (Exception ignored) {
                            }

                            // The form's mode is shifted by one before it maps to a schedule type,
                            // so mode 0 becomes id 1. Start and end dates are converted from
                            // display format to server format.
                            sendToWorkflowInput.setScheduleInput(new ScheduleInput(entityId, description, ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth, DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate), DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate), schedulingFormData.repeatCount));
                            // May be null when the description lookup failed, and it then reaches
                            // the summary as the schedule description.
                            scheduleDescription = description;
                        }
                    }
                    forgetDataManagerFragment.setSendToWorkflowInput(sendToWorkflowInput);
                } else {
                    error = true;
                    showDialogTopWarningMessage(getResources().getString(R.string.no_changes_warning_message));
                }

                // Needs valid input and the inherited isTransactionAvailable flag. When the flag
                // is false, the workflow input is stored on the parent but the page does not
                // advance. forgetReason is always set on this path because error is false only
                // when validation passed.
                if (!error && isTransactionAvailable) {

                    ArrayList<Object> detailsList = generateDetailsList(getResources().getString(R.string.forget_data_operation_title), forgetReason.getReasonText(), scheduleDescription);

                    TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(forgetDataManagerFragment.getTransactionId(), getResources().getString(R.string.forget_data_transaction_title), detailsList, "-", R.drawable.ic_operation_forget_data);

                    forgetDataManagerFragment.setTransactionWorkflowObject(transactionWorkflowObject);

                    forgetDataManagerFragment.nextPage();
                }
            }
        };
    }

    /**
     * Builds labelled summary rows and skips an empty title or reason. Schedule rows are appended
     * only when a scheduling fragment exists, and a null result from getScheduleDetailsList adds
     * nothing.
     */
    private ArrayList<Object> generateDetailsList(String title, String reason, String scheduleDescription) {
        ArrayList<Object> detailsList = new ArrayList<>();

        if (!TextUtils.isEmpty(title)) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.forget_data_request_label), title));
        }

        if (!TextUtils.isEmpty(reason)) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.forget_data_reason_label), reason));
        }

        if (schedulingFragment != null) {
            ArrayList<Object> scheduleList = getScheduleDetailsList(schedulingFormData, scheduleDescription, ScheduleTransactionType.Other);

            if (scheduleList != null) {
                detailsList.addAll(scheduleList);
            }
        }

        return detailsList;
    }

    private void initializeElementsFromUI() {
        // The reason picker and the confirm button come from the freshly inflated rootView, so
        // this must run after inflation in onCreateView.
        reasonsPicker = rootView.findViewById(R.id.custom_text_view_item);

        Button btn_yes = rootView.findViewById(R.id.btnYes);
        btn_yes.setOnClickListener(getConfirmForgetDataClickEventListener());
    }

    @Override
    public void showLoading() {

        // rootView is null until onCreateView has run, so calls that arrive earlier are ignored.
        if (rootView != null)
            rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {

        // Same guard as showLoading: without an inflated view, there is no loading overlay to
        // hide.
        if (rootView != null)
            rootView.hideLoadingView();
    }

}
