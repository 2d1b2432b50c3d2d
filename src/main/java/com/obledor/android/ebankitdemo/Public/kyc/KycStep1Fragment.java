/*
 * Collects the KYC address and contact details and hands them to the parent
 * KycDataManagerFragment. Once the view exists, the fragment requests the stored KYC data. The
 * result prefills the text fields and keeps the stored country name and international code id.
 * Success or failure then triggers the countries and international codes requests, whose results
 * build the two single-choice pickers and preselect matching entries. The Next button validates
 * the fields, builds a KycInput and a details list, stores both on the parent and asks it to
 * advance. The fragment must be a child of KycDataManagerFragment, because every data request and
 * the final handoff go through that parent.
 */
package com.obledor.android.ebankitdemo.Public.kyc;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.kyc.KycInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.internationalCodes.InternationalCodesOutput;
import com.obledor.android.core.model.output.kyc.KycGetDataOutput;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;


import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import app.picker.PickerItem;

public class KycStep1Fragment extends BaseTransactionStep1Fragment {
    private EbkPickerView kycCountryPicker;
    private EbkEditTextView kycPostalCodeTv;
    private EbkEditTextView kycFirstAddressTv;
    private EbkEditTextView kycSecondAddressTv;
    private EbkEditTextView kycCityTv;
    private EbkPickerView kycInternationalCodePicker;
    private EbkEditTextView kycPhoneTv;
    private EbkEditTextView kycEmailTv;
    /**
     * Parent fragment captured in onCreate; it runs the data requests and receives the workflow
     * object and KycInput.
     */
    private KycDataManagerFragment kycDataManagerFragment;


    private SuperRelativeLayout rootView;
    /**
     * Country name from the stored KYC data, compared with each country's displayed label to
     * preselect it; it stays empty until the KYC data callback succeeds and becomes null if the
     * result has no country.
     */
    private String kycCountry = "";
    /**
     * Code id from the stored KYC data; it preselects the matching international code and is the
     * fallback id in KycInput when the picked item has no id.
     */
    private String kycInternationalCodeId = "";
    /**
     * Picker values read when the form is submitted; execute and generateDetailsList both refresh
     * them from the current selection.
     */
    private String kycSelectedInternationalCode = "";
    private String kycSelectedInternationalCodeId = "";
    private String kycSelectedCountry = "";
    /**
     * International code text joined directly to the trimmed phone text, shown in the details
     * list.
     */
    private String kycFullPhoneNumber = "";
    /**
     * Rebuilt from scratch each time the country picker is formatted.
     */
    private List<ResponseCountriesList.CoreCountry> countriesList = new ArrayList<>();
    private List<InternationalCodes> internationalCodesList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the parent is not a KycDataManagerFragment.
        kycDataManagerFragment = (KycDataManagerFragment) getParentFragment();
        // The toolbar and coordinator are only taken from a PrivateActivityWithNavigation host;
        // any other host leaves the inherited values untouched.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateActivityWithNavigation privateActivityWithNavigation = (PrivateActivityWithNavigation) getActivity();
            if (privateActivityWithNavigation != null) {
                toolbar = privateActivityWithNavigation.getToolbar();
                baseCoordinator = privateActivityWithNavigation.getBaseCoordinator();
                baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }

