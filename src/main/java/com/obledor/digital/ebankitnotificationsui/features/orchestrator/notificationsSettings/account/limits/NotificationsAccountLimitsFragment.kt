/*
 * Edits an account's notification limit filter, which has a frequency, a comparison operator and
 * an amount, and keeps the selection in the view model. Input arrives in the previous back stack
 * entry's saved state handle. While another screen covers this one, the selection is parked in
 * this entry's own handle on pause and restored on resume. The OK action validates a visible
 * amount and writes the current selection back to the previous entry. The home action writes back
 * the earlier selection, and both then pop the back stack. BindingManager finds the views once in
 * onCreateView, and onViewCreated then uses them.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.limits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsAccountLimitsBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationOperator
import java.io.Serializable

internal class NotificationsAccountLimitsFragment :
    BaseFragment<NotificationsAccountLimitsViewModel>(
        NotificationsAccountLimitsViewModel::class
    ) {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView; it is non-null only between
     * onCreateView and onDestroyView.
     */
    private var binding: FragmentNotificationsAccountLimitsBinding? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = "525"
    override var optionsMenuId: Int? = R.menu.notifications_limits_menu

    /**
     * Reads the backing field on each access, so it yields null before inflation and after the
     * view is destroyed.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive onOptionsItemSelected for the OK and home
        // items.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated unattached, and assigned before the super call so contentBinding already
        // returns it there.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications_account_limits,
            container,
            false
        )
        // If binding were null, bind returns a manager with every view null, and the setup methods
        // below then skip their work.
        bindingManager = BindingManager.bind(contentBinding)
        coreUiInformation.actionMessagesCounter.value = Pair(0, R.id.action_ok)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the setup calls. The previous entry is already created, so addObserver
        // replays ON_CREATE at once and the view model holds the incoming data before the pickers
        // read it.
        registerInitialDataObserver()
        setupFrequencyPicker()
        setupLimitPicker()
        setupAmountTextField()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_ok -> {
                // Returning true marks the click as handled. If validation fails, applyFilter
                // returns early and the screen stays open.
                applyFilter()
                true
            }
            android.R.id.home -> {
                // Back through the up arrow discards edits by sending back the earlier selection
                // instead of the current one.
                applyPreviousFilter()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Register the initial data observer to set the selected filter input to the view model.
     */
    private fun registerInitialDataObserver() {

        // Both entries are captured once, so the later removeObserver calls act on the same
        // entries the observers were added to.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val currentBackStackEntry = findNavController().currentBackStackEntry

        // Fires as soon as it is added, because a new observer is brought up to the owner's
        // current state.
        val previousBackStackObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    previousBackStackEntry?.savedStateHandle?.apply {
                        if (contains(SELECTED_DATA_KEY)) {
                            viewModel.setInputData(
                                get<NotificationsAccountLimits?>(SELECTED_DATA_KEY),
                                get<String?>(CURRENCY_KEY)
                            )
                            // The keys are consumed so the input is applied only once. When the
                            // view is recreated after returning from another destination, the
                            // replayed ON_CREATE then finds nothing and does not overwrite the
                            // user's edits with the original input.
                            remove<Any>(SELECTED_DATA_KEY)
                            remove<Any>(CURRENCY_KEY)
                        }
                    }
                }
                else -> {}
            }
        }

        // Example: the user picks an operator and opens another screen. ON_PAUSE stores the
        // selection under TEMP_SELECTED_DATA_KEY. On return, ON_RESUME (after the view's
        // recreation) feeds it back, so the pick survives.
        val currentBackStackObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    currentBackStackEntry?.savedStateHandle?.apply {
                        set(TEMP_SELECTED_DATA_KEY, viewModel.getSelectedDataInput())
                        set(CURRENCY_KEY, viewModel.getTextFieldCurrency())
                    }
                }
                Lifecycle.Event.ON_RESUME -> {
                    currentBackStackEntry?.savedStateHandle?.apply {
                        // On the first resume the temporary key is absent, so the data loaded from
                        // the previous entry is left as it is.
                        if (contains(TEMP_SELECTED_DATA_KEY)) {
                            viewModel.setInputData(
                                get<NotificationsAccountLimits?>(TEMP_SELECTED_DATA_KEY),
                                get<String?>(CURRENCY_KEY)
                            )
                            remove<Any>(TEMP_SELECTED_DATA_KEY)
                            remove<Any>(CURRENCY_KEY)
                        }
                    }
                }
                else -> {}
            }
        }

        // ADD LIFECYCLE OBSERVERS
        previousBackStackEntry?.lifecycle?.addObserver(previousBackStackObserver)
        currentBackStackEntry?.lifecycle?.addObserver(currentBackStackObserver)

        // Removing both observers when the view is destroyed stops each new onViewCreated from
        // adding a duplicate pair to the same entries.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    previousBackStackEntry?.lifecycle?.removeObserver(previousBackStackObserver)
                    currentBackStackEntry?.lifecycle?.removeObserver(currentBackStackObserver)
                }
                else -> {}
            }
        })
    }

    /**
     * Setup frequency picker view
     */
    private fun setupFrequencyPicker() {
        // Does nothing when the layout has no frequency picker.
        bindingManager.notificationsAccountLimitsFrequencyPv?.also { notificationsAccountLimitsFrequencyPv ->
            if (viewModel.getFrequencyPickerItems().isEmpty()) {
                // With no frequencies to offer, the picker is hidden and gets no click listener.
                notificationsAccountLimitsFrequencyPv.visibility = View.GONE
            } else {
                // Read before posting, so the text shows the value held at setup time.
                val selectedFrequency = viewModel.getSelectedFrequency()
                // Deferred to the view's message queue, so the initial text and listener are
                // applied after the current main-thread work.
                notificationsAccountLimitsFrequencyPv.post {
                    selectedFrequency?.also {
                        // Initially shows the enum name. After a pick, the dialog's encodedValues
                        // text is shown instead.
                        notificationsAccountLimitsFrequencyPv.setText(it.name)
                    }

                    notificationsAccountLimitsFrequencyPv.setOnSingleClickListenerWithBlock {
                        val defaultLabel = getString(R.string.myProfile_notificationsFrequencyPicker)
                        // Options are fetched again on every click. Only the first selected item
                        // counts, and an empty selection or a tag of another type stores null.
                        EbkPickerListDialogFragment.newInstance(
                            pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                                titleText = getString(R.string.myProfile_notificationsFrequencyPicker),
                                options = viewModel.getFrequencyPickerItems(),
                                contentDescriptionTitle = defaultLabel
                            ),
                            onPickerSelectionListener = { encodedValues, itemsSelected ->
                                viewModel.setSelectedFrequency(
                                    itemsSelected.firstOrNull()?.tag as? NotificationFrequency
                                )

                                notificationsAccountLimitsFrequencyPv.setText(encodedValues)
                                notificationsAccountLimitsFrequencyPv.hideError()
                            }
                        ).show(requireActivity().supportFragmentManager, FREQUENCY_DIALOG_TAG)
                    }
                }

            }
        }
    }

    /**
     * Setup limit picker view
     */
    private fun setupLimitPicker() {
        // Same pattern as the frequency picker, but a pick or a clear here also changes the amount
        // field.
        bindingManager.notificationsAccountLimitsLimitPv?.also { notificationsAccountLimitsLimitPv ->
            if (viewModel.getOperatorPickerItems().isEmpty()) {
                // With no operators the picker is hidden, and setupAmountTextField then leaves the
                // amount field as the layout defines it, because no operator is selected.
                notificationsAccountLimitsLimitPv.visibility = View.GONE
            } else {
                val selectedOperator = viewModel.getSelectedOperator()
                notificationsAccountLimitsLimitPv.post {
                    selectedOperator?.also {
                        notificationsAccountLimitsLimitPv.setText(it.name)
                    }

                    // Single-click guard keeps rapid taps from opening several dialogs.
                    notificationsAccountLimitsLimitPv.setOnSingleClickListenerWithBlock {
                        val defaultLabel =
                            getString(R.string.myProfile_notificationsAccountLimitPicker)
                        EbkPickerListDialogFragment.newInstance(
                            pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                                titleText = getString(R.string.myProfile_notificationsAccountLimitPicker),
                                options = viewModel.getOperatorPickerItems(),
                                contentDescriptionTitle = defaultLabel
                            ),
                            onPickerSelectionListener = { encodedValues, itemsSelected ->
                                viewModel.setSelectedOperator(
                                    itemsSelected.firstOrNull()?.tag as? NotificationOperator
                                )

                                notificationsAccountLimitsLimitPv.setText(encodedValues)
                                notificationsAccountLimitsLimitPv.hideError()

                                if (itemsSelected.isEmpty()) {
                                    // Clearing the operator makes the amount meaningless, so the
                                    // field is emptied, hidden and reset to 0.0 in the view model.
                                    // Because it is hidden, applyFilter skips its validation.
                                    bindingManager.notificationsAccountLimitsAmountTF?.apply {
                                        clearTextFieldInputText()
                                        viewModel.setSelectedAmount(0.0)
                                        visibility = View.GONE
                                    }
                                } else {
                                    // Runs the setup again so the field becomes visible now that
                                    // an operator is set. It reloads the stored amount into the
                                    // field, so any amount typed so far is stored first.
                                    bindingManager.notificationsAccountLimitsAmountTF?.getDoubleValueFromText()?.also {
                                        viewModel.setSelectedAmount(it)
                                    }
                                    setupAmountTextField()
                                }
                            }
                        ).show(requireActivity().supportFragmentManager, OPERATOR_DIALOG_TAG)
                    }
                }
            }
        }
    }

    /**
     * Setup amount text field
     */
    private fun setupAmountTextField() {
        // Called from onViewCreated and again after each operator pick. It rebuilds the field from
        // the view model each time.
        bindingManager.notificationsAccountLimitsAmountTF?.also { notificationsAccountLimitsAmountTF ->
            notificationsAccountLimitsAmountTF.post {
                // Clears any earlier required-field error before repopulating.
                notificationsAccountLimitsAmountTF.clearError()
                notificationsAccountLimitsAmountTF.setNumberFormat(viewModel.getTextFieldDecimalFormat())
                // The stored Double is written as text, e.g. 0.0 becomes "0.0", using the format
                // set on the line before.
                notificationsAccountLimitsAmountTF.setTextFieldInputText(
                    viewModel.getSelectedAmount().toString(),
                    true
                )

                // A listener is set on each call and replaces the earlier one.
                notificationsAccountLimitsAmountTF.setOnFocusChangeListener { _, focused ->
                    if (focused) {
                        // Elvis binds tighter than ==, so empty or unparseable text counts as 0.0.
                        // Text such as "0.00" or "" is cleared on focus, so the user types over a
                        // blank field.
                        if (notificationsAccountLimitsAmountTF.getDoubleValueFromText() ?: 0.0 == 0.0) {
                            notificationsAccountLimitsAmountTF.clearTextFieldInputText()
                        }
                    }
                }

                // ASSIGN CURRENCY
                viewModel.getTextFieldCurrency()?.also {
                    // No suffix is set when the view model has no currency.
                    notificationsAccountLimitsAmountTF.setTextFieldSuffixText(it)
                }
            }

            // This method only ever shows the field, once an operator exists. Hiding happens in
            // the operator picker's listener.
            if (viewModel.getSelectedOperator() != null) {
                notificationsAccountLimitsAmountTF.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Apply previous filter and pop back stack.
     */
    private fun applyPreviousFilter() {
        // If there is no earlier selection, nothing is written and the screen still closes.
        viewModel.getPreviousSelectedDataInput()?.also {
            findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                set(SELECTED_DATA_KEY, it)
            }
        }
        // Runs whether or not the earlier data was written back.
        findNavController().popBackStack()
    }

    /**
     * Apply current filter and pop back stack.
     */
    private fun applyFilter() {
        // VALIDATE AMOUNT
        if (bindingManager.notificationsAccountLimitsAmountTF?.visibility == View.VISIBLE && !validateAmount()) {
            // A hidden amount field, meaning no operator, is not validated.
            return
        }

        // Written under the same key this fragment reads from the previous entry when it opens. A
        // null selection writes nothing, but the screen still closes.
        viewModel.getSelectedDataInput()?.also {
            findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                set(SELECTED_DATA_KEY, it)
            }
        }
        findNavController().popBackStack()
    }

    /**
     * Validate if amount is valid.
     */
    private fun validateAmount(): Boolean {
        // With no amount field in the layout there is nothing to check, so validation passes.
        bindingManager.notificationsAccountLimitsAmountTF?.also { notificationsAccountLimitsAmountTF ->
            notificationsAccountLimitsAmountTF.clearError()
            // Only a parsable value is stored. Null text shows the required-field error and fails.
            notificationsAccountLimitsAmountTF.getDoubleValueFromText()?.also {
                viewModel.setSelectedAmount(it)
            }
                ?: run {
                    notificationsAccountLimitsAmountTF.showError(
                        getString(R.string.general_errorRequiredField),
                        getString(R.string.general_errorRequiredField)
                    )
                    // Non-local return out of the inline run, so validateAmount itself returns
                    // false.
                    return false
                }
        }
        return true
    }

    /**
     * Holds the looked-up views. Any of them may be null, and callers use safe calls throughout.
     */
    class BindingManager(
        val notificationsAccountLimitsLl: LinearLayout? = null,
        val notificationsAccountLimitsTitle: TextView? = null,
        val notificationsAccountLimitsFrequencyPv: EbkPickerView? = null,
        val notificationsAccountLimitsLimitPv: EbkPickerView? = null,
        val notificationsAccountLimitsAmountTF: EbkTextField? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root falls through to an instance with every view null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Safe casts yield null for a view of an unexpected type instead of throwing.
                viewDataBinding?.root?.also { view ->
                    return BindingManager(
                        notificationsAccountLimitsLl = view.findViewById<View>(R.id.notificationsAccountLimitsLl) as? LinearLayout,
                        notificationsAccountLimitsTitle = view.findViewById<View>(R.id.notificationsAccountLimitsTitle) as? TextView,
                        notificationsAccountLimitsFrequencyPv = view.findViewById<View>(R.id.notificationsAccountLimitsFrequencyPv) as? EbkPickerView,
                        notificationsAccountLimitsLimitPv = view.findViewById<View>(R.id.notificationsAccountLimitsLimitPv) as? EbkPickerView,
                        notificationsAccountLimitsAmountTF = view.findViewById<View>(R.id.notificationsAccountLimitsAmountTF) as? EbkTextField
                    )
                }
                return BindingManager()
            }
        }
    }

    /**
     * SELECTED_DATA_KEY is used on the previous entry, TEMP_SELECTED_DATA_KEY only on this
     * screen's entry, and CURRENCY_KEY on both.
     */
    companion object{
        /**
         * Dialog tags used when showing the pickers through the activity's fragment manager.
         */
        private const val FREQUENCY_DIALOG_TAG = "FrequencyList"
        private const val OPERATOR_DIALOG_TAG = "OperatorList"

        const val SELECTED_DATA_KEY = "selectedDataKey"
        const val CURRENCY_KEY = "currencyKey"
        const val TEMP_SELECTED_DATA_KEY = "tempSelectedDataKey"
    }
}
