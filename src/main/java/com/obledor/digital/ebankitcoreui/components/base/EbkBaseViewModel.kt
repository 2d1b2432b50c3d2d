/*
 * Base view model that answers navigation, authorization, offline-state and transaction-display
 * questions for its subclasses. It reads the page and menu lists in NavigationUiInformation, the
 * tampering settings in CoreConfigurations and the stored state in CoreModuleDataStore. It is its
 * own coroutine scope: work launched on it runs on Dispatchers.Default under a supervisor job that
 * onCleared cancels, while the companion's IO scope is shared by all instances and outlives them.
 * Page and menu lookups scan their lists in order and return the first match or null. A Context
 * can be attached weakly through viewContext and is used for transaction names.
 */
package com.obledor.digital.ebankitcoreui.components.base

import android.content.Context
import androidx.lifecycle.ViewModel
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.TransactionState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.obledor.digital.ebankitcoreui.utils.getApplicationPageFromTargetOrTrxId
import com.obledor.digital.ebankitcoreui.utils.getMenuItemFromTargetOrTrxId
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class EbkBaseViewModel(
    val navigationUiInformation: NavigationUiInformation,
    val coreConfigurations: CoreConfigurations,
    val coreModuleDataStore: CoreModuleDataStore,
    ) : ViewModel(), CoroutineScope {

    companion object {
        /**
         * One scope for the whole process, not cancelled by any onCleared, so work launched here
         * keeps running after the view model that started it is cleared.
         */
        @JvmStatic
        var singleIOScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * A supervisor job lets one failed child coroutine fail without cancelling its siblings; the
     * getter below combines this same instance with Default on every read.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    override fun onCleared() {
        super.onCleared()
        // Cancelling the context cancels job, stopping every coroutine launched on this view
        // model's scope once it is cleared.
        coroutineContext.cancel()
    }

    /**
     * Data store to contain the sub components digital on the view models
     */
    val productComponentIdList: MutableList<ProductComponentId<*,*,*,*>> = mutableListOf()

    /**
     * Keyed by component id; setEbkProductItemListByComponentId merges into it, replacing lists
     * under existing keys and keeping all other keys, and the default empty map makes a call with
     * no argument change nothing.
     */
    val ebkProductItemListByComponentId: HashMap<String, List<EbkProductItem>> = hashMapOf()

    fun setEbkProductItemListByComponentId(productHashMap: HashMap<String, List<EbkProductItem>> = hashMapOf()) {
        ebkProductItemListByComponentId.putAll(productHashMap)
    }

    /**
     * Replaces the whole list, whereas addProductComponentIdList below appends and keeps
     * duplicates.
     */
    fun <T: BaseOutput, B: BaseBody, A: BaseAdditionalInfo, D> setProductComponentIdList(list: List<ProductComponentId<T,B,A,D>>) {
        productComponentIdList.clear()
        productComponentIdList.addAll(list)
    }

    fun <T: BaseOutput, B: BaseBody, A: BaseAdditionalInfo, D> addProductComponentIdList(list: List<ProductComponentId<T,B,A,D>>) {
        productComponentIdList.addAll(list)
    }

    fun allowScreenCaptures(): Boolean {
        return coreConfigurations.tamperingConfigurations.allowScreenCapture
    }

    /**
     * Returns the first page whose target or transactionSecurityCenterId equals destination. A
     * null field never matches, and a null page list gives null.
     */
    fun getApplicationPageInfo(destination: String): ApplicationPageInfo? {
        navigationUiInformation.allApplicationPages?.forEach {
            if ((it.target != null && it.target == destination) || (it.transactionSecurityCenterId != null && it.transactionSecurityCenterId == destination)) {
                return it
            }
        }
        return null
    }

    /**
     * Only MenuState.Active counts, so Inactive items and targets with no menu item both give
     * false.
     */
    fun isMenuItemAuthorized(targetOrTrxId: String): Boolean {
        return getMenuItemFromTargetOrTrxId(targetOrTrxId)?.menuState == MenuState.Active
    }


    /**
     * Both checks must pass, but access is checked with internalId and transactionId as given and
     * not with the page found from targetOrTrxId.
     */
    fun isApplicationPageAuthorizedAndEnabled(targetOrTrxId: String, internalId : String, transactionId: Int): Boolean {
        return (getApplicationPageFromTargetOrTrxId(targetOrTrxId) != null) && PageAuthorizationUtils.hasAccessToTransaction(
            coreModuleDataStore, internalId, transactionId
        )
    }

    /**
     * Each offline check reads the offline data again from storage, so it reflects the value
     * stored at the time of the call.
     */
    fun isOfflineData(): Boolean {
        return coreModuleDataStore.coreStatusSettingsStorage.getOfflineData().isOffline
    }

    fun isOfflineAccount(): Boolean {
        return coreModuleDataStore.coreStatusSettingsStorage.getOfflineData().isOfflineAccount
    }

    fun isOfflineCustomer(): Boolean {
        return coreModuleDataStore.coreStatusSettingsStorage.getOfflineData().isOfflineCustomer
    }

    fun isOfflineProduct(): Boolean {
        return coreModuleDataStore.coreStatusSettingsStorage.getOfflineData().isOfflineProduct
    }

    /**
    Used to make use of the check whether the page can be re-used
     */
    fun canReuseByPageId(targetOrTrxId: String): Boolean {
        // An unauthorized item is never reusable; otherwise a null reuse flag also counts as
        // false.
        if (!isMenuItemAuthorized(targetOrTrxId)) {
            return false
        }

        return getMenuItemFromTargetOrTrxId(targetOrTrxId)?.reuse == true
    }

    /**
     * A null id falls to -1 through the elvis, and a non-numeric id is caught and becomes -1. For
     * example, "42" returns "42" only when some page has that id; otherwise it returns the
     * empty-string result.
     */
    fun getTransactionSecurityCenterIdFromFunctionalityId(functionalityId: String?): String {
        val transactionId = try {
            functionalityId?.toInt()
        } catch (e: Exception) {
            -1
        }
        return getTransactionSecurityCenterIdFromTransactionId(transactionId ?: -1)
    }

    fun getAllApplicationPages(): List<ApplicationPageInfo>? {
        return navigationUiInformation.allApplicationPages
    }

    fun getApplicationMenuItems(): List<MenuItemInfo>?{
        return navigationUiInformation.allMenuItemsInfo
    }

    fun getTargetByClientAction(clientAction : String) : String? {
        return navigationUiInformation.allApplicationPages?.find { it.clientAction == clientAction }?.target
    }

    /**
     * Each sub-item is looked up again by its target, or by its numeric id as text when the target
     * is null. Items not found are dropped, and only Active or Inactive items without NoAccess are
     * kept. A null page or submenu gives an empty list.
     */
    fun getFilteredNavigationPages(applicationPage: MenuItemInfo?): List<MenuItemInfo> {
        return applicationPage?.subMenuItems?.map {
            getMenuItemFromTargetOrTrxId(it.target ?: it.transactionSecurityCenterId.toString())
        }?.mapNotNull { it }?.filter {
            (it.menuState == MenuState.Active || it.menuState == MenuState.Inactive) && it.transactionState != TransactionState.NoAccess
        } ?: emptyList()
    }

    fun getApplicationPageFromTargetOrTrxId(targetOrTrxId: String): ApplicationPageInfo? {
        return navigationUiInformation.allApplicationPages?.getApplicationPageFromTargetOrTrxId(
            targetOrTrxId
        )
    }

    fun getMenuItemFromTargetOrTrxId(targetOrTrxId: String): MenuItemInfo?{
        return navigationUiInformation.allMenuItemsInfo.getMenuItemFromTargetOrTrxId(targetOrTrxId)
    }

    /**
     * Items are checked in list order, comparing the id before the target, and the first item that
     * matches either one wins. The page id is parsed with toIntOrNull, so a page id of "12"
     * matches an item with id 12, while a non-numeric page id can only match by target.
     */
    fun getMenuItemFromPage(applicationPage: ApplicationPageInfo): MenuItemInfo? {
        navigationUiInformation.allMenuItemsInfo.forEach { item ->
            if(item.transactionSecurityCenterId != null){
                if(item.transactionSecurityCenterId == applicationPage.transactionSecurityCenterId?.toIntOrNull()){
                    return item
                }
            }

            if(item.target != null){
                if(item.target == applicationPage.target){
                    return item
                }
            }
        }

        return null
    }


    fun getOrchestratorPages(): List<OrchestratorPage> {
        return navigationUiInformation.orchestratorPageList
    }

    /**
     * The returned string always equals transactionId.toString(), so this acts as an existence
     * check. A -1 from the caller matches only a page whose id is "-1".
     */
    private fun getTransactionSecurityCenterIdFromTransactionId(transactionId: Int): String {
        navigationUiInformation.allApplicationPages?.forEach {
            if(it.transactionSecurityCenterId == transactionId.toString()){
                return it.transactionSecurityCenterId.toString()
            }
        }
        return ""
    }

    private var contextWeakReference: WeakReference<Context>? = null

    /**
     * The weak reference keeps the view model from holding the Context alive. The getter gives
     * null once the Context is collected or after null is assigned.
     */
    var viewContext: Context?
        get() = contextWeakReference?.get()
        set(value) {
            value?.run {
                contextWeakReference = WeakReference(this)
            } ?: run {
                contextWeakReference = null
            }
        }

    fun getResourceIdByFunctionalityId(
        functionalityId: String?,
        context: Context
    ): Int {
        // The icon key stored for the functionality is resolved into a drawable resource id in the
        // given context.
        return TransactionUtils.getTransactionIcon(
            coreModuleDataStore,
            functionalityId?.toInt()
        ).resourceFromKey(context, ResourceType.DRAWABLE)
    }

    fun isCorporateGroup(): Boolean {
        // True only when an owner profile exists and reports itself as a corporate group.
        return coreModuleDataStore.userInformation.ownerUserProfile?.isCorporateGroup() == true
    }

    /**
     * Function used to fetch the transaction icon.
     *
     * @param transactionId used to get the transaction icon
     */
    fun getTransactionIcon(transactionId: Int?): String {
        // A null id is passed on as 0.
        return TransactionUtils.getTransactionIcon(coreModuleDataStore, transactionId ?: 0)
    }

    fun getTransactionName(transactionId: Int?, displayDefaultValue: String = "-"): String {
        // viewContext may be null here if it was never set or has been collected;
        // displayDefaultValue is passed through unchanged.
        return TransactionUtils.getTransactionName(
            viewContext,
            coreModuleDataStore,
            transactionId ?: 0,
            displayDefaultValue
        )
    }

    fun getRecreatedAppStatus(): Boolean {
        return coreModuleDataStore.userInformation.recreatedApp
    }

    fun getUserSelectedTheme(): Int? {
        return coreModuleDataStore.userInformation.selectedTheme
    }
}
