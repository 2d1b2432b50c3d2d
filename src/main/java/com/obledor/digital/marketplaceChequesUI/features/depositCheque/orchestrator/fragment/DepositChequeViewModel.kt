/*
 * Backs one step of a deposit-cheque orchestrator flow: it reads the step's parsed body and
 * additional info and posts them together as screen data on the step output. It also runs the
 * upload, delete and get image use cases in viewModelScope, each posting on its own event stream.
 * When the form is finished, it writes the edited values back into the cached body and serializes
 * it. mapToOutput fills that cache, so it must run before getFinalResult, and clearViewModelData
 * must not run between the two.
 */
package com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.deleteImage.DeleteImageOutput
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage.GetImageOutput
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage.UploadImageOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.deleteImage.ApiDeleteImageService
import com.obledor.digital.marketplaceChequesCore.remote.api.getImage.ApiGetImageService
import com.obledor.digital.marketplaceChequesCore.remote.api.uploadImage.ApiUploadImageService
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.DeleteImageInput
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetImageInput
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.UploadImageInput
import com.obledor.digital.marketplaceChequesCore.useCases.DeleteImageUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.GetImageUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.UploadImageUseCase
import com.obledor.digital.marketplacebaseui.utils.Field
import java.text.DecimalFormat
import kotlinx.coroutines.launch

