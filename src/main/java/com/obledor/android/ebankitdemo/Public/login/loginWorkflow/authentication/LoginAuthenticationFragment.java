/*
 * Runs the authentication step of the login workflow inside its parent LoginManagerFragment. When
 * its view is created it reads the parent's workflow output and requests a security content item.
 * That request's callback parses the output body and swaps in a first-login, custom-login or OTP
 * child screen. Child screens then ask for OTP delivery through getUserOtpChannels, which loads
 * channels, then the user's default channel, then sends a token or opens a chooser. Each OTP
 * result goes to the one stored sendOtpResultManager, and loading, errors and login flags are
 * delegated to the parent.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import com.google.gson.Gson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.manageOtp.OtpPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.features.views.manageOtp.OtpView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.core.model.output.manageOtp.GetDeliveryChannelsOutput;
import com.obledor.android.core.model.output.manageOtp.GetUserDefaultOtpOutput;
import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.ebankitdemo.Private.mfaSettings.OtpPriorityKeyExtractor;
import com.obledor.android.ebankitdemo.Private.transactions.DeliveryTypeIdFunction;
import com.obledor.android.ebankitdemo.Private.transactions.PriorityLevelFunction;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.configs.Configs;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import handlers.DevicesEmptyHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * This fragment works with all kinds of authentications. Depending on the type of authentication
 * that needs to be made, this fragment is used to decide the appropriate child fragment
 * to choose from.
 * This fragment is attached to the fragment {@link LoginManagerFragment}.
 */
