package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages

open class SendMoneyFragment :
    OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(),
    RemittanceDetailsComponentInterface {

    companion object

    private val marketplaceDiscUtils: MarketplaceUIComponentsUtils =
        MarketplaceUIComponentsUtils()

    /**
     * The code must match the one checked in onRequestPermissionsResult.
     */
    private val REQUEST_CODE_CONTACTS = 1000

    private var selectedContactFromDetails: DetailsContacts? = null
    private var screenAdditionalInfo: SendMoneyViewModel.SendMoneyInputPageAdditionalData? = null
    private var contactDetails: ContactObject? = null
    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null

    private fun getDataFromArguments() {
        // Values are read from the previous entry first, falling back to the current one,
        // and are then cleared from the entry that was used for the lookup.
        var contactEntry = findNavController().previousBackStackEntry
        // contactEntry is reassigned inside the fallback, so the removal below clears the key on
        // whichever entry supplied the contact. If neither entry has it, the current entry is
        // cleared. If the previous entry exists but lacks the key, the current entry is still
        // tried.
        contactDetails =
            contactEntry?.savedStateHandle?.get<ContactObject>(
                MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
            ) ?: run {
                contactEntry = findNavController().currentBackStackEntry
                contactEntry?.savedStateHandle?.get<ContactObject>(
                    MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
                )
            }

        // Only contacts flagged isAddContactSend reach the view model. A false or null flag still
        // leaves the contact in contactDetails.
        if (contactDetails?.isAddContactSend == true) {
            viewModel.setContactDetails(contactDetails)
        }
        // The contact is removed once read, so a later call does not pick up the same contact
        // again. This happens even when it was not passed to the view model.
        contactEntry?.savedStateHandle?.remove<ContactObject?>(
            MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
        )

        var selectedContactEntry = findNavController().previousBackStackEntry
        selectedContactFromDetails =
            selectedContactEntry?.savedStateHandle?.get<DetailsContacts>(
                MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
            ) ?: run {
                selectedContactEntry = findNavController().currentBackStackEntry
                selectedContactEntry?.savedStateHandle?.get<DetailsContacts?>(
                    MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
                )
            }
        selectedContactEntry?.savedStateHandle?.remove<DetailsContacts?>(
            MarketplaceEtransfersArgsEnum.SELECTED_CONTACT.field
        )
    }

    private fun addContactOptions(
        configurationValidatorSecondary: ArrayList<Field?>?,
        notificationMethods: ArrayList<NotificationMethods?>?,
        phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode?>?,
        preferredLanguages: ArrayList<PreferredLanguages?>?,
        countries: ArrayList<Countries?>?,
        editMode: Boolean?, feature: String
    ) {
        val bottomSheetItems = arrayListOf<EbkBottomSheetItem>().apply {
            add(
                EbkBottomSheetItem(
                    "-1",
                    getString(R.string.interacContacts_addContact),
                    getString(R.string.interacContacts_addContact),
                    ContactsListFragment.bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG,
                    true,
                    R.drawable.ic_add_button
                )
            )

            add(
                EbkBottomSheetItem(
                    "-1",
                    getString(R.string.interacContacts_importContact),
                    getString(R.string.interacContacts_importContact),
                    ContactsListFragment.bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG,
                    true,
                    R.drawable.ic_import_contact_bottom_sheet
                )
            )
        }.takeIf { it.isNotEmpty() } ?: return

        val bottomSheet = EbkBottomSheetDialogFragment.newInstance(bottomSheetItems)

        // FragmentManager keeps one listener per request key, so each call replaces the previous
        // listener. The branches then use the lists passed to the latest call.
        childFragmentManager.setFragmentResultListener(
            "BOTTOM_SHEET_REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                // The key strings have to match the ones the bottom sheet posts its result under.
                // If they don't match, the containsKey check makes the click do nothing.
                val clickedItem =
                    bundle.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem
                // This runs for every clicked item, before either branch.
                onRemittanceDocumentClick()
                // Both items carry a bottomSheetTag. An item with any other tag type would throw
                // ClassCastException here.
                when (clickedItem.mTag as ContactsListFragment.bottomSheetTag) {
                    ContactsListFragment.bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG -> {
                        // Both options prepare the same add-contact data; only the destination
                        // differs.
                        dataForAddContactScreen(
                            configurationValidatorSecondary,
                            notificationMethods,
                            phoneNumberInternationalCode,
                            preferredLanguages,
                            countries,
                            editMode,
                            feature
                        )
                        goToPage("1013")
                    }

                    ContactsListFragment.bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG -> {
                        dataForAddContactScreen(
                            configurationValidatorSecondary,
                            notificationMethods,
                            phoneNumberInternationalCode,
                            preferredLanguages,
                            countries,
                            editMode,
                            feature
                        )
                        goToImportContactsPage()
                    }
                }
            }
        }

        bottomSheet.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
    }

    private fun goToImportContactsPage() {
        // If the permission is granted, the user goes straight on. Otherwise the user sees either
        // the rationale page or the system request.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This is true only after an earlier denial without "don't ask again". It is false on
            // the first request and after a permanent denial; then requestPermissions returns a
            // denial without showing a dialog.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                goToPage("1002")

            } else {
                // The fragment's own requestPermissions sends the result to
                // onRequestPermissionsResult below under REQUEST_CODE_CONTACTS.
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE_CONTACTS)
            }
        } else {
            goToPage("1003")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_CONTACTS -> {
                // grantResults is empty when the request is interrupted. Only one permission is
                // requested, so index 0 is enough. A denial leaves the user on this screen.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    goToPage("1003")
                }
            }
        }
    }

    private fun showPopUpDelete() {
        val buttonPositive = EbkAlertButtonObj(
            getString(R.string.interacSendMoney_deleteDialogBtnConfirm),
            getString(R.string.interacSendMoney_deleteDialogBtnConfirm),
            "buttonYesRemove",
            "buttonYesRemove"
        )
        val buttonCancel = EbkAlertButtonObj(
            getString(R.string.interacSendMoney_deletedDialogBtnCancel),
            getString(R.string.interacSendMoney_deletedDialogBtnCancel),
            "buttonCancel",
            "buttonCancel",
            EbkButton.ButtonType.Secondary,
            true
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                title = getString(R.string.interacSendMoney_deleteDialogTitle),
                subTitle = getString(R.string.interacSendMoney_deleteDialogTitle),
                description = getString(R.string.interacSendMoney_deleteDialogMessage),
                accessibilityDescription = getString(R.string.interacSendMoney_deleteDialogMessage),
                positiveButton = buttonPositive,
                negativeButton = buttonCancel
            )
        )
        // Only the confirm button gets a handler here; cancel only closes the dialog.
        setPopupAlertEbkButtonClickListener(buttonPositive) {
            binding?.contactsPicker?.visibility = View.VISIBLE
            binding?.layoutAddContact?.visibility = View.GONE
            binding?.addContactButton?.visibility = View.VISIBLE
            viewModel.setContactDetails(null)
            contactDetails = null
            // The contact and transfer method are cleared from the initial screen data so they are
            // not applied again after the delete.
            screenInitialData?.contactId = null
            screenInitialData?.transferMethod = null

            binding?.sendTransferMethodPicker?.reset()
            // The tag is cleared together with reset() so no earlier selection stays attached to
            // the picker.
            binding?.sendTransferMethodPicker?.tag = null
            onUnselectTransferMethodPicker()
            binding?.contactsPicker?.reset()
            onUnselectContactPicker()
            resetSecurityDetailsSectionState()
            setContactPickerBehaviour()

            if (binding?.addContactButton?.visibility == View.VISIBLE) {
                // screenAdditionalInfo is read when the button is clicked, not when the listener
                // is set. Contacts added from here always open with editMode false and feature
                // "sendmoney".
                binding?.addContactButton?.setOnClickListener {
                    addContactOptions(
                        screenAdditionalInfo?.configurationValidatorSecondary,
                        screenAdditionalInfo?.notificationMethods,
                        screenAdditionalInfo?.phoneNumberInternationalCode,
                        screenAdditionalInfo?.preferredLanguages,
                        screenAdditionalInfo?.countries, false, "sendmoney"
                    )

                }
            }
        }
    }

    /**
     * Each disclaimer adds at most one TOP area and one BOTTOM area, and the input-specific text
     * wins over the global one. Example: inputTop, globalTop and globalBottom set give two areas,
     * TOP from inputTop and BOTTOM from globalBottom.
     */
    override fun getAreasToShow(
        body: SendMoneyInputPageBody?,
        additionalInfo: SendMoneyInputPageAdditionalInfo?,
    ): List<FragmentArea> {
        val listOfFragmentsToReturn = arrayListOf<FragmentArea>()

        val listDisclaimerView =
            marketplaceDiscUtils.returnDisclaimer(
                viewLifecycleOwner,
                requireActivity(),
                MarketplaceContentDisclaimers.ETRANSFERS.content
            )

        val disclaimerViewModel =
            MarketplaceEtransfersUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        // The list is stored on the view model before the areas are built. A null list throws
        // NullPointerException here.
        disclaimerViewModel.disclaimerData = listDisclaimerView!!

        listDisclaimerView.forEach { disclaimer ->
            disclaimer.inputTop?.let {
                // TOP areas go into the parent base layout, while BOTTOM areas go into this
                // fragment's disclaimerBottomView.
                listOfFragmentsToReturn.add(
                    FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(it),
                        parentContainer = parentBaseFragment.binding?.baseLayoutCl
                    )
                )

            } ?: run {
                disclaimer.globalTop?.let {
                    listOfFragmentsToReturn.add(
                        FragmentArea(
                            AreaPosition.TOP,
                            DisclaimerComponent.newInstance(it),
                            parentContainer = parentBaseFragment.binding?.baseLayoutCl
                        )
                    )
                }
            }

            disclaimer.inputBottom?.let {
                listOfFragmentsToReturn.add(
                    FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(it),
                        parentContainer = binding?.disclaimerBottomView
                    )
                )
            } ?: run {
                disclaimer.globalBottom?.let {
                    listOfFragmentsToReturn.add(
                        FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(it),
                            parentContainer = binding?.disclaimerBottomView
                        )
                    )
                }
            }
        }

        return listOfFragmentsToReturn
    }

    /**
     * This is a Kotlin object, so the three inputs are shared by every instance of this fragment.
     * They outlive the screen until clearInput runs.
     */
    object SecurityDetailsInputFromService {
        var questionInput: String? = null
        var answerInput: String? = null
        var reAnswerInput: String? = null

        /**
         * All three fields are reset together so no half-filled question and answer pair is left
         * behind.
         */
        fun clearInput() {
            questionInput = null
            answerInput = null
            reAnswerInput = null
        }
    }
}
