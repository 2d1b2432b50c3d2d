/*
 * Builds every local store once, while the data store is constructed, and gives each one its
 * backing. Most share the single encrypted preferences instance, the file and image stores go
 * through one encrypted file store, and the culture and currency settings go through DAOs of the
 * local database. Property initializers run in declaration order, so the key and the preferences
 * must stay above the stores that use them. A store that receives another, such as the cookie
 * store, must likewise be declared after the store it receives.
 */
package com.obledor.digital.ebankitcore.datastore.local.dataStore

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.LocalDatabase
import com.obledor.digital.ebankitcore.datastore.local.currencies.CurrencyPatterns
import com.obledor.digital.ebankitcore.datastore.local.currencies.CurrencyPatternsStore
import com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration.DashboardConfigurationStorage
import com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration.DashboardConfigurationStore
import com.obledor.digital.ebankitcore.datastore.local.dates.DateAndTimePatterns
import com.obledor.digital.ebankitcore.datastore.local.dates.DateAndTimePatternsStore
import com.obledor.digital.ebankitcore.datastore.local.globalization.GlobalizationServiceStatusStorage
import com.obledor.digital.ebankitcore.datastore.local.globalization.GlobalizationServiceStatusStore
import com.obledor.digital.ebankitcore.datastore.local.numbers.NumberPatterns
import com.obledor.digital.ebankitcore.datastore.local.numbers.NumberPatternsStore
import com.obledor.digital.ebankitcore.datastore.local.privacyMode.PrivacyModeStorage
import com.obledor.digital.ebankitcore.datastore.local.privacyMode.PrivacyModeStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserInformation
import com.obledor.digital.ebankitcore.datastore.local.user.UserInformationStore
import com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore.CookiePersister
import com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore.CookiePersisterImpl
import com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore.CookieStore
import com.obledor.digital.ebankitcore.framework.device.DeviceDetailsStore
import com.obledor.digital.ebankitcore.framework.device.DeviceDetailsStoreImpl
import com.obledor.digital.ebankitcore.oAuth.persistence.AuthStatePersistence
import com.obledor.digital.ebankitcore.oAuth.persistence.AuthStatePersistenceStore
import com.obledor.digital.ebankitcore.offline.store.CoreStatusSettingsPersister
import com.obledor.digital.ebankitcore.offline.store.CoreStatusSettingsPersisterImpl
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication.store.AuthenticationKeyStore
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication.store.AuthenticationKeyStoreImpl
import com.obledor.digital.ebankitcore.session.SessionManagerStore
import com.obledor.digital.ebankitcore.session.SessionManagerStoreImpl
import com.obledor.digital.ebankitcore.storage.filestorage.EncryptedFileStore
import com.obledor.digital.ebankitcore.storage.filestorage.FileStore
import com.obledor.digital.ebankitcore.storage.filestorage.ImageStore
import com.obledor.digital.ebankitcore.storage.filestorage.ImageStoreImpl
import com.obledor.digital.ebankitcore.storage.globalization.CultureSettingsStorage
import com.obledor.digital.ebankitcore.storage.globalization.CultureSettingsStorageImpl
import com.obledor.digital.ebankitcore.storage.globalization.CurrencySettingsStorage
import com.obledor.digital.ebankitcore.storage.globalization.CurrencySettingsStorageImpl
import com.obledor.digital.ebankitcore.storage.orchestrator.OrchestratorStorage
import com.obledor.digital.ebankitcore.storage.orchestrator.OrchestratorStorageImpl
import com.obledor.digital.ebankitcore.storage.settings.productsSettings.ProductSettingsStorage
import com.obledor.digital.ebankitcore.storage.settings.productsSettings.ProductSettingsStore
import com.obledor.digital.ebankitcore.storage.settings.transactionsSettings.TransactionsSettingsStorage
import com.obledor.digital.ebankitcore.storage.settings.transactionsSettings.TransactionsSettingsStore
import com.obledor.digital.ebankitcore.storage.sharedprefs.EncryptedSharedPreferences
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage
import java.security.Key
import java.security.MessageDigest
import javax.crypto.spec.SecretKeySpec

/**
 * The core's local stores. Everything kept on the device goes through the encrypted preferences
 * (or encrypted files), with an AES-256 key derived from the configured encryption key; the globalization
 * settings live in the local database.
 */
