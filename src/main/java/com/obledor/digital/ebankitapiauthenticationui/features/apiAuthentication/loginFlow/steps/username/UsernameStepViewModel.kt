/*
 * Provides the view model for the username step. It adds no state or behaviour and only forwards
 * its three dependencies to the step base view model.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.username

import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Open so that a subclass can extend the step's logic, since UsernameStepFragment requests this
 * type by class.
 */
open class UsernameStepViewModel constructor(
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    navigationUiInformation: NavigationUiInformation
) : ApiAuthenticationOrchestratorStepBaseViewModel(
    coreConfigurations,
    coreModuleDataStore,
    navigationUiInformation
) {

}
