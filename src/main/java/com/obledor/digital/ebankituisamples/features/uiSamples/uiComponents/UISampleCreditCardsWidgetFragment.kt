/*
 * Shows a sample horizontal carousel of three credit cards built from fixed in-code data, with a
 * dot page indicator underneath. onCreateView inflates the data-binding layout before
 * BaseFragment's own onCreateView reads it through contentBinding. onViewCreated then sets up the
 * RecyclerView with spacing, an adapter over getSampleData and a pager-style snap helper. The snap
 * listener forwards each settled card position to the dots view, so the list and the indicator
 * share the current index, and the indicator is sized or hidden from the same sample data count.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.creditCardsWidget.adapter.EbkCreditCardsWidgetListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemMask
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkCreditCardsWidgetBinding
import com.obledor.digital.ebankituisamples.features.UISamplesApplicationPageId

class UISampleCreditCardsWidgetFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkCreditCardsWidgetBinding? = null
    /**
     * Non-null access to _binding; reading it before onCreateView assigns it throws.
     */
    private val binding get() = _binding!!

    override var applicationPageId: String? = UISamplesApplicationPageId.CREDIT_CARDS_WIDGET_VIEW

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // contentBinding reads binding, so this must run before super.onCreateView.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_credit_cards_widget,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            sampleCreditCardsWidgetRv.apply {
                // Adds spacing between cards; getDimensionPixelSize turns the
                // ebkProductItemHorizontalMargin dimension into whole pixels for the decoration.
                addItemDecoration(
                    EbkProductItemSpaceItemDecoration(
                        resources.getDimensionPixelSize(
                            R.dimen.ebkProductItemHorizontalMargin
                        )
                    )
                )

                // Both listeners ignore the clicked item and only show a short toast, so every
                // card reacts the same way; requireContext is called at click time, while the
                // fragment is attached.
                adapter = EbkCreditCardsWidgetListAdapter(
                    items = getSampleData(),
                    creditCardItemMask = EbkProductItemMask(),
                    clickListener = { _ ->
                        Toast.makeText(requireContext(), "Card was clicked", Toast.LENGTH_SHORT)
                            .show()
                    },
                    moreOptionsClickListener = { _ ->
                        Toast.makeText(
                            requireContext(),
                            "Available actions was clicked",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )

                // PagerSnapHelper stops the list on one card per fling, like a pager, and is
                // attached together with the listener so the dots can follow the card the snap
                // lands on, with reporting set by the NOTIFY_ON_SCROLL_STATE_IDLE behaviour.
                attachSnapHelperWithListener(
                    snapHelper = PagerSnapHelper(),
                    behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
                        override fun onSnapPositionChange(position: Int) {
                            // Passes the snapped adapter position straight to the indicator; with
                            // three cards it runs from 0 to 2, matching the numberOfPages set
                            // below.
                            binding.sampleCreditCardsWidgetDotsView.onPageChange(position)
                        }
                    }
                )
            }

            // The page indicator is only shown when there is more than one card
            sampleCreditCardsWidgetDotsView.apply {
                // getSampleData builds a fresh list of three items here, so the check is false and
                // the else branch runs; an empty or single-card list would hide the dots entirely.
                if (getSampleData().size < 2) {
                    visibility = View.GONE
                } else {
                    // Called again to build another list only for its size; with the sample data
                    // this sets three pages, one per card in the adapter.
                    numberOfPages = getSampleData().size
                }
            }
        }
    }

    /**
     * Builds a new mutable list of three credit-card items on every call, each with four labels
     * whose ids match across cards, so only the used-balance text and mTag differ. It calls
     * requireContext for the localized label text, so it must only run while the fragment is
     * attached.
     */
    private fun getSampleData(): MutableList<EbkProductItem> {
        // Labels are ready-made strings, so the balance is the preformatted text 300 of 1000
        // rather than numbers, and its Balance label type styles it with
        // EbkCreditCardsWidgetAmountUsed with privacy mode off.
        val item1Labels: List<ProductLabel> = listOf(
            ProductLabel(
                id = "productName",
                valueString = "Credit Card",
            ),
            ProductLabel(
                id = "productNumber",
                valueString = "100000000",
            ),
            ProductLabel(
                id = "productUsedBalanceLabel",
                valueString = requireContext().getString(R.string.dashboardWidget_creditCardsOverviewUsedBalanceLabel),
            ),
            ProductLabel(
                id = "productUsedBalance",
                valueString = "300 of 1000",
                labelType = EbkProductItemView.LabelType.Balance(
                    isPrivacyModeActive = false,
                    styleRes = R.style.EbkCreditCardsWidgetAmountUsed
                ),
            ),
        )

        // Same label ids and styling as the first card; only the used balance, 600 of 1000,
        // differs.
        val item2Labels: List<ProductLabel> = listOf(
            ProductLabel(
                id = "productName",
                valueString = "Credit Card",
            ),
            ProductLabel(
                id = "productNumber",
                valueString = "100000000",
            ),
            ProductLabel(
                id = "productUsedBalanceLabel",
                valueString = requireContext().getString(R.string.dashboardWidget_creditCardsOverviewUsedBalanceLabel),
            ),
            ProductLabel(
                id = "productUsedBalance",
                valueString = "600 of 1000",
                labelType = EbkProductItemView.LabelType.Balance(
                    isPrivacyModeActive = false,
                    styleRes = R.style.EbkCreditCardsWidgetAmountUsed
                ),
            ),
        )

        // Third card, again the same except for a used balance of 900 of 1000.
        val item3Labels: List<ProductLabel> = listOf(
            ProductLabel(
                id = "productName",
                valueString = "Credit Card",
            ),
            ProductLabel(
                id = "productNumber",
                valueString = "100000000",
            ),
            ProductLabel(
                id = "productUsedBalanceLabel",
                valueString = requireContext().getString(R.string.dashboardWidget_creditCardsOverviewUsedBalanceLabel),
            ),
            ProductLabel(
                id = "productUsedBalance",
                valueString = "900 of 1000",
                labelType = EbkProductItemView.LabelType.Balance(
                    isPrivacyModeActive = false,
                    styleRes = R.style.EbkCreditCardsWidgetAmountUsed
                ),
            ),
        )

        // The mTag values 1, 2 and 3 are what tell these otherwise matching items apart, and each
        // item is typed as a credit card through IProductType.CreditCard.id.
        return mutableListOf(
            EbkProductItem(
                productLabels = item1Labels,
                accessibility = "Accessibility Credit Card",
                currencySymbol = "EUR",
                mTag = "1",
                productTypeId = IProductType.CreditCard.id
            ),
            EbkProductItem(
                productLabels = item2Labels,
                accessibility = "Accessibility Credit Card",
                currencySymbol = "EUR",
                mTag = "2",
                productTypeId = IProductType.CreditCard.id
            ),
            EbkProductItem(
                productLabels = item3Labels,
                accessibility = "Accessibility Credit Card",
                currencySymbol = "EUR",
                mTag = "3",
                productTypeId = IProductType.CreditCard.id
            )
        )
    }
}
