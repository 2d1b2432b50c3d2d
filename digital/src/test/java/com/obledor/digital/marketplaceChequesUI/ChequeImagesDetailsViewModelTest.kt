/*
 * Checks that ChequeImagesDetailsViewModel fetches the cheque image of an account movement and
 * that the returned data decodes as a picture. The test logs in and takes the transactionId of the
 * first movement of ACC-1001-01 from AccountTransactionsListUseCase. It then asks the view model
 * for that movement's images and polls the main looper until getTransactionImages posts Content.
 * Finally it checks the file extension and decodes the Base64 data into a bitmap.
 */
package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Base64
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.AccountTransactionsListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.AccountTransactionsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.AccountTransactionsListUseCase
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages.GetTransactionImages
import com.obledor.digital.marketplaceChequesCore.marketplaceChequesCoreModule
import com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment.ChequeImagesDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChequeImagesDetailsViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceChequesCoreModule)

    @After
    fun tearDown() = session.close()

    /** The cheque image of an account movement is fetched and can be decoded as a picture. */
    @Test
    fun fetchesTheChequeImageOfAMovement() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        // first() throws on an empty list and !! throws on null contents, so the account must have
        // at least one movement.
        val movement = session.call {
            val result = session.koin.get<AccountTransactionsListUseCase>()(AccountTransactionsListServiceInput("ACC-1001-01"))
            ((result as UseCaseResult.Success).data as AccountTransactionsListOutput).contents!!.first().transactionId
        }
        // The Application is passed first, and the other four dependencies are resolved from Koin
        // by type.
        val viewModel = ChequeImagesDetailsViewModel(RuntimeEnvironment.getApplication(), session.koin.get(), session.koin.get(),
            session.koin.get(), session.koin.get())
        var image: GetTransactionImages? = null
        // Only Content is kept. Loading and error outputs leave image null, so the loop below
        // keeps waiting.
        viewModel.getTransactionImages.observeForever { if (it is ViewModelOutputUIModel.Content<*>) image = it.contentData as GetTransactionImages }
        viewModel.getTransactionImages(movement, "1")
        // Waits at most 20 seconds, idling the main looper every 10 ms. On timeout image stays
        // null and the !! below throws instead of the test hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (image == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals("png", image!!.fileExtension)
        val bytes = Base64.decode(image!!.imageData, Base64.DEFAULT)
        // decodeByteArray returns null for bytes it cannot read, so data that is not an image
        // fails here. A width of 320 pins the expected picture.
        assertEquals(320, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }
}
