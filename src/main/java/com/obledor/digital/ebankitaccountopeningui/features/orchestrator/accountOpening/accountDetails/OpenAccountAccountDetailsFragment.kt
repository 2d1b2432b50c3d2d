/*
 * Shows the account-details step of account opening: a progress tracker and a name field capped at
 * MAX_CHARS characters. onCreateView inflates the layout and captures its views in a
 * BindingManager before deferring to the base fragment. setupUI fills the views from the
 * ViewModel's UI data, and getData turns the typed name into the step's body JSON through the
 * ViewModel. onDestroyView drops the binding and swaps in an empty manager so no destroyed views
 * are kept.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.accountDetails

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountAccountDetailsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

open class OpenAccountAccountDetailsFragment :
    OrchestratorStepBaseFragment<OpenAccountAccountDetailsBody, OpenAccountAccountDetailsAdditionalInfo, OpenAccountAccountDetailsViewModel.OpenAccountAccountDetailsUiData, OpenAccountAccountDetailsViewModel>(
        OpenAccountAccountDetailsViewModel::class
    ) {

    /**
     * Set to null in onDestroyView; contentBinding exposes it to the base fragment.
     */
    private var binding: FragmentOpenAccountAccountDetailsBinding? = null
    /**
     * After onDestroyView this is an empty manager whose views are all null, so the ?. calls below
     * do nothing.
     */
    private lateinit var bindingManager: BindingManager

    override val bodyClass: Class<OpenAccountAccountDetailsBody> get() = OpenAccountAccountDetailsBody::class.java
    override val additionalInfoClass: Class<OpenAccountAccountDetailsAdditionalInfo> get() = OpenAccountAccountDetailsAdditionalInfo::class.java
    override val contentBinding: ViewDataBinding? get() = this.binding

    companion object {
        private const val MAX_CHARS = 25
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_open_account_account_details,
            container,
            false
        )
        // Must follow inflation, since bind looks up views under the binding's root; with a null
        // binding it returns an empty manager.
        this.bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        this.binding = null
        this.bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Sends the field's current text, or null when the field is missing, to be serialized as the
     * step's body JSON.
     */
    override fun getData(): String {
        return viewModel.getFinalResult(bindingManager.accountDetailsNameTf?.getTextFieldInputText())
    }

    override fun setupUI(body: OpenAccountAccountDetailsViewModel.OpenAccountAccountDetailsUiData) {
        setPageTitle(getString(R.string.openAccount_accountDetailsHeader))
        removeTopPagePadding()

        with(bindingManager) {
            // Lets data-binding expressions in the layout observe LiveData while the fragment's
            // view lives.
            contentBinding?.lifecycleOwner = viewLifecycleOwner
            // Reset with the group count from the UI data (4 when the step had no group ids), then
            // advanced to currentGroupId.
            accountDetailsProgressTracker?.reset(
                EbkProgressTrackerContent(
                    body.numberOfGroups,
                    3
                )
            )
            accountDetailsProgressTracker?.setProgress(currentGroupId)
            setupNameEditText(body.name)
        }
    }

    /**
     * Caps input at MAX_CHARS and pre-fills a saved name; a null name leaves the field untouched.
     */
    private fun setupNameEditText(name: String?) {
        with(bindingManager) {
            accountDetailsNameTf?.apply {
                val filterArray = arrayOfNulls<InputFilter>(1)
                filterArray[0] = InputFilter.LengthFilter(MAX_CHARS)
                // The only slot is filled above, so requireNoNulls yields Array<InputFilter>
                // without throwing.
                setInputFilters(filterArray.requireNoNulls())
                name?.let {
                    setTextFieldInputText(it)
                }
            }
        }
    }

    override fun validateData(): Boolean {
        return true
    }

    /**
     * Each view is null when its id is absent from the layout or has another type, so callers use
     * ?. throughout.
     */
    class BindingManager(
        val accountDetailsLl: LinearLayout? = null,
        val accountDetailsTrackerLl: LinearLayout? = null,
        val accountDetailsProgressTracker: EbkProgressTrackerView? = null,
        val accountDetailsHeaderMessage: TextView? = null,
        val accountDetailsInfoMessage: TextView? = null,
        val accountDetailsNameTf: EbkTextField? = null

    ) : Serializable {
        companion object {
            /**
             * Thanks to as?, a missing id or an unexpected view class gives a null entry instead
             * of an exception.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.run {
                    BindingManager(
                        findViewById<View>(R.id.accountDetailsLl) as? LinearLayout,
                        findViewById<View>(R.id.accountDetailsTrackerLl) as? LinearLayout,
                        findViewById<View>(R.id.accountDetailsProgressTracker) as? EbkProgressTrackerView,
                        findViewById<View>(R.id.accountDetailsHeaderMessage) as? TextView,
                        findViewById<View>(R.id.accountDetailsInfoMessage) as? TextView,
                        findViewById<View>(R.id.accountDetailsNameTf) as? EbkTextField,
                    )
                } ?: BindingManager()
            }
        }
    }

}
