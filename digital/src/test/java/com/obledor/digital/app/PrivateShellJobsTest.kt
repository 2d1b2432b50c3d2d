package com.obledor.digital.app

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/**
 * The private shell and its tabs: the dashboard, the move-money hub and the activity
 * hub, reached from the launcher by the stand-in customer demo logging in through the program's
 * own pages (pre-login, user name, password, the start wizard's PIN of a first login).
 */
@RunWith(RobolectricTestRunner::class)
class PrivateShellJobsTest : SignedInAsDemo() {

    /** The private shell shows its tabs and the dashboard greets the customer with their products. */
    @Test
    fun loginReachesTheDashboard() {
        val tabs = program.current.findViewById<BottomNavigationView>(R.id.bottomNav).menu
        assertEquals(listOf("Home", "Move money", "Activity"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        program.runUntil { "Alex Morgan" in it.screenTexts().joinToString() && "Everyday Account" in it.screenTexts() }
    }

    /** The move-money tab lists the money-movement pages, the transfer between own accounts among them. */
    @Test
    fun moveMoneyTabListsTheTransferBetweenOwnAccounts() {
        program.tapTab("Move money")
        program.runUntil { it.currentDestinationName() == "MoveMoneyFragment" && "Transfer between my accounts" in it.screenTexts() }
    }

    /** The activity tab lists the activity pages, the operations history among them. */
    @Test
    fun activityTabListsTheOperationsHistory() {
        program.tapTab("Activity")
        program.runUntil { it.currentDestinationName() == "MyActivityFragment" && "Operations history" in it.screenTexts() }
    }

    /** A session left idle for the configured time ends: back to the public shell, which says so in a popup. */
    @Test
    fun anIdleSessionEnds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        val message = program.current.getString(R.string.general_sessionEnded)
        program.runUntil { it.current is PublicActivity && message in it.dialogTexts() }
    }
}

/** A test that starts with the customer demo signed in from the launcher (logInAsDemo) and ends the program after it. */
abstract class SignedInAsDemo {

    protected lateinit var program: StartedProgram

    @Before
    fun logIn() {
        program = logInAsDemo()
    }

    @After
    fun tearDown() {
        program.close()
    }
}

/**
 * Starts the program and logs the stand-in customer demo in through its own pages: pre-login, user name,
 * password, then the start wizard's PIN of a first login on this phone; returns on the dashboard.
 * [atPreLogin] does what the customer does on the pre-login page first, [inWizard] what they do in the wizard's PIN step.
 */
fun logInAsDemo(atPreLogin: (StartedProgram) -> Unit = {}, inWizard: (StartedProgram) -> Unit = {}): StartedProgram {
    val program = StartedProgram.launch()
    try {
        program.runUntil { it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        atPreLogin(program)
        program.tap(R.id.buttonLogin)
        program.runUntil { it.field(R.id.usernameET) != null }
        program.field(R.id.usernameET)!!.setText("demo")
        program.tap(R.id.continueButton)
        program.runUntil { it.field(R.id.passwordEt) != null }
        program.field(R.id.passwordEt)!!.setText("Demo1234")
        program.tap(R.id.continueButton)
        // A first login on this phone: the start wizard asks for a PIN, twice.
        program.runUntil { it.current.findViewById<View>(R.id.firstPinComponent)?.isShown == true }
        "1357".forEach { program.current.findViewById<EbkPin>(R.id.firstPinComponent).addNumber(it.toString()) }
        "1357".forEach { program.current.findViewById<EbkPin>(R.id.confirmationPinComponent).addNumber(it.toString()) }
        inWizard(program)
        program.tap(program.current.getString(R.string.trx_default_action_1))
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    } catch (failure: Throwable) {
        program.close()
        throw failure
    }
    return program
}

/** Opens the product list from the dashboard's "my products" widget, once it lists [products]. */
fun StartedProgram.openProductList(vararg products: String) {
    runUntil { it.current.findViewById<View>(R.id.myProductsWidgetLink)?.isShown == true }
    current.findViewById<View>(R.id.myProductsWidgetLink).performClick()
    runUntil { it.currentDestinationName() == "OrchestratorProductListFragment" && it.screenTexts().containsAll(products.toList()) }
}

/** The host's part of a biometric login: a phone with a strong biometric enrolled; its prompt is Robolectric's. */
fun phoneWithBiometrics() {
    Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
        setCanAuthenticate(true)
        setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }
}

/** The session ends; the next login is the customer's biometric, through the prompt the PIN page opens; returns on the dashboard. */
fun StartedProgram.signInByBiometricAfterTheSessionEnds() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
    runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
    tap(R.id.buttonLogin)
    runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
}

/** Clicks the shown button with [text], or the nearest clickable view holding that text, as a finger does. */
fun StartedProgram.tap(text: String) {
    fun labels() = views(current.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text }
    runUntil { labels().isNotEmpty() }
    var target: View = labels().firstOrNull { it.isClickable } ?: labels().first()
    while (!target.isClickable && target.parent is View) target = target.parent as View
    target.performClick()
}

/** Clicks the view [id] (the button inside it, for the components' buttons). */
fun StartedProgram.tap(id: Int) {
    val view = current.findViewById<View>(id)
    (view.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: view).performClick()
}

/** Selects the bottom navigation's tab [title]. */
fun StartedProgram.tapTab(title: String) {
    val menu = current.findViewById<BottomNavigationView>(R.id.bottomNav).menu
    val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
    current.findViewById<View>(item.itemId).performClick()
}

/** The texts of the popups the current activity shows. */
fun StartedProgram.dialogTexts(): List<String> =
    (current as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
        .flatMap { dialog -> dialog.dialog?.window?.decorView?.let { StartedProgram.texts(it) } ?: emptyList() }

/** The text field of the page's input [id] (the field itself or the edit text inside it), when shown. */
fun StartedProgram.field(id: Int): EditText? =
    current.findViewById<View>(id)?.takeIf { it.isShown }?.let { views(it).filterIsInstance<EditText>().firstOrNull() }

fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Clicks the view with [text] in the popups the pages show (nearest clickable parent), as a finger does. */
fun StartedProgram.tapInPopup(text: String) {
    fun dialogs(fragments: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.DialogFragment> =
        fragments.fragments.filter { it.isAdded }.flatMap { listOfNotNull(it as? androidx.fragment.app.DialogFragment) + dialogs(it.childFragmentManager) }
    fun labels() = dialogs((current as androidx.fragment.app.FragmentActivity).supportFragmentManager).mapNotNull { it.dialog?.window?.decorView }
        .flatMap { views(it) }.filter { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    runUntil { labels().isNotEmpty() }
    var target = labels().first()
    while (!target.isClickable && target.parent is View) target = target.parent as View
    target.performClick()
}
