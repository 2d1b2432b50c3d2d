/*
 * A confirmation dialog that declines or cancels one or more pending operations. It reads the
 * operation IDs and a third-party flag from the saved state of the previous back stack entry.
 * These two inputs choose one of four sets of title, subtitle and button texts, and the button
 * calls the view model's decline with the IDs and the typed reason. The observer re-enables the
 * button and shows an alert on error, or closes the dialog with a result on content. onCreateView
 * must inflate the binding and build the BindingManager before onViewCreated reads any view.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.decline

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsDeclineBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable
import java.util.UUID

/**
 * The base class receives the layout and the view model class. Its layoutResourceId is the value
 * this fragment inflates in onCreateView.
 */
class DeclinePendingFragment : BaseDialogFragment<DeclinePendingViewModel>(
    R.layout.fragment_pending_operations_decline,
    DeclinePendingViewModel::class
) {

    /**
     * Holds the inflated binding only between onCreateView and onDestroyView, so getContentBinding
     * returns null outside that window.
     */
    private var binding: FragmentPendingOperationsDeclineBinding? = null
    /**
     * Assigned in onCreateView; reading it before then throws an uninitialized property exception.
     */
    private lateinit var bindingManager: BindingManager
    private var menuId: Int? = null
    /**
     * Backs applicationPageId. It starts with a fixed value until the setter replaces it.
     */
    private var pageId: String? = "515"

    companion object{
        /**
         * The first two keys are read from the previous entry's savedStateHandle. PENDING_DECLINED
         * names the result pair sent back on success.
         */
        const val OPERATION_IDS ="OPERATION_IDS"
        const val PENDING_DECLINED ="PENDING_DECLINED"
        const val PENDING_IS_FROM_THIRD_PARTY = "PENDING_IS_FROM_THIRD_PARTY"

    }
    override var optionsMenuId: Int?
        set(optionsMenuId) {
        menuId = optionsMenuId
    }
        get() {
        // When M3 design applies, this returns null, so the dialog has no options menu and its
        // close item is absent. Otherwise, or with no context, it returns the decline menu.
        context?.let {
            return if (it.isToApplyM3Design())
                null
            else
                R.menu.pending_decline_menu
        } ?: run {
            return R.menu.pending_decline_menu
        }
    }
    override fun getContentBinding(): ViewDataBinding? = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before BindingManager.bind runs. With a null binding, bind
        // returns a manager whose views are all null, and every later safe call on them does
        // nothing.
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // When no IDs are stored, no texts or click listener are set and the button does nothing.
        // The observer below is still registered.
        val operationsIds = getOperationIds()
        operationsIds?.let {


            // A missing flag or missing previous entry counts as false, which selects the
            // my-approvals wording.
            val isFromThirdParty = findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean>(PENDING_IS_FROM_THIRD_PARTY) ?: false
            if (isFromThirdParty) {
                // isBulk decides between singular and plural wording. Each branch sets the same
                // three views, and the same strings as their accessibility text.
                if(viewModel.isBulk(operationsIds)==false){
                    bindingManager.declineOperationTitle?.text = getString(R.string.pendingOperations_cancelPopupTitle)
                    bindingManager.declineOperationSubtitle?.text = getString(R.string.pendingOperations_cancelPopupMessage)
                    bindingManager.declinePendingButton?.setText(getString(R.string.pendingOperations_cancelPopupYesButton))
                    bindingManager.declineOperationTitle?.contentDescription = getString(R.string.pendingOperations_cancelPopupTitle)
                    bindingManager.declineOperationSubtitle?.contentDescription = getString(R.string.pendingOperations_cancelPopupMessage)
                    bindingManager.declinePendingButton?.setAccessibilityText(getString(R.string.pendingOperations_cancelPopupYesButton))
                    bindingManager.declinePendingButton?.setOnClickListener {
                        // The button is disabled before the request so repeated taps cannot send
                        // duplicate declines. Only the Error branch of the observer enables it
                        // again.
                        bindingManager.declinePendingButton?.isEnabled = false
                        // The reason is null when the reason field was not found in the layout.
                        viewModel.decline(
                            operationsIds,
                            bindingManager.declinePendingReason?.getText(),
                            isFromThirdParty
                        )
                    }
                }
                else if(viewModel.isBulk(operationsIds)==true){
                    bindingManager.declineOperationTitle?.text = getString(R.string.pendingOperations_cancelOperationsPopupTitle)
                    bindingManager.declineOperationSubtitle?.text = getString(R.string.pendingOperations_cancelOperationsPopupMessage)
                    bindingManager.declinePendingButton?.setText(getString(R.string.pendingOperations_cancelOperationsPopupYesButton))
                    bindingManager.declineOperationTitle?.contentDescription = getString(R.string.pendingOperations_cancelOperationsPopupTitle)
                    bindingManager.declineOperationSubtitle?.contentDescription = getString(R.string.pendingOperations_cancelOperationsPopupMessage)
                    bindingManager.declinePendingButton?.setAccessibilityText(getString(R.string.pendingOperations_cancelOperationsPopupYesButton))
                    bindingManager.declinePendingButton?.setOnClickListener {
                        bindingManager.declinePendingButton?.isEnabled = false
                        viewModel.decline(
                            operationsIds,
                            bindingManager.declinePendingReason?.getText(),
                            isFromThirdParty
                        )
                    }
                }

            } else {
                //its from my approvals
                if(viewModel.isBulk(operationsIds)==false) {
                    // My-approvals, single operation: the singular decline strings.
                    bindingManager.declineOperationTitle?.text = getString(R.string.activity_pendingMyApprovalsDeclineLabelSingular)
                    bindingManager.declineOperationSubtitle?.text = getString(R.string.activity_pendingMyApprovalsDeclineMessageSingular)
                    bindingManager.declinePendingButton?.setText(getString(R.string.activity_pendingMyApprovalsDeclineSingleYesButton))
                    bindingManager.declineOperationTitle?.contentDescription = getString(R.string.activity_pendingMyApprovalsDeclineLabelSingular)
                    bindingManager.declineOperationSubtitle?.contentDescription = getString(R.string.activity_pendingMyApprovalsDeclineMessageSingular)
                    bindingManager.declinePendingButton?.setAccessibilityText(getString(R.string.activity_pendingMyApprovalsDeclineSingleYesButton))
                    bindingManager.declinePendingButton?.setOnClickListener {
                        bindingManager.declinePendingButton?.isEnabled = false
                        viewModel.decline(
                            operationsIds,
                            bindingManager.declinePendingReason?.getText(),
                            isFromThirdParty
                        )
                    }

                }
                else if(viewModel.isBulk(operationsIds)==true) {
                    // My-approvals, several operations: the plural decline strings.
                    bindingManager.declineOperationTitle?.text = getString(R.string.activity_pendingMyApprovalsDeclineLabelPlural)
                    bindingManager.declineOperationSubtitle?.text = getString(R.string.activity_pendingMyApprovalsDeclineMessagePlural)
                    bindingManager.declinePendingButton?.setText(getString(R.string.activity_pendingMyApprovalsDeclinePluralYesButton))
                    bindingManager.declineOperationTitle?.contentDescription = getString(R.string.activity_pendingMyApprovalsDeclineLabelPlural)
                    bindingManager.declineOperationSubtitle?.contentDescription = getString(R.string.activity_pendingMyApprovalsDeclineMessagePlural)
                    bindingManager.declinePendingButton?.setAccessibilityText(getString(R.string.activity_pendingMyApprovalsDeclinePluralYesButton))
                    bindingManager.declinePendingButton?.setOnClickListener {
                        bindingManager.declinePendingButton?.isEnabled = false
                        viewModel.decline(
                            operationsIds,
                            bindingManager.declinePendingReason?.getText(),
                            isFromThirdParty
                        )
                    }


                }
            }
        }

        // The observer is registered after the click listeners, and whether or not IDs were found.
        observeViewModel()
    }

    override fun onDestroyView() {
        // Only the binding is cleared. bindingManager keeps its view references until the next
        // onCreateView replaces it.
        binding = null
        super.onDestroyView()
    }

    override fun onMenuClickListener(item: MenuItem) {
        when (item.itemId) {
            R.id.action_close -> {
                // Closing from the menu passes a null result, unlike a successful decline.
                closeDialogWithResult(null)
            }

        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed, so the callbacks
     * never touch a released view.
     */
    private fun observeViewModel() {
        // Loading and Empty are ignored, so the button stays disabled while a request is in
        // flight.
        viewModel.declinePending.observe(
            viewLifecycleOwner
        ) { viewModelResponse ->
            when (viewModelResponse) {
                is ViewModelOutputUIModel.Loading -> {
                }

                is ViewModelOutputUIModel.Error -> {
                    // The button is enabled again so the user can retry after the error alert.
                    bindingManager.declinePendingButton?.isEnabled = true
                    showTopAlertDialog((viewModelResponse.errorData as EbkTopAlertData))

                }

                is ViewModelOutputUIModel.Content -> {
                    // The result is a single pair keyed PENDING_DECLINED carrying the content
                    // data. For example, a successful decline closes with a one-element list of
                    // that pair.
                    closeDialogWithResult(listOf(Pair(PENDING_DECLINED, viewModelResponse.contentData)))

                }

                is ViewModelOutputUIModel.Empty -> {

                }
            }
        }
    }
    /**
     * The page identifier exposed to the base class reads and writes pageId directly.
     */
    override var applicationPageId: String?
        set(applicationPageId) {
        pageId = applicationPageId
    }
        get() {
        return pageId
    }

    /**
     * Returns null when there is no previous back stack entry or the key was never set.
     */
    private fun getOperationIds() =
        findNavController().previousBackStackEntry?.savedStateHandle?.get<List<UUID>>(OPERATION_IDS)

    /**
     * A holder of nullable view references found by ID, so layouts that lack a view still work;
     * calls on a missing view are skipped by safe calls.
     */
    class BindingManager(
        val declineOperationTitle: TextView? = null,
        val declineOperationSubtitle: TextView? = null,
        val declinePendingReason: EbkLargeTextField? = null,
        val declinePendingButton: EbkButton? = null,
    ) : Serializable {
        companion object {
            /**
             * Each lookup uses a safe cast, so a view that is missing or of another type becomes
             * null. Only a null binding or root yields the all-null manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        it.findViewById<View>(R.id.decline_operation_title) as? TextView,
                        it.findViewById<View>(R.id.decline_operation_subtitle) as? TextView,
                        it.findViewById<View>(R.id.declinePendingReason) as? EbkLargeTextField,
                        it.findViewById<View>(R.id.declinePendingButton) as? EbkButton,
                    )
                } ?: run {
                    BindingManager()
                }
            }
        }
    }
}
