/*
 * Shows a remittance's documents as a swipeable list, built from one of two sources depending on
 * viewModel.isFromDeeplinkScreen. In deeplink mode, rows come from the detail group with order 1,
 * the create button is hidden and rows are only clickable. Otherwise, rows come from the view
 * model's remittanceDocuments; delete and edit swipes are offered, and an empty-state page alert
 * appears when there are no rows. onCreateView inflates the binding before onViewCreated calls
 * setupUI, and remittanceList is shared by setupUI, the delete confirmation, updateAdapter and
 * onResume. Confirming a delete removes the row from remittanceList, saves the details, rebuilds
 * the adapter and then navigates to page 1009 again.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.documents

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.DocumentsRequest
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDocuments
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDocumentsListFragmentBinding
import com.google.android.material.color.MaterialColors

/**
 * The base class is given RemittanceDetailsViewModel::class, and this fragment reads and writes
 * its list state through that viewModel.
 */
internal open class RemittanceDocumentsListFragment :
    BaseFragment<RemittanceDetailsViewModel>(RemittanceDetailsViewModel::class) {

    /**
     * The same id is passed to goToPage after a deletion is confirmed.
     */
    override var applicationPageId: String? = "1009"

    /**
     * Stays null until onCreateView runs, and setupUI does nothing while it is null.
     */
    private var binding: RemittanceDocumentsListFragmentBinding? = null

    /**
     * In deeplink mode this list is filled by setupUI. Otherwise it is replaced by the very list
     * object held in remittanceDocuments, so removals made here show up in that object too.
     */
    private var remittanceList = arrayListOf<DocumentsRequest>()

    /**
     * Every branch of setupUI assigns this, and updateAdapter replaces it with a new adapter
     * rather than updating the old one.
     */
    private lateinit var swipeDragNDropAdapter: EbkGenericListSwipeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    /**
     * Called from onResume, so the title is posted again each time the page comes back to the
     * foreground.
     */
    private fun updateTitle() {
        coreUiInformation.actionBarTitle.postValue(
            Pair(
                getString(R.string.interacRemittanceDocumentsList_pageTitle),
                false
            )
        )
    }

    /**
     * Hands the inflated layout to BaseFragment.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored before the base call so that contentBinding can already return it
        // there; attachToRoot is false, so the container is not modified here.
        binding = DataBindingUtil.inflate(inflater, R.layout.remittance_documents_list_fragment, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    protected fun setupUI() {
        binding?.let { binding ->

            if (viewModel.isFromDeeplinkScreen) {

                binding.createDocumentFloatingButton.visibility = View.GONE

                // Only groups whose order is 1 are read. Each sub group adds one row whose
                // documentType is its first label's value, with all other fields null. If several
                // groups have order 1, their rows are all appended.
                viewModel.detailsData!!.forEach {
                    if (it.order == 1) {

                        it.subGroups?.forEach { subGroup ->
                            remittanceList.add(
                                DocumentsRequest(
                                    documentType = subGroup.labels?.get(0)?.value,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }

                        // The last sub group holds the total amount, not a document
                        remittanceList.removeAt(remittanceList.size - 1)

                        // Example: a group with three sub groups gives three rows, and one is
                        // removed above, leaving two. The subtitle then shows the first label
                        // value of the third, last sub group.
                        if (remittanceList.size > 0) {

                            coreUiInformation.actionBarSubTitle.postValue(
                                Pair(getString(R.string.interacRemittanceDocumentsList_totalAmountLabel, it.subGroups!!.get(it.subGroups!!.size-1).labels!!.get(0).value), false)
                            )
                        } else {
                            coreUiInformation.actionBarSubTitle.postValue(Pair("", false))

                        }
                    }
                }

                // toMutableList gives the adapter a separate list, so later changes to
                // remittanceList do not reach the rows already shown.
                val value = viewModel.getDocumentsList(remittanceList).toMutableList()
                val actionsList = getAvailableActions()

                swipeDragNDropAdapter = EbkGenericListSwipeAdapter(
                    value,
                    actionsList
                )

                // Unlike the other branch, an empty list here shows no empty-state alert; the
                // adapter is attached anyway.
                binding.recyclerView.adapter = swipeDragNDropAdapter

            } else {

                // A null list leaves remittanceList as it was and posts an empty subtitle. A
                // non-null but empty list posts no subtitle from here.
                viewModel.remittanceDocuments.value?.remittanceDocumentsList?.let {
                    remittanceList = it
                    if (remittanceList.size > 0) {

                        coreUiInformation.actionBarSubTitle.postValue(
                            Pair(getString(R.string.interacRemittanceDocumentsList_totalAmountLabel, viewModel.totalAmount(remittanceList)), false)
                        )
                    }
                } ?: kotlin.run {
                    coreUiInformation.actionBarSubTitle.postValue(Pair("", false))

                }

                val value = viewModel.getDocumentsList(remittanceList).toMutableList()
                val actionsList = getAvailableActions()

                swipeDragNDropAdapter = EbkGenericListSwipeAdapter(
                    value,
                    actionsList
                )

                // With no rows, the full-page alert is shown and the recycler view gets no
                // adapter.
                if(swipeDragNDropAdapter.itemCount == 0){
                    showEmptyList()
                }

                else {

                    viewModel.configurationsRemittance.value?.let {
                        // Example: totalDocuments 5 with 5 rows dims the create button to half
                        // opacity and disables it. With 4 rows, or a null totalDocuments, the
                        // button stays usable.
                        if (it.totalDocuments != null && it.totalDocuments == swipeDragNDropAdapter.itemCount) {
                            binding.createDocumentFloatingButton.alpha = 0.5f
                            binding.createDocumentFloatingButton.isEnabled = false
                        }
                    }

                binding.recyclerView.adapter = swipeDragNDropAdapter
                }

                // The null position passed below makes page 1010 start without a row to edit,
                // whereas the left swipe passes the row's position.
                if (binding.createDocumentFloatingButton.visibility == View.VISIBLE){
                    binding.createDocumentFloatingButton.setOnSingleClickListenerWithBlock {
                        viewModel.setPositionToEdit(null)
                        goToPage("1010")
                    }
                }

            }
        }
    }

    /**
     * The actions depend only on isFromDeeplinkScreen. Both swipe colors come from theme
     * attributes, with yellow used by MaterialColors when an attribute cannot be resolved.
     */
    protected open fun getAvailableActions(): List<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        val actionsList = mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>()

        if (!viewModel.isFromDeeplinkScreen) {

            // A right swipe only opens the confirmation popup; nothing is removed until its
            // confirm button is pressed.
            actionsList.add(
                element = AvailableActions.Swipe(
                    direction = SwipeDirection.Right,
                    swipeListener = { _, position: Int ->
                        showDeleteConfirmationPopUp(position)

                    },
                    accessibilityText = getString(R.string.interacRemittanceDocumentsList_deleteDialogTitle),
                    iconResourceId = R.drawable.ic_delete_white,
                    backgroundColor = MaterialColors.getColor(
                        requireContext(),
                        com.obledor.digital.ebankitbaseui.R.attr.colorError,
                        Color.YELLOW
                    )
                )
            )

            // A left swipe records the swiped adapter position in the view model before opening
            // the edit page.
            actionsList.add(
                element = AvailableActions.Swipe(
                    direction = SwipeDirection.Left,
                    swipeListener = { _, position: Int ->
                        viewModel.setPositionToEdit(position)
                        goToPage("1010")
                    },
                    accessibilityText = getString(R.string.interacRemittanceEditDocument_pageTitle),
                    iconResourceId = R.drawable.ic_edit,
                    backgroundColor = MaterialColors.getColor(
                        requireContext(),
                        com.obledor.digital.ebankitbaseui.R.attr.colorPrimary,
                        Color.YELLOW
                    )
                )
            )
        }

        else {

            // In deeplink mode the stored position is the clicked item's itemId converted to Int,
            // not its adapter position.
            actionsList.add(
                element = AvailableActions.Click(
                    clickListener = {
                        viewModel.setPositionToEdit(it.itemId.toInt())
                        goToPage("1010")
                    }
                )
            )

        }
        return actionsList
    }

    /**
     * Called only when the non-deeplink list has no rows. The alert's single button opens page
     * 1010.
     */
    protected open fun showEmptyList() {

        val yesButton = EbkAlertButtonObj(
            getString(R.string.interacRemittanceDocumentsList_emptyStateButton),
            getString(R.string.interacRemittanceDocumentsList_emptyStateButton),
            "EmptyState",
            "EmptyState",
            EbkButton.ButtonType.Primary,
            true
        )

        var infoText = getString(R.string.interacRemittanceDocumentsList_emptyStateMessage)

       // Only these two functionality values switch to the request wording; any other value keeps
       // the default empty message.
       if (viewModel.functionality == "fulfillmoney" || viewModel.functionality == "requestmoney"){
           infoText = getString(R.string.requestRemittanceDocumentsList_emptyStateMessage)

       }

        val alertData = EbkPageAlertData(
            EbkPageAlertType.EmptyState,
            true,
            R.drawable.ic_warning_empty_large,
            null,
            null,
            null,
            messageText = infoText,
            messageAccessibilityText = infoText,
            buttonObj = yesButton
        )

        showFullPageAlert(alertData)

        // Unlike the floating button, this handler does not call setPositionToEdit before
        // navigating.
        setPopupAlertEbkButtonClickListener(yesButton) {
            goToPage("1010")
        }

    }

    /**
     * Rebuilds the adapter and its actions from the given list, replacing the one currently
     * attached.
     */
    open fun updateAdapter(remittance: ArrayList<DocumentsRequest>) {
        val swipeDragNDropItems = viewModel.getDocumentsList(remittance)

        swipeDragNDropAdapter = EbkGenericListSwipeAdapter(
            swipeDragNDropItems.toMutableList(),
            getAvailableActions()
        )
        binding?.recyclerView?.adapter = swipeDragNDropAdapter
    }

    /**
     * position is the adapter position passed in by the right swipe, and it is only used once the
     * user confirms.
     */
    private fun showDeleteConfirmationPopUp(position: Int) {

        val confirmButton = EbkAlertButtonObj(
            text = getString(R.string.interacRemittanceDocumentsList_deleteDialogConfirmButton),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete",
            accessibilityText = getString(R.string.interacRemittanceDocumentsList_deleteDialogConfirmButton),
        )

        val backButton = EbkAlertButtonObj(
            getString(R.string.interacRemittanceDocumentsList_deleteDialogBackButton),
            getString(R.string.interacRemittanceDocumentsList_deleteDialogBackButton),
            "buttonCancelDelete",
            "buttonCancelDelete",
            EbkButton.ButtonType.Secondary,
            true
        )

        val popupAlertData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            titleText = getString(R.string.interacRemittanceDocumentsList_deleteDialogTitle),
            titleAccessibilityText = getString(R.string.interacRemittanceDocumentsList_deleteDialogTitle),
            messageText = getString(R.string.interacRemittanceDocumentsList_deleteDialogMessage),
            messageAccessibilityText = getString(R.string.interacRemittanceDocumentsList_deleteDialogMessage),
            buttonObj = confirmButton,
            secondaryButtonObj = backButton
        )

        showPopupAlertDialog(popupAlertData)

        // Only the confirm button gets a handler here; the back button has none set.
        setPopupAlertEbkButtonClickListener(confirmButton){

            // The copy is taken from the saved details' own list before the removal below, which
            // may reach that same list. The saved details so keep the documents they held.
            val remittanceListCopy = viewModel.remittanceDetails.value?.remittanceDocuments?.remittanceDocumentsList?.clone() as ArrayList<DocumentsRequest>?

            remittanceList.removeAt(position)

            // The formatted total is carried over from the previous details and is not recomputed
            // for the shortened list.
            viewModel.setRemittanceDetails(RemittanceDetailsObject(RemittanceDocuments(remittanceListCopy, viewModel.remittanceDetails.value?.remittanceDocuments?.totalDocumentsAmountFormatted),
                viewModel.remittanceDetails.value?.sender, viewModel.remittanceDetails.value?.recipient))

            // Rows are rebuilt from the already shortened remittanceList. Example: three rows with
            // position 1 deleted leave two rows.
            updateAdapter(remittanceList)

            // This entry is popped from the back stack, and then page 1009, the id this fragment
            // declares, is requested.
            findNavController().popBackStack()

            goToPage("1009")

        }

    }

    /**
     * In deeplink mode the list is cleared after setupUI has filled it. The adapter already holds
     * its own copy, so the shown rows stay. The next setupUI then starts from an empty list
     * instead of appending the sub groups a second time.
     */
    override fun onResume() {
        super.onResume()

        updateTitle()

        if (viewModel.isFromDeeplinkScreen){
            remittanceList.clear()

        }

    }

}
