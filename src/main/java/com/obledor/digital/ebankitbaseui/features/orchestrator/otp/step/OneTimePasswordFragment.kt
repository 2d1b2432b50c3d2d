/*
 * Shows the one-time-password step: it inflates its layout, collects the needed views in a
 * BindingManager, and fills them from the view model's OneTimePasswordData in setupUI. A choice in
 * the radio group goes to the view model, and the save button calls saveOTP. LiveData observers
 * then enable the button and switch between loading, content and top alerts. onCreateView must run
 * before setupUI, because setupUI relies on the lateinit bindingManager.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentOneTimePasswordBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

open class OneTimePasswordFragment :
    OrchestratorStepBaseFragment<BaseBody, OneTimePasswordDTO, OneTimePasswordViewModel.OneTimePasswordData, OneTimePasswordViewModel>(
        OneTimePasswordViewModel::class
    ) {

    /**
     * The base class receives these Class objects for its first two type parameters: the body and
     * the additional info.
     */
    override val bodyClass: Class<BaseBody> get() {
        return BaseBody::class.java
    }

    override val additionalInfoClass: Class<OneTimePasswordDTO> get() {
        return OneTimePasswordDTO::class.java
    }

    /**
     * Nullable so onDestroyView can drop it; contentBinding exposes it to the base class.
     */
    private var binding: FragmentOneTimePasswordBinding? = null
    /**
     * Assigned in onCreateView; setupUI and observer read it, so they must run after that.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_one_time_password, container, false
        )

        // contentBinding returns the binding inflated just above. If this line ran before the
        // inflate, bind would get null and every view in the manager would be null, which would
        // turn the later safe calls into no-ops.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's data binding a lifecycle owner, so LiveData used in the layout
        // updates while the view is alive.
        contentBinding?.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no binding after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override val contentBinding: FragmentOneTimePasswordBinding?
        get() = binding

    override fun setupUI(body: OneTimePasswordViewModel.OneTimePasswordData) {
        // Posted so the padding removal runs after the queued layout work rather than during
        // setup.
        bindingManager.otpCl?.post {
            removeTopPagePadding()
        }

        bindingManager.otpSelector?.apply {
            setOptions(body.otpDataList)

            // Each selection first stores the option id in the view model, then lets it
            // re-evaluate the save button for that same id.
            setOnCheckedChangeListener(object :EbkRadioButtonGroup.OnCheckedChangeListener{
                override fun onCheckedChangeListener(selectedOption: EbkRadioOption) {
                    viewModel.changeSelected(selectedOption.optionId)
                    viewModel.toggleButtonSave(selectedOption.optionId)
                }

            })
        }

        bindingManager.saveButton?.apply {
            // Visibility is decided once here and is not observed afterwards.
            visibility = if (viewModel.isShowButtonSave()) View.VISIBLE else View.GONE

            setOnClickListener {
                viewModel.saveOTP()
            }
        }

        observer()
    }

    private fun observer(){
        viewModel.isEnableButtonSave.observe(viewLifecycleOwner){
            bindingManager.saveButton?.isEnabled = it
        }

        viewModel.feedbackOtpOutput.observe(viewLifecycleOwner){
            // Loading shows the spinner. Error and Content both restore the content and show a top
            // alert, and each cast requires its payload to be an EbkTopAlertData. Any other output
            // is ignored.
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                }
                else -> {}
            }

        }
    }

    /**
     * Makes no checks, so this step always reports its data as valid.
     */
    override fun validateData(): Boolean {

        return true
    }

    /**
     * Holds the layout views the step uses. Each is found by id and cast with as?, so a missing
     * view or one of another type becomes null.
     */
    class BindingManager(
        val otpCl : ConstraintLayout? = null,
        val otpTitle : TextView? = null,
        val otpSubTitle: TextView? = null,
        val otpSelector: EbkRadioButtonGroup? = null,
        val saveButton: EbkButton? = null
    ): Serializable{
        companion object{
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // If there is no binding, the manager comes back with every field null.
                return if(viewDataBinding!=null && viewDataBinding.root!=null){
                    BindingManager(
                        viewDataBinding.root.findViewById(R.id.otpCl) as? ConstraintLayout,
                        viewDataBinding.root.findViewById(R.id.otpTitle) as? TextView,
                        viewDataBinding.root.findViewById(R.id.otpSubTitle) as? TextView,
                        viewDataBinding.root.findViewById(R.id.otpSelector) as? EbkRadioButtonGroup,
                        viewDataBinding.root.findViewById(R.id.saveButton) as? EbkButton,
                    )
                }else{
                    BindingManager()
                }
            }
        }
    }
}
