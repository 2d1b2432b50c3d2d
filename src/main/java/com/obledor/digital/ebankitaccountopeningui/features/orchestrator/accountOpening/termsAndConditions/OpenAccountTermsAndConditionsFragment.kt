/*
 * A step of an orchestrated account-opening flow that shows a progress tracker, a list of
 * terms-and-conditions documents and one or two acceptance check boxes. onCreateView inflates the
 * data-binding layout and gathers nullable view references into a BindingManager before handing
 * off to the base class, and setupUI later fills those views from the view model's UI data.
 * Tapping a document asks the view model to fetch it, and an observed LiveData turns the fetch
 * result into a loading state, an error alert or a PDF display. validateData checks the acceptance
 * boxes, and getData returns the view model's final result string.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountTermsAndConditionsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import java.io.Serializable

class OpenAccountTermsAndConditionsFragment :
    OrchestratorStepBaseFragment<OpenAccountTermsAndConditionsBody, OpenAccountTermsAndConditionsAdditionalInfo, OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsUiData, OpenAccountTermsAndConditionsViewModel>(
        OpenAccountTermsAndConditionsViewModel::class
    ) {

    private lateinit var binding: FragmentOpenAccountTermsAndConditionsBinding
    private lateinit var bindingManager: BindingManager

    override val bodyClass = OpenAccountTermsAndConditionsBody::class.java
    override val additionalInfoClass = OpenAccountTermsAndConditionsAdditionalInfo::class.java

    /**
     * The base class reads the layout through this getter, so binding must already be assigned
     * when it is first accessed.
     */
    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false, and binding is set before
        // BindingManager.bind and super.onCreateView, both of which reach it through
        // contentBinding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_open_account_terms_and_conditions,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getData(): String? {
        return viewModel.getFinalResult()
    }

    override fun validateData(): Boolean {
        // The non-short-circuiting and runs both validators, so both check boxes can show their
        // errors in one pass; with && a failing first box would stop the second from being
        // checked.
        return validateTermsAndConditionsCheckBox() and validateOpenAccountAddProductCheckBox()
    }

    override fun setupUI(body: OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsUiData) {
        setPageTitle(
            getString(R.string.openAccount_termsConditionsHeader),
            getString(R.string.openAccount_termsConditionsHeader)
        )

        contentBinding.setLifecycleOwner(viewLifecycleOwner)

        // initializing progress tracker
        bindingManager.termsAndConditionsProgressTracker?.let {
            // The tracker is reset with the group count from the UI data and then moved to this
            // step's group.
            it.reset(EbkProgressTrackerContent(body.numberOfGroups, 3))
            it.setProgress(currentGroupId)
        }

        // load recycler view with terms and conditions documents
        bindingManager.termsAndConditionsRv?.let {
            it.setHasFixedSize(true)
            // The adapter is attached only when the documents list is non-null; otherwise the list
            // stays empty.
            body.documentsList?.let { documents ->
                it.adapter = getAdapter(documents)
            }
        }

        // initialize terms and conditions check box
        bindingManager.termsAndConditionsCheckBox?.let {
            it.setChecked(body.acceptedTerms)
            // Any toggle clears an error that validation left on the box.
            it.setOnCheckedChangeListener { _, _ ->
                bindingManager.termsAndConditionsCheckBox?.hideError()
            }
        }

        // initialize add products check box
        bindingManager.openAccountAddProductCheckBox?.let {
            // Validation reads this visibility, so when no contract update is required the hidden
            // box is skipped and passes.
            it.visibility = if (body.contractUpdatedRequired) View.VISIBLE else View.GONE
            // Both check boxes start from the same acceptedTerms value.
            it.setChecked(body.acceptedTerms)
            it.setOnCheckedChangeListener { _, _ ->
                bindingManager.openAccountAddProductCheckBox?.hideError()
            }
        }
    }

    private fun getAdapter(items: List<OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData>): OpenAccountTermsAndConditionsItemAdapter {
        // The observer is registered before the adapter exists, so it is active before any tap can
        // start a document fetch.
        setupResponseListener()
        val adapter =
            OpenAccountTermsAndConditionsItemAdapter(items) { item ->
                // Lambda function to handle click event
                viewModel.getDocument(item.documentId, getInstanceId())
            }

        return  adapter
    }

    private fun setupResponseListener() {
        // The observer is bound to viewLifecycleOwner, so it stops receiving results once the
        // fragment's view is destroyed.
        viewModel.getDocumentOutput.observe(viewLifecycleOwner) { baseUiModel ->
            when (baseUiModel) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    // The error payload is cast to EbkTopAlertData, and any other payload type
                    // throws ClassCastException.
                    showTopAlertDialog(baseUiModel.errorData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Content -> {
                    // The fetched document is handed back to the view model for display, and the
                    // loading state is then replaced by the content.
                    viewModel.showPdfDocument(baseUiModel.contentData as DocumentResponseItem)
                    showContent()
                }

                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    private fun validateTermsAndConditionsCheckBox(): Boolean {
        // If the check box was not found, the safe call yields null, so this returns false without
        // showing any error.
        if (bindingManager.termsAndConditionsCheckBox?.isChecked() == true) {
            return true
        } else {
            bindingManager.termsAndConditionsCheckBox?.showError(getString(R.string.openAccount_termsConditionsError))
        }
        return false
    }

    private fun validateOpenAccountAddProductCheckBox(): Boolean {
        // add products check box is only validated when it is visible
        if (bindingManager.openAccountAddProductCheckBox?.visibility == View.VISIBLE) {
            if (bindingManager.openAccountAddProductCheckBox?.isChecked() == true) {
                return true
            } else {
                bindingManager.openAccountAddProductCheckBox?.showError(getString(R.string.openAccount_addProductsError))
                return false
            }
        } else {
            return true
        }
    }

    /**
     * Holds the step's views by id, each nullable so that setupUI and the validators can skip any
     * view the layout lacks.
     */
    class BindingManager(
        val termsAndConditionsLayout: LinearLayout? = null,
        val termsAndConditionsTrackerLl: LinearLayout? = null,
        val termsAndConditionsProgressTracker: EbkProgressTrackerView? = null,
        val termsAndConditionsHeaderMessage: TextView? = null,
        val termsAndConditionsInfoMessage: TextView? = null,
        val termsAndConditionsDownloadMessage: TextView? = null,
        val termsAndConditionsRv: RecyclerView? = null,
        val termsAndConditionsCheckBox: EbkCheckBox? = null,
        val openAccountAddProductCheckBox: EbkCheckBox? = null
    ) : Serializable {

        companion object {

            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Without a binding, every reference is null, so each ?.let block in setupUI is
                // skipped.
                val rootView = viewDataBinding?.root ?: return BindingManager()
                // The as? casts yield null when an id is missing or the view has another type,
                // rather than throwing.
                return BindingManager(
                    rootView.findViewById<View>(R.id.termsAndConditionsLayout) as? LinearLayout,
                    rootView.findViewById<View>(R.id.termsAndConditionsTrackerLl) as? LinearLayout,
                    rootView.findViewById<View>(R.id.termsAndConditionsProgressTracker) as? EbkProgressTrackerView,
                    rootView.findViewById<View>(R.id.termsAndConditionsHeaderMessage) as? TextView,
                    rootView.findViewById<View>(R.id.termsAndConditionsInfoMessage) as? TextView,
                    rootView.findViewById<View>(R.id.termsAndConditionsDownloadMessage) as? TextView,
                    rootView.findViewById<View>(R.id.termsAndConditionsRv) as? RecyclerView,
                    rootView.findViewById<View>(R.id.termsAndConditionsCheckBox) as? EbkCheckBox,
                    rootView.findViewById<View>(R.id.openAccountAddProductCheckBox) as? EbkCheckBox

                )
            }
        }
    }

}
