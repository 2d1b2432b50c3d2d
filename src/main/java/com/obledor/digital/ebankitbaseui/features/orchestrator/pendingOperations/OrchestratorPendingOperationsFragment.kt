/*
 * Runs the pending-operations orchestrator flow and adapts the base orchestrator's cancel dialogs,
 * error handling, back navigation and bottom bar to it. Filter data arrives through a back stack
 * entry's saved state under "filter_input" when that entry reaches ON_CREATE. It is turned into
 * mQueryParameters, which both startOrchestrator and cancelPendingAction use. isOrchestratorActive
 * decides whether a start with non-empty parameters begins a new flow or only re-queries the
 * running one. The confirm button is built in onViewCreated and shared by the cancel dialog
 * getters, so those getters must not be read before the view exists, or the lateinit access
 * throws.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.mapFiltersDataToParameters
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward.TransactionStoreAndForwardFragment
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseError
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData
import java.util.HashMap
import java.util.UUID

open class OrchestratorPendingOperationsFragment() : OrchestratorBaseFragment<OrchestratorPendingOperationsViewModel>(
    viewModelClass = OrchestratorPendingOperationsViewModel::class
) {
    override var applicationPageId: String? = "742"

    /**
     * Set by currentStepScreenCallback using exact class equality, so a subclass of
     * OrchestratorPendingInputFormFragment does not count as the input form step; read by the back
     * callback and by onResume.
     */
    private var isInputFormStep = false
    var mCurrentPageKey: Int? = null
    var mActiveFilter: PendingOperationsListFilter? = null
    /**
     * False until the first startOrchestrator call and reset by onOrchestratorCanceled, which
     * forces the next start to take the full-start branch.
     */
    private var isOrchestratorActive = false
    /**
     * Replaced wholesale by filter input and resetParameters, and mutated only by
     * updateParametersWithPageKey after a reset.
     */
    private var mQueryParameters: HashMap<String, String> = hashMapOf()
    private var mSelectedTransactionId: Int? = null
    private lateinit var confirmButton: EbkAlertButtonObj

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        currentStepScreenCallback = {
            currentStepScreen?.let {
                isInputFormStep = it.javaClass == OrchestratorPendingInputFormFragment::class.java

                // The callback is created enabled and consumes every back press while registered,
                // so when an error is showing or the step is not the input form, back does nothing
                // here. Each run of the step callback adds another one tied to viewLifecycleOwner,
                // and the dispatcher consults the newest first.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (!isShowingError() && isInputFormStep){
                            findNavController().popBackStack()
                        }
                    }
                })
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton = EbkAlertButtonObj(
            getString(R.string.pendingOperations_authoriseCancelDialogConfirmButton),
            getString(R.string.pendingOperations_authoriseCancelDialogConfirmButton),
            "confirmCancel",
            "confirmCancel"
        )
    }

    override fun onResume() {
        super.onResume()
        coreUiInformation.showBottomNavigation.postValue(false)
        // On the input form step the toolbar is hidden exactly while an error is showing.
        if (isInputFormStep) {
            coreUiInformation.isToHideToolbar.postValue(isShowingError())
        }
    }

    override fun onDestroyView() {
        // The let block yields Unit whenever a step screen exists, so the elvis branch posts true
        // only when currentStepScreen is null. For a non-input-form step nothing is posted here.
        currentStepScreen?.let {
            if (it is OrchestratorPendingInputFormFragment) {
                isToShowBottomNav = !it.goToPendingDetails
            }
        } ?: coreUiInformation.showBottomNavigation.postValue(true)

        super.onDestroyView()
    }

    override fun onOrchestratorComplete() = Unit

    override fun onOrchestratorCanceled() {
        isCancelled = true
        // The favourite and reuse ids are removed from the previous entry so the restart below
        // does not pick them up again.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            remove<UUID>("SELECTED_FAVOURITE_ID_KEY")
            remove<UUID>("REUSE_OPERATION_ID_KEY")
        }
        isOrchestratorActive = false
        startOrchestrator()
    }


    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // Example: the first start with {OperationView=3} finds isOrchestratorActive false and
        // does a full start. A second call with the same non-empty map only runs
        // queryForOrchestrator. An empty map always does a full start. The full start passes
        // mQueryParameters rather than the queryParameters argument and forces the bottom
        // navigation flag to false.
        if (resumeOrchestratorOnBack) {
            resumeOrchestratorOnBack = false
            resumeOrchestrator()
        } else if (mQueryParameters.isEmpty() || !isOrchestratorActive) {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                false,
                mQueryParameters
            )
        } else if (mQueryParameters.isNotEmpty()) {
            super.queryForOrchestrator(mQueryParameters)
        }
        // Reached after every branch, including the resume path.
        isOrchestratorActive = true
    }

    override val cancelDialogData: EbkPopupAlertData get() {
        val buttonOk = EbkAlertButtonObj(
            getString(R.string.pendingOperations_authoriseCancelDialogBackButton),
            getString(R.string.pendingOperations_authoriseCancelDialogBackButton),
            "cancel",
            "cancel",
            EbkButton.ButtonType.Secondary
        )
        val cancelPopupData: EbkPopupAlertData
        // The store-and-forward step gets its own texts and confirm button, while every other step
        // uses the shared confirmButton. Both confirm buttons carry the "confirmCancel"
        // identifiers, and the back button uses "cancel".
        if (currentStepScreen is TransactionStoreAndForwardFragment) {
            val buttonConfirm = EbkAlertButtonObj(
                getString(R.string.storeAndForward_dialogYesButton),
                getString(R.string.storeAndForward_dialogYesButton),
                "confirmCancel",
                "confirmCancel"
            )
            cancelPopupData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                iconIdRes = null,
                titleText = getString(R.string.storeAndForward_dialogTitle),
                titleAccessibilityText = getString(R.string.storeAndForward_dialogTitle),
                messageText = getString(R.string.storeAndForward_dialogMessage),
                messageAccessibilityText = getString(R.string.storeAndForward_dialogMessage),
                buttonObj = buttonConfirm,
                secondaryButtonObj = buttonOk
            )
        } else {
            cancelPopupData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                iconIdRes = null,
                titleText = getString(R.string.pendingOperations_authoriseCancelDialogTitle),
                titleAccessibilityText = getString(R.string.pendingOperations_authoriseCancelDialogTitle),
                messageText = getString(R.string.pendingOperations_authoriseCancelDialogMessage),
                messageAccessibilityText = getString(R.string.pendingOperations_authoriseCancelDialogMessage),
                buttonObj = confirmButton,
                secondaryButtonObj = buttonOk
            )
        }

        return cancelPopupData
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        return confirmButton
    }

    override val onErrorButtonActionData: ErrorButtonActionData get() {
        return ErrorButtonActionData(R.string.general_ok) {
            findNavController().popBackStack()
        }
    }

    override fun showOrchestratorError(errorObj: OrchestratorBaseError?) {
        // The step app bar is made visible and the host toolbar is hidden before the base class
        // renders the error.
        binding?.stepLayoutAppBarLayout?.visibility = View.VISIBLE
        coreUiInformation.isToHideToolbar.postValue(true)
        super.showOrchestratorError(errorObj)
    }

    override fun showFullPageState(pageAlertData: EbkPageAlertData) {
        // The menu is set before the base class shows the full-page state.
        setMenu(R.menu.base_orchestrator_menu)
        super.showFullPageState(pageAlertData)
    }

    override fun registerStartFavouriteAndReuseCallback() {
        // A LifecycleEventObserver added to a lifecycle already past CREATED still receives
        // ON_CREATE, so this runs at once on an existing entry. The filter is looked up first on
        // the current entry, then on the previous one. pageKey is overwritten with
        // mCurrentPageKey. startOrchestrator runs even when no filter is found.
        val eventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                val inputData: PendingOperationsListFilter? =
                    findNavController().currentBackStackEntry?.savedStateHandle?.get(
                        "filter_input"
                    ) ?: findNavController().previousBackStackEntry?.savedStateHandle?.get(
                        "filter_input"
                    )
                inputData?.let {
                    it.pageKey = mCurrentPageKey

                    mActiveFilter = it
                    mQueryParameters = it.mapFiltersDataToParameters()
                }
                startOrchestrator()
            }
        }
        val backStackEntry = findNavController().currentBackStackEntry
        backStackEntry?.lifecycle?.addObserver(eventObserver)
        // The back stack entry can outlive this fragment's view, so the entry observer is removed
        // when the view is destroyed. Without that, each recreated view would add another observer
        // and start the orchestrator again.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                backStackEntry?.lifecycle?.removeObserver(eventObserver)
            }
        })
        observeCancelPending()
    }


    open fun restartOrchestrator() {
        // Selection mode is switched off before starting, so while the orchestrator is active and
        // parameters are non-empty, this only re-queries.
        viewModel.setIsToActivateSelectionMode(false)
        startOrchestrator()
    }

    open fun updateParametersWithPageKey(operationViewId: Int? = null) {
        // Every earlier parameter, filter values included, is dropped first. Example: 5 yields
        // {"OperationView"="5"}, while null leaves an empty map, so the next startOrchestrator
        // does a full start.
        resetParameters()
        operationViewId?.let {
            mQueryParameters["OperationView"] = operationViewId.toString()
        }
    }

    open fun resetParameters() {
        mQueryParameters = hashMapOf()
    }

    override val transactionId: Int?
        get() {
        // Holds whatever setTransactionId last stored, or null if it was never called.
        return mSelectedTransactionId
    }

    open fun setTransactionId(selectedTransactionId: Int?) {
        mSelectedTransactionId = selectedTransactionId
    }

    /**
     * Shows the cancel confirmation popup and, once confirmed, cancels the given pending operation.
     */
    open fun cancelPendingAction(selectedOperationId: UUID?) {
        viewModel.getCancelPendingPopup().let { popUp ->
            showPopupAlertDialog(popUp.closePopupAlertData)
            // When the confirm button is pressed with a null id, no cancel request is made.
            // Otherwise the current mQueryParameters go along with the id.
            setPopupAlertEbkButtonClickListener(popUp.yesCloseButton) {
                selectedOperationId?.let {
                    viewModel.cancelPendingOperation(
                        operationId = it,
                        queryParameters = mQueryParameters
                    )
                }
            }
        }
    }

    private fun observeCancelPending() {
        // Error and Content are both shown as a top alert, and their payloads are cast to
        // EbkTopAlertData. Loading and Empty leave the screen unchanged.
        viewModel.cancelPending.observe(viewLifecycleOwner) { cancelUIModel ->
            when (cancelUIModel) {
                is ViewModelOutputUIModel.Error -> showTopAlertDialog((cancelUIModel.errorData as EbkTopAlertData))
                is ViewModelOutputUIModel.Content -> showTopAlertDialog((cancelUIModel.contentData as EbkTopAlertData))
                ViewModelOutputUIModel.Loading -> Unit
                is ViewModelOutputUIModel.Empty -> Unit
                else -> {}
            }
        }
    }
}
