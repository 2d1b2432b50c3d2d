/*
 * Shows a form for the name, email, address type and address of one party of a remittance. When
 * the view model marks the screen as reached from a deeplink, it shows a read-only list built from
 * that party's label group instead. In form mode, onViewCreated copies any stored Sender or
 * Recipient from RemittanceDetailsViewModel, hands the address part to a child
 * AddressDetailsComponentFragment, and then wires observers and listeners. Save and cancel both
 * rebuild a Sender or Recipient from the current inputs: save writes it back to the view model and
 * pops, while cancel compares it with the stored value and asks before discarding a difference. A
 * fieldsFilled LiveData, fed by the text watchers, the picker and the address child, enables or
 * disables the buttons for new entries only.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.senderRecipient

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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addressDetails.AddressDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.DetailsItemAdapter
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.GenericDetailItemObject
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Recipient
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.Sender
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDetailsSenderRecipientFragmentBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field

/**
 * Edits either the sender or the recipient of a remittance, chosen by viewModel.isSender. When
 * opened from the deeplink screen it shows a read-only details list instead of the form.
 */
class SenderRecipientFormFragment : BaseFragment<RemittanceDetailsViewModel>(RemittanceDetailsViewModel::class) {

    /**
     * Read by BaseFragment through contentBinding; being lateinit, any read before onCreateView
     * assigns it throws.
     */
    private lateinit var binding: RemittanceDetailsSenderRecipientFragmentBinding

    override var applicationPageId: String? = "1012"
    override var optionsMenuId: Int? = null
    override val contentBinding: ViewDataBinding get() = binding

    /**
     * Child fragment that owns the address inputs. It is created only in form mode, so it stays
     * null on the deeplink path, and all reads of address values go through safe calls.
     */
    private var addressSection : AddressDetailsComponentFragment? = null

    /**
     * Copies of the stored party taken in onViewCreated. At most one of the two is set, matching
     * isSender, and both stay null for a new entry. They seed the text fields, the picker
     * preselection and the address prefill map.
     */
    private var senderData : Sender? = null
    private var recipientData : Recipient? = null
    /**
     * Adapter for the read-only list; it is set only in deeplink mode when detailsData has
     * entries.
     */
    private var listItemAdapter: DetailsItemAdapter? = null

    private val marketplaceUtils : MarketplaceEtransfersUtils = MarketplaceEtransfersUtils()
    /**
     * Becomes true when a stored party existed on entry. From then on the fieldsFilled observer no
     * longer touches the buttons, so an edit keeps them in whatever state they had.
     */
    private var isEditing = false

    /**
     * True while at least one input has content. It is written by the text watchers, the picker
     * callback and the address child observer, and read by the observer that enables the buttons.
     */
    private var fieldsFilled = MutableLiveData<Boolean>()

    private val etransfersUtils = MarketplaceEtransfersUtils()

    /**
     * Address type matched from stored data or picked by the user. Its id and description go into
     * the rebuilt object, and a non-null value counts as a filled input.
     */
    private var selectedAddressType : AddressTypes? = null

