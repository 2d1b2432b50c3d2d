/*
 * Shows one account as a dashboard card with its name, number, current balance and a line chart of
 * its daily balances, all filled from the view model's product details output. onViewCreated reads
 * the account from the arguments, drops the previous sibling page, registers the observer and asks
 * the view model for details. Each Loading, Error, Content or Empty state then switches panels.
 * For content, initViews, setContent and drawLineChart run in that order, because the chart relies
 * on the typeface and currency that the first two store in fields. Chart points start at zero and
 * are animated a second later to balances scaled into 0..1, while privacy mode hides the balance
 * until it is tapped and hides it again three seconds later.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.chart

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.DailyBalance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.DailyBalancesOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductsOverviewChartBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.listeners.interfaces.EbkLineChartOnValueSelectListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Line
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.PointValue
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.Viewport
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.LineChartData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.isRTL
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType

import org.koin.android.ext.android.inject

import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

/**
 * Open so that subclasses can override getShowBalanceDrawable; it is also the chart's value
 * selection listener, registered in initViews.
 */
open class ProductsOverviewChartFragment :
    BaseFragment<ProductsOverviewChartViewModel>(ProductsOverviewChartViewModel::class),
    EbkLineChartOnValueSelectListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so contentBinding returns null once the
     * view is gone.
     */
    private var binding: FragmentProductsOverviewChartBinding? = null
    /**
     * Built from the binding in onCreateView; any view in it may be null, which is why every use
     * goes through a safe call.
     */
    internal lateinit var bindingManager: BindingManager
    private val coreModuleDataStore: CoreModuleDataStore by inject()
    /**
     * Read from the arguments in onViewCreated; its isMain flag picks the favourite icon and label
     * text, and its internalId is what both click listeners receive.
     */
    private var mAccount: Product? = null
    /**
     * Amount of the balance last shown by setContent, kept so the privacy mode tap can show it
     * later without new data.
     */
    private var mValue: Double = 0.0
    /**
     * Set by setContent before the chart is built, since getInitChartValues formats every point
     * label with it; empty when the account has no currency.
     */
    private var mCurrency: String = ""

    /**
     * Kept after setupLineChart so animateLineChart can give target values to the same points that
     * are already on the chart.
     */
    private var mLineChartData: LineChartData? = null
    /**
     * Loaded in initViews and used by setupLineChart for the popup label and date text; null until
     * initViews runs.
     */
    private var mPopupTypeface: Typeface? = null
    /**
     * Set only through newInstance or setClickListener; the click handlers check isInitialized
     * before calling either listener.
     */
    private lateinit var clickListener: (String, String) -> Unit
    private lateinit var moreOptionsClickListener: (String) -> Unit

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and bindingManager are both set before super is called, so contentBinding
        // already returns the inflated layout at that point.
        binding = DataBindingUtil.inflate<FragmentProductsOverviewChartBinding>(
            inflater,
            R.layout.fragment_products_overview_chart,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold a Product under ACCOUNT_DATA; if it is missing, the non-null
        // cast throws.
        mAccount = arguments?.getSerializable(ACCOUNT_DATA) as Product
        // The older sibling page is removed before this page registers its own observer and
        // requests details.
        handleMultipleAccountsInViewPager()
        productDetailsObserver()
        // The result arrives through productDetailsOutput, which was observed on the line above.
        viewModel.getAccountDetails(mAccount)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Both parameters are ignored: loading always swaps the whole content panel for this
     * fragment's own loading view.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        bindingManager.productsOverviewChartLoadingView?.visibility = View.VISIBLE
        bindingManager.productsOverviewChartContentPanel?.visibility = View.GONE
    }

    override fun showContent() {
        // Read from system settings with 1 as the default, so the chart height follows the user's
        // text size.
        val fontScale = Settings.System.getFloat(
            requireContext().contentResolver,
            Settings.System.FONT_SCALE, 1f
        )
        val layoutParams =
            bindingManager.productsOverviewChartLines?.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 200 px chart height at font scale 1.3 becomes 260 px.
        layoutParams.height = (resources.getDimensionPixelSize(R.dimen.productsWidgetChartHeight).times(fontScale)).toInt()
        bindingManager.productsOverviewChartLines?.layoutParams = layoutParams
        bindingManager.productsOverviewChartLoadingView?.visibility = View.GONE
        bindingManager.productsOverviewChartContentPanel?.visibility = View.VISIBLE
    }

    /**
     * Each state casts its payload to a fixed type: Error to EbkPageAlertData, and Content and
     * Empty to ProductDetailsWidgetData; a payload of another type throws ClassCastException.
     */
    fun productDetailsObserver() {
        viewModel.productDetailsOutput.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    productDetailsObserverLoading()
                }

                is ViewModelOutputUIModel.Error -> {
                    productDetailsObserverError(it.errorData as EbkPageAlertData)
                }

                is ViewModelOutputUIModel.Content -> {
                    productDetailsObserverContent(it.contentData as ProductsOverviewChartViewModel.ProductDetailsWidgetData)
                }

                is ViewModelOutputUIModel.Empty -> {
                    productDetailsObserverEmpty(it.emptyData as ProductsOverviewChartViewModel.ProductDetailsWidgetData)
                }
            }
        }
    }

    fun productDetailsObserverLoading() {
        showLoading()
    }

    fun productDetailsObserverError(errorData: EbkPageAlertData) {
        showError(errorData)
    }

    /**
     * Order matters: initViews loads the popup typeface and turns on viewport calculation, and
     * setContent stores mCurrency and mValue. Only then does drawLineChart build labels with that
     * currency and set a fixed viewport.
     */
    fun productDetailsObserverContent(contentData: ProductsOverviewChartViewModel.ProductDetailsWidgetData) {
        showContent()
        initViews(contentData)
        setContent(contentData)
        drawLineChart(contentData)
    }

    /**
     * Same as the content path but without drawing a chart; the chart is made INVISIBLE rather
     * than GONE, so it keeps its space while the empty panel shows.
     */
    fun productDetailsObserverEmpty(contentData: ProductsOverviewChartViewModel.ProductDetailsWidgetData) {
        showContent()
        initViews(contentData)
        setContent(contentData)
        bindingManager.productsOverviewChartIntervalEmptyRl?.visibility = View.VISIBLE
        bindingManager.productsOverviewChartLines?.visibility = View.INVISIBLE
    }

    /**
     * Loads the show balance icon with the current theme (null once the fragment is detached) and
     * moves its bounds so it sits lower beside the text.
     */
    protected open fun getShowBalanceDrawable(): Drawable? {
        resources.let {
            val drawable = ResourcesCompat.getDrawable(
                it, R.drawable.ic_show_balance,
                this.context?.theme
            )
            // The bounds move the icon down by 7.5% of its height and stretch it: for a 24 px tall
            // icon, top is 1 (1.8 truncated) and bottom is 27 (24 + 3), so it is drawn 26 px tall.
            drawable?.setBounds(
                0, (drawable.intrinsicHeight * 0.075F).toInt(),
                drawable.intrinsicWidth, drawable.intrinsicHeight + (drawable.intrinsicHeight * 0.15F).toInt()
            )
            return drawable
        }
    }

    private fun showError(error: EbkPageAlertData) {
        // The widget's horizontal padding is used as both side margins of the alert.
        val padding = resources.getDimensionPixelSize(R.dimen.productsWidgetGraphicHorizontalPadding)
        showSectionPageAlert(error, true, leftMargin = padding, rightMargin = padding)
    }

    private fun drawLineChart(data: ProductsOverviewChartViewModel.ProductDetailsWidgetData) {
        // Clearing the viewports, the data and any running animation first means a later content
        // update starts from a blank chart instead of animating from old values.
        bindingManager.productsOverviewChartLines?.let {
            it.resetViewports()
            it.lineChartData = null
            it.cancelDataAnimation()
            setupLineChart(data.balances)
            // Points are first drawn flat at zero, and after CHART_ANIMATION_DURATION ms they are
            // animated to their real heights.
            it.postDelayed({
                animateLineChart(data.balances)
            }, CHART_ANIMATION_DURATION.toLong())
        }
    }

    private fun setupLineChart(balances: DailyBalancesOutput) {
        val lines: MutableList<Line> = ArrayList()
        val line = Line(getInitChartValues(balances))
        // Points are drawn only when there is at least one balance; the placeholder points used
        // for an empty or null list stay hidden.
        setupLine(line, balances.balances?.isNotEmpty() == true)
        lines.add(line)

        // getDimension returns pixels, so dividing by density gives the size in dp; for example 36
        // px at density 3 gives 12, which is truncated to an int for the label text size.
        val popupFontSize = resources.getDimension(R.dimen.productsWidgetGraphicLineChartPopupTextSize) / resources.displayMetrics.density
        mLineChartData = LineChartData(lines)
        mLineChartData?.isValueLabelBackgroundEnabled = true
        mLineChartData?.isValueLabelBackgroundAuto = false
        mLineChartData?.valueLabelTextSize = popupFontSize.toInt()
        mLineChartData?.valueLabelTypeface = mPopupTypeface
        mLineChartData?.valueDescriptionTextSize = popupFontSize.toInt()
        mLineChartData?.valueDescriptionTypeface = mPopupTypeface
        // With both axes removed, the card shows only the filled line and the labels of a selected
        // point.
        mLineChartData?.axisXBottom = null
        mLineChartData?.axisYLeft = null
        mLineChartData?.baseValue = Float.NEGATIVE_INFINITY

        // Viewport calculation is turned off here, after initViews turned it on, so the fixed
        // viewport from calculateViewPort is not replaced by one computed from the data.
        mLineChartData?.let {
            bindingManager.productsOverviewChartLines?.lineChartData = it
            bindingManager.productsOverviewChartLines?.setViewportCalculationEnabled(false)
        }

        calculateViewPort(balances.balances)
    }

    /**
     * The ranges fit the animated values, which animateLineChart scales into 0..1.
     */
    private fun calculateViewPort(balancesList: List<DailyBalance>?) {
        val left = 0f
        val top: Float
        val right: Float
        val bottom: Float

        // With no list at all, the placeholder points at x 0 and 1 sit at y 0, in the middle of a
        // range from -10 to 10.
        if (balancesList == null) {
            val armValue = 10f
            top = armValue
            right = 1f
            bottom = -armValue
        } else {
            // Top 1.1 leaves a tenth of headroom above the highest point (y 1), and bottom -1.5
            // leaves space below the lowest (y 0). Right is the last index, so 30 balances give
            // 0..29, while zero or one balance gives 0..1 to match the two points built for those
            // cases.
            top = 1.1f
            right = if (balancesList.size > 1) (balancesList.size - 1).toFloat() else 1f
            bottom = -1.5f
        }

        resetChartViewPort(left, top, right, bottom)
    }

    /**
     * Every point starts at y 0 and gets its real height only in animateLineChart. x is the
     * balance index, the label is the formatted amount, and the description is the formatted date,
     * left unset when the date is null.
     */
    private fun getInitChartValues(balances: DailyBalancesOutput): List<PointValue> {
        val points = mutableListOf<PointValue>()
        val balancesList = balances.balances

        // An empty or null list gives a flat, two-point line from x 0 to 1 with only the first
        // point visible, so the chart still has a span to draw.
        if (balancesList.isNullOrEmpty()) {
            points.add(PointValue(0f, 0f, true))
            points.add(PointValue(1f, 0f, false))
        } else if (balancesList.size > 1) {
            // More than one balance: only the first and last points and those where
            // the balance changes are visible; all start at zero and are animated later.

            balancesList.forEachIndexed { index, balance ->
                val value = PointValue(index.toFloat(), 0f, isPointVisible(balancesList, index))
                value.label = getBalanceStrWithCurrency(balance.balance, mCurrency)
                formatDate(balance.date)?.let { formatedDate ->
                    value.description = formatedDate
                }
                points.add(value)
            }
        } else if (balancesList.size == 1){
            // Only one balance, draw balance as a single point
            val balance = balancesList.first()

            val value = PointValue(0f, 0f, true)
            value.label = getBalanceStrWithCurrency(balance.balance, mCurrency)
            formatDate(balance.date)?.let { formatedDate ->
                value.description = formatedDate
            }
            points.add(value)
            // A second, hidden point at x 1 gives the single balance a line segment; it has no
            // label and no balance, so animateLineChart skips it.
            points.add(PointValue(1f, 0f, false))
        }

        return points
    }

    /**
     * Keeps the first point, the last point and every point whose balance differs from the one
     * before; for balances 100, 100, 150, 150 the visible indices are 0, 2 and 3.
     */
    private fun isPointVisible(values: List<DailyBalance>, index: Int): Boolean {
        return index == 0 || index == values.size - 1 || (
                index > 0 && values[index].balance != values[index - 1].balance
        )
    }

    /**
     * pointRadius is converted from pixels to dp and truncated in the same way as the popup font
     * size, while strokeWidth is passed in pixels.
     */
    private fun setupLine(line: Line, showPoints: Boolean) {
        val pointRadius =
            resources.getDimension(R.dimen.productsWidgetGraphicLineChartPointRadius) / resources.displayMetrics.density
        line.areaTransparency = 51
        line.shape = Line.ValueShape.CIRCLE_AND_STROKE
        line.isCubic = false
        line.pointRadius = pointRadius.toInt()
        line.strokeWidth =
            resources.getDimensionPixelSize(R.dimen.productsWidgetGraphicLineChartLineWidth)
        line.isFilled = true
        line.hasLines = true
        line.hasPoints = showPoints
        line.hasLabelsOnlyForSelected = true
        line.hasGradientToTransparent = false
        line.formatter = line.formatter
    }

    /**
     * The current viewport is set to the maximum right afterwards, so the chart shows the whole
     * range with nothing scrolled or zoomed out of view.
     */
    private fun resetChartViewPort(left: Float, top: Float, right: Float, bottom: Float) {
        bindingManager.productsOverviewChartLines?.let {
            val v = Viewport()
            v.left = left
            v.top = top
            v.right = right
            v.bottom = bottom
            it.maximumViewport = v
        }
        bindingManager.productsOverviewChartLines?.let {
            it.currentViewport = it.maximumViewport
        }

    }

    private fun setContent(productDetails: ProductsOverviewChartViewModel.ProductDetailsWidgetData) {
        // Only the main account gets the favourite icon and the label margin beside it.
        if (mAccount?.isMain == true) {
            setupFavouriteIconAndLabel()
        }

        bindingManager.productsOverviewChartAccountNameLabel?.text =
            productDetails.accountDetails.displayName
        bindingManager.productsOverviewChartAccountNumberLabel?.text =
            productDetails.accountDetails.displayNumber

        // The accessibility text names the account as main or not, with an empty string for a
        // missing name and the account number in its accessibility form.
        bindingManager.productsOverviewChartAccountNamePanel?.contentDescription = if (mAccount?.isMain == true)
            getString(
                R.string.accessibilityDashboardWidget_productsOverviewMainAccountLabel,
                productDetails.accountDetails.displayName ?: "",
                productDetails.accountNumberAccessibility
            )
        else
            getString(
                R.string.accessibilityDashboardWidget_productsOverviewAccountLabel,
                productDetails.accountDetails.displayName ?: "",
                productDetails.accountNumberAccessibility
            )

        mCurrency = productDetails.accountDetails.currency ?: ""
        // Only the first balance whose type matches BalanceType.BALANCE is shown; if none matches,
        // mValue and the balance views keep their previous state.
        val balance = productDetails.accountDetails.balances?.firstOrNull {
            it.type == BalanceType.BALANCE.getId()
        }

        if (balance != null) {
            mValue = balance.amount
            val balanceStr = getBalanceStrWithCurrency(balance.amount, mCurrency)
            // In privacy mode the amount is not written to the view. The show balance text, with
            // its icon on the end side, replaces it, and the tap handler from initViews writes
            // mValue later.
            if (coreModuleDataStore.privacyModeStorage.isPrivacyModeActive) {
                bindingManager.productsOverviewChartShowBalanceTv?.setCompoundDrawablesRelative(
                    null,
                    null,
                    getShowBalanceDrawable(),
                    null
                )
                bindingManager.productsOverviewChartBalanceValue?.visibility = View.GONE
                bindingManager.productsOverviewChartShowBalanceTv?.visibility = View.VISIBLE
            } else {
                bindingManager.productsOverviewChartShowBalanceTv?.visibility = View.GONE
                bindingManager.productsOverviewChartBalanceValue?.visibility = View.VISIBLE
                bindingManager.productsOverviewChartBalanceValue?.text = balanceStr
                bindingManager.productsOverviewChartBalanceValue?.requestLayout()
                // The balance panel's accessibility text is set only while the amount is visible.
                bindingManager.productsOverviewChartBalancePanel?.contentDescription =
                    getString(
                        R.string.accessibilityDashboardWidget_productsOverviewBalanceLabel,
                        balanceStr
                    )
            }
        }

        val balancesList = productDetails.balances.balances
        if (!balancesList.isNullOrEmpty()) {
            // In a right-to-left layout the two ends of the list are swapped, so the last
            // balance's date comes first in the interval text and in the chart's description.
            val firstBalance = if (requireContext().isRTL()) balancesList.last() else balancesList.first()
            val lastBalance = if (requireContext().isRTL()) balancesList.first() else balancesList.last()
            // A null date becomes an empty string, leaving only " - " beside the other date.
            bindingManager.productsOverviewChartIntervalText?.text =
                StringBuilder(formatDate(firstBalance.date) ?: "").append(" - ")
                    .append(formatDate(lastBalance.date) ?: "").toString()
            bindingManager.productsOverviewChartLines?.contentDescription =
                getString(
                    R.string.accessibilityDashboardWidget_productsOverviewChartDescription,
                    formatDate(firstBalance.date) ?: "",
                    formatDate(lastBalance.date) ?: ""
                )
        }
    }

    private fun setupFavouriteIconAndLabel() {
        bindingManager.productsOverviewChartAccountNameIcon?.visibility = View.VISIBLE
        // The safe cast leaves lp null when the label's layout params carry no margins, and then
        // no margin is changed.
        val lp =
            bindingManager.productsOverviewChartAccountNameLabel?.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.marginStart =
            resources.getDimensionPixelSize(R.dimen.productsOverviewChartMarginLabelFavourite)
        lp?.setMargins(
            resources.getDimensionPixelSize(R.dimen.productsOverviewChartMarginLabelFavourite),
            0,
            0,
            0
        )
        bindingManager.productsOverviewChartAccountNameLabel?.setLayoutParams(lp)
    }

    /**
     * When the parent fragment manager holds more than one fragment, the second to last one loses
     * its observers on this view model's output and is removed. With one fragment or none, nothing
     * happens.
     */
    private fun handleMultipleAccountsInViewPager() {
        val fragList = parentFragmentManager.fragments
        if (fragList.isNotEmpty() && fragList.size > 1) {
            viewModel.productDetailsOutput.removeObservers(fragList[fragList.size - 2].viewLifecycleOwner)
            parentFragmentManager.beginTransaction()
                .remove(fragList[fragList.size - 2])
                .commitAllowingStateLoss()
        }
    }

    override fun updateBaseUI() {
    }

    private fun initViews(productDetails: ProductsOverviewChartViewModel.ProductDetailsWidgetData) {
        // Loaded here because setupLineChart, which runs later, reads mPopupTypeface.
        mPopupTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)

        bindingManager.productsOverviewChartLines?.let {
            // Turned on here and turned off again in setupLineChart, which runs after this method
            // in the content path.
            it.setViewportCalculationEnabled(true)
            it.isZoomEnabled = false
            it.setClearValueOnTouchDismiss(false)
            it.onValueTouchListener = this
        }

        inflateShortcuts(productDetails)

        // Does nothing when the account has no internalId or no listener was set; a missing
        // display number is passed as an empty string.
        bindingManager.productsOverviewChartAvailableBalanceLl?.setOnSingleClickListenerWithBlock {
            mAccount?.internalId?.let {
                if (::clickListener.isInitialized) {
                    clickListener.invoke(it, productDetails.accountDetails.displayNumber ?: "")
                }
            }
        }

        // The reveal handler is attached only if privacy mode is on at the moment the views are
        // set up.
        if (coreModuleDataStore.privacyModeStorage.isPrivacyModeActive) {
            bindingManager.productsOverviewChartPrivacyModeLL?.setOnClickListener {
                bindingManager.productsOverviewChartShowBalanceTv?.visibility = android.view.View.GONE
                bindingManager.productsOverviewChartBalanceValue?.visibility =
                    android.view.View.VISIBLE
                bindingManager.productsOverviewChartBalanceValue?.text =
                    getBalanceStrWithCurrency(mValue, mCurrency)
                bindingManager.productsOverviewChartBalanceValue?.requestLayout()
                // Hides the amount again after three seconds.
                startBalanceTimer()
            }
        }
    }

    private fun inflateShortcuts(productDetails: ProductsOverviewChartViewModel.ProductDetailsWidgetData) {
        val shortcuts = viewModel.getShortcutsList(productDetails.accountDetails.group)

        // allDisable is true only for a non-null list in which no shortcut is enabled, and that
        // includes an empty list. A null list gives false, so the more options icon stays enabled.
        val allDisable = shortcuts?.shortcutsList?.none {
            isShortcutEnabled(it, productDetails)
        } ?: false

        bindingManager.productsOverviewChartItemMoreOptionsIcon?.setShortcutEnable(!allDisable)
        // The more options click passes only the account's internalId, and it needs both that id
        // and the listener to be set.
        bindingManager.productsOverviewChartItemMoreOptionsIcon?.setOnSingleClickListenerWithBlock {
            mAccount?.internalId?.let { accountId ->
                if (::moreOptionsClickListener.isInitialized) {
                    moreOptionsClickListener.invoke(accountId)
                }
            }
        }
    }

    /**
     * A shortcut without a destination page is never enabled; a missing transaction id is sent as
     * -1.
     */
    private fun isShortcutEnabled(
        shortcut: ProductShortcut,
        productDetails: ProductsOverviewChartViewModel.ProductDetailsWidgetData
    ): Boolean {
        return shortcut.destinationPageId?.let { destinationPageId ->
            viewModel.isApplicationPageAuthorizedAndEnabled(
                destinationPageId,
                productDetails.accountDetails.internalId.toString(),
                shortcut.transactionId ?: -1
            )
        } ?: false
    }

    /**
     * Disabled views stay visible but fade to 12% opacity.
     */
    private fun View.setShortcutEnable(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        this.alpha = if (isEnabled) 1f else 0.12f
    }

    override fun resetCustomActionBarIcon() {
    }

    /**
     * Point selection needs no handling in this class.
     */
    override fun onValueSelected(lineIndex: Int, pointIndex: Int, value: PointValue) {
    }

    override fun onValueDeselected() {
    }

    /**
     * Scales each balance into 0..1 between the smallest and the largest: for 100, 120 and 150,
     * the targets are 0, 0.4 and 1.
     */
    private fun animateLineChart(balances: DailyBalancesOutput) {

        val availableValues = balances.balances

        // With no balances there are no targets, so no animation starts and the placeholder line
        // stays at zero.
        if (availableValues.isNullOrEmpty()) return

        val maxValue = availableValues.maxByOrNull { it.balance }?.balance?.toFloat() ?: 1f
        val minValue = availableValues.minByOrNull { it.balance }?.balance?.toFloat() ?: 1f

        mLineChartData?.lines?.forEach { it ->
            it.values.forEachIndexed { index, pointValue ->
                // A single balance is drawn with an extra placeholder point that has no balance
                if (index >= availableValues.size) return@forEachIndexed
                var finalYValue =
                    (availableValues[index].balance.toFloat() - minValue) / (maxValue - minValue)
                // When all balances are equal, including the single balance case, max minus min is
                // zero and the division gives NaN (0/0). NaN is replaced by 0, so the line lies at
                // the bottom.
                if (finalYValue.isNaN()) finalYValue = 0f
                pointValue.setTarget(pointValue.x, finalYValue)
            }
        }

        // Moves each point from its current y to the target set above over 1000 ms.
        bindingManager.productsOverviewChartLines?.startDataAnimation(CHART_ANIMATION_DURATION.toLong())
    }

    /**
     * Amount text for both the balance view and the chart labels comes from formatToDisplay, using
     * the core data store and the given currency.
     */
    private fun getBalanceStrWithCurrency(amount: Double, currency: String): String {
        return "${amount.formatToDisplay(coreModuleDataStore, currency)}"
    }

    /**
     * A null date gives null; callers then use an empty string or leave the point's description
     * unset.
     */
    private fun formatDate(date: String?): String? {
        return date?.convertToDateFormat(coreModuleDataStore, DateType.Medium)
    }

    companion object {
        private const val ACCOUNT_DATA = "ACCOUNT_DATA"
        /**
         * In milliseconds; used both as the delay before the chart animation and as its duration.
         */
        private const val CHART_ANIMATION_DURATION = 1000

        private const val VIEW_PORT_TOP_SIZE_FACTOR = 0.1f
        private const val VIEW_PORT_BOTTOM_SIZE_FACTOR = 1.5f

        fun newInstance(
            account: Product,
            clickListener: (accountId: String, displayNumber: String) -> Unit,
            moreOptionsClickListener: (accountId: String) -> Unit
        ) =
            ProductsOverviewChartFragment()
                .apply {
                    // Only the account is stored in the arguments. Both listeners live in lateinit
                    // fields and are set through newInstance or the setters; until they are set,
                    // a click on them does nothing.
                    arguments = bundleOf(ACCOUNT_DATA to account)
                    setClickListener(clickListener)
                    setMoreOptionsClickListener(moreOptionsClickListener)
                }
    }

    protected fun setClickListener(clickListener: (accountId: String, displayNumber: String) -> Unit) {
        this.clickListener = clickListener
    }

    protected fun setMoreOptionsClickListener(moreOptionsClickListener: (accountId: String) -> Unit) {
        this.moreOptionsClickListener = moreOptionsClickListener
    }

    /**
     * The task runs on the Timer's own thread, so the view change is posted to the main looper,
     * and cancelling the timer afterwards ends that thread. Each tap starts a separate timer.
     */
    private fun startBalanceTimer() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    Handler(Looper.getMainLooper()).post {
                        bindingManager.productsOverviewChartBalanceValue?.visibility =
                            android.view.View.GONE
                        bindingManager.productsOverviewChartShowBalanceTv?.visibility =
                            android.view.View.VISIBLE
                    }
                } catch (ex: Exception) {
                    Log.e("ProductItemTimerError", "timer ERROR :$ex")
                }
                timer.cancel()
            }
        }, 3000)
    }

    /**
     * Holds nullable references to the card's views, each found once by id after inflation.
     */
    class BindingManager(
        val productsOverviewChartCl: androidx.constraintlayout.widget.ConstraintLayout? = null,
        val productsOverviewChartLoadingView: android.widget.FrameLayout? = null,
        val productsOverviewChartContentPanel: androidx.constraintlayout.widget.ConstraintLayout? = null,
        val productsOverviewChartAvailableBalanceLl: android.widget.LinearLayout? = null,
        val productsOverviewChartAccountNamePanel: androidx.constraintlayout.widget.ConstraintLayout? = null,
        val productsOverviewChartAccountNameIcon: android.widget.ImageView? = null,
        val productsOverviewChartAccountNameLabel: android.widget.TextView? = null,
        val productsOverviewChartAccountNumberLabel: android.widget.TextView? = null,
        val productsOverviewChartItemMoreOptionsIcon: android.widget.ImageView? = null,
        val productsOverviewChartBalancePanel: android.widget.LinearLayout? = null,
        val productsOverviewChartBalanceLabel: android.widget.TextView? = null,
        val productsOverviewChartPrivacyModeLL: androidx.appcompat.widget.LinearLayoutCompat? = null,
        val productsOverviewChartShowBalanceTv: android.widget.TextView? = null,
        val productsOverviewChartBalanceValue: android.widget.TextView? = null,
        val productsOverviewChartInfoCl: androidx.constraintlayout.widget.ConstraintLayout? = null,
        val productsOverviewChartLines: com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView? = null,
        val productsOverviewChartIntervalEmptyRl: android.widget.RelativeLayout? = null,
        val productsOverviewChartIntervalEmpty: android.widget.TextView? = null,
        val productsOverviewChartIntervalText: android.widget.TextView? = null,
        val productsOverviewChartRightGuideline: androidx.constraintlayout.widget.Guideline? = null,
        val productsOverviewChartLeftGuideline: androidx.constraintlayout.widget.Guideline? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each view is found by id under the binding's root and cast with a safe cast, so
                // a missing id or a view of another type leaves that field null.
                viewDataBinding?.root?.let { root ->
                    return BindingManager(
                        productsOverviewChartCl = root.findViewById<View>(R.id.productsOverviewChartCl) as? ConstraintLayout,
                        productsOverviewChartLoadingView = root.findViewById<View>(R.id.productsOverviewChartLoadingView) as? FrameLayout,
                        productsOverviewChartContentPanel = root.findViewById<View>(R.id.productsOverviewChartContentPanel) as? ConstraintLayout,
                        productsOverviewChartAvailableBalanceLl = root.findViewById<View>(R.id.productsOverviewChartAvailableBalanceLl) as? LinearLayout,
                        productsOverviewChartAccountNamePanel = root.findViewById<View>(R.id.productsOverviewChartAccountNamePanel) as? ConstraintLayout,
                        productsOverviewChartAccountNameIcon = root.findViewById<View>(R.id.productsOverviewChartAccountNameIcon) as? ImageView,
                        productsOverviewChartAccountNameLabel = root.findViewById<View>(R.id.productsOverviewChartAccountNameLabel) as? TextView,
                        productsOverviewChartAccountNumberLabel = root.findViewById<View>(R.id.productsOverviewChartAccountNumberLabel) as? TextView,
                        productsOverviewChartItemMoreOptionsIcon = root.findViewById<View>(R.id.productsOverviewChartItemMoreOptionsIcon) as? ImageView,
                        productsOverviewChartBalancePanel = root.findViewById<View>(R.id.productsOverviewChartBalancePanel) as? LinearLayout,
                        productsOverviewChartBalanceLabel = root.findViewById<View>(R.id.productsOverviewChartBalanceLabel) as? TextView,
                        productsOverviewChartPrivacyModeLL = root.findViewById<View>(R.id.productsOverviewChartPrivacyModeLL) as? LinearLayoutCompat,
                        productsOverviewChartShowBalanceTv = root.findViewById<View>(R.id.productsOverviewChartShowBalanceTv) as? TextView,
                        productsOverviewChartBalanceValue = root.findViewById<View>(R.id.productsOverviewChartBalanceValue) as? TextView,
                        productsOverviewChartInfoCl = root.findViewById<View>(R.id.productsOverviewChartInfoCl) as? ConstraintLayout,
                        productsOverviewChartLines = root.findViewById<View>(R.id.productsOverviewChartLines) as? EbkLineChartView,
                        productsOverviewChartIntervalEmptyRl = root.findViewById<View>(R.id.productsOverviewChartIntervalEmptyRl) as? RelativeLayout,
                        productsOverviewChartIntervalEmpty = root.findViewById<View>(R.id.productsOverviewChartIntervalEmpty) as? TextView,
                        productsOverviewChartIntervalText = root.findViewById<View>(R.id.productsOverviewChartIntervalText) as? TextView,
                        productsOverviewChartRightGuideline = root.findViewById<View>(R.id.productsOverviewChartRightGuideline) as? Guideline,
                        productsOverviewChartLeftGuideline = root.findViewById<View>(R.id.productsOverviewChartLeftGuideline) as? Guideline
                    )
                }
                // Without a binding, every field is null, and the fragment's view updates then do
                // nothing.
                return BindingManager()
            }
        }
    }

}
