/*
 * Runs one orchestrator step of an autodeposit add or edit flow: a form where the user picks a
 * notification method (email or phone), types the matching contact value, picks a destination
 * account from a product selector and ticks an acknowledgement box. setupUI loads screen data and
 * field rules, preferring what the parent orchestrator has saved, then fills the fields and
 * preselects the method and account. It also locks the contact inputs when the parent is the edit
 * orchestrator. The picker callbacks write the chosen method and account into fragment fields,
 * which validateData checks against the rules and getData packs into a result string through the
 * view model. getAreasToShow turns the e-transfers disclaimers into top and bottom areas.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.AddAutodepositInputFormFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.OrchestratorAddAutodepositFragment
import com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.editAutodeposit.OrchestratorEditAutodepositFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone

class AddAutodepositInputFormFragment(): OrchestratorStepBaseFragment<
        AddAutodepositInputPageBody,
        AddAutodepositInputPageAdditionalInfo,
        AddAutodepositInputFormViewModel.AutodepositsDetailsInputFormData,
        AddAutodepositInputFormViewModel
        >(
    viewModelClass = AddAutodepositInputFormViewModel::class
) {
    // Backing field for the view binding; it is non-null only between onCreateView and
    // onDestroyView.
    private var _binding: AddAutodepositInputFormFragmentBinding? = null

    // Throws if read outside the view lifetime, so every method that touches views must run while
    // the view exists.
    private val binding get() = _binding!!

    // Prefill values (ids, email, phone, account) for the form, taken from the parent's saved step
    // data or from the step body in setupUI.
    private var screenInitialData: AddAutodepositInputFormViewModel.AddAutodepositInputPageScreenData?= null
    // Field rules, notification methods and international codes used to build and validate the
    // form; when it is null, setupUI builds no fields and validateData checks nothing.
    private var screenAdditionalInfo: AddAutodepositInputFormViewModel.AddAutodepositInputPageAdditionalData? = null

    // The account the user chose in the product selector, read by getScreenData. Validation reads
    // the picker's tag instead, and updateSelectedBeneficiaryAccount keeps both in step.
    private var selectedBeneficiaryAccount: EbkProductItem? = null

    // The chosen notification method; getScreenData sends an email or a phone number depending on
    // whether its id equals the email id.
    private var selectedNotification: NotificationMethods? = null

    // True only while setupUI runs, so setupBeneficiaryAccountSelector shows the beneficiary
    // validation error only during initial setup.
    private var verifyValidations: Boolean = false
    companion object {
        /**
         * Name matched against validationsList entries to find the error message for the account
         * picker.
         */
        private const val BENEFICIARY_FIELD_NAME = "DestinationAccountNumber"
    }

    override var applicationPageId: String? ="5010"

    override val additionalInfoClass: Class<AddAutodepositInputPageAdditionalInfo> = AddAutodepositInputPageAdditionalInfo::class.java
    override val bodyClass: Class<AddAutodepositInputPageBody> = AddAutodepositInputPageBody::class.java

    private val marketplaceUtils = MarketplaceEtransfersUtils()

    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    // Inflates the layout into _binding before calling super, because contentBinding dereferences
    // binding with !! and would throw if it were read before the assignment.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_autodeposit_input_form_fragment,
            container,
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super so the binding is released with the view; any later access through
        // binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests a different disclaimer page id depending on the parent: "5010" under the add
        // orchestrator and "5011" under any other parent.
        if (parentFragment is OrchestratorAddAutodepositFragment){
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(),"5010")
        }
        else marketplaceDiscUtils.disclaimersEtransfers(requireActivity(),"5011")
    }


    override fun getData(): String {
        // Builds the result through the view model from the current form state assembled by
        // getScreenData.
        return viewModel.getFinalResult(getScreenData())
    }

    // Snapshots the form into screen data. Exactly one of email and phone is set, chosen by
    // whether the selected method's id equals the email id. When no method is selected, the phone
    // branch is taken. The first international code fills both the code and the phone extension
    // fields, so screenAdditionalInfo must be set and that list must hold at least one entry. The
    // account id is the selected product's mTag turned into a string.
    private fun getScreenData(): AddAutodepositInputFormViewModel.AddAutodepositInputPageScreenData {
        return with(binding){
            val notificationMethodsEmail = selectedNotification?.id == marketplaceUtils.EMAILID
            AddAutodepositInputFormViewModel.AddAutodepositInputPageScreenData(
                autodepositId = screenInitialData?.autodepositId,
                notificationMethodId = selectedNotification?.id,
                notificationMethodDescription = selectedNotification?.description,
                email =  if (notificationMethodsEmail)  emailTextField.getTextFieldInputText().toString() else null,
                phoneInternationalCode = screenAdditionalInfo!!.phoneInternationalCode[0].id,
                accountId = selectedBeneficiaryAccount?.mTag?.toString(),
                phone =  if (!notificationMethodsEmail)  Phone( mobileNumber = phoneTextField.getTextFieldInputText().toString(),
                    mobileNumberExtension = screenAdditionalInfo!!.phoneInternationalCode[0].id,
                    mobileNumberExtensionId = screenAdditionalInfo!!.phoneInternationalCode[0].id) else null)
        }
    }

    // Returns true when no check failed; a failing check shows its error on the field as it runs.
    override fun validateData(): Boolean {
        var hasErrors = false

        // Clears only the email and phone errors. Errors on the account picker and checkbox are
        // hidden by their own selection and check listeners.
        clearAllFieldErrors()

        // When screenAdditionalInfo is null, no rule or checkbox check runs and the method returns
        // true.
        screenAdditionalInfo?.let { additionalInfo ->
            additionalInfo.fieldRules!!.forEach { field ->
                when (field.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                        // return@forEach acts as a continue: the email rule applies only when
                        // email is the selected method, so a hidden email field is never
                        // validated.
                        if (selectedNotification?.id != marketplaceUtils.EMAILID) return@forEach
                        // The required check runs first, and the regex check runs only if it
                        // passes, because || stops at the first failure.
                        if (!marketplaceUtils.validateEbkTextFieldWithCustomError(binding.emailTextField, field.isRequiredMessage)
                            || !marketplaceUtils.validateEbkTextFieldWithRegexExpression(binding.emailTextField, field.regularExpression, field.regularExpressionMessage)) {
                            hasErrors = true
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.PHONE.field -> {
                        // Same pattern as email: the phone rule is skipped unless the phone method
                        // is selected.
                        if (selectedNotification?.id != marketplaceUtils.PHONEID) return@forEach
                        if (!marketplaceUtils.validateEbkTextFieldWithCustomError(binding.phoneTextField, field.isRequiredMessage)
                            || !marketplaceUtils.validateEbkTextFieldWithRegexExpression(binding.phoneTextField, field.regularExpression, field.regularExpressionMessage)) {
                            hasErrors = true
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.ACCOUNT_ID_PICKER.field -> {
                        // The rule's required message must be non-null here. It is shown on the
                        // picker when no account has been chosen.
                        if (!validateBeneficiaryAccountSelector(field.isRequiredMessage!!)) hasErrors = true
                    }

                    else -> {
                    }
                }
            }

            // The acknowledgement box is checked after all rules, so its error can appear
            // alongside the field errors.
            if (!binding.acknowledgeCheckBox.isChecked()) {
                binding.acknowledgeCheckBox.showError(getString(R.string.add_autodeposit_check_box_error))
                hasErrors = true
            }
        }

        return !hasErrors
    }

    // Fills the form once per step. Data saved on an add or edit parent orchestrator wins over the
    // body whenever it is non-null. For any other parent, the two screen fields keep their
    // previous values.
    override fun setupUI(body: AddAutodepositInputFormViewModel.AutodepositsDetailsInputFormData) {
        if(parentBaseFragment is OrchestratorAddAutodepositFragment){
            (parentBaseFragment as OrchestratorAddAutodepositFragment).also {
                screenInitialData = it.inputStepSavedData ?: body.dataToFillScreen
                screenAdditionalInfo = it.inputStepAdditionalData ?: body.additionalInfo
            }
        }else if(parentBaseFragment is OrchestratorEditAutodepositFragment){
            (parentBaseFragment as OrchestratorEditAutodepositFragment).also {
                screenInitialData = it.inputStepSavedData ?: body.dataToFillScreen
                screenAdditionalInfo = it.inputStepAdditionalData ?: body.additionalInfo
            }
        }

        // Raised for the duration of setup so setupBeneficiaryAccountSelector can surface pending
        // validation errors, then lowered at the end.
        verifyValidations = true

        with(binding.acknowledgeCheckBox) {
            setDescriptionText(getString(R.string.add_autodeposit_check_box_text))
            // Checking the box removes its error; unchecking leaves the error hidden until the
            // next validation.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) binding.acknowledgeCheckBox.hideError()
            }
        }

        screenAdditionalInfo?.let { additionalInfo ->
            val countryCode = "CA (+" + additionalInfo.phoneInternationalCode[0].id + ")"
            binding.countryCodeValue.text = countryCode

            // Field rules drive which inputs get configured. The email and phone fields are set up
            // with their stored prefill, and other rule names are ignored here.
            additionalInfo.fieldRules!!.forEach { field ->
                when (field.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.EMAIL.field -> {
                        marketplaceUtils.setupEbkTextField(binding.emailTextField, field , screenInitialData?.email)
                    }
                    MarketplaceEtransfersFieldsEnumeration.PHONE.field -> {
                        marketplaceUtils.setupEbkTextField(binding.phoneTextField, field, screenInitialData?.phone?.mobileNumber)
                    }
                }
            }

            // Picker rows use the list index as their id, so a chosen row is mapped back to its
            // method by description, not by index.
            val notificationMethodsList = ArrayList<EbkPickerViewItem>()
            for (i in additionalInfo.notificationMethods.indices) {
                // A row is preselected when its id matches the stored id. When the stored id is
                // null or empty, the email row is preselected instead. Example: methods [Phone,
                // Email] with no stored id mark the Email row.
                val item = EbkPickerViewItem(
                    i,
                    label1 = additionalInfo.notificationMethods[i].description.toString(),
                    isSelected = (additionalInfo.notificationMethods[i].id == screenInitialData?.notificationMethodId) || (screenInitialData?.notificationMethodId.isNullOrEmpty() && additionalInfo.notificationMethods[i].id == marketplaceUtils.EMAILID)
                )
                notificationMethodsList.add(item)
            }
            // Must run before the edit-mode block below, which reads selectedNotification for
            // accessibility.
            setupNotificationMethodGenericItem(binding.notificationMethodPicker, notificationMethodsList, additionalInfo.notificationMethods)
            // The account list comes from the view model, and any stored account id is preselected
            // from it.
            setupBeneficiaryAccountSelector(viewModel.getInitialAccounts())
        }

        // In edit mode the notification method and contact inputs are shown but cannot be changed.
        if(parentBaseFragment is OrchestratorEditAutodepositFragment){
            binding.notificationMethodPicker.isEnabled = false
            binding.notificationMethodPicker.updateAccessibility(selectedNotification?.description)

            binding.emailTextField.isEnabled = false
            binding.phoneTextField.isEnabled = false
            binding.countryCodeValue.isEnabled = false
        }

        verifyValidations = false
    }

    private fun setupNotificationMethodGenericItem(
        notificationMethodPicker: EbkGenericItem,
        notificationMethodsList: ArrayList<EbkPickerViewItem>?,
        notificationMethods: List<NotificationMethods>
    ) {
        // The picker is enabled only when there is at least one option; with a null list no click
        // handler is attached.
        notificationMethodPicker.isEnabled = !notificationMethodsList.isNullOrEmpty()
        notificationMethodsList?.let {
            notificationMethodPicker.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.interacAddAutodepositNotificationType_title),
                        options = notificationMethodsList,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            propertiesToSearch = listOf(EbkPickerViewItem::label1),
                            hint = getString(com.obledor.digital.marketplacebaseui.R.string.general_search),
                            contentDescription = getString(com.obledor.digital.marketplacebaseui.R.string.general_search)
                        ),
                        encodeProperties = listOf(EbkPickerViewItem::label1)
                    ),
                    onPickerSelectionListener = { _, itemsSelected ->
                        clearAllFieldErrors()
                        binding.notificationMethodPicker.updateLabel(itemsSelected[0].label1)
                        if (itemsSelected[0].label1 == getString(R.string.add_autodeposit_email_label)) {
                            notificationMethodPicker.updateIcon(R.drawable.ic_notification_method_email)
                            binding.emailTextField.visibility = View.VISIBLE
                            binding.linearLayoutPhoneNumber.visibility = View.GONE
                        } else {
                            notificationMethodPicker.updateIcon(R.drawable.ic_notification_method_phone)
                            binding.emailTextField.visibility = View.GONE
                            binding.linearLayoutPhoneNumber.visibility = View.VISIBLE
                        }
                        for (method in notificationMethods) {
                            if (method.description == itemsSelected[0].label1) {
                                selectedNotification = method
                                break
                            }
                        }
                    },
                ).apply {
                    // With no clear option the dialog cannot return an empty selection, so
                    // itemsSelected[0] is present.
                    setHasClearOption(false)
                }.show(requireActivity().supportFragmentManager, "NotificationMethodPicker")
            }
        }

        // With no stored id, the email method is selected silently, without updating the label or
        // the visible fields; if no method has the email id, nothing is selected.
        if(screenInitialData?.notificationMethodId == null ){
            val emailMethod = notificationMethods.firstOrNull { it.id == marketplaceUtils.EMAILID }
            if (emailMethod == null) return
            selectedNotification = emailMethod
        }else changeLayoutOnPickerSelection(notificationMethods, screenInitialData?.notificationMethodDescription, screenInitialData?.notificationMethodId)

    }


    // Selects the first method whose id matches the stored id or whose description matches the
    // stored description, then updates the label and shows either the email field or the phone
    // block; if nothing matches, nothing changes.
    private fun changeLayoutOnPickerSelection(notificationMethodsList: List<NotificationMethods>, notificationMethodSelected: String?, notificationMethodIdSelected: String?){
        notificationMethodsList.forEach {
            if(it.id.equals(notificationMethodIdSelected)|| it.description.equals(notificationMethodSelected)){
                it.description?.let { selectedItem -> binding.notificationMethodPicker.updateLabel(selectedItem) }
                selectedNotification = it
                if (it.description == getString(R.string.add_autodeposit_email_label)) {
                    binding.emailTextField.visibility = View.VISIBLE
                    binding.linearLayoutPhoneNumber.visibility = View.GONE
                } else {
                    binding.emailTextField.visibility = View.GONE
                    binding.linearLayoutPhoneNumber.visibility = View.VISIBLE
                }
                // Stops at the first match, so a later method with the same description cannot
                // override the choice.
                return
            }
        }
    }

    // Preselects the stored account when its id equals a product's mTag string, then wires the
    // picker to open the selector.
    private fun setupBeneficiaryAccountSelector(listAccounts: List<EbkProductItem>?) {
        val initialAccountId = screenInitialData?.accountId
        if (initialAccountId != null) {
            listAccounts?.firstOrNull { it.mTag.toString() == initialAccountId }?.let { preSelected ->
                updateSelectedBeneficiaryAccount(preSelected)
            }
        }

        binding.accountNumberPicker.setOnSingleClickListenerWithBlock {
            // With a null account list the click does nothing; the current choice is passed so the
            // selector can mark it.
            listAccounts?.let { openProductSelector(it, selectedBeneficiaryAccount ) }
        }

        // Shows the beneficiary error only while setupUI is running, using the message of the
        // first validation named DestinationAccountNumber.
        if (verifyValidations) {
            validationsList?.firstOrNull { it.name == BENEFICIARY_FIELD_NAME }?.let { validation ->
                binding.accountNumberPicker.showError(validation.message, validation.message)
            }
        }
    }


    // Opens the product selector over the given accounts with at most one preselected product; a
    // non-null pick from the listener goes through updateSelectedBeneficiaryAccount.
    private fun openProductSelector(listAccounts : List<EbkProductItem>, selectedAccount: EbkProductItem?) {
        val data = EbkProductSelectorListData(
            titleText = getString(R.string.add_autodeposit_account_field_label),
            accessibilityTitleText = getString(R.string.add_autodeposit_account_field_label),
            products = ArrayList(listAccounts),
            selectedProducts = selectedAccount?.let { mutableListOf(it) },
            ebkProductSelectorListSelectedProductListener = object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
                override fun selectedProduct(
                    ebkProductItem: EbkProductItem?,
                    groupSelected: EbkSelectorData?,
                    products: MutableList<EbkProductItem>?
                ) {
                    ebkProductItem?.let { updateSelectedBeneficiaryAccount(it) }
                }
            }
        )
        EbkProductSelectorList.newInstance(data).show(requireActivity().supportFragmentManager, null)
    }


    // Stores the account in both the field and the picker's tag, because validation reads the tag
    // and getScreenData reads the field. It hides any earlier error and shows the name and number
    // joined by " - ", for example "Savings - 1234".
    fun updateSelectedBeneficiaryAccount(selectedBeneficiaryAccount: EbkProductItem) {
        this.selectedBeneficiaryAccount = selectedBeneficiaryAccount
        binding.accountNumberPicker.also {
            it.hideError()
            val formattedAccount = String.format(
                "%s - %s",
                selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productName"),
                selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productNumber")
            )
            it.setText(formattedAccount)
            it.tag = selectedBeneficiaryAccount
        }
    }

    private fun validateBeneficiaryAccountSelector( noAccountError : String): Boolean {
        var accountValid = true
        // The safe cast yields null when no account has been chosen yet, which counts as a missing
        // account.
        val tagObject = binding.accountNumberPicker.tag as EbkProductItem?
        if (tagObject == null)
        {
            accountValid = false
            binding.accountNumberPicker.showError(noAccountError, noAccountError)
        }
        return accountValid
    }

    private fun clearAllFieldErrors() {
        binding.emailTextField.clearError()
        binding.phoneTextField.clearError()
    }


    // Builds disclaimer areas and also hands the same list to the shared disclaimer view model.
    // The list from returnDisclaimer must be non-null.
    override fun getAreasToShow(
        body: AddAutodepositInputPageBody?,
        additionalInfo: AddAutodepositInputPageAdditionalInfo?
    ): List<FragmentArea> {
        val disclaimerList = marketplaceDiscUtils.returnDisclaimer(
            viewLifecycleOwner = viewLifecycleOwner,
            activity = requireActivity(),
            content = MarketplaceContentDisclaimers.ETRANSFERS.content
        )
        val disclaimerViewModel = marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        disclaimerViewModel.setDisclaimerData(disclaimerList!!)
        val list = ArrayList<FragmentArea>()
        // Each disclaimer adds at most one top and one bottom area. The input-level entry takes
        // priority over the global one, so an item with both inputTop and globalTop adds only
        // inputTop.
        disclaimerList.forEach { dis ->
            when{
                // Top areas attach to the parent's base layout, which may be null if the parent
                // has no binding.
                dis.inputTop != null ->{
                    list.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(dis.inputTop!!),
                            viewToAddArea = this.parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }

                dis.globalTop!=null -> {
                    list.add(
                        FragmentArea(
                            position = AreaPosition.TOP,
                            fragment = DisclaimerComponent.newInstance(dis.globalTop!!),
                            viewToAddArea = this.parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }
            when{
                // Bottom areas attach to this fragment's own disclaimer container, with the same
                // input-over-global priority.
                dis.inputBottom !=null ->{
                    list.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(dis.inputBottom!!),
                            viewToAddArea = binding.disclaimerBottomView,
                        )
                    )
                }
                dis.globalBottom!=null ->{
                    list.add(
                        FragmentArea(
                            position = AreaPosition.BOTTOM,
                            fragment = DisclaimerComponent.newInstance(dis.globalBottom!!),
                            viewToAddArea = binding.disclaimerBottomView,
                        )
                    )
                }
            }
        }

        return list
    }
}
