/*
 * Splash screen that plays a Lottie animation while the view model loads app settings and checks
 * for updates. The two flags animationEnded and servicesReady are shared by the animation listener
 * and the LiveData observers. Every path that sets a flag calls skipSplash, which moves to the
 * public navigation graph once both flags are true. Mandatory or optional updates go to page "527"
 * instead. Errors show full-page alerts whose actions retry the relevant service call.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentSplashBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitpublishing.utils.UpdateType

import java.io.Serializable

open class SplashFragment : BaseFragment<SplashViewModel>(SplashViewModel::class) {

    override var applicationPageId: String? = "510"
    override val contentBinding: ViewDataBinding?
        get() = binding

    protected open var binding: FragmentSplashBinding? = null
    /**
     * Built in onCreateView from contentBinding, which returns the binding inflated just before,
     * so that inflate must come first.
     */
    private lateinit var bindingManager: SplashFragment.BindingManager

    /**
     * Starts true, but setupSplash lowers it before attaching the listener; an override of
     * setupSplash that skips this lets servicesReady alone trigger navigation.
     */
    protected var animationEnded = true
    protected var servicesReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_splash,
            container,
            false
        )
        bindingManager = SplashFragment.BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    open fun openPreLogin() {
        // Detaches the listener so a later animation end cannot call skipSplash again and navigate
        // a second time from a destination that is no longer current.
        bindingManager.animationView?.removeAllAnimatorListeners()
        findNavController().navigate(R.id.action_splashFragment_to_public_nav)
    }

    protected open fun setupUI() {
        coreUiInformation.apply {
            activityBackgroundImage.postValue(0)
            isToHideToolbar.postValue(true)
        }
        // Reset on each view creation so a recreated view waits for the observers again instead of
        // reusing an earlier ready state.
        servicesReady = false
        setupSplash()
    }

    protected open fun setupSplash() {
        animationEnded = false
        bindingManager.animationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                // Trace: the animation ends while settings still load, giving (true, false), so
                // nothing happens; the later Content sets servicesReady and navigates. The reverse
                // order ends the same way.
                animationEnded = true
                skipSplash()
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    /**
     * Both flags are required, so navigation happens on whichever of the two events arrives
     * second.
     */
    private fun skipSplash() {
        if (animationEnded && servicesReady) {
            openPreLogin()
        }
    }

    private fun setupListeners() {
        viewModel.loadAppSettingsOutput.observe(viewLifecycleOwner) { model ->
            when (model) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    // Settings content alone is enough to mark services ready; an Empty result
                    // from the update checker does the same.
                    servicesReady = true
                    skipSplash()
                }

                is ViewModelOutputUIModel.Empty -> {}

                is ViewModelOutputUIModel.Error -> {
                    // errorData must be an EbkPageAlertData or the cast throws; tags other than
                    // Generic and DateForced show nothing and the splash stays.
                    val tag = (model.errorData as EbkPageAlertData).tag
                    if (tag == SplashViewModel.ErrorType.Generic) {
                        showFullPageAlert(pageAlertData = model.errorData as EbkPageAlertData) {
                            // Retrying a generic error restarts globalization rather than
                            // repeating only the failed call.
                            viewModel.startGlobalization()
                        }
                    } else if (tag == SplashViewModel.ErrorType.DateForced) {
                        showFullPageAlert(pageAlertData = model.errorData as EbkPageAlertData) {
                            viewModel.retryServiceCall()
                        }
                    }
                }
            }
        }
        viewModel.updateCheckerOutput.observe(viewLifecycleOwner) { model ->
            when (model) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    // Content is expected to carry an UpdateType; any other payload throws
                    // ClassCastException.
                    checkForUpdates(updateType = (model.contentData as UpdateType))
                }

                is ViewModelOutputUIModel.Empty -> {
                    servicesReady = true
                    skipSplash()
                }

                is ViewModelOutputUIModel.Error -> {
                    // A null errorData shows no alert, and servicesReady stays false, so the
                    // splash does not advance.
                    model.errorData?.let {
                        showFullPageAlert(pageAlertData = it)
                    }
                }
            }
        }
    }

    private fun checkForUpdates(updateType: UpdateType) {
        when (updateType) {
            UpdateType.MandatoryUpdateType, UpdateType.OptionalUpdateType -> {
                // Stores the update type in the current back-stack entry's saved state under the
                // key "updateType" before leaving.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "updateType",
                    updateType
                )
                // servicesReady is not set on this path, so an animation ending later cannot also
                // open the pre-login flow.
                goToPage("527")
            }

            else -> {
                // Every other update type counts as no update and lets the splash proceed.
                servicesReady = true
                skipSplash()
            }
        }
    }

    class BindingManager(
        val splashScreenCl: ConstraintLayout? = null,
        val animationView: LottieAnimationView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): SplashFragment.BindingManager {
                // A null binding yields a manager with both views null, so later safe calls on
                // them do nothing.
                return with(viewDataBinding?.root) {
                    SplashFragment.BindingManager(
                        this?.findViewById<View>(R.id.splashScreenCl) as? ConstraintLayout,
                        this?.findViewById<View>(R.id.animationView) as? LottieAnimationView
                    )
                }
            }
        }
    }
}
