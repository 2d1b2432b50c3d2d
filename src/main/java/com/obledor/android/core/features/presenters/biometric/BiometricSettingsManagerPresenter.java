/*
 * Serves the biometric settings screen: it loads the cached map of credential types to settings
 * items, builds the map when none is cached, and can mark one type as the default login
 * credential. Each of the three public request methods checks its input, creates a fresh model,
 * shows loading unless the component tag already has pending tasks, and hands cached or session
 * data to the model's listener. The shared isSetDefaultBiometricRequest flag decides whether
 * onGetBiometricSettingsItemMap only reports the map or also applies the stored credentialType as
 * the new default. That map is written back to the data cache, and the default type to the
 * session.
 */
package com.obledor.android.core.features.presenters.biometric;

import com.github.ajalt.reprint.core.Reprint;

import app.network.callbacks.BiometricSettingsManager;
import app.network.callbacks.BiometricSettingsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.NewDefaultBiometricInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;
import java.util.Map;

import moxy.InjectViewState;

@InjectViewState
public class BiometricSettingsManagerPresenter<T extends BiometricSettingsManagerView> extends BasePresenter<T> implements
        BiometricSettingsModel.BiometricSettingsCallback {

    /**
     * Replaced on every request, so it only holds the model created by the most recent call.
     */
    private BiometricSettingsModel biometricSettingsManagerModel;
    /**
     * Set by each request and used for the pending-task check that decides whether loading is
     * shown.
     */
    private Integer componentTag;
    /**
     * Holds the map that setNewDefaultBiometric edits; it is assigned in the map callback just
     * before that call.
     */
    private HashMap<CredentialType, BiometricSettingsItem> biometricsMap = new HashMap<>();
    private CredentialType credentialType;
    /**
     * Read in onGetBiometricSettingsItemMap to choose between reporting only and reporting plus
     * setting the default.
     */
    private boolean isSetDefaultBiometricRequest = false;
    /**
     * These three flags are read from the session singleton once, when the presenter is built, so
     * later session changes are not seen by this instance.
     */
    private boolean isFingerprintAllowed = SessionInformation.getSingleton().isFingerprintEnabled();
    private boolean isFacialRecognitionAllowed = SessionInformation.getSingleton().isFacialRecognitionEnabled();
    private boolean isVoiceRecognitionAllowed = SessionInformation.getSingleton().isVoiceRecognitionEnabled();

    public void setNewDefaultBiometric(NewDefaultBiometricInput newDefaultBiometricInput) {

        // A null input is reported to the view as a failure with the invalid-input message, and
        // nothing else is changed.
        if (newDefaultBiometricInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSetNewDefaultBiometricFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        biometricSettingsManagerModel = new BiometricSettingsModel(this);
        componentTag = newDefaultBiometricInput.getComponentTag();
        credentialType = newDefaultBiometricInput.getBiometricType();

        // Loading is not shown again when the component already has pending tasks.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The flag must be set before the listener call below, because the map callback reads it
        // to decide whether to apply the new default.
        isSetDefaultBiometricRequest = true;
        biometricSettingsManagerModel.listener.onGetBiometricSettingsItemMap(DataCacheData.getBiometricSettingsMap());
    }

    /**
     * Any requested type other than FINGERPRINT marks the PASSWORD item as default, but the
     * session still records the requested type. For example, if PASSWORD is requested and the map
     * holds only a FINGERPRINT item, that item is cleared and no item ends up as the default.
     */
    private void setNewDefaultBiometric() {

        if (credentialType == CredentialType.FINGERPRINT) {
            setBiometricAsDefault(CredentialType.FINGERPRINT);
        } else
            setBiometricAsDefault(CredentialType.PASSWORD);

        // The edited map goes back into the cache before the session is updated and success is
        // reported.
        DataCacheData.setBiometricSettingsMap(biometricsMap);
        SessionInformation.getSingleton().setDefaultLoginCredentialType(credentialType);

        getViewState().onSetNewDefaultBiometricSuccess();
    }

    /**
     * Items are compared by type id. Every item with a matching id becomes the default, and every
     * other item is cleared, so an earlier default never survives a change.
     */
    private void setBiometricAsDefault(CredentialType credentialType) {

        for (BiometricSettingsItem biometricItem : biometricsMap.values()) {
            if (biometricItem.getBiometricType().getTypeId() == credentialType.getTypeId()) {
                biometricItem.setDefault(true);
            } else {
                biometricItem.setDefault(false);
            }
        }
    }

    /**
     * Changes the given map in place, so the caller's map also shows any added fingerprint item.
     */
    private void updateBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricsMap) {

        // A map that already has three entries is returned as it is, without being stored again.
        if (biometricsMap.size() == 3) {
            return;
        }

        // A fingerprint item is added only when the device has a fingerprint enrolled through
        // Reprint and the session allows fingerprint, and only if the map has no fingerprint item
        // yet.
        if (Reprint.hasFingerprintRegistered() && isFingerprintAllowed) {
            if (!biometricsMap.containsKey(CredentialType.FINGERPRINT))
                biometricsMap.put(CredentialType.FINGERPRINT, new BiometricSettingsItem(
                        CredentialType.FINGERPRINT, false, false, false));
        }

        // The map is stored whether or not an item was added.
        DataCacheData.storeObject("dataCacheBiometricSettingsItemMap", biometricsMap);
    }

    public void getBiometricSettingsItemMap(BaseInput baseInput) {

        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetBiometricSettingsItemMapFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        biometricSettingsManagerModel = new BiometricSettingsModel(this);
        componentTag = baseInput.getComponentTag();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Clearing the flag makes the map callback report the map without changing the default,
        // even after an earlier set-default request.
        isSetDefaultBiometricRequest = false;
        biometricSettingsManagerModel.listener.onGetBiometricSettingsItemMap(DataCacheData.getBiometricSettingsMap());
    }

    public void getDefaultBiometric(BaseInput baseInput) {

        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDefaultBiometricFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        biometricSettingsManagerModel = new BiometricSettingsModel(this);
        componentTag = baseInput.getComponentTag();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes the session's current default type; onGetDefaultBiometric wraps it for the view.
        biometricSettingsManagerModel.listener.onGetDefaultBiometric(SessionInformation.getSingleton()
                .getDefaultLoginCredentialType());
    }

    @Override
    public void onGetDefaultBiometric(CredentialType defaultBiometricType) {
        getViewState().onGetDefaultBiometricSuccess(new DefaultBiometricLoginOutput(defaultBiometricType));
    }

    @Override
    public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {
        // A null or empty cache is rebuilt and reported, and a set-default request is then
        // applied to the rebuilt map.
        if (biometricSettingsItemMap == null || biometricSettingsItemMap.isEmpty()) {
            biometricSettingsItemMap = createBiometricSettingsItemMap();
            DataCacheData.setBiometricSettingsMap(biometricSettingsItemMap);

            // The settings update runs only on this rebuild path, and a cached non-empty map never
            // triggers it.
            new BiometricSettingsManager(new BiometricConfigurationsListener());
            BiometricSettingsManager.updateBiometricSettings();

            // The rebuilt map is reported before any default is applied, and the lock check is not
            // run on this path.
            getViewState().onGetBiometricSettingsItemMapSuccess(new BiometricSettingsItemMapOutput(biometricSettingsItemMap));
            if (isSetDefaultBiometricRequest) {
                this.biometricsMap = biometricSettingsItemMap;
                setNewDefaultBiometric();
            }
        } else {
            // The cached map may gain a fingerprint item here before it is reported.
            updateBiometricSettingsItemMap(biometricSettingsItemMap);
            if (isSetDefaultBiometricRequest) {
                // The lock check runs before the report, so a locked fingerprint item already
                // shows as inactive in the output.
                checkIfBiometricIsLocallyLocked(biometricSettingsItemMap);
                getViewState().onGetBiometricSettingsItemMapSuccess(new BiometricSettingsItemMapOutput(biometricSettingsItemMap));
                this.biometricsMap = biometricSettingsItemMap;
                setNewDefaultBiometric();
            } else {
                getViewState().onGetBiometricSettingsItemMapSuccess(new BiometricSettingsItemMapOutput(biometricSettingsItemMap));
            }
        }
    }

    /**
     * Only a FINGERPRINT entry is checked. When the lock flag in ConfigData is set, that item is
     * made inactive. The method never sets an item active, so a false flag leaves the item as it
     * was.
     */
    private void checkIfBiometricIsLocallyLocked(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {

        for (Map.Entry<CredentialType, BiometricSettingsItem> map : biometricSettingsItemMap.entrySet()) {
            CredentialType credentialType = map.getKey();

            if (credentialType == CredentialType.FINGERPRINT) {
                boolean localBiometricLockedFlag = ConfigData.getBiometricIsLocked();

                if (localBiometricLockedFlag) {
                    BiometricSettingsItem item = map.getValue();
                    item.setActive(false);
                }
            }
        }
    }

    /**
     * Returns either an empty map or a map holding one fingerprint item. If the map comes back
     * empty, the cache stays empty, so the next map request rebuilds it again and runs the
     * settings update again.
     */
    private HashMap<CredentialType, BiometricSettingsItem> createBiometricSettingsItemMap() {

        HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap = new HashMap<>();

        if (Reprint.hasFingerprintRegistered() && isFingerprintAllowed) {
            biometricSettingsItemMap.put(CredentialType.FINGERPRINT, new BiometricSettingsItem(
                    CredentialType.FINGERPRINT, false, false, false));
        }

        return biometricSettingsItemMap;
    }

    // Called when the configurations result is set; nothing further is needed here.
    public static void notifyConfigurationsResult() {
    }
}
