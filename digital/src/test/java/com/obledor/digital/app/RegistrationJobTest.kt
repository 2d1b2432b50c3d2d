package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CompoundButton
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.net.URL
import java.time.Duration

/** Registering as a new digital customer before sign-in, then signing in as them. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobTest {

    private lateinit var program: StartedProgram

    @After
    fun tearDown() = program.close()

    /** Contacts, the SMS code (sent again on request), name, user name and password, consents, the contract; the new customer then logs in. */
    @Test
    fun aNewCustomerRegistersAndLogsIn() {
        toCredentials(newCode = true)
        program.type(R.id.credentialsUsernameEtf, "srivera")
        program.type(R.id.credentialsPasswordEtf, "Harbour2026")
        program.type(R.id.credentialsPasswordConfEtf, "Harbour2026")
        program.next()
        // The bank's four consents, one at a time: the three mandatory ones accepted, the partner offers declined.
        program.runUntil { it.current.findViewById<View>(R.id.consentsButtonAccept)?.isShown == true }
        repeat(3) { program.tap(R.id.consentsButtonAccept) }
        program.tap(R.id.consentsButtonReject)
        program.runUntil { it.current.findViewById<View>(R.id.contractingCheckBox)?.isShown == true }
        views(program.current.findViewById(R.id.contractingCheckBox)).filterIsInstance<CompoundButton>().first().performClick()
        program.next()
        program.runUntil { it.current.findViewById<View>(R.id.conclusionButton)?.isShown == true }
        program.tap(R.id.conclusionButton)
        program.runUntil { it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }

        program.tap(R.id.buttonLogin)
        program.type(R.id.usernameET, "srivera")
        program.tap(R.id.continueButton)
        program.type(R.id.passwordEt, "Harbour2026")
        program.tap(R.id.continueButton)
        program.runUntil { it.current.findViewById<View>(R.id.firstPinComponent)?.isShown == true }
        "2468".forEach { program.current.findViewById<EbkPin>(R.id.firstPinComponent).addNumber(it.toString()) }
        "2468".forEach { program.current.findViewById<EbkPin>(R.id.confirmationPinComponent).addNumber(it.toString()) }
        program.next()
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && "Sam Rivera" in it.screenTexts().joinToString() }
    }

    /** Continue tapped again while the user name is checked waits for the check: a name taken meanwhile is refused on the page, not sent. */
    @Test
    fun continueTappedAgainWaitsForTheUserNameCheck() {
        toCredentials()
        program.type(R.id.credentialsUsernameEtf, "srivera")
        program.type(R.id.credentialsPasswordEtf, "Harbour2026")
        program.type(R.id.credentialsPasswordConfEtf, "Harbour2027")
        // The name is checked and free; the confirmation is refused.
        program.next()
        program.runUntil { program.current.getString(R.string.onboarding_loginDetailsUsernameChoosePasswordErrorMessage) in it.screenTexts() }
        program.type(R.id.credentialsPasswordConfEtf, "Harbour2026")
        program.type(R.id.credentialsUsernameEtf, "demo")
        val next = program.current.getString(R.string.trx_default_action_1)
        var button: View = views(program.current.window.decorView).first { it is TextView && it.isShown && it.text.toString() == next }
        while (!button.isClickable && button.parent is View) button = button.parent as View
        // Tapped twice, a second apart (the button ignores a faster one), while the check of "demo" runs.
        repeat(2) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1_500))
            button.performClick()
        }
        val start = System.currentTimeMillis()
        program.runUntil(10_000) { System.currentTimeMillis() - start > 3_000 && program.current.getString(R.string.onboarding_loginDetailsUsernameChooseUsernameErrorMessage) in it.screenTexts() }
        assertFalse("This user name is taken." in program.screenTexts() + program.dialogTexts())
    }

    /** An e-mail address the bank already knows ends the registration on the already-registered page. */
    @Test
    fun aKnownEmailIsAlreadyRegistered() {
        toContacts()
        program.type(R.id.personalInformationContactsNumberTf, "555 0199")
        program.type(R.id.personalInformationContactsEmailTf, "alex.morgan@example.com")
        program.next()
        program.runUntil { it.current.findViewById<View>(R.id.alreadyRegisteredLl)?.isShown == true }
    }

    /** From the pre-login page's new-customer card through the feature tour to the contacts step. */
    private fun toContacts() {
        program = StartedProgram.launch()
        program.runUntil { it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(program.current.getString(R.string.preLogin_emptyWidgetSubtitle))
        program.tap(program.current.getString(R.string.onboarding_featureTourStartButton))
    }

    /** From the pre-login page through contacts, the SMS code (sent again first when [newCode]) and the name, to the credentials step. */
    private fun toCredentials(newCode: Boolean = false) {
        toContacts()
        // The device's country (United States) is the preselected dialling code.
        program.type(R.id.personalInformationContactsNumberTf, "555 0100")
        program.type(R.id.personalInformationContactsEmailTf, "sam.rivera@example.com")
        program.next()
        program.runUntil { it.field(R.id.personalInformationSmsTokenEtf) != null }
        if (newCode) {
            // A new code asked for replaces the first one.
            val first = program.sentCode()
            program.tap(R.id.personalInformationSmsTokenNewOtpLink)
            program.runUntil { it.sentCode() != first }
        }
        program.type(R.id.personalInformationSmsTokenEtf, program.sentCode())
        program.next()
        program.type(R.id.loginDetailsNameNameTf, "Sam Rivera")
        program.next()
        // The credentials step takes Continue once it has its data: it then greets the customer by name.
        program.runUntil { it.current.findViewById<TextView>(R.id.credentialsHeaderMessage)?.text?.contains("Sam Rivera") == true }
    }

    /** Types [text] into the page's field [id] once it shows. */
    private fun StartedProgram.type(id: Int, text: String) {
        runUntil { it.field(id) != null }
        field(id)!!.setText(text)
    }

    /** The last code the stand-in "sent" by SMS to the number typed on the contacts page. */
    private fun StartedProgram.sentCode() =
        URL("http://127.0.0.1:${server.port()}/stub/onboarding/15550100/otp").readText().substringAfter(":\"").take(6)

    /** Taps the step's Continue button. */
    private fun StartedProgram.next() = tap(current.getString(R.string.trx_default_action_1))

}
