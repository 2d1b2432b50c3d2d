/*
 * Reads and writes the app's settings (locale, project endpoint, OAuth identity URL, offline mode,
 * encrypted body and the OAuth flag) and reports each result to a Moxy view. Each public entry
 * point lazily creates one BiometricSettingsManager, passing this presenter for all five listener
 * roles. It then shows loading when BaseModel reports no pending tasks for componentTag, does its
 * work directly against ConfigData, SessionInformation or LocaleUtils, and calls the matching
 * listener method on the manager. The overridden listener methods hide loading under the same
 * check and forward the value to the view state.
 */
package com.obledor.android.core.features.presenters.configurations;

import app.network.callbacks.BiometricSettingsManager;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.utils.LocaleUtils;

import moxy.InjectViewState;

/**
 * Implements all five BiometricSettingsManager listener interfaces so the presenter can pass
 * itself for every constructor argument. The type parameter lets a subclass bind a more specific
 * SettingsConfigurationView.
 */
@InjectViewState
public class SettingsConfigurationsPresenter<T extends SettingsConfigurationView> extends BasePresenter<T> implements BiometricSettingsManager.LanguageRegionListener, BiometricSettingsManager.EndpointListener, BiometricSettingsManager.OfflineModeListener, BiometricSettingsManager.EncryptedBodyListener, BiometricSettingsManager.OAuthListener {

    private static final String TAG = "SettingsConfigurationsPresenter";
    /**
     * Created by whichever public method runs first and reused afterwards; nothing in this class
     * clears it.
     */
    private BiometricSettingsManager configurationsModel;
    /**
     * Key handed to BaseModel.existPendingTasks both before showing loading and before hiding it,
     * so show and hide follow the same rule.
     */
    private Integer componentTag;

    public SettingsConfigurationsPresenter() {
    }

    public void getOptions(Activity context) {
        // The same lazy creation opens every public method, so any of them may be the first call
        // after construction.
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        // Loading is shown only when the pending-task check finds nothing for this tag; otherwise
        // the call proceeds without touching the indicator.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Pushes the five settings in a fixed order: locale, endpoint, offline mode, encrypted
        // body, then OAuth flag. Each goes through its own listener, so the view receives five
        // separate callbacks rather than one combined result.
        configurationsModel.languageRegionListener.onGetLanguageRegionDefinitionSuccess(LocaleUtils.getCurrentLocale());
        // falls back to the session endpoint when no project endpoint is configured
        String projectEndpoint = ConfigData.getProjectEndPoint();
        // TextUtils.isEmpty is true for both null and an empty string. So a stored "" or a missing
        // value falls back to the session endpoint, while any non-empty value is reported as it
        // is.
        if (TextUtils.isEmpty(projectEndpoint)) {
            configurationsModel.endpointListener.onGetEndpointSuccess(SessionInformation.getSingleton().getProjectEndpoint());
        } else {
            configurationsModel.endpointListener.onGetEndpointSuccess(projectEndpoint);
        }
        configurationsModel.offlineModeListener.onGetOfflineModeSuccess(ConfigData.getOfflineMode());
        configurationsModel.encryptedBodyListener.onGetEncryptedBodySuccess(ConfigData.isEncryptBodyEnabled());
        configurationsModel.oAuthListener.onGetOAuthSuccess(SessionInformation.getSingleton().isOauthEnable());
    }

    public void getEndpoint() {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // falls back to the session endpoint when no project endpoint is configured
        String projectEndpoint = ConfigData.getProjectEndPoint();
        if (TextUtils.isEmpty(projectEndpoint)) {
            configurationsModel.endpointListener.onGetEndpointSuccess(SessionInformation.getSingleton().getProjectEndpoint());
            // Returning here stops the configured-endpoint call below from also running, so the
            // view gets exactly one endpoint.
            return;
        }
        configurationsModel.endpointListener.onGetEndpointSuccess(projectEndpoint);
    }

