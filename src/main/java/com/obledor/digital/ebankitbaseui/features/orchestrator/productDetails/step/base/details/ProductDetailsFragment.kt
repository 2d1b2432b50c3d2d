/*
 * Shows a product as a list of label and message rows inside a view flipper that switches between
 * a content page and a loading page. onViewCreated reads the arguments: a serialized detail object
 * is mapped to rows by the subclass and shown at once. Otherwise the subclass's getProductDetails
 * gets the internal id, which may be null, and fetches the data itself. All view lookups go
 * through BindingManager, built from the binding inflated in onCreateView.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewFlipper
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductDetailsBinding
import com.obledor.digital.ebankitbaseui.databinding.ProductDetailsItemLayoutBinding
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import java.io.Serializable
import kotlin.reflect.KClass

abstract class ProductDetailsFragment<D, V : ProductDetailsViewModel>(viewModelClass: KClass<V>) :
    BaseFragment<V>(viewModelClass) {
    companion object {
        /**
         * Child positions handed to the flipper's displayedChild by showLoadingPage and
         * showContentPage.
         */
        const val LOADING_PAGE = 1
        const val CONTENT_PAGE = 0

        /**
         * Argument keys: an internal id string, or a serialized detail object of type D that
         * onViewCreated uses in preference to the id.
         */
        const val INTERNAL_ID_DATA = "INTERNAL_ID_DATA"
        const val PRODUCT_DETAIL_DATA = "PRODUCT_DETAIL_DATA"
    }

    private lateinit var bindingManager: BindingManager
    private var binding: FragmentProductDetailsBinding? = null
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_details,
            container,
            false
        )
        // Must follow the assignment above, because contentBinding reads binding. A null binding
        // would give a BindingManager with no views, so page switches would do nothing and rows
        // would not be shown.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there are no arguments or the key is absent.
        val stringData: String? = arguments?.let {
            if (it.containsKey(INTERNAL_ID_DATA)) {
                it.getString(INTERNAL_ID_DATA)
            } else {
                null
            }
        }
        val serializedData: D? = arguments?.let {
            if (it.containsKey(PRODUCT_DETAIL_DATA)) {
                it.getSerializable(PRODUCT_DETAIL_DATA) as D?
            } else {
                null
            }
        }

        // Lets data-bound values in the layout follow the view's lifecycle rather than the
        // fragment's.
        contentBinding?.setLifecycleOwner(viewLifecycleOwner)
        // The serialized object takes priority; the internal id is used only when no detail object
        // was passed.
        serializedData?.let {
            setDetails(serializedData.mapToViews())
        } ?: run {
            getProductDetails(stringData)
        }
    }

    override fun onDestroyView() {
        // Releases the binding for the destroyed view; bindingManager keeps its view references
        // until the next onCreateView replaces it.
        binding = null
        super.onDestroyView()
    }

    override fun updateBaseUI() {}

    abstract fun D.mapToViews(): List<ProductDetailsData>

    abstract fun getProductDetails(internalId: String?)

    protected fun showLoadingPage() {
        bindingManager.fragmentProductDetailsVf?.displayedChild = LOADING_PAGE
    }

    protected fun showContentPage() {
        bindingManager.fragmentProductDetailsVf?.displayedChild = CONTENT_PAGE
    }

    /**
     * Inflates one item row per entry and attaches it to the linear layout. Existing rows stay, so
     * two calls show both lists one after the other. Colours are applied only when set, which
     * otherwise leaves the layout's own colours.
     */
    protected open fun setDetails(items: List<ProductDetailsData>) {
        for (item in items) {
            val bindItem = ProductDetailsItemLayoutBinding.inflate(
                layoutInflater,
                bindingManager.fragmentProductDetailLl,
                true
            )
            with(bindItem) {
                labelTv.text = item.label
                labelTv.contentDescription = item.labelContentDescription
                messageTv.text = item.message
                messageTv.contentDescription = item.messageContentDescription
                item.labelTextColor?.let {
                    labelTv.setTextColor(it)
                }
                item.messageTextColor?.let {
                    messageTv.setTextColor(it)
                }
            }
        }

    }

    /**
     * One row: its two texts, their accessibility descriptions and optional colour ints, where
     * null keeps the layout's colour.
     */
    open class ProductDetailsData(
        val label: String?,
        val message: String?,
        val labelContentDescription: String?,
        val messageContentDescription: String?,
        val labelTextColor: Int? = null,
        val messageTextColor: Int? = null
    ) : Serializable

    class BindingManager(
        val fragmentProductDetailsVf: ViewFlipper? = null,
        val fragmentProductDetailsNsv: NestedScrollView? = null,
        val fragmentProductDetailLl: LinearLayout? = null,
        val loadingContainer: FrameLayout? = null,
        val loadingProgressBar: ProgressBar? = null
    ) : Serializable {

        companion object {
            /**
             * Looks up each view by id in the binding's root and keeps it only if it has the
             * expected type. A null binding gives a manager whose fields are all null, so callers
             * reach the views through safe calls.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let { contentView ->
                    BindingManager(
                        contentView.findViewById<View>(R.id.fragmentProductDetailsVf) as? ViewFlipper,
                        contentView.findViewById<View>(R.id.fragmentProductDetailsNsv) as? NestedScrollView,
                        contentView.findViewById<View>(R.id.fragmentProductDetailLl) as? LinearLayout,
                        contentView.findViewById<View>(R.id.loadingContainer) as? FrameLayout,
                        contentView.findViewById<View>(R.id.loadingProgressBar) as? ProgressBar
                    )

                } ?: run {
                    BindingManager()
                }
            }
        }
    }
}
