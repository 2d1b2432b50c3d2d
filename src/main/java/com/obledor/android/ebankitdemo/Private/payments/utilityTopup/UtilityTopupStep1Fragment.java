/*
 * Drives the first step of a utility top-up payment. The user picks a source product, an entity
 * and one of that entity's payment options, and for open options also an amount and an optional
 * schedule. On creation the fragment asks its parent manager for the entity list. That callback
 * fills the entity selector; picking an entity fetches its payment options, and the options
 * callback fills the picker. Favourite data waits in a field until both lists exist, and the
 * confirm button validates the form and hands the built input to the manager.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityTopup;

import strings.StringJoiner;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import app.picker.PickerItem;

import validation.ValidationBinder;


import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.payments.utilityPayments.EntitySelectorController;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import picker.FrequencyFragment;

/**
 * Keeps the form state between asynchronous callbacks. Its parent fragment must be a
 * UtilityTopupManagerFragment, because onCreate casts getParentFragment to that type.
 */
public class UtilityTopupStep1Fragment extends BaseTransactionStep1Fragment<UtilityTopupInput>
        implements EntitySelectorController.OnEntitySelectedListener, ProductChooserInterface {

    //control to choose the product
    private ProductChooserFragment productChooserFragment;
    //accountNumber from the Product Chooser or from initials payment data
    private String accountNumber;
    //scheduling Fragment / visual object
    private FrequencyFragment schedulingFragment;
    //FrameLayout container fot the scheduling Fragment
    private FrameLayout schedulingView;
    //Scheduling form data
    private FrequencyFragment.Recurrence schedulingFormData;
    //Product selected by the user
    private CustomerProduct selectedProduct;
    //Entity selected by the user
    private Entity selectedEntity;
    //Payment option selected by the user
    private PaymentOption selectedPaymentOption;
    //Favourite currently selected by the user
    private FavouriteInput selectedFavourite;
    //list of entities
    private List<Entity> entitiesList;
    //list of payment options
    private List<PaymentOption> paymentOptionsList;
    /**
     * Child fragment added in onCreateView. It receives the entity list from the entities callback
     * and reports the user's choice back through onEntitySelected.
     */
    private EntitySelectorController entitySelectorController;
    //flag to know if the user is performing an operation with a favorite
    private boolean isFromFavorite = false;
    /**
     * Parent fragment taken in onCreate. Every server request, the favourite lookup and the
     * hand-off to the next page go through it.
     */
    private UtilityTopupManagerFragment utilityTopupManagerFragment;
    /**
     * Built once in the constructor, so the retry buttons in the failure alerts can reuse the same
     * callback instance.
     */
    private ResponseManagerResult<List<Entity>> paymentEntitiesResult;
    private ResponseManagerResult<List<PaymentOption>> paymentEntitiesOptionsResult;
    /**
     * Root layout of the step, which also shows and hides the loading overlay.
     */
    private SuperRelativeLayout rootView;
    //Payment options Picker
    private EbkPickerView paymentOptionsPicker;
    //amount layout
    private View amountView;
    //transaction initials data
    private UtilityTopupInput initialTransferData;
    //the amount field
    private EbkEditTextView amountCetv;
    //the currency textview in the amount layout
    private TextView currencyTv;
    //validation constraints for the amount value when the payment type is open (fixedValue = false)
    private NumberValidationConstraint amountLessThanMaxValidationConstraint = null;
    /**
     * Created on the first validation of an open option and then only has its value changed, so
     * the rule is added to the amount validator just once.
     */
    private NumberValidationConstraint amountGreaterThanMinValidationConstraint = null;

    /**
     * The callbacks are anonymous inner classes of this fragment, so they read the current field
     * values when a response arrives rather than the values at construction.
     */
    public UtilityTopupStep1Fragment() {
        this.paymentEntitiesResult = onPaymentEntitiesResult();
        this.paymentEntitiesOptionsResult = onPaymentEntitiesOptionsResult();
    }

    /**
     * Stores the initial data and fills the view with it once the entities are loaded
     */
    @Override
    public void fillWithData(UtilityTopupInput initialTransferData) {
        // Kept in a field because the entity or option lists may not be loaded yet; the callbacks
        // call fillWithData later while this field is non-null.
        this.initialTransferData = initialTransferData;
        // A favourite held by the workflow presenter makes the confirm flow send its id and hides
        // a toolbar item when an entity is chosen.
        if (utilityTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = utilityTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        // If the entities have already arrived the data is applied now; otherwise the entities
        // callback applies it when they arrive.
        if (entitiesList != null) {
            fillWithData();
        }
    }

    /**
     * If there are initials data, the payment is filled with it
     */
    private void fillWithData() {
        //fill with initial data
        if (initialTransferData != null) {
            //account number from a origin account
            String accountNumber = initialTransferData.getAccountNumber() != null ? initialTransferData.getAccountNumber() : null;
            // The chooser is given the stored account so it can preselect it; the step is skipped
            // when no chooser has been created yet.
            if (productChooserFragment != null) {
                productChooserFragment.populateAccountNumber(accountNumber);
            }

            // Setting isFromFavorite before selecting the entity stops onEntitySelected and the
            // picker listener from clearing the amount and hiding the amount and scheduling views.
            if (initialTransferData.getEntity() != null) {
                //mark that the user is using a favorite
                isFromFavorite = true;
                //fill the entity
                entitySelectorController.selectEntity(initialTransferData.getEntity().getCode());
            }
            // When the options have not arrived yet, the method returns early and leaves
            // initialTransferData set. The options callback then runs the whole method again. The
            // entity is re-selected with the same code, which onEntitySelected treats as
            // unchanged, so no second options request is sent.
            if (initialTransferData.getAmount() != null) {
                if (paymentOptionsList == null) {
                    return;
                }
                paymentOptionsPicker.setVisibility(View.VISIBLE);
                paymentOptionsPicker.selectSingle(initialTransferData.getAmount().getCode());
            }
            if (initialTransferData.getAmount() != null) {
                amountCetv.setText(initialTransferData.getCustomAmount());
            }
            utilityTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite();
            // Cleared at the end so later callbacks do not apply the same data again.
            initialTransferData = null;
        }
    }

    /**
     * <p>Trigger the creation/personalization of the product Chooser</p>
     */
    private void initDefaultProductChooser() {
        // These lists are passed to the chooser as its product type and module filters.
        ArrayList<Integer> productTypeList = new ArrayList<>();
        productTypeList.add(18);
        ArrayList<Integer> producModuleList = new ArrayList<>();
        producModuleList.add(1);
        // A new chooser is built only while no account has been chosen. A favourite's source
        // account is passed so the chooser can preselect it. Otherwise the existing instance is
        // reused.
        if (accountNumber == null) {
            if (utilityTopupManagerFragment.getFavourite() != null) {
                productChooserFragment = ProductChooserFragment.newInstance(productTypeList,
                        utilityTopupManagerFragment.getFavourite().getSourceAccountNumber(),
                        producModuleList, utilityTopupManagerFragment.getTransactionId());

            } else {
                productChooserFragment = ProductChooserFragment.newInstance(productTypeList,
                        producModuleList, utilityTopupManagerFragment.getTransactionId());
            }

        }
        // getFragmentManager returns null when the fragment is not attached, and then no chooser
        // is shown.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace rather than add, so calling this again from removeFavourite swaps the
            // chooser in the container instead of stacking a second one.
            transaction.replace(R.id.productsContainerView, productChooserFragment);
            transaction.commit();
        }
    }

    /**
     * Request the list of entities to the server
     */
    private void requestInitialData() {
        // The response comes back through paymentEntitiesResult, which loads the selector and may
        // apply pending initial data.
        utilityTopupManagerFragment.getPaymentEntities(COMPONENT_TAG, paymentEntitiesResult);
    }

    /**
     * Rest call result
     */
    private ResponseManagerResult<List<Entity>> onPaymentEntitiesResult() {
        return new ResponseManagerResult<List<Entity>>() {
            @Override
            public void onInterfaceResultSuccess(List<Entity> entityList) {
                // Loading is hidden on both the success and the failure path.
                hideLoading();
                // A null list is ignored, so the selector keeps whatever it showed before.
                if (entityList != null) {
                    entitiesList = entityList;
                    entitySelectorController.setEntitiesList((ArrayList<Entity>) entitiesList);
                    // Applies favourite data that arrived before the entities did.
                    if (initialTransferData != null) {
                        fillWithData();
                    }
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj genericResponseError) {
                hideLoading();
                // Retry repeats the same request with the same callback, so a later success
                // resumes the normal flow.
                ButtonClickListener retryListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        utilityTopupManagerFragment.getPaymentEntities(COMPONENT_TAG, paymentEntitiesResult);
                    }
                };
                // The second alert button leaves the payment and opens the dashboard.
                ButtonClickListener goToDashboardListener = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.retry), retryListener),
                        new AlertButtonObject(getResources().getString(R.string.goToDashboard), goToDashboardListener),
                        1, false);
            }
        };
    }

    /**
     * Trigger the call to obtain the payment options for a given entity
     */
    private void getPaymentEntitiesOptions() {
        // Reads selectedEntity, so the entity must be stored first; onEntitySelected does this
        // before calling, and the retry button reuses the stored entity.
        utilityTopupManagerFragment.getPaymentEntitiesOptions(COMPONENT_TAG, selectedEntity.getCode(),
                null, paymentEntitiesOptionsResult);
    }

    /**
     * Rest call result
     * Build the payment options picker with the given rest result
     */
    private ResponseManagerResult<List<PaymentOption>> onPaymentEntitiesOptionsResult() {
        return new ResponseManagerResult<List<PaymentOption>>() {
            @Override
            public void onInterfaceResultSuccess(List<PaymentOption> paymentOptionList) {
                if (paymentOptionList != null) {
                    // Stored so the picker listener can map a selected position back to its
                    // PaymentOption.
                    paymentOptionsList = paymentOptionList;
                    paymentOptionsPicker.setVisibility(View.VISIBLE);
                    ArrayList<PickerItem> dataOptions = new ArrayList<>();
                    for (int i = 0; i < paymentOptionsList.size(); i++) {
                        PaymentOption temp = paymentOptionsList.get(i);
                        // The label starts from the raw base value. When the base value parses as
                        // a number and a product is selected, it is replaced with that number
                        // formatted in the product's currency. On a null or non-numeric value the
                        // raw text stays.
                        String fixedValue = temp.getBaseValue();
                        try {
                            fixedValue = CurrencyUtils.formatValueToAmount(selectedProduct.getCurrency(), Double.parseDouble(temp.getBaseValue()));
                        } catch (NullPointerException | NumberFormatException e) {
                        }

                        // Options without a reference (null or -1) show only their description.
                        // Options with a reference show the base value followed by the max value,
                        // both formatted. Text from a description is appended after " - " when it
                        // is present. For example, base "10", max 50.0 and description "Mobile"
                        // give formatted ten, formatted fifty, then " - Mobile".
                        if (temp.getReference() == null || temp.getReference() == -1) {
                            dataOptions.add(new PickerItem(temp.getDescription()));
                        } else {
                            if (temp.getDescription() == null || temp.getDescription().isEmpty()) {
                                dataOptions.add(new PickerItem(new StringBuilder().append(fixedValue).append(CurrencyUtils.formatValueToAmount(selectedProduct.getCurrency(), temp.getMaxValue())).toString()));
                            } else {
                                dataOptions.add(new PickerItem(new StringBuilder().append(fixedValue).append(CurrencyUtils.formatValueToAmount(selectedProduct.getCurrency(), temp.getMaxValue())).append(" - ").append(temp.getDescription()).toString()));
                            }
                        }
                    }
                    // Picker items are added in list order, so picker position i is
                    // paymentOptionsList index i, which the selection listener relies on.
                    paymentOptionsPicker.setListItems(dataOptions);
                    paymentOptionsPicker.refresh();
                    // Resumes favourite data that stopped early because the options were still
                    // missing.
                    if (initialTransferData != null) {
                        fillWithData();
                    }
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj genericResponseError) {
                ButtonClickListener retryListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Retry sends the options request again for the entity currently stored in
                        // selectedEntity.
                        getPaymentEntitiesOptions();
                    }
                };
                ButtonClickListener goToDashboardListener = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.retry), retryListener),
                        new AlertButtonObject(getResources().getString(R.string.goToDashboard), goToDashboardListener),
                        1, false);
            }
        };

    }

    /**
     * Clean ALL errors of the view
     */
    private void cleanAllErrors() {
        // Run at the start of each validation, so only the errors from the current pass remain
        // visible.
        amountCetv.hideError();
        paymentOptionsPicker.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    /**
     * Manage the product selection done by the user
     */
    @Override
    public void onProductSelected(Object selectedObject) {
        // The chooser passes a CustomerProduct. Its number becomes accountNumber, which also stops
        // initDefaultProductChooser from building a new chooser.
        selectedProduct = (CustomerProduct) selectedObject;
        accountNumber = selectedProduct.getNumber();
        String currency = selectedProduct.getCurrency();
        // The amount field takes the account currency so its formatting matches, and
        // refreshEditText redraws it with that currency.
        currencyTv.setText(currency);
        amountCetv.setCurrency(currency);
        amountCetv.refreshEditText();
    }

    /**
     * <p>Format the entity selector view / Fragment</p>
     */
    private void formatEntitySelector() {
        // Registers this fragment as the selection listener and adds the selector into its
        // container.
        entitySelectorController = EntitySelectorController.newInstance(false, this);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.entitySelectorContainerView, entitySelectorController);
            transaction.commit();
        }
    }

    /**
     * Nothing needs to happen when the selector is ready; the entities arrive through the entities
     * callback.
     */
    @Override
    public void onEntityReady() {
    }

    /**
     * Manage the entity selection
     * Starts the payment options retrieval
     */
    @Override
    public void onEntitySelected(Entity selectedEntity) {
        // With a favourite in use, choosing an entity hides a toolbar item.
        if (selectedFavourite != null) {
            changeToolbarItemVisibility(false);
        }
        // Options are fetched only when the entity code differs from the stored one. Selecting the
        // same entity again, as fillWithData may do, sends no second request.
        if (this.selectedEntity == null || !this.selectedEntity.getCode().equals(selectedEntity.getCode())) {
            this.selectedEntity = selectedEntity;
            getPaymentEntitiesOptions();
        }
        // Outside the favourite flow, a new entity choice clears the amount and hides the amount
        // and scheduling views until an open option is picked.
        if (!isFromFavorite) {
            amountCetv.setText("");
            amountView.setVisibility(View.GONE);
            schedulingView.setVisibility(View.GONE);

        }
    }

    /**
     * Creates the scheduling fragment with the given periodicity options
     */
    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicityList) {
        // Scheduling is built only when the manager allows it and a periodicity list is given.
        // Items follow the list's order, so the form's frequencyIndex maps back to the same
        // periodicity entry at confirmation.
        if (utilityTopupManagerFragment.allowSchedule()) {
            if (periodicityList != null) {
                ArrayList<PickerItem> frequencyItems = new ArrayList<>();
                for (int i = 0; i < periodicityList.size(); i++) {
                    frequencyItems.add(new PickerItem(periodicityList.get(i).getDescription()));
                }
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    schedulingFragment = FrequencyFragment.newInstance(frequencyItems);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.schedulingFragmentContainerView, schedulingFragment);
                    transaction.commit();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the manager as its base view and as the product chooser
        // listener.
        utilityTopupManagerFragment = (UtilityTopupManagerFragment) getParentFragment();
        if (utilityTopupManagerFragment != null) {
            utilityTopupManagerFragment.setBaseView(this);
            utilityTopupManagerFragment.setProductChooserInterface(this);
        }
        formatToolbarIcons();
        //keep the fragment instance and its data across configuration changes
        setRetainInstance(true);
        // Same favourite lookup as in fillWithData, done at creation so the favourite is known
        // before any data arrives.
        if (utilityTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = utilityTopupManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        // The entity request is sent at creation, and its result is delivered to
        // paymentEntitiesResult.
        requestInitialData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to SuperRelativeLayout because showLoading and hideLoading use its
        // loading view.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_utility_topup_step_one, container, false);

        formatEntitySelector();

        paymentOptionsPicker = rootView.findViewById(R.id.paymentOptionsPicker);
        //select the payment option chosen by the user and show the amount layout for open options
        paymentOptionsPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                // Only the first selected position is read, and it indexes paymentOptionsList
                // directly.
                if (!paymentOptionsPicker.getSelectedPositions().isEmpty()) {
                    selectedPaymentOption = paymentOptionsList.get(paymentOptionsPicker.getSelectedPositions().get(0));
                    //open option: the user has to enter the value
                    if (!selectedPaymentOption.isFixedValue() && selectedPaymentOption.getReference() != null && selectedPaymentOption.getReference() != -1) {
                        amountView.setVisibility(View.VISIBLE);
                        schedulingView.setVisibility(View.VISIBLE);
                    } else {
                        //valued defined by the server
                        if (!isFromFavorite) {
                            amountView.setVisibility(View.GONE);
                            schedulingView.setVisibility(View.GONE);
                            if (!isFromFavorite) {
                                amountCetv.setText("");
                            }
                        }
                    }
                }
            }
        });
        // The picker stays hidden until the options callback makes it visible.
        paymentOptionsPicker.setVisibility(View.GONE);
        amountView = rootView.findViewById(R.id.amountLayout);
        amountCetv = rootView.findViewById(R.id.amountCetv);
        amountView.setVisibility(View.GONE);
        // Every amount must be greater than 0. The min and max rules for open options are added
        // later, in validateAllFields.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, getResources().getString(R.string.amountValuePositiveValidationMessage))), amountCetv);
        amountCetv.refreshEditText();
        currencyTv = rootView.findViewById(R.id.currencyLabelTv);

        schedulingView = rootView.findViewById(R.id.schedulingFragmentContainerView);
        schedulingView.setVisibility(View.GONE);

        // The confirm click runs validation and, if it passes, hands the input to the manager.
        rootView.findViewById(R.id.confirmPaymentBtn).setOnClickListener(getConfirmPaymentClickEventListener());
        initDefaultProductChooser();

        // The base class setup runs only after every view and child fragment used here has been
        // set up.
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }


    /**
     * Used to validate extra fields recurrence related
     * when the payment option is open (can receive a dynamic amount),
     * validate if the amount is between the predefined max and min values
     */
    private boolean validateAllFields() {
        // All checks run even after one fails, so every field error is shown in the same pass.
        boolean result = true;
        cleanAllErrors();
        // A missing entity fails validation without marking any field.
        if (selectedEntity == null) {
            result = false;
        }
        // The picker is checked only while it is visible, that is, after options have loaded.
        if (paymentOptionsPicker.getVisibility() == View.VISIBLE) {
            if (paymentOptionsPicker.getSelectedItems() == null) {
                paymentOptionsPicker.showError();
                result = false;
            } else if (paymentOptionsPicker.getSelectedItems().isEmpty()) {
                paymentOptionsPicker.showError();
                result = false;
            }
        }
        if (selectedPaymentOption != null) {
            if (!selectedPaymentOption.isFixedValue()) {
                // An open option without a reference cannot take an amount, so it is rejected on
                // the picker.
                if (selectedPaymentOption.getReference() == null || selectedPaymentOption.getReference() == -1) {
                    paymentOptionsPicker.showError();
                    result = false;
                } else {
                    // The min and max come from the chosen option. With base "5" and max 100.0, an
                    // amount of 4 or 101 fails, and 5 or 100 passes.
                    String minValue = selectedPaymentOption.getBaseValue();
                    Double minValueDouble = 0.0;
                    try {
                        minValueDouble = Double.parseDouble(minValue);
                    } catch (NullPointerException | NumberFormatException ignored) {
                        // an option with no minimum of its own: the amount's rule (greater than 0) stands
                    }
                    Double maxValue = selectedPaymentOption.getMaxValue();
                    // The rule is created and added once, then only its value changes, so
                    // switching options does not pile up rules.
                    if (amountGreaterThanMinValidationConstraint == null) {
                        amountGreaterThanMinValidationConstraint = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual, minValueDouble, getResources().getString(R.string.amountValueGreaterThanMaxValidationMessage));
                        amountCetv.getGenericValidator().addRule(amountGreaterThanMinValidationConstraint);
                    } else {
                        amountGreaterThanMinValidationConstraint.value = minValueDouble;
                    }

                    if (amountLessThanMaxValidationConstraint == null) {
                        amountLessThanMaxValidationConstraint = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.LessThanOrEqual, maxValue, getResources().getString(R.string.amountValueLessThanMinValidationMessage));
                        amountCetv.getGenericValidator().addRule(amountLessThanMaxValidationConstraint);
                    } else {
                        amountLessThanMaxValidationConstraint.value = maxValue;
                    }

                    // validateEditText checks every rule on the field, including the
                    // greater-than-zero rule bound in onCreateView.
                    if (!amountCetv.validateEditText()) {
                        result = false;
                    }
                }
            }
        }

        // The schedule form validates its own fields when scheduling exists.
        if(schedulingFragment != null){
            if(!schedulingFragment.validateFields()){
                result = false;
            }
        }

        return result;
    }

    /**
     * Event listener to confirm the payment data
     */
    private View.OnClickListener getConfirmPaymentClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty unless a recurrence is built. It then holds the chosen periodicity's
                // description, or null if the lookup fails.
                String description = "";
                String favouriteId = "";
                if (selectedFavourite != null) {
                    favouriteId = selectedFavourite.getiD();
                }
                // needPin is true only when validation passed, and it gates both building the
                // input and moving on.
                boolean needPin = true;
                if (!validateAllFields()) {
                    needPin = false;
                    showDialogTopWarningMessage(getResources().getString(R.string.validation_review_fields));
                }

                if (needPin) {
                    // The amount field's text goes into the input exactly as entered.
                    UtilityTopupInput topupInput = new UtilityTopupInput(selectedProduct.getNumber(), selectedEntity, selectedPaymentOption, amountCetv.getText(), selectedProduct.getCurrency(), null, null);
                    if (schedulingFragment != null) {
                        // buildRecurrence may return null, and then no schedule is attached.
                        schedulingFormData = schedulingFragment.buildRecurrence();
                        if (schedulingFormData != null) {
                            String entityId = null;
                            description = null;
                            try {
                                // The index comes from the form's frequency picker. Any failure in
                                // the lookup leaves entityId null.
                                entityId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                            } catch (Exception e) {
                            }
                            try {
                                description = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                            } catch (Exception e) {
                            }
                            // The form's mode is shifted by one before
                            // ScheduleInput.ScheduleType.fromId, so mode 0 looks up id 1. The
                            // start and end dates are converted from display format to server
                            // format.
                            topupInput.setScheduleInput(new ScheduleInput(entityId, description, ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth, DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate), DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate), schedulingFormData.repeatCount));
                        }
                    }
                    // The input is stored on the manager whenever validation passes, even if the
                    // page does not advance.
                    utilityTopupManagerFragment.setUtilityTopupInput(topupInput);
                }

                // The step advances only when validation passed and isTransactionAvailable is
                // true.
                if (needPin && isTransactionAvailable) {
                    // The schedule description found above, or an empty string without a
                    // recurrence, is passed to the details list.
                    ArrayList<Object> list = generateDetailsList(selectedProduct.getName(), description, selectedProduct.getNumber());
                    TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.
                            buildPaymentTransactionWorkflowObject(utilityTopupManagerFragment.getTransactionId(), amountCetv.getText(), selectedProduct.getCurrency(),
                                    list, favouriteId, selectedEntity.getName(), selectedEntity.getImageUrl());
                    // The workflow object carries the amount text, currency, details list,
                    // favourite id and the entity's name and image for the following pages.
                    utilityTopupManagerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
                    utilityTopupManagerFragment.nextPage();
                }
            }
        };
    }

    /**
     * Builds the list of the operation details
     */
    private ArrayList<Object> generateDetailsList(String productName, String scheduleDescription, String accountNumber) {
        ArrayList<Object> list = new ArrayList<>();
        //data related to the payment target
        if (!TextUtils.isEmpty(accountNumber)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.accountTitle), StringJoiner.join(accountNumber, " - ", productName)));
        }
        // A payment line is added only when the option has a description and a base value. Its
        // value is the raw base, max and description joined by " - ", for example "5 - 100.0 -
        // Mobile".
        if (!TextUtils.isEmpty(selectedPaymentOption.getDescription()) && !TextUtils.isEmpty(selectedPaymentOption.getBaseValue()) &&
                !TextUtils.isEmpty(String.valueOf(selectedPaymentOption.getMaxValue()))) {
            String paymentValue = selectedPaymentOption.getBaseValue() + " - " + selectedPaymentOption.getMaxValue() + " - " + selectedPaymentOption.getDescription();
            list.add(new ObjectDetailValue(getResources().getString(R.string.payment), paymentValue));
        }
        // Schedule details come from the recurrence built in the confirm click.
        if (schedulingFragment != null) {
            ArrayList<Object> scheduleList = getScheduleDetailsList(schedulingFormData, scheduleDescription, ScheduleTransactionType.Payment);
            if (scheduleList != null) {
                list.addAll(scheduleList);
            }
        }
        return list;
    }

    @Override
    public void removeFavourite() {
        super.removeFavourite();
        // Clearing the initial data first stops callbacks still pending from refilling the form
        // with the removed favourite.
        initialTransferData = null;

        selectedEntity = null;

        // Returns the form to its starting state: options, amount and scheduling hidden, the
        // amount emptied, and no entity or option selected.
        paymentOptionsPicker.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        schedulingView.setVisibility(View.GONE);

        amountCetv.setText("");

        entitySelectorController.unselectViews();
        paymentOptionsPicker.clearSelection();
        if (schedulingFragment != null) {
            // The schedule form is reset to its one-time choice.
            schedulingFragment.selectOneTime();
        }
        // Re-attaches the product chooser. A chosen account keeps the existing instance; without
        // one, a new chooser is built.
        initDefaultProductChooser();
    }

    @Override
    public void showLoading() {
        // The overlay belongs to the root layout inflated in onCreateView, so it is available only
        // after the view exists.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }
}
