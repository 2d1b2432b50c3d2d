/*
 * Builds a sample screen for the product item component: one standalone EbkProductItemView and a
 * snapping RecyclerView of six items with a dot indicator, plus two code snippets painted into
 * text views. After the base class creates the view, onViewCreated runs setupUI,
 * loadStandaloneItem and loadSnappingList in that order. Both the standalone view and the list
 * send a tap to a log line and a toast. A more-options tap opens a bottom sheet, and the chosen
 * entry comes back through the child fragment manager's result API and is shown as a toast. Every
 * balance is formatted through getDecimalFormat, which reads amount patterns from a data store
 * resolved lazily from Koin.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.PagerSnapHelper
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.formatBalance
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkProductItemBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView
import com.google.android.material.color.MaterialColors
import org.koin.android.ext.android.getKoin
import java.text.DecimalFormat

/**
 * No method here reads the view model; all sample data is built in place from literals, string
 * resources and theme colours.
 */
class UISampleEbkProductItemFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class){

    companion object {
        private const val TAG: String = "FragmentSampleProductItem"
        /**
         * These labels serve as both the visible label and the accessibility text of the three
         * shared list actions.
         */
        private const val ACTION_1 = "Action 1"
        private const val ACTION_2 = "Action 2"
        private const val ACTION_3 = "Action 3"
        /**
         * Upper bound on dots the indicator shows at once; it is applied to dotView1 after the
         * page count is set.
         */
        private const val MAX_VISIBLE_DOTS: Int = 7

    }
    //region Variables
    private var _binding: FragmentUiSampleEbkProductItemBinding? = null
    override var applicationPageId: String? = "EbkProductItemSamplePage"

    /**
     * Returns binding, so reading it before onCreateView assigns _binding or after onDestroyView
     * clears it throws.
     */
    override val contentBinding: ViewDataBinding
        get() = binding
    /**
     * The !! turns any access outside the window from onCreateView to onDestroyView into a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in loadSnappingList; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: EbkProductItemListAdapter

    /**
     * Resolved from Koin on the first getDecimalFormat call, which happens while
     * loadStandaloneItem builds its balance, and reused after that.
     */
    private val coreModuleDataStore by lazy { getKoin().get<CoreModuleDataStore>() }

    /**
     * The standalone item and the list items reference these same two instances, so a change to
     * either one reaches every label that uses it.
     */
    private val subtitleText = EbkProductItemView.LabelType.Text(R.style.EbkProductItemNumber)
    private val secondSubtitleText = EbkProductItemView.LabelType.Text(R.style.EbkProductItemNumber)
    /**
     * Holds only the most recently created sheet; each more-options tap, from the standalone view
     * or the list, overwrites it.
     */
    private var mBottomSheet: EbkBottomSheetDialogFragment? = null
    //endregion

    //region Fragment Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, and stored before the super call so that
        // contentBinding, which reads binding, does not throw if it is read during that call.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ui_sample_ebk_product_item, container, false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spacing decoration is added once, before loadSnappingList attaches the adapter. Calling
        // setupUI again would stack a second decoration and double the gaps.
        setupUI()

