/*
 * Runs the nickname-editing step of the payee editing flow. onCreateView inflates the layout and
 * caches the nickname field and save button in a BindingManager. setupUI then picks the screen
 * data and validator settings, preferring values the parent OrchestratorEditPayeeFragment has
 * saved, and configures the nickname field from each validator rule. validateData checks the typed
 * nickname against its rule, and getData merges the stored screen data with that nickname for the
 * view model. setupUI must run before validateData, which dereferences the validator settings with
 * !!.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.EditPayeeFormFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.OrchestratorEditPayeeFragment
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import java.io.Serializable

class EditPayeeFragment :
    OrchestratorStepBaseFragment<EditPayeePageBody, EditPayeePageAdditionalInfo, EditPayeeViewModel.EditPayeeInputFormData, EditPayeeViewModel>(
        EditPayeeViewModel::class
    ) {

    //region  [ SOME OF THE ATTRIBUTES ARE PER SCREEN CUSTOM]

    private var binding: EditPayeeFormFragmentBinding? = null
    /**
     * Set in onCreateView and replaced with an empty instance in onDestroyView, so reads after the
     * view is gone see null views rather than an uninitialized lateinit.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Supplies every field of getScreenData except nickname, and stays null until setupUI runs.
     */
    private var screenInitialData: EditPayeeViewModel.EditPayeeScreenData? = null
    /**
     * Holds the validator settings whose fields list validateData and setupUI read with !!, so it
     * must be non-null by the time they run.
     */
    private var screenAdditionalInfo: EditPayeeViewModel.EditPayeeAdditionalData? = null

    //endregion

    //region [REQUIRED]

    override val additionalInfoClass: Class<EditPayeePageAdditionalInfo> =
        EditPayeePageAdditionalInfo::class.java

    override val bodyClass: Class<EditPayeePageBody> = EditPayeePageBody::class.java

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // binding must be assigned before BindingManager.bind, because bind reads contentBinding,
        // which returns this field.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.edit_payee_form_fragment, container, false
        )

        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
    }

    private fun updateTitle() {
        // postValue queues the title for delivery on the main thread rather than setting it at
        // once.
        coreUiInformation.actionBarTitle.postValue(
            Pair(getString(R.string.payees_editNicknamePageTitle), false)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Field views become null here, so the safe calls on nicknameField and saveButton do
        // nothing once the view is destroyed.
        bindingManager = BindingManager()
    }

    /**
     * Builds the screen data from the stored initial values plus the current nickname text and
     * passes it to getFinalResult.
     */
    override fun getData() = viewModel.getFinalResult(getScreenData())

    //endregion

    //region [CUSTOM]

    private fun getScreenData() = EditPayeeViewModel.EditPayeeScreenData(
        customerPayeeId = screenInitialData?.customerPayeeId,
        categoryId = screenInitialData?.categoryId,
        categoryDescription = screenInitialData?.categoryDescription,
        payeeId = screenInitialData?.payeeId,
        payeeDescription = screenInitialData?.payeeDescription,
        accountId = screenInitialData?.accountId,
        nickname = bindingManager.nicknameField?.getTextFieldInputText(),
        entityId = screenInitialData?.entityId,
        entityName = screenInitialData?.entityName
    )

    /**
     * Returns true when no rule fails. Errors are cleared first so earlier messages do not linger.
     * A blank nickname skips the regex check and passes, so an empty field counts as valid here.
     */
    override fun validateData(): Boolean {
        clearAllFieldErrors()
        var hasError = false

        // Throws a NullPointerException if the additional info or its validator is null. Only
        // rules named NICKNAME are acted on, and any others are ignored.
        screenAdditionalInfo?.configurationValidator?.fields!!.forEach {
            when (it.fieldName) {
                FieldNames.NICKNAME.field -> {
                    if (!bindingManager.nicknameField?.getTextFieldInputText().isNullOrBlank()) {
                        if (!MarketplaceUIComponentsUtils().validateEbkTextFieldWithRegexExpression(
                                bindingManager.nicknameField!!,
                                it.regularExpression,
                                it.regularExpressionMessage
                            )
                        ) hasError = true
                    }
                }
            }
        }

        return !hasError
    }

    override fun setupUI(body: EditPayeeViewModel.EditPayeeInputFormData) {
        updateButtonsVisibility(false)
        (parentBaseFragment as OrchestratorEditPayeeFragment).inputStepSavedData.let {
            // When the parent holds data saved from an earlier pass through this step, that data
            // wins over body.dataToFillScreen, so returning to the step restores what was entered
            // before.
            screenInitialData = if (it != null) it
            else body.dataToFillScreen
        }

        (parentBaseFragment as OrchestratorEditPayeeFragment).inputStepAdditionalData.let {
            screenAdditionalInfo = if (it != null) it
            else body.additionalInfo
        }

        //region [SETUP TEXT FIELDS USING VALIDATION'S]
        screenAdditionalInfo?.configurationValidator?.fields!!.forEach {
            when (it.fieldName) {
                FieldNames.NICKNAME.field -> {
                    MarketplaceUIComponentsUtils().setupEbkTextField(
                        bindingManager.nicknameField!!,
                        it,
                        screenInitialData?.nickname
                    )
                }
            }
        }
        //endregion

        bindingManager.saveButton?.setOnClickListener(
            (parentBaseFragment as OrchestratorEditPayeeFragment).getButtonDefaultClickListener(
                OrchestratorBaseViewModel.CONTINUE_ACTION_VARIATION
            )
        )

    }

    /**
     * Only the nickname field can show an error on this screen, so it is the only one cleared.
     */
    private fun clearAllFieldErrors() {
        bindingManager.nicknameField?.clearError()
    }

    //endregion

    class BindingManager(
        val nicknameField: EbkTextField? = null,
        val saveButton: EbkButton? = null,
    ) : Serializable {

        companion object {
            /**
             * Returns an empty BindingManager when the binding or its root is null. The as? casts
             * yield null for a view that is missing or of another type.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.root?.let {
                BindingManager(
                    nicknameField = it.findViewById<View>(R.id.nicknameTextField) as? EbkTextField,
                    saveButton = it.findViewById<View>(R.id.saveButton) as? EbkButton
                )
            } ?: BindingManager()
        }
    }
}
