/*
 * Lets the user create or edit one remittance document (type, number, issue date, amount,
 * description), or show a read-only detail list for one document when the view model says the
 * screen was opened from the deeplink screen. setupUI picks the mode; in form mode it builds only
 * the fields named in the remittance configuration validators and prefills them from the stored
 * list when positionToEdit is set. Text watchers and the picker and date listeners write
 * fieldsFilled, whose observer enables or dims the buttons in create mode. The create button
 * validates all fields, then addDocuments or updateDocuments writes the lists back into the shared
 * view model before popping back. Cancel and the home arrow compare the form with its starting
 * state and ask for confirmation only when something changed.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.documents

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.DetailsItemAdapter
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.GenericDetailItemObject
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.DocumentsRequest
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDocuments
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDocumentsCreateFragmentBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import java.util.Calendar

class RemittanceDocumentsCreateFragment :
    BaseFragment<RemittanceDetailsViewModel>(RemittanceDetailsViewModel::class) {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so each binding!! below needs a live
     * view.
     */
    private var binding: RemittanceDocumentsCreateFragmentBinding? = null
    /**
     * The document type chosen in the picker, or prefilled in edit mode. Its id becomes
     * documentType of the saved request, and validatePicker checks it, so it stays null until a
     * type is chosen.
     */
    private var documentValue: Types? = null
    /**
     * Read once in setupUI. In edit mode it is indexed by positionToEdit to prefill each field.
     */
    var screenInitialData: java.util.ArrayList<DocumentsRequest>? = null
    /**
     * Replaced by the view model's list at the start of addDocuments and updateDocuments, before
     * the new or edited entry is written into it.
     */
    private var remittanceList = arrayListOf<DocumentsRequest>()
    override var optionsMenuId: Int? = null
    private val marketplaceUtils = MarketplaceEtransfersUtils()
    /**
     * Turns true once any field holds input; its observer uses it to enable the buttons in create
     * mode.
     */
    private var fieldsFilled = MutableLiveData<Boolean>()
    /**
     * Set when positionToEdit is non-null, so the fieldsFilled observer never touches the buttons
     * while editing.
     */
    private var isEditing = false
    private var listItemAdapter: DetailsItemAdapter? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Needed so onOptionsItemSelected receives the home arrow.
        setHasOptionsMenu(true)
        fieldsFilled.value = false
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edit mode is decided once per view, before setupUI runs and before the observer first
        // reads isEditing.
        if(viewModel.positionToEdit.value != null) {
            isEditing = true
        }
        setupUI()
    }

    /**
     * Deeplink wins over edit mode, which wins over create mode. It is called from onResume, so
     * the title is set again each time the screen returns.
     */
    private fun updateTitle() {
        if (viewModel.isFromDeeplinkScreen) {
            coreUiInformation.actionBarTitle.postValue(Pair(getString(R.string.interacReceiveMoney_remittance_docs_title), false))
        } else if (viewModel.positionToEdit.value != null) {
            coreUiInformation.actionBarTitle.postValue(Pair(getString(R.string.interacRemittanceEditDocument_pageTitle), false))
        } else {
            coreUiInformation.actionBarTitle.postValue(Pair(getString(R.string.interacRemittanceNewDocument_pageTitle), false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remittance_documents_create_fragment, container, false
        )

        // binding is assigned first, so contentBinding already returns it during the super call.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The home arrow goes through cancelActions, so it gets the same discard check as the cancel
     * button. Every item returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                cancelActions()
            }
        }
        return true
    }

    private fun setupUI() {
        if (viewModel.isFromDeeplinkScreen) {
            // Deeplink mode shows only the details list; the form layout is not made visible on
            // this branch.
            binding!!.detailsRv.visibility = View.VISIBLE

            val context = requireContext()
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )

            binding!!.detailsRv.setHasFixedSize(true)
            binding!!.detailsRv.layoutManager = layoutManager

            val detailsData = viewModel.detailsData
            if (!detailsData.isNullOrEmpty()) {
                val remittanceDetailsList = ArrayList<GenericDetailItemObject>()
                var subGroups: List<LabelGroup>? = null
                // Takes the sub-groups of the first group whose label is exactly "Documents"
                // (case-sensitive), then the entry at positionToEdit. Example: with positionToEdit
                // 1, subGroups[1] alone is turned into detail rows. That group must exist and
                // positionToEdit must be set, or the !! throws.
                detailsData.let { data ->
                    for (group in data) {
                        if (group.groupLabel.equals(
                                "Documents",
                                ignoreCase = false
                            )
                        ) {
                            subGroups = group.subGroups
                            break
                        }
                    }
                    remittanceDetailsList.addAll(
                        marketplaceUtils
                            .getRemittanceDetailFromLabelGroupList(listOf(subGroups!![viewModel.positionToEdit.value!!]))
                    )
                    listItemAdapter = DetailsItemAdapter(labels = remittanceDetailsList, context)
                }

                // When detailsData is null or empty this line is skipped, and the list stays
                // without an adapter.
                binding!!.detailsRv.adapter = listItemAdapter
            }
        } else {
            // Form mode: make the form visible, register the observer, then attach the text
            // watchers.
            binding?.fragmentLayout?.visibility = View.VISIBLE

            // observeFields resets fieldsFilled to false first, so buttons start disabled in
            // create mode until something is entered.
            observeFields()
            fieldInit()

            // A null list leaves every edit-mode prefill below as null.
            screenInitialData = viewModel.remittanceDocuments.value?.remittanceDocumentsList
            val documentTypes = ArrayList<EbkPickerViewItem>()
            // Each type becomes a picker item with id equal to its index, its description as label
            // and the Types object as tag. The picker is set up on every pass with the items
            // gathered so far, so after the last pass it holds every type. With no types it is
            // never set up.
            viewModel.configurationsRemittance.value?.types?.mapIndexed { index, types ->
                val description = types.description.toString()
                documentTypes.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = description,
                        tag = types,
                    )
                )

                binding?.let { remittance ->
                    setupDocumentTypesPicker(
                        remittance.documentsTypePicker,
                        documentTypes,
                        viewModel.configurationsRemittance.value?.types!!,
                    )
                }
            }

            // Only fields listed in configurationValidator get set up. Edit mode reads values from
            // screenInitialData at positionToEdit; create mode uses defaultAmount or whatever the
            // field already holds.
            viewModel.configurationsRemittance.value?.configurationValidator?.forEach {
                when (it.fieldName) {
                    // The amount field is set up only when a currency account is selected, and
                    // this config entry must carry maxLength and minValue, or the !! throws.
                    MarketplaceEtransfersFieldsEnumeration.DOCUMENT_AMOUNT.field -> {
                        binding?.let { remittance ->
                            viewModel.configurationsRemittance.value?.currencyAccountSelected?.let { currency ->
                                marketplaceUtils.setupAmountField(
                                    remittance.amountTextField,
                                    amount = if (viewModel.positionToEdit.value != null) {
                                        screenInitialData?.get(viewModel.positionToEdit.value!!)?.amount
                                    } else {
                                        viewModel.defaultAmount
                                    },
                                    currency = currency,
                                    maxLength = it.maxLength!!,
                                    minValue = it.minValue!!,
                                    minValuesMessage = it.minValueMessage,
                                    errorMessage = it.isRequiredMessage,
                                    viewModel,
                                )
                            }
                        }
                    }
                    // Edit mode shows the stored number; create mode passes back the field's own
                    // current text.
                    MarketplaceEtransfersFieldsEnumeration.DOCUMENT_NUMBER.field -> {
                        binding?.let { remittance ->
                            marketplaceUtils.setupEbkTextField(
                                remittance.numberTextField,
                                fields = it,
                                screenInfo = if (viewModel.positionToEdit.value != null) {
                                    screenInitialData?.get(viewModel.positionToEdit.value!!)?.number
                                } else {
                                    remittance.numberTextField.getTextFieldInputText()
                                },
                            )
                        }
                    }
                    MarketplaceEtransfersFieldsEnumeration.DOCUMENT_AMOUNT.field -> {
                        binding?.let { remittance ->
                            marketplaceUtils.setupEbkTextField(
                                remittance.amountTextField,
                                fields = it,
                                screenInfo = if (viewModel.positionToEdit.value != null) {
                                    screenInitialData?.get(viewModel.positionToEdit.value!!)?.amount?.toString()
                                } else {
                                    viewModel.defaultAmount.toString()
                                },
                            )
                        }
                    }
                    // Same pattern as the number field, using the stored description.
                    MarketplaceEtransfersFieldsEnumeration.DOCUMENT_DESCRIPTION.field -> {
                        binding?.let { remittance ->
                            marketplaceUtils.setupEbkTextField(
                                remittance.descriptionTextField,
                                fields = it,
                                screenInfo = if (viewModel.positionToEdit.value != null) {
                                    screenInitialData?.get(viewModel.positionToEdit.value!!)?.description
                                } else {
                                    remittance.descriptionTextField.getTextFieldInputText()
                                },
                            )
                        }
                    }
                    // getDateFormat must be non-null here; the same format is used for the prefill
                    // below.
                    MarketplaceEtransfersFieldsEnumeration.DOCUMENT_ISSUE_DATE.field -> {
                        binding?.let { remittance ->
                            remittance.issueDatePicker.setDateFormat(viewModel.getDateFormat()!!)

                            // The issue date is prefilled only in edit mode, and only when the
                            // stored issueDate is non-empty. The date listener below is attached
                            // in both modes.
                            if (viewModel.positionToEdit.value != null && !screenInitialData?.get(
                                    viewModel.positionToEdit.value!!
                                )?.issueDate.isNullOrEmpty()
                            ) {
                                marketplaceUtils.setupEbkDateSelectorView(
                                    remittance.issueDatePicker,
                                    viewModel.getDateFormat()!!,
                                    screenInitialData?.get(viewModel.positionToEdit.value!!)?.issueDate!!,
                                )
                            }

                                // Text watchers do not see date picks, so choosing a date sets
                                // fieldsFilled itself.
                                remittance.issueDatePicker.setOnDateChosenListener(object :
                                    EbkDateSelectorView.OnEbkDateSelectorViewListener {
                                        override fun onDateChosen(date: Calendar) {
                                            fieldsFilled.value = true
                                        }
                                    })
                        }
                    }
                }
            }

                // In edit mode only the label and accessibility text change; the click handler
                // branches on positionToEdit again.
                if (viewModel.positionToEdit.value != null) {
                    binding?.createBtn?.setText(getString(R.string.interacRemittanceNewDocument_editButton))
                    binding?.createBtn?.setAccessibilityText(getString(R.string.interacRemittanceNewDocument_editButton))
                }

                // On failed validation the screen stays open and the validators show their errors.
                // On success the list is written to the view model before popBackStack.
                binding?.createBtn?.setOnSingleClickListenerWithBlock {
                    if (validateData()) {
                        if (viewModel.positionToEdit.value != null) {
                            updateDocuments()
                            findNavController().popBackStack()
                        } else {
                            addDocuments()
                            findNavController().popBackStack()
                        }
                    }
                }

                binding?.cancelBtn?.setOnSingleClickListenerWithBlock {
                    cancelActions()
                }
        }
    }

    /**
     * The deeplink screen has nothing to lose and pops at once. In the form, compareObjects true
     * means nothing changed, so it pops without asking; otherwise the discard popup decides.
     */
    private fun cancelActions() {
        if (!viewModel.isFromDeeplinkScreen) {
            if (compareObjects()) {
                findNavController().popBackStack()
            } else {
                showDeleteConfirmationPopUp()
            }
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Opens a searchable single-pick dialog over label1. The picker is enabled only for a
     * non-empty list, and disabled for a null one. The edit-mode prefill at the end runs even when
     * the list is null.
     */
    private fun setupDocumentTypesPicker(pickerView: EbkPickerView, pickerItemList: ArrayList<EbkPickerViewItem>?, validator: List<Types>) {
        pickerItemList?.let {
            pickerView.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = getString(R.string.interacRemittanceNewDocument_typePicker),
                        options =  pickerItemList,
                        encodeProperties = listOf(EbkPickerViewItem::label1),
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            listOf(EbkPickerViewItem::label1),
                            getString(R.string.general_search),
                            getString(R.string.general_search),
                        )
                    )
                ) { value, itemsSelected ->
                    pickerView.hideError()
                    // The raw value is shown first, then replaced by the first selected label when
                    // there is a selection.
                    pickerView.setText(value)
                    if(itemsSelected.isNotEmpty()){
                        pickerView.setText(itemsSelected[0].label1)
                        fieldsFilled.value = true
                        // documentValue is found by matching descriptions, so when two types share
                        // a description the first one wins.
                        for (documentType in validator) {
                            if (documentType.description == itemsSelected[0].label1) {
                                documentValue = documentType
                                break
                            }
                        }
                    }else{
                        // An empty selection clears both the shown text and documentValue, so type
                        // validation fails again.
                        binding?.documentsTypePicker?.reset()
                        documentValue = null
                    }
                }.show(requireActivity().supportFragmentManager, "DocumentTypePicker")
            }

            pickerView.isEnabled = pickerItemList.isNotEmpty()
        } ?: run {
            pickerView.isEnabled = false
        }

        // Prefill matches the stored documentType against Types.id and shows that type's
        // description.
        if (viewModel.positionToEdit.value != null) {
            for (documentType in validator) {
                if (screenInitialData?.get(viewModel.positionToEdit.value!!)?.documentType == documentType.id) {
                    pickerView.setText(documentType.description.toString())
                    documentValue = documentType
                    break
                }
            }
        }
    }

    /**
     * Appends the form's document. currentList is an ArrayList copy taken before the append, so
     * remittanceDetails gets the old entries and the old formatted total. Example: with 2 stored
     * docs, remittanceDocuments ends with 3 docs and their new total, while remittanceDetails
     * keeps a copy of the 2.
     */
    private fun addDocuments() {
        var currentList = arrayListOf<DocumentsRequest>()

        if (viewModel.remittanceDocuments.value?.remittanceDocumentsList != null){
            remittanceList = viewModel.remittanceDocuments.value!!.remittanceDocumentsList!!
            currentList = ArrayList(viewModel.remittanceDocuments.value!!.remittanceDocumentsList!!)
        }

        val type = documentValue?.id
        val number = binding!!.numberTextField.getTextFieldInputText()
        val date = binding!!.issueDatePicker.getSelectedDate()
        val issueDate = viewModel.setDateToStringDate(date)
        // A null amount text falls back to defaultAmount. Otherwise getDoubleValueFromText must
        // parse, or the !! throws.
        val amount = if(binding!!.amountTextField.getTextFieldInputText() != null){
            binding!!.amountTextField.getDoubleValueFromText()!!
        }else{
            viewModel.defaultAmount
        }
        val currency = viewModel.configurationsRemittance.value?.currencyAccountSelected
        val description = binding!!.descriptionTextField.getTextFieldInputText()

        remittanceList.add(
            DocumentsRequest(
            type,
            number,
            issueDate,
            amount,
            currency,
            description
            )
        )

        // The total is recomputed from the whole list after the append, not adjusted by the new
        // amount.
        val totalAmount = viewModel.totalAmount(remittanceList)
        viewModel.setRemittanceDocuments(RemittanceDocuments(remittanceList, totalAmount))

        viewModel.setRemittanceDetails(RemittanceDetailsObject(
            RemittanceDocuments(
                currentList,
                viewModel.remittanceDetails.value?.remittanceDocuments?.totalDocumentsAmountFormatted
            ),
            viewModel.remittanceDetails.value?.sender,
            recipient = viewModel.remittanceDetails.value?.recipient
        ))
    }

    /**
     * Same as addDocuments, but replaces the entry at positionToEdit instead of appending.
     * Position must be a valid index in remittanceList, and currentList again keeps the list as it
     * was before the change.
     */
    private fun updateDocuments() {
        var currentList = arrayListOf<DocumentsRequest>()

        if (viewModel.remittanceDocuments.value?.remittanceDocumentsList != null){
            remittanceList = viewModel.remittanceDocuments.value!!.remittanceDocumentsList!!
            currentList = ArrayList(viewModel.remittanceDocuments.value!!.remittanceDocumentsList!!)
        }

        // Throws when not in edit mode; the create button calls this only when positionToEdit is
        // set.
        val position = viewModel.positionToEdit.value!!
        val type = documentValue?.id
        val number = binding!!.numberTextField.getTextFieldInputText()
        val date = binding!!.issueDatePicker.getSelectedDate()
        val issueDate = viewModel.setDateToStringDate(date)
        val amount = if(binding!!.amountTextField.getTextFieldInputText() != null){
            binding!!.amountTextField.getDoubleValueFromText()!!
        }else{
            viewModel.defaultAmount
        }
        val currency = viewModel.configurationsRemittance.value?.currencyAccountSelected
        val description = binding!!.descriptionTextField.getTextFieldInputText()

        remittanceList[position] = DocumentsRequest(
            type,
            number,
            issueDate,
            amount,
            currency,
            description
        )

        val totalAmount = viewModel.totalAmount(remittanceList)
        viewModel.setRemittanceDocuments(RemittanceDocuments(remittanceList, totalAmount))

        viewModel.setRemittanceDetails(RemittanceDetailsObject(
            RemittanceDocuments(
                currentList,
                viewModel.remittanceDetails.value?.remittanceDocuments?.totalDocumentsAmountFormatted
            ),
            viewModel.remittanceDetails.value?.sender,
            recipient = viewModel.remittanceDetails.value?.recipient
        ))
    }

    /**
     * Runs every configured validator without stopping at the first failure, so every failing
     * field shows its error at once. It returns true only if none failed, and fields missing from
     * the config are not checked.
     */
    fun validateData(): Boolean {
        var errors = false
        viewModel.configurationsRemittance.value?.configurationValidator?.forEach {
            when (it.fieldName) {
                MarketplaceEtransfersFieldsEnumeration.DOCUMENT_NUMBER.field -> {
                    if (!marketplaceUtils.validateEbkTextFieldWithCustomError(
                            binding!!.numberTextField,
                            errorMessage = it.isRequiredMessage
                        )
                    ) {
                        errors = true
                    }
                }
                MarketplaceEtransfersFieldsEnumeration.DOCUMENT_DESCRIPTION.field -> {
                    if (!marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                            binding!!.descriptionTextField,
                            regexExpression = it.regularExpression,
                            regexExpressionError = it.regularExpressionMessage
                        )
                    ) {
                        errors = true
                    }
                }
                MarketplaceEtransfersFieldsEnumeration.DOCUMENT_AMOUNT.field -> {
                    // The amount entry must carry minValue and minValueMessage, or the !! throws.
                    if (!marketplaceUtils.validateAmountEditText(
                            editText = binding!!.amountTextField,
                            minValue = it.minValue!!,
                            minValueMessage = it.minValueMessage!!,
                            errorMessageEmpty = it.isRequiredMessage
                        )
                    ) {
                        errors = true
                    }
                }
                MarketplaceEtransfersFieldsEnumeration.DOCUMENT_TYPE.field -> {
                    if (!marketplaceUtils.validatePicker(
                            type = documentValue,
                            picker = binding!!.documentsTypePicker,
                            message = it.isRequiredMessage
                        )
                    ) {
                        errors = true
                    }
                }
                MarketplaceEtransfersFieldsEnumeration.DOCUMENT_ISSUE_DATE.field -> {
                    if (!marketplaceUtils.validateDatePicker(
                            datePicker = binding!!.issueDatePicker,
                            message = it.isRequiredMessage
                        )
                    ) {
                        errors = true
                    }
                }
            }
        }
        return !errors
    }

    /**
     * Clearing positionToEdit makes the next opening start in create mode.
     * isInitialAmountTextChange is reset and the soft input mode turned off to match onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.setPositionToEdit(null)
        viewModel.isInitialAmountTextChange = true
        requireActivity().setSoftInputMode(false)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the false call in onDestroyView.
        requireActivity().setSoftInputMode(true)
        updateTitle()
    }

    /**
     * Asks before discarding unsaved changes. Only the confirm button gets a listener here, and it
     * pops back; the secondary button registers none.
     */
    private fun showDeleteConfirmationPopUp() {
        val positiveButton = EbkAlertButtonObj(
            text = getString(R.string.interacSendMoney_discardDialogBtnConfirm),
            accessibilityText = getString(R.string.interacSendMoney_discardDialogBtnConfirm),
            alertResultKey = "buttonYesDiscard",
            buttonClickKey = "buttonYesDiscard"
        )

        val negativeButton = EbkAlertButtonObj(
            text = getString(R.string.interacRemittanceDocumentsList_deleteDialogBackButton),
            accessibilityText = getString(R.string.interacRemittanceDocumentsList_deleteDialogBackButton),
            alertResultKey = "buttonCancelDelete",
            buttonClickKey = "buttonCancelDelete",
            buttonType = EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        showPopupAlertDialog(
            popupAlertData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_title),
                titleAccessibilityText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_title),
                messageText = getString(R.string.interacRemittanceDocumentsList_discardDialogMessage),
                messageAccessibilityText = getString(R.string.interacRemittanceDocumentsList_discardDialogMessage),
                buttonObj = positiveButton,
                secondaryButtonObj = negativeButton
            ),
        )

        setPopupAlertEbkButtonClickListener(positiveButton) {
            findNavController().popBackStack()
        }
    }

    /**
     * True means the form matches its starting point. Edit mode builds a DocumentsRequest from the
     * fields and compares it with == to the stored entry, which needs remittanceDocuments to be
     * set and to contain positionToEdit. Create mode treats an empty form, with a null amount or
     * one equal to defaultAmount, as unchanged.
     */
    private fun compareObjects(): Boolean {
        var equals = false
        if (viewModel.positionToEdit.value != null) {
            val comparingObj: DocumentsRequest? = viewModel.remittanceDocuments.value!!.remittanceDocumentsList
                ?.get(viewModel.positionToEdit.value!!)

            equals = comparingObj!!.let { document ->
                val documentType = documentValue?.id
                val documentNumber = binding!!.numberTextField.getTextFieldInputText()
                val issueDateFromView =
                    viewModel.setDateToStringDate(binding!!.issueDatePicker.getSelectedDate())
                // Unlike addDocuments, no defaultAmount fallback applies here, so an empty amount
                // compares as whatever getDoubleValueFromText returns.
                val amountValue = binding!!.amountTextField.getDoubleValueFromText()
                val currencyId =
                    viewModel.configurationsRemittance.value?.currencyAccountSelected
                val descriptionValue =
                    binding!!.descriptionTextField.getTextFieldInputText()

                document == DocumentsRequest(
                    documentType = documentType,
                    number = documentNumber,
                    issueDate = issueDateFromView,
                    amount = amountValue,
                    currency = currencyId,
                    description = descriptionValue
                )
            }
        } else {
            if (documentValue?.id.isNullOrEmpty() && binding!!.numberTextField.getTextFieldInputText()
                    .isNullOrEmpty() && binding!!.issueDatePicker.getSelectedDate() == null &&
                (binding!!.amountTextField.getTextFieldInputText() == null ||
                        binding!!.amountTextField.getDoubleValueFromText()!! == viewModel.defaultAmount) &&
                binding!!.descriptionTextField.getTextFieldInputText().isNullOrEmpty()
            ) {
                equals = true
            }
        }
        return equals
    }

    /**
     * Both buttons always change together; disabled buttons are dimmed to alpha 0.5.
     */
    private fun disableAndEnableButtons(enable: Boolean) {
        if (enable) {
            binding?.createBtn?.isEnabled = true
            binding?.createBtn?.alpha = 1.0f
            binding?.cancelBtn?.isEnabled = true
            binding?.cancelBtn?.alpha = 1.0f
        } else {
            binding?.createBtn?.isEnabled = false
            binding?.createBtn?.alpha = 0.5f
            binding?.cancelBtn?.isEnabled = false
            binding?.cancelBtn?.alpha = 0.5f
        }
    }

    /**
     * Bound to viewLifecycleOwner, so it stops with the view. The value reset happens before
     * observe, so the observer first gets false.
     */
    private fun observeFields() {
        fieldsFilled.value = false
        fieldsFilled.observe(viewLifecycleOwner) {
            if (!isEditing) {
                disableAndEnableButtons(it)
            }
        }
    }

    private fun fieldInit() {
        initializeTextChangeListener(binding!!.numberTextField)
        initializeTextChangeListener(binding!!.descriptionTextField)
        initializeTextChangeListener(binding!!.amountTextField)
    }

    /**
     * Non-empty text other than "0.00" marks the form filled. Emptying a field sets it back to
     * false only when the whole form is empty. Example: number "A1" typed, amount then erased:
     * checkIfObjectIsNull is false, so buttons stay enabled.
     */
    private fun initializeTextChangeListener(field: EbkTextField) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text other than "0.00" marks the form as filled.
                if (!s.isNullOrEmpty() && s.toString() != "0.00") {
                    fieldsFilled.value = true
                } else if (checkIfObjectIsNull()) {
                    fieldsFilled.value = false
                }
            }
        })
    }

    /**
     * True only when no type is chosen, number and description are empty, no date is picked, and
     * the amount text is null or exactly "0.00".
     */
    private fun checkIfObjectIsNull(): Boolean {
        var isNull = false
        if (documentValue == null && binding!!.numberTextField.getTextFieldInputText()
                .isNullOrEmpty() && binding!!.issueDatePicker.getSelectedDate() == null &&
            (binding!!.amountTextField.getTextFieldInputText() == null || binding!!.amountTextField.getTextFieldInputText() == "0.00") &&
            binding!!.descriptionTextField.getTextFieldInputText().isNullOrEmpty()
        ) {
            isNull = true
        }
        return isNull
    }
}
