/*
 * Shows a product's details through the orchestrator flow, starting from the product that the
 * previous navigation entry left in its saved state. When the view is created, the fragment
 * observes the previous back stack entry. When that entry reports ON_CREATE, it reads the stored
 * ProductSelectedData, keeps it and registers the step observer. It then starts the orchestrator
 * with the product's ids as query parameters. The kept product also supplies functionalityId, and
 * setProductSelectData passes a product on through this entry's own saved state under the same
 * key.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData

class OrchestratorProductDetailsFragment :
    OrchestratorBaseFragment<OrchestratorProductDetailsViewModel>(OrchestratorProductDetailsViewModel::class) {

    private var productSelectedData: ProductSelectedData? = null

    /**
     * This is an empty string until a product has been read from saved state or set through
     * setProductSelectData.
     */
    override val functionalityId: String get() {
        return productSelectedData?.functionalityId ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerProductSelectedCallback()
    }

    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>
    ) {
        // Calls without query parameters are dropped, so the orchestrator starts only once product
        // ids are known, as in the call made from registerProductSelectedCallback.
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

    fun getProductSelectedData(): ProductSelectedData? {
        return productSelectedData
    }

    /**
     * The product is written to the current entry's handle under the key this class reads from its
     * previous entry, so a destination opened on top of this one can pick it up the same way.
     */
    fun setProductSelectData(productSelectedData: ProductSelectedData) {
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            this["SELECTED_PRODUCT_KEY"] = productSelectedData
        }
        this.productSelectedData = productSelectedData
    }

    private fun registerProductSelectedCallback() {
        // The entry is captured once, at registration. If there is no previous entry, no product
        // is read and the orchestrator is never started from here.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // A Lifecycle replays past events to an observer as it is added, so if the previous entry
        // is already created, this runs as soon as it is added below.
        val productSelectedObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE && previousBackStackEntry != null) {
                previousBackStackEntry.savedStateHandle?.apply {
                    if (contains("SELECTED_PRODUCT_KEY")) {
                        get<com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData>(
                            "SELECTED_PRODUCT_KEY"
                        )?.let { productSelectedData ->
                            this@OrchestratorProductDetailsFragment.productSelectedData =
                                productSelectedData

                            registerStepOrchestratorObserver()

                            val queryParameters = HashMap<String, String>()
                            productSelectedData.internalId?.let { productInternalId ->
                                queryParameters["InternalId"] = productInternalId
                            }
                            productSelectedData.groupId?.let { groupId ->
                                queryParameters["GroupId"] = groupId
                            }

                            // Example: a product with internalId "A1" and no groupId gives
                            // {InternalId=A1}. With neither id, the map stays empty and the error
                            // is shown instead of a start.
                            if (queryParameters.isEmpty()) {
                                showOrchestratorError()
                            } else {
                                startOrchestrator(
                                    queryParameters = queryParameters
                                )
                            }
                        }
                    }
                }
            }
        }

        previousBackStackEntry?.lifecycle?.addObserver(productSelectedObserver)

        // Detach the observer from the previous entry once this view is destroyed
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && previousBackStackEntry != null) {
                    previousBackStackEntry.lifecycle?.removeObserver(productSelectedObserver)
                }
            }
        )
    }

    override fun onOrchestratorComplete() {}

    /**
     * Both dialog properties return null, so this screen supplies neither cancel dialog data nor a
     * confirmation button.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }
}