    /**
     * The options menu is switched on so that the home (up) button reaches onOptionsItemSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.remittance_details_sender_recipient_fragment,
            container,
            false
        )
        // binding is inflated before the super call because contentBinding returns it.
        // Reading the lateinit earlier throws UninitializedPropertyAccessException.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Chooses between two exclusive modes. The deeplink mode only fills the RecyclerView, while
     * the form mode builds the address child, the observers and the listeners. Each mode reveals
     * its own container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isFromDeeplinkScreen) {
            binding.detailsRv.visibility = View.VISIBLE
            val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.detailsRv.setHasFixedSize(true)
            binding.detailsRv.layoutManager = linearLayoutManager
            // With null or empty detailsData, the list is shown with no adapter and stays empty.
            if (!viewModel.detailsData.isNullOrEmpty()) {
                val listData = mutableListOf<GenericDetailItemObject>()
                // Sender details use label group order 2, recipient details order 3
                val dataLabelGroup: List<LabelGroup>? =
                    viewModel.detailsData?.let { labelGroups ->
                        for (labelGroup in labelGroups) {
                            // Returns the first label group whose order matches the current party:
                            // 2 for sender, 3 for recipient. A null order never matches. isSender
                            // must already hold a value because of the !!.
                            if (!viewModel.isSender.value!!) {
                                if (labelGroup.order?.toInt() == 3) {
                                    return@let listOf(labelGroup)
                                }
                            } else {
                                if (labelGroup.order?.toInt() == 2) {
                                    return@let listOf(labelGroup)
                                }
                            }
                        }
                        // No matching group yields null, and null is passed on as it is to
                        // getRemittanceDetailFromLabelGroupList.
                        return@let null
                    }

                listData.addAll(marketplaceUtils.getRemittanceDetailFromLabelGroupList(dataLabelGroup))
                listItemAdapter = DetailsItemAdapter(listData, requireContext())
                // The adapter is kept in listItemAdapter as well as set on the RecyclerView.
                binding.detailsRv.adapter = listItemAdapter!!
            }
        }
        else {
            binding.fragmentLayout.visibility = View.VISIBLE

            // Taking a stored value switches the screen to editing. For example, on the recipient
            // screen with recipientInformation set, recipientData is filled, isEditing becomes
            // true, and senderData stays null.
            if (viewModel.isSender.value!!) {
                if (viewModel.senderInformation.value != null) {
                    senderData = viewModel.senderInformation.value
                    isEditing = true
                }
            }
            else if(viewModel.recipientInformation.value != null) {
                recipientData = viewModel.recipientInformation.value
                isEditing = true
            }

            // The address child must exist before observeFields, which dereferences
            // addressSection.screenHasInfo with !!; swapping the two calls would throw. Both the
            // configuration and its countriesList must be non-null here.
            initializeAddressDetailsComponent(viewModel.configurationsRemittance.value!!.countriesList!!,
                createEditObject()
            )
            observeFields()
            // setupUI runs after createEditObject has already used senderData and recipientData,
            // so the text fields and picker are seeded from the same stored values.
            setupUI()
        }
    }

    /**
     * Soft input mode is switched on while the screen is visible and switched off again in
     * onDestroyView. The title is set again on every resume.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().setSoftInputMode(true)
        updateTitle()
    }

    /**
     * On the sender screen the title is the sender text, or the requestor text when functionality
     * is fulfillmoney or requestmoney. On the recipient screen it is the recipient text, or the
     * payor text for those two functionalities. The sender branch sets the value at once, while
     * the recipient branch posts it to the main thread.
     */
    private fun updateTitle() {
        if (viewModel.isSender.value!!) coreUiInformation.actionBarTitle.setValue(Pair(if(viewModel.functionality != "fulfillmoney" && viewModel.functionality != "requestmoney") getString(R.string.interac_remittanceDetails_senderReceiver_sender) else getString(
            R.string.interac_remittanceDetailsSenderReceiverRequestor), false) )
        else coreUiInformation.actionBarTitle.postValue(Pair(if(viewModel.functionality != "fulfillmoney" && viewModel.functionality != "requestmoney") getString(R.string.interac_remittanceDetails_senderReceiver_recipient) else getString(R.string.interac_remittanceDetailsSenderReceiverPayor), false))
    }

