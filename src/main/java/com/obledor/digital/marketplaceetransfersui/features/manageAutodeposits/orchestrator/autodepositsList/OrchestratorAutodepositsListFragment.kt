/*
 * Customizes a base orchestrator fragment whose steps and buttons come from the base class. It
 * fixes the page id and replaces any incoming page title with a string resource. It also supplies
 * the cancel dialog, with a confirm button and a back button. When the current step is a
 * ContactsListFragment, it rewires the button for action id 1 so that it drives the orchestrator.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList

import android.content.Context
import android.view.View

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment

import org.koin.android.ext.android.inject

class OrchestratorAutodepositsListFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {
    override var applicationPageId: String? = "5009"
    /**
     * Resolved through Koin rather than the fragment's own context, because the property
     * initializer below calls getString during construction, before the fragment is attached.
     */
    private val contextAux by inject<Context>()
    /**
     * Built once per fragment instance and returned both by cancelDialogButtonConfirmation and as
     * the primary button of cancelDialogData, so both refer to the same object.
     */
    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(R.string.autodeposit_cancelDialogConfirmButton),
        contextAux.getString(R.string.accessibility_autodeposit_cancelDialogConfirmButton),
        "confirmCancel", "confirmCancel"
    )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() = confirmButton

    /**
     * Rebuilt on every read, with fresh strings and a new back button each time; the back button
     * uses the Secondary style.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        val backButton = EbkAlertButtonObj(
            contextAux.getString(R.string.edit_contacts_cancelDialogBackButton),
            contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogBackButton),
            "cancel", "cancel", EbkButton.ButtonType.Secondary
        )

        return EbkPopupAlertData(
            EbkPopupAlertType.Informational, false, null,
            titleText = contextAux.getString(R.string.edit_contacts_cancelDialogTitle),
            titleAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogTitle),
            messageText = contextAux.getString(R.string.edit_contacts_cancelDialogMessage),
            messageAccessibilityText = contextAux.getString(R.string.accessibility_edit_contacts_cancelDialogMessage),
            buttonObj = confirmButton,
            secondaryButtonObj = backButton
        )
    }

    /**
     * The title argument is ignored, so every caller gets the same resource title; only the
     * accessibility text passes through.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacAutodeposit_pageTitle),
            accessibilityText
        )
    }

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton =
        if (currentStepScreen!!::class.java == ContactsListFragment::class.java) {
            if (actionVariation.actionId == 1) {
                super.getButtonInstance(actionVariation, clientId, View.OnClickListener {
                    executeOrchestrator(
                        actionVariation
                    )
                })
            } else {
                super.getButtonInstance(actionVariation, clientId, clickListener)
            }
        } else {
            super.getButtonInstance(actionVariation, clientId, clickListener)
        }

    override fun onOrchestratorComplete() {

    }

}
