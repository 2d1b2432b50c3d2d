/*
 * Signs in and asks PayeesUseCase for the payees of category "2", expecting exactly two named
 * billers in a fixed order. The session is built with the bill payments core module in place of
 * the base module, and it is closed after the test.
 */
package com.obledor.digital.marketplaceBillPaymentsCore

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees.PayeesOutput
import com.obledor.digital.marketplaceBillPaymentsCore.remote.serviceInputs.PayeesInput
import com.obledor.digital.marketplaceBillPaymentsCore.useCases.PayeesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayeesTest {

    private val session = StandInSession(obledorApiAuthenticationModule, marketplaceBillPaymentsCoreModule)

    @After
    fun tearDown() = session.close()

    /** Adding a payee: the chosen category lists its payees. */
    @Test
    fun listsThePayeesOfACategory() {
        // Sign-in is asserted before the use case call, so a failed login stops the test here.
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val result = session.call { session.koin.get<PayeesUseCase>()(PayeesInput("2")) }
        // A non-Success result fails this cast. The names are compared as a list, so the same
        // billers in another order also fail.
        val payees = ((result as UseCaseResult.Success).data as PayeesOutput).result
        assertEquals(listOf("North Telecom", "FastNet Internet"), payees.map { it.name })
    }
}
