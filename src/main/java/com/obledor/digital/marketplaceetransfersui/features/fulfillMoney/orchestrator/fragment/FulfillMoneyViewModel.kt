package com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment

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
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Recipient
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Sender
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Entity
import java.io.Serializable

/**
 * Builds the screen model for one orchestrator step from the parsed page body and additional info,
 * then posts it on _orchestratorStepOutput. getFinalResult writes the edited screen data back into
 * that same body and returns it as JSON. mapToOutput must run first because getFinalResult relies
 * on parsedBody being set; if it is still null, the !! throws a NullPointerException.
 */
class FulfillMoneyViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<FulfillMoneyPageBody, FulfillMoneyPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Product items built from checking_Accounts in mapAccounts. The value is only replaced when a
     * view context exists, so it stays null until then.
     */
    var initialSourceAccounts: List<EbkProductItem>? = null
    /**
     * Preselected source account, chosen in mapAccounts. Its mTag string is what the screen data
     * carries as sourceAccount; it is null when no item matches or the list is empty.
     */
    var sourceAccount: EbkProductItem? = null
    /**
     * Consulted only when the body has no sourceAccount of its own, and only on the next
     * mapToOutput after setInitialSelectedSourceAccount.
     */
    private var initialSelectedSourceAccountInternalId: String? = null
    /**
     * Body cached by mapToOutput and shared with getFinalResult, which mutates it in place before
     * serializing.
     */
    private var parsedBody: FulfillMoneyPageBody? = null


    override fun mapToOutput() {
        // Re-reading the body on every call discards any edits an earlier getFinalResult made to
        // the cached instance.
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // With no parsed body nothing is posted, so observers keep the previous output.
        parsedBody?.let { body ->

            val additionalInfo = getParsedAdditionalInfo()?.run {
                // mapAccounts runs through also only when additional info parses. It runs before
                // the post below, so sourceAccount already reflects the new selection; otherwise
                // the old selection is kept and additionalInfo is null.
                FulfillMoneyDetailAdditionalData(
                    this.allowSchedule,
                    this.checking_Accounts,
                    this.configurationValidator,
                    this.hasAccounts,
                    this.hasProfile
                )
            }?.also { mapAccounts(it) }

            // postValue allows posting from any thread. Every body field is copied one by one,
            // except sourceAccount, which comes from the selected product item.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    FulfillMoneyDetailData(
                        FulfillMoneyDetailScreenData(
                            entityName = body.entityName,
                            requestor = body.requestor,
                            requestorLegalName = body.requestorLegalName,
                            requestorBusinessName = body.requestorBusinessName,
                            amount = body.amount,
                            currency = body.currency,
                            invoiceNumber = body.invoiceNumber,
                            invoiceDueDate = body.invoiceDueDate,
                            invoiceExpiryDate = body.invoiceExpiryDate,
                            requestorMessage = body.requestorMessage,
                            message = body.message,
                            sourceAccount = sourceAccount?.mTag?.toString(),
                            entityId = body.entityId,
                            amountFormatted = body.amountFormatted,
                            paymentId = body.paymentId,
                            hasError = body.hasError,
                            messageError = body.messageError,
                            sender = body.sender,
                            recipient = body.recipient,
                            entitySelector = body.entitySelector,
                            addRemmitanceDetails = body.addRemmitanceDetails,
                            totalDocuments = body.totalDocuments,
                            totalDocumentsAmount = body.totalDocumentsAmount,
                            totalDocumentsCurrency = body.totalDocumentsCurrency,
                            maxRemittanceDocuments = body.maxRemittanceDocuments,
                            documents = body.documents,
                            remittanceDetails = body.remittanceDetails
                        ),
                        additionalInfo
                    )
                )
            )
        }
    }

    /**
     * Copies the screen fields back onto the cached body and serializes it with parseBodyToJson.
     * paymentId and remittanceDetails are not copied, so the body keeps the values it was parsed
     * with.
     */
    fun getFinalResult(screenData: FulfillMoneyDetailScreenData): String {
        parsedBody?.run {
            parsedBody?.entityName = screenData.entityName
            parsedBody?.requestor = screenData.requestor
            parsedBody?.requestorLegalName = screenData.requestorLegalName
            parsedBody?.requestorBusinessName = screenData.requestorBusinessName
            parsedBody?.amount = screenData.amount
            parsedBody?.currency = screenData.currency
            parsedBody?.invoiceNumber = screenData.invoiceNumber
            parsedBody?.invoiceDueDate = screenData.invoiceDueDate
            parsedBody?.invoiceExpiryDate = screenData.invoiceExpiryDate
            parsedBody?.requestorMessage = screenData.requestorMessage
            parsedBody?.message = screenData.message
            parsedBody?.sourceAccount = screenData.sourceAccount
            parsedBody?.entityId = screenData.entityId
            parsedBody?.amountFormatted = screenData.amountFormatted
            parsedBody?.hasError = screenData.hasError
            parsedBody?.messageError = screenData.messageError
            parsedBody?.sender = screenData.sender
            parsedBody?.recipient = screenData.recipient
            parsedBody?.entitySelector = screenData.entitySelector
            parsedBody?.addRemmitanceDetails = screenData.addRemmitanceDetails
            parsedBody?.totalDocuments = screenData.totalDocuments
            parsedBody?.totalDocumentsAmount = screenData.totalDocumentsAmount
            parsedBody?.totalDocumentsCurrency = screenData.totalDocumentsCurrency
            parsedBody?.maxRemittanceDocuments = screenData.maxRemittanceDocuments
            parsedBody?.documents = screenData.documents
        }
        // parseBodyToJson receives the same mutated instance, so the JSON holds the screen values
        // assigned above.
        return parseBodyToJson(parsedBody!!)
    }

    private fun mapAccounts(additionalInfo: FulfillMoneyDetailAdditionalData?) {
        // Without a view context, product items cannot be mapped, and both account fields keep
        // their previous values.
        val viewContext = viewContext ?: return
        // A null checking_Accounts list yields null here, which makes every lookup below return
        // null as well.
        initialSourceAccounts =
            additionalInfo?.checking_Accounts?.map {
                it.toProduct().mapToProductItem(
                    coreModuleDataStore,
                    viewContext
                )
            }
        // Preselect the account from the body, then the initially requested one, then the main account, then the first
        sourceAccount = if (parsedBody?.sourceAccount != null) {
            // Example: if the body's sourceAccount is "123", only an item whose mTag.toString()
            // equals "123" is selected. When none matches, the result is null with no fallback to
            // the later branches.
            initialSourceAccounts?.find { it.mTag.toString() == parsedBody?.sourceAccount }
        } else if (initialSelectedSourceAccountInternalId != null) {
            // As above, a non-matching id gives null rather than falling back to the main or first
            // account.
            initialSourceAccounts?.find { it.mTag.toString() == initialSelectedSourceAccountInternalId }
        } else {
            // The comparison with true handles a nullable isMainAccount. An empty list leaves both
            // lookups null.
            initialSourceAccounts?.find { it.isMainAccount == true }
                ?: initialSourceAccounts?.firstOrNull()
        }
    }

    /**
     * Only stores the id; selection happens the next time mapToOutput calls mapAccounts.
     */
    fun setInitialSelectedSourceAccount(selectedSourceAccountInternalId: String?) {
        this.initialSelectedSourceAccountInternalId = selectedSourceAccountInternalId
    }

    /**
     * Wrapper posted as the step's content, combining screen data with optional additional info.
     */
    data class FulfillMoneyDetailData(
        var dataToFillScreen: FulfillMoneyDetailScreenData,
        var additionalInfo: FulfillMoneyDetailAdditionalData?) : BaseOrchestratorStepOutput

    /**
     * Account and configuration data from the step's additional info. allowSchedule defaults to
     * false when not passed.
     */
    data class FulfillMoneyDetailAdditionalData(
        var allowSchedule: Boolean = false,
        var checking_Accounts: List<ProductDTO>?,
        var configurationValidator: ConfigurationValidator?,
        var hasAccounts: Boolean?,
        var hasProfile: Boolean?
    )

    /**
     * Editable, Serializable screen model mirroring the body's fields. requestor,
     * requestorLegalName and remittanceDetails have no defaults, so callers must pass them
     * explicitly. sourceAccount holds an account's mTag string, not the product item itself.
     */
    data class FulfillMoneyDetailScreenData(
        var entityName: String? = null,
        var requestor: String?,
        var requestorLegalName: String?,
        var requestorBusinessName: String? = null,
        var amount: Double? = null,
        var currency: String? = null,
        var invoiceNumber: String? = null,
        var invoiceDueDate: String? = null,
        var invoiceExpiryDate: String? = null,
        var requestorMessage: String? = null,
        var message: String? = null,
        var sourceAccount: String? = null,
        var entityId: String? = null,
        var amountFormatted: String? = null,
        var paymentId: String? = null,
        var hasError: Boolean? = null,
        var messageError: String? = null,
        var sender: Sender? = null,
        var recipient: Recipient? = null,
        var entitySelector: Entity? = null,
        var addRemmitanceDetails: Boolean? = null,
        var totalDocuments: Int? = null,
        var totalDocumentsAmount: Int? = null,
        var totalDocumentsCurrency: String? = null,
        var maxRemittanceDocuments: Int? = null,
        var documents: List<Documents>? = null,
        var remittanceDetails: List<LabelGroup>?
    ) : Serializable


}
