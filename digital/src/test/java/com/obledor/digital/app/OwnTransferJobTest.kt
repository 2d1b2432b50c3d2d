package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obledor.digital.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The transfer between the customer's own accounts, from the move-money hub of the private shell. */
@RunWith(RobolectricTestRunner::class)
class OwnTransferJobTest : SignedInAsDemo() {

    /** 100 EUR from the everyday account to the savings account, through the form and its confirmation, then back. */
    @Test
    fun transferBetweenOwnAccounts() {
        program.tapTab("Move money")
        openForm()
        pickBeneficiary("Savings Account")
        program.field(R.id.amountEbkTextField)!!.setText("100")
        // The form asks for a description.
        program.field(R.id.descriptionEbkTextField)!!.setText("To savings")
        // The form, then the confirmation page.
        program.tap(program.current.getString(R.string.trx_default_action_1))
        step { it.field(R.id.amountEbkTextField) == null && "Savings Account" in it.screenTexts().joinToString() }
        program.tap(program.current.getString(R.string.trx_default_action_1))
        // The end page: the bank carried the transfer out.
        step { "Operation completed" in it.screenTexts() && "100.00 EUR moved to Savings Account." in it.screenTexts() }
        // Its done button leads back to the move-money hub, and the dashboard shows the new balance.
        program.tap(program.current.getString(R.string.transactionEnd_doneButton))
        step { it.currentDestinationName() == "MoveMoneyFragment" && "Transfer between my accounts" in it.screenTexts() }
        program.tapTab("Home")
        step { "Everyday Account" in it.screenTexts() && "2,350.75 EUR" in it.screenTexts() }
    }

    private fun openForm() {
        program.tap("Transfer between my accounts")
        step { it.field(R.id.amountEbkTextField) != null }
    }

    private fun pickBeneficiary(name: String) {
        program.runUntil { it.picker() != null }
        // The picker takes clicks once the form has the accounts to offer: until its list shows, tap it again now and then.
        var tapped = 0L
        step {
            if (it.dialogViews().isEmpty() && System.currentTimeMillis() - tapped > 1_500) {
                it.picker()?.performClick()
                tapped = System.currentTimeMillis()
            }
            it.dialogViews().any { v -> v.text.toString() == name }
        }
        var target: View = program.dialogViews().first { it.text.toString() == name }
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        step { name in it.field(R.id.beneficiaryAccountEbkPicker)?.text.toString() }
    }

    private fun step(done: (StartedProgram) -> Boolean) = try {
        program.runUntil(20_000, done)
    } catch (failure: IllegalStateException) {
        throw IllegalStateException("${failure.message} / popups: ${program.dialogTexts()}", failure)
    }

    /** The beneficiary picker's text field, which takes the picker's clicks. */
    private fun StartedProgram.picker(): View? = field(R.id.beneficiaryAccountEbkPicker)

    private fun StartedProgram.dialogViews(): List<TextView> =
        (current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.flatMap { shownTexts(it) }

    private fun shownTexts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }
}
