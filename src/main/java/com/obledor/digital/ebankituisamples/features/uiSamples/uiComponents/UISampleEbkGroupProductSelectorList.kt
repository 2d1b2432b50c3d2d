/*
 * Sample screen that opens the group product selector list in single- or multi-selection mode and
 * reports the user's choices with toasts. The binding is inflated in onCreateView, used in
 * onViewCreated to load code snippets and wire two buttons, and cleared in onDestroyView. Each
 * button calls openProductSelector, which gathers titles, a preselected group, eleven picker
 * groups and a header-keyed map of five sample products. It bundles these with the listeners into
 * EbkGroupProductSelectorListData and navigates with arguments generated from it. The group
 * listener rebuilds the map from the same builder, so the product list is the same whichever group
 * is picked.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView.LabelType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkGroupProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkGroupProductSelectorListSelectedGroupListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.baseActivity.BaseActivity
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.formatBalance
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkGroupProductSelectorListBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

/**
 * Fragment built on BaseFragment with the generic EbkBaseViewModel; it keeps no state of its own
 * beyond the binding and a fixed group label.
 */
class UISampleEbkGroupProductSelectorList :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Fixed page id string that overrides the base fragment's nullable property.
     */
    override var applicationPageId: String? = "EbkGroupProductSelectorListSamplePage"
    /**
     * One label feeds both the preselected EbkSelectorData and the first picker item, and both
     * carry tag "0", so the initial selection and the list entry describe the same group.
     */
    private val selectedGroup = "Magenta Group"
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?.let, so a
     * call outside that window does nothing instead of touching a dead view.
     */
    private var binding: FragmentUiSampleEbkGroupProductSelectorListBinding? = null
    /**
     * The getter reads the field on each access, so the base class sees the current binding,
     * including null after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView runs, so contentBinding already
        // returns it during that call. attachToRoot is false, so the layout is not added to the
        // container here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_group_product_selector_list,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs after super.onViewCreated so the base setup is done before this screen's buttons and
     * snippets are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { safeBinding ->
            safeBinding.lifecycleOwner = viewLifecycleOwner
            // setupSnippets reads the binding field again itself; it is called here while that
            // field is known to be non-null.
            setupSnippets()

            // false selects single-selection mode, so the selector calls selectedProduct on the
            // listener built in openProductSelector.
            safeBinding.singleSelection.setOnClickListener { openProductSelector(false) }
            // true selects multi-selection mode, so the selector calls selectedProducts instead.
            safeBinding.multipleSelection.setOnClickListener { openProductSelector(true) }
        }
    }

    override fun onDestroyView() {
        // The binding is released before the base teardown so this fragment no longer holds views
        // once the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Fills the three snippet TextViews, each from a text file named here, one per example:
     * navigation XML, the click handler and multi-selection setup.
     */
    private fun setupSnippets() {
        binding?.let { safeBinding ->
            val context = requireContext()
            addPaintedTextToTextView(
                context,
                "xmlNav_ebkGroupProductSelectorList_snippet1.txt",
                safeBinding.codeSnippetNavigationTv
            )
            addPaintedTextToTextView(
                context,
                "kotlin_ebkGroupProductSelectorList_snippet1.txt",
                safeBinding.codeSnippetClickTv
            )
            addPaintedTextToTextView(
                context,
                "kotlin_ebkGroupProductSelectorList_snippet2.txt",
                safeBinding.codeSnippetMultiTv
            )
        }
    }

    /**
     * Builds the full selector configuration on every click; nothing is cached, so each opening
     * gets fresh listeners and fresh product objects.
     */
    private fun openProductSelector(isMultiSelection: Boolean) {
        val title = getString(R.string.uISamples_ebkGroupProductSelectorListTitle)
        val selectorTitle = getString(R.string.uISamples_ebkGroupProductSelectorListSelectorTitle)
        // Tag "0" and the label match the first entry of getAvailableGroups, which is also the one
        // flagged isSelected.
        val groupSelector = EbkSelectorData(
            label = selectedGroup,
            tag = "0")
        // Eleven picker items: the preselected group plus "Group 1" to "Group 10".
        val groups = getAvailableGroups()
        val groupDialogTitle =
            getString(R.string.uISamples_ebkGroupProductSelectorListSelectorGroupTitle)
        val groupedProducts = getEbkProductSelectorListWithHeaders()
        // Shows a toast, then returns a newly built map, so the selector receives the same five
        // products for any group. The label is concatenated as a nullable String, so a null
        // selection yields the text "null Selected".
        val groupSelectedListener = object : EbkGroupProductSelectorListSelectedGroupListener() {
            override fun onGroupSelected(groupSelected: EbkSelectorData?): LinkedHashMap<String, MutableList<EbkProductItem>> {
                // Uses the fragment's nullable context; this runs while the selector screen is
                // showing, after navigation.
                Toast.makeText(
                    context,
                    groupSelected?.label + " Selected",
                    Toast.LENGTH_SHORT
                ).show()
                return getEbkProductSelectorListWithHeaders()
            }
        }
        // On ON_RESUME it posts null to both collapsing-toolbar values and sets
        // activityManageToolbar to false. On ON_PAUSE or ON_DESTROY it sets the flag back to true.
        // If the activity is not a BaseActivity, the flag steps are skipped.
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                coreUiInformation.collapsingToolbarFragment.postValue(null)
                coreUiInformation.collapsingToolbarViewViewData.postValue(null)
                (activity as? BaseActivity)?.activityManageToolbar = false
            }
            if (event == Lifecycle.Event.ON_DESTROY || event == Lifecycle.Event.ON_PAUSE) {
                (activity as? BaseActivity)?.activityManageToolbar = true
            }
        }
        // Only the callback matching the mode is overridden: selectedProducts for multi-selection
        // and selectedProduct for single selection; the other keeps the base behaviour.
        val productSelectedListener: EbkProductSelectorListSelectedProductListener =
            if (isMultiSelection) {
                object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
                    override fun selectedProducts(
                        listProducts: MutableList<EbkProductItem>,
                        groupSelected: EbkSelectorData?,
                        allNewProducts: List<EbkProductItem>?
                    ) {
                        // Reports only the count; for example, two checked items give "2 products
                        // selected". groupSelected and allNewProducts are ignored.
                        Toast.makeText(
                            context,
                            listProducts.size.toString() + " products selected",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
                    override fun selectedProduct(
                        ebkProductItem: EbkProductItem?,
                        groupSelected: EbkSelectorData?,
                        products: MutableList<EbkProductItem>?
                    ) {
                        // Reads the label stored under the "productName" id set in
                        // getEbkProductSelectorListWithHeaders. With a null item the text becomes
                        // "null Selected".
                        Toast.makeText(
                            context,
                            ebkProductItem?.getProductLabelDisplayedValueById("productName") + " Selected",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        // Single carrier for everything the selector screen needs; closeAction pops this
        // fragment's nav back stack to leave it.
        val groupProductSelectorListData = EbkGroupProductSelectorList.EbkGroupProductSelectorListData(
            titleText = title,
            selectorTitle = selectorTitle,
            selectedGroup = groupSelector,
            availableGroups = groups,
            selectGroupTitle = groupDialogTitle,
            closeAction = {
                findNavController().popBackStack()
            },
            groupProductSelectorListSelectedGroupListener = groupSelectedListener,
            lifecycleObserver = lifecycleEventObserver,
            allowMultiSelection = isMultiSelection,
            ebkProductSelectorListSelectedProductListener = productSelectedListener,
            productsWithHeaders = groupedProducts
        )
        // The selector is reached through navigation rather than a direct transaction, receiving
        // its configuration as arguments generated from the data object.
        findNavController().navigate(
            R.id.uISampleEbkGroupProductSelectorListScreen,
            EbkGroupProductSelectorList.generateArguments(groupProductSelectorListData)
        )
    }

    /**
     * Starts with the preselected entry (id 0, tag "0", isSelected true).
     */
    private fun getAvailableGroups() = arrayListOf<EbkPickerViewItem>(
        EbkPickerViewItem(
            id = 0,
            label1 = selectedGroup,
            isSelected = true,
            tag = "0"
        )
    ).apply {
        // Adds ten entries for indexes 0 to 9 with id, label number and tag all shifted by one:
        // index 0 gives id 1, "Group 1" and tag "1"; index 9 gives id 10, "Group 10" and tag "10".
        repeat(10) { groupIndex ->
            add(
                EbkPickerViewItem(
                    id = groupIndex + 1,
                    label1 = "Group ${groupIndex + 1}",
                    tag = "${groupIndex + 1}"
                )
            )
        }
    }

    /**
     * Builds five sample current-account products, each with four labels, and returns them under
     * one header key. It is called both when the selector opens and from the group listener.
     */
    private fun getEbkProductSelectorListWithHeaders(): LinkedHashMap<String, MutableList<EbkProductItem>> {
        // Labels styles definition
        val entityName =
            LabelType.Text(com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemNumber)
        val productName =
            LabelType.Text(com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemName)
        val productNumber =
            LabelType.Text(com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemNumber)
        // Formats balances with the device locale and that locale's currency. The cast assumes
        // NumberFormat returns a DecimalFormat. Currency.getInstance throws
        // IllegalArgumentException for a locale without a supported country.
        val formatter = DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat
        formatter.currency = Currency.getInstance(Locale.getDefault())
        // requireContext throws if the fragment is detached, which also applies when the group
        // listener calls this builder.
        val context = requireContext()
        // Every product uses the same four label ids (entityName, productName, productNumber,
        // productBalance) and a distinct mTag from "1" to "5". The balance label holds a spannable
        // from formatBalance rather than a plain string.
        val firstProductPicked =
            EbkProductItem(
                listOf(
                    ProductLabel(
                        id = "entityName",
                        valueString = "Galactic Empire, SA",
                        labelType = entityName
                    ),
                    ProductLabel(
                        id = "productName",
                        valueString = "Palpatine's account",
                        labelType = productName
                    ),
                    ProductLabel(
                        id = "productNumber",
                        valueString = "1000000000000066",
                        labelType = productNumber
                    ),
                    ProductLabel(
                        id = "productBalance",
                        valueSpannable = 80208947.23.formatBalance(
                            context,
                            formatter
                        ),
                        labelType = LabelType.Balance(false, com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemBalanceValueStyle)
                    )
                ),
                "Accessibility Galactic Empire, SA",
                "EUR",
                null,
                false,
                mTag = "1",
                productTypeId = IProductType.CurrentAccount.id
            )
        // Second product, tag "2", with the "USD" code and a balance of 66.0.
        val secondProductPicked = EbkProductItem(
            listOf(
                ProductLabel(
                    id = "entityName",
                    valueString = "Palpatine's Vacation Plans",
                    labelType = entityName
                ),
                ProductLabel(
                    id = "productName",
                    valueString = "Unlimited power account",
                    labelType = productName
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "1000000000000077",
                    labelType = productNumber
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 66.0.formatBalance(
                        context,
                        formatter
                    ),
                    labelType = LabelType.Balance(false, com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemBalanceValueStyle)
                )
            ),
            "Accessibility Palpatine's Vacation Plans",
            "USD",
            null,
            false,
            mTag = "2",
            productTypeId = IProductType.CurrentAccount.id
        )
        // Third product, tag "3", with a balance of 94788200.0 formatted the same way as the
        // others.
        val thirdProductPicked = EbkProductItem(
            listOf(
                ProductLabel(
                    id = "entityName",
                    valueString = "Baggins Clan",
                    labelType = entityName
                ),
                ProductLabel(
                    id = "productName",
                    valueString = "The Shire account",
                    labelType = productName
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "1000000000000077",
                    labelType = productNumber
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 94788200.0.formatBalance(
                        context,
                        formatter
                    ),
                    labelType = LabelType.Balance(false, com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemBalanceValueStyle)
                )
            ),
            "Accessibility Baggins Clan",
            "EUR",
            null,
            false,
            mTag = "3",
            productTypeId = IProductType.CurrentAccount.id
        )
        // Fourth product, tag "4", using the same label styles as the rest.
        val fourthProductPicked = EbkProductItem(
            listOf(
                ProductLabel(
                    id = "entityName",
                    valueString = "Alderaan's Relief Foundation",
                    labelType = entityName
                ),
                ProductLabel(
                    id = "productName",
                    valueString = "Leia Organa's account",
                    labelType = productName
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "1000000000000351",
                    labelType = productNumber
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 12200.23.formatBalance(
                        context,
                        formatter
                    ),
                    labelType = LabelType.Balance(false, com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemBalanceValueStyle)
                )
            ),
            "Accessibility Alderaan's Relief Foundation",
            "USD",
            null,
            false,
            mTag = "4",
            productTypeId = IProductType.CurrentAccount.id
        )
        // Last product in the list, tag "5", with a balance of 138200.3.
        val fiftyProductPicked = EbkProductItem(
            listOf(
                ProductLabel(
                    id = "entityName",
                    valueString = "The Commerce Guild",
                    labelType = entityName
                ),
                ProductLabel(
                    id = "productName",
                    valueString = "Count Dooku",
                    labelType = productName
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "1000000000000654",
                    labelType = productNumber
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 138200.3.formatBalance(
                        context,
                        formatter
                    ),
                    labelType = LabelType.Balance(false, com.obledor.digital.ebankitcomponentsui.R.style.EbkProductItemBalanceValueStyle)
                )
            ),
            "Accessibility The Commerce Guild",
            "EUR",
            null,
            false,
            mTag = "5",
            productTypeId = IProductType.CurrentAccount.id
        )
        // Grouped map after you received the categorized list.
        val groupedMap: LinkedHashMap<String, MutableList<EbkProductItem>> = linkedMapOf(
            this.context?.getString(R.string.productList_headerAccounts)
                .toDisplay() to mutableListOf(
                // Header item of the group
                EbkProductItem(emptyList(), "", null),
                firstProductPicked,
                secondProductPicked,
                thirdProductPicked,
                fourthProductPicked,
                fiftyProductPicked
            ),
        )

        // The map has one entry, keyed by the accounts header text passed through toDisplay. Its
        // list starts with an item that has empty labels and an empty string, marking the group
        // header, followed by the products in tag order 1 to 5. LinkedHashMap keeps that insertion
        // order.
        return groupedMap
    }

}
