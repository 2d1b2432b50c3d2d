/*
 * Shows a terminal account-opening step for when there are no products, whose only action is a
 * button that leaves the step. The fragment inflates its own content binding, and BindingManager
 * pulls the icon, button and hidden view out of it. setupUI wires the button to pop the navigation
 * back stack and hides the shared step buttons. onDestroyView shows those buttons again. The
 * paired view model emits an empty step output.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.noProducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountNoProductsBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

open class OpenAccountNoProductsFragment :
    OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, OpenAccountNoProductsViewModel>(
        OpenAccountNoProductsViewModel::class
    ) {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOpenAccountNoProductsBinding
    /**
     * Built from the content binding in onCreateView and used by setupUI.
     */
    private lateinit var bindingManager: BindingManager
    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> = BaseAdditionalInfo::class.java

    /**
     * Holds the views looked up from the content binding.
     **/
    class BindingManager(
        val noProductsIcon: AppCompatImageView? = null,
        val noProductsButton: EbkButton? = null,
        val hiddenView: View? = null
    ) : Serializable {
        companion object {
            /**
             * Each view is found by id and cast with as?, so a null binding, a missing id or a
             * view of another type leaves that field null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = BindingManager(
                noProductsIcon = viewDataBinding?.root?.findViewById(R.id.noProductsIcon) as? AppCompatImageView?,
                noProductsButton = viewDataBinding?.root?.findViewById(R.id.noProductsButton) as? EbkButton?,
                hiddenView = viewDataBinding?.root?.findViewById(R.id.hiddenView) as? View?
            )
        }
    }

    /**
     * Returns the lateinit binding, so reading it before onCreateView assigns binding fails.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the inflated layout is not added to container here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_open_account_no_products,
            container,
            false
        )
        // Must run after binding is assigned, because contentBinding reads the lateinit field.
        bindingManager = BindingManager.bind(contentBinding)
        // The returned view comes from the base class, not from this binding's root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {
        setPageTitle("")
        bindingManager.let {
            // Scopes LiveData-driven binding expressions to the view's lifecycle, so updates stop
            // when the view is destroyed.
            contentBinding?.lifecycleOwner = viewLifecycleOwner
            // Leaving the step pops the back stack rather than sending anything forward.
            it.noProductsButton?.setOnClickListener {
                findNavController().popBackStack()
            }
        }
        removeTopPagePadding()
        // Hides the shared step buttons while this screen shows; onDestroyView reverses it.
        updateButtonsVisibility(false)
    }

    /**
     * The step has no input, so validation always passes.
     */
    override fun validateData(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // Restores the buttons hidden in setupUI before the base teardown runs, so the next step
        // does not inherit them hidden.
        updateButtonsVisibility(isVisible = true)
        super.onDestroyView()
    }
}
