/*
 * Checks that the start wizard's biometrics step, run as on a first login with a mandatory PIN,
 * stores the chosen PIN in CoreModuleDataStore and reports itself executed. Each test gets a new
 * StandInSession built from five modules. The session is signed in with the password before the
 * test and closed after it. Both the step's view model and the store are resolved from that
 * session's koin.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.BiometricWizardAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.BiometricsBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start wizard's biometrics step keeps the PIN the keypad's login signs in with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinLoginTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )
    /**
     * A getter, so each read resolves CoreModuleDataStore from session.koin again instead of
     * holding one reference.
     */
    private val store get() = session.koin.get<CoreModuleDataStore>()

    /**
     * Fails every test before its body unless the password login returns UseCaseResult.Success.
     */
    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    /** The wizard's biometrics step as the first login shows it: PIN mandatory, the customer picks [pin]. */
    private fun choosePinInWizard(pin: String): WizardBiometricsViewModel {
        val step = session.koin.get<WizardBiometricsViewModel>()
        // flagIsFirstLogin = true and pinEnabled = true put the step in its first-login,
        // PIN-required mode, which the test then checks through isMandatoryPinEnabled.
        step.getInitialData(BiometricsBody(flagIsFirstLogin = true), BiometricWizardAdditionalInfo(previousClientId = null, allowSchedule = false, pinEnabled = true))
        step.updateBiometricsData(pin, false)
        // The calls run in this order: initial data, then the PIN, then saveLocalData; the test
        // reads the store only after saveLocalData.
        step.saveLocalData()
        return step
    }

    /** The PIN chosen in the wizard is kept for the next logins, and the step tells the server it is done. */
    @Test
    fun wizardBiometricsStepKeepsTheChosenPin() {
        val step = choosePinInWizard("2580")
        assertTrue(step.isMandatoryPinEnabled())
        assertTrue(store.userInformation.hasPinActive)
        assertTrue(store.sessionManagerStore.isMandatoryPinEnabled)
        assertNotNull(store.authStatePersistence.userPinProtectedAuthState)
        // getFinalResult returns text, so the check looks for the JSON pair "executed":true inside
        // it.
        assertTrue(step.getFinalResult().contains("\"executed\":true"))
    }
}
