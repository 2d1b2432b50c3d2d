/*
 * Shows a sample line chart of ten random values with month labels on the bottom axis, next to
 * highlighted code snippets. After the view is created, initViews and then drawLineChart run in
 * one posted block. drawLineChart calls setupLineChart, which styles the line (setupLine), builds
 * the axis (setupLineAxis) and fixes the viewport. animateLineChart then moves each point from a
 * starting ramp to its real value. The lineChartData and axisTypeFace fields carry state between
 * these steps, so initViews must run before the axis is built.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.formatter.SimpleLineChartValueFormatter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.listeners.interfaces.EbkLineChartOnValueSelectListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Axis
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.AxisValue
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Line
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.LineChartData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkChartBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView
import com.google.android.material.color.MaterialColors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

class UISampleEbkChartFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class), EbkLineChartOnValueSelectListener {

    override var applicationPageId: String? = "EbkChartSamplePage"

    /**
     * Lazy, so the values are drawn once per fragment instance and reused by every redraw; each
     * lies in 0 until 5000.
     */
    private val randomValues by lazy {
        List(10) { Random.nextInt(START_INCLUSIVE, END_EXCLUSIVE) }
    }
    private var lineChartData: LineChartData? = null
    private var axisTypeFace: Typeface? = null

    private var _binding: FragmentUiSampleEbkChartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // _binding must be set before super.onCreateView runs, because the contentBinding getter
        // dereferences it with !! and would throw if read first.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ui_sample_ebk_chart, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Deferred with post so the chart is configured on a later pass of the UI loop. Order
            // matters: initViews loads axisTypeFace, which setupLineAxis reads.
            chartLines.post {
                initViews()
                drawLineChart()
            }

            addPaintedTextToTextView(requireContext(), 
                "xml_ebkChart_snippet1.txt", chartLineXmlSnippetCodeTv
            )

            addPaintedTextToTextView(requireContext(), 
                "kotlin_ebkChart_snippet1.txt", chartLineCodeSnippetImportKotlinTv
            )

            addPaintedTextToTextView(requireContext(), 
                "kotlin_ebkChart_snippet2.txt", chartLineCodeSnippetKotlinTv
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onValueSelected(lineIndex: Int, pointIndex: Int, value: PointValue) {

    }

    override fun onValueDeselected() {

    }

    private fun initViews() {
        axisTypeFace = ResourcesCompat.getFont(
            requireContext(),
            R.font.roboto_regular
        )
        binding.chartLines.apply {
            setViewportCalculationEnabled(true)
            isZoomEnabled = false
            // Touch callbacks go to this fragment's onValueSelected and onValueDeselected.
            onValueTouchListener = this@UISampleEbkChartFragment
        }
    }

    private fun drawLineChart() {
        binding.chartLines.apply {
            visibility = View.VISIBLE
            resetViewports()
            // Inside chartLines.apply, the chart's own lineChartData property takes precedence, so
            // this clears the view's data, not the fragment field.
            lineChartData = null
            cancelDataAnimation()
        }

        // Only a list with more than one value is animated; the single-value layout stays static.
        setupLineChart(randomValues)
        if (randomValues.size > 1) {
            animateLineChart(randomValues)
        }
    }

    private fun setupLineChart(randomValues: List<Int>) {
        val lines: MutableList<Line> = arrayListOf()
        val values: MutableList<PointValue> = arrayListOf()
        val maximumValue = randomValues.maxOrNull() ?: 0
        // Integer division. For example, a maximum of 4800 over 10 points gives 480, and the ramp
        // formula then yields 480 * (9/9 + 9) = 4800 at the last index.
        val maxValue = maximumValue / randomValues.size
        val minValue = randomValues.minOrNull() ?: 0
        if (randomValues.size > 1) {
            // Starting points form a ramp; the animation later moves them to the real values
            randomValues.forEachIndexed { index, value ->
                values.add(PointValue(index.toFloat(), maxValue * (index.toFloat() / (randomValues.size - 1) + index.toFloat())))
            }
        } else {
            // One value is drawn as a flat line from x -1 to 3, so it spans the whole 0–2 viewport
            // set by resetLinesViewportForOnePoint.
            values.apply {
                add(PointValue(-1f, randomValues[0].toFloat()))
                add(PointValue(1f, randomValues[0].toFloat()))
                add(PointValue(1f, randomValues[0].toFloat()))
                add(PointValue(3f, randomValues[0].toFloat()))
            }
        }

        val line = Line(values)
        setupLine(line)

        lines.add(line)
        lineChartData = LineChartData(lines).apply {
            // This base value is later replaced by Float.NEGATIVE_INFINITY in setupLineAxis, which
            // runs afterwards.
            baseValue = minValue.toFloat()
            valueLabelTextColor = ContextCompat.getColor(
                requireContext(),
                android.R.color.white
            )

            valueLabelBackgroundColor = MaterialColors.getColor(
                requireContext(),
                R.attr.colorPrimary,
                Color.YELLOW
            )
        }

        // Must follow the assignment of lineChartData above, since setupLineAxis applies the axis
        // through that field and skips it while it is null.
        setupLineAxis(randomValues)

        binding.chartLines.apply {
            lineChartData = this@UISampleEbkChartFragment.lineChartData
            // Automatic viewport calculation is switched off before the manual viewports below are
            // applied.
            setViewportCalculationEnabled(false)
            if (randomValues.size > 1) {
                resetLinesViewportForManyPoints(minValue.toFloat(), maximumValue.toFloat(), randomValues.size)
            } else {
                resetLinesViewportForOnePoint(randomValues[0].toFloat())
            }
        }
    }

    private fun setupLine(line: Line) {
        // Converts the pixel dimension back to dp. For example, 8 px at density 2 gives a radius
        // of 4.
        val lineChartPointRadiusInDp = this@UISampleEbkChartFragment.resources.let { res ->
            res.getDimension(R.dimen.lineChartPointRadius) / res.displayMetrics.density
        }

        val lineChartCurrencyValueFormatter = SimpleLineChartValueFormatter().apply {
            // The euro sign is appended to each formatted value, with two decimals and a dot
            // separator.
            appendedText = LINE_CHART_CURRENCY_FORMAT.toCharArray()
            decimalDigitsNumber = 2
            decimalSeparator = '.'
        }

        line.apply {
            areaTransparency = 32
            shape = Line.ValueShape.CIRCLE_AND_STROKE
            isCubic = true
            pointRadius = lineChartPointRadiusInDp.toInt()
            isFilled = true
            hasLines = true
            hasPoints = true
            // Value labels appear only for the point the user selects.
            hasLabelsOnlyForSelected = true
            hasGradientToTransparent = false
            formatter = lineChartCurrencyValueFormatter
        }
    }

    private fun setupLineAxis(randomValues: List<Int>) {
        val randomValuesMonths = mutableListOf<AxisValue>()
        val currentDate = Calendar.getInstance()

        val simpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
        if (randomValues.size > 1) {
            // One label per point, starting at the current month and advancing one month each
            // step. Ten points therefore cover ten consecutive months.
            repeat(randomValues.size) {
                val monthDate = simpleDateFormat.format(currentDate.timeInMillis)
                val monthDateFormated = monthDate.capitalizeString().toCharArray()
                randomValuesMonths.add(AxisValue(it.toFloat(), monthDateFormated))
                currentDate.add(Calendar.MONTH, 1)
            }
        } else {
            val monthDate = simpleDateFormat.format(currentDate.timeInMillis)
            val monthDateFormated = monthDate.capitalizeString().toCharArray()

            // The single label sits at x 1, the middle of the 0–2 one-point viewport.
            randomValuesMonths.add(AxisValue(1f, monthDateFormated))
        }


        // Same pixel-to-dp conversion as the point radius.
        val lineChartAxisTextSize = this@UISampleEbkChartFragment.resources.let { res ->
            res.getDimension(R.dimen.lineChartAxisTextSize) / res.displayMetrics.density
        }

        val axisXBottom = Axis().apply {
            isAutoGenerated = false
            values = randomValuesMonths
            textSize = lineChartAxisTextSize.toInt()
            textColor = ContextCompat.getColor(requireContext(), android.R.color.white)
            hasSeparationLine = false
            isInside = true
            hasLines = false
            // Null if initViews has not run yet.
            typeface = axisTypeFace
            textBackgroundColor = Color.parseColor("#b1c9e1")
        }
        lineChartData?.apply {
            this.axisXBottom = axisXBottom
            // Removing the left axis leaves only the month labels.
            axisYLeft = null
            baseValue = Float.NEGATIVE_INFINITY
        }
    }

    private fun resetLinesViewportForOnePoint(maxValue: Float) {
        binding.chartLines.apply {
            maximumViewport = maximumViewport.copy().apply {
                left = 0f
                right = 2f
                // Doubling the value places the flat line halfway up. For example, a value of 300
                // gives a top of 600.
                top = maxValue * 2
                bottom = 0f
            }

            val currentGraphPoint = currentViewport.copy().apply {
                left = 0f
                right = 2f
                top = maxValue * 2
                bottom = 0f
            }
            currentViewport = currentGraphPoint
        }
    }

    private fun resetLinesViewportForManyPoints(minValue: Float, maxValue: Float, totalPoints: Int) {
        binding.chartLines.apply {
            // Pads the range: 500 below the minimum and 1000 above the maximum. For example, min
            // 120, max 4800 and 10 points give bottom -380, top 5800 and right 9.
            maximumViewport = Viewport().apply {
                left = 0f
                bottom = minValue - 500
                top = maxValue.getEndGraphPoint()
                right = (totalPoints - 1).toFloat()
            }
            // The visible area equals the full area, matching the zoom disabled in initViews.
            currentViewport = maximumViewport
        }
    }

    private fun animateLineChart(randomValues: List<Int>) {
        var index = 0
        // index runs across every point of every line. It lines up with randomValues only because
        // the data holds one line built with one point per value.
        lineChartData?.lines?.forEach { line ->
            line.values.forEach { pointValue ->
                pointValue.setTarget(pointValue.x, randomValues[index].toFloat())
                index++
            }
        }
        // The animation runs for 1500 ms.
        binding.chartLines.startDataAnimation(ANIMATION_DURATION)
    }

    private fun String.capitalizeString(): String {
        var capitalized = ""
        // Strings made only of characters up to the space code return empty; otherwise only the
        // first character is uppercased in the default locale.
        if (this.trim { it <= ' ' } != "") {
            capitalized = this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1)
        }
        return capitalized
    }

    /**
     * Adds 1000 of headroom above the highest value in the many-point viewport.
     */
    private fun Float.getEndGraphPoint(): Float = this + 1000

    companion object {
        const val START_INCLUSIVE = 0
        const val END_EXCLUSIVE = 5000

        const val ANIMATION_DURATION = 1500L

        /**
         * Unicode escape for the euro sign, appended after each value label.
         */
        const val LINE_CHART_CURRENCY_FORMAT = "\u20AC"
    }
}
