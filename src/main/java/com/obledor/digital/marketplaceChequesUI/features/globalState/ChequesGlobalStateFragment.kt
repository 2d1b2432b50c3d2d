/*
 * Shows a full-page empty-state alert for the cheques feature, but only when hosted inside
 * OrchestratorChequesEmptyStateNoAccountsFragment. The alert has one primary button that leaves
 * this screen and opens another orchestrator page. onCreateView inflates the layout, then
 * onViewCreated hides the step buttons and calls showEmptyState. showEmptyState sets the action
 * bar title, builds the alert data and wires the button. The step has no body or additional info
 * of its own, submits no data and always passes validation.
 */
package com.obledor.digital.marketplaceChequesUI.features.globalState

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.databinding.ChequesGlobalEmptyStateBinding
import kotlin.Pair

open class ChequesGlobalStateFragment : OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, ChequesGlobalStateViewModel>(
    ChequesGlobalStateViewModel::class
) {

    /**
     * Set in onCreateView before the base class builds the view.
     */
    private var _binding: ChequesGlobalEmptyStateBinding? = null
    private var binding: ChequesGlobalEmptyStateBinding? = null
    /**
     * Base types are returned because this step reads no page-specific body or additional info.
     */
    override val bodyClass: Class<BaseBody> get() {
        return BaseBody::class.java
    }

    override val additionalInfoClass: Class<BaseAdditionalInfo> get() {
        return BaseAdditionalInfo::class.java
    }

    override var applicationPageId: String? = null
    override var optionsMenuId: Int? = null

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflation happens before super.onCreateView so the layout exists when the base class
        // sets up the view.
        _binding = DataBindingUtil.inflate(inflater, R.layout.cheques_global_empty_state, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Step buttons are hidden first, so the alert's own button is the only action shown.
        updateButtonsVisibility(false)
        showEmptyState()
    }

    // The empty state is only shown when hosted by the no-accounts orchestrator
    private fun showEmptyState(){
        // Any other parent leaves the page untouched, with no title or alert.
        if (parentBaseFragment is OrchestratorChequesEmptyStateNoAccountsFragment){
            val titlePage = getString(R.string.cheques_openAccountPageTitle)
            val titleMessage = getString(R.string.cheques_emptyStateTitle)
            val message = getString(R.string.cheques_emptyStateDescription)
            val buttonText = getString(R.string.cheques_emptyStateButton)
            // "521" is the page id handed to goToPage when the alert button is clicked.
            updatePageWithInformation(titlePage, titleMessage, message, buttonText, "521", R.drawable.ic_warning_empty_large)
        }
    }

    private fun updatePageWithInformation(
        titlePage:String,
        titleMessage:String,
        message: String,
        buttonText: String,
        buttonAction: String,
        icon:Int){
        coreUiInformation.actionBarTitle.postValue(Pair(titlePage, false))

        // "GlobalState" is used for both identifiers, and the same object is passed to the click
        // listener below so the handler matches this button.
        val globalStateButton = EbkAlertButtonObj(
            buttonText, buttonText, "GlobalState", "GlobalState", EbkButton.ButtonType.Primary, true
        )

        val data = EbkPageAlertData(
            EbkPageAlertType.EmptyState,
            true,
            icon,
            null,
            titleMessage,
            titleMessage,
            message,
            message,
            globalStateButton
        )
        showFullPageAlert(data)
        // On click, this screen is popped off the back stack first, and only then is the target
        // page opened.
        setPopupAlertEbkButtonClickListener(globalStateButton){
            findNavController().popBackStack()
            goToPage(buttonAction)
        }
    }

    /**
     * Returns null because this step has no data to submit.
     */
    override fun getData(): String? {
        return null
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {
    }

    /**
     * Always true, so this step never blocks moving on.
     */
    override fun validateData(): Boolean {
        return true
    }
}
