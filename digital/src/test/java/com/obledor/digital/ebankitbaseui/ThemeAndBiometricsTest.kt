package com.obledor.digital.ebankitbaseui

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The theme page (C45) and the biometric login switch (C46) of a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeAndBiometricsTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )
    private val user get() = session.koin.get<CoreModuleDataStore>().userInformation

    @Before
    fun signIn() {
        session.signInWithPin("demo", "Demo1234", "2580")
        session.loadProgramPages()
    }

    @After
    fun tearDown() = session.close()

    /** C45: the dark theme picked on the theme page is the customer's theme; the page shows it picked when it opens again. */
    @Test
    fun darkThemeIsKept() {
        fun options(host: androidx.navigation.fragment.NavHostFragment) =
            host.page.requireView().findViewById<android.view.ViewGroup>(R.id.themeOptionsRadioGroup).let { group ->
                (0 until group.childCount).map { group.getChildAt(it) as EbkRadioButton }.associateBy { texts(it).first() }
            }
        val first = options(openPage(R.navigation.base_nav, "obledor://theme"))
        assertTrue(first.keys.toString(), first.getValue("Same as the phone").isChecked())
        tap(first.getValue("Dark").getChildAt(0).let { it as android.view.ViewGroup }.getChildAt(0) as RadioButton)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, user.selectedTheme)

        val again = options(openPage(R.navigation.base_nav, "obledor://theme"))
        assertEquals(listOf("Dark"), again.filterValues { it.isChecked() }.keys.toList())
    }

    /** C46: switching biometric login on asks for the customer's biometrics first; switched off, it is off. */
    @Test
    fun biometricLoginIsSwitchedOnAfterThePromptAndOff() {
        val biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        // The host's part: a phone with a strong biometric enrolled.
        Shadow.extract<ShadowBiometricManager>(biometrics).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val host = openPage(R.navigation.base_nav, "obledor://biometrics")
        val switch = host.page.requireView().findViewById<EbkToggleView>(R.id.biometricsItemToggle)
        val button = switch.findViewById<CompoundButton>(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton)
        assertFalse(switch.isChecked())

        tap(button)
        assertFalse(user.isBiometricEnabled)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleMain()
        assertTrue(switch.isChecked())
        assertTrue(user.isBiometricEnabled)

        tap(button)
        assertFalse(user.isBiometricEnabled)
    }
}
