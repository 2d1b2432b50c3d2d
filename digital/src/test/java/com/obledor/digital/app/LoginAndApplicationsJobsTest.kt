package com.obledor.digital.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obledor.digital.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * The API login from the pre-login page's "Log in" (page 532): user name, password and the second
 * factor, a new code asked for on the code step, and the way to recover forgotten
 * credentials, for the stand-in customer jsmith, whom the bank asks for an SMS code, which the SMS itself can fill in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAndApplicationsJobsTest {

    private lateinit var program: StartedProgram

    @After
    fun tearDown() = program.close()

    /** A wrong password is refused; the right one leads to the code step, where a new code is sent and signs the customer in. */
    @Test
    fun passwordAndResentCodeSignIn() {
        program = StartedProgram.launch()
        toPasswordStep("jsmith")
        program.field(R.id.passwordEt)!!.setText("Secret#2025")
        program.tap(R.id.continueButton)
        program.runUntil { it.current.getString(R.string.preLogin_error) in it.dialogTexts() }
        // Continue takes no second tap within a second of the last (EbkButton's guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        program.field(R.id.passwordEt)!!.setText("Secret#2026")
        program.tap(R.id.continueButton)

        // The code step names where the code went; the customer asks for a new one.
        program.runUntil { it.field(R.id.otpEbkTextField) != null }
        program.runUntil { "Enter the code we sent to ***0002." in it.screenTexts() }
        val first = sentCode()
        program.tap(program.current.getString(R.string.apiAuthentication_requestOtpLink))
        program.runUntil { sentCode() != first && it.current.getString(R.string.apiAuthentication_requestOtpLink) in it.screenTexts() }
        program.field(R.id.otpEbkTextField)!!.setText(sentCode())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        program.tap(R.id.continueButton)
        firstLoginReachesTheDashboard()
    }

    /**
     * On the code step, Play services' SMS retriever finds the bank's SMS; the customer allows it on the consent
     * screen, the code fills the step's field, and Continue signs them in.
     */
    @Test
    fun smsCodeFillsTheCodeStep() {
        program = StartedProgram.launch()
        toPasswordStep("jsmith")
        program.field(R.id.passwordEt)!!.setText("Secret#2026")
        program.tap(R.id.continueButton)
        program.runUntil { it.field(R.id.otpEbkTextField) != null }
        // Play services' part: its broadcast (sent holding SEND_PERMISSION) carries the intent of its consent screen.
        program.current.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(program.current.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent().setPackage("com.google.android.gms")), SmsRetriever.SEND_PERMISSION)
        program.runUntil { shadowOf(it.current).peekNextStartedActivityForResult()?.intent?.`package` == "com.google.android.gms" }
        val consent = shadowOf(program.current).nextStartedActivityForResult
        val code = sentCode()
        shadowOf(program.current).receiveResult(consent.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your sign-in code is $code"))
        program.runUntil { it.field(R.id.otpEbkTextField)?.text.toString() == code }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        program.tap(R.id.continueButton)
        firstLoginReachesTheDashboard()
    }

    /** A first login of jsmith on this phone: the start wizard asks for a PIN, twice, then the dashboard greets them. */
    private fun firstLoginReachesTheDashboard() {
        program.runUntil { it.current.findViewById<View>(R.id.firstPinComponent)?.isShown == true }
        "2468".forEach { program.current.findViewById<EbkPin>(R.id.firstPinComponent).addNumber(it.toString()) }
        "2468".forEach { program.current.findViewById<EbkPin>(R.id.confirmationPinComponent).addNumber(it.toString()) }
        program.tap(program.current.getString(R.string.trx_default_action_1))
        program.runUntil { it.current is PrivateActivity && "Jamie Smith" in it.screenTexts().joinToString() }
    }

    /** The password step's "Forgot your password?" opens the identity server's recovery page in the browser, with the way back to the app. */
    @Test
    fun forgottenPasswordOpensTheRecoveryPage() {
        program = StartedProgram.launch()
        toPasswordStep("jsmith")
        program.tap(R.id.recoverCredentialsButton)
        program.runUntil { shadowOf(it.current).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_VIEW }
        val page: Uri = shadowOf(program.current).peekNextStartedActivityForResult().intent.data!!
        assertEquals("http://127.0.0.1:${program.server.port()}/Recover", "${page.scheme}://${page.authority}${page.path}")
        assertNotEquals(null, page.getQueryParameter("returnUrl"))
        assertNotEquals(null, page.getQueryParameter("clientID"))
    }

    /**
     * A corporate customer whose contract sorts its accounts into groups sees the first
     * group's accounts on the dashboard; its link opens the product list of the groups (page 3079).
     */
    @Test
    fun corporateGroupsWidgetLeadsToTheGroupsProducts() {
        logInAsCorporateCustomer()
        program.runUntil { it.current.findViewById<View>(R.id.corporateProductsOverviewWidgetLink)?.isShown == true }
        val widget = program.current.findViewById<View>(R.id.corporateProductsOverviewWidgetMainPanel)
        program.runUntil { StartedProgram.texts(widget).containsAll(listOf("Operations", "Operations Account")) }
        assertTrue(StartedProgram.texts(widget).toString(), "Reserve Savings" !in StartedProgram.texts(widget))
        program.tap(R.id.corporateProductsOverviewWidgetLink)
        program.runUntil { it.currentDestinationName() == "OrchestratorCorporateProductListFragment" &&
            it.screenTexts().containsAll(listOf("Operations Account", "Payroll Account")) }
    }

    /** The first account the groups widget shows, tapped as it first shows, opens that account's details. */
    @Test
    fun corporateGroupsWidgetOpensTheShownAccount() {
        logInAsCorporateCustomer()
        program.runUntil { StartedProgram.texts(it.current.findViewById<View>(R.id.corporateProductsOverviewWidgetMainPanel)).contains("Operations Account") }
        program.tap("Operations Account")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" && "GB29OBLD" in it.screenTexts().joinToString() }
    }

    /**
     * On the transfer between own accounts, the corporate customer's beneficiary picker opens the
     * group's account picker (page 536); there they switch to the other group, pick its account, and
     * the form shows it; the transfer goes through.
     */
    @Test
    fun transferPicksTheBeneficiaryInsideAGroup() {
        toTheBeneficiaryGroupPicker()
        // The beneficiary picker leaves out the account the money comes from.
        assertTrue("Operations Account" !in program.screenTexts())
        // The group picker holds the shown group checked: the customer unchecks it, checks the other and confirms.
        program.current.findViewById<View>(R.id.groupProductSelectorView)
            .findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.selectorPanel).performClick()
        program.tapInPopup("Operations")
        program.tapInPopup("Reserves")
        program.runUntil { it.popupView(com.obledor.digital.ebankitcomponentsui.R.id.multiPickerDoneButton) != null }
        program.popupView(com.obledor.digital.ebankitcomponentsui.R.id.multiPickerDoneButton)!!
            .findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        program.runUntil { "Reserve Savings" in it.screenTexts() }
        program.tap("Reserve Savings")
        program.runUntil { "Reserve Savings" in it.field(R.id.beneficiaryAccountEbkPicker)?.text.toString() }
        program.field(R.id.amountEbkTextField)!!.setText("250")
        program.field(R.id.descriptionEbkTextField)!!.setText("To reserves")
        program.tap(program.current.getString(R.string.trx_default_action_1))
        program.runUntil { it.field(R.id.amountEbkTextField) == null && "Reserve Savings" in it.screenTexts().joinToString() }
        program.tap(program.current.getString(R.string.trx_default_action_1))
        program.runUntil { "250.00 EUR moved to Reserve Savings." in it.screenTexts() }
    }

    /** Checking another group beside the shown one, still checked, and confirming shows the other group's accounts. */
    @Test
    fun groupCheckedBesideTheShownOneIsApplied() {
        toTheBeneficiaryGroupPicker()
        program.current.findViewById<View>(R.id.groupProductSelectorView)
            .findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.selectorPanel).performClick()
        program.tapInPopup("Reserves")
        program.runUntil { it.popupView(com.obledor.digital.ebankitcomponentsui.R.id.multiPickerDoneButton) != null }
        program.popupView(com.obledor.digital.ebankitcomponentsui.R.id.multiPickerDoneButton)!!
            .findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        program.runUntil { "Reserve Savings" in it.screenTexts() }
    }

    /** A search in the beneficiary picker leaves out the account the money comes from, as its list does. */
    @Test
    fun beneficiarySearchLeavesOutTheSourceAccount() {
        toTheBeneficiaryGroupPicker()
        val search = program.current.findViewById<Toolbar>(com.obledor.digital.ebankitcomponentsui.R.id.toolbar).menu
            .findItem(com.obledor.digital.ebankitcomponentsui.R.id.group_product_list_action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("Account", false)
        program.runUntil { "Payroll Account" in it.screenTexts() }
        assertTrue(program.screenTexts().toString(), "Operations Account" !in program.screenTexts())
    }

    /** From the start to the group account picker of the transfer form's beneficiary, with the shown group's accounts. */
    private fun toTheBeneficiaryGroupPicker() {
        logInAsCorporateCustomer()
        program.tapTab("Move money")
        // The customer goes on once the hub has shown their favourites (none yet): the widget puts that page into a panel of the hub.
        program.runUntil { it.current.getString(R.string.dashboardWidget_favouritesNoFavouritesErrorTitle) in it.screenTexts() }
        program.tap("Transfer between my accounts")
        program.runUntil { it.field(R.id.amountEbkTextField) != null }
        // The picker takes clicks once the form has the accounts to offer: tap it again now and then until the picker page shows.
        var tapped = 0L
        program.runUntil {
            if (System.currentTimeMillis() - tapped > 1_500) { it.field(R.id.beneficiaryAccountEbkPicker)?.performClick(); tapped = System.currentTimeMillis() }
            it.currentDestinationName() == "GroupProductSelectorFragment" && "Payroll Account" in it.screenTexts()
        }
    }

    /** From the start to the dashboard of the corporate customer scarter, whose contract sorts its accounts into groups. */
    private fun logInAsCorporateCustomer() {
        program = StartedProgram.launch()
        toPasswordStep("scarter")
        program.field(R.id.passwordEt)!!.setText("Groups#2026")
        program.tap(R.id.continueButton)
        program.runUntil { it.current.findViewById<View>(R.id.firstPinComponent)?.isShown == true }
        "3579".forEach { program.current.findViewById<EbkPin>(R.id.firstPinComponent).addNumber(it.toString()) }
        "3579".forEach { program.current.findViewById<EbkPin>(R.id.confirmationPinComponent).addNumber(it.toString()) }
        program.tap(program.current.getString(R.string.trx_default_action_1))
        program.runUntil { it.current is PrivateActivity && it.currentDestinationName() == "DashboardFragment" }
    }

    /** From the start to the API login's password step of [username]. */
    private fun toPasswordStep(username: String) {
        program.runUntil { it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        program.tap(R.id.buttonLogin)
        program.runUntil { it.field(R.id.usernameET) != null }
        program.field(R.id.usernameET)!!.setText(username)
        program.tap(R.id.continueButton)
        program.runUntil { it.field(R.id.passwordEt) != null }
    }

    /** The shown view [id] in the popups the pages show. */
    private fun StartedProgram.popupView(id: Int): View? {
        fun dialogs(fragments: FragmentManager): List<DialogFragment> =
            fragments.fragments.filter { it.isAdded }.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
        return dialogs((current as FragmentActivity).supportFragmentManager).mapNotNull { it.dialog?.window?.decorView }
            .flatMap { views(it) }.firstOrNull { it.id == id && it.isShown }
    }

    /** The code the bank last sent by SMS for this login (the stand-in's record of it). */
    private fun sentCode(): String {
        val interaction = GlobalContext.get().get<AuthorizationDataStore>().interaction
        return Regex("\\d{6}").find(URL("http://127.0.0.1:${program.server.port()}/stub/login/$interaction/otp").readText())!!.value
    }
}
