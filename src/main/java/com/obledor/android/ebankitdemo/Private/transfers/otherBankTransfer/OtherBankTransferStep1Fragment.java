/*
 * Drives the first step of a transfer to another bank: it collects the source account, destination
 * IBAN, amount, beneficiary details, urgency or category, optional e-mail and an optional
 * schedule, then hands a built input to the parent manager fragment. onCreate ties this fragment
 * to the parent OtherBankTransferManagerFragment and asks it for transfer categories. onCreateView
 * builds the product chooser and the validated fields, then reapplies any stored data. On confirm,
 * handleConfirmTransfer validates every field, builds an OtherBankTransferInput and a
 * TransactionWorkflowObject with a details list, and moves the manager to the next page. The
 * fields, the selected product and favourite, the category list and the scheduling child fragment
 * are shared state between these steps.
 */
package com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer;

import strings.StringJoiner;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import app.picker.PickerItem;

import zalvinor.FragmentTransactionUtils;

import picker.FrequencyFragment;

public class OtherBankTransferStep1Fragment extends BaseTransactionStep1Fragment<OtherBankTransferInput> implements ProductChooserInterface {

    private EbkEditTextView externalTransferIbanCetv;
    private EbkEditTextView externalTransferAmountCetv;
    private TextView externalTransferCurrencyTv;
    private EbkEditTextView externalTransferDescriptionCetv;
    private EbkEditTextView externalTransferBenefNameCetv;
    private EbkEditTextView externalTransferBenefAddressCetv;
    private EbkEditTextView externalTransferEmailCetv;
    private RadioButton urgentYesRb;
    private RadioButton urgentNoRb;
    private EbkPickerView categoryPicker;

    /**
     * Parent fragment that owns the workflow: it supplies the presenter, transaction id and
     * categories, and receives the built input. It is set in onCreate from getParentFragment().
     */
    private OtherBankTransferManagerFragment otherBankTransferManagerFragment;
    private ProductChooserPicker productChooserPicker;
    private String accountNumber;
    /**
     * Inflated layout root, assigned in onCreateView; showLoading and hideLoading check it for
     * null because loading can start in onCreate, before the view exists.
     */
    private SuperRelativeLayout rootView;
    /**
     * Categories from the last successful request, kept in the same order as the picker items, so
     * a picker position indexes straight into this list.
     */
    private List<GenericItem> categoriesList;
    /**
     * One callback instance, built when the field is initialised, serves both the first category
     * request and every retry from the failure alert.
     */
    private ResponseManagerResult<List<GenericItem>> transferCategoriesResult = onTransferCategoriesResult();
    /**
     * Prefilled transfer data from fillWithData; it is kept so that onCreateView can apply it
     * again after the view is recreated, and removeFavourite clears it.
     */
    private OtherBankTransferInput initialTransferData;
    /**
     * Source product chosen in the product chooser; handleConfirmTransfer reads its number,
     * branch, currency and name.
     */
    private ProductInfo selectedProduct;
    /**
     * Favourite in use, taken from the presenter or from onFavouriteSelect; its id is passed into
     * the workflow object on confirm.
     */
    private FavouriteInput selectedFavourite;
    /**
     * Child fragment for recurring schedules; it stays null unless formatSchedulingFragment
     * created it, and every scheduling branch checks for null.
     */
    private FrequencyFragment schedulingFragment;
    /**
     * Recurrence last built on confirm; generateDetailsList reads it to add the schedule rows.
     */
    private FrequencyFragment.Recurrence schedulingFormData;

    @Override
    public void onProductSelected(Object product) {
        // The chooser passes a plain Object, so the cast assumes it always supplies a ProductInfo.
        selectedProduct = (ProductInfo) product;
        // Storing the number means a chooser rebuilt later, for example by removeFavourite,
        // preselects this account.
        accountNumber = selectedProduct.getNumber();
        String currency = selectedProduct.getCurrency();
        externalTransferCurrencyTv.setText(currency);
        // The amount field is given the account currency and refreshed so its formatting matches
        // the new product.
        externalTransferAmountCetv.setCurrency(currency);
        externalTransferAmountCetv.refreshEditText();
    }

