/*
 * Shows one biometric credential and lets the user turn it on or off; fingerprint is the only type
 * with its own icon, texts and content keys. The item comes from the arguments. Unless it is
 * locked, onCreate asks ContentPresenter for descriptive texts, and the activate button stays
 * disabled until they arrive. For fingerprint, activating first asks
 * FingerprintAuthenticationPresenter whether one is enrolled, then loads the terms content and
 * opens a terms dialog, and only accepting that dialog sends the status change through
 * BiometricSettingsDetailsPresenter. Outcomes go to the host through
 * BiometricSettingsDetailsInterface, which must be set with the setter because it is not kept in
 * the arguments.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;
import com.obledor.android.core.utils.NetworkUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.ManagerButtonClickHandler;
import com.obledor.android.ebankitdemo.Private.settings.TermsAndConditionsFragment;
import com.obledor.android.ebankitdemo.Private.settings.TermsAndConditionsPageArgs;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.io.Serializable;
import java.util.List;

import moxy.presenter.InjectPresenter;

import ui.alert.AlertFactory;
import ui.alert.TopAlertFragment;

/**
 * UI Fragment to show details associated with the Biometric Settings
 */
public class BiometricSettingsDetailsFragment extends BaseFragment implements ContentView, BiometricSettingsDetailsView, FingerprintAuthenticationView {

    public static String TAG = "BiometricSettingsDetailsFragment";
    /**
     * Hash of the class object, passed as the first argument of every content and status request
     * built here; it is the same for all instances of this fragment within one process.
     */
    private static final Integer COMPONENT_TAG = BiometricSettingsDetailsFragment.class.hashCode();
    /**
     * Bundle key shared by newInstance, which writes the item, and onCreate, which reads it back.
     */
    private static String BIOMETRIC_SETTINGS_ITEM_TAG = "BIOMETRIC_SETTINGS_ITEM_TAG";

    /**
     * Stays null until setBiometricSettingsDetailsInterface is called. onResume,
     * hasFingerprintRegistered(false), error code "19" and both alert cancel paths call it without
     * a null check, so it must be set before any of these can run.
     */
    private BiometricSettingsDetailsInterface biometricSettingsDetailsInterface;

    /**
     * Content requests use one of these module/key pairs: details come from SETTINGS with
     * FINGERPRINTENROLL, and terms come from TERMSANDCONDITIONS with FINGERPRINTTERMS. The key is
     * an empty string for any non-fingerprint type.
     */
    private final static String DETAILS_CONTENT_MODULE_TAG = "SETTINGS";
    private final static String TERMS_CONTENT_MODULE_TAG = "TERMSANDCONDITIONS";
    private final static String DETAILS_FINGERPRINT_CONTENT_KEY_TAG = "FINGERPRINTENROLL";
    private final static String TERMS_FINGERPRINT_CONTENT_KEY_TAG = "FINGERPRINTTERMS";

    /**
     * Both content requests report to the same onGetContentSuccess and onGetContentFailed pair.
     * This flag records which request was sent last, so the reply and a retry go to the right
     * place: true for details, false for terms.
     */
    private boolean isDetailsContents = false;
    /**
     * True after the host was told that no fingerprint is enrolled. The next onResume then runs
     * the enrolment check again, so returning from the device settings continues the activation.
     */
    private boolean isInFingerprintDeviceSettings = false;
    private boolean isInFacialAppSettings = false;
    private boolean isInVoiceAppSettings = false;
    private boolean showRetryScreen = false;

    private BiometricSettingsItem biometricSettingsItem;

    private SuperRelativeLayout rootView;
    private FrameLayout enrolFrameLayout;
    private LinearLayout mainLayout;
    private ImageView biometricDetailsIconIv;
    private TextView biometricDetailsBoldTv;
    private TextView biometricDetailsNormalTv;
    private EbkButton activateButton;
    private EbkButton deactivateButton;

    private TopAlertFragment ebkTopAlertView;

    private String outputToken;
    private String encodedResultData = null;

    @InjectPresenter
    ContentPresenter contentPresenter;

    @InjectPresenter
    BiometricSettingsDetailsPresenter biometricSettingsDetailsPresenter;

