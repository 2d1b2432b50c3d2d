/*
 * Runs the username-and-password step of the login flow. It inflates its own layout and gathers
 * the needed views into a BindingManager. It fills in the current username from the parent
 * orchestrator fragment. On continue, it hands a non-blank password to that orchestrator for
 * validation. Calls must come in order: onCreateView sets binding and bindingManager before
 * onViewCreated calls setupUI and before any continueAction.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.usernameAndPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentUsernameAndPasswordStepBinding
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import java.io.Serializable

class UsernameAndPasswordStepFragment :
    ApiAuthenticationOrchestratorStepBaseFragment<UsernameAndPasswordStepViewModel>(
        UsernameAndPasswordStepViewModel::class
    ) {
    override val authenticationStep: AuthenticationStep = AuthenticationStep.UsernameAndPassword

    /**
     * Assigned in onCreateView; setupUI and continueAction read it, so calling either before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Every view reference is nullable because bind casts with as?, so a missing id or a view of
     * another type leaves that field null rather than failing.
     */
    class BindingManager(
        val personalInfoTitle: TextView? = null,
        val personalInfoMessage: TextView? = null,
        val usernameArea: LinearLayout? = null,
        val usernameTextView: TextView? = null,
        val usernameValueText: TextView? = null,
        val passwordEt: EbkTextField? = null
    ) : Serializable {

        companion object {
            /**
             * A null binding or null root yields a BindingManager with all fields null, so later
             * calls on it become no-ops.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        it.findViewById<View>(R.id.personalInfoTitle) as? TextView,
                        it.findViewById<View>(R.id.personalInfoMessage) as? TextView,
                        it.findViewById<View>(R.id.usernameArea) as? LinearLayout,
                        it.findViewById<View>(R.id.usernameTextView) as? TextView,
                        it.findViewById<View>(R.id.usernameValueText) as? TextView,
                        it.findViewById<View>(R.id.passwordEt) as? EbkTextField
                    )
                } ?: BindingManager()
            }
        }
    }

    private var binding: FragmentUsernameAndPasswordStepBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before BindingManager.bind, since contentBinding returns this binding; if it
        // were still null every view field would end up null.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_username_and_password_step,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun continueAction() {
        // With no passwordEt the whole action does nothing, so pressing continue is silently
        // ignored.
        bindingManager.passwordEt?.run {
            getTextFieldInputText().let { password ->
                if (password.isNullOrBlank()) {
                    // Null, empty or whitespace-only input stays on this step and shows the
                    // field's default error.
                    showDefaultError()
                } else {
                    parentBaseOrchestratorFragment.validate(password)
                }
            }
        }
    }

    private fun setupUI() {
        bindingManager.usernameValueText?.text = parentBaseOrchestratorFragment.getCurrentUsername()
    }

    override fun onDestroyView() {
        // Clearing binding makes contentBinding return null once the view is gone.
        binding = null
        super.onDestroyView()
    }
}
