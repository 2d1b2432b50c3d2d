/*
 * Lets the user enter a new contact for a social banking transfer: a country calling code picked
 * from a searchable list, a phone number, a name, and a toggle to also save the contact. On view
 * creation it reads an AddContactInterface from pageArgs, asks it for the international codes, and
 * fills the picker from the result. The entry whose country equals actualCountry is preselected.
 * Text watchers copy the typed number and name into fields, and the number's maximum length is 15
 * minus the length of the selected code. Continue validates the form and passes the full number,
 * the name and the toggle state back to the interface.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.picker.BasePickerAdapter;
import app.picker.PickerItem;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.interfaces.AddContactInterface;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialBankingTransferAddContactFragment extends BaseFragment {

    private SuperRelativeLayout rootView;
    private EbkPickerView countryCodePv;
    private EbkEditTextView phoneNumberEt;
    private EbkEditTextView nameEt;
    private EbkToggle addToContactsSb;
    private EbkButton continueButton;

    /**
     * Parallel lists built together from the sorted codes: entry i of countryCodesItems shows
     * country plus code, and entry i of sortedCountryCodes holds the bare code value of that same
     * entry. An index found in one list is therefore used to read the other.
     */
    private ArrayList<PickerItem> countryCodesItems;
    private List<String> sortedCountryCodes;
    private String phoneNumber;
    private String name;
    private boolean addToContactsList;
    /**
     * Compared with equals against each code's country to pick the initial selection; when no
     * country matches, selectedIndex stays 0 and the first sorted entry is shown.
     */
    private String actualCountry = "";

    private AddContactInterface addContactInterface;

    /**
     * Orders two codes by country name, ignoring case; the result is negative when o1 sorts first.
     */
    static int compareCountries(InternationalCodes o1, InternationalCodes o2) {
        return o1.getCountry().compareToIgnoreCase(o2.getCountry());
    }

    /**
     * Builds a fresh callback for the international codes request; the failure branch calls this
     * same method again for its retry, so each attempt gets its own handler.
     */
    private ResponseManagerResult<List<InternationalCodes>> getInternationalCodesManagerResult() {
        return new ResponseManagerResult<List<InternationalCodes>>() {
            @Override
            public void onInterfaceResultSuccess(List<InternationalCodes> internationalCodes) {
                int selectedIndex = 0;

                countryCodesItems = new ArrayList<>();
                sortedCountryCodes = new ArrayList<>();

                // Sorts the received list in place; the loop then builds both parallel lists in
                // this order, so an index into the sorted list also indexes countryCodesItems and
                // sortedCountryCodes.
                Collections.sort(internationalCodes, new InternationalCodesComparator());

                for (InternationalCodes codes: internationalCodes) {
                    boolean selected = codes.getCountry().equals(actualCountry);
                    countryCodesItems.add(new PickerItem(codes.getCountry() + " (" + codes.getCodeValue() + ")", selected));
                    sortedCountryCodes.add(codes.getCodeValue());

                    if (selected) {
                        // indexOf searches the same sorted list being iterated, so it yields the
                        // loop position; if more than one country matched, the later match
                        // overwrites the earlier one.
                        selectedIndex = internationalCodes.indexOf(codes);
                    }
                }
                countryCodePv.setListItems(countryCodesItems);
                countryCodePv.setFragmentManager(getChildFragmentManager());
                // Selects the chosen entry, shows only its bare code as the picker label, and
                // sizes the phone number limit from that code's length.
                countryCodePv.selectSingle(selectedIndex);
                countryCodePv.getPickerLabel().setText(sortedCountryCodes.get(selectedIndex));
                limitPhoneNumber(internationalCodes.get(selectedIndex).getCodeValue().length());
                rootView.hideLoadingView();


            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                rootView.hideLoadingView();
                // Retry repeats the codes request with a new callback; cancel only closes the
                // dialog.
                ButtonClickListener okListener = () -> addContactInterface.getInternationalCodes(getInternationalCodesManagerResult());
                ButtonClickListener cancelListener = () -> closeBaseDialog();

                showAlertWithTwoButtons(
                        getResources().getString(R.string.global_errorMessage_title),
                        getResources().getString(R.string.global_generic_error_message1),
                        new AlertButtonObject(getResources().getString(R.string.global_button_retry), okListener),
                        new AlertButtonObject(getResources().getString(R.string.global_button_cancel), cancelListener),
                        0,
                        false
                );
            }
        };
    }

    /**
     * Caps the local number so that code plus number stay within 15 characters: a four-character
     * code value leaves a maximum of 11. The new array replaces any filters the field had, and
     * formIsValid reads element 0 back as this LengthFilter.
     */
    private void limitPhoneNumber(int countryDigits) {
        int totalDigits = 15;
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(totalDigits - countryDigits);
        phoneNumberEt.setFilters(filterArray);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_social_banking_transfer_add_contact,
                container, false);

        // setupInitialData must run first: it looks up the views that setupActions checks for null
        // before attaching listeners.
        setupInitialData();
        setupActions();
        return rootView;
    }

    private void setupInitialData() {
        // pageArgs is cast to this screen's args type; the codes request and the Continue action
        // are skipped while the interface is null.
        addContactInterface = ((SocialBankingTransferAddContactPageArgs) pageArgs).getAddContactInterface();

        if (rootView != null) {
            countryCodePv = rootView.findViewById(R.id.addContactNumberCodePicker);
            phoneNumberEt = rootView.findViewById(R.id.addContactPhoneNumberEditText);
            nameEt = rootView.findViewById(R.id.addContactNameEditText);
            addToContactsSb = rootView.findViewById(R.id.addContactAddContactSb);
            continueButton = rootView.findViewById(R.id.addContactContinueButton);

            if (addContactInterface != null) {
                addContactInterface.getInternationalCodes(getInternationalCodesManagerResult());
            }


        }
    }

    private void setupActions() {
        if (phoneNumberEt != null && countryCodePv != null) {
            TextWatcher textWatcher = getTextWatcher(TextField.PhoneNumber);
            // The listener goes on the inner EditText, nested two levels inside the custom field.
            phoneNumberEt.editText.editText.addTextChangedListener(textWatcher);

            countryCodePv.setShowSearchBar(true);
            countryCodePv.setSearchBarTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String filter = s.toString();
                    // A non-empty filter keeps the items whose description contains it, ignoring
                    // case. The filtered list holds the same PickerItem objects as
                    // countryCodesItems, so the selection callback can still find their index
                    // there.
                    if (filter.length() >= 1) {
                        ArrayList<PickerItem> filteredList = new ArrayList<>();
                        for (PickerItem item: countryCodesItems) {
                            if (item.description != null && item.description.toLowerCase().contains(filter.toLowerCase())) {
                                filteredList.add(item);
                            }
                        }
                        // Refresh the open picker dialog with the filtered items
                        PickerDialogFragment pickerDialog = countryCodePv.dialogFragment;
                        if (pickerDialog != null) {
                            // Both the dialog's items and its adapter are replaced, so the
                            // dialog's data and the visible list agree.
                            pickerDialog.items = filteredList;
                            BasePickerAdapter adapter = pickerDialog.singleAdapter;
                            if (adapter != null) {
                                adapter.setList(filteredList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty filter restores the full list, or an empty one if the codes
                        // have not arrived yet.
                        PickerDialogFragment pickerDialog = countryCodePv.dialogFragment;
                        if (pickerDialog != null) {
                            if (countryCodesItems != null) {
                                pickerDialog.items = countryCodesItems;
                            } else {
                                pickerDialog.items = new ArrayList<>();
                            }
                            BasePickerAdapter adapter = pickerDialog.singleAdapter;
                            if (adapter != null) {
                                adapter.setList(countryCodesItems);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            countryCodePv.setPickerDialogInterface(items -> {
                // Only the first selected item is read. Its position in the full, unfiltered list
                // gives the code for the label and the length limit, even when the item was picked
                // from a filtered view.
                PickerItem selectedCountryCodeItem = (PickerItem) items.get(0);
                int selectedCodeIndex = countryCodesItems.indexOf(selectedCountryCodeItem);
                limitPhoneNumber(sortedCountryCodes.get(selectedCodeIndex).length());
                countryCodePv.selectSingle(selectedCodeIndex);
                countryCodePv.getPickerLabel().setText(sortedCountryCodes.get(selectedCodeIndex));
            });
        }

        if (nameEt != null) {
            TextWatcher textWatcher = getTextWatcher(TextField.Name);
            nameEt.editText.editText.addTextChangedListener(textWatcher);
        }

        if (addToContactsSb != null) {
            // The toggle starts off and can only be switched on when the write-contacts permission
            // is granted; its state is mirrored into addToContactsList.
            boolean contactPermissionAllowed = ValidatePermissions.permissionsAreAllowed("android.permission.WRITE_CONTACTS");
            addToContactsList = false;
            addToContactsSb.setChecked(false);
            addToContactsSb.setEnabled(contactPermissionAllowed);
            addToContactsSb.setOnCheckedChangeListener((buttonView, isChecked) -> addToContactsList = isChecked);
        }

        if (continueButton != null) {
            continueButton.setOnClickListener(v -> onContinueClicked(v));
        }
    }

    /** The field a text watcher reports to. */
    private enum TextField {
        PhoneNumber,
        Name
    }

    private TextWatcher getTextWatcher(TextField textField) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears any phone number error as soon as the user starts editing that field.
                switch (textField) {
                    case PhoneNumber:
                        cleanPhoneNumberError();
                    default: break;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fields hold the whole current text after each change, and they are what
                // onContinueClicked sends.
                String text = s.toString();
                switch (textField) {
                    case PhoneNumber:
                        phoneNumber = text;
                        break;
                    case Name:
                        name = text;
                    default: break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private void onContinueClicked(View v) {
        if (addContactInterface != null) {
            if (formIsValid()) {
                // Maps the picker's selected item back to its index in the full list to read the
                // bare code value.
                int selectedCodeIndex = countryCodesItems.indexOf(countryCodePv.getSelectedItems().get(0));

                // The code value is prepended with no separator, e.g. code "+1" and number
                // "5550100" give "+15550100".
                String finalNumber = sortedCountryCodes.get(selectedCodeIndex) + phoneNumber;
                addContactInterface.continueToTransfer(finalNumber, name, addToContactsList);
            } else {
                showDialogTopWarningMessage(getString(R.string.transfer_contact_formInvalid_error));
            }
        }
    }

    private boolean formIsValid() {
        boolean isValid = true;
        // An empty number or no picked country fails at once and marks both fields.
        if (phoneNumberEt.getText() == null || phoneNumberEt.getText().isEmpty() || countryCodePv.getSelectedItems() == null || countryCodePv.getSelectedItems().isEmpty()) {
            showPhoneNumberError();
            return false;
        }

        // Text longer than the LengthFilter maximum for the selected code fails, e.g. 12
        // characters against a maximum of 11; otherwise the errors are cleared.
        if (phoneNumberEt.getFilters() != null) {
            InputFilter.LengthFilter phoneNumberFilter = (InputFilter.LengthFilter) phoneNumberEt.getFilters()[0];
            if (phoneNumberEt.getText().length() > phoneNumberFilter.getMax()) {
                showPhoneNumberError();
                isValid = false;
            } else {
                cleanPhoneNumberError();
                isValid = true;
            }
        } else {
            cleanPhoneNumberError();
            isValid = true;
        }
        return isValid;
    }

    private void showPhoneNumberError() {
        // Flags both the number field and the code picker, then shows the warning banner.
        phoneNumberEt.setErrorState();
        countryCodePv.showError();
        showDialogTopWarningMessage(getString(R.string.transfer_contact_formInvalid_error));
    }

    private void cleanPhoneNumberError() {
        phoneNumberEt.hideError();
        countryCodePv.hideError();
    }

    /**
     * setupInitialData expects pageArgs to be a SocialBankingTransferAddContactPageArgs, which
     * this factory does not set.
     */
    public static SocialBankingTransferAddContactFragment newInstance() {
        return new SocialBankingTransferAddContactFragment();
    }
}
