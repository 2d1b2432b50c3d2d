package com.obledor.digital.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The PIN chosen in the start wizard of the first login signs the customer in again on the PIN page's keypad; three wrong ones lock it. */
@RunWith(RobolectricTestRunner::class)
class PinLoginJobTest {

    private lateinit var program: StartedProgram

    @After
    fun tearDown() = program.close()

    @Test
    fun pinKeypadSignsInAfterTheSessionEnded() {
        openPinKeypad()

        // A wrong PIN is refused under the keypad; the customer rubs it out and types the right one.
        "2468".forEach { program.pinKey(it.toString())!!.performClick() }
        val refused = program.current.getString(R.string.pinLogin_invalidCodeMessage, "2")
        program.runUntil { refused in it.screenTexts() }
        repeat(4) { program.pinKey(null)!!.performClick() }
        "1357".forEach { program.pinKey(it.toString())!!.performClick() }
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }

    /** The third wrong PIN locks the PIN login: the program says so and drops the PIN, so the next sign-in takes the password and a new PIN. */
    @Test
    fun thirdWrongPinLocksThePinLogin() {
        openPinKeypad()
        listOf("2468", "1111", "9999").forEachIndexed { attempt, pin ->
            if (attempt > 0) repeat(4) { program.pinKey(null)!!.performClick() }
            pin.forEach { program.pinKey(it.toString())!!.performClick() }
            if (attempt < 2) program.runUntil { program.current.getString(R.string.pinLogin_invalidCodeMessage, "${2 - attempt}") in it.screenTexts() }
        }
        val locked = program.current.getString(R.string.pin_invalidCodePopUpTitle)
        program.runUntil { locked in it.popupTexts() }
        // Its OK leads to the password login: the keypad is gone, and signing in asks for a new PIN, as at a first login.
        program.tapInPopup(program.current.getString(R.string.general_ok))
        program.runUntil { it.field(R.id.passwordEt) != null && it.pinKey("1") == null }
        program.field(R.id.passwordEt)!!.setText("Demo1234")
        program.tap(R.id.continueButton)
        program.runUntil { it.current.findViewById<View>(R.id.firstPinComponent)?.isShown == true }
    }

    /** A PIN with no run of digits, such as 5789, is taken by the start wizard and signs in on the keypad. */
    @Test
    fun wizardTakesAPinWithoutASequence() {
        openPinKeypad(inWizard = { p ->
            listOf(R.id.firstPinComponent, R.id.confirmationPinComponent).map { p.current.findViewById<EbkPin>(it) }.forEach { pin ->
                repeat(4) { pin.dropLastInput() }
                "5789".forEach { pin.addNumber(it.toString()) }
            }
        })
        "5789".forEach { program.pinKey(it.toString())!!.performClick() }
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }

    /** Signs demo in, lets the session end and opens the PIN page from the pre-login page's "Log in". */
    private fun openPinKeypad(inWizard: (StartedProgram) -> Unit = {}) {
        program = logInAsDemo(inWizard = inWizard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        program.runUntil { it.current is PublicActivity && it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(R.id.buttonLogin)
        program.runUntil { it.currentDestinationName()?.startsWith("PinAndBiometrics") == true && it.pinKey("1") != null }
    }
}

/** The texts of the popups the pages show (the pages' own popups too). */
private fun StartedProgram.popupTexts(): List<String> {
    fun dialogs(fragments: FragmentManager): List<DialogFragment> =
        fragments.fragments.filter { it.isAdded }.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
    return dialogs((current as FragmentActivity).supportFragmentManager).mapNotNull { it.dialog?.window?.decorView }.flatMap { StartedProgram.texts(it) }
}

/** The PIN page keypad's key that shows [digit]; for null, its backspace key. */
internal fun StartedProgram.pinKey(digit: String?): View? {
    val keypad = current.findViewById<RecyclerView>(R.id.pinKeyboard) ?: return null
    return (0 until keypad.childCount).map { keypad.getChildAt(it) }.firstOrNull { key ->
        if (digit == null) key.findViewById<View>(R.id.imageValue).tag == R.drawable.ic_backspace
        else key.findViewById<TextView>(R.id.textValue).let { it.isShown && it.text.toString() == digit }
    }
}
