package com.obledor.digital.marketplaceChequesUI

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.obledor.digital.app.obledorAppModule
import com.obledor.digital.ebankitaccountopeningui.getObledorAccountOpeningUIModule
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitbaseui.signInWithPin
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.LoadOrchestratorPagesUseCase
import com.obledor.digital.ebankitcore.util.globalization.DatePatternsUtils
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitproductsubscription.obledorProductSubscriptionModule
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import com.obledor.digital.marketplaceBillPaymentsCore.marketplaceBillPaymentsCoreModule
import com.obledor.digital.marketplaceBillPaymentsUI.features.marketplaceBillPaymentsUIModule
import com.obledor.digital.marketplaceChequesCore.marketplaceChequesCoreModule
import com.obledor.digital.marketplaceChequesUI.features.marketplaceChequesUIModule
import com.obledor.digital.marketplacebaseui.module.marketplaceBaseUIModule
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in customer on the marketplace screens: the stand-in bank, the program's modules, its page
 * files loaded as the splash does, and a screen opened from the page's navigation graph.
 */
class MarketplaceScreens(username: String = "demo", password: String = "Demo1234") {

    val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorBaseModuleUI, obledorAppModule, obledorPublishingModule,
        marketplaceBaseUIModule, marketplaceBillPaymentsCoreModule, marketplaceBillPaymentsUIModule,
        marketplaceChequesCoreModule, marketplaceChequesUIModule, obledorProductSubscriptionModule, getObledorAccountOpeningUIModule()
    )
    lateinit var activity: FragmentActivity
    private lateinit var navHost: NavHostFragment

    init {
        // As on a phone: the password once, then the PIN, which loads the customer's profile.
        session.signInWithPin(username, password, "2580")
        session.call { DatePatternsUtils(session.koin.get<CoreModuleDataStore>()).savePatternsOnStore() }
        // What the splash does: the pages of the page files go to the navigation store.
        session.koin.get<CoreConfigurations>().appConfigurations.run {
            ebkApplicationPageFileNameList.addAll(listOf("baseApplicationPages.json", "marketplaceBillPaymentsApplicationPages.json", "marketplaceChequesApplicationPages.json",
                "appApplicationPages.json", "accountOpeningApplicationPages.json"))
            ebkOrchestratorPageFileNameList.addAll(listOf("baseOrchestratorPages.json", "marketplaceBillPaymentsOrchestratorPages.json", "marketplaceChequesOrchestratorPages.json",
                "appOrchestratorPages.json", "accountOpeningOrchestratorPages.json"))
        }
        val navigation = session.koin.get<NavigationUiInformation>()
        navigation.allApplicationPages = (session.call { session.koin.get<GetApplicationPagesInfoUseCase>()(ServiceInput()) } as UseCaseResult.Success).data.pages
        navigation.orchestratorPageList = (session.call { session.koin.get<LoadOrchestratorPagesUseCase>()(ServiceInput()) } as UseCaseResult.Success).data.pages
    }

    /** Opens the destination [destinationId] of the navigation graph [graphId], as goToPage does. */
    fun open(graphId: Int, destinationId: Int, arguments: Bundle? = null) {
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val graph = navHost.navController.navInflater.inflate(graphId).apply { setStartDestination(destinationId) }
        navHost.navController.setGraph(graph, arguments)
        shadowOf(Looper.getMainLooper()).idle()
    }

    val navController get() = navHost.navController

    /** Runs functionality [functionality] on the stand-in as its pages would, sending [forms] one step after another. */
    fun orchestrate(functionality: String, vararg forms: String?, query: Map<String, String> = hashMapOf()): OrchestratorOutput = session.call {
        var page = (session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query)) as UseCaseResult.Success).data as OrchestratorOutput
        for (form in forms)
            page = (session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(page.instanceId!!, ActionVariation(1), form, page.syncToken!!))
                as UseCaseResult.Success).data as OrchestratorOutput
        page
    }

    /** Lets the screen run (its calls to the stand-in answered) until [done] holds, at most 30 s. */
    fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("screen: ${texts()} ${allFragments(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }}", done())
    }

    /** The step fragment the open orchestrator page shows, if it is of type [T]. */
    inline fun <reified T : Fragment> step(): T? = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** Taps the shown text [text], as a finger on the nearest view that takes the tap. */
    fun click(text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var target = find(activity.window.decorView) ?: error("no '$text' on the screen: ${texts()}")
        // The nearest view that takes a tap at the text's place: the text, an ancestor, or a panel under it in the same row.
        while (!target.isClickable && target.parent is ViewGroup) {
            val row = target.parent as ViewGroup
            target = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
        }
        // A phone has been up for a while: taps are not taken for a double tap of the screen's first moments.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun close() = session.close()

    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.obledor.digital.ebankitcoreui.R.style.EbkM3Theme_CoreUI)
            super.onCreate(savedInstanceState)
        }
    }
}
