/*
 * Calls two e-transfer core use cases straight through the session, with no UI. After logging in,
 * it fetches contact "C-1" and checks its registration name and e-mail transfer method, then
 * fetches the provinces for country "CA" on "sendmoney" and looks for one entry.
 */
package com.obledor.digital.marketplaceetransferscore

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails.ProvincesOutput
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContactOutput
import com.obledor.digital.marketplaceetransferscore.features.marketplaceEtransfersCoreModule
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ManageContactInput
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ProvincesInput
import com.obledor.digital.marketplaceetransferscore.features.useCases.ManageContactUseCase
import com.obledor.digital.marketplaceetransferscore.features.useCases.ProvincesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactDetailsTest {

    /**
     * Only the authentication and e-transfer core modules are loaded; these use cases need nothing
     * more.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, marketplaceEtransfersCoreModule)

    @After
    fun tearDown() = session.close()

    /** A contact's details show how money reaches them; an address picks from its country's provinces. */
    @Test
    fun showsContactAndProvinces() {
        // The use cases are called only after a successful login.
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        val contact = session.call { session.koin.get<ManageContactUseCase>()(ManageContactInput("C-1")) }
        // A result other than Success makes the cast throw and fail the test.
        val details = ((contact as UseCaseResult.Success).data as ManageContactOutput).result
        // transferMethod is nullable, so a contact without one gives a null e-mail and a failed
        // comparison rather than a crash.
        assertEquals(listOf("Sam Taylor", "sam.taylor@example.com"), listOf(details.registrationName, details.transferMethod?.email))

        val provinces = session.call { session.koin.get<ProvincesUseCase>()(ProvincesInput("sendmoney", "CA")) }
        // Only checks that the list contains this entry; its order and size are not checked.
        assertTrue(((provinces as UseCaseResult.Success).data as ProvincesOutput).result.any { it.description == "Ontario" })
    }
}
