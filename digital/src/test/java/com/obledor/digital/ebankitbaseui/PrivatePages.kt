package com.obledor.digital.ebankitbaseui

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import com.obledor.digital.BuildConfig
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.LoadOrchestratorPagesUseCase
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.filterEbkAuthorizedPages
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
 * The program's page files (the app's BuildConfig list, as its Configs names them), kept as the login
 * keeps them: only the pages that the signed-in customer's menu allows; and the orchestrator pages' step classes.
 */
fun StandInSession.loadProgramPages() {
    val configs = koin.get<CoreConfigurations>()
    val app = configs.copy(appConfigurations = configs.appConfigurations.copy(
        ebkApplicationPageFileNameList = BuildConfig.EBK_APPLICATION_PAGE_FILENAME_LIST.toCollection(ArrayList()),
        ebkOrchestratorPageFileNameList = BuildConfig.EBK_ORCHESTRATOR_PAGE_FILENAME_LIST.toCollection(ArrayList())))
    val pages = call { GetApplicationPagesInfoUseCase(koin.get<ReadJsonService>(), app)(ServiceInput()) }
    val navigation = koin.get<NavigationUiInformation>()
    // As the splash does: the step classes of the orchestrator pages.
    val steps = call { LoadOrchestratorPagesUseCase(koin.get<ReadJsonService>(), app)(ServiceInput()) }
    navigation.orchestratorPageList = (steps as UseCaseResult.Success).data.pages
    navigation.allApplicationPages = navigation.allMenuItemsInfo.filterEbkAuthorizedPages((pages as UseCaseResult.Success).data.pages)
}

/** Opens [deepLink] of the navigation graph [graphId] in a navigation host, as goToPage does; returns the host. */
fun openPage(graphId: Int, deepLink: String): NavHostFragment {
    val activity = Robolectric.buildActivity(PrivateHostActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    // The page the deep link names is the first one shown (a phone opens it from the page before).
    val graph = host.navController.navInflater.inflate(graphId)
    graph.setStartDestination(graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(deepLink)).build())!!.destination.id)
    host.navController.graph = graph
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

fun texts(view: android.view.View): List<String> = when (view) {
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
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

/** Taps the text [label] under [root] where the program listens: the text or its nearest ancestor that takes taps. */
fun tapText(root: android.view.View, label: String) {
    fun find(v: android.view.View): android.view.View? = when {
        v is android.widget.TextView && v.text.toString() == label -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var view: android.view.View? = find(root) ?: error("no $label on the page")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? android.view.View
    tap(view ?: error("nothing takes taps on $label"))
}
