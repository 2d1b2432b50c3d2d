/*
 * Collects the inputs for a cheque-book request as the first step of a transaction flow run by the
 * parent RequestChequesManagerFragment. On creation it asks that manager for cheque types, related
 * customers and branches, keeps each returned list, and fills the matching picker with one item
 * per entry in list order. The product chooser reports the chosen account back through
 * onProductSelected. On confirm, the fields are validated. The listener then reads each picker's
 * first selected position as an index into the stored lists and builds an optional ScheduleInput.
 * It hands the values to the manager together with a details list and workflow object, and
 * advances the manager to its next page.
 */
package com.obledor.android.ebankitdemo.Private.cheques.requestCheques;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;


import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.cheques.ChequeBookType;
import com.obledor.android.core.model.network.objects.cheques.RelatedCustomer;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import app.picker.PickerItem;

import picker.FrequencyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Step one of the request-cheques transaction, typed on RequestChequesInput and registered with
 * the manager as its ProductChooserInterface so chooser selections reach onProductSelected.
 */
public class RequestChequesStep1Fragment extends BaseTransactionStep1Fragment<RequestChequesInput> implements ProductChooserInterface {

    /**
     * Tag passed with every manager data request in requestInitialData; it is derived from the
     * class hash, so all instances of this fragment share it.
     */
    private static final Integer COMPONENT_TAG = RequestChequesStep1Fragment.class.hashCode();
    private EbkPickerView entityPicker;
    private EbkEditTextView chequesQuantityCetv;
    private EbkPickerView chequeTypesPicker;
    private EbkPickerView branchesPicker;
    private SuperRelativeLayout rootView;
    /**
     * Set only by onProductSelected; the confirm listener reads its number, currency and name, so
     * confirming before a product is chosen depends on this having been set.
     */
    private CustomerProduct selectedProduct;
    private FrequencyFragment schedulingFragment;
    private RequestChequesManagerFragment requestChequesManagerFragment;
    private String accountNumber;
    /**
     * The three lists are filled by the manager callbacks, and picker positions index straight
     * into them, which holds because each picker's items are built in the same order as its list.
     */
    private List<RelatedCustomer> entityList;
    private List<ChequeBookType> chequesTypesList;
    private List<Branch> branchList;

