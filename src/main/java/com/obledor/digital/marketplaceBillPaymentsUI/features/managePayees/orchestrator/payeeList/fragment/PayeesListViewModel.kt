/*
 * Turns the parsed payees page body into swipeable list items for the payee list screen and posts
 * them, with edit, delete and detail permission flags, through the step output LiveData.
 * mapToOutput caches the body first. getPayees then scans every payee's rules to set the three
 * flags and maps each payee to an item: its right swipe follows the delete flag and its left swipe
 * the edit flag. searchPayees and filterPayees rebuild items from the cached body and reuse the
 * flags already set, so mapToOutput must have run with a non-null body before any search.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.utils.GenericRules
import okhttp3.internal.toImmutableList

/**
 * Every output this step view model posts is a Content wrapping PayeeListInputFormData.
 */
class PayeesListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<PayeesListPageBody, PayeesListPageAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore,
) {

    /**
     * payeesList may be a filtered subset. payeesListInitial is the whole cached payee list, or
     * empty when no items were built. The three flags are copied at the moment of posting.
     */
    data class PayeeListInputFormData(
        var payeesList: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
        var payeesListInitial: List<Payees>,
        val canDelete: Boolean,
        val canEdit: Boolean,
        val canDetails: Boolean,
    ) : BaseOrchestratorStepOutput

    /**
     * Set only in mapToOutput. searchPayees, filterPayees and permissionsForActions dereference it
     * with !!, so they throw if called before a body is cached.
     */
    private var parsedBody: PayeesListPageBody? = null
    /**
     * These flags start false and are only ever switched to true, by permissionsForActions.
     */
    private var isEdit: Boolean = false
    private var isDelete: Boolean = false
    private var isViewDetails: Boolean = false

    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        // When getParsedBody returned null, nothing is posted.
        parsedBody?.let {
            // Calling getPayees in the condition already runs permissionsForActions, so the flags
            // are set before either branch reads them. With no payees the scan does nothing and
            // the empty branch posts the flags as they were.
            if (getPayees(it.payees.toMutableList().toImmutableList()).isNotEmpty()) {
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        PayeeListInputFormData(
                            payeesList = getPayees(parsedBody!!.payees.toImmutableList()),
                            payeesListInitial = parsedBody!!.payees,
                            canDelete = isDelete,
                            canEdit = isEdit,
                            canDetails = isViewDetails,
                        )
                    )
                )
            } else {
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        PayeeListInputFormData(
                            payeesList = emptyList(),
                            payeesListInitial = emptyList(),
                            canDelete = isDelete,
                            canEdit = isEdit,
                            canDetails = isViewDetails,
                        )
                    )
                )
            }
        }
    }

    /**
     * permissionsForActions runs before mapping so each item's swipe switches see the current
     * flags. The scan covers the whole cached body, not just list. For example, if only payee A
     * has CAN_DELETE with canAccess true, payee B's item still gets its right swipe enabled. A
     * null or empty nickname shows as "-", and tag keeps the raw payee on the item.
     */
    protected fun getPayees(list: List<Payees>): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        permissionsForActions()
        return list.map { payee ->
            EbkBaseSwipeDragNDropListItem(
                itemId = payee.id.toString(),
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = payee.payee.name),
                    topLabel = TextLabel(
                        value = if (payee.nickname.isNullOrEmpty()) "-" else payee.nickname.toString()
                    ),
                    bottomLabel = TextLabel(value = payee.accountId,)
                ),
                listIcon = ListIcon(
                    resourceId =
                        MarketplaceBillPaymentsUtils().getCategoryIcon(payee.payee.category?.id),
                ),
                swipeActionsInfo = listOf(
                    ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Right, isEnabled = isDelete
                    ),
                    ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Left, isEnabled = isEdit
                    )
                ),
                tag = payee,
            )
        }
    }

    // Enables each action if any payee grants access to it
    protected fun permissionsForActions() {
        // Reads parsedBody rather than getPayees' argument. A rule whose id matches none of the
        // three rules changes nothing, and neither does canAccess false or null.
        for (i in 0..<parsedBody!!.payees.size) {
            for (k in 0..<parsedBody!!.payees[i].availableRules.size) {
                if (parsedBody!!.payees[i].availableRules[k].id.equals(GenericRules.CAN_EDIT.rule))
                    if (parsedBody!!.payees[i].availableRules[k].canAccess == true) {
                        isEdit = true
                    }
                if (parsedBody!!.payees[i].availableRules[k].id.equals(GenericRules.CAN_DELETE.rule))
                    if (parsedBody!!.payees[i].availableRules[k].canAccess == true) {
                        isDelete = true
                    }
                if (parsedBody!!.payees[i].availableRules[k].id.equals(GenericRules.CAN_VIEW_DETAIL.rule))
                    if (parsedBody!!.payees[i].availableRules[k].canAccess == true) {
                        isViewDetails = true
                    }
            }
        }
    }

    /**
     * payeesListInitial stays the full cached list whatever the query, so only payeesList shrinks.
     */
    fun searchPayees(query: String?) {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(PayeeListInputFormData(
                payeesList = filterPayees(query),
                payeesListInitial = parsedBody!!.payees,
                canDelete = isDelete,
                canEdit = isEdit,
                canDetails = isViewDetails
            ))
        )
    }

    /**
     * A null query returns an empty list. An empty query matches every payee, because any string
     * contains the empty string. Matching ignores case and checks the name or the account id; a
     * null account id never matches, and a null name throws through !!. For example, "ele" keeps a
     * payee named "Electric Co". Items are built as in getPayees but without rerunning
     * permissionsForActions.
     */
    fun filterPayees(valueInserted: String?): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        val filteredPayees = mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>()
        valueInserted?.let { query ->
            query.uppercase()
            parsedBody!!.payees.forEach { payee ->
                if (payee.payee.name!!.contains(query, true) ||
                    payee.accountId?.contains(query, true) == true
                ) {
                    filteredPayees.add(
                        EbkBaseSwipeDragNDropListItem(
                            itemId = payee.id.toString(),
                            itemContentData = EbkGenericListSwipeAdapterContentData(
                                topLabel = TextLabel(
                                    value = if (payee.nickname.isNullOrEmpty()) "-" else payee.nickname.toString()
                                ),
                                middleLabel = TextLabel(value = payee.payee.name.toString()),
                                bottomLabel = TextLabel(value = payee.accountId)
                            ),
                            listIcon = ListIcon(
                                resourceId =
                                    MarketplaceBillPaymentsUtils().getCategoryIcon(payee.payee.category?.id),
                            ),
                            swipeActionsInfo = listOf(
                                ItemSwipeInfo(
                                    swipeDirection = SwipeDirection.Right,
                                    isEnabled = isDelete
                                ),
                                ItemSwipeInfo(
                                    swipeDirection = SwipeDirection.Left,
                                    isEnabled = isEdit
                                )
                            ),
                            tag = payee,
                        )
                    )
                }
            }
        }
        return filteredPayees
    }

    /**
     * An empty string, unlike null, makes filterPayees return every payee, which restores the full
     * list with the current flags.
     */
    fun closeSearch() {
        searchPayees("")
    }
}
