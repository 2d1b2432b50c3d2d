/*
 * Shows the list of stop-cheque requests as a swipeable list, with a top alert for any feedback
 * left by the previous screen, disclaimer areas and an empty state. setupUI builds the adapter
 * from the view model's input data. A right swipe opens a cancel confirmation popup and a row
 * click opens the details page; both pass data through the nav back stack's SavedStateHandle
 * before calling goToPage. Filter state (viewModel.filter and isFilterApplied) moves between
 * screens under the keys "filter", "filter_input" and "filters_applied". sendContent and the popup
 * confirm write these keys, registerContentCallback reads them back on each resume, and the back
 * handler clears them. onCreateView must run before setupUI, because setupUI reads bindingManager,
 * which is built from the inflated binding.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplaceChequesCore.objects.StopCheque
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.databinding.StopChequesListFragmentBinding
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details.fragment.StopChequesDetails
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.adapter.StopChequesAdapter
import com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.adapter.StopChequesContentData
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceFiltersFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceTopAlertState
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.Serializable

class StopChequesListFragment :
    OrchestratorStepBaseFragment<StopChequesListPageBody, StopChequesListPageAdditionalInfo, StopChequesListViewModel.StopChequesListInputFormData, StopChequesListViewModel>(
        StopChequesListViewModel::class
    ) {
    /**
     * Set in onCreateView and cleared in onDestroyView; contentBinding exposes it to the base
     * class.
     */
    private var binding: StopChequesListFragmentBinding? = null
    override val contentBinding: ViewDataBinding?
        get() = binding
    /**
     * Rebuilt on each onCreateView from the binding root. A view that is missing from the layout,
     * or is of another type, stays null, so every use below goes through a safe call.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Only read at the end of getAreasToShow: while false the built areas are returned, otherwise
     * null.
     */
    private var isBackClicked: Boolean = false
    /**
     * Set as soon as any disclaimer area is built. From then on getAreasToShow adds no more
     * entries, in the same call and in later calls on this instance.
     */
    private var isDisclaimerAdded: Boolean = false

    var menu: Menu? = null
    override var optionsMenuId: Int? = R.menu.stop_cheques_menu
    override val additionalInfoClass: Class<StopChequesListPageAdditionalInfo>
        get() = StopChequesListPageAdditionalInfo::class.java
    override val bodyClass: Class<StopChequesListPageBody>
        get() = StopChequesListPageBody::class.java
    /**
     * Shared by onViewCreated, which passes it a screen code, and getAreasToShow, which reads the
     * cheques disclaimers from it.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    /**
     * Assigned in setupUI, which then checks isInitialized before deciding between the list and
     * the empty state.
     */
    private lateinit var swipeDragNDropAdapter: StopChequesAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment receive onOptionsItemSelected for the filter and home items handled
        // below.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container here. The returned view comes from
        // super.onCreateView, which can reach this layout through contentBinding.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.stop_cheques_list_fragment, container, false
        )
        // Must follow the inflate: bind reads contentBinding, which returns binding, and a null
        // binding would give a BindingManager with all views null.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        marketplaceDiscUtils.disclaimersCheques(requireActivity(), "5041")

        // Runs before the back callback is registered, so the feedback from the previous screen
        // shows as soon as the view exists.
        showFeedback()

        registerContentCallback()

        // Tied to viewLifecycleOwner, so the callback goes away with the view. It resets the
        // filter and removes "filters_applied" from both the current and the previous entry, so
        // the old value is not read back on a later resume. Only then does it pop the stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.initFilter()
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(
                        "filters_applied"
                    )
                    findNavController().previousBackStackEntry?.savedStateHandle?.remove<Any>(
                        "filters_applied"
                    )
                    findNavController().popBackStack()
                }
            })
    }

    /**
     * Reads a Feedback stored on the previous entry under MESSAGE_CANCEL_FEEDBACK and shows it as
     * a top alert. The same text is used for both title and message: the title, or, when it is
     * null or empty, the first of messages. For example, title "" with messages ["Done", "Other"]
     * shows "Done". The type name is matched against the SUCCESS, WARNING and INFO states; any
     * other name shows an Error alert.
     */
    private fun showFeedback() {
        findNavController().previousBackStackEntry?.savedStateHandle?.let {
            it.get<Feedback>(FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data)?.apply {
                val state = this.type.name
                var message: String? = this.title
                if (message.isNullOrEmpty() && !this.messages.isNullOrEmpty()) {
                    message = this.messages?.firstOrNull()
                }
                val topAlertData = EbkTopAlertData(
                    topAlertType = when (state) {
                        MarketplaceTopAlertState.SUCCESS.state -> EbkTopAlertType.Success
                        MarketplaceTopAlertState.WARNING.state -> EbkTopAlertType.Warning
                        MarketplaceTopAlertState.INFO.state -> EbkTopAlertType.Info
                        else -> EbkTopAlertType.Error
                    },
                    iconVisibility = true,
                    titleText = message,
                    messageText = message
                )
                showTopAlertDialog(topAlertData)
            }
        }

        // Removed whether or not it was present, so returning to this screen again does not repeat
        // the alert.
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<Feedback>(
            FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data
        )
    }

    /**
     * The menu follows viewModel.isFilterApplied: menu_filter when false, menu_filter_applied when
     * true. actionBarMenu is set at once with value, while the hide flag and the title are posted
     * with postValue.
     */
    private fun setupToolbar() {
        coreUiInformation.apply {
            if (!viewModel.isFilterApplied) {
                actionBarMenu.value = com.obledor.digital.marketplacebaseui.R.menu.menu_filter
            } else actionBarMenu.value =
                com.obledor.digital.marketplacebaseui.R.menu.menu_filter_applied
            isToHideToolbar.postValue(false)
            actionBarTitle.postValue(
                Pair(
                    getString(R.string.stopCheques_pageTitle),
                    false
                )
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding only after the base class has torn down its view.
        binding = null
    }

    /**
     * Before going to "1020", the filter item stores the current filter on this entry through
     * sendContent; on return, registerContentCallback finds "filter" here and restores it. Home
     * calls the activity's onBackPressed, which goes through the dispatcher and reaches the
     * callback registered in onViewCreated.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_filter -> {
            sendContent()
            goToPage("1020")

            true
        }

        android.R.id.home -> {
            requireActivity().onBackPressed()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the screen from the input form data. The adapter gets a mutable copy of
     * stopChequesList.
     */
    override fun setupUI(body: StopChequesListViewModel.StopChequesListInputFormData) {
        setupToolbar()

        // The subtitle starts hidden and is shown further down only when the adapter has rows. For
        // 3 requests, the string "3" is formatted into stopCheques_requestsLabel.
        bindingManager.subtitle?.visibility = View.GONE
        bindingManager.subtitle?.text = getString(R.string.stopCheques_requestsLabel, body.stopChequesList.size.toString())

        swipeDragNDropAdapter =
            StopChequesAdapter(body.stopChequesList.toMutableList(), getAvailableActions(body))

        bindingManager.chequesRv?.adapter = swipeDragNDropAdapter
        bindingManager.chequesRv?.visibility = View.VISIBLE

        // Only scrollY is used: at 0 or less the button is extended, and any positive value, such
        // as 120, shrinks it.
        bindingManager.nestedSv?.setOnScrollChangeListener {
            _,
            _,
            scrollY,
            _,
            _,
            ->
            if (scrollY <= 0) {
                bindingManager.addChequeFloatingButton?.extend()
            } else bindingManager.addChequeFloatingButton?.shrink()
        }

        bindingManager.addChequeFloatingButton?.setOnClickListener {
            goToPage("5042")
        }

        // An adapter with zero rows falls back to the full-page empty state instead of showing the
        // subtitle.
        if (::swipeDragNDropAdapter.isInitialized) {
            if (swipeDragNDropAdapter.itemCount != 0) {
                bindingManager.subtitle?.visibility = View.VISIBLE
            } else showEmptyState()
        } else showEmptyState()

        // A filter already on the view model, for example one restored from the back stack, is
        // kept; only a missing one gets the three default fields.
        if (viewModel.filter == null) {
            viewModel.filter = GenericFilter(fieldsActive = setupFilterFields())
        }
    }

    /**
     * Builds exactly two actions for the list: a right swipe and a row click. Both read the row's
     * tag with a hard cast, so any tag that is not a StopCheque throws.
     */
    private fun getAvailableActions(body: StopChequesListViewModel.StopChequesListInputFormData): List<AvailableActions<StopChequesContentData>> {
        val actions = mutableListOf<AvailableActions<StopChequesContentData>>()
        // Swiping right only opens the confirmation. The id and range are read from the
        // cheque tagged on the swiped row. Color.YELLOW is
        // used when colorError cannot be resolved from the theme.
        actions.add(AvailableActions.Swipe(SwipeDirection.Right, { item, _ ->
            // Handle item swiped (like a delete action)
            (item.tag as StopCheque).let {
                showDeleteConfirmationPopUp(it.id, it.startNumber, it.endNumber)
            }
        }, getString(R.string.accessibilityStopCheques_cancel), R.drawable.ic_delete_white, MaterialColors.getColor(requireContext(), com.obledor.digital.ebankitbaseui.R.attr.colorError, Color.YELLOW)))

        // Builds StopChequesDetails from the tagged cheque with a fixed subtitle and stores it on
        // this entry under STOP_CHEQUES_DETAILS before going to "5044".
        actions.add(AvailableActions.Click(clickListener = {
            val stopCheque = it.tag as StopCheque
            val item = StopChequesDetails(
                stopCheque.id,
                getString(R.string.stopCheques_detailsSubTitle),
                stopCheque.startNumber,
                stopCheque.endNumber
            )
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                this[FragmentDataEnum.STOP_CHEQUES_DETAILS.data] = item
            }
            goToPage("5044")
        }))

        return actions
    }

    /**
     * Shows a full-page empty state with one primary button. Its click goes to "5042", the same
     * target as the floating button, so a request can still be added from an empty list.
     */
    private fun showEmptyState() {
        val buttonObj = EbkAlertButtonObj(
            text = getString(R.string.stopCheques_addRequestButton),
            accessibilityText = getString(R.string.stopCheques_addRequestButton),
            alertResultKey = "AddPayee",
            buttonClickKey = "AddPayee",
            buttonType = EbkButton.ButtonType.Primary,
            isEnabled = true
        )
        val pageAlertData = EbkPageAlertData(
            EbkPageAlertType.EmptyState,
            true,
            com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
            null,
            "",
            "",
            getString(R.string.stopCheques_emptyState),
            getString(R.string.stopCheques_emptyState),
            buttonObj
        )

        showFullPageAlert(pageAlertData)
        setPopupAlertEbkButtonClickListener(
            buttonClick = {
                goToPage("5042")
            },
            alertButtonObj = buttonObj
        )
    }

    /**
     * Picks the message by endNumber. With start "100" and end null, the single-cheque text is
     * formatted with "100"; with start "100" and end "110", the range text gets both values. Only
     * the confirm button gets a click listener here.
     */
    private fun showDeleteConfirmationPopUp(stopchequeId: String?, startNumber: String?, endNumber: String?) {
        val message = if (endNumber == null) {
            getString(R.string.stopCheques_cancelSingleChequeDialogMessage).format(startNumber)
        } else
            getString(R.string.stopCheques_cancelRangeDialogMessage).format(startNumber, endNumber)
        val confirmButton = EbkAlertButtonObj(
            text = getString(R.string.stopCheques_cancelDialogYesButton),
            accessibilityText = getString(R.string.stopCheques_cancelDialogYesButton),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )
        val cancelButton = EbkAlertButtonObj(
            text = getString(R.string.stopCheques_cancelDialogBackButton),
            accessibilityText = getString(R.string.stopCheques_cancelDialogBackButton),
            buttonType = EbkButton.ButtonType.Secondary,
            isEnabled = true,
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete"
        )
        val pageAlertData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            titleText = getString(R.string.stopCheques_cancelDialogTitle),
            titleAccessibilityText = getString(R.string.stopCheques_cancelDialogTitle),
            messageText = message,
            messageAccessibilityText = message,
            buttonObj = confirmButton,
            secondaryButtonObj = cancelButton
        )

        showPopupAlertDialog(pageAlertData)
        // Writes the same keys as sendContent, plus the cheque id and filters_applied, before
        // going to "5043". When this entry resumes, registerContentCallback finds "filter" on it
        // and restores both the filter and the applied flag.
        setPopupAlertEbkButtonClickListener(
            buttonClick = {
                findNavController().currentBackStackEntry?.savedStateHandle?.let {
                    it[FieldNames.STOP_CHEQUE_ID.field] = stopchequeId
                    it["from_list"] = true
                    it["filter"] = true
                    it["filter_input"] = viewModel.filter
                    it["filters_applied"] = viewModel.isFilterApplied
                }
                goToPage("5043")
            },
            alertButtonObj = confirmButton
        )
    }

    /**
     * Builds top and bottom disclaimer areas from the cheques disclaimers, and also hands the list
     * to the DisclaimerViewModel. Within each entry, input disclaimers win over global ones:
     * inputTop before globalTop, and inputBottom before globalBottom. isDisclaimerAdded is checked
     * only at the start of an entry, so the first entry that yields an area can add both a top and
     * a bottom. For example, [A(inputTop, globalBottom), B(globalTop)] gives TOP from A.inputTop
     * and BOTTOM from A.globalBottom, and B is skipped.
     */
    override fun getAreasToShow(
        body: StopChequesListPageBody?, additionalInfo: StopChequesListPageAdditionalInfo?
    ): List<FragmentArea>? {
        val disclaimerData = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner,
            requireActivity(),
            MarketplaceContentDisclaimers.CHEQUES.content,
        )

        val disclaimerViewModel =
            marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        disclaimerViewModel.setDisclaimerData(disclaimerData!!)

        val areas = mutableListOf<FragmentArea>()

        for (disclaimer in disclaimerData) {
            if (!isDisclaimerAdded) {

                if (disclaimer.inputTop != null) {
                    areas.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl

                        )
                    )
                    isDisclaimerAdded = true
                } else if (disclaimer.globalTop != null) {
                    areas.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(disclaimer.globalTop),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl

                        )
                    )
                    isDisclaimerAdded = true
                }

                if (disclaimer.inputBottom != null) {
                    areas.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimer.inputBottom),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl

                        )
                    )
                    isDisclaimerAdded = true
                } else if (disclaimer.globalBottom != null) {
                    areas.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(disclaimer.globalBottom),
                            viewToAddArea = parentBaseFragment.binding?.baseLayoutCl

                        )
                    )
                    isDisclaimerAdded = true
                }

            }
        }

        return if (!isBackClicked) areas else null
    }

    override fun validateData(): Boolean {
        return false
    }

    /**
     * Holds optional references to four views looked up by id. The safe casts turn a view of the
     * wrong type into null.
     */
    class BindingManager(
        val chequesRv: EbkSwipeDragNDropListView? = null,
        val nestedSv: NestedScrollView? = null,
        val subtitle: TextView? = null,
        val addChequeFloatingButton: ExtendedFloatingActionButton? = null,
    ) : Serializable {
        companion object {
            /**
             * When the binding or its root is null, this returns an instance with every view null
             * instead of failing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding
                    ?.root
                    ?.let {
                        BindingManager(
                            chequesRv = it.findViewById<View>(R.id.recyclerView) as? EbkSwipeDragNDropListView,
                            nestedSv = it.findViewById<View>(R.id.nestedScrollView) as? NestedScrollView,
                            subtitle = it.findViewById<View>(R.id.requestsSubtitle) as? TextView,
                            addChequeFloatingButton = it.findViewById<View>(R.id.addChequeFloatingButtonMenu) as? ExtendedFloatingActionButton,
                        )
                    } ?: BindingManager()
            }
        }
    }

    /**
     * Marks cheque number, first cheque and last cheque as active filter fields; used only when
     * the view model has no filter yet.
     */
    private fun setupFilterFields(): HashMap<String, Boolean> {
        return hashMapOf(
            MarketplaceFiltersFields.CHEQUE_NUMBER.field to true,
            MarketplaceFiltersFields.FIRST_CHEQUE.field to true,
            MarketplaceFiltersFields.LAST_CHEQUE.field to true
        )
    }

    /**
     * Observes the current nav entry and acts on each ON_RESUME. If this entry holds "filter", its
     * filter_input and filters_applied go back into the view model. Otherwise, if the previous
     * entry holds "filter", saveContentToCurrentStack moves them across. If neither holds it, the
     * filter is reset.
     */
    private fun registerContentCallback() {
        val navController = findNavController()
        // Captured once, so the removal at ON_DESTROY targets the same entry that the observer was
        // added to.
        val navBackStackEntry = navController.currentBackStackEntry
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (navBackStackEntry?.savedStateHandle?.contains("filter") == true) {
                    (navBackStackEntry.savedStateHandle.getContent("filter_input") as GenericFilter?)?.let {
                        viewModel.filter = it
                    }

                    navBackStackEntry.savedStateHandle.get<Boolean>("filters_applied")?.apply {
                        viewModel.isFilterApplied = this
                    }

                } else if (navController.previousBackStackEntry != null && navController.previousBackStackEntry!!.savedStateHandle.contains(
                        "filter"
                    )
                ) {
                    saveContentToCurrentStack()
                } else viewModel.initFilter()
            }
        }

        navController.currentBackStackEntry?.lifecycle?.addObserver(
            lifecycleEventObserver
        )

        // The observer lives on the nav entry, which can outlast this view. Removing it when the
        // view is destroyed keeps observers from piling up across view recreations.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry?.lifecycle?.removeObserver(
                    lifecycleEventObserver
                )
            }
        })
    }

    /**
     * Marks this entry with "from_list" and "filter" and stores the current filter.
     * "filters_applied" is not written here, so a later resume keeps isFilterApplied unless
     * another screen has set that key.
     */
    private fun sendContent() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            it["from_list"] = true
            it["filter"] = true
            it["filter_input"] = viewModel.filter
        }
    }

    /**
     * Moves "filter_input" and "filters_applied" from the previous entry to this one and updates
     * the view model. The current entry receives filter_input even when it is null, and
     * filters_applied from the view model after the update. Both keys are then removed from the
     * previous entry, so the same values are not moved twice.
     */
    private fun saveContentToCurrentStack() {
        val contentFromPreviousView =
            findNavController().previousBackStackEntry?.savedStateHandle.getContent("filter_input") as GenericFilter?
        contentFromPreviousView?.let { viewModel.filter = it }

        findNavController().previousBackStackEntry?.savedStateHandle?.let {
            val filterApplied =
                findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean>(
                    "filters_applied"
                )
            filterApplied?.let {
                viewModel.isFilterApplied = filterApplied
            }
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            it["filter_input"] = contentFromPreviousView
            it["filters_applied"] = viewModel.isFilterApplied
        }

        findNavController().previousBackStackEntry?.savedStateHandle?.remove<GenericFilter>(
            "filter_input"
        )

        findNavController().previousBackStackEntry?.savedStateHandle?.remove<Boolean>(
            "filters_applied"
        )
    }
}
