/*
 * Starts the accept-money orchestrator for a payment whose id arrives through back stack saved
 * state. On the first onResume the id is read, cleared and passed as the only query parameter.
 * startOrchestrator drops calls with no query parameters, so the flow starts only once an id is
 * known. Cancelling shows a confirmation dialog built from an injected Context, and on the
 * accept/decline screen the first action button is rewired to execute the orchestrator directly.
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

class OrchestratorAcceptMoneyFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    var inputStepAdditionalData: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailAdditionalData? =
        null
        private set
    var inputStepSavedData: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailScreenData? = null
        private set

    /**
     * Koin resolves this lazily on first access, which happens during construction because the
     * confirmButton initializer reads it.
     */
    private val contextAux: Context by inject()

    override var applicationPageId: String? = "5015"

    /**
     * One instance is shared by cancelDialogButtonConfirmation and the dialog's primary button,
     * both keyed confirmCancel.
     */
    private val confirmButton: EbkAlertButtonObj =
      EbkAlertButtonObj(
        text = contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        accessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogConfirmButton),
        alertResultKey ="confirmCancel",
        buttonClickKey = "confirmCancel",
      )


    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
      return confirmButton
    }

    /**
     * A new dialog object is built on each read; its secondary button uses the cancel key,
     * separate from the confirm button's key.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return EbkPopupAlertData(EbkPopupAlertType.Informational,
          false,
          iconIdRes = null,
          titleText = contextAux.getString(R.string.general_cancelDialogTitle),
          titleAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogTitle),
          messageText = contextAux.getString(R.string.general_cancelDialogMessage),
          messageAccessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogMessage),
          buttonObj = confirmButton,
          secondaryButtonObj = EbkAlertButtonObj(
            text = contextAux.getString(R.string.generic_cancelDialogBackButton),
            accessibilityText = contextAux.getString(R.string.accessibilityGeneric_cancelDialogBackButton),
            alertResultKey = "cancel",
            buttonClickKey = "cancel",
            buttonType = EbkButton.ButtonType.Secondary
          )
        )
    }

    private var paymentId: String? = null
    private var isOrchestratorInitialized: Boolean = false

    override fun onResume() {
        super.onResume()
        // The flag is set even when no id was found, so later resumes never retry the lookup or
        // restart the flow.
        if (!isOrchestratorInitialized) {
            getDataFromArguments()
            paymentId?.let { id ->
                startOrchestrator(queryParameters = hashMapOf(MarketplaceEtransfersArgsEnum.PAYMENT_ID.field to id))
            }
            isOrchestratorInitialized = true
        }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // An empty map means no payment id, so any call without parameters starts nothing; the
        // call from onResume always passes exactly one entry.
        if (queryParameters.isNotEmpty()) {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
    }

    private fun getDataFromArguments() {
        // The argument is cleared from the back stack entry it was read from
        var paymentIdEntry = findNavController().previousBackStackEntry
        // The previous entry is checked first and the current entry only as a fallback; the entry
        // checked last is the one whose key is removed.
        val previousPaymentId = paymentIdEntry?.savedStateHandle?.get<String>(
            MarketplaceEtransfersArgsEnum.PAYMENT_ID.field
        )
        if (previousPaymentId != null) {
            paymentId = previousPaymentId
        } else {
            paymentIdEntry = findNavController().currentBackStackEntry
            paymentId = paymentIdEntry?.savedStateHandle?.get(MarketplaceEtransfersArgsEnum.PAYMENT_ID.field)
        }
        paymentIdEntry?.savedStateHandle?.remove<String>(
            MarketplaceEtransfersArgsEnum.PAYMENT_ID.field
        )
    }

    override fun setPageTitle(title: String?, accessibilityText: String?) {
        // The title argument is replaced by the interacAcceptMoney_pageTitle resource; the
        // accessibility text is forwarded as given.
        val newTitle = getString(R.string.interacAcceptMoney_pageTitle)

        super.setPageTitle(newTitle, accessibilityText)
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener,
    ): EbkButton {
        // The class check uses exact equality, so a subclass of AcceptDeclineMoneyFragment does
        // not match; other action ids or screens keep the supplied listener.
        if (
            this.currentStepScreen?.javaClass == AcceptDeclineMoneyFragment::class.java &&
            actionVariation.actionId == 1
        ) {
            // The supplied clickListener is discarded, and the button instead calls
            // executeOrchestrator with its own variation.
            return super.getButtonInstance(actionVariation, clientId) { executeOrchestrator(actionVariation) }
        }

        return super.getButtonInstance(actionVariation, clientId, clickListener)
    }

    override fun onOrchestratorComplete() {
    }
}
