/*
 * Signs in once per test and then drives the orchestrator: StartUseCase opens a flow,
 * ExecuteUseCase moves it forward one step at a time, and ProductsListUseCase reads account
 * balances, with every call wrapped in session.call. The returned OrchestratorOutput carries the
 * flow's state, and its instanceId and syncToken feed the next execute. Steps must therefore be
 * chained in order, each taking the output of the one before. The payment test checks that a
 * refused form moves no money. The payee test adds, lists and deletes a payee, reading the list as
 * raw JSON from the 5030 page body.
 */
package com.obledor.digital.marketplaceBillPaymentsCore

import android.app.Application
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bill payments (5037) and payees (5030 list, 5031 add, 5035 delete) through the orchestrator use cases against the stand-in bank;
 * the payment itself is driven through BillPaymentViewModel in BillPaymentViewModelTest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPaymentFlowsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own session,
     * signed in by signIn and closed by tearDown.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule)

    /**
     * Sign-in is asserted, so a failed login stops the test here rather than surfacing later as a
     * cast failure in start or execute.
     */
    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    /**
     * The query defaults to no parameters.
     */
    private fun start(functionality: String, query: Map<String, String> = hashMapOf()): OrchestratorOutput = session.call {
        // Any result other than Success makes the cast throw ClassCastException, which fails the
        // test.
        val result = session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query))
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        // Both ids are forced non-null, so a step output without an instanceId or syncToken throws
        // here. The sync token comes from the step passed in, which is why callers nest execute
        // around the previous result.
        val result = session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!))
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /**
     * The figure is the amount of the one balance with type 1 on the product with the given
     * internal id. single throws if that product or that balance is missing or repeated, and
     * balances!! throws if the list is null.
     */
    private fun balance(id: String): Double = session.call {
        val result = session.koin.get<ProductsListUseCase>()(ProductsListServiceInput())
        ((result as UseCaseResult.Success).data as ProductsListOutput).contents.orEmpty()
            .single { it.internalId == id }.balances!!.single { it.type == 1 }.amount
    }

    /** The payees list (5030) as ids to nicknames. */
    private fun payees(): Map<String, String?> = JsonParser.parseString(start("5030").body).asJsonObject
        .getAsJsonArray("payees").associate { it.asJsonObject["id"].asString to it.asJsonObject["nickname"]?.takeIf { n -> !n.isJsonNull }?.asString }

    /**
     * Builds one entry of the payments array: payment("P", 12.5) gives
     * {"customerPayee":{"id":"P"},"amount":{"value":12.5,"currency":"EUR"}}.
     */
    private fun payment(payeeId: String, amount: Double) = JsonObject().apply {
        add("customerPayee", JsonObject().apply { addProperty("id", payeeId) })
        add("amount", JsonObject().apply { addProperty("value", amount); addProperty("currency", "EUR") })
    }

    /** A payment above the available balance is refused and nothing moves. */
    @Test
    fun refusesPaymentsAboveTheBalance() {
        val input = start("5037")
        // The payee is the first CustomerPayees entry in the start step's additional information,
        // so the signed-in customer needs at least one payee or index 0 throws.
        val payee = (input.additionalInformation as JsonObject).getAsJsonArray("CustomerPayees")[0].asJsonObject["id"].asString
        val before = balance("ACC-1001-01")
        val form = JsonObject().apply {
            addProperty("sourceAccount", "ACC-1001-01")
            // One more than the balance, so a balance of 250.00 gives a bill of 251.00, just over
            // what the account holds.
            add("payments", JsonArray().apply { add(payment(payee, before + 1)) })
        }
        val refused = execute(input, form.toString())
        // The step returns validations instead of moving on, and exactly one, named amount, is
        // expected. A null list also fails, since it differs from the expected list.
        assertEquals(listOf("amount"), refused.validations?.map { it.name })
        // Compared within 0.001, the balance must be unchanged after the refusal.
        assertEquals(before, balance("ACC-1001-01"), 0.001)
    }

    /** A payee added is listed, and once deleted it is gone. */
    @Test
    fun addsAndDeletesAPayee() {
        val form = JsonObject().apply {
            addProperty("categoryId", 2); addProperty("payeeId", "PHONE")
            addProperty("accountNumber", "NT-4455"); addProperty("nickname", "Mobile")
        }
        // The inner execute submits the form and the outer one sends no input to the step that
        // follows. The flow must end as Completed.
        val end = execute(execute(start("5031"), form.toString()), null)
        assertEquals(OrchestratorResponseStatusCode.Completed, end.status)
        // single requires exactly one payee nicknamed Mobile, so both a duplicate nickname and a
        // missing one fail the test. The payee's id is kept for the delete.
        val added = payees().entries.single { it.value == "Mobile" }.key

        // The payee to delete is passed as a query parameter of the start call, not as form input.
        val delete = start("5035", hashMapOf("payeeId" to added))
        assertEquals("ManagePayeeDeleteCustomerInputPage", delete.clientId)
        // One execute with no input finishes the delete from its input page.
        assertEquals(OrchestratorResponseStatusCode.Completed, execute(delete, null).status)
        // The list is read again, and the deleted id must no longer be among its keys.
        assertFalse(added in payees())
    }
}
