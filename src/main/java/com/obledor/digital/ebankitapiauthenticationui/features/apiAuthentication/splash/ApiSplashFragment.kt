/*
 * Overrides the base splash's pre-login step to stop the splash animation's listeners and then
 * navigate into the public API authentication graph.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.splash

import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView

import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitbaseui.features.splash.SplashFragment

class ApiSplashFragment :
    SplashFragment() {

    /**
     * The safe calls and cast skip listener removal if the binding is gone or the view is not a
     * Lottie animation; navigation still runs.
     */
    override fun openPreLogin() {
        (binding?.root?.findViewById<View>(R.id.animationView) as? LottieAnimationView)?.removeAllAnimatorListeners()
        findNavController().navigate(R.id.action_splashFragment_to_api_authentication_public_nav)
    }
}
