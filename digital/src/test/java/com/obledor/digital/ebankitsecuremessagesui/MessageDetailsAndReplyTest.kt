package com.obledor.digital.ebankitsecuremessagesui

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.loadProgramPages
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitbaseui.openPage
import com.obledor.digital.ebankitbaseui.page
import com.obledor.digital.ebankitbaseui.tap
import com.obledor.digital.ebankitbaseui.rows
import com.obledor.digital.ebankitbaseui.texts
import com.obledor.digital.ebankitbaseui.waitUntil
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import com.obledor.digital.ebankitsecuremessages.obledorSecureMessagesModule
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.fakes.RoboMenuItem
import androidx.navigation.fragment.NavHostFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetSecureMessagesOutput
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MailboxType
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesInput
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetSecureMessagesUseCase
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.send.ReplySecureMessageFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A message opened from the mailbox (J2) and answered (J4), through the secure messages pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDetailsAndReplyTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI,
        obledorSecureMessagesModule, getObledorSecureMessagesUIModule()
    )

    @Before
    fun signIn() {
        session.signIn(pin = "2580")
        session.loadProgramPages()
    }

    @After
    fun tearDown() = session.close()

    private fun box(type: MailboxType) = session.call {
        val result = session.koin.get<GetSecureMessagesUseCase>()(GetSecureMessagesInput(type.value, 1, 20))
        ((result as UseCaseResult.Success).data as GetSecureMessagesOutput).result.orEmpty()
    }

    /** Opens the mailbox page and taps the message [subject]; the page it leads to. */
    private fun openMessage(subject: String): NavHostFragment {
        val host = openPage(R.navigation.secure_messages_nav, "obledor://secureMessages")
        lateinit var list: RecyclerView
        waitUntil("the mailbox") {
            list = host.requireView().findViewById(R.id.secureMessagesRecyclerView)
            list.adapter!!.itemCount > 0
        }
        tap(rows(list).first { subject in texts(it) }.findViewById(R.id.ebkSwipeDragNDropListItemPanel))
        waitUntil("the message") { host.page is MessageDetailsFragment && subject in texts(host.page.requireView()) }
        return host
    }

    /** J2: a message tapped in the mailbox opens with its subject and type, and is read from then on. */
    @Test
    fun messageOpensFromTheMailbox() {
        val host = openMessage("Welcome to digital banking")
        assertTrue(texts(host.page.requireView()).contains("General question"))
        waitUntil("the message read") { box(MailboxType.Inbox).first { it.subject == "Welcome to digital banking" }.readDate != null }
        assertNull(box(MailboxType.Inbox).first { it.subject == "Your new card is on its way" }.readDate)
    }

    /** J4: the reply written on the reply page goes to the bank with the original message, and the message opens again. */
    @Test
    fun replyIsSent() {
        val host = openMessage("Your new card is on its way")
        tap(host.page.requireView().findViewById(R.id.replyActionFabButton))
        val reply = host.page as ReplySecureMessageFragment
        reply.requireView().findViewById<EbkLargeTextField>(R.id.messageEbkLargeTextField).setText("Thank you, it arrived.")
        reply.onOptionsItemSelected(RoboMenuItem(R.id.action_sendMessage))
        waitUntil("the message again") { host.page is MessageDetailsFragment }
        val sent = box(MailboxType.Outbox).single()
        assertEquals("Your new card is on its way", sent.subject)
        assertTrue(sent.message, sent.message.orEmpty().startsWith("Thank you, it arrived.<hr>"))
        assertEquals(box(MailboxType.Inbox).first { it.subject == sent.subject }.messageId, sent.relatedId)
    }
}
