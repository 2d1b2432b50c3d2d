package com.obledor.digital.ebankitaccountopeningui

import android.app.Application
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbaseui.PrivatePages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenAccountTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** F1: an application for a product (521) carried to its end opens the account in the customer's contract. */
    @Test
    fun openedAccountIsAmongTheProducts() {
        val done = screens.orchestrate("521", """{"productId":2,"force":true}""", "{}",
            """{"firstName":"Alex","lastName":"Morgan","birthDate":"1990-04-02","nationality":"GB"}""",
            """{"country":"GB","postCode":"N1 9GU","streetAddress":"1 Canal Street","townCity":"London"}""",
            """{"customName":"Rainy Day Pot"}""",
            """{"acceptTermsConditions":true,"acceptConsent":true,"contractUpdatedRequired":false}""")
        assertEquals(OrchestratorResponseStatusCode.Completed, done.status)
        // The account is now one the customer can move money into (the own-account transfer's products).
        val transfer = screens.orchestrate("4")
        assertTrue(transfer.additionalInformation.toString(), transfer.additionalInformation.toString().contains("Rainy Day Pot"))
    }
}
