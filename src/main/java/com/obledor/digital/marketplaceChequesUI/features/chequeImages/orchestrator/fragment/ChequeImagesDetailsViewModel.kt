/*
 * Turns an orchestrator step's parsed ChequeImagePageBody into screen data, and separately loads
 * cheque transaction images when asked. mapToOutput caches the parsed body first, then wraps a
 * copy of its fields in ChequeImageDetailsData and posts it to the inherited step output. If the
 * body is null, nothing is posted. getTransactionImages runs TransactionImagesUseCase in
 * viewModelScope and posts either the returned images or a generic error alert to a
 * SingleLiveEvent. The nested data classes carry the copied screen fields and an optional slot for
 * additional info.
 */
package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages.GetTransactionImages
import com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages.GetTransactionImagesOutput
import com.obledor.digital.marketplaceChequesCore.remote.api.transactionImages.ApiGetTransactionImagesService
import com.obledor.digital.marketplaceChequesCore.remote.objects.AvailableRules
import com.obledor.digital.marketplaceChequesCore.remote.serviceInputs.GetTransactionImagesInput
import com.obledor.digital.marketplaceChequesCore.useCases.TransactionImagesUseCase
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator

import kotlinx.coroutines.launch

import java.io.Serializable

internal class ChequeImagesDetailsViewModel(
    private val context: Context,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    private val getTransactionImagesService: ApiGetTransactionImagesService,
) : OrchestratorStepBaseViewModel<ChequeImagePageBody, ChequeImagePageAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {
    /**
     * Stays null until mapToOutput runs, and privateMapToOutput posts nothing while it is null.
     */
    private var parsedBody: ChequeImagePageBody? = null
    /**
     * Only getTransactionImages writes to this event; observers see it read-only through the
     * property below.
     */
    private val _getTransactionImages = SingleLiveEvent<ViewModelOutputUIModel<GetTransactionImages, EbkTopAlertData, Nothing>>()
    val getTransactionImages: LiveData<ViewModelOutputUIModel<GetTransactionImages, EbkTopAlertData, Nothing>> =
        _getTransactionImages

    /**
     * parsedBody must be refreshed before mapping, because privateMapToOutput reads only the
     * cached field.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        parsedBody?.let {
            // Copies each body field into the screen data in constructor order. The additionalInfo
            // slot of the posted output is left null.
            val data = ChequeImageDetailsScreenData(
                it.confirmationNumber,
                it.groups,
                it.availableRules,
                it.frontImageId,
                it.frontImageSize,
                it.backImageId,
                it.backImageSize,
                it.accountTransactionId
            )
            // postValue is used so this can run off the main thread; observers receive the value
            // on the main thread.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(ChequeImageDetailsData(data, null)))
        }
    }

    /**
     * Either argument may be null, and both go straight into GetTransactionImagesInput. The
     * coroutine is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun getTransactionImages(transactionId: String?, imageId: String?) {
        viewModelScope.launch {
            // A new use case is built on every call from the injected service and the data store.
            val tiuc = TransactionImagesUseCase(
                getTransactionImagesService, coreModuleDataStore
            )
            val input =
                GetTransactionImagesInput(transactionId, imageId)
            when (val result = tiuc.invoke(input)) {
                is UseCaseResult.Success -> {
                    // The success payload is cast to GetTransactionImagesOutput, and only its
                    // result field reaches observers.
                    val data = result.data as GetTransactionImagesOutput
                    _getTransactionImages.postValue(
                        ViewModelOutputUIModel.Content(data.result)
                    )
                }

                is UseCaseResult.Error -> {
                    // Every failure becomes the same generic alert; the details carried by the
                    // error result are not forwarded.
                    _getTransactionImages.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    /**
     * Builds an Error-type top alert whose title and message both use the general error string.
     * The true flag is passed positionally.
     */
    fun getErrorAlertData(): EbkTopAlertData {
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            true,
            titleText = context.getString(R.string.general_errorMessage),
            messageText = context.getString(R.string.general_errorMessage)
        )
    }

    /**
     * Optional extra context for the screen: account products plus a nullable configuration
     * validator.
     */
    data class ChequeImageDetailsAdditionalData(
        var checkingAccounts: List<ProductDTO>,
        var configurationValidator: ConfigurationValidator?,
    )

    /**
     * Typed as BaseOrchestratorStepOutput so it can travel through the inherited step output.
     */
    data class ChequeImageDetailsData(
        var dataToFillScreen: ChequeImageDetailsScreenData,
        var additionalInfo: ChequeImageDetailsAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Marked Serializable, with every field nullable, mirroring the body fields copied in
     * privateMapToOutput.
     */
    data class ChequeImageDetailsScreenData(
        var confirmationNumber: String?,
        var groups: List<LabelGroup>?,
        var availableRules: AvailableRules?,
        var frontImageId: String?,
        var frontImageSize: String?,
        var backImageId: String?,
        var backImageSize: String?,
        var accountTransactionId: String?,
    ) : Serializable
}
