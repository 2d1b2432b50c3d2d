/*
 * Builds a sample screen for a picker view component: it inflates a data-binding layout, makes
 * each picker open a list dialog of fixed items when clicked, puts two pickers into error states,
 * and fills code-sample text views. The binding lives in a nullable field between onCreateView and
 * onDestroyView. Every reader goes through the non-null binding getter, so view work must stay
 * inside that window. onViewCreated passes each picker, a freshly built item list and the label
 * properties to one of two setup methods. Those methods create a new dialog on every click, and
 * the dialog's callback writes the chosen encoded text back onto the same picker.
 */
package com.obledor.digital.ebankituisamples.features.uiSamples.uiComponents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankituisamples.R
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkPickerViewBinding
import com.obledor.digital.ebankituisamples.utils.addPaintedTextToTextView

import kotlin.reflect.KProperty1

/**
 * Fragment for the picker samples; it uses the generic EbkBaseViewModel class as its view model
 * type and adds no logic of its own to it.
 */
class UISampleEbkPickerViewFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Page identifier this screen reports to the base class; it is a fixed string that nothing
     * here changes.
     */
    override var applicationPageId: String? = "EbkPickerViewSamplePage"
    /**
     * Backing field for the layout binding: set in onCreateView and cleared in onDestroyView, so
     * the fragment holds no view objects after its view is torn down.
     */
    private var _binding: FragmentUiSampleEbkPickerViewBinding? = null
    /**
     * Gives the base class the same binding, typed as ViewDataBinding, by going through the
     * non-null getter.
     */
    override val contentBinding: ViewDataBinding
        get() = binding
    /**
     * Non-null accessor used by every method below; the !! throws NullPointerException if it is
     * read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Constants shared by the dialog setup methods and the item list builders.
     */
    companion object {
        /**
         * Both setup methods show their dialog under this one tag on the activity's fragment
         * manager, whichever picker was clicked.
         */
        private const val DIALOG_TAG = "ItemSelectorList"
        /**
         * The item suffixes begin with a space, so "$ITEM_FIRST_NAME$ITEM_NAME_CINEMA" gives "Item
         * cinema" and the label prefix plus suffix gives, for example, "<second label> cinema".
         */
        private const val ITEM_NAME_CINEMA = " cinema"
        private const val ITEM_NAME_HOSPITAL = " hospital"
        private const val ITEM_NAME_HOTEL = " hotel"
        /**
         * Section labels used only by the sectioned list: items 1 and 2 get GROUP_1 and item 3
         * gets GROUP_2.
         */
        private const val GROUP_1 = "Group 1"
        private const val GROUP_2 = "Group 2"
        /**
         * Shared first word of every item's label1; the long list adds " 1" to " 19" after it, and
         * the shorter lists add one of the suffixes above.
         */
        private const val ITEM_FIRST_NAME = "Item"
    }

    /**
     * Inflates the layout but returns the view built by the base class rather than the binding's
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, so the container is used only for layout parameters
        // and the fragment system adds the view itself. The binding is assigned before the super
        // call, so contentBinding already resolves if the base class reads it while it builds the
        // view.
        _binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_ui_sample_ebk_picker_view,
                container,
                false
            )
        // The return value comes from the base implementation; the result of the inflate call
        // above is reached only through contentBinding and binding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Releases the binding once the view is destroyed; after this, any late callback that touches
     * binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so the base class can still read contentBinding during
        // its own teardown.
        _binding = null
    }

    /**
     * Runs after onCreateView, so binding is non-null for every call below, including the two
     * snippet methods at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside this block the picker views are the binding's generated properties. Each call
        // builds its own list, so no two pickers share a list instance.
        with(binding) {

            // Single-selection picker over the 19-item list; only label1 is passed as an encoded
            // property.
            setupClickListener(
                ebkPickerViewOneLabelNoPic,
                getListWithOneLabelWithoutPicture(),
                listOf(EbkPickerViewItem::label1)
            )
            // The same 19 items with the same encoded property, but through the multi-selection
            // setup, which differs only in the multiSelection flag.
            setupMultiPickerClickListener(
                ebkMultiPickerViewOneLabelNoPic,
                getListWithOneLabelWithoutPicture(),
                listOf(EbkPickerViewItem::label1)
            )
            // Single selection over the three items that carry icons; only label1 is encoded.
            setupClickListener(
                ebkPickerViewOneLabelPic,
                getListWithOneLabelWithPicture(),
                listOf(EbkPickerViewItem::label1)
            )
            // Two properties are encoded here, label1 and label2. Both are set on every item of
            // this list, and the setup method pairs them with the " - " separator.
            setupClickListener(
                ebkPickerViewTwoLabelNoPic,
                getListWithTwoLabelsWithoutPicture(), listOf(
                    EbkPickerViewItem::label1, EbkPickerViewItem::label2
                )
            )
            // Multi-selection with search. These items set label3, not label2, yet only label1 is
            // encoded and only label1 is searched.
            setupMultiPickerClickListener(
                ebkMultiPickerViewTwoLabelsSearch,
                getListWithTwoLabelsWithoutPictureForMultiPicker(), listOf(
                    EbkPickerViewItem::label1
                ),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(R.string.uISamples_ebkPickerViewSearchLabel),
                    contentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            // The items carry label2 and an icon, but only label1 is passed as an encoded
            // property.
            setupClickListener(
                ebkPickerViewTwoLabelsPic,
                getListWithTwoLabelsWithPicture(), listOf(
                    EbkPickerViewItem::label1
                )
            )
            // All four text properties are encoded, and each is set on every item of this list,
            // while search is limited to label1.
            setupClickListener(
                ebkPickerViewAllLabelsNoPic,
                getListWithAllLabelsWithoutPicture(), listOf(
                    EbkPickerViewItem::label1,
                    EbkPickerViewItem::label2,
                    EbkPickerViewItem::label3,
                    EbkPickerViewItem::rightLabel
                ),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(R.string.uISamples_ebkPickerViewSearchLabel),
                    contentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            // Same encoded properties as the previous picker, but search covers label1 to label3.
            // The hint and the content description reuse the same string resource.
            setupClickListener(
                ebkPickerViewAllLabelsPic,
                getListWithAllLabelsWithPicture(), listOf(
                    EbkPickerViewItem::label1,
                    EbkPickerViewItem::label2,
                    EbkPickerViewItem::label3,
                    EbkPickerViewItem::rightLabel
                ),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(
                        EbkPickerViewItem::label1,
                        EbkPickerViewItem::label2,
                        EbkPickerViewItem::label3
                    ),
                    hint = getString(R.string.uISamples_ebkPickerViewSearchTwoLabelsHint),
                    contentDescription = getString(R.string.uISamples_ebkPickerViewSearchTwoLabelsHint)
                )
            )

            // Same settings as the previous picker, but its items carry groupLabel values. Two
            // items fall under GROUP_1 and one under GROUP_2.
            setupClickListener(
                ebkSectionedPickerViewAllLabelsPic,
                getSectionedListWithAllLabelsWithPicture(), listOf(
                    EbkPickerViewItem::label1,
                    EbkPickerViewItem::label2,
                    EbkPickerViewItem::label3,
                    EbkPickerViewItem::rightLabel
                ),
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(
                        EbkPickerViewItem::label1,
                        EbkPickerViewItem::label2,
                        EbkPickerViewItem::label3
                    ),
                    hint = getString(R.string.uISamples_ebkPickerViewSearchTwoLabelsHint),
                    contentDescription = getString(R.string.uISamples_ebkPickerViewSearchTwoLabelsHint)
                )
            )
            // Puts this picker into its error state with the component's own default message; it
            // gets no click listener here.
            ebkPickerViewError.showDefaultError()
            // Both arguments are the same string resource joined to itself, so each passed text is
            // twice the length of the resource.
            ebkPickerViewLongError.showError(
                getString(R.string.uISamples_hasAErrorBigText).plus(
                    getString(R.string.uISamples_hasAErrorBigText)
                ),
                getString(R.string.uISamples_hasAErrorBigText).plus(getString(R.string.uISamples_hasAErrorBigText))
            )
            // The required-field sample reuses the three-item icon list with label1 encoded, so
            // its dialog matches the one-label-with-picture picker.
            setupClickListener(
                ebkPickerViewRequired,
                getListWithOneLabelWithPicture(),
                listOf(EbkPickerViewItem::label1)
            )
        }

        // Loads the XML samples for three views and then the Kotlin samples for thirteen; both
        // methods read views through binding.
        applyXmlCodeSnippet()
        applyKotlinCodeSnippet()

    }

    /**
     * Wires a single-selection dialog to a picker. The item list, encoded properties and search
     * settings are captured once in the closure, so every click shows the same options.
     * searchParams defaults to null for pickers called without it.
     */
    private fun setupClickListener(
        view: EbkPickerView,
        items: List<EbkPickerViewItem>,
        propertiesToLabel: List<KProperty1<EbkPickerViewItem, String?>>,
        searchParams: EbkPickerListDialogFragment.SearchParams? = null,
    ) {
        // The block runs on each accepted click and builds a new dialog instance; no dialog object
        // is kept between clicks.
        view.setOnSingleClickListenerWithBlock {
            // The title always comes from the same string resource. The encoded properties are
            // paired with a fixed " - " separator.
            val myDialog = EbkPickerListDialogFragment.newInstance(
                pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.uISamples_ebkPickerViewSelectorListTitle),
                    options = items,
                    searchParams = searchParams,
                    encodeValuesSeparator = " - ",
                    encodeProperties = propertiesToLabel
                )
            ) { encodedValue, _ ->
                view.setText(encodedValue)
            }
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the click arrives; the dialog goes on the activity's fragment manager, not the child
            // one.
            myDialog.show(requireActivity().supportFragmentManager, DIALOG_TAG)
        }
    }

    /**
     * Same flow as setupClickListener, except that multiSelection is true. Any change to the
     * shared arguments must be made in both methods.
     */
    private fun setupMultiPickerClickListener(
        view: EbkPickerView,
        items: List<EbkPickerViewItem>,
        propertiesToLabel: List<KProperty1<EbkPickerViewItem, String?>>,
        searchParams: EbkPickerListDialogFragment.SearchParams? = null,
    ) {
        // Each click again builds a new dialog from the captured list, properties and search
        // settings.
        view.setOnSingleClickListenerWithBlock {
            val myDialog = EbkPickerListDialogFragment.newInstance(
                pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.uISamples_ebkPickerViewSelectorListTitle),
                    options = items,
                    searchParams = searchParams,
                    encodeValuesSeparator = " - ",
                    encodeProperties = propertiesToLabel,
                    multiSelection = true
                )
            ) { encodedValue, _ ->
                view.setText(encodedValue)
            }
            // Shown under the same DIALOG_TAG as the single-selection dialogs.
            myDialog.show(requireActivity().supportFragmentManager, DIALOG_TAG)
        }
    }

    /**
     * Builds 19 items whose ids run from 0 to 18, while the number in each label runs from 1 to
     * 19. For example, id 4 has label1 "Item 5". Every item gets the same content description, and
     * no item sets other labels or an icon.
     */
    private fun getListWithOneLabelWithoutPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    0,
                    "$ITEM_FIRST_NAME 1", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    1,
                    "$ITEM_FIRST_NAME 2", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "$ITEM_FIRST_NAME 3", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "$ITEM_FIRST_NAME 4", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    4,
                    "$ITEM_FIRST_NAME 5", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    5,
                    "$ITEM_FIRST_NAME 6", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    6,
                    "$ITEM_FIRST_NAME 7", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    7,
                    "$ITEM_FIRST_NAME 8", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    8,
                    "$ITEM_FIRST_NAME 9", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    9,
                    "$ITEM_FIRST_NAME 10", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    10,
                    "$ITEM_FIRST_NAME 11", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    11,
                    "$ITEM_FIRST_NAME 12", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    12,
                    "$ITEM_FIRST_NAME 13", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    13,
                    "$ITEM_FIRST_NAME 14", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    14,
                    "$ITEM_FIRST_NAME 15", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    15,
                    "$ITEM_FIRST_NAME 16", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    16,
                    "$ITEM_FIRST_NAME 17", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    17,
                    "$ITEM_FIRST_NAME 18", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    18,
                    "$ITEM_FIRST_NAME 19", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }

    /**
     * Three items with ids 1 to 3, labelled "Item cinema", "Item hospital" and "Item hotel", each
     * with a different drawable as its icon.
     */
    private fun getListWithOneLabelWithPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    iconResource = R.drawable.ic_obledor_icon, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOSPITAL",
                    iconResource = R.drawable.ic_obledor_icon_disabled, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOTEL",
                    iconResource = R.drawable.ic_acti_biometric_auth, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }

    /**
     * Three items whose label2 is a localized prefix plus the same suffix as label1. For example,
     * id 1 gets "Item cinema" and "<second label> cinema".
     */
    private fun getListWithTwoLabelsWithoutPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_CINEMA", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "$ITEM_FIRST_NAME$ITEM_NAME_HOSPITAL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOSPITAL", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "$ITEM_FIRST_NAME$ITEM_NAME_HOTEL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOTEL", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }

    /**
     * Same three items as getListWithTwoLabelsWithoutPicture, but the second text goes into label3
     * and label2 stays unset.
     */
    private fun getListWithTwoLabelsWithoutPictureForMultiPicker(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_CINEMA", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "$ITEM_FIRST_NAME$ITEM_NAME_HOSPITAL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOSPITAL", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "$ITEM_FIRST_NAME$ITEM_NAME_HOTEL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOTEL", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }

    /**
     * Combines the two-label texts with the same id-to-icon mapping as
     * getListWithOneLabelWithPicture.
     */
    private fun getListWithTwoLabelsWithPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_CINEMA",
                    iconResource = R.drawable.ic_obledor_icon, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOSPITAL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOSPITAL",
                    iconResource = R.drawable.ic_obledor_icon_disabled, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOTEL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOTEL",
                    iconResource = R.drawable.ic_acti_biometric_auth, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }


    /**
     * Three items with every text property filled. Each of label2, label3 and rightLabel is a
     * localized prefix plus that item's suffix, and none has an icon.
     */
    private fun getListWithAllLabelsWithoutPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1, "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_CINEMA",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_CINEMA",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_CINEMA", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOSPITAL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOSPITAL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_HOSPITAL",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_HOSPITAL", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOTEL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOTEL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_HOTEL",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_HOTEL", itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }

    /**
     * Same fields as the list without pictures plus icons, but ordered hospital, cinema, hotel. Id
     * 1 is therefore "Item hospital" here, while it is "Item cinema" in the other lists.
     */
    private fun getListWithAllLabelsWithPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1, "${ITEM_FIRST_NAME}$ITEM_NAME_HOSPITAL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOSPITAL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_HOSPITAL",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_HOSPITAL",
                    iconResource = R.drawable.ic_obledor_icon, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_CINEMA",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_CINEMA",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_CINEMA",
                    iconResource = R.drawable.ic_obledor_icon_disabled, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOTEL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOTEL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_HOTEL",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_HOTEL",
                    iconResource = R.drawable.ic_acti_biometric_auth, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription)
                )
            )
        }
    }

    /**
     * Same content and order as getListWithAllLabelsWithPicture, with groupLabel added. The two
     * GROUP_1 items come first and the single GROUP_2 item last.
     */
    private fun getSectionedListWithAllLabelsWithPicture(): List<EbkPickerViewItem> {
        return mutableListOf<EbkPickerViewItem>().apply {
            add(
                EbkPickerViewItem(
                    1, "${ITEM_FIRST_NAME}$ITEM_NAME_HOSPITAL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOSPITAL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_HOSPITAL",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_HOSPITAL",
                    iconResource = R.drawable.ic_obledor_icon, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription),
                    groupLabel = GROUP_1
                )
            )
            add(
                EbkPickerViewItem(
                    2,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_CINEMA",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_CINEMA",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_CINEMA",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_CINEMA",
                    iconResource = R.drawable.ic_obledor_icon_disabled, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription),
                    groupLabel = GROUP_1
                )
            )
            add(
                EbkPickerViewItem(
                    3,
                    "${ITEM_FIRST_NAME}$ITEM_NAME_HOTEL",
                    label2 = "${getString(R.string.uISamples_ebkPickerViewSecondLabel)}$ITEM_NAME_HOTEL",
                    label3 = "${getString(R.string.uISamples_ebkPickerViewThirdLabel)}$ITEM_NAME_HOTEL",
                    rightLabel = "${getString(R.string.uISamples_ebkPickerViewRightLabel)}$ITEM_NAME_HOTEL",
                    iconResource = R.drawable.ic_acti_biometric_auth, itemContentDescription = getString(R.string.uISamples_ebkPickerViewItemContentDescription),
                    groupLabel = GROUP_2
                )
            )
        }
    }

    /**
     * Pairs each Kotlin sample file name with the text view below the matching picker, passing the
     * context to the shared utility.
     */
    private fun applyKotlinCodeSnippet() {
        with(binding) {
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet1.txt",
                ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet2.txt",
                ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet3.txt",
                ebkPickerViewOneLabelPicPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet4.txt",
                ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet5.txt",
                ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet6.txt",
                ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet7.txt",
                ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet8.txt",
                ebkPickerViewAllLabelsPicPinCodeSnippetKotlinTv
            )
            // The sample numbered 13 belongs to the sectioned picker, so file numbers do not
            // follow layout order past snippet 8.
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet13.txt",
                ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinTv
            )
            // Samples 9 and 10 go with the two error pickers that onViewCreated puts into error
            // states.
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet9.txt",
                ebkPickerViewErrorPinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet10.txt",
                ebkPickerViewLongErrorPinCodeSnippetKotlinTv
            )
            // Sample 11 belongs to the disabled picker, which onViewCreated gives no click
            // listener.
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet11.txt",
                ebkPickerViewDisablePinCodeSnippetKotlinTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "kotlin_ebkPickerView_snippet12.txt",
                ebkPickerViewRequiredPinCodeSnippetKotlinTv
            )
        }
    }

    /**
     * Only three pickers get XML samples: the error, disabled and required ones.
     */
    private fun applyXmlCodeSnippet() {
        with(binding) {
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkPickerView_snippet1.txt",
                ebkPickerViewErrorPinCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkPickerView_snippet2.txt",
                ebkPickerViewDisablePinCodeSnippetXmlTv
            )
            addPaintedTextToTextView(
                requireContext(),
                "xml_ebkPickerView_snippet3.txt",
                ebkPickerViewRequiredPinCodeSnippetXmlTv
            )
        }
    }
}