        super.onCreate(savedInstanceState);
    }

    public static KycStep1Fragment newInstance() {
        return new KycStep1Fragment();
    }

    public KycStep1Fragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The root is cast to SuperRelativeLayout because its loading view covers the form until
        // picker data arrives.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_kyc_step1_main, container, false);

        kycCountryPicker = rootView.findViewById(R.id.kyc_country_picker_view);
        kycInternationalCodePicker = rootView.findViewById(R.id.kyc_international_code_picker_view);
        kycCityTv = rootView.findViewById(R.id.kyc_city_tv);
        kycPostalCodeTv = rootView.findViewById(R.id.kyc_postal_code_tv);
        kycFirstAddressTv = rootView.findViewById(R.id.kyc_first_address_tv);
        kycSecondAddressTv = rootView.findViewById(R.id.kyc_second_address_tv);
        kycPhoneTv = rootView.findViewById(R.id.kyc_phone_tv);
        kycEmailTv = rootView.findViewById(R.id.kyc_email_tv);

        // Rules are bound here, after the edit views are looked up, since bindRules needs the view
        // instances.
        setDataFieldsValidators();

        EbkButton nextEbkButton = rootView.findViewById(R.id.kyc_step1_next_ebk_button);
        nextEbkButton.setOnClickListener(view -> handleNextButtonClick(view));

        // Hidden again by whichever picker data callback (countries or international codes)
        // returns first, on success or failure.
        rootView.showLoadingView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The KYC data request starts only once the view exists, because its success callback
        // writes into the text fields.
        kycDataManagerFragment.getKycData(COMPONENT_TAG, null, onGetKycDataTransactionResult());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bottom navigation is hidden on every resume, but only when the coordinator is a
        // PrivateCoordinator.
        if (baseCoordinator instanceof PrivateCoordinator) {
            PrivateCoordinator privateCoordinator = (PrivateCoordinator) baseCoordinator;
            privateCoordinator.hideBottomNavigationView();
        }
    }

    /**
     * No-op: this step is filled by the KYC data callback, not from a BaseTransactionInput.
     */
    @Override
    public void fillWithData(BaseTransactionInput baseTransactionInput) {
    }

    @Override
    public void formatSchedulingFragment(List list) {
    }

    /**
     * Clears every input's error state so a new validation pass shows only the failures it finds
     * now.
     */
    private void cleanAllErrors() {
        kycCountryPicker.hideError();
        kycPostalCodeTv.hideError();
        kycFirstAddressTv.hideError();
        kycSecondAddressTv.hideError();
        kycCityTv.hideError();
        kycInternationalCodePicker.hideError();
        kycPhoneTv.hideError();
        kycEmailTv.hideError();
    }

    /**
     * Checks every field without stopping early, so all errors show at once; the second address
     * has no rule and is never checked.
     */
    private boolean validateFields() {
        cleanAllErrors();

        boolean result = true;

        // A null selection and an empty selection both count as missing.
        if (kycCountryPicker.getSelectedItems() == null) {
            kycCountryPicker.showError();
            result = false;
        } else if (kycCountryPicker.getSelectedItems().isEmpty()) {
            kycCountryPicker.showError();
            result = false;
        }

        // Hidden text fields are skipped and cannot fail validation.
        if (kycPostalCodeTv.getVisibility() == View.VISIBLE) {
            if (!kycPostalCodeTv.validateEditText()) {
                result = false;
            }
        }

        if (kycFirstAddressTv.getVisibility() == View.VISIBLE) {
            if (!kycFirstAddressTv.validateEditText()) {
                result = false;
            }
        }

        if (kycCityTv.getVisibility() == View.VISIBLE) {
            if (!kycCityTv.validateEditText()) {
                result = false;
            }
        }

        if (kycInternationalCodePicker.getSelectedItems() == null) {
            kycInternationalCodePicker.showError();
            result = false;
        } else if (kycInternationalCodePicker.getSelectedItems().isEmpty()) {
            kycInternationalCodePicker.showError();
            result = false;
        }

        if (kycPhoneTv.getVisibility() == View.VISIBLE) {
            if (!kycPhoneTv.validateEditText()) {
                // The bound rule only says pass or fail, so the message is chosen here: empty text
                // shows kyc_mandatory_field, and any other failing text such as "abc" shows
                // invalid_phone_number_error.
                if (kycPhoneTv.getText().isEmpty()) {
                    kycPhoneTv.showErrorMessage(getResources().getString(R.string.kyc_mandatory_field));
                } else {
                    kycPhoneTv.showErrorMessage(getResources().getString(R.string.invalid_phone_number_error));
                }


                result = false;
            }
        }

        if (kycEmailTv.getVisibility() == View.VISIBLE) {
            if (!kycEmailTv.validateEditText()) {
                // Same split as the phone: empty text gets the mandatory message, and non-empty
                // text failing the regex gets invalid_email_error.
                if (kycEmailTv.getText().isEmpty()) {
                    kycEmailTv.showErrorMessage(getResources().getString(R.string.kyc_mandatory_field));
                    result = false;
                } else {
                    kycEmailTv.showErrorMessage(getResources().getString(R.string.invalid_email_error));
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Called only after validateFields passes, so both pickers have at least one selected item and
     * get(0) is the single choice.
     */
    private void execute() {
        if (kycCountryPicker.getSelectedItems() != null) {
            kycSelectedCountry = ((PickerItem) kycCountryPicker.getSelectedItems().get(0)).description;
        }

        if (kycInternationalCodePicker.getSelectedItems() != null) {
            kycSelectedInternationalCode = ((PickerItem) kycInternationalCodePicker.getSelectedItems().get(0)).textToShow;
            kycSelectedInternationalCodeId = ((PickerItem) kycInternationalCodePicker.getSelectedItems().get(0)).itemId;
        }

        // Every text value is trimmed, and the second address is passed even when blank. The code
        // id falls back to kycInternationalCodeId when the picked item's itemId is null.
        KycInput kycInput = new KycInput(COMPONENT_TAG, null,
                kycSelectedCountry.trim(),
                null,
                kycCityTv.getText().trim(),
                kycPostalCodeTv.getText().trim(),
                kycFirstAddressTv.getText().trim(),
                kycSecondAddressTv.getText().trim(),
                kycPhoneTv.getText().trim(),
                kycSelectedInternationalCode.trim(),
                kycSelectedInternationalCodeId != null ? kycSelectedInternationalCodeId : kycInternationalCodeId,
                kycEmailTv.getText().trim());


        // generateDetailsList reads the pickers again and fills the same fields, so the summary
        // matches the KycInput.
        TransactionWorkflowObject workflowObject = TransactionWorkflowObject.buildKyc(
                generateDetailsList(),
                getString(R.string.kyc_more_details), R.drawable.kyc_signature);

        // Both the workflow object and the input are set before nextPage, so the next step finds
        // them in place.
        kycDataManagerFragment.setTransactionWorkflowObject(workflowObject);
        kycDataManagerFragment.setKycInput(kycInput);
        kycDataManagerFragment.nextPage();
    }

    private void handleNextButtonClick(View v) {
        if (validateFields()) {
            execute();
        } else {
            // The individual field errors were already shown by validateFields; this adds a
            // general warning.
            showDialogTopWarningMessage(getResources().getString(R.string.error_general_message_invalid_fields));
        }
    }

    /**
     * Postal code, first address and city need length greater than 0. The phone must be a number
     * greater than 0, so "0" fails. The email must match EMAIL_REGEX and also have length greater
     * than 0. One list instance holding one rule object is shared by the three address fields.
     */
    private void setDataFieldsValidators() {
        StringLengthValidationConstraint fieldRequiredQuantityRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        ArrayList fieldRequiredQuantityRuleList = CollectionsKt.arrayListOf(fieldRequiredQuantityRule);

        ArrayList fieldPhoneNumberRulesList = CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0d, null));

        RegexValidationConstraint fieldEmailRule = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX), getResources().getString(R.string.kyc_invalid_email));
        // An AND composite, so the email fails if either the regex or the length rule fails.
        ValidatorConstraint fieldEmailCompositeRule = new ValidatorConstraint(ValidatorConstraint.ValidationConstraintOperators.AND, fieldEmailRule, fieldRequiredQuantityRule);
        ArrayList fieldEmailRuleList = new ArrayList<>();
        fieldEmailRuleList.add(fieldEmailCompositeRule);

        ValidationBinder.bindRules(fieldRequiredQuantityRuleList, kycPostalCodeTv);
        ValidationBinder.bindRules(fieldRequiredQuantityRuleList, kycFirstAddressTv);
        ValidationBinder.bindRules(fieldRequiredQuantityRuleList, kycCityTv);
        ValidationBinder.bindRules(fieldPhoneNumberRulesList, kycPhoneTv);
        ValidationBinder.bindRules(fieldEmailRuleList, kycEmailTv);

    }

    /**
     * Labels each country with its first translation's translatedName when a non-empty translation
     * list exists, otherwise its defaultName. An item is preselected when its label equals
     * kycCountry exactly; for example, with kycCountry "Spain", a country with defaultName "Spain"
     * and no translations is selected.
     */
    private void formatCountryPickerView(GetCountriesOutput getCountriesOutput) {
        countriesList.clear();
        String valueToTest;

        List<PickerItem> pickerItems = new ArrayList<>();

        // An empty result leaves the picker's previous items untouched, yet the picker is still
        // configured and refreshed below.
        if (getCountriesOutput.getResult().size() != 0) {

            for (ResponseCountriesList.CoreCountry country : getCountriesOutput.getResult()) {
                valueToTest = country.defaultName;
                if (country.getTranslationList() != null) {
                    if (!country.getTranslationList().isEmpty()) {
                        valueToTest = country.getTranslationList().get(0).translatedName;
                    }
                }

                // The null check covers a stored KYC result that returned no country.
                if (kycCountry != null && kycCountry.equals(valueToTest)) {
                    PickerItem pickerItem = new PickerItem(valueToTest, true);
                    pickerItems.add(pickerItem);

                } else {
                    PickerItem pickerItem = new PickerItem(valueToTest);
                    pickerItems.add(pickerItem);
                }
            }
            countriesList.addAll(getCountriesOutput.getResult());
            kycCountryPicker.setListItems(pickerItems);
        }

        kycCountryPicker.setPickerType(EbkPickerView.PickerType.singleOption);
        kycCountryPicker.setPickerDialogToolbarTitle(getResources().getString(R.string.select_country));
        kycCountryPicker.setShowSearchBar(true);
        kycCountryPicker.refresh();
    }

    /**
     * Builds the label "country (code)" when both parts are present, for example "Spain" and "+34"
     * give "Spain (+34)"; otherwise the label is the country alone, which may be null.
     */
    private void formatCountryIndicativePickerView(InternationalCodesOutput internationalCodesOutput) {
        internationalCodesList.clear();
        String valueToShow;
        List<PickerItem> pickerItems = new ArrayList<>();

        if (internationalCodesOutput.getInternationalCodes().size() != 0) {
            for (InternationalCodes internationalCodes : internationalCodesOutput.getInternationalCodes()) {
                valueToShow = internationalCodes.getCountry();
                if (internationalCodes.getCountry() != null && internationalCodes.getCodeValue() != null) {
                    valueToShow = internationalCodes.getCountry() + " (" + internationalCodes.getCodeValue() + ")";
                }

                // The preselected item uses the constructor without the code id, while every other
                // item carries getCodeId as its third argument.
                if (kycInternationalCodeId != null && kycInternationalCodeId.equals(internationalCodes.getCodeId())) {
                    PickerItem pickerItem = new PickerItem(valueToShow, internationalCodes.getCodeValue(), true);
                    pickerItems.add(pickerItem);

                } else {
                    PickerItem pickerItem = new PickerItem(valueToShow, internationalCodes.getCodeValue(), internationalCodes.getCodeId());
                    pickerItems.add(pickerItem);
                }
            }

            // Kept only when the result is non-empty; the list was cleared above either way.
            internationalCodesList.addAll(internationalCodesOutput.getInternationalCodes());
            kycInternationalCodePicker.setListItems(pickerItems);
        }

        kycInternationalCodePicker.setPickerType(EbkPickerView.PickerType.singleOption);
        kycInternationalCodePicker.setPickerDialogToolbarTitle(getResources().getString(R.string.select_phone_code));
        kycInternationalCodePicker.setShowSearchBar(true);
        kycInternationalCodePicker.refresh();
    }

    /**
     * Returns seven label/value pairs in display order: country, postal code, both addresses,
     * city, phone and email.
     */
    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> detailsList = new ArrayList<>();

        if (kycCountryPicker.getSelectedItems() != null) {
            kycSelectedCountry = ((PickerItem) kycCountryPicker.getSelectedItems().get(0)).description;
        }

        if (kycInternationalCodePicker.getSelectedItems() != null) {
            kycSelectedInternationalCode = ((PickerItem) kycInternationalCodePicker.getSelectedItems().get(0)).textToShow;
            kycSelectedInternationalCodeId = ((PickerItem) kycInternationalCodePicker.getSelectedItems().get(0)).itemId;
        }

        // No separator is added: code "+34" and phone " 600111222 " give "+34600111222".
        kycFullPhoneNumber = kycSelectedInternationalCode.trim() + kycPhoneTv.getText().trim();

        detailsList.add(new ObjectDetailValue(getString(R.string.country), kycSelectedCountry.trim()));
        detailsList.add(new ObjectDetailValue(getString(R.string.postal_code), kycPostalCodeTv.getText().trim()));
        detailsList.add(new ObjectDetailValue(getString(R.string.first_address), kycFirstAddressTv.getText().trim()));
        detailsList.add(new ObjectDetailValue(getString(R.string.second_address), kycSecondAddressTv.getText().trim()));
        detailsList.add(new ObjectDetailValue(getString(R.string.city_town), kycCityTv.getText().trim()));
        detailsList.add(new ObjectDetailValue(getString(R.string.phone_number), kycFullPhoneNumber));
        detailsList.add(new ObjectDetailValue(getString(R.string.email), kycEmailTv.getText().trim()));

        return detailsList;
    }

    /**
     * Success prefills the form and then requests both picker lists. A null result skips the
     * prefill but still triggers the requests.
     */
    private ResponseManagerResult onGetKycDataTransactionResult() {
        return new ResponseManagerResult<KycGetDataOutput>() {
            @Override
            public void onInterfaceResultSuccess(KycGetDataOutput result) {

                if (result != null) {
                    // Stored before the list requests below, so the picker formatters can match
                    // against it.
                    kycCountry = result.getCountry();
                    kycCityTv.setText(result.getCity());
                    kycPostalCodeTv.setText(result.getPostCode());
                    kycFirstAddressTv.setText(result.getFirstAddress());
                    kycSecondAddressTv.setText(result.getSecondAddress());
                    kycInternationalCodeId = result.getInternationalCodeId();
                    kycPhoneTv.setText(result.getPhone());
                    kycEmailTv.setText(result.getEmail());
                }

                // Requested only after the prefill so preselection sees the stored values; both
                // requests run in parallel through the parent.
                kycDataManagerFragment.getCountriesList(COMPONENT_TAG, null, onGetCountriesListTransactionResult());
                kycDataManagerFragment.getInternationalCodes(COMPONENT_TAG, null, onGetInternationalCodesResult());
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // On failure the pickers are still requested, so the form stays usable without
                // prefilled data.
                kycDataManagerFragment.getCountriesList(COMPONENT_TAG, null, onGetCountriesListTransactionResult());
                kycDataManagerFragment.getInternationalCodes(COMPONENT_TAG, null, onGetInternationalCodesResult());
                showDialogTopErrorMessage(getResources().getString(R.string.error_loading_data));
            }
        };
    }

    /**
     * Success fills the country picker. Failure only removes the loading view, leaving the picker
     * empty, so validation will flag it.
     */
    private ResponseManagerResult onGetCountriesListTransactionResult() {
        return new ResponseManagerResult() {
            @Override
            public void onInterfaceResultSuccess(Object result) {
                formatCountryPickerView((GetCountriesOutput) result);
                rootView.hideLoadingView();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                rootView.hideLoadingView();
            }
        };
    }

    /**
     * Mirrors the countries callback for the international code picker, casting the result to
     * InternationalCodesOutput.
     */
    private ResponseManagerResult onGetInternationalCodesResult() {
        return new ResponseManagerResult() {
            @Override
            public void onInterfaceResultSuccess(Object result) {
                formatCountryIndicativePickerView((InternationalCodesOutput) result);
                rootView.hideLoadingView();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                rootView.hideLoadingView();
            }
        };
    }

}
