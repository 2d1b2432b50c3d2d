/*
 * Shows a full-page empty state inside an orchestrator step, choosing its title, texts, button
 * label and target page from the type of the hosting parent fragment. After the view is created,
 * showEmptyState picks one of three layouts, and updatePageWithInformation sets the action bar
 * title, shows the alert and wires its single button. That button either pops the back stack and
 * calls goToPage with a page id, or, for the no-contacts host, opens a bottom sheet whose add or
 * import choices lead to further navigation. The import path first checks the contacts permission,
 * and the permission result callback finishes it when a request had to be made.
 */
package com.obledor.digital.marketplaceetransfersui.components.globalState

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.GlobalEmptyStateBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment.ContactsListFragment

/**
 * The step uses plain BaseBody and BaseAdditionalInfo types, getData returns null and validateData
 * always returns true, so the step never holds back on input of its own.
 */
class GlobalStateFragment :
    OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, GlobalStateViewModel>(
        GlobalStateViewModel::class
    ) {

    private var binding: GlobalEmptyStateBinding? = null
    private var _binding: GlobalEmptyStateBinding? = null
    override var applicationPageId: String? = null
    override var optionsMenuId: Int? = null
    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo>
        get() = BaseAdditionalInfo::class.java
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Request code passed to requestPermissions for the contacts permission;
     * onRequestPermissionsResult only acts when the callback carries this same value.
     */
    private val REQUEST_CODE_CONTACTS = 1

    override fun getData(): String? {
        return null
    }

    override fun setupUI(body: BaseOrchestratorStepOutput) {
    }

    override fun validateData(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates the empty-state layout without attaching it to the container, while the View
        // handed back comes from the base class onCreateView.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.global_empty_state, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base view setup is done before the button
        // visibility and the alert are changed.
        updateButtonsVisibility(false)

        showEmptyState()
    }

    // The empty-state content depends on which orchestrator hosts this step.
    private fun showEmptyState() {

        // The layout is chosen only by the type of parentBaseFragment; when the parent is none of
        // the three types, no alert is shown and no title is posted.
        if (parentBaseFragment is OrchestratorEmptyStateInteracProfileFragment) {
            val title = getString(R.string.interacProfile_pageTitle)
            val titleMessage = getString(R.string.interacContacts_noProfileTitle)
            val message = getString(R.string.interacContacts_noProfileMessage)
            val buttonText = getString(R.string.interacContacts_noProfileButton)
            updatePageWithInformation(title,titleMessage, message, buttonText,"5001",
                com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large
            )

        }else if(parentBaseFragment is OrchestratorEmptyStateNoCADAccountsFragment){
            val title = getString(R.string.interac_no_accounts_title)
            val titleMessage = getString(R.string.noAccounts_emptyStateTitle)
            val message = getString(R.string.noAccounts_emptyStateMessage)
            // The no-CAD-accounts case uses the same string for the page title and the button
            // label.
            val buttonText = getString(R.string.interac_no_accounts_title)
            updatePageWithInformation(title, titleMessage, message, buttonText,"521",
                com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large
            )

        }else if(parentBaseFragment is OrchestratorEmptyStateNoContactsFragment){
            val title = getString(R.string.interacContacts_pageTitle)
            val titleMessage = getString(R.string.interacContacts_emptyStateTitle)
            val message = getString(R.string.interacContacts_emptyStateMessage)
            val buttonText = getString(R.string.interacContacts_addContact)
            // The "5004" passed here is never used by the click, because the click handler sends
            // this host to addContactOptions instead of goToPage.
            updatePageWithInformation(
                title,titleMessage, message, buttonText,"5004",
                com.obledor.digital.ebankitbaseui.R.drawable.ic_warning_empty_large
            )
        }

    }

    /**
     * Builds one alert button and one empty-state alert from the given texts and shows it;
     * buttonAction is the page id given to goToPage when the host is not the no-contacts fragment.
     */
    private fun updatePageWithInformation(

        titlePage: String,
        titleMessage: String,
        message: String,
        buttonText: String,
        buttonAction: String,
        icon: Int
    ) {
        // The title goes through postValue, so observers get it later on the main thread rather
        // than during this call.
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                titlePage,
                false
            )
        )

        // The same ebkButton instance is both put into alertData and passed to
        // setPopupAlertEbkButtonClickListener below.
        val ebkButton = EbkAlertButtonObj(
            buttonText,
            buttonText,
            "GlobalState",
            "GlobalState",
            EbkButton.ButtonType.Primary,
            true
        )

        val alertData = EbkPageAlertData(
            EbkPageAlertType.EmptyState,
            true,
            icon,
            null,
            titleMessage,
            titleMessage,
            message,
            message,
            ebkButton
        )
        showFullPageAlert(alertData)
        setPopupAlertEbkButtonClickListener(ebkButton) {
            if (parentBaseFragment is OrchestratorEmptyStateNoContactsFragment) {
                addContactOptions()
            }else {
                // The current destination is popped before goToPage runs; every navigation path in
                // this fragment uses this same pop-then-go order.
                findNavController().popBackStack()
                goToPage(buttonAction)
            }
        }

    }


    /**
     * Offers two choices, add and import, in a bottom sheet and routes the chosen one; both items
     * carry the id "-1" and are told apart only by their tag.
     */
    private fun addContactOptions() {
        val darkList = mutableListOf<EbkBottomSheetItem>()

        val optionTitle =getString(R.string.interacContacts_addContact)
        val optionTitleAccessibility = getString(R.string.interacContacts_addContact)
        val optionTag = ContactsListFragment.bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG
        darkList.add(
            EbkBottomSheetItem("-1",optionTitle, optionTitleAccessibility, optionTag,true)
        )

        val optionTitle2 =getString(R.string.interacContacts_importContact)
        val optionTitleAccessibility2 = getString(R.string.interacContacts_importContact)
        val optionTag2 = ContactsListFragment.bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG
        darkList.add(
            EbkBottomSheetItem(
                "-1",
                optionTitle2, optionTitleAccessibility2, optionTag2,true
            )
        )

        if (darkList.isNotEmpty()) {
            val ebkBottomSheetDialogFragment: EbkBottomSheetDialogFragment = EbkBottomSheetDialogFragment.newInstance(darkList)
            // The listener is registered on childFragmentManager, the same manager used to show
            // the sheet, with this fragment as lifecycle owner. It therefore only fires while this
            // fragment is at least started and is removed when the fragment is destroyed. A later
            // click registers a new listener under the same key, which replaces the earlier one.
            childFragmentManager.setFragmentResultListener(
                "BOTTOM_SHEET_REQUEST_KEY",
                this
            ) { _, bundle: Bundle ->
                if (bundle.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                    // The bundle value is cast to EbkBottomSheetItem and its mTag to
                    // bottomSheetTag; only the two tags added above are handled.
                    val clickedItem =
                        bundle.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem

                    when (clickedItem.mTag as ContactsListFragment.bottomSheetTag) {

                        ContactsListFragment.bottomSheetTag.ADD_CONTACT_BOTTOM_SHEET_TAG -> {
                            findNavController().popBackStack()
                                // Add contact goes to page "5004", the same id the no-contacts
                                // alert carries.
                                goToPage("5004")

                        }
                        ContactsListFragment.bottomSheetTag.IMPORT_CONTACT_BOTTOM_SHEET_TAG -> {
                            goToImportContactsPage()

                        }

                    }
                }
            }
            ebkBottomSheetDialogFragment.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
        }
    }

    /**
     * Picks a page from the contacts permission state: when it is granted, the flow goes to
     * "1003"; when a rationale should be shown, it goes to "1002"; otherwise the permission is
     * requested and onRequestPermissionsResult continues.
     */
    private fun goToImportContactsPage() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {


            findNavController().popBackStack()
                goToPage("1003")

        } else {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                findNavController().popBackStack()
                    goToPage("1002")

            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE_CONTACTS
                )

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_CONTACTS -> {
                // Only a grant goes on to "1003". A denial, or an empty result such as an
                // interrupted request, leaves the user on this page with no further action.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    findNavController().popBackStack()
                    goToPage("1003")

                }
            }

        }
    }
}