    @Override
    public void fillWithData(OtherBankTransferInput data) {
        // The data is stored before it is applied, so a call that arrives before onCreateView is
        // not lost; the private overload applies it again once the view exists.
        initialTransferData = data;
        if (otherBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = otherBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
        fillWithData();
    }

    /**
     * Applies initialTransferData to the chooser and the form. Only non-null values overwrite a
     * field, so a partial input leaves the other fields as they are.
     */
    private void fillWithData() {
        if (initialTransferData != null) {
            // This local variable hides the accountNumber field; the field itself is left
            // unchanged here.
            String accountNumber = null;

            if (initialTransferData.getAccountNumber() != null) {
                accountNumber = initialTransferData.getAccountNumber();
            }

            // The chooser can exist before the text fields do, so the account is pushed to it
            // before the early return below.
            if (productChooserPicker != null) {
                productChooserPicker.populateAccountNumber(accountNumber);
            }

            // The fields exist only after onCreateView, which applies the stored data again.
            if (externalTransferIbanCetv == null) {
                return;
            }


            if (initialTransferData.getDestinationAccountNumber() != null)
                externalTransferIbanCetv.setText(initialTransferData.getDestinationAccountNumber());

            if (initialTransferData.getAmount() != null)
                externalTransferAmountCetv.setText(initialTransferData.getAmount());

            if (initialTransferData.getDescription() != null)
                externalTransferDescriptionCetv.setText(initialTransferData.getDescription());

            if (initialTransferData.getBeneficiaryName() != null)
                externalTransferBenefNameCetv.setText(initialTransferData.getBeneficiaryName());

            if (initialTransferData.getBeneficiaryAddress() != null)
                externalTransferBenefAddressCetv.setText(initialTransferData.getBeneficiaryAddress());

            if (initialTransferData.getRecipientEmail() != null)
                externalTransferEmailCetv.setText(initialTransferData.getRecipientEmail());

            otherBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }
    }

    /**
     * Each call returns a new listener that sends the clicked view to handleConfirmTransfer.
     */
    private View.OnClickListener getConfirmTransferClickEventListener() {
        return view -> handleConfirmTransfer(view);
    }

    /** Accessor the click listeners call: the confirm button was tapped. */
    public static void onConfirmTransferClick(OtherBankTransferStep1Fragment fragment, View view) {
        fragment.getConfirmTransferClickEventListener().onClick(view);
    }

    /**
     * Clears the errors left by a previous attempt so that validateAllFields shows only the
     * current failures; the scheduling inputs are cleared only when that fragment exists.
     */
    private void cleanAllErrors() {
        externalTransferIbanCetv.hideError();
        externalTransferAmountCetv.hideError();
        externalTransferDescriptionCetv.hideError();
        externalTransferBenefAddressCetv.hideError();
        externalTransferBenefNameCetv.hideError();
        externalTransferEmailCetv.hideError();
        categoryPicker.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
    }

    /**
     * Looks up each view and binds its validation rules; it must run after rootView is inflated
     * and before fillWithData or any confirm tap.
     */
    private void initializeElementsFromUI() {
        formatIbanCETView();

        formatAmountCETView();

        externalTransferCurrencyTv = rootView.findViewById(R.id.external_transfer_currency_tv);

        formatDescriptionCETView();

        formatBenefNameCETView();

        formatBenefAdressCETView();

        RadioGroup urgentRg = rootView.findViewById(R.id.external_transfer_urgent_rg);
        // The lambda reads urgentYesRb and urgentNoRb when a change happens, so assigning them a
        // few lines later still works. Choosing urgent hides the category picker; choosing regular
        // shows it.
        urgentRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (urgentYesRb.getId() == checkedId) {
                categoryPicker.setVisibility(View.GONE);
            } else if (urgentNoRb.getId() == checkedId) {
                categoryPicker.setVisibility(View.VISIBLE);
            }
        });

        urgentYesRb = rootView.findViewById(R.id.external_transfer_urgent_yes_rb);
        urgentNoRb = rootView.findViewById(R.id.external_transfer_urgent_no_rb);

        categoryPicker = rootView.findViewById(R.id.external_transfer_choose_category_pp);

        formatEmailCETView();

