/*
 * Shows one product type's products split into a visible list and a not-visible list. The user can
 * search, switch type by tab, reorder products, move them between the lists and save. The view
 * model's data arrives through setupUI and two observed LiveData streams; setupUI sorts the items,
 * builds both adapters and fills labels whose string resources are found from keys built as a
 * prefix, the current filter number and a suffix. The screen has a list mode, which shows the edit
 * button, and an edit mode, which shows the save button and allows drag and drop in the visible
 * list; handleFab flips between them. Tab changes and saves pass the filter as a "group" query
 * parameter, the same key onCreateView reads from the parent's lastQuery.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseProductsListBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.OrchestratorCustomiseProductsListFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseHelper
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.SearchViewHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.obledor.digital.ebankitcoreui.utils.helper.MenuHelper
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout

open class CustomiseProductsListFragment :
    OrchestratorStepBaseFragment<TRX02095EndBody, TRX02095AdditionalInfo, CustomiseProductsListViewModel.CustomiseProductsListData, CustomiseProductsListViewModel>(
        CustomiseProductsListViewModel::class
    ) {

    /**
     * Holds the inflated layout between onCreateView and onDestroyView, and is null outside that
     * window; contentBinding exposes it to the base class.
     */
    private var binding: FragmentCustomiseProductsListBinding? = null
    /**
     * Built in onCreateView from the fresh binding; nearly every other method reads views through
     * it, so none of them may run before onCreateView.
     */
    internal lateinit var bindingManager: BindingManager
    /**
     * Copied from each setupUI body; it decides whether the empty-list placeholders show the
     * search no-results text or the per-type text.
     */
    protected var isFromSearch: Boolean = false

    override val bodyClass: Class<TRX02095EndBody>  = TRX02095EndBody::class.java
    override val additionalInfoClass: Class<TRX02095AdditionalInfo> = TRX02095AdditionalInfo::class.java

    /**
     * The latest query typed in the search view; handleFabVisibility treats a non-empty value as
     * an active search and hides the edit button.
     */
    private var searchText: String? = ""
    /**
     * Assigned in onPrepareOptionsMenu; setFilterIconVisibility checks isInitialized because it
     * can run before the menu exists.
     */
    protected lateinit var menu: Menu

    //initialize in viewmodel output
    protected lateinit var sortedCustomiseProductsList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>

    /**
     * Adapter for products currently shown; it carries both the drag-and-drop and the click
     * action.
     */
    protected lateinit var adapterVisible: CustomiseItemAdapter
    /**
     * Adapter for hidden products; it carries only the click action, so these rows can't be
     * reordered.
     */
    protected lateinit var adapterNotVisible: CustomiseItemAdapter

    /**
     * Created in setProductAvailableActions before either adapter, because both adapters receive
     * it.
     */
    protected lateinit var clickAction: AvailableActions.Click<CustomiseItemData>
    /**
     * Created in setProductAvailableActions before either adapter; only the visible adapter
     * receives it.
     */
    protected lateinit var dragAndDropAction: AvailableActions.DragAndDrop<CustomiseItemData>

    protected fun getBinding(): FragmentCustomiseProductsListBinding? {
        return binding
    }

    protected fun setBinding(binding: FragmentCustomiseProductsListBinding?) {
        this.binding = binding
    }

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    protected fun getSearchText(): String? {
        return searchText
    }

    protected fun setSearchText(searchText: String?) {
        this.searchText = searchText
    }

    /**
     *
     *
     *  Fragment Life Cycle Overrides
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on the options menu callbacks, and setValue hands the menu resource to the shared
        // UI state so the action bar shows the search item.
        setHasOptionsMenu(true)
        coreUiInformation.actionBarMenu.setValue(R.menu.customise_products_menu)
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater, @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before BindingManager.bind below, since bind reads it
        // through contentBinding and would otherwise return a manager whose views are all null.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_customise_products_list,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        // This fragment must be hosted by OrchestratorCustomiseProductsListFragment; any other
        // parent makes the cast throw.
        val parentFragment = this.parentFragment as OrchestratorCustomiseProductsListFragment
        // The group value is the filter number as text, such as "2", and toInt throws if it isn't
        // numeric. With no group, currentFilter keeps whatever the view model already holds.
        val group = parentFragment.lastQuery["group"] as String?
        if (group != null) {
            viewModel.currentFilter = group.toInt()
        }

        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached first so search and save results arriving during setup are
        // handled, then scrolling, button listeners and tabs are wired.
        observers()

        setupBehaviorList()
        listeners()
        bindingManager.customiseProductsTl?.setupTabLayout()

        // Tied to viewLifecycleOwner, so the callback is removed with the view. While it is
        // enabled it takes back presses, and handleBackPressDispatcher decides whether to leave
        // edit mode or pop the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressDispatcher()
                }
            })
    }

    override fun onDestroyView() {
        // Drops the layout reference so a destroyed view isn't held; getBinding returns null from
        // here on.
        binding = null
        super.onDestroyView()
    }

    override fun showEmptyState(ebkPageAlertData: EbkPageAlertData) {
        //GONE toolbar menu
        setFilterIconVisibility(false)
        showPageState(changeEmptyStateMessage(ebkPageAlertData), CUSTOMISE_PRODUCTS_EMPTY_PAGE)
    }

    /**
     *
     *
     *  Search Box Config
     *
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Stored before selectMenuItem, which reads the menu field.
        this.menu = menu
        selectMenuItem(null)
        // The three callbacks route focus changes, text changes and closing of the search view to
        // actionFocusSearch, actionQueryTextChange and the view model.
        SearchViewHelper.setupSearchView(
            menu,
            R.id.action_search,
            requireContext(),
            getString(R.string.general_searchNumberNameHint),
            getString(R.string.accessibilityProductList_productsSearch),
            mFocusCallback = { isFocus -> actionFocusSearch(isFocus) },
            mQueryTextChangeCallback = { searchText -> actionQueryTextChange(searchText) },
            mQueryCloseSearchCallback = { viewModel.closeSearch() }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Highlights the tapped item before acting on it. The method returns true for every item,
        // so the selection never passes on to other handlers.
        selectMenuItem(item)
        when (item.itemId) {
            // The up arrow is sent through the back dispatcher, so it reaches the same
            // handleBackPressDispatcher logic as the system back button.
            android.R.id.home -> requireActivity().onBackPressedDispatcher.onBackPressed()
            R.id.action_search -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     *
     *
     * Setup UI Methods
     *
     */
    override fun setupUI(body: CustomiseProductsListViewModel.CustomiseProductsListData) {
        isFromSearch = body.isFromSearch

        // The lists are rebuilt only while both list views are in list mode. Data arriving during
        // edit mode doesn't overwrite the user's unsaved reordering.
        if (isListMode()) {
            handleFabVisibility()
            handleTabVisibility()
            setupCustomiseProductsListOutput(body.customiseProductsListOutput)
        }
    }

    protected open fun changeEmptyStateMessage(ebkPageAlertData: EbkPageAlertData): EbkPageAlertData {
        // Builds a string resource key such as "myProfile_customiseProductsType2EmptyStateTitle"
        // for filter 2; a null filter puts the text "null" into the key.
        val typeTitleEmptyMessage = StringBuilder()
        typeTitleEmptyMessage.append(EMPTY_STATE_TITLE_START)
        typeTitleEmptyMessage.append(viewModel.currentFilter.toString())
        typeTitleEmptyMessage.append(EMPTY_STATE_TITLE_END)

        val typeTitleEmptyStringResourceId =
            typeTitleEmptyMessage.toString().resourceFromKey(
                requireContext(),
                ResourceType.STRING
            )

        // The same resource fills both the title and the message of the copied alert data.
        return ebkPageAlertData.copy(
            titleText = getString(typeTitleEmptyStringResourceId),
            messageText = getString(typeTitleEmptyStringResourceId)
        )
    }

    protected open fun modifyCustomiseProductsEmpty(emptyData: EbkPageAlertData) {
    }

    protected open fun modifyCustomiseProductsLoading() {
        // Shown while a save of the edited lists is running.
        showLoading()
    }

    protected open fun modifyCustomiseProductsError(errorData: EbkTopAlertData) {
        // A failed save brings back the search item, and handleFab flips the screen out of edit
        // mode before the error alert shows.
        setFilterIconVisibility(true)
        handleFab()
        showTopAlertDialog(errorData)
    }

    protected open fun modifyCustomiseProductsContent(contentData: EbkTopAlertData) {
        // After a successful save the orchestrator is restarted with the same group, so the type
        // is loaded again. The screen then leaves edit mode and shows the returned alert.
        startOrchestrator(
            queryParameters = hashMapOf(Pair("group", viewModel.currentFilter.toString()))
        )
        setFilterIconVisibility(true)
        handleFab()
        showTopAlertDialog(contentData)
    }

    protected open fun handleFabVisibility(): ExtendedFloatingActionButton? {
        // Changes the edit button only when its state disagrees with the search. If the button is
        // visible while a query is typed, it is hidden. If it is hidden while the query is empty,
        // it is shown again.
        return bindingManager.customiseProductsFab?.apply {
            val isFabVisible = isVisible
            val isSearchVisible = !searchText.isNullOrEmpty()
            if (isFabVisible == isSearchVisible) {
                visibility = if (isSearchVisible) View.GONE else View.VISIBLE
            }
        }
    }

    protected open fun handleTabVisibility(): TabLayout? {
        // The tabs are visible only in list mode. Visibility is set only when it differs from that
        // mode, so a tab layout that is already correct is left untouched.
        return bindingManager.customiseProductsTl?.apply {
            val isTabVisible = isVisible
            val isListModeVisible = isListMode()
            if (isTabVisible != isListModeVisible) {
                visibility = if (isListModeVisible) View.VISIBLE else View.GONE
            }
        }
    }

    protected open fun searchOutputEmpty(emptyData: EbkPageAlertData) {
        // An empty search swaps the content for the empty-search page alert through showPageState.
        showPageState(emptyData, CUSTOMISE_PRODUCTS_EMPTY_SEARCH_PAGE)
    }

    protected open fun searchOutputError(errorData: EbkTopAlertData) {
    }

    protected open fun searchOutputContent(contentData: EbkTopAlertData) {
    }

    protected open fun searchOutputLoading() { //do nothing
    }

    protected open fun observers() {
        // Each output state is cast to the alert type its handler expects; a Content or Error
        // carrying another type would throw ClassCastException.
        viewModel.searchOutput.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ViewModelOutputUIModel.Loading -> searchOutputLoading()
                is ViewModelOutputUIModel.Error -> searchOutputError(it.errorData as EbkTopAlertData)
                is ViewModelOutputUIModel.Content -> searchOutputContent(it.contentData as EbkTopAlertData)
                is ViewModelOutputUIModel.Empty -> searchOutputEmpty(it.emptyData as EbkPageAlertData)
            }
        })
        // Reports the progress of saving the edited lists; the handlers for content and error also
        // leave edit mode.
        viewModel.modifyCustomiseProducts.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ViewModelOutputUIModel.Loading -> modifyCustomiseProductsLoading()
                is ViewModelOutputUIModel.Error -> modifyCustomiseProductsError(it.errorData as EbkTopAlertData)
                is ViewModelOutputUIModel.Content -> modifyCustomiseProductsContent(it.contentData as EbkTopAlertData)
                is ViewModelOutputUIModel.Empty -> modifyCustomiseProductsEmpty(it.emptyData as EbkPageAlertData)
            }
        })
    }

    /**
     * Left empty; the UI is drawn by setupUI and the helper methods below.
     */
    override fun updateBaseUI() { //implemented in our custom setup methods
    }

    override fun validateData(): Boolean {
        // Always true, so the base step never blocks on validation from this screen.
        return true
    }

    protected open fun TabLayout.setupTabLayout() {
        // Each pair gives the tab id, which equals the filter number, and its label.
        viewModel.getAvailableProductTypesToFilter().forEach {
            this.newTab().apply {
                id = it.first
                text = it.second.toDisplay()

                // For filter 3 the key is "ic_customise_products_3_list_tab", which
                // resourceFromKey turns into a drawable id.
                val tabIconResourceKey =
                    StringBuilder().append(TAB_ICON_RES_START).append(it.first.toString()).append(
                        TAB_ICON_RES_END
                    ).toString()

                icon = ResourcesCompat.getDrawable(
                    resources,
                    tabIconResourceKey.resourceFromKey(
                        requireContext(),
                        ResourceType.DRAWABLE
                    ),
                    context?.theme
                )
                // TabLayout selects the first tab it receives, so after this loop the first type
                // is selected until the block below selects the stored filter.
                this@setupTabLayout.addTab(this)
            }
        }

        //set tab selected
        viewModel.currentFilter?.let { currentFilter ->
            for (index in 0 until this.tabCount) {
                val tabAt = this.getTabAt(index)
                if (tabAt != null && tabAt.id == currentFilter) {
                    // The posted select runs after the listener below is registered, so
                    // onTabSelected fires and hides the tabs and content. The id then matches
                    // currentFilter, so no filter is applied again.
                    post {
                        tabAt.select()
                    }
                    // Makes the tabs and the ViewFlipper visible again 325 milliseconds later,
                    // after the posted select has hidden them.
                    postDelayed({
                        visibility = View.VISIBLE
                        bindingManager.customiseProductsVf?.visibility = View.VISIBLE
                    }, 325)
                    // Tab ids are unique per type, so the search stops at the first match.
                    break
                }
            }
        }

        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs and content are hidden while the new type is requested, so the old list
                // isn't shown under the new tab.
                this@setupTabLayout.visibility = View.INVISIBLE
                bindingManager.customiseProductsVf?.visibility = View.GONE
                tab?.let { tabObject ->
                    if (viewModel.currentFilter == null || tabObject.id != viewModel.currentFilter) {
                        applyFilter(tabObject.id)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }


    //#Empty State
    protected open fun showPageState(pageAlertData: EbkPageAlertData, tag: String) {
        // The alert is inflated only while the flipper shows the content child. A second empty
        // state that arrives while the alert is already displayed does nothing.
        bindingManager.customiseProductsVf?.let {
            if (it.displayedChild == CONTENT_LAYOUT_INDEX) {
                inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData), tag)
                showContentOrEmpty(false)
            }
        }
    }

    protected open fun inflateAlertFragment(fragment: Fragment, tag: String) {
        // Inflation is skipped whenever a fragment tagged with the empty-search tag is already in
        // the child manager, whatever tag was passed in.
        if (childFragmentManager.findFragmentByTag(CUSTOMISE_PRODUCTS_EMPTY_SEARCH_PAGE) == null) {
            // Nothing is inflated if the container view wasn't found, because its id is read
            // through a null-safe chain.
            bindingManager.emptyCustomiseProductsListFl?.id?.let {
                inflateFragmentNowToChildManager(
                    fragment,
                    it
                )
            }
        }
    }

    //#Visibility list
    protected open fun setupCustomiseProductsListOutput(customiseProducts: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>) {

        // Receiving a list means there is something to search, so the search item is shown again.
        setFilterIconVisibility(true)

        //sort current list
        sortedCustomiseProductsList = customiseProducts.sortedBy {
            (it.tag as CustomiseProductCompose).order
        }.toMutableList()

        // The actions must exist before the adapters are built, because both adapters take them
        // here.
        setProductAvailableActions()

        setVisibleProductsAdapter(mutableListOf(dragAndDropAction, clickAction))
        setNotVisibleProductsAdapter(mutableListOf(clickAction))

        // Both list views get a fresh adapter each time output arrives, replacing the previous
        // ones.
        bindingManager.customiseProductsListVisibleRv.initializeSwipeDragNDropComponent(adapter = adapterVisible)
        bindingManager.customiseProductsListNotVisibleRv.initializeSwipeDragNDropComponent(adapter = adapterNotVisible)

        // Labels are filled and placeholders updated after the adapters exist, since the
        // empty-state checks read the adapters' items, and the content child is shown last.
        setCurrentViewLabels()
        handleEmptyListState()
        showContentOrEmpty(true)

    }

    protected open fun setProductAvailableActions() {

        // Only the visible list receives this action, so only visible products can be reordered.
        dragAndDropAction = AvailableActions.DragAndDrop<CustomiseItemData>(
            accessibilityText = getString(R.string.accessibilityMyProfile_customiseProductsReorderIcon),
            iconResId = R.drawable.ic_customise_drag_and_drop
        )

        // Tapping a row in either list opens the single-product editor for that row's itemId.
        clickAction = AvailableActions.Click<CustomiseItemData>(
            clickListener = {
                goToEditSingleCustomiseProducts(it.itemId)
            }
        )

    }

    protected open fun setVisibleProductsAdapter(availableActions: MutableList<AvailableActions<CustomiseItemData>>) {
        adapterVisible = CustomiseItemAdapter(
            tempList = CustomiseHelper.getVisibleItemList(sortedCustomiseProductsList) {
                // Products marked isMain never move between lists; any other product is moved
                // between the two adapters and both placeholders are refreshed.
                if (!(it.tag as CustomiseProductCompose).isMain) {
                    CustomiseHelper.changeVisibilityList(
                        item = it,
                        listOrigin = adapterVisible,
                        listDestiny = adapterNotVisible
                    )
                    handleEmptyListState()
                }
            },
            availableActions = availableActions
        )
    }

    protected open fun setNotVisibleProductsAdapter(availableActions: MutableList<AvailableActions<CustomiseItemData>>) {
        adapterNotVisible = CustomiseItemAdapter(
            tempList = CustomiseHelper.getNotVisibleItemList(sortedCustomiseProductsList) {
                if (!(it.tag as CustomiseProductCompose).isMain) {
                    // The helper is given both adapters in the same visible-then-not-visible order
                    // as in the visible adapter's callback.
                    CustomiseHelper.changeVisibilityList(
                        item = it,
                        listOrigin = adapterVisible,
                        listDestiny = adapterNotVisible
                    )
                    handleEmptyListState()
                }
            },
            availableActions = availableActions
        )
    }

    protected open fun EbkSwipeDragNDropListView?.initializeSwipeDragNDropComponent(
        adapter: CustomiseItemAdapter
    ) {
        // Does nothing when the list view wasn't found in the layout.
        this?.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is turned off and updateListHeight is passed as true, so the list
            // is sized to its items instead of scrolling inside its own bounds.
            isNestedScrollingEnabled = false
            this.setHasFixedSize(false)
            setDragAndDropAdapter(
                adapter = adapter,
                updateListHeight = true
            )
        }
    }

    protected open fun setCurrentViewLabels(): BindingManager {

        // For filter 2 the key is "myProfile_customiseProductsType2Label", which is turned into a
        // resource id and then into text.
        bindingManager.customiseProductsListTitleTv?.text =
            TextUtils.concat(
                TYPE_LABEL_START,
                viewModel.currentFilter.toString(),
                TYPE_LABEL_END
            )
                .toString()
                .resourceFromKey(requireContext(), ResourceType.STRING)
                .let {
                    getString(it)
                }

        // The banner text depends on the mode, so it is refreshed together with the labels.
        changeProductBannerMessage()

        // Uses a key such as "myProfile_customiseProducts2NotVisibleLabel" for filter 2.
        bindingManager.customiseProductsListNotVisibleTv?.text =
            TextUtils.concat(
                NOT_VISIBLE_LABEL_START,
                viewModel.currentFilter.toString(),
                NOT_VISIBLE_LABEL_END
            )
                .toString()
                .resourceFromKey(requireContext(), ResourceType.STRING)
                .let {
                    getString(it)
                }


        return bindingManager
    }

    protected open fun isListMode(): Boolean {
        // True only when both list views exist and both report ListMode; a missing view yields
        // null, which counts as not list mode.
        if (bindingManager.customiseProductsListVisibleRv?.getActualListState() == ListState.ListMode &&
            bindingManager.customiseProductsListNotVisibleRv?.getActualListState() == ListState.ListMode
        ) {
            return true
        }
        return false
    }

    protected open fun handleEmptyListState() {
        // Called after every move between lists and after every mode change, so both placeholders
        // always match their adapters.
        handleVisibleProductsListEmptyState()
        handleNotVisibleProductsListEmptyState()
    }

    protected open fun handleVisibleProductsListEmptyState() {
        val visible = bindingManager.customiseEmptyListVisibleLl

        // Hides the placeholder once the visible adapter has items.
        if (
            visible?.visibility == View.VISIBLE &&
            adapterVisible.getAllItems().isNotEmpty()
        ) {
            visible.visibility = View.GONE
        }

        // Shows the placeholder when the visible adapter is empty; the null check stands in for
        // the safe call used above.
        if (
            visible != null && visible.visibility != View.VISIBLE &&
            adapterVisible.getAllItems().isEmpty()
        ) {
            visible.visibility = View.VISIBLE
        }

        // After a search in list mode an empty list means no matches, so the generic no-results
        // text is used. Otherwise the key is, for filter 2,
        // "myProfile_customiseProducts2VisibleEmptyMessage".
        bindingManager.customiseEmptyListMessageVisibleTv?.text =
            if (isFromSearch && isListMode()) {
                getString(R.string.productList_searchNoResults)
            } else {
                TextUtils.concat(
                    VISIBLE_EMPTY_MESSAGE_START,
                    viewModel.currentFilter.toString(),
                    VISIBLE_EMPTY_MESSAGE_END
                )
                    .toString()
                    .resourceFromKey(requireContext(), ResourceType.STRING)
                    .let {
                        getString(it)
                    }
            }
    }

    protected open fun handleNotVisibleProductsListEmptyState() {
        val notVisible = bindingManager.customiseEmptyListNotVisibleLl

        // Same toggling as for the visible list, driven by the not-visible adapter.
        if (
            notVisible?.visibility == View.VISIBLE &&
            adapterNotVisible.getAllItems().isNotEmpty()
        ) {
            notVisible.visibility = View.GONE
        }

        if (
            notVisible != null && notVisible.visibility != View.VISIBLE &&
            adapterNotVisible.getAllItems().isEmpty()
        ) {
            notVisible.visibility = View.VISIBLE
        }

        // For filter 2 the non-search key is "myProfile_customiseProducts2NotVisibleEmptyMessage".
        bindingManager.customiseEmptyListMessageNotVisibleTv?.text =
            if (isFromSearch && isListMode()) {
                getString(R.string.productList_searchNoResults)
            } else {
                TextUtils.concat(
                    NOT_VISIBLE_EMPTY_MESSAGE_START,
                    viewModel.currentFilter.toString(),
                    NOT_VISIBLE_EMPTY_MESSAGE_END
                )
                    .toString()
                    .resourceFromKey(requireContext(), ResourceType.STRING)
                    .let {
                        getString(it)
                    }
            }
    }

    protected open fun showContentOrEmpty(isContentVisible: Boolean) {
        if (isContentVisible) {
            // Child 0 of the ViewFlipper holds the lists and child 1 holds the empty-state
            // container.
            bindingManager.customiseProductsVf?.displayedChild = CONTENT_LAYOUT_INDEX
        } else {
            bindingManager.customiseProductsVf?.displayedChild = EMPTY_LAYOUT_INDEX
        }
    }

    protected open fun changeProductBannerMessage() {
        // Edit mode shows the ManageMessage text and list mode shows the InfoMessage text; for
        // filter 2 the keys are "myProfile_customiseProducts2ManageMessage" and
        // "myProfile_customiseProducts2InfoMessage".
        if (!isListMode()) {
            bindingManager.customiseProductsListMessageTv?.text = TextUtils.concat(
                MANAGE_MESSAGE_START,
                viewModel.currentFilter.toString(),
                MANAGE_MESSAGE_END
            )
                .toString()
                .resourceFromKey(requireContext(), ResourceType.STRING)
                .let {
                    getString(it)
                }
        } else {
            bindingManager.customiseProductsListMessageTv?.text = TextUtils.concat(
                INFO_MESSAGE_START,
                viewModel.currentFilter.toString(),
                INFO_MESSAGE_END
            )
                .toString()
                .resourceFromKey(requireContext(), ResourceType.STRING)
                .let {
                    getString(it)
                }

        }
    }

    protected open fun handleBackPressDispatcher() {
        // A visible save button means edit mode. Back then discards the edits by restoring the
        // view model's initial list, and returns to list mode instead of leaving the screen.
        if (bindingManager.customiseProductsSaveFab?.visibility == View.VISIBLE) {
            viewModel.setInitialCustomiseProductsList()
            handleFab()
            handleTabVisibility()
        } else {
            // In list mode back pops this destination from the navigation stack.
            findNavController().popBackStack()
        }
    }

    /**
     *
     *
     * Search bar Actions
     *
     */
    protected open fun actionFocusSearch(isFocus: Boolean) {

        // Losing focus while in edit mode, which shows the save button, runs handleFab and so
        // returns to list mode before searching continues.
        bindingManager.customiseProductsSaveFab?.let {
            if (it.visibility == View.VISIBLE && !isFocus) { //on close
                handleFab()
            }
        }

        if (isFocus) {
            // Focusing with no text yet runs a search with an empty query, so results are produced
            // before anything is typed.
            if (searchText.isNullOrEmpty()) {
                viewModel.applyFiltersProductsBySearch("")
            }
        }
    }

    protected open fun actionQueryTextChange(newText: String?) {
        // Stored even when null, so handleFabVisibility sees a cleared query as no search.
        searchText = newText
        if (newText != null) {
            // Every keystroke filters again in the view model; the result comes back through
            // setupUI and searchOutput.
            viewModel.applyFiltersProductsBySearch(newText)
        }
    }

    /**
     *
     *
     * Top menu horizontal filters actions
     *
     */
    protected open fun selectMenuItem(selectItem: MenuItem?) {
        // With no tapped item, the item whose id equals currentFilter is used, because filter
        // numbers double as menu item ids.
        val selectedMenuItem = selectItem ?: getSelectedMenuItem()

        // The chosen item is coloured with colorPrimary and the rest with colorOnSurface; yellow
        // is the fallback if a theme lacks the attribute.
        MenuHelper.selectMenuItem(
            menu,
            selectedMenuItem,
            MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.YELLOW),
            MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, Color.YELLOW)
        )
    }

    protected open fun getSelectedMenuItem(): MenuItem? {
        // Returns null when no filter is set, and then no item is highlighted.
        return viewModel.currentFilter?.let { menu.findItem(it) }
    }

    protected open fun setupBehaviorList(): NestedScrollView? {
        return bindingManager.customiseProductsListNsv?.apply {
            // Both floating buttons receive the vertical scroll offset, so they animate together
            // as the lists scroll.
            setOnScrollChangeListener { _, _, scrollY, _, _ ->
                bindingManager.customiseProductsFab?.let {
                    it.startScrollAnimation(scrollY)
                }

                bindingManager.customiseProductsSaveFab?.let {
                    it.startScrollAnimation(scrollY)
                }
            }
        }
    }

    protected open fun listeners(): Unit? {
        bindingManager.customiseProductsFab?.setOnSingleClickListenerWithBlock {

            // Entering edit mode first collapses any open search. handleFab then switches the
            // lists, handleTabVisibility hides the tabs because list mode has ended, and the
            // placeholders are refreshed.
            menu.findItem(R.id.action_search)?.collapseActionView()
            handleFab()
            handleTabVisibility()
            handleEmptyListState()
        }

        return bindingManager.customiseProductsSaveFab?.setOnSingleClickListenerWithBlock {

            //merge VisibleList + notVisibleList

            val allItems = adapterVisible.getAllItems().apply {
                addAll(adapterNotVisible.getAllItems())
            }

            // The result arrives through modifyCustomiseProducts and is handled by the
            // modifyCustomiseProducts methods above.
            viewModel.editCustomiseProducts(allItems)
        }

    }

    protected open fun handleFab() {
        // The mode is read once before changeListState flips it, and both button visibilities
        // below use this old value. Coming from list mode, the edit button is hidden and the save
        // button is shown; coming from edit mode it is the reverse.
        val isListMode = isListMode()

        setFilterIconVisibility(!isListMode)
        changeListState()
        // Runs after the flip, so the banner matches the new mode.
        changeProductBannerMessage()

        bindingManager.customiseProductsFab?.visibility =
            if (isListMode) View.GONE else View.VISIBLE

        bindingManager.customiseProductsSaveFab?.visibility =
            if (isListMode) View.VISIBLE else View.GONE
    }

    protected open fun changeListState(): Unit? {
        // From list mode the visible list enters drag-and-drop mode and the hidden list enters
        // edit mode. From any other state both lists return to list mode.
        return if (isListMode()) {
            bindingManager.customiseProductsListVisibleRv?.changeListState(ListState.DragAndDropMode)
            bindingManager.customiseProductsListNotVisibleRv?.changeListState(ListState.EditMode)
        } else {
            bindingManager.customiseProductsListVisibleRv?.changeListState(ListState.ListMode)
            bindingManager.customiseProductsListNotVisibleRv?.changeListState(ListState.ListMode)
        }
    }

    protected open fun applyFilter(
        filterType: Int
    ) {
        // The filter is set before the restart, so labels and the menu highlight use the new type.
        viewModel.currentFilter = filterType
        // The restart is asked of the parent base fragment and passes the new type as the group
        // query parameter.
        parentBaseFragment.startOrchestrator(
            queryParameters = hashMapOf(Pair("group", filterType.toString()))
        )
    }

    protected open fun goToEditSingleCustomiseProducts(itemId: String) {

        val customiseProductsList: ArrayList<CustomiseProductCompose> =
            viewModel.getCustomiseProductsList()

        // The view model's full list, the tapped item id and the current type are stored on the
        // current back stack entry before navigating. Nothing is stored if there is no current
        // entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            set("EDIT_PRODUCT_LIST", customiseProductsList)
            set("EDIT_PRODUCT_ID", itemId)
            set("EDIT_PRODUCT_TYPE", viewModel.currentFilter)
        }
        goToPage("534")
    }

    protected open fun setFilterIconVisibility(isFilterVisible: Boolean) {
        // Can run from showEmptyState or setupUI before onPrepareOptionsMenu has stored the menu;
        // in that case the call does nothing.
        if (this::menu.isInitialized) {
            menu.findItem(R.id.action_search)?.isVisible = isFilterVisible
        }
    }

    /**
     * Holds the screen's views found by id. Any of them is null when missing from the layout or of
     * another type, so every caller reaches them through safe calls.
     */
    class BindingManager(
        val mainCustomiseProductsLl: LinearLayout? = null,
        val customiseProductsListNsv: NestedScrollView? = null,
        val customiseProductsTl: TabLayout? = null,
        val customiseProductsVf: ViewFlipper? = null,
        val customiseProductsCl: ConstraintLayout? = null,
        val customiseProductsListTitleTv: TextView? = null,
        val customiseProductsListMessageTv: TextView? = null,
        val customiseProductsListVisibleRv: EbkSwipeDragNDropListView? = null,
        val customiseProductsListNotVisibleTv: TextView? = null,
        val customiseProductsListNotVisibleRv: EbkSwipeDragNDropListView? = null,
        val customiseProductsFab: ExtendedFloatingActionButton? = null,
        val customiseProductsSaveFab: ExtendedFloatingActionButton? = null,

        val emptyCustomiseProductsListFl: FrameLayout? = null,

        val customiseEmptyListVisibleLl: LinearLayout? = null,
        val customiseEmptyListMessageVisibleTv: TextView? = null,

        val customiseEmptyListNotVisibleLl: LinearLayout? = null,
        val customiseEmptyListMessageNotVisibleTv: TextView? = null

    ) : java.io.Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each view is searched for under the binding's root; the cast with as? gives null
                // rather than throwing when a view has another type.
                viewDataBinding?.root?.let { view ->
                    return BindingManager(
                        mainCustomiseProductsLl = view.findViewById<View>(R.id.mainCustomiseProductsLl) as? LinearLayout,
                        customiseProductsListNsv = view.findViewById<View>(R.id.customiseProductsListNsv) as? NestedScrollView,
                        customiseProductsTl = view.findViewById<View>(R.id.customiseProductsTl) as? TabLayout,
                        customiseProductsVf = view.findViewById<View>(R.id.customiseProductsVf) as? ViewFlipper,
                        customiseProductsCl = view.findViewById<View>(R.id.customiseProductsCl) as? ConstraintLayout,
                        customiseProductsListTitleTv = view.findViewById<View>(R.id.customiseProductsListTitleTv) as? TextView,
                        customiseProductsListMessageTv = view.findViewById<View>(R.id.customiseProductsListMessageTv) as? TextView,
                        customiseProductsListVisibleRv = view.findViewById<View>(R.id.customiseProductsListVisibleRv) as? EbkSwipeDragNDropListView,
                        customiseProductsListNotVisibleTv = view.findViewById<View>(R.id.customiseProductsListNotVisibleTv) as? TextView,
                        customiseProductsListNotVisibleRv = view.findViewById<View>(R.id.customiseProductsListNotVisibleRv) as? EbkSwipeDragNDropListView,
                        customiseProductsFab = view.findViewById<View>(R.id.customiseProductsFab) as? ExtendedFloatingActionButton,
                        customiseProductsSaveFab = view.findViewById<View>(R.id.customiseProductsSaveFab) as? ExtendedFloatingActionButton,
                        emptyCustomiseProductsListFl = view.findViewById<View>(R.id.emptyCustomiseProductsListFl) as? FrameLayout,
                        customiseEmptyListVisibleLl = view.findViewById<View>(R.id.customiseEmptyListVisibleLl) as? LinearLayout,
                        customiseEmptyListMessageVisibleTv = view.findViewById<View>(R.id.customiseEmptyListMessageVisibleTv) as? TextView,
                        customiseEmptyListNotVisibleLl = view.findViewById<View>(R.id.customiseEmptyListNotVisibleLl) as? LinearLayout,
                        customiseEmptyListMessageNotVisibleTv = view.findViewById<View>(R.id.customiseEmptyListMessageNotVisibleTv) as? TextView
                    )
                }
                // Without a binding or root, every view in the manager is null and the methods
                // that use them do nothing.
                return BindingManager()
            }
        }
    }

    companion object {
        /**
         * Index of the empty-state child of the ViewFlipper.
         */
        private const val EMPTY_LAYOUT_INDEX = 1
        /**
         * Index of the lists child of the ViewFlipper; showPageState only inflates an alert while
         * this child is shown.
         */
        private const val CONTENT_LAYOUT_INDEX = 0


        //Get icon
        const val TAB_ICON_RES_START = "ic_customise_products_"
        /**
         * Tab icon drawable names are built as the start, the type number and this end.
         */
        const val TAB_ICON_RES_END = "_list_tab"

        //Handle label banner
        const val INFO_MESSAGE_START = "myProfile_customiseProducts"
        /**
         * These key parts wrap the filter number to name the list-mode banner text.
         */
        const val INFO_MESSAGE_END = "InfoMessage"

        const val MANAGE_MESSAGE_START = "myProfile_customiseProducts"
        /**
         * These key parts name the edit-mode banner text.
         */
        const val MANAGE_MESSAGE_END = "ManageMessage"

        //Handle label
        const val EMPTY_STATE_TITLE_START = "myProfile_customiseProductsType"
        /**
         * These key parts name the empty-page title used in changeEmptyStateMessage.
         */
        const val EMPTY_STATE_TITLE_END = "EmptyStateTitle"

        const val TYPE_LABEL_START = "myProfile_customiseProductsType"
        /**
         * These key parts name the list title text.
         */
        const val TYPE_LABEL_END = "Label"

        const val NOT_VISIBLE_LABEL_START = "myProfile_customiseProducts"
        /**
         * These key parts name the heading of the not-visible list.
         */
        const val NOT_VISIBLE_LABEL_END = "NotVisibleLabel"

        //Handle empty message
        const val VISIBLE_EMPTY_MESSAGE_START = "myProfile_customiseProducts"
        /**
         * These key parts name the placeholder text of the empty visible list.
         */
        const val VISIBLE_EMPTY_MESSAGE_END = "VisibleEmptyMessage"

        const val NOT_VISIBLE_EMPTY_MESSAGE_START = "myProfile_customiseProducts"
        /**
         * These key parts name the placeholder text of the empty not-visible list.
         */
        const val NOT_VISIBLE_EMPTY_MESSAGE_END = "NotVisibleEmptyMessage"

        //Handle empty page
        const val CUSTOMISE_PRODUCTS_EMPTY_PAGE = "CUSTOMISE_PRODUCTS_EMPTY_PAGE"
        /**
         * inflateAlertFragment checks this tag before inflating any page alert.
         */
        const val CUSTOMISE_PRODUCTS_EMPTY_SEARCH_PAGE =
            "CUSTOMISE_PRODUCTS_EMPTY_SEARCH_PAGE"
    }
}