    @InjectPresenter
    FingerprintAuthenticationPresenter fingerprintAuthenticationPresenter;

    /**
     * Stores the item as a Serializable argument so that it survives fragment recreation. The host
     * interface is not stored and has to be set again with the setter.
     */
    public static BiometricSettingsDetailsFragment newInstance(BiometricSettingsItem biometricSettingsItem) {
        BiometricSettingsDetailsFragment fragment = new BiometricSettingsDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(BIOMETRIC_SETTINGS_ITEM_TAG, biometricSettingsItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            biometricSettingsItem = (BiometricSettingsItem) getArguments().getSerializable(BIOMETRIC_SETTINGS_ITEM_TAG);
        }
        // A locked item skips the content request, so its activate button is never enabled;
        // createUI hides both buttons for it anyway.
        if (biometricSettingsItem != null && !biometricSettingsItem.isLocked()) {
            getDetailsContents();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_biometric_settings_details, container, false);
        // The showLoading call from onCreate ran while rootView was still null and had no effect,
        // so the fresh layout starts with the loading view hidden.
        rootView.hideLoadingView();
        mainLayout = rootView.findViewById(R.id.biometricDetailsMainLayout);
        biometricDetailsIconIv = rootView.findViewById(R.id.biometricDetailsIconIv);
        biometricDetailsBoldTv = rootView.findViewById(R.id.biometricDetailsBoldTv);
        biometricDetailsNormalTv = rootView.findViewById(R.id.biometricDetailsNormalTv);
        activateButton = rootView.findViewById(R.id.activateButton);
        // Disabled until onGetContentSuccess delivers the details content; onGetContentFailed
        // disables it again.
        activateButton.disable();
        deactivateButton = rootView.findViewById(R.id.deactivateButton);
        enrolFrameLayout = rootView.findViewById(R.id.enrolFrameLayout);
        // Nothing in this class makes the enrolment frame visible again.
        enrolFrameLayout.setVisibility(View.GONE);
        // createUI dereferences biometricSettingsItem, so the fragment must be built through
        // newInstance with a non-null item.
        createUI();
        activateButton.setOnClickListener(this::onActivateClicked);
        deactivateButton.setOnClickListener(this::onDeactivateClicked);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user was sent away to enrol a fingerprint, coming back repeats the check. Its
        // answer arrives in hasFingerprintRegistered, which either moves on to the terms or sends
        // the user away again.
        if (isInFingerprintDeviceSettings) {
            fingerprintAuthenticationPresenter.hasFingerprintRegistered();
        }
        else if (isInFacialAppSettings || isInVoiceAppSettings) {
            biometricSettingsDetailsInterface.onCancel();
        }

    }

    /**
     * Fingerprint items get their own icon and button labels, and locked fingerprint items also
     * get locked texts; other types keep the layout defaults. Button visibility then depends on
     * state: locked hides both buttons, active shows only deactivate, and inactive shows only
     * activate.
     */
    private void createUI() {
        hideLoading();
        switch (biometricSettingsItem.getBiometricType()){
            case FINGERPRINT:
                biometricDetailsIconIv.setImageDrawable(getResources().getDrawable(R.drawable.biometric_fingerprint_icon, null));
                activateButton.setText(getResources().getText(R.string.biometric_settings_details_activate_fingerprint_button));
                deactivateButton.setText(getResources().getText(R.string.biometric_settings_details_deactivate_fingerprint_button));
                if(biometricSettingsItem.isLocked()){
                    biometricDetailsBoldTv.setText(getResources().getString(R.string.biometric_settings_fingerprint_locked_title));
                    biometricDetailsNormalTv.setText(getResources().getString(R.string.biometric_settings_fingerprint_locked_description));
                }
                break;
            default:
                break;
        }
        if (biometricSettingsItem.isLocked()) {
            activateButton.setVisibility(View.GONE);
            deactivateButton.setVisibility(View.GONE);
            hideLoading();
        } else {
            if (biometricSettingsItem.isActive()) {
                activateButton.setVisibility(View.GONE);
                deactivateButton.setVisibility(View.VISIBLE);
            } else {
                activateButton.setVisibility(View.VISIBLE);
                deactivateButton.setVisibility(View.GONE);
            }
        }
    }

