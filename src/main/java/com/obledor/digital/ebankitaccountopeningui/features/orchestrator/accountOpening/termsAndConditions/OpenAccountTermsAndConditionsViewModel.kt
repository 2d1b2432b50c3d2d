/*
 * Turns the step's additional info into a list of downloadable account-opening documents, fetches
 * a chosen document and opens it on the device. mapToOutput parses the additional info and body,
 * labels each document and posts either Content or Error to the step output. getDocument posts
 * Loading, then the fetched DocumentResponseItem or an error, to getDocumentOutput; the view then
 * passes that item to showPdfDocument, which writes it to a local file off the main thread and
 * opens a chooser. The acceptance flags are filled in by mapToOutput and later read by
 * getFinalResult, so mapToOutput must run first for the saved choices to carry into the result.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertBase64ToFile
import com.obledor.digital.ebankitcore.util.getExtensionFromMimeType
import com.obledor.digital.ebankitcore.util.openDocumentChooserIntent
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Step view model typed by its body and additional-info classes; the base class supplies parsing,
 * JSON output, the step output LiveData and viewContext.
 */
open class OpenAccountTermsAndConditionsViewModel(
    private val getDocumentUseCase: GetDocumentUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<OpenAccountTermsAndConditionsBody, OpenAccountTermsAndConditionsAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    /**
     * The first and second constants are the prefix and suffix of a string resource name built per
     * document; the last two are the reference ids that get fixed labels.
     */
    companion object {
        private const val OPEN_ACCOUNT_TERMS_CONDITIONS = "openAccount_termsConditions"
        private const val DOCUMENT_NAME = "DocumentName"
        private const val TERMS_REFERENCE_ID = "AccountOpeningTermsAndConditions"
        private const val PRICE_LIST_ID = "AccountOpeningPriceList"
    }

    /**
     * Holds the additional info parsed in mapToOutput; it stays null until mapToOutput has run.
     */
    private var additionalInfo: OpenAccountTermsAndConditionsAdditionalInfo? = null

    /**
     * These start false and are overwritten only when mapToOutput finds a saved body; being
     * protected, subclasses can read and change them.
     */
    protected var acceptTermsConditions: Boolean = false
    protected var acceptConsent: Boolean = false
    protected var contractUpdatedRequired: Boolean = false

    /**
     * One event backs both accessors below, so subclasses post through the mutable one and the
     * view observes the read-only one.
     */
    private val documentOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()

    protected val _getDocumentOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>
        get() = documentOutput

    val getDocumentOutput: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = documentOutput

    override fun mapToOutput() {
        additionalInfo = getParsedAdditionalInfo()
        // Missing info or an empty document list is reported as an error and no list is built.
        if (additionalInfo == null || additionalInfo!!.documents.isEmpty()) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        } else {
            val documentList = mutableListOf<OpenAccountTermsAndConditionsItemData>()
            // Null entries are skipped, and the list keeps the input order of the remaining
            // documents.
            additionalInfo!!.documents.filterNotNull().map { document ->
                when (document.externalReferenceId) {
                    TERMS_REFERENCE_ID -> {
                        documentList.add(
                            OpenAccountTermsAndConditionsItemData(
                                iconDrawable = R.drawable.ic_openaccount_documents,
                                documentId = document.id,
                                documentLabel = viewContext?.getString(R.string.openAccount_termsConditionsProductTermsConditionsDocumentName)
                                    .toDisplay()
                            )
                        )
                    }

                    PRICE_LIST_ID -> {
                        documentList.add(
                            OpenAccountTermsAndConditionsItemData(
                                iconDrawable = R.drawable.ic_openaccount_documents,
                                documentId = document.id,
                                documentLabel = viewContext?.getString(R.string.openAccount_termsConditionsPriceListDocumentName)
                                    .toDisplay()
                            )
                        )
                    }

                    else -> {
                        // Fallback label when no localized string matches: the reference id, else
                        // the filename, else an empty string.
                        var documentTitle = document.externalReferenceId ?: document.filename ?: ""

                        // Prefer a localized label when a string resource exists for this reference id
                        viewContext?.let { context ->
                            val resourceKey =
                                TextUtils.concat(
                                    OPEN_ACCOUNT_TERMS_CONDITIONS,
                                    document.externalReferenceId,
                                    DOCUMENT_NAME
                                )
                                    .toString()
                                    .resourceFromKey(context, ResourceType.STRING)

                            // A result of 0 is taken as no matching resource, so the fallback
                            // title is kept.
                            if (resourceKey != 0) {
                                documentTitle = context.getString(resourceKey)
                            }
                        }

                        documentList.add(
                            OpenAccountTermsAndConditionsItemData(
                                iconDrawable = R.drawable.ic_openaccount_documents,
                                documentId = document.id,
                                documentLabel = documentTitle
                            )
                        )
                    }
                }
            }

            // With no saved body the flags keep their current values, false on the first run.
            getParsedBody()?.let {
                acceptTermsConditions = it.acceptTermsConditions
                acceptConsent = it.acceptConsent
                contractUpdatedRequired = it.contractUpdatedRequired
            }

            // numberOfGroups is the size of groupIds, for example 2 for two ids, and is 4 when
            // groupIds is null.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    OpenAccountTermsAndConditionsUiData(
                        documentsList = documentList,
                        acceptedTerms = acceptTermsConditions,
                        numberOfGroups = additionalInfo?.groupIds?.size ?: 4,
                        contractUpdatedRequired = contractUpdatedRequired
                    )
                )
            )
        }
    }

    /**
     * Builds the step result as JSON. Terms are always sent as accepted, whatever the field holds,
     * while consent and the contract flag come from the state that mapToOutput restored.
     */
    fun getFinalResult(): String? {
        return parseBodyToJson(
            OpenAccountTermsAndConditionsBody(
                acceptTermsConditions = true,
                acceptConsent = acceptConsent,
                acceptAddProductToContract = acceptAddProductToContract,
                contractUpdatedRequired = contractUpdatedRequired
            )
        )
    }

    /**
     * Starts one fetch per call; when calls overlap, each posts its own results on the shared
     * event.
     */
    open fun getDocument(id: Int, instanceId: String?) {
        // Loading is posted before the coroutine starts, so the view sees it at once.
        _getDocumentOutput.postValue(ViewModelOutputUIModel.Loading)

        viewModelScope.launch {
            when (
                val output = getDocumentUseCase(
                    GetDocumentServiceInput(
                        instanceId = getInstanceIdAsInt(instanceId),
                        documentId = id
                    )
                )
            ) {
                is UseCaseResult.Success -> {
                    // A successful call that carries no document is still shown as an error.
                    if (output.data.document != null) {
                        _getDocumentOutput.postValue(ViewModelOutputUIModel.Content(output.data.document))
                    } else {
                        _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                    }
                }

                is UseCaseResult.Error -> {
                    _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                }
            }
        }
    }

    /**
     * Does nothing, and posts no error, when data, filename or content type is missing; otherwise
     * it writes and opens the file on the IO dispatcher, which is why every result is sent with
     * postValue.
     */
    open fun showPdfDocument(documentItem: DocumentResponseItem) {
        viewModelScope.launch {
            documentItem
                .takeIf {
                    it.documentData != null && it.filename != null && it.contentType != null
                }
                ?.let { document ->
                    withContext(Dispatchers.IO) {
                        // The error posted after this block covers only a missing context or a
                        // failed conversion; if the context disappears before the chooser step,
                        // nothing is posted.
                        viewContext?.let { context ->
                            context.convertBase64ToFile(document.documentData!!,
                                document.filename!!,
                                document.contentType!!.getExtensionFromMimeType()
                            )
                        }?.let { localDocument ->
                            if (viewContext?.let { context ->
                                    context.openDocumentChooserIntent(localDocument,
                                        document.contentType!!,
                                        viewContext?.getString(R.string.general_systemWindowOpenFileTitle)
                                            .toDisplay()
                                    )
                                } == false
                            ) {
                                // A chooser call that returns false, for example when it could not
                                // be shown, is reported with the same download error.
                                _getDocumentOutput.postValue(
                                    ViewModelOutputUIModel.Error(
                                        errorAlertData
                                    )
                                )
                            }
                        }
                            ?: _getDocumentOutput.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                    }
                }
        }
    }

    /**
     * Holds true when the contract must be updated and null otherwise, never false, so the body
     * leaves the field unset in the usual case.
     */
    protected val acceptAddProductToContract: Boolean?
        get() = if (contractUpdatedRequired) true else null

    /**
     * Built again on each access, so it follows the current context; the texts are null when there
     * is no context. Subclasses may override it.
     */
    protected open val errorAlertData: EbkTopAlertData
        get() = EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(
                R.string.openAccount_downloadDocumentError
            ),
            titleAccessibilityText = viewContext?.getString(
                R.string.openAccount_downloadDocumentError
            )
        )

    /**
     * Turns "12" into 12, and null or a non-numeric value such as "abc" into 0.
     */
    private fun getInstanceIdAsInt(instanceId: String?): Int {
        return instanceId?.toIntOrNull() ?: 0
    }

    /**
     * Content posted by mapToOutput; it is Serializable so it can be stored or passed between
     * screens.
     */
    open class OpenAccountTermsAndConditionsUiData(
        val documentsList: List<OpenAccountTermsAndConditionsItemData>?,
        val acceptedTerms: Boolean,
        val numberOfGroups: Int,
        val contractUpdatedRequired: Boolean
    ) : Serializable, BaseOrchestratorStepOutput {

        /**
         * Value equality over all four fields; list equality depends on the item class's own
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountTermsAndConditionsUiData) return false
            if (documentsList != other.documentsList) return false
            if (acceptedTerms != other.acceptedTerms) return false
            if (numberOfGroups != other.numberOfGroups) return false
            return contractUpdatedRequired == other.contractUpdatedRequired
        }

        /**
         * Combines the same four fields with the factor 31, so equal objects give equal hashes; a
         * null list adds 0.
         */
        override fun hashCode(): Int {
            return (((documentsList?.hashCode() ?: 0) * 31 + acceptedTerms.hashCode()) * 31 +
                numberOfGroups) * 31 + contractUpdatedRequired.hashCode()
        }
    }

    /**
     * One row in the document list: icon resource, the id passed to getDocument, and the label
     * shown.
     */
    open class OpenAccountTermsAndConditionsItemData(
        val iconDrawable: Int,
        val documentId: Int,
        val documentLabel: String
    ) : Serializable {

        /**
         * Equal when icon, id and label all match, which lets the lists above compare by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountTermsAndConditionsItemData) return false
            if (iconDrawable != other.iconDrawable) return false
            if (documentId != other.documentId) return false
            if (documentLabel != other.documentLabel) return false
            return true
        }

        /**
         * Mixes the same three fields as equals, so equal items always hash alike.
         */
        override fun hashCode(): Int {
            return (iconDrawable * 31 + documentId) * 31 + documentLabel.hashCode()
        }
    }

}
