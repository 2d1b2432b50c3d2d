/*
 * Builds a sample screen with two product selector demos that share one set of fake product data.
 * onCreateView inflates the data-binding layout, and onDestroyView releases it. Between those two
 * calls, onViewCreated fills two code-snippet text views and wires both demos. Each demo gets its
 * own freshly built list of eight EbkProductItem objects and pre-selects the item at index 1. It
 * shows that item in a product item view; tapping the view opens an EbkProductSelectorList, either
 * as a flat list or grouped under headers. Picking a product makes the listener redraw the tapped
 * view with the chosen item.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.formatBalance
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkProductSelectorListBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Hosts both selector demos on one page and uses the plain EbkBaseViewModel, since no
 * screen-specific state is kept.
 */
class UISampleEbkProductSelectorList :
    BaseFragment<EbkBaseViewModel>(viewModelClass = EbkBaseViewModel::class) {
    /**
     * Fixed page identifier exposed through the BaseFragment override.
     */
    override var applicationPageId: String? = "EbkProductSelectorListSamplePage"

    /**
     * Backing field for the inflated layout: null before onCreateView and again after
     * onDestroyView.
     */
    private var _binding: FragmentUiSampleEbkProductSelectorListBinding? = null
    /**
     * Valid only from onCreateView assigning _binding until onDestroyView clears it. Any read
     * outside that span throws NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Hands the inflated layout to the base class, so reading it has the same lifetime rule as
     * binding.
     */
    override val contentBinding: ViewDataBinding
        get() = binding

    /**
     * Label type for the account or card number line; one instance is shared by every item from
     * every call to createEbkProductItemList.
     */
    private val subtitleText = EbkProductItemView.LabelType.Text(
        R.style.EbkProductItemNumber
    )

    /**
     * Separate label type with the same style, used only for the credit-limit caption on credit
     * card items.
     */
    private val secondSubtitleText = EbkProductItemView.LabelType.Text(
        R.style.EbkProductItemNumber
    )

    /**
     * Device-locale number format passed to every formatBalance call, so grouping and decimal
     * separators of all balances follow the locale.
     */
    private val numberFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

    /**
     * _binding is assigned before super.onCreateView runs, so contentBinding already returns the
     * inflated layout at that point. attachToRoot is false, and the returned view is whatever the
     * base class returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_product_selector_list,
            container,
            false
        )
        // The base class decides the returned view; this method only prepares the binding first.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The base teardown runs first, while contentBinding is still readable, and only then is the
     * reference dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy after the view is destroyed; later reads of binding throw
        // until the next onCreateView.
        _binding = null
    }

    /**
     * Runs after onCreateView, so binding is valid for every step here, including both create
     * methods.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Ties layout data-binding observers to the view lifecycle rather than the fragment,
            // so they stop at onDestroyView.
            lifecycleOwner = viewLifecycleOwner
            // Loads the named snippet file into the first demo's code text view; the second call
            // below does the same for the second demo.
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkProductSelectorList_snippet1.txt",
                ebkProductItemViewOnePinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkProductSelectorList_snippet2.txt",
                ebkProductItemViewTwoPinCodeSnippetKotlinTv
            )
        }

        // Each selector gets its own copy of the products so their selection states stay independent
        createEbkProductSelectorListWithoutHeaders(createEbkProductItemList())
        // Called after the headerless demo; the two methods touch different views, so their order
        // does not affect the result.
        createEbkProductSelectorListWithHeaders(createEbkProductItemList())

    }

    /**
     * Returns eight new items in a fixed order, and callers depend on their positions. Index 1 is
     * pre-selected, and the header map picks groups by index: 0, 2, 4 and 5 are current accounts,
     * 1 and 3 credit cards, 6 the term deposit and 7 the debit card. Reordering the list changes
     * both the pre-selection and the grouping. Every item carries productName, productNumber and
     * productBalance labels. After currencySymbol, each item passes null and a boolean
     * positionally; the boolean is true only for the three card items (indexes 1, 3 and 7).
     */
    private fun createEbkProductItemList(): ArrayList<EbkProductItem> {
        val currentAccountItem = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCurrentAccount)
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000010",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 1000000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListCurrentAccountAccessibility) + " 1",
            currencySymbol = "EUR",
            null,
            false,
            productTypeId = IProductType.CurrentAccount.id
        )
        // Credit card items add a productBalanceLabel caption between the number and the balance,
        // so they have four labels instead of three.
        val creditCardItem = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCreditCard)
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000020",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalanceLabel",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCreditLimit),
                    labelType = secondSubtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 2000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListCreditCardAccessibility) + " 2",
            currencySymbol = "USD",
            null,
            true,
            productTypeId = IProductType.CreditCard.id
        )
        // The name suffix " 3" matches the accessibility suffix and the number ending in 30. Items
        // 3 to 8 follow this pattern, while items 1 and 2 have no suffix in their name.
        val currentAccountItem3 = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCurrentAccount) + " 3"
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000030",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 3000000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListCurrentAccountAccessibility) + " 3",
            currencySymbol = "EUR",
            null,
            false,
            productTypeId = IProductType.CurrentAccount.id
        )
        val creditCard2Item = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCreditCard) + " 4"
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000040",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalanceLabel",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCreditLimit),
                    labelType = secondSubtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 4000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListCreditCardAccessibility) + " 4",
            currencySymbol = "USD",
            null,
            true,
            productTypeId = IProductType.CreditCard.id
        )
        val currentAccountItem2 = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCurrentAccount) + " 5"
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000050",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 500000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListCurrentAccountAccessibility) + " 5",
            currencySymbol = "EUR",
            null,
            false,
            productTypeId = IProductType.CurrentAccount.id
        )
        // Built like the other current accounts; only the suffix, number, 600 balance and USD
        // currency differ.
        val currentAccountItemNotAvailable = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListCurrentAccount) + " 6"
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000060",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 600.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListCurrentAccountAccessibility) + " 6",
            currencySymbol = "USD",
            null,
            false,
            productTypeId = IProductType.CurrentAccount.id
        )
        // Uses the term-deposit strings but has the SavingAccount product type id, and it is the
        // only item of that type.
        val savingAccountItem = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListTermDeposit) + " 7"
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000070",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 700000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListTermDepositAccessibility) + " 7",
            currencySymbol = "EUR",
            null,
            false,
            productTypeId = IProductType.SavingAccount.id
        )
        // The only debit card item, so the debit card header below holds a single entry.
        val debitCardItem = EbkProductItem(
            productLabels = listOf(
                ProductLabel(
                    id = "productName",
                    valueString = getString(R.string.uISamples_ebkProductSelectorListDebitCard) + " 8"
                ),
                ProductLabel(
                    id = "productNumber",
                    valueString = "0000000000080",
                    labelType = subtitleText
                ),
                ProductLabel(
                    id = "productBalance",
                    valueSpannable = 80000.0.formatBalance(requireContext(), numberFormat),
                    labelType = EbkProductItemView.LabelType.Balance(false)
                )
            ),
            accessibility = getString(R.string.uISamples_ebkProductSelectorListDebitCardAccessibility) + " 8",
            currencySymbol = "EUR",
            null,
            true,
            productTypeId = IProductType.DebitCard.id
        )

        // The order here defines the indexes used by both create methods.
        return arrayListOf(
            currentAccountItem,
            creditCardItem,
            currentAccountItem3,
            creditCard2Item,
            currentAccountItem2,
            currentAccountItemNotAvailable,
            savingAccountItem,
            debitCardItem
        )
    }

    /**
     * Flat-list demo: shows the pre-selected product in ebkProductItemViewOne, and every tap opens
     * a selector over the whole list.
     */
    private fun createEbkProductSelectorListWithoutHeaders(allProductsList: ArrayList<EbkProductItem>) {
        // Flips the selection flag of the first credit card instead of setting it, so this relies
        // on receiving a list that no other caller has toggled.
        allProductsList[1].toggleIsSelected()
        // The view starts out showing the same item that was just marked selected, so the
        // displayed product and the selection agree from the start.
        binding.apply {
            ebkProductItemViewOne.setEbkProductItem(allProductsList[1])
            // One listener instance is built per demo and reused by every selector this view
            // opens.
            val ebkProductSelectorListOnItemClickListenerInterface =
                object : EbkProductSelectorListSelectedProductListener(
                    requireActivity()
                ) {
                    // Only the picked item is used; groupSelected and products are ignored in this
                    // demo.
                    override fun selectedProduct(
                        ebkProductItem: EbkProductItem?,
                        groupSelected: EbkSelectorData?,
                        products: MutableList<EbkProductItem>?
                    ) {
                        // A null selection leaves the displayed product unchanged.
                        ebkProductItem?.let {
                            binding.ebkProductItemViewOne.setEbkProductItem(it)
                        }
                    }
                }
            // Every tap builds a new selector, but each one receives the same allProductsList
            // object together with the same listener.
            ebkProductItemViewOne.setOnSingleClickListenerWithBlock {
                EbkProductSelectorList.newInstance(
                    ebkProductSelectorListData = EbkProductSelectorListData(
                        titleText = getString(R.string.uISamples_ebkProductSelectorListSelectProduct),
                        accessibilityTitleText = getString(R.string.uISamples_ebkProductSelectorListSelectProduct),
                        products = allProductsList,
                        ebkProductSelectorListSelectedProductListener = ebkProductSelectorListOnItemClickListenerInterface
                    )
                ).show(requireActivity().supportFragmentManager, null)
            }
        }
    }

    /**
     * Grouped demo: same pre-selection and display as the flat version, but the selector gets the
     * products split under four headers built from indexes.
     */
    private fun createEbkProductSelectorListWithHeaders(allProductsList: ArrayList<EbkProductItem>) {
        // Toggles the first credit card in this method's own list, which is a different object
        // from the one given to the flat demo.
        allProductsList[1].toggleIsSelected()
        binding.apply {
            ebkProductItemViewTwo.setEbkProductItem(allProductsList[1])
            // A linked map keeps insertion order, so iteration gives current accounts, credit
            // cards, term deposit, then debit card. The keys are localized strings, so two equal
            // strings would collapse into one header, with the later group replacing the earlier.
            // All eight indexes appear exactly once across the groups.
            val groupedProductsMap = linkedMapOf(
                getString(R.string.uISamples_ebkProductSelectorListCurrentAccount) to
                        mutableListOf(
                            allProductsList[0],
                            allProductsList[2],
                            allProductsList[4],
                            allProductsList[5]
                        ),
                getString(R.string.uISamples_ebkProductSelectorListCreditCard) to
                        mutableListOf(
                            allProductsList[1],
                            allProductsList[3]
                        ),
                getString(R.string.uISamples_ebkProductSelectorListTermDeposit) to
                        mutableListOf(
                            allProductsList[6]
                        ),
                getString(R.string.uISamples_ebkProductSelectorListDebitCard) to
                        mutableListOf(
                            allProductsList[7]
                        )
            )
            // Same behaviour as the flat demo's listener, but it redraws ebkProductItemViewTwo.
            val ebkProductSelectorListOnItemClickListenerInterface =
                object : EbkProductSelectorListSelectedProductListener(
                    requireActivity()
                ) {
                    override fun selectedProduct(
                        ebkProductItem: EbkProductItem?,
                        groupSelected: EbkSelectorData?,
                        products: MutableList<EbkProductItem>?
                    ) {
                        // A null selection is ignored here as well.
                        ebkProductItem?.let {
                            binding.ebkProductItemViewTwo.setEbkProductItem(it)
                        }
                    }
                }
            // Passes productsWithHeaders instead of products, and this is the only difference from
            // the flat demo's selector setup.
            ebkProductItemViewTwo.setOnSingleClickListenerWithBlock {
                EbkProductSelectorList.newInstance(
                    ebkProductSelectorListData = EbkProductSelectorListData(
                        titleText = getString(R.string.uISamples_ebkProductSelectorListSelectProduct),
                        accessibilityTitleText = getString(R.string.uISamples_ebkProductSelectorListSelectProduct),
                        productsWithHeaders = groupedProductsMap,
                        ebkProductSelectorListSelectedProductListener = ebkProductSelectorListOnItemClickListenerInterface
                    )
                ).show(requireActivity().supportFragmentManager, null)
            }
        }
    }
}
