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
import android.content.Intent
import android.net.Uri
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.OrchestratorOperationDetailsViewModel
import org.robolectric.Shadows.shadowOf

/** C31: the receipt of a done transfer, shared from an orchestrator page as a PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareReceiptTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @After
    fun tearDown() = session.close()

    private fun execute(step: OrchestratorOutput, inputData: String?): OrchestratorOutput = session.call {
        val result = session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(step.instanceId!!, ActionVariation(1), inputData, step.syncToken!!))
        (result as UseCaseResult.Success).data as OrchestratorOutput
    }

    /** The receipt of a transfer made through the program goes to the share sheet as the bank's PDF. */
    @Test
    fun receiptIsSharedAsPdf() {
        session.signInWithPin("demo", "Demo1234", "2580")
        val input = (session.call { session.koin.get<StartUseCase>()(StartServiceInput("4")) } as UseCaseResult.Success).data as OrchestratorOutput
        val body = JsonParser.parseString(input.body).asJsonObject.apply {
            addProperty("accountNumber", "ACC-1001-01"); addProperty("destinationAccountNumber", "ACC-1001-02")
            addProperty("amount", 20.0); addProperty("currency", "EUR"); addProperty("description", "Rent top-up")
        }
        val done = execute(execute(input, body.toString()), null)
        val operationId = Gson().fromJson(done.additionalInformation as JsonObject, GenericEndAdditionalInfo::class.java).operationId!!

        val context = RuntimeEnvironment.getApplication()
        val page = session.koin.get<OrchestratorOperationDetailsViewModel>().apply { viewContext = context }
        page.sharePdf(operationId)
        assertEquals(ViewModelOutputUIModel.Content(true), session.await(page.sharePdf))
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        // The shared file, as the receiving app would read it through the program's file provider.
        val name = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!
        val pdf = listOf(context.cacheDir, context.filesDir).flatMap { it.walk().toList() }.first { it.name == name }.readBytes()
        val text = String(pdf, Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && "Rent top-up" in text)
    }
}
