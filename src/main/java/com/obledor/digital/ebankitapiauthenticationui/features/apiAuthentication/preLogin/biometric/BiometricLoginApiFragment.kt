/*
 * Routes password-type results from the shared biometric login view model to a separate page
 * instead of the standard handling. The view model is taken from the activity, and the input
 * travels to the next page through this entry's saved state.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.biometric

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.biometric.BiometricLoginFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import org.koin.androidx.viewmodel.ext.android.viewModelForClass

open class BiometricLoginApiFragment : BiometricLoginFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this class gets the
     * same instance and the same login output.
     */
    protected val biometricLoginApiViewModel: BiometricLoginApiViewModel by lazy {
        requireActivity().viewModelForClass(BiometricLoginApiViewModel::class).value
    }

    override val viewModel: BiometricLoginApiViewModel
        get() = biometricLoginApiViewModel

    override fun loginOutputHandle(response: ViewModelOutputUIModel<*, *, *>) {
        when (response) {
            is ViewModelOutputUIModel.Content<*> -> {
                // The cast assumes any Content here carries LoginData; another payload type throws
                // ClassCastException.
                val loginData = response.contentData as BaseLoginViewModel.LoginData
                if (loginData.isToCallApiLogin) {
                    hideFullPageLoading()
                    // A null input skips the store but the navigation below still happens.
                    loginData.loginInput?.let { loginInput ->
                        findNavController().currentBackStackEntry?.savedStateHandle?.set(
                            "ApiLoginInputFlag", loginInput
                        )
                    }
                    // Returning skips the parent's handling of this result.
                    goToPage("532")
                    return
                }
            }

            else -> {}
        }
        // Reached for every non-Content result and for LoginData with isToCallApiLogin false.
        super.loginOutputHandle(response)
    }
}
