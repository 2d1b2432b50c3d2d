/*
 * Checks the two void-cheque view models against a logged-in StandInSession.
 * VoidChequeViewModel.sharePdf must post Content(true) on generatePDFOutput and then start a
 * chooser activity. SendDocumentViewModel must flag a malformed address as invalid and post
 * Content on sendEmail after sending. Each result is read through session.await on the output
 * LiveData.
 */
package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import android.content.Intent
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplaceChequesCore.marketplaceChequesCoreModule
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.email.SendDocumentViewModel
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment.VoidChequeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The void cheque screen's view models against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoidChequeViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceChequesCoreModule)
    /**
     * One Application serves both as the view models' context and as the target of shadowOf, which
     * records the activities started on it.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    /** The void cheque of the chosen account is fetched as a PDF and handed to the share sheet. */
    @Test
    fun sharesTheVoidChequePdf() {
        val viewModel = VoidChequeViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        viewModel.viewContext = context
        viewModel.sharePdf(5047, "ACC-1001-01")
        // The PDF output must be Content carrying true before the started activity is inspected.
        assertEquals(ViewModelOutputUIModel.Content(true), session.await(viewModel.generatePDFOutput))
        // nextStartedActivity takes the next activity recorded on the context. The share must go
        // through a chooser intent.
        val share = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
    }

    /** The void cheque is e-mailed; a bad address is refused before sending. */
    @Test
    fun emailsTheVoidCheque() {
        val viewModel = SendDocumentViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get())
        viewModel.viewContext = context
        // Only the first element of the returned pair is checked, and it must be false for this
        // text.
        assertEquals(false, viewModel.isValidEmail("not an address").first)
        viewModel.sendDocument(5047, "ACC-1001-01", 1, "alex.morgan@example.com")
        // Any Content passes here; its payload is not checked.
        assertTrue(session.await(viewModel.sendEmail) is ViewModelOutputUIModel.Content<*>)
    }
}
