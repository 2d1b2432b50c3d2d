/*
 * Shows the onboarding step where the user types a name, checks it and passes it to the view
 * model. onCreateView inflates the layout and wraps its views in a BindingManager. setupUI then
 * sets the title, the length limit, the progress tracker and any prefilled name. validateData
 * reads the field and either shows an error or stores the name, and getData returns the stored
 * name as JSON. onDestroyView drops the binding and puts an empty BindingManager in its place.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.name

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingLoginDetailsNameBinding
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import java.io.Serializable

open class OnBoardingLoginDetailsNameFragment : OrchestratorStepBaseFragment<OnBoardingLoginDetailsNameBody, OnBoardingAdditionalInfo,
        OnBoardingLoginDetailsNameViewModel.OnBoardingLoginDetailsNameData, OnBoardingLoginDetailsNameViewModel>(
        OnBoardingLoginDetailsNameViewModel::class
) {
    companion object {
        /**
         * This is the longest name the field accepts; the LengthFilter in setupUI drops any typed
         * or pasted characters past 50.
         */
        private const val MAX_CHARS = 50
    }

    private var binding: FragmentOnboardingLoginDetailsNameBinding? = null
    /**
     * It is lateinit, so onCreateView must assign it before setupUI or validateData read it.
     */
    private lateinit var bindingManager: BindingManager
    override val bodyClass: Class<OnBoardingLoginDetailsNameBody> = OnBoardingLoginDetailsNameBody::class.java
    override val additionalInfoClass: Class<OnBoardingAdditionalInfo> = OnBoardingAdditionalInfo::class.java

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // This must run before BindingManager.bind because contentBinding reads binding; if bind
        // got null, every view in the manager would be null.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_onboarding_login_details_name,
                container,
                false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // Putting an empty manager here keeps later reads away from detached views; its fields are
        // all null, so validateData just returns false.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * The result stays null until validateData succeeds, because the view model builds its body
     * only in setUserName.
     */
    override fun getData(): String? {
        return viewModel.getFinalResult()
    }

    /**
     * Checks run in this order: a missing field returns false with no message; null or blank text,
     * such as three spaces, shows the empty-name message; text that fails isValidName, such as
     * "Ana2", shows the characters message; otherwise the name is stored and the method returns
     * true.
     */
    override fun validateData(): Boolean {
        bindingManager.loginDetailsNameNameTf?.let{ editText ->
            editText.getTextFieldInputText()?.let {name ->
                return if (name.isNotBlank()) {
                    if (viewModel.isValidName(name)) {
                        // The name is passed on unchanged, so leading spaces stay, because
                        // isNotBlank does not trim.
                        viewModel.setUserName(name)
                        true
                    }
                    else{
                        editText.showError(getString(R.string.onboarding_loginDetailsNameCharactersValidationMessage), getString(R.string.onboarding_loginDetailsNameCharactersValidationMessage))
                        false
                    }
                } else {
                    editText.showError(getString(R.string.onboarding_loginDetailsNameValidationMessage), getString(R.string.onboarding_loginDetailsNameValidationMessage))
                    false
                }
            }?:run{
                editText.showError(getString(R.string.onboarding_loginDetailsNameValidationMessage), getString(R.string.onboarding_loginDetailsNameValidationMessage))
                return false
            }
        }
        return false
    }

    override fun setupUI(
        body: OnBoardingLoginDetailsNameViewModel.OnBoardingLoginDetailsNameData
    ) {
        setPageTitle(
            getString(R.string.onboarding_progressTrackerLoginDetailsLabel),
            getString(R.string.accessibilityOnboarding_progressTrackerLoginDetailsLabel)
        )
        removeTopPagePadding()
        updateButtonsVisibility(true)

        bindingManager.loginDetailsNameNameTf?.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_CHARS)))

        bindingManager.loginDetailsNameProgressTracker?.apply {
            // Rebuilds the tracker with one page per group and three steps, then marks the current
            // group with the user icon; both values are inherited properties.
            reset(
                EbkProgressTrackerContent(
                    nbOfPages = numberOfGroups,
                    nbOfSteps = 3
                )
            )
            setCustom(currentGroupId, R.drawable.ic_step_user_data)
        }

        // prefill a previously entered name
        body.clientName?.let { clientName->
            bindingManager.loginDetailsNameNameTf?.setTextFieldInputText(clientName)
        }
    }

    /**
     * Holds the layout's views found by id; each one is nullable, so callers use safe calls and
     * skip a step when its view is missing.
     */
    class BindingManager(
        val loginDetailsNameCl: LinearLayout? = null,
        val loginDetailsNameTrackerLl: LinearLayout? = null,
        val loginDetailsNameProgressTracker: EbkProgressTrackerView? = null,
        val loginDetailsNameIconAnimation: LottieAnimationView? = null,
        val loginDetailsNameMessage: TextView? = null,
        val loginDetailsNameNameTf: EbkTextField? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    // as? turns a missing id, or a view of another type, into null instead of
                    // throwing.
                    return BindingManager(
                        it.findViewById<View>(R.id.loginDetailsNameCl) as? LinearLayout,
                        it.findViewById<View>(R.id.loginDetailsNameTrackerLl) as? LinearLayout,
                        it.findViewById<View>(R.id.loginDetailsNameProgressTracker) as? EbkProgressTrackerView,
                        it.findViewById<View>(R.id.loginDetailsNameIconAnimation) as? LottieAnimationView,
                        it.findViewById<View>(R.id.loginDetailsNameMessage) as? TextView,
                        it.findViewById<View>(R.id.loginDetailsNameNameTf) as? EbkTextField
                    )
                }
                // Reached when the binding or its root is null, and gives a manager whose views
                // are all null.
                return BindingManager()
            }
        }
    }
}
