/*
 * Runs an orchestrated flow for editing a money request, keyed by a payment id taken from the
 * navigation back stack. On the first resume, or any resume while the input form step is showing,
 * it reads an EditRequestPaymentId from saved state, clears that key and starts the orchestrator
 * with the id as a query parameter. With no id, the start is skipped. On pause the id is written
 * back to the previous entry, so a later resume finds it again. The input form's screen data and
 * checkbox value are cached in the current entry's saved state and read back once.
 */
package com.obledor.digital.marketplaceetransfersui.features.editRequestMoney.orchestrator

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
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormFragment
import com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment.RequestMoneyInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFormLocalSaveId
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

import org.koin.android.ext.android.inject

class OrchestratorEditRequestMoneyFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {
    /**
     * Koin resolves this lazily, but the confirmButton initializer reads it while the fragment is
     * being built, so Koin must already supply a Context then.
     */
    private val contextAux: Context by inject()

    override var applicationPageId: String? = "5025"

    private var editRequestPaymentId: EditRequestPaymentId? = null

    /**
     * One instance backs both cancelDialogButtonConfirmation and the cancel dialog's primary
     * button, so both share the same text and ids.
     */
    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.edit_request_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibility_edit_request_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )

    override val cancelDialogButtonConfirmation = confirmButton

    /**
     * Readable from outside but assignable only inside this class.
     */
    var inputStepSavedData: RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData? = null
        private set

    var inputStepAdditionalData: RequestMoneyInputFormViewModel.RequestMoneyInputPageAdditionalData? =
        null
        private set


    /**
     * Gates the start in onResume. getButtonInstance sets it true on any step other than the input
     * form and resets it to false on that form, so a resume there starts the orchestrator again.
     */
    private var isOrchestratorInitialized = false

    /**
     * Built anew on each read. confirmButton is the primary button, and a Secondary-styled button
     * with id "cancel" is the second one.
     */
    override val cancelDialogData: EbkPopupAlertData? get() = EbkPopupAlertData(
        EbkPopupAlertType.Informational,
        false,
        null,
        titleText = contextAux.getString(R.string.edit_contacts_cancelDialogTitle),
        titleAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogTitle),
        messageText = contextAux.getString(R.string.edit_contacts_cancelDialogMessage),
        messageAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogMessage),
        buttonObj = confirmButton,
        secondaryButtonObj = EbkAlertButtonObj(
            contextAux.getString(R.string.edit_contacts_cancelDialogBackButton),
            contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogBackButton),
            "cancel",
            "cancel",
            EbkButton.ButtonType.Secondary
        )
    )

    /**
     * Ignores the incoming title and always uses the fixed edit-request string, passing only
     * accessibilityText through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacEditRequestMoney_pageTitle),
            accessibilityText
        )
    }
    override fun onResume() {
        super.onResume()
        // A null id gives an empty map, which the startOrchestrator override treats as "do not
        // start". An id "abc" gives a map of PAYMENT_ID.type to "abc".
        if (!isOrchestratorInitialized) {
            getDataFromArguments()
            val paymentId = editRequestPaymentId?.paymentId
            startOrchestrator(
                queryParameters = if (paymentId == null) hashMapOf<String, String>()
                else hashMapOf(ServiceKeys.PAYMENT_ID.type to paymentId.toString()))
        }
    }

    override fun onPause() {
        super.onPause()
        // Writes the id back to the previous entry, because getDataFromArguments removed it there
        // on resume.
        persistData()
    }

    /**
     * Nothing happens when the orchestrator completes.
     */
    override fun onOrchestratorComplete() {}


    /**
     * Finds the id in the previous entry's saved state first, then in the current entry's, and
     * removes the key from the entry it checked last.
     */
    private fun getDataFromArguments() {
        var previousBackStackEntry = findNavController().previousBackStackEntry
        val transactionDataTemp: EditRequestPaymentId? =
            previousBackStackEntry?.savedStateHandle?.get(MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field)
        // The previous entry wins only when it actually holds a value under the key.
        if (previousBackStackEntry != null && previousBackStackEntry.savedStateHandle != null && transactionDataTemp != null) {
            editRequestPaymentId = transactionDataTemp
        } else {
            // Falls back to the current entry, which is then the one cleared below
            previousBackStackEntry =
                findNavController().currentBackStackEntry
            editRequestPaymentId =
                previousBackStackEntry?.savedStateHandle?.get(MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field)

        }
        // Clearing the key keeps a stale id from being read on a later resume. persistData
        // restores it on pause.
        previousBackStackEntry?.savedStateHandle?.remove<EditRequestPaymentId>(MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field)

    }

    /**
     * A value already present on the previous entry replaces the held id. Otherwise the held id,
     * even null, is stored there under the same key.
     */
    protected fun persistData() {

        val previousBackStackEntry = findNavController().previousBackStackEntry
        val transactionDataTemp: EditRequestPaymentId? =
            previousBackStackEntry?.savedStateHandle?.get(MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field)
        if (transactionDataTemp != null) {
            this.editRequestPaymentId = transactionDataTemp
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(MarketplaceFragmentDataEnum.SELECTED_REQUEST_ETRANSFER.field,editRequestPaymentId)

    }

    /**
     * Writes once: if the screen-data key already exists, both screenData and checked are dropped.
     * The two keys are written only when the screen-data key is absent.
     */
    fun saveTransactionObject(screenData: RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData, checked : Boolean) {

        val currentBackStackEntry =
            findNavController().currentBackStackEntry
        if (currentBackStackEntry != null && currentBackStackEntry.savedStateHandle != null && !currentBackStackEntry.savedStateHandle.contains(
                MarketplaceFormLocalSaveId.REQUEST_MONEY.type))
        {
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceFormLocalSaveId.REQUEST_MONEY.type,
                screenData
            )

            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type,
                checked
            )
        }
    }

    /**
     * Reads once: the screen-data key is removed after reading, but the checkbox key stays until
     * getScreenDataCheckFromCache takes it. Returns null when no entry or key exists.
     */
    fun getScreenDataFromCache(): RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData? {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        if (currentBackStackEntry != null
            && currentBackStackEntry.savedStateHandle != null
            && currentBackStackEntry.savedStateHandle.contains(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        ) {
            val screenData = getContent(
                currentBackStackEntry.savedStateHandle,
                MarketplaceFormLocalSaveId.REQUEST_MONEY.type
            ) as RequestMoneyInputFormViewModel.RequestMoneyInputPageScreenData?
            removeTransactionDataFromCache()
            return screenData
        }
        return null
    }

    /**
     * Like getScreenDataFromCache, it removes its own key after reading, so a second call returns
     * null.
     */
    fun getScreenDataCheckFromCache(): Boolean? {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        if (currentBackStackEntry != null
            && currentBackStackEntry.savedStateHandle != null
            && currentBackStackEntry.savedStateHandle.contains(MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type)
        ) {
            val screenData = getContent(
                currentBackStackEntry.savedStateHandle,
                MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type
            ) as Boolean?
            currentBackStackEntry.savedStateHandle.remove<Boolean>(MarketplaceFormLocalSaveId.REQUEST_MONEY_CHECK_BOX.type)
            return screenData
        }
        return null
    }

    /**
     * Removes only the screen-data key, which lets saveTransactionObject store data again. The
     * checkbox key is left in place.
     */
    fun removeTransactionDataFromCache() {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        if (currentBackStackEntry != null
            && currentBackStackEntry.savedStateHandle != null
            && currentBackStackEntry.savedStateHandle.contains(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        ) {
            currentBackStackEntry.savedStateHandle.remove<Any>(MarketplaceFormLocalSaveId.REQUEST_MONEY.type)
        }
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>,
    ) {

        // With no query parameters (for example, no payment id was found), the base start is never
        // called.
        if (queryParameters.isEmpty()) return

        super.startOrchestrator(
            operationId,
            favouriteId,
            showToolbar,
            showBottomNavigation,
            queryParameters
        )

    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener,
    ): EbkButton {

        // Compares exact classes, so a subclass of the input form does not match. With no current
        // step, the base button is returned and the flag is left as it is.
        val fragIsRequestMoneyInputForm = currentStepScreen?.let { fragment ->
            fragment::class.java == RequestMoneyInputFormFragment::class.java
        } ?: return super.getButtonInstance(actionVariation, clientId, clickListener)

        return if (fragIsRequestMoneyInputForm) {

            isOrchestratorInitialized = false
            // For action 1, the caller's clickListener is replaced by a call to
            // executeOrchestrator with this actionVariation. Other actions keep the given
            // listener.
            if (actionVariation.actionId == 1) {

                    super.getButtonInstance(
                        actionVariation,
                        clientId,
                        { executeOrchestrator(actionVariation) })

            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }


        } else {
            // Leaving the input form marks the flow as started, so later resumes do not start it
            // again.
            isOrchestratorInitialized = true
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }
}