class CoreModuleDataStoreImpl(
    appContext: Context,
    coreConfigurations: CoreConfigurations,
    localDatabase: LocalDatabase
) : CoreModuleDataStore {

    /**
     * The SHA-256 digest is always 32 bytes, so a key string of any length gives a 256-bit AES
     * key. The same string always gives the same key, so the key is not stored anywhere and is
     * recomputed from configuration on each construction.
     */
    private val secretKey: Key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256")
            .digest(coreConfigurations.encryptionConfigurations.encryptionKey.toByteArray()),
        "AES"
    )

    /**
     * This single instance backs every preference-based store below, the cookie persister
     * included.
     */
    private val encryptedPreferences = EncryptedSharedPreferences(appContext, secretKey)

    /**
     * Both properties refer to the same object, so a key written through privatePersistentStorage
     * is read back through encryptedPersistentStorage. The two groups of stores therefore share
     * one key space, and their key names must not collide.
     */
    override val encryptedPersistentStorage: PersistentStorage = encryptedPreferences
    override val privatePersistentStorage: PersistentStorage = encryptedPreferences

    override val authStatePersistence: AuthStatePersistence = AuthStatePersistenceStore(encryptedPersistentStorage)
    /**
     * Built without any of the storage above.
     */
    override val sessionManagerStore: SessionManagerStore = SessionManagerStoreImpl()
    override val cookiePersister: CookiePersister = CookiePersisterImpl(encryptedPreferences)
    /**
     * Wraps the persister declared just above, so cookies end up in the encrypted preferences; it
     * must stay below cookiePersister.
     */
    override val cookieStore: CookieStore = CookieStore(cookiePersister)
    override val encryptionStore: AuthenticationKeyStore = AuthenticationKeyStoreImpl(encryptedPersistentStorage)
    override val deviceDetailsStore: DeviceDetailsStore =
        DeviceDetailsStoreImpl(encryptedPersistentStorage, coreConfigurations)
    override val userInformation: UserInformation = UserInformationStore(encryptedPersistentStorage)
    override val orchestratorStorage: OrchestratorStorage = OrchestratorStorageImpl()
    /**
     * Files are encrypted with the same secretKey object that the preferences use.
     */
    override val fileStore: FileStore = EncryptedFileStore(appContext, secretKey)
    /**
     * Images are written through the encrypted file store above rather than to plain files.
     */
    override val imageStore: ImageStore = ImageStoreImpl(fileStore)
    override val coreStatusSettingsStorage: CoreStatusSettingsPersister =
        CoreStatusSettingsPersisterImpl(encryptedPersistentStorage)
    override val privacyModeStorage: PrivacyModeStorage = PrivacyModeStore(encryptedPersistentStorage)
    override val globalizationServiceStatusStorage: GlobalizationServiceStatusStorage =
        GlobalizationServiceStatusStore(encryptedPersistentStorage)
    /**
     * These two stores read and write the local database through its DAOs, not through the
     * preferences.
     */
    override val cultureSettingsStorage: CultureSettingsStorage =
        CultureSettingsStorageImpl(localDatabase.getCultureSettingsDao())
    override val currencySettingsStorage: CurrencySettingsStorage =
        CurrencySettingsStorageImpl(localDatabase.getCurrencySettingsDao())
    override val productSettingsStorage: ProductSettingsStorage = ProductSettingsStore(encryptedPersistentStorage)
    override val transactionsSettingsStorage: TransactionsSettingsStorage =
        TransactionsSettingsStore(encryptedPersistentStorage)
    /**
     * Receives the data store itself. The stores declared above are already assigned at this
     * point, but datePatternsStore, numberPatternsStore and dashboardConfiguration are still
     * unassigned while this constructor runs.
     */
    override val currencyPatternsStore: CurrencyPatterns = CurrencyPatternsStore(this)
    /**
     * privatePersistentStorage is the same encrypted preferences instance as
     * encryptedPersistentStorage.
     */
    override val datePatternsStore: DateAndTimePatterns = DateAndTimePatternsStore(privatePersistentStorage)
    override val numberPatternsStore: NumberPatterns = NumberPatternsStore(privatePersistentStorage)
    override val dashboardConfiguration: DashboardConfigurationStorage =
        DashboardConfigurationStore(encryptedPersistentStorage)
}
