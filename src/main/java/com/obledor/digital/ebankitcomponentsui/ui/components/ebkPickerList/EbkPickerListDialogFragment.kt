/*
 * Shows a picker dialog over a list of EbkPickerViewItem options, in single or multi selection
 * mode, with optional filtering by item labels, and reports the choice to a callback as an encoded
 * string plus the selected items. newInstance puts the configuration into the arguments Bundle and
 * keeps the listener on the instance; onCreateView reads the configuration back, and onViewCreated
 * then builds the list. Selection state is stored on the option objects themselves. A snapshot is
 * taken when the list is built, and dismissing without confirming restores every isSelected flag
 * from that snapshot by index. A tap in single mode reports and closes at once, while multi mode
 * only updates counters until the done button is pressed.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPickerListDialogFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBaseComponents.EbkBaseDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.adapter.EbkPickerListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import kotlin.reflect.KProperty1

class EbkPickerListDialogFragment : EbkBaseDialogFragment() {

    companion object {
        private const val PICKER_ALERT_DATA = "PICKER_ALERT_DATA"
        private const val DEFAULT_SEPARATOR = " "
        /**
         * The listener is kept only in a field of this instance and is not written to the
         * arguments Bundle, unlike the configuration.
         */
        fun newInstance(
            pageAlertData: EbkPickerListData,
            onPickerSelectionListener: ((String, List<EbkPickerViewItem>) -> Unit)
        ) = EbkPickerListDialogFragment().also {
            it.arguments = bundleOf(PICKER_ALERT_DATA to pageAlertData)
            it.mPickerSelectionListener = onPickerSelectionListener
        }

        /**
         * Joins the value of each property in encodeProperties, with the separator between values
         * but not after the last one. For example, properties [label1, label2], separator " ", and
         * values "Alpha" and "Beta" give "Alpha Beta". A null property value appears as the text
         * "null", because String?.plus and the string template both print null that way.
         */
        fun encodeSingleOptionSelection(
            pageAlertData: EbkPickerListData,
            option: EbkPickerViewItem
        ): String {
            var encoded = ""
            pageAlertData.encodeProperties.forEach {
                encoded += getPropertyTextFromItem(pageAlertData, option, it)
            }
            return encoded
        }

        /**
         * Picks the text by the number of selected items. Zero gives an empty string. One is
         * encoded like a single selection. Two gives both label1 values joined by ", ", for
         * example "Alpha, Beta". Three or more give the plural resource formatted with the count,
         * so five items use the quantity string for 5.
         */
        fun encodeMultiOptionsSelection(
            pageAlertData: EbkPickerListData,
            options: List<EbkPickerViewItem>,
            context: Context
        ): String {
            return when (options.size) {
                0 -> ""
                1 -> {
                    var encoded = ""
                    pageAlertData.encodeProperties.forEach {
                        encoded += getPropertyTextFromItem(pageAlertData, options[0], it)
                    }
                    encoded
                }
                2 -> java.lang.String.format("%s, %s", options[0].label1, options[1].label1)
                else -> context.resources.getQuantityString(
                    R.plurals.general_pickerMultipleSelectInputFeedback,
                    options.size,
                    options.size
                )

            }
        }

        /**
         * Compares the property with encodeProperties.last() by equality, so when a property is
         * listed twice and one of the copies is last, neither copy gets a separator. It is only
         * called from forEach over that same list, so last() is never reached with an empty list.
         */
        private fun getPropertyTextFromItem(
            pageAlertData: EbkPickerListData,
            option: EbkPickerViewItem,
            it: KProperty1<EbkPickerViewItem, String?>
        ) =
            if (it == pageAlertData.encodeProperties.last()) "${it.get(option)}"
            else it.get(option) + pageAlertData.encodeValuesSeparator
    }


    /**
     * These overrides of the base dialog's settings are filled in from the arguments in
     * onCreateView.
     */
    override var specificOptionsMenuId: Int? = null
    override var title: String? = null
    override var accessibilityTitle: String? = null
    override var showSearchIcon: Boolean = true
    /**
     * Set in onCreateView only after binding has been inflated, because it looks views up from the
     * binding root.
     */
    private lateinit var bindingManager: BindingManager
    private lateinit var pageAlertData: EbkPickerListData
    /**
     * Holds the last search result, which selectAllValues passes to the adapter while a search is
     * open.
     */
    private var mSearchItems: List<EbkPickerViewItem>? = null
    private var mAdapter: EbkPickerListAdapter? = null
    private var mPickerSelectionListener: ((String, List<EbkPickerViewItem>) -> Unit)? = null
    /**
     * Toggled through onSearchItemStateChanged. It decides whether select-all acts on the filtered
     * items and whether the clear button stays visible.
     */
    private var isSearching = false
    /**
     * When true, onDismiss keeps the current selection instead of rolling it back. The done
     * button, a single-mode tap and single-mode clear all set it.
     */
    private var saveChanges = false
    /**
     * A per-item copy of the options taken in setupList, index-aligned with pageAlertData.options,
     * and used by rollbackChanges and the all-selected count.
     */
    private lateinit var initialOptionsList: ArrayList<EbkPickerViewItem>
    /**
     * Only applied to the binding in single mode, because multi mode always sets hasClearOption to
     * true.
     */
    private var hasClearOption = true

    /**
     * Cleared in onDestroyView, so every later access goes through getContentBinding with a null
     * check.
     */
    private var binding: EbkPickerListDialogFragmentBinding? = null
    override fun getContentBinding(): ViewDataBinding? =
            binding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            (it.getSerializable(PICKER_ALERT_DATA) as EbkPickerListData).apply {
                pageAlertData = this
                showSearchIcon = this.searchParams !== null
                title = pageAlertData.titleText
                accessibilityTitle = pageAlertData.contentDescriptionTitle
            }
        }
        // The binding and bindingManager are assigned before super.onCreateView runs, so
        // getContentBinding already returns the inflated binding during that call.
        binding = EbkPickerListDialogFragmentBinding.inflate(inflater, container, false)
        bindingManager = getBindingManager()
        return super.onCreateView(inflater, container, savedInstanceState)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, once the views exist, because setupList uses
        // bindingManager's views.
        setupList()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Submitting collapses the search and clears its text. Every text change re-filters the list
     * and recomputes the all-selected flag.
     */
    override fun getSearchQueryTextListener(
        item: MenuItem,
        searchView: SearchView
    ) = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            item.collapseActionView()
            // Passing false for submit means clearing the text does not call onQueryTextSubmit
            // again.
            searchView.setQuery("", false)
            searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            searchOnLabels(newText)
            selectAllStatusVisibility()
            return true
        }
    }

    override fun getSearchAccessibilityText(): String? = pageAlertData.searchParams?.contentDescription

    override fun getSearchHint(): String? = pageAlertData.searchParams?.hint

    override fun onSearchItemStateChanged(isOpen: Boolean) {
        isSearching = isOpen
    }

    /**
     * In multi mode only the close item is handled: the selection is restored from the snapshot
     * and the dialog closes without calling the listener. Other items are ignored. Single mode
     * leaves all items to the base class.
     */
    override fun onMenuClickListener(menu: MenuItem) {
        if (pageAlertData.multiSelection) {
            when (menu.itemId) {
                R.id.action_close -> {
                    rollbackChanges()
                    closeDialog()
                }
            }
        } else {
            super.onMenuClickListener(menu)
        }
    }

    /**
     * Makes all adapter items visible again so the next opening does not start filtered,
     * recomputes the flag, and restores the snapshot unless a confirming action set saveChanges.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mAdapter?.setAllItemsVisibleWithoutNotify()
        selectAllStatusVisibility()
        if (!saveChanges) {
            rollbackChanges()
        }
        super.onDismiss(dialog)
    }

    /**
     * Can be called before the view exists. In that case getContentBinding is null, and the field
     * keeps the value until setupList applies it in single mode.
     */
    fun setHasClearOption(hasClearOption: Boolean) {
        this.hasClearOption = hasClearOption
        getContentBinding()?.setVariable(BR.hasClearOption, hasClearOption)
    }

    /**
     * Method to setupApplication the List one will use to chose from.
     */
    private fun setupList() {
        // The snapshot must be taken before any click can change isSelected, because
        // rollbackChanges restores from it.
        copyInitialOptionsList()
        context?.let { safeContext ->
            if (pageAlertData.options.isEmpty()) {
                bindingManager.recyclerView?.visibility = View.INVISIBLE
                bindingManager.emptyStatePickerCl?.visibility = View.VISIBLE
            } else {
                bindingManager.recyclerView?.visibility = View.VISIBLE
                bindingManager.emptyStatePickerCl?.visibility = View.GONE
                val layoutManager = LinearLayoutManager(safeContext, LinearLayout.VERTICAL, false)
                mAdapter = EbkPickerListAdapter(
                    pageAlertData.options,
                    pageAlertData.multiSelection
                ) { listItem ->
                    mAdapter?.handleItemClick(listItem)
                    if (!pageAlertData.multiSelection) {
                        updateSinglePickerData(listItem)
                        closeDialog()
                    } else updateMultiPickerData(listItem)
                }
                bindingManager.recyclerView?.apply {
                    setHasFixedSize(true)
                    // A null itemAnimator turns off RecyclerView's change animations when
                    // selection states are redrawn.
                    itemAnimator = null
                    this.layoutManager = layoutManager
                    adapter = mAdapter
                    addItemDecoration(
                        EbkVerticalSpaceItemDecoration(
                            resources.getDimensionPixelOffset(pageAlertData.itemsVerticalSpace),
                            true
                        )
                    )
                }
                // In multi mode, setupMultiPicker later replaces this listener with the multi
                // clear action.
                bindingManager.pickerClearButton?.setOnClickListener {
                    clearSingleSelectedItems()
                }
            }
            getContentBinding()?.setVariable(BR.isMultiPicker, pageAlertData.multiSelection)
            getContentBinding()?.setVariable(BR.areAllSelected, false)
            // Multi mode starts with the flags false and then recomputes them from the adapter in
            // updateMultiPickerData(null). Single mode shows the selection state when any option
            // arrives preselected.
            if (pageAlertData.multiSelection) {
                getContentBinding()?.setVariable(BR.hasSelectedElements, false)
                getContentBinding()?.setVariable(BR.hasClearOption, true)
                setupMultiPicker()
            } else {
                getContentBinding()?.setVariable(BR.hasSelectedElements, pageAlertData.options.any{it.isSelected})
                getContentBinding()?.setVariable(BR.hasClearOption,hasClearOption )
            }
        }
    }

    /**
     *Method to copy the initial options selection. used to Undo selection when the dialog is not close by send
     */
    private fun copyInitialOptionsList() {
        initialOptionsList = arrayListOf()
        pageAlertData.options.forEach {
            // This is the data class copy, so each snapshot item is a separate object whose
            // isSelected is not affected by later changes.
            initialOptionsList.add(it.copy())
        }
    }

    /**
     * Method to setupApplication the views necessary for a MultiPicker
     */
    private fun setupMultiPicker() {
        // Without a listener the done button gets no click handler.
        if (mPickerSelectionListener != null) {
            bindingManager.multiPickerDoneButton?.setOnClickListener {
                // saveChanges is set before closeDialog so that onDismiss, which checks it, keeps
                // the selection. The listener then receives the encoded text and the adapter's
                // selected items.
                saveChanges = true
                closeDialog()
                mPickerSelectionListener?.invoke(
                    encodeMultiOptionsSelection(
                        pageAlertData,
                        mAdapter?.getSelectedItems() ?: emptyList(),
                        requireContext()
                    ), mAdapter?.getSelectedItems() ?: emptyList()
                )
            }
        }
        bindingManager.pickerClearButton?.setOnClickListener {
            clearMultiSelectedItems()
        }
        bindingManager.multiPickerSelectAllText?.setOnClickListener {
            selectAllValues()
        }
        // Passing null only refreshes the counters and flags without writing selection back to the
        // options.
        updateMultiPickerData(null)
    }

    /**
     * Method to setupApplication the data used to return the chosen value and update the UI (always display the selected item).
     */
    private fun updateSinglePickerData(selectedItem: EbkPickerViewItem) {
        // The listener gets the encoded text and a one-item list. Afterwards only the option whose
        // id matches is marked selected, and saveChanges keeps that on dismiss.
        mPickerSelectionListener?.invoke(
            encodeSingleOptionSelection(
                pageAlertData,
                selectedItem
            ), arrayListOf(selectedItem)
        )
        saveChanges = true
        saveChanges(false, selectedItem)
    }

    /**
     * Method to setupApplication the data used to return the chosen values and update the UI (always display the selected items).
     */
    private fun updateMultiPickerData(selectedItem: EbkPickerViewItem?) {
        selectedItem?.let {
            // Writes the adapter's current selection back onto the options before the counters are
            // recomputed.
            saveChanges(true, it)
        }
        if ((mAdapter?.getSelectedItems() ?: emptyList()).isEmpty()) {
            getContentBinding()?.setVariable(BR.hasSelectedElements, false)
        } else {
            getContentBinding()?.setVariable(BR.hasSelectedElements, true)
            bindingManager.multiPickerSelectedItemsText?.text =
                resources.getQuantityString(
                    R.plurals.general_pickerMultipleSelectInputFeedback,
                    mAdapter?.getSelectedItems()?.size ?: 0,
                    mAdapter?.getSelectedItems()?.size ?: 0
                )
        }
        // Compares the selected count with the full snapshot size, not the filtered count. With 3
        // of 3 options selected the flag is true, and with 2 of 3 it is false.
        getContentBinding()?.setVariable(
            BR.areAllSelected,
            (mAdapter?.getSelectedItems()?.size ?: 0) == initialOptionsList.size
        )
    }

    /**
     * Method to clear any previous selections on Multi-Selection mode.
     */
    private fun clearMultiSelectedItems() {
        // Only the binding flags and the adapter change here. The options' isSelected flags stay
        // as they were until the next updateMultiPickerData.
        getContentBinding()?.setVariable(BR.hasSelectedElements, false)
        getContentBinding()?.setVariable(BR.areAllSelected, false)
        mAdapter?.deselectAllItems()
    }

    /**
     * Method to clear any previous selections on Single-Selection mode.
     */
    private fun clearSingleSelectedItems() {
        // Reports an empty string and an empty list, marks the change as saved so dismissal does
        // not restore the old selection, and closes.
        pageAlertData.options.forEach {
            it.isSelected = false
        }
        mPickerSelectionListener?.invoke("", arrayListOf())
        saveChanges = true
        closeDialog()
    }

    /**
     * Method to Select all options on Multi-Selection mode.
     */
    private fun selectAllValues() {
        // The clear button is hidden while searching and shown otherwise.
        bindingManager.pickerClearButton?.visibility = if (isSearching) View.GONE else View.VISIBLE
        getContentBinding()?.setVariable(BR.hasSelectedElements, true)
        // While searching, the adapter is given the filtered items, so select-all acts on the
        // search result.
        mAdapter?.selectAllItems(mSearchItems, isSearching)
        selectAllStatusVisibility()
        bindingManager.multiPickerSelectedItemsText?.text =
            resources.getQuantityString(
                R.plurals.general_pickerMultipleSelectInputFeedback,
                mAdapter?.getSelectedItems()?.size ?: 0,
                mAdapter?.getSelectedItems()?.size
            )
    }

    /**
     * Method to handle the select all text visibility.
     */
    internal fun selectAllStatusVisibility() {
        // Compares the adapter's itemCount with its selected count, so while filtered the flag
        // reflects the visible items. For example, 4 shown and 4 selected gives true. With no
        // adapter both sides are null, and the comparison gives true.
        getContentBinding()?.setVariable(
            BR.areAllSelected, mAdapter?.itemCount == mAdapter?.getSelectedItems()?.size
        )
    }

    /**
     * Method to filter the options list with the submmited query
     * @{query}: String to search in all the available lables from the items objects
     */
    internal fun searchOnLabels(query: String?) {
        // Does nothing when there is no adapter or the query is null.
        mAdapter?.let { pickerAdapter ->
            query?.let {
                mSearchItems = filterItems(it)
                mSearchItems?.apply {
                    // With no matches the flipper shows its second child and plays the animation.
                    // The adapter keeps its previous items.
                    if (isEmpty()) {
                        bindingManager.listViewFlipper?.displayedChild = 1
                        bindingManager.animationView?.playAnimation()
                    } else {
                        bindingManager.listViewFlipper?.displayedChild = 0
                        bindingManager.animationView?.cancelAnimation()
                        // Passes whether the query is empty along with the matches, then scrolls
                        // back to the top.
                        pickerAdapter.updateListItems(this, query.isEmpty())
                        bindingManager.recyclerView?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    /**
     *Method to filter the options from the Labels specified by the object. In case no properties are specified on this object, nothing will happen and/or return.
     * @param query: String to search in all the available lables from the items objects
     * @return: List<EbkPickerViewItem> that contains result of the searchOnLabels
     */
    private fun filterItems(query: String): List<EbkPickerViewItem> =
        pageAlertData.searchParams?.let { searchParams ->
            if (!query.isBlank()) {
                // Keeps an item when any configured property contains the query, ignoring case;
                // null values never match. For example, "ali" matches a label1 of "Alice". A blank
                // query, or no searchParams, returns all options.
                pageAlertData.options.filter { item ->
                    searchParams.propertiesToSearch.any { property -> property.get(item)?.contains(query, true) ?: false }
                }
            } else pageAlertData.options
        } ?: pageAlertData.options

    /**
     * Method to change the initial Options list cleaning selected item state
     */
    private fun rollbackChanges() {
        // Restores by index, which requires options to still have the same length and order as
        // when the snapshot was taken.
        pageAlertData.options.forEachIndexed { index, item ->
            item.isSelected = initialOptionsList[index].isSelected
        }
    }

    /**
     * In single mode, marks true only the option whose id equals the selected item's id; for
     * example, tapping B among A, B and C leaves only B selected. In multi mode, marks every
     * option whose id appears in the adapter's selection, and marks all false when there is no
     * adapter.
     */
    private fun saveChanges(isMultiSelection: Boolean, selectedItem: EbkPickerViewItem) {
        if (!isMultiSelection) {
            pageAlertData.options.forEach {
                it.isSelected = it.id == selectedItem.id
            }
        } else pageAlertData.options.forEach {
            it.isSelected = mAdapter?.getSelectedItems()?.any { current ->
                current.id == it.id
            } ?: false
        }
    }

    private fun getBindingManager(): BindingManager = BindingManager.bind(getContentBinding())

    /**
     * By default, search looks only at label1.
     */
    data class SearchParams(
        val propertiesToSearch: List<KProperty1<EbkPickerViewItem, String?>> = listOf(EbkPickerViewItem::label1),
        val hint: String? = null,
        val contentDescription: String? = null
    ) : Serializable, Parcelable {
        constructor(parcel: Parcel) : this(
            getPropertiesToSearch(parcel.readString()),
            parcel.readString(),
            parcel.readString()
        )

        // Writes three strings in order: the properties as Gson JSON, the hint and the content
        // description. The parcel constructor reads them back in that same order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(propertiesToSearch))
            parcel.writeString(hint)
            parcel.writeString(contentDescription)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SearchParams> {
            override fun createFromParcel(parcel: Parcel): SearchParams {
                return SearchParams(parcel)
            }

            override fun newArray(size: Int): Array<SearchParams?> {
                return arrayOfNulls(size)
            }

            /**
             * A null string gives an empty list, and so does a null Gson result.
             */
            private fun getPropertiesToSearch(readString: String?): List<KProperty1<EbkPickerViewItem, String?>> {
                readString?.let {
                    val gsonType = object : TypeToken<List<KProperty1<EbkPickerViewItem, String?>>>() {}.type
                    return (Gson().fromJson(it, gsonType) ?: emptyList())
                }
                return emptyList()
            }
        }

    }

    /**
     * contentDescriptionTitle defaults to titleText, and itemsVerticalSpace holds a dimension
     * resource id rather than pixels.
     */
    data class EbkPickerListData(
        val titleText: String,
        var options: List<EbkPickerViewItem>,
        val searchParams: SearchParams? = null,
        val contentDescriptionTitle: String = titleText,
        val showSearchField: Boolean = false,
        val encodeValuesSeparator: String = DEFAULT_SEPARATOR,
        val encodeProperties: List<KProperty1<EbkPickerViewItem, String?>> =
            listOf(
                EbkPickerViewItem::label1
            ),
        val multiSelection: Boolean = false,
        val itemsVerticalSpace: Int = R.dimen.listItemsDividerSpace,
    ) : Serializable, Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The booleans are stored as
         * a byte, where anything other than zero reads as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().toDisplay(),
            parcel.createTypedArrayList(EbkPickerViewItem).orEmpty(),
            parcel.readParcelable(SearchParams::class.java.classLoader),
            parcel.readString().toDisplay(),
            parcel.readByte() != 0.toByte(),
            parcel.readString().toDisplay(),
            getEncodeProperties(parcel.readString()),
            parcel.readByte() != 0.toByte(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(titleText)
            parcel.writeTypedList(options)
            parcel.writeParcelable(searchParams, flags)
            parcel.writeString(contentDescriptionTitle)
            parcel.writeByte(if (showSearchField) 1 else 0)
            parcel.writeString(encodeValuesSeparator)
            // encodeProperties is stored as Gson JSON and read back through getEncodeProperties
            // with a TypeToken.
            parcel.writeString(Gson().toJson(encodeProperties))
            parcel.writeByte(if (multiSelection) 1 else 0)
            parcel.writeInt(itemsVerticalSpace)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EbkPickerListData> {
            override fun createFromParcel(parcel: Parcel): EbkPickerListData {
                return EbkPickerListData(parcel)
            }

            override fun newArray(size: Int): Array<EbkPickerListData?> {
                return arrayOfNulls(size)
            }

            /**
             * A null string gives an empty list, and so does a null Gson result.
             */
            private fun getEncodeProperties(readString: String?): List<KProperty1<EbkPickerViewItem, String?>> {
                readString?.let {
                    val gsonType = object : TypeToken<List<KProperty1<EbkPickerViewItem, String?>>>() {}.type
                    return Gson().fromJson(it, gsonType) ?: emptyList()
                }
                return emptyList()
            }
        }


    }


    /**
     * Holds the dialog's views found by id. Each one is null when its id is missing or the view
     * has a different type, because of the as? casts.
     */
    class BindingManager(
        val listViewFlipper: ViewFlipper? = null,
        val pickerSelectedLayout: LinearLayout? = null,
        val multiPickerSelectedItemsText: TextView? = null,
        val multiPickerSelectAllText: TextView? = null,
        val pickerClearButton: TextView? = null,
        val recyclerView: RecyclerView? = null,
        val multiPickerDoneButton: EbkButton? = null,
        val emptyStatePickerCl: ConstraintLayout? = null,
        val emptyStatePickerIcon: AppCompatImageView? = null,
        val emptyStatePickerTv: TextView? = null,
        val noResultsLl: LinearLayout? = null,
        val animationView: LottieAnimationView? = null,
        val noResultsTv: TextView? = null
    ) : Serializable {

        companion object {
            /**
             * A null binding or root gives a manager whose views are all null, which is why every
             * caller accesses them with ?.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.let {
                    BindingManager(
                        listViewFlipper = it.findViewById<View>(R.id.listViewFlipper) as? ViewFlipper,
                        pickerSelectedLayout = it.findViewById<View>(R.id.pickerSelectedLayout) as? LinearLayout,
                        multiPickerSelectedItemsText = it.findViewById<View>(R.id.multiPickerSelectedItemsText) as? TextView,
                        multiPickerSelectAllText = it.findViewById<View>(R.id.multiPickerSelectAllText) as? TextView,
                        pickerClearButton = it.findViewById<View>(R.id.pickerClearButton) as? TextView,
                        recyclerView = it.findViewById<View>(R.id.recyclerView) as? RecyclerView,
                        multiPickerDoneButton = it.findViewById<View>(R.id.multiPickerDoneButton) as? EbkButton,
                        emptyStatePickerCl = it.findViewById<View>(R.id.emptyStatePickerCl) as? ConstraintLayout,
                        emptyStatePickerIcon = it.findViewById<View>(R.id.emptyStatePickerIcon) as? AppCompatImageView,
                        emptyStatePickerTv = it.findViewById<View>(R.id.emptyStatePickerTv) as? TextView,
                        noResultsLl = it.findViewById<View>(R.id.noResultsLl) as? LinearLayout,
                        animationView = it.findViewById<View>(R.id.animationView) as? LottieAnimationView,
                        noResultsTv = it.findViewById<View>(R.id.noResultsTv) as? TextView
                    )
                } ?: BindingManager()
        }
    }

}
