/*
 * Runs the first step of a transfer between the customer's own accounts, hosted inside
 * OwnAccountTransferManagerFragment, which it reads and updates throughout. onCreate links the
 * fragment to that parent and reads the entry page data. onCreateView inflates the form, starts
 * the source-account picker and binds validators to the amount, description and email fields.
 * Choosing a source account (onProductSelected, then onAccountSelected) builds a destination
 * chooser without that account. The confirm click validates everything, builds an
 * OwnAccountTransferInput with an optional ScheduleInput, hands it and a confirmation details list
 * to the manager, and moves to the next page.
 */
package com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer;

import strings.StringJoiner;

import app.ui.helpers.DebouncedClickListener;
import app.ui.helpers.NumberParser;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.output.favourite.FavoriteDetailOutput;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.ManagerButtonClickHandler;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.configs.Configs;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.BeneficiaryAccountChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import app.alert.AlertButtonObject;
import app.picker.PickerItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint.ValidationConstraintRelation;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint.ValidationConstraintOperators;


import zalvinor.FragmentTransactionUtils;

import picker.FrequencyFragment;

/**
 * Acts as both chooser callback for its pickers; onCreate also registers it with the parent
 * manager as those interfaces, and as the base view.
 */
public class OwnAccountTransferStep1Fragment extends BaseTransactionStep1Fragment<OwnAccountTransferInput> implements ProductChooserInterface, BeneficiaryAccountChooserInterface {

    /**
     * Parent fragment cast in onCreate; most methods dereference it directly, so this fragment
     * only works when hosted by that manager.
     */
    private OwnAccountTransferManagerFragment ownAccountTransferManagerFragment;
    /**
     * True while the form is prefilled from a favourite or initial data. While set, a new source
     * account keeps the chosen destination, the destination chooser gets a preselected account,
     * and showLoading shows the layout's own overlay. onAccountSelected and removeFavourite clear
     * it.
     */
    private boolean hasFavouriteOrCartItem = false;
    /**
     * Destination candidates: the source picker's accounts without the selected source, rebuilt by
     * updateListAccounts on each source selection.
     */
    private ArrayList<ProductInfo> listAccounts;

    private SuperRelativeLayout superView;
    private ProductChooserPicker productChooserPicker;
    private transient TextView ownAccountTransferCurrencyTv;
    private transient EbkEditTextView ownAccountTransferAmountEt;
    private transient EbkEditTextView ownAccountTransferDescriptionEt;
    private BeneficiaryProductChooserFragment beneficiaryAccountChooserFragment;
    private transient EbkEditTextView ownAccountTransferEmailEt;
    /**
     * Data given to fillWithData; supplies the prefilled amount, description, email and
     * destination account number.
     */
    private OwnAccountTransferInput initialTransferData;
    private ArrayList<String> currencies;
    /**
     * Recurrence built on the latest confirm click; generateDetailsList reads it again for the
     * schedule rows.
     */
    private FrequencyFragment.Recurrence schedulingFormData;
    private transient FrequencyFragment schedulingFragment;
    private EbkButton confirmButton;
    /**
     * Amount taken from the page data's other data under "amountToTransfer", put into the amount
     * field when the field is looked up.
     */
    private String amountToTransfer;
    /**
     * Account to preselect in the source picker; taken from page data in onCreate or from the
     * input in fillWithData.
     */
    private String accountNumber;
    private ProductInfo selectedProduct, selectedBeneficiaryProduct;
    /**
     * Product status filter handed to both choosers; onCreate fills it with the single value 1.
     */
    private ArrayList<Integer> productStatus;
    private FavouriteInput selectedFavourite;
    private FavoriteDetailOutput favouriteDetail;
    private boolean isProductVisible = true;

