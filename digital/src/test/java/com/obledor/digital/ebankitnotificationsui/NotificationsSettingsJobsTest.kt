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
import com.obledor.digital.ebankitnotifications.obledorNotificationsModule
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.step.NotificationsAccountDTO
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.step.NotificationsAccountViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationLanguage
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.step.NotificationsGlobalDTO
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.step.NotificationsGlobalViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps.NotificationChannelLanguageDTO
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps.NotificationsChannelsLanguageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * H2, H3 and H4, the notification settings pages, through the program's step view models against the
 * stand-in bank: what is saved on a page is what the page shows when it opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsSettingsJobsTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorNotificationsModule, getObledorNotificationsUIModule()
    )

    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    private fun start(functionality: String): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality))
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun globalPage(): NotificationsGlobalViewModel {
        val page = start("3058")
        assertEquals("TRX03058InputPage", page.clientId)
        val viewModel = session.koin.get<NotificationsGlobalViewModel>()
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, NotificationsGlobalDTO::class.java))
        assertTrue(session.await(viewModel.orchestratorStepOutput) is ViewModelOutputUIModel.Content<*>)
        return viewModel
    }

    private fun passwordAlert(viewModel: NotificationsGlobalViewModel) = viewModel.getParsedAdditionalInfo()!!.notificationsGlobal!!
        .flatMap { it.groups }.flatMap { it.notifications }.single { it.name == "Password changed" }

    /** H2: an alert switched on and saved is on when the alerts page opens again. */
    @Test
    fun savedAlertIsOnWhenThePageOpensAgain() {
        val viewModel = globalPage()
        val alert = passwordAlert(viewModel)
        assertFalse(viewModel.getEbkGroupListItem(alert).isChecked)

        assertTrue(viewModel.onNotificationChanged(alert, true))
        viewModel.updateSubscriptions()
        assertTrue(session.await(viewModel.updateGlobalsNotificationSubscriptionsOutput) is ViewModelOutputUIModel.Content<*>)

        val again = globalPage()
        assertTrue(again.getEbkGroupListItem(passwordAlert(again)).isChecked)
    }

    /** H3: a language chosen and saved is the customer's language when the page opens again. */
    @Test
    fun savedLanguageIsShownWhenThePageOpensAgain() {
        fun open(): Pair<NotificationsChannelsLanguageViewModel, NotificationsChannelsLanguageViewModel.NotificationsChannelsLanguageData> {
            val page = start("3059")
            assertEquals("TRX03059InputPage", page.clientId)
            val viewModel = session.koin.get<NotificationsChannelsLanguageViewModel>()
            viewModel.viewContext = RuntimeEnvironment.getApplication()
            viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, NotificationChannelLanguageDTO::class.java))
            val data = (session.await(viewModel.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            return viewModel to (data as NotificationsChannelsLanguageViewModel.NotificationsChannelsLanguageData)
        }
        val (viewModel, data) = open()
        assertEquals("English", viewModel.getSelectedLanguage()?.description)
        assertEquals(listOf(true, false, false), data.channels.map { it.isActive })

        viewModel.setSelectedLanguage(NotificationLanguage("pt-PT", "Portuguese"))
        assertTrue(viewModel.onCheckUpdate())
        viewModel.saveCustomerPreferences()
        assertTrue(session.await(viewModel.updateCustomerOutput) is ViewModelOutputUIModel.Content<*>)

        assertEquals("pt-PT", open().first.getSelectedLanguage()?.isoCode)
    }

    /** H4: an alert of one account switched on and saved is on when that account's alerts open again. */
    @Test
    fun savedAccountAlertIsOnWhenThePageOpensAgain() {
        fun open(): Pair<NotificationsAccountViewModel, List<EbkGroupListGroup>> {
            val page = start("3060")
            assertEquals("TRX03060InputPage", page.clientId)
            val viewModel = session.koin.get<NotificationsAccountViewModel>()
            viewModel.viewContext = RuntimeEnvironment.getApplication()
            viewModel.getInitialData(null, Gson().fromJson(page.additionalInformation as JsonObject, NotificationsAccountDTO::class.java))
            val data = (session.await(viewModel.orchestratorStepOutput) as ViewModelOutputUIModel.Content<*>).contentData
            return viewModel to (data as NotificationsAccountViewModel.NotificationsAccountData).notifications
        }
        fun incoming(groups: List<EbkGroupListGroup>) = groups.flatMap { it.sections }.flatMap { it.items }.single { it.label == "Incoming transfer" }
        val (viewModel, groups) = open()
        val account = viewModel.getParsedAdditionalInfo()!!.accountId!!
        assertFalse(incoming(groups).isChecked)

        assertTrue(viewModel.onNotificationChanged(incoming(groups).tag as Notification, true))
        viewModel.updateSubscriptions(account)
        assertTrue(session.await(viewModel.updateAccountSubscriptionsOutput) is ViewModelOutputUIModel.Content<*>)

        assertTrue(incoming(open().second).isChecked)
    }
}
