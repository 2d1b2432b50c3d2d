/*
 * Login variant of the API authentication orchestrator screen: it ties the shared base fragment to
 * LoginApiAuthenticationOrchestratorViewModel, whose class it hands to the base constructor, and
 * reports the login page id from ApiAuthenticationPageId as its applicationPageId.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow

import com.obledor.digital.ebankitapiauthenticationui.features.ApiAuthenticationPageId
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.ApiAuthenticationOrchestratorBaseFragment

open class LoginApiAuthenticationOrchestratorFragment :
    ApiAuthenticationOrchestratorBaseFragment<LoginApiAuthenticationOrchestratorViewModel>(LoginApiAuthenticationOrchestratorViewModel::class) {
    override var applicationPageId: String? = ApiAuthenticationPageId.LoginApiPageId
}
