/*
 * Runs one orchestrator step for cancelling a pending transfer. When the base class calls
 * mapToOutput, the step body is parsed and kept, and the screen receives a form that holds the
 * payment id, an empty reason and optional settings from the step's additional info. Later,
 * getFinalResult writes the user's payment id and reason back into the kept body and returns it as
 * JSON. The two methods share parsedBody, so mapToOutput must run and store a body before
 * getFinalResult is called.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import java.io.Serializable

class CancelPendingViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<CancelPendingId,PendingCancelPageAdditionalInfo>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Set by mapToOutput and reused by getFinalResult, so any body fields the screen does not edit
     * go back as they were parsed.
     */
    private var parsedBody: CancelPendingId? = null

    /**
     * Overwrites paymentId and reason on the stored body with the screen's values, nulls included,
     * and then serializes that same object.
     */
    fun getFinalResult(screenData: CancelInputData): String {

        parsedBody?.apply {
            paymentId = screenData.paymentId
            reason = screenData.reason
        }

        return parseBodyToJson(parsedBody as CancelPendingId)
    }

    override fun mapToOutput() {
        parsedBody = getParsedBody()

        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // If no body was parsed, nothing is posted and the screen gets no content.
        parsedBody?.apply {
            // Only the payment id is prefilled, and the reason starts as null for the user to
            // enter.
            val dataToFillScreen = CancelInputData(
                paymentId = paymentId,
                reason = null,
            )
            // If the additional info cannot be parsed, the form is posted with a null
            // additionalInfo.
            val additionalInfo = getParsedAdditionalInfo()?.let{
                CancelPendingAdditionalData(
                    configurationValidator = it.configurationValidator,
                    description = it.description,
                    validateDataStep = it.validateDataStep
                )
            }

            _orchestratorStepOutput
                .postValue(
                    ViewModelOutputUIModel.Content(
                        CancelInteracInputFormData(dataToFillScreen,additionalInfo)
                    )
                )
        }
    }

    data class CancelPendingScreenData(
        var paymentId: String?,
        var contactRegistrationName: String?,
        var contactPreferredLanguage: String?,
        var email: String?,
        var phoneNumber: String?,
        var accountNumber: String?,
        var contactNotificationMethod: String?,
        var contactTransferMethod: String?,
        var amount: Double?,
        var description: String?,
        var reason: String?,
        var confirmationNumber:String?,
        var addRemmitanceDetails: Boolean?,
    ): Serializable

    /**
     * Holds the two values the cancel form edits, which getFinalResult copies into the stored
     * body.
     */
    data class CancelInputData(
        var paymentId: String?,
        var reason: String?,
    ): Serializable

    data class CancelPendingAdditionalData(
        var configurationValidator: ConfigurationValidator?,
        var description: String?,
        var validateDataStep: Boolean?
    )

    /**
     * Wraps the form data as a BaseOrchestratorStepOutput so it can be posted through the step's
     * output LiveData.
     */
    data class CancelInteracInputFormData(
        var dataToFillScreen: CancelInputData?,
        var additionalInfo: CancelPendingAdditionalData?,
    ): BaseOrchestratorStepOutput
}