    /**
     * Runs the whole submit path: validate, optionally build a schedule, push the request to the
     * manager, build the summary shown in later steps, then move to the next page.
     */
    private View.OnClickListener confirmTransferClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every lookup below uses get(0) on the picker selections, which isRequestAllowed has
            // already checked are non-null and non-empty for all three pickers.
            if (isRequestAllowed()) {
                FrequencyFragment.Recurrence recurrence;
                String scheduleDescription;

                // Three outcomes: no scheduling fragment, a fragment whose buildRecurrence returns
                // null, or a full recurrence; only the last sends a ScheduleInput, the other two
                // send null.
                if (schedulingFragment != null) {
                    recurrence = schedulingFragment.buildRecurrence();
                    if (recurrence != null) {
                        String customRepeatDescription;
                        String periodicity;
                        try {
                            // Any exception from the lookup, such as an index outside the
                            // periodicity list, leaves periodicity null instead of aborting the
                            // submit; the description lookup below is guarded the same way.
                            periodicity = getPeriodicityList().get(recurrence.frequencyIndex).getEntityId();
                        } catch (Exception e) {
                            periodicity = null;
                        }
                        try {
                            customRepeatDescription = getPeriodicityList().get(recurrence.frequencyIndex).getDescription();
                        } catch (Exception e) {
                            customRepeatDescription = null;
                        }

                        // The schedule type id is the recurrence mode plus one, so mode 0 maps to
                        // id 1 and mode 1 to id 2; start and end dates are converted from display
                        // form to server form.
                        ScheduleInput scheduleInput = new ScheduleInput(
                                periodicity,
                                customRepeatDescription,
                                ScheduleInput.ScheduleType.fromId(recurrence.mode + 1),
                                recurrence.endOfMonth,
                                DateUtils.convertDisplayStartDateToServer(recurrence.startDate),
                                DateUtils.convertDisplayStartDateToServer(recurrence.endDate),
                                recurrence.repeatCount);

                        // The periodicity description doubles as the schedule text passed on to
                        // getScheduleDetailsList.
                        scheduleDescription = customRepeatDescription;

                        // Arguments in order: account number, currency, branch name, cheque book
                        // type id, parsed quantity, related customer name and the schedule; the
                        // quantity parses cleanly because the edit text was validated as a number
                        // from 1 to 9.
                        requestChequesManagerFragment.setRequestCheques(selectedProduct.getNumber(), selectedProduct.getCurrency(), branchList.get(branchesPicker.getSelectedPositions().get(0)).getName(), chequesTypesList.get(chequeTypesPicker.getSelectedPositions().get(0)).getChequeBookTypeId(), Integer.parseInt(chequesQuantityCetv.getText()), entityList.get(entityPicker.getSelectedPositions().get(0)).getName(), scheduleInput);
                    } else {
                        // Scheduling is shown but produced no recurrence, so the request is sent
                        // unscheduled.
                        requestChequesManagerFragment.setRequestCheques(selectedProduct.getNumber(), selectedProduct.getCurrency(), branchList.get(branchesPicker.getSelectedPositions().get(0)).getName(), chequesTypesList.get(chequeTypesPicker.getSelectedPositions().get(0)).getChequeBookTypeId(), Integer.parseInt(chequesQuantityCetv.getText()), entityList.get(entityPicker.getSelectedPositions().get(0)).getName(), null);

                        scheduleDescription = "";
                    }

                } else {
                    // No scheduling fragment exists, because formatSchedulingFragment never
                    // created one, so the request is sent with no schedule and empty schedule
                    // text.
                    requestChequesManagerFragment.setRequestCheques(selectedProduct.getNumber(), selectedProduct.getCurrency(), branchList.get(branchesPicker.getSelectedPositions().get(0)).getName(), chequesTypesList.get(chequeTypesPicker.getSelectedPositions().get(0)).getChequeBookTypeId(), Integer.parseInt(chequesQuantityCetv.getText()), entityList.get(entityPicker.getSelectedPositions().get(0)).getName(), null);

                    recurrence = null;
                    scheduleDescription = "";
                }

                // The summary reuses the same selections as the request sent above, so what the
                // user sees matches what was passed to the manager.
                ArrayList details = generateDetailsList(
                        selectedProduct.getNumber(),
                        entityList.get(entityPicker.getSelectedPositions().get(0)).getName(),
                        Integer.parseInt(chequesQuantityCetv.getText()),
                        chequesTypesList.get(chequeTypesPicker.getSelectedPositions().get(0)).getChequeBookTypeId(),
                        branchList.get(branchesPicker.getSelectedPositions().get(0)).getName(),
                        recurrence, scheduleDescription
                );

                // Subtitle is the raw quantity plus a singular or plural label; for example "3"
                // gives "3 " followed by the plural string, and "1" gives the singular one.
                String subtitle = chequesQuantityCetv.getText() + " ";

                if( Integer.parseInt(chequesQuantityCetv.getText()) > 1) {
                    subtitle += getString(R.string.request_cheques_requested_cheques);
                } else {
                    subtitle += getString(R.string.request_cheques_requested_cheque);
                }

                // The transaction id comes from the manager and the title reuses the plural string
                // resource; the manager keeps the object for the following steps.
                TransactionWorkflowObject twfo = TransactionWorkflowObject.buildTransactionWorkflowObject(requestChequesManagerFragment.getTransactionId(), getString(R.string.request_cheques_requested_cheques),
                        details, subtitle, R.drawable.new_ic_chequebook);
                requestChequesManagerFragment.setTransactionWorkflowObject(twfo);

                // Must come last, after the request and the workflow object are both set on the
                // manager.
                requestChequesManagerFragment.nextPage();


            } else {
                // Shown whenever any check fails, including when branch or cheque type lists never
                // loaded and no picker was marked.
                showDialogTopWarningMessage(getResources().getString(R.string.transaction_step1_not_valid_warning_message));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must be the parent fragment; requestInitialData below calls it without a
        // null check, so this fragment cannot run standalone.
        requestChequesManagerFragment = (RequestChequesManagerFragment) getParentFragment();
        if (requestChequesManagerFragment != null) {
            requestChequesManagerFragment.setProductChooserInterface(this);
        }
        // Data is requested in onCreate, before the views exist; the callbacks then write into the
        // pickers created in onCreateView.
        requestInitialData();
        // Retaining the instance keeps the loaded lists, selections and manager reference across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.layout_request_cheques_step1, container, false);
        // These two input type values go to the product chooser as its filter list, with a null
        // second argument and the manager's transaction id.
        ArrayList<Integer> moneyInputTypes = new ArrayList<Integer>();
        moneyInputTypes.add(18);
        moneyInputTypes.add(1);

        // The account the cheques are for: the chooser hands the chosen CustomerProduct to the manager, which passes it
        // on to onProductSelected.
        FragmentTransaction chooserTransaction = getFragmentManager().beginTransaction();
        // Replacing the container's content, rather than adding to it, keeps a single chooser even
        // when the view is recreated.
        chooserTransaction.replace(R.id.productSelectorContainer, ProductChooserFragment.newInstance(moneyInputTypes, null, requestChequesManagerFragment.getTransactionId()));
        chooserTransaction.commit();

        entityPicker = rootView.findViewById(R.id.request_cheques_step1_entity_picker);
        chequesQuantityCetv = rootView.findViewById(R.id.request_cheques_step_1_cetv_number_cheques);

        // Number of cheques must be between 1 and 9
        NumberValidationConstraint numberAmountRuleMin = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual, 1.0, null );
        NumberValidationConstraint numberAmountRuleMax = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.LessThanOrEqual, 9.0, null );
        // Both bounds are combined with AND, so a value passes only if it is at least 1 and at
        // most 9; 0 and 10 are rejected.
        ValidatorConstraint numberCompositeRule = new ValidatorConstraint(ValidatorConstraint.ValidationConstraintOperators.AND, numberAmountRuleMin, numberAmountRuleMax);

        ArrayList numberRules = new ArrayList<>();
        numberRules.add(numberCompositeRule);


        // After binding, validateEditText in isRequestAllowed applies this rule.
        ValidationBinder.bind(numberRules, chequesQuantityCetv);

        chequeTypesPicker = rootView.findViewById(R.id.request_cheques_step1_cheque_types_picker);
        branchesPicker = rootView.findViewById(R.id.request_cheques_step1_branch_picker);
        View confirmButton = rootView.findViewById(R.id.submitButton_rl);
        // The confirm button runs the submit listener defined above.
        confirmButton.setOnClickListener(confirmTransferClickEventListener);
        return rootView;
    }

    @Override
    public void showLoading() {
        // The view may not exist yet when loading starts from onCreate, hence the null guard here
        // and in hideLoading.
        if(rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if(rootView != null) {
            rootView.hideLoadingView();
        }
    }

    /**
     * Builds label and value pairs for the summary, skipping empty strings; each entry is an
     * ObjectDetailValue, and schedule rows are appended last.
     */
    private ArrayList<Object> generateDetailsList(String sourceAccount, String entity, Integer numberCheques, String chequeType, String branch, FrequencyFragment.Recurrence recurrence, String scheduleDescription) {
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(sourceAccount)) {
            // Only this entry checks getActivity; the later entries call it directly.
            if (getActivity() != null) {
                // The value joins the account number and the product name with no separator.
                ObjectDetailValue item = new ObjectDetailValue(getActivity().getString(R.string.request_cheques_step1_entity_picker_title), new StringBuilder().append(sourceAccount).append(selectedProduct.getName()).toString());
                details.add(item);
            }
        }

        if (!TextUtils.isEmpty(entity)) {
            ObjectDetailValue item = new ObjectDetailValue(getActivity().getString(R.string.request_cheques_step1_cetv_number_cheques_title), entity);
            details.add(item);
        }

        if (!TextUtils.isEmpty(numberCheques.toString())) {
            ObjectDetailValue item = new ObjectDetailValue(getActivity().getString(R.string.request_cheques_step1_cheque_types_picker_title), numberCheques.toString());
            details.add(item);
        }

        if (!TextUtils.isEmpty(chequeType)) {
            // The shown value is the selected type's display name, not the id passed in as
            // chequeType; the parameter only decides whether the row appears.
            ObjectDetailValue item = new ObjectDetailValue(getActivity().getString(R.string.request_cheques_step1_branch_picker_title), chequesTypesList.get(chequeTypesPicker.getSelectedPositions().get(0)).getChequeBookType());
            details.add(item);
        }

        if (!TextUtils.isEmpty(branch)) {
            ObjectDetailValue item = new ObjectDetailValue(getActivity().getString(R.string.request_cheques_step1_series_picker_title), branch);
            details.add(item);
        }

        // Schedule rows are added only when scheduling is shown; a null result from
        // getScheduleDetailsList adds nothing.
        if (schedulingFragment != null) {
            ArrayList<Object> scheduleDetails = getScheduleDetailsList(recurrence, scheduleDescription, ScheduleTransactionType.Transfer);
            if (scheduleDetails != null) {
                details.addAll(scheduleDetails);
            }
        }

        return details;
    }

    /**
     * Runs every check without returning early, so each invalid picker or field shows its error at
     * once; isValid starts true and is only ever set to false.
     */
    private boolean isRequestAllowed() {
        boolean isValid = true;


        if (entityPicker.getSelectedItems() == null) {
            entityPicker.showError();
            isValid = false;
        } else if (entityPicker.getSelectedItems().isEmpty()) {
            entityPicker.showError();
            isValid = false;
        }

        // When the branch list is null or empty, the request is blocked without calling showError;
        // cheque types below follow the same rule.
        if(branchList != null && !branchList.isEmpty()) {
            if (branchesPicker.getSelectedItems() == null) {
                branchesPicker.showError();
                isValid = false;
            } else if (branchesPicker.getSelectedItems().isEmpty()) {
                branchesPicker.showError();
                isValid = false;
            }
        } else {
            isValid = false;
        }

        if(chequesTypesList != null && !chequesTypesList.isEmpty()) {
            if (chequeTypesPicker.getSelectedItems() == null) {
                chequeTypesPicker.showError();
                isValid = false;
            } else if (chequeTypesPicker.getSelectedItems().isEmpty()) {
                chequeTypesPicker.showError();
                isValid = false;
            }
        } else {
            isValid = false;
        }

        // Also shows the edit text's own error, using the 1 to 9 rule bound in onCreateView.
        if(!chequesQuantityCetv.validateEditText()) {
            isValid = false;
        }

        if (schedulingFragment != null) {
            // The pickers are refreshed and the count input validated before validateFields so
            // their error states are redrawn; only validateFields affects the result.
            schedulingFragment.frequencyPicker.refresh();
            schedulingFragment.repeatPicker.refresh();
            schedulingFragment.numberInput.validateEditText();
            schedulingFragment.endDatePicker.refresh();


            if (!schedulingFragment.validateFields()) {
                isValid = false;
            }
        }

        return isValid;
    }

    private void requestInitialData() {
        // Three independent requests; each success callback replaces its list and picker items,
        // and each failure shows the message as a top warning.
        requestChequesManagerFragment.getChequeTypes(COMPONENT_TAG, new ResponseManagerResult<ResponseChequeTypes>() {
            @Override
            public void onInterfaceResultSuccess(ResponseChequeTypes result) {
                // A null response, result or list leaves the earlier list and picker items
                // untouched.
                if (result != null && result.getResult() != null && result.getResult().getChequeBookTypes() != null) {
                    chequesTypesList = result.getResult().getChequeBookTypes();

                    ArrayList<PickerItem> items = new ArrayList<>();

                    // One picker item per type, in list order, so picker position i refers to
                    // chequesTypesList entry i.
                    for (int i = 0; i < chequesTypesList.size(); i++) {
                        PickerItem item = new PickerItem(chequesTypesList.get(i).getChequeBookType());
                        items.add(item);
                    }

                    chequeTypesPicker.setListItems(items);
                    chequeTypesPicker.refresh();


                }
            }

            @Override
            public void onInterfaceResultFailed(String mensagem, ErrorObj error) {
                showDialogTopWarningMessage(mensagem);
            }
        });

        requestChequesManagerFragment.getRelatedCustomers(COMPONENT_TAG, new ResponseManagerResult<ResponseRelatedCustomers>() {
            @Override
            public void onInterfaceResultSuccess(ResponseRelatedCustomers result) {
                // Entities and branches below use the same pattern, showing each item's name.
                if (result != null && result.getResult() != null && result.getResult().getCustomers() != null) {
                    entityList = result.getResult().getCustomers();

                    ArrayList<PickerItem> items = new ArrayList<>();

                    for (RelatedCustomer obj : entityList) {
                        PickerItem item = new PickerItem(obj.getName());
                        items.add(item);
                    }


                    entityPicker.setListItems(items);
                    entityPicker.refresh();
                }
            }

            @Override
            public void onInterfaceResultFailed(String mensagem, ErrorObj error) {
                showDialogTopWarningMessage(mensagem);
            }
        });

        requestChequesManagerFragment.getBranches(COMPONENT_TAG, new ResponseManagerResult<ResponseBranches>() {
            @Override
            public void onInterfaceResultSuccess(ResponseBranches result) {
                if (result != null && result.getResult() != null && result.getResult().getListBranches() != null) {
                    branchList = result.getResult().getListBranches();

                    ArrayList<PickerItem> items = new ArrayList<>();

                    for (Branch obj : branchList) {
                        PickerItem item = new PickerItem(obj.getName());
                        items.add(item);
                    }


                    branchesPicker.setListItems(items);
                    branchesPicker.refresh();
                }
            }

            @Override
            public void onInterfaceResultFailed(String mensagem, ErrorObj error) {
                showDialogTopWarningMessage(mensagem);
            }
        });

    }

    /**
     * Called with the periodicity list; the scheduling section appears only when the manager
     * allows scheduling and the list is non-null.
     */
    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicityList) {
        //=== Initialize Scheduling Fragment ===
        if (requestChequesManagerFragment.allowSchedule()) {

            if (periodicityList != null) {
                ArrayList<PickerItem> items = new ArrayList<>();

                // Items carry only the descriptions; the confirm listener maps the chosen
                // frequencyIndex back to an entity id through getPeriodicityList.
                for (int i = 0; i < periodicityList.size(); i++) {
                    PickerItem item = new PickerItem(periodicityList.get(i).getDescription());
                    items.add(item);
                }

                FragmentManager fragmentManager = getFragmentManager();

                // Without a fragment manager, the container stays in its layout state and
                // schedulingFragment stays null, so requests go out unscheduled.
                if (fragmentManager != null) {
                    // Depends on rootView existing, so this must run after onCreateView.
                    rootView.findViewById(R.id.request_cheques_step1_schedule_fragment_container).setVisibility(View.VISIBLE);
                    schedulingFragment = FrequencyFragment.newInstance(items);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.request_cheques_step1_schedule_fragment_container, schedulingFragment, null);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();

        // Hide the favourites action
        if (getActivity() != null) {
            // Relies on the host activity having a view with this id; the lookup result is not
            // null-checked.
            getActivity().findViewById(R.id.action_favorites).setVisibility(View.GONE);
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // The chooser is expected to deliver a CustomerProduct; any other type throws
        // ClassCastException here.
        selectedProduct = (CustomerProduct) product;
    }

    @Override
    public void fillWithData(RequestChequesInput data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
