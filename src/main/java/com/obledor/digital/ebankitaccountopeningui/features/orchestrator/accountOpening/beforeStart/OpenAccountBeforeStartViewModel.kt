/*
 * Produces the UI data for the step as a fixed two-item list, with the ID item before the proof
 * item. Each item has a drawable id and two strings read from resources through the current view
 * context. mapToOutput wraps that list in ViewModelOutputUIModel.Content and posts it to
 * _orchestratorStepOutput. The data classes compare by value, so two outputs with the same items
 * are equal.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart

import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class OpenAccountBeforeStartViewModel(navigationUiInformation: NavigationUiInformation,
                                           coreConfigurations: CoreConfigurations,
                                           coreModuleDataStore: CoreModuleDataStore) : OrchestratorStepBaseViewModel<BaseBody, OpenAccountBeforeStartAdditionalInfo>(navigationUiInformation = navigationUiInformation, coreConfigurations = coreConfigurations, coreModuleDataStore = coreModuleDataStore) {

    override fun mapToOutput() {
        // postValue can be called from any thread; the value reaches observers later on the main
        // thread, and if several posts happen before that dispatch, only the last is delivered.
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(mapToData()))
    }

    /**
     * Builds the items in display order: row 0 is the ID item and row 1 is the proof item. If
     * viewContext is null, the list is empty, so the adapter's getItemCount returns 0 and no rows
     * are shown.
     */
    protected open fun mapToData(): OpenAccountBeforeStartUiData {
        return viewContext?.let { context ->
            OpenAccountBeforeStartUiData(
                arrayListOf(
                    OpenAccountBeforeStartItemData(
                        R.drawable.ic_openaccount_id,
                        context.getString(R.string.openAccount_beforeStartIDTitle).toDisplay(),
                        context.getString(R.string.openAccount_beforeStartIDDescription).toDisplay()
                    ),
                    OpenAccountBeforeStartItemData(
                        R.drawable.ic_openaccount_address,
                        context.getString(R.string.openAccount_beforeStartProofTitle).toDisplay(),
                        context.getString(R.string.openAccount_beforeStartProofDescription).toDisplay()
                    )
                )
            )
        } ?: OpenAccountBeforeStartUiData(ArrayList())
    }

    /**
     * Equality depends only on items, and list equality compares elements pairwise in order; the
     * same two items in swapped order are not equal.
     */
    open class OpenAccountBeforeStartUiData(val items: List<OpenAccountBeforeStartItemData>) : BaseOrchestratorStepOutput {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountBeforeStartUiData) return false

            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            return items.hashCode()
        }
    }

    /**
     * Equal when the icon id, label and message all match; hashCode uses the same three fields, so
     * equal items hash alike.
     */
    open class OpenAccountBeforeStartItemData(val iconDrawable: Int, val documentLabel: String, val documentMessage: String) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountBeforeStartItemData) return false

            if (iconDrawable != other.iconDrawable) return false
            if (documentLabel != other.documentLabel) return false
            if (documentMessage != other.documentMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is folded as 31*(31*icon + label hash) + message hash, with Int overflow
            // wrapping. Example: icon 1, label hash 2, message hash 3 give 31*(31+2)+3 = 1026.
            var result = iconDrawable
            result = 31 * result + documentLabel.hashCode()
            result = 31 * result + documentMessage.hashCode()
            return result
        }
    }
}
