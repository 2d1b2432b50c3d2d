/*
 * Draws a horizontal step tracker. A container layout holds a first item, and each further step
 * adds a line and an item to it, so item k sits at child index (k-1)*2. init builds that row from
 * an EbkProgressTrackerContent. It labels the last item with the page count and, when pages
 * outnumber steps, labels the item before it with an ellipsis that covers every middle page. The
 * state setters map a page number to a child index, give that item the requested type and mark all
 * earlier children completed and activated. The constructor builds a default three-step row, and
 * reset rebuilds it.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.R
import java.io.Serializable

/**
 * Composition : { ebkProgressTrackerItems, ebkProgressTrackerLines }
 *
 * Methods:
 * setProgress : displays a in progress item view
 * setError : displays on error item view
 * setCompleted : displays a completed view tracker
 */
open class EbkProgressTrackerView(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Current step and page counts, set by init. The constructor runs init, so the state setters
     * can read nbOfPages.
     */
    private lateinit var mContent : EbkProgressTrackerContent
    private lateinit var bindingManager : BindingManager
    /**
     * Holds only the most recently added step, since init reassigns it on each loop pass.
     */
    private lateinit var stepBindingManager : StepBindingManager

    init {
        setupUI()
    }

    /**
     * Announces the page out of nbOfPages to accessibility, then marks the mapped item Active and
     * everything before it Completed.
     */
    open fun setProgress(position:Int){
        this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = resources.getString(
            R.string.accessibilityProgressTracker_page,
            position,
            mContent.nbOfPages
        )
        applyTrackerType(position, EbkProgressTrackerItemView.EbkProgressTrackerItemType.Active)
    }

    open fun setError(position:Int){
        this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = resources.getString(
            R.string.accessibilityProgressTracker_page,
            position,
            mContent.nbOfPages
        )
        applyTrackerType(position, EbkProgressTrackerItemView.EbkProgressTrackerItemType.Error)
    }

    /**
     * Works like setProgress, but the item gets the Custom type with the given icon resource.
     */
    open fun setCustom(position: Int, icon: Int) {
        this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = resources.getString(
            R.string.accessibilityProgressTracker_page,
            position,
            mContent.nbOfPages
        )
        applyTrackerType(position,EbkProgressTrackerItemView.EbkProgressTrackerItemType.Custom, icon)
    }

    /**
     * Marks the mapped item Completed and hides the tracker from accessibility, leaving
     * contentDescription as it was.
     */
    open fun setCompleted(position:Int){
        this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        applyTrackerType(position, EbkProgressTrackerItemView.EbkProgressTrackerItemType.Completed)
    }

    /**
     * Rebuilds the steps from new content and throws the same RuntimeException as init when pages
     * are fewer than steps.
     */
    fun reset(content : EbkProgressTrackerContent){
        init(content)
    }

    fun setTrackerEnable(enable : Boolean) {
        // A disabled tracker is drawn at 12% opacity.
        alpha = if(enable) 1F else 0.12F
        isEnabled = enable
    }

    /**
     * Inflates the container layout attached to this view; a subclass may override this to supply
     * another layout with the same ids.
     */
    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.ebk_progress_tracker_view,
                this,
                true
        )
    }

    /**
     * Appends one step layout to the container, attached, so its views become the container's last
     * children.
     */
    protected open fun inflateStepContentBinding(): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        return DataBindingUtil.inflate(inflater, R.layout.ebk_progress_tracker_step, bindingManager.ebkProgressTrackerLl, true)
    }

    private fun setupUI() {
        bindingManager = BindingManager.bind(getContentBinding())
        isFocusable = true
        // The default content has three steps over three pages, labelled 1, 2, 3.
        init(EbkProgressTrackerContent(DEFAULT_STEPS, DEFAULT_STEPS))
    }

    private fun init(content : EbkProgressTrackerContent) {
        if (content.nbOfPages < content.nbOfSteps) {
            throw RuntimeException("The number of pages must be equal to or greater than the number of steps.");
        }
        this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        mContent = content
        // Keeps child 0, the first item, and drops every later line and item, so repeated init
        // calls do not stack steps.
        bindingManager.ebkProgressTrackerLl?.removeViewsInLayout(1, (bindingManager.ebkProgressTrackerLl?.childCount?:0) - 1)
        bindingManager.ebkProgressTrackerItem1?.setLabel(1.toString())
        bindingManager.ebkProgressTrackerItem1?.setItemPosition(1)
        if(content.nbOfSteps>1) {
            for (i in 2..content.nbOfSteps) {
                stepBindingManager = getProgressStepBindingManager()
                stepBindingManager.ebkProgressTrackerItem?.setLabel(i.toString())
                stepBindingManager.ebkProgressTrackerItem?.setItemPosition(i)
                // With 4 steps over 10 pages the labels are 1, 2, ..., 10. With 4 steps over 4
                // pages the third item keeps label 3, because i+1 equals the page count.
                if (i == (content.nbOfSteps - 1) && (i + 1) != content.nbOfPages) {
                    stepBindingManager.ebkProgressTrackerItem?.setLabel(ELLIPSIZE)
                }
                if (i == content.nbOfSteps) {
                    // The last item always shows the total page count, even when pages exceed
                    // steps.
                    stepBindingManager.ebkProgressTrackerItem?.setLabel(content.nbOfPages.toString())
                }
            }
        }
    }

    /**
     * Ignores the returned step binding and reads the last two children of the container binding's
     * root as the new line and item.
     */
    private fun getProgressStepBindingManager(): StepBindingManager{
        inflateStepContentBinding()
        return StepBindingManager.bind(bindingManager.viewDataBinding)
    }

    private fun applyTrackerType(position : Int, type: EbkProgressTrackerItemView.EbkProgressTrackerItemType, icon: Int = INVALID_RESOURCE_ID){
        bindingManager.ebkProgressTrackerLl?.apply {
            // Only negative pages are rejected here; pages above nbOfPages fall through to the
            // last item.
            if(position < 0)throw IllegalArgumentException("Progress must be a positive value,")
            val childPositionFromPage = getChildPositionFromPageNumber(position)
            // Walks from the first child up to the target, lines included; children after the
            // target keep their current state.
            for(i in 0..childPositionFromPage){
                if(i == childPositionFromPage){
                    (getChildAt(i) as? EbkProgressTrackerItemView)?.apply {
                        setItemPosition(position)
                        setProgressTrackerItemType(type, icon)
                    }
                } else{
                    (getChildAt(i) as? EbkProgressTrackerItemView)?.apply{
                        setProgressTrackerItemType(EbkProgressTrackerItemView.EbkProgressTrackerItemType.Completed)
                    }
                }
                // Activation is applied to every visited child, lines as well as items.
                getChildAt(i)?.isActivated = true
            }
        }
    }

    /**
     * Retrieves the position of the child in the linear layout mapped to the given page number.
     * Returns 0 when no content has been set yet.
     */
    private fun getChildPositionFromPageNumber(pageNumber:Int): Int {
        var result = 0
        // Before any content is set, every page maps to child 0.
        if(!this::mContent.isInitialized) return result
        var nbOfPages = mContent.nbOfPages
        if(pageNumber==1){
           result = 0
        } else if (pageNumber >= nbOfPages) {
            result = bindingManager.ebkProgressTrackerLl?.run {  childCount - 1} ?: 0
        } else {

            result = calculateMiddleChildPositionFromPageNumber(pageNumber)
        }
        return result
    }
    /**
     * Calculates which children position is mapped to an element that belongs
     * in the middle of the Progress Tracker structure.
     */
    private fun calculateMiddleChildPositionFromPageNumber(pageNumber: Int): Int {
        // Pages below steps-1 have their own item at (page-1)*2, and later pages share the
        // ellipsis item at childCount-3. For 4 steps over 10 pages there are 7 children, so page 2
        // maps to index 2 and pages 3 to 9 map to index 4.
        return if(pageNumber < mContent.nbOfSteps - 1) {
            (pageNumber - 1) * 2
        } else {
            bindingManager.ebkProgressTrackerLl?.run {  childCount - 3} ?: 0
        }
    }
    companion object{
        const val DEFAULT_STEPS = 3
        private const val ELLIPSIZE = "..."
        /**
         * Passed as the icon when the type needs none.
         */
        private const val INVALID_RESOURCE_ID = 0
    }

    /**
     * Holds the container and the first item, found by id. A null binding or root yields all-null
     * fields, so later calls through them do nothing.
     */
    class BindingManager (
            val ebkProgressTrackerLl : LinearLayout? = null,
            val ebkProgressTrackerItem1: EbkProgressTrackerItemView? = null,
            val viewDataBinding : ViewDataBinding? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding : ViewDataBinding?) : BindingManager{
                return viewDataBinding?.root?.run {
                    BindingManager(
                            findViewById<View>(R.id.ebkProgressTrackerLl) as? LinearLayout,
                            findViewById<View>(R.id.ebkProgressTrackerItem1) as? EbkProgressTrackerItemView,
                            viewDataBinding
                    )
                } ?: BindingManager()
            }
        }
    }

    class StepBindingManager(
            val ebkProgressTrackerLine: View? = null,
            val ebkProgressTrackerItem: EbkProgressTrackerItemView? = null
    ) : Serializable{
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?) : StepBindingManager{
                return (viewDataBinding?.root as? ViewGroup)?.let {
                    // Fewer than two children means there is no line and item pair, so an empty
                    // manager is returned.
                    if(it.childCount < 2) return StepBindingManager()
                    // The second-to-last child is taken as the line and the last as the item,
                    // matching the order in which an appended step adds them.
                    StepBindingManager(
                            it.children.elementAt(it.childCount - 2),
                            it.children.last() as? EbkProgressTrackerItemView
                    )
                }?: StepBindingManager()
            }
        }
    }

}
