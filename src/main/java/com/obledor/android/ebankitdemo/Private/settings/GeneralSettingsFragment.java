/*
 * Lets the user pick the language used for notifications and save it through
 * AlertCustomerDataPresenter. The calls form a fixed chain: onCreateView asks for the enabled
 * cultures, onGetCulturesSuccess fills the picker and only then asks for the customer's saved
 * data, and onGetAlertCustomerDataSuccess preselects a row. Saving checks the picker, maps the
 * selected row back to culturesList and sends that culture's description. Failures of either read
 * show a two-button alert, and save results appear as top messages.
 */
package com.obledor.android.ebankitdemo.Private.settings;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.features.presenters.cultures.CulturesPresenter;
import com.obledor.android.core.features.presenters.generalSettings.AlertCustomerDataPresenter;
import com.obledor.android.core.features.views.cultures.CulturesView;
import com.obledor.android.core.features.views.generalSettings.AlertCustomerDataView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generalSettings.InsertAlertCustomerDataInput;
import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cultures.CulturesOutput;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.Private.accountOpening.PickerClickHandler;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import app.alert.AlertButtonObject;
import app.picker.PickerItem;
import app.ui.click.SampleSettingsClickListener;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Use the {@link #newInstance} factory method to
 * create an instance of this fragment.
 */
public class GeneralSettingsFragment extends BaseFragment implements CulturesView, AlertCustomerDataView {
    /**
     * Hash of the Class object, sent as the tag of every request this fragment makes.
     */
    private final static Integer COMPONENT_TAG = GeneralSettingsFragment.class.hashCode();
    /**
     * Filled by GeneralSettingsFragment$$PresentersBinder, which writes these fields directly, so
     * they must stay package-visible.
     */
    @InjectPresenter
    CulturesPresenter culturesPresenter;
    @InjectPresenter
    AlertCustomerDataPresenter alertCustomerDataPresenter;
    private SuperRelativeLayout rootView;
    private Culture culture;
    /**
     * Set in onGetCulturesSuccess; its order matches the picker rows, so a picker position indexes
     * into it directly.
     */
    private List<Culture> culturesList;
    private EbkPickerView notificationsLanguagePicker;

    /**
     * The resend button uses PickerClickHandler with type 1, and the no button uses
     * FragmentActionDispatcher type 0, which calls navigateToRoot on this fragment.
     */
    private void callGetCulturesPopupError(String msg) {
        PickerClickHandler getCulturesPopupError = new PickerClickHandler(this, 1);

        FragmentActionDispatcher noClickHandler
                = new FragmentActionDispatcher(this, 0);

        AlertButtonObject alertButtonObjectResend = new AlertButtonObject(getResources().getString(R.string.dialogs_btn_resend), getCulturesPopupError);
        AlertButtonObject alertButtonObjectNo = new AlertButtonObject(getResources().getString(R.string.dialogs_btn_no), noClickHandler);

        showAlertWithTwoButtons(getString(R.string.errors_generic),
                msg, alertButtonObjectResend, alertButtonObjectNo,
                1, false);
    }


    private void cleanAllErrors() {
        notificationsLanguagePicker.hideError();
    }

    /**
     * Selects one row by matching the descriptions in culturesList, which must already be filled.
     * The saved culture is tried first, then the device language, then the first row. Example:
     * with a null saved culture and a device language equal to the second entry's description, the
     * first loop is skipped and the second selects index 1.
     */
    private void fillLanguagePicker(String culture) {

        if (culture != null) {
            for (int i = 0; i < culturesList.size(); i++) {
                if (culturesList.get(i).getDescription().equals(culture)) {
                    notificationsLanguagePicker.selectSingle(i);
                    return;
                }
            }
        }

        // Only the language part of the current locale is compared, not the full locale.
        String currentCultureDesc = LocaleUtils.getCurrentLocale().getLanguage();

        for (int i = 0; i < culturesList.size(); i++) {
            if (culturesList.get(i).getDescription().equals(currentCultureDesc)) {
                notificationsLanguagePicker.selectSingle(i);
                return;
            }
        }

        // Used when neither match succeeds; it assumes culturesList is not empty, which
        // onGetCulturesSuccess checks before requesting this data.
        notificationsLanguagePicker.selectSingle(0);
    }

    private void getAlertCustomerData() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null, null);
        alertCustomerDataPresenter.getAlertCustomerData(baseInput);
    }

    private void getCultures() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null, null);
        culturesPresenter.getEnabledCultures(baseInput);
    }


    private void initializeElementsFromUI() {
        notificationsLanguagePicker = rootView.findViewById(R.id.genericSettingsLanguageTwoStepItem);

        EbkButton saveButton = rootView.findViewById(R.id.genericSettingsSaveButton);

        saveButton.setOnClickListener(new SampleSettingsClickListener(this, 2));
    }

    private void insertAlertCustomerData() {

        // Sends the description of the culture chosen in saveSelectedLanguage, so culture must be
        // set first.
        InsertAlertCustomerDataInput insertAlertCustomerDataInput = new InsertAlertCustomerDataInput(COMPONENT_TAG, null, null,
                String.valueOf(culture.getDescription()));

        alertCustomerDataPresenter.insertAlertCustomerData(insertAlertCustomerDataInput);
    }

    /**
     * Static entry points that let listeners outside this class trigger the private requests and
     * the save.
     */
    public static void requestCultures(GeneralSettingsFragment fragment) {
        fragment.getCultures();
    }

    public static void requestAlertCustomerData(GeneralSettingsFragment fragment) {
        fragment.getAlertCustomerData();
    }

    public static void onSaveClicked(GeneralSettingsFragment fragment, View view) {
        fragment.saveSelectedLanguage(view);
    }

    private void saveSelectedLanguage(View view) {
        if (validateAllFields()) {
            // Uses the first selected position, so this picker is treated as single-choice.
            culture = culturesList.get(notificationsLanguagePicker.getSelectedPositions().get(0));
            insertAlertCustomerData();
            return;
        }
        // Shown when nothing is selected in the picker.
        showDialogTopWarningMessage(getResources().getString(R.string.no_changes_warning_message));
    }

    @SuppressWarnings("unused")
    public static GeneralSettingsFragment newInstance() {
        return new GeneralSettingsFragment();
    }

    private void requestInitialData() {
        getCultures();
    }

    /**
     * The picker counts as invalid when its selected items are null or empty; in both cases its
     * error state is shown after earlier errors are cleared.
     */
    private boolean validateAllFields() {
        cleanAllErrors();
        boolean valid = true;

        if (notificationsLanguagePicker.getSelectedItems() == null) {
            valid = false;
            notificationsLanguagePicker.showError();
        } else if (notificationsLanguagePicker.getSelectedItems().isEmpty()) {
            valid = false;
            notificationsLanguagePicker.showError();
        }

        return valid;
    }

    @Override
    public void hideLoading() {
        if (rootView != null)
            rootView.hideLoadingView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.general_settings, container, false);

        rootView.hideLoadingView();

        // Views must be looked up before requestInitialData, because the culture callbacks write
        // into the picker.
        initializeElementsFromUI();
        requestInitialData();
        return rootView;
    }

    @Override
    public void onGetAlertCustomerDataFailed(String errorMsg, ErrorObj error) {
        // Resend repeats only the customer-data request, since the cultures list is already loaded
        // at this point.
        AlertButtonObject alertButtonObjectResend = new AlertButtonObject(getResources().getString(R.string.dialogs_btn_resend), () -> requestAlertCustomerData(GeneralSettingsFragment.this));
        AlertButtonObject alertButtonObjectNo = new AlertButtonObject(getResources().getString(R.string.dialogs_btn_no), () -> navigateToRoot());

        showAlertWithTwoButtons(getString(R.string.errors_generic),
                errorMsg, alertButtonObjectResend, alertButtonObjectNo,
                1, false);
    }

    @Override
    public void onGetAlertCustomerDataSuccess(AlertCustomerDataOutput alertCustomerDataOutput) {
        // A null output passes null, so the match falls back to the device language.
        fillLanguagePicker(alertCustomerDataOutput != null ? alertCustomerDataOutput.getCulture() : null);
    }

    @Override
    public void onGetCulturesFailed(String errorMsg, ErrorObj error) {
        callGetCulturesPopupError(errorMsg);
    }

    @Override
    public void onGetCulturesSuccess(CulturesOutput culturesOutput) {

        if (culturesOutput != null) {
            culturesList = culturesOutput.getCultureList();

            ArrayList<PickerItem> items = new ArrayList<>();

            // Only a non-empty list leads to the customer-data request; an empty list or a null
            // output shows the resend/no error alert instead.
            if (!culturesList.isEmpty()) {
                for (int i = 0; i < culturesList.size(); i++) {
                    items.add(new PickerItem(culturesList.get(i).getText()));
                }

                notificationsLanguagePicker.setListItems(items);
                notificationsLanguagePicker.refresh();

                getAlertCustomerData();


            } else {
                callGetCulturesPopupError(getResources().getString(R.string.generic_responseEmptyMessage));
            }

        } else {
            callGetCulturesPopupError(getResources().getString(R.string.generic_responseEmptyMessage));
        }
    }

    @Override
    public void onInsertAlertCustomerDataFailed(String errorMsg, ErrorObj error) {
        showDialogTopErrorMessage(getResources().getString(R.string.general_settings_saveInsertError));
    }

    @Override
    public void onInsertAlertCustomerDataSuccess(GenericOutput genericOutput) {

        // Success is reported only when the output is present and its result flag is true; every
        // other case shows the same save error.
        if (genericOutput != null) {
            if (genericOutput.isResult())
                showDialogTopSuccessMessage(getResources().getString(R.string.general_settings_saveInsertSuccessMsg));
            else
                showDialogTopErrorMessage(getResources().getString(R.string.general_settings_saveInsertError));
        } else
            showDialogTopErrorMessage(getResources().getString(R.string.general_settings_saveInsertError));

    }

    @Override
    public void onPause() {
        // The custom title is cleared when the page pauses and set again in onResume, so it never
        // remains on another page.
        applicationPage.getToolbarPageConfigs().setCustomTitle(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.home_menu_title_notification_settings));
    }

    @Override
    public void showLoading() {
        if (rootView != null)
            rootView.showLoadingView();
    }
}
