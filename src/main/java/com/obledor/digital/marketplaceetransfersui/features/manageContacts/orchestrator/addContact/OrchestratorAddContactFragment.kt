/*
 * Hosts the multi-step add-contact flow on top of the orchestrator base fragment and customizes
 * its cancel dialog, page title and one action button. The cancel dialog strings are read from a
 * Context injected through Koin, not from the fragment's own context. On the input-form step,
 * action id 1 is rewired to run the orchestrator directly and ignores the supplied click listener.
 * Whatever title reaches setPageTitle is replaced by a fixed string resource; only the
 * accessibility text is passed through.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact

import android.content.Context
import android.view.View
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormFragment
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.addContact.fragment.AddContactInputFormViewModel
import org.koin.android.ext.android.inject

class OrchestratorAddContactFragment :
    OrchestratorBaseFragment<OrchestratorAddContactViewModel>(OrchestratorAddContactViewModel::class) {

    override var applicationPageId: String? = "5004"

    /**
     * Injected lazily by Koin. confirmButton reads it while the fragment is being constructed, so
     * the injection must resolve at that point.
     */
    private val contextAux: Context by inject()

    /**
     * Built once per fragment. It is returned as cancelDialogButtonConfirmation and also placed
     * inside cancelDialogData, so both refer to the same object.
     */
    private val confirmButton = EbkAlertButtonObj(
        contextAux.getString(
            R.string.add_contacts_cancelDialogConfirmButton
        ),
        contextAux.getString(R.string.accessibility_add_contacts_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() {
        return confirmButton
    }

    /**
     * This is a getter, so each read builds a new dialog data object, while the confirm button
     * inside it stays the shared instance.
     */
    override val cancelDialogData: EbkPopupAlertData get() {
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.interacContact_cancelDialogTitle),
            contextAux.getString(R.string.accessibility_add_contacts_cancelDialogTitle),
            contextAux.getString(R.string.interacContact_cancelDialogMessage),
            contextAux.getString(R.string.accessibility_add_contacts_cancelDialogMessage),
            confirmButton,
            secondaryButtonObj = EbkAlertButtonObj(
                contextAux.getString(
                    R.string.add_contacts_cancelDialogBackButton
                ),
                contextAux.getString(R.string.accessibility_add_contacts_cancelDialogBackButton),
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
            )
        )
    }

    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacContactsAdd_pageTitle),
            accessibilityText
        )
    }

    private var inputStepAdditionalData: AddContactInputFormViewModel.AddContactAdditionalData? =
        null
    private var inputStepSavedData: AddContactInputFormViewModel.AddContactScreenData? = null

    override fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener
    ): EbkButton {
        // currentStepScreen is force-unwrapped, so calling this with no current step throws. The
        // class comparison is exact, so a subclass of AddContactInputFormFragment falls to the
        // else branch.
        val buttonInstance = when {
            (currentStepScreen!!::class.java == AddContactInputFormFragment::class.java) && (actionVariation.actionId == 1) -> super.getButtonInstance(
                actionVariation,
                clientId
            ) { executeOrchestrator(actionVariation) }

            else -> super.getButtonInstance(actionVariation, clientId, clickListener)

        }
        return buttonInstance
    }

    override fun onOrchestratorComplete() {
    }

    fun getInputStepAdditionalData(): AddContactInputFormViewModel.AddContactAdditionalData? {
        return inputStepAdditionalData
    }

    fun getInputStepSavedData(): AddContactInputFormViewModel.AddContactScreenData? {
        return inputStepSavedData
    }
}
