/*
 * Supplies the generic marketplace orchestrator screen with the content of its cancel confirmation
 * dialog, built from localized strings read through a Koin-injected Context. The confirm button is
 * built once and shared, and the dialog data is rebuilt on each read. Completion of the
 * orchestrator needs no handling here.
 */
package com.obledor.digital.marketplacebaseui.genericOrchestrator

import android.content.Context

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.marketplacebaseui.R

import org.koin.android.ext.android.inject

open class OrchestratorMarketplaceGenericFragment: OrchestratorBaseFragment<OrchestratorMarketplaceGenericViewModel>(
    OrchestratorMarketplaceGenericViewModel::class) {

    /**
     * Koin resolves this lazily on first access, and the confirmButton initializer below is that
     * first access.
     */
    private val contextAux: Context by inject()

    /**
     * Property initializers run in declaration order, so this must stay below contextAux. If
     * contextAux's delegate were declared after it, the delegate would still be null when this
     * runs. The label and the "confirmCancel" string are each passed twice.
     */
    private val confirmButton = (EbkAlertButtonObj(
        
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        contextAux.getString(R.string.generic_cancelDialogConfirmButton),
        "confirmCancel",
        "confirmCancel"
    ))

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return confirmButton
    }

    /**
     * Each read builds a new EbkPopupAlertData with the Informational type, so title and message
     * strings are fetched again every time. The confirmButton instance is shared, and the
     * secondary-styled back button is new each time.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
       
        return EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            contextAux.getString(R.string.generic_cancelDialogTitle),
            contextAux.getString(R.string.generic_cancelDialogTitle),
            contextAux.getString(R.string.generic_cancelDialogMessage),
            contextAux.getString(R.string.generic_cancelDialogMessage),
            confirmButton,
            EbkAlertButtonObj(
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                contextAux.getString(R.string.generic_cancelDialogBackButton),
                "cancel",
                "cancel",
                EbkButton.ButtonType.Secondary
            ))
            
    }
    
   /**
    * The base class requires this override, and it is left empty.
    */
   override fun onOrchestratorComplete() {
        // Not Needed
    }
}
