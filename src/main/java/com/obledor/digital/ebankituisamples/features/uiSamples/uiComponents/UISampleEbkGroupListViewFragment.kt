/*
 * Builds a demo screen for the grouped list component. Once the view exists, createItems generates
 * four groups of two sections with seven items each, attaches click and check callbacks that show
 * toasts, and hands the resulting adapter to the list view. Two buttons then share that adapter:
 * one reports the size of its flattened items, and one replaces item 8 with a new label. The
 * binding and the adapter exist only between onCreateView and onDestroyView, and each button
 * handler reaches the adapter through a null check.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.adapter.EbkGroupListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListSection
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkGroupListViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

class UISampleEbkGroupListViewFragment :
    BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Holds the inflated layout only while the view exists.
     */
    private var _binding: FragmentUiSampleEbkGroupListViewBinding? = null
    /**
     * Asserts non-null, so it may only be read between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in createItems and shared with both button handlers, which do nothing while it is
     * null.
     */
    private var adapter: EbkGroupListAdapter? = null

    /**
     * Returns the same binding, so reading it before inflation or after onDestroyView throws.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override var applicationPageId: String? = "EbkGroupListViewSamplePage"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before the base implementation runs, so contentBinding already
        // has a value by then.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_group_list_view,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are cleared after the base call, which drops the destroyed views and the
        // adapter built for them. The next onViewCreated builds both again.
        _binding = null
        adapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // createItems assigns adapter, which the button handlers below read when clicked.
            createItems()
            addPaintedTextToTextView(requireContext(), 
                "kotlin_ebkGroupListView_snippet1.txt",
                ebkGroupListViewPinCodeSnippetKotlinTv
            )

            ebkGroupListViewButton1.setOnClickListener {
                // The toast appends the number of entries returned by getFlattedItems, after the
                // string resource and a space.
                adapter?.let {

                    Toast.makeText(
                        requireContext(),
                        "${getString(R.string.uISamples_ebkGroupListViewToastGetEveryItem)} ${it.getFlattedItems().size}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            ebkGroupListViewButton2.setOnClickListener {
                adapter?.let {
                    // The replacement item keeps id 8. In the list built by createItems, that id
                    // belongs to the item with a label and a note in the second section, whose ids
                    // run from 7 to 13.
                    it.updateItem(
                        8, EbkGroupListItem(
                            8,
                            "Label with note (updated)",
                            "Note"
                        )
                    )
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.uISamples_ebkGroupListViewToastUpdateText),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

    private fun createItems() {
        // times numbers the sections 0 to 7 across all groups. difTimes numbers the items
        // continuously across every section.
        var times = 0
        var difTimes = 0
        val items = buildList {
            for (i in 1..4) {
                val elementsList = buildList {
                    for (j in 1..2) {
                        // Only the first section of each group (j = 1) gets a title, and its
                        // number i * j equals i. The second section (j = 2) has a null title.
                        val sectionTitle =
                            if (j % 2 == 0) {
                                null
                            } else {
                                "${getString(R.string.uISamples_ebkGroupListViewSubSection)} ${i * j}"
                            }
                        // The capacity of 7 matches the seven items added.
                        val subItems = buildList(7) {
                            // The first item takes difTimes unchanged and each later item
                            // pre-increments it. The first section therefore gets ids 0 to 6, and
                            // the trailing increment makes the second section start at 7. The
                            // eighth section ends at 55.
                            add(
                                EbkGroupListItem(
                                    id = difTimes,
                                    label = getString(R.string.uISamples_ebkGroupListViewLabelNoNote),
                                )
                            )

                            add(
                                EbkGroupListItem(
                                    ++difTimes,
                                    getString(R.string.uISamples_ebkGroupListViewLabelNote),
                                    getString(R.string.uISamples_ebkGroupListViewNote)
                                )
                            )

                            add(
                                EbkGroupListItem(
                                    id = ++difTimes,
                                    label = getString(R.string.uISamples_ebkGroupListViewLabelLargeNote),
                                    note = getString(R.string.uISamples_loremIpsumText)
                                )
                            )

                            add(
                                EbkGroupListItem(
                                    id = ++difTimes,
                                    label = getString(R.string.uISamples_ebkGroupListViewLabelNoteButton),
                                    note = getString(R.string.uISamples_ebkGroupListViewNote),
                                    button = getString(R.string.uISamples_ebkGroupListViewButtonName),
                                )
                            )

                            // These last three items are built with isEnable = false, and the
                            // final two also start checked.
                            add(
                                EbkGroupListItem(
                                    id = ++difTimes,
                                    label = getString(R.string.uISamples_ebkGroupListViewLabelNoteDisabled),
                                    note = getString(R.string.uISamples_ebkGroupListViewNoteDisabled),
                                    isEnable = false
                                )
                            )

                            add(
                                EbkGroupListItem(
                                    id = ++difTimes,
                                    label = getString(R.string.uISamples_ebkGroupListViewLabelNoteDisabledChecked),
                                    note = getString(R.string.uISamples_ebkGroupListViewNoteDisabledChecked),
                                    isChecked = true,
                                    isEnable = false
                                )
                            )

                            add(
                                EbkGroupListItem(
                                    id = ++difTimes,
                                    label = getString(R.string.uISamples_ebkGroupListViewLabelNoteActionDisabled),
                                    note = getString(R.string.uISamples_ebkGroupListViewNote),
                                    button = getString(R.string.uISamples_ebkGroupListViewButtonName),
                                    isChecked = true,
                                    isEnable = false
                                )
                            )

                            // next section starts with a fresh id
                            ++difTimes
                        }

                        // times++ passes the current value before advancing it, so the sections
                        // get ids 0, 1, 2 and so on in build order.
                        add(
                            EbkGroupListSection(
                                times++,
                                sectionTitle,
                                subItems
                            )
                        )
                    }
                }

                // Each group header repeats the loop index i in both its title and its
                // description. The description is followed by the lorem ipsum text.
                add(
                    EbkGroupListGroup(
                        sectionTitle = "${getString(R.string.uISamples_ebkGroupListViewSectionString)} $i",
                        sectionDescription = "${getString(R.string.uISamples_ebkGenericItemDescription)} $i - ${
                            getString(
                                R.string.uISamples_loremIpsumText
                            )
                        }",
                        sections = elementsList
                    )
                )
            }
        }

        // The label is appended directly after the string resource with no separating space.
        val itemClick: (EbkGroupListItem) -> Unit = {
            Toast.makeText(
                requireContext(),
                "${getString(R.string.uISamples_itemClickedText)}${it.label}",
                Toast.LENGTH_SHORT
            ).show()
        }
        // The new check state arrives as the first argument and is shown after the item label.
        val itemCheck: (Boolean, EbkGroupListItem) -> Unit = { check, item ->
            Toast.makeText(
                requireContext(),
                "${getString(R.string.uISamples_ebkGroupListViewitemCheckedText)} ${item.label} - $check",
                Toast.LENGTH_SHORT
            ).show()
        }

        // The adapter receives all four groups and both callbacks. It is kept in the field so the
        // buttons can query and update it later.
        adapter = EbkGroupListAdapter(
            items,
            itemClick,
            itemCheck
        )

        // The assertion cannot fail here, because adapter was assigned on the statement just
        // above.
        binding.ebkGroupListView.setAdapter(adapter!!)
    }
}
