/*
 * Shows a contract's transaction limits as a list and folds edits made on a separate change page
 * back into it. onCreateView inflates the layout and collects its views into a BindingManager, and
 * setupUI then fills the list from the view model's output data. Tapping a row stores a copy of
 * that row's limit under SELECTED_TRANSACTION_LIMITS_KEY in the current back stack entry's saved
 * state and opens ContractChangeLimitsPage. When that entry resumes, a lifecycle observer reads
 * the key, applies the value through updateLimit and removes the key. The view model keeps the
 * initial list that updateLimit matches against.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractManageLimitsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractGeneralViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListStateAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

@Keep
open class ContractManageLimitsFragment :
    OrchestratorStepBaseFragment<BaseBody, TRX03090EssentialContractLimitsPageAdditionalInfo, ContractManageLimitsViewModel.ContractManageLimitsOutputData, ContractManageLimitsViewModel>(
        ContractManageLimitsViewModel::class
    ) {

    companion object {
        /**
         * Saved-state key shared by the row click that writes the limit and the resume observer
         * that reads it back.
         */
        const val SELECTED_TRANSACTION_LIMITS_KEY = "selectedTransactionLimitsKey"
    }

    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<TRX03090EssentialContractLimitsPageAdditionalInfo> =
        TRX03090EssentialContractLimitsPageAdditionalInfo::class.java

    private var binding: FragmentContractManageLimitsBinding? = null
    /**
     * Set in onCreateView. setupLimitsList reads it, so that must not run before the view is
     * created.
     */
    private lateinit var bindingManager: BindingManager
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before the next two lines, because contentBinding simply
        // returns it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_contract_manage_limits, container, false
        )
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        viewModel.setIsToCancelPending(null)
        super.onDestroyView()
    }

    override fun getData(): String {
        return viewModel.getFinalResult()
    }

    override fun validateData(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    /**
     * Assigned only in setupLimitsList. updateLimit needs it, so a returned limit that arrives
     * before setupUI has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EbkGenericListStateAdapter

    override fun setupUI(body: ContractManageLimitsViewModel.ContractManageLimitsOutputData) {
        setupLimitsList(
            body.transactionLimits
        )
    }

    protected open fun setupLimitsList(items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>) {
        // Every call builds a new adapter from the given items, replacing any earlier one.
        adapter = EbkGenericListStateAdapter(items, getAvailableActions())
        // If the list view was not found in the layout, the adapter is still created but nothing
        // displays it.
        bindingManager.contractManageLimitsTransactionsLimitsListView?.apply {
            setHasFixedSize(false)
            setDragAndDropAdapter(
                this@ContractManageLimitsFragment.adapter,
                updateListHeight = false
            )
        }
    }

    /**
     * When a row's tag is not a TransactionLimitsScreenData, null is stored under the key. On
     * return the key exists but holds null, so the observer shows the general error alert.
     */
    protected open fun getAvailableActions(): List<AvailableActions<EbkGenericListStateAdapterContentData>> =
        mutableListOf(
            AvailableActions.Click { item ->
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    SELECTED_TRANSACTION_LIMITS_KEY,
                    (item.tag as? ContractGeneralViewModel.TransactionLimitsScreenData)?.copy()
                )
                goToPage("ContractChangeLimitsPage")
            }
        )

    protected open fun updateLimit(updatedLimit: ContractGeneralViewModel.TransactionLimitsScreenData) {
        // The match is by limitGroupId against the initial list. With no match, indexOfFirst gives
        // -1 and the edit is dropped.
        val position =
            viewModel.getInitialList().indexOfFirst { it.limitGroupId == updatedLimit.limitGroupId }
        if (position != -1) {
            // This relies on data-class equality. If the user changes any field, the initial list
            // no longer contains that exact value, so toBeSaved is true. If the same values come
            // back unchanged, it is false.
            val toBeSaved = !viewModel.getInitialList().contains(updatedLimit)
            viewModel.updateTransactionLimitsList(updatedLimit, toBeSaved)
            // The index found in the initial list is used as the adapter position, so both lists
            // must keep the same order.
            adapter.replaceFromPosition(
                position,
                viewModel.convertTransactionToListItem(
                    updatedLimit,
                    toBeSaved
                )
            )
            if (toBeSaved)
                // The save reminder appears only when the value differs from its initial state.
                showTopAlertDialog(viewModel.saveYourChangesTopAlert())
        }
    }

    // Picks up the limit edited on the change-limits page when this entry resumes
    protected open fun setupObservers() {
        // Captured once during setup, so the observer always inspects this page's own entry, even
        // after navigation changes the current one.
        val backStackEntry = findNavController().currentBackStackEntry

        // ON_RESUME also fires on first display, but the key is only present after a row was
        // tapped.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && backStackEntry != null) {
                if (backStackEntry.savedStateHandle.contains(SELECTED_TRANSACTION_LIMITS_KEY)) {
                    val data =
                        backStackEntry.savedStateHandle.get<ContractGeneralViewModel.TransactionLimitsScreenData?>(
                            SELECTED_TRANSACTION_LIMITS_KEY
                        )
                    if (data != null) {
                        updateLimit(data)
                    } else
                        showTopAlertDialog(viewModel.generalErrorTopAlert())
                    // Removing the key stops the same result from being applied again on the next
                    // resume.
                    backStackEntry.savedStateHandle.remove<Any?>(SELECTED_TRANSACTION_LIMITS_KEY)
                }
            }
        }

        // The entry's lifecycle outlives this view. Without the removal below, every recreated
        // view would add another observer, and each return would run the update once per observer.
        backStackEntry?.lifecycle?.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && backStackEntry != null) {
                backStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    /**
     * Holds nullable references to the layout's views, looked up by id. A missing id or an
     * unexpected view type leaves that field null.
     */
    @Keep
    class BindingManager(
        val contractManageLimitsRootCL: ConstraintLayout? = null,
        val contractManageLimitsScreenNSV: NestedScrollView? = null,
        val contractManageLimitsMainLayoutCL: ConstraintLayout? = null,
        val contractManageLimitsSectionLL: LinearLayout? = null,
        val contractManageLimitsLimitsTitleTV: TextView? = null,
        val contractManageLimitsLimitsSubtitleTV: TextView? = null,
        val contractManageLimitsTransactionsLimitsListView: EbkSwipeDragNDropListView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root produces a manager whose fields are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                if (viewDataBinding != null) {
                    viewDataBinding.root?.apply {
                        // Returning from inside apply leaves bind directly, so the empty fallback
                        // below is skipped.
                        return BindingManager(
                            contractManageLimitsRootCL = findViewById(R.id.contractManageLimitsRootCL) as? ConstraintLayout,
                            contractManageLimitsScreenNSV = findViewById(R.id.contractManageLimitsScreenNSV) as? NestedScrollView,
                            contractManageLimitsMainLayoutCL = findViewById(R.id.contractManageLimitsMainLayoutCL) as? ConstraintLayout,
                            contractManageLimitsSectionLL = findViewById(R.id.contractManageLimitsSectionLL) as? LinearLayout,
                            contractManageLimitsLimitsTitleTV = findViewById(R.id.contractManageLimitsLimitsTitleTV) as? TextView,
                            contractManageLimitsLimitsSubtitleTV = findViewById(R.id.contractManageLimitsLimitsSubtitleTV) as? TextView,
                            contractManageLimitsTransactionsLimitsListView = findViewById(R.id.contractManageLimitsTransactionsLimitsListView) as? EbkSwipeDragNDropListView,
                        )
                    }
                }
                return BindingManager()
            }
        }
    }
}
