/*
 * Screen for one orchestrator step where the user gives a reason for cancelling a pending
 * transfer. The selected Pending is read from the navigation saved state on each resume and
 * written back on pause, so it survives leaving and returning. setupUI limits the reason length
 * from the configuration validator and shows the page title. getData pairs the Pending's paymentId
 * with the typed reason and lets the view model turn them into the step's result string.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.CancelPendingFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment.Pending
import com.obledor.digital.marketplaceetransfersui.utils.ServiceKeys

open class CancelPendingFragment :
    OrchestratorStepBaseFragment<CancelPendingId, PendingCancelPageAdditionalInfo, CancelPendingViewModel.CancelInteracInputFormData, CancelPendingViewModel>(
        CancelPendingViewModel::class
    ) {

    override val bodyClass: Class<CancelPendingId> = CancelPendingId::class.java
    override val additionalInfoClass: Class<PendingCancelPageAdditionalInfo> =
        PendingCancelPageAdditionalInfo::class.java
    override var applicationPageId: String? = null
    override var optionsMenuId: Int? = null

    private var binding: CancelPendingFragmentBinding? = null
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    private var screenAdditionalInfo: CancelPendingViewModel.CancelPendingAdditionalData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before super.onCreateView runs, so contentBinding is non-null by then.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.cancel_pending_fragment, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * The view model builds the returned string from the payment id and reason collected below.
     */
    override fun getData(): String {
        return viewModel.getFinalResult(getScreenData())
    }

    /**
     * The payment id is null when no Pending was found in either back stack entry.
     */
    private fun getScreenData(): CancelPendingViewModel.CancelInputData {
        return CancelPendingViewModel.CancelInputData(
            pendingList?.paymentId,
            binding?.reasonEbk?.getText().toString()
        )
    }

    override fun setupUI(body: CancelPendingViewModel.CancelInteracInputFormData) {
        setupToolbar()
        // Only the field whose name matches FieldNames.REASON is applied; a null maxLength leaves
        // the reason input's limit unchanged.
        if (body.additionalInfo?.configurationValidator?.fields != null) {
            for (field in body.additionalInfo?.configurationValidator?.fields!!) {
                if (field.fieldName == FieldNames.REASON.field) {
                    val maxChar = field.maxLength
                    maxChar?.let {
                        binding?.reasonEbk?.setMaxChar(it.toInt())

                    }
                }
            }
        }
    }


    /**
     * Pending passed under ServiceKeys.PAYMENT_ID; its paymentId is sent as the cancelled payment.
     */
    private var pendingList: Pending? = null
    private fun getDataFromArguments() {

        // The previous entry takes priority; the current entry is read only when the previous one
        // holds no Pending under that key.
        findNavController().previousBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
            ?.let {
                pendingList = it
            } ?: run {
            pendingList =
                findNavController().currentBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
        }
    }

    /**
     * Re-reads the previous entry first so a value already there is kept, then stores pendingList
     * back, which stores null if no Pending was ever found.
     */
    private fun persistData() {
        val controller = findNavController()
        controller.previousBackStackEntry?.savedStateHandle?.get<Pending>(ServiceKeys.PAYMENT_ID.type)
            ?.let {
                pendingList = it
            }

        controller.previousBackStackEntry?.savedStateHandle?.set(
            ServiceKeys.PAYMENT_ID.type,
            pendingList
        )
    }

    /**
     * Shows the shared toolbar with the pending transfers title and hides the step layout's own
     * app bar; postValue applies the changes asynchronously.
     */
    private fun setupToolbar() {
        coreUiInformation.let { coreUi ->
            coreUi.isToHideToolbar.postValue(false)
            coreUi.actionBarTitle.postValue(
                Pair(
                    getString(R.string.interacPendingEtransfers_pageTitle),
                    false
                )
            )
            parentBaseFragment.let {
                it.binding?.let { binding ->
                    binding.stepLayoutAppBarLayout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The Pending is reloaded and the toolbar reapplied on every resume, not only when setupUI
     * runs.
     */
    override fun onResume() {
        super.onResume()
        getDataFromArguments()
        setupToolbar()
    }


    /**
     * Saving here keeps the Pending in the previous entry for the next resume.
     */
    override fun onPause() {
        super.onPause()
        persistData()
    }


    /**
     * Always accepts, so the reason is not checked beyond the configured maximum length.
     */
    override fun validateData(): Boolean {
        return true
    }

}
