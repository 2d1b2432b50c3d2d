/*
 * Turns the step's parsed autodeposit list into swipe-list items and posts them as content output,
 * together with the raw list and the active limit. mapToOutput stores the parsed body first, and
 * then privateMapToOutput builds the output from that stored field. getAutodeposits maps each
 * autodeposit to one item, whose swipe actions come from its edit and delete rules. When the list
 * is null or maps to nothing, empty lists are posted with the limit. Nothing is posted when the
 * parsed body is null.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils

import okhttp3.internal.toImmutableList

open class AutodepositsListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<AutodepositsList, BaseAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Set only by mapToOutput; privateMapToOutput reads this field rather than taking a parameter.
     */
    private var parsedBody: AutodepositsList? = null
    /**
     * The body must be stored before privateMapToOutput runs, since that method reads only the
     * field.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        parsedBody?.let {
            // getAutodeposits is called here to test emptiness and again below to build the
            // output, so an override may run twice per mapping.
            if (it.autodeposits != null && getAutodeposits(it.autodeposits.toMutableList().toImmutableList()).isNotEmpty()) {
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        AutodepositsDetailsInputFormData(
                            autodepositsList = getAutodeposits(parsedBody!!.autodeposits.toImmutableList()),
                            autodepositsListInitial = parsedBody!!.autodeposits,
                            maxAutodeposits = parsedBody?.maxActiveAutodeposits
                        )
                    )
                )
            } else {
                // A null list, or one that maps to no items, lands here; the step still posts
                // content, with empty lists but the same limit.
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        AutodepositsDetailsInputFormData(
                            autodepositsList = emptyList(),
                            autodepositsListInitial = listOf(),
                            maxAutodeposits = parsedBody?.maxActiveAutodeposits
                        )
                    )
                )
            }
        }
    }


    /**
     * Each autodeposit yields exactly one item, keyed by its id and carrying the autodeposit
     * itself as the tag.
     */
    protected open fun getAutodeposits(
        list: List<Autodeposit>
    ): List<EbkBaseSwipeDragNDropListItem<AutodepositItemContentData>> {
        return list.map { autodeposit ->
            // Handles that are not e-mails are phone numbers and get the +1 prefix
            val contactHandle: String =
                if (autodeposit.notificationMethodId == MarketplaceEtransfersUtils.EMAILID)
                    autodeposit.notificationMethodHandle
                else
                    "+1" + autodeposit.notificationMethodHandle

            // Built fresh for each autodeposit; a rule whose canAccess is null adds no entry.
            val swipeList = mutableListOf<ItemSwipeInfo>()
            // A CAN_EDIT rule adds a Left swipe and a CAN_DELETE rule adds a Right swipe, each
            // carrying canAccess; for example, edit true and delete false give [Left true, Right
            // false].
            autodeposit.availableRules.forEach {
                if (it.id == MarketplaceEtransfersFieldsEnumeration.CAN_EDIT.field && it.canAccess != null)
                    swipeList.add(ItemSwipeInfo(SwipeDirection.Left, it.canAccess!!))
                if (it.id == MarketplaceEtransfersFieldsEnumeration.CAN_DELETE.field && it.canAccess != null)
                    swipeList.add(ItemSwipeInfo(SwipeDirection.Right, it.canAccess!!))
            }

            // The content holds account id, account name, contact handle and status description as
            // labels, plus the status id; the third argument is null.
            EbkBaseSwipeDragNDropListItem(
                autodeposit.id,
                AutodepositItemContentData(
                    TextLabel(value = autodeposit.accountId),
                    TextLabel(value = autodeposit.accountName),
                    TextLabel(value = contactHandle),
                    TextLabel(value = autodeposit.status.description),
                    autodeposit.status.id!!
                ),
                null,
                swipeActionsInfo = swipeList,
                tag = autodeposit
            )
        }
    }


    /**
     * Holds the mapped items, the autodeposits as received, and the maximum active count as a
     * nullable string.
     */
    data class AutodepositsDetailsInputFormData(
        var autodepositsList: List<EbkBaseSwipeDragNDropListItem<AutodepositItemContentData>>,
        var autodepositsListInitial: List<Autodeposit>,
        var maxAutodeposits: String?,
    ) : BaseOrchestratorStepOutput

}
