/*
 * Step view model for the username-and-password step with no behaviour of its own. It takes core
 * configurations, the core data store and navigation UI information, and passes all three
 * unchanged to the shared step base view model.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.usernameAndPassword

import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class UsernameAndPasswordStepViewModel(
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    navigationUiInformation: NavigationUiInformation
) : ApiAuthenticationOrchestratorStepBaseViewModel(
    coreConfigurations,
    coreModuleDataStore,
    navigationUiInformation
)
