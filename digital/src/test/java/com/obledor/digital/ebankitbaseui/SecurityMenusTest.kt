package com.obledor.digital.ebankitbaseui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.features.biometricAuthentication.BiometricAuthenticationFragment
import com.obledor.digital.ebankitbaseui.features.personalData.PersonalDataViewModel
import com.obledor.digital.ebankitbaseui.features.preferences.PreferencesViewModel
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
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

/** C44: the security, preferences and personal-data menus of a signed-in customer, from the program's menu file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityMenusTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @Before
    fun signIn() {
        session.signInWithPin("demo", "Demo1234", "2580")
        session.loadProgramPages()
    }

    @After
    fun tearDown() = session.close()

    /** The security page lists its entries; tapping the first opens the biometric login page. */
    @Test
    fun securityMenuOpensItsPages() {
        val host = openPage(R.navigation.base_nav, "obledor://security")
        val list = host.page.requireView().findViewById<RecyclerView>(R.id.securityMenus)
        val labels = rows(list).flatMap { texts(it) }
        assertTrue(labels.toString(), labels.containsAll(listOf("Biometric login", "PIN", "Change password", "Devices")))

        tap(rows(list).first { "Biometric login" in texts(it) }.findViewById(com.obledor.digital.ebankitcomponentsui.R.id.ebkGenericListItem))
        assertTrue(host.page.javaClass.name, host.page is BiometricAuthenticationFragment)
    }

    /** The preferences and personal-data menus offer their pages. */
    @Test
    fun preferencesAndPersonalDataMenusListTheirPages() {
        val navigation = session.koin.get<NavigationUiInformation>()
        val context = RuntimeEnvironment.getApplication()
        val preferences = session.koin.get<PreferencesViewModel>().apply { viewContext = context }
        preferences.loadMenu(navigation.allMenuItemsInfo.first { it.target == "PreferencesPage" })
        val sections = (session.await(preferences.preferencesData) as ViewModelOutputUIModel.Content<*>).contentData as PreferencesViewModel.PreferencesData
        assertEquals(listOf("Theme", "Customise dashboard"), sections.menuList.flatMap { s -> s.items.map { it.label } })

        val personal = session.koin.get<PersonalDataViewModel>().apply { viewContext = context }
        personal.loadMenu(navigation.allMenuItemsInfo.first { it.target == "PersonalDataPage" })
        val items = (session.await(personal.personalData) as ViewModelOutputUIModel.Content<*>).contentData as PersonalDataViewModel.PersonalData
        assertEquals(listOf("Consents", "Contract settings", "Users of the contract"), items.menuList.map { it.label })
    }
}
