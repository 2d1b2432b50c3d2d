/*
 * Builds the app's three configuration objects once per Configs instance and exposes them
 * read-only. The core configuration gathers application pages and settings, REST client behaviour,
 * encryption, device tampering checks and OAuth parameters. Its two secret values come from native
 * functions, so the native library must be loaded before those functions are called. The two UI
 * configurations set component-level design options. Callers read the three public properties,
 * each of which returns the instance built when the object was constructed.
 */
package com.obledor.digital.app

import com.obledor.digital.BuildConfig
import com.obledor.digital.ebankitcomponentsui.configurations.ComponentsUIConfigurations
import com.obledor.digital.ebankitcomponentsui.configurations.componentsUIConfiguration
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.configurations.core.ResponseTypeValue
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.configurations.core.configuration
import com.obledor.digital.ebankitcoreui.configurations.CoreUIConfigurations
import com.obledor.digital.ebankitcoreui.configurations.coreUIConfigurations

class Configs {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this load happens
     * before coreConfigs is built and before either external function can be invoked; calling them
     * without the library loaded throws UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("keysMobile")
    }

    // Provided by the native keysMobile library
    private external fun getEncryptionKey(): String

    // Provided by the native keysMobile library
    private external fun getOauthClientSecret(): String

    private val coreConfigs = configuration {
        application {
            name { "Sample Banking" }
            ebkApplicationPageFileNameList {
                // toCollection copies the BuildConfig array's elements into a fresh mutable
                // ArrayList, so the builder receives a new list rather than the generated array
                // itself; the same pattern is used for the other page lists and the scope lists.
                BuildConfig.EBK_APPLICATION_PAGE_FILENAME_LIST.toCollection(ArrayList())
            }
            customApplicationPageFileNameList {
                BuildConfig.CUSTOM_APPLICATION_PAGE_FILENAME_LIST.toCollection(ArrayList())
            }
            ebkOrchestratorPageFileNameList {
                BuildConfig.EBK_ORCHESTRATOR_PAGE_FILENAME_LIST.toCollection(ArrayList())
            }
            customOrchestratorPageFileNameList {
                BuildConfig.CUSTOM_ORCHESTRATOR_PAGE_FILENAME_LIST.toCollection(ArrayList())
            }
            generalSettings {
                customDeeplinksListFilename { "appDeepLinksInfo.json" }
                maximumPinAttempts { 3 }
                customTransactionsSettingsFilename { "appContactTransaction.json" }
                customMyProductsWidgetSettingsFilename { "appMyProductsWidgetSettings.json" }
                customProductCardsWidgetSettingsFilename { "appProductCardsWidgetSettings.json" }
                releaseNotesErrorBypass { true }
            }
            shouldCheckBiometricsChanges{ true }
        }
        restApi {
            connectionTimeout { 30_000 }
            readTimeout { 30_000 }
            printRequestLogs { false }
            trustPolicy { ServerTrustPolicy.getPolicyOf("SSLPinningPublicKey") }
            // System.getProperty returns null when the property is unset, so the elvis falls back
            // to the built-in gateway root, and setting the property before Configs is created
            // overrides it; identityBaseUrl below follows the same pattern.
            serviceRootEndpoint { System.getProperty("digital.serviceRootEndpoint") ?: "https://gateway.example/" }
            expiredSessionTimeout { 600_000 }
            deviceApplication { "ANDROIDBANKING" }
        }
        encryption {
            encryptionKey { getEncryptionKey() }
        }
        tamperingPrevention {
            checkDebuggable { true }
            checkEmulatorDetection { true }
            checkDeviceRooted { false }
            checkAppSignature { false }
            checkPackageInstaller { false }
            checkDevicePasscode { true }
            appSignature { "" }
            appStorePackageName { "com.android.vending" }
            allowScreenCapture { true }
        }
        oAuth {
            isFromApi { true }
            clientRedirectUri { "obledor:/idsCallback" }
            clientPostLogoutRedirectUri { "obledor:/idsHome" }
            clientId { "YOUR_CLIENT_ID" }
            // Like the encryption key, the secret is read through the native library, so it
            // depends on the load done in init.
            clientSecret { getOauthClientSecret() }
            userScopes {
                BuildConfig.USER_SCOPES.toCollection(ArrayList())
            }
            publicScopes {
                BuildConfig.PUBLIC_SCOPES.toCollection(ArrayList())
            }
            // Looks up the response-type entry named "code" and hands its responseValue to the
            // builder rather than the entry itself.
            responseType { ResponseTypeValue.getResponseTypeOf("code").responseValue }
            identityBaseUrl { System.getProperty("digital.identityBaseUrl") ?: "https://auth.example" }
        }
    }

    private val componentsUiConfigs = componentsUIConfiguration {
        applicationUI {
            ebkInputLabelBehaviour { "ONLY_OPTIONAL" }
            ebkIsToApplyM3Design { true }
        }
    }

    private val coreUIConfigs = coreUIConfigurations {
        transactionLimitsComponent {}
    }

    /**
     * Each getter returns the same private instance on every read, typed as the public
     * configuration class.
     */
    val coreConfigurations: CoreConfigurations get() = coreConfigs
    val componentsUIConfigurations: ComponentsUIConfigurations get() = componentsUiConfigs
    val coreUIConfigurations: CoreUIConfigurations get() = coreUIConfigs
}
