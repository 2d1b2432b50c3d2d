/*
 * Implements a vertical LinearLayout that shows or hides one child, the content, when another
 * child, the handle, is clicked. It does this by switching the content's layout height between the
 * collapsed height and its natural height. mCollapsedHeight is private and never reassigned, so
 * the collapsed height is 0. XML attributes name both children and the start state;
 * onFinishInflate resolves them, and every onMeasure pass records the content's full height as the
 * target for later expansions. Clicks, open, openDelay and close go through performAnimation or
 * ExpandCollapseAnimation, while the *Immediately methods set the height with no listener
 * callbacks. The shared mExpanded flag decides the direction of every toggle.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.obledor.digital.ebankitcomponentsui.R

/**
 * A simple expandable interface. Described in the interface's layout which child is the handle.
 * Any click on the handle will trigger a toggle between the handle and the content.
 * An animation will be performed if any is specified.
 */

open class EbkExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Height in pixels given to the content just before an animated expand, so the animation
         * starts from 1 rather than 0.
         */
        private const val DEFAULT_LAYOUT_PARAM_HEIGHT = 1
        /**
         * Default animation length passed to ExpandCollapseAnimation, used when the
         * animationDuration attribute is absent.
         */
        private const val ANIMATION_DURATION = 500
        /**
         * Wait in milliseconds before openDelay starts its toggle.
         */
        private const val ANIMATION_DURATION_DELAY = 200L
    }

    private var mEbkExpandListener: OnEbkExpandListener? = null
    private var mHandleView: View? = null
    private var mContentView: View? = null
    /**
     * The four icons are loaded only by setupExpandableViewIcons, and the listener from
     * setupExpandableViewListeners reads them. Reading one before it is set, or after its drawable
     * failed to load, throws UninitializedPropertyAccessException.
     */
    private lateinit var mOpenIcon: Drawable
    private lateinit var mOpenIconEnd: Drawable
    private lateinit var mCloseIcon: Drawable
    private lateinit var mCloseIconEnd: Drawable

    private var mAnimationDuration = ANIMATION_DURATION
    private var mPerformAnimation = true

    /**
     * Natural content height, refreshed on each measure pass; it is the target of expand
     * animations and the start of collapse animations.
     */
    private var mContentHeight = 0
    private var mCollapsedHeight = 0

    /**
     * True while the content is open or opening. Every toggle reads it to pick a direction, so it
     * must be updated before the height changes.
     */
    private var mExpanded = false
    private var mHandleViewId = 0
    private var mContentViewId = 0


    init {
        orientation = VERTICAL
        // Reads the custom attributes. Both child ids are mandatory, so inflating without them
        // throws IllegalArgumentException from require.
        val girdInspectorViewAttrValues = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EbkExpandableView, 0, 0
        )
        try {
            mAnimationDuration = girdInspectorViewAttrValues.getInt(
                R.styleable.EbkExpandableView_animationDuration, ANIMATION_DURATION
            )
            mExpanded = girdInspectorViewAttrValues.getBoolean(R.styleable.EbkExpandableView_isOpened, false)

            mHandleViewId = girdInspectorViewAttrValues.getResourceId(R.styleable.EbkExpandableView_handleViewId, 0)
            mContentViewId = girdInspectorViewAttrValues.getResourceId(R.styleable.EbkExpandableView_contentViewId, 0)
            mPerformAnimation = girdInspectorViewAttrValues.getBoolean(R.styleable.EbkExpandableView_performAnimation, true)

            require(mHandleViewId != 0) { "The handle attribute is required and must refer to a valid child." }
            require(mContentViewId != 0) { "The content attribute is required and must refer to a valid child." }
        } finally {
            // Runs even when a require fails, so the TypedArray is always recycled.
            girdInspectorViewAttrValues.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // findViewById searches this view and its descendants. An id that matches nothing yields
        // null and fails the checks below.
        mHandleView = findViewById(mHandleViewId)
        mContentView = findViewById(mContentViewId)

        requireNotNull(mHandleView) { "The handle attribute is must refer to an existing child." }
        requireNotNull(mContentView) { "The content attribute must refer to an existing child." }

        // A view inflated closed has its content height forced to 0 at once. An opened one keeps
        // its XML height.
        if (!mExpanded) {
            changeLayoutParamHeight(mCollapsedHeight)
        }

        // Every click on the handle toggles through performAnimation. Clicks that arrive during a
        // running animation are not ignored.
        mHandleView?.setOnClickListener(EbkExpandableToggle())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A height spec of 0 is UNSPECIFIED with size 0, so the content reports its full natural
        // height even while its layout height is 0.
        mContentView!!.measure(widthMeasureSpec, 0)
        mContentHeight = mContentView!!.measuredHeight

        // With mCollapsedHeight at 0 and measured heights never negative, this comparison holds
        // and the handle stays VISIBLE.
        mHandleView?.visibility = if (mContentHeight >= mCollapsedHeight) VISIBLE else GONE

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Re-applies WRAP_CONTENT only while open, so an open view follows content that has grown or
     * shrunk. A closed view is left at 0.
     */
    fun refreshHeight() {
        if (mExpanded) {
            changeLayoutParamHeight()
        }
    }

    fun setOnExpandListener(listener: OnEbkExpandListener) {
        mEbkExpandListener = listener
    }

    /**
     * Does nothing if already open; otherwise performAnimation takes its expand branch.
     */
    fun open() {
        if (mExpanded) {
            return
        }

        performAnimation()
    }

    /**
     * Skips animation and onExpand; only the height and flag change.
     */
    fun openImmediately() {
        changeLayoutParamHeight()
        mExpanded = true
    }

    /**
     * The delayed toggle reads mExpanded when it runs, not now. If the view was opened during the
     * 200 ms wait, the block collapses it instead.
     */
    fun openDelay() {
        if (mExpanded) {
            changeLayoutParamHeight()
        } else {
            postDelayed({
                performAnimation()
            }, ANIMATION_DURATION_DELAY)
        }
    }


    /**
     * Unlike a handle click, this path sends onCollapse once the animation ends, not when it
     * starts. Without animation it sends it right after closeImmediately.
     */
    fun close() {
        if (!mExpanded) {
            return
        }

        mExpanded = false

        if (mPerformAnimation) {
            val collapseAnimation = ExpandCollapseAnimation(
                mContentView!!, mContentHeight, mCollapsedHeight,
                mAnimationDuration.toLong(), mEbkExpandListener
            )

            // This listener sends onCollapse and invalidates the parent once the height reaches
            // the collapsed value.
            collapseAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    mEbkExpandListener?.onCollapse(mHandleView!!, mContentView!!)
                    // Casts the parent to View, so this view must sit inside a View parent when a
                    // collapse ends.
                    parent.run {
                        (this as View).invalidate()
                    }
                }

                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })

            mContentView!!.startAnimation(collapseAnimation)
        } else {
            closeImmediately()
        }

        if (!mPerformAnimation && mEbkExpandListener != null) {
            mEbkExpandListener!!.onCollapse(mHandleView!!, mContentView!!)
        }
    }

    /**
     * Sets the height to 0 directly and sends no listener callback.
     */
    fun closeImmediately() {
        val lp = mContentView!!.layoutParams
        lp.height = mCollapsedHeight
        mContentView!!.layoutParams = lp
        mExpanded = false
    }

    fun setAnimationDuration(animationDuration: Int) {
        mAnimationDuration = animationDuration
    }

    fun setIsOpened(isOpened: Boolean) {
        if (isOpened)
            open()
        else close()
        // open and close already leave the flag matching in most cases. This assignment makes it
        // equal the argument whatever they did.
        this.mExpanded = isOpened
    }

    fun isOpen(): Boolean {
        return mExpanded
    }

    /**
     * Must run before any expand or collapse that reaches the listener below. A resource that
     * resolves to null leaves its field unset.
     */
    open fun setupExpandableViewIcons(
        openIconResourceId: Int = R.drawable.avd_plus_to_minus,
        openIconEndResourceId: Int = R.drawable.avd_plus_to_minus_end,
        closeIconResourceId: Int = R.drawable.avd_minus_to_plus,
        closeIconEndResourceId: Int = R.drawable.avd_minus_to_plus_end
    ) {
        ResourcesCompat.getDrawable(context.resources, openIconResourceId, context.theme)?.let {
            mOpenIcon = it
        }

        ResourcesCompat.getDrawable(context.resources, openIconEndResourceId, context.theme)?.let {
            mOpenIconEnd = it
        }

        ResourcesCompat.getDrawable(context.resources, closeIconResourceId, context.theme)?.let {
            mCloseIcon = it
        }

        ResourcesCompat.getDrawable(context.resources, closeIconEndResourceId, context.theme)?.let {
            mCloseIconEnd = it
        }
    }

    /**
     * Installs a listener that replaces any earlier one. It swaps the header icon, sets its
     * accessibility text to the next available action, and shows or hides the optional
     * description.
     */
    open fun setupExpandableViewListeners(
        ebkGroupListItemHeaderExpandIcon: ImageView,
        ebkExpandableViewLabel: String,
        ebkGroupListItemHeaderDescription: TextView? = null,
        onExpandedAction: (() -> Unit)? = null,
        onCollapsedAction: (() -> Unit)? = null
    ) {

        setOnExpandListener(object : OnEbkExpandListener {
            override fun onExpand(handle: View, content: View) {

                // On expand the icon shows mOpenIcon animating, and its description offers to
                // collapse, since collapsing is the next action.
                ebkGroupListItemHeaderExpandIcon.setImageDrawable(mOpenIcon)
                startIconAnimation(ebkGroupListItemHeaderExpandIcon)
                ebkGroupListItemHeaderExpandIcon.contentDescription = context.getString(
                    R.string.accessibility_collapseLabel,
                    ebkExpandableViewLabel
                )

                ebkGroupListItemHeaderDescription?.visibility = GONE

                onExpandedAction?.invoke()
            }

            // The description view is left as it is here; only finishCollapsing makes it visible
            // again.
            override fun onCollapse(handle: View, content: View) {

                ebkGroupListItemHeaderExpandIcon.setImageDrawable(mCloseIcon)
                startIconAnimation(ebkGroupListItemHeaderExpandIcon)
                ebkGroupListItemHeaderExpandIcon.contentDescription = context.getString(
                    R.string.accessibility_expandLabel,
                    ebkExpandableViewLabel
                )


                onCollapsedAction?.invoke()
            }

            // This class never calls finishExpanding or finishCollapsing itself. They reach the
            // listener only through ExpandCollapseAnimation, which receives it. Each shows the
            // end-state icon with its animation reset.
            override fun finishExpanding() {

                ebkGroupListItemHeaderExpandIcon.setImageDrawable(mCloseIconEnd)
                resetIconAnimation(ebkGroupListItemHeaderExpandIcon)
                ebkGroupListItemHeaderExpandIcon.contentDescription = context.getString(
                    R.string.accessibility_collapseLabel,
                    ebkExpandableViewLabel
                )
                ebkGroupListItemHeaderDescription?.visibility = GONE
            }

            override fun finishCollapsing() {

                ebkGroupListItemHeaderExpandIcon.setImageDrawable(mOpenIconEnd)
                resetIconAnimation(ebkGroupListItemHeaderExpandIcon)
                ebkGroupListItemHeaderExpandIcon.contentDescription = context.getString(
                    R.string.accessibility_expandLabel,
                    ebkExpandableViewLabel
                )

                ebkGroupListItemHeaderDescription?.visibility = VISIBLE
            }

        })
    }

    /**
     * Sets the start state without animation or listener callbacks. The icon is changed only when
     * both the ImageView and the drawable id are given and the drawable loads.
     */
    open fun setExpandableViewInitialState(
        isOpened: Boolean = false,
        initialIcon: ImageView? = null,
        @DrawableRes initialIconId: Int? = null,
        contentDescription: String? = ""
    ) {
        @DrawableRes
        val idIcon = initialIconId
        idIcon?.let {
            initialIcon?.let {
                ResourcesCompat.getDrawable(
                    initialIcon.context.resources, idIcon, initialIcon.context.theme
                )?.let {
                    initialIcon.setImageDrawable(it)
                    initialIcon.visibility = VISIBLE
                    initialIcon.contentDescription = contentDescription
                    resetIconAnimation(initialIcon)
                }
            }
        }

        // openImmediately and closeImmediately set the flag again, so it ends equal to isOpened
        // either way.
        mExpanded = isOpened
        if (isOpened) {
            openImmediately()
        } else {
            closeImmediately()
        }
    }

    /**
     * Only replaces the icon's drawable; its content description is not changed. A drawable that
     * fails to load leaves the icon as it was.
     */
    open fun setIconContentDescription(initialIcon: ImageView, @DrawableRes initialIconId: Int) {
        ResourcesCompat.getDrawable(
            initialIcon.context.resources, initialIconId, initialIcon.context.theme
        )?.let {
            initialIcon.setImageDrawable(it)
        }
    }

    /**
     * Icons that are not AnimatedVectorDrawable are ignored by both helpers.
     */
    internal fun startIconAnimation(imageView: ImageView) {
        (imageView.drawable as? AnimatedVectorDrawable)?.start()
    }

    internal fun resetIconAnimation(imageView: ImageView) {
        (imageView.drawable as? AnimatedVectorDrawable)?.reset()
    }

    /**
     * Performs either the expand or collapse animation.
     * Note that a collapse animation may be triggered even if the layout is initialized in an open/expanded state.
     */
    private fun performAnimation() {
        // Collapse branch: the flag is cleared first, so a click during the animation expands
        // again.
        val animation: ExpandCollapseAnimation? = if (this.mExpanded) {
            this.mExpanded = false
            // WRAP_CONTENT first makes the collapse start from the full content height.
            changeLayoutParamHeight()
            val collapseAnimation = if (mPerformAnimation) {
                ExpandCollapseAnimation(
                    mContentView!!, mContentHeight, mCollapsedHeight, mAnimationDuration.toLong(), mEbkExpandListener
                ).apply {
                    mContentView!!.startAnimation(this)
                }
            } else {
                closeImmediately()
                null
            }

            // In this path onCollapse fires as the collapse begins, not when it ends.
            if (mEbkExpandListener != null) {
                mEbkExpandListener!!.onCollapse(mHandleView!!, mContentView!!)
            }

            collapseAnimation
        } else {
            this.mExpanded = true
            val expandAnimation = if (mPerformAnimation) {
                // For example, with mContentHeight 300, the content jumps to 1 px and then
                // ExpandCollapseAnimation is given 0 to 300.
                changeLayoutParamHeight(DEFAULT_LAYOUT_PARAM_HEIGHT)

                ExpandCollapseAnimation(
                    mContentView!!, mCollapsedHeight, mContentHeight, mAnimationDuration.toLong(), mEbkExpandListener
                ).apply {
                    mContentView!!.startAnimation(this)
                }
            } else {
                openImmediately()
                null
            }

            // onExpand fires as soon as the expand starts, and also fires with animation off.
            if (mEbkExpandListener != null) {
                mEbkExpandListener!!.onExpand(mHandleView!!, mContentView!!)
            }

            expandAnimation
        }

        // With animation off both branches return null and this step does nothing. Otherwise the
        // duration is set and the animation is started on the content again.
        animation?.run {
            duration = mAnimationDuration.toLong()
            mContentView!!.startAnimation(this)
        }
    }

    /**
     * Assigning layoutParams back makes the view request a new layout, so the height change takes
     * effect.
     */
    private fun changeLayoutParamHeight(height: Int = LayoutParams.WRAP_CONTENT) {
        mContentView!!.layoutParams = mContentView!!.layoutParams.apply {
            this.height = height
        }
    }

    private inner class EbkExpandableToggle : View.OnClickListener {
        override fun onClick(v: View) {
            performAnimation()
        }
    }

    /**
     * handle and content are the two resolved children. performAnimation and close call onExpand
     * and onCollapse, while the finish methods are only called through ExpandCollapseAnimation.
     */
    interface OnEbkExpandListener {
        fun onExpand(handle: View, content: View)
        fun onCollapse(handle: View, content: View)
        fun finishExpanding()
        fun finishCollapsing()
    }
}
