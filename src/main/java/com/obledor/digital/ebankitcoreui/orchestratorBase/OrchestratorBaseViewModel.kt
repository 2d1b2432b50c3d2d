/*
 * Runs a server-driven, multi-step flow from a base ViewModel and shares operation PDFs. Start,
 * resume, execute, query and cancel each post Loading, call the matching use case against the
 * orchestrator service and turn the answer into an event. Start, resume, execute and query save
 * the instance id and sync token from a successful answer in private fields, and later execute,
 * query and cancel calls read them. So start, resume or setStepData must run before the other
 * calls. Step answers pass through applyStepResponse to stepOutput, and failures pass through
 * processError to stepOutput or baseOutput. A separate path fetches a PDF, writes it to a file,
 * opens a share chooser and reports on sharePdf.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorClientType
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseDTO
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents.GenerateDocumentInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.CancelServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ExecuteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.QueryServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.ResumeServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.documents.GenerateDocumentUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.CancelUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ExecuteUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.QueryUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.ResumeUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertBase64ToFile
import com.obledor.digital.ebankitcore.util.getFileNameWithoutExtension
import com.obledor.digital.ebankitcoreui.utils.processError
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcore.util.startFileShareIntent
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses build on this base, which holds one orchestrator session per ViewModel, identified by
 * instanceId and syncToken, and publishes its results through single-shot LiveData events.
 */
