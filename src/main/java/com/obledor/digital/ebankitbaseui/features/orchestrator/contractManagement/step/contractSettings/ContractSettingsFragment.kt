/*
 * Shows the contract settings step of an orchestrated contract-management flow: a header with the
 * contract's name, last update date, status and type, a list of transaction limits, and an
 * optional floating action button. onCreateView inflates the data-binding layout and builds a
 * BindingManager, which caches nullable references to the layout's views. setupUI then takes the
 * view model's output data and fills the header, the limits list and the button, in that order.
 * The button reads the parent orchestrator fragment's current step output to find a matching
 * action, and a tap on it passes that action back to the orchestrator.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.contractSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractSettingsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.OrchestratorContractManagementFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListStateAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorStepOutput
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

open class ContractSettingsFragment : OrchestratorStepBaseFragment<BaseBody,
        TRX03090DashboardPageAdditionalInfo,
        ContractSettingsViewModel.ContractSettingsOutputData,
        ContractSettingsViewModel>(ContractSettingsViewModel::class) {

    /**
     * Kept nullable and handed to the base class through contentBinding; it stays null until
     * onCreateView has inflated the layout.
     */
    private var binding: FragmentContractSettingsBinding? = null
    /**
     * Assigned only in onCreateView, so setupUI and its helpers need that call to have run first,
     * or reading this lateinit property throws.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Replaced by a new adapter on every setupLimitsList call, and built from the item list given
     * to that call.
     */
    private lateinit var adapter: EbkGenericListStateAdapter

    override val bodyClass: Class<BaseBody> = BaseBody::class.java

    override val additionalInfoClass: Class<TRX03090DashboardPageAdditionalInfo> =
        TRX03090DashboardPageAdditionalInfo::class.java

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the inflated view is not added to container here; the binding
        // is kept and exposed through contentBinding instead.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_contract_settings,
            container,
            false
        )
        // Binding to viewLifecycleOwner lets any LiveData used in the layout expressions follow
        // the view's lifecycle rather than the fragment's.
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        // Built right after inflation so every later setup method can reach the views. With a null
        // binding it falls back to a BindingManager whose fields are all null.
        bindingManager = BindingManager.bind(contentBinding)

        // The view returned is the one the base class produces; this fragment's own layout reaches
        // it only through contentBinding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupUI(body: ContractSettingsViewModel.ContractSettingsOutputData) {
        setupContractHeader(contractHeader = body.result.contractHeader)
        setupLimitsList(body.transactionLimitsItems)
        setupFabButton()
    }

    override fun validateData(): Boolean {
        // The step has no input to check, so it passes validation in every case.
        return true
    }

    /**
     * Fills each header view that exists, substituting the date into the last-update string
     * resource, and returns the same header object it was given so an override can reuse it.
     */
    protected open fun setupContractHeader(
        contractHeader: ContractSettingsViewModel.ContractHeaderData
    ): ContractSettingsViewModel.ContractHeaderData = with(bindingManager) {
        contractSettingsContractNameTV?.text = contractHeader.contractName
        contractSettingsContractUpdateDateTV?.text =
            getString(R.string.omnichannelContract_lastUpdate, contractHeader.lastUpdateDate)
        contractSettingsContractStatusTagTV?.text = contractHeader.contractStatus
        contractSettingsContractTypeTagTV?.text = contractHeader.contractType
        contractHeader
    }

    /**
     * The list view may be missing from the layout, in which case the adapter is still created but
     * attached to nothing.
     */
    protected open fun setupLimitsList(items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>) {
        adapter = EbkGenericListStateAdapter(items)

        bindingManager.contractSettingsTransactionsLimitsListView?.apply {
            setHasFixedSize(false)
            setDragAndDropAdapter(this@ContractSettingsFragment.adapter, false)
        }
    }

    protected open fun setupFabButton() {
        // Get orchestrator data to find the action
        val parentViewModel = (parentFragment as? OrchestratorContractManagementFragment)?.viewModel
        // Both casts are safe casts. If this fragment is not hosted by
        // OrchestratorContractManagementFragment, or the step output is not Content holding an
        // OrchestratorStepOutput, the result is null and the method returns without touching the
        // button.
        val orchestratorData =
            (parentViewModel?.stepOutput?.value as? ViewModelOutputUIModel.Content)
                ?.contentData as? OrchestratorStepOutput

        val output = orchestratorData?.output ?: return
        // Only the first available action with the variation "ESSENTIAL-CONTRACT-LIMITS" is used.
        // With no such action, or a null action list, setup stops here and the button keeps
        // whatever state the layout gave it.
        val action = output.availableActions?.firstOrNull { it.variation == "ESSENTIAL-CONTRACT-LIMITS" } ?: return

        // At this point parentViewModel cannot be null, because orchestratorData was read through
        // it. The label is built from the action, this step's functionality id and the output's
        // client id.
        val buttonText = parentViewModel?.getButtonText(action, getFunctionalityId(), output.clientId)

        // Configure FAB
        bindingManager.contractSettingsManageActionFAB?.apply {
            text = buttonText
            // The label is reused as the content description so accessibility services read the
            // same text.
            contentDescription = buttonText
            visibility = View.VISIBLE

            // Setup click listener
            setOnSingleClickListenerWithBlock {
                // The captured action is the one matched above, so a tap re-enters the
                // orchestrator with that exact action.
                parentBaseFragment.executeOrchestrator(action)
            }
        }

        // Setup scroll monitoring
        bindingManager.contractSettingsScreenNSV?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            bindingManager.contractSettingsManageActionFAB?.startScrollAnimation(scrollY)
        }
    }

    /**
     * Each field is nullable and defaults to null, so a layout that lacks a view, or holds it
     * under a different type, leaves only that field null instead of failing.
     */
    class BindingManager(
        val contractSettingsRootCL: ConstraintLayout? = null,
        val contractSettingsScreenNSV: NestedScrollView? = null,
        val contractSettingsMainLayoutCL: ConstraintLayout? = null,
        val contractSettingsContractHeaderCL: ConstraintLayout? = null,
        val contractSettingsIconCIV: CircleImageView? = null,
        val contractSettingsContractNameTV: TextView? = null,
        val contractSettingsContractUpdateDateTV: TextView? = null,
        val contractSettingsTagSectionCL: ConstraintLayout? = null,
        val contractSettingsContractStatusTagTV: TextView? = null,
        val contractSettingsContractTypeTagTV: TextView? = null,
        val contractSettingsContractListCL: ConstraintLayout? = null,
        val contractSettingsLimitsSectionLL: LinearLayout? = null,
        val contractSettingsLimitsTitleTV: TextView? = null,
        val contractSettingsLimitsSubtitleTV: TextView? = null,
        val contractSettingsTransactionsLimitsListView: EbkSwipeDragNDropListView? = null,
        val contractSettingsManageActionFAB: ExtendedFloatingActionButton? = null
    ) : Serializable {
        companion object {
            /**
             * Finds every view by id under the binding's root and narrows it with a safe cast; a
             * missing id or an unexpected view type gives null for that field. A null binding or
             * root yields an instance with every field null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        contractSettingsRootCL = it.findViewById<View>(R.id.contractSettingsRootCL) as? ConstraintLayout,
                        contractSettingsScreenNSV = it.findViewById<View>(R.id.contractSettingsScreenNSV) as? NestedScrollView,
                        contractSettingsMainLayoutCL = it.findViewById<View>(R.id.contractSettingsMainLayoutCL) as? ConstraintLayout,
                        contractSettingsContractHeaderCL = it.findViewById<View>(R.id.contractSettingsContractHeaderCL) as? ConstraintLayout,
                        contractSettingsIconCIV = it.findViewById<View>(R.id.contractSettingsIconCIV) as? CircleImageView,
                        contractSettingsContractNameTV = it.findViewById<View>(R.id.contractSettingsContractNameTV) as? TextView,
                        contractSettingsContractUpdateDateTV = it.findViewById<View>(R.id.contractSettingsContractUpdateDateTV) as? TextView,
                        contractSettingsTagSectionCL = it.findViewById<View>(R.id.contractSettingsTagSectionCL) as? ConstraintLayout,
                        contractSettingsContractStatusTagTV = it.findViewById<View>(R.id.contractSettingsContractStatusTagTV) as? TextView,
                        contractSettingsContractTypeTagTV = it.findViewById<View>(R.id.contractSettingsContractTypeTagTV) as? TextView,
                        contractSettingsContractListCL = it.findViewById<View>(R.id.contractSettingsContractListCL) as? ConstraintLayout,
                        contractSettingsLimitsSectionLL = it.findViewById<View>(R.id.contractSettingsLimitsSectionLL) as? LinearLayout,
                        contractSettingsLimitsTitleTV = it.findViewById<View>(R.id.contractSettingsLimitsTitleTV) as? TextView,
                        contractSettingsLimitsSubtitleTV = it.findViewById<View>(R.id.contractSettingsLimitsSubtitleTV) as? TextView,
                        contractSettingsTransactionsLimitsListView = it.findViewById<View>(R.id.contractSettingsTransactionsLimitsListView) as? EbkSwipeDragNDropListView,
                        contractSettingsManageActionFAB = it.findViewById<View>(R.id.contractSettingsManageActionFAB) as? ExtendedFloatingActionButton
                    )
                } ?: BindingManager()
            }
        }
    }
}
