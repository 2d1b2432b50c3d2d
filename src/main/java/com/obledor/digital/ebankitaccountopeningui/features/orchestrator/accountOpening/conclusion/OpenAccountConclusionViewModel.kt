/*
 * Builds the summary for the last screen of the account-opening step. When the step asks for
 * output, it may first switch the customer's contract profile, then it loads the country list,
 * then it fetches the product's publishing content and posts the documents, address, personal data
 * and header texts. The order is fixed: mapToOutput posts Loading and calls updateContract. Every
 * branch of updateContract ends in getCountries, and getCountries calls getPublishingData when it
 * succeeds. The country list and the parsed additional info are kept in fields so the later stages
 * can read them. Separately, getDocument and showPdfDocument fetch one document and open it, and
 * report their results on their own LiveData.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.DocumentsResponse
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractSelectProfileOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.GetCountriesListOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.settings.configuration.GetCountriesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.UpdateProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.settings.configuration.GetCountriesListUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertBase64ToFile
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.getExtensionFromMimeType
import com.obledor.digital.ebankitcore.util.openDocumentChooserIntent
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.GetDocumentOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetContentByContentIdOutput
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByContentIdServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetContentByContentIdUseCase
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends the orchestrator step base class, typed with this step's body and additional-info
 * classes. The base class provides getParsedBody, getParsedAdditionalInfo, viewContext and
 * _orchestratorStepOutput, all of which are used below.
 */
