/*
 * Turns the watch feature on or off, deciding from stored configuration whether the change needs a
 * server call. setWatchEnabled first picks a signing key. It then either registers or deletes a
 * device-authentication credential through a model, or just flips the stored flag when a widget
 * setting is on or the watch flag already matches the request. The model reports back through the
 * four callbacks, which store the final flag and tell the view of success or failure. The watch
 * flag in ConfigData is the state shared between the request and its callbacks.
 */
package com.obledor.android.core.features.presenters.watchSettings;

import app.network.callbacks.DeleteBiometricAccessModel;
import app.network.callbacks.RegisterBiometricAccessCodeModel;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.watchSettings.WatchSettingsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.watchSettings.WatchEnabledInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class WatchSettingsPresenter<T extends WatchSettingsView> extends BasePresenter<T> implements RegisterBiometricAccessCodeModel.RegisterBiometricAccessCallback, DeleteBiometricAccessModel.DeleteBiometricAccessListener {

    public WatchSettingsPresenter() {
    }

    /**
     * Reads the flag straight from ConfigData; no server call is made.
     */
    public boolean getWatchEnabledState() {
        return ConfigData.isWatchEnabled();
    }

    /**
     * A null input is ignored and the view receives no callback.
     */
    public void setWatchEnabled(WatchEnabledInput watchEnabledInput) {
        if (watchEnabledInput != null) {

            // Fall back to the device authentication key when no registered authentication key is available
            KeyStoreType authKey = KeyStoreType.AUTHENTICATION_KEY;
            // Key creation runs before the requested state is looked at, so it also happens on the
            // disable path and on the local-only branches.
            if (!NewKeyStoreHelper.getInstance().keyExists(KeyStoreType.AUTHENTICATION_KEY) || !ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
                authKey = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
                NewKeyStoreHelper.getInstance().createKeys(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
            }
            if (watchEnabledInput.isState()) {
                // A credential is registered only when neither widget setting is on and the watch
                // is still off; with & all three flags are read every time. For example, with
                // products widgets on and watch off, no request is sent: the flag becomes true at
                // once and the view hears of success.
                if (!ConfigData.isFavouritesWidgetsEnabled() & !ConfigData.isProductsWidgetsEnabled() & !ConfigData.isWatchEnabled()) {
                    RegisterBiometricAccessCodeModel registerBiometricAccessCodeModel = new RegisterBiometricAccessCodeModel(this);
                    // Loading is shown only when no other task for this component tag is pending,
                    // so overlapping requests share one indicator.
                    if (!BaseModel.existPendingTasks(watchEnabledInput.getComponentTag()))
                        getViewState().showLoading();
                    // The secret is encrypted with the key chosen above and sent with the device
                    // id; the outcome is handled by onRegisterNewBiometricAccessSuccess or
                    // onRegisterNewBiometricAccessFailed.
                    registerBiometricAccessCodeModel.registerNewBiometricAccessCode(new RegisterNewBiometricAccessCodeInput(watchEnabledInput.getComponentTag(), watchEnabledInput.getExtendedProperties(), FetchSecretTask.encryptPasswordInteractionIDPublicKey(authKey), ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION));
                } else {
                    ConfigData.setWatchEnabled(watchEnabledInput.isState());
                    getViewState().onSetWatchEnabledSuccess();
                }
            } else {
                // The credential is deleted only when no widget setting is on and the watch is
                // currently on; otherwise disabling is purely local. Deletion passes the
                // credential type id rather than the type itself.
                if (!ConfigData.isFavouritesWidgetsEnabled() & !ConfigData.isProductsWidgetsEnabled() & ConfigData.isWatchEnabled()) {
                    DeleteBiometricAccessModel deleteBiometricAccessModel = new DeleteBiometricAccessModel(this);
                    if (!BaseModel.existPendingTasks(watchEnabledInput.getComponentTag()))
                        getViewState().showLoading();
                    deleteBiometricAccessModel.deleteBiometricAccess(new DeleteBiometricAccessCodeInput(watchEnabledInput.getComponentTag(), watchEnabledInput.getExtendedProperties(), ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION.getTypeId()));
                } else {
                    ConfigData.setWatchEnabled(watchEnabledInput.isState());
                    getViewState().onSetWatchEnabledSuccess();
                }
            }
        }
    }

    @Override
    public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
        // The flag is stored only when a body is present and reports success. Otherwise the flag
        // stays as it was and the view hears of a failure.
        if (response.body() != null && response.body().getResult() != null && Boolean.TRUE.equals(response.body().getResult().getIsSuccess())) {
            ConfigData.setWatchEnabled(true);
            getViewState().onSetWatchEnabledSuccess();
        } else {
            String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message);
            // The generic message is passed both as the first argument and as the error
            // description.
            getViewState().onSetWatchEnabledFailed(message, new ErrorObj("19", null, message, null, false));
        }
    }

    @Override
    public void onRegisterNewBiometricAccessFailed(String code, ErrorObj error) {
        getViewState().onSetWatchEnabledFailed(code, error);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> response) {
        // Unlike the register path, the body is not inspected: any delete success stores false.
        ConfigData.setWatchEnabled(false);
        getViewState().onSetWatchEnabledSuccess();
    }

    @Override
    public void onDeleteBiometricAccessFailed(String warningCode, ErrorObj error) {
        getViewState().onSetWatchEnabledFailed(warningCode, error);
    }
}
