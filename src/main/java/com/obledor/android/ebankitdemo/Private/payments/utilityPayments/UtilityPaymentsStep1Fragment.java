/*
 * Runs the first step of a utility payment. It collects a source product, a payment entity, a
 * reference, an amount and an optional recurrence, then hands them to the parent manager fragment.
 * On creation it attaches to the parent, registers itself as the parent's view and product
 * listener, and requests the entity list. Entity and product choices then arrive through listener
 * callbacks that update the form fields. Prefill data given to fillWithData waits until both the
 * entity list and a selected entity exist, is applied once, and is then dropped. The confirm
 * button validates every field and builds the payment input with any schedule; if the transaction
 * is available, it also builds the workflow summary and moves the parent to the next page.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityPayments;

import strings.StringJoiner;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerItem;

import picker.FrequencyFragment;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

/**
 * The generic type ties the base step to UtilityPaymentInput, which fillWithData receives as
 * prefill. The class listens both to the embedded entity selector and to the product chooser.
 */
public class UtilityPaymentsStep1Fragment extends BaseTransactionStep1Fragment<UtilityPaymentInput> implements EntitySelectorController.OnEntitySelectedListener, ProductChooserInterface {

    private SuperRelativeLayout superRlContainer;
    private SuperRelativeLayout rootView;

    private UtilityPaymentsManagerFragment utilityPaymentsManagerFragment;
    private ProductChooserFragment productChooserFragment;
    private EntitySelectorController entitySelectorController;
    private FrequencyFragment schedulingFragment;
    /**
     * Holds the last recurrence built on confirm; it is a field because generateDetailsList reads
     * it after the click handler sets it.
     */
    private FrequencyFragment.Recurrence schedulingFormData;
    /**
     * Holds the favourite taken from the workflow presenter. Its id goes into the workflow object,
     * and while it is set, choosing a fixed-code entity hides a toolbar item.
     */
    private FavouriteInput selectedFavourite;

    private Entity selectedEntity;
    private List<Entity> entitiesList;
    private CustomerProduct selectedProduct;
    /**
     * Number of the last selected product; once it is set, initDefaultProductChooser keeps the
     * existing chooser instead of creating a new one.
     */
    private String accountNumber;
    /**
     * Pending prefill; it is set to null after it is applied or when the favourite is removed.
     */
    private UtilityPaymentInput initialTransferData;

    private EbkEditTextView entityCetv;
    private EbkEditTextView referenceCetv;
    private EbkEditTextView amountCetv;
    private TextView currencyTv;

    /**
     * Created once with the fragment so the retry action in its failure path can pass this same
     * callback again.
     */
    private ResponseManagerResult<List<Entity>> paymentEntitiesResult = onPaymentEntitiesResult();

    public UtilityPaymentsStep1Fragment() {

    }

    @Override
    public void fillWithData(UtilityPaymentInput initialTransferData) {
        // Stores the data first; if entities have not loaded yet, the entity-list callback applies
        // it later.
        this.initialTransferData = initialTransferData;
        if (utilityPaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null)
            selectedFavourite = utilityPaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        // Both must exist because the prefill selects an entity in the selector, and that needs
        // the loaded list.
        if (entitiesList != null && selectedEntity != null)
            fillWithData();
    }

    private void fillWithData() {
        if (initialTransferData != null) {

            String sourceAccountNumber = null;
            if (initialTransferData.getAccountNumber() != null) {
                sourceAccountNumber = initialTransferData.getAccountNumber();
            }
            // The chooser is only created in onCreateView, so it can still be null here.
            if (productChooserFragment != null) {
                productChooserFragment.populateAccountNumber(sourceAccountNumber);
            }

            if (initialTransferData.getEntity() != null) {
                entityCetv.setText(initialTransferData.getEntity());
                // The stored entity is parsed as an integer code, so it must be numeric; for
                // example "123" selects code 123.
                entitySelectorController.selectEntity(Integer.parseInt(initialTransferData.getEntity()));
            }
            if (initialTransferData.getReference() != null) {
                referenceCetv.setText(initialTransferData.getReference());
            }

            if (initialTransferData.getAmount() != null) {
                amountCetv.setText(initialTransferData.getAmount());
            }

            FavouriteInput favourite = utilityPaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite();

            // Setting this to null applies the prefill only once, so later entity-list results do
            // not overwrite what the user has edited.
            initialTransferData = null;
        }
    }

