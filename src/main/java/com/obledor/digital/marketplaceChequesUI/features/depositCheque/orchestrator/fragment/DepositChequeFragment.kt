/*
 * Runs one step of the cheque deposit flow: the user picks a target account, enters an amount and
 * attaches front and back images of the cheque, which are uploaded and reloaded through
 * DepositChequeViewModel. setupUI fills the screen from data saved by the parent
 * OrchestratorDepositChequeFragment, or else from the step body. observeViewModel reacts to the
 * upload, fetch and delete outputs by redrawing the two image slots and switching their click
 * listeners between opening the picker popup, previewing and deleting. Picking an image goes
 * popup, permission check, ImagePicker, onActivityResult, then upload; the side being filled is
 * kept in SharedPreferences between the click and the result.
 */
package com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkNeedsPermission
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionProcessor
import com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage.GetImage
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.databinding.DepositChequeFragmentBinding
import com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView.DepositChequeImageView
import com.obledor.digital.marketplaceChequesUI.features.depositCheque.orchestrator.OrchestratorDepositChequeFragment
import com.obledor.digital.marketplaceChequesUI.features.utils.DepositCheque
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.BitmapUtils
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import java.io.Serializable

class DepositChequeFragment : OrchestratorStepBaseFragment<
        DepositChequePageBody,
        DepositChequePageAdditionalInfo,
        DepositChequeViewModel.DepositChequeData,
        DepositChequeViewModel>(DepositChequeViewModel::class) {

    companion object {
        /**
         * Side codes are compared against GetImage.side in the fetch observer and stored under
         * SIDE_TO_BE_TREATED_LABEL; 0, the getInt default, means no side.
         */
        private const val FRONT_CHEQUE = 1
        private const val BACK_CHEQUE = 2
        private const val FRONT_IMAGE_DEFAULT_NAME = "front_image.jpg"
        private const val BACK_IMAGE_DEFAULT_NAME = "back_image.jpg"
        /**
         * Serves as both the maximum result height and the crop height in the picker calls; only
         * the width is scaled to the screen.
         */
        private const val DEFAULT_CHEQUE_HEIGHT = 1600.0
        /**
         * Names the private SharedPreferences file that carries the chosen cheque side from the
         * slot click to onActivityResult.
         */
        private const val PREFERENCE_LABEL = "Preference"
        private const val SIDE_TO_BE_TREATED_LABEL = "SideToBeTreated"
    }

    override val bodyClass: Class<DepositChequePageBody> = DepositChequePageBody::class.java
    override val additionalInfoClass: Class<DepositChequePageAdditionalInfo> =
        DepositChequePageAdditionalInfo::class.java

    /**
     * Returns the inflated layout binding, so it is only non-null between onCreateView and
     * onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    /**
     * Holds typed references to this layout's views; onDestroyView swaps in an all-null instance
     * so later ?. calls do nothing.
     */
    private lateinit var bindingManager: BindingManager
    private lateinit var preferences: SharedPreferences
    /**
     * Validation rules and maxFileSize come from here; validateData, setupUI and both picker paths
     * use !! on it, so setupUI must have filled it first.
     */
    private var screenAdditionalInfo: DepositChequeViewModel.DepositChequeAdditionalData? = null
    private var screenInitialData: DepositChequeViewModel.DepositChequeInputFormData? = null
    private var selectedBeneficiaryAccount: EbkProductItem? = null
    /**
     * Filled from preferences in onActivityResult and read by processAndUploadPhoto and the upload
     * observer to decide which slot the new image belongs to.
     */
    private var chequeSideBeingTreated : Int = 0

    private var binding: DepositChequeFragmentBinding? = null
    /**
     * Baseline for the amount watcher: a typed value equal to it (null counts as 0.0) skips
     * validation.
     */
    private var currentAmount: Double? = 0.0

    private val marketplaceDiscUtils: MarketplaceUIComponentsUtils = MarketplaceUIComponentsUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated first because contentBinding returns it, and BindingManager.bind
        // looks up its views in that binding's root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.deposit_cheque_fragment,
            container,
            false,
        )

        bindingManager = BindingManager.bind(contentBinding)
        preferences = requireContext().getSharedPreferences(
            PREFERENCE_LABEL,
            Context.MODE_PRIVATE
        )

        // The view returned comes from the base class, not directly from the inflated binding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered here, on the view lifecycle, so each recreated view gets fresh
        // observers that stop when it is destroyed.
        observeViewModel()
        // The parent's instanceId is what every upload, fetch and delete call passes to the view
        // model.
        viewModel.instanceId = parentBaseFragment.instanceId

        // Must run before any popup button is tapped, because the camera and gallery handlers call
        // this lateinit processor.
        permissionProcessor = PermissionProcessor.registerProcess(this)

        parentBaseFragment.binding?.baseLayoutNsv?.scrollTo(0, 0)

        //DISCLAIMER CHEQUES
        val idSection = "5046"
        // Passes the literal section id straight to the disclaimer helper with the hosting
        // activity.
        marketplaceDiscUtils.disclaimersCheques(requireActivity(), idSection)
    }

    override fun getData(): String {
        // Builds the form snapshot from the current views and lets the view model turn it into the
        // step's result string.
        return viewModel.getFinalResult(getScreenData())

    }

    private fun getScreenData(): DepositChequeViewModel.DepositChequeInputFormData {
        // With no account selected, mTag is null and Kotlin's toString on null gives the text
        // "null", not a null value.
        return DepositChequeViewModel.DepositChequeInputFormData(
            selectedBeneficiaryAccount?.mTag.toString(),
            bindingManager.amount?.getDoubleValueFromText(),
            selectedBeneficiaryAccount?.currencySymbol
        )
    }

    /**
     * Every check runs even after an earlier one fails, so all field errors appear at once rather
     * than only the first.
     */
    override fun validateData(): Boolean {
        var allValid = true
        // Errors from a previous attempt are cleared first, so only current failures stay visible.
        clearAllFieldErrors()

        // Only the configuration entry whose fieldName matches the AMOUNT entry is checked; its
        // minValue and messages must be non-null or !! throws.
        for (field in screenAdditionalInfo?.configurationValidator!!) {
            if(field.fieldName == DepositCheque.AMOUNT.fieldName){
                if (!validateAmountEditText(field.minValue!!, field.minValueMessage!!, field.isRequiredMessage!!)){
                    allValid = false
                }
            }
        }

        // Both cheque sides are mandatory; a slot with no attached image shows the missing-files
        // message.
        if (bindingManager.frontCheck?.hasImageAttached != true){
            bindingManager.frontCheck?.showError(getString(R.string.depositCheque_missingFilesError), getString(R.string.depositCheque_missingFilesError))
            allValid = false
        }

        if (bindingManager.backCheck?.hasImageAttached != true){
            bindingManager.backCheck?.showError(getString(R.string.depositCheque_missingFilesError), getString(R.string.depositCheque_missingFilesError))
            allValid = false
        }

        return allValid
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        // An empty BindingManager, not a stale one, keeps the observers and listeners from
        // touching views of the destroyed layout.
        bindingManager = BindingManager()
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult runs before onResume and sets fromIntent, so the resume that follows a
        // picker result skips this fetch; the upload observer fetches again once the upload
        // succeeds.
        if (!fromIntent) {
            viewModel.getImage(viewModel.instanceId?.toInt())
        }
        // Reset every time, so only the single resume right after a picker result is skipped.
        fromIntent = false
    }

    override fun setupUI(body: DepositChequeViewModel.DepositChequeData) {

        // Data saved earlier by the parent orchestrator wins over the body, so coming back to this
        // step shows what the user entered before.
        screenInitialData =
            (parentBaseFragment as OrchestratorDepositChequeFragment).inputStepSavedData
                ?: body.dataToFillScreen

        screenAdditionalInfo =
            (parentBaseFragment as OrchestratorDepositChequeFragment).inputStepAdditionalData
                ?: body.additionalInfo

        // The account selector is set up only when additional info exists, though the loop below
        // still dereferences it with !!.
        if (screenAdditionalInfo != null) {
            setupBeneficiaryAccountSelector(viewModel.getInitialAccounts())
        }

        for (field in screenAdditionalInfo?.configurationValidator!!) {
            if (field.fieldName == DepositCheque.AMOUNT.fieldName) {
                // If saved data exists with a non-zero amount, that amount is used; a zero amount
                // falls back to viewModel.amount or 0.0. If screenInitialData is null, null != 0.0
                // is true, so null is passed and no text is set.
                setupAmountField(
                    if(screenInitialData?.amount != 0.0) screenInitialData?.amount else
                        viewModel.amount ?: 0.0,
                    selectedBeneficiaryAccount?.currencySymbol,
                    field.minValue!!,
                    field.minValueMessage,
                    field.isRequiredMessage,
                    field.maxLength!!.toInt()
                )
            }
        }

        // A slot that already has an image loses its add-image click and opens the preview from
        // its preview layout instead.
        if (bindingManager.frontCheck?.hasImageAttached ?: false) {
            bindingManager.frontCheck!!.setOnClickListener(null)
            bindingManager.frontCheck!!.getPreviewLayout().setOnClickListener {
                goToPreviewPage(FRONT_CHEQUE, viewModel.frontCheque)
            }
        }else{
            // An empty slot opens the source popup and records FRONT_CHEQUE, so the later activity
            // result knows which side it fills.
            bindingManager.frontCheck?.setOnClickListener {
                showImagePopUp()
                val editor = preferences.edit()
                editor.putInt(SIDE_TO_BE_TREATED_LABEL, FRONT_CHEQUE)
                editor.apply()
            }
        }

        if (bindingManager.backCheck?.hasImageAttached ?: false) {
            bindingManager.backCheck!!.setOnClickListener(null)
            bindingManager.backCheck!!.getPreviewLayout().setOnClickListener {
                goToPreviewPage(BACK_CHEQUE, viewModel.backCheque)
            }
        }else{
            // Same as the front slot but records BACK_CHEQUE.
            bindingManager.backCheck?.setOnClickListener {
                showImagePopUp()
                val editor = preferences.edit()
                editor.putInt(SIDE_TO_BE_TREATED_LABEL, BACK_CHEQUE)
                editor.apply()
            }
        }
    }

    /**
     * Chooses the starting account in this order: saved sourceAccount, then
     * viewModel.beneficiaryAccount, then the main account, then the first in the list.
     */
    private fun setupBeneficiaryAccountSelector(listAccounts: List<EbkProductItem>?) {
        var selectedAccount = listAccounts?.find { accounts -> accounts.isMainAccount }

        // A saved sourceAccount replaces the main-account pick even when no mTag matches it; the
        // result is then null and the first-account fallback below applies.
        if (screenInitialData?.sourceAccount != null){
            screenInitialData?.sourceAccount?.let { sourceAccount ->
                selectedAccount = listAccounts?.find { accounts -> accounts.mTag.toString() == sourceAccount }
            }
        }else{
            viewModel.beneficiaryAccount?.let { beneficiaryAccount ->
                selectedAccount = listAccounts?.find { accounts -> accounts.mTag.toString() == beneficiaryAccount }
            }
        }

        // Example: three accounts, none matching the saved tag, so selectedAccount is null and the
        // first of the three is selected.
        if (selectedAccount != null){
            updateSelectedBeneficiaryAccount(selectedAccount!!)
        }
        else listAccounts?.firstOrNull()?.let { updateSelectedBeneficiaryAccount(it) }

        // The picker opens the selector only when a list exists; with a null list it keeps no
        // click handler from here.
        bindingManager.beneficiaryPicker?.let {
            if (listAccounts != null) {
                it.setOnSingleClickListenerWithBlock {
                    openProductSelector(listAccounts, selectedBeneficiaryAccount)
                }
            }
        }
    }

    /**
     * Called both from setup and from the product-selected listener, so it must leave the amount
     * suffix and the picker label in step with the new account.
     */
    internal fun updateSelectedBeneficiaryAccount(selectedBeneficiaryAccount: EbkProductItem) {
        this.selectedBeneficiaryAccount = selectedBeneficiaryAccount

        bindingManager.apply {
            // The currency symbol must be non-null here; the amount field shows it as its suffix.
            amount?.setTextFieldSuffixText(selectedBeneficiaryAccount.currencySymbol!!)

            beneficiaryPicker?.let {
                it.hideError()
                val productName =
                    selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productName")
                val productNumber =
                    selectedBeneficiaryAccount.getProductLabelDisplayedValueById("productNumber")
                val productSearchedField =
                    String.format("%s - %s", productName, productNumber
                    )
                it.setText(productSearchedField)
                // The selected item is stored as the picker's tag alongside the visible label.
                it.setTag(selectedBeneficiaryAccount)
            }
        }
    }

    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?
    ) {
        // Updates the chosen beneficiary account when a product is picked in the selector
        val ebkProductSelectorListSelectedProductListener =
            DepositChequeProductSelectedListener(this, requireActivity())

        // The list is copied into an ArrayList, and the current account, if any, is passed as the
        // only preselected product.
        val productSelectorList = EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(R.string.depositCheque_targetAccountTitle),
                accessibilityTitleText = getString(R.string.depositCheque_targetAccountTitle),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.let { mutableListOf(it) },
                ebkProductSelectorListSelectedProductListener = ebkProductSelectorListSelectedProductListener
            )
        )

        // Shown with the activity's fragment manager and no tag.
        productSelectorList.show(
            requireActivity().supportFragmentManager,
            null
        )
    }

    /**
     * For each disclaimer state, an input-specific top or bottom disclaimer wins over the global
     * one, so each state yields at most one top area and one bottom area.
     */
    override fun getAreasToShow(
        body: DepositChequePageBody?,
        additionalInfo: DepositChequePageAdditionalInfo?
    ): MutableList<FragmentArea> {

        //DISCLAIMERS
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // Top disclaimers get full width, wrapped height and a 20-unit bottom margin; the bottom
        // ones are added with null params.
        params.setMargins(0, 0, 0, 20)

        val listDisclaimers =
            marketplaceDiscUtils.returnDisclaimer(
                viewLifecycleOwner,
                requireActivity(),
                MarketplaceContentDisclaimers.CHEQUES.content
            )
        val privateViewModel: DisclaimerViewModel =
            marketplaceDiscUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        // The list is shared with the activity-scoped DisclaimerViewModel before any area is
        // built; a null list throws here.
        privateViewModel.setDisclaimerData(listDisclaimers!!)

        val sortedAreas: MutableList<FragmentArea> = mutableListOf()

        for (state in listDisclaimers) {
            // Top disclaimers go into the parent's feedback container; add returns true, so the
            // global branch runs only when inputTop is null.
            state.inputTop?.let {
                sortedAreas.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(it),
                        params,
                        parentBaseFragment.binding?.feedbackContainerLayout
                    )
                )
            } ?: state.globalTop?.let { globalDisclaimer ->
                sortedAreas.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(globalDisclaimer),
                        params,
                        parentBaseFragment.binding?.feedbackContainerLayout
                    )
                )
            }

            // Bottom disclaimers go into this layout's disclaimerBottomView; every area here is
            // tagged AreaPosition.BOTTOM, whichever container it targets.
            state.inputBottom?.let {
                sortedAreas.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(it),
                        null,
                        binding?.disclaimerBottomView
                    )
                )
            } ?: state.globalBottom?.let { globalDisclaimer ->
                sortedAreas.add(
                    FragmentArea(
                        position = AreaPosition.BOTTOM,
                        fragment = DisclaimerComponent.newInstance(
                            globalDisclaimer
                        ),
                        groupParams = null,
                        viewToAddArea = binding?.disclaimerBottomView
                    )
                )
            }
        }

        return sortedAreas
    }

    /**
     * Configures the amount field once per setupUI: length limit, currency-aware number format, a
     * validating text watcher, clear-on-focus for zero, then the initial text and suffix.
     */
    private fun setupAmountField(
        amount: Double?,
        currency: String?,
        minValue: Double?,
        minValuesMessage: String?,
        errorMessage: String?,
        maxLength: Int
    ) {

        bindingManager.amount?.apply {
            setInputFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
            // The decimal format depends on the currency, so a null currency is passed through to
            // the view model as it is.
            setNumberFormat(viewModel.getDecimalFormat(currency))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val amountString = s.toString()
                    // Example: with currentAmount at 0.0, typing "0" parses to 0.0 and skips
                    // validation, while "5" is validated against the minimum.
                    val amountOld = currentAmount ?: 0.0
                    when {
                        // An emptied field is validated at once so the required message shows
                        // without waiting for submission.
                        amountString.isEmpty() -> validateAmountEditText(
                            minValue!!,
                            minValuesMessage!!,
                            errorMessage
                        )
                        this@apply.getDoubleValueFromText() == amountOld -> {
                            return
                        }
                        else -> validateAmountEditText(minValue!!, minValuesMessage!!, errorMessage)
                    }
                }
            })

            // On focus, a value of zero or text that does not parse (null counts as 0.0) is
            // cleared, so the user types over it instead of after it.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus && this@apply.getDoubleValueFromText() ?: 0.0 == 0.0) {
                    this@apply.clearTextFieldInputText()
                }
            }

            // A null amount leaves the field text unset; a value such as 25.0 is written as "25.0"
            // and then shown through the number format.
            amount?.also {
                setTextFieldInputText(it.toString())
            }
            // Without an explicit currency, the selected account's symbol is used, or an empty
            // suffix if no account is selected.
            currency?.also {
                setTextFieldSuffixText(it)
            } ?: run {
                setTextFieldSuffixText(selectedBeneficiaryAccount?.currencySymbol ?: "")
            }
        }
    }

    /**
     * Returns false and shows an error when the text is empty, does not parse, or is below
     * minValue; otherwise it clears the error and returns true.
     */
    private fun validateAmountEditText(minValue: Double, minValueMessage: String, errorMessageEmpty: String?): Boolean {
        var isValid = true

        binding!!.amountEbkTxtField.apply {

            val amount = getDoubleValueFromText()

            when {
                // The empty check comes first, so empty text always gets the required message even
                // when it would parse to null.
                getTextFieldInputText() == null || getTextFieldInputText()!!.length == 0 -> {
                    showError(errorMessageEmpty, errorMessageEmpty)
                    isValid = false
                }
                amount != null -> {
                    // Example: with minValue 10.0, an amount of 5.0 shows minValueMessage and 10.0
                    // passes, because the comparison is strictly less-than.
                    if (amount < minValue) {
                        showError(minValueMessage, minValueMessage)
                        isValid = false
                    } else {
                        clearError()
                    }
                }
                else -> {
                    showError(errorMessageEmpty, errorMessageEmpty)
                    isValid = false
                }
            }
        }
        return isValid
    }

    private fun observeViewModel() {

        // A successful upload triggers a fresh fetch of the images, which is what draws the new
        // image into its slot.
        viewModel.uploaImageOutput.observe(viewLifecycleOwner) { result ->
            when(result){
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content -> {
                    viewModel.getImage(parentBaseFragment.instanceId?.toInt())
                    // Removes the add-image click from the slot just filled, chosen by the side
                    // read back in onActivityResult.
                    if(chequeSideBeingTreated == FRONT_CHEQUE)
                        bindingManager.frontCheck?.setOnClickListener(null)
                    else
                        bindingManager.backCheck?.setOnClickListener(null)
                }
                is ViewModelOutputUIModel.Empty -> {
                }
                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    // Error payloads are cast to EbkTopAlertData; any other type throws
                    // ClassCastException.
                    showTopAlertDialog(result.errorData as EbkTopAlertData)
                }
            }
        }

        viewModel.getImageOutput.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    // The content is cast to Iterable<GetImage>; each entry is routed by its side,
                    // and sides other than 1 and 2 are ignored.
                    val listImages = result.contentData as Iterable<GetImage>
                    for (images in listImages) {
                        when (images.side){
                            FRONT_CHEQUE -> {
                                // Keeps the raw image string in the view model, so the preview
                                // receives the data as fetched, not the rotated bitmap.
                                viewModel.frontCheque = images.imageData
                                bindingManager.frontCheck?.setImageAndName(
                                    BitmapUtils.rotateBitmap(BitmapUtils.convertToBitmap(images.imageData!!), 6),
                                    images.imageName,
                                    BitmapUtils.calculateBase64Size(images.imageData!!)
                                )
                                // The preview and delete listeners are set again on every fetch,
                                // so they always point at the latest image and its id.
                                bindingManager.frontCheck?.getPreviewLayout()?.setOnClickListener {
                                    goToPreviewPage(FRONT_CHEQUE, viewModel.frontCheque)
                                }
                                bindingManager.frontCheck?.getDeleteLayout()?.setOnClickListener {
                                    // Records which slot to clear, because the delete output
                                    // carries no side of its own.
                                    sideToDelete = FRONT_CHEQUE
                                    viewModel.deleteImage(images.id, parentBaseFragment.instanceId?.toInt())
                                }
                            }

                            BACK_CHEQUE -> {
                                viewModel.backCheque = images.imageData
                                bindingManager.backCheck?.setImageAndName(
                                    BitmapUtils.rotateBitmap(BitmapUtils.convertToBitmap(images.imageData!!), 6),
                                    images.imageName,
                                    BitmapUtils.calculateBase64Size(images.imageData!!)
                                )
                                bindingManager.backCheck?.getPreviewLayout()?.setOnClickListener {
                                    goToPreviewPage(BACK_CHEQUE, viewModel.backCheque)
                                }
                                bindingManager.backCheck?.getDeleteLayout()?.setOnClickListener {
                                    sideToDelete = BACK_CHEQUE
                                    viewModel.deleteImage(images.id, parentBaseFragment.instanceId?.toInt())
                                }
                            }
                        }
                    }
                }

                is ViewModelOutputUIModel.Empty -> {
                }

                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    showTopAlertDialog(result.errorData as EbkTopAlertData)
                }
            }
        }

        // After a delete succeeds, the recorded slot is emptied and gets back its add-image click,
        // the same handler setupUI sets on empty slots.
        viewModel.deleteImageOutput.observe(viewLifecycleOwner) { result ->
            when(result){
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content -> {
                    if (sideToDelete == FRONT_CHEQUE) {
                        bindingManager.frontCheck?.clearComponent()
                        bindingManager.frontCheck?.setOnClickListener {
                            showImagePopUp()
                            val editor = preferences.edit()
                            editor.putInt(SIDE_TO_BE_TREATED_LABEL, FRONT_CHEQUE)
                            editor.apply()
                        }
                    } else if (sideToDelete == BACK_CHEQUE) {
                        bindingManager.backCheck?.clearComponent()
                        bindingManager.backCheck?.setOnClickListener {
                            showImagePopUp()
                            val editor = preferences.edit()
                            editor.putInt(SIDE_TO_BE_TREATED_LABEL, BACK_CHEQUE)
                            editor.apply()
                        }
                    }
                }
                is ViewModelOutputUIModel.Empty -> {
                }
                is ViewModelOutputUIModel.Error -> {
                    hideFullPageLoading()
                    showTopAlertDialog(result.errorData as EbkTopAlertData)
                }
            }
        }
    }

    /**
     * Clears errors on all three validated inputs; the picker's own error is cleared only when an
     * account is selected.
     */
    private fun clearAllFieldErrors() {
        bindingManager.apply {
            amount?.clearError()
            frontCheck?.clearError()
            backCheck?.clearError()
        }
    }

    //IMAGE PICKER
    private lateinit var permissionProcessor: PermissionProcessor
    /**
     * Set after an accepted picker result so the next onResume skips its image fetch; onResume
     * resets it.
     */
    private var fromIntent: Boolean = false
    /**
     * Written just before deleteImage is called and read when the delete output arrives.
     */
    private var sideToDelete: Int = 0

    /**
     * Builds a three-button popup and wires each button to the permission-gated opener that fits
     * the device's API level.
     */
    private fun showImagePopUp() {

        val buttonCamera = EbkAlertButtonObj(
            text = getString(R.string.depositCheque_uploadDialogCameraButton),
            accessibilityText = getString(R.string.depositCheque_uploadDialogCameraButton),
            alertResultKey = "buttonPhoto",
            buttonClickKey = "buttonPhoto"
        )

        val buttonUpload = EbkAlertButtonObj(
            text = getString(R.string.depositCheque_uploadDialogChoosePhotoButton),
            accessibilityText = getString(R.string.depositCheque_uploadDialogChoosePhotoButton),
            alertResultKey = "buttonGallery",
            buttonClickKey = "buttonGallery",
            buttonType = EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        val buttonStorage = EbkAlertButtonObj(
            text = getString(R.string.depositCheque_uploadDialogStorageButton),
            accessibilityText = getString(R.string.depositCheque_uploadDialogStorageButton),
            alertResultKey = "buttonStorage",
            buttonClickKey = "buttonStorage",
            buttonType = EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        val data = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            titleText = getString(R.string.depositCheque_chequeImageTitle),
            titleAccessibilityText = getString(R.string.depositCheque_chequeImageTitle),
            messageText = getString(R.string.depositCheque_uploadDialogDescription),
            messageAccessibilityText = getString(R.string.depositCheque_uploadDialogDescription),
            buttonObj = buttonCamera,
            secondaryButtonObj = buttonUpload,
            tertiaryButtonObj = buttonStorage

        )

        showPopupAlertDialog(data)

        setPopupAlertEbkButtonClickListener(buttonCamera) {
            // On API 33 and above the variants that request READ_MEDIA_IMAGES are used; older
            // devices use those that request WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openCameraApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openCamera)
            }
        }

        setPopupAlertEbkButtonClickListener(buttonUpload) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openGalleryApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openGallery)
            }
        }

        // The storage button runs exactly the same gallery path as the gallery button.
        setPopupAlertEbkButtonClickListener(buttonStorage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openGalleryApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openGallery)
            }
        }
    }

    /**
     * Reached through callMethodWithPermission; the annotation lists the permissions this entry
     * point is tagged with.
     */
    @EbkNeedsPermission(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    fun openCamera() {
        openCameraImpl()
    }

    /**
     * Same camera flow as openCamera, with READ_MEDIA_IMAGES in place of WRITE_EXTERNAL_STORAGE
     * for API 33 and above.
     */
    @EbkNeedsPermission(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        ]
    )
    fun openCameraApi33() {
        openCameraImpl()
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun openGallery() {
        openGalleryImpl()
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.READ_MEDIA_IMAGES])
    fun openGalleryApi33() {
        openGalleryImpl()
    }

    /**
     * The camera and gallery paths differ only in cameraOnly versus galleryOnly; both size,
     * compress and crop the same way.
     */
    private fun openCameraImpl() {
        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // maxFileSize is multiplied by 1024 before going to compress; for example 500 gives
        // 512000. A null maxFileSize throws here.
        val maxSize = screenAdditionalInfo?.maxFileSize!! * 1024

        //Scale the max result width to the screen's aspect ratio,
        // keeping the default cheque height
        val displayMetrics = requireContext().resources.displayMetrics
        //Calculate the ratio of the device's screen height to its width
        val ratio = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels
        //calculate the wished maxResultWidth using the default cheque height
        val maxResultWidth = DEFAULT_CHEQUE_HEIGHT / ratio

        // getExternalFilesDir can return null, for example when external storage is unavailable;
        // then no saveDir is set and the picker uses its own location.
        if (folder != null) {
            ImagePicker.with(this)
                .cameraOnly()
                .saveDir(folder)
                .compress(maxSize)
                .maxResultSize(maxResultWidth.toInt(), DEFAULT_CHEQUE_HEIGHT.toInt())
                .crop(maxResultWidth.toFloat(), DEFAULT_CHEQUE_HEIGHT.toFloat())
                .start()
        } else {
            ImagePicker.with(this)
                .cameraOnly()
                .compress(maxSize)
                .maxResultSize(maxResultWidth.toInt(), DEFAULT_CHEQUE_HEIGHT.toInt())
                .crop(maxResultWidth.toFloat(), DEFAULT_CHEQUE_HEIGHT.toFloat())
                .start()
        }
    }

    private fun openGalleryImpl() {

        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Same size budget and width scaling as the camera path.
        val maxSize = screenAdditionalInfo?.maxFileSize!! * 1024

        //Scale the max result width to the screen's aspect ratio,
        // keeping the default cheque height
        val displayMetrics = requireContext().resources.displayMetrics
        //Calculate the ratio of the device's screen height to its width
        val ratio = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels
        //calculate the wished maxResultWidth using the default cheque height
        val maxResultWidth = DEFAULT_CHEQUE_HEIGHT / ratio

        if (folder != null) {
            ImagePicker.with(this)
                .galleryOnly()
                .saveDir(folder)
                .compress(maxSize)
                .maxResultSize(maxResultWidth.toInt(), DEFAULT_CHEQUE_HEIGHT.toInt())
                .crop(maxResultWidth.toFloat(), DEFAULT_CHEQUE_HEIGHT.toFloat())
                .start()
        } else {
            ImagePicker.with(this)
                .galleryOnly()
                .compress(maxSize)
                .maxResultSize(maxResultWidth.toInt(), DEFAULT_CHEQUE_HEIGHT.toInt())
                .crop(maxResultWidth.toFloat(), DEFAULT_CHEQUE_HEIGHT.toFloat())
                .start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The side is read back from preferences at this point because the click that chose it
        // happened before the picker activity started.
        chequeSideBeingTreated = preferences.getInt(SIDE_TO_BE_TREATED_LABEL, 0)
        processAndUploadPhoto(resultCode, data)
    }

    private fun processAndUploadPhoto(resultCode: Int, data: Intent?) {

        // Matches Activity.RESULT_OK; cancelled or failed picks fall to the empty else branch and
        // upload nothing.
        val resultCodeOk = -1

        when (resultCode) {
            resultCodeOk -> {
                // An OK result without a data URI returns early and leaves fromIntent unchanged.
                val imageUri: Uri = data?.data ?: return
                // With no side recorded (0), neither branch runs, yet fromIntent is still set
                // below.
                when(chequeSideBeingTreated) {
                    FRONT_CHEQUE -> {
                        bindingManager.frontCheck?.clearError()
                        viewModel.uploadImage(
                            parentBaseFragment.instanceId?.toInt(),
                            FRONT_IMAGE_DEFAULT_NAME,
                            BitmapUtils.convertToBase64(getBitmapFromUri(requireContext(), imageUri), 30),
                            FRONT_CHEQUE
                        )
                    }
                    BACK_CHEQUE -> {
                        bindingManager.backCheck?.clearError()
                        // Only the back path removes the slot's click here; the front slot's click
                        // is removed by the upload observer on success.
                        bindingManager.backCheck?.setOnClickListener(null)
                        viewModel.uploadImage(
                            parentBaseFragment.instanceId?.toInt(),
                            BACK_IMAGE_DEFAULT_NAME,
                            BitmapUtils.convertToBase64(getBitmapFromUri(requireContext(), imageUri), 30),
                            BACK_CHEQUE
                        )
                    }
                }
                fromIntent = true
            }

            else -> {
            }
        }
    }

    /**
     * ALLOCATOR_SOFTWARE forces a software-backed bitmap whose pixels later processing can read
     * directly; ImageDecoder needs API 28 or higher.
     */
    private fun getBitmapFromUri(context: Context, imageUri: Uri): Bitmap {
        val source = ImageDecoder.createSource(context.contentResolver, imageUri)
        return ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }
    }

    /**
     * Writes the image string, the side and isFromDetails = false into the current back-stack
     * entry's saved state, then navigates with the literal page id.
     */
    private fun goToPreviewPage(side : Int, image: String?){
        findNavController().currentBackStackEntry?.savedStateHandle?.set("imageData", image)
        findNavController().currentBackStackEntry?.savedStateHandle?.set("isFromDetails", false)
        findNavController().currentBackStackEntry?.savedStateHandle?.set("side", side)
        goToPage("1040")
    }

    /**
     * Resolves views by id with safe casts, so a missing view or one of another type gives a null
     * field instead of an exception.
     */
    class BindingManager(
        val sourceAccountsCl: ConstraintLayout? = null,
        val depositToSection: TextView? = null,
        val beneficiaryPicker: EbkPickerView? = null,
        val amount: EbkTextField? = null,
        val chequesSection: TextView? = null,
        val informativeMessage: TextView? = null,
        val frontCheck: DepositChequeImageView? = null,
        val backCheck: DepositChequeImageView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { rootV ->
                    return BindingManager(
                        sourceAccountsCl = rootV.findViewById<View>(R.id.sourceAccountsCl) as? ConstraintLayout,
                        depositToSection = rootV.findViewById<View>(R.id.depositToSection) as? TextView,
                        beneficiaryPicker = rootV.findViewById<View>(R.id.beneficiaryAccountEbkPicker) as? EbkPickerView,
                        amount = rootV.findViewById<View>(R.id.amountEbkTxtField) as? EbkTextField,
                        chequesSection = rootV.findViewById<View>(R.id.chequesSection) as? TextView,
                        informativeMessage = rootV.findViewById<View>(R.id.chequesInformativeMessage) as? TextView,
                        frontCheck = rootV.findViewById<View>(R.id.rdcFrontCheque) as? DepositChequeImageView,
                        backCheck = rootV.findViewById<View>(R.id.rdcBackCheque) as? DepositChequeImageView
                    )
                }
                // With no binding or no root, an instance with every view null is returned, which
                // the rest of the fragment treats as no views.
                return BindingManager()
            }
        }
    }
}