abstract class OrchestratorBaseViewModel(
    private val orchestratorService: OrchestratorService,
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    //region properties
    private var instanceId: String? = null
    /**
     * Together with instanceId, this is set from every successful start, resume, execute or query
     * answer and by setStepData. Execute and query post an invalid-id error instead of calling the
     * server while either one is null.
     */
    private var syncToken: String? = null
    /**
     * Carries events that are not a next step: Content(true) after cancel succeeds or after an
     * execute with the cancel action, plus the errors that cancel reports.
     */
    protected val _baseOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val baseOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> get() = _baseOutput
    /**
     * Gets Loading, then Content(true) once a share chooser has been started, or
     * Error(errorAlertData) on any failure along the PDF path.
     */
    private val _sharePdf: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val sharePdf: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> get() = _sharePdf
    /**
     * Sent as extra headers with start, resume, execute and query. Cancel does not pass it.
     */
    private val extraHeaders = HashMap<String, String>()

    /**
     * stepOutput is given the object that _stepOutput holds at construction. If a subclass later
     * assigns a new object to either var, observers and posts no longer reach the same event.
     */
    protected var _stepOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    var stepOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = _stepOutput
    //endregion

    //region public methods
    open fun getButtonText(actionVariation: ActionVariation, functionalityId: String?, clientId: String?): String {
        // Builds an action key and looks up a string resource, first one specific to the
        // functionality and client, then a default one. Example: actionId 1, variation
        // "save-draft", functionalityId "F" and clientId "C" try "trx_F_C_action_1_save_draft",
        // then "trx_default_action_1_save_draft". A null id is concatenated as the text "null".
        return viewContext?.let {
            val builder = StringBuilder()
            builder.append(ACTION_PREFIX)
            builder.append(actionVariation.actionId)
            if (!actionVariation.variation.isNullOrBlank()) {
                builder.append(UNDERSCORE_PREFIX)
                // Android resource names cannot contain hyphens, so a variation of "a-b" becomes
                // "a_b" in the key.
                builder.append(actionVariation.variation?.replace("-", "_"))
            }
            val transactionFunctionalityActionResource = resourceFromKey(TRANSACTION_PREFIX + functionalityId + UNDERSCORE_PREFIX + clientId + UNDERSCORE_PREFIX + builder.toString(), it, ResourceType.STRING)
            // A result of 0 is read as "no such resource", so the lookup falls through to the
            // default key.
            if (transactionFunctionalityActionResource != 0) {
                return it.getString(transactionFunctionalityActionResource)
            }
            val transactionDefaultActionResource = resourceFromKey(
                TRANSACTION_PREFIX + DEFAULT_PREFIX + builder.toString(), it, ResourceType.STRING)
            if (transactionDefaultActionResource != 0) {
                return it.getString(transactionDefaultActionResource)
            }
            // Returns "-" when neither key resolves, and also when viewContext is null.
            return "-"
        } ?: "-"
    }

    /**
     * Returns the input id when some application page has that transactionSecurityCenterId,
     * otherwise "". A null input never matches, because pages with a null id are skipped, and a
     * null page list also gives "".
     */
    open fun getTransactionSecurityCenterIdFromTargetOrTrxId(targetOrTrxId: String?) : String {
        navigationUiInformation.allApplicationPages?.forEach {
            if (it.transactionSecurityCenterId != null && it.transactionSecurityCenterId == targetOrTrxId) {
                return it.transactionSecurityCenterId.toString()
            }
        }
        return ""
    }

    /**
     * Set by start and cleared by removeFavouriteId. The accessors only pass the value through.
     */
    var favouriteId: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    fun start(
        functionalityId: String,
        operationId: String? = null,
        favouriteId: String? = null,
        showToolbar: Boolean? = null,
        showBottomNavigation: Boolean? = null,
        queryParameters: Map<String, String> = HashMap(),
        authenticationType: AuthenticationType = AuthenticationType.Private
    ) {
        // Loading is posted before the coroutine launches, so the screen shows progress even
        // before the request begins.
        _stepOutput.postValue(ViewModelOutputUIModel.Loading)
        // Stored before the request, so the value stays even when start fails.
        this.favouriteId = favouriteId
        viewModelScope.launch {
            val useCase = StartUseCase(orchestratorService, coreModuleDataStore)
            val useCaseOutput = useCase.invoke(
                StartServiceInput(
                    functionalityId = functionalityId,
                    operationId = operationId,
                    favouriteId = favouriteId,
                    authenticationType = authenticationType,
                    queryParameters = queryParameters,
                    extraHeaders = extraHeaders
                )
            )
            // When Success carries null data, nothing more is posted and the last event on
            // stepOutput stays Loading.
            when (useCaseOutput) {
                is UseCaseResult.Success -> {
                    useCaseOutput.data?.let {
                        // An answer without a clientType cannot be routed, so it is reported as
                        // noResultError on stepOutput.
                        if (it.clientType != null) {
                            instanceId = it.instanceId
                            syncToken = it.syncToken
                            // The caller's toolbar and bottom-navigation choices are copied onto
                            // the answer, so the first step screen receives them. Resume, execute
                            // and query do not do this.
                            it.showToolbar = showToolbar
                            it.showBottomNavigation = showBottomNavigation
                            applyStepResponse(it)
                        } else {
                            processError(noResultError, true)
                        }
                    }
                }
                is UseCaseResult.Error -> {
                    processError(useCaseOutput.error, true)
                }
            }
        }
    }

    /**
     * The default is read from the stored instanceId at call time. Passing an id lets a screen
     * resume an instance this ViewModel did not start.
     */
    fun resume(
        customInstanceId: String? = instanceId,
        authenticationType: AuthenticationType = AuthenticationType.Private
    ) {
        _stepOutput.postValue(ViewModelOutputUIModel.Loading)
        // Without an id, no request is made and the Loading just posted is followed by an
        // invalid-id error.
        if (customInstanceId == null) {
            postInvalidIdError("The instance ID is invalid")
            return
        }
        viewModelScope.launch {
            val useCase = ResumeUseCase(orchestratorService, coreModuleDataStore)
            val useCaseOutput = useCase.invoke(
                ResumeServiceInput(
                    instanceId = customInstanceId,
                    authenticationType = authenticationType,
                    extraHeaders = extraHeaders
                )
            )
            when (useCaseOutput) {
                is UseCaseResult.Success -> {
                    useCaseOutput.data?.let {
                        if (it.clientType != null) {
                            instanceId = it.instanceId
                            syncToken = it.syncToken
                            applyStepResponse(it)
                        } else {
                            processError(noResultError, true)
                        }
                    }
                }
                is UseCaseResult.Error -> {
                    processError(useCaseOutput.error, true)
                }
            }
        }
    }

    fun execute(
        actionVariation: ActionVariation,
        inputData: String?,
        authenticationType: AuthenticationType = AuthenticationType.Private
    ) {
        _stepOutput.postValue(ViewModelOutputUIModel.Loading)
        // Both the instance id and the sync token are required. If either is missing, the same
        // message is posted.
        instanceId?.let { nonNullInstanceId ->
            syncToken?.let {
                viewModelScope.launch {
                    val useCase = ExecuteUseCase(orchestratorService, coreModuleDataStore)
                    val useCaseOutput = useCase.invoke(
                        ExecuteServiceInput(
                            instanceId = nonNullInstanceId,
                            actionVariation = actionVariation,
                            inputData = inputData,
                            syncToken = syncToken!!,
                            authenticationType = authenticationType,
                            extraHeaders = extraHeaders
                        )
                    )
                    when (useCaseOutput) {
                        is UseCaseResult.Success -> {
                            useCaseOutput.data?.let {
                                if (it.clientType != null) {
                                    instanceId = it.instanceId
                                    syncToken = it.syncToken
                                    // The stored ids are updated first. A cancel action then ends
                                    // the flow through baseOutput instead of navigating, while
                                    // every other action moves to the next step.
                                    if(actionVariation.actionId == CANCEL_ACTION_ID){
                                        _baseOutput.postValue(ViewModelOutputUIModel.Content(true))
                                    }else{
                                        applyStepResponse(it)
                                    }
                                } else {
                                    processError(noResultError, true)
                                }
                            }
                        }
                        is UseCaseResult.Error -> {
                            processError(useCaseOutput.error, true)
                        }
                    }
                }
            } ?: run {
                postInvalidIdError("The instance ID or SyncToken is invalid")
            }
        } ?: run {
            postInvalidIdError("The instance ID or SyncToken is invalid")
        }
    }

    /**
     * Cancel needs only the instance id and sends no sync token or extra headers. On success it
     * does not update the stored ids, and its errors go to baseOutput because isStepError is
     * false.
     */
    fun cancel(
        authenticationType: AuthenticationType = AuthenticationType.Private
    ) {
        _stepOutput.postValue(ViewModelOutputUIModel.Loading)
        instanceId?.let { nonNullInstanceId ->
            viewModelScope.launch {
                val useCase = CancelUseCase(orchestratorService, coreModuleDataStore)
                val useCaseOutput = useCase.invoke(
                    CancelServiceInput(
                        instanceId = nonNullInstanceId,
                        authenticationType = authenticationType
                    )
                )
                when (useCaseOutput) {
                    is UseCaseResult.Success -> {
                        useCaseOutput.data?.let {
                            if (it.clientType != null) {
                                // Any routable answer counts as a finished cancel. The step
                                // content itself is ignored.
                                _baseOutput.postValue(ViewModelOutputUIModel.Content(true))
                            } else {
                                processError(noResultError, false)
                            }
                        }
                    }
                    is UseCaseResult.Error -> {
                        processError(useCaseOutput.error, false)
                    }
                }
            }
        } ?: run {
            postInvalidIdError("The instance ID is invalid")
        }
    }

    /**
     * Works like execute but sends query parameters instead of an action, and always applies the
     * returned step.
     */
    fun query(
        queryParameters: Map<String, String> = HashMap(),
        authenticationType: AuthenticationType = AuthenticationType.Private
    ) {
        _stepOutput.postValue(ViewModelOutputUIModel.Loading)
        instanceId?.let { nonNullInstanceId ->
            syncToken?.let {
                viewModelScope.launch {
                    val useCase = QueryUseCase(orchestratorService, coreModuleDataStore)
                    val useCaseOutput = useCase.invoke(
                        QueryServiceInput(
                            instanceId = nonNullInstanceId,
                            authenticationType = authenticationType,
                            queryParameters = queryParameters,
                            extraHeaders = extraHeaders,
                            syncToken = syncToken ?: ""
                        )
                    )
                    when (useCaseOutput) {
                        is UseCaseResult.Success -> {
                            useCaseOutput.data?.let {
                                if (it.clientType != null) {
                                    instanceId = it.instanceId
                                    syncToken = it.syncToken
                                    applyStepResponse(it)
                                } else {
                                    processError(noResultError, true)
                                }
                            }
                        }
                        is UseCaseResult.Error -> {
                            processError(useCaseOutput.error, true)
                        }
                    }
                }
            } ?: run {
                postInvalidIdError("The instance ID is invalid")
            }
        } ?: run {
            postInvalidIdError("The instance ID is invalid")
        }
    }

    /**
     * Reports only on sharePdf and leaves stepOutput untouched. The operation id is sent as the
     * single document argument.
     */
    fun sharePdf(operationId: String) {
        viewModelScope.launch {
            val pdfParams = HashMap<String, String>().apply {
                put(OPERATION_ID, operationId)
            }

            _sharePdf.postValue(ViewModelOutputUIModel.Loading)
            val useCase = GenerateDocumentUseCase(mucService, coreModuleDataStore)

            when (val useCaseOutput = useCase.invoke(GenerateDocumentInput(arguments = pdfParams))) {
                is UseCaseResult.Success -> {
                    useCaseOutput.data?.let {
                        // A response without a result is treated the same as a failed call.
                        val pdfData = it.result

                        if (pdfData != null) {
                            // The extension is removed here because openPdfShare passes its own
                            // "pdf" extension when it writes the file.
                            openPdfShare(pdfData.content, pdfData.filename.getFileNameWithoutExtension())
                        } else {
                            _sharePdf.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                        }
                    }
                }
                is UseCaseResult.Error -> {
                    _sharePdf.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                }
            }
        }
    }

    /**
     * Clears the favourite chosen at start, for example after that favourite no longer applies.
     */
    fun removeFavouriteId(){
        favouriteId = null
    }
    //endregion

    //region helper methods
    fun setStepData(instanceId: String?, syncToken: String?){
        // Restores a session from saved values so that execute, query and cancel can continue it.
        // Passing null makes those calls post an invalid-id error.
        this.instanceId = instanceId
        this.syncToken = syncToken
    }

    /**
     * Does nothing when viewContext is null. The lambda inspects the error's response body: a
     * ResponseObject that wraps an OrchestratorResponseDTO marks the error as coming from the
     * orchestrator and sets the multi-step flag from clientStepCount. The lambda returns a fixed
     * apology text to the processError extension.
     */
    protected open fun processError(error: UseCaseError<*>, isStepError: Boolean){
        viewContext?.let { context ->
            var isOrchestratorResponse = false
            var isMultiStepResponse: Boolean? = null
            val processedError = error.processError(context) { response ->
                if (response is ResponseObject<*> && response.result is OrchestratorResponseDTO) {
                    isOrchestratorResponse = true
                    isMultiStepResponse = validateStepType(defaultMultiStepValue = (response.result as OrchestratorResponseDTO).clientStepCount)
                }
                return@processError "We apologize but at the moment it is not possible to satisfy your request"
            }
            // Step errors carry the processed error code, while base errors are built without a
            // code.
            if (isStepError) {
                _stepOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        OrchestratorBaseError(
                            message = processedError?.errorMessage,
                            isBaseError = !isOrchestratorResponse,
                            isMultiStepScreen = isMultiStepResponse,
                            code = processedError?.code
                        )
                    )
                )
            } else {
                _baseOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        OrchestratorBaseError(
                            message = processedError?.errorMessage,
                            isBaseError = !isOrchestratorResponse,
                            isMultiStepScreen = isMultiStepResponse
                        )
                    )
                )
            }
        }
    }

    /**
     * The work runs on the IO dispatcher because it decodes Base64 and writes a file. LiveData
     * postValue may be called off the main thread, which this block relies on.
     */
    protected open fun openPdfShare(documentData: String, documentName: String?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null or blank name becomes "Operation", so the file is named with that
                // fallback and the "pdf" extension.
                val documentFullName = documentName?.ifBlank { null } ?: PDF_FILE_NAME

                val pdfFile = viewContext?.let { context ->
                    context.convertBase64ToFile(
                        base64String = documentData,
                        filename = documentFullName,
                        extension = PDF_EXTENSION,
                    )
                }

                // pdfFile is null when there is no context or the conversion returns nothing, and
                // either case posts the share error.
                if (pdfFile != null) {
                    val startShareFile = viewContext?.let { ctx ->
                        ctx.startFileShareIntent(
                            file = pdfFile,
                            chooserTitle = viewContext?.getString(R.string.general_shareOperation).toDisplay()
                        )
                    }

                    // Only an explicit true from startFileShareIntent counts as success. A false
                    // result or a missing context posts the error.
                    if(startShareFile == true){
                        _sharePdf.postValue(ViewModelOutputUIModel.Content(true))
                    }else{
                        _sharePdf.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                    }
                } else {
                    _sharePdf.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                }
            }
        }
    }
    //endregion

    //region privateMethods

    /** A step call that lacks its instance id (or sync token) reports it on stepOutput. */
    private fun postInvalidIdError(message: String) {
        // The flag expression evaluates to true, so this is a base error with no multi-step hint,
        // which keeps it apart from errors returned by the orchestrator.
        _stepOutput.postValue(
            ViewModelOutputUIModel.Error(
                OrchestratorBaseError(
                    message = message,
                    isBaseError = !false,
                    isMultiStepScreen = null
                )
            )
        )
    }

    /**
     * Maps a step count to a multi-step flag: null gives null, 1 gives false and 3 gives true. The
     * inner return exits the whole function with the same value.
     */
    private fun validateStepType(defaultMultiStepValue: Int?): Boolean?{
        return defaultMultiStepValue?.let { stepsNumber ->
            return stepsNumber > 1
        }
    }

    /**
     * Turns the answer's clientType into a navigation action: Page becomes NextStep (clientId, or
     * "" when missing), Redirect becomes RedirectToPage when a target is found, and Close becomes
     * Close with the feedback list (empty when missing). Any other type gives null.
     */
    private fun applyStepResponse(responseObject: OrchestratorOutput) {
        val stepOutput = when (responseObject.clientType) {
            OrchestratorClientType.Page -> {
                GoToAction.NextStep(responseObject.clientId ?: "")
            }
            OrchestratorClientType.Redirect -> {
                // A redirect whose client action yields no target becomes null and so ends in the
                // error branch below.
                getTargetByClientAction(responseObject.clientAction ?: "")?.let { GoToAction.RedirectToPage(it) }
            }
            OrchestratorClientType.Close -> {
                GoToAction.Close(responseObject.feedback ?: emptyList())
            }
            else -> {
                null
            }
        }

        // A null action posts a non-base error instead (the expression evaluates to false),
        // carrying the answer's own multi-step flag.
        stepOutput?.let {
            _stepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    contentData = OrchestratorStepOutput(
                        output = responseObject,
                        action = it
                    )
                )
            )
        } ?: run {
            _stepOutput.postValue(
                ViewModelOutputUIModel.Error(
                    OrchestratorBaseError(
                        message = "We apologize but at the moment it is not possible to satisfy your request",
                        isBaseError = !true,
                        isMultiStepScreen = responseObject.isMultiStepScreen
                    )
                )
            )
        }
    }

    /**
     * Rebuilt on every read so its texts come from the current viewContext. Title and message use
     * the same string, and both are null without a context.
     */
    protected open val errorAlertData: EbkTopAlertData
        get() {
            return EbkTopAlertData(
                topAlertType = EbkTopAlertType.Error,
                iconVisibility = true,
                messageText = viewContext?.getString(R.string.general_shareErrorMessage),
                titleText = viewContext?.getString(R.string.general_shareErrorMessage)
            )
        }
    //endregion

    //region Constants
    companion object {
        private const val OPERATION_ID = "operationId"
        private const val PDF_FILE_NAME = "Operation"
        private const val PDF_EXTENSION = "pdf"
        /**
         * These pieces are joined by getButtonText into resource keys such as
         * "trx_default_action_3".
         */
        const val UNDERSCORE_PREFIX = "_"
        const val TRANSACTION_PREFIX = "trx_"
        const val ACTION_PREFIX = "action_"
        const val DEFAULT_PREFIX = "default_"

        const val bodyKey = "body"
        const val bodyJsonKey = "bodyJson"
        const val additionalInfoKey = "additionalInfo"
        const val feedbackKey = "feedback"
        const val currentGroupIdKey = "currentGroupId"
        const val validationsKey = "validations"
        const val favouriteId = "favouriteId"

        /**
         * Each constant pairs an action id with a null variation, so getButtonText looks up keys
         * ending in "action_<id>". Execute checks CANCEL_ACTION_ID to decide between ending the
         * flow and moving to the next step.
         */
        const val EXECUTE_ACTION_ID = 1
        val CONTINUE_ACTION_VARIATION: ActionVariation = ActionVariation(EXECUTE_ACTION_ID, null)

        const val BACK_ACTION_ID = 2
        val BACK_ACTION_VARIATION: ActionVariation = ActionVariation(BACK_ACTION_ID, null)

        const val CANCEL_ACTION_ID = 3
        val CANCEL_ACTION_VARIATION: ActionVariation = ActionVariation(CANCEL_ACTION_ID, null)

        const val SAVE_FOR_LATER_ACTION_ID = 4
        val SAVE_FOR_LATER_ACTION_VARIATION: ActionVariation = ActionVariation(SAVE_FOR_LATER_ACTION_ID, null)
    }
    //endregion

    //region helpers
    val noResultError = UseCaseError.RemoteServiceError(ServiceError.NoResult(emptyMap()))
    //endregion

}