    /**
     * Clears error state on the three inputs and, when scheduling is shown, on its four pickers,
     * so each confirm starts its validation fresh.
     */
    private void cleanErrors() {
        entityCetv.hideError();
        referenceCetv.hideError();
        amountCetv.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    private void formatEntitySelector() {
        // The controller is created once and reused; the replace attaches it to the container of
        // each new view.
        if (this.entitySelectorController == null)
            this.entitySelectorController = EntitySelectorController.newInstance(true, this);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.entitySelectorContainer, this.entitySelectorController, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onEntityReady() {

    }

    @Override
    public void onEntitySelected(final Entity entity) {
        // Changing the entity resets reference and amount because those values belonged to the
        // previous entity.
        referenceCetv.setText("");
        amountCetv.setText("");
        selectedEntity = entity;
        entityCetv.setText("");

        // An entity code of -1 means the entity is typed in by the user
        if (entityCetv != null && entity.getCode() != null && !entity.getCode().equals(-1)) {
            if (selectedFavourite != null)
                changeToolbarItemVisibility(false);

            // A fixed entity gets a 25-character limit to fit the code and abbreviation, and the
            // field becomes read-only.
            entityCetv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            entityCetv.disableEditText();
            entityCetv.clearFocus();
            // With code 20100 and abbreviation "ABC" the field shows "20100 - ABC"; without an
            // abbreviation it shows "20100".
            entityCetv.setText("" + entity.getCode().toString());
            if (entity.getAbbreviation() != null && !entity.getAbbreviation().isEmpty())
                entityCetv.setText(entity.getCode().toString() + " - " + entity.getAbbreviation());
        } else {
            // The typed-in entity keeps an editable field limited to 5 characters.
            if (entityCetv != null) {
                entityCetv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                entityCetv.editText.refreshEditText();
            }

        }
    }

    private ResponseManagerResult<List<Entity>> onPaymentEntitiesResult() {
        return new ResponseManagerResult<List<Entity>>() {
            @Override
            public void onInterfaceResultSuccess(List<Entity> response) {
                // A null response leaves the list and the selector unchanged.
                if (response != null) {
                    entitiesList = response;
                    entitySelectorController.setEntitiesList((ArrayList<Entity>) entitiesList);
                    if (initialTransferData != null && selectedEntity != null)
                        fillWithData();
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorDescription, final ErrorObj errorObj) {
                // Retry repeats the same request with the same callback; the other button goes to
                // the dashboard.
                ButtonClickListener retryMethod = () -> utilityPaymentsManagerFragment.getPaymentEntities(COMPONENT_TAG, paymentEntitiesResult);
                ButtonClickListener goToDashboard = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                showAlertWithTwoButtons(null, errorDescription, new AlertButtonObject(getResources().getString(R.string.rm_ok), retryMethod),
                        new AlertButtonObject(getResources().getString(R.string.went_back_dashboard), goToDashboard), 1, false);
            }
        };
    }

    /**
     * Builds one picker item per periodicity, in order, so picker index i shows the description of
     * item i; the confirm handler looks periodicities up by that index.
     */
    @Override
    public void formatSchedulingFragment(List<GenericItem> frequencyPeriodicity) {
        ArrayList<PickerItem> frequencies = new ArrayList<>();
        for (int i = 0; i < frequencyPeriodicity.size(); i++) {
            frequencies.add(new PickerItem(frequencyPeriodicity.get(i).getDescription()));
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The scheduler container is shown only when a fragment manager can host the frequency
            // fragment.
            rootView.findViewById(R.id.schedulerContainer).setVisibility(View.VISIBLE);
            schedulingFragment = FrequencyFragment.newInstance(frequencies);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.schedulerContainer, schedulingFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be the manager fragment, otherwise the cast throws.
        utilityPaymentsManagerFragment = (UtilityPaymentsManagerFragment) getParentFragment();
        if (utilityPaymentsManagerFragment != null) {
            utilityPaymentsManagerFragment.setBaseView(this);
            utilityPaymentsManagerFragment.setProductChooserInterface(this);
        }

        formatToolbarIcons();
        // The retained instance keeps fields such as the selected entity and product when the view
        // is recreated.
        setRetainInstance(true);

        if (utilityPaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null)
            selectedFavourite = utilityPaymentsManagerFragment.getTransactionWorkflowPresenter().getFavourite();

        // Entities are requested once per fragment creation rather than once per view.
        requestInitialData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_utility_payment_step1, container, false);
        superRlContainer = rootView.findViewById(R.id.superRlContainer);
        // Places the entity selector fragment in its container for each new view.
        formatEntitySelector();

        entityCetv = rootView.findViewById(R.id.entityCetv);
        // The entity text must be a number greater than 0; no custom error message is passed.
        ArrayList entityRules = CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null));
        ValidationBinder.bind(entityRules, entityCetv);
        entityCetv.editText.updateValidateWithNumber();

        referenceCetv = rootView.findViewById(R.id.referenceCetv);
        // The reference reuses the entity rule list, so it must also be a number greater than 0.
        // It is capped at 15 characters.
        ValidationBinder.bind(entityRules, referenceCetv);
        referenceCetv.editText.updateValidateWithNumber();
        referenceCetv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        amountCetv = rootView.findViewById(R.id.amountCetv);
        // The amount must be above 0, and its error text ends in " > 0".
        ArrayList amountCetvRules = CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, getResources().getString(R.string.amount_error_message) + " > 0"));
        ValidationBinder.bind(amountCetvRules, amountCetv);
        amountCetv.editText.updateValidateWithNumber();

