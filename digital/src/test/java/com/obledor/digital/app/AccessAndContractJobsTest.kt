package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The demo customer's devices, consents, the users of their contract and the contract's settings and
 * limits, opened from the profile's security and personal-data menus, against the stand-in bank.
 */
@RunWith(RobolectricTestRunner::class)
class AccessAndContractJobsTest {

    private lateinit var program: StartedProgram

    @Before
    fun openProfile() {
        program = logInAsDemo()
        // The dashboard's toolbar button with the customer's picture opens the profile.
        program.runUntil { it.shownButton(R.id.toolbar) != null }
        program.shownButton(R.id.toolbar)!!.performClick()
        program.runUntil { it.currentDestinationName() == "MyProfileFragment" && it.text(R.string.menu_security) in it.screenTexts() }
    }

    @After
    fun tearDown() = program.close()

    /** Another device, logged out from the security menu's devices page, leaves the list the bank gives. */
    @Test
    fun loggedOutDeviceLeavesTheList() {
        program.tap(program.text(R.string.menu_security))
        program.tap(program.text(R.string.menu_manageDevices))
        program.runUntil { "iPad Air" in it.screenTexts() && "Pixel 7" in it.screenTexts() }
        program.tapInRow("iPad Air", com.obledor.digital.ebankitcomponentsui.R.id.ebkSwipeDragNDropListItemEndIconLl)
        program.tapInPopup(program.text(R.string.security_manageDevicesPopupYesButton))
        // The page starts its flow again: the list comes back from the bank without the device.
        program.runUntil { "Pixel 7" in it.screenTexts() && "iPad Air" !in it.screenTexts() }
        assertFalse(program.screenTexts().toString(), "iPad Air" in program.screenTexts())
    }

