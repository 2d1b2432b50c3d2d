package com.obledor.digital.ebankitsecuremessagesui

import android.app.Application
import android.os.Looper
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitsecuremessages.obledorSecureMessagesModule
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps.SecureMessageListViewModel
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps.SecureMessageListViewModel.MessageStatusFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecureMessageListTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorSecureMessagesModule, obledorCoreModuleUI, getObledorSecureMessagesUIModule()
    )

    @After
    fun tearDown() = session.close()

    /** J1: the received messages tab lists the customer's messages from the bank, with their subjects. */
    @Test
    fun receivedTabListsTheBanksMessages() {
        session.signIn()
        val viewModel = session.koin.get<SecureMessageListViewModel>()
        viewModel.getSecureMessages(MessageStatusFilter.Received)
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.loadMessagesList.value !is ViewModelOutputUIModel.Content<*> && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val data = (viewModel.loadMessagesList.value as ViewModelOutputUIModel.Content<*>).contentData
            as SecureMessageListViewModel.SecureMessagesData
        assertEquals(2, data.messagesNumber)
        assertEquals(2, data.messages.size)
        assertTrue(data.messages.all { !it.itemContentData.middleLabel.value.isNullOrBlank() })
        assertTrue(data.canArchive && data.canReply)
    }
}
