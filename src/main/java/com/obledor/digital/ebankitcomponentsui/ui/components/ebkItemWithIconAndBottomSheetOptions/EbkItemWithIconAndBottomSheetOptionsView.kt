/*
 * A custom FrameLayout row that shows a user icon, up to four text labels and a more-options icon,
 * and opens a bottom sheet of options when its click area is tapped. The constructor inflates the
 * layout through getContentBinding, wraps the child views found by id in a BindingManager, and
 * reads the XML attributes into fields. Those fields reach the views only in setupUI, which runs
 * on each attach to a window outside the layout editor. Public setters write both the field and
 * the view, so a later setupUI keeps their values. setMoreOptionsBottomSheet builds the dialog
 * fragment, registers a fragment result listener under a per-call key, and wires the click area to
 * show the sheet; the chosen item comes back through the caller's callback.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

/**
 * Open so a subclass can supply another layout through getContentBinding and extend setupUI; views
 * missing from that layout stay null, and every setter then skips them.
 */
open class EbkItemWithIconAndBottomSheetOptionsView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Zero stands for no resource: getResourceId falls back to it when an attribute is absent,
         * and the text-appearance and more-options-icon setters ignore it.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned first in init; each view reference inside it may be null, which is why all view
     * access goes through the safe-call operator.
     */
    private var binding: BindingManager
    /**
     * The four label fields are null when their attribute is absent, and setupUI then leaves that
     * label as the layout defines it.
     */
    private var mFirstLabel: String? = null
    private var mSecondLabel: String? = null
    private var mThirdLabel: String? = null
    private var mFourthLabel: String? = null
    @DrawableRes
    private var mMoreOptionsIcon: Int = DEFAULT_VALUE

    @DrawableRes
    private var mUserIcon: Int = DEFAULT_VALUE
    /**
     * Style resource ids for the labels; zero keeps whatever appearance the layout gives each
     * label.
     */
    private var mFirstLabelTextAppearance: Int = DEFAULT_VALUE
    private var mSecondLabelTextAppearance: Int = DEFAULT_VALUE
    private var mThirdLabelTextAppearance: Int = DEFAULT_VALUE
    private var mFourthLabelTextAppearance: Int = DEFAULT_VALUE
    private var mMoreOptionsAccessibilityText: String? = null
    private var mItemAccessibilityText: String? = null
    private var mUserIconAccessibilityText: String? = null
    /**
     * Null until setMoreOptionsBottomSheet gets a non-empty list; the click listener reads this
     * field at click time, so the latest call decides what opens.
     */
    private var mBottomSheetDialogFragment: EbkBottomSheetDialogFragment? = null

    init {
        // No default style attribute or style resource is given, so only the attribute set and the
        // theme supply values.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EbkItemWithIconAndBottomSheetOptions, 0, 0
        )
        try {
            // The layout is inflated inside the try, so the finally block still recycles the
            // TypedArray if inflation throws.
            binding = getBindingManager()
            typedArray.getResourceId(
                R.styleable.EbkItemWithIconAndBottomSheetOptions_userIcon,
                DEFAULT_VALUE
            ).let {
                // Only a non-zero id is stored; an absent attribute leaves the field at
                // DEFAULT_VALUE.
                if (it != 0) {
                    mUserIcon = it
                }
            }
            // getString yields null when the attribute is absent, and setupUI then skips this
            // label.
            mFirstLabel =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_firstLabel)
            typedArray.getResourceId(
                R.styleable.EbkItemWithIconAndBottomSheetOptions_firstLabelTextAppearance,
                DEFAULT_VALUE
            ).let {
                if (it != 0) {
                    mFirstLabelTextAppearance = it
                }
            }
            mSecondLabel =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_secondLabel)
            typedArray.getResourceId(
                R.styleable.EbkItemWithIconAndBottomSheetOptions_secondLabelTextAppearance,
                DEFAULT_VALUE
            ).let {
                if (it != 0) {
                    mSecondLabelTextAppearance = it
                }
            }
            mThirdLabel =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_thirdLabel)
            typedArray.getResourceId(
                R.styleable.EbkItemWithIconAndBottomSheetOptions_thirdLabelTextAppearance,
                DEFAULT_VALUE
            ).let {
                if (it != 0) {
                    mThirdLabelTextAppearance = it
                }
            }
            mFourthLabel =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_fourthLabel)
            typedArray.getResourceId(
                R.styleable.EbkItemWithIconAndBottomSheetOptions_fourthLabelTextAppearance,
                DEFAULT_VALUE
            ).let {
                if (it != 0) {
                    mFourthLabelTextAppearance = it
                }
            }
            typedArray.getResourceId(
                R.styleable.EbkItemWithIconAndBottomSheetOptions_moreOptionsIcon,
                DEFAULT_VALUE
            ).let {
                if (it != 0) {
                    mMoreOptionsIcon = it
                }
            }
            mMoreOptionsAccessibilityText =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_moreOptionsIconAccessibilityText)
            mItemAccessibilityText =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_itemAccessibilityText)
            mUserIconAccessibilityText =
                typedArray.getString(R.styleable.EbkItemWithIconAndBottomSheetOptions_userIconAccessibilityText)
        } finally {
            // Runs once whether or not the reads succeed, returning the TypedArray to its pool; it
            // must not be used after this.
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isInEditMode is true in the layout editor preview, where the stored fields are not
        // applied and the layout's own content shows.
        if (!isInEditMode) {
            setupUI()
        }
    }

    fun setMoreOptionsContentDescription(accessibilityText: String?) {
        mMoreOptionsAccessibilityText = accessibilityText
        // A null description clears the one set earlier.
        binding.ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon?.contentDescription =
            mMoreOptionsAccessibilityText
    }

    /**
     * Zero, or a missing icon view, changes nothing: neither the field nor the drawable is
     * updated, so the layout's drawable stays.
     */
    fun setMoreOptionsIcon(@DrawableRes moreOptionsIcon: Int) {
        binding.ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon?.let {
            if (moreOptionsIcon != 0) {
                mMoreOptionsIcon = moreOptionsIcon
                it.setImageResourceAndTag(mMoreOptionsIcon)
            }
        }
    }

    /**
     * Each non-empty call makes a new fragment and key and adds one more listener, scoped to
     * lifecycleOwner; listeners from earlier calls keep their own keys and stay registered until
     * that owner is destroyed.
     */
    fun setMoreOptionsBottomSheet(
        bottomSheetItems: List<EbkBottomSheetItem>,
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        onOptionSelected: (EbkBottomSheetItem) -> Unit
    ) {
        // An empty list drops the sheet from an earlier call, so a click shows none, and returns
        // before anything else changes: the click area keeps its current visibility.
        if (bottomSheetItems.isEmpty()) {
            mBottomSheetDialogFragment = null
            return
        }

        // A unique key per call keeps results of several instances apart
        val dynamicRequestKey = "BOTTOM_SHEET_REQUEST_KEY${View.generateViewId()}"
        // The fragment gets the same key that the listener below waits on.
        mBottomSheetDialogFragment =
            EbkBottomSheetDialogFragment.newInstance(bottomSheetItems, dynamicRequestKey)

        fragmentManager.setFragmentResultListener(
            dynamicRequestKey,
            lifecycleOwner
        ) { _, bundle ->
            if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                val clickedItem = bundle.get(
                    "EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA"
                ) as EbkBottomSheetItem
                onOptionSelected(clickedItem)
            }
        }
        // Without a click area the sheet and listener are still set up, but nothing shows the
        // sheet.
        binding.ebkItemWithIconAndBottomSheetOptionsClickArea?.apply {
            visibility = VISIBLE
            setOnSingleClickListenerWithBlock {
                // The tag is fixed, so every instance shows its sheet under the same fragment tag.
                mBottomSheetDialogFragment?.show(
                    fragmentManager,
                    "EBK_BOTTOM_SHEET_TAG"
                )
            }
        }
    }

    fun setFourthLabelTextAppearance(@StyleRes fourthLabelTextAppearance: Int) {
        // Zero would mean no style, so the call returns and the current appearance stays.
        if (fourthLabelTextAppearance == DEFAULT_VALUE) return

        mFourthLabelTextAppearance = fourthLabelTextAppearance
        binding.ebkItemWithIconAndBottomSheetOptionsFourthLabel?.setTextAppearance(
            mFourthLabelTextAppearance
        )
    }

    /**
     * null hides the label and forgets its text, so setupUI does not show it again on attach.
     * setupUI never passes null, so a label with no text keeps the visibility set in the layout.
     */
    fun setFourthLabel(fourthLabel: String?) {
        // An empty string still makes the label visible, with no text.
        if (fourthLabel != null) {
            mFourthLabel = fourthLabel
            binding.ebkItemWithIconAndBottomSheetOptionsFourthLabel?.visibility =
                VISIBLE
            binding.ebkItemWithIconAndBottomSheetOptionsFourthLabel?.text =
                mFourthLabel
        } else {
            mFourthLabel = null
            binding.ebkItemWithIconAndBottomSheetOptionsFourthLabel?.visibility =
                GONE
        }
    }

    fun setThirdLabelTextAppearance(@StyleRes thirdLabelTextAppearance: Int) {
        if (thirdLabelTextAppearance == DEFAULT_VALUE) return

        mThirdLabelTextAppearance = thirdLabelTextAppearance
        binding.ebkItemWithIconAndBottomSheetOptionsThirdLabel?.setTextAppearance(
            mThirdLabelTextAppearance
        )
    }

    /**
     * null hides the label and clears its stored text, so a later setupUI does not bring it back.
     */
    fun setThirdLabel(thirdLabel: String?) {
        if (thirdLabel != null) {
            mThirdLabel = thirdLabel
            binding.ebkItemWithIconAndBottomSheetOptionsThirdLabel?.visibility =
                VISIBLE
            binding.ebkItemWithIconAndBottomSheetOptionsThirdLabel?.text =
                mThirdLabel
        } else {
            mThirdLabel = null
            binding.ebkItemWithIconAndBottomSheetOptionsThirdLabel?.visibility =
                GONE
        }
    }

    fun setSecondLabelTextAppearance(@StyleRes secondLabelTextAppearance: Int) {
        if (secondLabelTextAppearance == DEFAULT_VALUE) return

        mSecondLabelTextAppearance = secondLabelTextAppearance
        binding.ebkItemWithIconAndBottomSheetOptionsSecondLabel?.setTextAppearance(
            mSecondLabelTextAppearance
        )
    }

    /**
     * Unlike the other label setters, this takes no null and never changes visibility, so the
     * second label keeps the visibility set in the layout.
     */
    fun setSecondLabel(secondLabel: String) {
        mSecondLabel = secondLabel
        binding.ebkItemWithIconAndBottomSheetOptionsSecondLabel?.text = mSecondLabel
    }

    fun setFirstLabelTextAppearance(@StyleRes firstLabelTextAppearance: Int) {
        if (firstLabelTextAppearance == DEFAULT_VALUE) return

        mFirstLabelTextAppearance = firstLabelTextAppearance
        binding.ebkItemWithIconAndBottomSheetOptionsFirstLabel?.setTextAppearance(
            mFirstLabelTextAppearance
        )
    }

    fun setFirstLabel(firstLabel: String?) {
        if (firstLabel != null) {
            mFirstLabel = firstLabel
            binding.ebkItemWithIconAndBottomSheetOptionsFirstLabel?.visibility =
                VISIBLE
            binding.ebkItemWithIconAndBottomSheetOptionsFirstLabel?.text =
                mFirstLabel
        } else {
            mFirstLabel = null
            binding.ebkItemWithIconAndBottomSheetOptionsFirstLabel?.visibility =
                GONE
        }
    }

    /**
     * Unlike setMoreOptionsIcon, zero is stored and applied; it hides the icon view, and any other
     * id shows it. Example: with no userIcon attribute, mUserIcon stays 0 and setupUI makes the
     * icon GONE.
     */
    fun setUserIcon(@DrawableRes userIcon: Int) {
        mUserIcon = userIcon

        binding.ebkItemWithIconAndBottomSheetOptionsUserIcon?.let {
            it.setImageResourceAndTag(mUserIcon)
            it.visibility = if (mUserIcon == DEFAULT_VALUE) GONE else VISIBLE
        }
    }

    fun setItemContentDescription(accessibilityText: String?) {
        mItemAccessibilityText = accessibilityText
        // The description goes on the info container that holds the labels, not on a single label.
        binding.ebkItemWithIconAndBottomSheetOptionsInfo?.contentDescription =
            mItemAccessibilityText
    }

    fun setIconContentDescription(accessibilityText: String?) {
        mUserIconAccessibilityText = accessibilityText
        // Set on the icon's ConstraintLayout, not on the ImageView itself.
        binding.ebkItemWithIconAndBottomSheetOptionsUserIconCl?.contentDescription =
            mUserIconAccessibilityText
    }

    /**
     * Re-applies every stored field on each attach, so text set directly on the child views in
     * between is overwritten. Each label setter runs only for a non-null field, so it never hides
     * a label here, and each appearance setter returns early when its field is zero.
     */
    protected open fun setupUI() {
        mItemAccessibilityText?.let {
            setItemContentDescription(it)
        }
        mUserIconAccessibilityText?.let {
            setIconContentDescription(it)
        }
        mFirstLabel?.let {
            setFirstLabel(it)
        }
        setFirstLabelTextAppearance(mFirstLabelTextAppearance)
        mSecondLabel?.let {
            setSecondLabel(it)
        }
        setSecondLabelTextAppearance(mSecondLabelTextAppearance)

        mThirdLabel?.let {
            setThirdLabel(it)
        }
        setThirdLabelTextAppearance(mThirdLabelTextAppearance)

        mFourthLabel?.let {
            setFourthLabel(it)
        }
        setFourthLabelTextAppearance(mFourthLabelTextAppearance)

        // Called even when no icon was set, so a zero id hides the icon view.
        this.setUserIcon(this.mUserIcon)

        // With zero nothing changes, so the layout's own drawable stays.
        this.setMoreOptionsIcon(this.mMoreOptionsIcon)
        mMoreOptionsAccessibilityText?.let {
            this.setMoreOptionsContentDescription(
                it
            )
        }
    }

    /**
     * Inflates with attachToRoot true, which adds the layout as a child of this view. It runs from
     * the superclass init, before a subclass's own properties are initialized, so an override must
     * not read them.
     */
    protected open fun getContentBinding(): ViewDataBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_item_with_icon_and_bottom_sheet_options_view,
            this,
            true
        )

    /**
     * Any view the layout lacks is left null in the result.
     */
    private fun getBindingManager(): BindingManager = BindingManager.bind(
        getContentBinding()
    )

    /**
     * Holds nullable references to the child views, looked up once by id when the view is built.
     */
    class BindingManager(
        val ebkItemWithIconAndBottomSheetOptionsContainer: ConstraintLayout? = null,
        val ebkItemWithIconAndBottomSheetOptionsUserIconCl: ConstraintLayout? = null,
        val ebkItemWithIconAndBottomSheetOptionsUserIcon: ImageView? = null,
        val ebkItemWithIconAndBottomSheetOptionsInfo: ConstraintLayout? = null,
        val ebkItemWithIconAndBottomSheetOptionsFirstLabel: TextView? = null,
        val ebkItemWithIconAndBottomSheetOptionsSecondLabel: TextView? = null,
        val ebkItemWithIconAndBottomSheetOptionsThirdLabel: TextView? = null,
        val ebkItemWithIconAndBottomSheetOptionsFourthLabel: TextView? = null,
        val ebkItemWithIconAndBottomSheetOptionsClickArea: ConstraintLayout? = null,
        val ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon: ImageView? = null
    ) : Serializable {
        internal companion object {

            // Views that are missing or of another type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root gives a BindingManager with every view null, so all
                // setters then do nothing.
                return viewDataBinding?.root?.let { root ->
                    BindingManager(
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsContainer) as? ConstraintLayout,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsUserIconCl) as? ConstraintLayout,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsUserIcon) as? ImageView,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsInfo) as? ConstraintLayout,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsFirstLabel) as? TextView,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsSecondLabel) as? TextView,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsThirdLabel) as? TextView,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsFourthLabel) as? TextView,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsClickArea) as? ConstraintLayout,
                        root.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon) as? ImageView,
                    )
                } ?: BindingManager()
            }

        }
    }
}
