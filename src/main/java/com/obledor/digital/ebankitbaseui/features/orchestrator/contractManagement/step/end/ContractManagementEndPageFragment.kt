/*
 * Shows the closing page of the contract management flow. It inflates its layout, looks up its
 * views once into a BindingManager, and in setupUI places a conclusion alert into a container and
 * wires two buttons. Done pops the navigation back stack. View details passes the transaction
 * limit items and a transaction icon to the details page through the current back stack entry's
 * saved state. The class and both button handlers are open, so a subclass can change what the
 * buttons do. onCreateView must run before setupUI, since setupUI reads bindingManager.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.TransactionUIConstants
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractManagementEndBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

import org.koin.ext.getFullName

open class ContractManagementEndPageFragment :
    OrchestratorStepBaseFragment<BaseBody, TRX03090EndPageAdditionalInfo, ContractManagementEndPageViewModel.ContractManagementEndPageOutputData, ContractManagementEndPageViewModel>(
        ContractManagementEndPageViewModel::class
    ) {

    /**
     * Holds the inflated binding. It stays null until onCreateView and reaches the base class
     * through contentBinding.
     */
    private var binding: FragmentContractManagementEndBinding? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override val bodyClass: Class<BaseBody> get() = BaseBody::class.java
    override val additionalInfoClass: Class<TRX03090EndPageAdditionalInfo> get() = TRX03090EndPageAdditionalInfo::class.java

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_contract_management_end, container, false)
        // Uses the view lifecycle rather than the fragment's, so LiveData bound in the layout is
        // observed only while this view exists.
        contentBinding?.lifecycleOwner = viewLifecycleOwner

        // Built from contentBinding, which now returns the binding inflated above; a null binding
        // would give a BindingManager with every view null.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun setupUI(body: ContractManagementEndPageViewModel.ContractManagementEndPageOutputData) {
        // The icon, title and message are all resolved from the functionality id, and the
        // accessibility texts reuse the same title and message.
        val iconId = TransactionUIConstants.getConclusionIconId(requireContext(),
            getFunctionalityId())

        val alertSubFragment = EbkSectionPageAlertFragment.newInstance(EbkPageAlertData(
            alertType = EbkPageAlertType.Other,
            iconVisibility = true,
            iconIdRes = iconId,
            titleText = TransactionUIConstants.getConclusionSectionTitle(
                requireContext(),
                getFunctionalityId()
            ),
            titleAccessibilityText = TransactionUIConstants.getConclusionSectionTitle(
                requireContext(),
                getFunctionalityId()
            ),
            messageText = TransactionUIConstants.getConclusionSectionMessage(
                requireContext(),
                getFunctionalityId()
            ),
            messageAccessibilityText = TransactionUIConstants.getConclusionSectionMessage(
                requireContext(),
                getFunctionalityId()
            )
        ))

        // The alert goes into the contractManagementEndAlertData container through the parent
        // fragment manager. commitAllowingStateLoss lets the commit proceed even after state has
        // been saved. Any exception is only logged, so the buttons below are still wired.
        parentFragmentManager.beginTransaction().apply {
            try {
                replace(
                    R.id.contractManagementEndAlertData, alertSubFragment
                ).commitAllowingStateLoss()
            } catch (e: Exception) {
                Logger.error(
                    this@ContractManagementEndPageFragment::class.getFullName(), "Error instantiating Alert fragment"
                )
            }
        }

        // If a button is not found in the layout, the ?. call skips its listener and the button
        // does nothing.
        bindingManager.contractManagementEndDoneButton?.setOnSingleClickListenerWithBlock {
            doneButtonClicked()
        }

        bindingManager.contractManagementEndViewDetailsButton?.setOnSingleClickListenerWithBlock {
            // The listener captures body, so the details page gets the limit items from the data
            // this setup ran with.
            viewDetailsButtonClicked(body.transactionLimitsItems)
        }
    }

    protected open fun doneButtonClicked(): Boolean {
        // Returns false when there is no entry to pop, and in that case no navigation happens.
        return findNavController().popBackStack()
    }

    protected open fun viewDetailsButtonClicked(transactionLimits: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>) {
        // The icon key from the view model is turned into a drawable resource id before it is
        // stored.
        val transactionIcon = viewModel.getTransactionIcon(getTransactionId())
        val transactionIconId = transactionIcon.resourceFromKey(
            requireContext(),
            ResourceType.DRAWABLE
        )
        // Both values are set on the current back stack entry before goToPage runs, so they sit on
        // this end page's entry under the two companion keys.
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            CONTRACT_MANAGEMENT_DETAILS_KEY,
            transactionLimits
        )
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            CONTRACT_MANAGEMENT_TRANSACTION_ICON_KEY,
            transactionIconId
        )
        goToPage("ContractManagementDetailsPage")
    }

    /**
     * Always accepts, since the page has no input to check.
     */
    override fun validateData(): Boolean {
        return true;
    }

    companion object {
        const val CONTRACT_MANAGEMENT_DETAILS_KEY = "contractManagementDetails"
        const val CONTRACT_MANAGEMENT_TRANSACTION_ICON_KEY = "contractManagementTransactionIcon"
    }


    /**
     * Holds references to the page's views, looked up once by bind, so setupUI reads them without
     * searching the view tree again.
     */
    class BindingManager(
        val contractManagementEndLayoutScrollView: NestedScrollView? = null,
        val contractManagementEndLayout: RelativeLayout? = null,
        val contractManagementEndIconLayout: LinearLayout? = null,
        val contractManagementEndAlertData: FrameLayout? = null,
        val contractManagementEndButtonsLayout: LinearLayout? = null,
        val contractManagementEndDoneButton: EbkButton? = null,
        val contractManagementEndViewDetailsButton: EbkButton? = null,
    ) : Serializable {
        companion object {
            // Views missing or of an unexpected type are left null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding skips every lookup and yields a BindingManager with all views
                // null.
                return viewDataBinding?.run {
                    BindingManager(
                        root?.findViewById<View>(R.id.contractManagementEndLayoutScrollView) as? NestedScrollView,
                        root?.findViewById<View>(R.id.contractManagementEndLayout) as? RelativeLayout,
                        root?.findViewById<View>(R.id.contractManagementEndIconLayout) as? LinearLayout,
                        root?.findViewById<View>(R.id.contractManagementEndAlertData) as? FrameLayout,
                        root?.findViewById<View>(R.id.contractManagementEndButtonsLayout) as? LinearLayout,
                        root?.findViewById<View>(R.id.contractManagementEndDoneButton) as? EbkButton,
                        root?.findViewById<View>(R.id.contractManagementEndViewDetailsButton) as? EbkButton,
                    )
                } ?: BindingManager()
            }
        }
    }
}
