package com.obledor.digital.ebankitnotificationsui

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateSubscription
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateAccountSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.UpdateAccountSubscriptionsUseCase
import com.obledor.digital.ebankitnotifications.obledorNotificationsModule
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps.NotificationDetailsConsultViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps.TRX03088AdditionalInfo
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.NotificationsHistoryListViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.TRX03087AdditionalInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * H5 and H6, the notifications history and one notification, through the program's step view
 * models against the stand-in bank: with the incoming transfer alert of the everyday account on,
 * the bank has sent one notification for each credit on that account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsHistoryJobsTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorNotificationsModule, getObledorNotificationsUIModule()
    )

    @Before
    fun signInWithTheAlertOn() {
        session.signIn()
        val on = session.call {
            session.koin.get<UpdateAccountSubscriptionsUseCase>()(UpdateAccountSubscriptionServiceInput(
                "ACC-1001-01", listOf(RequestUpdateSubscription(301, true, null, null, null))))
        }
        assertTrue(on.toString(), on is UseCaseResult.Success)
    }

    @After
    fun tearDown() = session.close()

    private fun start(functionality: String, query: Map<String, String> = mapOf()): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query))
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun history(): NotificationsHistoryListViewModel.NotificationHistoryListData {
        val page = start("3087")
        assertEquals("TRX03087InputPage", page.clientId)
        val viewModel = session.koin.get<NotificationsHistoryListViewModel>()
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, TRX03087AdditionalInfo::class.java))
        return (session.await(viewModel.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as NotificationsHistoryListViewModel.NotificationHistoryListData
    }

    /** H5: the history lists the notifications the bank sent, each with its subject and text. */
    @Test
    fun historyListsTheSentNotifications() {
        val data = history()
        assertTrue(data.items.isNotEmpty())
        assertTrue(data.items.all { it.itemContentData.middleLabel.value == "Incoming transfer" })
        assertTrue(data.items.all { it.itemContentData.bottomLabel.value.orEmpty().contains("received on") })
    }

    /** H6: a notification opened from the history shows its date, type, channel and message. */
    @Test
    fun openedNotificationShowsItsDetails() {
        val first = history().items.first()
        val page = start("3088", mapOf("NotifId" to "${first.tag}"))
        assertEquals("TRX03088InputPage", page.clientId)
        val viewModel = session.koin.get<NotificationDetailsConsultViewModel>()
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, TRX03088AdditionalInfo::class.java))
        val details = (session.await(viewModel.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as NotificationDetailsConsultViewModel.NotificationsDetailsData
        assertEquals("Incoming transfer", details.messageType)
        assertEquals(first.itemContentData.bottomLabel.value, details.notificationDetails["Message"])
        assertEquals("Push", details.notificationDetails["Channel"])
    }
}
