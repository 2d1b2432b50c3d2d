/*
 * Shows a settings screen inside a pre-login manager fragment, where the user picks a backend
 * endpoint and an app language and then restarts the login flow. onCreateView asks the
 * configurations presenter for the current options, and the presenter answers through the view
 * callbacks: onGetEndpointSuccess sets up the endpoint radio group and
 * onGetLanguageRegionDefinitionSuccess fills the language picker. On confirm, the endpoint and
 * locale are stored through the presenter, the identity URL may be rewritten, and LoginActivity is
 * relaunched in a cleared task. Tapping the version text seven or more times reveals a crash
 * report button, but only when logs exist, and that button sends the logs through the logger
 * presenter.
 */
package com.obledor.android.ebankitdemo.Public;

import android.content.Intent;
import android.content.res.Configuration;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.alert.AlertButtonObject;

import lists.ListUtils;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.logger.LoggerView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.ViewClickListener;
import com.obledor.android.ebankitdemo.Private.messages.MultiActionClickListener;
import com.obledor.android.ebankitdemo.Private.messages.ViewHolderClickListener;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.ClickRouter;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.ClickRouterAlt;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.ResourcesUtils;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import dialogcallbacks.DismissCallback;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import moxy.presenter.InjectPresenter;

import app.picker.PickerItem;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import validation.ValidationBinder;

public class SettingsFragment extends BaseFragment implements SettingsConfigurationView, LoggerView {
    //region Constants
    protected static final String TAG = "SettingsFragment";
    /**
     * Default crash report URL; sendCrashReport uses it unless the system property
     * "mobile.crashReportEndpoint" is set.
     */
    public static final String CRASH_REPORT_SEND_ENDPOINT = "https://ci-appcenter.example/BT/HelperServices/CrashReport/Send";
    /**
     * Hash code of the Class object, which stays fixed while the process runs; it is passed as the
     * component tag of the crash report input.
     */
    private static final Integer COMPONENT_TAG = SettingsFragment.class.hashCode();
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    //endregion

    //region Fields
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;

    /**
     * Both presenter fields are assigned by SettingsFragment$$PresentersBinder, which is why they
     * are package-visible rather than private.
     */
    @InjectPresenter
    LoggerPresenter loggerPresenter;

    /**
     * Set in onCreate by casting the parent fragment; the cast fails if the parent is a different
     * fragment type.
     */
    private PreLoginManagerFragment managerFragment;

    private View rootView;

    /**
     * Counts taps on the version text and is never reset, so once the threshold is passed every
     * later tap re-checks the reveal.
     */
    private int appVersionCounter = 0;

    private EbkButton sendCrashReportButton;
    private EbkButton accessibilityDemoButton;
    private EbkButton componentsSampleButton;

    //region EnvironmentEndpoint
    private boolean radioButtonWasChanged;
    /**
     * Together with radioButtonWasChanged, this decides whether confirming a listed environment
     * calls setEndpoint; both start false.
     */
    private boolean spinnerWasChanged;
    private RadioGroup endpointTypeRg;
    /**
     * Indexed by the endpoint picker's selected position in confirmSelection, so its order must
     * match the picker's items.
     */
    private ArrayList<String> endPointsList;
    private EbkEditTextView endpointCetv;
    private EbkPickerView endPointsPicker;
    private EbkPickerView languagePicker;
    private EbkToggle useOAuthCsb;
    private EbkToggle useEncryptedBodyCsb;
    private EbkToggle useOfflineModeSw;
    /**
     * Last endpoint the presenter reported; onGetEndpointSuccess compares it against
     * endPointsList.
     */
    private String endpoint = "";
    /**
     * Last picker position seen by onEndpointPositionChanged, starting at 0, so only a move away
     * from the first item counts as a change.
     */
    private int oldEndpointPosition = 0;
    //endregion

    //region Locale
    private ArrayList<LanguageRegionDefinition> appLocales;
    /**
     * Current locale reported by the presenter; formatChangeLanguage uses it to preselect the
     * matching picker entry.
     */
    private LanguageRegionDefinition languageRegionDefinition;
    //endregion
    //endregion

