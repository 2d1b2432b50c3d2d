/*
 * Runs the first step of opening a term deposit. The user picks a funding account in an embedded
 * product chooser, then an interest rate in an embedded generic chooser, and enters an amount. The
 * gross interest is recomputed live as the amount changes. onCreate takes the saving product from
 * the parent manager fragment and starts the interest-rate request. onCreateView builds the form
 * and embeds the account chooser. The rate chooser is shown only once both an account is selected
 * and the rates have loaded, so either callback may arrive first. On confirm, the amount is
 * checked against the chosen rate's minimum. A NewTermDepositInput and a summary object are then
 * handed to the manager, which moves to the next page.
 */
package com.obledor.android.ebankitdemo.Private.savingConstitution;

import strings.StringJoiner;

import app.ui.helpers.DebouncedClickListener;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import validation.ValidationBinder;

import app.alert.ButtonClickListener;
import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericChooser.GenericChooserFragment;
import com.obledor.android.ebankitdemo.Private.genericChooser.GenericChooserPageArgs;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ObjectChooserInterface;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint.ValidationConstraintRelation;

import org.joda.time.DateTime;

public class SavingConstitutionStep1Fragment extends BaseTransactionStep1Fragment<NewTermDepositInput> implements ProductChooserInterface, ObjectChooserInterface {

    /**
     * Tag passed with each interest-rate request to the manager, derived from the class's
     * hashCode, so every instance of this class uses the same value.
     */
    private static final Integer COMPONENT_TAG = SavingConstitutionStep1Fragment.class.hashCode();

    /**
     * Parent manager found in onCreate. It supplies the transaction id and the saving product, and
     * it receives the result and drives paging. Most methods use it without a null check, so this
     * fragment must be hosted inside a SavingConstitutionManagerFragment.
     */
    private SavingConstitutionManagerFragment savingConstitutionManagerFragment;
    private SuperRelativeLayout rootView;
    /**
     * Taken from the manager in onCreate. initializeElementsFromUI dereferences it without a
     * check, so it must be set before the view is created.
     */
    private SavingProduct selectedSavingProduct;
    /**
     * Account returned by the product chooser; it stays null until onProductSelected runs.
     */
    private ProductInfo selectedProduct;
    private EbkEditTextView termDepositAmountCetv;
    /**
     * Currency of the chosen account. It labels the amount field and the gross interest, and it is
     * the rate chooser's currency when the saving product has none.
     */
    private String selectedAccountCurrency;
    private TextView termDepositCurrencyTv;
    private TextView grossInterestAmountTv;
    /**
     * Rate picked in the generic chooser. Until it is set, calculateGrossInterest returns 0 and
     * the confirm button does nothing.
     */
    private SavingInterestRate selectedSavingInterestRate;
    /**
     * Copy of the rates from the last successful response; it is null until then, which keeps the
     * rate chooser hidden.
     */
    private ArrayList<SavingInterestRate> listSavingInterestRates;
    /**
     * Today's date in display format, set in requestInitialData. It is shown as is in the summary
     * and converted to server format for the input.
     */
    private String requestStartDate;
    /**
     * Minimum-amount rule, created on the first validation and then reused so that it is added to
     * the field's validator only once.
     */
    private NumberValidationConstraint amountGreaterThanMinValidationConstraint = null;


