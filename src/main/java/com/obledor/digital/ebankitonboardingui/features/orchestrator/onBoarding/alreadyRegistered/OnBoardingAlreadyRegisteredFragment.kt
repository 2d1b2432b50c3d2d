/*
 * Shows a fixed already-registered step inside the orchestrator flow. It inflates its own layout
 * and looks up the views it needs once. In setupUI it plays an error animation, wires the single
 * button to go to page "508" and hides the shared buttons. onCreateView must run before setupUI,
 * because bindingManager is a lateinit set there, and onDestroyView undoes the button hiding and
 * drops the binding.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.alreadyRegistered

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingAlreadyRegisteredBinding
import java.io.Serializable

class OnBoardingAlreadyRegisteredFragment : OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, OnBoardingAlreadyRegisteredViewModel>(
    viewModelClass = OnBoardingAlreadyRegisteredViewModel::class
) {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; contentBinding reads
     * it, so it is null outside that window.
     */
    private var binding: FragmentOnboardingAlreadyRegisteredBinding? = null
    private lateinit var bindingManager: BindingManager

    override val bodyClass = BaseBody::class.java

    override val additionalInfoClass = BaseAdditionalInfo::class.java

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_already_registered,
            container,
            false
        )
        // Must come after the inflate call: contentBinding returns binding, and if binding were
        // still null, bind would return a BindingManager whose views are all null, so every lookup
        // in setupUI would silently do nothing.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Shows again the shared buttons that setupUI hid with updateButtonsVisibility(false), so
        // they are not left hidden once this view is gone.
        updateButtonsVisibility(true)
        binding = null
        super.onDestroyView()
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {
        setPageTitle("")

        bindingManager.errorIcon?.apply {
            // Runs only when the errorIcon view was found, and ties the binding to the view
            // lifecycle before the animation starts.
            contentBinding?.lifecycleOwner = viewLifecycleOwner
            setAnimation(R.raw.alert_error_animation)
            playAnimation()
        }

        bindingManager.button?.setOnClickListener {
            goToPage("508")
        }

        removeTopPagePadding()
        updateButtonsVisibility(false)
    }

    override fun validateData(): Boolean = true

    /**
     * Caches nullable references to the layout's views; each field is null when its id is missing
     * or the view found has another type, because bind uses safe casts.
     */
    class BindingManager(
        val alreadyRegisteredLl: LinearLayout? = null,
        val errorIcon: LottieAnimationView? = null,
        val errorTitle: TextView? = null,
        val errorMessage: TextView? = null,
        val button: EbkButton? = null,
        val hiddenView: View? = null
    ) : Serializable {

        companion object {

            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val view = viewDataBinding?.root ?: return BindingManager()
                return BindingManager(
                    view.findViewById<View>(R.id.alreadyRegisteredLl) as? LinearLayout,
                    view.findViewById<View>(R.id.errorIcon) as? LottieAnimationView,
                    view.findViewById<View>(R.id.errorTitle) as? TextView,
                    view.findViewById<View>(R.id.errorMessage) as? TextView,
                    view.findViewById<View>(R.id.button) as? EbkButton,
                    view.findViewById(R.id.hiddenView)
                )
            }
        }
    }
}
