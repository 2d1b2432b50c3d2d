package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obledor.digital.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The customer's secure messages with the bank, opened from the dashboard's mail icon: the mailbox, a message,
 * a new message, a reply and archiving.
 */
@RunWith(RobolectricTestRunner::class)
class SecureMessagesJobsTest : SignedInAsDemo() {

    /** The mail icon opens the mailbox: the bank's messages under the received tab, beside the sent and archived tabs. */
    @Test
    fun mailIconOpensTheMailbox() {
        openMailbox()
        assertTrue(program.screenTexts().containsAll(listOf(WELCOME, CARD, "Received", "Sent", "Archived", "General question", "Cards")))
    }

    /** A message opens with its subject and type; back in the mailbox it shows as read, the other one still unread. */
    @Test
    fun openedMessageIsRead() {
        openMailbox()
        openMessage(WELCOME)
        assertTrue("General question" in program.screenTexts())
        back()
        program.runUntil { it.rowIcon(WELCOME) == R.drawable.ic_message_list_read }
        assertEquals(R.drawable.ic_message_received, program.rowIcon(CARD))
    }

    /** A new message, its type picked, is sent once subject, type and text are given, and is listed among the sent ones. */
    @Test
    fun newMessageIsListedAsSent() {
        openMailbox()
        program.current.findViewById<View>(R.id.newMessageFab).performClick()
        program.runUntil { it.field(R.id.messageTypeEbkPicker) != null }
        program.field(R.id.messageTypeEbkPicker)!!.performClick()
        program.tapInPopup("Cards")
        program.runUntil { it.dialogTexts().isEmpty() && it.field(R.id.messageTypeEbkPicker)!!.text.toString() == "Cards" }
        program.field(R.id.subjectEbkTextField)!!.setText("Card limit")
        // Send waits for the text.
        assertFalse(program.menuItem(R.id.action_sendMessage)!!.isEnabled)
        program.field(R.id.messageEbkLargeTextField)!!.setText("Please raise my card limit.")
        program.tapMenu(R.id.action_sendMessage)
        program.runUntil { it.text(R.string.secureMessages_newMessagesSentSuccessMessage) in it.dialogTexts() && CARD in it.screenTexts() }
        program.tap("Sent")
        program.runUntil { "Card limit" in it.screenTexts() && WELCOME !in it.screenTexts() }
    }

    /**
     * The reply written to a received message is sent; the message shows again, and the reply is among the sent
     * ones, where it opens without the reply button: only received messages are answered.
     */
    @Test
    fun replyIsSent() {
        openMailbox()
        openMessage(CARD)
        program.current.findViewById<View>(R.id.replyActionFabButton).performClick()
        program.runUntil { it.field(R.id.messageEbkLargeTextField) != null }
        program.field(R.id.messageEbkLargeTextField)!!.setText("Thank you, it arrived.")
        program.tapMenu(R.id.action_sendMessage)
        program.runUntil { it.text(R.string.secureMessages_replyMessagesSentSuccessMessage) in it.dialogTexts() &&
            it.currentDestinationName() == "MessageDetailsFragment" && CARD in it.screenTexts() }
        back()
        program.tap("Sent")
        program.runUntil { CARD in it.screenTexts() && WELCOME !in it.screenTexts() }
        openMessage(CARD)
        assertFalse(program.current.findViewById<View>(R.id.replyActionFabButton).isShown)
    }

    /** Archiving a received message moves it to the archived tab; there it opens with neither archive nor reply offered. */
    @Test
    fun archivedMessageMovesToTheArchive() {
        openMailbox()
        openMessage(WELCOME)
        program.tapMenu(R.id.action_archiveMessage)
        program.tapInPopup(program.text(R.string.secureMessages_receivedMessagesPopupYesButton))
        program.runUntil { it.text(R.string.secureMessages_receivedMessagesArchivedSuccessMessage) in it.dialogTexts() &&
            CARD in it.screenTexts() && WELCOME !in it.screenTexts() }
        program.tap("Archived")
        program.runUntil { WELCOME in it.screenTexts() && CARD !in it.screenTexts() }
        openMessage(WELCOME)
        assertFalse(program.current.findViewById<View>(R.id.replyActionFabButton).isShown)
        assertFalse(program.menuItem(R.id.action_archiveMessage)?.isVisible == true)
    }

    /** A new message is dropped only once the customer confirms leaving it: "keep writing" keeps it, and nothing is sent. */
    @Test
    fun leftMessageIsNotSent() {
        openMailbox()
        program.current.findViewById<View>(R.id.newMessageFab).performClick()
        program.runUntil { it.field(R.id.subjectEbkTextField) != null }
        program.field(R.id.subjectEbkTextField)!!.setText("Card limit")
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.tapInPopup(program.text(R.string.secureMessages_newMessagesPopupCloseButton))
        program.runUntil { it.dialogTexts().isEmpty() && it.field(R.id.subjectEbkTextField)?.text.toString() == "Card limit" }
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.tapInPopup(program.text(R.string.secureMessages_newMessagesPopupYesButton))
        program.runUntil { CARD in it.screenTexts() }
        program.tap("Sent")
        program.runUntil { it.text(R.string.secureMessages_receivedMessagesEmptySpaceSentMessage) in it.screenTexts() }
    }

    private fun openMailbox() {
        program.tapMenu(R.id.action_messages)
        program.runUntil { it.screenTexts().containsAll(listOf(WELCOME, CARD)) }
    }

    /** Taps the mailbox row of [subject] (its panel takes the taps) and waits for the message. */
    private fun openMessage(subject: String) {
        program.runUntil { it.row(subject) != null }
        program.row(subject)!!.findViewById<View>(R.id.ebkSwipeDragNDropListItemPanel).performClick()
        program.runUntil { it.currentDestinationName() == "MessageDetailsFragment" && subject in it.screenTexts() }
    }

    private fun back() {
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.row(WELCOME) != null || it.row(CARD) != null }
    }

    private companion object {
        const val WELCOME = "Welcome to digital banking"
        const val CARD = "Your new card is on its way"
    }
}

private fun StartedProgram.text(id: Int): String = current.getString(id)

/** The mailbox row showing [subject]: the nearest view around it that holds the row's panel. */
private fun StartedProgram.row(subject: String): View? {
    var row: View = views(current.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == subject } ?: return null
    while (row.findViewById<View>(R.id.ebkSwipeDragNDropListItemPanel) == null) row = row.parent as? View ?: return null
    return row
}

/** The drawable resource the mailbox row of [subject] shows as its icon (read or unread). */
private fun StartedProgram.rowIcon(subject: String): Int? =
    row(subject)?.findViewById<ImageView>(R.id.ebkSwipeDragNDropListItemStartIcon)?.drawable?.let { shadowOf(it).createdFromResId }

/** The toolbar's menu item [id] of the current page, when the page has put it there. */
private fun StartedProgram.menuItem(id: Int) =
    views(current.window.decorView).filterIsInstance<Toolbar>().firstOrNull { it.isShown }?.menu?.findItem(id)

/** Taps the toolbar's menu item [id] once it is shown and enabled, as a finger does. */
private fun StartedProgram.tapMenu(id: Int) {
    runUntil { it.menuItem(id)?.let { item -> item.isVisible && item.isEnabled } == true }
    views(current.window.decorView).filterIsInstance<Toolbar>().first { it.isShown }.menu.performIdentifierAction(id, 0)
}
