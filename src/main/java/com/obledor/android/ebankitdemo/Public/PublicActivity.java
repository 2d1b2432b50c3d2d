/*
 * Acts as the view for three Moxy presenters that set up the app's core configuration and handle
 * logout. Configuration runs as a callback chain. setAppConfigurations stores the activity and
 * asks for the saved endpoint. onGetEndpointSuccess stores that endpoint and asks for the locale.
 * onGetLanguageRegionDefinitionSuccess then builds a CoreConfigurationObject from both and hands
 * it to the configurations presenter. The endpoint and activity fields carry state between these
 * callbacks, so the chain has to start with setAppConfigurations. Logout sends a LogoutInput
 * through the logout presenter and can then restart at LoginActivity with a cleared task.
 */
package com.obledor.android.ebankitdemo.Public;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.obledor.android.core.features.presenters.configurations.ConfigurationsPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.configurations.ConfigurationsView;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.database.CoreConfigurationObject;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.logout.LogoutInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.EBKPictureUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.configs.Configs;

import java.io.IOException;
import java.security.SecureRandom;

import okio.Buffer;
import okio.ByteString;

import moxy.presenter.InjectPresenter;

public class PublicActivity extends BaseActivity implements ConfigurationsView, SettingsConfigurationView, LogoutView {

    public static final String TAG = "PublicActivity";
    /**
     * Filled by the generated binder, which assigns these fields by name; they stay
     * package-private so that the binder can write them.
     */
    @InjectPresenter
    ConfigurationsPresenter configurationsPresenter;
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;
    @InjectPresenter
    LogoutPresenter logoutPresenter;

    private LanguageRegionDefinition languageRegionDefinition;
    /**
     * Endpoint returned by the settings presenter; it is null until onGetEndpointSuccess runs and
     * is checked for null or empty when the locale arrives.
     */
    private String endpoint;

    /**
     * Activity given to setAppConfigurations and passed on to getLocale; it has to be set before
     * the endpoint callback fires.
     */
    private Activity activity;

    /**
     * Builds an OkHttp interceptor that adds two headers and drops HEADER99 on each request. For
     * requests whose URL ends in public/login, it also rewrites the JSON body so that lat and lon
     * are both "0" before the request is passed on.
     */
    private static Interceptor customInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request requestToLog = chain.request();
                Request.Builder builder = requestToLog.newBuilder();
                builder.addHeader("HEADER1", "something here");
                // A new SecureRandom value is drawn per request, so two otherwise identical
                // requests still differ in this header, e.g. 123 then -456.
                builder.addHeader("RANDOM", String.valueOf(new SecureRandom().nextLong()));
                builder.removeHeader("HEADER99");

                RequestBody requestBody = requestToLog.body();
                // Copies the body into a separate buffer to read it as UTF-8 text; when the URL
                // does not match, the builder keeps the request's original body.
                Buffer bodyBuffer = new Buffer();
                requestBody.writeTo(bodyBuffer);
                String body = bodyBuffer.readUtf8();

                // Login requests are re-sent with the location reset to 0,0
                if (requestToLog.url().toString().endsWith("public/login")) {

                    // Parses the body as a RequestLogin; a body that is not valid JSON for that
                    // type makes Gson throw here, before any change is made.
                    RequestLogin loginObject = new Gson().fromJson(body, RequestLogin.class);
                    Log.d("interception", "requestBeforeChanges" + loginObject.toString());
                    loginObject.setLat("0");
                    loginObject.setLon("0");
                    Log.d("interception", "requestAfterChanges" + loginObject.toString());

                    Gson gson = new Gson();
                    // Keeps the original content type, re-serialises the changed object, and sets
                    // the method to POST with this new body.
                    RequestBody modifiedBody = RequestBody.create(requestBody.contentType(),
                            ByteString.encodeUtf8(gson.toJson(loginObject)));
                    builder.method("POST", modifiedBody);
                }

