package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethods
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersFieldsEnumeration
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts

class SendMoneyFragment :
    OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(),
    RemittanceDetailsComponentInterface {

    private var screenAdditionalInfo: SendMoneyViewModel.SendMoneyInputPageAdditionalData? = null
    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    internal lateinit var selectedSourceAccount: EbkProductItem
    private var selectedContact: Contacts? = null
    private var selectedTransferMethod: TransferOptions? = null
    private var selectedContactTransferMethodContacts: TransferMethods? = null
    private var selectedTransferMethodOptions: TransferMethodOptions? = null
    private var contactDetails: ContactObject? = null
    private var isFromCleanFields: Boolean = false
    private val marketplaceUtils = MarketplaceEtransfersUtils()


    companion object {
        const val TAG_FAVOURITES_LIST = "FavouritesList"
    }

    private fun setNameLabelsVisibile(showldShow: Boolean) {
        if (showldShow) {
            binding.contactLabel.visibility = View.VISIBLE
            binding.contactValue.visibility = View.VISIBLE
            binding.contactInfoLabel.visibility = View.VISIBLE
        } else {
            binding.contactLabel.visibility = View.GONE
            binding.contactValue.visibility = View.GONE
            binding.contactInfoLabel.visibility = View.GONE
        }

    }

    private fun setContactPickerBehaviour() {
        // Nothing changes when the additional info has not been set.
        screenAdditionalInfo?.let {
            // A null or empty contacts list disables the picker instead of building an empty one.
            if (it.contacts.isNullOrEmpty()) {
                binding.contactsPicker.isEnabled = false
            } else {
                val items = ArrayList<EbkPickerViewItem>()
                // The picker item id is the contact's index, so an id maps back into the same list
                // passed to setupContacts.
                it.contacts!!.indices.forEach { i ->

                    // Initials icon is only built for contacts that have a description
                    val initialsIcon = it.contacts!![i].description?.let { description ->
                        IconConstructorHelper.generateInitialsIcon(
                            description,
                            contextWrapper
                        )?.toBase64()
                    }

                    items.add(
                        EbkPickerViewItem(
                            id = i,
                            description = it.contacts!![i].description.toString(),
                            icon = initialsIcon
                        )
                    )
                }
                setupContacts(binding.contactsPicker, items, it.contacts!!)
            }
        }
    }

    internal fun cleanFields() {
        // This stays true only until the last line of this method, while the pickers and fields
        // below are reset and rebuilt.
        isFromCleanFields = true
        clearFavourite()
        // The selections are cleared only when screen data exists. With no screen data they keep
        // their values, and the amount and message fields are rebuilt from null.
        screenInitialData?.run {

            selectedContact = null
            selectedTransferMethod = null
            selectedTransferMethodOptions = null
            selectedContactTransferMethodContacts = null
            this.contactId = null
            this.currency = null
            // The amount becomes 0.0 and the message becomes "" rather than null. setupAmountField
            // and setupMessageField below read these cleared values back, so this block must run
            // before them.
            this.amount = 0.0
            this.message = ""

            viewModel.updateScreenData(this)
        }
        clearAllFieldErrors()
        binding.sendTransferMethodPicker.reset()
        binding.sendTransferMethodPicker.tag = null
        onUnselectTransferMethodPicker()
        binding.contactsPicker.reset()
        onUnselectContactPicker()
        // The contact picker is rebuilt after its reset, so the contact list is offered again.
        setContactPickerBehaviour()

        // The remittance view model is obtained against the activity, not this fragment, so its
        // data is cleared explicitly here.
        requireActivity().run {
            val remittanceDetailsComponentViewModel =
                marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(this)
            remittanceDetailsComponentViewModel.remittanceDetails =
                RemittanceDetailsObject(null, null, null)
            remittanceDetailsComponentViewModel.senderInformation = null
            remittanceDetailsComponentViewModel.recipientInformation = null
            remittanceDetailsComponentViewModel.remittanceDocuments = null
            remittanceDetailsComponentViewModel.clearViewModel()
        }
        screenAdditionalInfo?.let { additionalInfo ->
            additionalInfo.configurationValidator!!.forEach {
                when (it.fieldName) {
                    MarketplaceEtransfersFieldsEnumeration.AMOUNT.field -> {
                        // The AMOUNT entry must have maxLength and minValue set.
                        // selectedSourceAccount must already be initialized, or this throws.
                        setupAmountField(
                            screenInitialData?.amount,
                            selectedSourceAccount.currencySymbol,
                            it.maxLength!!,
                            it.minValue!!,
                            it.minValueMessage,
                            it.isRequiredMessage
                        )
                    }
                    MarketplaceEtransfersFieldsEnumeration.REMITTANCE_DETAILS.field -> {
                        if (it.isVisible) {
                            // The remittance component is rebuilt only for a visible field with a
                            // known document limit. toInt() drops any fraction, so 3.9 gives 3.
                            if (screenInitialData != null && screenInitialData!!.maxRemittanceDocuments != null) {
                                initializeRemittanceDetailsComponent(
                                    screenAdditionalInfo?.addressTypes,
                                    screenAdditionalInfo?.countries,
                                    screenAdditionalInfo?.types,
                                    screenAdditionalInfo?.configurationValidator,
                                    screenInitialData?.maxRemittanceDocuments!!.toInt(),
                                    selectedSourceAccount.currencySymbol.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
        resetSecurityDetailsSectionState()
        setupMessageField(
            screenInitialData?.message
        )
        contactDetails = null
        viewModel.contactDetails = null
        viewModel.clearViewModelData()
        isFromCleanFields = false
    }

    private fun openFavouritesSelector(favouritesList: List<EbkPickerViewItem>) {

        EbkPickerListDialogFragment.newInstance(EbkPickerListDialogFragment.EbkPickerListData(
            getString(R.string.moveMoney_favouritesListPageTitle),
            favouritesList,
            EbkPickerListDialogFragment.SearchParams(
                searchableFields = listOf(EbkPickerViewItem::description),
                searchHint = getString(R.string.moveMoney_favouritesListSearchHint)
            ),
            separator = " - ",
            fields = listOf(EbkPickerViewItem::description)
        )
        ) { _, itemsSelected ->
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<ProductSelectedData>(
                "SELECTED_PRODUCT_KEY"
            )
            // Only the first selected item is used. With no selection, or a tag that is not a
            // FavouriteItem, favouriteId is null.
            startOrchestrator(
                favouriteId = itemsSelected.firstOrNull()?.let {
                    (it.tag as? FavouriteItem)?.id?.toString()
                }
            )

            // The send-money and remittance data are cleared after the restart, so nothing from
            // the previous entry remains.
            viewModel.clearViewModelData()

            requireActivity().run {
                val remittanceDetailsComponentViewModel =
                    marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(this)
                remittanceDetailsComponentViewModel.clearViewModel()
            }
        }.show(
            requireActivity().supportFragmentManager,
            TAG_FAVOURITES_LIST
        )

    }

    internal fun clearFavourite() {
        // This has no effect unless the screen came from a favourite. Otherwise the favourite id
        // and toolbar icon are left as they are.
        if (viewModel.isFromFavourite) {
            viewModel.clearFavourite()
            updateFavouriteId(null)
            updateToolbarMenuItemIcon(
                R.id.action_favourite,
                R.drawable.ic_navbar_favourite
            )
        }
    }

    /**
     * The parent must be an OrchestratorSendMoneyFragment, or the cast throws. The cached
     * transaction, the remittance data and the contact details are cleared before the base cancel
     * runs.
     */
    override fun onCancelOrchestrator() {
        (parentBaseFragment as OrchestratorSendMoneyFragment).removeTransactionDataFromCache()
        requireActivity().run {
            val remittanceDetailsComponentViewModel =
                marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(this)
            remittanceDetailsComponentViewModel.clearViewModel()
        }
        viewModel.contactDetails = null
        super.onCancelOrchestrator()
    }
}
