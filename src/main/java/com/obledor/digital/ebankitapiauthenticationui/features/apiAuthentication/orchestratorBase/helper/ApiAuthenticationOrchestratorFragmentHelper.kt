/*
 * Turns an authentication step into its fragment by looking up the matching orchestrator page and
 * creating that page's class by reflection. The page list is the only mapping used, and a missing
 * match ends in an exception rather than a null.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.helper

import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage

object ApiAuthenticationOrchestratorFragmentHelper {
    fun <V : ApiAuthenticationOrchestratorStepBaseViewModel> getStep(
        authenticationStep: AuthenticationStep,
        listOrchestratorPages: List<OrchestratorPage>
    ): ApiAuthenticationOrchestratorStepBaseFragment<V> {
        // Matches on pageName equal to the step's value; if several pages share that name, the
        // first one in list order wins.
        val stepsOrchestratorPage = listOrchestratorPages.firstOrNull {
            it.pageName == authenticationStep.value
        }

        stepsOrchestratorPage?.let {
            // The class named by className needs an accessible no-argument constructor; the type
            // argument V is erased, so it is not checked here.
            return Class.forName(it.className).newInstance() as ApiAuthenticationOrchestratorStepBaseFragment<V>
        } ?: run {
            // Reached only when no page matches the step.
            throw RuntimeException("Unknown ApiAuthentication Orchestrator page Fragment ${authenticationStep.value}")
        }
    }
}
