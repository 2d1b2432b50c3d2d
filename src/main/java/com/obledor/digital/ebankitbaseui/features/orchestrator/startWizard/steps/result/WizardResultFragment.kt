package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentOrchestratorStepGenericBinding
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Final step of the start wizard. It shows no input, and its output is the parsed body serialized
 * back to JSON.
 */
open class WizardResultFragment :
    OrchestratorStepBaseFragment<WizardResultFragment.BodyContent, BaseAdditionalInfo, BaseOrchestratorStepOutput, WizardResultViewModel>(
        WizardResultViewModel::class
    ) {

    private var binding: FragmentOrchestratorStepGenericBinding? = null
    private var bindingManager: BindingManager? = null

    private val bodyClassValue: Class<BodyContent> = BodyContent::class.java
    override val bodyClass: Class<BodyContent> get() {
        return bodyClassValue
    }

    private val additionalInfoClassValue: Class<BaseAdditionalInfo> = BaseAdditionalInfo::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> get() {
        return additionalInfoClassValue
    }

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView runs, so contentBinding is
        // non-null during that call. attachToParent is false, so the container is not attached
        // here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_orchestrator_step_generic,
            container,
            false
        )

        // Holds a null TextView when the layout has no TextView with that id.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared so the view hierarchy can be released while the fragment outlives its view.
        // contentBinding returns null after this.
        binding = null
        bindingManager = null
        super.onDestroyView()
    }

    /**
     * Every parameter has a default, so a missing "flagIsFirstLogin" field leaves the value false.
     */
    data class BodyContent(
        @SerializedName("flagIsFirstLogin")
        var flagIsFirstLogin: Boolean = false,
    ) : BaseBody

    /**
     * Gets the data appropriately encoded - typically it should include all relevant data parameters
     * defined by this step on its receiving message body
     */
    override fun getData(): String? {
        // Throws if the view model has no parsed body yet (see finalResult).
        return viewModel.finalResult
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {

    }

    /**
     * Called in order to evaluate if step has valid data to finish
     */
    override fun validateData(): Boolean {
        // This step collects no user input, so it can always finish.
        return true
    }

    class BindingManager(
        val orchestratorStepGenericTv: TextView? = null,
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // The safe cast gives null when the binding is null or the view is not a TextView.
                return BindingManager(viewDataBinding?.root?.findViewById<View>(R.id.orchestratorStepGenericTv) as? TextView)
            }
        }
    }
}
