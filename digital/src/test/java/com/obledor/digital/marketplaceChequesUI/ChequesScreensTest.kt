package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment.ChequeImagesDetailsFragment
import com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment.DepositChequeFragment
import com.obledor.digital.marketplaceChequesUI.features.globalState.ChequesGlobalStateFragment
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesFragment
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details.fragment.DetailsStopChequesFragment
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListFragment
import com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment.VoidChequeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChequesScreensTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** M4, M6: the stop-cheques page (5041) lists a stop placed on a range of cheques; tapped, its details (5044) show. */
    @Test
    fun stopChequesPageListsAPlacedStopAndItsDetails() {
        val form = """{"sourceAccount":"ACC-1001-01","transactionTypeId":"2","firstChequeNumber":"3100","lastChequeNumber":"3105","reasonId":"2"}"""
        screens.orchestrate("5042", form, null)
        screens.open(R.navigation.marketplace_cheques_nav, R.id.stopChequesFragment)
        screens.runUntil { screens.step<StopChequesListFragment>() != null && screens.texts().contains("3100 to 3105") }
        assertTrue(screens.texts().toString(), screens.texts().contains("Range of cheques"))

        screens.click("3100 to 3105")
        screens.runUntil { screens.step<DetailsStopChequesFragment>() != null && screens.texts().contains("3100 - 3105") }
        assertTrue(screens.texts().toString(), screens.texts().contains("Stolen"))
    }

    /** M7: the void cheque page (5047) shows the chequing account's transit and institution numbers. */
    @Test
    fun voidChequePageShowsTheAccountsNumbers() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.voidChequeFragment)
        screens.runUntil { screens.step<VoidChequeFragment>() != null && screens.texts().contains("00012") }
        assertTrue(screens.texts().toString(), screens.texts().contains("001"))
    }

    /** M1, M3: a cheque deposited (5046) is credited to the account; its movement's cheque images page (5048) shows it. */
    @Test
    fun depositedChequeShowsOnItsImagesPage() {
        val done = screens.orchestrate("5046", "{\"sourceAccount\":\"ACC-1001-01\",\"amount\":123.45,\"currency\":\"EUR\"}", null)
        assertEquals(OrchestratorResponseStatusCode.Completed, done.status)
        screens.open(R.navigation.marketplace_cheques_nav, R.id.chequesNoAccountFragment)
        screens.navController.currentBackStackEntry!!.savedStateHandle["transactionId"] = done.operationId
        screens.navController.navigate(R.id.chequeImagesFragment)
        screens.runUntil { screens.step<ChequeImagesDetailsFragment>() != null && screens.texts().contains("Deposit a cheque") }
        assertTrue(screens.texts().toString(), screens.texts().any { it.contains("123.45") })
    }

    /** M1: the deposit page (5046) offers the chequing accounts to deposit to. */
    @Test
    fun depositPageOffersTheChequingAccounts() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.depositChequeFragment)
        screens.runUntil { screens.step<DepositChequeFragment>() != null && screens.texts().contains("Everyday Account - ***8901") }
    }

    /** M5: the page to place a stop (5042) offers a stop on one cheque or on a range. */
    @Test
    fun placeAStopPageOffersOneChequeOrARange() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.createStopChequeFragment)
        screens.runUntil { screens.step<CreateStopChequesFragment>() != null && screens.texts().contains("RANGE OF CHEQUES") }
    }

    /** M9: the cheques empty-state page (5045) offers to open an account. */
    @Test
    fun emptyStatePageOffersToOpenAnAccount() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.chequesNoAccountFragment)
        screens.runUntil { screens.step<ChequesGlobalStateFragment>() != null && screens.texts().contains("No chequing account") }
    }
}
