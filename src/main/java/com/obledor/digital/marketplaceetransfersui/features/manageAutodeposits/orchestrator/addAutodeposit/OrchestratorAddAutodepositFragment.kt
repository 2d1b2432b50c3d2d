/*
 * Runs the add-autodeposit flow on the shared orchestrator fragment, using the generic marketplace
 * orchestrator view model rather than a flow-specific one. Like the edit-profile fragment, it
 * supplies a fixed page id, a page title and a cancel dialog whose confirm button is created once
 * at construction and reused by the dialog. Unlike it, it leaves button creation to the base. The
 * class is open, so subclasses may change these overrides.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit

import android.content.Context
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.baseOrchestrator.OrchestratorMarketplaceBaseViewModel
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment.AddAutodepositInputFormViewModel
import org.koin.android.ext.android.inject

open class OrchestratorAddAutodepositFragment :
    OrchestratorBaseFragment<OrchestratorMarketplaceBaseViewModel>(OrchestratorMarketplaceBaseViewModel::class) {

    var inputStepSavedData: AddAutodepositInputFormViewModel.AddAutodepositInputPageScreenData? = null
        private set
    var inputStepAdditionalData: AddAutodepositInputFormViewModel.AddAutodepositInputPageAdditionalData? = null
        private set

    override var applicationPageId: String? = "5010"

    private val contextAux: Context by inject()
    /**
     * Created during construction, so contextAux resolves its Koin Context then; the shown text
     * and the accessibility text come from the same string.
     */
    private val confirmButton: EbkAlertButtonObj = EbkAlertButtonObj(
        contextAux.getString(R.string.add_autodeposit_cancelDialogConfirmButton),
        contextAux.getString(R.string.add_autodeposit_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel",
    )

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj get() = confirmButton

    /**
     * Rebuilt on every read; each accessibility text repeats the shown text, and the back button
     * is styled Secondary with the id "cancel".
     */
    override val cancelDialogData: EbkPopupAlertData get() = EbkPopupAlertData(
        alertType = EbkPopupAlertType.Informational,
        iconVisibility = false,
        iconIdRes = null,
        titleText = contextAux.getString(R.string.add_autodeposit_cancelDialogTitle),
        titleAccessibilityText = contextAux.getString(R.string.add_autodeposit_cancelDialogTitle),
        messageText = contextAux.getString(R.string.add_autodeposit_cancelDialogMessage),
        messageAccessibilityText = contextAux.getString(R.string.add_autodeposit_cancelDialogMessage),
        buttonObj = confirmButton,
        secondaryButtonObj = EbkAlertButtonObj(
            contextAux.getString(R.string.add_autodeposit_cancelDialogBackButton),
            contextAux.getString(R.string.add_autodeposit_cancelDialogBackButton),
            "cancel",
            "cancel",
            EbkButton.ButtonType.Secondary
        )
    )

    /**
     * Replaces the given title with this flow's title string but keeps the accessibility text the
     * caller passed.
     */
    override fun setPageTitle(title: String?, accessibilityText: String?) {
        super.setPageTitle(
            getString(R.string.interacAddAutodeposit_pageTitle),
            accessibilityText
        )
    }


    override fun onOrchestratorComplete(){

    }
}
