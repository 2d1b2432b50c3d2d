/*
 * Shows a step of the corporate products customisation flow, in which the user picks a product
 * from a grouped list and moves on to an edit page for that product. onCreateView inflates the
 * layout and records its container in BindingManager, and the base class then calls setupUI, which
 * places a GroupProductSelectorFragment in that container. When a product is picked, the listener
 * writes the product list, the picked product's id and the chosen group to the saved state of the
 * current back-stack entry, then moves to the edit page. When this step is shown again, setupUI
 * reads that cached group back, so the selector opens on the group last used rather than the one
 * in the body.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.customiseCorporateProducts.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountgroupsui.R
import com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.GroupProductSelectorFragment
import com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.objects.GroupProductSelectorData
import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentCustomiseCorporateProductsListBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcoreui.objects.CustomiseCorporateProduct
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import java.io.Serializable

class CustomiseCorporateProductsListFragment :
    OrchestratorStepBaseFragment<BaseBody, TRX03080EndPageAdditionalInfo, CustomiseCorporateProductsListViewModel.CustomiseCorporateProductsListData, CustomiseCorporateProductsListViewModel>(
        CustomiseCorporateProductsListViewModel::class) {

    companion object {
        /**
         * Keys into the current back-stack entry's saved state, which the listener writes and
         * getCachedGroup reads.
         */
        const val EDIT_PRODUCT_LIST = "EDIT_PRODUCT_LIST"
        const val EDIT_PRODUCT_ID = "EDIT_PRODUCT_ID"
        const val CACHED_GROUP = "CACHED_GROUP"
        /**
         * Page id given to goToPage to open the single-product edit page.
         */
        const val EDIT_SINGLE_PRODUCT_PAGE = "534"
    }

    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java

    override val additionalInfoClass: Class<TRX03080EndPageAdditionalInfo>
        get() = TRX03080EndPageAdditionalInfo::class.java

    protected var binding: FragmentCustomiseCorporateProductsListBinding? = null
    /**
     * Set only while it is still null, so later setupUI calls keep the group id from the first
     * body.
     */
    private var currentlyDisplayedGroupId: String? = null
    override val contentBinding: ViewDataBinding?
        get() = binding

    private lateinit var bindingManager: BindingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_customise_corporate_products_list,
            container,
            false)
        // Must come after binding is assigned, because contentBinding returns binding and bind
        // gives a manager with a null container when it gets null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupUI(body: CustomiseCorporateProductsListViewModel.CustomiseCorporateProductsListData) {
        val cachedGroup = getCachedGroup()
        if (currentlyDisplayedGroupId == null) {
            currentlyDisplayedGroupId = body.selectedGroupId.toString()
        }
        // A cached group takes priority over the body's selected group, for example after coming
        // back from the edit page.
        GroupProductSelectorFragment.newInstance(GroupProductSelectorData(requireContext()
            .getString(R.string.navigation_customiseProducts),
            selectedGroup = if (cachedGroup != null) {
                cachedGroup
            } else {
                body.selectedGroupSelectorData
            },
            availableGroups = body.availableGroups,
            ebkProductSelectorListSelectedListener = selectedProductListener(),
            selectedProducts = null,
            initialAccountsWithHeaders = if (cachedGroup == null) {
                // The body's preloaded products are only passed when no group is cached, because
                // they go with the body's selected group. The cast throws if a non-null value is
                // not a LinkedHashMap.
                body.selectedGroupProducts as LinkedHashMap<String, List<EbkProductItem>>?
            } else {
                null
            },
            titleAccessibility = requireContext().getString(R.string.navigation_customiseProducts),
            customLabels = listOf(
                ProductLabel("entityName", labelType = EbkProductItemView.LabelType.Entity, propertyName = "customerName"),
                ProductLabel("productName", propertyName = "displayName"),
                ProductLabel("productNumber",
                    labelType = EbkProductItemView.LabelType.Text(com.obledor.digital.ebankitcomponentsui.R.style.EbkAccountGroupCustomiseProductsNumber),
                    propertyName = "displayNumber")),
            selectorTitle = getString(com.obledor.digital.ebankitcoreui.R.string.productGroup_selectorTitle)
        )).run {
            // replace rather than add, so each setupUI call swaps the selector instead of stacking
            // a second one in the container.
            childFragmentManager.beginTransaction()
                .replace(R.id.customiseCorporateProductsListContainer, this).commit()
        }
    }

    fun selectedProductListener(): EbkProductSelectorListSelectedProductListener {
        return object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(
                ebkProductItem: EbkProductItem?,
                groupSelected: EbkSelectorData?,
                products: MutableList<EbkProductItem>?,
            ) {
                super.selectedProduct(ebkProductItem, groupSelected, products)
                // Turns each listed product into a CustomiseCorporateProduct by finding its labels
                // by the ids given in customLabels. A missing label becomes the text "null"
                // through toString. The custom name is kept only when hasNameCustomization is
                // true, so a product with it false or null sends "" whatever its productName label
                // holds.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(EDIT_PRODUCT_LIST, products?.map { product ->
                    CustomiseCorporateProduct(
                        product.productLabels.find { it.id == "productNumber" }?.valueString.toString(),
                        product.mTag.toString(),
                        product.productLabels.find { it.id == "entityName" }?.valueString.toString(),
                        if (product.hasNameCustomization == true) {
                            product.productLabels.find { it.id == "productName" }?.valueString.toString()
                        } else {
                            ""
                        },
                        product.productOrder,
                        product.isVisible,
                        product.isMainAccount,
                        product.productTypeId
                    )
                })
                // A null picked item is stored as the text "null".
                findNavController().currentBackStackEntry?.savedStateHandle?.set(EDIT_PRODUCT_ID,
                    ebkProductItem?.mTag.toString())
                // Stored before goToPage, so getCachedGroup finds it when this entry becomes
                // current again.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(CACHED_GROUP, groupSelected)
                goToPage(EDIT_SINGLE_PRODUCT_PAGE)
            }
        }
    }

    fun getCachedGroup(): EbkSelectorData? {
        // Reads whichever entry is current, which is this step's own entry only while this
        // fragment is on top of the back stack.
        return findNavController().currentBackStackEntry?.savedStateHandle?.getContent(CACHED_GROUP)
    }

    /**
     * Always passes, so this step never blocks moving on.
     */
    override fun validateData(): Boolean {
        return true
    }

    class BindingManager(val customiseCorporateProductsListContainer: FrameLayout? = null) : Serializable {
        companion object {
            /**
             * Gives a manager with a null container when there is no binding, or when the
             * container view is missing or is not a FrameLayout.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        it.findViewById<View>(R.id.customiseCorporateProductsListContainer) as? FrameLayout)
                }
                return BindingManager()
            }
        }
    }
}
