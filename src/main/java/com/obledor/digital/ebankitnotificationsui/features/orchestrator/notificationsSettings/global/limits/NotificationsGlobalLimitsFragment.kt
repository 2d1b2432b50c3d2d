/*
 * Lets the user pick a notification frequency and hands the result back to the previous screen.
 * Input arrives in the previous back-stack entry's SavedStateHandle under SELECTED_DATA_KEY and
 * goes into the view model. A working copy under TEMP_SELECTED_DATA_KEY on the current entry is
 * saved on pause and reapplied on resume. The picker opens a list dialog whose choice goes to the
 * view model. OK writes the current selection back under SELECTED_DATA_KEY and pops, while Up
 * writes the earlier selection instead, so Up discards edits.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.limits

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
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsGlobalLimitsBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency

import java.io.Serializable

internal open class NotificationsGlobalLimitsFragment :
    BaseFragment<NotificationsGlobalLimitsViewModel>(NotificationsGlobalLimitsViewModel::class) {

    /**
     * Looks the three views up by id and casts each with as?, so a missing or differently typed
     * view becomes null instead of throwing.
     */
    class BindingManager(
        val notificationsGlobalLimitsLl: LinearLayout? = null,
        val notificationsGlobalLimitsTitle: TextView? = null,
        val notificationsGlobalLimitsFrequencyPv: EbkPickerView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        notificationsGlobalLimitsLl = it.findViewById<View>(R.id.notificationsGlobalLimitsLl) as? LinearLayout,
                        notificationsGlobalLimitsTitle = it.findViewById<View>(R.id.notificationsGlobalLimitsTitle) as? TextView,
                        notificationsGlobalLimitsFrequencyPv = it.findViewById<View>(R.id.notificationsGlobalLimitsFrequencyPv) as? EbkPickerView
                    )
                }
                // Reached when the binding or its root is null; every field is then null and
                // callers' ?.let blocks skip.
                return BindingManager()
            }
        }
    }

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view; contentBinding
     * exposes it to BaseFragment.
     */
    private var binding: FragmentNotificationsGlobalLimitsBinding? = null
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = "526"
    override val contentBinding: ViewDataBinding? get() = binding
    override var optionsMenuId: Int? = R.menu.notifications_limits_menu

    companion object {
        /**
         * Read from and written to the previous back-stack entry's SavedStateHandle;
         * TEMP_SELECTED_DATA_KEY lives on this screen's own entry.
         */
        const val SELECTED_DATA_KEY = "selectedDataKey"
        const val TEMP_SELECTED_DATA_KEY = "tempSelectedDataKey"
        private const val FREQUENCY_DIALOG_TAG = "FrequencyList"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables option-menu callbacks so the OK and Up items reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items return true, so the base class does not also act on Up.
        when (item.itemId) {
            R.id.action_ok -> {
                applyFilter()
                return true
            }
            android.R.id.home -> {
                applyPreviousFilter()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is not returned directly; the base class reaches it through
        // contentBinding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications_global_limits,
            container,
            false
        )
        // Must come after inflation, because bind reads contentBinding; called earlier, every view
        // would be null.
        bindingManager = BindingManager.bind(contentBinding)
        // Publishes a count of 0 paired with the OK action id on the shared coreUiInformation.
        coreUiInformation.actionMessagesCounter.value = Pair(0, R.id.action_ok)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // addObserver replays events up to the lifecycle's current state, so ON_CREATE on the
        // already-created previous entry fires here at once. The input is therefore loaded before
        // setupFrequencyPicker reads the selected frequency; swapping these calls would show a
        // stale selection.
        registerInitialDataObserver()
        setupFrequencyPicker()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun registerInitialDataObserver() {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val currentBackStackEntry = findNavController().currentBackStackEntry

        // Consumes the incoming data once: after it is read the key is removed, so a later
        // re-creation of this view does not overwrite edits with it.
        val previousEntryObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                        if (savedStateHandle.contains(SELECTED_DATA_KEY)) {
                            viewModel.setInputData(savedStateHandle[SELECTED_DATA_KEY])
                            savedStateHandle.remove<Any>(SELECTED_DATA_KEY)
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // ON_PAUSE stores the current selection on this entry and ON_RESUME reapplies and removes
        // it, so a selection made here survives the screen being paused and resumed.
        val currentEntryObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                        if (savedStateHandle.contains(TEMP_SELECTED_DATA_KEY)) {
                            viewModel.setInputData(savedStateHandle[TEMP_SELECTED_DATA_KEY])
                            savedStateHandle.remove<Any>(TEMP_SELECTED_DATA_KEY)
                        }
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                        savedStateHandle[TEMP_SELECTED_DATA_KEY] = viewModel.getSelectedDataInput()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Both entries are captured now and their observers are removed when this view is
        // destroyed. Without that, a recreated view would add duplicates that call setInputData
        // again and keep the old fragment alive.
        previousBackStackEntry?.lifecycle?.addObserver(previousEntryObserver)
        currentBackStackEntry?.lifecycle?.addObserver(currentEntryObserver)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(previousEntryObserver)
                currentBackStackEntry?.lifecycle?.removeObserver(currentEntryObserver)
            }
        })
    }

    private fun setupFrequencyPicker() {
        // Read once, before post, so later changes show up only through the dialog callback.
        val selectedFrequency = viewModel.getSelectedFrequency()
        bindingManager.notificationsGlobalLimitsFrequencyPv?.let { notificationsGlobalLimitsFrequencyPv ->
            notificationsGlobalLimitsFrequencyPv.post {
                selectedFrequency?.let {
                    notificationsGlobalLimitsFrequencyPv.setText(it.name)
                }
                notificationsGlobalLimitsFrequencyPv.setOnSingleClickListenerWithBlock {
                    val dialog: EbkPickerListDialogFragment
                    // The title string is the receiver, so this is passed as the dialog title; the
                    // same string also goes in the last argument.
                    with(getString(R.string.myProfile_notificationsFrequencyPicker)) {
                        dialog = EbkPickerListDialogFragment.newInstance(
                            pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                                this,
                                viewModel.getFrequencyPickerItems(),
                                null,
                                getString(R.string.myProfile_notificationsFrequencyPicker)
                            ),
                            { encodedValue, itemsSelected ->
                                viewModel.setSelectedFrequency(itemsSelected.firstOrNull()?.tag as? NotificationFrequency)
                                // The view model was given the first selected item's tag, or null
                                // if nothing is selected or the tag is not a
                                // NotificationFrequency. The picker text is set from the dialog's
                                // encodedValue either way.
                                notificationsGlobalLimitsFrequencyPv.setText(encodedValue)
                                notificationsGlobalLimitsFrequencyPv.hideError()
                            }
                        )
                    }
                    (dialog).show(requireActivity().supportFragmentManager, FREQUENCY_DIALOG_TAG)
                }
            }
        }
    }

    /**
     * Sends back the selection held before this screen's edits; if it is null nothing is written,
     * and the previous screen keeps what it had.
     */
    private fun applyPreviousFilter() {
        viewModel.getPreviousSelectedDataInput()?.let {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                SELECTED_DATA_KEY,
                it
            )
        }
        findNavController().popBackStack()
    }

    /**
     * Same hand-back as Up, but with the current selection, so the user's choice is applied.
     */
    private fun applyFilter() {
        viewModel.getSelectedDataInput()?.let {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                SELECTED_DATA_KEY,
                it
            )
        }
        findNavController().popBackStack()
    }
}
