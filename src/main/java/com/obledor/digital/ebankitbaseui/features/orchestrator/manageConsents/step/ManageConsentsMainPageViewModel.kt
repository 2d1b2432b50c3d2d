/*
 * Turns the parsed consult body of an orchestrator step into UI output for the consents page. A
 * missing body posts an error, and a null or empty consent list posts an empty-state alert. Any
 * other list is split into mandatory and optional groups and posted as content. Subclasses can
 * replace the alert and the split through the two open hooks.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.step

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class ManageConsentsMainPageViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<TRX00040ConsultBody, BaseAdditionalInfo>(
navigationUiInformation,
coreConfigurations,
coreModuleDataStore
) {

    override fun mapToOutput() {
        // A null parsed body posts Error(true) and returns, so no empty or content state follows
        // it.
        val parsedBody = getParsedBody() ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            return
        }
        // ifEmpty turns an empty list into null, so an empty list and a null list both end in
        // createEmptyListError.
        parsedBody.consents?.ifEmpty { null }
            ?.let {
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(getFilteredConsents(it)))
            } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListError()))
        }
    }

    protected open fun createEmptyListError(): EbkPageAlertData {
        // Title and message strings are each passed twice; if viewContext is null, these four
        // texts are null.
        return EbkPageAlertData(
            EbkPageAlertType.Error,
            true,
            R.drawable.ic_warning_empty_large,
            null,
            viewContext?.getString(R.string.personalData_manageConsentsEmptyTitle),
            viewContext?.getString(R.string.personalData_manageConsentsEmptyTitle),
            viewContext?.getString(R.string.personalData_manageConsentsEmptyMessage),
            viewContext?.getString(R.string.personalData_manageConsentsEmptyMessage)
        )
    }

    /**
     * Each consent lands in exactly one group by isMandatory, keeping input order; e.g. [A
     * mandatory, B optional, C mandatory] gives mandatory [A, C] and optional [B].
     */
    protected open fun getFilteredConsents(
        consents: List<Consent>
    ): ManageConsentsData = ManageConsentsData(
        optionalConsents = consents.filter { !it.isMandatory },
        mandatoryConsents = consents.filter { it.isMandatory }
    )

    open class ManageConsentsData(
        val mandatoryConsents: List<Consent>,
        val optionalConsents: List<Consent>
    ) : BaseOrchestratorStepOutput
}
