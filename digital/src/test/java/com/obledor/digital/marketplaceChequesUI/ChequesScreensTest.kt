/*
 * Opens the cheques navigation graph at chequesNoAccountFragment through PrivatePages and waits
 * until a ChequesGlobalStateFragment is shown together with the text "No chequing account".
 */
package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.marketplaceChequesUI.features.globalState.ChequesGlobalStateFragment
import org.junit.After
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

    /** The cheques empty-state page (5045) offers to open an account. */
    @Test
    fun emptyStatePageOffersToOpenAnAccount() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.chequesNoAccountFragment)
        // The fragment being present is not enough: the condition also needs its text, so it holds
        // only once the page content is on screen.
        screens.runUntil { screens.step<ChequesGlobalStateFragment>() != null && screens.texts().contains("No chequing account") }
    }
}
