/*
 * Drives one step of an orchestrated stop-cheque creation flow: it turns the step's parsed body
 * and additional info into form data for the screen and writes the user's input back into the body
 * for submission. mapToOutput stores the body and then builds the form data once, mapping checking
 * accounts to product items and choosing a source account. It posts a Content output with that
 * form data and the additional data, or Error(true) when the body or the info is missing.
 * screenData and parsedBody are shared by every path and stay in place until clearViewModelData
 * resets them, so a later mapToOutput keeps earlier edits unless a reset happens first.
 * getFinalResult copies the form values into parsedBody and serialises it to JSON.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.utils.Field
import com.obledor.digital.marketplacebaseui.utils.IdDescription

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class CreateStopChequesViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<CreateStopChequesPageBody, CreateStopChequesPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Cached form state. It is built at most once from the body until clearViewModelData sets it
     * back to null, and updateScreenData or getFinalResult can replace it.
     */
    private var screenData: CreateStopChequesInputFormData? = null
    private val fullListProductItem = SingleListLiveEvent<EbkProductItem>()
    private var additionalData: CreateStopChequesAdditionalData? = null
    var currentTab: Int? = null

    /**
     * Set by mapToOutput. Every builder returns early while it is null, and getFinalResult writes
     * into it before serialising.
     */
    private var parsedBody: CreateStopChequesPageBody? = null

    /**
     * Only read when the body carries no sourceAccount, and only while screenData is still being
     * built. It must be set before mapToOutput for it to have any effect.
     */
    private var initialSelectedSourceAccountInternalId: String? = null

    /**
     * Payload of the Content output: the form values plus the raw lists taken from the additional
     * info.
     */
    data class CreateStopChequeData(
        var dataToFillScreen: CreateStopChequesInputFormData,
        var additionalInfo: CreateStopChequesAdditionalData?,
    ) : BaseOrchestratorStepOutput

    data class CreateStopChequesAdditionalData(
        var checkingAccounts: List<ProductDTO>?,
        var configurationValidator: ArrayList<Field>?,
        var reasons: MutableList<IdDescription>?
    )

    data class CreateStopChequesInputFormData(
        var transactionTypeId: String?,
        var transactionTypeDescription: String?,
        var reasonId: String?,
        var reasonDescription: String?,
        var payeeName: String?,
        var expiryDate: String?,
        var chequeNumber: String?,
        var firstChequeNumber: String?,
        var lastChequeNumber: String?,
        var amount: Double?,
        var currency: String?,
        var description: String?,
        var sourceAccount: String?,
        var entityId: String?,
        var entityName: String?,
        var accountsList: List<EbkProductItem>?
    ) : BaseOrchestratorStepOutput

    /**
     * The body must be stored before privateMapToOutput runs, because each step after it reads
     * parsedBody.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        fullListProductItem.clear()

        // If either the body or the additional info is null, Error(true) is posted and no screen
        // data is built.
        parsedBody?.let {
            getParsedAdditionalInfo()?.let { additionalInfo ->
                if (screenData == null) screenData = getScreenData(it, additionalInfo)
                handleOrchestrationAdditionalInfo(false, additionalInfo)
            } ?: _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        } ?: _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
    }

    /**
     * When hasFavorites is true, the data is refreshed without posting anything. When it is false,
     * Content is posted. Nothing happens while parsedBody is null.
     */
    fun handleOrchestrationAdditionalInfo(
        hasFavorites: Boolean,
        additionalInfo: CreateStopChequesPageAdditionalInfo
    ) {
        parsedBody?.let { body ->
            updateInitialDataInfo(body, additionalInfo)
            // Unlike screenData, additionalData is rebuilt on every call.
            additionalData = getAdditionalData(additionalInfo)
            if (!hasFavorites) handleOrchestratorStepOutputSuccess(additionalInfo)
        }
    }

    private fun handleOrchestratorStepOutputSuccess(additionalInfo: CreateStopChequesPageAdditionalInfo) {
        parsedBody?.let {
            // Fallback for a direct call. After this line screenData is non-null, which the !!
            // below relies on.
            if (screenData == null) screenData = getScreenData(
                it, additionalInfo
            )
            if (additionalData == null) additionalData = getAdditionalData(additionalInfo)

            val pageData = CreateStopChequeData(screenData!!, additionalData)
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    pageData
                )
            )
        }
    }

    fun setInitialSelectedSourceAccount(selectedSourceAccountInternalId: String?) {
        initialSelectedSourceAccountInternalId = selectedSourceAccountInternalId
    }

    fun updateScreenData(data: CreateStopChequesInputFormData) {
        screenData = data.copy()
    }

    /**
     * Accounts are mapped only while viewContext is non-null. Otherwise accountsList and
     * sourceAccount both come out null.
     */
    private fun getScreenData(
        body: CreateStopChequesPageBody,
        additionalInfo: CreateStopChequesPageAdditionalInfo?
    ): CreateStopChequesInputFormData {
        var checkingAccounts: List<EbkProductItem>? = null
        var selectedSourceAccount: EbkProductItem? = null

        viewContext?.let {
            checkingAccounts = additionalInfo?.let { accountsPage ->
                accountsPage.checkingAccounts?.map { account ->
                    account.toProduct().mapToProductItem(
                        coreModuleDataStore,
                        it
                    )
                }
            }
            // Body's account first, then the initially selected one, then the main account or the first one
            selectedSourceAccount = if (body.sourceAccount != null) {
                // Tags are compared through their string form, so a tag "123" matches a body
                // sourceAccount of "123". If the body names an account that is not in the list, no
                // account is selected and there is no fallback to the initial or main account.
                checkingAccounts?.firstOrNull { "${it.mTag}" == body.sourceAccount }
            } else if (initialSelectedSourceAccountInternalId != null) {
                // Reached only when the body has no sourceAccount. An id that matches nothing also
                // leaves no account selected.
                checkingAccounts?.firstOrNull { "${it.mTag}" == initialSelectedSourceAccountInternalId }
            } else {
                // If no account is marked as main, the first one is used; an empty list leaves
                // no account selected.
                checkingAccounts?.firstOrNull { checkingAccount -> checkingAccount.isMainAccount }
                    ?: checkingAccounts?.firstOrNull()
            }
        }

        // Every text and amount field is copied straight from the body. sourceAccount is filled
        // only when the chosen item's mTag is a String; any other tag type gives null.
        return CreateStopChequesInputFormData(
            transactionTypeId = body.transactionTypeId,
            transactionTypeDescription = body.transactionTypeDescription,
            reasonId = body.reasonId,
            reasonDescription = body.reasonDescription,
            payeeName = body.payeeName,
            expiryDate = body.expiryDate,
            chequeNumber = body.chequeNumber,
            firstChequeNumber = body.firstChequeNumber,
            lastChequeNumber = body.lastChequeNumber,
            amount = body.amount,
            currency = body.currency,
            description = body.description,
            sourceAccount = selectedSourceAccount?.mTag as? String,
            entityId = body.entityId,
            entityName = body.entityName,
            accountsList = checkingAccounts
        )
    }

    /**
     * A null date returns null. Otherwise the date is formatted with the START_DATE formatter and
     * the core data store.
     */
    fun setDateToStringDate(value: Date?): String? {
        return value?.toCoreString(
            coreModuleDataStore,
            DateFormatter(dateFormatType = DateFormatType.START_DATE)
        )
    }

    private fun updateInitialDataInfo(
        body: CreateStopChequesPageBody,
        additionalInfo: CreateStopChequesPageAdditionalInfo
    ) {
        // Does nothing once screenData exists.
        if (screenData == null) screenData = getScreenData(body, additionalInfo)
    }

    /**
     * A null additionalInfo gives an object whose three fields are all null.
     */
    private fun getAdditionalData(additionalInfo: CreateStopChequesPageAdditionalInfo?): CreateStopChequesAdditionalData {
        val checkingAccounts = additionalInfo?.checkingAccounts
        val configurationValidator = additionalInfo?.configurationValidator?.fields
        val reasons = additionalInfo?.reasons
        return CreateStopChequesAdditionalData(checkingAccounts, configurationValidator, reasons)
    }

    /**
     * With a currency code, the amount pattern for that currency is used. A null code falls back
     * to the plain number pattern.
     */
    fun getDecimalFormat(currencyCode: String?): DecimalFormat {
        return if (currencyCode != null) AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(currencyCode, true) else NumberPatternsUtils(
            coreModuleDataStore
        ).getDecimalFormat()
    }

    /**
     * Must run after mapToOutput and before clearViewModelData, because parsedBody!! throws a
     * NullPointerException while the body is null. accountsList is not copied into the body.
     */
    fun getFinalResult(screenData: CreateStopChequesInputFormData): String {
        this@CreateStopChequesViewModel.screenData = screenData
        parsedBody?.let {
            it.transactionTypeId = screenData.transactionTypeId
            it.transactionTypeDescription = screenData.transactionTypeDescription
            it.reasonId = screenData.reasonId
            it.reasonDescription = screenData.reasonDescription
            it.payeeName = screenData.payeeName
            it.expiryDate = screenData.expiryDate 
            it.chequeNumber = screenData.chequeNumber
            it.firstChequeNumber = screenData.firstChequeNumber
            it.lastChequeNumber = screenData.lastChequeNumber
            it.amount = screenData.amount
            it.currency = screenData.currency
            it.description = screenData.description
            it.sourceAccount = screenData.sourceAccount
            it.entityId = screenData.entityId
            it.entityName = screenData.entityName
        }
        return parseBodyToJson(parsedBody!!)
    }

    /**
     * Short date pattern taken from the core data store's settings.
     */
    fun getDateFormat(): SimpleDateFormat {
        return getDateFormatFromDateType(coreModuleDataStore, DateType.Short, DateDisplayType.Date)
    }

    /**
     * additionalData and initialSelectedSourceAccountInternalId are left as they are. Only the
     * form state and the body are reset, so the next mapToOutput rebuilds screenData.
     */
    fun clearViewModelData() {
        screenData = null
        parsedBody = null
    }
}