public class LoginAuthenticationFragment extends BaseFragment
        implements ContentView, OtpView, TransactionWorkflowView {

    /**
     * Tags every presenter request this fragment makes. Class does not override hashCode, so the
     * value is fixed for one process run but may differ between runs.
     */
    private static final Integer COMPONENT_TAG = LoginAuthenticationFragment.class.hashCode();
    /**
     * Module and key that select the security content item. The key is also compared, ignoring
     * case, with the returned title in onGetContentSuccess.
     */
    private static final String UMBRACO_MODULE_TAG = "LOGIN";
    private static final String UMBRACO_KEY_TAG = "SecurityInfo";
    private @Nullable
    LoginWorkflowOutput loginWorkflowOutput;
    private String securityUrl;
    /**
     * Set on a match by isCredentialInWorkflowCredentialGroup, and overwritten by OTP channel
     * selection. Child screens read it through getters.
     */
    private LoginWorkflowCredentialType selectedLoginWorkflowCredentialType;
    /**
     * Set together with the group field on a credential match. The channel paths also set it: OTP
     * for any server-sent channel, TIME_BASED_OTP for delivery type 3.
     */
    private CredentialType selectedCredentialType;
    private LoginAuthenticationOutput loginAuthenticationOutput;
    /**
     * Transaction id sent with every OTP token request from this fragment.
     */
    private int transactionId = 639;

    @InjectPresenter
    ContentPresenter contentPresenter;
    /**
     * Parent fragment, assigned in onCreate. Every delegating method depends on it.
     */
    private LoginManagerFragment managerFragment;
    /**
     * Holds a delivery type id, not a channel id. Whether it is null decides if getUserOtpChannels
     * and onGetUserOtpListSuccess fetch more data or open the chooser.
     */
    private Integer selectedDeliveryChannelId;
    /**
     * One callback for the current OTP request. Each getUserOtpChannels or resendOtpToken call
     * replaces it, so only the latest caller receives results.
     */
    private ResponseManagerResult<ResponseSendOtpToken.ResponseSendOtpTokenResult> sendOtpResultManager;
    /**
     * Only stored here. Child screens set and read it through the accessors below.
     */
    private boolean hasShownBiometricScreen = false;

    @InjectPresenter
    OtpPresenter otpPresenter;
    /**
     * Channels kept after filtering and priority sorting in onGetUserOtpListSuccess. It is null
     * until that callback runs.
     */
    private List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannels;

    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;

    public void sendOtpToken(Integer componentTag, int transactionId) {
        sendOtpToken(componentTag, transactionId, null);
    }

    /**
     * Builds the request with a null second argument and an empty map. The public overload passes
     * a null delivery channel.
     */
    private void sendOtpToken(Integer componentTag, int transactionId, Integer deliveryChannelId) {
        SendOtpTokenInput sendOtpTokenInput = new SendOtpTokenInput(
                componentTag,
                null,
                transactionId,
                new HashMap<>(),
                deliveryChannelId
        );
        transactionWorkflowPresenter.sendOtpToken(sendOtpTokenInput);
    }

    /**
     * Maps each stored channel to an OtpType, flagging it when its delivery type equals
     * deliveryTypeId. It then keeps only types whose credential is in the first credential group
     * and orders them with OtpPriorityKeyExtractor. For example, channels with delivery types 1
     * and 3 and an argument of 3 give only the second entry flagged. It needs both
     * accessCodeTypeDeliveryChannels and loginAuthenticationOutput to be set.
     */
    private List<OtpType> convertToOtpTypeList(int deliveryTypeId) {
        List<OtpType> typeList = new ArrayList<>();
        for (AccessCodeTypeDeliveryChannel item : accessCodeTypeDeliveryChannels) {
            typeList.add(new OtpType(
                    item.getChannelId(),
                    item.getAccessCodeTypeId(),
                    item.getCorporationId(),
                    item.getDeliveryTypeId(),
                    item.getPriorityLevel(),
                    item.getCode(),
                    item.getActive(),
                    item.getShortLanguageId(),
                    item.getDescription(),
                    item.getDeliveryTypeId() == (deliveryTypeId)
            ));
        }

        return typeList.stream()
                .filter(item -> loginAuthenticationOutput.getLoginCredentialTypeList().get(0).getCredentialTypes().contains(CredentialType.getCredentialType(item.getAccessCodeTypeId())))
                .sorted(Comparator.comparing(new OtpPriorityKeyExtractor()))
                .toList();
    }

    /**
     * Starts the content request. Both of its callbacks can lead to updateUIForOutput, so this
     * call is what eventually picks the child screen. The key tag is passed in two positions.
     */
    private void getSecurityInfo() {
        ContentInput contentInput = new ContentInput(COMPONENT_TAG, null, null, UMBRACO_MODULE_TAG, UMBRACO_KEY_TAG, null, UMBRACO_KEY_TAG);
        contentPresenter.getContent(contentInput);
    }

    /**
     * This compares the given credential type list with the credential passed and, when found,
     * stores it as the selected credential and workflow credential type.
     * @param limitCredential Credential to be compared
     * @return True if the credential exists on the list of active credentials.
     *          Otherwise, false is returned.
     */
    private boolean isCredentialInWorkflowCredentialGroup(List<LoginWorkflowCredentialType> loginCredentialTypeList, CredentialType limitCredential) {
        // Scans groups in list order and the credentials inside each, comparing by type id, so the
        // first group that contains the type wins. On a miss both selected fields keep their
        // previous values.
        for (LoginWorkflowCredentialType loginWorkflowCredentialType : loginCredentialTypeList) {
            for (CredentialType credentialType : loginWorkflowCredentialType.getCredentialTypes()) {
                if (credentialType.getTypeId() == limitCredential.getTypeId()) {
                    selectedCredentialType = limitCredential;
                    selectedLoginWorkflowCredentialType = loginWorkflowCredentialType;
                    return true;
                }
            }
        }

        return false;
    }

    private void onChannelSelected(Integer deliveryTypeId) {
        /*
            When the channel is selected, we save its ID so that it can be reused
            when the Otp is resent.
         */
        selectedDeliveryChannelId = deliveryTypeId;

        // Any delivery type other than 3 is sent through the server. Loading is shown here and
        // hidden again by onSendOtpTokenSuccess or onSendOtpTokenFailed, which report to
        // sendOtpResultManager.
        if (deliveryTypeId != 3) {
            selectedCredentialType = CredentialType.OTP;
            showLoadingView();
            sendOtpToken(COMPONENT_TAG, transactionId, deliveryTypeId);
        } else {
            /*
                If the type was Authenticator, we call the callback for the fragment immediately.
            */
            selectedCredentialType = CredentialType.TIME_BASED_OTP;
            // A null result tells the caller that no token was sent. sendOtpResultManager must
            // already be set by getUserOtpChannels or resendOtpToken.
            sendOtpResultManager.onInterfaceResultSuccess(null);
        }
    }

    public LoginAuthenticationFragment() {
    }

    public static LoginAuthenticationFragment newInstance() {
        return new LoginAuthenticationFragment();
    }

    /**
     * Static bridge that lets callers outside the class reach the private channel handler.
     */
    public static void onChannelChosen(LoginAuthenticationFragment fragment, Integer id) {
        fragment.onChannelSelected(id);
    }

    /**
     * Picks the child screen from the group stored by isCredentialInWorkflowCredentialGroup,
     * replacing the container each time. For example, level 1 with a non-first login and the
     * parent's biometric flag off gives CustomLoginFragment(false). No stored group gives
     * FirstLoginFragment, and a level other than 1 or 2 raises the incorrect-data alert.
     */
    private void selectCorrectFragment(LoginAuthenticationOutput output) {
        if (selectedLoginWorkflowCredentialType == null) {
            switchFragment(FirstLoginFragment.newInstance());
        } else if (selectedLoginWorkflowCredentialType.getAuthenticationLevel() == 1) {
            if (output.isFirstLogin()) {
                switchFragment(FirstLoginFragment.newInstance());
            } else if (managerFragment.isBiometricLogin()) {
                switchFragment(CustomLoginFragment.newInstance(true));
            } else {
                switchFragment(CustomLoginFragment.newInstance(false));
            }
        } else if (selectedLoginWorkflowCredentialType.getAuthenticationLevel() == 2) {
            switchFragment(LoginOtpFragment.newInstance());
        } else {
            showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
        }
    }

    /**
     * replace removes any current child in the steps container, so repeated calls leave a single
     * child. commit is asynchronous and throws IllegalStateException if called after the state has
     * been saved.
     */
    private void switchFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.loginAuthenticationStepsContainer, baseFragment, null);
        fragmentTransaction.commit();
    }

    private void updateUIForOutput() {
        // Gson returns null for a null or empty body, and that case leads to the incorrect-data
        // alert.
        loginAuthenticationOutput = new Gson().fromJson(loginWorkflowOutput.getBody(), LoginAuthenticationOutput.class);

        if (loginAuthenticationOutput != null) {
            verifyCredentialsAndSelectAuthenticationScreen();
        } else {
            showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
        }
    }

    /**
     * Checks credentials in this order: list shape, then the first group's level, then the
     * configured credential with PASSWORD and PIN as fallbacks for each other. For example, with
     * PASSWORD configured and a group offering only PIN, the first check misses, the PIN fallback
     * matches, and the selected type becomes PIN.
     */
    private void verifyCredentialsAndSelectAuthenticationScreen() {
        List<LoginWorkflowCredentialType> loginCredentialTypeList = loginAuthenticationOutput.getLoginCredentialTypeList();

        // An empty but present list goes straight to custom login with biometrics on, without
        // selecting a credential. A null list continues only on a first login. There
        // selectCorrectFragment sees whatever group is already stored, which is null on a new
        // fragment and so gives FirstLoginFragment.
        if (loginCredentialTypeList == null || loginCredentialTypeList.isEmpty()) {
            if (loginCredentialTypeList != null) {
                switchFragment(CustomLoginFragment.newInstance(true));
            } else if (loginAuthenticationOutput.isFirstLogin()) {
                selectCorrectFragment(loginAuthenticationOutput);
            } else {
                showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
            }
        } else if (loginCredentialTypeList.get(0).getAuthenticationLevel() == 2) {
            if (isCredentialInWorkflowCredentialGroup(loginCredentialTypeList, CredentialType.OTP) ||
                    isCredentialInWorkflowCredentialGroup(loginCredentialTypeList, CredentialType.TIME_BASED_OTP)) {
                selectCorrectFragment(loginAuthenticationOutput);
            } else {
                showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
            }
        } else {
            // The configured credential is tried first. A configured type other than PASSWORD or
            // PIN has no fallback.
            if (isCredentialInWorkflowCredentialGroup(loginCredentialTypeList, Configs.AUTH_CREDENTIAL_TYPE)) {
                selectCorrectFragment(loginAuthenticationOutput);
            } else {
                if (Configs.AUTH_CREDENTIAL_TYPE.getTypeId() == CredentialType.PASSWORD.getTypeId()) {
                    if (isCredentialInWorkflowCredentialGroup(loginCredentialTypeList, CredentialType.PIN)) {
                        selectCorrectFragment(loginAuthenticationOutput);
                    } else {
                        showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                    }
                } else if (Configs.AUTH_CREDENTIAL_TYPE.getTypeId() == CredentialType.PIN.getTypeId()) {
                    if (isCredentialInWorkflowCredentialGroup(loginCredentialTypeList, CredentialType.PASSWORD)) {
                        selectCorrectFragment(loginAuthenticationOutput);
                    } else {
                        showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                    }
                } else {
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                }
            }
        }
    }

    public void clearFocus() {
        managerFragment.clearFocus();
    }

    /**
     * Serialises the input to JSON and wraps it as an AUTHENTICATION-screen request, which the
     * parent then executes.
     */
    public void executeRequest(LoginAuthenticationInput inputAuthentication) {
        Gson mapper = new Gson();

        managerFragment.executeRequest(new LoginWorkflowInput(
                COMPONENT_TAG,
                null,
                null,
                mapper.toJson(inputAuthentication),
                LoginWorkflowScreenType.AUTHENTICATION
        ));
    }

    @Override
    public void formatToolbarIcons() {
        // Only when hosted by LoginActivity are the fullscreen and no-limits window flags cleared
        // and a transparent toolbar installed. Its white back icon uses the activity's go-back
        // listener. The hide calls below run for any host.
        if (getActivity() instanceof LoginActivity) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ((BaseActivity) getActivity()).startToolbar(
                    BaseActivity.ToolbarIcon.backWhite,
                    ((LoginActivity) getActivity()).mainToolbarGoBackClickListener()
            );

            ((BaseActivity) getActivity()).setToolbarBackgroundColor(R.color.transparent);
        }

        hideMic();
        hideOtherOptions();
        hideSettings();
    }

    public List<AccessCodeTypeDeliveryChannel> getAccessCodeTypeDeliveryChannels() {
        return accessCodeTypeDeliveryChannels;
    }

    public LoginAuthenticationOutput getLoginAuthenticationOutput() {
        return loginAuthenticationOutput;
    }

    /**
     * This will receive any credential from {@link CredentialType} and compare it with the
     * information from the {@link LoginAuthenticationOutput} and return the correct related
     * LoginWorkflowCredentialType object.
     * @param limitCredential The credential type that needs to be compared
     * @return LoginWorkflowCredentialType related to that credential type, or null if none
     */
    public LoginWorkflowCredentialType getLoginWorkflowCredentialTypeForACredential(
            CredentialType limitCredential
    ) {
        // On a match this overwrites the selected credential and group that the getters and screen
        // selection use. loginAuthenticationOutput must already be parsed.
        if (isCredentialInWorkflowCredentialGroup(loginAuthenticationOutput.getLoginCredentialTypeList(), limitCredential)) {
            return selectedLoginWorkflowCredentialType;
        }

        return null;
    }

    public String getSecurityUrl() {
        return securityUrl;
    }

    public CredentialType getSelectedCredentialType() {
        return selectedCredentialType;
    }

    public LoginWorkflowCredentialType getSelectedLoginWorkflowCredentialType() {
        return selectedLoginWorkflowCredentialType;
    }

    public void getUserOtpChannels(ResponseManagerResult<ResponseSendOtpToken.ResponseSendOtpTokenResult> responseManagerResult) {
        this.sendOtpResultManager = responseManagerResult;
        /*
            If we do not have the selected id, it means that this is the first time that a user is trying
            to get an otp. Else, the channel chooser is shown.
         */
        if (selectedDeliveryChannelId == null) {
            // Starts this sequence: onGetUserOtpListSuccess, then getUserDefaultOtp, then
            // onGetUserDefaultOtpSuccess, which either sends a token or reports success at once.
            otpPresenter.getUserOtpChannels(new BaseInput(COMPONENT_TAG, null));
        } else {
            showChooserDialog();
        }
    }


    public void hideLoadingView() {
        managerFragment.hideLoadingView();
    }

    public boolean isBiometricLogin() {
        return managerFragment.isBiometricLogin();
    }

    public boolean isHasShownBiometricScreen() {
        return hasShownBiometricScreen;
    }

    public boolean isOtherUserLogin() {
        return managerFragment.isOtherUserLogin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a LoginManagerFragment, or this cast throws.
        managerFragment = (LoginManagerFragment) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_login_authentication, container, false);

        // Read before the content request so the output is ready when that request's callback
        // calls updateUIForOutput.
        loginWorkflowOutput = managerFragment.getLoginWorkflowOutput();

        // No child screen is chosen until this request answers.
        getSecurityInfo();

        return view;
    }

    /**
     * Callbacks from the implemented view interfaces that this screen does not act on are left
     * with empty bodies.
     */
    @Override
    public void onGetAccessCodeTypeListFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onGetAccessCodeTypeListSuccess(GetDeliveryChannelsOutput getAccessCodeTypeListOutput) {

    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errorCause) {
        hideLoadingView();

        // Three error codes end the login, showing a message and returning to the pre-login screen
        // when hosted by LoginActivity. Any other failure, including a null cause or code, still
        // continues with the workflow output and leaves securityUrl unset.
        if (errorCause != null && errorCause.getCode() != null
                && (
                errorCause.getCode().equals("1009")
                        || errorCause.getCode().equals("502")
                        || errorCause.getCode().equals("1001")
        )) {
            managerFragment.showTopErrorMessage(getResources().getString(R.string.base_error_201));

            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }
        } else {
            updateUIForOutput();
        }
    }

    @Override
    public void onGetContentSuccess(ResponseContent result) {
        // Only a result whose title matches the key, ignoring case, and that has a text value goes
        // on. Any other result does nothing, so no child screen is chosen.
        if (result != null && result.getResult() != null && result.getResult().getTitle() != null
                && result.getResult().getValueAsText() != null
                && result.getResult().getTitle().equalsIgnoreCase(UMBRACO_KEY_TAG)) {
            String link = result.getResult().getLink();
            securityUrl = link != null ? link : null;
            updateUIForOutput();
        }
    }

    @Override
    public void onGetDefaultOtpFailed(String errorMessage, ErrorObj errorCause) {
        // The callback can be null if no OTP request was made yet, and the failure is then
        // dropped.
        if (sendOtpResultManager != null) {
            sendOtpResultManager.onInterfaceResultFailed(errorMessage, errorCause);
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {

    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseGenericParameter) {

    }

    @Override
    public void onGetUserDefaultOtpSuccess(GetUserDefaultOtpOutput defaultOtp) {
        // A null default or an empty channel list goes to the failure branch. Otherwise the
        // channel whose delivery type equals the default's channel id is mapped by
        // DeliveryTypeIdFunction. For example, a default of 2 with delivery types 1 and 2 picks 2.
        // A default that matches no channel falls back to the first channel's delivery type, which
        // comes first in the priority sort.
        if (defaultOtp != null && !accessCodeTypeDeliveryChannels.isEmpty()) {
            selectedDeliveryChannelId = accessCodeTypeDeliveryChannels.stream()
                    .filter(item -> item.getDeliveryTypeId().intValue() == defaultOtp.getDeliveryChannelId())
                    .findFirst()
                    .map(new DeliveryTypeIdFunction())
                    .orElse(accessCodeTypeDeliveryChannels.get(0).getDeliveryTypeId());

            // In the case that the channel is the authenticator, we cannot send an Otp.
            if (selectedDeliveryChannelId == 3) {
                // If the type is authenticator, the credential type is TIME_BASED_OTP
                selectedCredentialType = CredentialType.TIME_BASED_OTP;
                sendOtpResultManager.onInterfaceResultSuccess(null);
            } else {
                // If the type isn't authenticator, then the credential type is OTP.
                selectedCredentialType = CredentialType.OTP;
                sendOtpToken(COMPONENT_TAG, transactionId, selectedDeliveryChannelId);
            }
        } else {
            // A null default, or no channel to choose from, is reported to the stored callback as
            // a failure built locally from the postpone message.
            sendOtpResultManager.onInterfaceResultFailed(
                    getString(R.string.general_error_postpone),
                    new ErrorObj(
                            "11",
                            null,
                            getString(R.string.general_error_postpone),
                            null,
                            false
                    )
            );
        }
    }

    @Override
    public void onGetUserOtpListFailed(String errorMessage, ErrorObj errorCause) {
        // As with the default-OTP failure, nothing is reported if no callback is stored.
        if (sendOtpResultManager != null) {
            sendOtpResultManager.onInterfaceResultFailed(errorMessage, errorCause);
        }
    }

    @Override
    public void onGetUserOtpListSuccess(GetDeliveryChannelsOutput getUserDefaultOtpOutput) {
        // Keeps only channels whose access code type is in the first credential group and sorts
        // them by PriorityLevelFunction. Stream.toList returns an unmodifiable list.
        accessCodeTypeDeliveryChannels = getUserDefaultOtpOutput.getAccessCodeTypeDeliveryChannelsList().stream()
                .filter(item -> loginAuthenticationOutput.getLoginCredentialTypeList().get(0).getCredentialTypes().contains(CredentialType.getCredentialType(item.getAccessCodeTypeId())))
                .sorted(Comparator.comparing(new PriorityLevelFunction()))
                .toList();

        // If this is the first time that the user is trying to get an otp for send, we will
        // first get the default. Else, we show the list of available channels.
        if (selectedDeliveryChannelId == null) {
            otpPresenter.getUserDefaultOtp(new BaseInput(COMPONENT_TAG, null));
        } else {
            showChooserDialog();
        }
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> positions) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar and window flags are reapplied on every resume, not only at creation.
        formatToolbarIcons();
    }

    @Override
    public void onSaveUserDefaultOtpFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onSaveUserDefaultOtpSuccess(GenericOutput genericOutput) {

    }

    @Override
    public void onSendOtpTokenFailed(String errorMessage, ErrorObj errorCause) {
        hideLoadingView();

        if (sendOtpResultManager != null) {
            // The caller always receives the local unable-to-send message in place of the server
            // text. errorCause is passed on unchanged.
            errorMessage = getString(R.string.otp_unable_to_send_otp_1);
            sendOtpResultManager.onInterfaceResultFailed(errorMessage, errorCause);
        }
    }

    @Override
    public void onSendOtpTokenSuccess(ResponseSendOtpToken result) {
        hideLoadingView();

        // Loading is hidden first. A null response is then dropped without notifying the caller.
        if (sendOtpResultManager != null && result != null) {
            ResponseSendOtpToken.ResponseSendOtpTokenResult sendOtpResult = result.getResult();

            sendOtpResultManager.onInterfaceResultSuccess(sendOtpResult);
        }
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput transactionAuthenticationServiceOutput) {

    }

    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj errorCause) {

    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem transactionConfigurationOutput) {

    }

    @Override
    public void onTransactionIdAvailable() {

    }

    @Override
    public void onTransactionIdNotAvailable() {

    }

    @Override
    public void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorCause) {

    }

    public void recoverAccessData() {
        managerFragment.recoverAccessData();
    }

    public void resendOtpToken(ResponseManagerResult<ResponseSendOtpToken.ResponseSendOtpTokenResult> managerResult) {
        this.sendOtpResultManager = managerResult;
        // Reuses the stored delivery type. Before any selection it is null, so the request carries
        // no channel.
        sendOtpToken(COMPONENT_TAG, transactionId, selectedDeliveryChannelId);
    }

    public void setBiometricLogin(boolean isBiometricLogin) {
        managerFragment.setBiometricLogin(isBiometricLogin);
    }

    public void setHasShownBiometricScreen(boolean hasShownBiometricScreen) {
        this.hasShownBiometricScreen = hasShownBiometricScreen;
    }

    public void setOtherUserLogin(boolean isOtherUserLogin) {
        managerFragment.setOtherUserLogin(isOtherUserLogin);
    }

    public void showChooserDialog() {
        hideLoading();

        // selectedDeliveryChannelId must be non-null here, because it is unboxed to int. The
        // channels and the parsed output must also already be loaded.
        List<OtpType> ogResultList = convertToOtpTypeList(selectedDeliveryChannelId);

        // The filtered list is copied into a new ArrayList for the page arguments.
        LoginChannelChooserPageArgs pageArgs = new LoginChannelChooserPageArgs(
                new DevicesEmptyHandler(5, this),
                new ArrayList<>(ogResultList)
        );

        LoginOtpDialogFragment loginOtpDialogFragment = new LoginOtpDialogFragment();
        loginOtpDialogFragment.setPageArgs(pageArgs);
        loginOtpDialogFragment.show(getChildFragmentManager(), "LoginOtpDialogFragment");
    }

    public void showLoadingView() {
        managerFragment.showLoadingView();
    }

    public void showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus incorrectData) {
        // The alert is shown through the parent, then loading is hidden, so every incorrect-data
        // path here also ends any loading view.
        managerFragment.showTopAlertErrorByErrorStatus(incorrectData);
        hideLoadingView();
    }
}
