/*
 * Drives an account-opening step in which the user downloads an agreement and uploads identity
 * documents, keeping the per-document state in memory and reporting each action to the screen
 * through LiveData. mapToOutput reads the step's additional info and sorts each document entry
 * into a download map or an upload map, keyed by document id, and then posts both maps as the
 * step's content. The upload, test-upload and delete calls each send a service request and, on
 * success, change only the documentFileName of the matching upload entry before posting the whole
 * upload list again. validateScreen reads that same upload map, so mapToOutput must run before any
 * of these calls can find an entry. Every failure is turned into a top-alert model built from
 * localized strings, which are empty or null when viewContext is not set.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.DocumentsResponse
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.convertBase64ToFile
import com.obledor.digital.ebankitcore.util.getExtensionFromMimeType
import com.obledor.digital.ebankitcore.util.getSizeInMb
import com.obledor.digital.ebankitcore.util.openDocumentChooserIntent
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.DeleteDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.GetDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.productSubscription.UploadDocumentServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.DeleteDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.UploadDocumentUseCase
import com.kbeanie.multipicker.api.entity.ChosenFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.Serializable

/**
 * The three dependencies after the service go straight to the orchestrator base class, and
 * coreModuleDataStore is then read back from the base for each use case this class builds.
 */
class OpenAccountValidateIdentityViewModel(
    private val productSubscriptionService: ProductSubscriptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, OpenAccountValidateIdentityAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    //region global variables
    companion object {
        /**
         * Upper limit in megabytes, compared inclusively with the size from getSizeInMb, so a 2.0
         * MB file passes and a 2.1 MB file fails.
         */
        private const val MAX_FILE_SIZE = 2.0

        /**
         * Document ids matched against DocumentsResponse.id in parseResponseItem and used in the
         * helpers to choose labels, popup messages and camera file names.
         */
        private const val CONTRACT_ID = 5
        private const val ID_DOCUMENT_ID = 6
        private const val PROOF_ADDRESS_ID = 7

        /**
         * The only MIME types that validateFile accepts. The JPEG type is also sent as the content
         * type of the test upload.
         */
        const val PNG_MIME_TYPE = "image/png"
        const val JPEG_MIME_TYPE = "image/jpeg"
        const val PDF_MIME_TYPE = "application/pdf"
    }

    /**
     * Download entries keyed by document id. Only the contract id is ever put here, and a repeat
     * of an id replaces the earlier entry.
     */
    private val downloadMap = HashMap<Int, DocumentItemData>()
    /**
     * Upload entries keyed by document id. After mapToOutput, the service calls mutate these
     * entries in place rather than adding or removing any.
     */
    private val uploadMap = HashMap<Int, DocumentItemData>()
    /**
     * Stays null until mapToOutput runs. It is kept as a field, but only mapToOutput reads it.
     */
    private var additionalInfo: OpenAccountValidateIdentityAdditionalInfo? = null

    /**
     * Carries the result of a document fetch. It also carries the error raised when a fetched
     * document cannot be opened in showPdfDocument.
     */
    protected val _getDocumentOutput = SingleLiveEvent<ViewModelOutputUIModel<DocumentResponseItem, EbkTopAlertData, Nothing?>>()
    val getDocumentOutput = _getDocumentOutput as LiveData<ViewModelOutputUIModel<DocumentResponseItem, EbkTopAlertData, Nothing?>>

    /**
     * On success it carries the full upload list, and on failure a top alert. The loading and
     * content states come from the shared ViewModelOutputUIModel type.
     */
    protected val _uploadDocumentOutput = SingleLiveEvent<ViewModelOutputUIModel<List<DocumentItemData>, EbkTopAlertData, EbkTopAlertData>>()
    val uploadDocumentOutput = _uploadDocumentOutput as LiveData<ViewModelOutputUIModel<List<DocumentItemData>, EbkTopAlertData, EbkTopAlertData>>

    /**
     * Unlike the upload output, errors here carry a plain true flag instead of an alert model.
     */
    protected val _deleteDocumentOutput = SingleLiveEvent<ViewModelOutputUIModel<List<DocumentItemData>, Boolean, Boolean>>()
    val deleteDocumentOutput = _deleteDocumentOutput as LiveData<ViewModelOutputUIModel<List<DocumentItemData>, Boolean, Boolean>>

    /**
     * Chooses the message in getErrorAlertData. An invalid MIME type is reported as UploadService,
     * not as a type of its own.
     */
    protected enum class ErrorType {
        DownloadService,
        UploadService,
        FileTooBig,
        IncompleteInfo
    }

    //endregion

    //region UI data classes
    data class OpenAccountValidateIdentityUiData(
        val downloadItems: List<DocumentItemData>,
        val uploadItems: List<DocumentItemData>,
        val numberOfGroups: Int
    ): BaseOrchestratorStepOutput

    /**
     * A mutable row model. documentFileName is null until a file is present, and validateScreen
     * treats null as missing. toList copies the list but not these elements, so lists already
     * posted share objects with the maps and see later changes to the file name.
     */
    data class DocumentItemData(
        val iconDrawable: Int,
        val documentId: Int,
        val documentLabel: String,
        val documentInfoMessage: String,
        var documentFileName: String? = null,
    ) : Serializable
    //endregion

    override fun mapToOutput() {
        // Parsed again on each call. The maps are never cleared, so a second call overwrites
        // entries that share an id and keeps entries whose ids are no longer in the list.
        additionalInfo = getParsedAdditionalInfo()
        // A null list and an empty list both take the error branch below.
        if (additionalInfo?.documentsList != null && additionalInfo?.documentsList?.isNotEmpty() == true) {
            // map is used only for its side effects on the two maps, and the mapped result is
            // discarded.
            additionalInfo?.documentsList?.map { item ->
                parseResponseItem(item)
            }
            // The list order follows HashMap iteration, not the order of documentsList. The group
            // count falls back to 4 when groupIds is null, and an empty groupIds gives 0.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    OpenAccountValidateIdentityUiData(
                        downloadMap.values.toList(),
                        uploadMap.values.toList(),
                        additionalInfo?.groupIds?.size ?: 4
                    )
                )
            )
        } else {
            // The error payload is a plain true flag, not an alert.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    fun getDocument(id: Int, instanceId: String?) {
        // Loading is posted before the coroutine starts, so the screen shows progress even while
        // the request is still being built.
        _getDocumentOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val guc = GetDocumentUseCase(
                productSubscriptionService, coreModuleDataStore
            )
            // A null instance id is sent as 0 (see getInstanceIdAsInt).
            val serviceInput =
                GetDocumentServiceInput(getInstanceIdAsInt(instanceId), id)
            when (val result = guc.invoke(serviceInput)) {
                is UseCaseResult.Success -> {
                    // A successful call whose response has no document is treated the same as a
                    // failed request.
                    val data = result.data?.document
                    if (data != null) {
                        _getDocumentOutput.postValue(ViewModelOutputUIModel.Content(data))
                    } else {
                        // Every failure path of this method posts the same DownloadService alert.
                        _getDocumentOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorAlertData(
                                    ErrorType.DownloadService
                                )
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    val error = result.error
                    _getDocumentOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            getErrorAlertData(
                                ErrorType.DownloadService
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * isCameraFile only changes the name that is sent. Camera files get a fixed localized name for
     * the document id, and picked files keep their display name.
     */
    fun uploadDocument(id: Int, instanceId: String?, file: ChosenFile, isCameraFile: Boolean = false) {
        _uploadDocumentOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            // The checks run in order: MIME type first, then size, then the request. A rejected
            // type skips reading the file, and an oversized file is never read into memory.
            if (validateFile(file)) {
                if (File(file.originalPath).getSizeInMb() <= MAX_FILE_SIZE) {
                    // NO_WRAP keeps the Base64 text on a single line with no line breaks, so the
                    // whole file travels as one string field.
                    val fileInBase64 =
                        Base64.encodeToString(File(file.originalPath).readBytes(), Base64.NO_WRAP)
                    // For a camera photo of the ID document this gives the localized ID-document
                    // name directly followed by the extension from getExtensionFromMimeType. A
                    // camera file for an id outside 5 to 7 gets an empty name.
                    val newFileName =
                        getFilenameByProductType(
                            id,
                            file.mimeType.getExtensionFromMimeType(),
                            isCameraFile,
                            file.displayName
                        )
                    val uduc =
                        UploadDocumentUseCase(productSubscriptionService, coreModuleDataStore)
                    // The last field of DocumentResponseItem is sent as null for uploads.
                    val serviceInput = UploadDocumentServiceInput(
                        getInstanceIdAsInt(instanceId),
                        DocumentResponseItem(
                            id,
                            newFileName,
                            file.mimeType,
                            fileInBase64,
                            null
                        )
                    )
                    when (val result = uduc.invoke(serviceInput)) {
                        is UseCaseResult.Success -> {
                            // This shadows the outer result. Only a non-null result counts as a
                            // successful upload.
                            val result = result.data?.result
                            if (result != null) {
                                // An id that mapToOutput never put into uploadMap is reported as
                                // an error, even when the server accepted the file.
                                if (uploadMap.containsKey(id)) {
                                    // Only the in-memory name changes. The posted list therefore
                                    // shows the new name without the documents being fetched
                                    // again.
                                    uploadMap[id]?.documentFileName = newFileName
                                    _uploadDocumentOutput.postValue(ViewModelOutputUIModel.Content(uploadMap.values.toList()))
                                } else {
                                    _uploadDocumentOutput.postValue(
                                        ViewModelOutputUIModel.Error(
                                            getErrorAlertData(
                                                ErrorType.UploadService
                                            )
                                        )
                                    )
                                }
                            } else {
                                //Error during upload
                                _uploadDocumentOutput.postValue(
                                    ViewModelOutputUIModel.Error(
                                        getErrorAlertData(
                                            ErrorType.UploadService
                                        )
                                    )
                                )
                            }
                        }

                        is UseCaseResult.Error -> {
                            val error = result.error
                            _uploadDocumentOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    getErrorAlertData(
                                        ErrorType.UploadService
                                    )
                                )
                            )
                        }
                    }
                } else {
                    //File too big
                    _uploadDocumentOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            getErrorAlertData(
                                ErrorType.FileTooBig
                            )
                        )
                    )
                }
            } else {
                //InvalidFile
                _uploadDocumentOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        getErrorAlertData(
                            ErrorType.UploadService
                        )
                    )
                )
            }
        }
    }

    //region TestImageUpload
    //Use for auto testing without picking files
    fun testUploadDocument(id: Int, instanceId: String?, adapterPos: Int) {
        // Uploads a bundled drawable instead of a picked file. It skips validateFile and the size
        // limit, and does nothing at all when viewContext is null, so not even an error is posted
        // after Loading.
        _uploadDocumentOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            viewContext?.let {
                val file = BitmapFactory.decodeResource(
                    it.resources,
                    com.obledor.digital.ebankitaccountopeningui.R.drawable.background_image
                )
                // The bytes come from toBase64 on the decoded bitmap, not from Base64 on a file,
                // and are sent with the JPEG content type.
                val bytes = file.toBase64()
                // isCameraFile is false, so the name is simply "test" followed by the adapter
                // position, for example test2 for position 2.
                val newFileName = getFilenameByProductType(
                    id,
                    JPEG_MIME_TYPE,
                    false,
                    "test$adapterPos"
                )
                val uduc =
                    UploadDocumentUseCase(productSubscriptionService, coreModuleDataStore)
                val serviceInput = UploadDocumentServiceInput(
                    getInstanceIdAsInt(instanceId),
                    DocumentResponseItem(
                        id,
                        newFileName,
                        JPEG_MIME_TYPE,
                        bytes,
                        null
                    )
                )
                when (val result = uduc.invoke(serviceInput)) {
                    is UseCaseResult.Success -> {
                        val result = result.data?.result
                        if (result != null) {
                            // On success every upload entry, not just the one for this id, is
                            // renamed test0, test1 and so on in HashMap iteration order.
                            if (uploadMap.containsKey(id)) {
                                var counter = 0
                                uploadMap.values.forEach {
                                    it.documentFileName = "test$counter"
                                    ++counter
                                }
                                _uploadDocumentOutput.postValue(ViewModelOutputUIModel.Content(uploadMap.values.toList()))
                            } else {
                                _uploadDocumentOutput.postValue(
                                    ViewModelOutputUIModel.Error(
                                        getErrorAlertData(
                                            ErrorType.UploadService
                                        )
                                    )
                                )
                            }
                        } else {
                            //Error during upload
                            _uploadDocumentOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    getErrorAlertData(
                                        ErrorType.UploadService
                                    )
                                )
                            )
                        }
                    }

                    is UseCaseResult.Error -> {
                        val error = result.error
                        _uploadDocumentOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorAlertData(
                                    ErrorType.UploadService
                                )
                            )
                        )
                    }
                }
            }
        }
    }
    //endregion

    fun deleteDocument(id: Int, instanceId: String?) {
        // Posts Loading first, then clears the entry's file name only after the server confirms
        // the delete.
        _deleteDocumentOutput.postValue(ViewModelOutputUIModel.Loading)
        viewModelScope.launch {
            val duc = DeleteDocumentUseCase(productSubscriptionService, coreModuleDataStore)
            val serviceInput =
                DeleteDocumentServiceInput(getInstanceIdAsInt(instanceId), id)
            when (val result = duc.invoke(serviceInput)) {
                is UseCaseResult.Success -> {
                    val result = result.data?.result
                    if (result != null) {
                        // As with upload, an id missing from uploadMap is reported as an error
                        // even after a successful call.
                        if (uploadMap.containsKey(id)) {
                            // Setting the name back to null makes validateScreen flag this
                            // document as missing again.
                            uploadMap[id]?.documentFileName = null
                            _deleteDocumentOutput.postValue(ViewModelOutputUIModel.Content(uploadMap.values.toList()))
                        } else {
                            _deleteDocumentOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    true
                                )
                            )
                        }
                    } else {
                        //Delete error
                        _deleteDocumentOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                }

                is UseCaseResult.Error -> {
                    val error = result.error
                    _deleteDocumentOutput.postValue(ViewModelOutputUIModel.Error(true))
                }
            }
        }
    }

    /**
     * Turns a fetched document, which may be a PDF or an image, into a local file and hands it to
     * a chooser for opening. Nothing is posted on success, and errors go to getDocumentOutput.
     */
    fun showPdfDocument(documentItem: DocumentResponseItem) {
        viewModelScope.launch {
            // A document without data, a file name or a content type is dropped silently and posts
            // no error. This check is what makes the later !! uses succeed.
            documentItem.takeIf { //skip documents without data, filename or content type
                it.documentData != null && it.filename != null && it.contentType != null
            }?.let { item ->
                withContext(Dispatchers.IO) {
                    // file is null when viewContext is null or when convertBase64ToFile returns
                    // null.
                    val file =
                        viewContext?.let {
                            it.convertBase64ToFile(item.documentData!!,
                                item.filename!!, item.contentType!!.getExtensionFromMimeType()
                            )
                        }
                    // result is null if viewContext is cleared between the two steps. That case
                    // does not match the false check below, so no error is posted for it.
                    val result = file?.let { file ->
                        viewContext?.let {
                            it.openDocumentChooserIntent(file, item.contentType!!,
                                viewContext?.getString(R.string.general_systemWindowOpenFileTitle).toDisplay()
                            )
                        }
                    }
                    // The error is posted only when no file was produced or the chooser call
                    // returned false.
                    if (file == null || result == false) {
                        _getDocumentOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorAlertData(
                                    ErrorType.DownloadService
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the IncompleteInfo alert if any upload entry still has no file name, and null
     * otherwise. An empty upload map therefore always passes.
     */
    fun validateScreen(): EbkTopAlertData? {
        var returnData: EbkTopAlertData? = null
        // The loop does not stop at the first missing file. Every entry yields the same alert, so
        // the result is the same.
        uploadMap.values.forEach {
            if (it.documentFileName == null)
                returnData = getErrorAlertData(ErrorType.IncompleteInfo)
        }
        return returnData
    }

    //region helper functions
    fun getUploadPopupMessage(id: Int): String =
        viewContext?.let {
            // The popup text depends only on the document id. Unknown ids, and a null viewContext,
            // give an empty string.
            when (id) {
                CONTRACT_ID -> {
                    it.getString(R.string.openAccount_validateIdentityAccountOpeningPopupMessage)
                        .toDisplay()
                }
                ID_DOCUMENT_ID -> {
                    it.getString(R.string.openAccount_validateIdentityIDDocumentPopupMessage)
                        .toDisplay()
                }
                PROOF_ADDRESS_ID -> {
                    it.getString(R.string.openAccount_validateIdentityProofOfAddressPopupMessage)
                        .toDisplay()
                }
                else -> ""
            }
        } ?: ""

    /**
     * Lets the screen show the same generic upload alert that uploadDocument posts for its own
     * failures.
     */
    fun getUploadErrorObj() = getErrorAlertData(ErrorType.UploadService)

    /**
     * Compares the chosen file's MIME type exactly against the three constants. A null or
     * differently written type, such as image/jpg, is rejected.
     */
    protected fun validateFile(chosenFile: ChosenFile): Boolean {
        val mimeType = chosenFile.mimeType
        return mimeType == PDF_MIME_TYPE || mimeType == PNG_MIME_TYPE || mimeType == JPEG_MIME_TYPE
    }

    /**
     * All four branches build the same error-style alert with its icon shown. They differ only in
     * the string resource, and messageText is null when viewContext is null.
     */
    protected fun getErrorAlertData(errorType: ErrorType): EbkTopAlertData =
        when (errorType) {
            ErrorType.DownloadService -> {
                val errorMessage =
                    viewContext?.getString(R.string.openAccount_downloadDocumentError)
                EbkTopAlertData(
                    topAlertType = EbkTopAlertType.Error,
                    iconVisibility = true,
                    messageText = errorMessage,
                    titleAccessibilityText = errorMessage
                )
            }
            ErrorType.UploadService -> {
                val errorMessage =
                    viewContext?.getString(R.string.openAccount_validateIdentityUploadGenericError)
                EbkTopAlertData(
                    topAlertType = EbkTopAlertType.Error,
                    iconVisibility = true,
                    messageText = errorMessage,
                    titleAccessibilityText = errorMessage
                )
            }
            ErrorType.FileTooBig -> {
                val errorMessage =
                    viewContext?.getString(R.string.openAccount_validateIdentityUploadFileTooBigError)
                EbkTopAlertData(
                    topAlertType = EbkTopAlertType.Error,
                    iconVisibility = true,
                    messageText = errorMessage,
                    titleAccessibilityText = errorMessage
                )
            }
            ErrorType.IncompleteInfo -> {
                val errorMessage =
                    viewContext?.getString(R.string.openAccount_validateIdentityMissingDocumentsError)
                EbkTopAlertData(
                    topAlertType = EbkTopAlertType.Error,
                    iconVisibility = true,
                    messageText = errorMessage,
                    titleAccessibilityText = errorMessage
                )
            }
        }

    /**
     * Converts the instance id with toInt. Null gives 0, "42" gives 42, and a non-numeric string
     * makes toInt throw a NumberFormatException inside the calling coroutine.
     */
    private fun getInstanceIdAsInt(instanceId: String?) =
        instanceId?.let {
            instanceId.toInt()
        }
            ?: 0

    /**
     * The mimeTypeException parameter receives a file extension from uploadDocument, but
     * testUploadDocument passes the raw JPEG MIME type. In that call isCameraFile is false, so the
     * value is not used.
     */
    private fun getFilenameByProductType(
        id: Int,
        mimeTypeException: String,
        isCameraFile: Boolean,
        fileDisplayName: String,
    ): String {
        // "%s%s" joins the localized name and the extension with nothing between them. If
        // viewContext is null, the name part is the text "null".
        return if (isCameraFile) {
            when (id) {
                CONTRACT_ID -> {
                    String.format(
                        "%s%s", viewContext?.getString(R.string.openAccount_validateIdentityAccountAgreementFileName), mimeTypeException
                    )
                }
                ID_DOCUMENT_ID -> {
                    String.format(
                        "%s%s", viewContext?.getString(R.string.openAccount_validateIdentityIdDocumentFileName), mimeTypeException
                    )
                }
                PROOF_ADDRESS_ID -> {
                    String.format(
                        "%s%s", viewContext?.getString(R.string.openAccount_validateIdentityProofOfAddressFileName), mimeTypeException
                    )
                }
                else -> {
                    ""
                }
            }
        } else {
            // A file from the picker keeps its own display name, with no change to its extension.
            fileDisplayName
        }
    }

    /**
     *  Map each responseItem to specific ui models and group.
     */
    private fun parseResponseItem(documentsResponse: DocumentsResponse) {
        // Ids other than 5, 6 and 7 fall through with no branch and are ignored.
        when (documentsResponse.id) {
            CONTRACT_ID -> {
                contractHandle(documentsResponse)
            }
            ID_DOCUMENT_ID -> {
                documentHandle(documentsResponse)
            }
            PROOF_ADDRESS_ID -> {
                proofAddressHandle(documentsResponse)
            }
        }
    }

    /**
     * Only upload entries are made for proof of address, and isDownload is never read here. The
     * file name is kept only when the server says it was already uploaded, so that validateScreen
     * does not ask for the file again.
     */
    private fun proofAddressHandle(documentsResponse: DocumentsResponse) {
        if (documentsResponse.isUpload) {
            uploadMap.put(
                documentsResponse.id,
                DocumentItemData(
                    R.drawable.ic_openaccount_adddocuments,
                    documentsResponse.id,
                    viewContext?.getString(R.string.openAccount_validateIdentityProofOfAddressFileName)
                        .toDisplay(),
                    viewContext?.getString(R.string.openAccount_validateIdentityProofAddressDesc)
                        .toDisplay(),
                    if (documentsResponse.alreadyUploaded)
                        documentsResponse.filename
                    else null
                )
            )
        }
    }

    /**
     * Follows the same rules as proofAddressHandle, using the ID-document label and description.
     */
    private fun documentHandle(documentsResponse: DocumentsResponse) {
        if (documentsResponse.isUpload) {
            uploadMap.put(
                documentsResponse.id,
                DocumentItemData(
                    R.drawable.ic_openaccount_adddocuments,
                    documentsResponse.id,
                    viewContext?.getString(R.string.openAccount_validateIdentityIdDocumentFileName)
                        .toDisplay(),
                    viewContext?.getString(R.string.openAccount_validateIdentityIDDocumentDesc)
                        .toDisplay(),
                    if (documentsResponse.alreadyUploaded)
                        documentsResponse.filename
                    else null
                )
            )
        }
    }

    /**
     * The contract is the only document that can appear in both maps. Both entries share the same
     * id and label, but they have different icons and descriptions.
     */
    private fun contractHandle(document: DocumentsResponse) {
        // The download entry keeps the default null file name, and validateScreen never reads
        // downloadMap, so this entry never blocks the screen.
        if (document.isDownload) {
            downloadMap.put(
                document.id,
                DocumentItemData(
                    R.drawable.ic_openaccount_documents,
                    document.id,
                    viewContext?.getString(R.string.openAccount_validateIdentityAccountAgreementFileName)
                        .toDisplay(),
                    viewContext?.getString(R.string.openAccount_validateIdentityAccOpenAgreementDownDesc)
                        .toDisplay()
                )
            )
        }
        // This check is separate from the download check above, so a document marked for both
        // download and upload ends up in both maps.
        if (document.isUpload) {
            uploadMap.put(
                document.id,
                DocumentItemData(
                    R.drawable.ic_openaccount_adddocuments,
                    document.id,
                    viewContext?.getString(R.string.openAccount_validateIdentityAccountAgreementFileName)
                        .toDisplay(),
                    viewContext?.getString(R.string.openAccount_validateIdentityAccOpenAgreementUplDesc)
                        .toDisplay(),
                    if (document.alreadyUploaded)
                        document.filename
                    else null
                )
            )
        }
    }
    //endregion
}
