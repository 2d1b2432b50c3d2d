/*
 * Sends the pre-login screen down the API authentication path when a login result asks for it. The
 * login input goes into the back stack entry's saved state, and then a fixed page opens. Any other
 * result is handled by PreLoginFragment.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.features.preLogin.PreLoginFragment
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel

import org.koin.androidx.viewmodel.ext.android.viewModelForClass

open class PreLoginApiAuthenticationFragment: PreLoginFragment() {

    /**
     * Resolved through Koin in the activity's scope on first access. Other fragments of the same
     * activity therefore get this same instance.
     */
    protected val preLoginViewModel: PreLoginApiAuthenticationViewModel by lazy {
        requireActivity()
            .viewModelForClass(PreLoginApiAuthenticationViewModel::class)
            .value
    }

    override val viewModel: PreLoginApiAuthenticationViewModel
        get() {
            return preLoginViewModel
        }

    override fun showLoginOutputContent(data: BaseLoginViewModel.LoginData) {
        if (data.isToCallApiLogin) {
            // A null loginInput stores nothing, but navigation still goes ahead.
            data.loginInput?.let {
                // Written to the current entry under "ApiLoginInputFlag" before goToPage runs, so
                // the value is already in place when navigation happens.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "ApiLoginInputFlag",
                    it
                )
            }
            goToPage("532")
        } else {
            super.showLoginOutputContent(data)
        }
    }
}
