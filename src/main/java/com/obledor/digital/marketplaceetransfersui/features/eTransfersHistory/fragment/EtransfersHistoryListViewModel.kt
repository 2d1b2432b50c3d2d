/*
 * Builds the e-transfers history screen model from the orchestrator step's parsed body and
 * additional info, and keeps tab, filter and date helpers for that screen. mapToOutput stores the
 * parsed body in a field, then builds the screen data and the additional data and posts both
 * together as one content output. getTabsAvailable reads that same stored body, so it needs
 * mapToOutput to have run first. The filter is held here between calls and cleared by initFilter.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import android.annotation.SuppressLint
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.utils.GeneralStatus
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class EtransfersHistoryListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<EtransfersHistoryList, EtransfersHistoryAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    var currentTab: Int? = null
    /**
     * Only mapToOutput assigns this, and getTabsAvailable reads it afterwards.
     */
    private var parsedBody: EtransfersHistoryList? = null
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        val data = parsedBody?.run {
            EtansfersHistoryInputScreenData(
                historyTransfers,
                currentOperation,
                operations
            )
        }


        val status = getParsedAdditionalInfo()?.run {
            // Beneficiaries whose description is null, empty or only whitespace are dropped, so a
            // list holding "Main" and " " keeps only "Main".
            val beneficiaries =         beneficiaryAccountsList?.filter { !it.description.isNullOrBlank() }
            val ruleFields =  configurationValidator?.fields
            val status = status
             val transferMethods = transferMethods
            EtansfersHistoryInputScreenAdditionalData(
                beneficiaries,
                ruleFields,
                status,
                transferMethods
            )
        }
        // Both parts are forced non-null, so a missing parsed body or missing additional info
        // throws a NullPointerException instead of posting content.
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                EtansfersHistoryInputFormData(
                    data!!,
                    status!!
                )
            )
        )

    }

    @SuppressLint("SuspiciousIndentation")
    fun getTabsAvailable(): List<Pair<Int, String?>> {
        val tabList = mutableListOf<Pair<Int, String?>>()
        // Throws if mapToOutput has not yet stored a body, or if the body has no operations list.
        val operations = parsedBody?.operations!!
        // Each tab key is the operation's position in the list. Known service types get a
        // localized label, which is null when there is no view context, and any other type shows
        // its raw string. For example, ["X", SEND_MONEY.type] gives (0, "X") and (1, send money
        // label).
        operations.forEachIndexed { index, serviceType ->
            tabList.add(
                Pair(
                    index, when (serviceType) {
                        ServiceFieldsName.SEND_MONEY.type -> viewContext?.getString(R.string.etransfers_history_send_money_tab)
                        ServiceFieldsName.RECEIVE_MONEY.type -> viewContext?.getString(R.string.etransfers_history_receive_money_tab)
                        ServiceFieldsName.REQUEST_MONEY.type -> viewContext?.getString(R.string.etransfers_history_request_money_tab)
                        else -> serviceType
                    }
                )
            )

        }
        return tabList
    }

    private var filters: GenericFilter? = null
    /**
     * After this, getFilter returns null until setFilter is called.
     */
    fun initFilter() {
        filters = null
    }

    fun getFilter(): GenericFilter? = filters
    fun setFilter(filter: GenericFilter?) {
        this.filters = filter
    }

    data class EtansfersHistoryInputFormData(
        var dataToFillScreen: EtansfersHistoryInputScreenData,
        var additionalInfo: EtansfersHistoryInputScreenAdditionalData
    ) : BaseOrchestratorStepOutput

    data class EtansfersHistoryInputScreenData(
        var listInitial: List<HistoryTransfers>?,
        var currentOperation: String?,
        val operationsAvailable: List<String>?
    ) : Serializable

    /**
     * pendingStatus holds the additional info's status list unchanged.
     */
    data class EtansfersHistoryInputScreenAdditionalData(
        var beneciciaryAccountsList: List<SetItem>?,
        var fieldRules: ArrayList<Field>?,
        val pendingStatus: List<GeneralStatus>?,
        val transferMethods: List<SetItem>?,

        )

    /**
     * Returns null for a null date; otherwise it formats the date through toCoreString using
     * coreModuleDataStore.
     */
    fun convertDateToString(it: Date?): String? {
        return it?.toCoreString(coreModuleDataStore)
    }
}