    /**
     * Without an account or a rate the button returns silently, without the warning dialog.
     */
    private View.OnClickListener confirmNewSavingClickEventListener = view -> {
        if (selectedProduct == null) {
            return;
        }

        if (selectedSavingInterestRate == null) {
            return;
        }

        // validateCommonFields runs first because of short-circuit evaluation. When it fails, only
        // the top warning is shown and the page does not advance.
        if (validateCommonFields() && selectedProduct != null && selectedSavingInterestRate != null) {
            // The amount is the raw field text. The start date is converted from display to server
            // format. The literal arguments are passed as they stand.
            NewTermDepositInput newTermDepositInput = new NewTermDepositInput(selectedSavingProduct.getName(),
                                                                              selectedSavingProduct.getProductDescription(),
                                                                              selectedProduct.getNumber(),
                                                                              termDepositAmountCetv.getText(),
                                                                              selectedAccountCurrency,
                                                                              selectedSavingInterestRate.getNumberOfDaysAt(),
                                                                              "d",
                                                                              "0",
                                                                              Boolean.FALSE,
                                                                              DateUtils.convertDisplayDateToServer(requestStartDate),
                                                                              Boolean.FALSE,
                                                                              selectedSavingInterestRate.getInterestRate(),
                                                                              "0",
                                                                              null);

            // The gross interest is read back from its label, so it matches the last value
            // updateGrossInterest displayed.
            ArrayList<Object> detailsList = generateDetailsList(selectedSavingProduct.getProductTitle(),
                                                                selectedProduct.getNumber(),
                                                                selectedProduct.getName(),
                                                                requestStartDate,
                                                                selectedSavingInterestRate.getNumberOfDaysAt(),
                                                                selectedSavingInterestRate.getInterestRate(),
                                                                grossInterestAmountTv.getText().toString());

            // The summary carries the manager's transaction id, the amount and currency, the
            // detail rows, an empty string, the confirmation title and the confirmed-transaction
            // icon.
            TransactionWorkflowObject transactionSummary = TransactionWorkflowObject.buildTransactionWorkflowObject(
                    savingConstitutionManagerFragment.getTransactionId(), termDepositAmountCetv.getText(), selectedAccountCurrency, detailsList,
                    "", getResources().getString(R.string.confirm_new_saving_title_was_given_with_new_saving),
                    R.drawable.ic_transaction_confirmed);

            // Both objects are stored on the manager before nextPage, so the following step finds
            // them already set.
            savingConstitutionManagerFragment.setTransactionWorkflowObject(transactionSummary);
            savingConstitutionManagerFragment.setNewTermDepositInput(newTermDepositInput);
            savingConstitutionManagerFragment.nextPage();

        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.form_validation_errors_warning));
        }
    };

    /**
     * Callback for the interest-rate request. A null response or result is ignored without
     * feedback. A failure offers a retry or a return to the root.
     */
    private ResponseManagerResult<ResponseCustomerInterestRates> interestRatesResult = new ResponseManagerResult<ResponseCustomerInterestRates>() {
        @Override
        public void onInterfaceResultSuccess(ResponseCustomerInterestRates res) {
            if (res != null && res.getResult() != null) {
                // Copies the interests into a new list owned by this fragment.
                listSavingInterestRates = new ArrayList<>(res.getResult().getInterests());
                // If no account has been picked yet, this call does nothing; onProductSelected
                // calls it again later.
                callChooserFragment();
            }
        }

        @Override
        public void onInterfaceResultFailed(String message, ErrorObj error) {
            // The retry reissues the same request with this same callback, so a later success or
            // failure is handled here again.
            ButtonClickListener tryAgainButtonClickListener = () -> savingConstitutionManagerFragment.getInterestRates(COMPONENT_TAG, selectedSavingProduct.getName(),
                                                                                                                      selectedSavingProduct.getComponent(),
                                                                                                                      interestRatesResult);

            ButtonClickListener navigateRootClickListener = SavingConstitutionStep1Fragment.this::navigateToRoot;

            // Two-button alert with the server message; the trailing 1 and true are passed as they
            // stand.
            showAlertWithTwoButtons(null, message, new AlertButtonObject(
                                            getResources().getString(R.string.form_try_again_button),
                                            tryAgainButtonClickListener),
                                    new AlertButtonObject(getResources().getString(R.string.form_go_back_button),
                                                          navigateRootClickListener),
                                    1, true);
        }
    };


    // region ON CREATE VIEW

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initializeElementsFromUI, which looks up every view
        // through it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.new_saving_constitution_step1_fragment, container, false);

        initializeElementsFromUI();

        return rootView;
    }

    // endregion

    // region TOOLBAR

    private DebouncedClickListener getNavigationClickAppToolbar() {
       // Toolbar navigation taps are routed to onBackClick through a DebouncedClickListener.
       return new DebouncedClickListener(view -> onBackClick());
    }

    @Override
    public void formatToolbarIcons() {
        // Called from onResume, so the toolbar is rebuilt each time this page resumes. The
        // navigation icon goes back a page, the menu is emptied and the title is set before the
        // manager refreshes the toolbar.
        savingConstitutionManagerFragment.setCustomBaseNavigationIconClickListener(getNavigationClickAppToolbar());
        savingConstitutionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        savingConstitutionManagerFragment.getApplicationPage().getToolbarPageConfigs()
                .setCustomTitle(getResources().getString(R.string.saving_product_component_name));
        savingConstitutionManagerFragment.updateToolbarMenuForExistingFragment();
    }

    private void onBackClick() {
        savingConstitutionManagerFragment.previousPage();
    }

    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the parent is another fragment type; the null check only covers the
        // case of no parent.
        savingConstitutionManagerFragment = (SavingConstitutionManagerFragment) getParentFragment();
        if (savingConstitutionManagerFragment != null) {
            // Registers this fragment as the base view and as both chooser callbacks, so both
            // choosers' selections are delivered here.
            savingConstitutionManagerFragment.setBaseView(this);
            savingConstitutionManagerFragment.setProductChooserInterface(this);
            savingConstitutionManagerFragment.setObjectChooserInterface(this);
            selectedSavingProduct = savingConstitutionManagerFragment.getSelectedSavingProduct();
        }

        // this is really important in order to save the state across screen configuration
        setRetainInstance(true);
        // Called from onCreate rather than onCreateView, so rates are requested once per fragment
        // instance, not on every view recreation.
        requestInitialData();
    }

    @Override
    public void onResume() {
        super.onResume();
        formatToolbarIcons();
    }

    private void requestInitialData() {
        requestStartDate = DateUtils.getDateStringToDisplay(new DateTime());

        // Without a saving product no request is made, the rates never load and the rate chooser
        // never appears.
        if (selectedSavingProduct != null) {
            savingConstitutionManagerFragment.getInterestRates(COMPONENT_TAG, selectedSavingProduct.getName(),
                                                               selectedSavingProduct.getComponent(), interestRatesResult);
        }
    }

    private void initializeElementsFromUI() {
        // The account chooser is embedded before the remaining views are bound.
        initiateProductChooser();

        TextView savingProductTV = rootView.findViewById(R.id.savingProductTV);
        savingProductTV.setText(selectedSavingProduct.getProductTitle());

        if (selectedSavingProduct.getImage() != null) {
            ImageView savingProductIV = rootView.findViewById(R.id.savingProductIV);
            // The piggy-bank drawable is passed twice alongside the product's image and the target
            // ImageView.
            EbkGlideData request = new EbkGlideData(selectedSavingProduct.getImage(), savingProductIV,
                                                    Integer.valueOf(R.drawable.ic_piggy_bank),
                                                    Integer.valueOf(R.drawable.ic_piggy_bank));
            EbkGlideHelper.loadImageFromUrl(request);
        }

        termDepositAmountCetv = rootView.findViewById(R.id.termDepositAmountCetv);

        // Both onTextChanged and afterTextChanged recompute the gross interest, so each edit
        // updates the label twice with the same value.
        termDepositAmountCetv.setTextWatcherValidator(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateGrossInterest();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateGrossInterest();
            }
        });

        // Base rule requiring an amount greater than 0. The rate-specific minimum is added later,
        // in validateCommonFields.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidationConstraintRelation.GreaterThan,
                                                                    0.0, null)), termDepositAmountCetv);

        termDepositCurrencyTv = rootView.findViewById(R.id.termDepositCurrencyTv);

        grossInterestAmountTv = rootView.findViewById(R.id.grossInterestAmountTv);

        Button confirmNewSavingBtn = rootView.findViewById(R.id.confirmNewSavingBtn);
        confirmNewSavingBtn.setOnClickListener(confirmNewSavingClickEventListener);
    }

    private void updateGrossInterest() {
        double grossInterest = calculateGrossInterest();
        // Two decimals followed by the account currency code; before any selection the gross
        // interest is 0.
        grossInterestAmountTv.setText(FormatterClass.formatNumberToDisplayXDecimals(String.valueOf(grossInterest), 2) + " "
                                              + selectedAccountCurrency);
    }

    /**
     * Returns 0 when no rate is chosen or when parsing fails, for example while the amount field
     * is empty or the rate text is not numeric.
     */
    private double calculateGrossInterest() {
        if (selectedSavingInterestRate != null) {
            try {
                double interestRateValue = Double.parseDouble(selectedSavingInterestRate.getInterestRate());
                // A comma is turned into a dot first, so "1000,50" parses as 1000.5.
                double termDepositAmount = Double.parseDouble(termDepositAmountCetv.getText().replace(",", "."));
                int numberOfDaysAt = selectedSavingInterestRate.getNumberOfDaysAt();

                // Simple interest on a 365-day year, using the rate's numberOfDaysAt. For
                // example, a rate of "5", an amount of 1000 and 90 days give 0.05 * 1000 * 90 /
                // 365 = 12.328..., which is shown as 12.33.
                return (interestRateValue / 100.0) * termDepositAmount * numberOfDaysAt / 365.0;

            } catch (Exception e) {
                // Any failure, such as a NumberFormatException from an empty field, yields 0
                // rather than an error.
                return 0.0;

            }
        }

        return 0.0;
    }

    private void initiateProductChooser() {
        // The filter list holds the single value 1; it and 18 are passed to the chooser's page
        // args as they stand.
        ArrayList<Integer> listToFilter = new ArrayList<>();
        listToFilter.add(Integer.valueOf(1));
        ProductChooserPickerPageArgs configs = new ProductChooserPickerPageArgs(null,
                                                                                18,
                                                                                listToFilter,
                                                                                savingConstitutionManagerFragment.getTransactionId(),
                                                                                getResources().getString(R.string.confirm_new_saving_title_was_given_with_new_saving),
                                                                                true, null);
        ProductChooserPicker selectorFragment = ProductChooserPicker.newInstance();
        selectorFragment.setPageArgs(configs);
        selectorFragment.setProductChooserInterface(this);
        // Uses replace, so re-running this puts a fresh chooser in chooserContainer instead of
        // adding a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.chooserContainer, selectorFragment, null).commit();
    }

    /**
     * Needs both an account and the loaded rates. The saving product's currency wins when it is
     * non-empty; otherwise the account's is used. Each call replaces the chooser in
     * chooserContainer2, so choosing another account rebuilds it.
     */
    public void callChooserFragment() {
        if (selectedProduct != null && listSavingInterestRates != null) {
            GenericChooserPageArgs args;

            if (selectedSavingProduct.getCurrency() != null && !selectedSavingProduct.getCurrency().isEmpty()) {
                args = new GenericChooserPageArgs(listSavingInterestRates, selectedSavingProduct.getCurrency(), this);
            } else {
                args = new GenericChooserPageArgs(listSavingInterestRates, selectedAccountCurrency, this);
            }

            BaseFragment selectorFragment = GenericChooserFragment.newInstance();
            selectorFragment.setPageArgs(args);
            getChildFragmentManager().beginTransaction().replace(R.id.chooserContainer2, selectorFragment, null).commit();
        }
    }

    /**
     * Required by the base class; it does nothing here, so the form is never prefilled from input
     * data.
     */
    @Override
    public void fillWithData(NewTermDepositInput savingsData) {

    }

    /**
     * Required by the base class; it does nothing here.
     */
    @Override
    public void formatSchedulingFragment(List listToFilter) {

    }

    @Override
    public void showLoading() {
        // rootView is null until onCreateView, while the rate request already starts in onCreate,
        // so the guard skips the loader in that window.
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


    // region PRODUCT CHOOSER

    @Override
    public void onProductSelected(Object object) {
        // The chooser hands back the chosen account's ProductInfo. Its currency then drives the
        // amount field and the label.
        selectedProduct = (ProductInfo) object;
        selectedAccountCurrency = selectedProduct.getCurrency();
        termDepositCurrencyTv.setText(selectedAccountCurrency);
        termDepositAmountCetv.setCurrency(selectedAccountCurrency);
        // Rates may already have loaded, in which case this shows the rate chooser immediately.
        callChooserFragment();
    }

    // endregion

    // region GENERIC CHOOSER

    @Override
    public void onObjectChooserSelected(Object object) {
        // The new rate's term and percentage feed straight into the gross-interest label.
        selectedSavingInterestRate = (SavingInterestRate) object;
        updateGrossInterest();
    }

    // endregion

    private ArrayList<Object> generateDetailsList(String savingProductTitle, String productNumber, String productName, String requestStartDate,
                                                  Integer numberOfDaysAt, String interestRate, String grossInterestAmount) {
        // A row is added for each non-empty value, in this order: product, destination, start
        // date, maturity, days, rate and gross interest. The maturity row is always present, with
        // "-" when its date cannot be computed.
        ArrayList<Object> lists = new ArrayList<>();

        // Only this first row also requires an attached activity.
        if (!TextUtils.isEmpty(savingProductTitle) && getActivity() != null) {
            ObjectDetailValue source = new ObjectDetailValue(getResources().getString(R.string.term_deposit_product_component_name),
                                                             savingProductTitle);
            lists.add(source);
        }

        if (!TextUtils.isEmpty(productNumber)) {
            // With both values the destination reads "number - name", for example "123 - Savings";
            // otherwise just the number.
            if (!TextUtils.isEmpty(productName)) {
                ObjectDetailValue destination = new ObjectDetailValue(getResources().getString(R.string.payment_inst_destination_label),
                                                                      StringJoiner.join(productNumber, " - ", productName));
                lists.add(destination);
            } else {
                ObjectDetailValue destination = new ObjectDetailValue(getResources().getString(R.string.payment_inst_destination_label),
                                                                      productNumber);
                lists.add(destination);
            }
        }

        if (!TextUtils.isEmpty(requestStartDate)) {
            ObjectDetailValue startDate = new ObjectDetailValue(getResources().getString(R.string.request_start_date), requestStartDate);
            lists.add(startDate);
        }

        try {
            DateTime dateTime = new DateTime();
            // Maturity is now plus numberOfDaysAt days, so 90 gives the date 90 days from now and
            // 0 gives today. A null value throws on unboxing and is caught below.
            DateTime maturityDateTime = numberOfDaysAt != 0 ?
                    dateTime.withMillis(
                            dateTime.getChronology().days().add(dateTime.getMillis(), numberOfDaysAt)) : dateTime;

            String maturityDate = DateUtils.getDateStringToDisplay(maturityDateTime);
            ObjectDetailValue maturityDateObject = new ObjectDetailValue(getResources().getString(R.string.request_maturity_date_label),
                                                                         maturityDate);
            lists.add(maturityDateObject);

        } catch (Exception e) {
            // Fallback row so the summary still lists a maturity date when the calculation throws.
            ObjectDetailValue maturityDate = new ObjectDetailValue(getResources().getString(R.string.request_maturity_date_label), "-");
            lists.add(maturityDate);

        }

        // The days row is added whenever the count is non-null, including 0, followed by the
        // localized word for days.
        if (numberOfDaysAt != null) {
            ObjectDetailValue noOfDaysAt = new ObjectDetailValue(
                    getResources().getString(R.string.request_maturity_days_at_label),
                    numberOfDaysAt.toString() + " " + getResources().getString(
                            R.string.savingConstitution_days));
            lists.add(noOfDaysAt);
        }

        if (!TextUtils.isEmpty(interestRate)) {
            // The rate text is formatted to two decimals and a percent sign is appended.
            interestRate = FormatterClass.formatNumberToDisplayXDecimals(interestRate, 2) + "%";
            ObjectDetailValue savingInterestRate = new ObjectDetailValue(
                    getResources().getString(R.string.term_deposit_product_interest_rate_component_name),
                    interestRate);
            lists.add(savingInterestRate);
        }

        // Receives the label text, which already includes the currency code.
        if (!TextUtils.isEmpty(grossInterestAmount)) {
            ObjectDetailValue savingGrossInterest = new ObjectDetailValue(
                    getResources().getString(R.string.setup_adhocpayment_details_totalAmount),
                    grossInterestAmount);
            lists.add(savingGrossInterest);
        }

        return lists;
    }

    private void cleanAllErrors() {
        termDepositAmountCetv.hideError();
    }

    /**
     * Clears earlier errors, then checks the amount against the chosen rate's minimum, parsed from
     * getValueForm. It assumes a rate has been selected, which the click listener ensures.
     */
    private boolean validateCommonFields() {
        cleanAllErrors();

        Double minimumValue = Double.parseDouble(selectedSavingInterestRate.getValueForm());
        // The first call creates the rule and adds it to the field's validator. Later calls only
        // overwrite its value, so switching rates changes the minimum without stacking rules. For
        // example, a minimum of 500 with an amount of 400 fails.
        if (amountGreaterThanMinValidationConstraint == null) {
            amountGreaterThanMinValidationConstraint = new NumberValidationConstraint(ValidationConstraintRelation.GreaterThanOrEqual,
                                                                      minimumValue,
                                                                      getResources().getString(R.string.new_saving_amount_greater_then_label));

            termDepositAmountCetv.getGenericValidator().addRule(amountGreaterThanMinValidationConstraint);

        } else {
            amountGreaterThanMinValidationConstraint.value = minimumValue;
        }

        // The result combines the greater-than-zero rule bound at view creation with this minimum
        // rule.
        return termDepositAmountCetv.validateEditText();
    }
}
