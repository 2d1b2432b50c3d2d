/*
 * Holds a listener for biometric-settings results and offers a static helper that unregisters one
 * credential type from the cached settings map. The helper reads the map from DataCacheData and
 * resets the default login choice to password when the removed item was the default. For
 * fingerprint it also clears the item's flags, deletes one keystore key and writes the map back to
 * the cache.
 */
package app.network.callbacks;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.HashMap;

public final class BiometricSettingsModel extends BaseModel {

    /**
     * Stays null when the no-argument constructor is used.
     */
    public BiometricSettingsCallback listener;

    public BiometricSettingsModel(BiometricSettingsCallback listener) {
        this.listener = listener;
    }

    public BiometricSettingsModel() {
    }

    public interface BiometricSettingsCallback {
        void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> result);

        void onGetDefaultBiometric(CredentialType credentialType);
    }

    /**
     * Does nothing when the cache has no map, the map lacks the type, or the stored item is null.
     */
    public static void removeCredentialSettings(CredentialType credentialType) {
        HashMap<CredentialType, BiometricSettingsItem> credentialSettingsMap = DataCacheData.getBiometricSettingsMap();
        if (credentialSettingsMap != null && credentialSettingsMap.containsKey(credentialType)) {
            BiometricSettingsItem unregisteredCredentialItem = credentialSettingsMap.get(credentialType);
            if (unregisteredCredentialItem != null) {
                if (unregisteredCredentialItem.isDefault()) {
                    // This reset comes before the type check, so it applies to any credential type
                    // whose item is the default, not only fingerprint.
                    SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.PASSWORD);
                }
                if (credentialType == CredentialType.FINGERPRINT) {
                    unregisteredCredentialItem.setDefault(false);
                    unregisteredCredentialItem.setActive(false);
                    unregisteredCredentialItem.setLocked(false);
                    NewKeyStoreHelper newKeyStoreHelper = NewKeyStoreHelper.getInstance();
                    // Only one key is deleted: the authentication key if it exists, otherwise the
                    // fingerprint key.
                    if (newKeyStoreHelper.keyExists(KeyStoreType.AUTHENTICATION_KEY)) {
                        newKeyStoreHelper.deleteKey(KeyStoreType.AUTHENTICATION_KEY);
                    } else if (newKeyStoreHelper.keyExists(KeyStoreType.FINGERPRINT_KEY)) {
                        newKeyStoreHelper.deleteKey(KeyStoreType.FINGERPRINT_KEY);
                    }
                    // Only the fingerprint branch writes the changed map back under this cache
                    // key.
                    DataCacheData.storeObject("dataCacheBiometricSettingsItemMap", credentialSettingsMap);
                }
            }
        }
    }
}
