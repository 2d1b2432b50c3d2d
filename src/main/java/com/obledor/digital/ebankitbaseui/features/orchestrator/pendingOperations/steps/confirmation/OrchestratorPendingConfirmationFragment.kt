/*
 * Shows the confirmation step for pending operations, with a ViewFlipper that switches between a
 * page for one operation and a list page for a bulk of operations. onCreateView inflates the
 * layout and caches its views in a BindingManager, which must exist before setupUI or getData run.
 * setupUI takes the view model's output, binds it to the layout, restores any saved reason and
 * picks the page from body.isBulk. getData passes the typed reason to the view model, which builds
 * the step's result string. In bulk mode, clicking a list item saves that operation's data on the
 * back stack entry and moves the orchestrator to page "506".
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsConfirmationBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsAuthorizationsAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.OrchestratorPendingOperationsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.PendingOperationAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation.OrchestratorPendingConfirmationViewModel.InputData
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation.OrchestratorPendingConfirmationViewModel.PendingOperationConfirmationOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.setSoftInputMode
import java.io.Serializable

/**
 * Step fragment typed by its request body, additional info, output and view model; the view model
 * class is passed to the base constructor.
 */
internal class OrchestratorPendingConfirmationFragment :
    OrchestratorStepBaseFragment<ITRX00742ConfirmationBody, PendingOperationAdditionalInfo, OrchestratorPendingConfirmationViewModel.PendingOperationConfirmationOutput, OrchestratorPendingConfirmationViewModel>(
        OrchestratorPendingConfirmationViewModel::class
    ) {

    /**
     * Holds nullable references to the layout's views, looked up once by id; every field defaults
     * to null so an empty manager can be built.
     */
    class BindingManager(
        val pendingOperationsConfirmationVf: ViewFlipper? = null,
        val fragmentOperationDetailLl: LinearLayout? = null,
        val fragmentOperationDetailGroupLl: LinearLayout? = null,
        val fragmentOperationDetailAuthLl: LinearLayout? = null,
        val fragmentOperationDetailAuthorizationLabel: TextView? = null,
        val fragmentOperationDetailAuthorizationCombinationLabel: TextView? = null,
        val fragmentOperationDetailAuthNoAuthorizationsLl: LinearLayout? = null,
        val fragmentOperationDetailsAuthNoAuthorizationsLabel: TextView? = null,
        val fragmentOperationDetailAuthorizationRv: RecyclerView? = null,
        val fragmentOperationBulkDetailLl: LinearLayout? = null,
        val fragmentOperationBulkDetailLabel: TextView? = null,
        val fragmentOperationBulkDetailAmount: TextView? = null,
        val fragmentOperationBulkDetailSlv: EbkSwipeDragNDropListView? = null,
        val reasonET: EbkLargeTextField? = null
    ) : Serializable {

        companion object {
            /**
             * Returns a manager with all fields null when the binding or its root is null, so
             * every use goes through a safe call; a view whose id is not in the inflated layout is
             * also left null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { root ->
                    return BindingManager(
                        pendingOperationsConfirmationVf = root.findViewById(R.id.pendingOperationsConfirmationVf),
                        fragmentOperationDetailLl = root.findViewById(R.id.fragmentOperationDetailLl),
                        fragmentOperationDetailGroupLl = root.findViewById(R.id.fragmentOperationDetailGroupLl),
                        fragmentOperationDetailAuthLl = root.findViewById(R.id.fragmentOperationDetailAuthLl),
                        fragmentOperationDetailAuthorizationLabel = root.findViewById(R.id.fragmentOperationDetailAuthorizationLabel),
                        fragmentOperationDetailAuthorizationCombinationLabel = root.findViewById(R.id.fragmentOperationDetailAuthorizationCombinationLabel),
                        fragmentOperationDetailAuthNoAuthorizationsLl = root.findViewById(R.id.fragmentOperationDetailAuthNoAuthorizationsLl),
                        fragmentOperationDetailsAuthNoAuthorizationsLabel = root.findViewById(R.id.fragmentOperationDetailsAuthNoAuthorizationsLabel),
                        fragmentOperationDetailAuthorizationRv = root.findViewById(R.id.fragmentOperationDetailAuthorizationRv),
                        fragmentOperationBulkDetailLl = root.findViewById(R.id.fragmentOperationBulkDetailLl),
                        fragmentOperationBulkDetailLabel = root.findViewById(R.id.fragmentOperationBulkDetailLabel),
                        fragmentOperationBulkDetailAmount = root.findViewById(R.id.fragmentOperationBulkDetailAmount),
                        fragmentOperationBulkDetailSlv = root.findViewById(R.id.fragmentOperationBulkDetailSlv),
                        reasonET = root.findViewById(R.id.reasonET)
                    )
                }
                // Reached only when there is no root to search.
                return BindingManager()
            }
        }

    }

    /**
     * These values are ViewFlipper child indexes, so the layout's children must keep this order:
     * page 0 is the single operation, page 1 is the bulk list.
     */
    private object ConfirmationPageType {
        const val SINGLE_PENDING_OPERATION = 0
        const val BULK_PENDING_OPERATIONS = 1
    }

    /**
     * Class objects are kept in fields and exposed through the overridden getters below.
     */
    private val bodyClassValue = ITRX00742ConfirmationBody::class.java

    override val bodyClass get() = bodyClassValue

    private val additionalInfoClassValue = PendingOperationAdditionalInfo::class.java

    override val additionalInfoClass: Class<PendingOperationAdditionalInfo> get() = additionalInfoClassValue

    /**
     * Cleared in onDestroyView, so contentBinding returns null once the view is gone.
     */
    private var binding: FragmentPendingOperationsConfirmationBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding
    /**
     * lateinit, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    private var mAdapter: OperationDetailsAuthorizationsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super.onCreateView runs, so contentBinding already returns this binding
        // during that call.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_pending_operations_confirmation, container, false
        )

        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The reason is null when the text field is missing from the layout; the view model decides
     * how to handle that.
     */
    override fun getData(): String = viewModel.finalResult(
            InputData(
                reason = bindingManager.reasonET?.getText()
            )
        )

    /**
     * Always passes, so the step never blocks on the reason field.
     */
    override fun validateData(): Boolean = true

    override fun setupUI(body: PendingOperationConfirmationOutput) {
        // The cast throws ClassCastException if the parent is not an
        // OrchestratorPendingOperationsFragment.
        setPageTitle(this.getString(R.string.activity_pendingMyApprovalsAuthorisePageTitle))
        (parentBaseFragment as OrchestratorPendingOperationsFragment).setTransactionId(body.transactionId)

        updateButtonsVisibility(true)

        setupToolbar()

        setupView(body)
    }

    override fun onResume() {
        // Runs on each resume so the bottom navigation stays hidden even after another screen has
        // shown it.
        coreUiInformation.showBottomNavigation.postValue(false)
        requireActivity().setSoftInputMode(true)
        super.onResume()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Reverts the soft input mode set in onResume, but only when the fragment itself is
        // destroyed, not when just its view is.
        requireActivity().setSoftInputMode(false)
        super.onDestroy()
    }

    private fun setupToolbar() {
        // Hides the shared toolbar and shows the step layout's own app bar in its place.
        coreUiInformation.isToHideToolbar.postValue(true)
        parentBaseFragment.binding?.stepLayoutAppBarLayout?.visibility = View.VISIBLE
    }

    private fun setupView(body: PendingOperationConfirmationOutput) {
        // Exposes the whole output to the layout's binding expressions under the "detail"
        // variable.
        contentBinding?.setVariable(BR.detail, body)

        // The root's parent is passed as the scrolling container for the reason field's nested
        // scroll handling; if there is no parent, no handler is attached.
        contentBinding?.root?.parent?.let { scrollView ->
            bindingManager.reasonET?.attachNestedScrollHandler(scrollView)
        }

        // Refills a reason entered earlier; a null reason leaves the field as it is.
        body.reason?.let {
            bindingManager.reasonET?.setText(it)
        }

        if(body.isBulk) {
            handleBulkPendingView(body)
        } else {
            handleSinglePendingView(body)
        }
    }

    private fun handleSinglePendingView(body: PendingOperationConfirmationOutput) {
        viewToDisplay(ConfirmationPageType.SINGLE_PENDING_OPERATION)

        // Adds one details group to the same LinearLayout for each entry; a null list adds
        // nothing.
        body.singleOperationDetailsData?.forEach {
            bindingManager.fragmentOperationDetailGroupLl?.let { linearLayout ->
                TransactionDetailsViewUtils.instance.setupTransactionDetailsGroup(
                    it, layoutInflater, linearLayout
                )
            }
        }

        // Without authorizations the RecyclerView gets no adapter.
        if (body.hasAuthorizations) {
            mAdapter = OperationDetailsAuthorizationsAdapter(body.authorizations)

            val decoration = EbkVerticalSpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.operationDetailsAuthorizationAdapterItemVerticalPadding)
            )

            bindingManager.fragmentOperationDetailAuthorizationRv?.apply {
                addItemDecoration(decoration)
                adapter = mAdapter
                // Blocks layout and scroll changes from the RecyclerView once the adapter is set.
                suppressLayout(true)
            }
        }
    }

    private fun handleBulkPendingView(body: PendingOperationConfirmationOutput) {
        // Maps the raw operations through the view model into list rows; if the data is null, both
        // dataList and adapter are null.
        val dataList = body.bulkOperationDetailsData?.let {
            viewModel.getBulkOperationDetailsData(it).toMutableList()
        }
        val adapter = dataList?.let { EbkGenericListSwipeAdapter(it, getAvailableActions()) }

        viewToDisplay(ConfirmationPageType.BULK_PENDING_OPERATIONS)

        // Shows the count of raw operations, for example "3" for three pending operations.
        bindingManager.fragmentOperationBulkDetailAmount?.text = body.bulkOperationDetailsData?.size.toString()
        // A null adapter leaves the list with no rows.
        bindingManager.fragmentOperationBulkDetailSlv?.adapter = adapter
    }

    private fun viewToDisplay(view: Int) {
        // Takes a ConfirmationPageType value as the child index to show.
        bindingManager.pendingOperationsConfirmationVf?.displayedChild = view
    }

    // Clicking a bulk item opens the details page of that operation
    protected fun getAvailableActions() = mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>(
        AvailableActions.Click(listOf(ListState.ListMode, ListState.SelectionMode), {
            // The click is active in both list and selection modes; the cast assumes every row's
            // tag is a PendingOperation and throws otherwise.
            val operationId = (it.tag as PendingOperation).operationId
            // Opens the chosen operation read-only and with its actions hidden.
            val data = OperationSelectedData(
                internalId = operationId,
                isToShowActions = false,
                isReadOnly = true
            )
            // Saved under "operationSelected" on the current back stack entry; nothing is stored
            // if there is no entry.
            findNavController().currentBackStackEntry?.savedStateHandle?.set("operationSelected", data)
            // Called before goToPage, so the orchestrator resumes when the user navigates back
            // from the details page.
            resumeOrchestratorOnBack()
            goToPage("506")
        })
    )

}