    /**
     * In form mode, up leaves at once only when compareObjects finds no change; otherwise the
     * discard popup decides. In deeplink mode, up always pops. Every item returns true, so the
     * event is consumed even for ids other than home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!viewModel.isFromDeeplinkScreen)
                    if (compareObjects())
                        findNavController().popBackStack()
                    else showChangesPopUp()
                else findNavController().popBackStack()
            }
        }
        return true
    }

    /**
     * Configuration entries named SENDER_NAME or SENDER_EMAIL fill the name or email box from
     * whichever party is stored. These names are matched on both the sender and the recipient
     * screen. Entries with any other name are ignored here.
     */
    fun setupUI(){
        fieldInit()
        setupAddressTypePicker()
        viewModel.configurationsRemittance.value!!.configurationValidator!!.forEach {
            when(it.fieldName){
                MarketplaceEtransfersFieldsEnumeration.SENDER_NAME.field -> {
                    marketplaceUtils.setupEbkTextField(
                        binding.nameTextField,
                        it,
                        if(viewModel.isSender.value!!) senderData?.senderName
                        else recipientData?.recipientName
                    )
                }
                MarketplaceEtransfersFieldsEnumeration.SENDER_EMAIL.field -> {
                    marketplaceUtils.setupEbkTextField(
                        binding.emailTextField,
                        it,
                        if(viewModel.isSender.value!!) senderData?.senderEmail
                        else recipientData?.recipientEmail
                    )
                }
            }
        }

        // saveInfo runs only after validateData passes, and saveInfo pops the screen itself.
        binding.saveButton.setOnSingleClickListenerWithBlock {
            if(validateData()) {
                saveInfo()
            }
        }
        // Cancel follows the same rule as the up button in form mode: pop when nothing differs,
        // otherwise ask before discarding.
        binding.cancelButton.setOnSingleClickListenerWithBlock {
            if (compareObjects())
                findNavController().popBackStack()
            else showChangesPopUp()
        }
    }

    /**
     * Preselects the configured address type whose id equals the stored party's type id and shows
     * its description. The first match wins, and a null configuration or null addressTypes skips
     * the loop.
     */
    private fun setupAddressTypePicker() {
        val addressTypeId = if(senderData == null && recipientData == null) "" else if(viewModel.isSender.value!!) senderData?.senderAddressType else recipientData?.recipientAddressType
        for(address in viewModel.configurationsRemittance.value?.addressTypes.orEmpty()){
            if(address.id == addressTypeId){
                binding.addressTypePicker.setText(address.description!!)
                selectedAddressType = address
                break
            }
        }

        // Picker items use their list index as id and keep the AddressTypes object as tag. The
        // click listener is attached only when addressTypes is non-null, so without it tapping the
        // picker does nothing.
        var addressTypeList : List<EbkPickerViewItem>? = null
        if(viewModel.configurationsRemittance.value!!.addressTypes != null) {
            addressTypeList = viewModel.configurationsRemittance.value!!.addressTypes?.mapIndexed { index, addressType -> EbkPickerViewItem(
                index, addressType.description!!,
                isSelected = false, tag = addressType) }

            binding.addressTypePicker.setOnSingleClickListenerWithBlock {
                val popUpFragment = EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        getString(R.string.interac_remittanceDetails_senderReceiver_addresstype),
                        options = addressTypeList!!,
                        multiSelection = false,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            listOf(EbkPickerViewItem::label1),
                            contentDescription = getString(R.string.general_search),
                            hint = getString(R.string.general_search)
                        ),
                        encodeProperties = listOf(EbkPickerViewItem::label1)
                    ),
                    onPickerSelectionListener = { value, itemsSelected ->
                        binding.addressTypePicker.setText(value)
                        if (itemsSelected.isNotEmpty()) {
                            // The chosen label overwrites the value set just before. Any non-empty
                            // selection marks the form as filled, even before a matching type is
                            // found.
                            binding.addressTypePicker.setText(itemsSelected[0].label1)
                            fieldsFilled.value = true
                            for(address in viewModel.configurationsRemittance.value!!.addressTypes!!) {
                                // The selection is mapped back by comparing descriptions, so when
                                // two types share a description the first in the list is taken.
                                // When none matches, the previous selectedAddressType stays.
                                if (address.description.equals(itemsSelected[0].label1)) {
                                    selectedAddressType = address
                                    break
                                }
                            }
                        }
                    })
                // the fragment manager to use
                val fm = requireActivity().supportFragmentManager

