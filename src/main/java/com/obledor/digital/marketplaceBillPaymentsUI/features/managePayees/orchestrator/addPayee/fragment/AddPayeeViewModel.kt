/*
 * Runs the add-payee step of an orchestrated flow. It reads the step's parsed body and additional
 * info and posts them as form content for the screen. When the user is done, it writes their edits
 * back into that same body and serializes it as the step's result. It also fetches payees for a
 * category on its own event stream. mapToOutput must run before getFinalResult, because only
 * mapToOutput sets parsedBody and getFinalResult asserts it is non-null.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees.PayeesOutput
import com.obledor.digital.marketplaceBillPaymentsCore.remote.api.managePayees.ApiPayeesService
import com.obledor.digital.marketplaceBillPaymentsCore.remote.serviceInputs.PayeesInput
import com.obledor.digital.marketplaceBillPaymentsCore.useCases.PayeesUseCase
import com.obledor.digital.marketplaceBillPaymentsUI.utils.PayeeCategory
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.obledor.digital.marketplacebaseui.utils.Entity
import java.io.Serializable
import kotlinx.coroutines.launch

class AddPayeeViewModel(
    private val managePayeesService: ApiPayeesService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
): OrchestratorStepBaseViewModel<AddPayeePageBody, AddPayeePageAdditionalInfo>(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * This is the body cached by mapToOutput; getFinalResult changes this same instance in place
     * before it is serialized.
     */
    private var parsedBody: AddPayeePageBody? = null

    /**
     * Payee lookup outcomes are posted here, apart from the step output, so the form can react to
     * lookups without the step content being posted again.
     */
    protected val _payeesOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val payeesOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _payeesOutput

    /**
     * The body is read again on every call, so this replaces any edits that getFinalResult wrote
     * into the earlier cached instance.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // When getParsedBody yields null, nothing is posted and the screen receives no content.
        parsedBody?.let {
            val data = AddPayeeScreenData(
                it.categoryId,
                it.categoryDescription,
                it.payeeId,
                it.payeeDescription,
                it.accountNumber,
                it.nickname,
                it.confirmationNumber,
                it.entityId,
                it.entityName,
                it.entitySelector


            )
            // Additional data is optional: with no parsed additional info, the form content
            // carries null here. The checking_Accounts field maps to checkingAccounts.
            val additionalData = getParsedAdditionalInfo()?.let { additionInfo ->
                AddPayeeAdditionalData(additionInfo.checking_Accounts, additionInfo.configurationValidator, additionInfo.categories)
            }

            // postValue hands the value to the main thread, so observers see it later, not during
            // this call.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(AddPayeeInputFormData(data, additionalData)))
        }
    }

    /**
     * Copies every screen field onto the cached body, nulls included; for example, a null nickname
     * from the screen clears the body's nickname. The body is then serialized with
     * parseBodyToJson. If mapToOutput never produced a body, the !! below throws
     * NullPointerException.
     */
    fun getFinalResult(screenData: AddPayeeScreenData): String {
        parsedBody?.let{
            it.categoryId = screenData.categoryId
            it.categoryDescription = screenData.categoryDescription
            it.payeeId = screenData.payeeId
            it.payeeDescription = screenData.payeeDescription
            it.accountNumber = screenData.accountNumber
            it.nickname = screenData.nickname
            it.confirmationNumber = screenData.confirmationNumber
            it.entityId = screenData.entityId
            it.entityName = screenData.entityName
            it.entitySelector = screenData.entitySelector
        }
        return parseBodyToJson(parsedBody!!)
    }

    fun getPayees(
        categoryId : String?
    ){
        // Each call starts its own coroutine with a new use case, so overlapping calls each post a
        // result, in the order they finish.
        viewModelScope.launch {
            val puc = PayeesUseCase(managePayeesService, coreModuleDataStore)
             // A null categoryId is passed straight into the input unchanged.
             val input: PayeesInput = PayeesInput(categoryId)
            puc(input).run {
                when (this) {
                    is UseCaseResult.Success -> {

                        // Success data is cast to PayeesOutput, and only its result list reaches
                        // observers.
                        val data = this.data as PayeesOutput
                        _payeesOutput.postValue(ViewModelOutputUIModel.Content(data.result))
                    }

                    is UseCaseResult.Error -> {
                        val data = this.error as UseCaseError
                        // Error details are not passed on; every failure shows the same generic
                        // alert.
                        _payeesOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
            }
        }
    }
    /**
     * The message and the accessibility text both use the general error string, and both are null
     * when viewContext is null.
     */
    open fun getErrorAlertData(): EbkTopAlertData {
        val mensagem =viewContext?.getString(
            R.string.general_errorMessage
        )
        val closeContentDescription = viewContext?.getString(R.string.general_errorMessage)
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            true,
            messageText = mensagem,
            messageAccessibilityText = closeContentDescription,
        )
    }

    /**
     * This is the step output posted to the screen: the field values plus the optional lists and
     * validator.
     */
    data class AddPayeeInputFormData(
        var dataToFillScreen: AddPayeeScreenData,
        var additionalInfo:AddPayeeAdditionalData?
    ) : BaseOrchestratorStepOutput
    data class AddPayeeAdditionalData(
        var checkingAccounts: List<ProductDTO>?,
        var configurationValidator: ConfigurationValidator?,
        var categories: List<PayeeCategory>?,
    )
    /**
     * Its fields mirror the body's editable fields one to one, and getFinalResult copies each of
     * them back.
     */
    data class AddPayeeScreenData(
        var categoryId: Int?,
        var categoryDescription: String?,
        var payeeId: String? ,
        var payeeDescription: String? ,
        var accountNumber: String? ,
        var nickname: String? ,
        var confirmationNumber: String? ,
        var entityId: String? ,
        var entityName: String? ,
        var entitySelector: Entity? ,


        ): Serializable
}
