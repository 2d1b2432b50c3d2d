package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.LimitGroupInputForm
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.LimitInputForm
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.TRX03090InputFormBody
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.updateConsent.UpdateConsentViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.ManageDevicesViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.resetPassword.ManageUserAccessResetPasswordViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.tabs.ManageUserAccessTabsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.unlockCredentials.ManageUserAccessUnlockCredentialsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * C50-C55, the security and contract settings, through the program's view models and orchestrator
 * use cases against the stand-in bank: what the view models send changes what the bank's pages
 * show when the flow is opened again. The view models are made with the dependencies that
 * obledorBaseModuleUI gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsJobsTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @Before
    fun signIn() = session.signIn()

    @After
    fun tearDown() = session.close()

    private inline fun <reified T : Any> dep(): T = session.koin.get<T>()

    private fun start(functionality: String): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality))
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, action: ActionVariation, inputData: String?): OrchestratorOutput = session.call {
        val result = session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(step.instanceId!!, action, inputData, step.syncToken!!))
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun body(page: OrchestratorOutput) = JsonParser.parseString(page.body).asJsonObject
    private fun info(page: OrchestratorOutput) = page.additionalInformation as JsonObject

    private fun users(): List<JsonObject> =
        info(start("3082")).getAsJsonArray("Contract_Users").map { it.asJsonObject }

    private fun delegate(name: String) = users().single { it["CustomerName"].asString == name }

    private fun code(user: JsonObject, description: String) =
        user.getAsJsonArray("AccessCodes").map { it.asJsonObject }.single { it["Description"].asString == description }

    /** C50: another device is logged out remotely and is no longer listed. */
    @Test
    fun logsOutAnotherDevice() {
        fun devices() = body(start("2041")).getAsJsonObject("devicePaginationResult").getAsJsonArray("contents").map { it.asJsonObject }
        val before = devices()
        assertEquals(2, before.size)
        val viewModel = ManageDevicesViewModel(dep(), dep(), dep(), dep())
        viewModel.logoutDevice(before[1]["deviceId"].asString, before[1]["deviceExternalId"].asString)
        assertTrue(session.await(viewModel.deviceLogoutOutput) is ViewModelOutputUIModel.Content<*>)
        assertEquals(listOf(before[0]["deviceId"].asString), devices().map { it["deviceId"].asString })
    }

    /** C51: an optional consent is withdrawn; a mandatory one cannot be. */
    @Test
    fun withdrawsAnOptionalConsent() {
        fun consent(title: String) = body(start("40")).getAsJsonArray("consents").map { it.asJsonObject }
            .single { it["consentTitle"].asString == title }
        val marketing = consent("Marketing messages")
        assertTrue(marketing["accepted"].asBoolean)
        val viewModel = UpdateConsentViewModel(dep(), dep(), dep(), dep())
        viewModel.updateConsent(marketing["consentId"].asInt, marketing["versionId"].asInt, false)
        assertTrue(session.await(viewModel.editedConsent) is ViewModelOutputUIModel.Content<*>)
        assertEquals(false, consent("Marketing messages")["accepted"].asBoolean)

        val terms = consent("Terms of use")
        val refused = UpdateConsentViewModel(dep(), dep(), dep(), dep())
        refused.updateConsent(terms["consentId"].asInt, terms["versionId"].asInt, false)
        assertTrue(session.await(refused.editedConsent) is ViewModelOutputUIModel.Error<*>)
        assertEquals(true, consent("Terms of use")["accepted"].asBoolean)
    }

    /** C52: the owner sees the contract's users and removes a delegate's access. */
    @Test
    fun removesADelegatesAccess() {
        val sam = delegate("Sam Rivera")
        assertEquals(3, users().size)
        assertEquals(1, sam["UserRelationStatusId"].asInt)
        val viewModel = ManageUserAccessTabsViewModel(dep(), dep(), dep(), dep())
        viewModel.updateUserRelationStatus(EbkListWithIconAndBottomSheetOptionsItem("Sam Rivera", sam["UserId"].asString), 2)
        assertTrue(session.await(viewModel.updateUserRelationStatus) is ViewModelOutputUIModel.Content<*>)
        assertEquals(2, delegate("Sam Rivera")["UserRelationStatusId"].asInt)
    }

    /** C53: a delegate's password is reset and sent by SMS. */
    @Test
    fun resetsADelegatesPassword() {
        val sam = delegate("Sam Rivera")
        val password = code(sam, "Password")
        val viewModel = ManageUserAccessResetPasswordViewModel(dep(), dep(), dep(), dep())
        val picker = viewModel.mapDeliveryTypesToPickerList(listOf(ManageUserAccessMainViewModel.DeliveryTypes(1, "SMS")))
        viewModel.resetDelegateAccessCode(picker.options.single().id, sam["UserId"].asString, password["Id"].asString, "Sam Rivera")
        assertTrue(session.await(viewModel.resetDelegateAccessCode) is ViewModelOutputUIModel.Content<*>)
        assertEquals(3, code(delegate("Sam Rivera"), "Password")["StatusId"].asInt)
    }

    /** C54: a delegate's locked PIN is unlocked; only locked credentials are offered. */
    @Test
    fun unlocksADelegatesLockedCredential() {
        val sam = delegate("Sam Rivera")
        val codes = sam.getAsJsonArray("AccessCodes").map {
            val o = it.asJsonObject
            ManageUserAccessMainViewModel.AccessCode(o["Id"].asString, o["AccessCodeTypeId"].asInt, o["StatusId"].asInt,
                emptyList(), o["Description"].asString)
        }
        val viewModel = ManageUserAccessUnlockCredentialsViewModel(dep(), dep(), dep(), dep())
        viewModel.initViewData(UUID.fromString(sam["UserId"].asString), "Sam Rivera", codes)
        val offered = (session.await(viewModel.accessCodeListOutput) as ViewModelOutputUIModel.Content<*>).contentData
            as ManageUserAccessUnlockCredentialsViewModel.UnlockCredentialsData
        assertEquals(listOf("PIN"), offered.accessCodeList.map { it.label1 })
        viewModel.unlockDelegateAccessCode(offered.accessCodeList.map { UUID.fromString(it.tag as String) })
        val alert = (session.await(viewModel.unlockOutput) as ViewModelOutputUIModel.Content<*>).contentData as EbkTopAlertData
        assertEquals(EbkTopAlertType.Success, alert.topAlertType)
        assertEquals(1, code(delegate("Sam Rivera"), "PIN")["StatusId"].asInt)
    }

    /** C55: the contract's limit per operation for own transfers is lowered; the settings show it and a larger transfer is refused. */
    @Test
    fun changesAContractLimit() {
        fun ownTransferLimit(page: OrchestratorOutput, timeUnit: Int) = info(page).getAsJsonObject("Contract_Limits")
            .getAsJsonArray("limitGroup").map { it.asJsonObject }.single { it.getAsJsonArray("transactions")[0].asJsonObject["id"].asInt == 4 }
            .let { g -> g to g.getAsJsonArray("limits").map { it.asJsonObject }.single { it["timeUnitId"].asInt == timeUnit } }
        val settings = start("3090")
        assertEquals("TRX03090DashboardPage", settings.clientId)
        val editor = execute(settings, settings.availableActions!!.single { it.variation == "ESSENTIAL-CONTRACT-LIMITS" }, null)
        assertEquals("TRX03090EssentialContractLimitsPage", editor.clientId)
        val (group, perOperation) = ownTransferLimit(editor, 9)
        val form = TRX03090InputFormBody(false, listOf(LimitGroupInputForm(group["id"].asInt, listOf(LimitInputForm(perOperation["id"].asInt, 100.0)), 4)))
        assertEquals("TRX03090EndPage", execute(editor, ActionVariation(1), Gson().toJson(form)).clientId)
        assertEquals(100.0, ownTransferLimit(start("3090"), 9).second["value"].asDouble, 0.0)

        val transfer = start("4")
        val input = body(transfer).apply {
            addProperty("accountNumber", "ACC-1001-01"); addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", 150.0); addProperty("currency", "EUR")
        }
        assertEquals(listOf("amount"), execute(transfer, ActionVariation(1), input.toString()).validations?.map { it.name })
    }
}
