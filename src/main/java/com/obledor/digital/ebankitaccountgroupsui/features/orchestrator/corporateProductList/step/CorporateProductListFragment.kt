/*
 * Shows a corporate user's products for one group and lets the user switch group, open a product
 * or pick one of its quick actions. onCreateView inflates the layout, builds a BindingManager and
 * registers the container's view id against TRX03079InputPageAdditionalInfo::availableProducts;
 * setupUI then places an EbkGroupProductSelectorList in that container. Choosing a group sends a
 * new orchestrator query with a GroupId and records it in currentlyDisplayedGroupId, which onPause
 * writes to the navigation back stack. Tapping a product or choosing a bottom sheet action builds
 * a ProductSelectedData, stores it in the current back stack entry and navigates to its
 * destination page.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.orchestrator.corporateProductList.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountgroupsui.R
import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentCorporateProductListBinding
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkGroupProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkGroupProductSelectorListSelectedGroupListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import com.obledor.digital.ebankitcoreui.utils.viewId
import java.io.Serializable

open class CorporateProductListFragment :
    OrchestratorStepBaseFragment<BaseBody, TRX03079InputPageAdditionalInfo, CorporateProductListViewModel.CorporateProductListData, CorporateProductListViewModel>(
        CorporateProductListViewModel::class
    ) {

    override val bodyClass = BaseBody::class.java
    override val additionalInfoClass = TRX03079InputPageAdditionalInfo::class.java

    /**
     * Group id shown in the list. It is null until setupUI takes it from the body, is replaced
     * whenever the user picks a group, is copied into every ProductSelectedData and is saved to
     * the back stack in onPause.
     */
    var currentlyDisplayedGroupId: String? = null

    protected var binding: FragmentCorporateProductListBinding? = null
    /**
     * Assigned in onCreateView before setProductComponentIds runs, which reads it; calling that
     * method earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_corporate_product_list,
            container,
            false
        )
        // Order matters: contentBinding returns binding, so the layout must be inflated before
        // bind, and the ids must be registered before super.onCreateView runs.
        bindingManager = BindingManager.bind(contentBinding)
        setProductComponentIds()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Holds the most recent sheet built in selectedProductMoreOptions; each "more options" tap
     * replaces it.
     */
    protected var mBottomSheet: EbkBottomSheetDialogFragment? = null

    /**
     * The screen has no user input, so validation always passes.
     */
    override fun validateData() = true
    override fun resetCustomActionBarIcon() = Unit

    override fun onPause() {
        // Keep the displayed group so it can be restored when coming back
        setCurrentGroupToBackStack(currentlyDisplayedGroupId)
        super.onPause()
    }

    override fun setupUI(body: CorporateProductListViewModel.CorporateProductListData) {
        // The value is only seeded when empty, so if setupUI runs again, the group the user chose
        // is kept instead of the body's selectedGroupId.
        if (currentlyDisplayedGroupId == null)
            currentlyDisplayedGroupId = body.selectedGroupId.toString()

        // replace, not add, so each setupUI call swaps in a new selector list rather than stacking
        // copies in the container.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.corporateProductListContainer,
                EbkGroupProductSelectorList.newInstance(
                    ebkProductSelectorListData = EbkGroupProductSelectorList.EbkGroupProductSelectorListData(
                        titleText = this@CorporateProductListFragment.requireContext()
                            .getString(R.string.menu_products),
                        selectorTitle = getString(com.obledor.digital.ebankitcoreui.R.string.productGroup_selectorTitle),
                        searchHintText = getString(R.string.accountGroups_myProductsSearch),
                        selectGroupTitle = getString(R.string.productGroup_label),
                        availableGroups = body.availableGroups,
                        selectedGroup = body.selectedGroupSelectorData,
                        closeAction = {},
                        groupProductSelectorListSelectedGroupListener = selectedGroupListener(),
                        ebkProductSelectorListSelectedProductListener = selectedProductListener(),
                        productsWithHeaders = body.selectedGroupProducts,
                        checkDetailsIsEnabled = true
                    )
                )
            )
            .commit()
    }

    /**
     * Handles product taps and their "more options" menu, and turns them into navigation through
     * goToShortcutAction.
     */
    fun selectedProductListener(): EbkProductSelectorListSelectedProductListener {
        return object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(
                ebkProductItem: EbkProductItem?,
                groupSelected: EbkSelectorData?,
                products: MutableList<EbkProductItem>?
            ) {
                // Items without details enabled are ignored entirely, including the super call.
                if (ebkProductItem?.isDetailsEnabled == true) {
                    super.selectedProduct(ebkProductItem, groupSelected, products)

                    // Only these six product types lead anywhere. Any other type, or a null
                    // productTypeId, gives null, and the tap does nothing beyond the super call.
                    val productSelectedData = ebkProductItem.productTypeId?.let { productTypeId ->
                        when (productTypeId) {
                            in listOf(
                                IProductType.SavingAccount.id,
                                IProductType.CreditCard.id,
                                IProductType.DebitCard.id,
                                IProductType.PrepaidCard.id,
                                IProductType.CurrentAccount.id,
                                IProductType.Loan.id
                            ) -> {
                                // The product's mTag must be a String here, because the cast
                                // throws otherwise. The destination and functionality id come from
                                // the view model for this product type.
                                ProductSelectedData(
                                    ebkProductItem.mTag as String,
                                    viewModel.getOrchestratorProductList(),
                                    viewModel.getDestinationIdByProductType(productTypeId),
                                    viewModel.getFunctionalityId(productTypeId),
                                    currentlyDisplayedGroupId
                                )
                            }

                            else -> null
                        }
                    }

                    productSelectedData?.let { selectedProductData ->
                        goToShortcutAction(selectedProductData)
                    }
                }
            }

            override fun selectedProductMoreOptions(
                ebkProductItem: EbkProductItem?,
                groupSelected: EbkSelectorData?,
                allNewProducts: MutableList<EbkProductItem>?,
                availableActions: List<EbkProductItemAvailableAction>
            ) {
                super.selectedProductMoreOptions(
                    ebkProductItem,
                    groupSelected,
                    allNewProducts,
                    availableActions
                )

                // Each available action becomes one sheet item that carries the product's mTag.
                // Its icon is a drawable looked up by name, and it stays null when the action has
                // no icon or the fragment has no context.
                mBottomSheet =
                    EbkBottomSheetDialogFragment.newInstance(availableActions.map {
                        EbkBottomSheetItem(
                            code = it.code,
                            label = it.label,
                            accessibility = it.accessibility,
                            mTag = ebkProductItem?.mTag,
                            enabled = it.isEnabled,
                            iconResource = it.icon?.let { iconName ->
                                context?.let { itContext ->
                                    itContext.getResIdFromIdentifierNameAndType(
                                        iconName, ResourceType.DRAWABLE
                                    )
                                }
                            },
                        )
                    }
                    )

                // FragmentManager keeps one listener per request key, so registering again
                // replaces the earlier listener. The result is therefore handled with the product
                // whose sheet was opened last. Using viewLifecycleOwner drops the listener when
                // the view is destroyed.
                childFragmentManager.setFragmentResultListener(
                    "BOTTOM_SHEET_REQUEST_KEY",
                    viewLifecycleOwner
                ) { _: String, bundle: Bundle ->
                    if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                        // Unlike a plain tap, this path uses the clicked action's code as the
                        // destination page id and passes no orchestrator product list.
                        val item = bundle["EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA"] as EbkBottomSheetItem
                        val productSelectedData =
                            ebkProductItem?.productTypeId?.let { productTypeId ->
                                when (productTypeId) {
                                    in listOf(
                                        IProductType.SavingAccount.id,
                                        IProductType.CreditCard.id,
                                        IProductType.DebitCard.id,
                                        IProductType.PrepaidCard.id,
                                        IProductType.CurrentAccount.id,
                                        IProductType.Loan.id
                                    ) -> {
                                        ProductSelectedData(
                                            ebkProductItem.mTag as String,
                                            null,
                                            item.code,
                                            viewModel.getFunctionalityId(productTypeId),
                                            currentlyDisplayedGroupId
                                        )
                                    }

                                    else -> null
                                }
                            }

                        productSelectedData?.let { selectedProductData ->
                            goToShortcutAction(selectedProductData)
                        }
                    }
                }

                // The sheet is shown only after the result listener is in place, so a click result
                // cannot arrive unhandled.
                mBottomSheet?.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
            }
        }
    }

    /**
     * Handles a group picked in the selector by reloading that group's products from the
     * orchestrator.
     */
    fun selectedGroupListener(): EbkGroupProductSelectorListSelectedGroupListener {
        return object : EbkGroupProductSelectorListSelectedGroupListener() {
            override fun onGroupSelected(groupSelected: EbkSelectorData?): LinkedHashMap<String, MutableList<EbkProductItem>>? {
                // If no group or no tag is given, nothing is queried and the current group id is
                // left as it is; super still runs.
                groupSelected?.tag?.let {
                    queryForCorporateProductsGroup(it.toString())
                    currentlyDisplayedGroupId = it.toString()
                }
                return super.onGroupSelected(groupSelected)
            }
        }
    }

    /**
     * Stores the group under "GroupId" on the current back stack entry. A null group writes
     * nothing, so any earlier stored value stays.
     */
    fun setCurrentGroupToBackStack(currentGroup: String?) {
        currentGroup?.let {
            this.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "GroupId",
                it
            )
        }
    }

    /**
     * Sends a single parameter, for example GroupId = "7", to queryOrchestrator. A null id sends
     * no query.
     */
    fun queryForCorporateProductsGroup(groupId: String?) {
        groupId?.let {
            queryOrchestrator(
                hashMapOf(
                    "GroupId" to groupId,
                )
            )
        }
    }

    /**
     * If there is no destination page id, nothing is stored and no navigation happens.
     */
    fun goToShortcutAction(productSelectedData: ProductSelectedData) {
        productSelectedData.destinationPageId?.let {
            // The data is written to this screen's entry under SELECTED_PRODUCT_KEY before
            // goToPage is called.
            this.findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "SELECTED_PRODUCT_KEY",
                productSelectedData
            )
            goToPage(it)
        }
    }

    /**
     * Also sets corporateProductsListViewId on CorporateProductListViewModel's companion, so the
     * value is shared by every instance and the last created view wins.
     */
    protected fun setProductComponentIds() {
        with(bindingManager) {
            CorporateProductListViewModel.corporateProductsListViewId =
                corporateProductListContainer.viewId()

            setProductComponentIdList(
                mutableListOf(
                    ProductComponentId<BaseOutput, BaseBody, TRX03079InputPageAdditionalInfo, List<ProductDTO>?>(
                        viewId = CorporateProductListViewModel.corporateProductsListViewId,
                        additionalInfoPropertyName = listOf(TRX03079InputPageAdditionalInfo::availableProducts)
                    ),
                )
            )
        }
    }

    /**
     * Holds direct references to views from the inflated layout. The container is null when it was
     * not found.
     */
    class BindingManager(
        val corporateProductListContainer: FrameLayout? = null,
    ) : Serializable {
        companion object {
            /**
             * Returns a BindingManager with a null container if the binding or its root is null,
             * or if the view found is not a FrameLayout.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.let { binding ->
                    binding.root?.let { rootView ->
                        BindingManager(
                            corporateProductListContainer = rootView.findViewById<View>(R.id.corporateProductListContainer) as? FrameLayout,
                        )
                    }
                } ?: BindingManager()
            }
        }
    }
}
