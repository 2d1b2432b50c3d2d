/*
 * Drives the contracting step of an orchestrated onboarding flow. It inflates a layout, resolves
 * its views into a BindingManager, and in setupUI fills a progress tracker, a document list and a
 * terms checkbox from the view model's ContractingData. Tapping a document asks the view model to
 * fetch it, and an observer on getDocumentOutput shows loading, then either opens the PDF or shows
 * a top alert on error. validateData lets the step pass only when the checkbox is checked, and
 * getData returns the view model's final result. onCreateView must run before setupUI or
 * validateData, because both read the lateinit bindingManager assigned there.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingContractingBinding
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import java.io.Serializable

/**
 * Fragment for contracting step screen
 */
open class OnBoardingContractingFragment:
    OrchestratorStepBaseFragment<OnBoardingContractingBody, OnBoardingContractingAdditionalInfo,
            OnBoardingContractingViewModel.ContractingData, OnBoardingContractingViewModel>(OnBoardingContractingViewModel::class) {

    /**
     * Nullable and cleared in onDestroyView, so the fragment does not hold the inflated views
     * after its view is gone; contentBinding exposes it to the base class.
     */
    private var binding: FragmentOnboardingContractingBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Get the body's class.
     * It should be implemented in child classes.
     *
     * @return body's object
     */
    override val bodyClass: Class<OnBoardingContractingBody>
    get() = OnBoardingContractingBody::class.java

    /**
     * Get the additionalInfo's class.
     * It should be implemented in child classes.
     *
     * @return additionalInfo's object
     */
    override val additionalInfoClass: Class<OnBoardingContractingAdditionalInfo>
    get() = OnBoardingContractingAdditionalInfo::class.java

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException. It is not
     * reset in onDestroyView and is replaced on the next onCreateView.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_onboarding_contracting,
            container,
            false)
        // Must come after binding is assigned, because contentBinding reads it; a null binding
        // yields a BindingManager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)

        // The view returned comes from the base class, not directly from binding.root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Dropping the reference before the base teardown stops later calls from reaching the
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    /**
     * Define what data to be passed as a result
     *
     * @return result data
     */
    override fun getData(): String {
        // The result string comes entirely from the view model; nothing from the views is added
        // here.
        return viewModel.getFinalResult()
    }

    /**
     * Do the validation for the current data in case it's needed
     *
     * @return whether form data is valid or not
     */
    override fun validateData(): Boolean {
        // The step is valid only when the terms checkbox is checked.
        return validateCheckBox()
    }

    /**
     * Here must happen the screen setup
     *
     * @param body the step's body
     */
    override fun setupUI(body: OnBoardingContractingViewModel.ContractingData) {
        //SET PAGE TITLE
        setPageTitle(getString(R.string.onboarding_progressTrackerContractLabel),
            getString(R.string.accessibilityOnboarding_progressTrackerContractLabel))

        // Inside this block, binding names the BindingManager and shadows the property, so
        // this.binding is used for the data binding.
        bindingManager.let { binding ->
            this.binding?.lifecycleOwner = viewLifecycleOwner

            //SETUP PROGRESS TRACKER
            binding.contractingProgressTracker?.apply {
                // Resets the tracker with the base's numberOfGroups and a fixed second argument,
                // then marks currentGroupId with the documents icon.
                reset(EbkProgressTrackerContent(numberOfGroups, 3))
                setCustom(currentGroupId, R.drawable.ic_step_documents)
            }

            //SETUP RV
            with(binding.contractingRv) {
                this?.setHasFixedSize(true)
                // If documentsList is null, no adapter is set and getAdapter is skipped, so the
                // list stays empty and no response observer is registered.
                body.documentsList?.let {
                    this?.adapter = getAdapter(it)
                }
            }

            //SETUP CHECKBOX
            binding.contractingCheckBox?.setOnCheckedChangeListener { _, _ ->
                binding.contractingCheckBox?.let {
                    // Any change, whether checking or unchecking, clears an error shown by
                    // validateCheckBox.
                    binding.contractingCheckBox?.hideError()
                }
            }

        }
    }

    /**
     * Build the adapter for the given document items
     * @param documentsList List<OnBoardingContractingViewModel.DocumentItemData>
     * @return RecyclerView.Adapter
     */
    private fun getAdapter(documentsList: List<OnBoardingContractingViewModel.DocumentItemData>): ContractingDocumentItemAdapter {
        // The observer is attached each time an adapter is built; because it is tied to
        // viewLifecycleOwner, it is removed when the view is destroyed.
        setupResponseListener()
        return ContractingDocumentItemAdapter(documentsList) {
            // Each click requests the tapped item's documentId with this step's instance id, and
            // the outcome arrives through getDocumentOutput.
            viewModel.getDocument(id = it.documentId, instanceId = getInstanceId())
        }
    }

    /**
     * Setup the listener for a new document item response
     */
    private fun setupResponseListener() {
        (viewModel as OnBoardingContractingViewModel).getDocumentOutput.observe(viewLifecycleOwner, { result ->
            when (result) {
                // The loading state stays until a Content or Error result replaces it.
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content<*> -> {
                    // Expects contentData to be a DocumentResponseItem; any other type makes the
                    // cast throw a ClassCastException.
                    viewModel.showPdfDocument(result.contentData as DocumentResponseItem)
                    showContent()
                }
                is ViewModelOutputUIModel.Error<*> -> {
                    // The content is shown first to clear the loading state, then the alert is
                    // shown; errorData must be an EbkTopAlertData.
                    showContent()
                    showTopAlertDialog(result.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Empty<*> -> {}
            }
        })
    }

    /**
     * Check if the contracting checkbox is checked
     * @return Boolean
     */
    private fun validateCheckBox():Boolean {
        // An unchecked box gets an error message, while a missing checkbox shows nothing.
        bindingManager.contractingCheckBox.let { checkBox ->
            if (checkBox != null) {
                if(!checkBox.isChecked()) {
                    checkBox.showError(getString(R.string.onboarding_contractingTermsFieldValidationMessage))
                }
            }
        }
        // If the checkbox view was not found, this returns false, so the step can never pass
        // validation.
        return bindingManager.contractingCheckBox != null &&
                bindingManager.contractingCheckBox!!.isChecked()
    }

    /**
     * Each reference is null when its view is absent from the layout or has an unexpected type.
     */
    class BindingManager(val contractingLayout: LinearLayout? = null,
                         val contractingTrackerLl: LinearLayout? = null,
                         val contractingProgressTracker: EbkProgressTrackerView? = null,
                         val contractingHeaderMessage: TextView? = null,
                         val contractingInfoMessage: TextView? = null,
                         val contractingRv: RecyclerView? = null,
                         val contractingCheckBox: EbkCheckBox? = null) : Serializable {
        companion object {
            @Suppress("USELESS_CAST")
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // When the binding or its root is null, the fallback BindingManager() has every
                // view set to null, so callers get nulls instead of a crash.
                with(viewDataBinding?.root) {
                    return this?.let {
                        // The as? casts turn a view of the wrong type into null instead of
                        // throwing.
                        BindingManager(
                            contractingLayout = it.findViewById(R.id.contractingLayout) as? LinearLayout,
                            contractingTrackerLl = it.findViewById(R.id.contractingTrackerLl) as? LinearLayout,
                            contractingProgressTracker = it.findViewById(R.id.contractingProgressTracker) as? EbkProgressTrackerView,
                            contractingHeaderMessage = it.findViewById(R.id.contractingHeaderMessage) as? TextView,
                            contractingInfoMessage = it.findViewById(R.id.contractingInfoMessage) as? TextView,
                            contractingRv = it.findViewById(R.id.contractingRv) as? RecyclerView,
                            contractingCheckBox = it.findViewById(R.id.contractingCheckBox) as? EbkCheckBox
                        )
                    } ?: BindingManager()
                }
            }
        }
    }
}
