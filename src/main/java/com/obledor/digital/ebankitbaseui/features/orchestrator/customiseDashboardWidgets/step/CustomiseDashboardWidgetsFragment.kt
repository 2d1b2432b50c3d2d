/*
 * Runs one orchestrator step that shows the user's dashboard widgets in two lists, visible and not
 * visible, and lets the user rearrange them and save the result. onCreateView inflates the layout
 * and gathers its views into a BindingManager. setupUI then builds both item lists from the step
 * data, wraps copies of them in two adapters and attaches these to the two list views. The
 * floating button toggles between a read-only list mode and an edit mode; leaving edit mode
 * through it passes both adapters' items to the view model and saves them. Back and Up leave edit
 * mode by rebuilding from the view model's current list, and pop the navigation stack only when
 * already in list mode.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentCustomiseDashboardWidgetsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseHelper
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric.CustomiseItemData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.Serializable

/**
 * The view model class reference passed to the base constructor must match the last type argument,
 * because the fragment later casts viewModel to CustomiseDashboardWidgetsViewModel.
 */
open class CustomiseDashboardWidgetsFragment : OrchestratorStepBaseFragment<BaseBody, TRX02097EndAdditionalInfo, CustomiseDashboardWidgetsViewModel.CustomiseDashboardWidgetsData, CustomiseDashboardWidgetsViewModel>(CustomiseDashboardWidgetsViewModel::class) {

    /**
     * The class objects are taken once and returned by the bodyClass and additionalInfoClass
     * getters below.
     */
    private val bodyClassValue = BaseBody::class.java
    private val additionalInfoClassValue = TRX02097EndAdditionalInfo::class.java


    override val bodyClass: Class<BaseBody> get() = bodyClassValue

    override val additionalInfoClass: Class<TRX02097EndAdditionalInfo> get() = additionalInfoClassValue

    /**
     * Built in setupUI before the adapters exist; each adapter gets a mutable copy, so later moves
     * change the adapter's items and not this list.
     */
    protected lateinit var visibleWidgetsList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>

    protected lateinit var notVisibleWidgetsList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>

    /**
     * Assigned only in setupVisibleDashboardItemsAdapter, so any method that reads the adapters,
     * such as verifyDashboardWidgetListIsEmpty, throws if it runs before setupUI.
     */
    protected lateinit var swipeDragNDropAdapter: CustomiseDashboardWidgetsListAdapter

    protected lateinit var swipeDragNDropNotVisibleAdapter: CustomiseDashboardWidgetsListAdapter

    /**
     * Reassigned on every getAvailableActions call, so after setupUI it holds the instance created
     * for the not-visible list, which builds its adapter second.
     */
    protected lateinit var dragAndDropAction: AvailableActions.DragAndDrop<CustomiseItemData>