        currencyTv = rootView.findViewById(R.id.currencyTv);

        Button confirmTransferBtn = rootView.findViewById(R.id.confirmPaymentBtn);
        confirmTransferBtn.setOnClickListener(getConfirmTransferClickEventListener());

        // The chooser is attached after the fields are found, because its selection callback
        // writes to currencyTv and amountCetv.
        initDefaultProductChooser();

        // The base implementation runs after this view is built; the view it returns is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private View.OnClickListener getConfirmTransferClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean error = false;

                // The favourite id stays empty when no favourite is selected.
                String favouriteId = "";
                String periodicityDescription = "";
                if (selectedFavourite != null)
                    favouriteId = selectedFavourite.getiD();

                if (validateAllFields()) {

                    // A true result from validateAllFields means selectedEntity is not null here.
                    // Code -1 means the entity was typed, so the field text is used; otherwise the
                    // code itself, such as "20100", is sent.
                    String entity = "";
                    String entityAbbreviation = "";
                    if (selectedEntity.getCode().equals(-1)) {
                        entity = entityCetv.getText();
                        entityAbbreviation = selectedEntity.getAbbreviation();
                    } else {
                        entity = "" + selectedEntity.getCode().toString();
                        entityAbbreviation = selectedEntity.getAbbreviation();
                    }

                    // selectedProduct must already have been set by onProductSelected; the
                    // schedule is added below rather than passed here.
                    UtilityPaymentInput utilityPaymentsInput = new UtilityPaymentInput(selectedProduct.getNumber(),
                            entity,
                            referenceCetv.getText(),
                            amountCetv.getText(),
                            selectedProduct.getCurrency(),
                            entityAbbreviation,
                            null, null);

                    if (schedulingFragment != null) {
                        // buildRecurrence may return null, and then no schedule is attached.
                        schedulingFormData = schedulingFragment.buildRecurrence();

                        if (schedulingFormData != null) {
                            periodicityDescription = null;
                            String periodicityId = null;
                            // Lookup failures, such as an index out of range, leave the id or
                            // description null instead of stopping the confirm.
                            try {
                                periodicityId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                            } catch (Exception ignore) {}
                            try {
                                periodicityDescription = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                            } catch (Exception ignore) {}

                            // mode is one lower than the ScheduleType id, so mode 0 maps to id 1.
                            ScheduleInput scheduleInput = new ScheduleInput(periodicityId, periodicityDescription,
                                    ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth,
                                    DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                                    DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                                    schedulingFormData.repeatCount);
                            utilityPaymentsInput.setScheduleInput(scheduleInput);
                        }
                    }

                    // The input is stored on the parent even when the transaction turns out to be
                    // unavailable below.
                    utilityPaymentsManagerFragment.setUtilityPaymentInput(utilityPaymentsInput);
                } else {
                    error = true;
                    showDialogTopWarningMessage(getResources().getString(R.string.rm_missing_field));
                }