open class DepositChequeViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    private val uploadImageService: ApiUploadImageService,
    private val deleteImageService: ApiDeleteImageService,
    private val getImageService: ApiGetImageService,
) : OrchestratorStepBaseViewModel<DepositChequePageBody, DepositChequePageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Payload posted as Content on the step output, pairing the prefilled form values with the
     * step's additional data; either half may be null.
     */
    data class DepositChequeData(
        var dataToFillScreen: DepositChequeInputFormData?,
        var additionalInfo: DepositChequeAdditionalData?,
    ) : BaseOrchestratorStepOutput

    data class DepositChequeInputFormData(
        var sourceAccount: String?,
        var amount: Double?,
        var currency: String?,
    ) : BaseOrchestratorStepOutput

    /**
     * Flattened copy of the step's additional info: configurationValidator holds only the
     * validator's field list, and formats comes from the file extensions.
     */
    data class DepositChequeAdditionalData(
        var checkingAccounts: List<ProductDTO>?,
        var configurationValidator: java.util.ArrayList<Field>?,
        var formats: List<String>?,
        var ignoreErrorMessage: String?,
        var maxFileSize: Int?,
    )

    /**
     * Cached in mapToOutput and mutated in place by getFinalResult, so the serialized result keeps
     * every body field the form does not edit.
     */
    private var parsedBody: DepositChequePageBody? = null

    private var screenData: DepositChequeInputFormData? = null
    var additionalInfoData: DepositChequeAdditionalData? = null

    var instanceId: String? = null
    var frontCheque: String? = null
    var backCheque: String? = null

    var amount: Double? = null
    var beneficiaryAccount: String? = null

    /**
     * Each image operation has a private mutable event source that is exposed read-only through
     * the LiveData declared after it.
     */
    private val _uploadImageOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val uploaImageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _uploadImageOutput

    private val _deleteImageOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val deleteImageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _deleteImageOutput

    private val _getImageOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val getImageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _getImageOutput

    /**
     * The body is stored in the field first because privateMapToOutput reads the field, not a
     * parameter.
     */
    override fun mapToOutput() {
        val parsedBody = getParsedBody()
        this.parsedBody = parsedBody
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // With no parsed body nothing is posted and screenData is left as it was.
        parsedBody?.let { parsedBodyData ->
            screenData = DepositChequeInputFormData(
                sourceAccount = parsedBodyData.sourceAccount,
                amount = parsedBodyData.amount,
                currency = parsedBodyData.currency
            )

            // The lambda parameter shadows the field of the same name, hence this. If no
            // additional info is parsed, the field keeps any earlier value and that value is
            // posted.
            getParsedAdditionalInfo()?.let { additionalInfoData ->
                this.additionalInfoData = DepositChequeAdditionalData(
                    checkingAccounts = additionalInfoData.checkingAccounts,
                    configurationValidator = additionalInfoData.configurationValidator?.fields,
                    formats = additionalInfoData.fileExtensions,
                    ignoreErrorMessage = additionalInfoData.ignoreErrorMessage,
                    maxFileSize = additionalInfoData.maxFileSize
                )
            }

            // postValue lets this run off the main thread; the observer receives the latest value
            // on the main thread.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    DepositChequeData(
                        dataToFillScreen = screenData,
                        additionalInfo = additionalInfoData
                    )
                )
            )
        }
    }

    /**
     * Builds a fresh use case per call and posts its outcome on the upload event. On success only
     * output.result is posted, and the cast assumes the use case returns UploadImageOutput. On
     * error the posted alert is the same generic one whatever the cause.
     */
    open fun uploadImage(instanceId: Int?, imageName: String?, imageData: String?, side: Int?) {
        viewModelScope.launch {
            val uiuc = UploadImageUseCase(
                uploadImageService,
                coreModuleDataStore
            )

            when (val result = uiuc.invoke(UploadImageInput(instanceId, imageName, imageData, side))) {
                is UseCaseResult.Success -> {
                    val output = result.data as UploadImageOutput
                    _uploadImageOutput.postValue(
                        ViewModelOutputUIModel.Content(output.result)
                    )
                }

                is UseCaseResult.Error -> {
                    val error = result.error as UseCaseError
                    _uploadImageOutput.postValue(
                        ViewModelOutputUIModel.Error(getErrorAlertData())
                    )
                }
            }
        }
    }

    /**
     * Same pattern as uploadImage but for deletion: a successful DeleteImageOutput's result or the
     * generic error alert goes to the delete event.
     */
    open fun deleteImage(imageID: Int?, instanceId: Int?) {
        viewModelScope.launch {
            val diuc = DeleteImageUseCase(
                deleteImageService,
                coreModuleDataStore
            )

            when (val result = diuc.invoke(DeleteImageInput(imageID, instanceId))) {
                is UseCaseResult.Success -> {
                    val output = result.data as DeleteImageOutput
                    _deleteImageOutput.postValue(
                        ViewModelOutputUIModel.Content(output.result)
                    )
                }

                is UseCaseResult.Error -> {
                    val error = result.error as UseCaseError
                    _deleteImageOutput.postValue(
                        ViewModelOutputUIModel.Error(getErrorAlertData())
                    )
                }
            }
        }
    }

    /**
     * Same pattern again for fetching images of an instance: a GetImageOutput's result or the
     * generic alert goes to the get-image event.
     */
    open fun getImage(instanceId: Int?) {
        viewModelScope.launch {
            val giuc = GetImageUseCase(
                getImageService,
                coreModuleDataStore
            )

            when (val result = giuc.invoke(GetImageInput(instanceId))) {
                is UseCaseResult.Success -> {
                    val output = result.data as GetImageOutput
                    _getImageOutput.postValue(
                        ViewModelOutputUIModel.Content(output.result)
                    )
                }

                is UseCaseResult.Error -> {
                    val error = result.error as UseCaseError
                    _getImageOutput.postValue(
                        ViewModelOutputUIModel.Error(getErrorAlertData())
                    )
                }
            }
        }
    }

    /**
     * Title and message both use the general error string. When viewContext is null both texts are
     * null, but an alert is still built.
     */
    open fun getErrorAlertData() = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        messageText = viewContext?.getString(com.obledor.digital.ebankitbaseui.R.string.general_errorMessage),
        titleText = viewContext?.getString(com.obledor.digital.ebankitbaseui.R.string.general_errorMessage)
    )

    /**
     * A currency code selects the amount pattern for that currency. With no code, a plain number
     * format is used, so the same amount may render with different grouping or decimals depending
     * on whether currency is known.
     */
    fun getDecimalFormat(currencyCode: String?): DecimalFormat? {
        return if (currencyCode != null) {
            AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(currencyCode, true)
        } else {
            NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
        }
    }

    /**
     * Returns null when there is no view context. Otherwise it requires parsed additional info to
     * be present, because the !! throws if it is missing. It converts each checking account DTO to
     * a product and then to a display item, in the original order.
     */
    fun getInitialAccounts(): List<EbkProductItem>? {
        val viewContext = viewContext ?: return null
        return getParsedAdditionalInfo()!!.checkingAccounts.map {
            it.toProduct().mapToProductItem(
                coreModuleDataStore,
                viewContext
            )
        }
    }

    /**
     * Copies the three form fields into the cached body and returns its JSON. The safe-call
     * assignments silently do nothing when the body is null, but the !! then throws. This happens
     * if mapToOutput has not run or clearViewModelData ran after it.
     */
    fun getFinalResult(screenData: DepositChequeInputFormData): String {
        parsedBody?.sourceAccount = screenData.sourceAccount
        parsedBody?.amount = screenData.amount
        parsedBody?.currency = screenData.currency
        return parseBodyToJson(parsedBody!!)
    }

    /**
     * Resets form-related state only. additionalInfoData, instanceId and the cheque image fields
     * keep their values.
     */
    fun clearViewModelData() {
        screenData = null
        parsedBody = null
        amount = null
        beneficiaryAccount = null
    }
}
