/*
 * Hosts the orchestrated edit of an autodeposit whose DetailAutodeposit arrives in a back-stack
 * entry's saved state under AUTODEPOSIT_ID_KEY. On the first onResume it reads that object,
 * removes it from the entry it came from and starts the orchestrator with its autodepositId as the
 * query parameter. onPause writes the object back into the previous entry. startOrchestrator drops
 * any call whose query parameters are empty. Cancelling shows a confirmation dialog and then pops
 * back to serviceFragment, while completion does nothing here.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.editAutodeposit

import android.content.Context
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputFormViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment.DetailAutodeposit
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration

import org.koin.android.ext.android.inject

class OrchestratorEditAutodepositFragment : OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {


    override var applicationPageId: String? = "5011"
    /**
     * Set after the first start so later resumes neither read arguments nor start the orchestrator
     * again.
     */
    private var isOrchestratorInitialized: Boolean = false
    /**
     * Readable from outside but writable only inside this class.
     */
    var inputStepAdditionalData: AddAutodepositInputFormViewModel.AddAutodepositInputPageAdditionalData? = null
        private set
    var inputStepSavedData: AddAutodepositInputFormViewModel.AddAutodepositInputPageScreenData? = null
        private set
    /**
     * Resolved from Koin on first use; confirmButton already uses it during construction.
     */
    private val contextAux: Context by inject()
    private var detailsAutodeposit: DetailAutodeposit? = null

    /**
     * Ignores the title passed in and always shows the edit autodeposit title, keeping the
     * caller's accessibilityText.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacEditAutodeposit_pageTitle),
            accessibilityText
        )
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // Throws if no step screen is current. For an AddContactInputFormFragment and action 1,
        // the supplied listener is replaced by one that calls executeOrchestrator with that
        // action; every other button keeps its listener.
        val fragment = currentStepScreen!!
        return if (fragment.javaClass == AddContactInputFormFragment::class.java && actionVariation.actionId == 1) {
            super.getButtonInstance(actionVariation, clientId) {
                executeOrchestrator(actionVariation)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }
    }

    override fun onOrchestratorCanceled() {
        super.onOrchestratorCanceled()
        // Pops back to serviceFragment and keeps it on the stack, since inclusive is false.
        findNavController().popBackStack(R.id.serviceFragment, false)
    }

    /**
     * Left empty, so finishing the flow does not navigate away from this screen.
     */
    override fun onOrchestratorComplete() {}

    override fun onResume() {
        super.onResume()
        if (!isOrchestratorInitialized) {
            getDataFromArguments()
            // Only queryParameters is given, so the other arguments take the base defaults; the
            // value is the autodepositId of the object just read, turned into text.
            startOrchestrator(
                queryParameters = hashMapOf(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field to detailsAutodeposit?.autodepositId.toString())
            )
            isOrchestratorInitialized = true
        }
    }

    override fun onPause() {
        super.onPause()
        persistData()
    }

    /**
     * Built anew on each read; the secondary button returns "cancel" and confirmButton returns
     * "confirmCancel".
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            secondaryButtonObj = EbkAlertButtonObj(
                text = contextAux.getString(R.string.edit_contacts_cancelDialogBackButton),
                accessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogBackButton),
                alertResultKey = "cancel",
                buttonClickKey = "cancel",
                buttonType = EbkButton.ButtonType.Secondary
            ),
            titleText = contextAux.getString(R.string.edit_contacts_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogTitle),
            messageText = contextAux.getString(R.string.edit_contacts_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogMessage),
            buttonObj = confirmButton

        )
    }

    private fun getDataFromArguments() {
        // The entry the autodeposit was read from is the one it is removed from
        var backStackEntry = findNavController().previousBackStackEntry
        // Looks in the previous entry first and falls back to the current entry when the previous
        // one holds nothing.
        val autodeposit = backStackEntry?.savedStateHandle?.get<DetailAutodeposit>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field)
        if (autodeposit != null) {
            detailsAutodeposit = autodeposit
        } else {
            backStackEntry = findNavController().currentBackStackEntry
            detailsAutodeposit = backStackEntry?.savedStateHandle?.get<DetailAutodeposit>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field)
        }
        // After this removal the key is found again only once persistData puts it back on pause.
        backStackEntry?.savedStateHandle?.remove<DetailAutodeposit>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field)
    }
    protected fun persistData() {
        // A value in the previous entry wins over the field; the field is then written back there,
        // so the object is present again after getDataFromArguments removed it.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<DetailAutodeposit>(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field)?.let {
            detailsAutodeposit = it
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(MarketplaceEtransfersFieldsEnumeration.AUTODEPOSIT_ID_KEY.field, detailsAutodeposit)
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // A call with an empty map is dropped, so the flow starts only with parameters such as the
        // autodeposit id supplied by onResume.
        if (queryParameters.isNotEmpty()) {
            super.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
    }

    /**
     * Created when the fragment is constructed, which resolves contextAux from Koin at that
     * moment; the same instance serves both the cancel dialog and cancelDialogButtonConfirmation.
     */
    private val confirmButton: EbkAlertButtonObj = EbkAlertButtonObj(
        text = contextAux.getString(R.string.edit_contacts_cancelDialogConfirmButton),
        accessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogConfirmButton),
        alertResultKey = "confirmCancel",
        buttonClickKey = "confirmCancel"
    )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return confirmButton
    }
}
