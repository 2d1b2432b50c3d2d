/*
 * Collects a postal address in a form section: the fragment reads a functionality code, a country
 * list, per-field settings and prefilled values from its arguments, then sets length limits and
 * starting text on four text fields and builds a country picker. Picking a country, or
 * preselecting one from the prefilled values, asks the view model for provinces; the observed
 * result builds the province picker. The fragment state `selectedCountry`, `selectedProvince` and
 * `provincesList` is filled by these pickers and read back by `getAddressDetails`. `screenHasInfo`
 * reports whether the user has entered anything. `onCreateView` must run before `onViewCreated`,
 * because every method reads the binding assigned there.
 */
package com.obledor.digital.marketplaceetransfersui.components.addressDetails

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails.Provinces
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.GenericAddressDetailsSectionBinding
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field

/**
 * The type parameter ties the base fragment to `AddressDetailsComponentViewModel`, whose
 * `getProvinces` and `provincesOutput` drive the province step.
 */
class AddressDetailsComponentFragment :
    BaseFragment<AddressDetailsComponentViewModel>(AddressDetailsComponentViewModel::class) {

    override var applicationPageId: String? = null
    /**
     * Assigned in `onCreateView`; `contentBinding` and every view access read it, so touching
     * either before that call throws `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: GenericAddressDetailsSectionBinding
    var functionality: String? = null
    /**
     * Replaced from the arguments in `onCreateView` only when the matching key is present;
     * otherwise any value set directly on the public property stays.
     */
    var countriesList: List<Countries>? = null
    var fieldList: List<Field>? = null
    /**
     * Keys are field names from `MarketplaceEtransfersFieldsEnumeration`. The values fill text
     * fields, and the COUNTRY and PROVINCE_STATE entries are compared with country and province
     * ids for preselection.
     */
    var screenInfo: HashMap<String, String>? = null
    /**
     * Set by the country picker callback or by preselection; cleared when the picker returns no
     * selection. `getAddressDetails` and `checkIfObjectIsNull` read it.
     */
    private var selectedCountry: Countries? = null
    private var selectedProvince: Provinces? = null
    /**
     * Holds the last province list delivered by the view model. Picker callbacks search it by
     * description, and preselection searches it by id.
     */
    var provincesList: List<Provinces> = emptyList()
    /**
     * Starts false. It becomes true on any picker choice or typed text, and goes back to false
     * only when a text field is emptied while every field and selection is empty.
     */
    val screenHasInfo = MutableLiveData<Boolean>(false)

    companion object {
        // Bundle keys shared by `newInstance` and `onCreateView`; both sides read the same value,
        // so writing and reading stay matched.
        var FUNCTIONALITY_LABEL = "Functionality"
        var SCREEN_INFO_LABEL = "ScreenInfo"
        var FIELDS_LABEL = "Fields"
        var COUNTRIES_LABEL = "Countries"

        // Puts each value into the Bundle only when it is non-null and non-empty. An empty list or
        // map therefore arrives as a missing key, the same as null; an empty `screenInfo` map, for
        // example, leaves the property null.
        fun newInstance(
            functionality: String?,
            countriesList: ArrayList<Countries>?,
            fieldList: ArrayList<Field>?,
            screenInfo: HashMap<String, String>?,
        ): AddressDetailsComponentFragment {

            val args = Bundle()
            functionality?.takeIf { it.isNotEmpty() }?.let {
                args.putString(FUNCTIONALITY_LABEL, functionality)
            }
            countriesList?.takeIf { it.isNotEmpty() }?.let {
                args.putSerializable(COUNTRIES_LABEL, countriesList)
            }
            fieldList?.takeIf { it.isNotEmpty() }?.let {
                args.putSerializable(FIELDS_LABEL, fieldList)
            }
            screenInfo?.takeIf { it.isNotEmpty() }?.let {
                args.putSerializable(SCREEN_INFO_LABEL, screenInfo)
            }

            val fragment = AddressDetailsComponentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val contentBinding: ViewDataBinding get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val args = arguments
        // A String is `Serializable`, so `getSerializable` is non-null exactly when `newInstance`
        // stored a functionality string, which `getString` then reads.
        if (args?.getSerializable(FUNCTIONALITY_LABEL) != null)
            functionality = args.getString(FUNCTIONALITY_LABEL)
        if (args?.getSerializable(COUNTRIES_LABEL) != null)
            // These unchecked casts match the `ArrayList` and `HashMap` types that `newInstance`
            // stores under these keys.
            countriesList = args.getSerializable(COUNTRIES_LABEL) as ArrayList<Countries>
        if (args?.getSerializable(FIELDS_LABEL) != null)
            fieldList = args.getSerializable(FIELDS_LABEL) as List<Field>
        if (args?.getSerializable(SCREEN_INFO_LABEL) != null)
            screenInfo = args.getSerializable(SCREEN_INFO_LABEL) as HashMap<String, String>

        // Inflated before `super.onCreateView`, so `contentBinding` already returns a binding if
        // the base class reads it during that call.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.generic_address_details_section, container, false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before `setupCountryPicker`, which may call `getProvinces` at
        // once when a country is preselected.
        observeViewModel()
        fieldInit()

        // Each item's id is its index in `countriesList`. It is marked selected when the country
        // id equals the prefilled COUNTRY value; with countries of ids "1" and "2" and COUNTRY =
        // "2", item 1 is selected.
        val countryPickerList = arrayListOf<EbkPickerViewItem>()
        for (i in countriesList?.indices!!) {
            countryPickerList.add(
                EbkPickerViewItem(
                    id = i,
                    label1 = countriesList!![i].description.toString(),
                    isSelected = screenInfo?.let { info ->
                        countriesList!![i].id == info[MarketplaceEtransfersFieldsEnumeration.COUNTRY.field]
                    } ?: false
                )
            )
        }

        // Each configured field's name picks the view it configures. The sender, recipient and
        // generic names all map to the same view, but prefill always reads the generic key, such
        // as ADDRESS1.
        fieldList?.takeIf { it.isNotEmpty() }?.let {
            for (field in it) {
                when (field.fieldName) {

                    MarketplaceEtransfersFieldsEnumeration.ADDRESS1.field,
                    MarketplaceEtransfersFieldsEnumeration.SENDER_ADDRESS1.field,
                    MarketplaceEtransfersFieldsEnumeration.RECIPIENT_ADDRESS1.field,
                    -> {
                        // `maxLength` goes through `toString().toInt()`, so "35" or 35 both give a
                        // 35-character limit; a non-numeric value throws `NumberFormatException`.
                        val maxLengthAsInt = field.maxLength.toString().toInt()

                        binding.addressLine1Field.setInputFilters(
                            arrayOf(
                                InputFilter.LengthFilter(
                                    maxLengthAsInt
                                )
                            )
                        )

                        // Prefills only when the stored value is non-null and non-empty, so a
                        // blank entry leaves the field as it was.
                        if (!screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.ADDRESS1.field)
                                .isNullOrEmpty()
                        ) {
                            binding.addressLine1Field.setTextFieldInputText(
                                screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.ADDRESS1.field)
                                    .toString()
                            )
                        }
                    }
                    MarketplaceEtransfersFieldsEnumeration.ADDRESS2.field,
                    MarketplaceEtransfersFieldsEnumeration.SENDER_ADDRESS2.field,
                    MarketplaceEtransfersFieldsEnumeration.RECIPIENT_ADDRESS2.field,
                    -> {
                        val maxLengthAsInt = field.maxLength.toString().toInt()

                        binding.addressLine2Field.setInputFilters(
                            arrayOf(
                                InputFilter.LengthFilter(
                                    maxLengthAsInt
                                )
                            )
                        )

                        if (!screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.ADDRESS2.field)
                                .isNullOrEmpty()
                        ) {
                            binding.addressLine2Field.setTextFieldInputText(
                                screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.ADDRESS2.field)
                                    .toString()
                            )
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.TOWN_CITY.field,
                    MarketplaceEtransfersFieldsEnumeration.SENDER_TOWN_CITY.field,
                    MarketplaceEtransfersFieldsEnumeration.RECIPIENT_TOWN_CITY.field,
                    -> {
                        val maxLengthAsInt = field.maxLength.toString().toInt()

                        binding.townCityField.setInputFilters(
                            arrayOf(
                                InputFilter.LengthFilter(
                                    maxLengthAsInt
                                )
                            )
                        )

                        if (!screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.TOWN_CITY.field)
                                .isNullOrEmpty()
                        ) {
                            binding.townCityField.setTextFieldInputText(
                                screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.TOWN_CITY.field)
                                    .toString()
                            )
                        }
                    }

                    MarketplaceEtransfersFieldsEnumeration.POSTAL_CODE.field,
                    MarketplaceEtransfersFieldsEnumeration.SENDER_POSTAL_CODE.field,
                    MarketplaceEtransfersFieldsEnumeration.RECIPIENT_POSTAL_CODE.field,
                    -> {
                        val maxLengthAsInt = field.maxLength.toString().toInt()

                        binding.postalCodeField.setInputFilters(
                            arrayOf(
                                InputFilter.LengthFilter(
                                    maxLengthAsInt
                                )
                            )
                        )

                        if (!screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.POSTAL_CODE.field)
                                .isNullOrEmpty()
                        ) {
                            binding.postalCodeField.setTextFieldInputText(
                                screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.POSTAL_CODE.field)
                                    .toString()
                            )
                        }
                    }
            }
        }

        }

        // The province field starts disabled and dimmed. It becomes usable when a country is
        // picked or when a non-empty province list arrives.
        binding.provinceStateField.isEnabled = false
        binding.provinceStateField.alpha = 0.5f

        setupCountryPicker(
            binding.addressDetailsCountryPicker,
            countryPickerList,
            screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.COUNTRY.field)
        )
    }

    private fun setupCountryPicker(
        picker: EbkPickerView,
        pickerItemList: ArrayList<EbkPickerViewItem>?,
        selectedCountryScreen: String?,
    ) {
        // A null or empty item list leaves the picker disabled; a null list also means no click
        // listener is attached below.
        picker.isEnabled = pickerItemList != null && pickerItemList.isNotEmpty()

        pickerItemList?.let {
            picker.setOnSingleClickListenerWithBlock {
                // The dialog searches and encodes by `label1`, which holds the country
                // description.
                val ebkPickerListData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.interacContactsAdd_country),
                    options = pickerItemList,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        listOf(EbkPickerViewItem::label1),
                        getString(R.string.general_search),
                        getString(R.string.general_search)
                    ),
                    encodeProperties = listOf(EbkPickerViewItem::label1)
                )

                val ebkPickerListDialogFragment =
                    EbkPickerListDialogFragment.newInstance(ebkPickerListData) { text, list ->
                        picker.setText(text)
                        screenHasInfo.value = true
                        if (list.isNotEmpty()) {

                            for (country in countriesList!!) {
                                if (country.description == list[0].label1) {
                                    selectedCountry = country
                                    break
                                }
                            }

                            // A new country invalidates any earlier province, so the selection and
                            // its text are cleared before new provinces are requested.
                            selectedProvince = null
                            binding.provinceStateField.setText("")
                            binding.provinceStateField.isEnabled = true
                            binding.provinceStateField.alpha = 1f

                            if (list.isNotEmpty()) {
                                // The result comes back asynchronously through `provincesOutput`,
                                // handled in `observeViewModel`.
                                viewModel.getProvinces(functionality, selectedCountry?.id)
                            }
                        } else {
                            // An empty selection clears both country and province and disables the
                            // province field, but it does not set its alpha back to 0.5.
                            selectedCountry = null
                            selectedProvince = null
                            binding.provinceStateField.reset()
                            binding.provinceStateField.isEnabled = false
                        }
                    }

                ebkPickerListDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    "CountryPicker"
                )
            }
        }

        // Preselect the country already known for this screen and load its provinces
        if (selectedCountryScreen != null && pickerItemList != null) {
            // Preselection matches the prefilled value against country ids, not descriptions. It
            // sets the text and requests provinces without changing `screenHasInfo`.
            var selectedCountryPickerViewItem = countriesList!!.firstOrNull {
                selectedCountryScreen == it.id
            }
            if (selectedCountryPickerViewItem != null) {
                this.selectedCountry = selectedCountryPickerViewItem
                binding.addressDetailsCountryPicker.setText(selectedCountryPickerViewItem.description.toString())
                viewModel.getProvinces(functionality, selectedCountry?.id)
            }
        }
    }

    /**
     * Text values are read live from the fields. Country and province come from the current
     * selections and are null when nothing is chosen.
     */
    fun getAddressDetails(): AddressDetailsComponentViewModel.AddressDetails {
        return AddressDetailsComponentViewModel.AddressDetails(
            addressLine1 = binding.addressLine1Field.getTextFieldInputText(),
            addressLine2 = binding.addressLine2Field.getTextFieldInputText(),

            town_city = binding.townCityField.getTextFieldInputText(),
            provinceId = selectedProvince?.id,
            provinceDescription = selectedProvince?.description,
            postalCode = binding.postalCodeField.getTextFieldInputText(),
            countryId = selectedCountry?.id,
            countryDescription = selectedCountry?.description
        )
    }

    private fun observeViewModel() {
        // Bound to `viewLifecycleOwner`, so updates stop when the view is destroyed, and each new
        // view registers afresh in `onViewCreated`.
        viewModel.provincesOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    // Unchecked cast of the content data; the `description!!` below throws if any
                    // province lacks a description.
                    val provinces = (it.contentData as List<Provinces>)
                    provincesList = provinces

                    val provincePickerList = arrayListOf<EbkPickerViewItem>()

                    // Item ids are indexes into `provinces`. An item is marked selected when its
                    // province id equals the prefilled PROVINCE_STATE value.
                    for (i in provinces.indices) {
                        provincePickerList.add(
                            EbkPickerViewItem(
                                id = i,
                                label1 = provinces[i].description!!,
                                isSelected =
                                screenInfo?.let { info ->
                                    provinces[i].id == info[MarketplaceEtransfersFieldsEnumeration.PROVINCE_STATE.field]
                                } ?: false
                            )
                        )
                    }
                    // Each Content result rebuilds the province picker and replaces its click
                    // listener with one over the new list.
                    setupProvincePicker(
                        provincePickerList,
                        screenInfo?.get(MarketplaceEtransfersFieldsEnumeration.PROVINCE_STATE.field)
                    )
                }
                is ViewModelOutputUIModel.Empty -> {
                    // An empty result only hides loading; the province field keeps whatever
                    // enabled state it had.
                    showContent()
                }
                is ViewModelOutputUIModel.Error -> {
                    // The error data is cast to `EbkTopAlertData`, which the alert needs to
                    // display.
                    hideFullPageLoading()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
            }
        }
    }

    private fun setupProvincePicker(
        provinceList: ArrayList<EbkPickerViewItem>?,
        selectedProvinceScreen: String?,
    ) {
        // Enabled only for a non-empty list; the alpha follows, so an empty list for a newly
        // picked country disables and dims the field again.
        binding.provinceStateField.isEnabled = provinceList != null && provinceList.isNotEmpty()
        binding.provinceStateField.alpha = if (binding.provinceStateField.isEnabled) 1f else 0.5f

        provinceList?.let {
            binding.provinceStateField.setOnSingleClickListenerWithBlock {

                val ebkPickerListData = EbkPickerListDialogFragment.EbkPickerListData(
                    titleText = getString(R.string.interacContactsAdd_province),
                    options = provinceList,
                    searchParams = EbkPickerListDialogFragment.SearchParams(
                        listOf(EbkPickerViewItem::label1),
                        getString(R.string.general_search),
                        getString(R.string.general_search)
                    ),
                    encodeProperties = listOf(EbkPickerViewItem::label1)
                )

                val ebkPickerListDialogFragment =
                    EbkPickerListDialogFragment.newInstance(ebkPickerListData) { text, list ->
                        binding.provinceStateField.hideError()
                        binding.provinceStateField.setText(text)
                        screenHasInfo.value = true
                        if (list.isNotEmpty()) {

                            // The province is matched by description within `provincesList`. If
                            // nothing matches, `selectedProvince` keeps its previous value.
                            provincesList.firstOrNull { it.description == list[0].label1 }?.let {
                                selectedProvince = it
                            }
                        } else {
                            selectedProvince = null
                        }
                    }

                ebkPickerListDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    "sendTransferMethodPicker"
                )
            }
        }

        // Preselect the province already known for this screen
        if (selectedProvinceScreen != null && provinceList != null) {
            // Runs on every province load, including after a new country is picked. If the new
            // list holds a province whose id equals the prefilled PROVINCE_STATE value, that
            // province is selected again.
            var selectedProvincePickerViewItem = provincesList.firstOrNull {
                selectedProvinceScreen == it.id
            }
            if (selectedProvincePickerViewItem != null) {
                selectedProvince = selectedProvincePickerViewItem
                binding.provinceStateField.setText(selectedProvincePickerViewItem.description.toString())
            }
        }
    }

    /**
     * Only the four text fields get watchers; the pickers update `screenHasInfo` in their own
     * callbacks.
     */
    private fun fieldInit() {
        initializeTextChangeListener(binding.addressLine1Field)
        initializeTextChangeListener(binding.addressLine2Field)
        initializeTextChangeListener(binding.townCityField)
        initializeTextChangeListener(binding.postalCodeField)
    }

    // True when no address field holds text and neither country nor province is picked
    private fun checkIfObjectIsNull(): Boolean {
        // Reads each field's current text at call time, so it reflects edits, prefill and both
        // picker selections together.
        return (binding.addressLine1Field.getTextFieldInputText()
            .isNullOrEmpty() && binding.addressLine2Field.getTextFieldInputText()
            .isNullOrEmpty() && selectedCountry == null && selectedProvince == null && binding.townCityField.getTextFieldInputText()
            .isNullOrEmpty() && binding.postalCodeField.getTextFieldInputText().isNullOrEmpty())
    }


    private fun initializeTextChangeListener(field: EbkTextField) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Typing "a" sets `screenHasInfo` to true. Deleting it back to empty sets it to false
            // only when `checkIfObjectIsNull` finds the other fields and selections empty too.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    if (checkIfObjectIsNull()) {
                        screenHasInfo.value = false
                    }
                } else {
                    screenHasInfo.value = true
                }
            }
        })
    }

    /**
     * Nothing is refreshed here; view updates happen in the picker callbacks, the
     * `provincesOutput` observer and the text watchers.
     */
    override fun updateBaseUI() {}
}
