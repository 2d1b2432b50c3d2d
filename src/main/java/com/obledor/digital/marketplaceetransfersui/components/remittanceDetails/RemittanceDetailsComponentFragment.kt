/*
 * Shows a selector that summarises a remittance's documents, sender and recipient, and opens
 * another page to edit them. newInstance packs every input into the arguments Bundle, and
 * onCreateView unpacks it, letting details already held by the view model win over the argument
 * before pushing each part into the view model. onViewCreated copies the flags into the view model
 * and then fills the selector's label and description, or clears it when there is nothing to show.
 * A tap on the selector calls the registered interface, stores the configuration in the view model
 * and calls goToPage.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDetailsComponentBinding
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types

class RemittanceDetailsComponentFragment :
    BaseFragment<RemittanceDetailsViewModel>(RemittanceDetailsViewModel::class) {

    /**
     * These keys are vars, so reassigning one after newInstance has written the Bundle would make
     * the reads in onCreateView miss their values.
     */
    companion object {
        var FUNCTIONALITY_LABEL = "Functionality"
        var ADDRESS_TYPE_LABEL = "AddressTypes"
        var DOCUMENT_TYPES_LABEL = "DocumentsTypes"
        var COUNTRIES_LABEL = "Countries"
        var VALIDATIONS = "validations"
        var NUMBER_MAX_DOCUMENTS = "NumberMaxRemittanceDocuments"
        var CURRENCY_ACCOUNT_SELECTED = "CurrencyAccountSelected"
        var REMITTANCE_DETAILS_INFO = "RemittanceDetailsInfo"
        var FROM_DEEPLINK_SCREEN = "FromDeeplinkScreen"
        var DETAILS_FROM_DEEPLINK = "DetailsFromDeeplink"
        var IS_FULFILL = "IsFulfill"

        fun newInstance(
            functionality: String?,
            types: ArrayList<Types>?,
            addressTypes: ArrayList<AddressTypes>?,
            countriesList: ArrayList<Countries>?,
            configurationValidator: ArrayList<Field>?,
            numberMaxDocuments: Int?,
            currencyAccountSelected: String?,
            remittanceDetailsObject: RemittanceDetailsObject?,
            fromDeeplinkScreen: Boolean,
            detailsFromDeeplink: ArrayList<LabelGroup>?,
            isFulfill: Boolean?,
        ): RemittanceDetailsComponentFragment {
            val args = Bundle()
            args.putString(FUNCTIONALITY_LABEL, functionality)
            args.putSerializable(ADDRESS_TYPE_LABEL, addressTypes)
            args.putSerializable(COUNTRIES_LABEL, countriesList)
            args.putSerializable(DOCUMENT_TYPES_LABEL, types)
            args.putSerializable(VALIDATIONS, configurationValidator)
            // The count is stored only when non-null, so a null count reads back as 0, the Bundle
            // default, matching the field's initial value.
            numberMaxDocuments?.let { args.putInt(NUMBER_MAX_DOCUMENTS, it) }
            args.putString(CURRENCY_ACCOUNT_SELECTED, currencyAccountSelected)
            remittanceDetailsObject?.let { args.putSerializable(REMITTANCE_DETAILS_INFO, it) }
            args.putBoolean(FROM_DEEPLINK_SCREEN, fromDeeplinkScreen)
            args.putSerializable(DETAILS_FROM_DEEPLINK, detailsFromDeeplink)
            // isFulfill is declared nullable but must not be null here: a null value throws a
            // NullPointerException before the fragment is built.
            args.putBoolean(IS_FULFILL, isFulfill!!)
            val fragment = RemittanceDetailsComponentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so contentBinding and onViewCreated must not run before that
     * point.
     */
    private lateinit var binding: RemittanceDetailsComponentBinding
    protected var functionality: String? = null
    protected var types: List<Types>? = null
    protected var countriesList: ArrayList<Countries>? = null
    protected var configurationValidator: List<Field>? = null
    protected var numberMaxDocuments: Int = 0
    protected var addressTypes: List<AddressTypes>? = null
    protected var currencyAccountSelected: String? = null
    protected var remittanceDetailsObject: RemittanceDetailsObject? = null
    protected var remittanceDetailsComponentInterface: RemittanceDetailsComponentInterface? = null
    protected var detailsFromDeeplink: List<LabelGroup>? = null
    protected var fromDeeplinkScreen: Boolean = false

    /**
     * The getter reads the lateinit binding, so it only works once onCreateView has inflated the
     * layout.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        functionality = arguments?.getString(FUNCTIONALITY_LABEL)
        addressTypes = arguments?.getSerializable(ADDRESS_TYPE_LABEL) as List<AddressTypes>?
        countriesList = arguments?.getSerializable(COUNTRIES_LABEL) as ArrayList<Countries>?
        types = arguments?.getSerializable(DOCUMENT_TYPES_LABEL) as List<Types>?
        configurationValidator = arguments?.getSerializable(VALIDATIONS) as List<Field>?
        numberMaxDocuments = arguments!!.getInt(NUMBER_MAX_DOCUMENTS)
        currencyAccountSelected = arguments!!.getString(CURRENCY_ACCOUNT_SELECTED)
        remittanceDetailsObject = (arguments!!.getSerializable(REMITTANCE_DETAILS_INFO) as RemittanceDetailsObject?)
        fromDeeplinkScreen = arguments!!.getBoolean(FROM_DEEPLINK_SCREEN)
        // isFulfill goes straight to the view model, while the other values wait in fields until
        // onViewCreated.
        viewModel.isFulfill = arguments!!.getBoolean(IS_FULFILL)
        var list= arguments?.getSerializable(DETAILS_FROM_DEEPLINK) as ArrayList<LabelGroup>?
        detailsFromDeeplink = list?.toList()

        // Details the view model already holds take precedence over the argument, so changes made
        // earlier through this view model are not replaced by the original argument.
        if (viewModel.remittanceDetails.value != null) {
            remittanceDetailsObject = viewModel.remittanceDetails.value
        }
        // Each part is pushed only when non-null, so a null sender, recipient or documents leaves
        // whatever the view model held before.
        remittanceDetailsObject?.let {
            viewModel.setRemittanceDetails(it)
            if (it.sender != null) {
                viewModel.setSenderInformation(it.sender)
            }

            if (it.recipient != null) {
                viewModel.setRecipientInformation(it.recipient)
            }
            if (it.remittanceDocuments != null) {
                viewModel.setRemittanceDocuments(it.remittanceDocuments)
            }
        }

        // The binding is inflated, but the returned view comes from super.onCreateView.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remittance_details_component, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be set before the selector is filled, because labelForGenericItem reads
        // functionality, isFromDeeplinkScreen and detailsData from the view model.
        viewModel.functionality = functionality
        viewModel.isFromDeeplinkScreen = fromDeeplinkScreen
        viewModel.detailsData = detailsFromDeeplink

        with(binding.remittanceDetailsPicker) {
            setOnSingleClickListenerWithBlock {
                remittanceDetailsComponentInterface?.onRemittanceDocumentClick()
                // The configuration is built from the argument values each time the selector is
                // tapped.
                viewModel.setConfigurationsRemittance(RemittanceDetailsConfigurations(types,
                    configurationValidator,
                    numberMaxDocuments,
                    countriesList,
                    addressTypes,
                    currencyAccountSelected))
                goToPage("1008")
            }
            // Uses the plain label only when the documents list is null or empty and there is
            // neither a sender nor a recipient. For example, a sender with an empty documents list
            // gives the success message with the sender text as its description.
            viewModel.remittanceDetails.value?.let {
                val label =
                    if (it.remittanceDocuments?.remittanceDocumentsList.isNullOrEmpty()
                            && it.sender==null && it.recipient==null)
                        getString(com.obledor.digital.marketplaceetransfersui.R.string.interacEtransfers_remittancedetails_label)
                    else getString(com.obledor.digital.marketplaceetransfersui.R.string.interacEtransfers_remittancedetails_succes_topmessage)
                setSelectorData(selectorData = EbkSelectorData(
                    label = label,
                    description = labelForGenericItem()
                ))
            }?: if(viewModel.detailsData!=null){
                setSelectorData(
                    selectorData = EbkSelectorData(
                        label = getString(R.string.interacEtransfers_remittancedetails_succes_topmessage),
                        description = labelForGenericItem()
                    )
                )
            } else{
                clearData()
            }
        }
    }

    override fun updateBaseUI() {

    }

    fun clearComponentData() {
            // An empty object, not null, is passed as the details, and each part is then nulled
            // one by one.
            viewModel.setRemittanceDetails(RemittanceDetailsObject(null, null, null))
            viewModel.setSenderInformation(null)
            viewModel.setRecipientInformation(null)
            viewModel.setRemittanceDocuments(null)
    }

    /**
     * Builds the selector description as a comma-separated list. Outside deeplink mode it reads
     * the view model's details, and in deeplink mode it reads the order of each group in
     * detailsData. For example, functionality "requestmoney" with two documents, a sender and a
     * recipient gives the documents, requestor and payor strings joined by ", ".
     */
    private fun labelForGenericItem(): String {
        val itensList = ArrayList<String>()
        if(!viewModel.isFromDeeplinkScreen){
            viewModel.remittanceDetails.value?.remittanceDocuments?.remittanceDocumentsList?.let {
                // One documents entry is added however many documents there are.
                if (viewModel.remittanceDetails.value!!.remittanceDocuments?.remittanceDocumentsList!!.size > 0) {
                    itensList.add(getString(com.obledor.digital.marketplaceetransfersui.R.string.interacEtransfers_remittancedetails_option_docs))
                }

            }

            viewModel.remittanceDetails.value?.sender?.let {
                // Only "fulfillmoney" and "requestmoney" switch to requestor wording, and every
                // other value, null included, uses sender wording.
                itensList.add(if (viewModel.functionality == "fulfillmoney" || viewModel.functionality == "requestmoney") getString(
                    R.string.interac_remittanceDetailsSenderReceiverRequestor
                ) else getString(
                    R.string.interac_remittanceDetails_senderReceiver_sender
                ))

            }

            // Follows the same functionality rule, picking payor wording over beneficiary wording.
            viewModel.remittanceDetails.value?.recipient?.let {
                itensList.add(
                    if(viewModel.functionality == "fulfillmoney" || viewModel.functionality == "requestmoney")
                    getString(
                        R.string.interacEtransfers_remittanceDetailsOptionPayor
                    ) else
                    getString(
                        com.obledor.digital.marketplaceetransfersui.R.string.interacEtransfers_remittancedetails_option_beneficiary
                    ))

            }
        }else {
            // Group order: 1 = documents, 2 = sender/requestor, 3 = beneficiary/payor
            viewModel.detailsData!!.forEach {
                // Entries follow the order of detailsData and not the order numbers themselves.
                // Repeated orders add repeated entries, and orders other than 1, 2 or 3 add
                // nothing. detailsData must be non-null in deeplink mode.
                if(it.order == 1){
                    itensList.add(getString(com.obledor.digital.marketplaceetransfersui.R.string.interacEtransfers_remittancedetails_option_docs))
                }
                if(it.order == 2){
                    itensList.add(if (viewModel.functionality == "fulfillmoney" || viewModel.functionality == "requestmoney") getString(
                        R.string.interac_remittanceDetailsSenderReceiverRequestor
                    ) else getString(
                        R.string.interac_remittanceDetails_senderReceiver_sender
                    ))
                }
                if(it.order == 3){
                    itensList.add(
                        if(viewModel.functionality == "fulfillmoney" || viewModel.functionality == "requestmoney")
                            getString(
                            R.string.interacEtransfers_remittanceDetailsOptionPayor
                        ) else
                            getString(
                                com.obledor.digital.marketplaceetransfersui.R.string.interacEtransfers_remittancedetails_option_beneficiary
                            ))
                }
            }
        }
        // With no entries this returns an empty string.
        return itensList.joinToString(", ")
    }

    /**
     * Without this call a tap still stores the configuration and navigates, and only the
     * onRemittanceDocumentClick callback is skipped.
     */
    fun setRemittanceInterface(remittanceInterface: RemittanceDetailsComponentInterface) {
        this.remittanceDetailsComponentInterface = remittanceInterface
    }
}
