/*
 * Shows two sample uses of an item component that pairs an icon with a bottom sheet of options.
 * The first is one standalone view wired to three actions. The second is a vertical RecyclerView
 * of three rows built from string resources, followed by three painted code snippets. onCreateView
 * inflates and stores the data binding, and onViewCreated calls setupUI, which sets up the
 * standalone view, then the list, then the snippets in that order. Choosing an option in either
 * place only shows a short Toast naming the chosen label. The binding and adapter are nullable
 * fields that are set while the view exists and cleared together in onDestroyView.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.adapter.EbkListWithIconAndBottomSheetOptionsAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

/**
 * No code here reads the view model; all sample data is built inside the fragment itself.
 */
class UISampleEbkItemWithIconAndBottomSheetOptionsFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Backing field for the binding, non-null only from onCreateView until onDestroyView sets it
     * back to null.
     */
    private var _binding: FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding? =
        null
    /**
     * Non-null accessor: reading it before onCreateView or after onDestroyView throws
     * NullPointerException, so every use must fall within the view's lifetime.
     */
    private val binding get() = _binding!!
    /**
     * Kept as a field so onDestroyView can drop the adapter together with the view; the
     * RecyclerView also references it through its adapter property.
     */
    private var listWithIconAndBottomSheetOptionsAdapter: EbkListWithIconAndBottomSheetOptionsAdapter? =
        null
    override var applicationPageId: String? = "EbkItemWithIconAndBottomSheetOptionsSamplePage"

    /**
     * Hands the base class this screen's binding; because it reads through binding, it throws if
     * accessed while _binding is null.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to container (false) and is assigned before
        // super.onCreateView, so contentBinding already resolves if the base call reads it.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options,
            container,
            false
        )
        // The returned view comes from the base implementation, not directly from the binding's
        // root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only after the base onViewCreated, once the view and viewLifecycleOwner
        // exist.
        setupUI()
    }

    private fun setupUI() {

        // Ties data-binding observation to the view's lifecycle rather than the fragment's, so
        // bindings stop updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Setup EbkItemWithIconAndBottomSheetOptionsView
        setupDefaultView()

        // Setup list with EbkItemWithIconAndBottomSheetOptionsView items
        setupList()

        // Setup Code Snippets
        setupCodeSnippets()
    }

    /**
     * Builds three bottom sheet actions with codes "1" to "3" that share one icon, then wires them
     * to the standalone item view.
     */
    private fun setupDefaultView() {
        val items = listOf(
            EbkBottomSheetItem(
                code = "1",
                label = "Action 1",
                accessibility = "Action 1",
                iconResource = R.drawable.ic_acti_customise_products
            ),
            EbkBottomSheetItem(
                code = "2",
                label = "Action 2",
                accessibility = "Action 2",
                iconResource = R.drawable.ic_acti_customise_products
            ),
            EbkBottomSheetItem(
                code = "3",
                label = "Action 3",
                accessibility = "Action 3",
                iconResource = R.drawable.ic_acti_customise_products
            ),
        )

        binding.ebkItemWithIconAndBottomSheetOptionsView.apply {
            // Gives the more-options control a spoken description taken from a general string
            // resource.
            setMoreOptionsContentDescription(
                getString(R.string.general_moreOptions)
            )
            // childFragmentManager and viewLifecycleOwner scope the sheet to this fragment and its
            // view. Inside apply, this.context is the item view's context. The callback receives
            // the chosen EbkBottomSheetItem, so picking the second entry shows "Clicked Item:
            // Action 2".
            setMoreOptionsBottomSheet(
                bottomSheetItems = items,
                fragmentManager = childFragmentManager,
                lifecycleOwner = viewLifecycleOwner,
                onOptionSelected = { item ->
                    Toast.makeText(
                        this.context,
                        "Clicked Item: ${item.label}",
                        Toast.LENGTH_SHORT
                    ).show()
                },
            )
        }
    }

    /**
     * Builds three rows that show which fields are optional. The first fills every label, the
     * second sets only the icon, the second label and the accessibility text, and the third adds a
     * custom fourth-label appearance but has no icon.
     */
    private fun setupList() {
        val listItems = mutableListOf<EbkListWithIconAndBottomSheetOptionsItem>()
        val firstLabel =
            getString(R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsFirstLabelText)
        // The count argument 1 is formatted into this resource; the second and third rows pass 2
        // and 3 the same way, which is how the click callback can tell the rows apart.
        val secondLabel = getString(
            R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsSecondLabelTextCount,
            1
        )
        val thirdLabel =
            getString(R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsThirdLabelText)
        val fourthLabel =
            getString(R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsFourthLabelText)
        val contentDescription = getString(
            R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsGenericContentDescription,
            1
        )
        // Option codes "1" to "3" repeat in the first and third rows, so an option's code alone
        // does not identify which row it came from.
        listItems.add(
            EbkListWithIconAndBottomSheetOptionsItem(
                firstLabelText = firstLabel,
                userIcon = R.drawable.ic_acti_customise_products,
                secondLabelText = secondLabel,
                thirdLabelText = thirdLabel,
                fourthLabelText = fourthLabel,
                moreOptions = listOf(
                    EbkBottomSheetItem(
                        code = "1",
                        label = "A1 Item 1",
                        accessibility = "Action 1",
                    ),
                    EbkBottomSheetItem(
                        code = "2",
                        label = "A2 Item 1",
                        accessibility = "Action 2",
                    ),
                    EbkBottomSheetItem(
                        code = "3",
                        label = "A3 item 1",
                        accessibility = "Action 3",
                    ),
                ),
                itemAccessibilityText = contentDescription
            )
        )
        // Passes no moreOptions and no first, third or fourth label, so those take whatever
        // defaults the item type declares.
        listItems.add(
            EbkListWithIconAndBottomSheetOptionsItem(
                userIcon = R.drawable.ic_acti_customise_products,
                secondLabelText = getString(
                    R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsSecondLabelTextCount,
                    2
                ),
                itemAccessibilityText = getString(
                    R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsGenericContentDescription,
                    2
                )
            )
        )
        // Has no userIcon; fourthLabelTextAppearance applies the given style to the fourth label
        // only.
        listItems.add(
            EbkListWithIconAndBottomSheetOptionsItem(
                secondLabelText = getString(
                    R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsSecondLabelTextCount,
                    3
                ),
                fourthLabelText = getString(
                    R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsFourthLabelTextCustomAppearance
                ),
                fourthLabelTextAppearance = R.style.EbkPickerViewConsentAcceptedTextAppearance,
                moreOptions = listOf(
                    EbkBottomSheetItem(
                        code = "1",
                        label = "A1 Item 3",
                        accessibility = "Action 1",
                    ),
                    EbkBottomSheetItem(
                        code = "2",
                        label = "A2 Item 3",
                        accessibility = "Action 2",
                    ),
                    EbkBottomSheetItem(
                        code = "3",
                        label = "A3 item 3",
                        accessibility = "Action 3",
                    ),
                ),
                itemAccessibilityText = getString(
                    R.string.uISamples_ebkItemWithIconAndBottomSheetOptionsGenericContentDescription,
                    3
                )
            )
        )

        // Setup Adapter
        listWithIconAndBottomSheetOptionsAdapter =
            EbkListWithIconAndBottomSheetOptionsAdapter(
                items = listItems,
                fragmentManager = childFragmentManager,
                itemOptionClicked = { item, action ->
                    Toast.makeText(
                        this.context,
                        "Clicked Item: ${item.secondLabelText} - Action: ${action.label}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )

        // The adapter's callback receives both the row and the chosen option. For example, picking
        // "A2 Item 3" shows "Clicked Item: " followed by the third row's second label, then " -
        // Action: A2 Item 3".
        binding.ebkListWIthIconAndBottomSheetOptionsRv.apply {
            // Vertical and not reversed, so rows appear top to bottom in the order they were added
            // to listItems.
            val itemsListLayoutManager = LinearLayoutManager(
                /* context = */ requireContext(),
                /* orientation = */ LinearLayoutManager.VERTICAL,
                /* reverseLayout = */ false
            )

            // Declares that adapter changes will not resize the RecyclerView; that holds here
            // because the three rows never change after setup.
            setHasFixedSize(true)
            layoutManager = itemsListLayoutManager
            adapter = listWithIconAndBottomSheetOptionsAdapter
        }
    }

    /**
     * Each call hands a snippet file name and its target TextView to addPaintedTextToTextView: two
     * Kotlin snippets and one XML snippet.
     */
    private fun setupCodeSnippets() {
        addPaintedTextToTextView(
            context = requireContext(),
            codeSnippetFileName = "kotlin_ebkItemWithIconAndBottomSheetOptionsView_snippet1.txt",
            textView = binding.ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetKotlinTv
        )
        addPaintedTextToTextView(
            context = requireContext(),
            codeSnippetFileName = "kotlin_ebkItemWithIconAndBottomSheetOptionsView_snippet2.txt",
            textView = binding.ebkItemWithIconAndBottomSheetOptionsListCodeSnippetKotlinTv
        )
        addPaintedTextToTextView(
            context = requireContext(),
            codeSnippetFileName = "xml_ebkItemWithIconAndBottomSheetOptionsView_snippet1.txt",
            textView = binding.ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetXmlTv
        )
    }

    /**
     * Clears the binding and the adapter after the base teardown, so neither keeps the destroyed
     * view hierarchy alive; any later access to binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        listWithIconAndBottomSheetOptionsAdapter = null
    }
}
