/*
 * Each test first signs in through StandInSession and closes the session afterwards. It then
 * checks two embedded pieces. The first is the transaction-limits view model: its output is
 * awaited through the session and unpacked from the Content case. The second is the web-view
 * fragment: it is inflated into a bare fragment's frame and read back through Robolectric's
 * WebView shadow. The second test borrows GoToPageTest's themed host activity, so a change to that
 * activity affects this test too.
 */
package com.obledor.digital.ebankitcoreui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions.GetTransactionLimitsServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.transactionLimits.TransactionLimitsViewModel
import com.obledor.digital.ebankitcoreui.components.transactionLimits.TransactionLimitsViewModel.LimitTimeUnit
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pieces that screens embed (a transaction's limits, web content), against the stand-in bank (the campaign: EmbeddedComponentsJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmbeddedComponentsTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * session, Koin modules and sign-in.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, baseModule, obledorCoreModuleUI)

    /**
     * Each test runs signed in, and a failed login fails the test here before its body runs.
     */
    @Before
    fun signIn() = assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)

    @After
    fun tearDown() = session.close()

    /** An own-account transfer shows the contract's daily and per-operation limits and what it may still move. */
    @Test
    fun transferShowsItsLimits() {
        val viewModel = session.koin.get<TransactionLimitsViewModel>()
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getLimits(GetTransactionLimitsServiceInput(4))
        // session.await waits for the view model's data, which must be the Content case; any other
        // ViewModelOutputUIModel case fails the cast with a ClassCastException.
        val limits = (session.await(viewModel.transactionLimitsData) as ViewModelOutputUIModel.Content<*>).contentData
                as TransactionLimitsViewModel.TransactionLimitsData
        // Keys are compared as an ordered list, so the map must yield Daily before PerOperation,
        // not merely contain both.
        assertEquals(listOf(LimitTimeUnit.Daily, LimitTimeUnit.PerOperation), limits.allLimits.keys.toList())
        // availableAmount is nullable, and a null fails with a NullPointerException rather than an
        // assertion message; a delta of 0.0 demands the exact value.
        assertEquals(5000.0, limits.availableAmount!!, 0.0)
    }

    /**
     * Host gives the web view fragment a container: its view is a FrameLayout whose id is
     * generated once per Host instance, so inflate can target it by that id.
     */
    class Host : Fragment() {
        val area = View.generateViewId()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = area }
    }

    /** HTML content handed to the web view area is loaded into its web view. */
    @Test
    fun webContentIsLoadedIntoTheWebView() {
        val activity = Robolectric.buildActivity(GoToPageTest.HostActivity::class.java).setup().get()
        val host = Host()
        // commitNow attaches host synchronously, so its view and area exist before inflate is
        // called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        EbkWebViewFragment.inflate(host, host.area, "<p>Your statement is ready.</p>", false)
        // Idling the main looper runs the pending work that places the web view and loads the
        // HTML.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.findViewById<WebView>(R.id.webview)
        // The shadow records the last loadDataWithBaseURL call, and contains lets the fragment
        // wrap the HTML in more markup.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<p>Your statement is ready.</p>"))
    }
}
