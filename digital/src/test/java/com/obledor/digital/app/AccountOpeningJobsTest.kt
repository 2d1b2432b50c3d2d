package com.obledor.digital.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** Opening a new account from the product list's "Open an account" link, its identity document and the ongoing applications. */
@RunWith(RobolectricTestRunner::class)
class AccountOpeningJobsTest : SignedInAsDemo() {

    /** A savings account applied for through every step opens in the bank: the end page shows it, and the product list holds it. */
    @Test
    fun appliedAccountIsOpened() {
        applyFor(1, "Savings Account")
        next { it.field(R.id.accountDetailsNameTf) != null }
        program.field(R.id.accountDetailsNameTf)!!.setText("Rainy Day Pot")
        val terms = program.current.getString(R.string.openAccount_termsConditionsProductTermsConditionsDocumentName)
        next { it.current.findViewById<View>(R.id.termsAndConditionsCheckBox)?.isShown == true && terms in it.screenTexts() }
        program.current.findViewById<View>(R.id.termsAndConditionsCheckBox).findViewById<View>(R.id.ebkCheckBox).performClick()
        next { it.current.findViewById<View>(R.id.conclusionLayout)?.isShown == true }
        program.runUntil { it.screenTexts().containsAll(listOf("Rainy Day Pot", "Alex", "1 Canal Street", "London")) }
        // The bank opened it: back on the product list, it is among the accounts.
        tapAfterAWhile(R.id.conclusionDoneButton)
        program.runUntil { it.currentDestinationName() == "OrchestratorProductListFragment" && "Rainy Day Pot" in it.screenTexts() }
    }

    /** The everyday account's application waits for an identity document; a PDF picked from the phone's storage is uploaded and it goes on. */
    @Test
    fun pickedIdentityDocumentIsUploaded() {
        // The phone's part: the customer lets the program read their files, and the phone knows PDF files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        applyFor(0, "Everyday Account")
        next { it.current.findViewById<View>(R.id.uploadDocumentItemLayout)?.isShown == true }
        tapAfterAWhile(R.id.uploadDocumentItemLayout)
        val storage = program.current.getString(R.string.openAccount_validateIdentityStorageButton)
        program.runUntil { storage in it.popupTexts() }
        program.popupViews().first { it.text.toString() == storage }.let { label ->
            var target: View = label
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
        }
        // The phone's document picker: the customer picks passport.pdf, which the program receives as a content URI.
        program.runUntil { shadowOf(it.current).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_GET_CONTENT }
        val picker = shadowOf(program.current).nextStartedActivityForResult
        val passport = Uri.parse("content://com.android.providers.downloads.documents/document/passport.pdf")
        shadowOf(program.current.contentResolver).registerInputStream(passport, ByteArrayInputStream("%PDF-1.4\n%%EOF\n".toByteArray()))
        shadowOf(program.current).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(passport))
        program.runUntil { "passport.pdf" in it.screenTexts() }
        next { it.field(R.id.accountDetailsNameTf) != null }
    }

    /** From the product list's link, the product at [position] of the catalogue, then the applicant's name, birth date and address. */
    private fun applyFor(position: Int, product: String) {
        openApplication()
        // As a finger swipes through the catalogue to the product.
        program.current.findViewById<ViewPager2>(R.id.productsVp).currentItem = 2
        program.runUntil { "Travel Account" in it.screenTexts() }
        program.current.findViewById<ViewPager2>(R.id.productsVp).currentItem = position
        program.runUntil { product in it.screenTexts() }
        // Before starting: what the application asks for; then the applicant's name (known to the bank) and birth date.
        val asked = program.current.getString(R.string.openAccount_beforeStartIDTitle)
        next { asked in it.screenTexts() }
        next { it.field(R.id.personalInformationFirstNameTf)?.text?.toString() == "Alex" }
        pickDate(R.id.personalInformationBirthdayDsv, "04/02/1990")
        pick(R.id.personalInformationNationalityPv, "United Kingdom")
        next { it.field(R.id.personalInformationAddressTf) != null }
        pick(R.id.personalInformationCountryPv, "United Kingdom")
        program.field(R.id.personalInformationAddressTf)!!.setText("1 Canal Street")
        program.field(R.id.personalInformationPostCodeTf)!!.setText("N1 9GU")
        program.field(R.id.personalInformationTownTf)!!.setText("London")
    }

    /** From the dashboard's products, the product list's "Open an account" link opens the catalogue (page 521). */
    private fun openApplication() {
        program.runUntil { it.current.findViewById<View>(R.id.myProductsWidgetLink)?.isShown == true }
        program.current.findViewById<View>(R.id.myProductsWidgetLink).performClick()
        program.runUntil { it.currentDestinationName() == "OrchestratorProductListFragment" && "Everyday Account" in it.screenTexts() }
        program.tap(program.current.getString(R.string.openAccount_title))
        program.runUntil { it.currentDestinationName() == "OrchestratorOpenAccountFragment" && "Everyday Account" in it.screenTexts() }
    }

    /** Continues the step after a while, as a person does (the buttons ignore a second tap within a second), until [done]. */
    private fun next(done: (StartedProgram) -> Boolean = { true }) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_200 }
        program.tap(program.current.getString(R.string.trx_default_action_1))
        try {
            program.runUntil(20_000) { System.currentTimeMillis() - start > 2_000 && done(it) }
        } catch (failure: IllegalStateException) {
            throw IllegalStateException("${failure.message} / popups: ${program.popupTexts()}", failure)
        }
    }

    private fun tapAfterAWhile(id: Int) {
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_200 }
        program.tap(id)
    }

    /** Opens the picker [id] and chooses [option] in its list. */
    private fun pick(id: Int, option: String) {
        program.field(id)!!.performClick()
        program.runUntil { it.popupViews().any { v -> v.text.toString() == option } }
        var target: View = program.popupViews().first { it.text.toString() == option }
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        program.runUntil { option in it.field(id)?.text.toString() }
    }

    /** Opens the date selector [id]'s calendar, switches it to typing and enters [date] (month/day/year). */
    private fun pickDate(id: Int, date: String) {
        program.field(id)!!.requestFocus()
        program.runUntil { it.popupView(com.google.android.material.R.id.mtrl_picker_header_toggle) != null }
        program.popupView(com.google.android.material.R.id.mtrl_picker_header_toggle)!!.performClick()
        program.runUntil { it.popupViews().filterIsInstance<EditText>().isNotEmpty() }
        program.popupViews().filterIsInstance<EditText>().first().setText(date)
        program.popupView(com.google.android.material.R.id.confirm_button)!!.performClick()
        program.runUntil { it.field(id)?.text?.isNotBlank() == true }
    }
}

private fun StartedProgram.popups(): List<View> {
    fun dialogs(fragments: FragmentManager): List<DialogFragment> =
        fragments.fragments.filter { it.isAdded }.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
    return dialogs((current as FragmentActivity).supportFragmentManager).mapNotNull { it.dialog?.window?.decorView }
}

private fun StartedProgram.popupView(id: Int): View? = popups().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }

private fun StartedProgram.popupViews(): List<TextView> = popups().flatMap { views(it) }.filterIsInstance<TextView>().filter { it.isShown }

private fun StartedProgram.popupTexts(): List<String> = popupViews().map { it.text.toString() }.filter { it.isNotBlank() }
