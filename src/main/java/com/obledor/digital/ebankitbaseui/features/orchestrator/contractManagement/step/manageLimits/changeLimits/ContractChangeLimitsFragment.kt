/*
 * Shows a dialog that edits the daily and per-operation limits of one transaction entry, which it
 * reads from the previous back-stack entry's saved state under "selectedTransactionLimitsKey".
 * onCreateView reads that entry, keeps the original and an edited copy, and sets the title.
 * onViewCreated then fills both amount fields, using number formats from the view model, and wires
 * the buttons. Done validates and saves the typed amounts, and Remove limits zeroes them; both
 * clear the key from the previous entry and close with the copy as the result. A dismissal that
 * leaves the copy equal to the original also clears the key.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.changeLimits

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractChangeLimitsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.ContractGeneralViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import java.io.Serializable

open class ContractChangeLimitsFragment :
    BaseDialogFragment<ContractChangeLimitsViewModel>(
        R.layout.fragment_contract_change_limits,
        ContractChangeLimitsViewModel::class
    ) {
    override var applicationPageId: String? = "ContractChangeLimitsPage"
    /**
     * Assigned in onCreateView before setupScreen runs in onViewCreated, so every field and button
     * lookup happens after the views exist.
     */
    private lateinit var bindingManager: BindingManager
    override var optionsMenuId: Int? = null
    /**
     * Set to null in onDestroyView, so getContentBinding returns null from then on.
     */
    private var binding: FragmentContractChangeLimitsBinding? = null
    override fun getContentBinding(): ViewDataBinding? = binding

    /**
     * The instance read from the back stack, left untouched so that onDismiss can compare it with
     * the edited copy.
     */
    private var initialTransactionLimit: ContractGeneralViewModel.TransactionLimitsScreenData? =
        null
    /**
     * A separate instance made by copy(); the button handlers write into it, so the original keeps
     * its values for the comparison in onDismiss.
     */
    private var selectedTransactionLimit: ContractGeneralViewModel.TransactionLimitsScreenData? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not restored after recreation
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before BindingManager.bind reads its root, and the limit must be
        // read before setupDialogTitle uses it.
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        getContentBinding()?.lifecycleOwner = viewLifecycleOwner
        bindingManager = BindingManager.bind(getContentBinding())
        getSelectedTransactionLimit()
        setupDialogTitle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Nothing was changed, so the passed limit is dropped from the previous entry
        if (selectedTransactionLimit == initialTransactionLimit) {
            cleanTransactionLimitFromStack()
        }
        super.onDismiss(dialog)
    }

    /**
     * Yields null when there is no previous entry or no value under the key. In that case the
     * title is null and every setup and save step skips its work, because each one starts with
     * selectedTransactionLimit?.also.
     */
    protected open fun getSelectedTransactionLimit() {
        val selectedTransactionLimitFromStack =
            findNavController().previousBackStackEntry?.savedStateHandle?.get<ContractGeneralViewModel.TransactionLimitsScreenData>(
                "selectedTransactionLimitsKey"
            )
        initialTransactionLimit = selectedTransactionLimitFromStack
        selectedTransactionLimit = selectedTransactionLimitFromStack?.copy()
    }

    /**
     * The same name is used for the visible title and the accessibility title.
     */
    protected open fun setupDialogTitle() {
        val transactionName = selectedTransactionLimit?.transactionName
        title = transactionName
        accessibilityTitle = transactionName
    }

    protected open fun setupScreen() {
        setupDailyLimitField()
        setupLimitPerOperationField()
        setupDoneButton()
        setupRemoveLimitsButton()
    }

    /**
     * A limit of 0.0 stands for "no limit" on this screen: the field setup shows 0.0 as an empty
     * field, so an entry removed here reopens with both fields blank.
     */
    protected open fun setupRemoveLimitsButton() {
        bindingManager.contractChangeLimitsRemoveLimitsButton?.setOnSingleClickListenerWithBlock {
            selectedTransactionLimit?.also {
                it.dailyLimit = 0.0
                it.limitPerOperation = 0.0
                // The input key is removed before the copy is handed to closeDialogWithResult
                // under that same key.
                cleanTransactionLimitFromStack()
                closeDialogWithResult(listOf("selectedTransactionLimitsKey" to it))
            }
        }
    }

    protected open fun cleanTransactionLimitFromStack() {
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<ContractGeneralViewModel.TransactionLimitsScreenData>(
            "selectedTransactionLimitsKey"
        )
    }

    protected open fun setupDoneButton() {
        bindingManager.contractChangeLimitsDoneButton?.setOnSingleClickListenerWithBlock {
            (validateDailyLimitField() and validatePerOperationLimitField()).also {
                if (it) {
                    saveChangesAndReturn()
                }
            }
        }
    }

    protected open fun saveChangesAndReturn() {
        selectedTransactionLimit?.also {
            // An empty field parses to null and is stored as 0.0, meaning no limit. For example,
            // daily empty and per-operation "50" give dailyLimit 0.0 and limitPerOperation 50.0.
            it.dailyLimit = bindingManager.contractChangeLimitsDailyLimitEbkTextField?.getDoubleValueFromText() ?: 0.0
            it.limitPerOperation = bindingManager.contractChangeLimitsLimitPerOperationEbkTextField?.getDoubleValueFromText() ?: 0.0
            cleanTransactionLimitFromStack()
            closeDialogWithResult("selectedTransactionLimitsKey" to it)
        }
    }

    /**
     * The number format and currency suffix are applied only when the entry has a daily currency,
     * and they are set before the text.
     */
    protected open fun setupDailyLimitField() {
        selectedTransactionLimit?.also { selectedTransactionLimitsFromList ->
            bindingManager.contractChangeLimitsDailyLimitEbkTextField?.apply {
                updateTextFieldEndIconType()
                selectedTransactionLimitsFromList.dailyLimitCurrency?.also { dailyLimitCurrency ->
                    setNumberFormat(viewModel.getDecimalFormat(dailyLimitCurrency))
                    setTextFieldSuffixText(dailyLimitCurrency)
                }
                // 0.0 is shown as an empty field; any other value is written with Double.toString,
                // so 1500.0 becomes "1500.0".
                setTextFieldInputText(if (selectedTransactionLimitsFromList.dailyLimit == 0.0) "" else selectedTransactionLimitsFromList.dailyLimit.toString())
            }
        }
    }

    /**
     * Mirrors setupDailyLimitField for the per-operation field and its own currency.
     */
    protected open fun setupLimitPerOperationField() {
        selectedTransactionLimit?.also { selectedTransactionLimitsFromList ->
            bindingManager.contractChangeLimitsLimitPerOperationEbkTextField?.apply {
                updateTextFieldEndIconType()
                selectedTransactionLimitsFromList.limitPerOperationCurrency?.also { limitPerOperationCurrency ->
                    setNumberFormat(viewModel.getDecimalFormat(limitPerOperationCurrency))
                    setTextFieldSuffixText(limitPerOperationCurrency)
                }
                setTextFieldInputText(if (selectedTransactionLimitsFromList.limitPerOperation == 0.0) "" else selectedTransactionLimitsFromList.limitPerOperation.toString())
            }
        }
    }

    /**
     * Worked cases: "" passes, "0" and "-5" fail. The error is shown only when the field is not
     * already in the Error state, and it is cleared once a valid value is entered. When the field
     * is missing from the layout, the result is false, so Done never saves.
     */
    protected open fun validateDailyLimitField(): Boolean {
        return bindingManager.contractChangeLimitsDailyLimitEbkTextField?.let {
            // An empty field is allowed; only a given value that is not positive is an error
            val doubleValueFromText = it.getDoubleValueFromText()
            if (doubleValueFromText != null && doubleValueFromText <= 0.0) {
                if (it.getActualState() != BasicViewStates.Error) {
                    it.showDefaultError()
                }
                false
            } else {
                if (it.getActualState() == BasicViewStates.Error) {
                    it.clearError()
                }
                true
            }
        } ?: false
    }

    /**
     * Same rule as the daily field: a blank value passes, while zero or a negative value shows the
     * error and fails.
     */
    protected open fun validatePerOperationLimitField(): Boolean {
        return bindingManager.contractChangeLimitsLimitPerOperationEbkTextField?.let {
            val doubleValueFromText = it.getDoubleValueFromText()
            if (doubleValueFromText != null && doubleValueFromText <= 0.0) {
                if (it.getActualState() != BasicViewStates.Error) {
                    it.showDefaultError()
                }
                false
            } else {
                if (it.getActualState() == BasicViewStates.Error) {
                    it.clearError()
                }
                true
            }
        } ?: false
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Holds the dialog's views looked up by id. Each one defaults to null, so a missing view turns
     * its setup or validation into a no-op instead of a crash.
     */
    class BindingManager(
        val contractChangeLimitsNestedScrollView: NestedScrollView? = null,
        val contractChangeLimitsDescriptionLL: LinearLayout? = null,
        val contractChangeLimitsTopDescription: TextView? = null,
        val contractChangeLimitsLimitsLL: LinearLayout? = null,
        val contractChangeLimitsDailyLimitEbkTextField: EbkTextField? = null,
        val contractChangeLimitsLimitPerOperationEbkTextField: EbkTextField? = null,
        val contractChangeLimitsButtonsArea: LinearLayout? = null,
        val contractChangeLimitsDoneButton: EbkButton? = null,
        val contractChangeLimitsRemoveLimitsButton: EbkButton? = null,
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // When the binding or its root is null, the result is an empty manager with every
                // view null. Each as? also gives null when the id is absent or the view has
                // another type.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        contractChangeLimitsNestedScrollView = it.findViewById<View>(
                            R.id.contractChangeLimitsNestedScrollView
                        ) as? NestedScrollView,
                        contractChangeLimitsDescriptionLL = it.findViewById<View>(
                            R.id.contractChangeLimitsDescriptionLL
                        ) as? LinearLayout,
                        contractChangeLimitsTopDescription = it.findViewById<View>(
                            R.id.contractChangeLimitsTopDescription
                        ) as? TextView,
                        contractChangeLimitsLimitsLL = it.findViewById<View>(
                            R.id.contractChangeLimitsLimitsLL
                        ) as? LinearLayout,
                        contractChangeLimitsDailyLimitEbkTextField = it.findViewById<View>(
                            R.id.contractChangeLimitsDailyLimitEbkTextField
                        ) as? EbkTextField,
                        contractChangeLimitsLimitPerOperationEbkTextField = it.findViewById<View>(
                            R.id.contractChangeLimitsLimitPerOperationEbkTextField
                        ) as? EbkTextField,
                        contractChangeLimitsButtonsArea = it.findViewById<View>(R.id.contractChangeLimitsButtonsArea) as? LinearLayout,
                        contractChangeLimitsDoneButton = it.findViewById<View>(R.id.contractChangeLimitsDoneButton) as? EbkButton,
                        contractChangeLimitsRemoveLimitsButton = it.findViewById<View>(
                            R.id.contractChangeLimitsRemoveLimitsButton
                        ) as? EbkButton,
                    )
                } ?: BindingManager()
            }
        }
    }
}
