/*
 * Shows the remittance details options screen, with selectors for documents, sender and recipient,
 * in one of two modes chosen by viewModel.isFromDeeplinkScreen. In read-only mode only the
 * sections listed in viewModel.detailsData appear, with no Add or Discard buttons. In edit mode
 * the screen reads the view model's working values (remittanceDocuments, senderInformation,
 * recipientInformation), marks filled sections with a check icon, and keeps the buttons enabled
 * only when something is filled or isEditDetails is set. Add copies the working values into the
 * saved remittanceDetails snapshot, Discard clears both, and the Up button compares the two to
 * decide whether to confirm before leaving.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDetailsFragmentBinding

/**
 * The view model type comes from the BaseFragment generic argument; setupUI is protected so
 * subclasses of this open class can reuse the screen setup.
 */
open class RemittanceDetailsOptionsFragment : BaseFragment<RemittanceDetailsViewModel>(RemittanceDetailsViewModel::class) {

    override var applicationPageId: String? = "1008"

    /**
     * Assigned only in onCreateView, and returned by contentBinding, so anything reading
     * contentBinding before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RemittanceDetailsFragmentBinding

    override val contentBinding: ViewDataBinding
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before the super call, so the base class sees an initialized
        // contentBinding if its onCreateView reads it; attachToParent is false because the view is
        // returned, not added here.
        binding = DataBindingUtil.inflate(inflater, R.layout.remittance_details_fragment, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUI needs both the binding from onCreateView and the view model, so it runs only
        // after the base class has finished its own view setup.
        setupUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag the fragment would not receive onOptionsItemSelected, and the Up arrow
        // would bypass the unsaved-changes check below.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    private fun updateTitle(){
        // postValue delivers the title asynchronously on the main thread; the Boolean in the pair
        // is passed as false and its meaning is defined by coreUiInformation's observer.
        coreUiInformation.actionBarTitle.postValue(
            Pair(getString(R.string.interacEtransfers_remittancedetails_title), false)
        )
    }

    /**
     * Every item id returns true, so all menu clicks are consumed here, not only home; for home,
     * unchanged selections pop straight back and changed ones go through the discard-changes
     * popup.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){
            android.R.id.home -> {
                if (!compareObjectsRemittanceDetails()){
                    findNavController().popBackStack()
                }else{
                    showChangesPopUp()
                }
            }
        }
        return true
    }

    protected fun setupUI() {
        // Read-only mode requires detailsData to be non-null, since the !! below throws a
        // NullPointerException otherwise.
        if (viewModel.isFromDeeplinkScreen) {
            // Only the sections present in the details data are shown, read-only
            viewModel.detailsData!!.forEach {
                // Order 1 maps to documents, 2 to sender and 3 to recipient; any other order is
                // ignored, and a repeated order just applies the same setup again.
                when(it.order){
                    1 -> {
                        binding.documentsPicker.visibility = View.VISIBLE
                        // In read-only mode the subtitle always reads as added, because a section
                        // is only listed when detailsData contains it.
                        binding.documentsPicker.setSelectorData(
                            EbkSelectorData(
                                getString(R.string.interacEtransfers_remittancedetails_option_docs),
                                getString(R.string.interacReceiveMoney_remittance_docs_added)
                            )
                        )

                        binding.documentsPicker.setOnSingleClickListenerWithBlock {
                            goToPage("1009")
                        }
                    }
                    2 -> {
                        binding.senderPicker.visibility = View.VISIBLE
                        // For the functionalities "fulfillmoney" and "requestmoney" the labels
                        // switch from sender/beneficiary to requestor/payor; the same choice is
                        // repeated for every sender and recipient selector in both modes.
                        binding.senderPicker.setSelectorData(
                            EbkSelectorData(
                                if(viewModel.functionality == "fulfillmoney" ||
                                    viewModel.functionality == "requestmoney")
                                    getString(R.string.interacEtransfers_remittanceDetailsOptionRequestor)
                                else
                                    getString(R.string.interacEtransfers_remittancedetails_option_sender),
                                getString(R.string.interacEtransfers_remittancedetails_succes_topmessage)
                            )
                        )

                        binding.senderPicker.setOnSingleClickListenerWithBlock {
                            // The sender and recipient selectors open the same page id, so
                            // setSender must be called first to tell the shared view model which
                            // party is being shown.
                            viewModel.setSender(true)
                            goToPage("1012")
                        }
                    }
                    3 -> {
                        binding.recipientPicker.visibility = View.VISIBLE
                        binding.recipientPicker.setSelectorData(
                            EbkSelectorData(
                                if(viewModel.functionality == "fulfillmoney" ||
                                    viewModel.functionality == "requestmoney")
                                    getString(R.string.interacEtransfers_remittanceDetailsOptionPayor)
                                else
                                    getString(R.string.interacEtransfers_remittancedetails_option_beneficiary),
                                getString(R.string.interacEtransfers_remittancedetails_succes_topmessage)
                            )
                        )

                        binding.recipientPicker.setOnSingleClickListenerWithBlock {
                            viewModel.setSender(false)
                            goToPage("1012")
                        }
                    }
                }
            }

            // Hidden because nothing can be saved or discarded in read-only mode.
            binding.addDetailsButton.visibility = View.GONE
            binding.discardButton.visibility = View.GONE

            // isFulfill only picks which informational message is shown here; it does not change
            // which sections appear.
            if (viewModel.isFulfill) {
                binding.informationMessage.setText(getString(R.string.fulfill_remittance_details_informative_message))
            } else {
                binding.informationMessage.setText(getString(R.string.interacEtransfers_remittancedetails_consultDisclaimer))
            }

        } else {

            // In edit mode all three selectors are shown whatever the data; filled ones get a
            // check icon and a subtitle further down.
            binding.documentsPicker.visibility = View.VISIBLE
            binding.informationMessage.setText(
                if(viewModel.functionality == "fulfillmoney" ||
                    viewModel.functionality == "requestmoney")
                    getString(R.string.requestMoney_remittanceDocumentsMessage)
                else
                    getString(R.string.interacEtransfers_remittancedetails_top_disclaimer))
            binding.senderPicker.visibility = View.VISIBLE
            binding.senderPicker.setSelectorData(
                EbkSelectorData(
                    if(viewModel.functionality == "fulfillmoney" ||
                        viewModel.functionality == "requestmoney")
                        getString(R.string.interacEtransfers_remittanceDetailsOptionRequestor)
                    else
                    getString(R.string.interacEtransfers_remittancedetails_option_sender)
                )
            )
            binding.recipientPicker.visibility = View.VISIBLE
            binding.recipientPicker.setSelectorData(
                EbkSelectorData(
                    if(viewModel.functionality == "fulfillmoney" ||
                        viewModel.functionality == "requestmoney")
                        getString(R.string.interacEtransfers_remittanceDetailsOptionPayor)
                    else
                        getString(R.string.interacEtransfers_remittancedetails_option_beneficiary)
                )
            )
            binding.addDetailsButton.visibility = View.VISIBLE
            binding.discardButton.visibility = View.VISIBLE

            // Both the null list and the empty list fail this test, so the documents selector
            // keeps its layout default; for example, a list of size 2 gets the check icon and the
            // fill message.
            if (viewModel.remittanceDocuments.value?.remittanceDocumentsList?.size != null && viewModel.remittanceDocuments.value?.remittanceDocumentsList?.size!! > 0) {
                binding.documentsPicker.setIconStartDrawable(AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_check_remittance
                )
                )

                binding.documentsPicker.setSelectorData(
                    EbkSelectorData(
                        getString(R.string.interacEtransfers_remittancedetails_option_docs),
                        getString(R.string.interacEtransfers_remittancedetails_option_docs_fillMessage)
                    )
                )
            }

            binding.addDetailsButton.setOnSingleClickListenerWithBlock {
                // Add does nothing while all three working values are null, so the screen stays
                // open.
                if (!(viewModel.remittanceDocuments.value == null && viewModel.senderInformation.value == null && viewModel.recipientInformation.value == null)) {

                    // The branches reduce to this: isEditDetails becomes true when the documents
                    // list is non-empty or a sender or recipient is set, and false otherwise. For
                    // example, an empty list with no sender or recipient gives false, and an empty
                    // list with a sender gives true.
                    if (viewModel.remittanceDocuments.value?.remittanceDocumentsList?.size != null) {
                        if (viewModel.remittanceDocuments.value == null) {
                            viewModel.isEditDetails = true
                        } else if (viewModel.remittanceDocuments.value?.remittanceDocumentsList?.size != 0) viewModel.isEditDetails =
                            true
                        else if (viewModel.senderInformation.value == null && viewModel.recipientInformation.value == null) viewModel.isEditDetails =
                            false
                        else viewModel.isEditDetails = true
                    } else if (viewModel.senderInformation.value == null && viewModel.recipientInformation.value == null) {
                        viewModel.isEditDetails = false
                    } else {
                        viewModel.isEditDetails = true
                    }

                    // The saved snapshot now equals the working values, so
                    // compareObjectsRemittanceDetails returns false until one of them is changed
                    // again.
                    viewModel.setRemittanceDetails(
                        RemittanceDetailsObject(
                            viewModel.remittanceDocuments.value,
                            viewModel.senderInformation.value,
                            viewModel.recipientInformation.value
                        )
                    )
                    findNavController().popBackStack()
                }
            }
            binding.discardButton.setOnSingleClickListenerWithBlock {
                // && binds tighter than ||, so this reads as (list non-null and non-empty) or
                // sender set or recipient set; any filled value needs a confirmation, while an
                // empty screen just resets isEditDetails and leaves.
                if (viewModel.remittanceDocuments.value?.remittanceDocumentsList != null && viewModel.remittanceDocuments.value!!.remittanceDocumentsList!!.isNotEmpty() || viewModel.senderInformation.value != null || viewModel.recipientInformation.value != null){
                    showDeletePopup()
                } else{
                    viewModel.isEditDetails = false
                    findNavController().popBackStack()
                }
            }

            // In edit mode the documents click handler is set whether or not documents exist, so
            // an empty section can still be opened to add them.
            binding.documentsPicker.setOnSingleClickListenerWithBlock {
                goToPage("1009")

            }

            // A non-null sender, whatever its content, counts as filled and gets the check icon
            // plus the success subtitle.
            if (viewModel.senderInformation.value != null) {
                binding.senderPicker.setIconStartDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_check_remittance
                    )
                )

                binding.senderPicker.setSelectorData(
                    EbkSelectorData(
                        if(viewModel.functionality == "fulfillmoney" ||
                            viewModel.functionality == "requestmoney")
                            getString(R.string.interacEtransfers_remittanceDetailsOptionRequestor)
                        else
                            getString(R.string.interacEtransfers_remittancedetails_option_sender),
                        getString(R.string.interacEtransfers_remittancedetails_succes_topmessage)
                    )
                )

            }

            // Same page id as the recipient selector; setSender(true) selects the sender side
            // before navigating.
            binding.senderPicker.setOnSingleClickListenerWithBlock {
                viewModel.setSender(true)
                goToPage("1012")
            }

            // Mirrors the sender block for the recipient value.
            if (viewModel.recipientInformation.value != null) {
                binding.recipientPicker.setIconStartDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_check_remittance
                    )
                )

                binding.recipientPicker.setSelectorData(
                    EbkSelectorData(
                        if(viewModel.functionality == "fulfillmoney" ||
                            viewModel.functionality == "requestmoney")
                            getString(R.string.interacEtransfers_remittanceDetailsOptionPayor)
                        else
                            getString(R.string.interacEtransfers_remittancedetails_option_beneficiary),
                        getString(R.string.interacEtransfers_remittancedetails_succes_topmessage)
                    )
                )
            }

            binding.recipientPicker.setOnSingleClickListenerWithBlock {
                // setSender(false) selects the recipient side on the shared page.
                viewModel.setSender(false)
                goToPage("1012")
            }

            // Buttons stay disabled while nothing has been filled in
            if(
                (viewModel.remittanceDocuments.value?.remittanceDocumentsList?.size == null || viewModel.remittanceDocuments.value?.remittanceDocumentsList?.size == 0) &&
                viewModel.senderInformation.value == null &&
                viewModel.recipientInformation.value == null && !viewModel.isEditDetails) {
                // Disabled buttons are dimmed to half opacity, since isEnabled alone does not
                // change how they look.
                binding.addDetailsButton.isEnabled = false
                binding.addDetailsButton.alpha = 0.5f
                binding.discardButton.isEnabled = false
                binding.discardButton.alpha = 0.5f
            }else{
                // isEditDetails being true keeps both buttons enabled even when all values are
                // empty; Add then does nothing and Discard only resets the flag and leaves.
                binding.addDetailsButton.isEnabled = true
                binding.addDetailsButton.alpha = 1f
                binding.discardButton.isEnabled = true
                binding.discardButton.alpha = 1f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden on every resume, including when returning from the
        // documents or party pages, and the title is posted again each time.
        coreUiInformation.showBottomNavigation.postValue(
            false
        )
        updateTitle()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The bottom navigation comes back only in onDestroy, not in onPause, so it stays hidden
        // while this fragment is still alive.
        coreUiInformation.showBottomNavigation.postValue(true)
    }

    private fun showDeletePopup() {
        // The same string is passed twice and so is the id, matching the constructor's paired
        // slots (shown text and accessibility text); the later click listener is registered
        // against this same object.
        val yesButton = EbkAlertButtonObj(
            getString(R.string.interacEtransfers_remittancedetails_discardAlert_btntop),
            getString(R.string.interacEtransfers_remittancedetails_discardAlert_btntop),
            "buttonYesDelete",
            "buttonYesDelete"
        )

        val noButton = EbkAlertButtonObj(
            getString(R.string.interacRemittanceDocumentsList_deleteDialogBackButton),
            getString(R.string.interacRemittanceDocumentsList_deleteDialogBackButton),
            "buttonCancelDelete",
            "buttonCancelDelete",
            EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        // Only the yes button gets a listener here; the secondary button has no action set in this
        // file.
        showPopupAlertDialog(
            popupAlertData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                titleAccessibilityText = getString(R.string.interacEtransfers_remittancedetails_discardAlert_title),
                titleText = getString(R.string.interacEtransfers_remittancedetails_discardAlert_title),
                messageAccessibilityText = getString(R.string.interacEtransfers_remittancedetails_discardAlert_message),
                messageText = getString(R.string.interacEtransfers_remittancedetails_discardAlert_message),
                buttonObj = yesButton,
                secondaryButtonObj = noButton
            )
        )

        setPopupAlertEbkButtonClickListener(yesButton){
            // The saved snapshot is reset to an all-null object before the working values are
            // cleared, so afterwards compareObjectsRemittanceDetails sees null equal to null for
            // every field and reports no changes.
            viewModel.setRemittanceDetails(RemittanceDetailsObject(null, null, null))
            viewModel.setSenderInformation(null)
            viewModel.setRecipientInformation(null)
            viewModel.setRemittanceDocuments(null)

            // Leaves only after confirmation; cancelling keeps the screen and its values as they
            // were.
            findNavController().popBackStack()
        }
    }

    private fun showChangesPopUp() {
        // Builds the confirmation shown when Up is pressed with unsaved edits; the texts differ
        // from the delete popup but the button setup is the same.
        val yesButton = EbkAlertButtonObj(
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn1),
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn1),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )

        val noButton = EbkAlertButtonObj(
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn2),
            getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_btn2),
            "buttonCancelDiscard",
            "buttonCancelDiscard",
            EbkButton.ButtonType.Secondary,
            isEnabled = true
        )

        showPopupAlertDialog(
            popupAlertData = EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                titleAccessibilityText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_title),
                titleText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_title),
                messageAccessibilityText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_message),
                messageText = getString(R.string.interac_remittanceDetails_senderReceiver_cancelAlert_message),
                buttonObj = yesButton,
                secondaryButtonObj = noButton
            )
        )

        setPopupAlertEbkButtonClickListener(yesButton){
            // Confirming restores each working value from the saved snapshot, dropping unsaved
            // edits; if remittanceDetails.value is null, all three become null.
            viewModel.setSenderInformation(viewModel.remittanceDetails.value?.sender)
            viewModel.setRecipientInformation(viewModel.remittanceDetails.value?.recipient)
            viewModel.setRemittanceDocuments(viewModel.remittanceDetails.value?.remittanceDocuments)
            findNavController().popBackStack()
        }
    }

    // True when the current selections differ from the saved remittance details
    private fun compareObjectsRemittanceDetails(): Boolean {
        // Uses == (equals) on each pair. When remittanceDetails.value is null every left side is
        // null, so for example a set sender with no saved snapshot counts as a change, while
        // all-null working values do not.
        return !(viewModel.remittanceDetails.value?.remittanceDocuments == viewModel.remittanceDocuments.value &&
        viewModel.remittanceDetails.value?.sender == viewModel.senderInformation.value &&
        viewModel.remittanceDetails.value?.recipient == viewModel.recipientInformation.value)
    }
}
