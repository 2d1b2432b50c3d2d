/*
 * Hosts the fulfill-money orchestrated flow on top of the orchestrator base fragment. It fixes the
 * page title and builds the cancel-confirmation dialog, whose confirm button it shares with the
 * base through cancelDialogButtonConfirmation. On the add-contact input step, the button for
 * action id 1 is rewired to run the orchestrator directly. Step screens can save their
 * FulfillMoneyDetailScreenData in the current back-stack entry's SavedStateHandle, then read it
 * back once with getScreenDataFromCache, which deletes the entry as it reads.
 */
package com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator

import android.content.Context
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel.FulfillMoneyDetailAdditionalData
import com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment.FulfillMoneyViewModel.FulfillMoneyDetailScreenData
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFormLocalSaveId

import org.koin.android.ext.android.inject

class OrchestratorFulfillMoneyFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {
    override fun onOrchestratorComplete(){
    }

    override var applicationPageId: String? = "5017"

    var inputStepAdditionalData: FulfillMoneyDetailAdditionalData? = null
        private set
    var inputStepSavedData: FulfillMoneyDetailScreenData? = null
        private set

    var selectedSourceAccountInternalId: String? = null
        private set

    /**
     * Resolved by Koin on first access, and used only for the dialog strings.
     */
    private val contextAux: Context by inject()

    /**
     * Rebuilt on every read. The confirm slot takes the shared confirmButton, and the second
     * button is a secondary-style back button whose result and click keys are both cancel.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.general_cancelDialogTitle),
            contextAux.getString(R.string.general_cancelDialogTitle),
            contextAux.getString(R.string.general_cancelDialogMessage),
            contextAux.getString(R.string.general_cancelDialogMessage),
            confirmButton,
            EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                alertResultKey = "cancel",
                buttonClickKey = "cancel",
                buttonType = EbkButton.ButtonType.Secondary
            )
        )
    }

    /**
     * Created once per fragment so that cancelDialogData and cancelDialogButtonConfirmation return
     * the same object. Its initializer reads contextAux during construction.
     */
    private val confirmButton = (EbkAlertButtonObj(
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        alertResultKey = "confirmCancel",
        buttonClickKey = "confirmCancel"
    ))

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        return confirmButton
    }

    /**
     * Ignores the title argument and always shows the fulfill-money title, passing only the
     * accessibility text through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        return super.setPageTitle(
            getString(R.string.fulfill_money_title),
            accessibilityText
        )
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // The !! requires currentStepScreen to be set before buttons are built. For example,
        // actionId 1 on the add-contact step drops the caller's listener and runs
        // executeOrchestrator with that action, while actionId 2, or any other step, keeps the
        // given listener.
        return if (currentStepScreen!!.javaClass == AddContactInputFormFragment::class.java) {
            if (actionVariation.actionId == 1) {
                super.getButtonInstance(actionVariation, clientId) {
                    executeOrchestrator(actionVariation)
                }
            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

    fun saveTransactionObject(screenData : FulfillMoneyDetailScreenData)
    {
        // Overwrites any earlier value under the FULFILL_MONEY key, and does nothing when there is
        // no current back-stack entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.set(MarketplaceFormLocalSaveId.FULFILL_MONEY.type,screenData)
    }

    fun getScreenDataFromCache() : FulfillMoneyDetailScreenData?
    {
        // A one-shot read: once fetched, the value is removed, so a second call returns null until
        // saveTransactionObject runs again.
        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            if(it.contains(MarketplaceFormLocalSaveId.FULFILL_MONEY.type)){
                val cache = it.getContent<FulfillMoneyDetailScreenData>(MarketplaceFormLocalSaveId.FULFILL_MONEY.type)
                removeTransactionDataFromCache()
                return cache
            }
        }
        return null
    }

    fun removeTransactionDataFromCache() {
        // Removes the key only when it is present, and does nothing without a current back-stack
        // entry.
        findNavController().currentBackStackEntry?.let {
            it.savedStateHandle.let { savedStateHandle ->
                if(savedStateHandle.contains(MarketplaceFormLocalSaveId.FULFILL_MONEY.type))
                    it.savedStateHandle.remove<Any>(MarketplaceFormLocalSaveId.FULFILL_MONEY.type)
            }
        }
    }
}
