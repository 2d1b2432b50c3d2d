/*
 * Covers the profile screen and the contract switch for a customer signed in with a PIN. Before
 * each test, MyProfileViewModel is taken from Koin and given the application as its viewContext.
 * The first test starts the profile and waits until its output holds content. The second lists the
 * switchable profiles, picks the second entry, and passes it to the profile view model's
 * selectProfile. It then waits for the UI flag that restarts the private area and checks the
 * stored contract number.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.features.myProfile.MyProfileViewModel
import com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile.SwitchProfileViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The profile screen of a signed-in customer with two contracts: profile, switch contract. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyProfileTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )
    /**
     * A getter, so each access asks Koin again.
     */
    private val store get() = session.koin.get<CoreModuleDataStore>()
    /**
     * A getter, like store above, so each access asks Koin again.
     */
    private val ui get() = session.koin.get<CoreUiInformation>()
    /**
     * Set in signIn, which runs before each test.
     */
    private lateinit var profile: MyProfileViewModel

    @Before
    fun signIn() {
        session.signIn(pin = "2580")
        // viewContext is set before any test calls into the view model.
        profile = session.koin.get<MyProfileViewModel>().apply { viewContext = RuntimeEnvironment.getApplication() }
    }

    @After
    fun tearDown() = session.close()

    /** The profile shows the customer, the contract and the switch option. */
    @Test
    fun profileShowsTheContractAndTheSwitchOption() {
        profile.start(null)
        profile.myProfileErrorOutput.observeForever { }
        // session.await waits until the output holds a Content value, and the cast then reads its
        // profile data.
        val data = (session.await(profile.myProfileOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as MyProfileViewModel.MyProfileData
        assertEquals("Alex Morgan - Personal", data.contractName)
        assertTrue(data.hasMultipleContracts)
    }

    /** The switch list offers the other contract; choosing it signs into that contract and restarts the private area. */
    @Test
    fun switchingContractSignsIntoTheOtherContract() {
        val switch = session.koin.get<SwitchProfileViewModel>().apply { isTesting = true }
        switch.listProfiles()
        val menu = (session.await(switch.listProfileOutput) { it is ViewModelOutputUIModel.Content<*> } as ViewModelOutputUIModel.Content<*>)
            .contentData as SwitchProfileViewModel.SwitchProfileListData
        // Expects exactly two entries, the first disabled and the second enabled.
        assertEquals(listOf(false, true), menu.menus.map { it.isEnabled })
        // The entry's tag carries the UserContract that is passed on to selectProfile.
        val business = menu.menus[1].mTag as UserContract

        // The switch goes through the profile view model, not the switch list's.
        profile.selectProfile(business)
        // Waits until the UI information flags the private area to start.
        session.await(ui.isStartPrivateActivity) { it == true }
        // After the switch, the stored owner profile must carry contract number 1002.
        assertEquals(1002, store.userInformation.ownerUserProfile?.contractNumber)
    }
}