    @Override
    public void fillWithData(OwnAccountTransferInput transferInput) {
        this.initialTransferData = transferInput;
        accountNumber = transferInput.getAccountNumber();

        if (ownAccountTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = ownAccountTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        fillWithData();
    }

    private void fillWithData() {

        // Does nothing when no initial data was given. The picker is started again here so it uses
        // the account number just set.
        if (initialTransferData != null) {
            initiateProductChooser();
            hasFavouriteOrCartItem = true;
            
            // The amount field gets the format of the input's currency, and the stored amount is
            // parsed and formatted again through it, so the text shown follows that currency's
            // format.
            DecimalFormat amountDecimalFormat = GlobalizationAmountUtils.getDecimalFormat(initialTransferData.getCurrency(), true);
            ownAccountTransferAmountEt.setDecimalFormat(amountDecimalFormat);
            String amount = initialTransferData.getAmount();
            if (amount != null)
                amount = amountDecimalFormat.format(NumberParser.parseNumber(amount, amountDecimalFormat, true));

            // Checks the original amount; amount is null in exactly the same case, so a missing
            // amount leaves the field untouched.
            if (initialTransferData.getAmount() != null)
                ownAccountTransferAmountEt.setText(amount);

            if (initialTransferData.getDescription() != null)
                ownAccountTransferDescriptionEt.setText(initialTransferData.getDescription());

            if (initialTransferData.getRecipientEmail() != null)
                ownAccountTransferEmailEt.setText(initialTransferData.getRecipientEmail());
        }
    }

    /**
     * Clears every error mark so validateAllFields starts from a clean form. The chooser fields
     * are null-checked because they are created only after the picker or a source selection.
     */
    private void cleanAllErrors() {
        if (productChooserPicker != null)
            productChooserPicker.setError(false);

        if (beneficiaryAccountChooserFragment != null)
            beneficiaryAccountChooserFragment.setError(false);

        ownAccountTransferAmountEt.hideError();
        ownAccountTransferDescriptionEt.hideError();

        // The scheduling fragment exists only after formatSchedulingFragment ran with scheduling
        // allowed and a frequency list.
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }

        ownAccountTransferEmailEt.hideError();
    }

    private void formatAmountCETView() {

        // The view must be found here, before fillWithData or onProductSelected, which write to
        // this field.
        ownAccountTransferAmountEt = superView.findViewById(R.id.ownAccountTransferAmountEt);

        if (amountToTransfer != null)
            ownAccountTransferAmountEt.setText(amountToTransfer);

        // Amount must be greater than 0.00: an empty or zero amount fails, 0.01 passes.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidationConstraintRelation.GreaterThan, 0.00D, null)), ownAccountTransferAmountEt);
        ownAccountTransferAmountEt.refreshEditText();
    }

    private void formatDescriptionCETView() {

        ownAccountTransferDescriptionEt = superView.findViewById(R.id.ownAccountTransferDescriptionEt);

        // Description length must be greater than 0, which makes the message required.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidationConstraintRelation.GreaterThan, 0, null)), ownAccountTransferDescriptionEt);
        ownAccountTransferDescriptionEt.refreshEditText();
    }

