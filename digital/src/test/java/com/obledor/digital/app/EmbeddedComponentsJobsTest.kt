package com.obledor.digital.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pieces that the program's screens embed, shown inside those screens with the stand-in bank's data. */
@RunWith(RobolectricTestRunner::class)
class EmbeddedComponentsJobsTest : SignedInAsDemo() {

    /** The dashboard ends with its campaign widget, which shows the campaign the bank publishes for its bottom position. */
    @Test
    fun dashboardShowsTheCampaign() {
        program.runUntil { "Save as you spend" in it.screenTexts() && "Start saving" in it.screenTexts() }
    }

    /** The form of a transfer between own accounts shows what the contract's limits still allow (5,000.00 EUR a day). */
    @Test
    fun ownTransferFormShowsItsLimits() {
        program.tapTab("Move money")
        program.tap("Transfer between my accounts")
        program.runUntil { it.shown<TextView>(R.id.availableLimitValue)?.text?.contains("5,000.00") == true }
    }

    /** A message opened from the dashboard's messages action shows the bank's text of it in the web view. */
    @Test
    fun messageShowsItsTextInTheWebView() {
        program.runUntil { it.shown<View>(R.id.action_messages) != null }
        program.current.findViewById<View>(R.id.action_messages).performClick()
        // The mailbox's row listens on its panel.
        program.runUntil { it.row("Your new card is on its way") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        program.row("Your new card is on its way")!!.performClick()
        program.runUntil {
            val web = it.shown<WebView>(R.id.webview)
            web != null && shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Your card will arrive within five working days.") == true
        }
    }

    private fun StartedProgram.row(subject: String): View? {
        var view: View? = findText(current.window.decorView, subject)
        while (view != null && view.parent !is RecyclerView) view = view.parent as? View
        return view?.findViewById(com.obledor.digital.ebankitcomponentsui.R.id.ebkSwipeDragNDropListItemPanel)
    }

    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun <T : View> StartedProgram.shown(id: Int): T? = current.findViewById<T>(id)?.takeIf { it.isShown }
}
