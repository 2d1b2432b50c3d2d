package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.splash

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitbaseui.features.splash.SplashFragment

class ApiSplashFragment :
    SplashFragment() {

    override fun openPreLogin() {
        // Listeners are cleared before navigating, so the finishing animation cannot call them
        // once this fragment has left.
        binding?.animationView?.removeAllAnimatorListeners()
        findNavController().navigate(R.id.action_splashFragment_to_api_authentication_public_nav)
    }
}
