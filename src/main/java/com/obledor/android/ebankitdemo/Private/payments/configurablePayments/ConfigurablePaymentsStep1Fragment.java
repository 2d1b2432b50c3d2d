/*
 * Drives the first step of a configurable payment, where the user picks a source account, a payee
 * entity, one of that entity's products and a payment option, then, when the option allows it, an
 * amount, reference and schedule. The parent manager fragment carries out the data requests, and
 * each answer comes back through one of three callback fields that fill a picker and reveal the
 * next part of the form, so data flows entity → product → option in that order. Prefilling from a
 * favourite rides the same chain: isFillingFavourite and initialPaymentData stay set from the
 * entity step until the options arrive, where both are cleared. On confirm the form is validated,
 * the input and a summary are handed to the manager, and it moves to the next page.
 */
package com.obledor.android.ebankitdemo.Private.payments.configurablePayments;

import strings.StringJoiner;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import app.picker.PickerItem;

import validation.ValidationBinder;


import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LogUtils;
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
 * Acts as the manager's product chooser listener and as the entity selector's listener, so account
 * picks and entity picks both land in this fragment.
 */
public class ConfigurablePaymentsStep1Fragment extends BaseTransactionStep1Fragment<ConfigurablePaymentInput> implements ProductChooserInterface, EntitySelectorController.OnEntitySelectedListener {

    private static final String TAG = ConfigurablePaymentsStep1Fragment.class.getSimpleName();

    /**
     * Class hash code, identical for every instance in one process run, that tags each request
     * sent to the manager as coming from this step.
     */
    private static final Integer COMPONENT_TAG = ConfigurablePaymentsStep1Fragment.class.hashCode();

    private ProductChooserFragment productChooserFragment;
    private ConfigurablePaymentsManagerFragment configurablePaymentsManagerFragment;
    private SuperRelativeLayout rootView;
    private View schedulingView;
    private FrequencyFragment schedulingFragment;
    private View amountView;
    /**
     * Recurrence built from the scheduling form at confirm time; generateDetailsList reads it
     * afterwards to add the schedule rows to the summary.
     */
    private FrequencyFragment.Recurrence schedulingFormData;

    private EntitySelectorController entitySelectorController;

    /**
     * Favourite loaded by the workflow presenter; its id becomes the custom name of the
     * transaction on confirm.
     */
    private FavouriteInput selectedFavourite;

    /**
     * Favourite data waiting to be applied; it is set by fillWithData(ConfigurablePaymentInput)
     * and set back to null once the payment options for the prefilled product have been matched.
     */
    private ConfigurablePaymentInput initialPaymentData;

    private View confirmButton;
    private CustomerProduct selectedProduct;
    private TextView currencyTv;

    private EbkPickerView paymentOptionsPicker;

    private EbkPickerView paymentEntityProductsPicker;

    private View paymentEntityProductsView;

    private EbkEditTextView amountCetv;

    private EbkEditTextView referenceCetv;

    private String accountNumber;

    private List<Entity> entitiesList;

    private Entity selectedEntity;

    /**
     * Entity code taken from the favourite and passed to the entity selector during prefill.
     */
    private Integer entityProductId;

    private List<PaymentOption> paymentOptionsList;

    private List<PaymentEntityProduct> paymentEntityProductsList;

    private PaymentOption selectedPaymentOption;

    private PaymentEntityProduct selectedPaymentEntityProduct;

    /**
     * True while a favourite is being replayed through the entity → product → option chain; while
     * set, option and entity picks do not hide or clear the amount field.
     */
    private boolean isFillingFavourite = false;

    private SuperRelativeLayout superRlContainer;

    /**
     * Amount range rules, created on the first validation of a non-fixed option and then only
     * updated, so the amount field never gets the same rule added twice.
     */
    private NumberValidationConstraint amountLessThanMaxValidationConstraint = null;
    private NumberValidationConstraint amountGreaterThanMinValidationConstraint = null;

    public static ConfigurablePaymentsStep1Fragment newInstance() {
        return new ConfigurablePaymentsStep1Fragment();
    }

    private void requestInitialData() {
        // Entities are requested from onCreate, before any view exists; the success callback uses
        // entitySelectorController, which onCreateView creates, so it expects the answer to arrive
        // after the view is built.
        configurablePaymentsManagerFragment.getPaymentEntities(COMPONENT_TAG, paymentEntitiesResult);
    }

