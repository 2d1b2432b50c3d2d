/*
 * Collects the username in the login flow's username step and passes it to the parent orchestrator
 * fragment. onCreateView inflates the step layout into binding and wraps its views in a
 * BindingManager, both before calling the base onCreateView. continueAction reads the text field
 * and either shows its default error or calls authorize with the entered value. binding is cleared
 * again in onDestroyView.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentUsernameStepBinding
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField

import java.io.Serializable

open class UsernameStepFragment :
    ApiAuthenticationOrchestratorStepBaseFragment<UsernameStepViewModel>(UsernameStepViewModel::class) {

    private var binding: FragmentUsernameStepBinding? = null
    private lateinit var bindingManager: BindingManager

    override val authenticationStep: AuthenticationStep = AuthenticationStep.Username

    /**
     * Holds the step's views looked up by id; each reference is null when the view is missing or
     * has a different type.
     */
    class BindingManager(
        val personalInfoTitle: TextView? = null,
        val personalInfoMessage: TextView? = null,
        val usernameET: EbkTextField? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a BindingManager with every field null, so
             * continueAction then does nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { view ->
                    return BindingManager(
                        view.findViewById<View>(R.id.personalInfoTitle) as? TextView,
                        view.findViewById<View>(R.id.personalInfoMessage) as? TextView,
                        view.findViewById<View>(R.id.usernameET) as? EbkTextField
                    )
                }
                return BindingManager()
            }
        }
    }

    /**
     * Exposes the inflated binding to the base class, and returns null after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_username_step, container, false)
        // Must follow the inflate, because bind reads the root of the binding just assigned.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun continueAction() {
        // If the text field was not found, the action is silently ignored.
        bindingManager.usernameET?.let {
            val username = it.getTextFieldInputText()

            // Both null and whitespace-only input such as "   " count as empty and show the
            // field's error instead of authorizing.
            if (username.isNullOrBlank()) {
                it.showDefaultError()
            } else {
                parentBaseOrchestratorFragment.authorize(username)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // through binding.
        binding = null
        super.onDestroyView()
    }


}
