/*
 * Checks two settings rules against the bank through the orchestrator use cases and
 * UpdateConsentViewModel: a mandatory consent cannot be withdrawn, and a lowered limit refuses a
 * larger transfer. start() and execute() wrap StartUseCase and ExecuteUseCase in session.call, and
 * body() and info() read a page's JSON body and additional information. Each test runs signed in,
 * and the session is closed after it.
 */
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

/**
 * The rules that the consents' and the contract limits' jobs rest on, through the program's view models and orchestrator use cases against the stand-in bank
 * (the jobs themselves run from the start in app/AccessAndContractJobsTest). The view models are made with the dependencies
 * that obledorBaseModuleUI gives them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsJobsTest {

    /**
     * This session does not load obledorBaseModuleUI, so the view model below is built through its
     * constructor with dep().
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @Before
    fun signIn() = session.signIn()

    @After
    fun tearDown() = session.close()

    /**
     * Resolves a dependency by its reified type, which lets constructor arguments be filled by
     * inference.
     */
    private inline fun <reified T : Any> dep(): T = session.koin.get<T>()

    private fun start(functionality: String): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality))
        // A failed start fails the test, with the result's toString as the message.
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * Unlike start(), execute() does not assert success, so a failed result ends in a
     * ClassCastException at the cast.
     */
    private fun execute(step: OrchestratorOutput, action: ActionVariation, inputData: String?): OrchestratorOutput = session.call {
        val result = session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(step.instanceId!!, action, inputData, step.syncToken!!))
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * Each call parses the body string into a new JsonObject, so changes to it do not affect the
     * page.
     */
    private fun body(page: OrchestratorOutput) = JsonParser.parseString(page.body).asJsonObject
    private fun info(page: OrchestratorOutput) = page.additionalInformation as JsonObject

    /** A mandatory consent cannot be withdrawn: the bank refuses and keeps it accepted. */
    @Test
    fun mandatoryConsentIsNotWithdrawn() {
        // terms() starts "40" again on each call, so each use reads the bank's current state;
        // single() needs exactly one consent titled "Terms of use".
        fun terms() = body(start("40")).getAsJsonArray("consents").map { it.asJsonObject }.single { it["consentTitle"].asString == "Terms of use" }
        // The four constructor arguments are resolved by type.
        val refused = UpdateConsentViewModel(dep(), dep(), dep(), dep())
        // The last argument, false, asks for the consent to be withdrawn.
        refused.updateConsent(terms()["consentId"].asInt, terms()["versionId"].asInt, false)
        assertTrue(session.await(refused.editedConsent) is ViewModelOutputUIModel.Error<*>)
        // Read again after the refusal, the consent must still be accepted.
        assertEquals(true, terms()["accepted"].asBoolean)
    }

    /** Once the contract's limit per operation for own transfers is lowered, a larger transfer is refused. */
    @Test
    fun loweredLimitRefusesALargerTransfer() {
        val settings = start("3090")
        // The editor page is reached through the single action whose variation is
        // "ESSENTIAL-CONTRACT-LIMITS".
        val editor = execute(settings, settings.availableActions!!.single { it.variation == "ESSENTIAL-CONTRACT-LIMITS" }, null)
        // Takes the one limit group whose first transaction has id 4.
        val group = info(editor).getAsJsonObject("Contract_Limits").getAsJsonArray("limitGroup").map { it.asJsonObject }
            .single { it.getAsJsonArray("transactions")[0].asJsonObject["id"].asInt == 4 }
        // Within that group, the single limit with timeUnitId 9 is the one this test calls per
        // operation.
        val perOperation = group.getAsJsonArray("limits").map { it.asJsonObject }.single { it["timeUnitId"].asInt == 9 }
        // The form changes only that limit, setting it to 100.0.
        val form = TRX03090InputFormBody(false, listOf(LimitGroupInputForm(group["id"].asInt, listOf(LimitInputForm(perOperation["id"].asInt, 100.0)), 4)))
        // Submitting the form must end on TRX03090EndPage.
        assertEquals("TRX03090EndPage", execute(editor, ActionVariation(1), Gson().toJson(form)).clientId)

        val transfer = start("4")
        val input = body(transfer).apply {
            addProperty("accountNumber", "ACC-1001-01"); addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", 150.0); addProperty("currency", "EUR")
        }
        // 150.0 is above the new limit of 100.0, so the transfer step must return validations
        // naming "amount" and nothing else.
        assertEquals(listOf("amount"), execute(transfer, ActionVariation(1), input.toString()).validations?.map { it.name })
    }
}
