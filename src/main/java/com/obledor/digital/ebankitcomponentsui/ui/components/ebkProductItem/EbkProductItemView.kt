/*
 * Renders one product as a card inside a FrameLayout: it inflates a data-binding layout, collects
 * its child views into a BindingManager, and fills them from XML attributes or an EbkProductItem.
 * Setters store each value in a field and push it to the views at once. onAttachedToWindow then
 * replays the stored fields through setupUI, so values set before attaching, or before a later
 * re-attach, are applied again. Labels are rebuilt as plain TextViews, one per ProductLabel, by
 * their LabelType. A private-mode balance shows a placeholder until tapped, then reverts after a
 * timer.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getFontOrThrow
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay

import java.io.Serializable
import java.util.Timer
import kotlin.concurrent.timerTask

@Suppress("unused")
open class EbkProductItemView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * When false, setupUI skips installing the press-feedback touch listener; set by
     * disableTouchListener and setupClickable.
     */
    private var touchIsEnabled: Boolean = true
    private var mProductLabels: List<ProductLabel> = listOf()
    private var mProductBackground: Int = R.drawable.shape_ebk_product_item_background_decorative_one
    /**
     * After setProductItemAvailableActions this holds only the actions whose isEnabled is true;
     * null means no list was given.
     */
    private var mAvailableActions: List<EbkProductItemAvailableAction>? = null
    private var mMoreOptionsListener: OnEbkProductItemMoreOptionsListener? = null
    /**
     * Assigned in init before any setter can run; its view fields may each be null, so every use
     * goes through ?. calls.
     */
    private lateinit var bindingManager: BindingManager
    private var mAccessibilityText: String? = null
    private var mIsMainAccount: Boolean = false
    private var mProductStatusLabel: String? = null
    private var mProductStatusColor: Int = DEFAULT_PRODUCT_STATUS_COLOR
    private var mIsProductItemAccountSelector: Boolean = false

    /**
     * Reads the XML attributes into fields only; the views are filled from them later, in setupUI.
     * An unset status color reads as 0, which setupStatusLabel treats as "no color".
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EbkProductItemView,
            0,
            0
        )

        // The binding is created inside the try so the TypedArray is recycled even if inflation
        // throws.
        try {
            bindingManager = getBindingManager()

            mAccessibilityText =
                typedArray.getString(R.styleable.EbkProductItemView_productItemAccessibilityText)
            mIsMainAccount =
                typedArray.getBoolean(R.styleable.EbkProductItemView_productItemMainAccount, false)
            mProductStatusLabel = typedArray.getString(R.styleable.EbkProductItemView_statusLabel)
            mProductStatusColor =
                typedArray.getColor(R.styleable.EbkProductItemView_statusLabelColor, DEFAULT_VALUE)
            mIsProductItemAccountSelector =
                typedArray.getBoolean(
                    R.styleable.EbkProductItemView_productItemIsSelectorAccount,
                    false
                )

        } finally {
            typedArray.recycle()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_PRODUCT_STATUS_COLOR = 0
        /**
         * Milliseconds a revealed private balance stays visible before startBalanceTimer hides it.
         */
        private const val BALANCE_TIMEOUT = 3000
        /**
         * Seconds used as the default labelVisibilityTime of ProductItemStatus.
         */
        private const val DEFAULT_VISIBLE_TIME_SECONDS = 5
    }

    /**
     * Runs on every attach, so listeners and view state are reinstalled each time the view is
     * attached; layout previews skip this.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            setupUI()
        }
    }

    /**
     * Also disables the more-options area and drops it from accessibility, and dims the panel to
     * 12% opacity, while disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bindingManager.apply {
            ebkProductItemMoreOptionsClickArea?.isEnabled = enabled
            ebkProductItemMoreOptionsClickArea?.isFocusable = enabled
            ebkProductItemMoreOptionsClickArea?.isClickable = enabled
            ebkProductItemMoreOptionsClickArea?.importantForAccessibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO

            ebkProductItemPanel?.alpha = if (enabled) 1f else 0.12f
        }
    }

    /**
     * Applies one model in a fixed order: actions before clickability, then enabled and selected
     * state, then status and background. The background is only replaced when the model gives one,
     * so a null keeps the current drawable.
     */
    open fun setEbkProductItem(ebkProductItem: EbkProductItem) {
        setProductItemContentDescription(ebkProductItem.accessibility)
        setProductLabels(ebkProductItem.productLabels)
        setProductItemMainAccount(ebkProductItem.isMainAccount)
        setProductItemAvailableActions(ebkProductItem.availableActions)
        setupClickable(ebkProductItem.isDetailsEnabled)
        isEnabled = ebkProductItem.isEnabled
        isSelected = ebkProductItem.isSelected
        setProductItemStatus(ebkProductItem.status)
        ebkProductItem.productItemBackground?.let { setProductItemBackground(it) }
    }

    /**
     * The resource id is stored so setupUI can apply it again on attach.
     */
    fun setProductItemBackground(productBackground: Int) {
        mProductBackground = productBackground
        bindingManager.ebkProductItemPanel?.background = ResourcesCompat.getDrawable(
            resources,
            mProductBackground,
            context.theme
        )
    }

    /**
     * VISIBLE shows the selector arrow; false uses GONE, so it takes no space.
     */
    fun setProductItemIsSelectorAccount(isShowSelectorArrow: Boolean) {
        mIsProductItemAccountSelector = isShowSelectorArrow
        bindingManager.ebkProductItemAccountSelector?.visibility =
            if (mIsProductItemAccountSelector) VISIBLE else GONE
    }

    fun setProductItemContentDescription(accessibilityText: String) {
        mAccessibilityText = accessibilityText
        bindingManager.ebkProductItemPanel?.contentDescription = mAccessibilityText
    }

    /**
     * Rebuilding only on an unequal list keeps existing label views, and any balance currently
     * revealed, when the same labels are set again.
     */
    fun setProductLabels(labels: List<ProductLabel>) {
        if(labels != mProductLabels) {
            mProductLabels = labels
            setupProductLabels()
        }
    }

    fun setProductItemMainAccount(isMainAccount: Boolean) {
        mIsMainAccount = isMainAccount
    }

    /**
     * INVISIBLE rather than GONE keeps the more-options area's space, so the card's layout does
     * not shift when actions appear or vanish.
     */
    fun setProductItemAvailableActions(availableActions: List<EbkProductItemAvailableAction>?) {
        mAvailableActions = availableActions?.filter { productItemAction -> productItemAction.isEnabled }
        bindingManager.ebkProductItemMoreOptionsClickArea?.visibility =
            if (mAvailableActions.isNullOrEmpty()) INVISIBLE else VISIBLE
    }

    fun setMoreOptionsClickListener(listener: OnEbkProductItemMoreOptionsListener) {
        mMoreOptionsListener = listener
    }

    /**
     * A non-null status refreshes the label views at once. null only clears the stored label and
     * color; the views pick that up the next time setupStatusLabel runs, for example in setupUI on
     * attach.
     */
    fun setProductItemStatus(productItemStatus: ProductItemStatus?) {
        if (productItemStatus != null) {
            this.mProductStatusLabel = productItemStatus.label
            this.mProductStatusColor = productItemStatus.statusColor
            setupStatusLabel(productItemStatus.isEnabled)
        } else {
            resetStatusValues()
        }
    }

    /**
     * The panel gets a touch listener that consumes every event by returning true, so no click or
     * press reaches it; touchIsEnabled false also stops setupUI from replacing it with the press
     * listener.
     */
    fun disableTouchListener() {
        touchIsEnabled = false
        bindingManager.ebkProductItemPanel?.isClickable = false
        bindingManager.ebkProductItemPanel?.isFocusable = false
        bindingManager.ebkProductItemPanel?.setOnTouchListener { _, _ -> true }
    }

    /**
     * Enabling marks this FrameLayout clickable and focusable and lets the next setupUI install
     * the press listener; it does not remove a consuming listener already set on the panel.
     */
    fun setupClickable(enabled: Boolean) {
        if(!enabled) {
            disableTouchListener()
        } else {
            touchIsEnabled = true
            this.isClickable = true
            this.isFocusable = true
        }
    }

    /**
     * Clears earlier label views, then adds one view per label in list order. Since LabelType is
     * an open class, the when has no else: Entity labels, plain LabelType instances and labels
     * with a null type add no view.
     */
    protected open fun setupProductLabels() {
        if(bindingManager.productLabelsLL?.childCount ?: DEFAULT_VALUE > 0) bindingManager.productLabelsLL?.removeAllViews()
        mProductLabels.forEach {
            when (val labelType = it.labelType) {
                is LabelType.Text -> inflateTextLabelView(it)
                is LabelType.Balance -> inflateBalanceLabelView(it)
                is LabelType.TextAndIcon -> inflateTextAndIconLabelView(it)
            }
        }
    }

    /**
     * Bounds shift the icon down by 7.5% and stretch it by 15% of its height; for a 40 px icon,
     * top = 3 and bottom = 40 + 6 = 46.
     */
    protected open fun getShowBalanceDrawable(): Drawable? =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_show_balance, context.theme)?.apply {
            setBounds(
                0,
                (0.075f * intrinsicHeight).toInt(),
                intrinsicWidth,
                intrinsicHeight + ((0.15f * intrinsicHeight).toInt())
            )
        }

    /**
     * Builds a RelativeLayout holding the privacy placeholder and the balance text. Neither has
     * layout rules, so both sit at the top start and setupBalanceLabelViewActions keeps only one
     * of them visible.
     */
    @SuppressLint("RestrictedApi", "ClickableViewAccessibility")
    protected open fun inflateBalanceLabelView(productLabel: ProductLabel) {
        bindingManager.productLabelsLL?.let { labelsParent ->
            val balanceParent = RelativeLayout(context)
            balanceParent.gravity = Gravity.START
            // Only reached from the Balance branch of setupProductLabels; any other type would
            // throw ClassCastException here.
            val balanceType = productLabel.labelType as LabelType.Balance
            val showBalanceView =
                createTextView(
                    balanceType.privacyModeTextStyleRes,
                    textString = context.getString(R.string.privateMode_productItemLabel)
                )

            showBalanceView.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.ebkProductItemPrivacyModeDrawablePadding)
            showBalanceView.setCompoundDrawablesRelative(null, null, getShowBalanceDrawable(), null)

            val balanceView = createTextView(
                balanceType.styleRes,
                productLabel.valueSpannable,
                productLabel.valueString
            )

            setupBalanceLabelViewActions(productLabel, balanceView, showBalanceView, balanceParent)

            balanceParent.addView(showBalanceView)
            balanceParent.addView(balanceView)
            labelsParent.addView(balanceParent)
        }
    }

    /**
     * With privacy mode, the balance starts GONE and the placeholder is shown. Tapping the
     * placeholder hides it, shows the balance and starts the timer. Because the placeholder is
     * gone while the balance shows, it cannot be tapped again until the timer restores it. Without
     * privacy mode the balance is shown directly.
     */
    protected open fun setupBalanceLabelViewActions(
        productLabel: ProductLabel,
        balanceView: TextView?,
        showBalanceView: TextView?,
        balanceParent: RelativeLayout
    ) {
        val balanceType = productLabel.labelType as LabelType.Balance
        if (balanceType.isPrivacyModeActive) {
            balanceView?.apply {
                isClickable = true
                isFocusable = true
                // The balance keeps its own accessibility description from the label type, so it
                // is announced separately once revealed.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                contentDescription = balanceType.balanceAccessibilityText
                visibility = GONE
            }
            showBalanceView?.visibility = VISIBLE

            showBalanceView?.setOnClickListener { _ ->
                showBalanceView.visibility = GONE
                balanceView?.apply {
                    visibility = VISIBLE
                    // A spannable value wins over the plain string when both are set.
                    text = productLabel.valueSpannable ?: productLabel.valueString
                    requestLayout()
                }
                startBalanceTimer(balanceView, showBalanceView)
            }
        } else {
            showBalanceView?.visibility = GONE
            balanceView?.apply {
                visibility = VISIBLE
                text = productLabel.valueSpannable ?: productLabel.valueString
                requestLayout()
            }
        }
    }

    /**
     * Adds nothing when the label type is null; otherwise the text uses that type's style.
     */
    protected open fun inflateTextLabelView(productLabel: ProductLabel) {
        bindingManager.productLabelsLL?.let { labelsParent ->
            productLabel.labelType?.let { labelType ->
                labelsParent.addView(
                    createTextView(
                        labelType.styleRes,
                        productLabel.valueSpannable,
                        productLabel.valueString
                    )
                )
            }
        }
    }

    protected open fun inflateTextAndIconLabelView(productLabel: ProductLabel) {
        bindingManager.productLabelsLL?.let { labelsParent ->
            val textAndIconLabelType = productLabel.labelType as LabelType.TextAndIcon

            val textAndIconLabelView = createTextAndIconView(
                textAndIconLabelType.styleRes,
                productLabel.valueSpannable,
                productLabel.valueString
            )
            labelsParent.addView(textAndIconLabelView)
        }
    }

    /**
     * Bounds trim 7% of the height from the bottom; for a 40 px icon, 0.07 × 40 = 2.8 truncates to
     * 2, giving bottom = 38.
     */
    protected fun getTextAndIconDrawable(): Drawable? =
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_product_item_favourite_on_decorative,
            context.theme
        )?.apply {
            setBounds(
                0,
                0,
                intrinsicWidth,
                intrinsicHeight - ((0.07f * intrinsicHeight).toInt())
            )
        }

    /**
     * Reads the style's fontFamily and sets it as the typeface. getFontOrThrow throws when the
     * style has no font, so every style passed here must define one. Layout params are built
     * against a context themed with the same style, replacing any earlier params.
     */
    protected open fun applyTextViewStyleInfo(textView: TextView, styleResId: Int) {
        val theme = textView.context.theme
        val ta: TypedArray =
            theme.obtainStyledAttributes(styleResId, intArrayOf(R.attr.fontFamily))
        textView.typeface = ta.getFontOrThrow(0)
        textView.layoutParams = LinearLayoutCompat.LayoutParams(
            ContextThemeWrapper(context, styleResId),
            null
        )
        // Recycled only after the font is read; an exception from getFontOrThrow skips this line.
        ta.recycle()
    }

    /**
     * Inflates the layout and attaches it to this view. Subclasses may override it to supply
     * another layout whose views BindingManager.bind then finds by id.
     */
    protected open fun getContentBinding(): ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(context),
        R.layout.ebk_product_item_view, this, true
    )

    private fun getBindingManager(): BindingManager =
        BindingManager.bind(getContentBinding())

    /**
     * The style is applied twice: as the default style of the TextView, and again through
     * applyTextViewStyleInfo for the font and layout params.
     */
    protected fun createTextView(
        textStyleResId: Int,
        textSpannable: SpannableString? = null,
        textString: String? = null
    ): TextView {
        val contextThemeWrapper = ContextThemeWrapper(context, textStyleResId)
        return TextView(contextThemeWrapper, null, 0, textStyleResId).apply {
            text = textSpannable ?: textString
            applyTextViewStyleInfo(this, textStyleResId)
        }
    }

    /**
     * Same as createTextView, plus a start-side icon separated from the text by the main-account
     * padding dimension.
     */
    protected fun createTextAndIconView(
        textStyleResId: Int,
        textSpannable: SpannableString? = null,
        textString: String? = null
    ): TextView {
        val contextThemeWrapper = ContextThemeWrapper(context, textStyleResId)
        return TextView(contextThemeWrapper, null, 0, textStyleResId).apply {
            compoundDrawablePadding =
                resources.getDimensionPixelSize(
                    R.dimen.ebkProductItemMainAccountDrawablePadding
                )
            setCompoundDrawablesRelative(getTextAndIconDrawable(), null, null, null)
            text = textSpannable ?: textString
            applyTextViewStyleInfo(this, textStyleResId)
        }
    }

    // Hides the revealed balance again after BALANCE_TIMEOUT milliseconds.
    @Suppress("LocalVariableName")
    protected fun startBalanceTimer(balanceView: TextView?, showBalanceView: TextView?) {
        // A new Timer per reveal; it runs the task once on its own thread, and cancel below ends
        // that thread.
        val timer = Timer()

        timer.schedule(timerTask {

            try {
                // Posting to the main looper moves the view changes off the Timer thread onto the
                // UI thread. The balance becomes INVISIBLE rather than GONE, and the placeholder
                // is shown again so it can be tapped.
                Handler(Looper.getMainLooper()).post {
                    balanceView?.visibility = View.INVISIBLE
                    showBalanceView?.visibility = VISIBLE
                }
            } catch (e: Exception) {
                Log.e("ProductItemTimerError", "timer ERROR :$e")
            }
            timer.cancel()

        }, BALANCE_TIMEOUT.toLong())
    }

    /**
     * Describes how a label is styled: id names the kind and styleRes is the text style. The
     * subclasses add their own default styles, and Balance adds privacy settings.
     */
    open class LabelType(val id: String, var styleRes: Int) : Serializable, Parcelable {
        object Entity : LabelType("Entity", R.style.EbkAccountGroupCustomiseProductsEntity)
        class Balance(
            val isPrivacyModeActive: Boolean,
            val privacyModeTextStyleRes: Int = R.style.EbkProductItemPrivacyStyle,
            val balanceAccessibilityText: String? = null,
            styleRes: Int = R.style.EbkProductItemBalanceValueStyle
        ) : LabelType("Balance", styleRes)

        class Text(styleRes: Int = R.style.EbkProductItemNumber) :
            LabelType("Text", styleRes)

        class TextAndIcon(styleRes: Int = R.style.EbkProductItemName) : LabelType("TextAndIcon", styleRes) {
        }

        /**
         * Reads fields in the order writeToParcel writes them: id first, then styleRes.
         */
        constructor(parcel: Parcel) : this(parcel.readString().toDisplay(), parcel.readInt()) {

        }

        /**
         * Only id and styleRes are written, so Balance's privacy fields are not carried over.
         * createFromParcel always returns a base LabelType, never a subclass.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(styleRes)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LabelType> {
            override fun createFromParcel(parcel: Parcel): LabelType {
                return LabelType(parcel)
            }

            override fun newArray(size: Int): Array<LabelType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Replays every stored field onto the views. The more-options click reaches the listener only
     * with a non-empty action list.
     */
    private fun setupUI() {
        mAccessibilityText?.let {
            setProductItemContentDescription(it)
        }

        setProductItemMainAccount(mIsMainAccount)
        setProductItemAvailableActions(mAvailableActions)
        bindingManager.ebkProductItemMoreOptionsClickArea?.setOnSingleClickListenerWithBlock {
            mAvailableActions?.let {
                if (it.isNotEmpty())
                    mMoreOptionsListener?.onMoreOptionsButtonClicked(it)
            }
        }

        if (touchIsEnabled) {
            // Mirrors touches on the panel into this view's pressed state so its drawables redraw.
            // Every branch returns false, so the panel still handles its own clicks.
            bindingManager.ebkProductItemPanel?.setOnTouchListener { _, event ->
                return@setOnTouchListener when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> {
                        isPressed = true
                        refreshDrawableState()
                        false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_BUTTON_RELEASE, MotionEvent.ACTION_CANCEL -> {
                        isPressed = false
                        refreshDrawableState()
                        false
                    }
                    else -> false
                }
            }
        }

        // Always re-applies the status with enabled = true, whatever flag was last passed through
        // setProductItemStatus.
        setupStatusLabel(true)
        setProductItemBackground(mProductBackground)
        setProductItemIsSelectorAccount(mIsProductItemAccountSelector)
    }

    /**
     * Clears the stored label and color only; it does not change any view itself.
     */
    private fun resetStatusValues() {
        mProductStatusLabel = null
        mProductStatusColor = 0
    }

    /**
     * A null label hides the status container. With a label, the container and text are shown; a
     * color of 0 keeps the current text color and dot. For any other value, the text is colored
     * and a fresh dot drawable is tinted with it.
     */
    private fun setupStatusLabel(enabled: Boolean) {
        bindingManager.apply {
            productStatusCL?.isEnabled = enabled
            mProductStatusLabel?.let { label ->
                productStatusCL?.visibility = View.VISIBLE
                productStatusCL?.contentDescription = label
                statusLabel?.text = label
                if (mProductStatusColor != 0) {
                    statusLabel?.setTextColor(mProductStatusColor)
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.product_item_status_dot,
                        context.theme
                    )
                        ?.let { dotBackground ->
                            DrawableCompat.setTint(dotBackground, mProductStatusColor)
                            statusIcon?.background = dotBackground
                        }
                }
            } ?: run {
                productStatusCL?.visibility = View.GONE
            }
        }
    }


    /**
     * Holds references to the inflated child views, each nullable, so a layout that lacks an id
     * simply leaves that field null.
     */
    class BindingManager(
        val ebkProductItemPanel: ConstraintLayout? = null,
        val ebkProductItemPanelStart: ConstraintLayout? = null,
        val productLabelsLL: LinearLayoutCompat? = null,
        val productStatusCL: ConstraintLayout? = null,
        val ebkProductItemMoreOptionsClickArea: LinearLayoutCompat? = null,
        val ebkProductItemMoreOptionsIcon: ImageView? = null,
        val statusIcon: ImageView? = null,
        val statusLabel: TextView? = null,
        val ebkProductItemAccountSelector: LinearLayoutCompat? = null
    ) : Serializable {
        companion object {
            /**
             * Each view is found by id and cast with as?, so a missing view, or one of another
             * type, becomes null. A null binding or root yields a BindingManager whose fields are
             * all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.let { root ->
                    BindingManager(
                        ebkProductItemPanel = root.findViewById<View>(R.id.ebkProductItemPanel) as? ConstraintLayout,
                        ebkProductItemPanelStart = root.findViewById<View>(R.id.ebkProductItemPanelStart) as? ConstraintLayout,
                        productLabelsLL = root.findViewById<View>(R.id.productLabelsLL) as? LinearLayoutCompat,
                        productStatusCL = root.findViewById<View>(R.id.productStatusCL) as? ConstraintLayout,
                        ebkProductItemMoreOptionsClickArea = root.findViewById<View>(R.id.ebkProductItemMoreOptionsClickArea) as? LinearLayoutCompat,
                        ebkProductItemMoreOptionsIcon = root.findViewById<View>(R.id.ebkProductItemMoreOptionsIcon) as? ImageView,
                        statusIcon = root.findViewById<View>(R.id.statusIcon) as? ImageView,
                        statusLabel = root.findViewById<View>(R.id.statusLabel) as? TextView,
                        ebkProductItemAccountSelector = root.findViewById<View>(R.id.ebkProductItemAccountSelector) as? LinearLayoutCompat
                    )
                } ?: BindingManager()
        }
    }

    /**
     * A fun interface, so callers can pass a lambda. It receives the filtered, non-empty list of
     * enabled actions.
     */
    fun interface OnEbkProductItemMoreOptionsListener {
        fun onMoreOptionsButtonClicked(availableActions: List<EbkProductItemAvailableAction>)
    }

    /**
     * The status shown in the status row: label text, a color where 0 means none, a visibility
     * time in seconds and an enabled flag.
     */
    open class ProductItemStatus(
        val label: String?,
        val statusColor: Int = 0,
        val labelVisibilityTime: Int = DEFAULT_VISIBLE_TIME_SECONDS,
        val isEnabled: Boolean = true
    ): Serializable, Parcelable {
        /**
         * Reads in writeToParcel's order: label, color, visibility time, then isEnabled stored as
         * one byte, where any non-zero byte is true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeInt(statusColor)
            parcel.writeInt(labelVisibilityTime)
            parcel.writeByte(if (isEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Requires the exact same class, so a subclass instance never equals a base
         * ProductItemStatus even with equal fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ProductItemStatus

            if (label != other.label) return false
            if (statusColor != other.statusColor) return false
            if (labelVisibilityTime != other.labelVisibilityTime) return false
            if (isEnabled != other.isEnabled) return false

            return true
        }

        /**
         * Combines the same four fields compared in equals with the usual multiplier of 31, so
         * equal statuses hash equally.
         */
        override fun hashCode(): Int {
            var result = label?.hashCode() ?: 0
            result = 31 * result + statusColor
            result = 31 * result + labelVisibilityTime
            result = 31 * result + isEnabled.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<ProductItemStatus> {
            override fun createFromParcel(parcel: Parcel): ProductItemStatus {
                return ProductItemStatus(parcel)
            }

            override fun newArray(size: Int): Array<ProductItemStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
