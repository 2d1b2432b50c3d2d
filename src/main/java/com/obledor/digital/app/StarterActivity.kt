/*
 * Boots the app in onCreate by merging every feature's module list into one list, optionally
 * blocking screen capture, and then running three init stages in a fixed order: CoreInit, then
 * ComponentsUIInit, then CoreUIInit. Each stage runs only if the previous one did not report a
 * failure. If all three succeed, showNextActivity hands off to PublicActivity or PrivateActivity
 * and forwards the launch intent's data. Any failure sets this activity's own layout and inflates
 * an error or security fragment into its container, so that layout must be in place before any
 * fragment is inflated.
 */
package com.obledor.digital.app

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obledor.digital.R
import com.obledor.digital.databinding.ActivityStarterBinding
import com.obledor.digital.ebankitaccountgroups.obledorAccountGroupsModule
import com.obledor.digital.ebankitaccountgroupsui.obledorAccountGroupsUIModule
import com.obledor.digital.ebankitaccountopeningui.getObledorAccountOpeningUIModule
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitapiauthenticationui.obledorApiAuthenticationModuleUI
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.features.securityAssessment.SecurityAssessmentFragment
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcomponentsui.ComponentsUIInit
import com.obledor.digital.ebankitcomponentsui.ComponentsUIInitResult
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcore.CoreInit
import com.obledor.digital.ebankitcore.CoreInitializationResult
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.CoreUIInit
import com.obledor.digital.ebankitcoreui.CoreUIInitResult
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.utils.inflateFragmentNowToSupportManager
import com.obledor.digital.ebankitnotifications.obledorNotificationsModule
import com.obledor.digital.ebankitnotificationsui.getObledorNotificationsUIModule
import com.obledor.digital.ebankitonboardingui.obledorOnboardingUIModule
import com.obledor.digital.ebankitproductsubscription.obledorProductSubscriptionModule
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import com.obledor.digital.ebankitpublishingui.obledorPublishingUIModule
import com.obledor.digital.ebankitsecuremessages.obledorSecureMessagesModule
import com.obledor.digital.ebankitsecuremessagesui.getObledorSecureMessagesUIModule
import com.obledor.digital.marketplaceBillPaymentsCore.marketplaceBillPaymentsCoreModule
import com.obledor.digital.marketplaceBillPaymentsUI.features.marketplaceBillPaymentsUIModule
import com.obledor.digital.marketplaceChequesCore.marketplaceChequesCoreModule
import com.obledor.digital.marketplaceChequesUI.features.marketplaceChequesUIModule
import com.obledor.digital.marketplacebaseui.module.marketplaceBaseUIModule
import com.obledor.digital.marketplacecoreui.marketplaceCoreUIModule
import com.obledor.digital.marketplaceetransferscore.features.marketplaceEtransfersCoreModule
import com.obledor.digital.marketplaceetransfersui.features.marketplaceEtransfersUIModule
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class StarterActivity : AppCompatActivity() {
    /**
     * Not synchronized, and created on first access, which happens in setContentView(binding.root)
     * or in inflateFragment; every such access is on the main thread through lifecycle callbacks.
     */
    private val binding: ActivityStarterBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStarterBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin's get() on first read, which happens only in showNextActivity after
     * all three init stages succeeded, so nothing is resolved before the module list has gone
     * through CoreInit.
     */
    private val coreModuleDataStore: CoreModuleDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts from the base UI module's list and appends to it in place, so the order of the
        // addAll calls below is the order in which the modules reach CoreInit.
        val moduleList = obledorBaseModuleUI.moduleList
        val configs = Configs()

        // core modules
        moduleList.apply {
            addAll(obledorCoreModuleUI.moduleList)
            addAll(baseModule.moduleList)
            addAll(obledorProductSubscriptionModule.moduleList)
            addAll(obledorPublishingModule.moduleList)
            addAll(obledorOnboardingUIModule.moduleList)
            addAll(getObledorAccountOpeningUIModule().moduleList)
            addAll(obledorPublishingUIModule.moduleList)
            addAll(obledorSecureMessagesModule.moduleList)
            addAll(getObledorSecureMessagesUIModule().moduleList)
            addAll(obledorNotificationsModule.moduleList)
            addAll(getObledorNotificationsUIModule().moduleList)
            addAll(obledorApiAuthenticationModule.moduleList)
            addAll(obledorApiAuthenticationModuleUI.moduleList)
            addAll(obledorAccountGroupsModule.moduleList)
            addAll(obledorAccountGroupsUIModule.moduleList)
        }

        //enable app modules
        moduleList.apply {
            addAll(obledorAppModule.moduleList)
            addAll(marketplaceBaseUIModule.moduleList)
            addAll(marketplaceCoreUIModule.moduleList)
            addAll(marketplaceBillPaymentsUIModule.moduleList)
            addAll(marketplaceBillPaymentsCoreModule.moduleList)
            addAll(marketplaceChequesCoreModule.moduleList)
            addAll(marketplaceChequesUIModule.moduleList)
            addAll(marketplaceEtransfersCoreModule.moduleList)
            addAll(marketplaceEtransfersUIModule.moduleList)
        }


        // Applied before CoreInit runs, so the error and tampering screens shown on failure are
        // also protected from screenshots and from display on non-secure screens.
        if (!configs.coreConfigurations.tamperingConfigurations.allowScreenCapture) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Core init gates everything else; only Success continues to the components UI stage, and
        // every other result ends on an error or tampering screen inside this activity.
        when (val result = CoreInit.with(
            moduleList,
            configs.coreConfigurations,
            applicationContext
        )) {
            is CoreInitializationResult.Success -> {
                initComponentsUI(configs)
                // Set after initComponentsUI returns, so auto-init is enabled whenever core init
                // succeeded, even if a later UI stage went on to show the error screen.
                FirebaseMessaging.getInstance().isAutoInitEnabled = true
            }

            else -> {
                // On core failure, Firebase auto-init is switched off and the existing
                // registration token is deleted, so no push token stays active for an app that
                // could not start.
                FirebaseMessaging.getInstance().apply {
                    isAutoInitEnabled = false
                    deleteToken()
                }
                // Content is set here and on a components or core UI failure; the success path
                // leaves through showNextActivity instead.
                setContentView(binding.root)
                // TamperingDetected returns from onCreate straight after showing the security
                // screen and skips the generic error. PermissionsRequired logs whatever the
                // permissions object's toString gives. Any other failure logs an empty reason, as
                // "GenericErrorReason: ".
                val errorReason = when (result) {
                    is CoreInitializationResult.InvalidConfigurations -> result.reason
                    is CoreInitializationResult.TamperingDetected -> return showTamperingScreen(result.reason)
                    is CoreInitializationResult.PermissionsRequired -> result.permissions.toString()
                    else -> ""
                }
                showGenericErrorScreen(errorReason)
            }
        }
    }

    /**
     * Without launch data the user always goes to PublicActivity; with data, the presence of a
     * stored private access token decides the target.
     */
    private fun showNextActivity() {
        val intent = when (intent.data) {
            // if user is authenticated to PrivateActivity
            // else to PublicActivity
            null -> Intent(this, PublicActivity::class.java)
            else -> {
                // A null auth state, null token, empty token or whitespace-only token all count as
                // not logged in and route to PublicActivity.
                if (coreModuleDataStore.authStatePersistence.privateAuthState?.accessToken.isNullOrBlank()) {
                    Intent(this, PublicActivity::class.java)
                } else {
                    Intent(this, PrivateActivity::class.java)
                }
            }
        }

        intent.apply {
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so StarterActivity is
            // gone and Back cannot return to it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The qualified reference is needed because the local val named intent shadows the
            // activity property; it copies the launch URI so the target activity receives the same
            // data.
            data = this@StarterActivity.intent.data
        }
        startActivity(intent)
    }

    private fun showTamperingScreen(reason: String?) {
        val message =
            if (reason == "Device does not have a PIN, pattern or password configured") {
                getString(R.string.securityVulnerability_noCodeAlertMessageAndroid)
            } else {
                getString(R.string.securityVulnerability_compromisedDeviceAlertMessage)
            }

        inflateFragment(
            SecurityAssessmentFragment.newInstance(
                message,
                R.drawable.ic_empty_lock
            )
        )
    }

    /**
     * A components UI config failure shows the generic error and never reaches core UI init; any
     * other result moves on to initCoreUI.
     */
    private fun initComponentsUI(configs: Configs) {
        when (val result = ComponentsUIInit.with(
            configs.componentsUIConfigurations,
            applicationContext
        )) {
            is ComponentsUIInitResult.InvalidConfigurations -> {
                // Content must be set here because on this path onCreate never called
                // setContentView, and inflateFragment needs the binding's container to be
                // attached.
                setContentView(binding.root)
                showGenericErrorScreen(errorReason = result.reason)
            }

            else -> initCoreUI(configs)
        }
    }

    /**
     * This is the last gate before leaving the activity; any result other than
     * InvalidConfigurations counts as success and starts navigation.
     */
    private fun initCoreUI(configs: Configs) {
        when (val result = CoreUIInit.with(
            configs.coreUIConfigurations,
            applicationContext
        )) {
            is CoreUIInitResult.InvalidConfigurations -> {
                setContentView(binding.root)
                showGenericErrorScreen(errorReason = result.reason)
            }

            else -> showNextActivity()
        }
    }

    /**
     * The user sees only the general error string, which is passed for both text arguments; the
     * specific reason goes only to the log.
     */
    private fun showGenericErrorScreen(errorReason: String) {
        showFullPageAlert(
            EbkPageAlertData(
                EbkPageAlertType.Error,
                true,
                null,
                R.raw.alert_error_animation,
                null,
                null,
                getString(R.string.general_errorMessage),
                getString(R.string.general_errorMessage)
            )
        )
        Logger.error(TAG, "GenericErrorReason: $errorReason")
    }

    private fun showFullPageAlert(pageAlertData: EbkPageAlertData) {
        inflateFragment(EbkFullPageAlertFragment.newInstance(pageAlertData))
    }

    /**
     * Inflates into the starter container, so every caller must already have called
     * setContentView(binding.root); each failure path does this before reaching here.
     */
    private fun inflateFragment(fragment: Fragment) {
        inflateFragmentNowToSupportManager(
            fragment,
            binding.starterActivityContainer.id
        )
    }

    companion object {
        /**
         * Log tag used for the generic error reason written by showGenericErrorScreen.
         */
        const val TAG = "StarterActivityTag"
    }
}
