/*
 * Gives each step screen of the API authentication orchestrator a shared base. In onCreate it
 * finds its parent orchestrator fragment and keeps it for later calls. Subclasses must supply
 * continueAction and their authenticationStep. They can override which buttons show, their labels,
 * the cancel and recover-credentials actions, and how errors appear, which by default is a top
 * alert dialog.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.ApiAuthenticationOrchestratorBaseFragment
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.ApiAuthenticationOrchestratorBaseViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

import kotlin.reflect.KClass

abstract class ApiAuthenticationOrchestratorStepBaseFragment<T : ApiAuthenticationOrchestratorStepBaseViewModel>(
    viewModelClass: KClass<T>
) : BaseFragment<T>(viewModelClass) {

    /**
     * Set only in onCreate, and only when the parent fragment is an
     * ApiAuthenticationOrchestratorBaseFragment. A step hosted anywhere else leaves it unset, so
     * recoverCredentialsAction would throw UninitializedPropertyAccessException.
     */
    protected lateinit var parentBaseOrchestratorFragment: ApiAuthenticationOrchestratorBaseFragment<ApiAuthenticationOrchestratorBaseViewModel>

    abstract fun continueAction()

    abstract val authenticationStep: AuthenticationStep

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isInitialized check stops a later onCreate from replacing a reference that is
        // already set.
        if (!::parentBaseOrchestratorFragment.isInitialized && parentFragment is ApiAuthenticationOrchestratorBaseFragment<*>) {
            parentBaseOrchestratorFragment = parentFragment as ApiAuthenticationOrchestratorBaseFragment<ApiAuthenticationOrchestratorBaseViewModel>
        }
    }


    /**
     * By default every ButtonsAction shows, in declaration order: Continue, Cancel,
     * RecoverCredentialsAction. Override this to hide some of them.
     */
    open fun getButtonsVisible() = ButtonsAction.values().toList()

    open fun cancelAction() {
        // Pops this step off the back stack first, then opens the page with the fixed identifier.
        findNavController().popBackStack()
        goToPage("508")
    }

    open fun recoverCredentialsAction() {
        parentBaseOrchestratorFragment.openRecoverCredentials()
    }

    /**
     * Returning null means the button keeps its default text.
     */
    open fun getCustomButtonText(buttonAction: ButtonsAction): String? {
        return null
    }

    open fun showError(errorData: EbkTopAlertData) {
        showTopAlertDialog(errorData)
    }

    enum class ButtonsAction {
        Continue, Cancel, RecoverCredentialsAction
    }
}
