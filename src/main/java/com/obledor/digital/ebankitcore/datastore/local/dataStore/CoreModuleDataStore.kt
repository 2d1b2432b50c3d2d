/*
 * Gathers every local store the core module uses behind one interface, so callers reach auth
 * state, session, cookies, keys, device details, user data, files, images, status and privacy
 * settings, globalization data, product and transaction settings, formatting patterns and
 * dashboard configuration through a single object. Every member is a read-only val, so code
 * holding this interface cannot swap a store out, though each store may still change its own
 * contents. How each store is built, and whether instances are shared, is left to the
 * implementation.
 */
package com.obledor.digital.ebankitcore.datastore.local.dataStore

import com.obledor.digital.ebankitcore.datastore.local.currencies.CurrencyPatterns
import com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration.DashboardConfigurationStorage
import com.obledor.digital.ebankitcore.datastore.local.dates.DateAndTimePatterns
import com.obledor.digital.ebankitcore.datastore.local.globalization.GlobalizationServiceStatusStorage
import com.obledor.digital.ebankitcore.datastore.local.numbers.NumberPatterns
import com.obledor.digital.ebankitcore.datastore.local.privacyMode.PrivacyModeStorage
import com.obledor.digital.ebankitcore.datastore.local.user.UserInformation
import com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore.CookiePersister
import com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore.CookieStore
import com.obledor.digital.ebankitcore.framework.device.DeviceDetailsStore
import com.obledor.digital.ebankitcore.oAuth.persistence.AuthStatePersistence
import com.obledor.digital.ebankitcore.offline.store.CoreStatusSettingsPersister
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication.store.AuthenticationKeyStore
import com.obledor.digital.ebankitcore.session.SessionManagerStore
import com.obledor.digital.ebankitcore.storage.filestorage.FileStore
import com.obledor.digital.ebankitcore.storage.filestorage.ImageStore
import com.obledor.digital.ebankitcore.storage.globalization.CultureSettingsStorage
import com.obledor.digital.ebankitcore.storage.globalization.CurrencySettingsStorage
import com.obledor.digital.ebankitcore.storage.orchestrator.OrchestratorStorage
import com.obledor.digital.ebankitcore.storage.settings.productsSettings.ProductSettingsStorage
import com.obledor.digital.ebankitcore.storage.settings.transactionsSettings.TransactionsSettingsStorage
import com.obledor.digital.ebankitcore.storage.sharedprefs.PersistentStorage

interface CoreModuleDataStore {
    val authStatePersistence: AuthStatePersistence
    val sessionManagerStore: SessionManagerStore
    val cookieStore: CookieStore
    val cookiePersister: CookiePersister
    /**
     * Named encryptionStore but typed as AuthenticationKeyStore; look it up by the type when
     * tracing usages.
     */
    val encryptionStore: AuthenticationKeyStore
    val deviceDetailsStore: DeviceDetailsStore
    val userInformation: UserInformation
    val orchestratorStorage: OrchestratorStorage
    val fileStore: FileStore
    val imageStore: ImageStore
    /**
     * The property says Storage while the type is CoreStatusSettingsPersister, so searches by
     * either name miss the other.
     */
    val coreStatusSettingsStorage: CoreStatusSettingsPersister
    val privacyModeStorage: PrivacyModeStorage
    val privatePersistentStorage: PersistentStorage
    /**
     * This has the same type as privatePersistentStorage, so the compiler cannot catch a mix-up
     * between the two; the property name alone decides which store a value lands in.
     */
    val encryptedPersistentStorage: PersistentStorage
    /**
     * Holds only a completion flag; the culture and currency data live in the two storages that
     * follow.
     */
    val globalizationServiceStatusStorage: GlobalizationServiceStatusStorage
    val cultureSettingsStorage: CultureSettingsStorage
    val currencySettingsStorage: CurrencySettingsStorage
    val productSettingsStorage: ProductSettingsStorage
    val transactionsSettingsStorage: TransactionsSettingsStorage
    val currencyPatternsStore: CurrencyPatterns
    val datePatternsStore: DateAndTimePatterns
    val numberPatternsStore: NumberPatterns
    val dashboardConfiguration: DashboardConfigurationStorage
}
