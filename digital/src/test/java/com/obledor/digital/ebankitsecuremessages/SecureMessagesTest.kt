/*
 * The test signs in and walks one mailbox round trip. It lists the inbox and the unread counter,
 * then sends a message and finds it in the outbox. It then deletes the first inbox message and
 * checks that only the second remains. Each step changes what the next read returns, so the
 * assertions depend on this order.
 */
package com.obledor.digital.ebankitsecuremessages

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetMessagesCounterOutput
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.GetSecureMessagesOutput
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MailboxType
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.DeleteSecureMessageInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.GetSecureMessagesInput
import com.obledor.digital.ebankitsecuremessages.features.remote.serviceInputs.messages.SendSecureMessageInput
import com.obledor.digital.ebankitsecuremessages.features.useCases.delete.DeleteSecureMessageUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getCounter.GetMessagesCounterUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetSecureMessagesUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.sendMessages.SendSecureMessageUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecureMessagesTest {

    /**
     * Only the authentication and secure messages Koin modules are loaded.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, obledorSecureMessagesModule)

    @After
    fun tearDown() = session.close()

    /**
     * type.value is passed as the mailbox code; a null result list reads as empty, while a
     * non-success result fails the cast.
     */
    private fun box(type: MailboxType) = session.call {
        val result = session.koin.get<GetSecureMessagesUseCase>()(GetSecureMessagesInput(type.value, 1, 20))
        ((result as UseCaseResult.Success).data as GetSecureMessagesOutput).result.orEmpty()
    }

    /** The inbox lists the bank's messages; a sent message is in the sent box; a deleted one is gone. */
    @Test
    fun readsWritesAndDeletesMessages() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val inbox = box(MailboxType.Inbox)
        assertEquals(2, inbox.size)
        val unread = session.call { session.koin.get<GetMessagesCounterUseCase>()(ServiceInput()) }
        // The counter also reads 2 at this point, before anything is sent or deleted.
        assertEquals(2, ((unread as UseCaseResult.Success).data as GetMessagesCounterOutput).result)

        val sent = session.call {
            session.koin.get<SendSecureMessageUseCase>()(SendSecureMessageInput(null, "Card limit", "Please raise my card limit.", 2))
        }
        // sent.toString() is the failure message, so an error result shows what the use case
        // returned.
        assertTrue(sent.toString(), sent is UseCaseResult.Success)
        // The outbox must hold exactly this one subject, which also requires it to start empty for
        // this user.
        assertEquals(listOf("Card limit"), box(MailboxType.Outbox).map { it.subject })

        // Deletes by an id read before the send: the first message of the original inbox.
        val deleted = session.call { session.koin.get<DeleteSecureMessageUseCase>()(DeleteSecureMessageInput(inbox[0].messageId)) }
        assertTrue(deleted.toString(), deleted is UseCaseResult.Success)
        // Ids are compared in order, so only the second original message may remain.
        assertEquals(listOf(inbox[1].messageId), box(MailboxType.Inbox).map { it.messageId })
    }
}