        // This fills the standalone item. loadSnappingList builds the snapping list and its dot
        // indicator.
        loadStandaloneItem()
        loadSnappingList()
        // The two snippet file names are handed to addPaintedTextToTextView together with the
        // target text views, the first for the complete item and the second for the list.
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProductItem_snippet1.txt",
            binding.completeProductItemCodeSnippetKotlinTv
        )
        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkProductItem_snippet2.txt",
            binding.simpleProductItemListCodeSnippetKotlinTv
        )
    }

    /**
     * Clearing the binding here means binding throws from now on; callbacks that read it, such as
     * the snap listener writing to dotView1, depend on firing only while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //endregion

    //region UI
    private fun setupUI() {
        // The margin dimension is converted to whole pixels with getDimensionPixelSize before the
        // decoration receives it.
        val itemDecoration = EbkProductItemSpaceItemDecoration(
            resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
        )
        binding.recyclerView1.addItemDecoration(itemDecoration)
    }

    /**
     * Builds one item with very long texts, an inactive status and a long action list, then binds
     * it to ebkProductItemView with a click handler and a more-options handler.
     */
    private fun loadStandaloneItem() {

        // Available Actions
        val longList = arrayListOf<EbkProductItemAvailableAction>()
        // The range 0..50 is inclusive, so 51 actions are made with codes "0" through "50" and
        // labels "Action 0" through "Action 50"; none is given an icon name.
        for (i in 0..50) {
            longList.add(
                EbkProductItemAvailableAction(
                    i.toString(),
                    "Action $i",
                    "Accessibility Action $i",
                    true
                )
            )
        }
        // The label ids are what getProductLabelDisplayedValueById looks up later, and both click
        // handlers read "productName"; the balance label carries only the spannable from
        // formatBalance, with valueString null.
        val item = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas non ipsum molestie, gravida elit sed, malesuada ligula. Sed tempus tortor ante, elementum vestibulum justo imperdiet viverra. Donec suscipit tortor ut mi faucibus molestie. Nam suscipit scelerisque pellentesque.",
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "1234567890 1234567890 qwertyuiopasdfghjklçzxcvbnm",
                    valueSpannable = null,
                    labelType = subtitleText,
                ),
                ProductLabel(
                    id = "productBalanceLabel",
                    valueString = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas non ipsum molestie, gravida elit sed, malesuada ligula. Sed tempus tortor ante, elementum vestibulum justo imperdiet viverra. Donec suscipit tortor ut mi faucibus molestie. Nam suscipit scelerisque pellentesque.",
                    valueSpannable = null,
                    labelType = secondSubtitleText,
                ),
                ProductLabel(
                    id = "productBalance",
                    valueString = null,
                    valueSpannable = (-1.2345596978398346E20).formatBalance(
                        requireContext(),
                        getDecimalFormat("EUR")
                    ),
                    labelType = EbkProductItemView.LabelType.Balance(false),
                )
            ),
            accessibility = "A very long item",
            currencySymbol = null,
            availableActions = longList,
            isDetailsEnabled = false,
            status = EbkProductItemView.ProductItemStatus(
                label = getString(R.string.uISamples_ebkProductItemStatusLabelInactive),
                statusColor = MaterialColors.getColor(requireContext(), R.attr.colorError, android.graphics.Color.YELLOW)
            ),
            productTypeId = IProductType.CurrentAccount.id
        )

        // Inside with, the view is the receiver, so the click and more-options setters below are
        // called on ebkProductItemView.
        with(binding.ebkProductItemView) {
            this.setEbkProductItem(item)
            setOnSingleClickListenerWithBlock {
                // The name is looked up from the item by its "productName" id on every click, not
                // captured once as a string.
                Logger.debug(TAG, "Clicked Item: ${item.getProductLabelDisplayedValueById("productName")}")
                Toast.makeText(
                    requireContext(),
                    "Clicked Item: ${item.getProductLabelDisplayedValueById("productName")}",
                    Toast.LENGTH_SHORT
                ).show()
            }
            setMoreOptionsClickListener(object : EbkProductItemView.OnEbkProductItemMoreOptionsListener {
                override fun onMoreOptionsButtonClicked(availableActions: List<EbkProductItemAvailableAction>) {
                    // Each action becomes a bottom sheet item with the same code, label and
                    // accessibility; iconResource stays null when the action has no icon or the
                    // fragment has no context, otherwise it is the drawable id found from the icon
                    // name.
                    val bottomSheetItems = availableActions.map {
                        EbkBottomSheetItem(
                            code = it.code,
                            label = it.label,
                            accessibility = it.accessibility,
                            iconResource = it.icon?.let { iconName ->
                                context?.getResIdFromIdentifierNameAndType(
                                    iconName,
                                    ResourceType.DRAWABLE
                                )
                            }
                        )
                    }
                    // A new sheet is built for every tap from the list passed to the listener.
                    mBottomSheet = EbkBottomSheetDialogFragment.newInstance(bottomSheetItems)
                    // Registering under the same request key replaces any earlier listener, so
                    // repeated taps still leave one listener; with this fragment as lifecycle
                    // owner, it is removed when the fragment is destroyed.
                    childFragmentManager.setFragmentResultListener(
                        "BOTTOM_SHEET_REQUEST_KEY",
                        this@UISampleEbkProductItemFragment
                    ) { _: String, bundle: Bundle ->
                        if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                            // The cast throws ClassCastException if the value stored under that
                            // key is not an EbkBottomSheetItem.
                            val selectedItem =
                                bundle.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem
                            Toast.makeText(
                                requireContext(),
                                "Clicked Item: ${selectedItem.label}",
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                    // Shown through the child fragment manager, the same one the result listener
                    // above is registered on.
                    mBottomSheet?.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
                }
            })
        }
    }

    /**
     * Builds six items, attaches the adapter to recyclerView1, hooks a pager snap helper to the
     * dot indicator and sizes the indicator to the item count.
     */
    private fun loadSnappingList() {
        val itemsList = mutableListOf<EbkProductItem>()
        // The three actions are shared by reference across the four numbered items and the last
        // item, and each carries a drawable name that the bottom sheet mapping resolves to an
        // icon.
        val availableAction1 =
            EbkProductItemAvailableAction("1", ACTION_1, ACTION_1, true, "ic_bottom_sheet_view_details")
        val availableAction2 =
            EbkProductItemAvailableAction("2", ACTION_2, ACTION_2, true, "ic_bottom_sheet_transfer_to_my_accounts")
        val availableAction3 =
            EbkProductItemAvailableAction("3", ACTION_3, ACTION_3, true, "ic_bottom_sheet_customise")
        // Shared by every balance label in this list
        val balanceType = EbkProductItemView.LabelType.Balance(false).apply {
            // This sets styleRes on the single shared instance, so every balance in the list gets
            // the name style, while the standalone item keeps its own separate Balance instance.
            this.styleRes = R.style.EbkProductItemName
        }

        // The first item has availableActions null and an extra "entityName" label in the second
        // subtitle style, ahead of the usual name, number and balance.
        itemsList.add(
            EbkProductItem(
                productLabels = listOf(
                    ProductLabel(
                        id = "entityName",
                        valueString = "Galactic Empire, SA",
                        valueSpannable = null,
                        labelType = secondSubtitleText,
                    ),
                    ProductLabel(
                        id = "productName",
                        valueString = "Palpatine's account",
                    ),
                    ProductLabel(
                        id = "productNumber",
                        valueString = "1000000000000066",
                        valueSpannable = null,
                        labelType = subtitleText,
                    ),
                    ProductLabel(
                        id = "productBalance",
                        valueString = null,
                        valueSpannable = 80208947.23.formatBalance(
                            requireContext(),
                            getDecimalFormat("EUR")
                        ),
                        labelType = balanceType,
                    ),

                    ),
                accessibility = "Account group example Accessibility",
                currencySymbol = "EUR",
                availableActions = null,
                isDetailsEnabled = false,
                status = EbkProductItemView.ProductItemStatus(
                    label = "Active",
                    statusColor = MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorSuccess,
                        android.graphics.Color.YELLOW
                    )
                ),
                productTypeId = IProductType.CurrentAccount.id
            )
        )

        // For i = 1 to 4, even i (2 and 4) get 1000.0 and are selected through apply, while odd i
        // (1 and 3) get -1000.0 and stay unselected.
        for (i in 1..4) {
            itemsList.add(
                EbkProductItem(
                    productLabels = listOf(
                        ProductLabel(
                            id = "productName",
                            valueString = "Account Number $i",
                        ),
                        ProductLabel(
                            id = "productNumber",
                            valueString = "17268434189",
                            valueSpannable = null,
                            labelType = subtitleText,
                        ),
                        ProductLabel(
                            id = "productBalance",
                            valueString = null,
                            valueSpannable = (if (i % 2 == 0) 1000.0 else -1000.0).formatBalance(
                                requireContext(),
                                getDecimalFormat("FOR")
                            ),
                            labelType = balanceType,
                        ),
                    ),
                    accessibility = "Item $i Accessibility",
                    currencySymbol = "FOR",
                    availableActions = arrayListOf(
                        availableAction1,
                        availableAction2,
                        availableAction3
                    ),
                    isDetailsEnabled = false,
                    status = EbkProductItemView.ProductItemStatus(
                        label = getString(R.string.uISamples_ebkProductItemStatusLabelActive),
                        statusColor = MaterialColors.getColor(
                            requireContext(),
                            R.attr.colorSuccess,
                            android.graphics.Color.YELLOW
                        )
                    ),
                    productTypeId = IProductType.CurrentAccount.id
                ).apply { if (i % 2 == 0) select() }
            )
        }
        // The last item uses the "USD" format and currency symbol and an inactive status coloured
        // from colorError, falling back to yellow when the attribute does not resolve.
        itemsList.add(
            EbkProductItem(
                productLabels = listOf(
                    ProductLabel(
                        id = "productName",
                        valueString = "With 2 seconds 'animation' and long Name ",
                    ),
                    ProductLabel(
                        id = "productNumber",
                        valueString = "17268434189",
                        valueSpannable = null,
                        labelType = subtitleText,
                    ),
                    ProductLabel(
                        id = "productBalance",
                        valueString = null,
                        valueSpannable = 1000.0.formatBalance(
                            requireContext(),
                            getDecimalFormat("USD")
                        ),
                        labelType = balanceType,
                    ),
                ),
                accessibility = "Item text Accessibility",
                currencySymbol = "USD",
                availableActions = arrayListOf(
                    availableAction1,
                    availableAction2,
                    availableAction3
                ),
                isDetailsEnabled = false,
                status = EbkProductItemView.ProductItemStatus(
                    label = getString(R.string.uISamples_ebkProductItemStatusLabelInactive),
                    statusColor = MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorError,
                        android.graphics.Color.YELLOW
                    )),
                productTypeId = IProductType.CurrentAccount.id
            )
        )

        // At this point itemsList holds 1 + 4 + 1 = 6 items in order: the entity item, Account
        // Number 1 to 4, then the USD item; both lambdas repeat the standalone view's tap and
        // bottom sheet behaviour.
        mAdapter = EbkProductItemListAdapter(
            false,
            itemsList,
            clickListener =  { clickedItem: EbkProductItem ->
                Logger.debug(TAG, "Clicked Item: ${clickedItem.getProductLabelDisplayedValueById("productName")}")
                Toast.makeText(
                    requireContext(),
                    "Clicked Item: ${clickedItem.getProductLabelDisplayedValueById("productName")}",
                    Toast.LENGTH_SHORT
                ).show()
            } ,
            moreOptionsClickListener =  { availableActions: List<EbkProductItemAvailableAction> ->
                val bottomSheetItems = availableActions.map {
                    // Same mapping as the standalone handler: iconResource is null when the action
                    // has no icon or the context is gone.
                    EbkBottomSheetItem(
                        code = it.code,
                        label = it.label,
                        accessibility = it.accessibility,
                        iconResource = it.icon?.let { iconName ->
                            context?.getResIdFromIdentifierNameAndType(iconName, ResourceType.DRAWABLE)
                        }
                    )
                }
                mBottomSheet = EbkBottomSheetDialogFragment.newInstance(bottomSheetItems)
                childFragmentManager.setFragmentResultListener(
                    "BOTTOM_SHEET_REQUEST_KEY",
                    this@UISampleEbkProductItemFragment
                ) { _: String, bundle: Bundle ->
                    if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                        // As in the standalone handler, this cast throws if the stored value has
                        // another type.
                        val selectedItem =
                            bundle.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem
                        Toast.makeText(
                            requireContext(),
                            "Clicked Item: ${selectedItem.label}",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
                mBottomSheet?.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
            }
        )

        // The decoration added in setupUI stays on the RecyclerView, so the adapter's items
        // receive that spacing.
        binding.recyclerView1.adapter = mAdapter
        // PagerSnapHelper settles the list on one item at a time, and each position the listener
        // reports goes straight to dotView1.onPageChange so the indicator follows the list.
        binding.recyclerView1.attachSnapHelperWithListener(
            PagerSnapHelper(),
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    binding.dotView1.onPageChange(position)
                }
            }
        )
        // The page count equals the item count, 6 here, so each snap position from the listener
        // maps to one dot.
        binding.dotView1.numberOfPages = itemsList.size
        // With 6 pages and a cap of 7, every dot fits within the visible limit.
        binding.dotView1.setVisibleDotCounts(MAX_VISIBLE_DOTS)
    }
    /**
     * A fresh AmountPatternsUtils is created on each call over the shared data store, and the
     * currency code is passed through unchanged, for example "EUR", "FOR" or "USD" in this file.
     */
    private fun getDecimalFormat(currency: String): DecimalFormat {
        val amountPatternsUtil = AmountPatternsUtils(coreModuleDataStore)
        return amountPatternsUtil.getDecimalFormat(currency, false)
    }
    //endregion
}