                // show dialog fragment
                popUpFragment.show(fm, "PreferredLanguagePicker")
            }
        }
    }

    /**
     * Builds the prefill map for the address child, keyed by the field enum names. For a new entry
     * the map is empty. For an edit, all six keys are present, though their values may be null.
     */
    private fun createEditObject(): HashMap<String, String?> {
        val ediObj = HashMap<String, String?>()

        if (senderData != null || recipientData != null) {
            ediObj[MarketplaceEtransfersFieldsEnumeration.ADDRESS1.field] = if(viewModel.isSender.value!!) senderData?.senderAddressLineOne
            else recipientData?.recipientAddressLineOne
            ediObj[MarketplaceEtransfersFieldsEnumeration.ADDRESS2.field] = if(viewModel.isSender.value!!) senderData?.senderAddressLineTwo
            else recipientData?.recipientAddressLineTwo
            ediObj[MarketplaceEtransfersFieldsEnumeration.COUNTRY.field] = if(viewModel.isSender.value!!) senderData?.senderCountry
            else recipientData?.recipientCountry
            ediObj[MarketplaceEtransfersFieldsEnumeration.PROVINCE_STATE.field] = if(viewModel.isSender.value!!) senderData?.senderProvince
            else recipientData?.recipientProvince
            ediObj[MarketplaceEtransfersFieldsEnumeration.TOWN_CITY.field] = if(viewModel.isSender.value!!) senderData?.senderCity
            else recipientData?.recipientCity
            ediObj[MarketplaceEtransfersFieldsEnumeration.POSTAL_CODE.field] =  if(viewModel.isSender.value!!) senderData?.senderPostalCode
            else recipientData?.recipientPostalCode

        }
        return ediObj
    }

    private fun initializeAddressDetailsComponent(
        countries: ArrayList<Countries>,
        addressDetailsInfo: HashMap<String, String?>
    ) {
        // The child receives the functionality, the countries, the field validators and the
        // prefill map. The same configuration that setupUI and validateData read must already be
        // loaded.
        addressSection = AddressDetailsComponentFragment.newInstance(
            viewModel.functionality,
            countries,
            viewModel.configurationsRemittance.value!!.configurationValidator as ArrayList<Field>?,
            addressDetailsInfo as HashMap<String, String>
        )

        val transaction =
            childFragmentManager.beginTransaction()
        // The address fragment goes into this fragment's child fragment manager, not onto a back
        // stack, so it lives and is restored together with this fragment's view and a back press
        // leaves the page instead of removing the address section.
        transaction?.replace(R.id.address_details_layout, addressSection!!)
        // Both calls are safe calls on a non-null transaction, so the commit always runs.
        transaction?.commit()
    }

    /**
     * Empty text is stored as null so that a later compareObjects matches what was saved. When
     * every input is empty, the party is cleared to null rather than saved as an all-null object.
     * Country and province ids are copied without the empty-text check. For example, a name with
     * no email and no address saves a Sender holding only the name, plus the address type if one
     * was picked.
     */
    private fun saveInfo(){
        if(viewModel.isSender.value!!) {
            if (!checkIfObjectIsNull()) {
                viewModel.setSenderInformation(
                    Sender(
                        if(binding.nameTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.nameTextField.getTextFieldInputText(),
                        if(binding.emailTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.emailTextField.getTextFieldInputText(),
                        if(addressSection?.getAddressDetails()?.addressLine1.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine1,
                        if (addressSection?.getAddressDetails()?.addressLine2.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine2,
                        if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.countryId,
                        if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.provinceId,
                        if (addressSection?.getAddressDetails()?.town_city.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.town_city,
                        if (addressSection?.getAddressDetails()?.postalCode.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.postalCode,
                        selectedAddressType?.id,
                        selectedAddressType?.description
                    )
                )
            } else viewModel.setSenderInformation(null)
        } else {
            if (!checkIfObjectIsNull()) {
                viewModel.setRecipientInformation(
                    Recipient(
                        if(binding.nameTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.nameTextField.getTextFieldInputText(),
                        if(binding.emailTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.emailTextField.getTextFieldInputText(),
                        if(addressSection?.getAddressDetails()?.addressLine1.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine1,
                        if (addressSection?.getAddressDetails()?.addressLine2.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine2,
                        if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.countryId,
                        if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.provinceId,
                        if (addressSection?.getAddressDetails()?.town_city.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.town_city,
                        if (addressSection?.getAddressDetails()?.postalCode.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.postalCode,
                        selectedAddressType?.id,
                        selectedAddressType?.description
                    )
                )
            } else viewModel.setRecipientInformation(null)
        }
        // Leaves the screen after both the sender and the recipient save paths.
        findNavController().popBackStack()
    }

    /**
     * Rebuilds the object exactly as saveInfo would and compares it to the stored one with ==,
     * which calls equals. True means there is nothing to lose. An empty form gives true only when
     * nothing was stored, and false when a party had been stored.
     */
    private fun compareObjects(): Boolean{
        var objects = true
        if(viewModel.isSender.value!!) {
            if (!checkIfObjectIsNull()) {
                objects = viewModel.senderInformation.value == Sender(
                    if(binding.nameTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.nameTextField.getTextFieldInputText(),
                    if(binding.emailTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.emailTextField.getTextFieldInputText(),
                    if(addressSection?.getAddressDetails()?.addressLine1.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine1,
                    if (addressSection?.getAddressDetails()?.addressLine2.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine2,
                    if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.countryId,
                    if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.provinceId,
                    if (addressSection?.getAddressDetails()?.town_city.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.town_city,
                    if (addressSection?.getAddressDetails()?.postalCode.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.postalCode,
                    selectedAddressType?.id,
                    selectedAddressType?.description
                )
            } else objects = viewModel.senderInformation.value == null
        }else{
            if (!checkIfObjectIsNull()) {
                objects = viewModel.recipientInformation.value == Recipient(
                    if(binding.nameTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.nameTextField.getTextFieldInputText(),
                    if(binding.emailTextField.getTextFieldInputText().isNullOrEmpty()) null else binding.emailTextField.getTextFieldInputText(),
                    if(addressSection?.getAddressDetails()?.addressLine1.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine1,
                    if (addressSection?.getAddressDetails()?.addressLine2.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.addressLine2,
                    if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.countryId,
                    if (addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.provinceId,
                    if (addressSection?.getAddressDetails()?.town_city.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.town_city,
                    if (addressSection?.getAddressDetails()?.postalCode.isNullOrEmpty() || addressSection?.getAddressDetails() == null) null else addressSection?.getAddressDetails()?.postalCode,
                    selectedAddressType?.id,
                    selectedAddressType?.description
                )
            } else objects = viewModel.recipientInformation.value == null
        }
        return objects
    }

    /**
     * True when every input is empty. A null addressSection or null address details makes all the
     * address checks pass. Only the address type id is checked; the description is not.
     */
    private fun checkIfObjectIsNull(): Boolean{
        return (binding.nameTextField.getTextFieldInputText().isNullOrEmpty()
                && binding.emailTextField.getTextFieldInputText().isNullOrEmpty()
                && addressSection?.getAddressDetails()?.addressLine1.isNullOrEmpty()
                && addressSection?.getAddressDetails()?.addressLine2.isNullOrEmpty()
                && addressSection?.getAddressDetails()?.countryId.isNullOrEmpty()
                && addressSection?.getAddressDetails()?.provinceId.isNullOrEmpty()
                && addressSection?.getAddressDetails()?.town_city.isNullOrEmpty()
                && addressSection?.getAddressDetails()?.postalCode.isNullOrEmpty()
                && selectedAddressType?.id.isNullOrEmpty())
    }

    /**
     * Only the discard button gets a listener here, and it pops the screen. No listener is set
     * here for the secondary button.
     */
    private fun showChangesPopUp() {
        val discardButton = EbkAlertButtonObj(
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn1),
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn1),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        val cancelButton = EbkAlertButtonObj(
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn2),
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn2),
            "buttonCancelDiscard",
            "buttonCancelDiscard",
            EbkButton.ButtonType.Secondary,
            true
        )
        val popup = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            titleText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_title),
            titleAccessibilityText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_title),
            messageText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_message),
            messageAccessibilityText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_message),
            buttonObj = discardButton,
            secondaryButtonObj = cancelButton
        )
        showPopupAlertDialog(popup)
        // The listener is registered after the popup is shown, with the same button object that
        // was passed into the popup data.
        setPopupAlertEbkButtonClickListener(discardButton) {
            findNavController().popBackStack()
        }
    }

    /**
     * Only the email is validated. It is checked against the regular expression of any
     * configuration entry named SENDER_EMAIL or RECIPIENT_EMAIL. When both entries exist, both
     * expressions must pass. The loop does not stop at the first error.
     */
    private fun validateData(): Boolean {
        // Old errors are cleared first, so a field that now passes loses its earlier message.
        clearAllFieldErrors()

        var hasError = false

        viewModel.configurationsRemittance.value!!.configurationValidator!!.forEach { field ->
            when (field.fieldName) {
                MarketplaceEtransfersFieldsEnumeration.SENDER_EMAIL.field, MarketplaceEtransfersFieldsEnumeration.RECIPIENT_EMAIL.field -> {
                    if (!marketplaceUtils.validateEbkTextFieldWithRegexExpression(
                        binding.emailTextField,
                        field.regularExpression,
                        field.regularExpressionMessage
                    )) hasError = true
                }
            }
        }

        return !hasError
    }

    private fun clearAllFieldErrors() {
        binding.emailTextField.clearError()
    }

    /**
     * Undoes the soft input mode set in onResume once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().setSoftInputMode(false)
    }

    /**
     * Enables both buttons together, or disables them and dims them to half opacity.
     */
    private fun disableAndEnableButtons(enabled: Boolean){
        if(enabled){
            binding.saveButton.isEnabled = true
            binding.saveButton.alpha = 1f
            binding.cancelButton.isEnabled = true
            binding.cancelButton.alpha = 1f
        } else{
            binding.saveButton.isEnabled = false
            binding.saveButton.alpha = 0.5f
            binding.cancelButton.isEnabled = false
            binding.cancelButton.alpha = 0.5f
        }
    }

    /**
     * Starts at false so a new form opens with its buttons disabled. Both observers are bound to
     * the fragment's lifecycle.
     */
    private fun observeFields(){
        fieldsFilled.value = false
        addressSection?.screenHasInfo!!.observe(this, {
            // When the address child reports no content, the local inputs decide: a name, an email
            // or a picked address type keeps the form counted as filled.
            if(it) fieldsFilled.value = it
            else {
                fieldsFilled.value = !binding.nameTextField.getTextFieldInputText().isNullOrEmpty()
                        || !binding.emailTextField.getTextFieldInputText().isNullOrEmpty()
                        || selectedAddressType != null
            }
        })

        fieldsFilled.observe(this){
            // In edit mode the buttons keep their current state whatever fieldsFilled holds.
            if(!isEditing) disableAndEnableButtons(it)
        }
    }

    private fun fieldInit(){
        initializeTextChangeListener(binding.nameTextField)
        initializeTextChangeListener(binding.emailTextField)
    }

    /**
     * Keeps fieldsFilled in step with typing. Only afterTextChanged does any work; the other two
     * callbacks are empty.
     */
    private fun initializeTextChangeListener(field: EbkTextField) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying this field clears the flag only when every other input is empty too.
                // For example, clearing the email while the name still holds text leaves
                // fieldsFilled true.
                if (s.isNullOrEmpty()){
                    if (checkIfObjectIsNull()) fieldsFilled.value = false
                }
                else fieldsFilled.value = true
            }
        })
    }
}
