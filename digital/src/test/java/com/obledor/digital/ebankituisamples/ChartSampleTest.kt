/*
 * The chart sample fragment is hosted in a themed activity, and the main looper is idled so the
 * fragment fills its chart. The test then checks the chart's single line, its bottom axis labels,
 * and that the snippet text on screen matches the asset file. The session loads only the core UI
 * Koin module the fragment needs.
 */
package com.obledor.digital.ebankituisamples

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView
import com.obledor.digital.ebankitcoreui.R as CoreUiR
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents.UISampleEbkChartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartSampleTest {

    /**
     * Sets the core UI theme before super.onCreate so the sample's themed views can inflate.
     */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(CoreUiR.style.EbkM3Theme_CoreUI)
            super.onCreate(savedInstanceState)
        }
    }

    private val session = StandInSession(obledorCoreModuleUI)

    @After
    fun tearDown() = session.close()

    /** The chart sample draws a line of monthly values, labels its x axis by month and shows its code. */
    @Test
    fun chartSampleShowsTheChartAndItsSnippet() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = UISampleEbkChartFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        // lineChartData is nullable, and a null fails with a NullPointerException; single() below
        // requires exactly one line.
        val data = view.findViewById<EbkLineChartView>(R.id.chartLines).lineChartData!!
        val points = data.lines.single().values
        assertTrue(points.isNotEmpty())
        // One x-axis value per point: for example, 12 monthly points need 12 axis values.
        assertEquals(points.size.coerceAtLeast(1), data.axisXBottom!!.values.size)
        assertTrue(data.axisXBottom!!.values.all { it.label.isNotEmpty() })
        // The expected code is read from the same asset the screen shows; trimming both sides
        // ignores leading and trailing whitespace.
        val snippet = activity.assets.open("xml_ebkChart_snippet1.txt").bufferedReader().readText()
        assertEquals(snippet.trim(), view.findViewById<TextView>(R.id.chartLineXmlSnippetCodeTv).text.toString().trim())
    }
}
