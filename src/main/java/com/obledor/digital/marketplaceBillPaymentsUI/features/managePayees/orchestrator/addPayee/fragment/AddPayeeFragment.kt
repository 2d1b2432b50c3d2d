/*
 * Runs one form step of an add-payee flow in which the user picks a category, then a payee loaded
 * for that category, then types an account number and an optional nickname. setupUI fills the
 * screen from data saved in the parent orchestrator fragment, or else from the step body, and sets
 * up the category picker and text fields from a validator field list. Picking a category asks the
 * view model for payees, and observeViewModel feeds that output into the payee picker. The chosen
 * values are kept in selectedCategory and selectedPayee, and the views are reached through
 * BindingManager. validateData checks the form against the same field list, and getData turns the
 * screen state into the string result.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode
import com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees.Payees
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.AddPayeeFormFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.OrchestratorAddPayeeFragment
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplaceBillPaymentsUI.utils.PayeeCategory
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.FieldNames
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import java.io.Serializable

class AddPayeeFragment :
    OrchestratorStepBaseFragment<AddPayeePageBody, AddPayeePageAdditionalInfo, AddPayeeViewModel.AddPayeeInputFormData, AddPayeeViewModel>(
        AddPayeeViewModel::class
    ) {

    /**
     * Nullable because it only holds a view between onCreateView and onDestroyView.
     */
    private var binding: AddPayeeFormFragmentBinding? = null
    override val additionalInfoClass: Class<AddPayeePageAdditionalInfo> =
        AddPayeePageAdditionalInfo::class.java
    override val bodyClass: Class<AddPayeePageBody> = AddPayeePageBody::class.java
    private val marketplaceUtils = MarketplaceUIComponentsUtils()
    /**
     * Values used to prefill the form. Its confirmation number and entity fields are not edited
     * here and pass unchanged into getScreenData.
     */
    private var screenInitialData: AddPayeeViewModel.AddPayeeScreenData? = null
    /**
     * Assigned in onCreateView before any other method reads it. onDestroyView swaps it for an
     * all-null instance.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Supplies the category list and configurationValidator. Both validateData and setupUI require
     * configurationValidator and its fields to be present.
     */
    private var screenAdditionalInfo: AddPayeeViewModel.AddPayeeAdditionalData? = null
    /**
     * Last payee list received as Content from the view model.
     */
    private var payeesList: List<Payees>? = null
    /**
     * Current form selections. Choosing a new category always resets selectedPayee to null.
     */
    private var selectedCategory: PayeeCategory? = null
    private var selectedPayee: Payees? = null

    /**
     * Each view is nullable: it stays null when there is no binding, when the id is not in the
     * layout, or when the safe cast finds a view of another type.
     */
    class BindingManager(
        val categoryPicker: EbkPickerView? = null,
        val payeePicker: EbkPickerView? = null,
        val accountNumberField: EbkTextField? = null,
        val nicknameField: EbkTextField? = null,
    ) : Serializable {
        companion object {
            /**
             * With a null binding, this returns an instance whose views are all null instead of
             * failing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val binding = viewDataBinding?.root
                return if (binding != null) {
                    BindingManager(
                        categoryPicker = binding.findViewById<View>(R.id.categoryPicker) as? EbkPickerView,
                        payeePicker = binding.findViewById<View>(R.id.payeePicker) as? EbkPickerView,
                        accountNumberField = binding.findViewById<View>(R.id.accountNumberTextField) as? EbkTextField,
                        nicknameField = binding.findViewById<View>(R.id.nicknameTextField) as? EbkTextField,
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing false inflates the form without attaching it to container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_payee_form_fragment,
            container,
            false
        )
        // The binding must be inflated and assigned before this call, because bind() reads it
        // through contentBinding. Called any earlier, every view reference here would be
        // null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disclaimer data is requested before the observer is attached and before the title is
        // posted.
        marketplaceUtils.disclaimersPayments(requireActivity(), "5031")
        updateTitle()
        // The observer is tied to viewLifecycleOwner, so payee output is only delivered while this
        // view exists.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released after the view is destroyed. contentBinding returns
        // null from then on.
        binding = null
        // An empty instance keeps lateinit reads from failing while holding no reference to the
        // destroyed views.
        bindingManager = BindingManager()
    }

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    /**
     * Errors from an earlier pass are cleared first. Then every configured field is checked
     * without stopping at the first failure, so all invalid fields show a message in one pass.
     * Example: with a category chosen, no payee and a blank account number, two errors are shown
     * and false is returned.
     */
    override fun validateData(): Boolean {

        clearAllFieldErrors()

        var hasErrors = false

        screenAdditionalInfo?.configurationValidator?.fields!!.forEach { field ->

            when (field.fieldName) {
                FieldNames.CATEGORY_ID.field -> {
                    if (selectedCategory == null) {
                        // The required message is used for both arguments of showError.
                        bindingManager.categoryPicker?.showError(field.isRequiredMessage, field.isRequiredMessage)
                        hasErrors = true
                    }
                }
                FieldNames.PAYEE_ID.field -> {
                    if (selectedPayee == null) {
                        // Before a category is picked the payee picker is disabled. It then gets
                        // no error text, but the missing payee still makes validation fail.
                        if (bindingManager.payeePicker?.isEnabled!!) {
                            bindingManager.payeePicker?.showError(field.isRequiredMessage, field.isRequiredMessage)
                        }
                        hasErrors = true
                    }
                }
                FieldNames.ACCOUNT_NUMBER.field -> {
                    // Because of the short-circuit, the regex check only runs once the required
                    // check passes, so at most one message is shown on the field.
                    if (!MarketplaceUIComponentsUtils().validateEbkTextFieldWithCustomError(
                            bindingManager.accountNumberField!!,
                            field.isRequiredMessage
                        ) || !(MarketplaceUIComponentsUtils().validateEbkTextFieldWithRegexExpression(
                            bindingManager.accountNumberField!!,
                            field.regularExpression,

                            field.regularExpressionMessage
                        ))
                    ) {
                        hasErrors = true
                    }
                }
                FieldNames.NICKNAME.field -> {
                    // The nickname is optional. A blank value skips its regex check, and
                    // return@forEach moves on to the next field.
                    if (bindingManager.nicknameField?.getTextFieldInputText()
                            .isNullOrBlank()
                    ) {
                        return@forEach
                    } else {
                        if (!(MarketplaceUIComponentsUtils().validateEbkTextFieldWithRegexExpression(
                                bindingManager.nicknameField!!,
                                field.regularExpression,
                                field.regularExpressionMessage
                            ))
                        ) {
                            hasErrors = true
                        }
                    }
                }
            }
        }

        return !hasErrors
    }

    /**
     * The screen state is built fresh on each call, so it reflects the current pickers and text
     * fields.
     */
    override fun getData(): String {
        return viewModel.getFinalResult(getScreenData())
    }

    /**
     * Ids and descriptions are null when nothing is selected. The text values are null if the
     * field view is missing.
     */
    private fun getScreenData(): AddPayeeViewModel.AddPayeeScreenData {
        return AddPayeeViewModel.AddPayeeScreenData(
            categoryId = selectedCategory?.id,
            categoryDescription = selectedCategory?.description,
            payeeId = selectedPayee?.id,
            payeeDescription = selectedPayee?.name,
            accountNumber = bindingManager.accountNumberField?.getTextFieldInputText(),
            nickname = bindingManager.nicknameField?.getTextFieldInputText(),
            confirmationNumber = screenInitialData?.confirmationNumber,
            entityId = screenInitialData?.entityId,
            entityName = screenInitialData?.entityName,
            entitySelector = screenInitialData?.entitySelector,
        )
    }

    override fun setupUI(body: AddPayeeViewModel.AddPayeeInputFormData) {

        // Saved data in the parent takes precedence over the body, so values entered before on
        // this step are restored. The parent must be an OrchestratorAddPayeeFragment for this cast
        // to succeed.
        val savedScreenData = (parentBaseFragment as OrchestratorAddPayeeFragment).inputStepSavedData
        if (savedScreenData != null) {
            screenInitialData = savedScreenData
        } else {
            screenInitialData = body.dataToFillScreen
        }
        val savedScreenAdditionalInfo =
            (parentBaseFragment as OrchestratorAddPayeeFragment).inputStepAdditionalData

        if (savedScreenAdditionalInfo != null) {
            screenAdditionalInfo = savedScreenAdditionalInfo
        } else {
            screenAdditionalInfo = body.additionalInfo
        }

        // The category picker is set up first. If the prefilled category matches, this also starts
        // the payee load.
        setupCategoryPicker(
            view = bindingManager.categoryPicker!!,
            pickerItemList = buildCategoryPickerItemList(),
            categories = screenAdditionalInfo?.categories
        )

        // Only the account number and nickname fields are configured here. Category and payee come
        // from the pickers.
        screenAdditionalInfo?.configurationValidator?.fields!!.forEach { field ->
            when (field.fieldName) {
                FieldNames.ACCOUNT_NUMBER.field -> {
                    MarketplaceUIComponentsUtils().setupEbkTextField(
                        editText = bindingManager.accountNumberField!!,
                        fields = field,
                        screenInfo = screenInitialData?.accountNumber
                    )
                }
                FieldNames.NICKNAME.field -> {
                    MarketplaceUIComponentsUtils().setupEbkTextField(
                        editText = bindingManager.nicknameField!!,
                        fields = field,
                        screenInfo = screenInitialData?.nickname
                    )
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume.
        requireActivity().setSoftInputMode(true)
    }

    private fun updateTitle() {
        // postValue delivers the title asynchronously, so it can be called from any thread.
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.payees_addPayeePageTitle),
                false
            )
        )
    }

    /**
     * Every category must have a non-null id and description. The icon is chosen by category id,
     * and tag keeps the whole category object.
     */
    private fun buildCategoryPickerItemList(): ArrayList<EbkPickerViewItem> {
        val itemList = arrayListOf<EbkPickerViewItem>()
        screenAdditionalInfo?.categories?.forEach { category ->
            itemList.add(
                EbkPickerViewItem(
                    id = category.id!!,
                    label1 = category.description!!,
                    iconResource = MarketplaceBillPaymentsUtils().getCategoryIcon(
                        category = category.id
                    ),
                    tag = category
                )
            )
        }

        return itemList
    }

    private fun setupCategoryPicker(
        view: EbkPickerView,
        pickerItemList: ArrayList<EbkPickerViewItem>?,
        categories: List<PayeeCategory>?
    ) {
        // The picker is enabled only for a non-empty list, so a null or empty list leaves it
        // disabled. The click listener is still attached whenever the list is not null.
        view.isEnabled = pickerItemList.takeIf { it != null }?.isNotEmpty() ?: false
        if (pickerItemList != null) {
            view.setOnSingleClickListenerWithBlock {
                val searchFilters = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                    contentDescription = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                )
                val components = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.payees_addPayeeCategoryLabel),
                    options = pickerItemList,
                    searchParams = searchFilters,
                    encodeProperties = listOf(EbkPickerViewItem::label1),
                )

                val dialogBuilder =
                    EbkPickerListDialogFragment.newInstance(components) { itemsSelected, multipleItems ->
                        run {
                            view.setText(itemsSelected)
                            val hasItemSelected = multipleItems.isNotEmpty()
                            if (hasItemSelected) {

                                // The category is matched by its description, not its id. If two
                                // categories share a description, the first one wins.
                                selectedCategory = categories?.firstOrNull {
                                    multipleItems[0].label1 == it.description
                                }
                                // A new category invalidates everything after it. The payee is
                                // cleared, the text fields are emptied and disabled until a payee
                                // is picked, and payees for the chosen id are requested.
                                bindingManager.payeePicker?.isEnabled = true
                                bindingManager.accountNumberField?.isEnabled = false
                                bindingManager.nicknameField?.isEnabled = false
                                bindingManager.payeePicker?.setText("")
                                selectedPayee = null
                                bindingManager.accountNumberField?.setTextFieldInputText("")
                                bindingManager.nicknameField?.setTextFieldInputText("")
                                clearAllFieldErrors()
                                viewModel.getPayees(multipleItems[0].id.toString())
                            } else {
                                // Reached when the clear option returns no items. Every downstream
                                // control is disabled, but the typed text is kept.
                                selectedCategory = null
                                selectedPayee = null
                                bindingManager.payeePicker?.isEnabled = false
                                bindingManager.accountNumberField?.isEnabled = false
                                bindingManager.nicknameField?.isEnabled = false
                                bindingManager.payeePicker?.setText("")
                            }
                        }
                    }
                // The clear option is what lets the callback receive an empty selection.
                dialogBuilder.setHasClearOption(true)
                dialogBuilder.show(requireActivity().supportFragmentManager, "PayeeCategoryPicker")
            }
        }

        // Preselects the category whose id matches the initial data. This runs on each setup,
        // independent of any click.
        selectedCategory = categories?.firstOrNull {
            screenInitialData?.categoryId == it.id
        }
        selectedCategory?.let {
            view.setText(it.description.toString())
            bindingManager.payeePicker?.isEnabled = true
            // Loading payees here lets setupPayeePicker restore the saved payee once the Content
            // output arrives.
            viewModel.getPayees(selectedCategory?.id.toString())
        }

    }

    private fun observeViewModel() {
        // Loading shows the loader. Content rebuilds the payee picker. Error hides the full-page
        // loader and shows an alert. Empty does nothing.
        viewModel.payeesOutput.observe(viewLifecycleOwner) { model ->
            when (model) {
                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    // errorData must be an EbkTopAlertData for this cast to work.
                    showTopAlertDialog(model.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Empty -> {
                }
                is ViewModelOutputUIModel.Content -> {
                    payeesList = model.contentData as List<Payees>
                    // setupPayeePicker runs again for every Content output and replaces the
                    // picker's click listener with one bound to the new list.
                    setupPayeePicker(
                        view = bindingManager.payeePicker!!,
                        pickerItemList = buildPayeePickerItemList(model.contentData as List<Payees>),
                        payees = model.contentData as List<Payees>
                    )
                }
            }
        }
    }

    /**
     * Each item id is its position in the list, not the payee id, so a selection is mapped back by
     * name. Every payee must have a non-null name.
     */
    private fun buildPayeePickerItemList(payeeList: List<Payees>): ArrayList<EbkPickerViewItem> {
        val itemList = arrayListOf<EbkPickerViewItem>()
        payeeList.forEachIndexed { index, payee ->
            itemList.add(
                EbkPickerViewItem(
                    id = index,
                    label1 = payee.name!!,
                    tag = payee
                )
            )
        }

        return itemList
    }

    private fun setupPayeePicker(
        view: EbkPickerView,
        pickerItemList: ArrayList<EbkPickerViewItem>?,
        payees: List<Payees>?
    ) {
        // Same enabling rule as the category picker. An empty payee list leaves the payee picker
        // disabled.
        view.isEnabled = pickerItemList.takeIf { it != null }?.isNotEmpty() ?: false
        if (pickerItemList != null) {
            view.setOnSingleClickListenerWithBlock {
                val searchFilters = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                    contentDescription = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                )
                val components = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.payees_addPayeePayeeLabel),
                    options = pickerItemList,
                    searchParams = searchFilters,
                    encodeProperties = listOf(EbkPickerViewItem::label1),
                )

                val dialogBuilder =
                    EbkPickerListDialogFragment.newInstance(components) { itemsSelected, multipleItems ->
                        run {
                            view.setText(itemsSelected)
                            val hasItemSelected = multipleItems.isNotEmpty()
                            if (hasItemSelected) {

                                // The payee is matched by name. With duplicate names, the first
                                // payee in the list is selected.
                                selectedPayee = payees?.firstOrNull {
                                    multipleItems[0].label1 == it.name
                                }
                                bindingManager.accountNumberField?.isEnabled = true
                                bindingManager.nicknameField?.isEnabled = true
                                // Choosing a payee, even the same one again, empties both text
                                // fields.
                                bindingManager.accountNumberField?.setTextFieldInputText("")
                                bindingManager.nicknameField?.setTextFieldInputText("")

                            } else {
                                // Clearing the payee leaves the text fields enabled and their text
                                // in place.
                                selectedPayee = null
                            }
                        }
                    }
                dialogBuilder.setHasClearOption(true)
                dialogBuilder.show(requireActivity().supportFragmentManager, "PayeePicker")
            }
        }

        // This runs for each newly loaded list. A payee whose id matches screenInitialData is
        // therefore selected again whenever it appears in that list, even right after a category
        // change.
        selectedPayee = payees?.firstOrNull {
            screenInitialData?.payeeId == it.id
        }
        selectedPayee?.let {
            bindingManager.accountNumberField?.isEnabled = true
            bindingManager.nicknameField?.isEnabled = true
            view.setText(selectedPayee?.name.toString())
        }

    }

    /**
     * Picker errors are hidden and text field errors are cleared. validateData and a category
     * change both rely on this before showing new state.
     */
    private fun clearAllFieldErrors() {
        bindingManager.categoryPicker?.hideError()
        bindingManager.payeePicker?.hideError()
        bindingManager.accountNumberField?.clearError()
        bindingManager.nicknameField?.clearError()
    }

    /**
     * Each disclaimer adds at most one top area and one bottom area, and an input value is
     * preferred over a global one. Example: when both inputTop and globalTop are set, only
     * inputTop is used. Top areas attach to the parent's base layout, bottom areas to this
     * fragment's disclaimerBottomView.
     */
    override fun getAreasToShow(
        body: AddPayeePageBody?,
        additionalInfo: AddPayeePageAdditionalInfo?
    ): MutableList<FragmentArea>? {
        val disclaimers = marketplaceUtils.returnDisclaimer(
            viewLifecycleOwner, requireActivity(), MarketplaceContentDisclaimers.PAYMENTS.content
        )
        val disclaimerViewModel =
            marketplaceUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        // The disclaimer list is shared through a view model created on the activity, and it must
        // not be null here.
        disclaimerViewModel.setDisclaimerData(disclaimers!!)

        val areas = mutableListOf<FragmentArea>()
        disclaimers.forEach {

            if (it.inputTop != null) {
                areas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(it.inputTop!!),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            } else if (it.globalTop != null) {
                areas.add(
                    FragmentArea(
                        position = AreaPosition.TOP,
                        fragment = DisclaimerComponent.newInstance(it.globalTop!!),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            }
            if (it.inputBottom != null) {
                areas.add(
                    FragmentArea(
                        position = AreaPosition.BOTTOM,
                        fragment = DisclaimerComponent.newInstance(it.inputBottom!!),
                        viewToAddArea = binding?.disclaimerBottomView
                    )
                )
            } else if (it.globalBottom != null) {
                areas.add(
                    FragmentArea(
                        position = AreaPosition.BOTTOM,
                        fragment = DisclaimerComponent.newInstance(it.globalBottom!!),
                        viewToAddArea = binding?.disclaimerBottomView
                    )
                )
            }
        }
        // The list is empty when there are no disclaimers or none of them has a top or bottom
        // value.
        return areas
    }
}
