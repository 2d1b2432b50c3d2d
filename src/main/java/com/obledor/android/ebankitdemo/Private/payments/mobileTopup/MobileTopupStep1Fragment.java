/*
 * Runs the first step of a mobile top-up payment. The user picks a debit account, an entity and
 * one of that entity's payment options, and may enter a reference, an amount and a schedule. On
 * confirm, the input is validated and handed to the parent manager fragment. onCreate binds to
 * that parent, and onCreateView needs it when it requests the entity list. Choosing an entity
 * fetches its options, and the response fills the options picker. Picking an option sets
 * paymentOption and shows or hides the amount field. execute then builds the MobileTopUpInput and
 * the summary for the next page.
 */
package com.obledor.android.ebankitdemo.Private.payments.mobileTopup;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.Private.payments.utilityPayments.EntitySelectorController;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import app.picker.PickerItem;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import picker.FrequencyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both callback interfaces so that the product chooser and the entity selector report
 * the user's choices back into this fragment's shared fields.
 */
public class MobileTopupStep1Fragment extends BaseTransactionStep1Fragment<MobileTopUpInput>
        implements ProductChooserInterface, EntitySelectorController.OnEntitySelectedListener {

    private static final String TAG = "MobileTopupStep1Fragment";
    private EntitySelectorController entitySelectorController;
    private SuperRelativeLayout tabletContainerView;
    private FrequencyFragment schedulingFragment;
    private EbkEditTextView referenceCetv;
    private SuperRelativeLayout rootView;
    private Entity selectedEntity;
    private MobileTopupManagerFragment mobileTopupManagerFragment;
    private String accountNumber;
    private CustomerProduct selectedAccount;
    private PaymentOption paymentOption;
    private FrequencyFragment.Recurrence schedulingFormData;
    private ProductChooserFragment productChooserFragment;
    /**
     * True while an options request is in flight; getEntityOptionSelector sends nothing while it
     * is set. It is cleared on a failed request and on a non-null success.
     */
    private Boolean isCallingPaymentEntities = false;
    private EbkEditTextView amountCetv;
    private View amountsView;
    private TextView currencyTv;
    private View confirmButton;
    private EbkPickerView entityOptionsPicker;
    private View optionsView;
    private FavouriteInput selectedFavourite;
    private List<PaymentOption> paymentOptionList;
    /**
     * Built once at construction, so the retry button in the failure alert reuses this same
     * callback instance.
     */
    private ResponseManagerResult<List<Entity>> onGetEntitiesResult = onEntitiesResult();
    /**
     * Set when restored input names a payment option before any option list is loaded, so
     * fillWithData runs again once the options arrive.
     */
    private Boolean isNecessayFill = false;

    public MobileTopupStep1Fragment() {

    }

    public static MobileTopupStep1Fragment newInstance() {
        MobileTopupStep1Fragment fragment = new MobileTopupStep1Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept as a SuperRelativeLayout because hideLoading calls its hideLoadingView.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_mobile_topup_params, container, false);

        tabletContainerView = rootView.findViewById(R.id.container);

        // The controller must exist before the entities request, because the success callback
        // passes the list to entitySelectorController.
        formatEntitySelector();

        // Uses mobileTopupManagerFragment, so onCreate must already have found the parent manager.
        requestInitialData();

        optionsView = rootView.findViewById(R.id.options_view);
        amountsView = rootView.findViewById(R.id.amounts_view);
        currencyTv = rootView.findViewById(R.id.currency_tv);
        referenceCetv = rootView.findViewById(R.id.ebk_cetv_dialog_reference);
        amountCetv = rootView.findViewById(R.id.amount_cetv);
        // Runs only after both edit texts are found, since it binds rules to each of them.
        initNumericValidators();

        // Both sections stay hidden until options load and one is picked; the picker's listener
        // reveals them.
        amountsView.setVisibility(View.GONE);
        optionsView.setVisibility(View.GONE);

        formatEntityOptionsPicker();

        confirmButton = rootView.findViewById(R.id.confirm_button);
        // Submits only when every check in validateFields passes; otherwise a top warning is shown
        // and the form stays on this step.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    execute();
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.key_not_all_mandatory_fields_correct));
                }
            }
        });

        initDefaultProductChooser();

        // The view built by the superclass is not used; rootView is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        hideLoading();

        return rootView;
    }

    private void requestInitialData() {
        // The result arrives in onGetEntitiesResult, which fills the entity selector.
        mobileTopupManagerFragment.getPaymentEntities(COMPONENT_TAG, onGetEntitiesResult);
    }

    private void formatEntityOptionsPicker() {

        entityOptionsPicker = rootView.findViewById(R.id.entity_picker);
        // The picker's items are built in the same order as paymentOptionList, so the first
        // selected position indexes straight into that list. For a fixed-value option, or one
        // whose reference is null or -1, the amount field is hidden and emptied. Otherwise it is
        // shown with the chosen account's currency. For example, a non-fixed option with reference
        // 3 shows the amount field, so an account is expected to be selected by then.
        entityOptionsPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {

                if (!entityOptionsPicker.getSelectedPositions().isEmpty()) {

                    optionsView.setVisibility(View.VISIBLE);

                    paymentOption = paymentOptionList.get(entityOptionsPicker.getSelectedPositions().get(0));

                    confirmButton.setVisibility(View.VISIBLE);

                    if (paymentOption.isFixedValue() || paymentOption.getReference() == null || paymentOption.getReference() == -1) {
                        amountsView.setVisibility(View.GONE);
                        confirmButton.setEnabled(true);
                        amountCetv.setText("");
                    } else {
                        amountsView.setVisibility(View.VISIBLE);
                        currencyTv.setText(selectedAccount.getCurrency());
                        confirmButton.setEnabled(true);
                    }
                } else {
                    // An empty selection clears the chosen option, which makes validateFields
                    // fail.
                    paymentOption = null;
                }

            }
        });
    }

    private void formatEntitySelector() {
        // The selector is placed in the activity's fragment manager, not the child manager, so the
        // fragment must be attached to an activity here.
        entitySelectorController = EntitySelectorController.newInstance(false, MobileTopupStep1Fragment.this);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.entity_selector_container, entitySelectorController, null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEntityReady() {
    }

    @Override
    public void onEntitySelected(Entity entity) {
        // The amount is cleared on every entity callback, even when the same entity comes back.
        final Entity previusEntity = this.selectedEntity;
        amountCetv.setText("");

        if (selectedFavourite != null) {
            changeToolbarItemVisibility(false);
        }

        // Options are refetched only for the first entity, or when the new entity's code differs
        // from the previous one. Re-selecting the same entity keeps the loaded options and errors.
        if (previusEntity == null || (entity != null && previusEntity.getCode() != entity.getCode())) {
            clearErrors();
            this.selectedEntity = entity;
            getEntityOptionSelector();
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // The chooser's product is expected to be a CustomerProduct; any other type throws
        // ClassCastException.
        selectedAccount = (CustomerProduct) product;
        accountNumber = selectedAccount.getNumber();
        currencyTv.setText(selectedAccount.getCurrency());
        // Covers an entity chosen while no option list is held, such as after an empty options
        // response set the list to null.
        if (paymentOptionList == null && selectedEntity != null) {
            getEntityOptionSelector();
        }
    }

    @Override
    public void fillWithData(MobileTopUpInput inputObj) {
        // Stored in the presenter so that the private fillWithData reads this same input back.
        mobileTopupManagerFragment.getTransactionWorkflowPresenter().setTransactionInput(inputObj);

        if (mobileTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = mobileTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        fillWithData();
    }

    /**
     * Restores the form from the presenter's input, and may run several times. It runs once
     * directly, again after the entities arrive when an entity is already set, and again after the
     * options arrive when isNecessayFill is set. For example, if the input's option has code 7 but
     * no options are loaded yet, the first pass sets the flag and requests options. The later pass
     * then selects code 7 in the picker.
     */
    private void fillWithData() {
        MobileTopUpInput transactionInputObj = (MobileTopUpInput) mobileTopupManagerFragment.getTransactionWorkflowPresenter().getTransactionInput();

        if (transactionInputObj != null) {
            String productNumberValue = null;
            if (transactionInputObj.getAccountNumber() != null) {
                productNumberValue = transactionInputObj.getAccountNumber();
            }
            if (productChooserFragment != null) {
                productChooserFragment.populateAccountNumber(productNumberValue);
            }

            if (transactionInputObj.getEntity() != null) {
                // selectedEntity is set before the controller is told. A selection callback
                // carrying the same code therefore starts no second options request in
                // onEntitySelected.
                selectedEntity = transactionInputObj.getEntity();
                entitySelectorController.selectEntity(transactionInputObj.getEntity().getCode());
            }

            if (transactionInputObj.getReference() != null) {
                referenceCetv.setText(transactionInputObj.getReference());
            }

            if (transactionInputObj.getPaymentOption() != null) {

                if (paymentOptionList != null) {
                    // With the list present, the option is picked at once; without it, the
                    // selection waits for the options response.
                    selectPaymentOptionByCode(transactionInputObj.getPaymentOption().getCode());
                } else {
                    isNecessayFill = true;
                    getEntityOptionSelector();
                }
            }

            // Written after the option is selected. If selecting the option fires the picker
            // listener, which empties the amount for fixed options, this restored amount is not
            // overwritten.
            if (transactionInputObj.getAmount() != null) {
                amountCetv.setText(transactionInputObj.getAmount());
            }

            mobileTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
    }

    private void getEntityOptionSelector() {
        // Each call creates a fresh result callback; the flag stops overlapping requests while one
        // is pending.
        if (!isCallingPaymentEntities) {
            mobileTopupManagerFragment.getPaymentEntitiesOptions(COMPONENT_TAG, selectedEntity.getCode(), "", onPaymentEntitiesOptionsResult());
            isCallingPaymentEntities = true;
        }
    }

    private ResponseManagerResult<List<Entity>> onEntitiesResult() {
        return new ResponseManagerResult<List<Entity>>() {
            @Override
            public void onInterfaceResultSuccess(List<Entity> result) {
                if (result != null) {
                    // The manager's list must be an ArrayList at runtime, or this cast throws
                    // ClassCastException.
                    entitySelectorController.setEntitiesList((ArrayList<Entity>) result);

                    // An entity restored before the list existed is selected now that the selector
                    // holds the list.
                    if (selectedEntity != null) {
                        fillWithData();
                        optionsView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                // Retry repeats the same entity request; cancel leaves the flow for the dashboard.
                ButtonClickListener retryClick = () -> mobileTopupManagerFragment.getPaymentEntities(COMPONENT_TAG, onGetEntitiesResult);
                ButtonClickListener cancelClick = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                AlertButtonObject retryButton = new AlertButtonObject(getResources().getString(R.string.key_try_again), retryClick);
                AlertButtonObject cancelButton = new AlertButtonObject(getResources().getString(R.string.key_cancel), cancelClick);
                showAlertWithTwoButtons(null, errorMessage, retryButton, cancelButton, 1, false);
            }
        };
    }

    private ResponseManagerResult<List<PaymentOption>> onPaymentEntitiesOptionsResult() {
        return new ResponseManagerResult<List<PaymentOption>>() {
            @Override
            public void onInterfaceResultSuccess(List<PaymentOption> result) {
                if (result != null) {
                    optionsView.setVisibility(View.VISIBLE);
                    paymentOptionList = result;
                    ArrayList<PickerItem> itemsList = new ArrayList<>();
                    for (int i = 0; i < paymentOptionList.size(); i++) {
                        PaymentOption option = paymentOptionList.get(i);
                        // Falls back to the raw base value when it is null or not a number, since
                        // the exception is swallowed and the assignment is skipped.
                        String paymentBaseValue = option.getBaseValue();
                        try {
                            paymentBaseValue = CurrencyUtils.formatValueToAmount(selectedAccount.getCurrency(), Double.valueOf(Double.parseDouble(option.getBaseValue())));
                        } catch (NullPointerException | NumberFormatException ignored) {
                        }
                        // Options without a reference show only their description. Other options
                        // show the formatted base value, then the formatted maximum with nothing
                        // between them, then " - " and the description when it is present. For
                        // example, base "5", maximum 50 and description "Prepaid" give the
                        // formatted 5, the formatted 50, then " - Prepaid".
                        if (option.getReference() == null || option.getReference() == -1) {
                            itemsList.add(new PickerItem(option.getDescription()));
                        } else {
                            if (option.getDescription() != null && !option.getDescription().isEmpty()) {
                                itemsList.add(new PickerItem(new StringBuilder().append(paymentBaseValue).append("").append(CurrencyUtils.formatValueToAmount(selectedAccount.getCurrency(), option.getMaxValue())).append(" - ").append(option.getDescription()).toString()));
                            } else {
                                itemsList.add(new PickerItem(new StringBuilder().append(paymentBaseValue).append("").append(CurrencyUtils.formatValueToAmount(selectedAccount.getCurrency(), option.getMaxValue())).toString()));
                            }
                        }

                    }
                    // An empty response leaves no usable list. This lets onProductSelected fetch
                    // again and skips the deferred restore below.
                    if (itemsList.size() == 0) {
                        paymentOptionList = null;
                    }
                    entityOptionsPicker.setListItems(itemsList);
                    entityOptionsPicker.refresh();
                    isCallingPaymentEntities = false;
                    // Completes a restore that was waiting for the options; the flag is cleared so
                    // later responses do not refill the form.
                    if (isNecessayFill && paymentOptionList != null) {
                        fillWithData();
                        isNecessayFill = false;
                    }
                }
            }


            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                isCallingPaymentEntities = false;
            }
        };
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> results) {
        // Scheduling appears only when the manager allows it and frequency items were supplied.
        // Each item's description becomes one picker item, in the same order.
        if (mobileTopupManagerFragment.allowSchedule() && results != null) {
            ArrayList<PickerItem> pickerItems = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                pickerItems.add(new PickerItem(results.get(i).getDescription()));
            }

            FragmentManager fm = getFragmentManager();
            // Skips building the scheduling section when the fragment has no fragment manager.
            if (fm != null) {
                View view = rootView.findViewById(R.id.scheduling_container);
                view.setVisibility(View.VISIBLE);
                schedulingFragment = FrequencyFragment.newInstance(pickerItems);
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.scheduling_container, schedulingFragment, null);
                transaction.commit();
            }
        }
    }

    /**
     * Every check runs even after one fails, because each validation call comes before "&&
     * formValid". This way all field errors are shown at once. The numeric rules are reset to the
     * base rule before the option's own limits are added.
     */
    private boolean validateFields() {
        clearErrors();
        boolean formValid = true;
        initNumericValidators();

        formValid = formValid && selectedEntity != null;

        // The reference must also satisfy the greater-than-zero rule bound in
        // initNumericValidators.
        formValid = referenceCetv.validateEditText() && formValid;

        if (paymentOption != null) {
            if (!paymentOption.isFixedValue()) {
                // A non-fixed option without a reference is rejected at the picker, since its
                // amount field is hidden.
                if (paymentOption.getReference() == null || paymentOption.getReference() == -1) {
                    entityOptionsPicker.showError();
                    formValid = false;
                } else {
                    Double min = 0.0;
                    try {
                        min = Double.parseDouble(paymentOption.getBaseValue());
                    } catch (NullPointerException | NumberFormatException ignored) {
                        // an option with no minimum of its own: the amount's rule (greater than 0) stands
                    }
                    Double max = paymentOption.getMaxValue();
                    // Accepts amounts from the base value up to the maximum, on top of the
                    // greater-than-zero rule. For example, base "5" and maximum 50 accept 5 to 50.
                    // An entry of 4 fails with the amount label followed by " > 5.0".
                    amountCetv.getGenericValidator().addRule(new NumberValidationConstraint(
                            ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual,
                            min, getResources().getString(R.string.key_amount) + " > " + min));
                    amountCetv.getGenericValidator().addRule(new NumberValidationConstraint(
                            ValidatorConstraint.ValidationConstraintRelation.LessThanOrEqual,
                            max, getResources().getString(R.string.key_amount) + " < " + max));
                    // A hidden amount field is not validated.
                    formValid = (amountsView.getVisibility() != View.VISIBLE || amountCetv.validateEditText()) && formValid;
                }
            }
        } else {
            formValid = false;
        }
        if (schedulingFragment != null) {
            // The schedule's own fields are checked only when the scheduling section exists.
            formValid = schedulingFragment.validateFields() && formValid;
        }
        return formValid;
    }

    /** Selects, in the options picker, the payment option with the given code, if it is listed. */
    private void selectPaymentOptionByCode(Integer code) {
        // Integer codes are compared with equals; a code that is not listed leaves the picker's
        // selection unchanged.
        for (int i = 0; i < paymentOptionList.size(); i++) {
            if (paymentOptionList.get(i).getCode() != null && paymentOptionList.get(i).getCode().equals(code)) {
                entityOptionsPicker.selectSingle(i);
                return;
            }
        }
    }

    private void initDefaultProductChooser() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(18);
        ArrayList<Integer> roles = new ArrayList<>();
        roles.add(1);
        // The account to pay from: the chooser hands the choice on through the manager, as on the bill payment's page.
        productChooserFragment = ProductChooserFragment.newInstance(types, roles, mobileTopupManagerFragment.getTransactionId());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.productSelectorContainer, productChooserFragment, null);
        transaction.commit();
    }

    /**
     * Called only after validateFields passes, so paymentOption and selectedEntity are set. With
     * no favourite, the favourite id sent is an empty string.
     */
    private void execute() {
        String favouriteId = "";
        if (selectedFavourite != null) {
            favouriteId = selectedFavourite.getiD();
        }
        String amount = null;
        String ref = "";
        if (referenceCetv.getText() != null || !referenceCetv.getText().equals("")) {
            ref = referenceCetv.getText();
        }

        // Fixed-value options send a null amount; other options send the trimmed amount text.
        if (!paymentOption.isFixedValue()) {
            amount = amountCetv.getText().trim();
        }

        MobileTopUpInput inputObj = new MobileTopUpInput(COMPONENT_TAG, selectedAccount.getNumber(), selectedAccount.getCurrency(), selectedEntity, paymentOption, amount, ref);
        String schDescription = "";
        if (schedulingFragment != null) {
            schedulingFormData = schedulingFragment.buildRecurrence();
            // buildRecurrence returning null means no schedule is attached.
            if (schedulingFormData != null) {
                String periodicityService = null;
                String periodicityDescription = null;
                // Each lookup is guarded on its own, so a missing periodicity leaves that value
                // null and the schedule is still built.
                try {
                    periodicityService = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                } catch (Exception e) {
                }

                try {
                    periodicityDescription = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                } catch (Exception e) {
                }

                // The recurrence mode is shifted by one to form the schedule type id, so mode 0
                // maps to fromId(1). Displayed dates are converted to the server format.
                ScheduleInput scheduleInput = new ScheduleInput(periodicityService, periodicityDescription, ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth,
                        DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                        DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate), schedulingFormData.repeatCount);
                inputObj.setScheduleInput(scheduleInput);
                schDescription = periodicityDescription;
            }
        }

        // The presenter gets the finished input before the summary is built and the page advances.
        mobileTopupManagerFragment.getTransactionWorkflowPresenter().setTransactionInput(inputObj);
        String paymentOptionAmount = paymentOption.getBaseValue();
        try {
            paymentOptionAmount = CurrencyUtils.formatValueToAmount(selectedAccount.getCurrency(), Double.valueOf(Double.parseDouble(paymentOption.getBaseValue())));
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        // The value row reuses the picker label's layout, but always adds the maximum and the
        // description. The reference is passed as the description.
        ArrayList<Object> details = generateDetailsList(selectedAccount,
                ref,
                String.valueOf(paymentOptionAmount + "" + CurrencyUtils.formatValueToAmount(selectedAccount.getCurrency(), paymentOption.getMaxValue()) + " - " + paymentOption.getDescription()),
                schDescription);
        // The summary amount is the raw, untrimmed amount text, which is empty for fixed options.
        TransactionWorkflowObject transactionSumary = TransactionWorkflowObject.buildPaymentTransactionWorkflowObject(mobileTopupManagerFragment.getTransactionId(),
                amountCetv.getText(),
                selectedAccount.getCurrency(),
                details,
                favouriteId,
                selectedEntity.getName(),
                selectedEntity.getImageUrl());
        mobileTopupManagerFragment.setTransactionWorkflowObject(transactionSumary);
        // Advances only after the workflow object is set on the manager.
        mobileTopupManagerFragment.nextPage();
    }

    /**
     * Rows are added in this order: debit account, description, value, then schedule details. Each
     * row is added only when its text is non-empty, and the account row needs both a number and a
     * name.
     */
    private ArrayList<Object> generateDetailsList(CustomerProduct selectedAccount,
                                                         String description,
                                                         String amount,
                                                         String schDescription) {

        ArrayList<Object> detailsList = new ArrayList<>();

        if (selectedAccount != null && !TextUtils.isEmpty(selectedAccount.getNumber()) && !TextUtils.isEmpty(selectedAccount.getName())) {
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.key_debit_account), selectedAccount.getNumber() + " - " + selectedAccount.getName()));
        }

        if (!TextUtils.isEmpty(description)) {
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.key_description), description));
        }

        if (!TextUtils.isEmpty(amount)) {
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.key_value), amount));
        }

        if (schedulingFragment != null) {
            // Reads schedulingFormData, which execute sets before calling this method.
            ArrayList<Object> scheduleDetails = getScheduleDetailsList(schedulingFormData, schDescription, ScheduleTransactionType.Payment);
            if (scheduleDetails != null) {
                detailsList.addAll(scheduleDetails);
            }
        }

        return detailsList;
    }

    private void initNumericValidators() {

        // One rule, greater than zero with no message, is bound to both the reference and the
        // amount. So the reference must be a positive number as well.
        ArrayList rules = CollectionsKt.arrayListOf(
                new NumberValidationConstraint(
                        ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                        0.0,
                        null
                )
        );

        ValidationBinder.bind(rules, referenceCetv);
        ValidationBinder.bind(rules, amountCetv);
    }

    /**
     * Clears the scheduling section's pickers and input through its public fields, so those views
     * must exist whenever the section does.
     */
    private void clearErrors() {
        referenceCetv.hideError();
        amountCetv.hideError();
        entityOptionsPicker.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    /**
     * Hides the loading view on the root and, when present, on the tablet container.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        rootView.hideLoadingView();
        if (tabletContainerView != null) {
            tabletContainerView.hideLoadingView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a MobileTopupManagerFragment, or this cast throws ClassCastException.
        // This fragment is registered as the manager's base view and as its product chooser
        // callback.
        mobileTopupManagerFragment = (MobileTopupManagerFragment) getParentFragment();
        if (mobileTopupManagerFragment != null) {
            mobileTopupManagerFragment.setBaseView(this);
            mobileTopupManagerFragment.setProductChooserInterface(this);
        }

        formatToolbarIcons();

        // A product number passed in the page data becomes the initial account number.
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }

        // A favourite held by the presenter is kept, so onEntitySelected can hide the toolbar item
        // once an entity is chosen.
        if (mobileTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = mobileTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
    }

}
