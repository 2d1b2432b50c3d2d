/*
 * Shows one step of receiving a money transfer, shared by an accept orchestrator and a decline
 * orchestrator, and changes its content depending on which one is the parent fragment. setupUI
 * fills the shared state: the screen data and the validator configuration. It prefers data saved
 * by the parent over the step body, shows the transfer details, and reveals either the
 * deposit-account picker and message field or the decline-reason field. The user answers the
 * security question, validateData checks that answer, and getData rebuilds screenData from the
 * fields and passes it to the view model to produce the step result. getAreasToShow turns the
 * e-transfer disclaimers into top and bottom areas, and onViewCreated loads a disclaimer set
 * chosen by parent type. The binding exists only between onCreateView and onDestroyView.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
import com.obledor.digital.marketplaceetransfersui.databinding.AcceptDeclineMoneyFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.OrchestratorAcceptMoneyFragment
import com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.OrchestratorDeclineMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class is typed on the page body, additional info, detail data and view model, and it
 * receives the view model class so it can create the view model.
 */
class AcceptDeclineMoneyFragment :
    OrchestratorStepBaseFragment<AcceptDeclineMoneyPageBody, AcceptDeclineMoneyAdditionalInfo, AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailData, AcceptDeclineMoneyViewModel>(
        viewModelClass = AcceptDeclineMoneyViewModel::class
    ) {

    private var _binding: AcceptDeclineMoneyFragmentBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding: AcceptDeclineMoneyFragmentBinding get() = _binding!!
    /**
     * Used to configure the security-answer text field from its validator field definition.
     */
    private val marketplaceUtils = MarketplaceEtransfersUtils()
    /**
     * Provides the disclaimer loading used in onViewCreated and getAreasToShow.
     */
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()

    override var applicationPageId: String? = null
    override val additionalInfoClass: Class<AcceptDeclineMoneyAdditionalInfo> =
        AcceptDeclineMoneyAdditionalInfo::class.java
    override val bodyClass: Class<AcceptDeclineMoneyPageBody> = AcceptDeclineMoneyPageBody::class.java

    //#region variables
    private var screenInitialData: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailScreenData? = null
    /**
     * Holds the validator configuration whose field list drives both setupUI and validateData; it
     * is null until setupUI runs.
     */
    private var screenAdditionalInfo: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailAdditionalData? = null
    /**
     * The account currently chosen for the deposit; it is changed only through
     * updateSelectedBeneficiaryAccount, so the picker text and tag stay in step with it.
     */
    private var selectedBeneficiaryAccount: EbkProductItem? = null

    /**
     * When true, selector setup shows the validation message whose name matches
     * BENEFICIARY_FIELD_NAME on the account picker.
     */
    private var verifyValidations: Boolean = false
    //#endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated before delegating to the base class, so contentBinding already
        // returns a view when the base reads it.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.accept_decline_money_fragment, container, false
        )
        // The view returned comes from the base class, not from the inflated binding root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after the base teardown, so views are not kept past the fragment's view
        // lifecycle.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The accept parent and any other parent pass different codes to the disclaimer loader, so
        // each flow gets its own disclaimer set.
        if (parentFragment is OrchestratorAcceptMoneyFragment) {
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(),"5015")
        } else
            marketplaceDiscUtils.disclaimersEtransfers(requireActivity(),"5014")

    }

    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    override fun getData(): String {
        // Reads screenData at call time, so the result reflects the current field contents, not
        // the values from setup.
        return viewModel.getFinalResult(screenData)
    }

    /**
     * This is rebuilt on every access from the current field values. The account and message are
     * sent only in the accept flow, and the reason only in the decline flow. With no account
     * selected, the account id is null.
     */
    private val screenData: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailScreenData
        get() = AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailScreenData(
            screenInitialData?.entityName,
            screenInitialData?.sender,
            screenInitialData?.senderMessage,
            screenInitialData?.amount,
            screenInitialData?.currency,
            if (parentBaseFragment is OrchestratorAcceptMoneyFragment)
                selectedBeneficiaryAccount?.mTag?.toString() else null,
            if (parentBaseFragment is OrchestratorAcceptMoneyFragment)
                binding.messageField.getText() else null,
            screenInitialData?.securityQuestion,
            binding.answerField.getTextFieldInputText(),
            screenInitialData?.entityId,
            screenInitialData?.amountFormatted,
            screenInitialData?.paymentId,
            if (parentBaseFragment is OrchestratorDeclineMoneyFragment)
                binding.reasonField.getText() else null
        )

    /**
     * Only the security-answer field is checked; any other configured field name is ignored. The
     * result is true when that answer is non-empty or the field is not configured.
     */
    override fun validateData(): Boolean {
        var hasError = false

        // Runs after setupUI, which fills screenAdditionalInfo; a null configuration or field list
        // here throws because of the non-null assertion.
        screenAdditionalInfo?.configurationValidator?.fields!!.forEach { field ->

            when (field.fieldName) {
                MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_ANSWER.field -> {
                    if (binding.answerField.getTextFieldInputText()
                            .isNullOrEmpty()
                    ) {
                        // The same required-field message is passed for both arguments of
                        // showError.
                        binding.answerField.showError(
                            field.isRequiredMessage,
                            field.isRequiredMessage
                        )
                        hasError = true
                    }
                }

            }
        }
        // Every configured field is visited before returning, so all errors are shown at once
        // rather than stopping at the first.
        return !hasError
    }

    override fun setupUI(body: AcceptDeclineMoneyViewModel.AcceptDeclineMoneyDetailData) {
        // The parent type picks the flow: accept shows the account picker and message field, and
        // the else branch treats the parent as the decline orchestrator.
        if (parentBaseFragment is OrchestratorAcceptMoneyFragment) {
            binding.acceptComponent.visibility = View.VISIBLE
            // Data saved by the parent wins over the step body, so returning to this step restores
            // what the user entered earlier.
            screenInitialData =
                (parentBaseFragment as OrchestratorAcceptMoneyFragment).inputStepSavedData ?: body.dataToFillScreen
            screenAdditionalInfo =
                (parentBaseFragment as OrchestratorAcceptMoneyFragment).inputStepAdditionalData ?: body.additionalInfo
            // Must follow the assignment of screenInitialData, because the selector reads its
            // saved accountId to restore the previous choice.
            setupBeneficiaryAccountSelector((viewModel as AcceptDeclineMoneyViewModel).getInitialAccounts())
            screenInitialData?.let { data ->
                with(data) {
                    message?.let {
                        // An empty saved message leaves the field as laid out instead of writing
                        // an empty string.
                        if (it.isNotEmpty()) {
                            binding.messageField.setText(it)
                        }
                    }
                }
            }
        } else {
            binding.declineComponent.visibility = View.VISIBLE
            screenInitialData =
                (parentBaseFragment as OrchestratorDeclineMoneyFragment).inputStepSavedData ?: body.dataToFillScreen
            screenAdditionalInfo =
                (parentBaseFragment as OrchestratorDeclineMoneyFragment).inputStepAdditionalData ?: body.additionalInfo
            // The saved decline reason is restored only if it is non-null and non-empty.
            screenInitialData?.declineReason?.let {
                if (it.isNotEmpty()) {
                    binding.reasonField.setText(it)
                }

            }

        }

        // Runs after both branches so that the detail rows use whichever screenInitialData was
        // chosen.
        setupEtransferDetails()

        screenAdditionalInfo?.let { additionalInfo ->
            additionalInfo.configurationValidator?.fields!!.forEach { field ->

                when (field.fieldName) {

                    MarketplaceEtransfersFieldsEnumeration.SECURITY_DETAILS_ANSWER.field -> {
                        // Configures the answer field from its validator definition and prefills
                        // it with any saved answer.
                        marketplaceUtils.setupEbkTextField(
                            binding.answerField,
                            field,
                            screenInitialData?.securityAnswer
                        )
                    }

                    else -> {

                    }

                }

            }
        }
    }

    /**
     * Each detail row becomes visible only when its value is non-null and non-empty; otherwise its
     * visibility stays as set in the layout.
     */
    private fun setupEtransferDetails() {
        screenInitialData?.let { data ->
            with(data) {
                sender?.let {
                    if (it.isNotEmpty()) {
                        binding.senderLayout.visibility = View.VISIBLE
                        binding.senderValue.text = screenInitialData?.sender
                    }
                }
                amountFormatted?.let {
                    if (it.isNotEmpty()) {
                        binding.amountLayout.visibility = View.VISIBLE
                        binding.amountValue.text = screenInitialData?.amountFormatted
                        }
                }
                senderMessage?.let {
                    if (it.isNotEmpty()){
                        binding.descriptionLayout.visibility = View.VISIBLE
                        binding.descriptionValue.text = screenInitialData?.senderMessage
                    }
                }
                securityQuestion?.let {
                    if (it.isNotEmpty()) {
                        binding.securityQuestionDetails.visibility = View.VISIBLE
                        binding.securityQuestionValue.text = screenInitialData?.securityQuestion
                    }
                }
            }
        }

    }

    //#region beneficiary account methods
    private fun setupBeneficiaryAccountSelector(listAccounts: List<EbkProductItem>?) {
        // Inside this block, this is the account list and may be null.
        with(listAccounts) {
            //set selected beneficiary account: the main account, replaced by the saved account id when present
            var selectedBeneficiaryAccount = this?.firstOrNull { it.isMainAccount }
            // A saved account id overrides the main account even if it matches nothing. For
            // example, saved id "A2" with accounts tagged "A1" (main) and "B3" gives null here,
            // and the fallback below selects "A1" as the first item.
            screenInitialData?.accountId?.let { accId ->
                selectedBeneficiaryAccount =
                    this?.firstOrNull { beneficiary -> beneficiary.mTag.toString() == accId }
            }

            selectedBeneficiaryAccount?.let {
                updateSelectedBeneficiaryAccount(it)
            } ?: run {
                if (!this.isNullOrEmpty()) {
                    updateSelectedBeneficiaryAccount(this[0])
                }
            }

            binding.accountNumberPicker.apply {
                // The click listener is attached only when the list is non-null, so a null list
                // leaves the picker without a selector.
                this@with?.let {
                    // The current selection is read when the click happens, not when the listener
                    // is set up, so it reflects later changes.
                    setOnSingleClickListenerWithBlock {
                        openProductSelector(
                            it,
                            this@AcceptDeclineMoneyFragment.selectedBeneficiaryAccount
                        )
                    }
                }

                if (verifyValidations) {
                    validationsList?.let { list ->
                        list.firstOrNull { validation -> validation.name == BENEFICIARY_FIELD_NAME }
                            ?.let {
                                showError(it.message, it.message)
                            }
                    }
                }
            }

        }
    }

    /**
     * Internal so the selector callback below and other code in the module can set the choice.
     * Storing the field, clearing the error, setting the text and setting the tag together keep
     * the picker consistent.
     */
    internal fun updateSelectedBeneficiaryAccount(selectedBeneficiaryAccount: EbkProductItem) {
        this.selectedBeneficiaryAccount = selectedBeneficiaryAccount
        binding.accountNumberPicker.apply {
            hideError()
            // The label joins name and number; for example, a product named "Chequing" with number
            // "1234" shows "Chequing - 1234".
            setText(
                String.format(
                    "%s - %s",
                    selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productName"),
                    selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productNumber")
                )
            )
            // The view tag holds the chosen item itself, while screenData sends that item's mTag
            // as the account id.
            tag = selectedBeneficiaryAccount
        }
    }

    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?,
    ) {
        // The accounts are copied into a new ArrayList for the selector, and the current account,
        // if any, is passed as the single preselected product.
        EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(R.string.interacAcceptDeclineMoney_deposit),
                accessibilityTitleText = getString(R.string.interacAcceptDeclineMoney_deposit),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.let { mutableListOf(it) },
                ebkProductSelectorListSelectedProductListener = object :
                    EbkProductSelectorListSelectedProductListener(requireActivity()) {
                    override fun selectedProduct(
                        ebkProductItem: EbkProductItem?,
                        groupSelected: EbkSelectorData?,
                        products: MutableList<EbkProductItem>?,
                    ) {
                        // A null pick from the selector leaves the current account unchanged.
                        ebkProductItem?.let {
                            updateSelectedBeneficiaryAccount(it)
                        }
                    }
                }
            )
        ).also {
            // Shown on the activity's fragment manager with no tag.
            it.show(requireActivity().supportFragmentManager, null)
        }
    }

    override fun getAreasToShow(
        body: AcceptDeclineMoneyPageBody?,
        additionalInfo: AcceptDeclineMoneyAdditionalInfo?,
    ): MutableList<FragmentArea> {

        // The disclaimer list must be non-null; the assertion below throws otherwise.
        val disclaimers = marketplaceDiscUtils.returnDisclaimer(viewLifecycleOwner, requireActivity(),
            MarketplaceContentDisclaimers.ETRANSFERS.content)


        val model: DisclaimerViewModel by requireActivity().viewModel()

        // The same list is shared through the activity-scoped disclaimer view model before the
        // areas are built.
        model.setDisclaimerData(disclaimers!!)

        val areas = mutableListOf<FragmentArea>()

        disclaimers.forEach {

            // For each disclaimer, input-specific content takes priority over global content,
            // separately for top and bottom, so each disclaimer adds zero to two areas. For
            // example, inputTop null, globalTop set and inputBottom set give a top area from
            // globalTop and a bottom area from inputBottom.
            if (it.inputTop != null) {
                // Top areas are placed in the parent's base layout, not in this fragment's own
                // view.
                areas.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(
                            it.inputTop
                        ),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            } else if (it.globalTop != null) {
                areas.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(
                            it.globalTop
                        ),
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                )
            }
            if (it.inputBottom != null) {
                // Bottom areas are placed in this fragment's disclaimer container, which requires
                // the binding to exist.
                areas.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(
                            it.inputBottom
                        ),
                        viewToAddArea = binding.disclaimerBottomView
                    )
                )
            } else if (it.globalBottom != null) {
                areas.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(
                            it.globalBottom
                        ),
                        viewToAddArea = binding.disclaimerBottomView
                    )
                )
            }


        }


        // The list is in disclaimer order, with each disclaimer's top area ahead of its bottom
        // area.
        return areas
    }

    companion object {
        /**
         * Name of the validation entry whose message is shown on the account picker when
         * verifyValidations is true.
         */
        private const val BENEFICIARY_FIELD_NAME = "DestinationAccountNumber"
    }

}
