package com.obledor.digital.ebankitbaseui

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.obledor.digital.BuildConfig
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
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.LoadOrchestratorPagesUseCase
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitcoreui.utils.filterEbkAuthorizedPages
import com.obledor.digital.ebankitproductsubscription.obledorProductSubscriptionModule
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import com.obledor.digital.marketplaceBillPaymentsCore.marketplaceBillPaymentsCoreModule
import com.obledor.digital.marketplaceBillPaymentsUI.features.marketplaceBillPaymentsUIModule
import com.obledor.digital.marketplaceChequesCore.marketplaceChequesCoreModule
import com.obledor.digital.marketplaceChequesUI.features.marketplaceChequesUIModule
import com.obledor.digital.marketplacebaseui.module.marketplaceBaseUIModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The private area's host: the activity theme of the program's pages. */
class PrivateHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.obledor.digital.ebankitcoreui.R.style.EbkM3Theme_CoreUI)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The program's page files (the app's BuildConfig lists, as its Configs names them), kept as the login
 * keeps them: only the pages that the signed-in customer's menu allows; and the orchestrator pages' step classes.
 */
fun StandInSession.loadProgramPages() {
    val configs = koin.get<CoreConfigurations>()
    val app = configs.copy(appConfigurations = configs.appConfigurations.copy(
        ebkApplicationPageFileNameList = BuildConfig.EBK_APPLICATION_PAGE_FILENAME_LIST.toCollection(ArrayList()),
        customApplicationPageFileNameList = BuildConfig.CUSTOM_APPLICATION_PAGE_FILENAME_LIST.toCollection(ArrayList()),
        ebkOrchestratorPageFileNameList = BuildConfig.EBK_ORCHESTRATOR_PAGE_FILENAME_LIST.toCollection(ArrayList()),
        customOrchestratorPageFileNameList = BuildConfig.CUSTOM_ORCHESTRATOR_PAGE_FILENAME_LIST.toCollection(ArrayList())))
    val pages = call { GetApplicationPagesInfoUseCase(koin.get<ReadJsonService>(), app)(ServiceInput()) }
    val navigation = koin.get<NavigationUiInformation>()
    // As the splash does: the step classes of the orchestrator pages.
    val steps = call { LoadOrchestratorPagesUseCase(koin.get<ReadJsonService>(), app)(ServiceInput()) }
    navigation.orchestratorPageList = (steps as UseCaseResult.Success).data.pages
    navigation.allApplicationPages = navigation.allMenuItemsInfo.filterEbkAuthorizedPages((pages as UseCaseResult.Success).data.pages)
}

/** Opens [deepLink] of the navigation graph [graphId] in a navigation host, as goToPage does; returns the host. */
fun openPage(graphId: Int, deepLink: String): NavHostFragment =
    openPage(graphId) { it.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(deepLink)).build())!!.destination.id }

/** Opens the page [destination] of the navigation graph [graphId] with [arguments] in a navigation host; returns the host. */
fun openPage(graphId: Int, arguments: Bundle? = null, destination: (NavGraph) -> Int): NavHostFragment {
    val activity = Robolectric.buildActivity(PrivateHostActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    // The page is the first one shown (a phone opens it from the page before).
    val graph = host.navController.navInflater.inflate(graphId)
    graph.setStartDestination(destination(graph))
    host.navController.setGraph(graph, arguments)
    idleMain()
    return host
}

val NavHostFragment.page: Fragment get() = childFragmentManager.primaryNavigationFragment!!
val NavHostFragment.nav: NavController get() = navController

fun idleMain(times: Int = 20) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(5)
}

/** The rows a list shows, laid out on a phone-sized screen. */
fun rows(list: androidx.recyclerview.widget.RecyclerView): List<android.view.View> {
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The texts under [view] (with [shownOnly], only those a person sees). */
fun texts(view: android.view.View, shownOnly: Boolean = false): List<String> = when {
    shownOnly && !view.isShown -> emptyList()
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
    view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    else -> emptyList()
}

/** A tap as a person makes it, a while after the page opened (the program ignores taps that follow each other too fast). */
fun tap(view: android.view.View) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    view.performClick()
    idleMain()
}

/** Taps the row of [list] that shows [label] (its item view, where the program listens). */
fun tapRow(list: androidx.recyclerview.widget.RecyclerView, label: String) {
    val row = rows(list).first { label in texts(it) }
    tap(row.findViewById(com.obledor.digital.ebankitcomponentsui.R.id.ebkGenericListItem) ?: row)
}

/** Lets the program run (main looper, calls to the stand-in) until [done] holds, at most 30 s. */
fun waitUntil(what: String = "the page", done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!runCatching(done).getOrDefault(false)) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Taps the shown text [label] under [root] where the program listens: the text, an ancestor, or a panel beside it in its row. */
fun tapText(root: android.view.View, label: String) {
    fun find(v: android.view.View): android.view.View? = when {
        !v.isShown -> null
        v is android.widget.TextView && v.text.toString() == label -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var view = find(root) ?: error("no '$label' on the page: ${texts(root, shownOnly = true)}")
    while (!view.isClickable && view.parent is android.view.ViewGroup) {
        val row = view.parent as android.view.ViewGroup
        view = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
    }
    tap(view)
}

/**
 * A signed-in customer on the program's pages, the marketplace's among them: the stand-in bank with the program's
 * modules, the customer signed in with the PIN as on a phone, the page files loaded as the splash does, and a page
 * opened from its navigation graph.
 */
class PrivatePages(username: String = "demo", password: String = "Demo1234") {

    val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI, obledorBaseModuleUI, obledorAppModule, obledorPublishingModule,
        marketplaceBaseUIModule, marketplaceBillPaymentsCoreModule, marketplaceBillPaymentsUIModule,
        marketplaceChequesCoreModule, marketplaceChequesUIModule, obledorProductSubscriptionModule, getObledorAccountOpeningUIModule()
    ).apply {
        signIn(username, password, pin = "2580")
        loadProgramPages()
    }
    private lateinit var host: NavHostFragment
    val activity: FragmentActivity get() = host.requireActivity()
    val navController: NavController get() = host.navController

    /** Opens the destination [destinationId] of the navigation graph [graphId], as goToPage does. */
    fun open(graphId: Int, destinationId: Int, arguments: Bundle? = null) {
        host = openPage(graphId, arguments) { destinationId }
    }

    /** Runs functionality [functionality] on the stand-in as its pages would, sending [forms] one step after another. */
    fun orchestrate(functionality: String, vararg forms: String?, query: Map<String, String> = hashMapOf()): OrchestratorOutput = session.call {
        var page = (session.koin.get<StartUseCase>()(StartServiceInput(functionality, queryParameters = query)) as UseCaseResult.Success).data as OrchestratorOutput
        for (form in forms)
            page = (session.koin.get<ExecuteUseCase>()(ExecuteServiceInput(page.instanceId!!, ActionVariation(1), form, page.syncToken!!))
                as UseCaseResult.Success).data as OrchestratorOutput
        page
    }

    /** Lets the page run (its calls to the stand-in answered) until [done] holds, at most 30 s. */
    fun runUntil(done: () -> Boolean) = check(runCatching { waitUntil(done = done) }.isSuccess) { "screen: ${texts()}" }

    /** The step fragment the open orchestrator page shows, if it is of type [T]. */
    inline fun <reified T : Fragment> step(): T? = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    fun click(text: String) = tapText(activity.window.decorView, text)

    fun texts(): List<String> = texts(activity.window.decorView, shownOnly = true)

    fun close() = session.close()
}
