/*
 * Shows the details of one pending operation, or of a bulk set of them, inside a dialog.
 * onCreateView inflates the data binding and caches its views in a BindingManager. onViewCreated
 * then watches the previous back stack entry's lifecycle. When that entry starts and its
 * SavedStateHandle holds the detail, label and transaction id keys, setupViewDetails reads them,
 * passes them to the ViewModel and picks the single or bulk page of a ViewFlipper. The fragment
 * then observes the ViewModel's outputData to fill the header, the detail rows and the
 * authorizations list.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.details

import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsViewDetailsBinding
import com.obledor.digital.ebankitbaseui.databinding.PendingOperationDetailsGroupBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsAuthorizationsAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationDetail
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.google.android.material.color.MaterialColors
import java.io.Serializable

/**
 * Open so that subclasses can override getAvailableActions and change what a tap on a bulk list
 * item does.
 */
open class PendingEndViewDetailsDialogFragment :
    BaseDialogFragment<PendingEndViewDetailsViewModel>(
        R.layout.fragment_pending_operations_view_details,
        PendingEndViewDetailsViewModel::class
    ) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var binding: FragmentPendingOperationsViewDetailsBinding? = null

    /**
     * The getter never reads the stored value and is computed on every read: null (no menu) under
     * M3 design, otherwise the close menu whose action_close is handled in onMenuClickListener.
     */
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true) null
        else R.menu.general_base_dialog_with_close_menu
    /**
     * Created only when the ViewModel output reports authorizations; otherwise it stays null.
     */
    private var mAdapter: OperationDetailsAuthorizationsAdapter? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    override var applicationPageId: String? = "514"

    /**
     * Returns the nullable binding, so callers use safe calls in case it is read after
     * onDestroyView.
     */
    override fun getContentBinding(): ViewDataBinding? =
        binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getContentBinding() returns this binding, so it has to be inflated before BindingManager.bind
        // reads its views.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pending_operations_view_details,
            container,
            false
        )
        // If the binding were null, bind would return a BindingManager whose view fields are all
        // null, and later safe calls would silently do nothing.
        bindingManager = BindingManager.bind(getContentBinding())
        // The returned view comes from the base class rather than directly from binding.root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData expressions in the layout update, and stop with the view rather than with
        // the fragment.
        getContentBinding()?.setLifecycleOwner(viewLifecycleOwner)

        // Registered here because it needs both findNavController and viewLifecycleOwner, which
        // exist only once the view is created.
        registerDetailsCallback()

    }

    override fun onDestroyView() {
        // Drops the reference so that the destroyed view hierarchy is not kept alive while the
        // fragment instance survives.
        binding = null
        super.onDestroyView()
    }

    override fun onMenuClickListener(item: MenuItem) {
        when (item.itemId) {
            R.id.action_close -> {
                // Closes the dialog with a null result.
                closeDialogWithResult(null)
            }
        }
    }

    /**
     * Each bulk item's tag must be a PendingOperation, or the cast throws ClassCastException. A
     * tap stores an OperationSelectedData for that operation id under "operationSelected" in the
     * previous entry's handle, then navigates with goToPage.
     */
    protected open fun getAvailableActions(): List<AvailableActions<EbkGenericListSwipeAdapterContentData>> =
        mutableListOf(
            AvailableActions.Click { item ->
                val pendingOperation = item.tag as PendingOperation
                val data = OperationSelectedData(pendingOperation.operationId, false, true)
                // With no previous entry nothing is stored, but the goToPage call still runs.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "operationSelected",
                    data
                )
                goToPage("531")
            }
        )

    private fun registerDetailsCallback() {
        // Captured once, so the observer and its removal both refer to the same entry even if the
        // back stack changes later.
        val previousBackStackEntry = findNavController().previousBackStackEntry

        // Reacts only to ON_START, and only if all three keys are present. If the entry is already
        // started when this observer is added, LifecycleRegistry replays ON_CREATE and ON_START to
        // it, so the check runs at once.
        val observer = LifecycleEventObserver { _, event ->
            if (previousBackStackEntry?.savedStateHandle == null) return@LifecycleEventObserver
            // "pendingOperationList" is not required here, so a single operation is handled when
            // only the other three keys are set.
            if (event == Lifecycle.Event.ON_START &&
                previousBackStackEntry?.savedStateHandle?.contains("pendingOperationDetail") == true
                && previousBackStackEntry?.savedStateHandle?.contains("pendingOperationLabels") == true
                && previousBackStackEntry?.savedStateHandle?.contains("pendingOperationTransactionId") == true
            ) {
                // Because setupViewDetails removes the three keys, a later ON_START of the same
                // entry finds them missing and does not rebuild the view.
                previousBackStackEntry?.savedStateHandle?.let { savedState ->
                    setupViewDetails(savedState)
                }
            }
        }

        previousBackStackEntry?.lifecycle?.addObserver(observer)
        // Detaches the observer when this view is destroyed, so the previous entry no longer calls
        // setupViewDetails against a view and BindingManager that are gone.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    private fun setupViewDetails(savedStateHandle: SavedStateHandle) {
        // Each get returns null when its key is absent or holds null, and every value here is
        // nullable.
        val labels: List<LabelGroup>? =
            savedStateHandle.get("pendingOperationLabels")
        val detail: PendingOperationDetail? = savedStateHandle.get("pendingOperationDetail")
        val transactionId: Int? = savedStateHandle.get("pendingOperationTransactionId")
        val bulkPendingOperation: List<PendingOperation>? =
            savedStateHandle.get("pendingOperationList")


        // start does not return the result; the rendered data arrives later through outputData,
        // observed in registerObserver.
        viewModel.start(labels, detail, bulkPendingOperation)
        // isBulk decides the page, and the two ConclusionPageType values are used as the
        // ViewFlipper's child indices.
        if (viewModel.isBulk(bulkPendingOperation)) {
            viewToDisplay(ConclusionPageType.BULK_PENDING_OPERATIONS)

            // For an empty or null list the bulk page is still shown, but no adapter is set and
            // the bulk branch registers no observer.
            if (bulkPendingOperation?.isNotEmpty() == true) {
                val adapter: EbkGenericListSwipeAdapter =
                    EbkGenericListSwipeAdapter(
                        viewModel.getBulkOperationDetailsData(bulkPendingOperation)
                            .toMutableList(),
                        availableActions = getAvailableActions()
                    )
                // The list builds its rows from the ViewModel's converted data and attaches
                // getAvailableActions, so subclass actions apply to every row.
                bindingManager.bulkPendingOperationsList?.setAdapter(adapter)
                registerObserver(null)
            }
        } else {
            viewToDisplay(ConclusionPageType.SINGLE_PENDING_OPERATION)
        }
        // Removing the keys makes the handoff one-shot, which the ON_START check in
        // registerDetailsCallback relies on.
        savedStateHandle.remove<Any>("pendingOperationLabels")
        savedStateHandle.remove<Any>("pendingOperationDetail")
        savedStateHandle.remove<Any>("pendingOperationTransactionId")
        registerObserver(transactionId)
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops receiving updates when the view is
     * destroyed.
     */
    private fun registerObserver(transactionId: Int?) {
        viewModel.outputData.observe(viewLifecycleOwner) { viewModelUIModel ->
            when (viewModelUIModel) {
                is ViewModelOutputUIModel.Content -> {
                    // The cast assumes Content always carries PendingViewDetailsOutput; any other
                    // type throws ClassCastException.
                    val contentData = viewModelUIModel.contentData as PendingEndViewDetailsViewModel.PendingViewDetailsOutput
                    if (contentData.isBulk) {
                        // The bulk page uses a fixed pending drawable, while the single page looks
                        // up an icon by transaction id.
                        bindingManager.fragmentOperationDetailIv?.setImageResource(R.drawable.ic_tr_other_pending)
                        contentData.operationDetailsData.forEach {

                            // attachToParent true appends each inflated row to the group layout,
                            // so rows appear in the order of operationDetailsData.
                            val detailGroupBinding =
                                PendingOperationDetailsGroupBinding.inflate(
                                    layoutInflater,
                                    bindingManager.fragmentOperationDetailGroupLl,
                                    true
                                )
                            detailGroupBinding.labelTv.text = it.label
                            detailGroupBinding.valueTv.text = it.value

                            // valueColor is resolved as a theme attribute; MaterialColors.getColor
                            // returns Color.YELLOW when the theme does not define it.
                            it.valueColor?.let { colorRes ->
                                detailGroupBinding.valueTv.setTextColor(
                                    MaterialColors.getColor(
                                        requireContext(),
                                        colorRes,
                                        Color.YELLOW
                                    )
                                )
                            }
                        }
                        val txtTitle = viewModel.getTransactionName(transactionId)
                        // The header is hidden when the name is blank, for example "" or "  ", and
                        // shown otherwise.
                        bindingManager.fragmentOperationDetailHeader?.text = txtTitle
                        bindingManager.fragmentOperationDetailHeader?.visibility =
                            if (txtTitle.isBlank()) View.GONE else View.VISIBLE
                        showContent()
                    } else {

                        // The single page reads its fields through the layout's detail binding
                        // variable rather than through BindingManager.
                        getContentBinding()?.setVariable(
                            BR.detail,
                            contentData
                        )

                        // The icon key from the ViewModel is turned into a drawable resource id
                        // through resourceFromKey for the current context.
                        val idIcon = viewModel.getTransactionIcon(transactionId)
                            .resourceFromKey(requireContext(), ResourceType.DRAWABLE)
                        bindingManager.fragmentOperationDetailIv?.setImageResourceAndTag(idIcon)
                        val txtTitle = viewModel.getTransactionName(transactionId)
                        bindingManager.fragmentOperationDetailHeader?.text = txtTitle
                        bindingManager.fragmentOperationDetailHeader?.visibility =
                            if (txtTitle.isBlank()) View.GONE else View.VISIBLE
                        // Each group is appended under the group layout; if that layout was not
                        // found, the groups are skipped.
                        contentData.singleOperationDetailsData?.forEach {
                            bindingManager.fragmentOperationDetailGroupLl?.let { linearLayout ->
                                TransactionDetailsViewUtils.instance
                                    .setupTransactionDetailsGroup(
                                        it,
                                        layoutInflater,
                                        linearLayout
                                    )
                            }
                        }

                        showContent()
                    }
                    // The authorization list is filled only when hasAuthorizations is true;
                    // otherwise the RecyclerView keeps whatever adapter it had.
                    if (contentData.hasAuthorizations) {
                        mAdapter = OperationDetailsAuthorizationsAdapter(
                            contentData.authorizations
                        )

                        // The dimension is converted to whole pixels for the item decoration's
                        // spacing.
                        val itemVerticalPaddingInPixels =
                            resources.getDimensionPixelSize(R.dimen.operationDetailsAuthorizationAdapterItemVerticalPadding)

                        val verticalSpaceItemDecoration = EbkVerticalSpaceItemDecoration(
                            itemVerticalPaddingInPixels
                        )
                        bindingManager.fragmentOperationDetailAuthorizationRv?.addItemDecoration(
                            verticalSpaceItemDecoration
                        )
                        bindingManager.fragmentOperationDetailAuthorizationRv?.adapter =
                            mAdapter
                    }
                }
                is ViewModelOutputUIModel.Error -> showFullPageAlert((viewModelUIModel.errorData as EbkPageAlertData))
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    /**
     * view must be a valid ViewFlipper child index; only the ConclusionPageType constants, 0 and
     * 1, are passed.
     */
    private fun viewToDisplay(view: Int) {
        bindingManager.fragmentOperationDetailVf?.displayedChild = view
    }

    /**
     * Single is child 0 and bulk is child 1 of fragmentOperationDetailVf.
     */
    private object ConclusionPageType {
        const val SINGLE_PENDING_OPERATION = 0
        const val BULK_PENDING_OPERATIONS = 1
    }

    /**
     * Holds the views found by id in the inflated layout. Each field is null when its id is
     * missing or the view has another type, because of the as? casts.
     */
    class BindingManager(
        val fragmentOperationDetailLl: LinearLayout? = null,
        val fragmentOperationDetailIv: ImageView? = null,
        val fragmentOperationDetailHeader: TextView? = null,
        val fragmentOperationDetailGroupLl: LinearLayout? = null,
        val fragmentOperationDetailVf: ViewFlipper? = null,
        val fragmentOperationDetailAuthLl: LinearLayout? = null,
        val fragmentOperationDetailAuthorizationLabel: TextView? = null,
        val fragmentOperationDetailAuthorizationCombinationLabel: TextView? = null,
        val fragmentOperationDetailAuthNoAuthorizationsLl: LinearLayout? = null,
        val fragmentOperationDetailsAuthNoAuthorizationsLabel: TextView? = null,
        val fragmentOperationDetailAuthorizationRv: RecyclerView? = null,
        val bulkPendingOperationsLabel: TextView? = null,
        val bulkPendingOperationsList: EbkSwipeDragNDropListView? = null,
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a BindingManager whose fields are all null, so callers
             * never need to handle a null manager, only null views.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val root = viewDataBinding?.root
                return if (root != null) BindingManager(
                    fragmentOperationDetailLl = root.findViewById<View>(R.id.fragmentOperationDetailLl) as? LinearLayout,
                    fragmentOperationDetailIv = root.findViewById<View>(R.id.fragmentOperationDetailIv) as? ImageView,
                    fragmentOperationDetailHeader = root.findViewById<View>(R.id.fragmentOperationDetailHeader) as? TextView,
                    fragmentOperationDetailGroupLl = root.findViewById<View>(R.id.fragmentOperationDetailGroupLl) as? LinearLayout,
                    fragmentOperationDetailVf = root.findViewById<View>(R.id.fragmentOperationDetailVf) as? ViewFlipper,
                    fragmentOperationDetailAuthLl = root.findViewById<View>(R.id.fragmentOperationDetailAuthLl) as? LinearLayout,
                    fragmentOperationDetailAuthorizationLabel = root.findViewById<View>(R.id.fragmentOperationDetailAuthorizationLabel) as? TextView,
                    fragmentOperationDetailAuthorizationCombinationLabel = root.findViewById<View>(
                        R.id.fragmentOperationDetailAuthorizationCombinationLabel
                    ) as? TextView,
                    fragmentOperationDetailAuthNoAuthorizationsLl = root.findViewById<View>(R.id.fragmentOperationDetailAuthNoAuthorizationsLl) as? LinearLayout,
                    fragmentOperationDetailsAuthNoAuthorizationsLabel = root.findViewById<View>(
                        R.id.fragmentOperationDetailsAuthNoAuthorizationsLabel
                    ) as? TextView,
                    fragmentOperationDetailAuthorizationRv = root.findViewById<View>(R.id.fragmentOperationDetailAuthorizationRv) as? RecyclerView,
                    bulkPendingOperationsLabel = root.findViewById<View>(R.id.bulkPendingOperationsLabel) as? TextView,
                    bulkPendingOperationsList = root.findViewById<View>(R.id.bulkPendingOperationsList) as? EbkSwipeDragNDropListView
                ) else BindingManager()
            }
        }
    }
}
