/*
 * Hosts the customise-products orchestrator flow on OrchestratorBaseFragment and decides which
 * query parameters it starts with. Incoming parameters win, otherwise the remembered lastQuery is
 * reused, otherwise a default group set to the current-account product type id is used. lastQuery
 * lasts across starts on this instance, and onDestroy resets it to the default group.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts

import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment

open class OrchestratorCustomiseProductsListFragment :
    OrchestratorBaseFragment<OrchestratorCustomiseProductsListViewModel>(OrchestratorCustomiseProductsListViewModel::class) {

        /**
         * Query from the latest start. An empty map means nothing has been set yet, so a start
         * without parameters falls back to the default group.
         */
        open var lastQuery: Map<String, String> = emptyMap()

    companion object {
        val DEFAULT_PRODUCT_TYPE = IProductType.CurrentAccount.id
        const val KEY_GROUP_QUERY_PARAMETERS = "group"

        const val EDIT_PRODUCT_ID = "EDIT_PRODUCT_ID"
        const val EDIT_PRODUCT_LIST = "EDIT_PRODUCT_LIST"
        const val EDIT_PRODUCT_TYPE = "EDIT_PRODUCT_TYPE"
    }

    /**
     * APP PAGE ID
     */
    override var applicationPageId: String? = "2095"

    override val contentBinding: ViewDataBinding? get() {
        return binding as ViewDataBinding
    }

    /**
     * START CUSTOMISE PRODUCTS ORCHESTRATOR
     */
    override fun startOrchestrator(
        operationId: String?,
        favouriteId: String?,
        showToolbar: Boolean?,
        showBottomNavigation: Boolean?,
        queryParameters: Map<String, String>,
    ) {

        // CHECK IF THERE ARE QUERY PARAMETERS AND IF THERE IS A LAST QUERY
        // IF WE DON'T HAVE EITHER, WE NEED TO SET THE DEFAULT GROUP
        // ELSE, CHECK IF THERE ARE QUERY PARAMETERS AND SET THE LAST QUERY ACCORDINGLY
        if(queryParameters.isEmpty() && lastQuery.isEmpty()){
            // Example: a first start with no parameters gives {group: current-account id}. A later
            // start with {group: 3} replaces it, and a following start with no parameters reuses
            // {group: 3}.
            lastQuery = hashMapOf(
                KEY_GROUP_QUERY_PARAMETERS to DEFAULT_PRODUCT_TYPE.toString()
            )
        }else if(queryParameters.isNotEmpty()){
            lastQuery = queryParameters
        }

        // The resolved lastQuery is passed instead of queryParameters, so an empty input still
        // yields a group.
        super.startOrchestrator(
            operationId,
            favouriteId,
            showToolbar,
            showBottomNavigation,
            lastQuery
        )
    }

   /**
    * Left empty, so completing the flow does nothing here unless a subclass overrides it.
    */
   override fun onOrchestratorComplete(){
        // TO BE OVERRIDDEN
   }

    /**
     * No cancel-dialog data or confirmation button is supplied to the base fragment.
     */
    override val cancelDialogData: EbkPopupAlertData? get() {
        return null
    }

    override val cancelDialogButtonConfirmation: EbkAlertButtonObj? get() {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset to the default group so a later start without parameters on this instance does not
        // reuse the previous group.
        lastQuery = hashMapOf(
            KEY_GROUP_QUERY_PARAMETERS to DEFAULT_PRODUCT_TYPE.toString()
        )
    }
}
