/*
 * Drives the own-account transfer flow "4" through StartUseCase and ExecuteUseCase for a customer
 * signed in through StandInSession. It checks that an amount above the source balance is refused
 * on the amount field and leaves both balances unchanged. Helpers read products with
 * ProductsListUseCase, pick the first two EUR accounts that the input page offers, and build the
 * form JSON on top of the start page's body. Every use case call runs inside session.call. The
 * session logs in before each test and is closed after it.
 */
package com.obledor.digital.ebankitbase

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FeedbackType
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Functionality 4, transfer between own accounts (from its form: OwnTransferJobTest): its amount rule, through the orchestrator use cases against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OwnTransferTest {

    /**
     * Built from the authentication module and baseModule, so it can resolve both the sign-in use
     * cases and the ones this test uses.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule)

    /**
     * If login does not return Success, the test stops here before any flow starts.
     */
    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    /**
     * A null contents list becomes an empty list.
     */
    private fun products(): List<Product> = session.call {
        val result = session.koin.get<ProductsListUseCase>()(ProductsListServiceInput())
        ((result as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
    }

    /**
     * Throws if there is not exactly one product with this id, if balances is null, or if there is
     * not exactly one balance of type 1.
     */
    private fun balance(id: String) = products().single { it.internalId == id }.balances!!.single { it.type == 1 }.amount

    /**
     * The cast fails unless the start call succeeds.
     */
    private fun start(): OrchestratorOutput = session.call {
        val result = session.koin.get<StartUseCase>()(StartServiceInput("4"))
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        // instanceId and syncToken from the previous page tie this step to the running instance.
        // Both must be non-null, or the call throws before it is sent.
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        val result = session.koin.get<ExecuteUseCase>()(input)
        // Uses the result's text as the failure message, so a refused call shows its error instead
        // of a bare cast failure.
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The input form's body with the two accounts and the amount filled in, as the form sends it. */
    private fun form(page: OrchestratorOutput, from: Product, to: Product, amount: Double): String {
        // Starts from the page's own body so that fields the form already carries are kept.
        // addProperty replaces any key that is already present.
        val body = JsonParser.parseString(page.body).asJsonObject
        body.addProperty("accountNumber", from.internalId)
        body.addProperty("destinationAccountNumber", to.internalId)
        body.addProperty("amount", amount)
        // The currency is taken from the source account, and eurAccounts makes it EUR.
        body.addProperty("currency", from.currency)
        body.addProperty("description", "To savings")
        return body.toString()
    }

    /** The two own EUR accounts the input page offers. */
    private fun eurAccounts(page: OrchestratorOutput): Pair<Product, Product> {
        // Expects additionalInformation to be a JsonObject with an Available_Products array whose
        // entries carry internalId.
        val offered = (page.additionalInformation as JsonObject).getAsJsonArray("Available_Products")
            .map { it.asJsonObject["internalId"].asString }
        // Keeps the order of products(), so which account pays and which receives depends on the
        // order in that list.
        val eur = products().filter { it.internalId in offered && it.currency == "EUR" }
        // Fails with an index error if fewer than two offered EUR accounts exist.
        return eur[0] to eur[1]
    }

    /** An amount above the available balance is refused on the amount field and nothing moves. */
    @Test
    fun refusesAnAmountAboveTheAvailableBalance() {
        val input = start()
        val (from, to) = eurAccounts(input)
        // Both balances are read before the transfer, so the final check compares before and
        // after.
        val before = balance(from.internalId!!) to balance(to.internalId!!)

        // Sends one more than the available balance: a balance of 100.0 sends 101.0.
        val refused = execute(input, form(input, from, to, before.first + 1.0))
        // A refused step stays on the input form page and does not advance to the next page.
        assertEquals("TRX00004InputFormPage", refused.clientId)
        // The list must hold exactly the one validation, named "amount".
        assertEquals(listOf("amount"), refused.validations?.map { it.name })
        // single() requires exactly one feedback entry. A null feedback list gives null, which
        // fails the check.
        assertEquals(FeedbackType.Error, refused.feedback?.single()?.type)

        // Pair equality checks both balances at once.
        assertEquals(before, balance(from.internalId!!) to balance(to.internalId!!))
    }
}
