package com.obledor.digital.ebankitproductsubscription

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.PendingProcessListOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.CancelPendingProcessServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.PendingProcessesListServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.CancelPendingProcessUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.PendingProcessesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OngoingApplicationsTest {

    private val session = StandInSession(obledorApiAuthenticationModule, obledorProductSubscriptionModule)

    @After
    fun tearDown() = session.close()

    private fun pending() = session.call {
        val result = session.koin.get<PendingProcessesUseCase>()(PendingProcessesListServiceInput())
        ((result as UseCaseResult.Success).data as PendingProcessListOutput).contents.orEmpty()
    }

    /** F3: the application saved for later is listed; once cancelled it is gone. */
    @Test
    fun cancelledApplicationLeavesTheList() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val saved = pending().single()
        assertEquals("Savings Account", saved.productName)

        val cancelled = session.call { session.koin.get<CancelPendingProcessUseCase>()(CancelPendingProcessServiceInput(saved.processId)) }
        assertTrue(cancelled.toString(), cancelled is UseCaseResult.Success)
        assertTrue(pending().isEmpty())
    }
}
