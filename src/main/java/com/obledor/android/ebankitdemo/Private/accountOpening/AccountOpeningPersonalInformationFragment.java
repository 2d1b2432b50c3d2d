/*
 * Runs the personal-information step of account opening: first and last name fields, a nationality
 * picker filled from a country-list request, and a birth-date picker. When the view is created it
 * asks for the countries, decodes any stored step data from the manager's result body as JSON, and
 * prefills the names (from that data or the logged-in username) and the birth date. When the
 * country list arrives, the stored nationality, or else the session's default region country, is
 * preselected. Continue and Save check all four inputs and rebuild the step data as JSON, with the
 * chosen country name mapped back to its abbreviation, then pass it to the manager with the
 * matching action id; any other button cancels the flow.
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
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.accountOpening.PersonalInformation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class AccountOpeningPersonalInformationFragment extends AccountOpeningBaseFragment {
    /**
     * Derived from the class's hash code and sent with every country-list request made by this
     * screen, including retries.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningPersonalInformationFragment.class.hashCode();

    private LinearLayout rootView;
    /**
     * Both names default to "" so the fields get empty text when there is neither stored data nor
     * a username.
     */
    private String firstName = "";
    private String lastName = "";
    private EbkEditTextView firstNameCetv;
    private EbkEditTextView lastNameCetv;
    private EbkPickerView nationalityEbkPickerView;
    private EbkPickerView dateEbkPickerView;
    /**
     * Decoded from the manager's result body when the view is created, replaced by constructBody
     * on each submit, and read by the country callback to choose the preselected nationality.
     */
    private PersonalInformation personalInformation;
    /**
     * Holds the countries from the last successful response; constructBody searches it to turn the
     * picked display name back into an abbreviation.
     */
    private List<ResponseCountriesList.CoreCountry> countriestList = new ArrayList<>();

    private void onResumeBackClick(View view) {
        managerFragment.goBack();
    }

    public AccountOpeningPersonalInformationFragment newInstance() {
        return new AccountOpeningPersonalInformationFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            // Replaces the navigation icon's handler so that it steps back through the manager's
            // goBack.
            managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(view -> onResumeBackClick(view)));
            managerFragment.setLayoutData(2, null);

        }
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (LinearLayout) inflater.inflate(R.layout.account_opening_personal_information_fragment, container, false);
        scrollTop();

        managerFragment.hideLoading();
        managerFragment.getCountriesList(COMPONENT_TAG, null, onGetCountriesListTransactionResult());
        nationalityEbkPickerView = rootView.findViewById(R.id.ebkDropdown);
        dateEbkPickerView = rootView.findViewById(R.id.datePicker);
        // Caps the birth-date picker at the current date, so future dates can't be chosen.
        dateEbkPickerView.setMaxDate(new Date());

        // When the result body is null or empty, Gson yields null here, and the name, nationality
        // and birth-date prefills fall back or are skipped.
        personalInformation = new Gson().fromJson(managerFragment.getResultBody(), PersonalInformation.class);

        // The order matters: getUserNames must fill firstName and lastName before the two format
        // methods copy them into the fields.
        getUserNames();
        formatFirstNameCetvView();
        formatLastNameCetvView();
        setBirthdayAndNationality();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any full-page error so it does not outlive this view.
        hideFullPageError();
    }

    /**
     * Stored step data takes precedence over the login username; with neither, both names stay "".
     */
    private void getUserNames() {
        if (personalInformation != null) {
            firstName = personalInformation.getFirstName();
            lastName = personalInformation.getLastName();
        } else if (CustomLogin.getUsername() != null) {
            // Split the logged-in user's name at the first space
            String fullName = CustomLogin.getUsername();
            int index = fullName.indexOf(" ");
            // For example, "Ana Maria Silva" gives first "Ana" and last "Maria Silva", while "Ana"
            // gives first "Ana" and an empty last name.
            if (index != -1) {
                firstName = fullName.substring(0, index);
                lastName = fullName.substring(index + 1);
            } else {
                firstName = fullName;
                lastName = "";
            }
        }
    }

    private void formatFirstNameCetvView() {
        firstNameCetv = rootView.findViewById(R.id.vcfirstNameCetv);
        // The pattern accepts ASCII letters, characters in the range À to ú, and spaces, and it
        // also matches the empty string, so an empty name is caught only by the length rule.
        RegexValidationConstraint first_name_RegexRule = new RegexValidationConstraint(Pattern.compile("^[a-zA-ZÀ-ú ]*$"), getResources().getString(R.string.first_name_text));
        StringLengthValidationConstraint first_name_CompareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, getResources().getString(R.string.please_input_a_first_name));
        List rules = new ArrayList<>();
        rules.add(first_name_CompareRule);
        rules.add(first_name_RegexRule);
        ValidationBinder.applyRules(rules, firstNameCetv);
        firstNameCetv.setText(firstName);
        firstNameCetv.refreshEditText();
    }

    private void formatLastNameCetvView() {
        lastNameCetv = rootView.findViewById(R.id.vclastNameCetv);
        StringLengthValidationConstraint last_name_CompareRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, getResources().getString(R.string.please_input_a_last_name));
        // Uses the same character rule as the first name, with the last-name messages.
        RegexValidationConstraint last_name_RegexRule = new RegexValidationConstraint(Pattern.compile("^[a-zA-ZÀ-ú ]*$"), getResources().getString(R.string.last_name_text));
        List rules = new ArrayList<>();
        rules.add(last_name_CompareRule);
        rules.add(last_name_RegexRule);
        ValidationBinder.applyRules(rules, lastNameCetv);
        lastNameCetv.setText(lastName);
        lastNameCetv.refreshEditText();
    }


    /**
     * Each call builds a new callback, so a retry starts with a fresh listener.
     */
    private ResponseManagerResult onGetCountriesListTransactionResult() {
        return new ResponseManagerResult() {
            @Override
            public void onInterfaceResultFailed(String errorBody, ErrorObj errorObj) {
                hideLoading();
                // On failure, a full-page error is shown whose retry action requests the countries
                // again and then hides the error.
                AccountOpeningPersonalInformationFragment.this.showFullPageError(errorBody, () -> {
                    AccountOpeningPersonalInformationFragment.this.managerFragment.getCountriesList(COMPONENT_TAG, null, onGetCountriesListTransactionResult());
                    AccountOpeningPersonalInformationFragment.this.hideFullPageError();
                });

            }

            @Override
            public void onInterfaceResultSuccess(Object result) {
                ArrayList<PickerItem> items = new ArrayList<>();
                // The list is cleared first so that a repeated success does not append duplicate
                // countries.
                countriestList.clear();
                String selectedNationality = null;
                if (personalInformation != null) {
                    selectedNationality = personalInformation.getNationality();
                } else {
                    selectedNationality = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition().getCountry();
                }

                GetCountriesOutput output = (GetCountriesOutput) result;

                // When the result is empty, the picker items and the stored list stay as they
                // were, but the picker is still set up below.
                if (output.getResult().size() != 0) {

                    for (ResponseCountriesList.CoreCountry country : output.getResult()) {
                        String countryName = country.defaultName;
                        if (country.getTranslationList() != null && !country.getTranslationList().isEmpty()) {
                            // The first translation is preferred over the default name;
                            // constructBody uses the same rule, so the names it compares match
                            // what the picker shows.
                            countryName = ((ResponseCountriesList.CountryTranslation) country.getTranslationList().get(0)).translatedName;
                        }
                        // The match is on abbreviation, so an item is marked selected only when
                        // its abbreviation equals the stored or default-region country.
                        if (selectedNationality != null && selectedNationality.equals(country.abbreviation)) {
                            items.add(new PickerItem(countryName, true));
                        } else {
                            items.add(new PickerItem(countryName));
                        }
                    }
                    countriestList.addAll(output.getResult());
                    nationalityEbkPickerView.setListItems(items);
                }
                nationalityEbkPickerView.setPickerType(EbkPickerView.PickerType.singleOption);
                nationalityEbkPickerView.setShowSearchBar(true);
                nationalityEbkPickerView.refresh();

                hideLoading();
            }
        };
    }

    private void setBirthdayAndNationality() {
        // Only a stored birth date is prefilled; otherwise the picker is left unset, and
        // validation requires a choice.
        if (personalInformation != null && personalInformation.getBirthDate() != null) {


            // Expects stored dates such as "1990-05-17".
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getCurrentLocale().getLocale());

            // If parsing fails, this current date remains and the picker shows today.
            Date date = new Date();
            try {
                date = dateFormat.parse(personalInformation.getBirthDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dateEbkPickerView.setSelectedDate(date);
            dateEbkPickerView.refresh();
        }
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonId) {
        switch (buttonId) {
            case CONTINUE:
                confirmChanges();
                break;
            case SAVE:
                saveForLater();
                break;
            default:
                // Any button other than CONTINUE or SAVE abandons the account opening.
                managerFragment.cancelAccountOpening();
        }
    }

    /**
     * Only when every field passes does it send the data with the SAVE action and then call the
     * manager's saveForLater.
     */
    private void saveForLater() {
        if (!validateFields()) {
            String body = constructBody();
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.SAVE);
            managerFragment.saveForLater();
        }
    }

    private void confirmChanges() {

        if (!validateFields()) {
            String body = constructBody();
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
        }
    }

    private String constructBody() {
        // Map the selected country name back to its abbreviation
        String nationalityId = "";
        if (nationalityEbkPickerView.getSelectedItems() != null) {
            // Taking the first item relies on the callers: they build the body only after
            // validateFields has confirmed that the selection is non-empty.
            String selectedNationality = ((PickerItem) nationalityEbkPickerView.getSelectedItems().get(0)).description;
            // The match is by the shown name (first translation, else the default name), compared
            // with the displayed text. The loop does not stop, so the last matching country wins.
            // With no match, the abbreviation stays "".
            for (ResponseCountriesList.CoreCountry country : countriestList) {
                String countryName = country.defaultName;
                if (country.getTranslationList() != null && !country.getTranslationList().isEmpty()) {
                    countryName = ((ResponseCountriesList.CountryTranslation) country.getTranslationList().get(0)).getTranslatedName();
                }
                if (countryName != null && countryName.equals(selectedNationality)) {
                    nationalityId = country.getAbbreviation();
                }
            }
        }
        String birthDate = null;
        if (dateEbkPickerView.getSelectedDate() != null) {
            // birthDate stays null when no date is picked, but validation already requires one.
            birthDate = GlobalizationDateUtils.convertDateStringToServer(dateEbkPickerView.getSelectedDate());
        }

        // The rebuilt data is kept in the field as well as serialised, so it reflects what was
        // last submitted.
        personalInformation = new PersonalInformation(firstNameCetv.getText(), lastNameCetv.getText(), birthDate, nationalityId);
        String body = new Gson().toJson(personalInformation);
        return body;
    }


    /**
     * Returns true when any check fails, so callers proceed only on false. The name fields are
     * checked only while visible, and both pickers always. Every check runs without stopping
     * early, so each failing input shows its own error at once.
     */
    private boolean validateFields() {
        // Errors from the previous attempt are cleared first, so that only the current failures
        // stay shown.
        cleanAllErrors();
        boolean stopExecution = false;
        if (firstNameCetv.getVisibility() == View.VISIBLE) {
            if (!firstNameCetv.validateEditText()) {
                stopExecution = true;
            }
        }
        if (lastNameCetv.getVisibility() == View.VISIBLE) {
            if (!lastNameCetv.validateEditText()) {
                stopExecution = true;
            }
        }

        if (nationalityEbkPickerView.getSelectedItems() == null) {
            nationalityEbkPickerView.showError();
            stopExecution = true;
        } else if (nationalityEbkPickerView.getSelectedItems().isEmpty()) {
            nationalityEbkPickerView.showError();
            stopExecution = true;
        }

        if (dateEbkPickerView.getSelectedDate() == null) {
            dateEbkPickerView.showError();
            stopExecution = true;
        }

        return stopExecution;
    }

    private void cleanAllErrors() {
        firstNameCetv.hideError();
        lastNameCetv.hideError();
        nationalityEbkPickerView.hideError();
        dateEbkPickerView.hideError();
    }

    @Override
    public void showLoading() {
        // Loading state is owned by the manager fragment, and this screen only forwards to it.
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }
}