    /**
     * Held in a field so that the retry button can reissue the request with the very same callback
     * object.
     */
    private ResponseManagerResult<List<Entity>> paymentEntitiesResult = onPaymentEntitiesResult();

    private ResponseManagerResult<List<Entity>> onPaymentEntitiesResult() {
        return new ResponseManagerResult<List<Entity>>() {
            @Override
            public void onInterfaceResultSuccess(List<Entity> entities) {
                if (entities != null) {
                    entitiesList = entities;
                    // The cast requires the manager to deliver an ArrayList; any other List type
                    // throws ClassCastException here.
                    entitySelectorController.setEntitiesList((ArrayList<Entity>) entitiesList);
                    // Favourite data that arrived before the entity list waits until this point;
                    // the selectedEntity == null check keeps a later delivery from refilling the
                    // form once an entity has been chosen.
                    if (initialPaymentData != null && selectedEntity == null) {
                        fillWithData();
                    }

                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        configurablePaymentsManagerFragment.getPaymentEntities(COMPONENT_TAG, paymentEntitiesResult);
                    }
                };
                ButtonClickListener dashboardButtonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                    }
                };
                // Try again reissues the same entity request with the same callback, so a second
                // failure shows this alert again; the other button leaves for the dashboard.
                showAlertWithTwoButtons(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.btn_try_again), buttonClickListener),
                        new AlertButtonObject(getResources().getString(R.string.txt_goto_dashboard), dashboardButtonClickListener),
                        1, false);
            }
        };
    }

    private ResponseManagerResult<List<PaymentEntityProduct>> paymentEntitiesProductsResult = onPaymentEntitiesProductsResult();

    private ResponseManagerResult<List<PaymentEntityProduct>> onPaymentEntitiesProductsResult() {
        return new ResponseManagerResult<List<PaymentEntityProduct>>() {
            @Override
            public void onInterfaceResultSuccess(List<PaymentEntityProduct> products) {
                if (products != null) {
                    paymentEntityProductsView.setVisibility(View.VISIBLE);

                    paymentEntityProductsList = products;
                    ArrayList<PickerItem> itemsList = new ArrayList<>();
                    for (int i = 0; i < paymentEntityProductsList.size(); i++) {
                        // Builds each picker label as the code, " - ", then the non-null
                        // descriptions appended with no separator between them; for example code
                        // 12 with description "Water", group "A" and a null reference gives "12 -
                        // WaterA".
                        String temp = paymentEntityProductsList.get(i).getCode() + " - ";
                        if (paymentEntityProductsList.get(i).getDescription() != null) {
                            temp = new StringBuilder().append(temp).append(paymentEntityProductsList.get(i).getDescription()).toString();
                        }
                        if (paymentEntityProductsList.get(i).getDescriptionGroup() != null) {
                            temp = new StringBuilder().append(temp).append(paymentEntityProductsList.get(i).getDescriptionGroup()).toString();
                        }
                        if (paymentEntityProductsList.get(i).getDescriptionReference() != null) {
                            temp = new StringBuilder().append(temp).append(paymentEntityProductsList.get(i).getDescriptionReference()).toString();
                        }
                        itemsList.add(new PickerItem(temp));
                    }
                    // The confirm button becomes usable as soon as an entity's products have
                    // loaded, before an option is chosen; fieldsValidation then blocks incomplete
                    // forms.
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                    if (isFillingFavourite) {
                        for (int i = 0; i < paymentEntityProductsList.size(); i++) {
                            try {
                                // Items and products share indices, so the checked item matches
                                // the product. If the favourite has no product or a code is null,
                                // the NullPointerException is logged and the loop goes on, leaving
                                // nothing checked.
                                if (paymentEntityProductsList.get(i).getCode().equals(initialPaymentData.getProduct().getCode())) {
                                    itemsList.get(i).isChecked = true;
                                    break;
                                }
                            } catch (NumberFormatException | NullPointerException ex) {
                                LogUtils.e(TAG, ex.toString());
                            }
                        }
                    }
                    paymentEntityProductsPicker.setListItems(itemsList);
                    paymentEntityProductsPicker.refresh();
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Retries with the entity currently selected, which may differ from the
                        // one used by the failed request if the user changed it meanwhile.
                        configurablePaymentsManagerFragment.getPaymentEntitiesProducts(COMPONENT_TAG, selectedEntity.getCode(), paymentEntitiesProductsResult);
                    }
                };
                ButtonClickListener dashboardButtonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                    }
                };
                showAlertWithTwoButtons(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.btn_try_again), buttonClickListener),
                        new AlertButtonObject(getResources().getString(R.string.txt_goto_dashboard), dashboardButtonClickListener),
                        1, false);
            }
        };
    }

    private ResponseManagerResult<List<PaymentOption>> paymentEntitiesOptionsResult = onPaymentEntitiesOptionsResult();

    private ResponseManagerResult<List<PaymentOption>> onPaymentEntitiesOptionsResult() {
        return new ResponseManagerResult<List<PaymentOption>>() {
            @Override
            public void onInterfaceResultSuccess(List<PaymentOption> paymentOptions) {
                if (paymentOptions != null) {
                    paymentOptionsPicker.setVisibility(View.VISIBLE);

                    paymentOptionsList = paymentOptions;
                    ArrayList<PickerItem> itemsList = new ArrayList<>();
                    for (int i = 0; i < paymentOptionsList.size(); i++) {
                        PaymentOption optionItem = paymentOptionsList.get(i);

                        String baseValue = optionItem.getBaseValue();
                        try {
                            // Shows the option's base value as a currency amount in the selected
                            // account's currency; if there is no selected product or no base value
                            // (NullPointerException) or the value is not a number
                            // (NumberFormatException), the raw string is kept.
                            baseValue = CurrencyUtils.formatValueToAmount(selectedProduct.getCurrency(), Double.parseDouble(optionItem.getBaseValue()));
                        } catch (NullPointerException ne) {
                        } catch (NumberFormatException nfe) {
                            // keep the unformatted base value
                        }

                        String description = null;

                        // An option with a usable reference, meaning not null and not -1, is
                        // labelled as its base value directly followed by its formatted maximum,
                        // plus " - " and the description when there is one. Otherwise the label is
                        // the description alone, which may be null.
                        if (optionItem.getReference() != null && optionItem.getReference() != -1) {
                            if (optionItem.getDescription() != null && !optionItem.getDescription().isEmpty()) {
                                description = new StringBuilder().append(baseValue).append(CurrencyUtils.formatValueToAmount(selectedProduct.getCurrency(), optionItem.getMaxValue())).append(" - ").append(optionItem.getDescription()).toString();
                            } else {
                                description = new StringBuilder().append(baseValue).append(CurrencyUtils.formatValueToAmount(selectedProduct.getCurrency(), optionItem.getMaxValue())).toString();
                            }
                        } else {
                            description = optionItem.getDescription();
                        }
                        itemsList.add(new PickerItem(description));
                    }

                    if (isFillingFavourite) {
                        for (int i = 0; i < paymentOptionsList.size(); i++) {
                            try {
                                // Matches the favourite's amount option by code against the
                                // freshly loaded options; a favourite with no amount option throws
                                // NullPointerException, which is logged and leaves nothing
                                // checked.
                                if (paymentOptionsList.get(i).getCode().equals(initialPaymentData.getAmount().getCode())) {
                                    itemsList.get(i).isChecked = true;
                                    break;
                                }
                            } catch (NumberFormatException | NullPointerException ex) {
                                LogUtils.e(TAG, ex.toString());
                            }
                        }
                        // Options are the last link of the favourite chain, so the prefill ends
                        // here; from now on entity and option picks hide and clear the amount
                        // field as for a manual entry.
                        isFillingFavourite = false;
                        initialPaymentData = null;
                    }

                    paymentOptionsPicker.setListItems(itemsList);
                    paymentOptionsPicker.refresh();
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                ButtonClickListener buttonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Retry re-reads the product picker's current selection instead of reusing
                        // the failed request's arguments.
                        getPaymentEntitiesOptions();
                    }
                };
                ButtonClickListener dashboardButtonClickListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                    }
                };
                showAlertWithTwoButtons(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.btn_try_again), buttonClickListener),
                        new AlertButtonObject(getResources().getString(R.string.txt_goto_dashboard), dashboardButtonClickListener),
                        1, false);
            }
        };
    }

    private View.OnClickListener confirmPaymentClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty unless a favourite is loaded, in which case the favourite's id is sent as the
            // workflow's custom name.
            String customName = "";
            if (selectedFavourite != null) {
                customName = selectedFavourite.getiD();
            }
            String scheduleDescription = "";
            // Set to false only when validation passes, and only then does the flow move on to the
            // next page further down.
            boolean shouldFollowPayment = true;

            if (fieldsValidation()) {
                shouldFollowPayment = false;

                ScheduleInput scheduleInput = null;
                if (schedulingFragment != null) {
                    // buildRecurrence may return null, in which case no schedule is sent and the
                    // schedule description stays empty.
                    schedulingFormData = schedulingFragment.buildRecurrence();
                    if (schedulingFormData != null) {
                        String frequencyId = null, frequencyDesc = null;
                        try {
                            // A missing periodicity list or an out-of-range index leaves the id
                            // null, and the description at the next step null too, instead of
                            // aborting the confirm.
                            frequencyId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                        } catch (Exception ignore) {
                        }
                        try {
                            frequencyDesc = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                        } catch (Exception ignore) {
                        }
                        // The form's mode index is shifted by one before the ScheduleType lookup,
                        // so mode 0 asks for id 1; both dates go through the display-to-server
                        // date conversion first.
                        scheduleInput = new ScheduleInput(frequencyId, frequencyDesc,
                                ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1),
                                schedulingFormData.endOfMonth,
                                DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                                DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                                schedulingFormData.repeatCount);
                        scheduleDescription = frequencyDesc;
                    }
                }

                // Hands the manager the account number, the selected entity, option and entity
                // product, the raw amount and reference text, the account currency and the
                // schedule, before the workflow object is built from the same selections below.
                configurablePaymentsManagerFragment.createAndSetConfigurablePaymentInput(
                        COMPONENT_TAG,
                        null,
                        null,
                        scheduleInput,
                        null,
                        null,
                        null,
                        null,
                        selectedProduct.getNumber(),
                        selectedEntity,
                        selectedPaymentOption,
                        selectedPaymentEntityProduct,
                        amountCetv.getText(),
                        referenceCetv.getText(),
                        selectedProduct.getCurrency());
            } else {
                // Shows a single warning on top of the per-field errors that fieldsValidation has
                // already displayed.
                showDialogTopWarningMessage(getResources().getString(R.string.error_fill_all_fields));
            }

            // Advances only when validation passed and the inherited isTransactionAvailable flag
            // allows it; otherwise the user stays on this step with the input already stored in
            // the manager.
            if (!shouldFollowPayment && isTransactionAvailable) {
                Bundle bundleParams = new Bundle();

                // The receiver row takes the entity code as its reference number and the entity
                // name as its label.
                ArrayList<Object> detailsList = generateDetailsList(selectedProduct.getName(), scheduleDescription, accountNumber, selectedEntity.getCode(), selectedEntity.getName(), selectedPaymentEntityProduct);
                // The workflow object carries the transaction id, the amount text and currency,
                // the summary rows and the entity's name and image for the next steps.
                TransactionWorkflowObject workflowObject = TransactionWorkflowObject.buildPaymentTransactionWorkflowObject(configurablePaymentsManagerFragment.getTransactionId(),
                        amountCetv.getText(),
                        selectedProduct.getCurrency(),
                        detailsList,
                        customName, selectedEntity.getName(), selectedEntity.getImageUrl());
                configurablePaymentsManagerFragment.setTransactionWorkflowObject(workflowObject);
                configurablePaymentsManagerFragment.nextPage();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This step must be hosted as a child of a ConfigurablePaymentsManagerFragment; the cast
        // throws for any other parent, and the favourite lookup below uses the result without the
        // null guard.
        configurablePaymentsManagerFragment = ((ConfigurablePaymentsManagerFragment) getParentFragment());

        if (configurablePaymentsManagerFragment != null) {
            configurablePaymentsManagerFragment.setBaseView(this);
            configurablePaymentsManagerFragment.setProductChooserInterface(this);
        }
        formatToolbarIcons();
        // Keeps this instance and its fields across configuration changes, so loaded lists,
        // selections and callbacks survive a rotation.
        setRetainInstance(true);

        // Picks up a favourite already chosen in the workflow, so its id is available as the
        // custom name on confirm.
        if (configurablePaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = configurablePaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        requestInitialData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a SuperRelativeLayout, since showLoading and hideLoading call
        // its loading view methods.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.configurable_payments_step1_fragment, container, false);
        superRlContainer = rootView.findViewById(R.id.super_loading_view);

        // Creates entitySelectorController, which the entity request callback and removeFavourite
        // rely on.
        formatEntitySelector();

        formatReferenceCETView();
        paymentEntityProductsView = rootView.findViewById(R.id.payments_generic_entities_products_view);
        paymentEntityProductsView.setVisibility(View.GONE);
        paymentEntityProductsPicker = rootView.findViewById(R.id.payments_generic_entities_products_picker);
        // Runs whenever the product picker's label changes: a non-empty label means a product is
        // selected, so it is stored and its options are requested, while an empty label hides the
        // options picker.
        paymentEntityProductsPicker.setPickerLabelChangeListener(() -> {
            String value = paymentEntityProductsPicker.getLabelText().toString();
            if (value != null) {
                if (!value.isEmpty()) {
                    // Only the first selected position is used, so the picker is treated as single
                    // choice.
                    selectedPaymentEntityProduct = paymentEntityProductsList.get(paymentEntityProductsPicker.getSelectedPositions().get(0));
                    getPaymentEntitiesOptions();
                } else {
                    paymentOptionsPicker.setVisibility(View.GONE);
                }
            } else {
                paymentOptionsPicker.setVisibility(View.GONE);
            }
        });
        paymentOptionsPicker = rootView.findViewById(R.id.payments_generic_options_picker);
        // Runs whenever the options picker's label changes; an empty label leaves the stored
        // option and the amount field's visibility unchanged.
        paymentOptionsPicker.setPickerLabelChangeListener(() -> {
            String value = paymentOptionsPicker.getLabelText().toString();
            if (value != null && !value.isEmpty()) {
                selectedPaymentOption = paymentOptionsList.get(paymentOptionsPicker.getSelectedPositions().get(0));
                // Amount and schedule are offered only for an option that is not fixed-value and
                // has a usable reference (not null, not -1).
                if (!selectedPaymentOption.isFixedValue() && selectedPaymentOption.getReference() != null && selectedPaymentOption.getReference() != -1) {
                    amountView.setVisibility(View.VISIBLE);
                    schedulingView.setVisibility(View.VISIBLE);
                } else {
                    // During a favourite prefill the amount and schedule are left as they are, so
                    // the favourite's amount is not wiped by the option pick.
                    if (!isFillingFavourite) {
                        amountView.setVisibility(View.GONE);
                        schedulingView.setVisibility(View.GONE);
                        amountCetv.setText("");
                    }
                }
            }
        });
        // The options picker stays hidden until options for a selected product arrive.
        paymentOptionsPicker.setVisibility(View.GONE);


        amountView = rootView.findViewById(R.id.payments_generic_amount_view);
        formatAmountCETView();
        currencyTv = rootView.findViewById(R.id.payments_generic_currency_amount_cetv);
        // Amount and scheduling stay hidden until an option that accepts a free amount is picked.
        amountView.setVisibility(View.GONE);

        schedulingView = rootView.findViewById(R.id.payments_schedule_generic_view);
        schedulingView.setVisibility(View.GONE);

        confirmButton = rootView.findViewById(R.id.payment_generic_confirm_button);
        // Clicks go to the shared confirm listener, which validates the form before anything is
        // sent.
        confirmButton.setOnClickListener(confirmPaymentClickEventListener);
        // Places a fresh product chooser whenever the view is rebuilt.
        initDefaultProductChooser();
        // The base class's view is not used; this fragment always returns its own inflated root.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // Without an activity there is no toolbar to set up, so the method stops here.
        if (getActivity() == null) {
            return;
        }
        View toolbarLayout = getActivity().findViewById(R.id.tb_simple_toolbar);
        toolbarLayout.setVisibility(View.VISIBLE);

        View toolbarPayButton = getActivity().findViewById(R.id.tb_manage_favourite);
        toolbarPayButton.setVisibility(View.VISIBLE);
        ImageButton favButton = toolbarLayout.findViewById(R.id.tb_manage_favourite);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number passed on is an argument of the inherited favourite handler, used as
                // given.
                onToolbarFavouriteClick(163);
            }
        });
        ImageButton removeFavourite = toolbarLayout.findViewById(R.id.tb_remove_favorite);
        removeFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs this class's override, which clears the whole form as well.
                removeFavourite();
            }
        });
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> listItems) {
        // One picker item per periodicity, in list order, so a picked index maps straight back
        // into the periodicity list read at confirm.
        ArrayList<PickerItem> schedulePeriodicityList = new ArrayList<>();
        for (int i = 0; i < listItems.size(); i++) {
            schedulePeriodicityList.add(new PickerItem(listItems.get(i).getDescription()));
        }

        FragmentManager fm = getFragmentManager();
        // With no fragment manager the scheduling form is not created and schedulingFragment keeps
        // its earlier value.
        if (fm != null) {
            rootView.findViewById(R.id.payments_schedule_generic_view).setVisibility(View.VISIBLE);
            schedulingFragment = FrequencyFragment.newInstance(schedulePeriodicityList);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.payments_schedule_generic_view, schedulingFragment);
            // Replacing the fragment in the container drops any earlier scheduling form together
            // with its data.
            transaction.commit();
        }
    }

    @Override
    public void removeFavourite() {
        // Clears every selection and hides each dependent part of the form, bringing it back to
        // its state right after the view was built.
        super.removeFavourite();
        referenceCetv.setText("");
        paymentEntityProductsPicker.clearSelection();
        // With no entity selected, fieldsValidation fails until the user picks a new one.
        selectedEntity = null;
        paymentEntityProductsView.setVisibility(View.GONE);
        paymentOptionsPicker.clearSelection();
        paymentOptionsPicker.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        schedulingView.setVisibility(View.GONE);
        amountCetv.setText("");

        entitySelectorController.unselectViews();
        // Swaps in a new product chooser, dropping the account that was picked before.
        initDefaultProductChooser();
    }

    @Override
    public void onProductSelected(Object product) {
        // The chooser must deliver a CustomerProduct; its currency becomes the amount field's
        // currency and its number becomes the account number for the summary.
        selectedProduct = (CustomerProduct) product;
        currencyTv.setText(selectedProduct.getCurrency());
        accountNumber = selectedProduct.getNumber();
        amountCetv.setCurrency(selectedProduct.getCurrency());
        // Redraws the amount field so it reflects the new currency.
        amountCetv.refreshEditText();
    }

    @Override
    public void onEntityReady() {

    }

    @Override
    public void onEntitySelected(Entity entity) {
        // A new entity invalidates the reference and amount, so both are cleared before its
        // products are requested.
        referenceCetv.setText("");
        amountCetv.setText("");
        selectedEntity = entity;
        cleanAllErrors();
        getPaymentEntityProducts();
        if (selectedFavourite != null) {
            // Once the entity differs from the loaded favourite, this toolbar item's visibility is
            // switched off.
            changeToolbarItemVisibility(false);
        }
        // Outside a prefill the amount and schedule are hidden until an option that allows them is
        // picked again.
        if (!isFillingFavourite) {
            amountCetv.setText("");
            amountView.setVisibility(View.GONE);
            schedulingView.setVisibility(View.GONE);
        }
    }

    private void getPaymentEntitiesOptions() {
        // Takes the product at the picker's first selected position, so a product must be selected
        // before this is called; the code is sent as a string.
        PaymentEntityProduct paymentEntityProduct = paymentEntityProductsList.get(paymentEntityProductsPicker.getSelectedPositions().get(0));
        configurablePaymentsManagerFragment.getPaymentEntitiesOptions(COMPONENT_TAG, selectedEntity.getCode(), String.valueOf(paymentEntityProduct.getCode()), paymentEntitiesOptionsResult);
    }

    private void getPaymentEntityProducts() {
        // Requires selectedEntity to be set; the answer arrives in paymentEntitiesProductsResult.
        configurablePaymentsManagerFragment.getPaymentEntitiesProducts(COMPONENT_TAG, selectedEntity.getCode(), paymentEntitiesProductsResult);
    }

    /**
     * Builds the summary rows shown in later steps: origin account, receiver, entity product, then
     * any schedule rows.
     */
    private ArrayList<Object> generateDetailsList(String productName, @Nullable String periodicityDescription, String accountNumber, Integer refNumber, String refName, PaymentEntityProduct selectedPaymentEntityProduct) {
        ArrayList<Object> detailsList = new ArrayList<>();
        if (!TextUtils.isEmpty(accountNumber)) {
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.ebk_tl_payment_summary_origin), StringJoiner.join(accountNumber, " - ", productName)));
        }
        // String.valueOf never yields an empty string for an Integer (null becomes "null"), so in
        // effect only refName decides whether the receiver row appears.
        if (!TextUtils.isEmpty(refName) && !TextUtils.isEmpty(String.valueOf(refNumber))) {
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.ebk_tl_generic_payments_receiver), refNumber + " - " + refName));
        }
        // The product row is added only when the product has a description, group and reference
        // description, all non-empty; the row joins code and all three with " - ".
        if (!TextUtils.isEmpty(selectedPaymentEntityProduct.getDescription()) && !TextUtils.isEmpty(String.valueOf(selectedPaymentEntityProduct.getCode())) && !TextUtils.isEmpty(selectedPaymentEntityProduct.getDescriptionGroup()) && !TextUtils.isEmpty(selectedPaymentEntityProduct.getDescriptionReference())) {
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.ebk_tl_generic_payments_product), selectedPaymentEntityProduct.getCode() + " - " + selectedPaymentEntityProduct.getDescription() + " - " + selectedPaymentEntityProduct.getDescriptionGroup() + " - " + selectedPaymentEntityProduct.getDescriptionReference()));
        }
        if (schedulingFragment != null) {
            // Uses the recurrence stored at confirm and the periodicity description; a null result
            // adds no schedule rows.
            ArrayList<Object> scheduleDetailsList = getScheduleDetailsList(schedulingFormData, periodicityDescription, ScheduleTransactionType.Payment);
            if (scheduleDetailsList != null) {
                detailsList.addAll(scheduleDetailsList);
            }
        }
        return detailsList;
    }

    private void initDefaultProductChooser() {
        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(18);

        ArrayList<Integer> filterStatus = new ArrayList<>();
        filterStatus.add(1);

        // Created even without an activity, but only committed when the fragment is attached.
        productChooserFragment = ProductChooserFragment.newInstance(productTypes, filterStatus, configurablePaymentsManagerFragment.getTransactionId());
        if (getActivity() != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.payments_generic_products_chooser, productChooserFragment);
            // commitAllowingStateLoss lets the swap go through even after the state has been
            // saved, at the cost of it being lost if the state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    private void formatEntitySelector() {
        entitySelectorController = EntitySelectorController.newInstance(4, false, this);
        // The entity selector is placed through the activity's fragment manager, not this
        // fragment's, so it is managed as an activity-level fragment.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.payment_generic_entities_chooser, entitySelectorController)
                .commitAllowingStateLoss();
    }

    private void formatReferenceCETView() {
        referenceCetv = rootView.findViewById(R.id.payments_generic_reference_cetv);
        // The reference must be a number greater than 0; the constraint has no message of its own.
        final NumberValidationConstraint amountMinimumValidationConstraint = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null);
        ArrayList<ValidatorConstraint> amountValidationList = CollectionsKt.arrayListOf(amountMinimumValidationConstraint);
        ValidationBinder.bind(amountValidationList, referenceCetv);
        referenceCetv.refreshEditText();
    }

    private void formatAmountCETView() {
        amountCetv = rootView.findViewById(R.id.payments_generic_amount_cetv);
        // The base amount rule is greater than 0; fieldsValidation adds the option's min and max
        // rules to the same validator later.
        final NumberValidationConstraint amountMinimumValidationConstraint = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, getResources().getString(R.string.error_invalid_amount));
        ArrayList<ValidatorConstraint> amountValidationList = CollectionsKt.arrayListOf(amountMinimumValidationConstraint);
        ValidationBinder.bind(amountValidationList, amountCetv);
        amountCetv.refreshEditText();
    }

    @Override
    public void fillWithData(ConfigurablePaymentInput initialData) {
        // Stores the favourite data first so that whichever comes last, this call or the entity
        // list, applies it.
        this.initialPaymentData = initialData;
        if (configurablePaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = configurablePaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        // If the entities are not loaded yet, the entity callback calls fillWithData() when they
        // arrive.
        if (entitiesList != null) {
            fillWithData();
        }
    }

    private void fillWithData() {
        if (initialPaymentData != null) {
            // Marks the prefill as running; the flag stays set until the payment options arrive
            // for the prefilled product.
            isFillingFavourite = true;
            String accountNumber = null;
            if (initialPaymentData.getAccountNumber() != null) {
                accountNumber = initialPaymentData.getAccountNumber();
            }
            if (productChooserFragment != null) {
                // A null account number is passed on as null when the favourite has none.
                productChooserFragment.populateAccountNumber(accountNumber);
            }

            if (initialPaymentData.getEntity() != null) {
                entityProductId = initialPaymentData.getEntity().getCode();
                // Asks the selector to select the favourite's entity by code, which starts the
                // product and option requests of the chain.
                entitySelectorController.selectEntity(entityProductId);
            }

            if (initialPaymentData.getAmount() != null) {
                // Whenever the favourite carries an amount option, the amount text comes from
                // getCustomAmount rather than from the option.
                amountCetv.setText(initialPaymentData.getCustomAmount());
            }
            if (initialPaymentData.getReference() != null) {
                referenceCetv.setText(initialPaymentData.getReference());
            }

            configurablePaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
    }

    @Override
    public void showLoading() {
        // Shows the loading view on the root and, when present, on the inner container as well;
        // hideLoading undoes both.
        rootView.showLoadingView();
        if (superRlContainer != null) {
            superRlContainer.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
        if (superRlContainer != null) {
            superRlContainer.hideLoadingView();
        }
    }

    /**
     * Clears every error on the form, including the scheduling form's pickers and inputs when that
     * form exists.
     */
    private void cleanAllErrors() {
        referenceCetv.hideError();
        amountCetv.hideError();
        paymentOptionsPicker.hideError();
        paymentEntityProductsPicker.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    private boolean fieldsValidation() {
        // Errors from an earlier attempt are cleared first, so only the current problems are
        // shown; every check below runs, so all errors show at once.
        cleanAllErrors();
        boolean isValid = true;

        // A missing entity fails validation without showing any field error.
        if (selectedEntity == null) {
            isValid = false;
        }

        // The reference is validated only while its field is visible.
        if (referenceCetv.getVisibility() == View.VISIBLE && !referenceCetv.validateEditText()) {
            isValid = false;
        }

        // A null or empty selection on the product picker both count as no product chosen.
        if (paymentEntityProductsPicker.getSelectedItems() == null) {
            paymentEntityProductsPicker.showError();
            isValid = false;
        } else {
            if (paymentEntityProductsPicker.getSelectedItems().isEmpty()) {
                paymentEntityProductsPicker.showError();
                isValid = false;
            }
        }

        // Option, amount and schedule checks run only while the options picker is visible, that
        // is, after a product's options have loaded.
        if (paymentOptionsPicker.getVisibility() == View.VISIBLE) {
            if (paymentOptionsPicker.getSelectedItems() == null) {
                paymentOptionsPicker.showError();
                isValid = false;
            } else {
                if (paymentOptionsPicker.getSelectedItems().isEmpty()) {
                    paymentOptionsPicker.showError();
                    isValid = false;
                }
            }
            // Any selected option must have a usable reference, not null and not -1, fixed-value
            // or not.
            if (selectedPaymentOption == null || selectedPaymentOption.getReference() == null || selectedPaymentOption.getReference() == -1) {
                paymentOptionsPicker.showError();
                isValid = false;
            }

            if (selectedPaymentOption != null && !selectedPaymentOption.isFixedValue()) {
                if (selectedPaymentOption.getReference() == null || selectedPaymentOption.getReference() == -1) {
                    paymentOptionsPicker.showError();
                    isValid = false;
                } else {
                    // The minimum defaults to 0.0 when the option's base value is missing or not a
                    // number; for example, base value "5" with max 100 accepts amounts from 5 to
                    // 100 inclusive.
                    Double minValue = 0.0;
                    try {
                        minValue = Double.parseDouble(selectedPaymentOption.getBaseValue());
                    } catch (NullPointerException | NumberFormatException ignored) {
                        // an option with no minimum of its own: the amount's rule (greater than 0) stands
                    }
                    Double maxValue = selectedPaymentOption.getMaxValue();

                    // The first run adds the rule to the amount validator; later runs only change
                    // its value, so switching options moves the range without stacking rules.
                    if (amountGreaterThanMinValidationConstraint == null) {
                        amountGreaterThanMinValidationConstraint = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual, minValue, getResources().getString(R.string.error_invalid_amount_generic_min_value));
                        amountCetv.getGenericValidator().addRule(amountGreaterThanMinValidationConstraint);
                    } else {
                        amountGreaterThanMinValidationConstraint.value = minValue;
                    }

                    // Same pattern for the maximum, taken straight from the option's max value.
                    if (amountLessThanMaxValidationConstraint == null) {
                        amountLessThanMaxValidationConstraint = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.LessThanOrEqual, maxValue, getResources().getString(R.string.error_invalid_amount_generic_max_value));
                        amountCetv.getGenericValidator().addRule(amountLessThanMaxValidationConstraint);
                    } else {
                        amountLessThanMaxValidationConstraint.value = maxValue;
                    }

                    // The amount is checked against the range only while the amount field is
                    // visible.
                    if (amountView.getVisibility() == View.VISIBLE && !amountCetv.validateEditText()) {
                        isValid = false;
                    }
                }
            }

            // The scheduling form is validated only when it exists and the options picker is
            // visible.
            if (schedulingFragment != null && !schedulingFragment.validateFields()) {
                isValid = false;
            }
        }
        return isValid;
    }
}