                Request headA = builder.build();
                // Both branches send the rebuilt request, so the header changes apply to every
                // request, not only to login.
                return chain.proceed(headA);
            }
        };
    }

    /**
     * The purpose of this method is to set the application base configurations.
     */
    public void setAppConfigurations(Activity activity) {
        this.activity = activity;
        // Runs before getEndpoint; the endpoint comes back through onGetEndpointSuccess, not as a
        // return value.
        configurationsPresenter.initDatabaseHelper();
        settingsConfigurationsPresenter.getEndpoint();
    }

    /**
     * Builds the core configuration from the chosen endpoint and locale; every other setting is
     * either fixed here or read from Configs and the SessionInformation singleton.
     */
    private CoreConfigurationObject makeConfigurationObject(String endpoint, LanguageRegionDefinition languageRegionDefinition) {
        CoreConfigurationObject coreConfigurationObject = new CoreConfigurationObject();
        coreConfigurationObject.setAppName("obledorCore");
        coreConfigurationObject.setDefaultEndpoint(endpoint);
        coreConfigurationObject.setDefaultLocation(languageRegionDefinition);
        // Both timeouts are set to 200000; the unit is defined by CoreConfigurationObject.
        coreConfigurationObject.setReadTimeout(200000);
        coreConfigurationObject.setConnectionTimeout(200000);
        coreConfigurationObject.setAuthCredentialType(Configs.AUTH_CREDENTIAL_TYPE.getTypeId());
        coreConfigurationObject.setRecordCommsForOffline(true);
        coreConfigurationObject.setEncryptBody(false);
        coreConfigurationObject.setShouldCheckFingerPrintChanges(true);
        coreConfigurationObject.setShouldCheckDebuggable(true);
        coreConfigurationObject.setShouldCheckEmulatorDetection(true);
        coreConfigurationObject.setShouldCheckPackageInstaller(false);
        coreConfigurationObject.setServiceCustomEndpoints(Configs.SERVICE_CUSTOM_ENDPOINTS);
        coreConfigurationObject.setFingerprintEnabled(true);
        coreConfigurationObject.setFacialRecognitionEnabled(true);
        coreConfigurationObject.setVoiceRecognitionEnabled(true);
        coreConfigurationObject.setShouldCheckAppSignature(true);
        coreConfigurationObject.setKeyGenUserAuthenticationValidityDurationSeconds(2);
        coreConfigurationObject.setWriteLogsToFile(true);
        coreConfigurationObject.setSendLogsToMonitoring(false);
        coreConfigurationObject.setEncryptLogsContent(true);
        coreConfigurationObject.setOauthEnable(true);
        // Read from the session singleton while the object is built, so the value stored at that
        // moment is the one used.
        coreConfigurationObject.setOauthIdentityBaseUrl(SessionInformation.getSingleton().getOauthIdentityBaseUrl());
        coreConfigurationObject.setOauthClientRedirectUri("obledor:/idsCallback");
        coreConfigurationObject.setOauthClientPostLogoutUri("obledor:/idsHome");
        coreConfigurationObject.setHasBearerHeaderToken(true);
        coreConfigurationObject.setOpenBankRedirectCallbackUrl("ebankitpsd2:/PSD2Callback");
        coreConfigurationObject.setCustomExtraHeaders(Configs.CUSTOM_HEADERS);
        coreConfigurationObject.setReceiveRefreshAccountsNotification(false);
        coreConfigurationObject.setBypassSelfSignedCertificates(false);
        coreConfigurationObject.setPinningMode(Configs.PINNING_MODE);
        coreConfigurationObject.setMTlsConfigurations(Configs.MTLS_CONFIGURATIONS);
        coreConfigurationObject.setForcedTimezoneId(Configs.FORCED_TIMEZONE_ID);
        return coreConfigurationObject;
    }

    public void doLogout() {
        // Wraps null in the LogoutInput; the result returns through onLogoutSuccess or
        // onLogoutFailed, which both do nothing here.
        logoutPresenter.doLogout(new LogoutInput(null));
    }

    public void doLogoutAndGoToLogin() {

        // The logout result is not awaited here; navigation follows as soon as this call returns.
        doLogout();

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing activities from the task, so back
        // cannot return to them, and finish also closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }

    /**
     * Call this to check if the device Rooted
     */
    public boolean detectDeviceRooted(Activity activity) {

        boolean isRooted;

        // The flag is whatever EBKPictureUtils.isPictureCropped returns for this activity; it is
        // logged and returned unchanged.
        isRooted = new EBKPictureUtils().isPictureCropped(activity);
        LogUtils.d(TAG, "IS DEVICE ROOTED: " + isRooted);

        return isRooted;
    }

    /**
     * Used to disable the keyboard
     */
    public void disableKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting
            // NullPointerException is caught and ignored, and the keyboard is left as it is.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Set Toolbar
     */
    @Override
    public void onResume() {
        super.onResume();
        // Looked up again on each resume and stored in the toolbar field inherited from
        // BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {
        this.endpoint = endpoint;
        // Second step of the chain: it uses the activity stored by setAppConfigurations, and the
        // answer arrives in onGetLanguageRegionDefinitionSuccess.
        settingsConfigurationsPresenter.getLocale(activity);
    }

    @Override
    public void onSetEndpointSuccess(Boolean success) {

    }

    @Override
    public void onGetEncryptedBodySuccess(boolean isEncryptBody) {

    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean success) {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // Falls back when any saved value is missing: endpoint null or empty, or locale null.
        // Example: endpoint "" with a valid locale still takes this branch, so the saved locale is
        // dropped and the session's project endpoint is used.
        if (endpoint == null || endpoint.isEmpty() || languageRegionDefinition == null) {
            // Takes the current locale from LocaleUtils when there is one, and otherwise the
            // initial app locale from Configs.
            LanguageRegionDefinition newLanguage = LocaleUtils.getCurrentLocale() != null ?
                    LocaleUtils.getCurrentLocale() :
                    Configs.INITIAL_APP_LOCALE;
            configurationsPresenter.setConfigurations(makeConfigurationObject(SessionInformation.getSingleton().getProjectEndpoint(), newLanguage));
        } else {
            // Both saved values are present, so they are used unchanged.
            configurationsPresenter.setConfigurations(makeConfigurationObject(endpoint, languageRegionDefinition));
        }

    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean success) {

    }

    @Override
    public void onGetOAuthSuccess(boolean isOauth) {

    }

    @Override
    public void onSetOAuthSuccess(Boolean success) {

    }

    @Override
    public void onGetOfflineModeSuccess(boolean isOfflineMode) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean success) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setConfigurationsResult() {
        // Last callback after setConfigurations; it only logs, at error level.
        Log.e(TAG, "setConfigurationsResult()");
    }

    @Override
    public void onLogoutSuccess(ResponseLogout responseLogout) {

    }

    @Override
    public void onLogoutFailed(String errorDescription, ErrorObj error) {

    }
}
