/*
 * Shows a full-page empty-state alert for bill payments. Its wording, icon and button target
 * depend on the type of the parent fragment that hosts it. onCreateView inflates the empty-state
 * layout. onViewCreated then hides the base buttons and calls showEmptyState, which passes one of
 * two text sets to updatePageWithInformation. That method sets the action-bar title, builds the
 * alert with one primary button, and makes the button leave this page and open another page by id.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.components.globalState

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
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.GeneralGlobalEmptyStateBinding

class GeneralGlobalStateFragment : OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, GeneralGlobalStateViewModel>(GeneralGlobalStateViewModel::class) {

    private var binding : GeneralGlobalEmptyStateBinding? = null
    private var _binding : GeneralGlobalEmptyStateBinding? = null

    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo>
        get() = BaseAdditionalInfo::class.java
    override var applicationPageId: String? = null
    override var optionsMenuId: Int? = null
    override val contentBinding: ViewDataBinding? get() = binding

    override fun getData(): String? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is kept in _binding only, and the view that is returned comes from
        // the base class's onCreateView.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.general_global_empty_state, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base step buttons are hidden before the alert is shown, because the alert has its
        // own button.
        updateButtonsVisibility(false)

        showEmptyState()
    }

    private fun showEmptyState(){
        // With a payees parent, the payee empty texts are used and the button target is "5031",
        // the same value as BillPaymentsApplicationPageId.ADD_PAYEE_PAGE. If the parent is neither
        // checked type, no alert and no title are set.
        if(parentBaseFragment is OrchestratorGeneralEmptyStatePayeesFragment) {
            updatePageWithInformation(
                getString(R.string.payBills_pageTitle),
                getString(R.string.billPayments_payeeEmptyTitle),
                getString(R.string.billPayments_payeeEmptyMessage),
                getString(R.string.billPayments_payeeEmptyButton),
                "5031",
                com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large
            )
        }
        else if(parentBaseFragment is OrchestratorGeneralEmptyStateNoAccountsFragment){
            // With a no-accounts parent, the open-account texts are used and "521" is the page id
            // passed to goToPage on click.
            updatePageWithInformation(
                getString(R.string.billPayments_openAccountPageTitle),
                getString(R.string.billPayments_openAccountEmptyTitle),
                getString(R.string.billPayments_openAccountEmptyMessage),
                getString(R.string.billPayments_openAccountEmptyButton),
                "521",
                com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large
            )
        }
    }

    private fun updatePageWithInformation(
        titlePage: String?,
        titleMessage: String,
        message: String,
        buttonText: String,
        buttonAction: String,
        icon: Int,
    ) {
        // A null titlePage is posted as an empty string, so the action bar always gets a non-null
        // title.
        coreUiInformation.actionBarTitle.postValue(Pair(titlePage.orEmpty(), false))
        // "GlobalState" is used as both the result key and the click key, and the click listener
        // set below is attached to this same button object.
        val button = EbkAlertButtonObj(
            buttonText,
            buttonText,
            alertResultKey = "GlobalState",
            buttonClickKey = "GlobalState",
            buttonType = EbkButton.ButtonType.Primary,
            isEnabled = true
        )
        val pageAlertData = EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = icon,
            titleText = titleMessage,
            titleAccessibilityText = titleMessage,
            messageText = message,
            messageAccessibilityText = message,
            buttonObj = button
        )
        showFullPageAlert(pageAlertData)
        // On click, the current navigation entry is popped first and goToPage then opens
        // buttonAction, for example "5031" when the parent is the payees empty-state fragment.
        setPopupAlertEbkButtonClickListener(button) {
            findNavController().popBackStack()
            goToPage(buttonAction)
        }
    }

    /**
     * There is no input to check, so validation always passes.
     */
    override fun validateData(): Boolean {
        return true
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {

    }
}