    private void getDetailsContents(){
        showLoading();
        // Set before the request so that the reply fills the detail texts rather than opening the
        // terms dialog.
        isDetailsContents = true;

        String umbracoContentKey = "";
        if (this.biometricSettingsItem.getBiometricType() == CredentialType.FINGERPRINT) {
            umbracoContentKey = DETAILS_FINGERPRINT_CONTENT_KEY_TAG;
        }
        ContentInput contentInput = new ContentInput(COMPONENT_TAG, null, null,
                DETAILS_CONTENT_MODULE_TAG, umbracoContentKey, null, umbracoContentKey);
        contentPresenter.getContent(contentInput);
    }

    private void getTermsAndConditionsContents(){
        showLoading();
        // Cleared so that the reply builds the terms dialog and a failed request retries the terms
        // load.
        isDetailsContents = false;
        String umbracoContentKey = "";
        if (this.biometricSettingsItem.getBiometricType() == CredentialType.FINGERPRINT) {
            umbracoContentKey = TERMS_FINGERPRINT_CONTENT_KEY_TAG;
        }
        ContentInput contentInput = new ContentInput(COMPONENT_TAG, null, null,
                TERMS_CONTENT_MODULE_TAG, umbracoContentKey, null, umbracoContentKey);
        contentPresenter.getContent(contentInput);
    }

    /**
     * Returns the fingerprint activation title. It returns an empty string for a null type or any
     * other type.
     */
    private String getTermsDialogTitle(){
        CredentialType credentialType = this.biometricSettingsItem.getBiometricType();
        String title = "";
        if (credentialType != null) {
            switch (credentialType) {
                case FINGERPRINT:
                    title = getResources().getString(R.string.biometric_settings_fingerprint_activation_dialog_title);
                    break;
                default:
                    break;
            }
        }
        return title;
    }

    private TermsAndConditionsFragment.TermsAndConditionsInterface getTermsInterface(){
        return new TermsAndConditionsFragment.TermsAndConditionsInterface() {
            @Override
            public void onAccept() {
                // With a connection, accepting sends an ACTIVATE request with a null token, and
                // the type is always FINGERPRINT whatever the item's type. Without one, the host
                // is told the terms were declined and a top error is shown.
                if (NetworkUtils.isConnected(getContext())){
                    requestActivateBiometric(CredentialType.FINGERPRINT, null, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE);
                }
                else{
                    if(biometricSettingsDetailsInterface != null) {
                        biometricSettingsDetailsInterface.onDeclineTerms();
                    }
                    showErrorActivatingBiometric();
                }
            }

            @Override
            public void onDecline() {
                if(biometricSettingsDetailsInterface != null) {
                    biometricSettingsDetailsInterface.onDeclineTerms();
                }
            }
        };
    }

    /**
     * Repeats whichever content request was sent last, as recorded by isDetailsContents.
     */
    private void onRetryContentClicked(){
        if(isDetailsContents){
            getDetailsContents();
        }
        else{
            getTermsAndConditionsContents();
        }
    }

    /** Accessor the click listeners call. */
    public static void onRetryContentClicked(BiometricSettingsDetailsFragment screen) {
        // Static entry point that lets listener objects reach the private retry method of a given
        // fragment.
        screen.onRetryContentClicked();
    }

    private void onDeclineTermsFromAlert(){
        biometricSettingsDetailsInterface.onDeclineTerms();
    }

    private void onActivateClicked(View view) {
        CredentialType credentialType = this.biometricSettingsItem.getBiometricType();
        // Fingerprint activation goes through the enrolment check and then the terms. Any other
        // type sends ACTIVATE at once with a null token and no terms dialog.
        if (credentialType == CredentialType.FINGERPRINT ) {
            fingerprintAuthenticationPresenter.hasFingerprintRegistered();
        }
        else{
            requestActivateBiometric(credentialType, null, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE);
        }
    }

    /** Accessor the click listeners call. */
    public static void onActivateClicked(BiometricSettingsDetailsFragment screen, View view) {
        screen.onActivateClicked(view);
    }

    private void onDeactivateClicked(View view) {
        // Deactivation asks for no confirmation; the request goes out as soon as the button is
        // clicked.
        requestDeactivateBiometric();
    }