        // The confirm button is wired last, once every field it reads has been assigned.
        Button confirmTransferBtn = rootView.findViewById(R.id.external_transfer_confirm_transfer_btn);
        confirmTransferBtn.setOnClickListener(getConfirmTransferClickEventListener());
    }

    /**
     * Builds the rows of the confirmation screen in a fixed order: account, IBAN, category,
     * description, beneficiary name, address, schedule rows, message type, e-mail. Empty text
     * values are left out, and the category row appears only for non-urgent transfers.
     */
    private ArrayList<Object> generateDetailsList(String accountName, String periodicityText, String categoryDescription, String accountNumber, String iban, boolean isUrgent, String name, String address, String description, String email) {
        ArrayList<Object> detailsObjectList = new ArrayList<>();

        // The account row joins number and name, for example "123" and "Savings" give "123 -
        // Savings".
        if (!TextUtils.isEmpty(accountNumber))
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.my_cb_product), StringJoiner.join(accountNumber, " - ", accountName)));

        if (!TextUtils.isEmpty(iban))
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.my_cb_iban), iban));

        // An urgent transfer carries an empty category from handleConfirmTransfer, and the
        // isUrgent check keeps that empty row out.
        if (!isUrgent && categoryDescription != null)
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.category), categoryDescription));

        if (!TextUtils.isEmpty(description))
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.description), description));

        if (!TextUtils.isEmpty(name))
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.other_bank_transfer_beneficiary_name), name));

        if (!TextUtils.isEmpty(address))
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.other_bank_transfer_beneficiary_full_address), address));

        // Schedule rows are added whenever the scheduling fragment exists; they come from
        // schedulingFormData, set in handleConfirmTransfer, with the periodicity text passed in.
        if (schedulingFragment != null) {
            ArrayList<Object> detailsList = getScheduleDetailsList(schedulingFormData, periodicityText, ScheduleTransactionType.Transfer);
            if (detailsList != null)
                detailsObjectList.addAll(detailsList);
        }

        // Exactly one message-type row is always added: regular when not urgent, urgent otherwise.
        if (!isUrgent)
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.transaction_detail_message_type), getResources().getString(R.string.transaction_detail_message_type_regular)));
        else
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.transaction_detail_message_type), getResources().getString(R.string.transaction_detail_message_type_urgent)));

        if (!TextUtils.isEmpty(email))
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.other_bank_transfer_beneficiary_email), email));

        return detailsObjectList;
    }

    private ResponseManagerResult<List<GenericItem>> onTransferCategoriesResult() {
        return new ResponseManagerResult<List<GenericItem>>() {
            @Override
            public void onInterfaceResultSuccess(List<GenericItem> transactionCategories) {
                // A null list is ignored, which leaves any earlier categories and picker items in
                // place.
                if (transactionCategories != null) {
                    categoriesList = transactionCategories;
                    ArrayList<PickerItem> items = new ArrayList<>();
                    // Picker items copy the descriptions in list order; handleConfirmTransfer
                    // depends on this to map the selected position back to an entity id.
                    for (int i = 0; i < categoriesList.size(); i++) {
                        items.add(new PickerItem(categoriesList.get(i).getDescription()));
                    }
                    categoryPicker.setListItems(items);
                    categoryPicker.refresh();
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // Retry repeats the request with the same shared callback, so a later success or
                // failure is handled the same way again.
                ButtonClickListener onAlertFavouritesRequestPermanentRetryClickListener = () -> {
                    otherBankTransferManagerFragment.getTransferCategories(COMPONENT_TAG, transferCategoriesResult);
                };
                // Cancel leaves the transfer and goes to the dashboard page.
                ButtonClickListener onAlertFavouritesRequestPermanentCancelClickListener = () -> goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.retry), onAlertFavouritesRequestPermanentRetryClickListener), new AlertButtonObject(getResources().getString(R.string.back_home), onAlertFavouritesRequestPermanentCancelClickListener), 1, false);
            }
        };
    }

    /**
     * Validates the form, builds the transfer input and any schedule, stores them on the manager,
     * then builds the details list and workflow object and advances. When validation fails it only
     * shows a top warning and stays on the page.
     */
    private void handleConfirmTransfer(View view) {
        boolean allFieldsAreValid = false;
        String favouriteId = "";
        if (selectedFavourite != null)
            favouriteId = selectedFavourite.getiD();

        // Urgency comes only from the yes button, so if neither button is checked the transfer is
        // treated as non-urgent.
        boolean isUrgent = urgentYesRb.isChecked();
        String description2 = "";
        String description1;

        // Spaces are stripped so a grouped IBAN such as "AB12 3456" is sent and shown as
        // "AB123456".
        String iban = externalTransferIbanCetv.getText().replace(" ", "");

        String categoryEntityId = null;
        String categoryDescription = null;

        if (validateAllFields()) {

            // validateAllFields has already required a category selection for a non-urgent
            // transfer, so index 0 of the selected positions exists here. That position indexes
            // categoriesList, which has the same order as the picker.
            if (!urgentYesRb.isChecked()) {
                categoryEntityId = categoriesList.get(categoryPicker.getSelectedPositions().get(0)).getEntityId();
                categoryDescription = categoriesList.get(categoryPicker.getSelectedPositions().get(0)).getDescription();
            } else {
                // Urgent transfers carry empty category strings rather than nulls.
                categoryEntityId = "";
                categoryDescription = "";
            }

            OtherBankTransferInput otherBankTransferInput = new OtherBankTransferInput(selectedProduct.getNumber(),
                    externalTransferAmountCetv.getText(),
                    externalTransferBenefAddressCetv.getText(),
                    externalTransferBenefNameCetv.getText(),
                    selectedProduct.getBranchId(),
                    categoryEntityId,
                    selectedProduct.getCurrency(),
                    externalTransferDescriptionCetv.getText(),
                    iban,
                    iban,
                    null,
                    false,
                    isUrgent,
                    "",
                    externalTransferEmailCetv.getText(),
                    null, null);

            if (schedulingFragment != null) {
                // buildRecurrence may return null, and in that case the input gets no schedule.
                schedulingFormData = schedulingFragment.buildRecurrence();
                if (schedulingFormData != null) {
                    // Set to null so a schedule whose periodicity cannot be looked up reaches the
                    // details list with a null periodicity text instead of the empty default.
                    description2 = null;
                    String periodicityEntityId = null;
                    // The frequency index from the scheduling form indexes getPeriodicityList();
                    // any exception, such as an index out of range, leaves the value null.
                    try {
                        periodicityEntityId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                    } catch (Exception ex) {
                        // left null when the periodicity is not available
                    }
                    try {
                        description2 = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                    } catch (Exception ex) {
                        // left null when the periodicity is not available
                    }
                    // The form's mode is zero-based while ScheduleInput ids start one higher, so
                    // mode 0 maps to fromId(1). The start and end dates are converted from display
                    // format to server format.
                    otherBankTransferInput.setScheduleInput(new ScheduleInput(periodicityEntityId, description2, ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth,
                            DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                            DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                            schedulingFormData.repeatCount));
                }
            }

            // The input goes to the manager before the workflow object is built, so it is in place
            // before nextPage is called.
            otherBankTransferManagerFragment.setOtherBankTransferInput(otherBankTransferInput);
            allFieldsAreValid = true;
            // description1 holds the category text and description2 the periodicity text; they are
            // passed to generateDetailsList in that swapped order.
            description1 = categoryDescription;
        } else {
            description1 = "";
            showDialogTopWarningMessage(getResources().getString(R.string.step_error_message));
        }

        // Advancing also needs the inherited isTransactionAvailable flag; when it is false, valid
        // input is stored on the manager but the page does not change.
        if (allFieldsAreValid && isTransactionAvailable) {
            ArrayList<Object> objectsList = generateDetailsList(selectedProduct.getName(), description2, description1, selectedProduct.getNumber(), iban, isUrgent, externalTransferBenefNameCetv.getText(), externalTransferBenefAddressCetv.getText(), externalTransferDescriptionCetv.getText(), externalTransferEmailCetv.getText());

            // The workflow object bundles the transaction id, amount, currency, details rows,
            // favourite id (an empty string when there is none), description and icon for the next
            // step.
            TransactionWorkflowObject twObj = TransactionWorkflowObject.buildTransactionWorkflowObject(otherBankTransferManagerFragment.getTransactionId(),
                    externalTransferAmountCetv.getText(),
                    selectedProduct.getCurrency(),
                    objectsList,
                    favouriteId,
                    externalTransferDescriptionCetv.getText(), R.drawable.ic_other_bank_transfer_48dp);

            otherBankTransferManagerFragment.setTransactionWorkflowObject(twObj);
            otherBankTransferManagerFragment.nextPage();
        }
    }

    /**
     * Builds a new product chooser preselected with the current accountNumber and puts it in the
     * container. Using replace means a repeated call, as from removeFavourite, swaps out the
     * previous chooser rather than stacking another.
     */
    private void initiateProductChooser() {
        ArrayList<Integer> accountType = new ArrayList<>();
        accountType.add(1);
        ProductChooserPickerPageArgs pageArgs = new ProductChooserPickerPageArgs(accountNumber, 18, accountType, otherBankTransferManagerFragment.getTransactionId(), getResources().getString(R.string.ebank_account_from), true, null);

        productChooserPicker = ProductChooserPicker.newInstance();
        productChooserPicker.setPageArgs(pageArgs);
        // This fragment is the chooser's callback, so the selection comes back through
        // onProductSelected.
        productChooserPicker.setProductChooserInterface(this);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_product_chooser_container, productChooserPicker, null);
        transaction.commit();
    }

    private void requestInitialData() {
        otherBankTransferManagerFragment.getTransferCategories(COMPONENT_TAG, transferCategoriesResult);
    }

    /**
     * Each field is validated first, before the running result, so the && never skips a check and
     * every invalid field shows its error at once.
     */
    private boolean validateAllFields() {
        cleanAllErrors();

        boolean allFieldsAreValid = true;

        allFieldsAreValid = externalTransferAmountCetv.validateEditText() && allFieldsAreValid;

        allFieldsAreValid = externalTransferDescriptionCetv.validateEditText() && allFieldsAreValid;

        allFieldsAreValid = externalTransferIbanCetv.validateEditText() && allFieldsAreValid;

        allFieldsAreValid = externalTransferEmailCetv.validateEditText() && allFieldsAreValid;

        allFieldsAreValid = externalTransferBenefNameCetv.validateEditText() && allFieldsAreValid;

        allFieldsAreValid = externalTransferBenefAddressCetv.validateEditText() && allFieldsAreValid;

        // The category is required only for non-urgent transfers; a null or empty selection both
        // fail.
        if (!urgentYesRb.isChecked()) {
            if (categoryPicker.getSelectedItems() == null) {
                categoryPicker.showError();
                allFieldsAreValid = false;
            } else if (categoryPicker.getSelectedItems().isEmpty()) {
                categoryPicker.showError();
                allFieldsAreValid = false;
            }
        }

        // A failed schedule returns false right away, after the other fields have already shown
        // their errors.
        if (schedulingFragment != null) {
            if (!schedulingFragment.validateFields())
                return false;
        }
        return allFieldsAreValid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is expected to be hosted by OtherBankTransferManagerFragment; it registers
        // itself as that manager's view and chooser callback.
        otherBankTransferManagerFragment = (OtherBankTransferManagerFragment) getParentFragment();

        if (otherBankTransferManagerFragment != null) {
            otherBankTransferManagerFragment.setBaseView(this);
            otherBankTransferManagerFragment.setProductChooserInterface(this);
        }

        formatToolbarIcons();

        // The instance is retained across configuration changes, so state such as
        // initialTransferData and selectedProduct survives while only the view is rebuilt.
        setRetainInstance(true);

        // A product number passed through navigation page data becomes the account to preselect in
        // the chooser.
        PageData pageData = otherBankTransferManagerFragment.getApplicationPage().getPageData();
        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }

        if (otherBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = otherBankTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        // Categories are requested once per instance, from onCreate; the result may arrive before
        // the view exists.
        requestInitialData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps after inflation must stay in this order: the chooser and fields have to exist
        // before fillWithData applies the stored data to them.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_other_bank_transfer_step1, container, false);

        initiateProductChooser();

        initializeElementsFromUI();

        fillWithData();

        // The base class's view setup runs after this one's, and its return value is ignored in
        // favour of rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> responseKeysObjectsResponse) {
        if (otherBankTransferManagerFragment.allowSchedule()) {
            if (responseKeysObjectsResponse != null) {
                ArrayList<PickerItem> frequencyItems = new ArrayList<>();
                for (int i = 0; i < responseKeysObjectsResponse.size(); i++) {
                    frequencyItems.add(new PickerItem(responseKeysObjectsResponse.get(i).getDescription()));
                }
                rootView.findViewById(R.id.fragment_transfer_step2_frequency_container).setVisibility(View.VISIBLE);
                schedulingFragment = FrequencyFragment.newInstance(frequencyItems);
                FragmentManager childFragmentManager = getChildFragmentManager();
                // A replace in the same container stops a repeated call from leaving two
                // scheduling fragments.
                FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
                transaction.replace(R.id.fragment_transfer_step2_frequency_container, schedulingFragment, null);
                transaction.commit();
            }
        }
    }

    private void formatBenefAdressCETView() {
        externalTransferBenefAddressCetv = rootView.findViewById(R.id.external_transfer_benef_Address_cetv);

        // A length greater than 0 makes the beneficiary address required.
        List rules = new ArrayList<>();
        StringLengthValidationConstraint compareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        rules.add(compareRule);
        ValidationBinder.bind(rules, externalTransferBenefAddressCetv);

        externalTransferBenefAddressCetv.refreshEditText();
    }

    private void formatBenefNameCETView() {
        externalTransferBenefNameCetv = rootView.findViewById(R.id.external_transfer_benef_name_cetv);

        List rules = new ArrayList<>();
        // A length greater than 0 makes the beneficiary name required.
        StringLengthValidationConstraint compareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        rules.add(compareRule);
        ValidationBinder.bind(rules, externalTransferBenefNameCetv);

        externalTransferBenefNameCetv.refreshEditText();
    }

    private void formatDescriptionCETView() {
        externalTransferDescriptionCetv = rootView.findViewById(R.id.external_transfer_description_cetv);

        List rules = new ArrayList<>();
        // A length greater than 0 makes the description required.
        StringLengthValidationConstraint compareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        rules.add(compareRule);
        ValidationBinder.bind(rules, externalTransferDescriptionCetv);

        externalTransferDescriptionCetv.refreshEditText();
    }

    private void formatAmountCETView() {
        externalTransferAmountCetv = rootView.findViewById(R.id.external_transfer_amount_cetv);

        List rules = new ArrayList<>();
        // The amount must parse as a number strictly greater than 0.0, so "0" or "0.00" fails.
        NumberValidationConstraint amountRule = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null);
        rules.add(amountRule);
        ValidationBinder.bind(rules, externalTransferAmountCetv);

        externalTransferAmountCetv.refreshEditText();
    }

    private void formatIbanCETView() {
        externalTransferIbanCetv = rootView.findViewById(R.id.external_transfer_iban_cetv);

        List rules = new ArrayList<>();
        // A length greater than 0 makes the IBAN required; its format is not checked here.
        StringLengthValidationConstraint compareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        rules.add(compareRule);
        ValidationBinder.bind(rules, externalTransferIbanCetv);

        externalTransferIbanCetv.refreshEditText();
    }

    @Override
    public void removeFavourite() {
        super.removeFavourite();
        initialTransferData = null;
        externalTransferAmountCetv.setText("");
        externalTransferIbanCetv.setText("");
        externalTransferEmailCetv.setText("");
        externalTransferDescriptionCetv.setText("");
        externalTransferBenefAddressCetv.setText("");
        externalTransferBenefNameCetv.setText("");
        changeToolbarItemVisibility(true);
        categoryPicker.clearSelection();
        if (schedulingFragment != null) {
            schedulingFragment.selectOneTime();
        }
        initiateProductChooser();
    }

    private void formatEmailCETView() {
        externalTransferEmailCetv = rootView.findViewById(R.id.external_transfer_email_cetv);
        // The regex rule carries the invalid-e-mail message, which is shown when the input matches
        // neither this rule nor the empty-length rule.
        RegexValidationConstraint regexRule = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX), getResources().getString(R.string.not_valid_email_message));

        // an empty e-mail is accepted as well as a valid one
        StringLengthValidationConstraint compareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.Equal, 0, null);
        ValidatorConstraint composite = new ValidatorConstraint(ValidatorConstraint.ValidationConstraintOperators.OR, regexRule, compareRule);

        List rules = new ArrayList<>();
        rules.add(composite);
        ValidationBinder.bind(rules, externalTransferEmailCetv);
        externalTransferEmailCetv.refreshEditText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Navigation page data is cleared once the view is torn down.
        otherBankTransferManagerFragment.getApplicationPage().setPageData(null);
    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
        super.onFavouriteSelect(favourite);
        // The favourite is wrapped as FavouriteInput, and its id is used as favouriteId the next
        // time the transfer is confirmed.
        selectedFavourite = new FavouriteInput(favourite);
    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }
}
