/*
 * Hosts either a full-page alert or a group product selector list in one container, configured
 * from the GroupProductSelectorData read back from the fragment arguments. onViewCreated runs
 * setupComponent, which picks the alert or builds the list through getData, and then attaches the
 * productsOutput observer. getData starts a products fetch when there are no initial accounts, and
 * picking another group starts a new fetch. Every result flows through the observer into
 * updateListOnComponent, which also writes the latest list and selected group back into the
 * arguments bundle. The lifecycle callbacks switch toolbar ownership and bottom navigation
 * visibility on and off.
 */
package com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountgroupsui.R
import com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.objects.GroupProductSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkGroupProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkGroupProductSelectorListSelectedGroupListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkDecimalFormatSerializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkProductLabelsSerializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.baseActivity.BaseActivity
import com.google.gson.GsonBuilder
import java.text.DecimalFormat

/**
 * This [BaseFragment] holds a [EbkGroupProductSelectorList] to show a list of products within a selector
 */
open class GroupProductSelectorFragment : BaseFragment<GroupProductSelectorViewModel>(GroupProductSelectorViewModel::class) {
    override var applicationPageId: String? = "536"
    private var binding: ViewDataBinding? = null
    /**
     * Stays null until setupComponent runs; while it is null, handleBottomNavVisibility and
     * getData do nothing.
     */
    protected var groupProductSelectorData: GroupProductSelectorData? = null//this hold the default data for the component
    //if this value is set will be showed on error case. if not the general error message will be shown
    protected var errorMessageValue: String? = null
    //this components are needed on the cleanInflatedFragments() and must to be retained on the instance
    protected var selectorFragment: EbkGroupProductSelectorList? = null
    /**
     * Non-null only when the alert was shown; in that case no selectorFragment is created.
     */
    protected var fullPageAlertFragment: EbkFullPageAlertFragment? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    companion object {
        /**
         * The bundle built here is the one getDataInstance reads later, and the fragment writes
         * more keys into it as the user picks groups and lists load.
         */
        fun newInstance(groupProductSelectorData: GroupProductSelectorData): GroupProductSelectorFragment {
            return GroupProductSelectorFragment().apply {
                this.arguments = groupProductSelectorData.generateBundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated binding is exposed through contentBinding, while the view returned is
        // whatever the base class produces.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_group_product_selector_fragment, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch in getData may start before the observer is attached; LiveData hands the
        // latest value to a new observer, so an early result still reaches the list.
        setupComponent()
        setupViewModelObservers()
    }

    override fun onResume() {
        super.onResume()
        // Posts the data's showBottomNav value again each time the fragment returns to the
        // foreground.
        handleBottomNavVisibility()
    }

    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.activityManageToolbar = true
    }

    override fun onDestroyView() {
        // Forces the bottom navigation back to visible when the view goes away, whatever
        // showBottomNav was.
        coreUiInformation.showBottomNavigation.postValue(true)
        super.onDestroyView()
    }

    /**
     * Removes whichever child fragments were created; it is called from closeAction just before
     * navigating up.
     */
    protected open fun cleanInflatedFragments() {
        fullPageAlertFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        selectorFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * setup the component following this steps:
     * - stop the activity from managing the toolbar
     * - set the view data from arguments
     * - check if should show a message or the list
     */
    protected open fun setupComponent() {
        //the activity no longer manages the toolbar while this fragment is shown
        (activity as? BaseActivity)?.activityManageToolbar = false

        // Builds the data from the arguments, which may already hold values saved by earlier
        // loads.
        groupProductSelectorData = GroupProductSelectorData.getDataInstance(arguments, requireActivity())
        handleBottomNavVisibility()

        // When pageAlertData is present, the toolbar is filled in and the alert takes over the
        // container.
        groupProductSelectorData?.pageAlertData?.let {
            setupFullPageToolbar()

            fullPageAlertFragment = EbkFullPageAlertFragment.newInstance(it)
                ?.also { fragment ->
                    childFragmentManager.beginTransaction()
                        .replace(R.id.groupSelectorContainer, fragment)
                        .commitAllowingStateLoss()
                }
            // Returns only if the alert fragment was actually created; if newInstance gave null,
            // setup falls through to the product list.
            if (fullPageAlertFragment != null) return
        }

        //set selectorData on the selector component
        getData()?.let { data ->
            selectorFragment = EbkGroupProductSelectorList.newInstance(data)
                .also { fragment ->
                    fragment?.let {
                        // Uses the same container as the alert, so at most one of the two child
                        // fragments is displayed at a time.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.groupSelectorContainer, fragment)
                            .commitAllowingStateLoss()
                    }
                }
        }
    }

    protected open fun setupFullPageToolbar() {
        // A title saved in the arguments wins over the title in the data; the subtitle works the
        // same way.
        val title = arguments?.getString("GroupSelectorTitle") ?: groupProductSelectorData?.title.toDisplay()
        val subtitle = arguments?.getString("GroupSelectorSubtitle") ?: groupProductSelectorData?.subtitle

        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = title
        toolbar?.subtitle = subtitle
        // The title doubles as the toolbar's accessibility description.
        toolbar?.contentDescription = title
    }


    protected fun setupViewModelObservers() {
        viewModel.productsOutput.observe(
            viewLifecycleOwner
        ) {
            // Loading shows the spinner, and the other three states hide it before updating the
            // list or showing the error.
            when (it) {
                is ViewModelOutputUIModel.Loading -> showLoading()
                //hides loading spinner and shows error on the selector
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showError()
                }
                //hides loading spinner and shows list of accounts
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    // contentData must be a GroupProductsData, otherwise the cast throws.
                    updateListOnComponent((it.contentData as GroupProductSelectorViewModel.GroupProductsData).products)
                }
                //hides loading spinner and shows an empty list
                is ViewModelOutputUIModel.Empty -> {
                    showContent()
                    // An empty LinkedHashMap clears the list, and it is also saved into the
                    // arguments as the current list.
                    updateListOnComponent(linkedMapOf())
                }
            }
        }
    }

