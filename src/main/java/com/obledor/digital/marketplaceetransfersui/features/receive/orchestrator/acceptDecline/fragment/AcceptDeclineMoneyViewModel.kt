/*
 * Turns an orchestrator step's parsed body and additional info into data for an accept or decline
 * money screen, and posts it as a Content state on the step output. It keeps the parsed body so
 * that getFinalResult can write the screen's edited fields back into that same object and
 * serialize it as JSON. mapToOutput must run with a parseable body before getFinalResult is
 * called. getInitialAccounts builds product items from the additional info's checking accounts.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator

import java.io.Serializable

class AcceptDeclineMoneyViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<AcceptDeclineMoneyPageBody, AcceptDeclineMoneyAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore,
    ) {

    /**
     * Body cached by the last mapToOutput call and shared with getFinalResult, so edits are
     * applied to the same object that is serialized.
     */
    private var parsedBody: AcceptDeclineMoneyPageBody? = null

    /**
     * Re-reads the body on every call, so getFinalResult always works on the most recently parsed
     * body.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // When the body is null, nothing is posted and observers keep whatever value they had
        // before.
        parsedBody?.let {
            val screenData = AcceptDeclineMoneyDetailScreenData(
                it.entityName,
                it.sender,
                it.senderMessage,
                it.amount,
                it.currency,
                it.accountId,
                it.message,
                it.securityQuestion,
                it.securityAnswer,
                it.entityId,
                it.amountFormatted,
                it.paymentId,
                it.declineReason
            )

            // Additional info is optional. When it is absent, the content is still posted, with a
            // null additionalInfo.
            val additionalData = getParsedAdditionalInfo()?.let { aInfo ->
                AcceptDeclineMoneyDetailAdditionalData(
                    aInfo.allowSchedule,
                    aInfo.checking_Accounts,
                    aInfo.configurationValidator
                )
            }

            // Screen data and additional data are wrapped together in one Content state.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    AcceptDeclineMoneyDetailData(
                        screenData,
                        additionalData
                    )
                )
            )
        }
    }

    /**
     * Copies all 13 screen fields back onto the cached body, then serializes that body. If
     * mapToOutput has not produced a body, the non-null assertion throws instead of returning a
     * string.
     */
    fun getFinalResult(screenData: AcceptDeclineMoneyDetailScreenData): String {
        parsedBody?.let {
            it.entityName = screenData.entityName
            it.sender = screenData.sender
            it.senderMessage = screenData.senderMessage
            it.amount = screenData.amount
            it.currency = screenData.currency
            it.accountId = screenData.accountId
            it.message = screenData.message
            it.securityQuestion = screenData.securityQuestion
            it.securityAnswer = screenData.securityAnswer
            it.entityId = screenData.entityId
            it.amountFormatted = screenData.amountFormatted
            it.paymentId = screenData.paymentId
            it.declineReason = screenData.declineReason
        }
        return parseBodyToJson(parsedBody!!)
    }

    /**
     * Returns null when no view context is attached or when there are no checking accounts.
     * Otherwise each ProductDTO goes through toProduct and then mapToProductItem, keeping the list
     * order.
     */
    fun getInitialAccounts(): List<EbkProductItem>? {
        return viewContext?.let { context ->
            val checkingAccounts = getParsedAdditionalInfo()?.checking_Accounts?.map {
                it.toProduct().mapToProductItem(coreModuleDataStore, context)
            }
            checkingAccounts
        }
    }

    /**
     * Payload of the Content state: the screen fields plus the optional additional data.
     */
    data class AcceptDeclineMoneyDetailData (
        var dataToFillScreen: AcceptDeclineMoneyDetailScreenData,
        var additionalInfo: AcceptDeclineMoneyDetailAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Field-for-field mirror of the page body's fields, copied out in privateMapToOutput and back
     * in getFinalResult.
     */
    data class AcceptDeclineMoneyDetailScreenData(
        var entityName: String?,
        var sender: String?,
        var senderMessage: String?,
        var amount: Double?,
        var currency: String?,
        var accountId: String?,
        var message: String?,
        var securityQuestion: String?,
        var securityAnswer: String?,
        var entityId: String?,
        var amountFormatted: String?,
        var paymentId: String?,
        var declineReason: String?
    ) : Serializable

    /**
     * allowSchedule defaults to false when not given.
     */
    data class AcceptDeclineMoneyDetailAdditionalData (
        var allowSchedule: Boolean = false,
        var checking_Accounts: List<ProductDTO>?,
        var configurationValidator: ConfigurationValidator?
    )
}
