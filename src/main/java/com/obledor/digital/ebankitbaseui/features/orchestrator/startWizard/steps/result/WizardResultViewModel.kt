/*
 * Backs the wizard result step. finalResult serialises the parsed step body back to JSON for the
 * fragment's getData. mapToOutput copies the body's first-login flag into the shared user
 * information and clears the wizard-active and recreated-app flags.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.result

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class WizardResultViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<WizardResultFragment.BodyContent, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Requires a parsed body: if getParsedBody returns null, the !! throws NullPointerException
     * instead of yielding a string.
     */
    open val finalResult: String
        get() {
            return parseBodyToJson(getParsedBody()!!)
        }

    override fun mapToOutput() {
        // With no parsed body, none of the three user flags change.
        getParsedBody()?.let {
            coreModuleDataStore.userInformation.isFirstTimeLogin = it.flagIsFirstLogin
            coreModuleDataStore.userInformation.isStartWizardActive = false
            coreModuleDataStore.userInformation.recreatedApp = false
        }
    }
}