    /**
     * show error message on the selector
     */
    protected open fun showError() {
        // Does nothing when the alert is shown, because no selector exists then.
        selectorFragment?.showError(errorMessageValue ?: getString(R.string.general_errorMessage))
    }

    protected open fun updateListOnComponent(products: LinkedHashMap<String, MutableList<EbkProductItem>>) {
        //save the latest products list on the arguments
        GsonBuilder()
            .registerTypeAdapter(ProductLabel::class.java, EbkProductLabelsSerializer())
            .registerTypeAdapter(DecimalFormat::class.java, EbkDecimalFormatSerializer())
            .create()
            .apply {
                // ProductLabel and DecimalFormat get custom adapters so the products can be
                // written as JSON; the string replaces any earlier value under this key.
                arguments?.putString("GroupSelectorInitialAccounts", this.toJson(products))
            }

        // Clearing first keeps products selected in the previous group from carrying over into the
        // new list.
        selectorFragment?.clearSelectedProducts()
        selectorFragment?.updateProductsList(products)
    }

    protected fun getData(): EbkGroupProductSelectorList.EbkGroupProductSelectorListData? {
        return groupProductSelectorData?.apply {
            // The network fetch runs only when no initial accounts are available. The selected
            // group's tag must be a String holding an integer, for example "3" becomes 3; any
            // other tag throws.
            if (initialAccountsWithHeaders.isNullOrEmpty()) {
                viewModel.getProductsByGroup(
                    (selectedGroup.tag as String).toInt(),
                    functionalityId = functionalityId,
                    filterByExecution = filterByExecution,
                    filterByAuthorization = filterByAuthorization,
                    customLabels = customLabels,
                    productLabelAccessibilityText = productLabelAccessibilityText,
                    xParams = xParams,
                    productTypes = productTypes,
                        productsKeepServiceOrder = productsKeepServiceOrder,
                    alwaysHideStatus = alwaysHideStatus,
                    componentId = resources.getResourceEntryName(R.id.groupProductSelectorRV)
                )
            }
            // A side effect of building the data; showError uses this value later.
            errorMessageValue = errorMessage
        }?.let {
            val isMultiSelection = it.isMultiSelection
            val title = it.title.toDisplay()
            val subtitle =  it.subtitle
            // Falls back to a default string resource when no selector title is given;
            // selectGroupTitle below works the same way.
            val selectorTitle = it.selectorTitle ?: getString(R.string.productGroup_label)
            val selectedGroup = it.selectedGroup
            val availableGroups = it.availableGroups
            val selectGroupTitle = it.selectGroupTitle ?: getString(R.string.productGroup_selectorTitle)
            val excludeProductItem = it.excludeProductItem
            // productsWithHeaders is a shallow clone of the initial map, so the lists inside are
            // shared with the data object, and the safe cast yields null if the clone is not a
            // LinkedHashMap.
            val selectorListData = EbkGroupProductSelectorList.EbkGroupProductSelectorListData(
                titleText = title,
                subtitleText = subtitle,
                selectorTitle = selectorTitle,
                selectedGroup = selectedGroup,
                availableGroups = availableGroups,
                selectGroupTitle = selectGroupTitle,
                productsWithHeaders = it.initialAccountsWithHeaders?.clone() as? LinkedHashMap<String, MutableList<EbkProductItem>>,
                ebkProductSelectorListSelectedProductListener = it.ebkProductSelectorListSelectedListener,
                closeAction = {
                    //close the fragment only if closeAction is set
                    if (it.closeAction) {
                        // Child fragments are removed before navigating up, and only when the
                        // data's closeAction flag is true.
                        cleanInflatedFragments()
                        findNavController().navigateUp()
                    }
                },
                groupProductSelectorListSelectedGroupListener = object :
                    EbkGroupProductSelectorListSelectedGroupListener() {
                    // Starts a fetch for the chosen group and returns null. The new products
                    // arrive later through the productsOutput observer rather than through this
                    // return value.
                    override fun onGroupSelected(group: EbkSelectorData?): LinkedHashMap<String, MutableList<EbkProductItem>>? {
                        viewModel.getProductsByGroup(
                            (group?.tag as String).toInt(),
                            functionalityId = it.functionalityId,
                            filterByExecution = it.filterByExecution,
                            filterByAuthorization = it.filterByAuthorization,
                            customLabels = it.customLabels,
                            productLabelAccessibilityText = it.productLabelAccessibilityText,
                            xParams = it.xParams,
                            productTypes = it.productTypes,
                            productsKeepServiceOrder = it.productsKeepServiceOrder,
                            alwaysHideStatus = it.alwaysHideStatus,
                            componentId = resources.getResourceEntryName(R.id.groupProductSelectorRV)
                        )

                        //save the selected group on the arguments
                        arguments?.apply {
                            // Saving the group in the arguments lets later reads of the bundle see
                            // the latest choice.
                            putSerializable("GroupSelectorSelectedGroup", group)
                        }
                        return null
                    }
                },
                showEmptyWarningStateInSetup = this.arguments?.getBoolean("GroupSelectorShowWarningStateInSetup") ?: false,
                warningEmptyStateMessage = this.arguments?.getString("GroupSelectorWarningEmptyMessage"),
                warningEmptyStateMessageAccessibility = this.arguments?.getString("GroupSelectorWarningEmptyMessageAccessibility"),
                allowMultiSelection = isMultiSelection,
                selectedProducts = it.selectedProducts?.toMutableList(),
                excludeProduct = excludeProductItem
            )
            selectorListData
        }
    }

    protected fun handleBottomNavVisibility() {
        groupProductSelectorData?.apply {
            this.showBottomNav.let {
                // postValue applies the change on the main thread later, not at once.
                coreUiInformation.showBottomNavigation.postValue(it)
            }
        }
    }
}
