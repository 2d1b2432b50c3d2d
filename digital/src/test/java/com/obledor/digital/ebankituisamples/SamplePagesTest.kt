/*
 * Each listed sample fragment is opened in its own PrivateHostActivity. It must show some text or
 * a list with items. Where a component name is given, every snippet asset named after that
 * component must also appear among its texts. Failures are gathered per sample rather than
 * stopping at the first, so one assertion reports every broken page. A second test opens the date
 * selector's picker, saves the activity's state through a Parcel, and rebuilds the activity from
 * it to see the dialog shown again.
 */
package com.obledor.digital.ebankituisamples

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.obledor.digital.R
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitbaseui.PrivateHostActivity
import com.obledor.digital.ebankitbaseui.idleMain
import com.obledor.digital.ebankitbaseui.texts
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleChangeLanguagePerAppFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleCreditCardsWidgetFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkButtonFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkCheckBoxFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkDateSelectorViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkExpandableViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkFeedbackFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkFloatingMenuActionViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkFullPageAlertFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkGenericItemFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkGroupListViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkItemWithIconAndBottomSheetOptionsFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkLargeTextFieldFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkPickerViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkPinFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkPopupAlertDialogFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkProductItemFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkProductSelectorList
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkGroupProductSelectorList
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkProgressTrackerFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkRadioButtonGroupFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkSelectorViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkSwipeDragNDropListViewFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkTextFieldFragment
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkToggleViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamplePagesTest {

    /**
     * Only the core UI module is loaded, and the session is closed after each test.
     */
    private val session = StandInSession(obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    /** Each sample page (the chart's in ChartSampleTest) of the page file shows its component and the code of its snippets. */
    @Test
    fun samplePagesShowTheirComponentAndCode() {
        // Pairs each sample with the name used in its snippet file names; null skips the snippet
        // check, leaving only the check that something is shown.
        val samples: List<Pair<Fragment, String?>> = listOf(
            UISampleEbkButtonFragment() to "ebkButton", UISampleEbkToggleViewFragment() to "ebkToggleView",
            UISampleEbkCheckBoxFragment() to "ebkCheckBox", UISampleEbkRadioButtonGroupFragment() to "ebkRadioButtonGroup",
            UISampleEbkTextFieldFragment() to "ebkTextField", UISampleEbkLargeTextFieldFragment() to "ebkLargeTextField",
            UISampleEbkPinFragment() to "ebkPin", UISampleEbkDateSelectorViewFragment() to "ebkDateSelectorView",
            UISampleEbkPickerViewFragment() to "ebkPickerView", UISampleEbkSelectorViewFragment() to "ebkSelector",
            UISampleEbkPopupAlertDialogFragment() to "ebkPopupAlertDialog", UISampleEbkFullPageAlertFragment() to "ebkFullPageAlert",
            UISampleEbkFeedbackFragment() to "ebkFeedbackFragment", UISampleEbkGenericItemFragment() to "ebkGenericItem",
            UISampleEbkGroupListViewFragment() to "ebkGroupListView", UISampleEbkSwipeDragNDropListViewFragment() to "ebkSwipeDragNDropListView",
            UISampleEbkItemWithIconAndBottomSheetOptionsFragment() to "ebkItemWithIconAndBottomSheetOptionsView",
            UISampleEbkExpandableViewFragment() to "ebkExpandableView", UISampleEbkFloatingMenuActionViewFragment() to "ebkFloatingMenuActionView",
            UISampleEbkProductItemFragment() to "ebkProductItem", UISampleEbkProductSelectorList() to "ebkProductSelectorList",
            UISampleEbkGroupProductSelectorList() to "ebkGroupProductSelectorList", UISampleEbkProgressTrackerFragment() to "ebkProgressTracker",
            UISampleCreditCardsWidgetFragment() to null,
            UISampleChangeLanguagePerAppFragment() to null
        )
        val assets = RuntimeEnvironment.getApplication().assets
        // mapNotNull keeps only failures: a passing sample yields null, and a thrown exception
        // becomes its class name plus the first six stack trace lines.
        val failures = samples.mapNotNull { (sample, component) ->
            runCatching {
                // A fresh activity per sample keeps one sample's fragments and state from reaching
                // the next.
                val activity = Robolectric.buildActivity(PrivateHostActivity::class.java).setup().get()
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sample).commitNow()
                idleMain()
                val shown = texts(sample.requireView()).map { it.trim() }
                // Collects every RecyclerView in the view tree, depth first, so a sample built
                // only of lists can still count as showing something.
                fun lists(v: android.view.View): List<androidx.recyclerview.widget.RecyclerView> = when (v) {
                    is androidx.recyclerview.widget.RecyclerView -> listOf(v)
                    is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
                    else -> emptyList()
                }
                // A sample passes with any text, or with any list holding at least one item;
                // otherwise check throws an IllegalStateException carrying the message.
                check(shown.isNotEmpty() || lists(sample.requireView()).any { (it.adapter?.itemCount ?: 0) > 0 }) { "shows nothing" }
                if (component != null) {
                    // Matches every snippet asset of the component, for example
                    // kotlin_ebkButton_snippet1.txt or xmlNav_ebkButton_snippet2.txt; the
                    // component name goes into the regex as it stands.
                    val snippets = assets.list("")!!.filter { it.matches(Regex("(kotlin|xml|xmlNav)_${component}_snippet\\d+\\.txt")) }
                        .map { assets.open(it).bufferedReader().readText().trim() }
                    // At least one snippet must exist, and each must equal the whole trimmed text
                    // of some view, not just a part of one.
                    check(snippets.isNotEmpty() && snippets.all { it in shown }) { "does not show its ${snippets.size} snippets" }
                }
                // null marks a pass, so mapNotNull drops this sample.
                null
            }.exceptionOrNull()?.let { "${sample.javaClass.simpleName}: ${it.stackTraceToString().lines().take(6)}" }
        }
        // Comparing with an empty list prints every collected failure in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    /** The date picker open on the sample page is open again when the screen is made anew from its saved state (the process ended meanwhile). */
    @Test
    fun openDatePickerComesBackFromSavedState() {
        // The controller is kept, not just the activity, so the test can drive the lifecycle to
        // stop and save the state.
        val host = Robolectric.buildActivity(PrivateHostActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, UISampleEbkDateSelectorViewFragment()).commitNow()
        idleMain()
        // Focusing the default selector's text field is what opens the picker.
        host.get().findViewById<View>(R.id.ebkDateSelectorViewDefault).findViewById<View>(R.id.ebkDateSelectorTextInputEditText).requestFocus()
        idleMain()
        // pause and stop come before saveInstanceState, the order Android follows when the screen
        // goes away.
        val saved = Bundle().also { host.pause().stop().saveInstanceState(it) }
        // Writing the bundle to a Parcel and reading it back checks that everything saved can be
        // flattened, as it must be when the process ends.
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        // The new activity is built from the bundle read back from the Parcel, so its fragments,
        // the picker among them, are restored from that state.
        val again = Robolectric.buildActivity(PrivateHostActivity::class.java).setup(parcel.readBundle(javaClass.classLoader))
        idleMain()
        // The picker is looked for among the child fragments of each top-level fragment, and
        // single() requires exactly one.
        val pickers = again.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MaterialDatePicker<*>>()
        // dialog is null until the picker is shown, and isShowing proves the restored picker is
        // open again.
        assertTrue(pickers.single().dialog!!.isShowing)
    }
}
