/*
 * Backs an onboarding orchestrator step that lists the contracting documents and lets the user
 * download and open them. mapToOutput parses the step's additional info into labelled
 * DocumentItemData entries and posts them, or an error, to the step output. getDocument fetches
 * one document through GetDocumentUseCase and reports Loading, then Content or Error, on
 * getDocumentOutput. showPdfDocument writes a fetched document to a file and opens a system
 * chooser for it. getDocument reads the additionalInfo that mapToOutput stores, so the interaction
 * header is only sent once mapToOutput has run.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.GetDocumentOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class OnBoardingContractingViewModel(
    private val productSubscriptionService: ProductSubscriptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    OrchestratorStepBaseViewModel<OnBoardingContractingBody, OnBoardingContractingAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {


    /**
     * Content payload that mapToOutput posts to the step output; mapToOutput always passes a
     * non-null list, though it may hold fewer items than the source when nothing matches.
     */
    open class ContractingData(val documentsList: List<DocumentItemData>?) : BaseOrchestratorStepOutput,
        Serializable

    /**
     * documentId carries the id of the source document item, and documentLabel is the text already
     * resolved by mapToOutput.
     */
    open class DocumentItemData(val iconDrawable: Int, val documentId: Int, val documentLabel: String) :
        Serializable

    /**
     * Null until mapToOutput runs; getDocument uses its interaction to decide whether to send the
     * extra header.
     */
    private var additionalInfo: OnBoardingContractingAdditionalInfo? = null

    /**
     * Start of View state ---------------------------------------------------------------------------------------------
     */
    protected val _getDocumentOutput = MutableLiveData<ViewModelOutputUIModel<*, *, *>>()
    /**
     * Shared by getDocument and showPdfDocument, so an error from opening a file and an error from
     * downloading arrive on the same stream.
     */
    val getDocumentOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _getDocumentOutput

    /**
     * End of View state ---------------------------------------------------------------------------------------------
     */


    override fun mapToOutput() {
        // Parsed again on every call, replacing any earlier value that getDocument would read.
        additionalInfo = getParsedAdditionalInfo()
        // An info object, an interaction and at least one document are all required; an empty or
        // null list posts Error(true) instead of an empty Content.
        if (additionalInfo != null && additionalInfo?.interaction != null && !additionalInfo?.documentsList.isNullOrEmpty()) {
            val contractDocumentsList = ArrayList<DocumentItemData>()
            // Items are appended in source order, so the displayed order matches documentsList.
            additionalInfo?.documentsList?.map { item ->
                when (item.externalReferenceId) {
                    // The two known reference ids get fixed localized labels rather than a
                    // looked-up key.
                    CONTRACT_REFERENCE_ID -> {
                        contractDocumentsList.add(
                            DocumentItemData(
                                R.drawable.ic_openaccount_documents,
                                item.id,
                                viewContext?.getString(R.string.onboarding_contractingDocumentListContractLabel)
                                    .toDisplay()
                            )
                        )
                    }

                    TERMS_REFERENCE_ID -> {
                        contractDocumentsList.add(
                            DocumentItemData(
                                R.drawable.ic_openaccount_documents,
                                item.id,
                                viewContext?.getString(R.string.onboarding_contractingDocumentListTermsLabel)
                                    .toDisplay()
                            )
                        )
                    }

                    else -> {
                        // Builds a resource key from the reference id, for example "Privacy" gives
                        // "onboarding_contractingDocumentListPrivacyLabel".
                        val fileKey =
                            TextUtils.concat(
                                ONBOARDING_CONTRACTING_DOCUMENT_LIST,
                                item.externalReferenceId,
                                LABEL
                            ).toString()

                        contractDocumentsList.add(
                            DocumentItemData(
                                R.drawable.ic_openaccount_documents,
                                item.id,
                                documentLabel = viewContext?.let { context ->
                                    val resourceIdInt = resourceFromKey(fileKey, context, ResourceType.STRING)
                                    // The code treats a resource id of 0 as no matching string and
                                    // falls back to the raw reference id, or an empty label when
                                    // it is null.
                                    if (resourceIdInt != 0)
                                        context.getString(resourceIdInt)
                                    else
                                        item.externalReferenceId.orEmpty()
                                } ?: run {
                                    // Without a view context no lookup can happen, so the same raw
                                    // reference id fallback is used.
                                    item.externalReferenceId.orEmpty()
                                }
                            )
                        )
                    }
                }
            }
            // postValue lets this publish from any thread; observers see only the latest value if
            // several are posted quickly.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(ContractingData(contractDocumentsList)))
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Loading is posted before the coroutine starts, so the view reacts even while the request is
     * pending.
     */
    open fun getDocument(id: Int, instanceId: String?) {
        _getDocumentOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            var useCaseResult: UseCaseResult<*, *>? = null
            // The interaction from the parsed additional info is sent as the "obledor-interaction"
            // header only when present.
            if (additionalInfo?.interaction != null) {
                val useCaseInput = GetDocumentServiceInput(
                    instanceId = getInstanceIdAsInt(instanceId),
                    documentId = id,
                    extraHeaders = hashMapOf(
                        "obledor-interaction" to additionalInfo?.interaction.toString()
                    )
                )
                useCaseResult = GetDocumentUseCase(productSubscriptionService, coreModuleDataStore).invoke(useCaseInput)
            }

            // Without an interaction, or when the first call gives no result, fetch the document without headers
            useCaseResult = useCaseResult ?: run {
                val useCaseInput = GetDocumentServiceInput(
                    instanceId = getInstanceIdAsInt(instanceId),
                    documentId = id
                )
                GetDocumentUseCase(productSubscriptionService, coreModuleDataStore).invoke(useCaseInput)
            }

            // A Success whose document is null is reported the same way as an Error result, with
            // the standard download alert.
            when (useCaseResult) {
                is UseCaseResult.Success<*> -> {
                    (useCaseResult.data as GetDocumentOutput).document?.let {
                        _getDocumentOutput.postValue(
                            ViewModelOutputUIModel.Content(it)
                        )
                    } ?: run {
                        _getDocumentOutput.postValue(
                            ViewModelOutputUIModel.Error(getErrorAlertData())
                        )
                    }
                }

                is UseCaseResult.Error<*> -> {
                    val error = useCaseResult.error
                    _getDocumentOutput.postValue(
                        ViewModelOutputUIModel.Error(getErrorAlertData())
                    )
                }
            }
        }
    }

    /**
     * Documents missing any of data, filename or content type are dropped without posting
     * anything.
     */
    open fun showPdfDocument(documentItem: DocumentResponseItem) {
        viewModelScope.launch {
            val document = if (documentItem.documentData == null || documentItem.filename == null || documentItem.contentType == null) {
                null
            } else
                documentItem

            document?.let { documentLocal ->
                withContext(Dispatchers.IO) {
                    // The non-null assertions below rest on the null checks made when document was
                    // chosen.
                    viewContext?.let { context ->
                        context.convertBase64ToFile(
                            documentLocal.documentData!!,
                            documentLocal.filename!!,
                            extension = documentLocal.contentType!!.getExtensionFromMimeType()
                        )?.let { file ->
                            if (!context.openDocumentChooserIntent(
                                    file,
                                    documentLocal.contentType!!,
                                    context.getString(R.string.general_systemWindowOpenFileTitle).toDisplay()
                                )
                            )
                                // Posts an error when the chooser reports it could not open the
                                // file; a null file from conversion takes the run branch below.
                                _getDocumentOutput.postValue(
                                    ViewModelOutputUIModel.Error(getErrorAlertData())
                                )
                        } ?: run {
                            _getDocumentOutput.postValue(
                                ViewModelOutputUIModel.Error(getErrorAlertData())
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Always reports acceptance as true, serialized through parseBodyToJson.
     */
    open fun getFinalResult(): String {
        return parseBodyToJson(
            OnBoardingContractingBody(
                true
            )
        )
    }

    /**
     * A null id becomes 0; a non-numeric string makes toInt throw a NumberFormatException.
     */
    private fun getInstanceIdAsInt(instanceId: String?): Int {
        return instanceId?.toInt() ?: run { 0 }
    }

    /**
     * Title and message both use the download error string, so the alert repeats the same text.
     */
    open fun getErrorAlertData(): EbkTopAlertData = EbkTopAlertData(
        EbkTopAlertType.Error,
        true,
        titleText = viewContext?.getString(R.string.onboarding_contractingDownloadErrorMessage),
        messageText = viewContext?.getString(R.string.onboarding_contractingDownloadErrorMessage)
    )

    /**
     * LABEL and ONBOARDING_CONTRACTING_DOCUMENT_LIST are joined around a reference id to form
     * string resource keys; the other two are the reference ids with fixed labels.
     */
    companion object {
        private const val LABEL = "Label"
        private const val ONBOARDING_CONTRACTING_DOCUMENT_LIST = "onboarding_contractingDocumentList"
        private const val CONTRACT_REFERENCE_ID = "OnboardingContract"
        private const val TERMS_REFERENCE_ID = "OnboardingTermsAndConditions"
    }
}
