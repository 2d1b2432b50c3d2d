/*
 * Builds a demo screen for a generic list item component. It inflates a data-bound layout and
 * fills a RecyclerView with two titled sections of sample entries, using a sticky-header adapter
 * and layout manager. It also fills two text views with code snippets. The binding exists only
 * between onCreateView and onDestroyView, and BaseFragment reads it through contentBinding.
 * Clicking a list entry logs and toasts a message built from that entry's label, while a
 * standalone item toasts a fixed message.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkGenericItemBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

/**
 * The view model type is passed to BaseFragment as a KClass; nothing in this class reads the view
 * model.
 */
class UISampleEbkGenericItemFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    private var _binding: FragmentUiSampleEbkGenericItemBinding? = null
    /**
     * Reading binding throws NullPointerException before onCreateView assigns _binding or after
     * onDestroyView clears it, so every use must stay inside the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Nullable because the adapter can only be built in onViewCreated, where requireContext and
     * getString are usable; it is the same instance handed to the RecyclerView.
     */
    private var mStickyAdapter: EbkStickyGenericListItemAdapter? = null

    /**
     * Fixed identifier string this screen supplies to BaseFragment.
     */
    override var applicationPageId: String? = "EbkGenericItemSamplePage"

    /**
     * Exposes the inflated layout to BaseFragment, typed only as the general ViewDataBinding.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is assigned before super.onCreateView so that contentBinding, which
        // dereferences binding, can be called from there without throwing.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_generic_item,
            container,
            false
        )
        // Returns the view built by BaseFragment rather than binding.root; this fragment's layout
        // reaches the base class only through contentBinding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's, so they stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val linearLayoutManager =
            StickyHeadersLinearLayoutManager<EbkStickyGenericListItemAdapter>(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            // Declares that adapter content changes do not change the RecyclerView's own size,
            // letting it skip a full relayout on item updates.
            setHasFixedSize(true)
        }

        // Every item uses the same background drawable; in this one the second and third arguments
        // are the same literal and the fourth and fifth are null.
        val emailItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            "Email",
            "Email",
            null,
            null,
            true
        )
        // Unlike the plain items, this one takes its third and fifth arguments from string
        // resources instead of repeating the label.
        val facebookItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            "Facebook",
            getString(R.string.uISamples_ebkGenericItemAccessbilityFacebook),
            null,
            getString(R.string.uISamples_ebkGenericItemDescriptionFacebook),
            true
        )
        val linkedInItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            "LinkedIn",
            "LinkedIn",
            null,
            null,
            true
        )
        // Both the third and fifth arguments read the same resource, and the trailing Boolean is
        // false, as it is for only three items on this screen.
        val phoneItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemLabelPhone),
            getString(R.string.uISamples_ebkGenericItemDescriptionPhone),
            null,
            getString(R.string.uISamples_ebkGenericItemDescriptionPhone),
            false
        )
        val websiteItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            "Website",
            "Website",
            null,
            null,
            true
        )

        // The section title string is passed twice; the five items keep this insertion order when
        // the adapter receives the section.
        val section1 = EbkGenericListSection(
            getString(R.string.uISamples_ebkGenericItemSectionTitleContacts),
            getString(R.string.uISamples_ebkGenericItemSectionTitleContacts),
            mutableListOf(
                emailItem, facebookItem, linkedInItem, phoneItem, websiteItem
            )
        )

        val sameBankTransferItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank),
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank),
            null,
            null,
            true
        )
        val otherBankTransferItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionOtherBank),
            getString(R.string.uISamples_ebkGenericItemDescriptionOtherBank),
            null,
            null,
            true
        )
        val transferBetweenOwnAccountsItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionOwnAccounts),
            getString(R.string.uISamples_ebkGenericItemDescriptionOwnAccounts),
            null,
            null,
            false
        )
        val cancelTransferItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionCancelSchedule),
            getString(R.string.uISamples_ebkGenericItemDescriptionCancelSchedule),
            null,
            null,
            false
        )
        val receivedTransferForApprovalItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionReceivedTransfer),
            getString(R.string.uISamples_ebkGenericItemDescriptionReceivedTransfer),
            null,
            null,
            true
        )
        val qrTransferItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionQRTransfer),
            getString(R.string.uISamples_ebkGenericItemDescriptionQRTransfer),
            null,
            null,
            true
        )
        val internationalTransferItem = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionInternationalTransfer),
            getString(R.string.uISamples_ebkGenericItemDescriptionInternationalTransfer),
            null,
            null,
            true
        )
        // The label is the same-bank text plus a numeric suffix, so a resource value "X" yields "X
        // 1", keeping the four extra entries distinct.
        val sameBankTransferItem1 = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 1",
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 1",
            null,
            null,
            true
        )
        val sameBankTransferItem2 = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 2",
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 2",
            null,
            null,
            true
        )
        val sameBankTransferItem3 = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 3",
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 3",
            null,
            null,
            true
        )
        val sameBankTransferItem4 = EbkGenericListItem(
            R.drawable.generic_list_item_generic_background,
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 4",
            getString(R.string.uISamples_ebkGenericItemDescriptionSameBank) + " 4",
            null,
            null,
            true
        )

        // Eleven items, the seven transfer kinds followed by the four suffixed copies, make this
        // section noticeably longer than the first.
        val section2 = EbkGenericListSection(
            getString(R.string.uISamples_ebkGenericItemSectionTitleTransactions),
            getString(R.string.uISamples_ebkGenericItemSectionTitleTransactions),
            mutableListOf(
                sameBankTransferItem,
                otherBankTransferItem,
                transferBetweenOwnAccountsItem,
                cancelTransferItem,
                receivedTransferForApprovalItem,
                qrTransferItem,
                internationalTransferItem,
                sameBankTransferItem1,
                sameBankTransferItem2,
                sameBankTransferItem3,
                sameBankTransferItem4
            )
        )

        // Sections reach the adapter in the order section1, section2; the trailing lambda is the
        // click callback and receives the clicked item as it.
        mStickyAdapter = EbkStickyGenericListItemAdapter(
            listOf(section1, section2),
            requireContext()
        ) {
            // The logged text is the click resource string joined directly to the label, e.g.
            // prefix "Clicked: " and label "Email" gives "Clicked: Email".
            Logger.debug(
                TAG,
                "${getString(R.string.uISamples_itemClickedText)}${it.label}"
            )
            // If the fragment is no longer attached when the click arrives, context is null and
            // only the toast is skipped; the log line above is still written.
            context?.let { context ->
                Toast.makeText(
                    context,
                    getString(R.string.uISamples_itemClickedText) + it.label,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The layout manager's type parameter names EbkStickyGenericListItemAdapter, and the
        // adapter assigned next is of that class.
        binding.recyclerView.apply {
            layoutManager =
                StickyHeadersLinearLayoutManager<EbkStickyGenericListItemAdapter>(requireContext())
            adapter = mStickyAdapter
        }

        // This standalone item uses the single-click wrapper, and its toast shows only the prefix
        // string without any label.
        binding.ebkGenericListItem1.setOnSingleClickListenerWithBlock {
            Toast.makeText(
                requireContext(),
                getString(R.string.uISamples_itemClickedText),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Each call pairs a snippet file name with the text view that should display its painted
        // contents.
        addPaintedTextToTextView(
            requireContext(),
            "xml_ebkGenericItem_snippet1.txt",
            binding.genericItemCodeSnippetXmlTv
        )

        addPaintedTextToTextView(
            requireContext(),
            "kotlin_ebkGenericItem_snippet1.txt",
            binding.genericItemListCodeSnippetKotlinTv
        )
    }

    override fun onDestroyView() {
        // The base teardown runs first while the binding is still set; after _binding is cleared,
        // any read of binding throws.
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Used only as the log tag in the list click callback.
         */
        private const val TAG = "FragmentSampleGenericLists"
    }
}