    /** An optional consent withdrawn on its page (537) stays withdrawn: the consents page shows it refused when opened again. */
    @Test
    fun withdrawnConsentIsKept() {
        program.tap(program.text(R.string.menu_personalData))
        program.tap(program.text(R.string.menu_manageConsents))
        program.runUntil { it.consent("Marketing messages") != null }
        views(program.consent("Marketing messages")!!).filterIsInstance<EditText>().first().performClick()
        program.runUntil { it.shownView<EbkToggleView>(R.id.updateConsentToggleSwitch)?.isEnabled == true }
        val toggle = program.shownView<EbkToggleView>(R.id.updateConsentToggleSwitch)!!
        toggle.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton).performClick()
        program.runUntil { toggle.isEnabled && !toggle.isChecked() }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.tap(program.text(R.string.menu_manageConsents))
        val refused = program.text(R.string.personalData_manageConsentsRejectedFeedback)
        program.runUntil { it.consent("Marketing messages")?.let { picker -> refused in StartedProgram.texts(picker) } == true }
    }

    /** A delegate's access removed from the users' page is gone when the page comes back from the bank. */
    @Test
    fun removedDelegateHasNoAccess() {
        openDelegateOptions("Sam Rivera")
        program.tapInPopup(program.text(R.string.security_manageUserAccessRemoveAccessButton))
        val noAccess = program.text(R.string.accessibilitySecurity_manageUserAccessNoAccessIcon)
        program.runUntil { p -> p.row("Sam Rivera")?.let { views(it) }?.any { it.contentDescription?.toString() == noAccess } == true }
    }

    /** A delegate's password reset from the users' page (538) is sent by the channel picked; the page returns to the users. */
    @Test
    fun delegatesPasswordIsReset() {
        openDelegateOptions("Sam Rivera")
        program.tapInPopup(program.text(R.string.security_manageUserAccessResetPasswordButton))
        program.runUntil { it.shownView<View>(R.id.manageUserAccessResetPasswordSelector) != null }
        program.shownView<View>(R.id.manageUserAccessResetPasswordSelector)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.selectorPanel).performClick()
        program.tapInPopup("SMS")
        program.shownView<View>(R.id.manageUserAccessResetPasswordButton)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        val sent = program.current.getString(R.string.security_resetPasswordSuccessMessage, "Sam Rivera")
        program.runUntil { sent in it.dialogTexts() }
        program.runUntil { it.shownView<View>(R.id.manageUserAccessResetPasswordSelector) == null && it.row("Sam Rivera") != null }
    }

    /** A delegate's locked PIN unlocked on its page (539): the bank then offers no unlock for that delegate. */
    @Test
    fun delegatesLockedCredentialIsUnlocked() {
        openDelegateOptions("Sam Rivera")
        program.tapInPopup(program.text(R.string.security_manageUserAccessUnlockCredentialsButton))
        program.runUntil { it.shownView<View>(R.id.credentialsSelectorPicker) != null }
        program.shownView<View>(R.id.credentialsSelectorPicker)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.selectorPanel).performClick()
        program.tapInPopup("PIN")
        program.tapInPopupView(com.obledor.digital.ebankitcomponentsui.R.id.multiPickerDoneButton)
        program.shownView<View>(R.id.unlockButton)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton).performClick()
        val unlocked = program.current.getString(R.string.security_unlockCredentialsSuccessMessage, "Sam Rivera")
        program.runUntil { unlocked in it.dialogTexts() }
        program.runUntil { it.shownView<View>(R.id.unlockButton) == null && it.row("Sam Rivera") != null }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.text(R.string.menu_manageUserAccess) in it.screenTexts() }
        openDelegateOptions("Sam Rivera", fromMenu = false)
        program.runUntil { it.popupTexts().contains(it.text(R.string.security_manageUserAccessResetPasswordButton)) }
        assertFalse(program.popupTexts().toString(), program.text(R.string.security_manageUserAccessUnlockCredentialsButton) in program.popupTexts())
    }

    /** The limit per operation of own transfers lowered in the limits editor is saved: the contract's settings show it when opened again. */
    @Test
    fun loweredContractLimitIsSaved() {
        program.tap(program.text(R.string.menu_personalData))
        program.tap(program.text(R.string.menu_contractManagement))
        program.runUntil { it.shownView<View>(R.id.contractSettingsManageActionFAB) != null && "Transfer between own accounts" in it.screenTexts() }
        program.shownView<View>(R.id.contractSettingsManageActionFAB)!!.performClick()
        program.runUntil { it.shownView<View>(R.id.contractManageLimitsTransactionsLimitsListView) != null && "Transfer between own accounts" in it.screenTexts() }
        program.tapInRow("Transfer between own accounts", com.obledor.digital.ebankitcomponentsui.R.id.ebkStateDragNDropListItemPanel)
        program.runUntil { it.popupView(R.id.contractChangeLimitsLimitPerOperationEbkTextField) != null }
        views(program.popupView(R.id.contractChangeLimitsLimitPerOperationEbkTextField)!!).filterIsInstance<EditText>().first().setText("100")
        program.tapInPopupView(R.id.contractChangeLimitsDoneButton)
        program.runUntil { it.popupView(R.id.contractChangeLimitsDoneButton) == null }
        program.tap(program.text(R.string.omnichannelContract_saveButton))
        program.runUntil { "Limits updated" in it.screenTexts() }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.tap(program.text(R.string.menu_contractManagement))
        program.runUntil { "Limit per operation 100.00 EUR" in it.screenTexts() }
    }

    /** Opens the users of the contract from the personal-data menu and the options of [name]'s row on the other users' tab. */
    private fun openDelegateOptions(name: String, fromMenu: Boolean = true) {
        if (fromMenu) program.tap(program.text(R.string.menu_personalData))
        program.tap(program.text(R.string.menu_manageUserAccess))
        program.tap(program.text(R.string.security_manageUserAccessOtherUsersLabel))
        program.runUntil { it.row(name) != null }
        program.row(name)!!.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkItemWithIconAndBottomSheetOptionsClickArea).performClick()
    }

    private fun StartedProgram.text(id: Int): String = current.getString(id)

    private fun StartedProgram.shownButton(id: Int): ImageButton? =
        views(current.window.decorView).filter { it.id == id && it.isShown }.flatMap { views(it) }.filterIsInstance<ImageButton>().firstOrNull { it.isShown }

    /** Clicks the view [id] of the list row that shows [text] (the rows' labels lie beside their panels, not in them). */
    private fun StartedProgram.tapInRow(text: String, id: Int) {
        var row: View = views(current.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        while (row.findViewById<View>(id) == null) row = row.parent as View
        row.findViewById<View>(id).performClick()
    }

    /** The shown row of the users' list with [name]. */
    private fun StartedProgram.row(name: String): View? =
        views(current.window.decorView).filterIsInstance<com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView>()
            .firstOrNull { it.isShown && name in StartedProgram.texts(it) }

    /** The consents page's entry titled [title] (its label is the field's hint). */
    private fun StartedProgram.consent(title: String): View? =
        views(current.window.decorView).filterIsInstance<TextInputLayout>().firstOrNull { it.isShown && it.hint?.toString()?.startsWith(title) == true }

    private inline fun <reified T : View> StartedProgram.shownView(id: Int): T? =
        views(current.window.decorView).firstOrNull { it.id == id && it.isShown } as? T

    private fun StartedProgram.popups(): List<View> {
        fun dialogs(fragments: FragmentManager): List<DialogFragment> =
            fragments.fragments.filter { it.isAdded }.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
        return dialogs((current as FragmentActivity).supportFragmentManager).mapNotNull { it.dialog?.window?.decorView }
    }

    private fun StartedProgram.popupTexts(): List<String> = popups().flatMap { StartedProgram.texts(it) }

    private fun StartedProgram.popupView(id: Int): View? = popups().flatMap { views(it) }.firstOrNull { it.id == id && it.isShown }

    /** Clicks the popup's view [id] (the button inside it, for the components' buttons). */
    private fun StartedProgram.tapInPopupView(id: Int) {
        runUntil { it.popupView(id) != null }
        val view = popupView(id)!!
        (view.findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkButton) ?: view).performClick()
    }

    /** Clicks the view with [text] in the popups the pages show (nearest clickable parent), as a finger does. */
    private fun StartedProgram.tapInPopup(text: String) {
        fun labels() = popups().flatMap { views(it) }.filter { it is TextView && it.isShown && it.text.toString() == text }
        runUntil { labels().isNotEmpty() }
        var target = labels().first()
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

}
