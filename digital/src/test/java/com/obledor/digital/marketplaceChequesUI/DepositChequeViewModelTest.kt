/*
 * Checks DepositChequeViewModel's photo handling for a single deposit: upload a front and a back
 * photo, list them, delete the front and list again. The helper next subscribes to one output
 * LiveData, runs one action and returns the contentData of the next Content posted, which pairs
 * each call with its own output. The steps depend on their order: the delete uses the id returned
 * by the first upload, and each listing reflects the uploads and deletes before it.
 */
package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage.GetImage
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage.UploadImage
import com.obledor.digital.marketplaceChequesCore.marketplaceChequesCoreModule
import com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment.DepositChequeViewModel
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
class DepositChequeViewModelTest {

    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, marketplaceChequesCoreModule)

    @After
    fun tearDown() = session.close()

    /** The next Content posted on [live] after [action]. */
    private fun <T> next(live: LiveData<ViewModelOutputUIModel<*, *, *>>, action: () -> Unit): T {
        // Receives the contentData of any Content posted while the observer is attached. Other
        // outputs leave it as it is.
        var seen: Any? = null
        val observer = androidx.lifecycle.Observer<ViewModelOutputUIModel<*, *, *>> { if (it is ViewModelOutputUIModel.Content<*>) seen = it.contentData }
        live.observeForever(observer)
        seen = null   // LiveData replays its last value to a new observer
        action()
        // Polls for at most 20 seconds, idling the main looper every 10 ms, and stops as soon as a
        // Content arrives.
        val deadline = System.currentTimeMillis() + 20_000
        while (seen == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Detaches the observer so no call leaves one behind on the LiveData.
        live.removeObserver(observer)
        // The cast is unchecked because T is erased, so a wrong T fails only where the caller uses
        // the value.
        @Suppress("UNCHECKED_CAST")
        return seen as T
    }

    /** The photos of the cheque being deposited are uploaded, listed for the deposit and deleted. */
    @Test
    fun uploadsListsAndDeletesChequePhotos() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val viewModel = DepositChequeViewModel(session.koin.get(), session.koin.get(), session.koin.get(), session.koin.get(),
            session.koin.get(), session.koin.get())
        val photo = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        // The same id, 77, is used in every call of this test. The last argument is 1 with
        // front.png and 2 with back.png, and the listing returns it as side.
        val front = next<UploadImage>(viewModel.uploaImageOutput) { viewModel.uploadImage(77, "front.png", photo, 1) }
        assertEquals(true, front.success)
        next<UploadImage>(viewModel.uploaImageOutput) { viewModel.uploadImage(77, "back.png", photo, 2) }

        val listed = next<List<GetImage>>(viewModel.getImageOutput) { viewModel.getImage(77) }
        // Both uploads are listed, side 1 first and then side 2.
        assertEquals(listOf(1, 2), listed.map { it.side })

        // Deletes by the id that the first upload returned. The Content posted on
        // deleteImageOutput is a Boolean.
        assertEquals(true, next<Boolean>(viewModel.deleteImageOutput) { viewModel.deleteImage(front.result!!.id, 77) })
        // Only the back photo, side 2, remains after the delete.
        assertEquals(listOf(2), next<List<GetImage>>(viewModel.getImageOutput) { viewModel.getImage(77) }.map { it.side })
    }
}
