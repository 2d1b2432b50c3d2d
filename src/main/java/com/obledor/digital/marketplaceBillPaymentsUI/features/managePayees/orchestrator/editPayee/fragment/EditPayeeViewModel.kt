/*
 * Turns the orchestrator step's parsed body into a model for an edit-payee screen and posts it
 * together with optional configuration data. Later it copies the edited values back into that same
 * body and serializes it to JSON as the step's result. mapToOutput must run before getFinalResult,
 * because it stores the body that getFinalResult changes and then asserts is non-null.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import java.io.Serializable

class EditPayeeViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<EditPayeePageBody, EditPayeePageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Stays null until mapToOutput runs. getFinalResult then changes this same instance rather
     * than a copy.
     */
    private var parsedBody: EditPayeePageBody? = null

    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    /**
     * When no body was parsed, the let block is skipped and nothing is posted, so the screen gets
     * no content.
     */
    private fun privateMapToOutput() = parsedBody?.let {
        val dataToFillScreen = EditPayeeScreenData(
            it.customerPayeeId,
            it.categoryId,
            it.categoryDescription,
            it.payeeId,
            it.payeeDescription,
            it.accountId,
            it.nickname,
            it.entityId,
            it.entityName
        )

        // Null when the step has no additional info. The screen content is still posted, just
        // without a validator.
        val additionalInfo = getParsedAdditionalInfo()?.let {
            EditPayeeAdditionalData(
                configurationValidator = it.configurationValidator
            )
        }

        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                EditPayeeInputFormData(
                    dataToFillScreen, additionalInfo
                )
            )
        )
    }

    fun getFinalResult(screenData: EditPayeeScreenData): String {
        // Every field is overwritten, so a null in the screen data replaces any value the original
        // body held.
        parsedBody?.let { pBody ->
            pBody.apply {
                customerPayeeId = screenData.customerPayeeId
                categoryId = screenData.categoryId
                categoryDescription = screenData.categoryDescription
                payeeId = screenData.payeeId
                payeeDescription = screenData.payeeDescription
                accountId = screenData.accountId
                nickname = screenData.nickname
                entityId = screenData.entityId
                entityName = screenData.entityName

            }
        }
        // Throws NullPointerException if called before mapToOutput has parsed a body.
        return parseBodyToJson(parsedBody!!)
    }

    data class EditPayeeInputFormData(
        var dataToFillScreen: EditPayeeScreenData,
        var additionalInfo: EditPayeeAdditionalData?
    ) : BaseOrchestratorStepOutput

    data class EditPayeeAdditionalData(
        var configurationValidator: ConfigurationValidator?
    )

    /**
     * Being Serializable lets this screen state be put into Android Bundles.
     */
    data class EditPayeeScreenData(
        var customerPayeeId: String?,
        var categoryId: Int?,
        var categoryDescription: String?,
        var payeeId: String?,
        var payeeDescription: String?,
        var accountId: String?,
        var nickname: String?,
        var entityId: String?,
        var entityName: String?
    ) : Serializable
}
