/*
 * Checks, under Robolectric, that PayeesListViewModel turns the page returned by starting
 * orchestrator functionality 5030 into Content it posts on orchestratorStepOutput. The test logs
 * in through StandInSession, starts the functionality, parses the body and additional information
 * with Gson, and passes both to getInitialData. Output is posted for the main looper, so the test
 * idles the looper after each view model call and then asserts on the latest Content. A search
 * through searchPayees replaces that Content with a new one.
 */
package com.obledor.digital.marketplaceBillPaymentsUI

import android.app.Application
import android.os.Looper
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
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment.PayeesListPageAdditionalInfo
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment.PayeesListPageBody
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment.PayeesListViewModel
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
class PayeesListViewModelTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own session and
     * login.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    /** The customer's payees are listed with the actions the bank allows, and the search narrows the list. */
    @Test
    fun listsAndSearchesThePayees() {
        // Every later call needs an authenticated session; a refused login fails here rather than
        // at a cast further down.
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        // The casts throw if the start result is not a Success carrying an OrchestratorOutput, so
        // a refused start fails the test here.
        val page = session.call { (session.koin.get<StartUseCase>()(StartServiceInput("5030")) as UseCaseResult.Success).data as OrchestratorOutput }
        // The three dependencies are resolved from the session's Koin graph by parameter type.
        val viewModel = PayeesListViewModel(session.koin.get(), session.koin.get(), session.koin.get())
        var shown: PayeesListViewModel.PayeeListInputFormData? = null
        // observeForever needs no lifecycle owner. shown keeps only the most recent Content, and
        // loading or error outputs leave it unchanged.
        viewModel.orchestratorStepOutput.observeForever {
            if (it is ViewModelOutputUIModel.Content<*>) shown = it.contentData as PayeesListViewModel.PayeeListInputFormData
        }
        viewModel.getInitialData(Gson().fromJson(page.body, PayeesListPageBody::class.java),
            Gson().fromJson(page.additionalInformation as JsonObject, PayeesListPageAdditionalInfo::class.java))
        // Runs the queued main-looper tasks so the posted output reaches the observer before the
        // assertions read shown.
        shadowOf(Looper.getMainLooper()).idle()
        // Expects exactly one listed payee, whose middleLabel reads "City Hydro".
        assertEquals(listOf("City Hydro"), shown!!.payeesList.map { it.itemContentData.middleLabel.value })
        assertEquals(listOf("Home electricity"), shown!!.payeesList.map { it.itemContentData.topLabel.value })
        assertTrue(shown!!.canDelete && shown!!.canEdit)

        // With a term that matches no payee, the observer receives a new Content whose list is
        // empty.
        viewModel.searchPayees("telecom")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown!!.payeesList.size)
    }
}
