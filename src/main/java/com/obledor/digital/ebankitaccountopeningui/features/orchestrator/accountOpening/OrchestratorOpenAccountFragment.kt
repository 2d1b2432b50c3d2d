/*
 * Customizes a generic orchestrator fragment for an account-opening flow by rewriting the action
 * variations it receives before they reach the base class. On the before-start, products and
 * consents steps, actions pass through unchanged. On every other step, continue, back and
 * save-for-later are sent as actionId 1 with a fixed variation. It also decides when a cancel
 * confirmation popup is shown and wraps the save-for-later and products-continue buttons with
 * confirmation popups. A pending process is resumed by passing a processId query parameter to
 * startOrchestrator, taken either from the resume popup or from a value the previous back stack
 * entry saved under SELECTED_PENDING_PROCESS.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart.OpenAccountBeforeStartFragment
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents.OpenAccountConsentsFragment
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products.OpenAccountProductsFragment
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel

open class OrchestratorOpenAccountFragment :
    OrchestratorBaseFragment<OrchestratorOpenAccountViewModel>(OrchestratorOpenAccountViewModel::class) {

    companion object {
        private const val FUNCTIONALITY_ID = "3021"

        /**
         * Key under which a process id is passed to startOrchestrator, both by the resume popup
         * and by the pending-process observer.
         */
        private const val QUERY_KEY = "processId"
    }

    /**
     * Stays null until the base class invokes the callback set in onViewCreated; while null,
     * cancelOrchestrator always uses the default cancel flow.
     */
    private var actionVariationList: List<ActionVariation>? = null
    /**
     * Set in onViewCreated, so cancelDialogButtonConfirmation and the non-null branch of
     * cancelDialogData must not run before the view is created.
     */
    private lateinit var confirmButton: EbkAlertButtonObj
    /**
     * Only stored and returned through the getter and setter below; nothing in this class reads it
     * otherwise.
     */
    private var lastSelectedProductPosition: Int = 0

    override val functionalityId: String = FUNCTIONALITY_ID

    override var applicationPageId: String? = "521"

    /**
     * First is the negation of allowMultiple, second is the existing process id; while null, the
     * products continue button simply executes.
     */
    private var shouldShowDialogAndExistentProcessId: Pair<Boolean, Int?>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the current step's actions so cancelOrchestrator can look up a step-specific
        // cancel action.
        currentStepActionVariationListCallback = { list ->
            actionVariationList = list
        }
        confirmButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_cancelPopupYesButton),
            accessibilityText = getString(R.string.openAccount_cancelPopupYesButton),
            alertResultKey = "confirmCancel",
            buttonClickKey = "confirmCancel"
        )
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // With no query parameters and a SELECTED_PENDING_PROCESS value saved by the previous
        // screen, starting is deferred until the observer reads that id; for example, an empty map
        // plus a saved id of 42 later restarts with processId "42".
        if (queryParameters.isEmpty() && findNavController().previousBackStackEntry?.savedStateHandle?.contains("SELECTED_PENDING_PROCESS") == true) {
            registerSelectedPendingProcessCallback()
        } else {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
    }

    override fun cancelOrchestrator(actionVariation: ActionVariation?) {
        // A cancel action matches on variation "3" or actionId 3. An entry matched only by
        // actionId 3 with a null variation falls back to the default flow, as does a missing list
        // or no match.
        actionVariationList?.firstOrNull { it.variation == "3" || it.actionId == 3 }?.let {
            // Check if the cancel action has a variation
            if (it.variation == null) {
                // no variation, execute default flow
                super.cancelOrchestrator(actionVariation)
            } else {
                // execute the step's own cancel action
                viewModel.execute(it, null, authenticationType)
                // Runs after the step's own cancel action has been handed to the view model.
                onOrchestratorCanceled()
            }
        } ?: run {
            super.cancelOrchestrator(actionVariation)
        }
    }

    override val cancelDialogData: EbkPopupAlertData? get() {
        // The fragment context may be null here, so every string lookup goes through a safe call.
        val context = context
        val backButton = EbkAlertButtonObj(
            text = context?.getString(R.string.openAccount_cancelPopupBackButton).toString(),
            accessibilityText = context?.getString(R.string.openAccount_cancelPopupBackButton).toString(),
            alertResultKey = "cancelBack",
            buttonClickKey = "cancelBack",
            buttonType = EbkButton.ButtonType.Secondary
        )
        // The before-start and products steps cancel without a popup because a null dialog is
        // returned; currentStepScreen must be non-null or the !! throws.
        return if (this.currentStepScreen!!.javaClass == OpenAccountBeforeStartFragment::class.java || currentStepScreen!!.javaClass == OpenAccountProductsFragment::class.java) {
            null
        } else {
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                buttonObj = confirmButton,
                secondaryButtonObj = backButton,
                titleText = context?.getString(R.string.openAccount_cancelPopupTitle),
                titleAccessibilityText = context?.getString(R.string.openAccount_cancelPopupTitle),
                messageText = context?.getString(R.string.openAccount_cancelPopupMessage),
                messageAccessibilityText = context?.getString(R.string.openAccount_cancelPopupMessage)
            )
        }
    }

    /**
     * Steps outside these three are driven through actionId 1 with a variation. For example,
     * actionId 4 on a later step becomes (1, "4"), and any other action, such as actionId 2,
     * becomes (1, "1").
     */
    override fun executeOrchestrator(actionVariation: ActionVariation) {
        if (
            currentStepScreen!!.javaClass == OpenAccountConsentsFragment::class.java ||
            currentStepScreen!!.javaClass == OpenAccountProductsFragment::class.java ||
            currentStepScreen!!.javaClass == OpenAccountBeforeStartFragment::class.java
        ) {
            super.executeOrchestrator(actionVariation)
        } else {
            // execute action with actionId 1 and the matching base variation
            if (actionVariation.actionId == 4) {
                super.executeOrchestrator(ActionVariation(1, "4"))
            } else
                super.executeOrchestrator(ActionVariation(1, "1"))
        }
    }

    /**
     * On steps outside these three, every back action is replaced by (1, "2"), whatever variation
     * the caller passed.
     */
    override fun backOrchestrator(actionVariation: ActionVariation) {
        if (
            currentStepScreen!!.javaClass == OpenAccountConsentsFragment::class.java ||
            currentStepScreen!!.javaClass == OpenAccountProductsFragment::class.java ||
            currentStepScreen!!.javaClass == OpenAccountBeforeStartFragment::class.java
        ) {
            super.backOrchestrator(actionVariation)
        } else {
            // execute action with actionId 1 and the base back variation "2"
            super.backOrchestrator(ActionVariation(1, "2"))
        }
    }

    /**
     * Returns the same instance built in onViewCreated, so the cancel popup's confirm button is
     * that object.
     */
    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        return confirmButton
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // The passed clickListener is discarded for save for later and replaced by one that asks
        // for confirmation first.
        return if (actionVariation.actionId == 4) { // ActionId 4 is assigned to Save for later action
            super.getButtonInstance(actionVariation, clientId) {
                // validate the current step before asking to save for later
                currentStepScreen?.let {
                    // An invalid step shows no popup, so nothing is saved until validateData
                    // returns true.
                    if (it.validateData()) {
                        showSaveForLaterDialog(actionVariation)
                    }
                } ?: run {
                    // no step screen to validate
                    showSaveForLaterDialog(actionVariation)
                }

            }
        } else if (currentStepScreen!!.javaClass == OpenAccountProductsFragment::class.java && actionVariation.actionId == 1) {
            // On the products step, continue shows the resume popup instead of advancing when
            // multiple processes are not allowed and an id exists. For example, allowMultiple
            // false with id 42 gives (true, 42) and the popup opens, while allowMultiple true
            // gives (false, 42) and the flow executes.
            super.getButtonInstance(actionVariation, clientId) {
                shouldShowDialogAndExistentProcessId?.let { pair ->
                    if (pair.first && pair.second != null) {
                        showPendingProcessDialog(pair.second!!)
                    } else {
                        executeOrchestrator(actionVariation)
                    }
                } ?: run {
                    executeOrchestrator(actionVariation)
                }
            }
        } else {
            // All other buttons keep the listener supplied by the caller.
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

    override fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        // The base class receives the normalized list, so variations "1" to "4" are matched
        // against the shared view model constants.
        return super.checkAndInflateActionButton(
            getFixedActionVariationList(listActions),
            actionVariation,
            clientId,
            isFirstButton
        )
    }

    open fun setAllowMultipleAndProcessId(allowMultiple: Boolean, processId: Int?) {
        // The flag is negated so that a true first value means a pending process must be offered
        // instead of starting a new one.
        shouldShowDialogAndExistentProcessId = Pair(!allowMultiple, processId)
    }

    fun getLastSelectedProductPosition(): Int {
        return lastSelectedProductPosition
    }

    fun setLastSelectedProductPosition(lastPosition: Int) {
        lastSelectedProductPosition = lastPosition
    }

    /**
     * Only the resume button gets a listener here; the cancel button registers no action in this
     * method.
     */
    private fun showPendingProcessDialog(processId: Int) {
        // confirm button
        val yesButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_productsResumeProcessButton),
            accessibilityText = getString(R.string.openAccount_productsResumeProcessButton),
            alertResultKey = "buttonResume",
            buttonClickKey = "buttonResume"
        )

        // cancel button
        val noButton = EbkAlertButtonObj(
            text = getString(R.string.general_cancel),
            accessibilityText = getString(R.string.general_cancel),
            alertResultKey = "buttonCancel",
            buttonClickKey = "buttonCancel",
            buttonType = EbkButton.ButtonType.Secondary
        )

        val cancelOpenAccountPopupData = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            buttonObj = yesButton,
            secondaryButtonObj = noButton,
            titleText = getString(R.string.openAccount_productsPendingProcessPopupTitle),
            titleAccessibilityText = getString(R.string.openAccount_productsPendingProcessPopupTitle),
            messageText = getString(R.string.openAccount_productsResumeProcessMessage),
            messageAccessibilityText = getString(R.string.openAccount_productsResumeProcessMessage)
        )

        showPopupAlertDialog(cancelOpenAccountPopupData)

        setPopupAlertEbkButtonClickListener(yesButton) {
            // The integer id becomes a string query value, e.g. 42 becomes processId "42". Because
            // the map is non-empty, the overridden startOrchestrator goes straight to the base
            // start.
            val queryParams = mapOf(QUERY_KEY to processId.toString())
            startOrchestrator(queryParameters = queryParams)
        }
    }


    /**
     * The local confirmButton shadows the cancel-dialog field, so the two popups use separate
     * button objects and keys.
     */
    private fun showSaveForLaterDialog(actionVariation: ActionVariation) {
        // confirm button
        val confirmButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_saveForLaterPopupConfirm),
            accessibilityText = getString(R.string.openAccount_saveForLaterPopupConfirm),
            alertResultKey = "buttonConfirm",
            buttonClickKey = "buttonConfirm"
        )

        // cancel button
        val cancelButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_saveForLaterPopupCancel),
            accessibilityText = getString(R.string.openAccount_saveForLaterPopupCancel),
            alertResultKey = "buttonCancelSaveForLater",
            buttonClickKey = "buttonCancelSaveForLater",
            buttonType = EbkButton.ButtonType.Secondary
        )

        val saveForLaterPopupData = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            buttonObj = confirmButton,
            secondaryButtonObj = cancelButton,
            titleText = getString(R.string.openAccount_saveForLaterPopupTitle),
            titleAccessibilityText = getString(R.string.openAccount_saveForLaterPopupTitle),
            messageText = getString(R.string.openAccount_saveForLaterPopupMessage),
            messageAccessibilityText = getString(R.string.openAccount_saveForLaterPopupMessage)
        )

        showPopupAlertDialog(saveForLaterPopupData)

        setPopupAlertEbkButtonClickListener(confirmButton) {
            // Goes through the overridden executeOrchestrator, so on later steps actionId 4 is
            // sent as (1, "4").
            executeOrchestrator(actionVariation)
        }
    }

    private fun getFixedActionVariationList(list: List<ActionVariation>): List<ActionVariation> {
        // Keeps input order and size, mapping only variations "1" to "4" to the base constants and
        // copying others unchanged; an empty list gives an empty list.
        return ArrayList<ActionVariation>().also { listFixed ->
            list.forEach { actionVariation ->
                when (actionVariation.variation) {
                    "1" -> listFixed.add(OrchestratorBaseViewModel.CONTINUE_ACTION_VARIATION)
                    "2" -> listFixed.add(OrchestratorBaseViewModel.BACK_ACTION_VARIATION)
                    "3" -> listFixed.add(OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION)
                    "4" -> listFixed.add(OrchestratorBaseViewModel.SAVE_FOR_LATER_ACTION_VARIATION)
                    else -> listFixed.add(actionVariation)
                }
            }
        }
    }

    private fun registerSelectedPendingProcessCallback() {
        // Captured once so the observer and its removal refer to the same back stack entry.
        val navBackStackEntry = findNavController().previousBackStackEntry

        val pendingProcessObserver = LifecycleEventObserver { _, event ->
            val queryParameters = hashMapOf<String, String>()
            // Adding an observer to an entry already past CREATED replays ON_CREATE immediately,
            // so this normally runs as soon as it is registered.
            if (event == Lifecycle.Event.ON_CREATE) {
                if (navBackStackEntry?.savedStateHandle?.contains("SELECTED_PENDING_PROCESS") == true) {
                    val value = navBackStackEntry.savedStateHandle.get<Int>(
                        "SELECTED_PENDING_PROCESS"
                    )
                    value?.let {
                        queryParameters[QUERY_KEY] = it.toString()
                    }
                }
                // An absent or null saved id leaves the map empty, and no start happens.
                if (queryParameters.isNotEmpty()) {
                    // The map is non-empty here, so the overridden startOrchestrator calls the
                    // base start instead of registering again.
                    startOrchestrator(null, null, null, null, queryParameters)
                }
            }
        }

        navBackStackEntry?.lifecycle?.addObserver(pendingProcessObserver)

        // Detaches the observer from the previous entry when this view is destroyed, so it cannot
        // restart the flow for a view that no longer exists.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry?.lifecycle?.removeObserver(pendingProcessObserver)
            }
        })
    }


    /**
     * Intentionally empty and without a super call, so completing the flow triggers nothing extra
     * from this fragment.
     */
    override fun onOrchestratorComplete() {
    }
}
