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
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouritesListOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.sendEmail.SendDocumentViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.createFavourite.CreateFavouriteViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.GenericEndAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.TransactionGenericEndViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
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

/** The result page of a finished transfer (C39), saving that transfer as a favourite (C27) and e-mailing its proof (C32). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionEndTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )
    private lateinit var end: TransactionGenericEndViewModel.TransactionGenericEndData

    /** A transfer of 20.00 between the customer's two EUR accounts, up to its result page. */
    @Before
    fun transfer() {
        session.signInWithPin("demo", "Demo1234", "2580")
        val started = session.call { session.koin.get<StartUseCase>()(StartServiceInput("4")) }
        assertTrue(started.toString(), started is UseCaseResult.Success)
        val input = (started as UseCaseResult.Success).data as OrchestratorOutput
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01")
            addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", 20.0)
            addProperty("currency", "EUR")
            addProperty("description", "Rent top-up")
        }
        val done = execute(execute(input, body.toString()), null)
        assertEquals("GenericEndPage", done.clientId)

        val page = session.koin.get<TransactionGenericEndViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        page.getInitialData(object : BaseBody {}, Gson().fromJson(done.additionalInformation as JsonObject, GenericEndAdditionalInfo::class.java))
        end = (session.await(page.orchestratorStepOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as TransactionGenericEndViewModel.TransactionGenericEndData
    }

    @After
    fun tearDown() = session.close()

    /** C39: the result page offers the details of the transfer and saving it as a favourite. */
    @Test
    fun resultPageShowsTheDoneTransfer() {
        assertTrue(end.allowFavourite)
        assertTrue(end.showDetailsData)
        assertTrue(!end.operationIdAdditionalInfo.isNullOrEmpty())
    }

    /** C27: the favourite named on the result page is kept by the bank with the transfer. */
    @Test
    fun transferIsSavedAsAFavourite() {
        val favourite = session.koin.get<CreateFavouriteViewModel>()
        favourite.start(end.operationIdAdditionalInfo, "4")
        favourite.createFavourite("Rent top-up", null, false)
        assertEquals(true, (session.await(favourite.createFavourite) { it != null } as ViewModelOutputUIModel.Content<*>).contentData)

        val store = session.koin.get<CoreModuleDataStore>()
        val list = session.call {
            session.koin.get<ListFavouritesUseCase>()(ListFavouritesServiceInput(store.userInformation.ownerUserProfile!!.contractUserRelationId))
        }
        val names = ((list as UseCaseResult.Success).data as FavouritesListOutput).result?.map { it.name }
        assertTrue(names.toString(), names.orEmpty().contains("Rent top-up"))
    }

    /** C32: the transfer's proof goes to the e-mail address given; an address that is not one is refused by the form. */
    @Test
    fun proofIsEmailed() {
        val send = session.koin.get<SendDocumentViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
        assertFalse(send.isValidEmail("alex.morgan").first)
        send.sendDocument(end.operationIdAdditionalInfo, "alex.morgan@example.com")
        assertTrue(session.await(send.sendEmail) { it !is ViewModelOutputUIModel.Loading && it != null } is ViewModelOutputUIModel.Content<*>)
    }

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        val input = ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!)
        val result = session.koin.get<ExecuteUseCase>()(input)
        assertTrue(result.toString(), result is UseCaseResult.Success)
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }
}
