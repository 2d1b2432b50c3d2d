/*
 * Hosts the orchestrated product list screen. It configures the shared base fragment to show no
 * cancel dialog and resets the action bar icon. goToShortcutAction hands a chosen product to its
 * target page through the back stack's saved state before navigating. The screen reports itself
 * with the fixed page id "58".
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productList

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

open class OrchestratorProductListFragment :
    OrchestratorBaseFragment<OrchestratorProductListViewModel>(OrchestratorProductListViewModel::class) {

    override var applicationPageId: String? = "58"

    override fun resetCustomActionBarIcon() {
        // postValue queues the update on the main thread, so the icon clears asynchronously rather
        // than at once.
        coreUiInformation.customActionBarIcon.postValue(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBaseUI()
    }

    /**
     * Both cancel dialog properties return null, so this screen provides no cancel dialog content
     * or confirmation button to the base.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override fun onOrchestratorComplete() {
    }

    /**
     * Does nothing when destinationPageId is null. Otherwise it stores the product under
     * "SELECTED_PRODUCT_KEY" on the entry that is current before navigation. This store has to
     * happen before goToPage, because a navigation would make a different entry current. If there
     * is no current entry, the product is not stored, but goToPage still runs.
     */
    fun goToShortcutAction(productSelectedData: ProductSelectedData) {
        productSelectedData.destinationPageId?.let { pageId ->
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "SELECTED_PRODUCT_KEY", productSelectedData
            )
            goToPage(pageId)
        }
    }
}