    //region Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the view exists so that formatChangeLanguage has the list when the
        // presenter callback arrives.
        appLocales = SessionInformation.getSingleton().getAppLocales();
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings1, container, false);

        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backBlack);

        //region EnvironmentEndpoint
        endpointTypeRg = rootView.findViewById(R.id.endpointTypeRG);
        //endregion
        //region EnableDisableSettings
        rootView.findViewById(R.id.enableSettings).setVisibility(View.GONE);
        // Hidden here, but formatButtons still attaches a listener to it, so it stays hidden and
        // unusable unless something shows it.
        rootView.findViewById(R.id.componentsSampleButton).setVisibility(View.GONE);

        //endregion

        settingsConfigurationsPresenter.getOptions(getActivity());


        // Results of getOptions arrive later through the onGet...Success callbacks; the parent's
        // loading view is hidden here without waiting for them.
        managerFragment.hideLoadingView();

        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // White status bar paired with the light-status-bar flag so its icons are drawn dark,
            // and clearing fullscreen keeps the bar shown.
            window.setStatusBarColor(getActivity().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so views are looked up again and listeners are replaced each time
        // the screen returns.
        setActionBarTitle(getString(R.string.setting_page_header));

        formatAppVersion();
        formatButtons();
    }
    //endregion

    //region Format UI Fields
    private void formatAppVersion() {
        TextView appVersionTv = rootView.findViewById(R.id.appVersionTV);

        appVersionTv.setText(StringUtils.getAppVersion());
        appVersionTv.setOnClickListener(new ViewHolderClickListener(1, this));
    }

    private void formatButtons() {
        sendCrashReportButton = rootView.findViewById(R.id.sendCrashReportButton);
        accessibilityDemoButton = rootView.findViewById(R.id.accessibilityDemoButton);
        componentsSampleButton = rootView.findViewById(R.id.componentsSampleButton);
        EbkButton confirmButton = rootView.findViewById(R.id.confirmBt);
        EbkButton backToolbarButton = this.rootView.findViewById(R.id.backBt);

        // Each listener gets an integer code and this fragment; the listener class decides which
        // static router method below the code leads to.
        sendCrashReportButton.setOnClickListener(new MultiActionClickListener(this, 2));
        accessibilityDemoButton.setOnClickListener(new ClickRouter(1, this));
        componentsSampleButton.setOnClickListener(new ClickRouterAlt(2, this));
        confirmButton.setOnClickListener(new ViewClickListener(2, this));
        backToolbarButton.setOnClickListener(new SwitchClickListener(0, this));
    }

    /**
     * Hides the spinner layout; formatEndpointType only sets up the endpoint widgets while that
     * layout is visible.
     */
    private void formatEndpointSpinner() {

        rootView.findViewById(R.id.spinnerLayout).setVisibility(View.GONE);
    }

    private void formatEndpointType() {
        if (rootView.findViewById(R.id.spinnerLayout).getVisibility() == View.VISIBLE) {
            TextView testST = (TextView) this.rootView.findViewById(R.id.endPointTV);
            testST.setText(this.endpoint);
            this.endpointCetv = rootView.findViewById(R.id.endPointET);
            // A length constraint of greater than 0 makes an empty custom endpoint fail
            // validateEditText in confirmSelection.
            ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, (String) null)), new EbkEditTextView[]{this.endpointCetv});
            this.endpointCetv.refreshEditText();
            // Any change of radio button marks radioButtonWasChanged, so confirm re-saves a listed
            // environment even if the picker did not move; the switch swaps the picker and the
            // custom text field.
            this.endpointTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
                SettingsFragment.this.radioButtonWasChanged = true;
                switch (checkedId) {
                    case R.id.radioCustomEnv:
                        SettingsFragment.this.endPointsPicker.setVisibility(View.GONE);
                        SettingsFragment.this.endpointCetv.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioEnvironments:
                        SettingsFragment.this.endPointsPicker.setVisibility(View.VISIBLE);
                        SettingsFragment.this.endpointCetv.setVisibility(View.GONE);
                }

            });
        }

    }


    private void formatChangeLanguage() {
        // With no locales the picker is left untouched, and confirmSelection skips the language
        // step only if languagePicker is still null.
        if (ListUtils.isEmpty(this.appLocales)) {
            return;
        }

        ArrayList<PickerItem> appLocalesStrList = new ArrayList<>();
        for (LanguageRegionDefinition localeStr : this.appLocales) {
            // Looks up a label resource named from the locale, e.g. locale en_US looks for
            // "culture_en_US".
            int resId = ResourcesUtils.getStringResource("culture_" + localeStr.getLocale().toString());

            if (resId == 0) {
                // No such resource (id 0) falls back to the language tag, e.g. "en-US".
                appLocalesStrList.add(new PickerItem(localeStr.getLocale().toLanguageTag()));
                continue;
            }
            appLocalesStrList.add(new PickerItem(getResources().getString(resId)));
        }

        Integer index = null;
        // Compares language tags and keeps the last match; with no match, no item is preselected.
        for (int i = 0; i < this.appLocales.size(); i++) {
            if (this.appLocales.get(i).getLocale().toLanguageTag().equals(this.languageRegionDefinition.getLocale().toLanguageTag())) {
                index = Integer.valueOf(i);
            }
        }

        languagePicker = rootView.findViewById(R.id.languageSpinner);
        if (index != null) {
            // Labels were added in the same order as appLocales, so the same index marks the right
            // picker item.
            appLocalesStrList.get(index.intValue()).isChecked = true;
        }

        languagePicker.setListItems(appLocalesStrList);
        languagePicker.refresh();
    }
    //endregion

    //region Click Delegators
    private void goBack(View v) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    private void countAppVersionTap(View v) {
        appVersionCounter++;
        enableLogSystem();
        enableTestScreen();
    }

    private void confirmSelection(View v) {
        // Returns -1 when no button is checked, in which case neither endpoint branch runs and
        // validation counts as passed.
        int selectedId = endpointTypeRg.getCheckedRadioButtonId();
        String selectedEndpoint;
        boolean validationPassed = true;

        if (selectedId == R.id.radioEnvironments) {
            if (endPointsPicker != null) {
                // The first selected position indexes endPointsList directly.
                selectedEndpoint = endPointsList.get(endPointsPicker.getSelectedPositions().get(0));
                // setEndpoint is only sent when the radio or picker changed, but changeIdsEndpoint
                // runs in either case.
                if (radioButtonWasChanged || spinnerWasChanged) {
                    settingsConfigurationsPresenter.setEndpoint(selectedEndpoint);
                }
                changeIdsEndpoint(selectedEndpoint);
            }
        } else if (selectedId == R.id.radioCustomEnv) {
            if (endpointCetv.validateEditText()) {
                // Non-empty text must also match the Android WEB_URL pattern; otherwise the field
                // shows its error state.
                if (Patterns.WEB_URL.matcher(endpointCetv.getText()).matches()) {
                    selectedEndpoint = endpointCetv.getText();
                    settingsConfigurationsPresenter.setEndpoint(selectedEndpoint);
                    changeIdsEndpoint(selectedEndpoint);
                } else {
                    endpointCetv.setErrorState();
                    validationPassed = false;
                }
            } else {
                validationPassed = false;
            }

            // The error dialog is shown only in the custom branch, for both an empty field and a
            // non-URL value.
            if (!validationPassed) showDialogTopErrorMessage("INVALID URL");
        }

        // The language is saved even when URL validation failed; the screen then stays open
        // instead of going to login.
        if (languagePicker != null) {

            int position = languagePicker.getSelectedPositions().get(0);
            settingsConfigurationsPresenter.setLocale(getActivity(), appLocales.get(position));
            changeLanguageAppConfig(position);
        }

        if (validationPassed) {
            //region Go to Login
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // Clearing the task makes LoginActivity the only activity, opened on the pre-login
            // screen, and this activity is finished too.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("gotoFragment", LoginActivity.LoginScreenType.PRE_LOGIN);
            startActivity(intent);
            getActivity().finish();
            //endregion
        }

    }

    private void sendCrashReport(View v) {
        // The crash report endpoint is read at call time, so a system property set later still
        // takes effect.
        CustomEndpointInput customEndpointInput = new CustomEndpointInput(COMPONENT_TAG, null, null, System.getProperty("mobile.crashReportEndpoint", CRASH_REPORT_SEND_ENDPOINT));
        loggerPresenter.sendCrashReport(customEndpointInput);
    }

    private void goToAccessibilityDemo(View v) {
        managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.ACCESSIBILITY_DEMO);
    }

    private void goToComponentsSamples(View v) {
        managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.COMPONENTS_SAMPLES);
    }
    //endregion

    //region Private methods
    private void enableLogSystem() {
        // Example: the sixth tap does nothing, and the seventh and later taps show the button if
        // LoggerPresenter reports logs; nothing here hides it again.
        if (appVersionCounter >= 7 && LoggerPresenter.hasLogs())
            sendCrashReportButton.setVisibility(View.VISIBLE);
    }

    private void enableTestScreen() {

    }
    //endregion

    //region Fragment instances
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }
    //endregion

    //region Click Routers
    // Entry points invoked by the click listener classes
    private static void noOp() {

    }

    /**
     * Static entry points take the fragment instance so listener classes can reach its private
     * handlers.
     */
    public static void onBackClick(SettingsFragment obj, View view) {
        obj.goBack(view);
    }

    public static void onConfirmClick(SettingsFragment obj, View view) {
        obj.confirmSelection(view);
    }

    public static void onAppVersionClick(SettingsFragment obj, View view) {
        obj.countAppVersionTap(view);
    }

    public static void onSendCrashReportClick(SettingsFragment obj, View view) {
        obj.sendCrashReport(view);
    }

    public static void onAccessibilityDemoClick(SettingsFragment obj, View view) {
        obj.goToAccessibilityDemo(view);
    }

    public static void onComponentsSampleClick(SettingsFragment obj, View view) {
        obj.goToComponentsSamples(view);
    }

    /**
     * Only delegates to the private noOp and has no effect.
     */
    public static void doNothing() {
        noOp();
    }

    /**
     * logic to apply when endpoint was successfully retrieved
     */
    @Override
    public void onGetEndpointSuccess(String selectedEndpoint) {
        this.endpoint = selectedEndpoint;
        formatEndpointSpinner();
        // The spinner is hidden first, so formatEndpointType's visibility check sees its state
        // after that call.
        formatEndpointType();

        if (this.endPointsList != null) {
            for (String endpointDao : endPointsList) {
                // The first exact match checks the environments radio; with no match the custom
                // radio is checked, and with a null list neither is.
                if (endpointDao.equals(endpoint)) {
                    // If formatEndpointType installed its listener, this check also fires it and
                    // sets radioButtonWasChanged when the checked id changes.
                    endpointTypeRg.check(R.id.radioEnvironments);
                    return;
                }

            }
            endpointTypeRg.check(R.id.radioCustomEnv);
        }
    }

    @Override
    public void onGetOAuthSuccess(boolean status) {

    }

    @Override
    public void onGetEncryptedBodySuccess(boolean status) {

    }

    @Override
    public void onGetOfflineModeSuccess(boolean status) {
    }

    private void changeIdsEndpoint(String env) {
        if (SessionInformation.getSingleton().isOauthEnable()) {
            env = env.replace("mobile", "ids");
            settingsConfigurationsPresenter.setOauthIdentityBaseUrl(env);

            AuthManager.resetInstance();
        }
    }

    @Override
    public void onSetEndpointSuccess(Boolean result) {
    }

    private void onEndpointPositionChanged() {

        // Counts as a change only when the picker has a selection whose first position differs
        // from the remembered one.
        if (endPointsPicker.getSelectedItems() != null && !endPointsPicker.getSelectedItems().isEmpty() && oldEndpointPosition != endPointsPicker.getSelectedPositions().get(0)) {
            spinnerWasChanged = true;
            oldEndpointPosition = endPointsPicker.getSelectedPositions().get(0);
        }
    }

    @Override
    public void onSetOAuthSuccess(Boolean result) {
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean status) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean result) {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // Stored before formatChangeLanguage, which reads it to pick the checked item.
        this.languageRegionDefinition = languageRegionDefinition;
        formatChangeLanguage();
    }

    private void changeLanguageAppConfig(int position) {
        Configuration config = new Configuration();
        // Builds the locale from the chosen entry's language and country, then clears the
        // NetworkService cache.
        config.setLocale(new Locale(appLocales.get(position).getLanguage(), appLocales.get(position).getCountry()));
        getActivity().getApplicationContext().createConfigurationContext(config);
        NetworkService.cleanCache();
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean result) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSendCrashReportResult(String response) {
        // Only the literal response "false" triggers the alert, which shows the path of a freshly
        // generated log zip with a share button.
        if (response.equals("false")) {
            DismissCallback alertDismissAction = new DismissCallback(2);
            showAlertWithOneButton(null, "zip file: " + LoggerPresenter.generateLogFolderZipAndGetPath(), new AlertButtonObject(getResources().getString(R.string.share), alertDismissAction), 0, false);
        }
    }

    @Override
    public void onSendLogMultipleRequestsFailed(String failedRequests, ErrorObj errorObj) {

    }

    @Override
    public void onSendLogMultipleRequestsSuccess(ResponseGenericConfirmation responseGenericConfirmation) {
    }
    //endregion
}
