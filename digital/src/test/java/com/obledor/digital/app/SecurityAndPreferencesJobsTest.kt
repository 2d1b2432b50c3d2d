package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The demo customer's profile, opened from the dashboard's toolbar: the profile and its photo, the security,
 * preferences and personal-data menus, and through them the theme, biometric login, the
 * one-time-password channel and the products' customisation.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityAndPreferencesJobsTest {

    private lateinit var program: StartedProgram

    @Before
    fun openProfile() {
        program = logInAsDemo()
        program.openProfile()
    }

    @After
    fun tearDown() {
        program.close()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** The profile's security, preferences and personal-data menus each list their pages. */
    @Test
    fun profileMenusListTheirPages() {
        mapOf(
            R.string.menu_security to listOf(R.string.menu_biometrics, R.string.menu_pinSettings, R.string.menu_changePassword,
                R.string.menu_otpChannel, R.string.menu_manageDevices),
            R.string.menu_preferences to listOf(R.string.menu_theme, R.string.menu_customizeDashboard, R.string.menu_customizeProducts),
            R.string.menu_personalData to listOf(R.string.menu_manageConsents, R.string.menu_contractManagement, R.string.menu_manageUserAccess)
        ).forEach { (menu, pages) ->
            program.tap(program.text(menu))
            program.runUntil { it.currentDestinationName() != "MyProfileFragment" && it.screenTexts().containsAll(pages.map(it::text)) }
            (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            program.runUntil { it.currentDestinationName() == "MyProfileFragment" && it.text(R.string.menu_personalData) in it.screenTexts() }
        }
    }

    /** The dark theme picked on the preferences' theme page is applied at once: the program's screen comes back dark, Dark picked. */
    @Test
    fun pickedDarkThemeIsApplied() {
        program.tap(program.text(R.string.menu_preferences))
        program.tap(program.text(R.string.menu_theme))
        program.runUntil { it.currentDestinationName() == "ThemeFragment" }
        // As on a phone, the private shell is the only screen left: the launcher and the public shell ended when it started.
        val shell = program.current
        val screens = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.PRE_ON_CREATE && it != Stage.DESTROYED }.flatMap { screens.getActivitiesInStage(it) }
            .filter { it !== shell }.forEach {
                it.finish()
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it)
            }
        program.tap(program.text(R.string.myProfile_preferencesThemeDarkOption))
        // The program recreates its screen in the new theme; the test follows the new one.
        program.runUntil { p -> screens.getActivitiesInStage(Stage.RESUMED).firstOrNull { it !== shell }?.also { p.current = it } != null }
        program.runUntil { it.currentDestinationName() == "ThemeFragment" && it.checkedOptions() == listOf(it.text(R.string.myProfile_preferencesThemeDarkOption)) }
        assertTrue(program.current.resources.configuration.isNightModeActive)
    }

    /** Biometric login, switched on from the security menu after the phone's prompt, signs the customer in at the next login. */
    @Test
    fun biometricLoginSwitchedOnSignsInNextTime() {
        phoneWithBiometrics()
        program.tap(program.text(R.string.menu_security))
        program.tap(program.text(R.string.menu_biometrics))
        program.runUntil { it.shown<EbkToggleView>(R.id.biometricsItemToggle)?.isEnabled == true }
        val toggle = program.shown<EbkToggleView>(R.id.biometricsItemToggle)!!
        toggle.findViewById<CompoundButton>(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton).performClick()
        program.runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        program.runUntil { toggle.isChecked() }
        program.signInByBiometricAfterTheSessionEnds()
    }

    /** The one-time-password channel picked on the security menu's page is saved: the page shows it chosen when opened again. */
    @Test
    fun pickedOtpChannelIsKept() {
        program.tap(program.text(R.string.menu_security))
        program.tap(program.text(R.string.menu_otpChannel))
        program.runUntil { it.checkedOptions() == listOf("SMS") }
        program.tap("Email")
        program.tap(R.id.saveButton)
        val saved = program.text(R.string.general_savedChangesSuccessMessage)
        program.runUntil { saved in it.dialogTexts() || saved in it.screenTexts() }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "SecurityFragment" }
        program.tap(program.text(R.string.menu_otpChannel))
        program.runUntil { it.currentDestinationName() != "SecurityFragment" && it.checkedOptions() == listOf("Email") }
    }

    /** A current account hidden on the preferences' "Customise products" (page 2095's current accounts tab, then the account's edit page 534) is no longer on the dashboard. */
    @Test
    fun productHiddenOnCustomiseProductsLeavesTheDashboard() {
        program.tap(program.text(R.string.menu_preferences))
        program.tap(program.text(R.string.menu_customizeProducts))
        program.runUntil { it.currentDestinationName() == "OrchestratorCustomiseProductsListFragment" && "Travel Account" in it.screenTexts() }
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        var row: View = views(program.current.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Travel Account" }
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
        program.runUntil { it.shown<EbkToggleView>(R.id.editSingleProductVisibilityToggleSwitch)?.isEnabled == true }
        program.shown<EbkToggleView>(R.id.editSingleProductVisibilityToggleSwitch)!!.findViewById<CompoundButton>(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton).performClick()
        program.tap(R.id.editSingleProductSaveButton)
        program.runUntil { it.currentDestinationName() == "OrchestratorCustomiseProductsListFragment" }
        program.tapTab("Home")
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && "Everyday Account" in it.screenTexts() }
        assertTrue(program.screenTexts().toString(), "Travel Account" !in program.screenTexts())
    }
}

private fun StartedProgram.text(id: Int): String = current.getString(id)

/** The dashboard's toolbar button with the customer's picture opens the profile. */
private fun StartedProgram.openProfile() {
    runUntil { it.shown<ImageButton>(R.id.toolbar) != null }
    shown<ImageButton>(R.id.toolbar)!!.performClick()
    runUntil { it.currentDestinationName() == "MyProfileFragment" && it.text(R.string.menu_security) in it.screenTexts() }
}

/** The texts of the shown radio buttons that are checked. */
private fun StartedProgram.checkedOptions() =
    views(current.window.decorView).filterIsInstance<RadioButton>().filter { it.isShown && it.isChecked }.map { it.text.toString() }

/** The shown view of type [T] with [id] (for the toolbar: the shown button inside it). */
private inline fun <reified T : View> StartedProgram.shown(id: Int): T? {
    val holder = views(current.window.decorView).filter { it.id == id && it.isShown }
    return (holder.filterIsInstance<T>() + holder.flatMap { views(it) }.filterIsInstance<T>().filter { it.isShown }).firstOrNull()
}
