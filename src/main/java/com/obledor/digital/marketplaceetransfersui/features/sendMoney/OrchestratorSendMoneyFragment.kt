/*
 * Customizes an orchestrator-hosted send-money flow: its step buttons, its cancel dialog and its
 * page title, and it keeps the input step's form data across navigation. When the current step is
 * exactly SendMoneyFragment and the action id is 1, the step is validated before the orchestrator
 * runs. Form data is cached in the current back stack entry's SavedStateHandle under two keys, one
 * for the accounts list and one for the rest of the screen data. saveTransactionObject writes both
 * keys, and getScreenDataFromCache reads them, merges them back and then clears them through
 * removeTransactionDataFromCache.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney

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
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyViewModel.SendMoneyInputPageAdditionalData
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyViewModel.SendMoneyInputPageScreenData
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFormLocalSaveId
import org.koin.android.ext.android.inject

open class OrchestratorSendMoneyFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(
    OrchestratorMarketplaceBaseViewModel::class
) {

    /**
     * Injected lazily, but confirmButton's initializer reads it, so the Context is resolved from
     * Koin as soon as the fragment is constructed.
     */
    private val contextAux: Context by inject()
    /**
     * One shared instance serves both cancelDialogButtonConfirmation and cancelDialogData; the
     * same string is used for the label and for its accessibility text.
     */
    private val confirmButton: EbkAlertButtonObj = EbkAlertButtonObj(
        contextAux.getString(R.string.add_autodeposit_cancelDialogConfirmButton),
        contextAux.getString(R.string.add_autodeposit_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )
    override var applicationPageId: String? = "5012"

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        return confirmButton
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        val buttonConfig = currentStepScreen?.let {
            // The match is on the exact runtime class, so a subclass of SendMoneyFragment falls to
            // the default branch.
            when(it.javaClass){
                SendMoneyFragment::class.java -> {
                    // Only action id 1 gets a replacement listener, and the clickListener passed
                    // in is dropped; if validateData returns false the click does nothing. Any
                    // other id, such as 2, keeps the given listener.
                    if(actionVariation.actionId == 1) {
                        super.getButtonInstance(actionVariation, clientId) { _ ->
                            if (it.validateData()) {
                                executeOrchestrator(actionVariation)
                            }
                        }
                    }else{
                        super.getButtonInstance(actionVariation, clientId, clickListener)
                    }
                }
                else -> {
                    super.getButtonInstance(actionVariation, clientId, clickListener)
                }
            }
        } ?: super.getButtonInstance(actionVariation, clientId, clickListener)

        return buttonConfig
    }


    /**
     * Each read of this getter builds a new back button and popup; title and message strings
     * double as their accessibility texts.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        val buttonCancel = EbkAlertButtonObj(
            contextAux.getString(R.string.add_autodeposit_cancelDialogBackButton),
            contextAux.getString(R.string.add_autodeposit_cancelDialogBackButton),
            "cancel",
            "cancel",
            EbkButton.ButtonType.Secondary
        )
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.add_autodeposit_cancelDialogTitle),
            contextAux.getString(R.string.add_autodeposit_cancelDialogTitle),
            contextAux.getString(R.string.add_autodeposit_cancelDialogMessage),
            contextAux.getString(R.string.add_autodeposit_cancelDialogMessage),
            confirmButton,
            buttonCancel
        )
    }

    /**
     * The title argument is ignored, so the page always shows the send-money title; only the
     * accessibility text is passed through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacSendMoney_pageTitle),
            accessibilityText
        )
    }

    var inputStepAdditionalData : SendMoneyInputPageAdditionalData? = null
        private set
    var inputStepSavedData : SendMoneyInputPageScreenData? = null
        private set
    var selectedSourceAccountInternalId: String? = null
        private set


    override fun onOrchestratorComplete() {


    }

    /**
     * Writes only when neither key is present, so an existing cache is never overwritten; if just
     * one key exists, nothing is written. With no current back stack entry, the checks yield null
     * rather than false, and nothing is stored.
     */
    fun saveTransactionObject(screenData: SendMoneyInputPageScreenData) {
        if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(
                MarketplaceFormLocalSaveId.SEND_MONEY.type
            ) == false &&
            findNavController().currentBackStackEntry?.savedStateHandle?.contains(
                MarketplaceFormLocalSaveId.SEND_MONEY_ACCOUNTS.type
            ) == false
        ) {
            // The accounts list is stored under its own key before the screen data, so the main
            // entry is saved without it.
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceFormLocalSaveId.SEND_MONEY_ACCOUNTS.type,
                screenData.accountsList
            )
            // This mutates the caller's object, whose accountsList stays null after the call.
            screenData.accountsList = null
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceFormLocalSaveId.SEND_MONEY.type,
                screenData
            )
        }
    }

    /**
     * Returns null when the screen-data key is absent. The accounts list is restored only when
     * both the accounts key exists and the screen data is non-null.
     */
    fun getScreenDataFromCache(): SendMoneyInputPageScreenData? {
        if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(
                MarketplaceFormLocalSaveId.SEND_MONEY.type
            ) == true
        ) {
            val data = getContent<SendMoneyInputPageScreenData>(
                findNavController().currentBackStackEntry?.savedStateHandle!!,
                MarketplaceFormLocalSaveId.SEND_MONEY.type
            )
            if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(
                    MarketplaceFormLocalSaveId.SEND_MONEY_ACCOUNTS.type
                ) == true
            ) {
                if (data != null) {
                    data.accountsList = getContent(
                        findNavController().currentBackStackEntry?.savedStateHandle!!,
                        MarketplaceFormLocalSaveId.SEND_MONEY_ACCOUNTS.type
                    )
                }
            }
            // The read consumes the cache: both keys are cleared, so a second call returns null
            // until saveTransactionObject runs again.
            removeTransactionDataFromCache()
            return data
        }
        return null
    }

    /**
     * Each key is checked and removed on its own, so a partial cache is also cleared, and with
     * nothing cached the call changes nothing.
     */
    fun removeTransactionDataFromCache() {
        if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(
                MarketplaceFormLocalSaveId.SEND_MONEY.type
            ) == true
        ) {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(
                MarketplaceFormLocalSaveId.SEND_MONEY.type
            )
        }
        if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(
                MarketplaceFormLocalSaveId.SEND_MONEY_ACCOUNTS.type
            ) == true
        ) {
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(
                MarketplaceFormLocalSaveId.SEND_MONEY_ACCOUNTS.type
            )
        }
    }
}
