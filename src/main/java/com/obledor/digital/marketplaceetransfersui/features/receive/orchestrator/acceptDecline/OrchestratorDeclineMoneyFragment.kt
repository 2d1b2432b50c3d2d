/*
 * Runs the decline-money flow as an orchestrator screen. On its first resume it reads a payment id
 * from the navigation back stack's saved state and starts the orchestrator with that id as its
 * only query parameter. The startOrchestrator override does nothing when the map is empty, so the
 * flow starts only with an id. The cancel dialog and cancelDialogButtonConfirmation share one
 * confirm button. On the accept/decline step, the button with action id 1 is rewired to run the
 * orchestrator.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment.AcceptDeclineMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment.AcceptDeclineMoneyViewModel
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import org.koin.android.ext.android.inject

class OrchestratorDeclineMoneyFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(
    OrchestratorMarketplaceBaseViewModel::class
) {
    /**
     * Other classes can read these, but only this class can assign them.
     */
    var inputStepAdditionalData: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailAdditionalData? = null
        private set
    var inputStepSavedData: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailScreenData? = null
        private set

    /**
     * Makes onResume do the argument lookup and the orchestrator start on the first resume only,
     * not each time the fragment comes back to the foreground.
     */
    private var isOrchestratorInitialized: Boolean = false
    private var paymentId: String? = null
    /**
     * confirmButton reads this Koin-supplied context while the fragment is being constructed, when
     * the fragment has no context of its own yet.
     */
    private val contextAux by inject<Context>()
    override var applicationPageId: String? = "5014"

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj
        get() = confirmButton

    /**
     * The title passed in is ignored and the decline-money title is always shown, while the
     * accessibility text passed in is kept.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.interacDeclineMoney_pageTitle), accessibilityText)
    }

    /**
     * The getter builds a new popup on each read, with the shared confirmButton as its confirm
     * action and a secondary button with id "cancel" as its back action.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.general_cancelDialogTitle),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
            contextAux.getString(R.string.general_cancelDialogMessage),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
            confirmButton,
            EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is set even when no payment id was found, so a later resume does not look again
        // or start the orchestrator.
        if (!isOrchestratorInitialized) {
            getDataFromArguments()
            if (paymentId != null) {
                // For a payment id "abc" this builds a one-entry map from PAYMENT_ID.field to
                // "abc".
                val queryParameters = hashMapOf(
                    MarketplaceEtransfersArgsEnum.PAYMENT_ID.field to paymentId!!
                )
                startOrchestrator(
                    queryParameters = queryParameters
                )
            }
            isOrchestratorInitialized = true
        }
    }

    // Reads the payment id from the previous entry, falling back to the current one,
    // and clears it from the entry it was looked up in.
    private fun getDataFromArguments() {
        val navController = findNavController()
        var backStackEntry = navController.previousBackStackEntry
        val previousPaymentId = backStackEntry?.savedStateHandle?.get<String>(
            MarketplaceEtransfersArgsEnum.PAYMENT_ID.field
        )
        if (previousPaymentId != null) {
            paymentId = previousPaymentId
        } else {
            // Reassigning backStackEntry here makes the removal below clear the key from the
            // current entry instead of the previous one.
            backStackEntry = navController.currentBackStackEntry
            paymentId = backStackEntry?.savedStateHandle?.get<String>(
                MarketplaceEtransfersArgsEnum.PAYMENT_ID.field
            )
        }
        backStackEntry?.savedStateHandle?.remove<String>(
            MarketplaceEtransfersArgsEnum.PAYMENT_ID.field
        )
    }

    /**
     * Finishing the flow triggers nothing extra on this screen.
     */
    override fun onOrchestratorComplete() {
    }

    // On the accept/decline step, action 1 runs the orchestrator directly.
    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {

        // The class check is exact, so a subclass of AcceptDeclineMoneyFragment gets the default
        // listener. When no step is shown, control falls through to the final return with the
        // caller's listener.
        currentStepScreen?.let { step ->
            return if (step::class.java == AcceptDeclineMoneyFragment::class.java) {
                if (actionVariation.actionId == 1) {
                    super.getButtonInstance(
                        actionVariation,
                        clientId,
                        View.OnClickListener {
                            // The caller's clickListener is dropped for this button, and a click
                            // calls executeOrchestrator with the same actionVariation.
                            executeOrchestrator(actionVariation)
                        }
                    )
                } else {
                    super.getButtonInstance(actionVariation, clientId, clickListener)
                }
            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        }
        return super.getButtonInstance(actionVariation, clientId, clickListener)
    }

    // The orchestrator is only started once query parameters are available.
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // A call with no query parameters starts nothing. onResume always passes one entry, so it
        // passes this check.
        if (queryParameters.isNotEmpty()) {
            super.startOrchestrator(
                operationId = operationId,
                favouriteId = favouriteId,
                showToolbar = showToolbar,
                showBottomNavigation = showBottomNavigation,
                queryParameters = queryParameters
            )
        }
    }

    /**
     * This is declared after contextAux, so that delegate already exists when this initializer
     * runs.
     */
    private val confirmButton =
        EbkAlertButtonObj(
            contextAux.getString(R.string.generic_cancelDialogConfirmButton),
            contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
            "confirmCancel",
            "confirmCancel"
        )
}
