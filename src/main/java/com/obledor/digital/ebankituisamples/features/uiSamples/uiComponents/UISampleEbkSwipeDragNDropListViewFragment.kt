/*
 * Inflates a data-bound layout, hides the collapsing toolbar, builds click, swipe, drag-and-drop
 * and selection actions, and then fills a swipe/drag list view with 31 generated items.
 * onViewCreated creates every action before it calls setupUi, applyCodeSnippet and setContent,
 * because the button listeners and the adapter read those lateinit fields. Buttons either switch
 * the list between ListMode and DragAndDropMode, tracked in isReorderActive, or replace which
 * swipe actions apply. Two text views show painted code snippets that are loaded by file name.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.objects.CollapsingToolbarViewData
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkSwipeDragNDropListViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView
import com.google.android.material.color.MaterialColors

class UISampleEbkSwipeDragNDropListViewFragment :
    BaseFragment<EbkBaseViewModel>(viewModelClass = EbkBaseViewModel::class) {

    /**
     * Holds the binding only between onCreateView and onDestroyView; outside that window the
     * binding getter's !! throws NullPointerException.
     */
    private var _binding: FragmentUiSampleEbkSwipeDragNDropListViewBinding? = null
    /**
     * Gives the base class this fragment's binding; reading it while _binding is null throws,
     * because it goes through the non-null getter.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding

    private val binding get() = _binding!!
    override var applicationPageId: String? = "EbkSwipeDragNDropListViewSamplePage"
    /**
     * True only while this fragment has last put the list into DragAndDropMode; the reorder button
     * toggles it and every swipe button resets it to false.
     */
    private var isReorderActive = false
    private lateinit var swipeLeftAction: AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>
    private lateinit var swipeRightAction: AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>
    private lateinit var dragAndDropAction: AvailableActions.DragAndDrop<EbkGenericListSwipeAdapterContentData>
    private lateinit var clickAction: AvailableActions.Click<EbkGenericListSwipeAdapterContentData>

    private lateinit var selectionAction: AvailableActions.Selection<EbkGenericListSwipeAdapterContentData>

    private lateinit var adapter: EbkGenericListSwipeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // _binding is set before super.onCreateView runs, so contentBinding already returns this
        // binding if the base class reads it during that call.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding views
        // it no longer shows; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coreUiInformation.collapsingToolbarViewViewData.postValue(
            CollapsingToolbarViewData(
                isCollapsingToolbarVisible = false
            )
        )

        // Uses the nullable context rather than requireContext, so the toast call does not throw
        // when the fragment is detached; the message uses the clicked item's middleLabel.
        clickAction = AvailableActions.Click(clickListener = { item ->
            Toast.makeText(
                context,
                "${item.itemContentData.middleLabel} item clicked!",
                Toast.LENGTH_SHORT
            ).show()
        })

        // The listener ignores the item and reports only its position. MaterialColors.getColor
        // falls back to Color.YELLOW when the theme does not resolve the attribute.
        swipeLeftAction = AvailableActions.Swipe(
            direction = SwipeDirection.Left,
            swipeListener = { _, position ->
                Toast.makeText(
                    requireContext(),
                    "${getString(R.string.uISamples_ebkSwipeDragNDropListViewSwiped)}: ${
                        getString(
                            R.string.uISamples_ebkSwipeDragNDropListViewLeft
                        )
                    } | ${getString(R.string.uISamples_ebkSwipeDragNDropListViewItemPosition)}: $position",
                    Toast.LENGTH_SHORT
                ).show()
            },
            accessibilityText = getString(R.string.uISamples_ebkSwipeDragNDropListViewSwipeLeftAccessibility),
            iconResourceId = R.drawable.ic_login_fingerprint,
            backgroundColor = MaterialColors.getColor(
                requireContext(), R.attr.colorSuccess, Color.YELLOW
            ),
            labelText = getString(R.string.uISamples_ebkSwipeDragNDropListViewIconRightLabel),
            labelTextColor = MaterialColors.getColor(
                requireContext(), R.attr.colorPrimaryContainer, Color.YELLOW
            )
        )

        // Mirrors the left action with the right direction, its own icon and colorInfo background,
        // and the same fallback color rules.
        swipeRightAction = AvailableActions.Swipe(
            direction = SwipeDirection.Right,
            swipeListener = { _, position ->
                Toast.makeText(
                    requireContext(),
                    "${getString(R.string.uISamples_ebkSwipeDragNDropListViewSwiped)}: ${getString(R.string.uISamples_ebkSwipeDragNDropListViewRight)} | ${
                        getString(
                            R.string.uISamples_ebkSwipeDragNDropListViewItemPosition
                        )
                    }: $position",
                    Toast.LENGTH_SHORT
                ).show()
            },
            accessibilityText = getString(R.string.uISamples_ebkSwipeDragNDropListViewSwipeRightAccessibility),
            iconResourceId = R.drawable.ic_short_main,
            backgroundColor = MaterialColors.getColor(
                requireContext(), R.attr.colorInfo, Color.YELLOW
            ),
            labelText = getString(R.string.uISamples_ebkSwipeDragNDropListViewIconLeftLabel),
            labelTextColor = MaterialColors.getColor(
                requireContext(), R.attr.colorPrimaryContainer, Color.YELLOW
            )
        )

        // Drag-and-drop needs only an icon and accessibility text here; reordering is switched on
        // and off through changeListState in setupUi.
        dragAndDropAction = AvailableActions.DragAndDrop(
            accessibilityText = getString(R.string.uISamples_ebkSwipeDragNDropListViewSwipeReorderAccessibility),
            iconResId = R.drawable.ic_move_item_list
        )

        selectionAction = AvailableActions.Selection(
            menuResId = R.menu.ebk_swipe_dragdrop_list_view_top_bar)
        var acceptMenuItem: MenuItem? = null

        // Receives the tapped menu item and the current selection; the toast reports
        // selectedItems.size. Menu ids other than the two matched here do nothing.
        selectionAction.onActionItemClickedCallback = { menuItemClicked, selectedItems ->

            when (menuItemClicked.itemId) {
                R.id.remove -> {
                    Toast.makeText(
                        requireContext(),
                        "${selectedItems.size} Items ${getString(R.string.uISamples_ebkSwipeDragNDropListViewAccepted)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                R.id.actionModeBulkDecline -> {
                    Toast.makeText(
                        requireContext(),
                        "${selectedItems.size} Items ${getString(R.string.uISamples_ebkSwipeDragNDropListViewDeclined)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // The ?. calls make this callback do nothing while acceptMenuItem is null.
        selectionAction.areAllItemsSelectedCallback = { areAllItemsSelected ->
            if (areAllItemsSelected) {
                acceptMenuItem?.isEnabled = false
            } else {
                acceptMenuItem?.isEnabled = true
            }
        }

        setupUi()
        applyCodeSnippet()
        setContent()
    }

    private fun setupUi() {
        with(binding) {
            ebkSwipeDragNDropListViewHsv.isVerticalScrollBarEnabled = false
            ebkSwipeDragNDropListViewHsv.isHorizontalScrollBarEnabled = false

            // Toggles the mode and then flips the flag: from false, the first tap enters
            // DragAndDropMode and sets the flag to true; the next tap returns to ListMode.
            ebkSwipeDragNDropListViewReorderButton.setOnClickListener {
                if (isReorderActive) {
                    ebkSwipeDragNDropListView.changeListState(ListState.ListMode)
                } else {
                    ebkSwipeDragNDropListView.changeListState(ListState.DragAndDropMode)
                }
                isReorderActive = !isReorderActive
            }

            // Each swipe button first leaves drag mode if it is active, then clears the flag and
            // replaces the list's swipe actions with a new list. Here both actions are given,
            // right first.
            ebkSwipeDragNDropListViewSwipeRL.setOnClickListener {
                if (isReorderActive) ebkSwipeDragNDropListView.changeListState(ListState.ListMode)
                isReorderActive = false
                ebkSwipeDragNDropListView.setSwipeActions(mutableListOf(swipeRightAction, swipeLeftAction))
            }

            ebkSwipeDragNDropListViewSwipeL.setOnClickListener {
                if (isReorderActive) ebkSwipeDragNDropListView.changeListState(ListState.ListMode)
                isReorderActive = false
                ebkSwipeDragNDropListView.setSwipeActions(mutableListOf(swipeLeftAction))
            }

            ebkSwipeDragNDropListViewSwipeR.setOnClickListener {
                if (isReorderActive) ebkSwipeDragNDropListView.changeListState(ListState.ListMode)
                isReorderActive = false
                ebkSwipeDragNDropListView.setSwipeActions(mutableListOf(swipeRightAction))
            }

        }
    }

    private fun setContent() {
        // 0..30 is inclusive, so 31 items are built, with numbers 0 to 30 in their middle labels.
        val list = mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>()
        for (i in 0..30) {
            val item = EbkBaseSwipeDragNDropListItem(
                itemId = "unique item identifier",
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    topLabel = TextLabel(
                        value = "01-02-2023 – 04h05"
                    ),
                    middleLabel = TextLabel(
                        value = "$i - ${getString(R.string.uISamples_loremIpsumText)}"
                    ),
                    bottomLabel = if (i % 3 == 0) {
                        // Every third index (0, 3, …, 30, that is 11 items) gets a bottom label
                        // and an end icon; the rest get empty TextLabel and ListIcon instances.
                        TextLabel(
                            value = getString(R.string.uISamples_ebkSwipeDragNDropListViewBottomLabelExample)
                        )
                    } else {
                        TextLabel()
                    },
                    endLabel = TextLabel(
                        value = "100 000,00 GBP"
                    ),
                    endIcon = if (i % 3 == 0) {
                        ListIcon(
                            resourceId = R.drawable.ic_obledor_icon
                        )
                    } else {
                        ListIcon()
                    }
                ),
                itemAccessibilityText = getString(R.string.uISamples_accessibilityText),
                listIcon = ListIcon(
                    resourceId = R.drawable.ic_obledor_icon
                ),
                swipeActionsInfo = mutableListOf(
                    ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Left,
                        isEnabled = i % 2 == 0
                    ), ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Right,
                        isEnabled = i % 5 == 0
                    )
                ))
            list.add(item)
        }
        // Swipe actions are left out of this list; through this fragment they reach the list only
        // when a swipe button calls setSwipeActions.
        val actions = mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>(
            dragAndDropAction,
            clickAction,
            selectionAction
        )
        adapter = EbkGenericListSwipeAdapter(list, actions)
        with(binding) {
            // The cast to the star-projected base adapter type throws ClassCastException at
            // runtime if EbkGenericListSwipeAdapter does not extend it.
            ebkSwipeDragNDropListView.setDragAndDropAdapter(adapter as EbkBaseSwipeDragNDropListAdapter<*, *>)
        }
    }

    /**
     * Loads one Kotlin and one XML snippet by file name and paints each into its text view;
     * requireContext throws if the fragment is not attached.
     */
    private fun applyCodeSnippet() {
        with(binding) {
            addPaintedTextToTextView(requireContext(), 
                "kotlin_ebkSwipeDragNDropListView_snippet1.txt",
                ebkSwipeDragNDropListViewPinCodeSnippetKotlinTv
            )

            addPaintedTextToTextView(requireContext(), 
                "xml_ebkSwipeDragNDropListView_snippet1.txt",
                ebkSwipeDragNDropListViewPinCodeSnippetXmlTv
            )
        }
    }
}
