/*
 * Mirrors the biometric fragment for the PIN and biometrics screen. When its view model marks a
 * login result as needing the API login, this fragment saves the input on its back stack entry and
 * opens page "532". All other results fall through to PinAndBiometricsFragment.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.pinAndBiometrics

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.PinAndBiometricsFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import org.koin.androidx.viewmodel.ext.android.viewModelForClass

open class PinAndBiometricsApiFragment : PinAndBiometricsFragment() {

    /**
     * Created lazily from the activity's scope, so it is shared with other fragments in the same
     * activity.
     */
    protected val pinAndBiometricsApiViewModel: PinAndBiometricsApiViewModel by lazy {
        requireActivity().viewModelForClass(PinAndBiometricsApiViewModel::class).value
    }

    override val viewModel: PinAndBiometricsApiViewModel
        get() = pinAndBiometricsApiViewModel

    /**
     * The API path applies only to Content results whose LoginData has isToCallApiLogin set.
     */
    override fun loginOutputHandle(response: ViewModelOutputUIModel<*, *, *>) {
        when (response) {
            is ViewModelOutputUIModel.Content<*> -> {
                // Assumes Content always wraps LoginData; anything else throws ClassCastException.
                val loginData = response.contentData as BaseLoginViewModel.LoginData
                if (loginData.isToCallApiLogin) {
                    hideFullPageLoading()
                    // The input is stored under "ApiLoginInputFlag" on the entry that is current
                    // before navigating, which is this screen's entry. If the input is null, the
                    // key is left unset.
                    loginData.loginInput?.let { loginInput ->
                        findNavController().currentBackStackEntry?.savedStateHandle?.set(
                            "ApiLoginInputFlag", loginInput
                        )
                    }
                    // The early return keeps the parent from also handling this result.
                    goToPage("532")
                    return
                }
            }

            else -> {}
        }
        // Errors, loading states and ordinary logins all continue here.
        super.loginOutputHandle(response)
    }

}
