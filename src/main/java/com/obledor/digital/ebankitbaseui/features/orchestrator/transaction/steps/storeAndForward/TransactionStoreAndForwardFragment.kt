/*
 * A single orchestrator transaction step that asks when a stored transaction should be sent:
 * "Soon", or "NewDate" with a date picker. It also shows optional transaction details and a list
 * of authorizations. onCreateView inflates the layout and builds a BindingManager that holds every
 * view lookup. setupUI then fills the screen from the view model's UI data. validateData checks
 * the choice, and getData hands the chosen option id and date to viewModel.getFinalResult. setupUI
 * must run before validateData, because it stores the allowScheduling flag that validation reads.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionStoreAndForwardBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsAuthorizationsAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable
import org.joda.time.DateTime

/**
 * The base fragment is typed by body, additional info, UI data and view model, and it receives the
 * view model class to work with.
 */
class TransactionStoreAndForwardFragment :
    OrchestratorStepBaseFragment<TransactionStoreAndForwardBody, TransactionStoreAndForwardAdditionalInfo, TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData, TransactionStoreAndForwardViewModel>(
        TransactionStoreAndForwardViewModel::class) {

    override val bodyClass: Class<TransactionStoreAndForwardBody> = TransactionStoreAndForwardBody::class.java
    override val additionalInfoClass: Class<TransactionStoreAndForwardAdditionalInfo> =
        TransactionStoreAndForwardAdditionalInfo::class.java

    /**
     * Set in onCreateView and cleared in onDestroyView, so contentBinding returns null while no
     * view exists.
     */
    private var binding: FragmentTransactionStoreAndForwardBinding? = null
    /**
     * Assigned only in onCreateView; getData, validateData or setupUI running before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    override val contentBinding: ViewDataBinding? get() = binding

    private var mAdapter: OperationDetailsAuthorizationsAdapter? = null
    /**
     * Stays false until setupUI copies body.allowScheduling; while false, validation passes even
     * when no option is selected.
     */
    private var allowSchedule: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false, so the inflated root is not added to container here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transaction_store_and_forward,
            container,
            false,
        )
        // Built right after inflation so that every lookup runs against the freshly inflated
        // layout.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The binding is released before the base class tears down its view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Either argument may be null when the view is absent or nothing is chosen; a date is passed
     * even when "Soon" is selected, and the view model decides how to use it.
     */
    override fun getData(): String? {
        return viewModel.getFinalResult(
            bindingManager.storeAndForwardRadioButtonGroup?.getSelectedOption()?.optionId,
            bindingManager.storeAndForwardNewTransactionDatePicker?.getSelectedDate(),
        )
    }

    /**
     * Returns at the first decisive case. "Soon" gives true. "NewDate" gives true only if a date
     * is chosen; otherwise it shows the picker error and gives false. Any other id, or no
     * selection, falls through to the allowSchedule check.
     */
    override fun validateData(): Boolean {
        var isValid = true

        // Clears earlier errors so that only the current validation's error remains visible.
        hideErrors()

        bindingManager.storeAndForwardRadioButtonGroup?.getSelectedOption()?.optionId?.let {
            if (it == "Soon") return true
            if (it == "NewDate") {
                val dateSelector = bindingManager.storeAndForwardNewTransactionDatePicker
                if (dateSelector?.getSelectedDate() != null) return true
                dateSelector?.showError()
                return false
            }
        }
        // For example, with allowScheduling true and no option selected, the radio error layout
        // becomes visible and the result is false; with it false, the result is true.
        if (allowSchedule) {
            isValid = false
            showRadioButtonError()
        }

        return isValid
    }

    /**
     * Fills the step from UI data; the radio options, date limit, details and authorizations are
     * each set up independently.
     */
    override fun setupUI(body: TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData) {
        removeTopPagePadding()
        allowSchedule = body.allowScheduling
        // Exposes the body to layout binding expressions under the storeAndForwardDetail variable.
        contentBinding?.setVariable(BR.storeAndForwardDetail, body)

        bindingManager.storeAndForwardRadioButtonGroup?.setOptions(body.radioButtonOptions)
        // On each change, stale errors are cleared, and the picker is visible only while "NewDate"
        // is checked.
        bindingManager.storeAndForwardRadioButtonGroup?.setOnCheckedChangeListener(object :
            EbkRadioButtonGroup.OnCheckedChangeListener {
            override fun onCheckedChangeListener(selectedOption: EbkRadioOption) {
                hideErrors()
                bindingManager.storeAndForwardNewTransactionDatePicker?.visibility =
                    if(selectedOption.optionId == "NewDate") View.VISIBLE else View.GONE
            }
        })

        bindingManager.storeAndForwardNewTransactionDatePicker?.apply {
            // The earliest selectable date is one day after the moment setupUI runs.
            minDate = DateTime.now().plusDays(1)
            setDateFormat(viewModel.getDateFormat())
        }

        // Details are inflated only when displayOperationsLabel is set; each detailsData entry
        // adds one group to the container.
        if (body.displayOperationsLabel) {
            bindingManager.run {
                storeAndForwardDetailsContainer?.let { detailsContainer ->
                    detailsContainer.visibility = View.VISIBLE
                    for (data in body.detailsData) {
                        TransactionDetailsViewUtils.instance.setupTransactionDetailsGroup(
                            data,
                            layoutInflater,
                            detailsContainer,
                        )
                    }
                }
            }
        }

        // Turns an empty list into null, so a single check routes both empty and filled lists.
        val authorizations = body.authorizations.ifEmpty { null }

        if (authorizations != null) {
            mAdapter = OperationDetailsAuthorizationsAdapter(authorizations)

            // The spacing between authorization rows comes from a dimension resource, in pixels.
            val itemDecoration = EbkVerticalSpaceItemDecoration(resources.getDimensionPixelSize(
                R.dimen.operationDetailsAuthorizationAdapterItemVerticalPadding))

            // If the recycler view is not found, neither the list nor the empty-state layout
            // changes visibility.
            bindingManager.storeAndForwardDetailAuthorizationRv?.let { operationDetailsAuthorizationsRecycler ->

                operationDetailsAuthorizationsRecycler.addItemDecoration(itemDecoration)
                operationDetailsAuthorizationsRecycler.adapter = mAdapter

                operationDetailsAuthorizationsRecycler.visibility = View.VISIBLE
                bindingManager.storeAndForwardDetailAuthNoAuthorizationsLl?.visibility = View.GONE
            }
        } else {
            // With no authorizations, the empty-state layout replaces the list.
            bindingManager.storeAndForwardDetailAuthorizationRv?.visibility = View.GONE
            bindingManager.storeAndForwardDetailAuthNoAuthorizationsLl?.visibility = View.VISIBLE
        }

    }

    private fun showRadioButtonError() {
        bindingManager.radioButtonErrorLayout?.visibility = View.VISIBLE
    }

    /**
     * Resets both error displays: the radio group error layout and the date picker's error text.
     */
    private fun hideErrors() {
        bindingManager.radioButtonErrorLayout?.visibility = View.GONE
        bindingManager.storeAndForwardNewTransactionDatePicker?.clearDateSelectorErrorText()
    }

    /**
     * Holds nullable references to the step's views; every field defaults to null, so a missing
     * view just turns later safe calls into no-ops.
     */
    class BindingManager(
        val storeAndForwardLayout: LinearLayout? = null,
        val storeAndForwardTitle: TextView? = null,
        val storeAndForwardMessage: TextView? = null,
        val storeAndForwardRadioButtonGroup: EbkRadioButtonGroup? = null,
        val storeAndForwardNewTransactionDatePicker: EbkDateSelectorView? = null,
        val radioButtonErrorLayout: LinearLayout? = null,
        val storeAndForwardRadioButtonsErrorIcon: ImageView? = null,
        val storeAndForwardRadioButtonsErrorText: TextView? = null,
        val storeAndForwardDetailsContainer: LinearLayout? = null,
        val storeAndForwardDetailAuthLl: LinearLayout? = null,
        val storeAndForwardDetailAuthorizationLabel: TextView? = null,
        val storeAndForwardDetailAuthorizationCombinationLabel: TextView? = null,
        val storeAndForwardDetailAuthNoAuthorizationsLl: LinearLayout? = null,
        val storeAndForwardDetailAuthNoAuthorizationsLabel: TextView? = null,
        val storeAndForwardDetailAuthorizationRv: RecyclerView? = null,
    ) : Serializable {
        companion object {
            /**
             * Each lookup uses as?, so a view that is absent or of another type becomes null
             * instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {

                viewDataBinding?.root?.run {
                    return BindingManager(
                        findViewById<View>(R.id.storeAndForwardLayout) as? LinearLayout,
                        findViewById<View>(R.id.storeAndForwardTitle) as? TextView,
                        findViewById<View>(R.id.storeAndForwardMessage) as? TextView,
                        findViewById<View>(R.id.storeAndForwardRadioButtonGroup) as? EbkRadioButtonGroup,
                        findViewById<View>(R.id.storeAndForwardNewTransactionDatePicker) as? EbkDateSelectorView,
                        findViewById<View>(R.id.radioButtonErrorLayout) as? LinearLayout,
                        findViewById<View>(R.id.storeAndForwardRadioButtonsErrorIcon) as? ImageView,
                        findViewById<View>(R.id.storeAndForwardRadioButtonsErrorText) as? TextView,
                        findViewById<View>(R.id.storeAndForwardDetailsContainer) as? LinearLayout,
                        findViewById<View>(R.id.storeAndForwardDetailAuthLl) as? LinearLayout,
                        findViewById<View>(R.id.storeAndForwardDetailAuthorizationLabel) as? TextView,
                        findViewById<View>(R.id.storeAndForwardDetailAuthorizationCombinationLabel) as? TextView,
                        findViewById<View>(R.id.storeAndForwardDetailAuthNoAuthorizationsLl) as? LinearLayout,
                        findViewById<View>(R.id.storeAndForwardDetailAuthNoAuthorizationsLabel) as? TextView,
                        findViewById<View>(R.id.storeAndForwardDetailAuthorizationRv) as? RecyclerView,
                    )
                }

                // Reached when the binding or its root is null, giving a manager whose fields are
                // all null.
                return BindingManager()
            }
        }
    }
}