    private void formatEmailCETView() {

        ownAccountTransferEmailEt = superView.findViewById(R.id.ownAccountTransferEmailEt);

        RegexValidationConstraint regexEmail = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX), getResources().getString(R.string.email_validation_error));
        StringLengthValidationConstraint emptyStringRule = new StringLengthValidationConstraint(ValidationConstraintRelation.Equal, 0, null);

        // OR of the two rules: the email may stay empty, but any text entered must match the email
        // pattern.
        ValidatorConstraint emailOrEmptyStringRule = new ValidatorConstraint(ValidationConstraintOperators.OR, regexEmail, emptyStringRule);

        ArrayList emailRule = new ArrayList<>();
        emailRule.add(emailOrEmptyStringRule);

        ValidationBinder.bind(emailRule, ownAccountTransferEmailEt);
        ownAccountTransferEmailEt.refreshEditText();
    }

    /**
     * Builds the rows for the confirmation page in the order source, destination, message,
     * schedule, email. Each row is added only when its value is non-empty. Account rows pass the
     * number, the " - " separator and the name to StringJoiner.join; for number "123" and name
     * "Main" the join gets "123", " - ", "Main".
     */
    private ArrayList<Object> generateDetailsList(String originAccountName, String periodicityName, String destinationAccountName, String originAccountNumber, String destinationAccountNumber, String description,
                                                  String email) {

        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(originAccountNumber)) {
            ObjectDetailValue value = new ObjectDetailValue(getResources().getString(R.string.source_account), StringJoiner.join(originAccountNumber, " - ", originAccountName));
            details.add(value);
        }

        if (!TextUtils.isEmpty(destinationAccountNumber)) {
            ObjectDetailValue value = new ObjectDetailValue(getResources().getString(R.string.destination_account), StringJoiner.join(destinationAccountNumber, " - ", destinationAccountName));
            details.add(value);
        }

        if (!TextUtils.isEmpty(description)) {
            ObjectDetailValue value = new ObjectDetailValue(getResources().getString(R.string.message), description);
            details.add(value);
        }

        // Schedule rows come only when scheduling is shown; they use the recurrence saved on
        // confirm, and a null list adds nothing.
        if (schedulingFragment != null) {
            List<Object> scheduleList = getScheduleDetailsList(schedulingFormData, periodicityName, ScheduleTransactionType.Transfer);
            if (scheduleList != null) {
                details.addAll(scheduleList);
            }
        }

        if (!TextUtils.isEmpty(email)) {
            ObjectDetailValue value = new ObjectDetailValue(getResources().getString(R.string.email_address), email);
            details.add(value);
        }

        return details;
    }

    /**
     * Decimal places of the currency, used to cap the decimals the amount field accepts.
     */
    private Integer getNumberOfDecimalPlaces(String currency) {
        return GlobalizationAmountUtils.getNumberOfDecimalPlaces(currency);
    }

    private View.OnClickListener getConfirmTransferClickEventListener() {
        // Clicks go through DebouncedClickListener before reaching handleConfirmTransferClick.
        return new DebouncedClickListener(v -> handleConfirmTransferClick(v));
    }

    /**
     * All three text fields and the button are looked up here; onProductSelected and the confirm
     * path dereference them without null checks.
     */
    private void initializeElementsFromUI() {
        formatAmountCETView();

        ownAccountTransferCurrencyTv = superView.findViewById(R.id.ownAccountTransferCurrencyTv);

        formatDescriptionCETView();
        formatEmailCETView();

        confirmButton = superView.findViewById(R.id.confirmOwnAccountTransferBtn);
        confirmButton.setOnClickListener(getConfirmTransferClickEventListener());
    }

    /**
     * Hides loading, then places a new source picker in step1contentRl, replacing any earlier one.
     * The page args carry the account to preselect, the status filter, transaction id, title,
     * visibility and currencies. The picker reports the chosen account through onProductSelected.
     */
    private void initiateProductChooser() {
        hideLoading();

        ProductChooserPickerPageArgs pageArgs = new ProductChooserPickerPageArgs(accountNumber, 18, productStatus,
                ownAccountTransferManagerFragment.getTransactionId(), getResources().getString(R.string.selectAccountPickerTitle), isProductVisible, currencies);

        productChooserPicker = ProductChooserPicker.newInstance();
        productChooserPicker.setPageArgs(pageArgs);
        productChooserPicker.setProductChooserInterface(this);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction scheduleTransactionTrx = childFragmentManager.beginTransaction();
        scheduleTransactionTrx.replace(R.id.step1contentRl, productChooserPicker, null);
        scheduleTransactionTrx.commit();
    }

    private void handleConfirmTransferClick(View v) {

        // On failure, or when the transaction is unavailable, the button is re-enabled and loading
        // hidden below. On success both stay as set here until onResume.
        showLoading();
        confirmButton.disable();

        // Empty when no favourite is in use; passed on to the workflow object.
        String idFavourite = "";
        if (selectedFavourite != null)
            idFavourite = selectedFavourite.getiD();
        // validateAllFields returns true when the form is valid (its local hasError means "no
        // error"), hence the negation.
        boolean hasError = !validateAllFields();

        String scheduleDetails = "";
        if (!hasError) {
            // Built only after validation passed, so both selected products are non-null here. The
            // displayed amount is parsed back to a number with the field's decimal format before
            // being stored as text; the currency is the source account's.
            OwnAccountTransferInput input = new OwnAccountTransferInput(
                    selectedProduct.getNumber(),
                    selectedProduct.getBranchId(),
                    selectedBeneficiaryProduct.getNumber(),
                    String.valueOf(NumberParser.parseNumber(ownAccountTransferAmountEt.getText(), ownAccountTransferAmountEt.getDecimalFormat(), false)),
                    selectedProduct.getCurrency(),
                    ownAccountTransferDescriptionEt.getText(),
                    ownAccountTransferEmailEt.getText(),
                    true,
                    null,
                    null
            );

            // The recurrence is rebuilt and saved on every confirm; when buildRecurrence returns
            // null the input gets no ScheduleInput.
            if (schedulingFragment != null && (schedulingFormData = schedulingFragment.buildRecurrence()) != null) {
                // From here scheduleDetails holds the periodicity description, or null if the
                // lookup fails; it becomes the periodicity name in the details list.
                scheduleDetails = null;
                String periodicityId = null;
                // Each lookup is wrapped so a bad index, a cast failure or a missing list leaves
                // the value null instead of stopping the confirm.
                try {
                    periodicityId = ((GenericItem) getPeriodicityList().get(schedulingFormData.frequencyIndex)).getEntityId();
                } catch (Exception ignored) {
                }
                try {
                    scheduleDetails = ((GenericItem) getPeriodicityList().get(schedulingFormData.frequencyIndex)).getDescription();
                } catch (Exception ignored) {
                }

                // The fragment's mode is offset by one to get the schedule type id: mode 0 becomes
                // fromId(1). Start and end dates are converted from display format to server
                // format.
                ScheduleInput scheduleInput = new ScheduleInput(periodicityId, scheduleDetails, ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1), schedulingFormData.endOfMonth, GlobalizationDateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate), GlobalizationDateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate), schedulingFormData.repeatCount);
                input.setScheduleInput(scheduleInput);
            }

            // The manager receives the input even when the transaction turns out to be unavailable
            // below.
            ownAccountTransferManagerFragment.setOwnAccountTransferInput(input);

        } else {
            // Invalid form: warn, then undo the disabled button and loading set at the start.
            showDialogTopWarningMessage(getResources().getString(R.string.whoops_form_errors));
            confirmButton.enable();
            hideLoading();
        }

        // Moves on only when the form is valid and the inherited isTransactionAvailable flag is
        // set. scheduleDetails is "" here when no recurrence was built.
        if (!hasError && isTransactionAvailable) {
            ArrayList<Object> details = generateDetailsList(
                    selectedProduct.getName(),
                    scheduleDetails,
                    selectedBeneficiaryProduct.getName(),
                    selectedProduct.getNumber(),
                    selectedBeneficiaryProduct.getNumber(),
                    ownAccountTransferDescriptionEt.getText(),
                    ownAccountTransferEmailEt.getText()
            );

            // Carries the amount as displayed text rather than the parsed value, together with the
            // source currency, the detail rows, the favourite id, the description and the
            // transfers icon.
            TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(ownAccountTransferManagerFragment.getTransactionId(),
                    ownAccountTransferAmountEt.getText(),
                    selectedProduct.getCurrency(),
                    details,
                    idFavourite,
                    ownAccountTransferDescriptionEt.getText(),
                    R.drawable.ic_transfers_make_outputs);

            ownAccountTransferManagerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
            ownAccountTransferManagerFragment.nextPage();
        } else if (!hasError) {
            confirmButton.enable();
            hideLoading();
        }
    }

    /**
     * Uses the source currency's amount format, rebuilds the destination candidates, creates a
     * destination chooser only when none is selected yet, shows it, and warns when no other
     * account is available.
     */
    private void onAccountSelected() {

        ownAccountTransferAmountEt.setDecimalFormat(GlobalizationAmountUtils.getDecimalFormat(selectedProduct.getCurrency(), true));

        ArrayList<ProductInfo> accounts = productChooserPicker.getCustomerProductsList();

        updateListAccounts(selectedProduct.getNumber(), accounts);

        boolean isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();
        if (selectedBeneficiaryProduct == null) {
            // Fresh form: the destination chooser starts with nothing preselected.
            if (!hasFavouriteOrCartItem) {
                // Corporate group users get the extended chooser, which also receives the source
                // number, the selected group, the group list, status filter, visibility,
                // transaction id and currencies.
                if (!isCorporateGroup) {
                    beneficiaryAccountChooserFragment = BeneficiaryProductChooserFragment.newInstance(null, listAccounts);
                } else {
                    beneficiaryAccountChooserFragment = BeneficiaryProductChooserFragment.newInstance(null,
                            listAccounts,
                            selectedProduct.getNumber(),
                            productChooserPicker.getSelectedCorporateGroupId(),
                            productChooserPicker.getCorporateCustomGroupsList(), productStatus, isProductVisible,
                            ownAccountTransferManagerFragment.getTransactionId(), currencies);
                }
            } else {
                // Prefilled form: preselect the destination from the initial data, unless it
                // equals the source. With source and destination both "A", no account is
                // preselected. Without initial data, secondAccountNumber stays null even when a
                // favourite detail exists.
                String secondAccountNumber = null;

                String destinationAccountNumber = null;
                if (initialTransferData != null) {
                    destinationAccountNumber = initialTransferData.getDestinationAccountNumber();
                } else if (favouriteDetail != null) {
                    destinationAccountNumber = favouriteDetail.getDestinationAccount();
                }

                if (selectedProduct.getNumber().equals(destinationAccountNumber)) {
                    //nothing to do
                }
                else if (initialTransferData != null) {
                    secondAccountNumber = initialTransferData.getDestinationAccountNumber();
                }

                if (!isCorporateGroup) {
                    beneficiaryAccountChooserFragment = BeneficiaryProductChooserFragment.newInstance(secondAccountNumber, listAccounts);
                } else {
                    beneficiaryAccountChooserFragment = BeneficiaryProductChooserFragment.newInstance(secondAccountNumber,
                            listAccounts,
                            selectedProduct.getNumber(),
                            productChooserPicker.getSelectedCorporateGroupId(),
                            productChooserPicker.getCorporateCustomGroupsList(), productStatus, isProductVisible,
                            ownAccountTransferManagerFragment.getTransactionId(), currencies);
                }
            }
            beneficiaryAccountChooserFragment.setBeneficiaryAccountChooserInterface(this);
        }

        // Cleared after the first selection, so later source changes reset the destination in
        // onProductSelected.
        hasFavouriteOrCartItem = false;

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
        // Replacing the container's content swaps out any earlier destination chooser.
        fragmentTransaction.replace(R.id.secondProductChooser_fl, beneficiaryAccountChooserFragment, null);
        fragmentTransaction.commit();

        // No account left once the source is excluded: a regular user with a single account always
        // gets the alert, a corporate user only when exactly one custom group exists.
        if (CollectionUtils.isEmpty(listAccounts)) {
            if (isCorporateGroup) {
                if (productChooserPicker.getCorporateCustomGroupsList().size() == 1) {
                    showErrorWhenHasOnlyOneAccount();
                }
            } else {
                showErrorWhenHasOnlyOneAccount();
            }
        }
    }

    private void showErrorWhenHasOnlyOneAccount() {
        // The OK button's handler is built with this fragment and the value 3.
        ManagerButtonClickHandler mCancelButtonClickHandler = new ManagerButtonClickHandler(this, 3);
        AlertButtonObject button = new AlertButtonObject(getResources().getString(R.string.common_ok), mCancelButtonClickHandler);

        showAlertWithOneButton(getResources().getString(R.string.information), getResources().getString(R.string.you_dont_have_accounts_available_for_this_transfer), button,1, true);
    }

    /**
     * The list is always rebuilt, and is empty for null or empty input. Entries whose number
     * equals the given string are left out.
     */
    private void updateListAccounts(String selectedProduct, List<ProductInfo> accounts) {
        listAccounts = new ArrayList<>();

        if(CollectionUtils.isNotEmpty(accounts)){
            // With accounts A, B, C and selected number B, the list becomes A, C. The parameter
            // shadows the field of the same name and holds an account number.
            for (ProductInfo account : accounts) {
                if (!account.getNumber().equals(selectedProduct)) {
                    listAccounts.add(account);
                }
            }
        }
    }

    /**
     * Returns true when every check passes. Each check runs even after an earlier one fails, so
     * every invalid field gets its own error mark. A scheduling failure returns false directly,
     * after the other fields have been marked.
     */
    private boolean validateAllFields() {
        boolean hasError = true;
        cleanAllErrors();

        if (selectedProduct == null) {
            hasError = false;
            if (productChooserPicker != null)
                productChooserPicker.setError(true);
        }

        if (!ownAccountTransferAmountEt.validateEditText())
            hasError = false;

        if (!ownAccountTransferDescriptionEt.validateEditText())
            hasError = false;

        if (selectedBeneficiaryProduct == null) {
            hasError = false;

            if (beneficiaryAccountChooserFragment != null)
                beneficiaryAccountChooserFragment.setError(true);
        }

        if (!ownAccountTransferEmailEt.validateEditText())
            hasError = false;

        if (schedulingFragment != null && !schedulingFragment.validateFields()) {
            return false;
        }

        return hasError;
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> genericItems) {
        if (ownAccountTransferManagerFragment.allowSchedule()) {
            if (genericItems != null) {
                ArrayList<PickerItem> pickerItems = new ArrayList<>();
                for (int i = 0; i < genericItems.size(); i++) {
                    pickerItems.add(new PickerItem(genericItems.get(i).getDescription()));
                }
                superView.findViewById(R.id.scheduleContainer2_fl).setVisibility(View.VISIBLE);
                String timezoneConfig = Configs.FORCED_TIMEZONE_ID;
                FrequencyFragment frequencyFragment = new FrequencyFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("FREQUENCIES_LIST_TAG", pickerItems);
                if (timezoneConfig != null) {
                    arguments.putSerializable("TIMEZONE_CONFIG_TAG", timezoneConfig);
                }
                frequencyFragment.setArguments(arguments);
                schedulingFragment = frequencyFragment;
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
                fragmentTransaction.replace(R.id.scheduleContainer2_fl, schedulingFragment, null);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        this.superView.hideLoadingView();
    }

    @Override
    public void onBeneficiaryAccountSelected(Object ob) {
        selectedBeneficiaryProduct = (ProductInfo) ob;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ownAccountTransferManagerFragment = ((OwnAccountTransferManagerFragment) getParentFragment());

        if (ownAccountTransferManagerFragment != null) {
            ownAccountTransferManagerFragment.setBaseView(this);
            ownAccountTransferManagerFragment.setProductChooserInterface(this);
            ownAccountTransferManagerFragment.setBeneficiaryAccountChooserInterface(this);
        }

        productStatus = new ArrayList<>();
        productStatus.add(1);
        formatToolbarIcons();
        setRetainInstance(true);

        if (ownAccountTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = ownAccountTransferManagerFragment.getTransactionWorkflowPresenter().getFavourite();
        }

        // The source account comes from the page's operation when it has an account number,
        // otherwise from the page's selected product number.
        PageData pageData = ownAccountTransferManagerFragment.getApplicationPage().getPageData();
        if (pageData != null) {
            if (pageData.getOperation() != null && pageData.getOperation().getAccountNumber() != null)
                accountNumber = pageData.getOperation().getAccountNumber();
            else
                accountNumber = pageData.getSelectedProductNumber();

            HashMap<String, Object> otherData = pageData.getOtherData();
            if(otherData != null){
                amountToTransfer = (String) otherData.get("amountToTransfer");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        superView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_own_account_step_1, container, false);

        // With no account number but a favourite, the form is treated as prefilled and the picker
        // is left for fillWithData to start.
        if (accountNumber == null && ownAccountTransferManagerFragment.getFavourite() != null)
            hasFavouriteOrCartItem = true;

        if(accountNumber!=null || !hasFavouriteOrCartItem)
            initiateProductChooser();

        // Runs after the picker commit, which the fragment manager carries out later, so the
        // fields exist before onProductSelected can use them.
        initializeElementsFromUI();
        super.onCreateView(inflater,container,savedInstanceState);
        return superView;
    }

    @Override
    public void onDestroyView() {
        // Clears the page data so the entry account and amount are not applied again when the view
        // is rebuilt.
        super.onDestroyView();
        ownAccountTransferManagerFragment.getApplicationPage().setPageData(null);
    }

    @Override
    public void onProductSelected(Object ob) {
        selectedProduct = (ProductInfo) ob;

        // A prefilled destination is kept; otherwise a new source clears the destination choice.
        if(!hasFavouriteOrCartItem)
            selectedBeneficiaryProduct = null;

        String accountCurrency = selectedProduct.getCurrency();

        ownAccountTransferCurrencyTv.setText(accountCurrency);

        Integer numberOfDecimalPlaces = getNumberOfDecimalPlaces(accountCurrency);
        ownAccountTransferAmountEt.setMaxAmountDecimalPlaces(numberOfDecimalPlaces);
        ownAccountTransferAmountEt.refreshEditText();

        onAccountSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        confirmButton.enable();
        hideLoading();
    }

    @Override
    public void removeFavourite() {
        super.removeFavourite();
        hasFavouriteOrCartItem = false;

        initialTransferData = null;
        favouriteDetail = null;

        ownAccountTransferAmountEt.setText("");
        selectedBeneficiaryProduct = null;
        ownAccountTransferEmailEt.setText("");
        ownAccountTransferDescriptionEt.setText("");

        changeToolbarItemVisibility(true);

        if (schedulingFragment != null) {
            schedulingFragment.selectOneTime();
        }

        initiateProductChooser();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (hasFavouriteOrCartItem)
            this.superView.showLoadingView();
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onConfirmTransferClick(OwnAccountTransferStep1Fragment fragment, View view) {
        fragment.handleConfirmTransferClick(view);
    }
}