    public void setEndpoint(String endpoint) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Only a valid URL is stored. Any other value is reported to the view as FALSE.
        if (URLUtil.isValidUrl(endpoint)) {
            // Written to both ConfigData and the session singleton. getEndpoint prefers ConfigData
            // and falls back to the session, so it sees the new value from either source.
            ConfigData.setProjectEndpoint(endpoint);
            SessionInformation.getSingleton().setProjectEndpoint(endpoint);
            configurationsModel.endpointListener.onSetEndpointSuccess(Boolean.TRUE);
        } else {
            configurationsModel.endpointListener.onSetEndpointSuccess(Boolean.FALSE);
        }
    }

    public void getOfflineMode() {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        configurationsModel.offlineModeListener.onGetOfflineModeSuccess(ConfigData.getOfflineMode());
    }

    public void setOfflineMode(boolean isEnable) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Any boolean is stored without checks, and the result sent to the listener is always
        // TRUE.
        ConfigData.setOfflineMode(isEnable);
        configurationsModel.offlineModeListener.onSetOfflineModeSuccess(Boolean.TRUE);
    }

    public void getEncryptedBody() {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        configurationsModel.encryptedBodyListener.onGetEncryptedBodySuccess(ConfigData.isEncryptBodyEnabled());
    }

    public void setEncryptedBody(boolean isEnable) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // As with offline mode, the flag is stored as given and success is reported as TRUE
        // unconditionally.
        ConfigData.setEncryptBodyEnabled(isEnable);
        configurationsModel.encryptedBodyListener.onSetEncryptedBodySuccess(Boolean.TRUE);
    }

    public void getLocale(Activity context) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The locale is read from LocaleUtils on each call rather than cached in the presenter.
        configurationsModel.languageRegionListener.onGetLanguageRegionDefinitionSuccess(LocaleUtils.getCurrentLocale());
    }

    public void setLocale(Activity context, LanguageRegionDefinition lr) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Applies the locale through LocaleUtils using the given Activity, then reports TRUE. lr
        // is not checked here, so whatever is passed, null included, goes straight to LocaleUtils.
        LocaleUtils.setLocale(context, lr);
        configurationsModel.languageRegionListener.onSetLanguageRegionDefinitionSuccess(Boolean.TRUE);
    }

    public void setOAuth(boolean isEnable) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Unlike offline mode and encrypted body, which go through ConfigData, the OAuth flag is
        // kept only in SessionInformation. getOAuth and getOptions read it back from there.
        SessionInformation.getSingleton().setOauthEnable(isEnable);
        configurationsModel.oAuthListener.onSetOAuthSuccess(Boolean.TRUE);
    }

    public void getOAuth() {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        configurationsModel.oAuthListener.onGetOAuthSuccess(SessionInformation.getSingleton().isOauthEnable());
    }

    public void setOauthIdentityBaseUrl(String oauthIdentityEndpoint) {
        if (configurationsModel == null) {
            configurationsModel = new BiometricSettingsManager(this, this, this, this, this);
        }


        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Validated the same way as setEndpoint. A valid URL is stored as the IDS endpoint in
        // ConfigData and as the OAuth identity base URL in the session.
        if (URLUtil.isValidUrl(oauthIdentityEndpoint)) {
            ConfigData.setProjectIDSEndpoint(oauthIdentityEndpoint);
            SessionInformation.getSingleton().setOauthIdentityBaseUrl(oauthIdentityEndpoint);
            // reported through the endpoint listener
            configurationsModel.endpointListener.onSetEndpointSuccess(Boolean.TRUE);
        } else {
            // Both outcomes arrive at the view as onSetEndpointSuccess, the same callback
            // setEndpoint produces.
            configurationsModel.endpointListener.onSetEndpointSuccess(Boolean.FALSE);
        }
    }


    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition data) {
        // Every listener override follows this shape: hide loading under the same pending-task
        // check used before showing it, then forward the value unchanged to the view state.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetLanguageRegionDefinitionSuccess(data);
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSetLanguageRegionDefinitionSuccess(data);
    }

    @Override
    public void onGetEncryptedBodySuccess(boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetEncryptedBodySuccess(data);
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSetEncryptedBodySuccess(data);
    }

    @Override
    public void onSetEndpointSuccess(Boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSetEndpointSuccess(data);
    }

    @Override
    public void onGetEndpointSuccess(String data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetEndpointSuccess(data);
    }

    @Override
    public void onGetOfflineModeSuccess(boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetOfflineModeSuccess(data);
    }

    @Override
    public void onSetOfflineModeSuccess(Boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSetOfflineModeSuccess(data);
    }

    /**
     * Carries the raw session flag, whereas onSetOAuthSuccess receives the TRUE that setOAuth
     * always sends.
     */
    @Override
    public void onGetOAuthSuccess(boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetOAuthSuccess(data);
    }

    @Override
    public void onSetOAuthSuccess(Boolean data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSetOAuthSuccess(data);
    }
}
