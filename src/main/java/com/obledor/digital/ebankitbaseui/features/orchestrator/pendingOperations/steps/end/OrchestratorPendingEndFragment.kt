/*
 * Shows the closing step of the pending-operations flow, with a conclusion alert and two buttons.
 * onCreateView inflates the layout and gathers its views into a BindingManager, and setupUI then
 * wires those views to the PendingEndData posted by the view model. The done button resets and
 * restarts the parent orchestrator. The details button puts labels, detail, transaction id and
 * operation list into the current back-stack entry's saved state, then moves to page "514". The
 * selected transaction id is read from the parent fragment on every use, so the fragment must be
 * hosted inside an OrchestratorPendingOperationsFragment or the casts throw.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.TransactionUIConstants
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsEndBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.OrchestratorPendingOperationsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.OrchestratorPendingEndViewModel.PendingEndData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPulseView.EbkPulseView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import org.koin.ext.getFullName
import java.io.Serializable

open class OrchestratorPendingEndFragment :
    OrchestratorStepBaseFragment<ITRX00742EndBody, PendingOperationAdditionalInfo, PendingEndData, OrchestratorPendingEndViewModel>(
        OrchestratorPendingEndViewModel::class
    ) {

    /**
     * Keys under which the details button stores values in the saved state handle before
     * navigating.
     */
    companion object {
        const val OPERATIONS_LIST = "pendingOperationList"
        const val OPERATION_DETAILS = "pendingOperationDetail"
        const val OPERATION_LABELS = "pendingOperationLabels"
        const val PENDING_TRANSACTION_ID = "pendingOperationTransactionId"
    }

    /**
     * Nullable so the view hierarchy is dropped in onDestroyView, while the fragment instance may
     * outlive its view.
     */
    private var binding: FragmentPendingOperationsEndBinding? = null
    /**
     * Assigned in onCreateView, so setupUI, which reads it, must not run before the view is
     * created.
     */
    private lateinit var bindingManager: BindingManager

    override val bodyClass: Class<ITRX00742EndBody>
        get() = ITRX00742EndBody::class.java

    override val additionalInfoClass: Class<PendingOperationAdditionalInfo>
        get() = PendingOperationAdditionalInfo::class.java

    /**
     * Returns null after onDestroyView, since it reads the field cleared there.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pending_operations_end,
            container,
            false
        )
        // Runs after the inflate above, so bind gets a live binding; with a null binding it would
        // return a manager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared before the base teardown so no reference to the destroyed views remains.
        binding = null
        super.onDestroyView()
    }

    override fun setupUI(body: PendingEndData) {
        setupConclusionSection()

        // With the safe call, a missing or mistyped button view means no listener, rather than a
        // crash.
        bindingManager.doneButton?.setOnClickListener {
            (parentBaseFragment as OrchestratorPendingOperationsFragment).apply {
                // Parent parameters are cleared first, so the restarted flow begins from reset
                // state.
                resetParameters()
                restartOrchestrator()
            }
        }

        bindingManager.viewDetailsButton?.setOnClickListener {
            // The values go on this step's own entry, the one current before navigation; if there
            // is no entry or handle, nothing is stored but navigation still happens.
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                set(OPERATION_LABELS, body.operationLabels)
                set(OPERATION_DETAILS, body.operationDetail)
                set(PENDING_TRANSACTION_ID, operationTransactionId.toIntOrNull())
                set(OPERATIONS_LIST, body.operationsMetadata)
            }
            goToPage("514")
        }
    }

    /**
     * Open so subclasses can supply another conclusion section. The alert replaces whatever
     * fragment sits in conclusionAlertData, and commitAllowingStateLoss lets the commit go through
     * even after state is saved.
     */
    protected open fun setupConclusionSection() {
        val fragment = EbkSectionPageAlertFragment.newInstance(getSectionAlertData())
        val transaction = parentFragmentManager.beginTransaction()
        try {
            transaction.replace(R.id.conclusionAlertData, fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            // A failed transaction is only logged, and the conclusion area stays as it was.
            Logger.error(this::class.getFullName(), "Error instantiating Alert fragment")
        }
    }

    /**
     * Each text is looked up from the selected transaction id, and the same title and message are
     * used for both the visible and the accessibility text.
     */
    protected open fun getSectionAlertData(): EbkPageAlertData =
        EbkPageAlertData(
            alertType = EbkPageAlertType.Other,
            iconVisibility = true,
            iconIdRes = TransactionUIConstants.getConclusionIconId(
                requireContext(),
                operationTransactionId
            ),
            titleText = TransactionUIConstants.getConclusionSectionTitle(
                requireContext(),
                operationTransactionId
            ),
            titleAccessibilityText = TransactionUIConstants.getConclusionSectionTitle(
                requireContext(),
                operationTransactionId
            ),
            messageText = TransactionUIConstants.getConclusionSectionMessage(
                requireContext(),
                operationTransactionId
            ),
            messageAccessibilityText = TransactionUIConstants.getConclusionSectionMessage(
                requireContext(),
                operationTransactionId
            )
        )

    /**
     * A null selected id becomes "", so the constant lookups and toIntOrNull always get a non-null
     * string.
     */
    private val operationTransactionId: String
        get() =
            (parentBaseFragment as OrchestratorPendingOperationsFragment).viewModel.getSelectedOperationTransactionId().orEmpty()

    /**
     * Every view is nullable with a null default, so a layout lacking any of these ids still
     * yields a usable manager.
     */
    class BindingManager(
        val transactionEndLayout: RelativeLayout? = null,
        val transactionEndIconLayout: LinearLayout? = null,
        val iconLayout: EbkPulseView? = null,
        val buttonsLayout: LinearLayout? = null,
        val doneButton: EbkButton? = null,
        val viewDetailsButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * The as? casts turn a missing view or one of another type into null instead of
             * throwing, and a null binding or root gives an all-null manager.
             */
            fun bind(binding: ViewDataBinding?): BindingManager =
                binding?.root?.let {
                    val transactionEndLayout =
                        it.findViewById<View>(R.id.transactionEndLayout) as? RelativeLayout
                    val transactionEndIconLayout =
                        it.findViewById<View>(R.id.transactionEndIconLayout) as? LinearLayout
                    val iconLayout = it.findViewById<View>(R.id.iconLayout) as? EbkPulseView
                    val buttonsLayout = it.findViewById<View>(R.id.buttonsLayout) as? LinearLayout
                    val doneButton = it.findViewById<View>(R.id.doneButton) as? EbkButton
                    val viewDetailsButton = it.findViewById<View>(R.id.viewDetailsButton) as? EbkButton
                    BindingManager(
                        transactionEndLayout = transactionEndLayout,
                        transactionEndIconLayout = transactionEndIconLayout,
                        iconLayout = iconLayout,
                        buttonsLayout = buttonsLayout,
                        doneButton = doneButton,
                        viewDetailsButton = viewDetailsButton
                    )
                } ?: BindingManager()
        }
    }

    /**
     * The step always reports its data as valid, whatever state it is in.
     */
    override fun validateData(): Boolean = true
}
