package com.obledor.digital.app

import android.app.Application
import com.obledor.digital.app.features.orchestrator.transferToMyAccount.inputForm.TransferToMyAccountInputFormFragment
import com.obledor.digital.ebankitbaseui.PrivatePages
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferToMyAccountScreenTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** A7: the transfer between own accounts page (4) opens on its form, with the customer's saved transfers to pick from. */
    @Test
    fun transferPageOffersTheOwnAccounts() {
        screens.open(com.obledor.digital.R.navigation.app_nav, com.obledor.digital.R.id.orchestratorTransferToMyAccountFragment)
        screens.runUntil { screens.step<TransferToMyAccountInputFormFragment>() != null && screens.texts().contains("Favourite") }
    }
}