                // isTransactionAvailable comes from the base class; when it is false the user
                // stays on this step while the input remains stored.
                if (!error && isTransactionAvailable) {

                    // The details use the displayed entity text, such as "20100 - ABC", not the
                    // bare code sent in the input.
                    ArrayList<Object> details = generateDetailsList(selectedProduct.getName(),
                            periodicityDescription,
                            entityCetv.getText(), selectedProduct.getNumber(),
                            referenceCetv.getText());

                    TransactionWorkflowObject workflowObject = TransactionWorkflowObject
                            .buildPaymentTransactionWorkflowObject(
                                    utilityPaymentsManagerFragment.getTransactionId(),
                                    amountCetv.getText(),
                                    selectedProduct.getCurrency(),
                                    details,
                                    favouriteId,
                                    selectedEntity.getName(),
                                    selectedEntity.getImageUrl());

                    utilityPaymentsManagerFragment.setTransactionWorkflowObject(workflowObject);

                    // The parent moves on only after both the input and the workflow object are
                    // set.
                    utilityPaymentsManagerFragment.nextPage();
                }
            }
        };
    }

    /**
     * Runs every field check instead of stopping at the first failure, so each invalid field shows
     * its error. Only a scheduling failure returns false at once, after the other fields are
     * marked.
     */
    private boolean validateAllFields() {
        boolean valid = true;
        cleanErrors();
        // With no selected entity, the entity field is marked directly. A fixed entity skips text
        // validation because its read-only field is filled from the code.
        if (selectedEntity == null) {
            entityCetv.setErrorState();
            valid = false;
        } else if (selectedEntity.getCode().equals(-1) && !entityCetv.validateEditText())
            valid = false;

        if (!referenceCetv.validateEditText()) {
            valid = false;
        }

        if (!amountCetv.validateEditText()) {
            valid = false;
        }

        if (schedulingFragment != null) {
            if (!schedulingFragment.validateFields()) {
                return false;
            }
        }

        return valid;
    }

    private void initDefaultProductChooser() {
        // The chooser is limited to product type 18 and role 1; these codes are passed on
        // unchanged.
        ArrayList<Integer> types = new ArrayList<>();
        types.add(18);

        ArrayList<Integer> roles = new ArrayList<>();
        roles.add(1);

        // When accountNumber is set, a product was already picked, and the existing chooser is
        // attached again instead of being rebuilt. With a favourite, its source account number is
        // passed to the new chooser.
        if (accountNumber == null) {
            if (utilityPaymentsManagerFragment.getFavourite() != null) {
                productChooserFragment =
                        ProductChooserFragment.newInstance(
                                types, utilityPaymentsManagerFragment.getFavourite().getSourceAccountNumber(), roles,
                                utilityPaymentsManagerFragment.getTransactionId());
            } else {
                productChooserFragment =
                        ProductChooserFragment.newInstance(types, roles, utilityPaymentsManagerFragment.getTransactionId());
            }
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.productSelectorContainer, productChooserFragment, null);
            fragmentTransaction.commit();
        }
    }


    @Override
    public void onProductSelected(Object selectedProduct) {
        // The caller passes a CustomerProduct. Its currency feeds the label and the amount
        // validation, and its number makes later chooser setups keep this chooser.
        this.selectedProduct = (CustomerProduct) selectedProduct;
        String currency = this.selectedProduct.getCurrency();
        accountNumber = this.selectedProduct.getNumber();
        currencyTv.setText(currency);
        amountCetv.setCurrency(currency);
        amountCetv.editText.updateValidateWithNumber();
    }

    /**
     * Builds summary rows in a fixed order: source account joined to the product name with " - ",
     * then entity, reference and schedule rows. Empty values are skipped.
     */
    private ArrayList<Object> generateDetailsList(String productDescription, String periodicityDescription,
                                                  String entity, String sourceName, String reference) {
        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(sourceName))
            details.add(new ObjectDetailValue(getResources().getString(R.string.rm_source_account_text), StringJoiner.join(sourceName, " - ", productDescription)));
        if (!TextUtils.isEmpty(entity))
            details.add(new ObjectDetailValue(getResources().getString(R.string.rm_entity), entity));
        if (!TextUtils.isEmpty(reference))
            details.add(new ObjectDetailValue(getResources().getString(R.string.reference), reference));

        if (schedulingFragment != null) {
            // schedulingFormData is the value built in the last confirm; a null result from
            // getScheduleDetailsList adds no rows.
            ArrayList<Object> scheduleDetails = getScheduleDetailsList(schedulingFormData, periodicityDescription,
                    ScheduleTransactionType.Payment);
            if (scheduleDetails != null)
                details.addAll(scheduleDetails);
        }

        return details;
    }

    /**
     * Resets the form once the base class drops the favourite: the prefill is cleared, the fields
     * are emptied, the selector is set to the typed-in entity, scheduling goes back to one-time,
     * and the chooser is attached again.
     */
    @Override
    public void removeFavourite() {
        super.removeFavourite();
        // Setting this to null stops a later entity-list result from applying the favourite's data
        // again.
        initialTransferData = null;
        entityCetv.setText("");
        referenceCetv.setText("");
        amountCetv.setText("");
        entitySelectorController.unselectViews();
        // -1 is the typed-in entity code that onEntitySelected also checks.
        entitySelectorController.selectEntity(-1);
        if (schedulingFragment != null) {
            schedulingFragment.selectOneTime();
        }
        // If a product was already picked, accountNumber is set and the same chooser instance is
        // kept.
        initDefaultProductChooser();
    }

    private void requestInitialData() {
        // Uses the shared callback, so a failure can retry this exact request.
        utilityPaymentsManagerFragment.getPaymentEntities(COMPONENT_TAG, paymentEntitiesResult);
    }

    @Override
    public void showLoading() {
        // Both layouts show the loading state; superRlContainer is null if the layout has no view
        // with that id.
        rootView.showLoadingView();
        if (superRlContainer != null)
            superRlContainer.showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading so both layouts leave the loading state together.
        rootView.hideLoadingView();
        if (superRlContainer != null)
            superRlContainer.hideLoadingView();
    }
}
