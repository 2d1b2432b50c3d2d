/*
 * Shows the user's favourites as an orchestrator step, split into a visible list and a not-visible
 * list that can be reordered, moved between lists, copied, deleted, edited or opened for details.
 * The base class hands the view model's FavouritesListData to setupUI, which wires observers,
 * scroll and button listeners, then builds both list adapters (or an empty-state page) and the
 * view tabs. Choosing a tab stores the filter in the view model and re-queries the orchestrator
 * under the key "FavouritesView", which onCreateView reads back from the parent fragment's last
 * query, so the filter survives the reload. The manage button puts the lists into editing modes
 * and swaps in a save button, and back press leaves that mode before it leaves the screen. All
 * views are reached through BindingManager, whose fields are null when a view is absent from the
 * layout.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseFavouritesBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.OrchestratorFavouritesListFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseHelper
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.utils.getFragmentManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout

import java.io.Serializable

import org.koin.ext.getFullName

/**
 * Open step fragment whose generic arguments fix the body and additional-info types and make
 * FavouritesListData the type passed to setupUI; subclasses change behaviour through the protected
 * open hooks below.
 */
open class CustomiseFavouritesFragment : OrchestratorStepBaseFragment<BaseBody, TRX02040AdditionalInfo, CustomiseFavouritesViewModel.FavouritesListData, CustomiseFavouritesViewModel>(
    CustomiseFavouritesViewModel::class
) {

    companion object {
        /**
         * Item count above which the second argument of setDragAndDropAdapter becomes true: 21
         * items give true, 20 give false.
         */
        protected const val UPDATE_HEIGHT_COUNTER = 20
    }

    /**
     * Non-null only between onCreateView and onDestroyView; contentBinding exposes it to the base
     * class.
     */
    protected var binding: FragmentCustomiseFavouritesBinding? = null

    /**
     * Rebuilt from the binding on each onCreateView, so its view references always belong to the
     * current view hierarchy.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * The item actions are only assigned in setupListView, so code that reads them must run after
     * the list path of setupUI.
     */
    protected lateinit var dragAndDropAction: AvailableActions.DragAndDrop<CustomiseItemData>
    protected lateinit var editSingleClickAction: AvailableActions.Click<CustomiseItemData>
    protected lateinit var deleteAction: AvailableActions.Swipe<CustomiseItemData>
    protected lateinit var copyAction: AvailableActions.Swipe<CustomiseItemData>

    protected lateinit var detailsClickAction: AvailableActions.Click<CustomiseItemData>

    /**
     * Reassigned on every setupListView; the not-visible adapter is only assigned outside the
     * SharedWithMe view, so it can stay uninitialised.
     */
    protected lateinit var customiseVisibleFavouritesAdapter: CustomiseItemAdapter
    protected lateinit var customiseNotVisibleFavouritesAdapter: CustomiseItemAdapter

    /**
     * Full list from the body, which both adapters are built from; set before the adapters because
     * they read it.
     */
    protected lateinit var sortedFavouritesList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>

    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java

    override val additionalInfoClass: Class<TRX02040AdditionalInfo>
        get() = TRX02040AdditionalInfo::class.java

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so the toolbar home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_customise_favourites,
            container,
            false
        )
        // Must follow inflation; with a null binding this yields a BindingManager whose views are
        // all null.
        bindingManager = BindingManager.bind(contentBinding)
        // The parent must be an OrchestratorFavouritesListFragment or this cast throws; the key is
        // the one applyFilter sends.
        val currentView = (parentFragment as OrchestratorFavouritesListFragment).lastQuery["FavouritesView"]
        // The stored value must be numeric text, as toInt throws otherwise; a missing key leaves
        // the filter null, meaning no view chosen.
        viewModel.currentFilter = currentView?.toInt()
        // The base class reads contentBinding, so binding has to be inflated before this
        // call.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so the callback is removed with the view; it is enabled, so
        // every back press while shown goes to handleDispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleDispatcher()
            }
        })
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the destroyed view.
        binding = null
        super.onDestroyView()
    }

    // <editor-fold desc="Overrides">
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar up arrow through the dispatcher, so it takes the same
            // handleDispatcher path as the system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Observers are registered first so results from any action started later in this setup are
     * seen.
     */
    override fun setupUI(body: CustomiseFavouritesViewModel.FavouritesListData) {
        setupObservers()

        coreUiInformation.actionBarSubTitle.postValue(Pair(body.counter, false))

        setupBehaviorList()

        setupListeners()

        // A non-null list, even an empty one, takes the list path; the empty-state page is used
        // only when the list is null and emptyData is set, and neither runs when both are null.
        body.favouritesOutput.list?.let {
            setupListView(body, it)
        } ?: body.favouritesOutput.emptyData?.let {
            setupEmptyFavouritesData(it)
        }

        setupFavouritesTabs()

        with(bindingManager) {
            // The manage button appears only when the body allows managing; the content container
            // is always made visible.
            fabCustomiseFavourites?.isVisible = body.canManage
            clCustomiseFavourites?.isVisible = true
        }
    }

    /**
     * Both overrides are no-ops: nothing to refresh and no input to validate, so validation always
     * passes.
     */
    override fun updateBaseUI() = Unit

    override fun validateData(): Boolean = true
    // </editor-fold>

    // <editor-fold desc="OverWriters">
    protected open fun setupEmptyFavouritesData(pageAlertData: EbkPageAlertData) {
        // Flips the ViewFlipper to its second child and loads the page alert there.
        bindingManager.showEmptyState(pageAlertData)
    }

    protected open fun setupListView(
        body: CustomiseFavouritesViewModel.FavouritesListData,
        listItems: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>
    ) {
        // Flips to the list child before the adapters are filled.
        bindingManager.showListContent()
        sortedFavouritesList = listItems

        dragAndDropAction = AvailableActions.DragAndDrop(
            accessibilityText = getString(R.string.accessibilityMyProfile_preferencesCustomiseFavouritesReorderIcon),
            iconResId = R.drawable.acti_customise_drag_and_drop
        )
        // A tap reads the item's tag as FavouriteResponse; when that gives no item, nothing is
        // stored but navigation still happens.
        editSingleClickAction = AvailableActions.Click {
            goToEditSingleFavourite(createFavouriteItem(it.tag as FavouriteResponse?))
        }

        detailsClickAction = AvailableActions.Click {
            goToFavouriteDetails(createFavouriteItem(it.tag as FavouriteResponse?))
        }

        // Right swipe only opens the confirmation popup; the delete request is sent after the user
        // confirms. MaterialColors falls back to yellow when the theme lacks the attribute.
        deleteAction = AvailableActions.Swipe(
            SwipeDirection.Right,
            { it, pos ->
                createFavouriteItem(it.tag as FavouriteResponse)?.let {
                    deleteFavourite(it)
                }
            },
            accessibilityText = getString(R.string.general_delete),
            iconResourceId = R.drawable.ic_other_delete_inverse_on_surface,
            backgroundColor = MaterialColors.getColor(requireContext(), R.attr.colorError, Color.YELLOW)
        )
        // Left swipe copies by id, sending 0 when the tag is not a FavouriteResponse.
        copyAction = AvailableActions.Swipe(
            SwipeDirection.Left,
            { it, pos ->
                viewModel.copyFavourite((it.tag as? FavouriteResponse)?.id ?: 0)
            },
            accessibilityText = getString(R.string.accessibilityMyProfile_preferencesCustomiseSharedFavouritesSwipeCopyButton),
            iconResourceId = R.drawable.ic_content_copy,
            backgroundColor = MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.YELLOW)
        )

        // The visible adapter must exist before verifyFavouritesListIsEmpty runs, and the
        // not-visible setup reuses the item actions built above.
        setupVisibleFavourites(body.favouritesOutput)
        setupNotVisibleFavourites()

        verifyFavouritesListIsEmpty()

        // Fills the texts shown above the lists.
        setupInfoArea(body.title, body.description)
    }

    protected open fun setupInfoArea(subtitle: String?, description: String?) {
        with(bindingManager) {
            customiseFavouritesSubtitle?.text = subtitle
            customiseFavouritesInfoMessage?.text = description
        }
    }

    protected open fun setupFavouritesTabs() {
        // Old tabs are removed first so a repeated setupUI does not add duplicates.
        bindingManager.customiseFavouritesTl?.let { tabLayout ->
            tabLayout.removeAllTabs()

            viewModel.getFavouritesViewTabs().forEach {
                tabLayout.newTab().apply {
                    // The tab id is the view id, which is what currentFilter holds and what
                    // applyFilter sends.
                    id = it.view.id
                    text = it.titleValue
                    contentDescription = it.titleAccessibilityValue
                    tabLayout.addTab(this)
                }
            }
            // Example: with currentFilter equal to the second tab's id, the loop stops at index 1
            // and posts the selection. Posting defers it until after the listener below is added,
            // so the listener sees the selection, finds the filter unchanged and skips a new
            // query.
            viewModel.currentFilter?.let { filter ->
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    if (tab != null && tab.id == filter) {
                        tabLayout.post {
                            tab.select()
                            showContent()
                        }
                        break
                    }
                }
            }
            // Added after the tabs because TabLayout auto-selects the first added tab; adding the
            // listener earlier would treat that default choice as a user pick and re-query.
            tabLayout.addOnTabSelectedListener(getOnTabSelectedListener())
        }
    }

    /**
     * Each selection returns the step to its content state before any new query.
     */
    protected open fun getOnTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showContent()
                tab?.let {
                    with(this@CustomiseFavouritesFragment) {
                        val id = tab.id
                        // Only a change of view triggers a query: with filter 2 the tab with id 2
                        // does nothing, while a tab with id 3 applies filter 3.
                        if (viewModel.currentFilter == null || viewModel.currentFilter != id) {
                            applyFilter(id)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }
    }

    protected open fun applyFilter(filterId: Int) {
        // Stored before the query so later setup reads the new view; the same key is read back in
        // onCreateView, e.g. filter 3 is sent as "3".
        viewModel.currentFilter = filterId
        queryOrchestrator(mapOf("FavouritesView" to filterId.toString()))
    }

    protected open fun setupVisibleFavourites(favouritesOutput: CustomiseFavouritesViewModel.FavouritesOutput) {
        // Outside SharedWithMe the helper picks the visible items and gets a callback that moves
        // an item between the two adapters, refreshes the empty messages and reposts the counter
        // from the visible items. The callback reads both adapter properties when it runs, so it
        // uses the not-visible adapter assigned later. In SharedWithMe every item goes into this
        // one list.
        val visibleItemList =
            if (viewModel.currentFilter == null || viewModel.currentFilter != FavouriteView.SharedWithMe.id) {
                CustomiseHelper.getVisibleItemList(sortedFavouritesList) {
                    CustomiseHelper.changeVisibilityList(
                        it,
                        customiseVisibleFavouritesAdapter,
                        customiseNotVisibleFavouritesAdapter
                    )
                    verifyFavouritesListIsEmpty()
                    coreUiInformation.actionBarSubTitle.postValue(
                        Pair(
                            viewModel.getFavouriteCounterValue(
                                requireContext(),
                                customiseVisibleFavouritesAdapter.getAllItems()
                            ), false
                        )
                    )
                }
            } else {
                sortedFavouritesList.toMutableList()
            }

        // In SharedWithMe a tap opens the favourite's details; in every other view it opens the
        // edit page.
        val actionList = if (viewModel.currentFilter != null && viewModel.currentFilter == FavouriteView.SharedWithMe.id) {
            mutableListOf(
                dragAndDropAction,
                detailsClickAction
            )
        } else {
            mutableListOf(
                dragAndDropAction,
                editSingleClickAction
            )
        }

        customiseVisibleFavouritesAdapter = CustomiseItemAdapter(
            visibleItemList,
            actionList
        )
        bindingManager.ebkSwipeDragNDropListVisibleFavourites?.let {
            it.setHasFixedSize(false)
            // The second argument is true only for more than UPDATE_HEIGHT_COUNTER items.
            it.setDragAndDropAdapter(customiseVisibleFavouritesAdapter, customiseVisibleFavouritesAdapter.itemCount > UPDATE_HEIGHT_COUNTER)
            it.changeListState(ListState.ListMode)
            // Swipe actions depend on the permissions in the output.
            it.setSwipeActions(getVisibleFavouritesActions(favouritesOutput))
        }
    }

    /**
     * Example: canCopy true and canDelete false give only the copy swipe; both false give an empty
     * list.
     */
    protected open fun getVisibleFavouritesActions(favouritesOutput: CustomiseFavouritesViewModel.FavouritesOutput): List<AvailableActions.Swipe<*>> {
        val actions = mutableListOf<AvailableActions.Swipe<*>>()
        if (favouritesOutput.canCopy) {
            actions.add(copyAction)
        }
        if (favouritesOutput.canDelete) {
            actions.add(deleteAction)
        }
        return actions
    }

    protected open fun setupNotVisibleFavourites() {
        // The not-visible list exists only outside SharedWithMe; there it always offers delete by
        // swipe and edit by tap, whatever canDelete says.
        if (viewModel.currentFilter == null || viewModel.currentFilter != FavouriteView.SharedWithMe.id) {
            customiseNotVisibleFavouritesAdapter = CustomiseItemAdapter(
                CustomiseHelper.getNotVisibleItemList(sortedFavouritesList) {
                    CustomiseHelper.changeVisibilityList(
                        it,
                        customiseVisibleFavouritesAdapter,
                        customiseNotVisibleFavouritesAdapter
                    )
                    verifyFavouritesListIsEmpty()
                    coreUiInformation.actionBarSubTitle.postValue(
                        Pair(
                            viewModel.getFavouriteCounterValue(
                                requireContext(),
                                customiseVisibleFavouritesAdapter.getAllItems()
                            ), false
                        )
                    )
                },
                mutableListOf(editSingleClickAction)
            )
            bindingManager.ebkSwipeDragNDropListNotVisibleFavourites?.let {
                it.setHasFixedSize(false)
                it.setDragAndDropAdapter(
                    customiseNotVisibleFavouritesAdapter,
                    customiseNotVisibleFavouritesAdapter.itemCount > UPDATE_HEIGHT_COUNTER
                )
                it.changeListState(ListState.ListMode)
                it.setSwipeActions(mutableListOf(deleteAction))
            }
        } else {
            // In SharedWithMe the adapter is never created, so only the section title and its
            // empty message are hidden.
            with(bindingManager) {
                customiseFavouritesNotVisibleFavouritesTitle?.isGone = true
                customiseFavouritesNotVisibleEmptyMessageLayout?.isGone = true
            }
        }
    }


    protected open fun verifyFavouritesListIsEmpty() {
        // For each list the empty message and the list are shown as opposites: zero items show the
        // message and hide the list, one or more do the reverse.
        bindingManager.customiseFavouritesVisibleEmptyMessageLayout?.isGone =
            customiseVisibleFavouritesAdapter.getAllItems().isNotEmpty()
        bindingManager.ebkSwipeDragNDropListVisibleFavourites?.isGone =
            customiseVisibleFavouritesAdapter.getAllItems().isEmpty()

        // The guard is needed because the not-visible adapter is not created in the SharedWithMe
        // view.
        if (this::customiseNotVisibleFavouritesAdapter.isInitialized) {
            bindingManager.customiseFavouritesNotVisibleEmptyMessageLayout?.isGone =
                customiseNotVisibleFavouritesAdapter.getAllItems().isNotEmpty()
            bindingManager.ebkSwipeDragNDropListNotVisibleFavourites?.isGone =
                customiseNotVisibleFavouritesAdapter.getAllItems().isEmpty()
        }
    }

    /**
     * Returns the scroll view, or null when it is missing; each scroll passes the new Y offset to
     * both buttons' scroll animation.
     */
    protected open fun setupBehaviorList(): NestedScrollView? =
        bindingManager.customiseFavouritesNs?.apply {
            setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    bindingManager.fabCustomiseFavourites?.let {
                        it.startScrollAnimation(scrollY)
                    }
                    bindingManager.fabCustomiseFavouritesSave?.let {
                        it.startScrollAnimation(scrollY)
                    }
                }
            )
        }

    protected open fun setupListeners(): Unit? {
        // Entering manage mode shows the save button, makes the visible list draggable and puts
        // the not-visible list into edit mode.
        bindingManager.fabCustomiseFavourites?.setOnSingleClickListenerWithBlock {
            toggleSave(true)

            bindingManager.ebkSwipeDragNDropListVisibleFavourites
                ?.changeListState(ListState.DragAndDropMode)

            bindingManager.ebkSwipeDragNDropListNotVisibleFavourites
                ?.changeListState(ListState.EditMode)
        }

        // Save sends both lists' current items to the view model and puts both lists back to plain
        // list mode; the save button itself stays shown. The result is null when the save button
        // is missing.
        return bindingManager.fabCustomiseFavouritesSave?.setOnSingleClickListenerWithBlock {
            viewModel.updateFavourites(
                customiseVisibleFavouritesAdapter.getAllItems(),
                customiseNotVisibleFavouritesAdapter.getAllItems()
            )

            with(bindingManager) {
                ebkSwipeDragNDropListVisibleFavourites?.changeListState(ListState.ListMode)
                ebkSwipeDragNDropListNotVisibleFavourites?.changeListState(ListState.ListMode)
            }
        }
    }

    protected open fun setupObservers() {
        // Both results must carry EbkTopAlertData, as the casts throw otherwise; a successful
        // change shows its alert and restarts the orchestrator to reload.
        viewModel.modifyFavourite.observe(viewLifecycleOwner) model@{ model ->
            if (model is ViewModelOutputUIModel.Loading) {
                // Do nothing
            } else if (model is ViewModelOutputUIModel.Error) {
                showTopAlertDialog((model.errorData as EbkTopAlertData))
            } else if (model is ViewModelOutputUIModel.Content) {
                showTopAlertDialog((model.contentData as EbkTopAlertData))
                startOrchestrator()
            } else if (model is ViewModelOutputUIModel.Empty) {
                // Do nothing
            }
        }

        // Reorder shows loading while pending and returns to content on error so the user can
        // retry.
        viewModel.requestReorderOutput.observe(viewLifecycleOwner) model@{ model ->
            if (model is ViewModelOutputUIModel.Loading) {
                showLoading()
            } else if (model is ViewModelOutputUIModel.Error) {
                showContent()
                showTopAlertDialog((model.errorData as EbkTopAlertData))
            } else if (model is ViewModelOutputUIModel.Content) {
                showTopAlertDialog((model.contentData as EbkTopAlertData))
                startOrchestrator()
            } else if (model is ViewModelOutputUIModel.Empty) {
                // Do nothing
            }
        }

        // A copy returns to content and shows its alert without restarting the orchestrator.
        viewModel.copyFavouriteOutput.observe(viewLifecycleOwner) model@{ model ->
            if (model is ViewModelOutputUIModel.Loading) {
                showLoading()
            } else if (model is ViewModelOutputUIModel.Content) {
                showContent()
                showTopAlertDialog((model.contentData as EbkTopAlertData))
            } else if (model is ViewModelOutputUIModel.Error) {
                showContent()
                showTopAlertDialog((model.errorData as EbkTopAlertData))
            } else if (model is ViewModelOutputUIModel.Empty) {
                // Do nothing
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Helpers">
    private fun toggleSave(isSave: Boolean) {
        // Exactly one of the two buttons is shown at a time, and the info text matches the mode.
        with(bindingManager) {
            fabCustomiseFavourites?.isVisible = !isSave
            fabCustomiseFavouritesSave?.isVisible = isSave
            customiseFavouritesInfoMessage?.text =
                if (isSave) getString(R.string.myProfile_preferencesCustomiseFavouritesManageMessage) else getString(
                    R.string.myProfile_preferencesCustomiseFavouritesInfoMessage
                )
        }
    }

    /**
     * Shows a confirmation popup with a delete and a cancel button; only the delete button gets a
     * click handler here.
     */
    private fun deleteFavourite(favouriteItem: FavouriteItem) {
        val deleteButtonObj = createDeleteEbkAlertButtonObj()

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                iconIdRes = null,
                titleAccessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupTitle),
                titleText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupTitle),
                messageAccessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupMessage),
                messageText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupMessage),
                buttonObj = deleteButtonObj,
                secondaryButtonObj = createCancelEbkAlertButtonObj()
            )
        )

        // The delete request goes out only when the delete button is pressed.
        setPopupAlertEbkButtonClickListener(deleteButtonObj) {
            viewModel.deleteFavourite(favouriteItem.id)
        }
    }

    /**
     * The same key is used as both the result key and the click key.
     */
    private fun createDeleteEbkAlertButtonObj() = EbkAlertButtonObj(
        text = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupYesButton),
        accessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupYesButton),
        alertResultKey = "buttonDeleteYes",
        buttonClickKey = "buttonDeleteYes")

    private fun createCancelEbkAlertButtonObj() = EbkAlertButtonObj(
        text = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupCancelButton),
        accessibilityText = getString(R.string.myProfile_preferencesCustomiseFavouritesEditDeletePopupCancelButton),
        alertResultKey = "buttonDeleteCancel",
        buttonClickKey = "buttonDeleteCancel",
        buttonType = EbkButton.ButtonType.Secondary
    )

    /**
     * The item is put on the current back stack entry's saved state under "EDIT_SINGLE_FAVOURITE"
     * before navigating.
     */
    private fun goToEditSingleFavourite(favouriteItem: FavouriteItem?) {
        favouriteItem?.let {
            findNavController().currentBackStackEntry
                ?.savedStateHandle?.set(
                    "EDIT_SINGLE_FAVOURITE",
                    it
                )
        }
        goToPage("533")
    }

    /**
     * Only the id, as text, is stored under "FAVOURITE_DETAILS".
     */
    private fun goToFavouriteDetails(favouriteItem: FavouriteItem?) {
        favouriteItem?.let {
            findNavController().currentBackStackEntry
                ?.savedStateHandle?.set(
                    "FAVOURITE_DETAILS",
                    it.id.toString()
                )
        }
        goToPage("3094")
    }

    /**
     * Copies the response fields into a FavouriteItem with labels set to null; a null response
     * gives null.
     */
    private fun createFavouriteItem(item: FavouriteResponse?) =
        item?.run {
            FavouriteItem(
                id = id,
                functionalityId = functionalityId,
                name = name,
                image = image,
                creationDate = creationDate,
                visibility = visibility,
                labels = null,
                order = order,
                isShared = isShared
            )
        }

    /**
     * While the save button is shown, back leaves manage mode: the view model maps its output
     * again, the buttons swap back and the empty messages are refreshed, and the screen stays.
     * Otherwise the filter is cleared so the next open starts without one, and the screen is
     * popped.
     */
    private fun handleDispatcher() {
        if (bindingManager.fabCustomiseFavouritesSave?.isVisible == true) {
            viewModel.mapToOutput()
            toggleSave(false)
            verifyFavouritesListIsEmpty()
        } else {
            viewModel.currentFilter = null
            findNavController().popBackStack()
        }
    }
    //</editor-fold>

    class BindingManager(
        val clCustomiseFavourites: ConstraintLayout? = null,
        val customiseFavouritesNs: NestedScrollView? = null,
        val customiseFavouritesSubtitle: TextView? = null,
        val customiseFavouritesInfoMessage: TextView? = null,
        val customiseFavouritesNotVisibleFavouritesTitle: TextView? = null,
        val customiseFavouritesVisibleEmptyMessageLayout: LinearLayout? = null,
        val customiseFavouritesNotVisibleEmptyMessageLayout: LinearLayout? = null,
        val ebkSwipeDragNDropListVisibleFavourites: EbkSwipeDragNDropListView? = null,
        val ebkSwipeDragNDropListNotVisibleFavourites: EbkSwipeDragNDropListView? = null,
        val fabCustomiseFavourites: ExtendedFloatingActionButton? = null,
        val fabCustomiseFavouritesSave: ExtendedFloatingActionButton? = null,
        val customiseFavouritesTl: TabLayout? = null,
        val customiseFavouritesVF: ViewFlipper? = null,
        val customiseFavouritesEmptyState: FrameLayout? = null
    ) : Serializable {
        /**
         * Every view is looked up by id and cast with as?, so a missing view or one of another
         * type becomes null; a null binding gives an instance with all fields null.
         */
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?) =
                viewDataBinding?.root?.let { view ->
                    BindingManager(
                        clCustomiseFavourites = view.findViewById<View>(R.id.clCustomiseFavourites) as? ConstraintLayout,
                        customiseFavouritesNs = view.findViewById<View>(R.id.customiseFavouritesNs) as? NestedScrollView,
                        customiseFavouritesSubtitle = view.findViewById<View>(R.id.customiseFavouritesSubtitle) as? TextView,
                        customiseFavouritesInfoMessage = view.findViewById<View>(R.id.customiseFavouritesInfoMessage) as? TextView,
                        customiseFavouritesNotVisibleFavouritesTitle = view.findViewById<View>(
                            R.id.customiseFavouritesNotVisibleFavouritesTitle
                        ) as? TextView,
                        customiseFavouritesVisibleEmptyMessageLayout = view.findViewById<View>(
                            R.id.customiseFavouritesVisibleEmptyMessageLayout
                        ) as? LinearLayout,
                        customiseFavouritesNotVisibleEmptyMessageLayout = view.findViewById<View>(
                            R.id.customiseFavouritesNotVisibleEmptyMessageLayout
                        ) as? LinearLayout,
                        ebkSwipeDragNDropListVisibleFavourites = view.findViewById<View>(
                            R.id.ebkSwipeDragNDropListVisibleFavourites
                        ) as? EbkSwipeDragNDropListView,
                        ebkSwipeDragNDropListNotVisibleFavourites = view.findViewById<View>(
                            R.id.ebkSwipeDragNDropListNotVisibleFavourites
                        ) as? EbkSwipeDragNDropListView,
                        fabCustomiseFavourites = view.findViewById<View>(R.id.fabCustomiseFavourites) as? ExtendedFloatingActionButton,
                        fabCustomiseFavouritesSave = view.findViewById<View>(R.id.fabCustomiseFavouritesSave) as? ExtendedFloatingActionButton,
                        customiseFavouritesTl = view.findViewById<View>(R.id.customiseFavouritesTl) as? TabLayout,
                        customiseFavouritesVF = view.findViewById<View>(R.id.customiseFavouritesVF) as? ViewFlipper,
                        customiseFavouritesEmptyState = view.findViewById<View>(R.id.customiseFavouritesEmptyState) as? FrameLayout
                    )
                } ?: BindingManager()
        }

        fun showListContent() {
            // Child 0 of the flipper holds the lists and child 1 the empty state.
            customiseFavouritesVF?.displayedChild = 0
        }

        fun showEmptyState(emptyAlertData: EbkPageAlertData) {
            // Does nothing without the empty frame. Otherwise it flips to the empty child and puts
            // a full-page alert fragment into that frame through the fragment manager found from
            // the frame's context. commitAllowingStateLoss lets the commit happen even after state
            // is saved, and any exception is only logged under this class's name.
            customiseFavouritesEmptyState?.let { emptyFrame ->
                customiseFavouritesVF?.displayedChild = 1
                val emptyAlertFragment =
                    EbkFullPageAlertFragment.newInstance(pageAlertData = emptyAlertData)

                try {
                    emptyFrame.context.getFragmentManager()
                        ?.beginTransaction()
                        ?.replace(R.id.customiseFavouritesEmptyState, emptyAlertFragment)
                        ?.commitAllowingStateLoss()
                } catch (exception: Exception) {
                    Logger.error(
                        this::class.getFullName(),
                        "Error instantiating Empty Alert fragment"
                    )
                }
            }
        }
    }
}
