/*
 * Shows the user's payees as a swipeable list: one swipe direction asks to delete a payee, the
 * other opens editing, a tap opens details, and a floating button leads to adding one. The base
 * step fragment passes the view model's form data to setupUI. setupUI builds the adapter from the
 * list and from the actions made in getAvailableActions, or shows an empty state or a no-results
 * alert instead. Search text from the options menu goes to viewModel.searchPayees, and the
 * isSearch and isBackClicked flags make getAreasToShow return null instead of the disclaimer
 * areas. Selected payees are handed to other pages through a back stack entry's savedStateHandle
 * under FieldNames.PAYEE_ID. Feedback left on the previous entry is shown as a top alert on resume
 * and then removed.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.SearchViewHelper
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PayeesListFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment.PayeeDetails
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.FragmentDataEnum
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceTopAlertState
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.Serializable

/**
 * The type arguments give the page body, additional info and form data types, and
 * PayeesListViewModel::class is passed to the base constructor.
 */
class PayeesListFragment : OrchestratorStepBaseFragment<PayeesListPageBody, PayeesListPageAdditionalInfo, PayeesListViewModel.PayeeListInputFormData, PayeesListViewModel>(
    PayeesListViewModel::class
){
    override var applicationPageId: String? = "5030"

    /**
     * The same utility instance loads disclaimers in onViewCreated and builds the disclaimer areas
     * in getAreasToShow.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    override var optionsMenuId: Int? = R.menu.payees_menu
    override val additionalInfoClass: Class<PayeesListPageAdditionalInfo> = PayeesListPageAdditionalInfo::class.java
    override val bodyClass: Class<PayeesListPageBody> = PayeesListPageBody::class.java

    /**
     * Nullable so onDestroyView can drop it; the base reads it through contentBinding.
     */
    private var binding: PayeesListFragmentBinding? = null
    /**
     * Assigned in onCreateView and replaced by an empty BindingManager in onDestroyView, so later
     * calls find null views rather than an uninitialized property.
     */
    private lateinit var bindingManager : BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    private lateinit var swipeDragNDropAdapter: EbkGenericListSwipeAdapter

    /**
     * Once true, getAreasToShow adds no more disclaimer areas, both for later items in the same
     * loop and on later calls on this instance.
     */
    private var isDisclaimerAdded : Boolean = false
    /**
     * True from the first query text change until the search view is closed; it decides between
     * the empty state and the no-results alert.
     */
    private var isSearch: Boolean = false
    /**
     * Set when the search view closes and cleared by the next query change; while true,
     * getAreasToShow still returns null.
     */
    private var isBackClicked : Boolean = false
    private var searchText : String? = ""
    /**
     * Set only in onPrepareOptionsMenu, which is why setFilterIconVisibility checks isInitialized
     * before touching it.
     */
    lateinit var menu: Menu

    /**
     * Holds the three views that setupUI needs, looked up by id from the binding root; every field
     * is nullable, so a missing view or one of another type becomes null through as?.
     */
    class BindingManager(
        val payeesRv: EbkSwipeDragNDropListView? = null,
        val nestedSv: NestedScrollView? = null,
        val addPayeeFloatingButton: ExtendedFloatingActionButton? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or a null root gives a BindingManager whose views are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.let {
                BindingManager(
                    payeesRv = it.findViewById<View>(R.id.recyclerView) as? EbkSwipeDragNDropListView,
                    nestedSv = it.findViewById<View>(R.id.nestedScrollView) as? NestedScrollView,
                    addPayeeFloatingButton = it.findViewById<View>(R.id.addPayeeFloatingButtonMenu) as? ExtendedFloatingActionButton
                )
            } ?: BindingManager()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu, which sets up the search view, would not be called;
        // the menu id is also pushed to the shared coreUiInformation.
        setHasOptionsMenu(true)
        coreUiInformation.actionBarMenu.value = R.menu.payees_menu

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before bind runs, because contentBinding simply returns
        // binding; reversing these lines would give an all-null BindingManager.
        binding = DataBindingUtil.inflate(inflater, R.layout.payees_list_fragment, container, false)
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        marketplaceDiscUtils.disclaimersPayments(requireActivity(), "5031")
        updateTitle()
    }

    override fun onResume() {
        super.onResume()
        // getDataFromArguments runs on every resume, so feedback left by a page that returns here
        // shows as soon as this page is visible again.
        requireActivity().setSoftInputMode(true)
        getDataFromArguments()
    }

    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.payees_pageTitle),
                false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding and bindingManager here stops the fragment from holding the view
        // tree after it is destroyed.
        binding = null
        bindingManager = BindingManager()
    }

    /**
     * Each call builds a new adapter from a copy of the payee list. Example: empty list while not
     * searching hides the filter icon and shows the empty state; empty list while searching keeps
     * the icon and shows the no-results alert; any other list is just shown.
     */
    override fun setupUI(body: PayeesListViewModel.PayeeListInputFormData) {
        setFilterIconVisibility(true)
        swipeDragNDropAdapter = EbkGenericListSwipeAdapter(
            body.payeesList.toMutableList(),
            getAvailableActions(body)
        )

        bindingManager.payeesRv?.adapter = swipeDragNDropAdapter
        bindingManager.payeesRv?.visibility = View.VISIBLE
        // The floating button is extended while the scroll view is at the top (scrollY 0) and
        // shrinks once it scrolls, for example at scrollY 120.
        bindingManager.nestedSv?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                bindingManager.addPayeeFloatingButton?.extend()
            } else {
                bindingManager.addPayeeFloatingButton?.shrink()
            }
        }
        bindingManager.addPayeeFloatingButton?.setOnClickListener {
            goToPage("5031")
        }

        if(swipeDragNDropAdapter.itemCount == 0 && !isSearch){
            setFilterIconVisibility(false)
            showEmptyState()
            return
        }

        if(isSearch && swipeDragNDropAdapter.itemCount == 0){
            showEmptyListSearch()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        this.menu = menu
        // The search view is set up again each time the menu is prepared; closing it clears
        // isSearch, sets isBackClicked and asks the view model to close the search.
        SearchViewHelper.setupSearchView(menu = menu, idMenu = R.id.action_search, context = requireContext(),
            hint = getString(R.string.general_search), contentDescription = getString(R.string.general_search),
            mFocusCallback = {
            },
            mQueryTextChangeCallback = {
                actionQueryTextChange(it)
            },
            mQueryCloseSearchCallback = {
                viewModel.closeSearch()
                isSearch = false
                isBackClicked = true
            })
    }

    /**
     * The filter icon is the action_search item; nothing happens if the menu has not been prepared
     * yet.
     */
    private fun setFilterIconVisibility(isFilterVisible: Boolean) {
        if (this::menu.isInitialized) {
            val filterItem = menu.findItem(R.id.action_search)
            filterItem?.isVisible = isFilterVisible
        }
    }

    private fun getAvailableActions(
        body: PayeesListViewModel.PayeeListInputFormData
    ): MutableList<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        // Every action reads the row's tag as Payees and builds PayeeDetails from its id, payee
        // name and category id, which is null when the payee has no category.
        val userActions =
            mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>()
        // This swipe only opens the delete confirmation. The payee is read from the swiped row's
        // tag.
        val swipeLeftAction = AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
            SwipeDirection.Right,
            swipeListener = { item, _ ->
                showDeleteConfirmationPopUp(
                    PayeeDetails(
                        (item.tag as Payees).id,
                        (item.tag as Payees).payee.name,
                        (item.tag as Payees).payee.category?.id
                    )
                )
            },
            accessibilityText = getString(R.string.accessibilityPayees_removeSwipeOption),
            iconResourceId = R.drawable.ic_delete_white,
            backgroundColor = MaterialColors.getColor(
                requireContext(),
                com.obledor.digital.ebankitbaseui.R.attr.colorError,
                Color.YELLOW
            )
        )
        userActions.add(swipeLeftAction)
        // This swipe stores the payee details on the current back stack entry before navigating to
        // page "5036". The background color comes from the theme's colorPrimary, with Color.YELLOW
        // as MaterialColors' fallback if the attribute does not resolve; the delete swipe does the
        // same with colorError.
        val swipeRightAction = AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
            SwipeDirection.Left,
            swipeListener = { item, _ ->
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    FieldNames.PAYEE_ID.field,
                    PayeeDetails(
                        (item.tag as Payees).id,
                        (item.tag as Payees).payee.name,
                        (item.tag as Payees).payee.category?.id
                    )
                )
                goToPage("5036")
            },
            accessibilityText = getString(R.string.accessibilityPayees_editSwipeOption),
            iconResourceId = R.drawable.ic_edit,
            backgroundColor = MaterialColors.getColor(
                requireContext(),
                com.obledor.digital.ebankitbaseui.R.attr.colorPrimary,
                Color.YELLOW
            )
        )

        userActions.add(swipeRightAction)

        // A tap hands over the details the same way as the edit swipe, but navigates to page
        // "5034".
        userActions.add(
            AvailableActions.Click(
                clickListener = {
                    val details = PayeeDetails(
                        (it.tag as Payees).id,
                        (it.tag as Payees).payee.name,
                        (it.tag as Payees).payee.category?.id
                    )
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        FieldNames.PAYEE_ID.field,
                        details,
                    )
                    goToPage("5034")
                }
            )
        )
        return userActions
    }

    /**
     * An informational full-page alert with no button, used only when a search returns no payees.
     */
    private fun showEmptyListSearch() {
        val data = EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_not_found,
            messageText = context?.getString(R.string.general_searchNoResults),
            messageAccessibilityText = context?.getString(R.string.general_searchNoResults),
            iconWidth = R.dimen.largeIconWidth,
            iconHeight = R.dimen.largeIconHeight
        )
        showFullPageAlert(data)
    }

    /**
     * The flags are set before the search request, so any setupUI or getAreasToShow run that
     * follows sees isSearch true. A null query only sets the flags, while an empty string is still
     * passed to the view model.
     */
    private fun actionQueryTextChange(newText: String?) {
        isSearch = true
        isBackClicked = false
        searchText = newText
        newText?.let {
            viewModel.searchPayees(newText)
        }
    }

    /**
     * The disclaimers are first pushed to the activity-scoped DisclaimerViewModel. For each item,
     * the top area uses inputTop and falls back to globalTop, and the bottom area uses inputBottom
     * and falls back to globalBottom.
     */
    override fun getAreasToShow(
        body: PayeesListPageBody?,
        additionalInfo: PayeesListPageAdditionalInfo?
    ): MutableList<FragmentArea>? {
        val disclaimers =
            marketplaceDiscUtils.returnDisclaimer(
                viewLifecycleOwner, requireActivity(),
                MarketplaceContentDisclaimers.PAYMENTS.content
            )
        marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(
            requireActivity()
        ).setDisclaimerData(disclaimers!!)

        val areas = mutableListOf<FragmentArea>()
        var params: ConstraintLayout.LayoutParams
        for (item in disclaimers) {
            // Example: with two items where the first has inputTop, only the first item's areas
            // are added. An item with no top and no bottom disclaimer leaves the flag false, so
            // the next item is still checked.
            if (!isDisclaimerAdded) {
                item.apply {
                    if (inputTop != null) {
                        areas.add(
                            FragmentArea(AreaPosition.TOP,
                                DisclaimerComponent.newInstance(inputTop), null,
                                parentBaseFragment.binding?.baseLayoutCl))
                        isDisclaimerAdded = true
                    } else if (globalTop != null) {
                        areas.add(
                            FragmentArea(AreaPosition.TOP,
                                DisclaimerComponent.newInstance(globalTop), null,
                                parentBaseFragment.binding?.baseLayoutCl))
                        isDisclaimerAdded = true
                    }

                    if (inputBottom != null) {
                        // Bottom disclaimers are constrained to sit above the base layout's
                        // buttonsLayout.
                        params = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // LayoutParams margins are in pixels, so this is 50 px whatever the
                            // screen density.
                            topMargin = 50
                            bottomToTop = com.obledor.digital.ebankitbaseui.R.id.buttonsLayout
                        }
                        areas.add(
                            FragmentArea(AreaPosition.BOTTOM,
                                DisclaimerComponent.newInstance(inputBottom), params,
                                parentBaseFragment.binding?.baseLayoutCl))
                        isDisclaimerAdded = true
                    } else if (globalBottom != null) {
                        params = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = 50
                            bottomToTop = com.obledor.digital.ebankitbaseui.R.id.buttonsLayout
                        }
                        areas.add(
                            FragmentArea(AreaPosition.BOTTOM,
                                DisclaimerComponent.newInstance(globalBottom), params,
                                parentBaseFragment.binding?.baseLayoutCl))
                        isDisclaimerAdded = true
                    }


                }

            }
        }
        // While searching, or after the search has been closed, null is returned instead of the
        // built list.
        return when {
            isSearch || isBackClicked -> null
            else -> areas
        }
    }

    override fun validateData(): Boolean {
        return false
    }

    /**
     * The "AddPayee" keys tie the button to the click listener registered below, which goes to the
     * same page as the floating button.
     */
    private fun showEmptyState() {
        val defaultAction =
            EbkAlertButtonObj(
                text = getString(R.string.billPayments_payeeEmptyButton),
                accessibilityText = getString(R.string.billPayments_payeeEmptyButton),
                alertResultKey = "AddPayee",
                buttonClickKey = "AddPayee",
                buttonType = EbkButton.ButtonType.Primary
            )

        val pageAlertData = EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            buttonObj = defaultAction,
            iconIdRes = com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large,
            titleText = getString(R.string.billPayments_payeeEmptyTitle),
            titleAccessibilityText = getString(R.string.billPayments_payeeEmptyTitle),
            messageText = getString(R.string.billPayments_payeeEmptyMessage),
            messageAccessibilityText = getString(R.string.billPayments_payeeEmptyMessage)
        )

        showFullPageAlert(pageAlertData)
        setPopupAlertEbkButtonClickListener(alertButtonObj = defaultAction) {
            goToPage("5031")
        }
    }


    /**
     * The parameter holds the whole PayeeDetails; a null value or a null name is passed to the
     * message format as null.
     */
    private fun showDeleteConfirmationPopUp(payeeId: PayeeDetails?) {
        val actionYesButton =
            EbkAlertButtonObj(
                getString(R.string.payee_removePayeeDialogYesButton),
                getString(R.string.payee_removePayeeDialogYesButton),
                "buttonYesDelete",
                "buttonYesDelete"
            )

        val actionCancelButton =
            EbkAlertButtonObj(
                getString(R.string.payee_removePayeeDialogCancelButton),
                getString(R.string.payee_removePayeeDialogCancelButton),
                "buttonCancelDelete",
                "buttonCancelDelete",
                EbkButton.ButtonType.Secondary,
                true
            )

        val popupAlertData =
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.payee_removePayeeDialogTitle),
                titleAccessibilityText = getString(R.string.payee_removePayeeDialogTitle),
                messageText = getString(R.string.payee_removePayeeDialogMessage, payeeId?.payeeName),
                messageAccessibilityText = getString(
                    R.string.payee_removePayeeDialogMessage,
                    payeeId?.payeeName
                ),
                buttonObj = actionYesButton, secondaryButtonObj = actionCancelButton
            )

        showPopupAlertDialog(popupAlertData = popupAlertData)
        setPopupAlertEbkButtonClickListener(alertButtonObj = actionYesButton) {
            // This entry is popped first, so the payee details are set on whichever entry becomes
            // current before page "5035" is opened.
            findNavController().popBackStack()
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                FieldNames.PAYEE_ID.field, payeeId
            )
            goToPage("5035")
        }
    }

    /**
     * Reads the Feedback that another page left on the previous back stack entry and shows it once
     * as a top alert.
     */
    private fun getDataFromArguments(){
        findNavController().previousBackStackEntry
            ?.savedStateHandle?.
            get<Feedback>(FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data)
            ?.apply {
                val alertType = type.name
                // Example: a title of "" with messages ["Saved"] gives "Saved"; a null title with
                // no messages stays null.
                val title = if(title.isNullOrEmpty() && messages.isNullOrEmpty().not()) messages?.firstOrNull() else title
                // The enum name is compared with each MarketplaceTopAlertState value; any name
                // that matches none of them falls through to Error.
                val type =
                    if (alertType == MarketplaceTopAlertState.SUCCESS.state) EbkTopAlertType.Success
                    else if (alertType == MarketplaceTopAlertState.WARNING.state) EbkTopAlertType.Warning
                    else if (alertType == MarketplaceTopAlertState.INFO.state) EbkTopAlertType.Info
                    else EbkTopAlertType.Error

                    EbkTopAlertData(
                        iconVisibility = true,
                        topAlertType = type,
                        titleText = title,
                        titleAccessibilityText = title
                    ).apply {
                        showTopAlertDialog(this)
                    }
                }
        // The feedback is removed after it is shown, and also when there was none, so the next
        // resume does not show the same alert again.
        findNavController().previousBackStackEntry
            ?.savedStateHandle?.remove<Feedback>(FragmentDataEnum.MESSAGE_CANCEL_FEEDBACK.data)

    }

}
