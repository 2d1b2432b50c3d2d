/*
 * Shows the pending processes as a swipeable list inside an orchestrator step, or a no-results
 * panel when there are none. setupUI fills the list from the step body, and the view model's
 * pending-process output later refreshes it. Swiping left hands the item to the parent fragment,
 * and swiping right asks for confirmation and then cancels it through the view model. A successful
 * cancel shows an alert and restarts the orchestrator. Views are looked up once per view creation
 * through BindingManager, and the binding is cleared when the view is destroyed.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOrchestratorOngoingOperationsListBinding
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.OrchestratorOngoingApplicationsFragment
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

open class OngoingApplicationsListFragment : OrchestratorStepBaseFragment<BaseBody, OngoingApplicationsPageAdditionalInfo, OngoingApplicationsListViewModel.OngoingApplicationsData, OngoingApplicationsListViewModel>(OngoingApplicationsListViewModel::class) {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, and contentBinding
     * exposes it to the base class.
     */
    private var binding: FragmentOrchestratorOngoingOperationsListBinding? = null
    /**
     * Reassigned on every view creation; when the binding is null it becomes an all-null
     * BindingManager, so every safe call on its views does nothing.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Stays uninitialized until a non-empty body reaches setupUI or list content arrives in the
     * observer; the observer checks isInitialized before using it.
     */
    private lateinit var swipeDragNDropAdapter: EbkGenericListSwipeAdapter

    override val bodyClass: Class<BaseBody> = BaseBody::class.java

    override val additionalInfoClass: Class<OngoingApplicationsPageAdditionalInfo> = OngoingApplicationsPageAdditionalInfo::class.java

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before the base onCreateView runs, so contentBinding already
        // returns it there.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orchestrator_ongoing_operations_list, container, false)
        // Must follow the inflate: called with a null binding it would return a BindingManager
        // whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops the view tree reference so the fragment does not keep destroyed views alive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop with the view and are registered again
        // each time the view is recreated.
        registerObservers()
    }


    /**
     * A null or empty items list shows the no-results panel and creates no adapter; for example,
     * three items make the list visible with an adapter of three rows.
     */
    override fun setupUI(body: OngoingApplicationsListViewModel.OngoingApplicationsData) {
        bindingManager.apply {
            val pendingProcessesList = body.items
            if (!pendingProcessesList.isNullOrEmpty()) {
                showListContent()
                // Copies the items so the adapter works on its own mutable list rather than the
                // body's list.
                val adapterList = pendingProcessesList.toMutableList()
                swipeDragNDropAdapter = EbkGenericListSwipeAdapter(adapterList, getAvailableActions())
                ongoingApplicationsRecyclerView?.setDragAndDropAdapter(swipeDragNDropAdapter)
            } else {
                showNoResults()
            }
        }
    }

    /**
     * The list has no user input, so the step always reports valid data.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Open so subclasses can change the swipe actions. Each listener casts item.tag to
     * PendingProcessItem, and the left swipe also requires the parent to be an
     * OrchestratorOngoingApplicationsFragment, otherwise the cast throws.
     */
    protected open fun getAvailableActions(): MutableList<AvailableActions<EbkGenericListSwipeAdapterContentData>> =
        mutableListOf(
            AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
                SwipeDirection.Left,
                swipeListener = { item, _ ->
                    (this.parentBaseFragment as OrchestratorOngoingApplicationsFragment).goToOpenAccountAction(item.tag as PendingProcessItem)
                }
            ),
            AvailableActions.Swipe<EbkGenericListSwipeAdapterContentData>(
                SwipeDirection.Right,
                swipeListener = { item, _ ->
                    this.showDeleteConfirmationPopUp(item.tag as PendingProcessItem)
                }
            )
        )

    /**
     * Registers the cancel observer first and then the list observer; both are tied to the current
     * view lifecycle.
     */
    private fun registerObservers() {
        registerCancelPendingObserver()
        registerGetPendingProcessesListObserver()

    }

    private fun registerCancelPendingObserver() {
        // On success the alert is shown before startOrchestrator restarts the flow. On error the
        // list is made visible again and the error alert is shown, so the list stays as it was.
        viewModel.cancelPendingProcessOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                is ViewModelOutputUIModel.Loading -> showLoading(loadingViewId = null, fullScreenLoading = false)
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    // The content of a successful cancel is expected to be an EbkTopAlertData; any
                    // other type makes this cast throw.
                    showTopAlertDialog(output.contentData as EbkTopAlertData)
                    startOrchestrator()
                }
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showListContent()
                    showTopAlertDialog(output.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Empty -> Unit
            }
        }
    }

    private fun registerGetPendingProcessesListObserver() {
        // Refreshes the list after the initial body. Loading shows an inline loader, Content
        // replaces the rows, Error only hides the loader, and Empty switches to the no-results
        // panel.
        viewModel.pendingProcessesListOutput.observe(viewLifecycleOwner) { output ->
            when (output) {
                is ViewModelOutputUIModel.Loading -> showLoading(loadingViewId = null, fullScreenLoading = false)
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    // setupUI creates swipeDragNDropAdapter only when the first body had a
                    // non-empty list, so it is created here when still missing.
                    val items = output.contentData.toMutableList()
                    // Reuses the adapter when it exists, so the recycler view keeps the same
                    // adapter. Otherwise it builds one with the same swipe actions as setupUI.
                    if (::swipeDragNDropAdapter.isInitialized) {
                        swipeDragNDropAdapter.setListItems(items)
                    } else {
                        swipeDragNDropAdapter = EbkGenericListSwipeAdapter(items, getAvailableActions())
                        bindingManager.ongoingApplicationsRecyclerView?.setDragAndDropAdapter(swipeDragNDropAdapter)
                    }
                    showListContent()
                }
                is ViewModelOutputUIModel.Error -> {
                    // Clears the loader but leaves whichever of the list or the no-results panel
                    // was visible.
                    showContent()
                }
                is ViewModelOutputUIModel.Empty -> {
                    showContent()
                    showNoResults()
                }
            }
        }
    }

    /**
     * Makes the list visible and hides the no-results panel; showNoResults does the reverse, so
     * only one of them is visible at a time.
     */
    private fun showListContent() {
        bindingManager.apply {
            ongoingApplicationsRecyclerView?.visibility = View.VISIBLE
            noResultsLl?.visibility = View.GONE
        }
    }

    private fun showNoResults() {
        bindingManager.apply {
            ongoingApplicationsRecyclerView?.visibility = View.GONE
            noResultsLl?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a two-button popup; only the confirm button gets a click listener here, and it calls
     * cancelPendingProcess, whose result arrives through cancelPendingProcessOutput.
     */
    private fun showDeleteConfirmationPopUp(item: PendingProcessItem) {
        // The same string serves as visible and accessibility text, and the fixed id is what links
        // this button to the listener set below.
        val buttonYesDelete = EbkAlertButtonObj(
            getString(R.string.activity_ongoingApplicationsCancelPopupYesButton),
            getString(R.string.activity_ongoingApplicationsCancelPopupYesButton),
            "buttonYesDelete",
            "buttonYesDelete"
        )
        // Marked as a secondary button and passed as the tertiary button of the popup.
        val buttonBack = EbkAlertButtonObj(
            getString(R.string.activity_ongoingApplicationsCancelPopupBackButton),
            getString(R.string.activity_ongoingApplicationsCancelPopupBackButton),
            "buttonCancelDelete",
            "buttonCancelDelete",
            EbkButton.ButtonType.Secondary)

        val popupData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            titleText = getString(R.string.activity_ongoingApplicationsCancelPopupTitle),
            titleAccessibilityText = getString(R.string.activity_ongoingApplicationsCancelPopupTitle),
            messageText = getString(R.string.activity_ongoingApplicationsCancelPopupMessage),
            messageAccessibilityText = getString(R.string.activity_ongoingApplicationsCancelPopupMessage),
            buttonObj = buttonYesDelete,
            tertiaryButtonObj = buttonBack
        )
        // The popup is shown first, then the listener is attached to the confirm button object
        // passed in popupData.
        showPopupAlertDialog(popupData)
        setPopupAlertEbkButtonClickListener(buttonYesDelete) {
            viewModel.cancelPendingProcess(item)
        }
    }

    /**
     * Keeps nullable references to the layout's views, so every caller uses safe calls and an
     * absent view is skipped.
     */
    class BindingManager(
        val fragmentOngoingApplicationsRl: RelativeLayout? = null,
        val ongoingApplicationsRecyclerView: EbkSwipeDragNDropListView? = null,
        val noResultsLl: LinearLayout? = null,
        val noOngoingApplicationsIcon: AppCompatImageView? = null,
        val noResultsTv: TextView? = null
    ): Serializable {
        companion object {
            // Views of an unexpected type are left as null
            fun bind(viewDataBinding: ViewDataBinding?) =
                viewDataBinding?.root?.run {
                    // findViewById returns null for a missing id and the as? cast gives null for a
                    // wrong type, so either case leaves that field null. A null binding yields the
                    // all-null default.
                    BindingManager(
                        fragmentOngoingApplicationsRl = findViewById<View>(R.id.fragmentOngoingApplicationsRl) as? RelativeLayout,
                        ongoingApplicationsRecyclerView = findViewById<View>(R.id.ongoingApplicationsRecyclerView) as? EbkSwipeDragNDropListView,
                        noResultsLl = findViewById<View>(R.id.noResultsLl) as? LinearLayout,
                        noOngoingApplicationsIcon = findViewById<View>(R.id.noOngoingApplicationsIcon) as? AppCompatImageView,
                        noResultsTv = findViewById<View>(R.id.noResultsTv) as? TextView
                    )
                } ?: BindingManager()
        }
    }
}
