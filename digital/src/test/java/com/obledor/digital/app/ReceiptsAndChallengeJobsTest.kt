package com.obledor.digital.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.obledor.digital.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * The steps every payment shares, on a transfer from the dashboard's favourite "Monthly savings" (everyday to savings
 * account): its confirmation, the one-time password the bank asks for a large amount, and the receipt of its end page.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptsAndChallengeJobsTest : SignedInAsDemo() {

    /** The end page's options share the bank's receipt as a PDF and e-mail it; the bank keeps the e-mail sent. */
    @Test
    fun receiptIsSharedAndEmailedFromTheEndPage() {
        transfer("40")
        afterAWhile { program.tap(program.current.getString(R.string.trx_default_action_1)) }
        program.runUntil { it.current.getString(R.string.transactionEnd_doneButton) in it.screenTexts() }

        chooseOption(program.current.getString(R.string.general_shareOperation))
        val share = sharedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        // The shared file, as the receiving app reads it through the program's file provider.
        val name = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!
        val context = RuntimeEnvironment.getApplication()
        val pdf = listOf(context.cacheDir, context.filesDir).flatMap { it.walk().toList() }.first { it.name == name }.readBytes()
        assertTrue(String(pdf, Charsets.ISO_8859_1).let { it.startsWith("%PDF") && "40.00 EUR" in it })

        chooseOption(program.current.getString(R.string.general_emailShortcutLabel))
        program.runUntil { it.dialogField(R.id.fragmentSendDocumentTf) != null }
        program.dialogField(R.id.fragmentSendDocumentTf)!!.setText("alex.morgan@example.com")
        afterAWhile { program.dialogView(R.id.fragmentSendDocumentButton)!!.let { it.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: it }.performClick() }
        val sentMessage = program.current.getString(R.string.general_emailSuccessMessage)
        program.runUntil { sentMessage in it.dialogTexts() + it.screenTexts() }
        assertTrue(outbox().contains("\"to\":\"alex.morgan@example.com\""))
    }

    /**
     * 1,500 EUR, within what the form's limits show, is summed up on the confirmation; the bank then asks for
     * the code it sends; a wrong code is refused; the customer has the next one sent by e-mail, and that one executes it.
     */
    @Test
    fun largeTransferNeedsTheCodeTheBankSends() {
        transfer("1500") { program.runUntil { it.screenTexts().any { text -> "5,000.00" in text } } }
        program.runUntil { "1,500.00 EUR" in it.screenTexts().joinToString() }
        afterAWhile { program.tap(program.current.getString(R.string.trx_default_action_1)) }
        // The page says where the bank sent the code.
        program.runUntil { it.field(R.id.smsEbkTextField) != null && it.screenTexts().any { text -> "+44 **** **0001" in text } }
        val sent = otp()
        program.field(R.id.smsEbkTextField)!!.setText(if (sent == "000000") "111111" else "000000")
        afterAWhile { program.tap(program.current.getString(R.string.trx_default_action_1)) }
        // Refused: the page says so. The customer has the next code sent by e-mail instead (the channels of page 528).
        program.runUntil { "The code is not correct" in it.screenTexts() && it.field(R.id.smsEbkTextField) != null }
        afterAWhile { program.tap(program.current.getString(R.string.transactionCredentials_requestCodeLink)) }
        program.runUntil { "EMAIL" in dialogLabels().map { it.text.toString() } }
        tapInDialog("EMAIL")
        afterAWhile { tapInDialog(program.current.getString(R.string.transactionOneTimePassword_sendButton)) }
        program.runUntil { it.screenTexts().any { text -> "a**********@example.com" in text } }
        assertTrue(otp() != sent)
        program.field(R.id.smsEbkTextField)!!.setText(otp())
        afterAWhile { program.tap(program.current.getString(R.string.trx_default_action_1)) }
        program.runUntil { "1,500.00 EUR moved to Savings Account." in it.screenTexts() }
        program.tap(program.current.getString(R.string.transactionEnd_doneButton))
        program.tapTab("Home")
        program.runUntil { it.currentDestinationName() == "DashboardFragment" && "950.75 EUR" in it.screenTexts() }
    }

    /** The page that picks where the code is sent still offers the channels when the screen is recreated (the phone turned), and sends by the one picked. */
    @Test
    fun codeChannelsStayWhenTheScreenIsRecreated() {
        transfer("1500")
        afterAWhile { program.tap(program.current.getString(R.string.trx_default_action_1)) }
        program.runUntil { it.field(R.id.smsEbkTextField) != null }
        afterAWhile { program.tap(program.current.getString(R.string.transactionCredentials_requestCodeLink)) }
        program.runUntil { "EMAIL" in dialogLabels().map { it.text.toString() } }
        val screen = program.current
        screen.recreate()
        program.runUntil { p -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull { it !== screen && it is PrivateActivity }?.also { p.current = it } != null }
        program.runUntil { "EMAIL" in dialogLabels().map { it.text.toString() } }
        tapInDialog("EMAIL")
        val send = program.current.getString(R.string.transactionOneTimePassword_sendButton)
        afterAWhile { tapInDialog(send) }
        program.runUntil { send !in dialogLabels().map { it.text.toString() } }
    }

    /** From the dashboard's favourite to its confirmation page, with [amount]; [onForm] looks at the form first. */
    private fun transfer(amount: String, onForm: () -> Unit = {}) {
        program.runUntil { "Monthly savings" in it.screenTexts() }
        program.tap("Monthly savings")
        program.runUntil { it.field(R.id.amountEbkTextField)?.text?.isNotBlank() == true }
        onForm()
        program.field(R.id.amountEbkTextField)!!.setText(amount)
        afterAWhile { program.tap(program.current.getString(R.string.trx_default_action_1)) }
        program.runUntil { it.field(R.id.amountEbkTextField) == null && it.current.getString(R.string.trx_default_action_1) in it.screenTexts() }
    }

    /** Opens the page's "more options" in its toolbar and picks [title] from the list it opens. */
    private fun chooseOption(title: String) {
        program.runUntil { it.current.findViewById<View>(R.id.action_more_options)?.isShown == true }
        afterAWhile { program.current.findViewById<View>(R.id.action_more_options).performClick() }
        val more = program.current.findViewById<Toolbar>(R.id.stepLayoutToolbar).menu.findItem(R.id.action_more_options).subMenu!!
        val item = (0 until more.size()).map { more.getItem(it) }.first { it.title.toString() == title }
        (more as MenuBuilder).performItemAction(item, 0)
    }

    /** The chooser the program starts to share a file (the program runs until it does). */
    private fun sharedIntent(): Intent {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 20_000
        while (started.peekNextStartedActivity()?.action != Intent.ACTION_CHOOSER) {
            check(System.currentTimeMillis() < deadline) { "No share sheet: ${program.screenTexts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return started.nextStartedActivity
    }

    /** The texts shown by the popups of the program's pages (dialog pages of its navigation). */
    private fun dialogLabels(): List<TextView> =
        fragments((program.current as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.flatMap { texts(it) }

    /** Clicks the shown text [text] of a popup, or the nearest clickable view holding it. */
    private fun tapInDialog(text: String) {
        var target: View = dialogLabels().first { it.text.toString() == text }
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    private fun otp() = Regex("\"otp\":\"(\\d+)\"").find(stub("/stub/customers/demo/transaction-otp"))!!.groupValues[1]

    private fun outbox() = stub("/stub/outbox")

    private fun stub(path: String) = URL("http://127.0.0.1:${program.server.port()}$path").readText()

    /** The view [id] of the popup the program shows (a dialog page of its navigation). */
    private fun StartedProgram.dialogView(id: Int): View? =
        fragments((current as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<DialogFragment>()
            .firstNotNullOfOrNull { it.dialog?.window?.decorView?.findViewById<View>(id)?.takeIf { v -> v.isShown } }

    private fun StartedProgram.dialogField(id: Int): EditText? = dialogView(id)?.let { edits(it).firstOrNull() }

    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** As a person taps: a while after the page opened (the program ignores taps that follow each other too fast). */
    private fun afterAWhile(tap: () -> Unit) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        tap()
    }
}
