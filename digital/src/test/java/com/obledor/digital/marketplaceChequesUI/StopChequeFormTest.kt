package com.obledor.digital.marketplaceChequesUI

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obledor.digital.ebankitbaseui.PrivatePages
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment.CreateStopChequesFragment
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment.StopChequesListFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopChequeFormTest {

    private val screens = PrivatePages()

    @After
    fun tearDown() = screens.close()

    /** M5 + M4: a stop placed on one cheque on its page (5042), confirmed and done, is listed on the stop-cheques page (5041). */
    @Test
    fun stopPlacedOnThePageIsListed() {
        screens.open(R.navigation.marketplace_cheques_nav, R.id.createStopChequeFragment)
        screens.runUntil { screens.step<CreateStopChequesFragment>()?.view?.findViewById<View>(R.id.reasonPicker)?.isEnabled == true && "Continue" in screens.texts() }
        field(screens.activity.findViewById(R.id.chequeNumber)).setText("4321")
        pick(R.id.reasonPicker, "Stolen")
        // The date on the cheque, as the date selector's calendar hands it back: yesterday.
        screens.activity.findViewById<EbkDateSelectorView>(R.id.chequeDate).setSelectedDateTimestamp(System.currentTimeMillis() - 86_400_000)
        screens.click("Continue")
        screens.runUntil { screens.step<CreateStopChequesFragment>() == null && "Stolen" in screens.texts() }
        screens.click("Continue")
        screens.runUntil { "A stop was placed on cheque 4321." in screens.texts() }

        screens.open(R.navigation.marketplace_cheques_nav, R.id.stopChequesFragment)
        screens.runUntil { screens.step<StopChequesListFragment>() != null && screens.texts().any { "4321" in it } }
    }

    private fun field(input: View): EditText = views(input).filterIsInstance<EditText>().first()

    /** Opens the picker [id] of the page and taps [option] in its list, as a finger does. */
    private fun pick(id: Int, option: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screens.activity.findViewById<View>(id).findViewById<View>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).performClick()
        screens.runUntil { optionView(option) != null }
        var target: View = optionView(option)!!
        while (!target.isClickable && target.parent is ViewGroup) {
            val row = target.parent as ViewGroup
            target = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.isClickable && it.isShown } ?: row
        }
        target.performClick()
        screens.runUntil { screens.activity.findViewById<View>(id).findViewById<EditText>(com.obledor.digital.ebankitcomponentsui.R.id.ebkPickerEditText).text.toString() == option }
    }

    private fun optionView(text: String): TextView? =
        screens.activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            .flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