    /**
     * Set to null in onDestroyView, so contentBinding also returns null once the view is gone.
     */
    protected var binding: FragmentCustomiseDashboardWidgetsBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Replaced in onDestroyView by an empty manager whose views are all null, so every later ?.
     * access on it does nothing instead of touching a destroyed view.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment would not receive the Up item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_customise_dashboard_widgets,
            container, false
        )
        // Built from the binding inflated just above; if contentBinding is null, bind returns an
        // empty manager.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun validateData(): Boolean {
        // The step has no user input to check, so validation always passes.
        return true
    }

    override fun updateBaseUI() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; it is
        // created enabled, so it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
        // Observers use viewLifecycleOwner, so they are registered here, after the view exists.
        setObservers()
    }

    override fun onDestroyView() {
        // The binding and views are dropped before the base class tears down the view.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow follows the same rule as the system back button and reports the
        // event as handled.
        return if (item.itemId == android.R.id.home) {
            handleBackPress()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun setupUI(body: CustomiseDashboardWidgetsViewModel.CustomiseDashboardWidgetsData) {
        bindingManager.customiseDashboardWidgetsMainCl?.visibility = View.VISIBLE

        // The lambda runs when an item is toggled and moves it between the two adapters; it refers
        // to the adapters, which are only assigned a few lines below, so it must not run before
        // then, and both casts throw if CustomiseDashboardWidgetsListAdapter is not a
        // CustomiseItemAdapter.
        visibleWidgetsList = CustomiseHelper.getVisibleItemList(body.customiseDashboardWidgetsListOutput) {
            CustomiseHelper.changeVisibilityList(
                it,
                swipeDragNDropAdapter as CustomiseItemAdapter,
                swipeDragNDropNotVisibleAdapter as CustomiseItemAdapter
            )
            // After a move, the empty cards and list views are shown or hidden again and the
            // visible adapter updates its last-item state.
            verifyDashboardWidgetListIsEmpty()
            swipeDragNDropAdapter.setLastVisibleItemDisable()
        }
        notVisibleWidgetsList = CustomiseHelper.getNotVisibleItemList(body.customiseDashboardWidgetsListOutput) {
            CustomiseHelper.changeVisibilityList(
                it,
                swipeDragNDropAdapter as CustomiseItemAdapter,
                swipeDragNDropNotVisibleAdapter as CustomiseItemAdapter
            )
            verifyDashboardWidgetListIsEmpty()
            swipeDragNDropAdapter.setLastVisibleItemDisable()
        }
        // Order matters: the adapters copy the lists built above, the list views then attach these
        // adapters, and the empty check reads them.
        setupVisibleDashboardItemsAdapter()
        setupNotVisibleDashboardItemsAdapter()
        setupRecyclerViewsInitialState()
        verifyDashboardWidgetListIsEmpty()
        setFloatingButtonInitialState()
        // Each click toggles between list mode and edit mode through
        // setupFloatingButtonClickListener.
        bindingManager.customiseDashboardWidgetsSaveFab?.setOnSingleClickListenerWithBlock {
            setupFloatingButtonClickListener()
        }
        // Every scroll of the main panel passes the new vertical offset to the button's scroll
        // animation; calling setupUI again replaces this listener instead of adding another.
        bindingManager.customiseDashboardWidgetsMainPanelNv?.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                bindingManager.customiseDashboardWidgetsSaveFab?.startScrollAnimation(
                    scrollY
                )
            }
        )
    }

    protected open fun setupFloatingButtonClickListener() {
        // Only the visible list's state is read; setListsState always switches both lists
        // together, so it stands for both, and a missing view gives null, which takes the save
        // branch.
        val actualState = bindingManager.customiseDashboardVisibleWidgetsListRv?.getActualListState()

        // From list mode the button turns into a save button and the lists become editable; no
        // data is sent to the view model on this path.
        if (actualState == ListState.ListMode) {
            setFloatingButtonEditState()
            setListsState(actualState)
            bindingManager.customiseDashboardVisibleWidgetsMessageTV?.text =
                    getString(R.string.myProfile_customiseDashboardManageInfoMessage)
        } else {
            setFloatingButtonInitialState()
            // The adapters' current items must reach the view model through updateWidgetList
            // before saveConfigurationChanges runs; the save result comes back through
            // saveChangesTopAlertOutput.
            setListsState(actualState)
            (viewModel as CustomiseDashboardWidgetsViewModel).updateWidgetList(
                    swipeDragNDropAdapter.getAllItems(),
                    swipeDragNDropNotVisibleAdapter.getAllItems()
            )
            viewModel.saveConfigurationChanges()
            bindingManager.customiseDashboardVisibleWidgetsMessageTV?.text =
                    getString(R.string.myProfile_customiseDashboardInfoMessage)
        }
    }

    /**
     * The result is whatever the last ?. call returns, or null; no caller shown uses it.
     */
    protected open fun setListsState(actualState: ListState?): Unit? {
        return if (actualState == ListState.ListMode) {
            // Entering edit mode puts the visible list into drag-and-drop mode and the not-visible
            // list into edit mode.
            bindingManager.customiseDashboardVisibleWidgetsListRv?.changeListState(
                ListState.DragAndDropMode
            )
            bindingManager.customiseDashboardNotVisibleWidgetsRv?.changeListState(
                ListState.EditMode
            )
        } else {
            // Any state other than ListMode, null included, returns both lists to ListMode and
            // restores the default message.
            bindingManager.customiseDashboardVisibleWidgetsListRv?.changeListState(ListState.ListMode)
            bindingManager.customiseDashboardNotVisibleWidgetsRv?.changeListState(ListState.ListMode)
            bindingManager.customiseDashboardVisibleWidgetsMessageTV?.let {
                it.text = getString(R.string.myProfile_customiseDashboardInfoMessage)
            }
        }
    }

    /**
     * Returns the not-visible list view, or null if the layout has none; the adapters must already
     * be created.
     */
    protected open fun setupRecyclerViewsInitialState(): EbkSwipeDragNDropListView? {
        bindingManager.customiseDashboardVisibleWidgetsListRv?.apply {
            changeListState(ListState.ListMode)
            setHasFixedSize(false)
            setDragAndDropAdapter(swipeDragNDropAdapter, false)
        }
        return bindingManager.customiseDashboardNotVisibleWidgetsRv?.apply {
            changeListState(ListState.ListMode)
            setHasFixedSize(false)
            setDragAndDropAdapter(swipeDragNDropNotVisibleAdapter, false)
        }
    }

    protected open fun setupVisibleDashboardItemsAdapter() {
        // toMutableList gives the adapter its own list, so it can reorder and move items without
        // changing visibleWidgetsList.
        swipeDragNDropAdapter = CustomiseDashboardWidgetsListAdapter(
            visibleWidgetsList.toMutableList(),
            getAvailableActions()
        )
    }

    protected open fun setupNotVisibleDashboardItemsAdapter() {
        swipeDragNDropNotVisibleAdapter = CustomiseDashboardWidgetsListAdapter(
            notVisibleWidgetsList.toMutableList(), getAvailableActions(false)
        )
    }

    // Only the visible list offers the drag-and-drop action
    protected open fun getAvailableActions(isVisibleList: Boolean = true): List<AvailableActions<CustomiseItemData>> {
        dragAndDropAction = AvailableActions.DragAndDrop<CustomiseItemData>(
            accessibilityText = getString(R.string.accessibilityMyProfile_preferencesCustomiseFavouritesReorderIcon),
            iconResId = R.drawable.acti_customise_drag_and_drop
        )
        // The not-visible list gets an empty action list, so its items cannot be dragged.
        return if (isVisibleList) {
            mutableListOf(
                dragAndDropAction
            )
        } else mutableListOf()
    }

    /**
     * Called with a state other than ListMode, so setListsState takes its reset branch and both
     * lists return to ListMode.
     */
    protected open fun resetEditMode(actualState: ListState?) {
        setFloatingButtonInitialState()
        setListsState(actualState)
    }

    protected open fun setObservers() {
        (viewModel as CustomiseDashboardWidgetsViewModel).saveChangesTopAlertOutput.observe(
            viewLifecycleOwner
        ) {
            // Success and failure are shown in the same way; both casts throw if the data is not
            // an EbkTopAlertData, and other output states are ignored.
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Error -> {
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Returns the button after styling it, or null when it is missing.
     */
    protected open fun setFloatingButtonInitialState() =
        bindingManager.customiseDashboardWidgetsSaveFab?.apply {
            text = getString(R.string.myProfile_customiseDashboardManageLabel)
            contentDescription = getString(R.string.myProfile_customiseDashboardManageLabel)
            icon = ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_settings,
                requireContext().theme
            )
        }

    protected open fun setFloatingButtonEditState() {
        bindingManager.customiseDashboardWidgetsSaveFab?.apply {
            text = getString(R.string.myProfile_customiseDashboardSaveButton)
            contentDescription = getString(R.string.myProfile_customiseDashboardSaveButton)
            icon = ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_other_select_option,
                requireContext().theme
            )
        }
    }

    // Leaves edit mode first; navigates back only when already in list mode
    protected open fun handleBackPress(): Any? {
        val actualState = bindingManager.customiseDashboardVisibleWidgetsListRv?.getActualListState()
        // A null state also counts as not ListMode, so without the list view, back rebuilds the
        // screen instead of leaving it.
        return if (actualState != ListState.ListMode) {
            resetEditMode(actualState)
            // Both lists are rebuilt from what the view model returns, and the adapters' items are
            // not passed to updateWidgetList first.
            updateAdapterList()
        } else {
            // Reached only in list mode; the method's return value is not used by the shown
            // callers.
            findNavController().popBackStack()
        }
    }

    protected open fun updateAdapterList() {
        // setupUI replaces both adapters and list states while the loading view is shown.
        showLoading()
        setupUI(viewModel.getCurrentWidgetsList())
        showContent()
    }

    /**
     * Each empty card and its list are shown the opposite way: for example, with no visible items
     * the visible empty card becomes VISIBLE and the visible list GONE.
     */
    protected open fun verifyDashboardWidgetListIsEmpty() {
        bindingManager.customiseDashboardVisibleEmptyWidgetCard?.visibility =
                if (swipeDragNDropAdapter.getAllItems().isEmpty()) View.VISIBLE else View.GONE
        bindingManager.customiseDashboardNotVisibleEmptyWidgetCard?.visibility =
                if (swipeDragNDropNotVisibleAdapter.getAllItems().isEmpty()) View.VISIBLE else View.GONE
        bindingManager.customiseDashboardNotVisibleWidgetsRv?.visibility =
            if (swipeDragNDropNotVisibleAdapter.getAllItems().isNotEmpty()) View.VISIBLE else View.GONE
        bindingManager.customiseDashboardVisibleWidgetsListRv?.visibility =
            if (swipeDragNDropAdapter.getAllItems().isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Holds the views found by id in the inflated layout; every field is nullable with a null
     * default, so the no-argument instance is an empty manager.
     */
    class BindingManager(
        val customiseDashboardWidgetsMainCl: ConstraintLayout? = null,
        val customiseDashboardWidgetsMainPanelNv: NestedScrollView? = null,
        val customiseDashboardWidgetsMainPanelCl: ConstraintLayout? = null,
        val customiseDashboardVisibleWidgetsCl: ConstraintLayout? = null,
        val customiseDashboardVisibleWidgetsTV: TextView? = null,
        val customiseDashboardVisibleWidgetsMessageTV: TextView? = null,
        val customiseDashboardVisibleWidgetsListRv: EbkSwipeDragNDropListView? = null,
        val customiseDashboardVisibleEmptyWidgetCard: ConstraintLayout? = null,
        val customiseDashboardVisibleEmptyWidgetCardLabel: TextView? = null,
        val customiseDashboardNotVisibleWidgetsPanelCl: ConstraintLayout? = null,
        val customiseDashboardNotVisibleWidgetsTitleTV: TextView? = null,
        val customiseDashboardNotVisibleWidgetsRv: EbkSwipeDragNDropListView? = null,
        val customiseDashboardNotVisibleEmptyWidgetCard: ConstraintLayout? = null,
        val customiseDashboardEmptyNotVisibleWidgetCardLabel: TextView? = null,
        val customiseDashboardWidgetsSaveFab: ExtendedFloatingActionButton? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives an empty manager, and each lookup uses as?, so a
             * missing id or a view of another type leaves that field null instead of throwing.
             */
            fun bind(contentBinding: ViewDataBinding?): BindingManager {
                return if (contentBinding != null) {
                    contentBinding.root?.let {
                        BindingManager(
                            customiseDashboardWidgetsMainCl = it.findViewById<View>(R.id.customiseDashboardWidgetsMainCl) as? ConstraintLayout,
                            customiseDashboardWidgetsMainPanelCl = it.findViewById<View>(R.id.customiseDashboardWidgetsMainPanelCl) as? ConstraintLayout,
                            customiseDashboardVisibleWidgetsCl = it.findViewById<View>(R.id.customiseDashboardVisibleWidgetsCl) as? ConstraintLayout,
                            customiseDashboardVisibleWidgetsTV = it.findViewById<View>(R.id.customiseDashboardVisibleWidgetsTV) as? TextView,
                            customiseDashboardVisibleWidgetsMessageTV = it.findViewById<View>(R.id.customiseDashboardVisibleWidgetsMessageTV) as? TextView,
                            customiseDashboardVisibleWidgetsListRv = it.findViewById<View>(R.id.customiseDashboardVisibleWidgetsListRv) as? EbkSwipeDragNDropListView,
                            customiseDashboardNotVisibleWidgetsPanelCl = it.findViewById<View>(R.id.customiseDashboardNotVisibleWidgetsPanelCl) as? ConstraintLayout,
                            customiseDashboardNotVisibleWidgetsRv = it.findViewById<View>(R.id.customiseDashboardNotVisibleWidgetsRv) as? EbkSwipeDragNDropListView,
                            customiseDashboardNotVisibleWidgetsTitleTV = it.findViewById<View>(R.id.customiseDashboardNotVisibleWidgetsTitleTV) as? TextView,
                            customiseDashboardVisibleEmptyWidgetCardLabel = it.findViewById<View>(R.id.customiseDashboardVisibleEmptyWidgetCardLabel) as? TextView,
                            customiseDashboardEmptyNotVisibleWidgetCardLabel = it.findViewById<View>(R.id.customiseDashboardEmptyNotVisibleWidgetCardLabel) as? TextView,
                            customiseDashboardWidgetsSaveFab = it.findViewById<View>(R.id.customiseDashboardWidgetsSaveFab) as? ExtendedFloatingActionButton,
                            customiseDashboardVisibleEmptyWidgetCard = it.findViewById<View>(R.id.customiseDashboardVisibleEmptyWidgetCard) as? ConstraintLayout,
                            customiseDashboardNotVisibleEmptyWidgetCard = it.findViewById<View>(R.id.customiseDashboardNotVisibleEmptyWidgetCard) as? ConstraintLayout,
                            customiseDashboardWidgetsMainPanelNv = it.findViewById<View>(R.id.customiseDashboardWidgetsMainPanelNv) as? NestedScrollView
                        )
                    } ?: BindingManager()
                } else {
                    BindingManager()
                }
            }
        }
    }
}
