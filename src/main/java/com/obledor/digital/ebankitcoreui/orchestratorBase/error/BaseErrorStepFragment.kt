/*
 * Error screen for an orchestrator step that inflates its own layout and shows the ErrorData
 * supplied by a subclass. Setup hides the shared buttons, binds the error data and button text,
 * then shows a static icon or an animation. onDestroyView shows the buttons again, validation
 * always passes, and the base UI update is skipped.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

/**
 * Base error fragment that serves as the error state view of an orchestrator step.
 */
abstract class BaseErrorStepFragment :
    OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, BaseErrorStepViewModel>(
        BaseErrorStepViewModel::class
    ) {

    override val bodyClass = BaseBody::class.java
    override val additionalInfoClass = BaseAdditionalInfo::class.java

    private lateinit var binding: FragmentOrchestratorErrorStepsBinding


    /**
     * Setup calls this once and applyIcon calls it again, so it can run twice per setup.
     */
    abstract fun getErrorData(): ErrorData


    override val contentBinding: ViewDataBinding get() = binding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView so that contentBinding, which reads this lateinit
        // field, can be used from then on.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_orchestrator_error_steps,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {
        binding.lifecycleOwner = viewLifecycleOwner

        // Hides the shared buttons while the error is shown; onDestroyView restores them.
        updateButtonsVisibility(false)

        setupUI()
    }

    /**
     * Subclasses can override this to add setup on top of the error binding.
     */
    protected open fun setupUI() {
        val errorData = getErrorData()
        binding.orchestratorErrorData = errorData

        binding.orchestratorOkButton.apply {
            setText(errorData.buttonText)
            setAccessibilityText(errorData.buttonText)
        }

        applyIcon()

        setToolbarMenu(0)
    }

    protected fun applyIcon() {
        val errorData = getErrorData()
        // The drawable icon takes precedence, and the animation is used only when icon is null.
        // Failures in either branch are ignored.
        errorData.icon?.let {
            try {
                binding.orchestratorErrorIcon.setImageDrawable(it)
            } catch (ignore: Exception) {
            }
        }
            ?: run {
                errorData.iconAnimationIdRes?.let {
                    try {
                        binding.orchestratorErrorIcon.apply {
                            setAnimation(it)
                            playAnimation()
                        }
                    } catch (ignore: Exception) {
                    }
                }
            }
    }


    override fun onDestroyView() {
        // Undoes the hide from setupUI before the base teardown runs.
        updateButtonsVisibility(true)

        super.onDestroyView()
    }

    /**
     * An error screen has nothing to validate, so the step always counts as valid.
     */
    override fun validateData(): Boolean = true

    override fun updateBaseUI() {
        // do nothing on error fragment
    }
}
