/*
 * Holds optional listeners for settings results and, through a static method, brings the cached
 * biometric settings map in line with the access code types in the current login result. Each of
 * the two constructors sets its own group of listeners and leaves the others null.
 * updateBiometricSettings does nothing without a login result. Otherwise it first makes sure a
 * cached map exists. For each access code type that matches the fingerprint type id, it locks the
 * cached item when the status is Locked, or removes the fingerprint settings when the status is
 * neither Locked nor Active.
 */
package app.network.callbacks;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import com.github.ajalt.reprint.core.Reprint;

import java.util.HashMap;
import java.util.List;

public final class BiometricSettingsManager extends BaseModel {
    public ConfigurationsListener configurationsListener;
    public EncryptedBodyListener encryptedBodyListener;
    public EndpointListener endpointListener;
    public LanguageRegionListener languageRegionListener;
    public OAuthListener oAuthListener;
    public OfflineModeListener offlineModeListener;

    public interface ConfigurationsListener {
        void setConfigurationsResult();
    }

    public interface EncryptedBodyListener {
        void onGetEncryptedBodySuccess(boolean z);

        void onSetEncryptedBodySuccess(Boolean bool);
    }

    public interface EndpointListener {
        void onGetEndpointSuccess(String str);

        void onSetEndpointSuccess(Boolean bool);
    }

    public interface LanguageRegionListener {
        void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition);

        void onSetLanguageRegionDefinitionSuccess(Boolean bool);
    }

    public interface OAuthListener {
        void onGetOAuthSuccess(boolean z);

        void onSetOAuthSuccess(Boolean bool);
    }

    public interface OfflineModeListener {
        void onGetOfflineModeSuccess(boolean z);

        void onSetOfflineModeSuccess(Boolean bool);
    }

    /**
     * Only the configurations listener is set; the other five listener fields stay null.
     */
    public BiometricSettingsManager(ConfigurationsListener configurationsListener2) {
        this.configurationsListener = configurationsListener2;
    }

    /**
     * Sets five listeners; configurationsListener stays null with this constructor.
     */
    public BiometricSettingsManager(LanguageRegionListener languageRegionListener2, EndpointListener endpointListener2, OfflineModeListener offlineModeListener2, EncryptedBodyListener encryptedBodyListener2, OAuthListener oAuthListener2) {
        this.languageRegionListener = languageRegionListener2;
        this.endpointListener = endpointListener2;
        this.offlineModeListener = offlineModeListener2;
        this.encryptedBodyListener = encryptedBodyListener2;
        this.oAuthListener = oAuthListener2;
    }

    public static void updateBiometricSettings() {
        ResponseLogin.ResponseLoginResult loginResult = SessionInformation.getSingleton().getLoginResult();
        if (loginResult != null) {
            // A new map is built only when the cache has none; an existing map is kept as it is.
            if (DataCacheData.getBiometricSettingsMap() == null) {
                HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap = new HashMap<>();
                // A fingerprint entry with all three flags false is seeded only when hardware is
                // present and fingerprint is enabled in the session; otherwise an empty map is
                // stored.
                if (Reprint.isHardwarePresent() && SessionInformation.getSingleton().isFingerprintEnabled()) {
                    biometricSettingsItemHashMap.put(CredentialType.FINGERPRINT, new BiometricSettingsItem(CredentialType.FINGERPRINT, false, false, false));
                }
                DataCacheData.storeObject("dataCacheBiometricSettingsItemMap", biometricSettingsItemHashMap);
            }
            // The list is dereferenced directly, so the login result must supply a non-null list.
            List<AccessCodeTypes> accessCodeTypesList = loginResult.getAccessCodeTypes();
            // With an empty list the loop and the removal step below are both skipped, so the
            // cached settings stay untouched.
            if (!accessCodeTypesList.isEmpty()) {
                CredentialType credentialType = CredentialType.FINGERPRINT;
                boolean hasFingerprintCredential = false;
                for (AccessCodeTypes accessCodeTypes : accessCodeTypesList) {
                    // intValue() unboxes the id, so each entry needs a non-null type id; every
                    // matching entry is processed, not only the first.
                    if (accessCodeTypes.getAccessCodeTypeId().intValue() == credentialType.getTypeId()) {
                        hasFingerprintCredential = true;
                        int accessCodeStatusId = accessCodeTypes.getAccessCodeStatusId();
                        BiometricSettingsModel biometricSettingsModel = new BiometricSettingsModel();
                        // Locked status: the cached fingerprint item is changed in place, but only
                        // if the map has an entry for it.
                        if (accessCodeStatusId == AccessCodeTypes.AccessCodeStatusIdType.Locked.getTypeId()) {
                            HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap2 = DataCacheData.getBiometricSettingsMap();
                            if (biometricSettingsItemHashMap2 != null && biometricSettingsItemHashMap2.containsKey(credentialType)) {
                                BiometricSettingsItem biometricSettingsItem = biometricSettingsItemHashMap2.get(credentialType);
                                if (biometricSettingsItem != null) {
                                    // If the locked credential was the default, the session
                                    // default falls back to PASSWORD before the flags are cleared.
                                    if (biometricSettingsItem.isDefault()) {
                                        SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);
                                    }
                                    if (credentialType == CredentialType.FINGERPRINT) {
                                        biometricSettingsItem.setDefault(false);
                                        biometricSettingsItem.setActive(false);
                                        biometricSettingsItem.setLocked(true);
                                        // The item belongs to this map, so storing the map again
                                        // writes the locked state back to the cache.
                                        DataCacheData.storeObject("dataCacheBiometricSettingsItemMap", biometricSettingsItemHashMap2);
                                    }
                                }
                            }
                        } else if (accessCodeStatusId != AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId()) {
                            BiometricSettingsModel.removeCredentialSettings(credentialType);
                        }
                    }
                }
                // A non-empty list with no fingerprint entry means that credential is not offered,
                // so its settings are removed.
                if (!hasFingerprintCredential) {
                    BiometricSettingsModel biometricSettingsModel2 = new BiometricSettingsModel();
                    BiometricSettingsModel.removeCredentialSettings(credentialType);
                }
            }
        }
    }
}
