/*
 * A FrameLayout that inflates a titled horizontal list layout and uses a ViewFlipper to switch
 * between content, error and loading pages. On construction it reads the title attribute, binds
 * the child views through BindingManager and gives the RecyclerView a horizontal
 * LinearLayoutManager with a PagerSnapHelper. Callers supply items through setAdapter, then call
 * showLoading, showContent or showState. showState places an alert fragment in the error panel
 * through the context's FragmentManager under FRAGMENT_TAG, and showContent removes that tagged
 * fragment again.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkHorizontalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.getFragmentManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import java.io.Serializable

open class EbkHorizontalList(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var mLabelText: String? = null
    /**
     * Must be assigned before setTitle and setupUI run in init, because both read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EbkHorizontalList, 0, 0
        )
        try {
            mLabelText = array.getString(R.styleable.EbkHorizontalList_horizontalListTitle)
            // Inflation runs inside the try, so the typed array is recycled even if inflating the
            // layout throws.
            bindingManager = getBindingManager()
        } finally {
            array.recycle()
        }
        // The title is applied only when the attribute was given; otherwise the label keeps the
        // text from the layout.
        mLabelText?.let {
            setTitle(it)
        }
        setupUI()
    }

    override fun onDetachedFromWindow() {
        // Setting the adapter to null makes the RecyclerView release its views and stop observing
        // the adapter, so setAdapter must be called again after the view is reattached.
        bindingManager.ebkHorizontalListRecyclerView?.let { it.adapter = null }
        super.onDetachedFromWindow()
    }

    /***
     * @param title: Title to display.
     */
    open fun setTitle(title: CharSequence) {
        bindingManager.ebkHorizontalListLabel?.text = title
    }

    /***
     * @param link: Button Label.
     * @param isEnabled: Button Enabled or not.
     * @param isVisible: Button visible or not.
     * @param callback: Callback to execute once button is tapped.
     */
    open fun setLink(link: CharSequence, isEnabled: Boolean = true, isVisible: Boolean = true, callback: ((View) -> Unit)?) {
        bindingManager.ebkHorizontalListLink?.let { linkView ->
            callback?.let { action1 -> linkView.setOnSingleClickListenerWithBlock { action1.invoke(linkView) } }
            linkView.visibility = if (isVisible) VISIBLE else GONE
            linkView.text = link
            linkView.isEnabled = isEnabled
            // Alpha is lowered when disabled and restored when enabled again.
            linkView.alpha = if (isEnabled) 1f else 0.12f
        }
    }

    /***
     * @param mAdapter: Adapter to set.
     */
    open fun setAdapter(mAdapter: EbkHorizontalListItemAdapter) {
        bindingManager.ebkHorizontalListRecyclerView?.let {
            // The spacing decoration is added only on the first call, so replacing the adapter
            // later does not stack extra decorations and widen the gaps.
            if (it.itemDecorationCount == 0) {
                val verticalSpaceHeight: Int = resources.getDimensionPixelSize(R.dimen.ebkHorizontalListItemSpaceDividerHeight)
                val verticalSpaceItemDecoration: RecyclerView.ItemDecoration = EbkHorizontalSpaceItemDecoration(verticalSpaceHeight)
                bindingManager.ebkHorizontalListRecyclerView?.addItemDecoration(verticalSpaceItemDecoration)
            }
        }
        bindingManager.ebkHorizontalListRecyclerView?.adapter = mAdapter
    }

    /***
     * Show loading screen.
     */
    open fun showLoading() {
        // The page constants assume the flipper's children are ordered content, error, loading, so
        // LOADING_PAGE = 2 shows the third child.
        bindingManager.ebkHorizontalListPanel?.displayedChild = LOADING_PAGE
    }

    /***
     * Show ebkHList content.
     */
    open fun showContent() {
        bindingManager.ebkHorizontalListPanel?.displayedChild = CONTENT_PAGE
        // If the context yields no FragmentManager, only the page switches and any alert fragment
        // stays attached.
        context.getFragmentManager()?.let { fragmentManager ->
            val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            // Only a fragment that is actually added is removed; runCatching swallows failures
            // such as the IllegalStateException that commit throws after the state is saved.
            fragment?.takeIf { it.isAdded }?.let {
                runCatching {
                    fragmentManager.beginTransaction().remove(it).commit()
                }
            }
        }
    }

    /***
     * Displays a Fragment depending on the state of the ebkList
     * @param pageAlertData
     */
    open fun showState(pageAlertData: EbkPageAlertData) {
        val alertFragment = EbkSectionPageAlertFragment.newInstance(pageAlertData = pageAlertData)
        inflateAlertFragment(alertFragment)
    }

    /***
     * Subtitle displayed on the ebkList
     * @param title
     */
    open fun setSubTitle(title: CharSequence?) {
        bindingManager.ebkHorizontalListSubLabel?.text = title
    }

    /***
     * @param isVisible: Subtitle visible or not.
     */
    open fun setSubTitleVisibility(isVisible: Boolean) {
        bindingManager.ebkHorizontalListSubLabel?.visibility = if(isVisible) VISIBLE else GONE
    }

    /***
     * Inflate view for binding.
     * @return ViewDataBinding.
     */
    protected open fun getContentBinding(): ViewDataBinding {
        // Passing true for attachToRoot adds the inflated layout as a child of this FrameLayout;
        // subclasses can override this to supply another layout with the same view ids.
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_horizontal_list,
            this, true)
    }

    /***
     * Setup UI.
     */
    private fun setupUI() {
        bindingManager.ebkHorizontalListRecyclerView?.let {
            it.context?.let { context ->
                val snapHelper = PagerSnapHelper()
                val linearLayoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                // This tells the RecyclerView that adapter changes do not change its own size, so
                // it can skip a full relayout.
                it.setHasFixedSize(true)
                it.layoutManager = linearLayoutManager
                // The snap helper settles the list on a single item after each scroll or fling.
                snapHelper.attachToRecyclerView(it)
            }
        }
    }

    /**
     * The page switches to ERROR_PAGE at once, while the fragment is committed later inside
     * container.post. When there is no FragmentManager, the transaction is null and no fragment is
     * shown, but the error page is still displayed.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager? = context.getFragmentManager()
        val transaction = fragmentManager?.beginTransaction()
        runCatching {
            bindingManager.ebkHorizontalListErrorPanel?.let { container ->
                container.post {
                    runCatching {
                        // The container's id is used as the target, so replace swaps out any
                        // fragment already in the error panel, and the fixed tag lets showContent
                        // find it.
                        transaction
                            ?.replace(container.id, fragment, FRAGMENT_TAG)
                            ?.commit()
                    }.onFailure { error ->
                        Log.e(TAG, "Error inflating fragment: ${error.message}")
                    }
                }
            }
        }.onFailure { error ->
            Log.e(TAG, "Error inflating fragment: ${error.message}")
        }
        bindingManager.ebkHorizontalListPanel?.displayedChild = ERROR_PAGE
    }

    private fun getBindingManager() = BindingManager.bind(getContentBinding())

    /**
     * Each reference is null when its id is missing from the inflated layout or the view has a
     * different type, because of the as? casts; that is why every caller goes through ?.
     */
    class BindingManager(
        val ebkHorizontalListHeaderPanel: ConstraintLayout? = null,
        val ebkHorizontalListLabel: TextView? = null,
        val ebkHorizontalListSubLabel: TextView? = null,
        val ebkHorizontalListLink: TextView? = null,
        val ebkHorizontalListPanel: ViewFlipper? = null,
        val ebkHorizontalListRecyclerView: RecyclerView? = null,
        val ebkHorizontalListErrorPanel: FrameLayout? = null,
        val ebkHorizontalListLoadingPanel: FrameLayout? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or a null root yields a BindingManager with all views null, so
                // every public method becomes a no-op.
                return viewDataBinding?.root?.let { root ->
                    BindingManager(
                        ebkHorizontalListHeaderPanel = root.findViewById<View>(R.id.ebkHorizontalListHeaderPanel) as? ConstraintLayout,
                        ebkHorizontalListLabel = root.findViewById<View>(R.id.ebkHorizontalListLabel) as? TextView,
                        ebkHorizontalListSubLabel = root.findViewById<View>(R.id.ebkHorizontalListSubLabel) as? TextView,
                        ebkHorizontalListLink = root.findViewById<View>(R.id.ebkHorizontalListLink) as? TextView,
                        ebkHorizontalListPanel = root.findViewById<View>(R.id.ebkHorizontalListPanel) as? ViewFlipper,
                        ebkHorizontalListRecyclerView = root.findViewById<View>(R.id.ebkHorizontalListRecyclerView) as? RecyclerView,
                        ebkHorizontalListErrorPanel = root.findViewById<View>(R.id.ebkHorizontalListErrorPanel) as? FrameLayout,
                        ebkHorizontalListLoadingPanel = root.findViewById<View>(R.id.ebkHorizontalListLoadingPanel) as? FrameLayout
                    )
                } ?: BindingManager()
            }
        }
    }

    companion object {
        /**
         * Shared by inflateAlertFragment and showContent, so the fragment added by showState is
         * the one that showContent removes.
         */
        private const val FRAGMENT_TAG: String = "ErrorFragment"
        private const val TAG: String = "EbkHorizontalList"
        /**
         * These are ViewFlipper child indices, which setting displayedChild uses to pick the page.
         */
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
        private const val LOADING_PAGE = 2
    }
}
