/*
 * Shows the details screen for one e-transfer history entry, taking its header title, subtitle and
 * icon from a DetailsHistory held in navigation saved state. onResume loads the entry into
 * detailsHistory, setupUI reads that field for the header and icon before handing the body to the
 * base class, and onPause writes the entry back to the previous back-stack entry for the next
 * resume.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsFragment
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.OrchestratorHistoryDetailsFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceFragmentDataEnum
import com.obledor.digital.marketplaceetransfersui.utils.ServiceFieldsName

open class DetailsHistoryFragment :
        GenericDetailsFragment<GenericDetailsViewModel.DetailData, DetailsHistoryViewModel>(DetailsHistoryViewModel::class) {

    /**
     * Set on each resume; null when no back-stack entry holds the key, which leaves the header
     * text null and the icon untouched.
     */
    private var detailsHistory: DetailsHistory? = null


    override val showFloatingActionButton: Boolean = false
    override var applicationPageId: String? = "5027"
    override val floatingActionButtonId: Int = R.layout.floating_button_pending_details
    override var optionsMenuId: Int? = R.menu.base_orchestrator_menu


    override fun onResume() {
        super.onResume()

        getDataFromArguments()

        updateTitleDetailsScreen(getString(R.string.eTransfersDetails_pageTitle))
    }


    override fun onPause() {
        super.onPause()

        persistData()
    }


    override fun setupUI(body: GenericDetailsViewModel.DetailData) {
        parentBaseFragment.let { baseFragment ->
            if (baseFragment is OrchestratorHistoryDetailsFragment) {
                // Saved step data from the orchestrator parent wins over the body's fill data;
                // with any other parent, screenInitialData is left unchanged.
                screenInitialData =
                    baseFragment.inputStepSavedData ?: body.dataToFillScreen

            }
        }

        updateHeaderTitle(detailsHistory?.title)
        updateHeaderSubtitle(detailsHistory?.subtitle)

        // Picks the icon by operation type; a null or unmatched operationView leaves the icon's
        // visibility and image as they were.
        detailsHistory?.let { detailsHistory ->
            when (detailsHistory.operationView) {
                ServiceFieldsName.SEND_MONEY.type -> {
                    binding.detailsIcon.visibility = View.VISIBLE
                    binding.detailsIcon.setImageResourceAndTag(R.drawable.ic_send_money)
                }
                ServiceFieldsName.REQUEST_MONEY.type -> {
                    binding.detailsIcon.visibility = View.VISIBLE
                    binding.detailsIcon.setImageResourceAndTag(R.drawable.ic_request_money)

                }
                ServiceFieldsName.RECEIVE_MONEY.type -> {
                    binding.detailsIcon.visibility = View.VISIBLE
                    binding.detailsIcon.setImageResourceAndTag(R.drawable.ic_request_money)
                }
            }
        }


        super.setupUI(body)
    }


    private fun getDataFromArguments() {


        // The previous entry takes precedence: if it holds the key, its value is used and the
        // early return skips the current-entry lookup.
        findNavController().previousBackStackEntry
            ?.savedStateHandle
            ?.get<DetailsHistory>(MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field)
            ?.let {
                detailsHistory = it
                return
            }

        // If the current entry lacks the key too, this sets detailsHistory to null, replacing any
        // earlier value.
        detailsHistory =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<DetailsHistory>(
                MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field
            )

    }


    private fun persistData() {

        val navController = findNavController()

        // A value already in the previous entry replaces the field first, so the write below
        // stores that same value again.
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<DetailsHistory>(MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field)
            ?.let { detailsHistory = it }


        val backStackEntry = navController.previousBackStackEntry


        val savedStateHandle = backStackEntry?.savedStateHandle

        // With no previous entry nothing is stored; a null detailsHistory is stored as null under
        // the key.
        savedStateHandle?.set(MarketplaceFragmentDataEnum.SELECTED_HISTORY_ETRANSFER.field, detailsHistory)
    }
}