    private void onDeclineTermsFromEnvironmentAlert(){
        biometricSettingsDetailsInterface.onDeclineTerms();
    }


    /** Accessor the click listeners call. */

    public static void onDeclineTermsFromEnvironmentAlert(BiometricSettingsDetailsFragment screen) {

        screen.onDeclineTermsFromEnvironmentAlert();

    }

    private void requestActivateBiometric(CredentialType biometricType, String token, ChangeBiometricStatusInput.BiometricStatusType status){
        showLoading();
        ChangeBiometricStatusInput input = new ChangeBiometricStatusInput(COMPONENT_TAG, null, biometricType, token, status);
        biometricSettingsDetailsPresenter.changeBiometricStatus(input);
        // Reset only after the request has been handed to the presenter.
        showRetryScreen = false;
    }

    private void requestDeactivateBiometric(){
        showLoading();
        // Unlike activation from the terms dialog, deactivation uses the item's own type.
        biometricSettingsDetailsPresenter.changeBiometricStatus(new ChangeBiometricStatusInput(COMPONENT_TAG, null, this.biometricSettingsItem.getBiometricType(), null, ChangeBiometricStatusInput.BiometricStatusType.DEACTIVATE));
    }

    private void showAlertErrorLoadingEnviroment(ButtonClickListener retryClickListener){
        ButtonClickListener cancelClickListener = new ManagerButtonClickHandler(this, 1);
        hideLoading();
        showAlertWithTwoButtons(
                getResources().getString(R.string.alert_common_error_message_title),
                getResources().getString(R.string.biometric_settings_environment_not_available_error_message),
                new AlertButtonObject(getResources().getString(R.string.alert_common_retry_button_label), retryClickListener),
                new AlertButtonObject(getResources().getString(R.string.alert_common_cancel_button_label), cancelClickListener),
                0, false);
    }

    private void showAlertErrorLoadingUmbracoContent(){
        // Retry goes through the shared callback object; cancel tells the host the terms were
        // declined, which needs the host interface to be set.
        ButtonClickListener retryClickListener = new BaseFragmentButtonCallback(BiometricSettingsDetailsFragment.this, 0);
        ButtonClickListener cancelClickListener = BiometricSettingsDetailsFragment.this::onDeclineTermsFromAlert;
        hideLoading();
        showAlertWithTwoButtons(
                getResources().getString(R.string.alert_common_error_message_title),
                getResources().getString(R.string.biometric_settings_details_error_content_message),
                new AlertButtonObject(getResources().getString(R.string.alert_common_retry_button_label), retryClickListener),
                new AlertButtonObject(getResources().getString(R.string.alert_common_cancel_button_label), cancelClickListener),
                0, false);
    }

