package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts

open class SendMoneyFragment :
    OrchestratorStepBaseFragment<SendMoneyInputPageBody,
            SendMoneyInputPageAdditionalInfo,
            SendMoneyViewModel.SendMoneyDetailsInputFormData,
            SendMoneyViewModel>(),
    RemittanceDetailsComponentInterface {

    companion object

    private var isFromCleanFields = false

    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    private var selectedContact: Contacts? = null
    private var selectedContactFromDetails: DetailsContacts? = null
    lateinit var selectedSourceAccount: EbkProductItem
    private var selectedTransferMethodOptions: TransferMethodOptions? = null
    private var isTransferMethodRequired = false

    private fun validateContactSelector(errorMessage: String) =
        if (selectedContact == null && !isFromCleanFields) {
            binding.contactsPicker.showError(errorMessage, errorMessage)
            false
        } else {
            binding.contactsPicker.hideError()
            true
        }

    private fun validateTransferMethodSelector(errorMessage: String): Boolean {
        return if (selectedTransferMethodOptions != null) {
            binding.sendTransferMethodPicker.hideError()
            true
        } else {
            // A missing method always fails. The error is shown only when the picker is enabled
            // and the fields are not being cleaned.
            if (binding.sendTransferMethodPicker.isEnabled && !isFromCleanFields) {
                binding.sendTransferMethodPicker.showError(errorMessage, errorMessage)
            }
            false
        }
    }

    private fun validateAmountEditText(
        amountToValidate: Double,
        errorMessageExceed: String,
        errorMessageEmpty: String
    ): Boolean {
        binding.amountEbkTxtField.apply {
            val amount = getDoubleValueFromText()
            // Empty text and text that cannot be read as a number both show the empty message.
            // Only an amount of at least amountToValidate passes. For example, with a minimum of
            // 10.0, an input of 5.0 shows the exceed message and returns false.
            if (getTextFieldInputText().isNullOrEmpty()) {
                showError(errorMessageEmpty, errorMessageEmpty)
                return false
            } else if (amount != null) {
                if (amount < amountToValidate) {
                    showError(errorMessageExceed, errorMessageExceed)
                } else {
                    clearError()
                    return true
                }
            } else {
                showError(errorMessageEmpty, errorMessageEmpty)
            }
        }
        return false
    }

    fun updatedSelectedSourceAccount(
        selectedSourceAccount: EbkProductItem,
        smoothScroll: Boolean = false
    ) {
        val previousSelected =
            screenInitialData?.accountsList?.firstOrNull { it.isSelected == true }
        previousSelected?.deselect()

        // The previously selected item and the new item are both cleared here. The adapter refresh
        // in notifyPositionsSourceAccount then redraws both cards.
        selectedSourceAccount.deselect()

        // Falls back to 0 only when the screen data or its account list is null.
        val targetPosition = screenInitialData?.accountsList?.indexOf(selectedSourceAccount) ?: 0
        if (smoothScroll) {
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(context) {
                    override fun onStop() {
                        // The stop callback can fire while the list is still moving, so the item
                        // refresh only happens once the list has settled at idle.
                        if (binding.sourceAccountsRv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            notifyPositionsSourceAccount(
                                previousSelected,
                                selectedSourceAccount
                            )
                        }
                    }

                    override fun calculateTimeForScrolling(
                        dx: Int
                    ): Int {
                        // The time ignores dx, so every smooth scroll to the target gets the same
                        // duration whatever the distance.
                        return 160000
                    }
                }
            smoothScroller.targetPosition = targetPosition
            binding.sourceAccountsRv.layoutManager?.startSmoothScroll(smoothScroller)
        } else {
            // Without animation there is no scroll callback to wait for, so the refresh runs
            // straight away.
            binding.sourceAccountsRv.scrollToPosition(targetPosition);
            notifyPositionsSourceAccount(previousSelected, selectedSourceAccount)
        }
    }

    private fun notifyPositionsSourceAccount(
        previousSelected: EbkProductItem?,
        selectedSourceAccount: EbkProductItem
    ) {
        val adapterSA = binding.sourceAccountsRv.adapter
        adapterSA?.let {
            // Both the old and the new position are notified, so the old card loses its highlight
            // and the new one gains it in the same pass.
            val positionPreviousSelected = screenInitialData?.accountsList?.indexOf(previousSelected) ?: 0
            adapterSA.notifyItemChanged(positionPreviousSelected)

            val positionCurrentSelected = screenInitialData?.accountsList?.indexOf(selectedSourceAccount) ?: 0
            adapterSA.notifyItemChanged(positionCurrentSelected)
        }
    }

    private fun openProductSelector(
            listAccounts: List<EbkProductItem>,
            selectedAccount: EbkProductItem?,
            isSourceAccountSelector: Boolean
    ) {
        // The current form state is saved before the selector dialog opens, so the input survives
        // while the dialog is in front.
        viewModel.updateScreenData(getScreenData(false))
        updateFavouriteId(viewModel.favourite)
        EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleProducts = getString(R.string.productPicker_labelTitle),
                titleAccounts = getString(R.string.productPicker_labelTitle),
                items = ArrayList(listAccounts),
                selectedItems = selectedAccount?.let { mutableListOf(it) },
                selectedProductListener = ProductSelectorListener(
                    isSourceAccountSelector = isSourceAccountSelector,
                    fragment = this,
                    activity = requireActivity()
                )
            )
        ).show(requireActivity().supportFragmentManager, null)
        viewModel.updateScreenData(getScreenData(false))
    }

    private fun setupSourceAccountSelector() {
        val itemDecorator = EbkProductItemSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin))
        // This must be cleared before either position lookup runs, since both only fall back when
        // nothing has been found yet.
        sourceAccountFound = false

        var positionFromDefault = 0
        if (screenInitialData?.sourceAccount != null) {
            screenInitialData?.sourceAccount?.let {
                positionFromDefault =
                        getPositionFromDefaultAccount(it)
            }
        } else {
            positionFromDefault = getPositionWithoutAccount()
        }

        screenInitialData?.accountsList?.let { list ->
            if (list.isNotEmpty()) {
                // positionFromDefault is always an index found in this same list or 0, so it is in
                // range for a non-empty list.
                selectedSourceAccount = list[positionFromDefault]
                binding.sourceAccountsRv.apply {
                    addItemDecoration(itemDecorator)
                    adapter = getProductItemAdapter(list.toMutableList())
                    attachSnapHelperWithListener(
                        PagerSnapHelper(),
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        SourceAccountSnapPositionChangeListener(binding.sourceAccountsRv, this@SendMoneyFragment, list))
                }
                updatedSelectedSourceAccount(selectedSourceAccount)
            }
        }
    }

    private fun getPositionWithoutAccount(): Int {
        val selectedAccountInternalId = (parentBaseFragment as OrchestratorSendMoneyFragment).getSelectedSourceAccountInternalId();

        var position = 0

        screenInitialData?.accountsList?.let { list ->
            list.forEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.mTag == selectedAccountInternalId) {
                    sourceAccountFound = true
                    position = index
                }
            }

            // If no item matches the stored internal id, the main account is used. If neither is
            // found the position stays 0, the first item.
            if (!sourceAccountFound) {
                list.forEachIndexed { index, ebkProductItem ->
                    if (ebkProductItem.isMainAccount) {
                        sourceAccountFound = true
                        position = index
                    }
                }
            }
        }

        return position
    }

    /**
     * This flag is shared by both position lookups, and setupSourceAccountSelector resets it
     * first. Without that reset, an earlier match would stop the main-account fallback from
     * running.
     */
    private var sourceAccountFound = false
    private fun getPositionFromDefaultAccount(accountNumber: String): Int {
        var position = 0
        screenInitialData?.accountsList?.let { list ->
            list.forEachIndexed { index, ebkProductItem ->
                if (ebkProductItem.getProductLabelValueById("productNumber") == accountNumber) {
                    sourceAccountFound = true
                    position = index
                }
            }

            if (!sourceAccountFound) {
                list.forEachIndexed { index, ebkProductItem ->
                    if (ebkProductItem.isMainAccount) {
                        sourceAccountFound = true
                        position = index
                    }
                }
            }
        }

        return position
    }

    private fun getProductItemAdapter(items: List<EbkProductItem>): EbkProductItemListAdapter =
        EbkProductItemListAdapter(
            isHorizontal = true,
            itemList = items,
            itemClickListener = { item ->
                selectedSourceAccount = item
                item.deselect()
                openProductSelector(items, item, true)
            },
            itemDeselectListener = {
            })

    private fun setupContacts(pickerView: EbkPickerView, contactsPickerItems: ArrayList<EbkPickerViewItem>?, contacts: List<Contacts>) {
        // With no picker items, no click listener is attached and the picker is disabled by the
        // empty list.
        val list = contactsPickerItems ?: arrayListOf()
        if (contactsPickerItems != null) {
            pickerView.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    listData = EbkPickerListDialogFragment.EbkPickerListData(
                        title = getString(R.string.send_money_contactsLabel),
                        list = list,
                        searchParams = EbkPickerListDialogFragment.SearchParams(
                            listOf { item: EbkPickerViewItem -> item.getLabel1() }
                        ),
                        sortBy = listOf { item: EbkPickerViewItem -> item.getLabel1() }
                    ),
                    onSelectClick = { selectedItem: String, itemsSelected: MutableList<EbkPickerViewItem> ->
                        pickerView.apply {
                            hideError()
                            setText(selectedItem)
                        }
                        onUnselectTransferMethodPicker()

                        if (isTransferMethodRequired && !isFromCleanFields) {
                            binding.sendTransferMethodPicker.isEnabled = true
                        }

                        if (!itemsSelected.isNullOrEmpty()) {
                            for (contact in contacts) {
                                // The contact is matched by its description against the picked
                                // label, and the first match wins.
                                if (contact.description == itemsSelected[0].getLabel1()) {
                                    selectedContact = contact
                                    viewModel.manageContact(contact.id)
                                    binding.sendTransferMethodPicker.reset()
                                    break
                                }
                            }
                        } else {
                            // An empty selection leaves no contact to pick a method for, so the
                            // method picker is reset and disabled.
                            binding.sendTransferMethodPicker.reset()
                            binding.sendTransferMethodPicker.isEnabled = false
                        }
                    }
                ).show(requireActivity().supportFragmentManager, "ContactsPicker")
            }
        }
        pickerView.isEnabled = list.isNotEmpty()

        // A contact from the screen data or from the details screen is preselected. The return
        // leaves setupContacts after the first match.
        contacts.forEach { contact ->
            if (screenInitialData?.contactId == contact.id || selectedContactFromDetails?.contactId == contact.id) {
                pickerView.text = contact.description.toString()
                selectedContact = contact
                viewModel.manageContact(contact.id)
                return
            }
        }
    }

}
