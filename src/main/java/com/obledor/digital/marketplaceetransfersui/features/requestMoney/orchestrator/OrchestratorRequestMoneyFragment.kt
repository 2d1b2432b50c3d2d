/*
 * Hosts the request-money flow on top of the shared orchestrator base: it fixes the page title,
 * supplies the cancel-confirmation dialog, and keeps the input form's data in the current
 * navigation back-stack entry's SavedStateHandle. Form data goes in through saveTransactionObject
 * and comes back through getScreenDataFromCache and getScreenDataCheckFromCache, each of which
 * removes its own key once read. Because saving is skipped while form data is already stored, that
 * data must be read or removed before a new save can take effect.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator

import android.content.Context
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFormLocalSaveId
import org.koin.android.ext.android.inject

class OrchestratorRequestMoneyFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>
    (OrchestratorMarketplaceBaseViewModel::class) {

    /**
     * Resolved from Koin on first access and used for every dialog string, including while
     * confirmButton is built during construction, so it must stay declared above that field.
     */
    private val contextAux: Context by inject()
    override var applicationPageId: String? = "5016"
    override fun onOrchestratorComplete() {
    }

    /**
     * Ignores the title it is given and always shows the request-money string resource; only the
     * accessibility text is passed through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(getString(R.string.interacRequestMoney_pageTitle), accessibilityText)
    }

    /**
     * A getter, so a new dialog object is built on each access; its primary button is the same
     * confirmButton instance that cancelDialogButtonConfirmation exposes, while the secondary
     * button reports the key cancel.
     */
    override val cancelDialogData: EbkPopupAlertData
        get() = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            titleText = contextAux.getString(R.string.request_money_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.request_money_cancelDialogTitle),
            messageText = contextAux.getString(R.string.request_money_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.request_money_cancelDialogMessage),
            buttonObj = confirmButton,
            secondaryButtonObj = EbkAlertButtonObj(
                text = contextAux.getString(R.string.request_money_cancelDialogBackButton),
                accessibilityText = contextAux.getString(R.string.request_money_cancelDialogBackButton),
                buttonType = EbkButton.ButtonType.Secondary,
                alertResultKey = "cancel",
                buttonClickKey = "cancel"
            ),
        )

    // Built once when the fragment is created
    private val confirmButton: EbkAlertButtonObj = EbkAlertButtonObj(
        text = contextAux.getString(R.string.request_money_cancelDialogConfirmButton),
        accessibilityText = contextAux.getString(R.string.request_money_cancelDialogConfirmButton),
        alertResultKey = "confirmCancel",
        buttonClickKey = "confirmCancel"
    )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj
        get() = confirmButton

    /**
     * Readable from outside, but assignable only inside this fragment.
     */
    var inputStepSavedData: RequestMoneyInputPageScreenData? = null
        private set

    var inputStepAdditionalData: RequestMoneyInputFormViewModel.RequestMoneyInputPageAdditionalData? =
        null
        private set

    fun saveTransactionObject(
        screenData: RequestMoneyInputPageScreenData,
        checked: Boolean
    ) {
        // Writes only when a back-stack entry exists and no form data is stored yet, so an earlier
        // save wins; the checkbox value is written only in that same case, which keeps the two
        // keys in step.
        if (findNavController().currentBackStackEntry?.savedStateHandle != null && !findNavController().currentBackStackEntry?.savedStateHandle!!
                .contains(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        ) {
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.set(
                    MarketplaceFormLocalSaveId.REQUEST_MONEY.type,
                    screenData
                )
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.set(
                    MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type,
                    checked
                )
        }
    }

    /**
     * Returns the stored form data and removes it, so a second call returns null until the next
     * save; the checkbox key is left in place for getScreenDataCheckFromCache.
     */
    fun getScreenDataFromCache(): RequestMoneyInputPageScreenData? {
        if (findNavController().currentBackStackEntry?.savedStateHandle != null && findNavController().currentBackStackEntry?.savedStateHandle!!
                .contains(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        ) {
            val transfer = findNavController().currentBackStackEntry?.savedStateHandle!!
                .getContent(MarketplaceFormLocalSaveId.REQUEST_MONEY.type) as RequestMoneyInputPageScreenData?
            removeTransactionDataFromCache()
            return transfer
        }
        return null
    }

    /**
     * Same read-once pattern for the checkbox flag: returns it and removes its key, or returns
     * null when there is no back-stack entry or nothing is stored.
     */
    fun getScreenDataCheckFromCache(): Boolean? {
        if (findNavController().currentBackStackEntry?.savedStateHandle != null && findNavController().currentBackStackEntry?.savedStateHandle!!
                .contains(
                    MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type
                )
        ) {
            val savedData = findNavController().currentBackStackEntry?.savedStateHandle!!
                .getContent(
                    MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type
                ) as Boolean?
            findNavController().currentBackStackEntry?.savedStateHandle!!
                .remove<Any?>(
                    MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type
                )
            return savedData
        }
        return null
    }

    /**
     * Removes only the form-data key, so the checkbox key stays until it is read; does nothing
     * when there is no back-stack entry.
     */
    fun removeTransactionDataFromCache() {
        if (findNavController().currentBackStackEntry?.savedStateHandle != null && findNavController().currentBackStackEntry?.savedStateHandle!!
                .contains(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        ) {
            findNavController().currentBackStackEntry?.savedStateHandle!!
                .remove<Any?>(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        }
    }
}
