/*
 * Onboarding step that collects a mobile number, an email address and a country, prefilled from
 * the JSON body held by the manager fragment. onCreateView parses that body, binds validation
 * rules to both text fields, then asks the countries presenter for the list, keeping the loading
 * overlay up until onCountriesListSuccess or onCountriesListFailed clears the pending flag. A
 * successful response fills the single-choice country picker. On Continue the text fields are
 * validated, the chosen item is matched against the cached countries, and a new ClientInformation
 * is serialized to JSON and passed to productExecute; any other button cancels onboarding.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.picker.PickerItem;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter;
import com.obledor.android.core.features.views.accountOpening.CountriesListView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.onBoarding.ClientInformation;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint.ValidationConstraintRelation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import moxy.presenter.InjectPresenter;

public class OnBoardingStepPersonalDataContactFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface, CountriesListView {

    /**
     * The Class object's hash code becomes the request tag in GetCountriesInput, so every instance
     * of this step uses the same tag within one process.
     */
    private static final Integer COMPONENT_TAG = OnBoardingStepPersonalDataContactFragment.class.hashCode();
    private static final String STEP_ICON = "PersonalInformationIcon";

    /**
     * Filled by the Moxy binder through direct field assignment, which is why the field cannot be
     * private.
     */
    @InjectPresenter
    CountriesListPresenter countriesListPresenter;

    private LinearLayout rootView;

    private EbkEditTextView mobileCetv;
    private EbkEditTextView emailCetv;
    private EbkPickerView ebkPickerView;

    /**
     * Holds the last successful countries result and is cleared and refilled on each success;
     * confirmChanges reads it to turn the picked item into codes, and while it is empty both codes
     * stay empty strings.
     */
    private List<ResponseCountriesList.CoreCountry> countriesList = new ArrayList<>();

    private ClientInformation clientInformation;

    /**
     * Set before the countries request and cleared by either callback; onResume keeps the loading
     * overlay up while it is true.
     */
    private boolean countriesRequestPending;

    public OnBoardingStepPersonalDataContactFragment newInstance() {
        return new OnBoardingStepPersonalDataContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_stepper_on_boarding_personal_data_contacts, container, false);

        Gson jm = new Gson();
        // Parsed before the text fields are built because both format methods prefill from it; a
        // null result leaves the fields empty and makes the picker preselect by the session's
        // default region instead.
        clientInformation = jm.fromJson(managerFragment.getResultBody(), ClientInformation.class);

        formatMobileCetvView();
        formatEmailCetvView();

        // Looked up before the request starts because the success callback configures this picker.
        ebkPickerView = rootView.findViewById(R.id.ebk_picker_stepper_on_boarding_country_address);

        getCountriesList();

        if(managerFragment != null) {
            managerFragment.scrollUp();
        }
        return rootView;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        return new OnBoardingStepLayoutData(2, STEP_ICON);
    }

    @Override
    public List<Integer> getButtons() {
        return null;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonId) {
        switch (buttonId){
            case CONTINUE:
                confirmChanges();
                break;
            default: //cancel
                this.managerFragment.cancelOnBoarding();
                break;
        }
    }

    private void getCountriesList() {
        // The flag goes up before the overlay is shown, so onResume keeps the overlay until one of
        // the callbacks answers.
        countriesRequestPending = true;
        showLoading();
        GetCountriesInput gci = new GetCountriesInput(COMPONENT_TAG, null, null, true);
        countriesListPresenter.getCountriesList(gci);
    }

    private void formatMobileCetvView() {
        mobileCetv = rootView.findViewById(R.id.mobile_cetv_stepper_on_boarding_personal_data_contact);

        // One rule: the mobile value must be numerically greater than 0, otherwise the
        // mobile-required message is used.
        ValidationBinder.bindRules(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidationConstraintRelation.GreaterThan, 0.0, getResources().getString(R.string.on_boarding_step_personal_data_contact_mobile_required))), mobileCetv);

        if(clientInformation != null) {
            mobileCetv.setText(clientInformation.getMobileNumber());
        }

        mobileCetv.refreshEditText();
    }

    private void formatEmailCetvView() {
        emailCetv = rootView.findViewById(R.id.email_cetv_stepper_on_boarding_personal_data_contact);

        RegexValidationConstraint regexRule = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX), getResources().getString(R.string.on_boarding_step_personal_data_contact_email_invalid_format));

        StringLengthValidationConstraint compareRule2 = new StringLengthValidationConstraint(ValidationConstraintRelation.GreaterThan, 0, getResources().getString(R.string.on_boarding_step_personal_data_contact_email_required));

        // A raw List lets the length and regex constraints, two different types, share one list
        // for bindRules.
        List rules = new ArrayList<>();
        rules.add(compareRule2);
        rules.add(regexRule);

        ValidationBinder.bindRules(rules, emailCetv);

        if(clientInformation != null) {
            emailCetv.setText(clientInformation.getEmailAddress());
        }

        emailCetv.refreshEditText();
    }

    private void confirmChanges(){
        // validateFields returns true on failure, so this body runs only when both visible text
        // fields pass; an empty picker does not stop it.
        if(!validateFields()){

            String selectedCountry = ebkPickerView.getSelectedItems() != null && !ebkPickerView.getSelectedItems().isEmpty() ? ((PickerItem) ebkPickerView.getSelectedItems().get(0)).textToShow : "";

            String countryIsoCode = "";
            String countryInternationalCode = "";

            // Every cached country is checked and the last one whose international code equals the
            // picker text wins; with no match both codes stay empty strings and the request is
            // still sent.
            for (ResponseCountriesList.CoreCountry country:
                    countriesList) {
                if(country.getInternationalCode().equals(selectedCountry)) {
                    countryIsoCode = country.getAbbreviation();
                    countryInternationalCode = country.getInternationalCode();
                }
            }

            // Replaces the parsed client information with the values now on screen, and that new
            // object is what gets serialized.
            clientInformation = new ClientInformation(mobileCetv.getText(), emailCetv.getText(), countryInternationalCode, countryIsoCode, 4);

            Gson jm = new Gson();
            String body = jm.toJson(clientInformation);
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
        }
    }

    private void formatCountryAddressPickerView(GetCountriesOutput countriesOutput) {

        countriesList.clear();

        List<PickerItem> pickerItems = new ArrayList<>();

        String currentCountryISO = "";

        // Saved client information wins over the session region even when its mobile extension is
        // null, and in that case no country is preselected.
        if(clientInformation != null) {
            currentCountryISO = clientInformation.getMobileNumberExtension();
        } else {
            currentCountryISO = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition().getCountry();
        }

        // An empty result skips the item and cache updates, leaving countriesList cleared and the
        // picker's earlier items in place, but the picker setup below still runs.
        if(countriesOutput.getResult().size() != 0) {

            for (ResponseCountriesList.CoreCountry country : countriesOutput.getResult()) {
                // The default name is used when a country has no translations; otherwise the first
                // translation's name is combined with the international code in parentheses.
                String description = country.defaultName;
                List<ResponseCountriesList.CountryTranslation> translations = country.getTranslationList();

                if (translations != null && !translations.isEmpty()) {
                    //International code
                    description = TabImageCallback.concat(translations.get(0).translatedName, " (", country.internationalCode,")");
                }

                // Only the country matching currentCountryISO (international code for saved client
                // information, abbreviation otherwise) is created preselected.
                if(currentCountryISO != null && currentCountryISO.equals(clientInformation != null ? country.internationalCode : country.abbreviation)) {
                    pickerItems.add(new PickerItem(description, country.internationalCode, true));
                } else {
                    pickerItems.add(new PickerItem(description, country.internationalCode));
                }
            }

            // Cached after the loop, so countriesList and the picker items hold the same countries
            // in the same order.
            countriesList.addAll(countriesOutput.getResult());

            ebkPickerView.setListItems(pickerItems);
        }

        // Picker type, title and search bar are applied on every successful response, including an
        // empty one.
        ebkPickerView.setPickerType(EbkPickerView.PickerType.singleOption);
        ebkPickerView.setPickerDialogToolbarTitle(getResources().getString(R.string.picker_dialog_toolbar_title_country_code));
        ebkPickerView.setShowSearchBar(true);

        ebkPickerView.refresh();
    }

    // Returns true when a visible text field fails validation; the picker only gets its error shown.
    private boolean validateFields() {
        // Old text-field errors are cleared first so only current failures show; the picker's
        // error is not cleared here.
        cleanAllErrors();

        boolean mobileInvalid = false, emailInvalid = false;

        if(ebkPickerView.getSelectedItems() == null){
            ebkPickerView.showError();
        }
        else if(ebkPickerView.getSelectedItems().isEmpty()) {
            ebkPickerView.showError();
        }

        // A hidden field is never validated and counts as valid.
        if(mobileCetv.getVisibility() == View.VISIBLE && !mobileCetv.validateEditText())
            mobileInvalid = true;

        if(emailCetv.getVisibility() == View.VISIBLE && !emailCetv.validateEditText())
            emailInvalid = true;

        if (emailInvalid || mobileInvalid) {
            return true;
        }
        else {
            return false;
        }
    }

    private void cleanAllErrors() {
        emailCetv.hideError();
        mobileCetv.hideError();
    }

    @Override
    public void onCountriesListSuccess(GetCountriesOutput getCountriesOutput) {
        // Either outcome clears the flag, so a later onResume hides the overlay again.
        countriesRequestPending = false;
        formatCountryAddressPickerView(getCountriesOutput);
        hideLoading();
    }

    @Override
    public void onCountriesListFailed(String message, ErrorObj errorObj) {
        // On failure the picker gets no new items from this call and the step stays open.
        countriesRequestPending = false;
        hideLoading();
    }

    @Override
    public void showLoading() {
        this.managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        this.managerFragment.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the countries call is still pending the overlay stays, so resuming this step
        // mid-request does not hide it early.
        if (!countriesRequestPending) {
            hideLoading();
        }
    }
}
