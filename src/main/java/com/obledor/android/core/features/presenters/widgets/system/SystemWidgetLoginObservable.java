/*
 * Runs a chained login for the system widgets and reports a single LoginResult to its observers.
 * When the session already has a username it reports success at once. Otherwise it builds an
 * encrypted device-authentication credential from the configured omnichannel code and device id,
 * then requests the alias's available credentials, logs in with that credential and selects the
 * current user profile. Each success callback starts the next request, and any failure callback,
 * missing config username or empty encrypted credential ends in a failure result. componentTag and
 * authCredentials are kept between doLogin and the callbacks, so a second doLogin on the same
 * instance overwrites them.
 */
package com.obledor.android.core.features.presenters.widgets.system;

import app.network.callbacks.LoginModel;
import app.network.callbacks.SelectProfileModel;

import android.text.TextUtils;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import retrofit2.Response;

/**
 * Implements the callbacks of both models itself, so each network response lands back on this
 * instance and starts the next request from there.
 */
public class SystemWidgetLoginObservable extends Observable implements LoginModel.LoginCallback, LoginModel.AliasCredentialsCallback,
        SelectProfileModel.SelectProfileListener {

    /**
     * The one device credential built in doLogin; it is assigned only after encryption yields a
     * non-empty value, and the login request sends this list.
     */
    private List<AuthCredential> authCredentials;

    /**
     * Tag copied from doLogin into every input of the chain; it stays unchanged when a session
     * username already exists, because no request is made then.
     */
    private int componentTag;

    /**
     * Either reports success immediately from an existing session username or starts the
     * credential chain; a missing config username or an empty encrypted credential ends in failure
     * without any request.
     */
    public void doLogin(int componentTag, List<ExtendedPropertie> extendedProperties) {
        String username = SessionInformation.getSingleton().getUsername();

        if (username != null && !username.isEmpty()) {
            handleSuccessCallback();
        } else {
            this.componentTag = componentTag;
            // Passing this twice registers the instance as both the login callback and the
            // alias-credentials callback.
            LoginModel aliasCredentialsPresenter = new LoginModel(this, this);
            if (ConfigData.getConfigUsername() != null) {
                String configUsername = ConfigData.getConfigUsername();
                // Concatenates the type id, trimmed omnichannel code and trimmed device id with no
                // separator; if the type id were 7, code " AB " and device id "X1" would give
                // "7ABX1". A null or empty code or device id yields an empty string instead.
                String deviceAuthenticationInfo = TextUtils.isEmpty(ConfigData.getOmnichannelCode()) ||
                        TextUtils.isEmpty(ConfigData.getDeviceId()) ? "" : CredentialType.DEVICE_AUTHENTICATION.getTypeId() +
                        ConfigData.getOmnichannelCode().trim() +
                        ConfigData.getDeviceId().trim();

                // The key is chosen by getKeyStoreTypeToUse, which may create the
                // device-authentication key before encryption runs.
                deviceAuthenticationInfo = NewKeyStoreHelper.getInstance().encrypt(getKeyStoreTypeToUse(), deviceAuthenticationInfo);

                // TextUtils.isEmpty treats a null result as empty, so both outcomes report
                // failure.
                if (!TextUtils.isEmpty(deviceAuthenticationInfo)) {
                    AuthCredential deviceAuth = new AuthCredential(deviceAuthenticationInfo, null,
                            Boolean.FALSE, CredentialType.DEVICE_AUTHENTICATION.getTypeId());
                    authCredentials = new ArrayList<>();
                    authCredentials.add(deviceAuth);
                    AliasAvailableCredentialsInput input = new AliasAvailableCredentialsInput(componentTag, null, configUsername, extendedProperties);
                    // The response arrives in onGetAliasAvailableCredentialsSuccess or
                    // onGetAliasAvailableCredentialsFailed.
                    aliasCredentialsPresenter.requestAliasAvailableCredentials(input);
                } else {
                    handleErrorCallback();
                }
            } else {
                handleErrorCallback();
            }
        }
    }

    private void handleSuccessCallback() {
        // setChanged must come first; java.util.Observable skips notification while its changed
        // flag is clear.
        setChanged();
        notifyObservers(new LoginResult(true));
    }

    private void handleErrorCallback() {
        setChanged();
        notifyObservers(new LoginResult(false));
    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String failMessage, ErrorObj error) {
        handleErrorCallback();
    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> response) {
        ResponseListGroupCredential responseResult = response.body();
        // Builds the output from the body's result and caches it in the session;
        // hasCredentialOnSingleGroup reads it back from there, so this store must happen before
        // the check below.
        AliasAvailableCredentialsOutput output = new AliasAvailableCredentialsOutput(responseResult.getError(),
                responseResult.getStatus(),
                responseResult.getResult().getExtendedProperties(),
                responseResult.getHeaders(),
                responseResult.getResult().getGroupCredentials());
        SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(output);
        // Login proceeds only when some group consists solely of the device-authentication
        // credential; groups [password, device] and [device] pass through the second group, while
        // a lone [password, device] group fails.
        if (authCredentials != null && !authCredentials.isEmpty() && !hasCredentialOnSingleGroup(CredentialType.DEVICE_AUTHENTICATION.getTypeId())) {
            handleErrorCallback();
        } else {
            // Sends the config username and the stored device credential under the same tag; the
            // result comes back to onLoginSuccess or onLoginFailed.
            LoginPresenterInput input = new LoginPresenterInput(componentTag, null,
                    ConfigData.getConfigUsername(), authCredentials);
            LoginModel presenter = new LoginModel(this, this);
            presenter.login(input);
        }
    }

    /**
     * Scans the cached alias output and returns true at the first group that holds exactly one
     * credential whose access code type equals credentialTypeId; a missing cached output gives
     * false.
     */
    private boolean hasCredentialOnSingleGroup(int credentialTypeId) {
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    if (credentialDescription.getAccessCodeTypeId().equals(credentialTypeId)
                            && groupCredential.getListCredentials().size() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onLoginFailed(String failMessage, ErrorObj error) {
        handleErrorCallback();
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> response) {
        // Ignores the login response and selects whichever profile the session already marks as
        // selected; a successful selection completes the chain.
        SelectProfileModel selectProfileModel = new SelectProfileModel(this);
        UserProfile userProfileSelected = SessionInformation.getSingleton().getUserProfileSelected();
        SelectProfileInput input = new SelectProfileInput(componentTag, null, userProfileSelected);
        selectProfileModel.selectProfile(input, true);
    }

    @Override
    public void onSelectProfileFailed(String failMessage, ErrorObj error) {
        handleErrorCallback();
    }

    @Override
    public void onSelectProfileSuccess(Response<ResponseSelectProfile> response) {
        handleSuccessCallback();
    }

    /**
     * Keeps the authentication key only when that key exists and the device-authentication access
     * code is registered; if either check fails it creates the device-authentication key and uses
     * it instead.
     */
    private KeyStoreType getKeyStoreTypeToUse() {
        KeyStoreType keyStoreTypeToUse = KeyStoreType.AUTHENTICATION_KEY;
        if (!NewKeyStoreHelper.getInstance().keyExists(KeyStoreType.AUTHENTICATION_KEY) ||
                !ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            NewKeyStoreHelper.getInstance().createKeys(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
            keyStoreTypeToUse = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
        }
        return keyStoreTypeToUse;
    }

    /**
     * Observer payload that carries only the success flag; failure messages and ErrorObj values
     * from the callbacks are not passed on.
     */
    public static class LoginResult {
        private boolean withSuccess;

        public LoginResult(boolean withSuccess) {
            this.withSuccess = withSuccess;
        }

        public boolean isWithSuccess() {
            return withSuccess;
        }
    }
}
