/*
 * Turns the parsed page body and additional info of an orchestrator step into void-cheque form
 * data and an account list. It posts them on the step output as content, or posts an error when
 * either input is missing. The form data is cached in screenData, so mapping again reuses it until
 * clearViewModelData or getFinalResult replaces it. getFinalResult writes edited form values back
 * into the same parsed body and serializes it. sharePdf fetches a PDF through a use case, writes
 * it to a file on the IO dispatcher and opens a share chooser, reporting loading, content or error
 * through generatePDFOutput.
 */
package com.obledor.digital.marketplaceChequesUI.features.voidCheques.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.convertBase64ToFile
import com.obledor.digital.ebankitcore.util.startFileShareIntent
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque.GeneratePDFOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.ApiGeneratePDFService
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.voidCheque.GeneratePDFInput
import com.obledor.digital.marketplaceChequesCore.useCases.voidCheque.GeneratePDFUseCase
import com.obledor.digital.marketplacebaseui.utils.Field
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date

/**
 * Step view model typed on VoidChequesPageBody for the page body and VoidChequeAdditionalInfo for
 * the additional info, and given the PDF service that each sharePdf call passes to a new
 * GeneratePDFUseCase.
 */
open class VoidChequeViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    private val generatePDFService: ApiGeneratePDFService
) : OrchestratorStepBaseViewModel<VoidChequesPageBody, VoidChequeAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Used by getScreenData to pick an account only when the body has no sourceAccount. Set it
     * before the first mapping, because once screenData is cached getScreenData is not called
     * again.
     */
    private var initialSelectedSourceAccountInternalId: String? = null
    /**
     * Once non-null, every builder path skips getScreenData, so the account list and selection
     * stay fixed until this is reset or overwritten.
     */
    private var screenData: VoidChequesInputFormData? = null
    private var additionalData: VoidChequesAdditionalData? = null
    /**
     * Written only inside getScreenData and only when viewContext is present; otherwise it keeps
     * its previous value.
     */
    var selectedSourceAccount: EbkProductItem? = null
    private var parsedBody: VoidChequesPageBody? = null

    private val fullListProductItem = SingleListLiveEvent<EbkProductItem>()

    /**
     * Single-fire event for the PDF share flow, exposed read-only through generatePDFOutput.
     */
    internal val _generatePDFOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val generatePDFOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _generatePDFOutput

    data class VoidChequesInputFormData(
        var address: String?,
        var transitNumber: String?,
        var institutionNumber: String?,
        var sourceAccount: String?,
        var entityId: String?,
        var entityName: String?,
        var accountsList: List<EbkProductItem>?
    ) : BaseOrchestratorStepOutput

    data class VoidChequesAdditionalData(
        var checkingAccounts: List<ProductDTO>?,
        var configurationValidator: java.util.ArrayList<Field>?,
        var hasAccounts: Boolean?
    )

    data class VoidChequeData(
        var dataToFillScreen: VoidChequesInputFormData,
        var additionalInfo: VoidChequesAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Keeps the parsed body in a field so getFinalResult later mutates and serializes this same
     * instance.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()

        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        fullListProductItem.clear()

        // A missing body or missing additional info posts Error(true) on the step output instead
        // of content.
        if (parsedBody != null) {

            val additionalInfo = getParsedAdditionalInfo()
            if (additionalInfo != null) {

                // On this path screenData is filled first, so the null checks in
                // updateInitialDataInfo and handleOrchestratorStepOutputSuccess find it already
                // set.
                if (screenData == null)
                    screenData = getScreenData(parsedBody!!, additionalInfo)

                // Passing false makes the content post immediately.
                handleOrchestrationAdditionalInfo(false, additionalInfo)
            } else
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Error(true)
                )
        } else
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Error(true)
            )
    }

    /**
     * Does nothing while parsedBody is null, which is before mapToOutput or after
     * clearViewModelData. additionalData is rebuilt on every call, but screenData only when
     * missing. With hasFavorites true, nothing is posted here.
     */
    fun handleOrchestrationAdditionalInfo(
        hasFavorites: Boolean,
        additionalInfo: VoidChequeAdditionalInfo
    ) {
        parsedBody?.let { body ->

            updateInitialDataInfo(body, additionalInfo)
            additionalData = getAdditionalData(additionalInfo)

            if (!hasFavorites) {
                handleOrchestratorStepOutputSuccess(additionalInfo)
            }
        }
    }

    /**
     * Fills any missing cached piece, then posts both as VoidChequeData. getScreenData always
     * returns an object, so screenData is set by the time it is read.
     */
    private fun handleOrchestratorStepOutputSuccess(additionalInfo: VoidChequeAdditionalInfo) {

        parsedBody?.let { body ->
            if (screenData == null)
                screenData = getScreenData(body, additionalInfo)

            if (additionalData == null)
                additionalData = getAdditionalData(additionalInfo)

            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    VoidChequeData(
                        dataToFillScreen = screenData!!,
                        additionalInfo = additionalData
                    )
                )
            )
        }
    }

    /**
     * Takes effect only while screenData is null; see initialSelectedSourceAccountInternalId.
     */
    fun setInitialSelectedSourceAccount(selectedSourceAccountInternalId: String?) {
        this.initialSelectedSourceAccountInternalId = selectedSourceAccountInternalId
    }

    /**
     * Leaves additionalData and selectedSourceAccount as they are. Until mapToOutput runs again,
     * handleOrchestrationAdditionalInfo does nothing.
     */
    fun clearViewModelData() {
        screenData = null
        parsedBody = null
    }

    private fun getScreenData(
        body: VoidChequesPageBody,
        additionalInfo: VoidChequeAdditionalInfo?
    ): VoidChequesInputFormData? {
        var accountList: List<EbkProductItem>? = null
        var selectedAccount: EbkProductItem? = null

        // Without a viewContext the account list stays null and no account is selected, yet form
        // data is still returned from the body fields.
        viewContext?.let { viewContext ->
            accountList = additionalInfo?.checkingAccounts?.map { product ->
                product.toProduct().mapToProductItem(
                    coreModuleDataStore = coreModuleDataStore,
                    context = viewContext,
                )
            }

            // The first true condition wins, and a failed match does not fall through. If
            // body.sourceAccount is "123" and no item's mTag prints as "123", the result is null,
            // even when an initial id or a main account exists.
            selectedAccount = when {
                body.sourceAccount != null -> {
                    accountList?.firstOrNull {
                        "${it.mTag}" == body.sourceAccount
                    }
                }

                initialSelectedSourceAccountInternalId != null -> {
                    accountList?.firstOrNull {
                        "${it.mTag}" == initialSelectedSourceAccountInternalId
                    }
                }

                else -> {
                    // Prefers the main account, then the first account; an empty or null list
                    // gives null.
                    accountList?.firstOrNull { it.isMainAccount == true } ?: accountList?.firstOrNull()
                }
            }
            selectedSourceAccount = selectedAccount
        }

        return VoidChequesInputFormData(
            address = body.address,
            transitNumber = body.transitNumber,
            institutionNumber = body.institutionNumber,
            sourceAccount = body.sourceAccount,
            entityId = body.entityId,
            entityName = body.entityName,
            accountsList = accountList
        )
    }

    /**
     * Title and message use the same string resource; both are null without a viewContext.
     */
    open fun getErrorAlertData(): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = viewContext?.getString(com.obledor.digital.ebankitbaseui.R.string.general_errorMessage),
        messageText = viewContext?.getString(com.obledor.digital.ebankitbaseui.R.string.general_errorMessage)
    )

    /**
     * Formats with the START_DATE formatter and the data store's settings; a null date gives null.
     */
    fun setDateToStringDate(value: Date?) =
        value?.toCoreString(
            coreModuleDataStore = coreModuleDataStore,
            dateFormatter = DateFormatter(dateFormatType = DateFormatType.START_DATE)
        )

    /**
     * Builds screenData only if no earlier path has cached it.
     */
    private fun updateInitialDataInfo(body: VoidChequesPageBody, additionalInfo: VoidChequeAdditionalInfo) {
        if (screenData == null)
            screenData = getScreenData(body, additionalInfo)
    }

    /**
     * Posts Loading before the request, then exactly one Error, or leaves the outcome to
     * openPdfShare on success.
     */
    fun sharePdf(
        documentID: Int?,
        accountNumber: String?
    ) {
        viewModelScope.launch {
            _generatePDFOutput.postValue(ViewModelOutputUIModel.Loading)
            val result = GeneratePDFUseCase(
                marketplaceService = generatePDFService,
                coreModuleDataStore = coreModuleDataStore,
            ).invoke(
                GeneratePDFInput(
                    documentTypeId = documentID,
                    accountNumber = accountNumber
                )
            )

            when (result) {
                is UseCaseResult.Success<*> -> {
                    // A success whose result is null is reported as an error. Otherwise the
                    // filename drops every ".pdf", so "cheque.pdf" becomes "cheque", and the
                    // extension is added back when the file is written.
                    val data = (result.data as GeneratePDFOutput).result
                    data?.let { result ->
                        openPdfShare("${result.content}", "${result.filename}".replace(".pdf", ""))
                    } ?: _generatePDFOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }

                is UseCaseResult.Error -> {
                    val error = result.error
                    _generatePDFOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * The file conversion and share run on Dispatchers.IO, hence postValue rather than setValue. A
     * null file, from a missing context or a failed conversion, posts an error. A share result of
     * null or false also posts an error, and only true posts Content(true).
     */
    protected open fun openPdfShare(documentData: String, documentName: String) {
        viewModelScope.launch {

            withContext(Dispatchers.IO) {

                var pdfFile: File? = viewContext?.convertBase64ToFile(
                    base64String = documentData,
                    filename = documentName,
                    extension = PDF_EXTENSION
                )

                if (pdfFile == null) {
                    _generatePDFOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                } else {
                    val success =
                        viewContext?.startFileShareIntent(pdfFile, chooserTitle = viewContext?.getString(
                            com.obledor.digital.ebankitcoreui.R.string.general_shareOperation).toDisplay())

                    if (success == true) {
                        _generatePDFOutput.postValue(ViewModelOutputUIModel.Content(true))
                    } else
                        _generatePDFOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }

            }
        }
    }

    /**
     * Copies the three values, taking only the field list of configurationValidator; a null
     * additionalInfo gives an object with all three null.
     */
    private fun getAdditionalData(additionalInfo: VoidChequeAdditionalInfo?) =
        VoidChequesAdditionalData(
            checkingAccounts = additionalInfo?.checkingAccounts,
            configurationValidator = additionalInfo?.configurationValidator?.fields,
            hasAccounts = additionalInfo?.hasAccounts
        )

    /**
     * The edited data becomes the cached screenData, so a later mapping shows the edits. Six
     * fields are copied onto the parsed body; accountsList is not copied. The updated body is then
     * serialized to JSON.
     */
    fun getFinalResult(screenData: VoidChequesInputFormData): String {
        this.screenData = screenData

        parsedBody?.let { body ->
            body.address = screenData.address
            body.transitNumber = screenData.transitNumber
            body.institutionNumber = screenData.institutionNumber
            body.sourceAccount = screenData.sourceAccount
            body.entityId = screenData.entityId
            body.entityName = screenData.entityName
        }

        return parseBodyToJson(parsedBody!!)
    }

    companion object {
        /**
         * Passed as the extension when the decoded PDF is written to a file.
         */
        private const val PDF_EXTENSION = "pdf"
        private const val PDF_FILE_NAME = "Void Cheque"
    }
}