open class OpenAccountConclusionViewModel(
    private val getContentByContentIdUseCase: GetContentByContentIdUseCase,
    private val getCountriesListUseCase: GetCountriesListUseCase,
    private val getDocumentUseCase: GetDocumentUseCase,
    internal val updateProfileUseCase: UpdateProfileUseCase,
    internal val dispatcher: CoroutineDispatcher,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<
        OpenAccountConclusionBody,
        OpenAccountConclusionAdditionalInfo
        >(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
) {

    // Stays null until a country request succeeds with a non-null list. getPublishingData reads it
    // to turn country abbreviations into display names.
    private var mCountriesList: List<Country>? = null
    // Assigned each time getCountries runs. getDocument checks whether it is null, and
    // getPublishingData reads its documents and groupIds.
    private var additionalInfo: OpenAccountConclusionAdditionalInfo? = null

    // Carries the state of a single-document fetch and any failure while opening that document;
    // the view observes it through getDocumentOutput.
    protected val _getDocumentOutput = MutableLiveData<ViewModelOutputUIModel<*, *, *>>()
    // The view gets a read-only LiveData view of the mutable field, so only this class and its
    // subclasses can post to it.
    val getDocumentOutput = _getDocumentOutput as LiveData<ViewModelOutputUIModel<*, *, *>>

    // Receives Content(true) when the profile switch returns a result, or a warning alert when it
    // does not.
    protected val _updateContractOutput = MutableLiveData<ViewModelOutputUIModel<*, *, *>>()
    val updateContractOutput = _updateContractOutput as LiveData<ViewModelOutputUIModel<*, *, *>>

    // Returns an empty string here; because the method is open, a subclass can supply a real
    // value.
    open fun getFinalResult() = ""

    // Entry point of the load chain. Loading is posted before any request, so the screen shows
    // progress until getCountries or getPublishingData posts Content or Error.
    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        updateContract()
    }

    // Second stage of the chain. It is reached from every branch of updateContract, whether or not
    // the profile switch ran or succeeded.
    protected fun getCountries() {
        // The additional info is parsed again here, so its value reflects the step at the moment
        // the chain runs.
        additionalInfo = getParsedAdditionalInfo()
        viewModelScope.launch {
            when (val result = getCountriesListUseCase.invoke(GetCountriesServiceInput())) {
                is UseCaseResult.Success -> {
                    (result.data as GetCountriesListOutput).countries?.let {
                        mCountriesList = it
                        // The content id is the prefix plus the product type, so a productTypeId
                        // of 12 requests "PRD_12". The non-null assertion requires the additional
                        // info to have parsed.
                        getPublishingData(CONTENT_ID_PREFIX + additionalInfo!!.productTypeId)
                    } ?: run {
                        // A successful response without a country list ends the chain with an
                        // error; publishing is never requested.
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                }

                is UseCaseResult.Error -> {
                    result.error as UseCaseError
                    // Any use-case error also ends the chain here, so the screen never reaches
                    // getPublishingData.
                    _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }
        }
    }

    // Fetches one document by id for the given instance and posts Loading, then Content with the
    // document, or an error alert.
    open fun getDocument(id: Int, instanceId: String?) {
        _getDocumentOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val input = GetDocumentServiceInput(
                instanceId = instanceId.getInstanceIdAsInt(),
                documentId = id
            )
            // Without additional info, or when the first request yields nothing, the document is requested again
            val result = (if (additionalInfo != null) getDocumentUseCase.invoke(input) else null)
                ?: getDocumentUseCase.invoke(input)

            // Both a missing document in a successful response and a failed request produce the
            // same download-error alert.
            when (result) {
                is UseCaseResult.Success -> {
                    val data = (result.data as GetDocumentOutput).document
                    data?.let {
                        _getDocumentOutput.postValue(ViewModelOutputUIModel.Content(data))
                    } ?: run {
                        _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }

                is UseCaseResult.Error -> {
                    result.error as UseCaseError
                    _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    // Opens a document whose Base64 data is already held, by writing it to a file and offering the
    // system chooser.
    open fun showPdfDocument(documentItem: DocumentResponseItem) {
        // If no view context is attached, the method does nothing and posts nothing.
        val context = viewContext ?: return
        viewModelScope.launch {
            // The item is used only when it has data, a filename and a content type. If any of
            // these is null, nothing is opened and no error is posted.
            val data = if (
                documentItem.documentData != null
                && documentItem.filename != null
                && documentItem.contentType != null
            ) documentItem else null

            data?.let {
                // File conversion and the chooser call run on the injected dispatcher instead of
                // the main-bound viewModelScope. postValue may be called from any thread.
                withContext(dispatcher) {
                    // viewContext is read again here rather than using the captured context; if it
                    // has become null, file is null and the error branch at the bottom runs.
                    val file = viewContext?.convertBase64ToFile(
                        base64String = it.documentData!!,
                        filename = it.filename!!,
                        extension = it.contentType!!.getExtensionFromMimeType(),
                    )

                    file?.let { documentFile ->
                        val isOpenedFile = context.openDocumentChooserIntent(
                            file = documentFile,
                            contentType = it.contentType!!,
                            chooserTitle = context.getString(R.string.general_systemWindowOpenFileTitle),
                        )
                        // An error is posted when the chooser reports that it could not open the
                        // file.
                        if (isOpenedFile.not()) {
                            _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                        }
                    } ?: run {
                        _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
            }
        }
    }

    // A null id becomes 0. Text that is not an integer makes toInt throw NumberFormatException.
    private fun String?.getInstanceIdAsInt(): Int = this?.toInt() ?: 0

    // The title and the message use the same string resource. Both are null when no view context
    // is attached.
    open fun getErrorAlertData() =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.openAccount_downloadDocumentError),
            messageText = viewContext?.getString(R.string.openAccount_downloadDocumentError),
        )

    // Warning shown when the contract profile switch fails or returns no result; like the error
    // alert, its title and message are the same string.
    open fun getWarningAlertData() =
        EbkTopAlertData(
            topAlertType = EbkTopAlertType.Warning,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.openAccount_updateContractCustomisationError),
            messageText = viewContext?.getString(R.string.openAccount_updateContractCustomisationError),
        )

    // First stage of the chain. The profile switch runs only when the body says the contract was
    // updated and holds a new contract id. In every other case, including a body that cannot be
    // parsed, the chain goes straight to getCountries.
    open fun updateContract() {
        getParsedBody()?.let { body ->
            if (body.contractWasUpdated && body.newContractId != null) {
                viewModelScope.launch {
                    // The id is checked again inside the coroutine because it is a property of the
                    // body and is not smart-cast across the launch.
                    body.newContractId?.let { newContractId ->
                        when (val result =
                            updateProfileUseCase.invoke(
                                SelectProfileServiceInput(
                                    newContractId
                                )
                            )
                        ) {
                            is UseCaseResult.Success -> {
                                (result.data as MucContractSelectProfileOutput).result?.let {
                                    // A non-null result counts as success. The flag is posted
                                    // before countries are loaded, so the view can react while the
                                    // chain continues.
                                    _updateContractOutput.postValue(
                                        ViewModelOutputUIModel.Content(
                                            true
                                        )
                                    )
                                    getCountries()
                                } ?: run {
                                    // Success with a null result is treated as a failed switch and
                                    // shows a warning. The chain still continues, so the summary
                                    // screen appears anyway.
                                    _updateContractOutput.postValue(
                                        ViewModelOutputUIModel.Error(getWarningAlertData())
                                    )
                                    getCountries()
                                }
                            }

                            is UseCaseResult.Error -> {
                                // On error the warning is posted and the chain continues, the same
                                // as for an empty result.
                                val error = result.error as UseCaseError
                                _updateContractOutput.postValue(
                                    ViewModelOutputUIModel.Error(getWarningAlertData())
                                )
                                getCountries()
                            }
                        }
                    }
                }
            } else {
                getCountries()
            }
        } ?: run {
            getCountries()
        }
    }

    // Last stage. It builds the UI data from the body, the additional info and the publishing
    // content, then posts Content or Error to the step output.
    protected open fun getPublishingData(contentId: String) {
        val body = getParsedBody()
        // Changes the body's birth date in place to the short date format from the core data
        // store. A null date stays null.
        body?.personalInformation?.birthDate = body?.personalInformation?.birthDate?.let {
            it.convertToDateFormat(coreModuleDataStore, DateType.Short)
        }
        // When there is no body, or no view context to read strings from, both header and message
        // become empty strings.
        val headerTextMessage = body?.let { getHeaderTextMessage(it) } ?: Pair("", "")

        // Without a view context no request is made, so the Loading posted in mapToOutput stays.
        viewContext?.let { context ->
            viewModelScope.launch {

                when (val result = getContentByContentIdUseCase.invoke(
                    GetContentByContentIdServiceInput(
                        module = PUBLISHING_MODULE,
                        contentId = contentId
                    )
                )) {
                    is UseCaseResult.Success -> {
                        (result.data as GetContentByContentIdOutput).content?.let { content ->
                            additionalInfo?.let { info ->
                                if (info.documents.isNullOrEmpty().not()) {
                                    // The country abbreviation is matched against the country list
                                    // ignoring case, for example "pt" matches an entry whose
                                    // abbreviation is "PT", and is replaced by that entry's
                                    // display name. When there is no match, the field becomes
                                    // null.
                                    body?.address?.country =
                                        mCountriesList?.firstOrNull { it.abbreviation?.equals(body?.address?.country, true) == true }?.displayName

                                    body?.personalInformation?.nationality =
                                        mCountriesList?.firstOrNull { it.abbreviation?.equals(body?.personalInformation?.nationality, true) == true }?.displayName

                                    // numberOfGroups falls back to 4 when groupIds is null. For
                                    // example, three group ids give 3.
                                    _orchestratorStepOutput.postValue(
                                        ViewModelOutputUIModel.Content(
                                            contentData = OpenAccountConclusionUiData(
                                                documentsList = info.documents!!.mapToOutput(),
                                                address = body?.address,
                                                personalInformation = body?.personalInformation,
                                                productName = content.title
                                                    ?: context.getString(R.string.openAccount_productNamePlaceholder),
                                                customName = body?.productOffer?.customName.toDisplay(),
                                                headerText = headerTextMessage.first,
                                                headerMessage = headerTextMessage.second,
                                                numberOfGroups = info.groupIds?.size ?: 4
                                            )
                                        )
                                    )
                                    // Leaves the coroutine so that the error post below runs only
                                    // when the Content above was not posted.
                                    return@launch
                                }
                            }
                            // Reached when the content is present but the additional info is null
                            // or has no documents.
                            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                        } ?: run {
                            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
                        }
                    }

                    is UseCaseResult.Error -> {
                        (result.error as UseCaseError)
                        // When publishing fails, the screen still shows, using the placeholder
                        // product name. Without documents it shows no document list, and country
                        // codes stay as abbreviations.
                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                contentData = OpenAccountConclusionUiData(
                                    documentsList = additionalInfo?.documents?.mapToOutput(),
                                    address = body?.address,
                                    personalInformation = body?.personalInformation,
                                    productName = context.getString(R.string.openAccount_productNamePlaceholder),
                                    customName = body?.productOffer?.customName.toDisplay(),
                                    headerText = headerTextMessage.first,
                                    headerMessage = headerTextMessage.second,
                                    numberOfGroups = additionalInfo!!.groupIds?.size ?: 4
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    // Chooses the header title and message from the body flags. Whether a contract update was
    // required is checked first, then automatic approval, then automatic inclusion of future
    // accounts. Every branch returns null when no view context is attached.
    protected open fun getHeaderTextMessage(
        body: OpenAccountConclusionBody
    ): Pair<String, String>? {
        return when {
            body.contractUpdatedWasRequired -> {
                when {
                    // For example, required=true and wasUpdated=true give the "added in contract"
                    // success texts, whatever the other flags are.
                    body.contractWasUpdated ->
                        viewContext?.let {
                            Pair(
                                it.getString(R.string.openAccount_conclusionAddedInContractSuccessTitle),
                                it.getString(R.string.openAccount_conclusionAddedInContractSuccessDescription),
                            )
                        }

                    body.automaticIncludeAccountContract ->
                        viewContext?.let {
                            Pair(
                                it.getString(R.string.openAccount_conclusionNotAddedFutureAccountsOnTitle),
                                it.getString(R.string.openAccount_conclusionNotAddedFutureAccountsOnMessage),
                            )
                        }

                    else ->
                        viewContext?.let {
                            Pair(
                                it.getString(R.string.openAccount_conclusionNotAddedFutureAccountsOffTitle),
                                it.getString(R.string.openAccount_conclusionNotAddedFutureAccountsOffMessage),
                            )
                        }
                }
            }

            // When no update was required and approval is not automatic, the pending texts are
            // shown; the account-inclusion flag is not checked.
            body.automaticApproval.not() ->
                viewContext?.let {
                    Pair(
                        it.getString(R.string.openAccount_conclusionPendingTitle),
                        it.getString(R.string.openAccount_conclusionPendingDescription),
                    )
                }

            // Example: required=false, automaticApproval=true and
            // automaticIncludeAccountContract=true give the "future accounts on" texts. The same
            // flags with automaticIncludeAccountContract=false give the "off" texts.
            body.automaticIncludeAccountContract ->
                viewContext?.let {
                    Pair(
                        it.getString(R.string.openAccount_conclusionAddedFutureAccountsOnTitle),
                        it.getString(R.string.openAccount_conclusionAddedFutureAccountsOnMessage),
                    )
                }

            else ->
                viewContext?.let {
                    Pair(
                        it.getString(R.string.openAccount_conclusionAddedFutureAccountsOffTitle),
                        it.getString(R.string.openAccount_conclusionAddedFutureAccountsOffDescription),
                    )
                }
        }
    }

    // Turns each document into a picker row with a fixed icon. The original response is kept as
    // the row's tag so the view can get it back on selection, and unknown reference ids get an
    // empty label.
    protected open fun List<DocumentsResponse>.mapToOutput() = this.map {
        EbkPickerViewItem(
            id = it.id,
            label1 = getDocumentName(it.externalReferenceId) ?: "",
            iconResource = R.drawable.ic_openaccount_documents,
            tag = it,
        )
    }

    // Maps the three known external reference ids to localized names. Any other id, a null id, or
    // a missing view context gives null.
    private fun getDocumentName(externalReferenceId: String?) =
        viewContext?.let { context ->
            externalReferenceId?.let {
                when (externalReferenceId) {
                    CONTRACT ->
                        context.getString(R.string.openAccount_validateIdentityAccountAgreementFileName)

                    TERMS_REFERENCE_ID ->
                        context.getString(R.string.openAccount_termsConditionsProductTermsConditionsDocumentName)

                    PRICE_LIST_ID ->
                        context.getString(R.string.openAccount_termsConditionsPriceListDocumentName)

                    else -> null
                }
            }
        }

    // Payload of the step's Content output. It implements Serializable together with the
    // orchestrator output type, so it can be passed wherever that interface is required.
    open class OpenAccountConclusionUiData(
        val documentsList: List<EbkPickerViewItem>?,
        val address: OpenAccountConclusionAddressResponse?,
        val personalInformation: OpenAccountConclusionPersonalInformationResponse?,
        val productName: String?,
        val customName: String,
        val headerText: String,
        val headerMessage: String,
        val numberOfGroups: Int
    ) : BaseOrchestratorStepOutput, Serializable

    // External reference ids compared in getDocumentName, the module name sent with the publishing
    // request, and the prefix for the product content id.
    private companion object {
        private const val TERMS_REFERENCE_ID = "AccountOpeningTermsAndConditions"
        private const val CONTRACT = "AccountOpeningContract"
        private const val PRICE_LIST_ID = "AccountOpeningPriceList"
        private const val PUBLISHING_MODULE = "PRODUCTSUBSCRIPTION"
        private const val CONTENT_ID_PREFIX = "PRD_"
    }
}
