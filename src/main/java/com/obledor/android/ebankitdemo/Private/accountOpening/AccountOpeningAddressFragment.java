/*
 * Shows the address step of account opening: three required text fields for post code, street and
 * city, plus a searchable single-choice country picker. On creation the saved address is parsed
 * from the manager's result body and a countries request is started. Its success callback fills
 * the picker and preselects the saved country, or else the session's default region country.
 * Continue and save validate every field, map the chosen display name back to a country
 * abbreviation, and send the address as JSON through the manager. Loading and full-page errors
 * belong to the parent manager fragment, and a failed countries request offers a retry that
 * repeats it.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.picker.PickerItem;
import app.ui.helpers.DebouncedClickListener;

import validation.ValidationBinder;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.accountOpening.Address;

import kotlin.collections.CollectionsKt;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import java.util.ArrayList;
import java.util.List;

public class AccountOpeningAddressFragment extends AccountOpeningBaseFragment {

    /**
     * Tag for the countries request, taken from the class object's hash code, so every instance
     * uses the same value during one process run.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningAddressFragment.class.hashCode();
    private Address address;
    private LinearLayout rootView;
    private EbkEditTextView postCodeCetv;
    private EbkEditTextView streetCetv;
    private EbkEditTextView cityCetv;
    private EbkPickerView countryEbkPickerView;
    /**
     * Holds the countries behind the current picker options so constructBody can turn a selected
     * display name back into an abbreviation.
     */
    private List<ResponseCountriesList.CoreCountry> countriesList = new ArrayList<>();

    /**
     * The static helpers forward to private members; the request callback uses two of them to fill
     * the picker and to build a fresh listener for a retry.
     */
    public static void onBackClick(final AccountOpeningAddressFragment aaf, final View view) { aaf.navigateBack(view); }
    public static void populateCountries(AccountOpeningAddressFragment aaf, GetCountriesOutput coc) { aaf.formatCountryAddressPickerView(coc); }
    public static ResponseManagerResult getCountriesListResult(AccountOpeningAddressFragment aaf) { return aaf.onGetCountriesListTransactionResult(); }
    private void navigateBack(View view) {
        managerFragment.goBack();
    }

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }
    public AccountOpeningAddressFragment newInstance() {
        AccountOpeningAddressFragment fragment = new AccountOpeningAddressFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps address, countriesList and the view references across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(managerFragment!=null){
            managerFragment.setBaseView(this);
            // Registers this step as the manager's base view, with a navigation icon listener that
            // goes back one step.
            managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(asf -> navigateBack(asf)));
        }
        // Re-running the field setup on resume reloads the text from address, which after a submit
        // holds the values last sent.
        formatPostCodeCetvView();
        formatStreetCetvView();
        formatCityCetvView();
        setLayoutData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater
                .inflate(R.layout.ebanking_layout_account_opening_address_step, container, false);

        // scrollTop resolves managerFragment from the parent fragment, so it has to run before any
        // manager call below.
        scrollTop();
        managerFragment.setLayoutData(2, null);
        // The picker is filled only from this listener's success callback, not in this method.
        managerFragment.getCountriesList(COMPONENT_TAG, null, onGetCountriesListTransactionResult());
        // A missing body leaves address null; the text fields then stay empty and the picker
        // preselects the session default country.
        address = new Gson().fromJson(managerFragment.getResultBody(), Address.class);
        formatPostCodeCetvView();
        formatStreetCetvView();
        formatCityCetvView();
        setLayoutData();
        return rootView;
    }

    private void formatPostCodeCetvView() {
        postCodeCetv = rootView.findViewById(R.id.cetv_postCode);
        // Each text field gets one rule, a length greater than 0, with its own required-field
        // message.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0,
                getResources().getString(R.string.postcode_required_error))), postCodeCetv);
        if(address != null){
            postCodeCetv.setText(address.getPostCode());
        }
        postCodeCetv.refreshEditText();
    }

    private void formatStreetCetvView() {
        streetCetv = rootView.findViewById(R.id.cetv_street);
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0,
                getResources().getString(R.string.street_required_error))), streetCetv);
        if(address != null){
            streetCetv.setText(address.getStreetAddress());
        }
        streetCetv.refreshEditText();
    }

    private void formatCityCetvView() {
        cityCetv = rootView.findViewById(R.id.cetv_city);
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0,
                getResources().getString(R.string.city_required_error))), cityCetv);
        if(address != null){
            cityCetv.setText(address.getTownCity());
        }
        cityCetv.refreshEditText();
    }

    private void formatCountryAddressPickerView(GetCountriesOutput getCountriesOutput) {
        countryEbkPickerView = rootView.findViewById(R.id.epv_country_address);
        // Clearing first keeps countriesList in step with the options when a retry calls this
        // method again.
        countriesList.clear();
        ArrayList<PickerItem> options = new ArrayList<>();
        String coreCountry = null;
        // The saved address country takes priority; the session's default region country is used
        // for preselection only when there is no saved address.
        if(address != null){
            coreCountry = address.getCountry();
        } else {
            coreCountry = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition().getCountry();
        }
        String country;
        // An empty result leaves the picker's previous options in place while countriesList stays
        // cleared.
        if (getCountriesOutput.getResult().size() != 0) {
            for (ResponseCountriesList.CoreCountry co : getCountriesOutput.getResult()) {
                country = co.defaultName;
                // The first translation, when present, replaces the default name; constructBody
                // repeats this exact rule so the selected label can be matched back to its
                // country.
                if (co.getTranslationList() != null && !co.getTranslationList().isEmpty()) {
                    country = co.getTranslationList().get(0).translatedName;
                }
                // An item whose abbreviation equals the chosen country code is created selected;
                // if none match, nothing is preselected.
                if(coreCountry != null && coreCountry.equals(co.abbreviation)) {
                    options.add(new PickerItem(country, true));
                } else {
                    options.add(new PickerItem(country));
                }

            }
            this.countriesList.addAll(getCountriesOutput.getResult());
            countryEbkPickerView.setListItems(options);
        }
        // Type, search bar and refresh are applied even when no options were set.
        countryEbkPickerView.setPickerType(EbkPickerView.PickerType.singleOption);
        countryEbkPickerView.setShowSearchBar(true);
        countryEbkPickerView.refresh();
    }

    /**
     * @param buttonOption indicates the button that was clicked
     */
    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonOption) {
        // CONTINUE submits, SAVE submits and then saves for later, and any other option cancels
        // the account opening.
        switch (buttonOption) {
            case CONTINUE:
                confirmChanges();
                break;
            case SAVE:
                saveForLate();
                break;
            default:
                managerFragment.cancelAccountOpening();
                break;
        }
    }

    private void saveForLate() {
        // validateFields returns true when errors were found, so the address is sent only when it
        // returns false.
        if (!validateFields()) {
            String body = constructBody();
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.SAVE);
            managerFragment.saveForLater();
        }
    }

    private String constructBody() {
        // validateFields has already required a non-empty selection, so get(0) below finds an
        // item; only the first selected item is used.
        ArrayList<PickerItem> selectedItems = (ArrayList<PickerItem>) countryEbkPickerView.getSelectedItems();
        String countryId = "";
        if(selectedItems != null) {
            String countrySelectedDescription = ((PickerItem) countryEbkPickerView.getSelectedItems().get(0)).description;

            // Every country is checked and the last one whose display name matches wins; if none
            // matches, countryId stays empty and the address is sent with an empty country.
            for (ResponseCountriesList.CoreCountry coreCountry : countriesList) {
                // same display name as shown in the picker
                String country = coreCountry.defaultName;
                if (coreCountry.getTranslationList() != null && !coreCountry.getTranslationList().isEmpty()) {
                    country = coreCountry.getTranslationList().get(0).getTranslatedName();
                }
                if (country.equals(countrySelectedDescription)) {
                    countryId = coreCountry.getAbbreviation();
                }
            }
        }
        // Reassigning address means a later resume shows these submitted values.
        address = new Address(countryId, postCodeCetv.getText(), streetCetv.getText(), cityCetv.getText());
        Gson gson = new Gson();
        return gson.toJson(address);
    }

    private void confirmChanges(){
        if(!validateFields()) {
            String body = constructBody();
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
        }
    }


    /**
     * Builds a new listener on each call; it serves both the first request and every retry.
     */
    private ResponseManagerResult onGetCountriesListTransactionResult() {
        return new ResponseManagerResult() {

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                // On failure the loading indicator is hidden, and a full-page error is shown whose
                // action re-requests the countries with a fresh listener and then hides the error.
                hideLoading();
                AccountOpeningAddressFragment.this.showFullPageError(message, () -> {
                    managerFragment.getCountriesList(COMPONENT_TAG, null, getCountriesListResult(AccountOpeningAddressFragment.this));
                    AccountOpeningAddressFragment.this.hideFullPageError();
                });
            }

            @Override
            public void onInterfaceResultSuccess(Object getCountriesOutput) {
                // Fills the picker before hiding the loading indicator; the cast expects the
                // countries request to deliver a GetCountriesOutput.
                populateCountries(AccountOpeningAddressFragment.this, (GetCountriesOutput) getCountriesOutput);
                hideLoading();
            }
        };
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The full-page error is shown by the parent manager, so it is hidden here rather than
        // left visible after this view is gone.
        hideFullPageError();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {
        // Loading is delegated to the parent manager fragment, which shows the indicator for the
        // step.
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }
    private void setLayoutData() {
        // Sets step 2 and the three button labels, in the order continue, save for later and back.
        managerFragment.setLayoutData(2, null);
        managerFragment.setButtonData(getResources().getString(R.string.button_continue), getResources().getString(R.string.button_save_for_later_uppercase), getResources().getString(R.string.btnBack));
    }

    /**
     * Clears errors from the previous run on every field, so only the current run's errors show.
     */
    private void cleanAllErrors() {
        streetCetv.hideError();
        cityCetv.hideError();
        postCodeCetv.hideError();
        countryEbkPickerView.hideError();
    }

    private boolean validateFields() {
        boolean foundErrors = false;
        cleanAllErrors();
        // A null or empty selection both mark the picker with an error.
        if (countryEbkPickerView.getSelectedItems() == null) {
            countryEbkPickerView.showError();
            foundErrors = true;
        }else if(countryEbkPickerView.getSelectedItems().isEmpty()) {
            countryEbkPickerView.showError();
            foundErrors = true;
        }
        // All checks run without stopping at the first failure, so every invalid visible field
        // shows its error at once, while hidden fields are skipped.
        if (streetCetv.getVisibility() == View.VISIBLE && !streetCetv.validateEditText()) {
            foundErrors = true;
        }
        if (cityCetv.getVisibility() == View.VISIBLE && !cityCetv.validateEditText()) {
            foundErrors = true;
        }
        if (postCodeCetv.getVisibility() == View.VISIBLE && !postCodeCetv.validateEditText()) {
            foundErrors = true;
        }
        return foundErrors;
    }
}
