/*
 * Takes a current-account application through PrivatePages to its identity step. It then uploads,
 * reads back and deletes an identity document through the product-subscription use cases, checking
 * after each change whether the application can move on. The document calls and the step advances
 * all run through screens.session, so they share one sign-in and one application instance. The
 * After hook closes screens.
 */
package com.obledor.digital.ebankitaccountopeningui

import android.app.Application
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.GetDocumentOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.DeleteDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.UploadDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.DeleteDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.UploadDocumentUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityDocumentsTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** A current account's application (521) waits on its identity step while no document is uploaded (or it was removed); the bank keeps it and the application goes on. */
    @Test
    fun uploadedIdentityDocumentIsKeptAndTheApplicationGoesOn() {
        // Starts functionality 521 with these step inputs in order. The test expects the
        // application to stop on the identity-validation page.
        var page = screens.orchestrate("521", """{"productId":1,"force":true}""", "{}",
            """{"firstName":"Alex","lastName":"Morgan","birthDate":"1990-04-02","nationality":"GB"}""",
            """{"country":"GB","postCode":"N1 9GU","streetAddress":"1 Canal Street","townCity":"London"}""")
        assertEquals("OpenAccountValidateIdentityPage", page.clientId)
        // The document use cases take the instance as an Int, while the page holds it as a String;
        // toInt throws if the id is not numeric.
        val instance = page.instanceId!!.toInt()
        // Document type 6 is used for every upload, read and delete below. The content is fixed,
        // and the last argument is left null.
        val passport = DocumentResponseItem(6, "passport.pdf", "application/pdf", "JVBERi0xLjQK", null)
        val koin = screens.session.koin
        // Each use case is built directly from two Koin dependencies and run through session.call,
        // so the main looper keeps turning while it works.
        screens.session.call { UploadDocumentUseCase(koin.get(), koin.get())(UploadDocumentServiceInput(instance, passport)) }
        val kept = screens.session.call { GetDocumentUseCase(koin.get(), koin.get())(GetDocumentServiceInput(instance, 6)) }
        assertEquals("passport.pdf", ((kept as UseCaseResult.Success).data as GetDocumentOutput).document?.filename)
        // Removed, the document no longer lets the application go on.
        screens.session.call { DeleteDocumentUseCase(koin.get(), koin.get())(DeleteDocumentServiceInput(instance, 6)) }
        // With no document on file, advancing leaves the application on the same page.
        page = next(page)
        assertEquals("OpenAccountValidateIdentityPage", page.clientId)
        screens.session.call { UploadDocumentUseCase(koin.get(), koin.get())(UploadDocumentServiceInput(instance, passport)) }
        // next is given the page returned by the previous advance, so it sends that page's
        // instance and sync token.
        assertEquals("OpenAccountAccountDetailsPage", next(page).clientId)
    }

    /** Continues the step the application is on. */
    private fun next(page: OrchestratorOutput): OrchestratorOutput = screens.session.call {
        (screens.session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(page.instanceId!!, ActionVariation(1), "{}", page.syncToken!!))
            as UseCaseResult.Success).data as OrchestratorOutput
    }
}