    private void showErrorActivatingBiometric(){
        // Only fingerprint items show this message; for other types nothing is shown.
        if(this.biometricSettingsItem.getBiometricType() == CredentialType.FINGERPRINT){
            showDialogTopErrorMessage(getResources().getString(R.string.biometric_server_error_messages_19));
        }
    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive before onCreateView or after the view is gone, so a null
        // rootView makes this a no-op.
        if(rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if(rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void userInvalidateMandatoryPermission(String token, ErrorObj errors, List<String> permissions) {

    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String token, ErrorObj errors, List<String> permissions) {

    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        hideLoading();
        // For details, a null result leaves the layout texts in place and keeps activate disabled.
        if(isDetailsContents){
            if(responseContent.getResult()!=null) {
                biometricDetailsBoldTv.setText(responseContent.getResult().getTitle());
                biometricDetailsNormalTv.setText(responseContent.getResult().getDescription());
                activateButton.enable();
            }
        }
        else {
            if(responseContent.getResult()!=null) {
                // The dialog gets the fingerprint title, the content's description and link, and
                // callbacks that either send the activation or report a decline.
                TermsAndConditionsPageArgs arguments =
                        new TermsAndConditionsPageArgs(getTermsDialogTitle(),
                                responseContent.getResult().getDescription(),
                                responseContent.getResult().getLink(),
                                getTermsInterface());
                showDialogFragment(ApplicationPageTag.TERMS_AND_CONDITIONS_PAGE_TAG, arguments, TermsAndConditionsPageArgs.class);
                activateButton.enable();
            }
            else{
                // A terms reply with no result shows a generic error instead of the dialog.
                showDialogTopErrorMessage(getResources().getString(R.string.common_something_went_wrong_error_message));
            }
        }
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errors) {
        // Any content failure, details or terms, disables activate and offers a retry that repeats
        // the failed request.
        activateButton.disable();
        hideLoading();
        showAlertErrorLoadingUmbracoContent();
    }

    @Override
    public void hasFingerprintRegistered(boolean hasFingerprintRegistered) {
        // If a fingerprint is enrolled, the flag is cleared and the terms are loaded. If not, the
        // flag is set so that onResume checks again, and the host is told to start enrolment.
        if (hasFingerprintRegistered) {
            isInFingerprintDeviceSettings = false;
            getTermsAndConditionsContents();
        }
        else {
            isInFingerprintDeviceSettings = true;
            biometricSettingsDetailsInterface.onFingerprintNotRegistered();
        }
    }

    @Override
    public void isFingerprintSensorAvailable(boolean isFingerprintSensorAvailable) {

    }

    @Override
    public void onFingerprintAuthenticationFailed(CharSequence message) {

    }

    @Override
    public void onFingerprintAuthenticationSuccess() {

    }

    @Override
    public void onChangeBiometricStatusSuccess(ChangeBiometricStatusOutput changeBiometricStatusOutput) {
        hideLoading();
        // The host callback depends on the state returned by the server, not on which request was
        // sent. For example, a deactivate reply that still says active calls
        // onActivateWithSuccess.
        if(changeBiometricStatusOutput.isActive()){
            if(biometricSettingsDetailsInterface != null){
                biometricSettingsDetailsInterface.onActivateWithSuccess();
            }
        }
        else{
            if(biometricSettingsDetailsInterface != null){
                biometricSettingsDetailsInterface.onDeactivateWithSuccess();
            }
        }
    }

    @Override
    public void onChangeBiometricStatusFailed(String errorMessage, ErrorObj errors) {
        hideLoading();
        // errors and its code must be non-null. Code "18" hands off to the host's not-registered
        // path. "19" reports a decline to the host and shows its own message, and "20" shows its
        // own message. Any other code shows the server's message.
        if(errors.getCode().equalsIgnoreCase("18")){
            if(biometricSettingsDetailsInterface != null) {
                biometricSettingsDetailsInterface.onFingerprintNotRegistered();
            }
        }
        else if(errors.getCode().equalsIgnoreCase("19")){
            biometricSettingsDetailsInterface.onDeclineTerms();
            showTopAlertMessage(getResources().getString(R.string.biometric_server_error_messages_19));
        }
        else if(errors.getCode().equalsIgnoreCase("20")){
            showTopAlertMessage(getResources().getString(R.string.biometric_server_error_messages_20));
        }
        else{
            showTopAlertMessage(errorMessage);
        }
    }

    private void showTopAlertMessage(String errorMessage) {
        // Dismisses the previous alert first, so at most one top alert opened here is on screen at
        // a time.
        if (ebkTopAlertView != null)
            ebkTopAlertView.dismiss();
        ebkTopAlertView = AlertFactory.createAlert(1, errorMessage);
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    public void setBiometricSettingsDetailsInterface(BiometricSettingsDetailsInterface biometricSettingsDetailsInterface){
        this.biometricSettingsDetailsInterface = biometricSettingsDetailsInterface;
    }

    /**
     * Serializable, so an implementation can be placed in a Bundle; every implementer must also be
     * serializable for that to work.
     */
    public interface BiometricSettingsDetailsInterface extends Serializable {
        void onEnrolmentProcessStarted();
        void onFingerprintNotRegistered();
        void onDeclineTerms();
        void onActivateWithSuccess();
        void onDeactivateWithSuccess();
        void onCancel();
    }

    public interface BiometricEnrolmentInterface extends Serializable {
        void onCancel();
    }

    /** Accessor the click listeners call. */
    public static void onViewClicked(BiometricSettingsDetailsFragment screen, View view) {
        // Despite its name, this accessor runs the deactivate handler.
        screen.onDeactivateClicked(view);
    }
}
