/*
 * Shows one operation's details inside an orchestrator step, then loads its related operations in
 * two stages: parent operations first, then child operations page by page. setupUI binds the body,
 * builds the detail-group rows and the authorizations list, registers the pagination scroll
 * listener and asks the view model for parents. The view model answers through
 * relatedOperationsOutput, and Content results are routed by returnTypeToHandle to
 * setupParentView, setupChildView or both. A parent result either fills the parent list, whose
 * layout manager then requests child page childPageNumber, or, when the list is empty, requests
 * that child page at once. childPageNumber, hasMoreValuesToShow and the listener's isLoading flag
 * are shared by the scroll listener, the observer and setupChildView, and every view is reached
 * through BindingManager, so updates to a view missing from the layout do nothing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations.RelatedOperationsItemDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentOperationDetailsBinding
import com.obledor.digital.ebankitbaseui.databinding.OperationDetailsGroupItemBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.OrchestratorOperationDetailsDialogFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.OrchestratorOperationDetailsFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.util.OperationHelper
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.recyclerview.PaginationScrollListener
import com.google.android.material.color.MaterialColors
import org.koin.android.ext.android.inject
import java.io.Serializable
import java.util.UUID

/**
 * The generic arguments tie the step to a BaseBody request body, IOperationAdditionalInfo extra
 * data and OperationDetailsData, which is the model passed to setupUI.
 */
internal class OperationDetailsFragment : OrchestratorStepBaseFragment<BaseBody, IOperationAdditionalInfo, OperationDetailsViewModel.OperationDetailsData, OperationDetailsViewModel>(
    OperationDetailsViewModel::class
) {

    /**
     * Built in onCreateView from the inflated binding. Because it is lateinit, any use before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    override val bodyClass = BaseBody::class.java
    override val additionalInfoClass = IOperationAdditionalInfo::class.java

    /**
     * Read from the host fragment or dialog in onViewCreated. Its internalId keys every
     * related-operations request, and the !! at the child requests throws if it is still null.
     */
    private var operationSelectedData: OperationSelectedData? = null
    private var mAdapter: OperationDetailsAuthorizationsAdapter? = null
    /**
     * Parent list adapter, replaced on every non-empty parent result.
     */
    private lateinit var mRelatedOperationsAdapter: OperationDetailsRelatedOperationsAdapter
    /**
     * Child list adapter. It is created for page 1 and extended through addMoreItems for later
     * pages, so isInitialized decides whether a result replaces the list or appends to it.
     */
    private lateinit var mRelatedOperationsChildAdapter: OperationDetailsRelatedOperationsAdapter
    /**
     * Its isLoading flag is raised when a page is requested and lowered when that page arrives or
     * fails.
     */
    private lateinit var paginationScrollListener: PaginationScrollListener
    /**
     * True when the newest child page came back full, that is with exactly CHILD_PAGE_SIZE items,
     * and the scroll listener treats false as the last page. Example: with a page size of N, a
     * page of N items allows another request, while a page of N-1 items stops paging.
     */
    var hasMoreValuesToShow: Boolean = false
    /**
     * These hold the latest parent and child lists from the view model. Each result replaces the
     * reference rather than merging into it.
     */
    private var parentRelatedOperationsList: SingleListLiveEvent<RelatedOperationsItemDTO> =
        SingleListLiveEvent()
    private var childRelatedOperationsList: SingleListLiveEvent<RelatedOperationsItemDTO> =
        SingleListLiveEvent()

    private val coreModuleDataStore: CoreModuleDataStore by inject()

    /**
     * Set to null in onDestroyView, and contentBinding exposes it to the base class, so the base
     * sees null once the view is gone.
     */
    private var binding: FragmentOperationDetailsBinding? = null
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun updateBaseUI() {
        // Nothing to do
    }

    /**
     * Returns true unconditionally, so this step never blocks on validation.
     */
    override fun validateData() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_operation_details, container, false
        )
        // binding must be assigned first, because contentBinding reads it. A null binding would
        // give an empty BindingManager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses pop the navigation back stack directly. The callback is bound to
        // viewLifecycleOwner, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )
        // Lets data-binding expressions in the layout observe LiveData for as long as the view
        // lives.
        contentBinding?.lifecycleOwner = viewLifecycleOwner

        // Whichever host is initialized decides where the selected operation comes from. The cast
        // expects that exact host type and throws ClassCastException for any other.
        operationSelectedData = if (isParentBaseFragmentInitialized()) {
            (parentBaseFragment as OrchestratorOperationDetailsFragment)
                .operationSelectedData
        } else
            (parentBaseDialogFragment as OrchestratorOperationDetailsDialogFragment)
                .operationSelectedData

        // One observer handles every related-operations request, parent and child alike, so each
        // branch must tell the two kinds apart.
        viewModel.relatedOperationsOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> {
                    showParentLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    hideParentLoading()
                    showContent()

                    // Routing uses the request kind carried in the result: Parent.type fills only
                    // the parent list, Child.type only the child list, and any other value runs
                    // setupView for both. Content of any other data type fails this cast with
                    // ClassCastException.
                    when ((it.contentData as OperationDetailsViewModel.RelatedOperationsData).returnTypeToHandle) {
                        OperationDetailsViewModel.RelationReturnType.Parent.type -> {
                            setupParentView((it.contentData as OperationDetailsViewModel.RelatedOperationsData))
                        }

                        OperationDetailsViewModel.RelationReturnType.Child.type -> {
                            setupChildView((it.contentData as OperationDetailsViewModel.RelatedOperationsData))
                        }

                        else -> {
                            setupView((it.contentData as OperationDetailsViewModel.RelatedOperationsData))
                        }
                    }
                }

                is ViewModelOutputUIModel.Error -> {
                    // Both loaders are hidden because the failed request may have been the parent
                    // request or a child page.
                    hideParentLoading()
                    hideChildLoading()
                    // A failed page is asked for again on the next scroll to the end.
                    if (::paginationScrollListener.isInitialized && paginationScrollListener.isLoading) {
                        paginationScrollListener.isLoading = false
                        // Example: a failure while page 3 was loading sets childPageNumber back to
                        // 2, so the next loadMoreItems asks for page 3 again.
                        childPageNumber -= 1
                    }
                    // Whichever request failed, the parent section is made visible along with the
                    // error block and its alert animation.
                    bindingManager.fragmentOperationDetailsRelatedOperationParentLl?.visibility =
                        View.VISIBLE
                    bindingManager.relatedOperationsErrorRl?.visibility = View.VISIBLE
                    bindingManager.alertErrorAnimation?.setAnimation(R.raw.alert_error_animation)
                }

                is ViewModelOutputUIModel.Empty -> {
                    //Nothing to do
                }
            }
        }
    }

    /**
     * Runs parent first, then child. When the parent list is empty, setupParentView also sends its
     * own request for child page childPageNumber.
     */
    private fun setupView(relatedOperationsData: OperationDetailsViewModel.RelatedOperationsData) {
        setupParentView(relatedOperationsData)
        setupChildView(relatedOperationsData)
    }

    /**
     * A non-empty list builds the parent adapter and leaves the child request to
     * formatParentRecyclerView once the list is laid out. An empty list skips the parent section
     * and requests child page childPageNumber with CHILD_PAGE_SIZE straight away.
     */
    private fun setupParentView(relatedOperationsData: OperationDetailsViewModel.RelatedOperationsData) {

        parentRelatedOperationsList = relatedOperationsData.relatedOperationsParentList
        parentRelatedOperationsList.takeIf { it.isNotEmpty() }?.let {
            val bindingManager = bindingManager
            bindingManager.fragmentOperationDetailRelatedOperationsLl?.visibility =
                View.VISIBLE
            bindingManager.fragmentOperationDetailsRelatedOperationParentLl?.visibility =
                View.VISIBLE
            // Each click stores the tapped operation's id on the previous back stack entry and
            // then navigates: through the nav action in a fragment host, or through goToPage in a
            // dialog host. If both hosts report initialized, both branches run.
            mRelatedOperationsAdapter = OperationDetailsRelatedOperationsAdapter(
                it.toMutableList(),
                requireContext(),
                coreModuleDataStore,
                onClickListener = { item ->
                    if (isParentBaseFragmentInitialized()) {
                        addOperationToPreviousBackStackEntry(item.operationId)
                        findNavController().navigate(R.id.action_op_details_to_related_details)
                    }
                    if (isParentBaseDialogFragmentInitialized()) {
                        addOperationToPreviousBackStackEntry(item.operationId)
                        goToPage("531")
                    }
                }
            )
            formatParentRecyclerView()
        } ?: run {
            hideParentLoading()
            showChildLoading()
            viewModel.getRelatedOperationsList(
                operationSelectedData!!.internalId,
                childPageNumber,
                OperationDetailsViewModel.CHILD_PAGE_SIZE,
                OperationDetailsViewModel.RelationReturnType.Child.type
            )
        }
    }

    private fun setupChildView(relatedOperationsData: OperationDetailsViewModel.RelatedOperationsData) {

        // An empty child page hides both loaders and leaves any existing child adapter unchanged.
        childRelatedOperationsList = relatedOperationsData.relatedOperationsChildList
        childRelatedOperationsList.takeIf { it.isNotEmpty() }?.let {
            val bindingManager = bindingManager
            hasMoreValuesToShow = it.size == OperationDetailsViewModel.CHILD_PAGE_SIZE
            // Pages after the first are appended to the existing adapter, and isLoading is cleared
            // so the listener may fire again. Page 1, or a missing adapter, builds a fresh adapter
            // and formats the list again.
            if (::mRelatedOperationsChildAdapter.isInitialized && childPageNumber != 1) {
                paginationScrollListener.isLoading = false
                mRelatedOperationsChildAdapter.addMoreItems(
                    it.toMutableList()
                )
            } else {
                mRelatedOperationsChildAdapter = OperationDetailsRelatedOperationsAdapter(
                    it.toMutableList(),
                    requireContext(),
                    coreModuleDataStore,
                    onClickListener = { item ->
                        if (isParentBaseFragmentInitialized()) {
                            addOperationToPreviousBackStackEntry(item.operationId)
                            findNavController().navigate(R.id.action_op_details_to_related_details)
                        }
                        if (isParentBaseDialogFragmentInitialized()) {
                            addOperationToPreviousBackStackEntry(item.operationId)
                            goToPage("531")
                        }
                    })
                formatChildRecyclerView()
            }
        } ?: run {
            hideParentLoading()
            hideChildLoading()
        }
    }

    /**
     * Sets spacing, the adapter and a layout manager on the parent list, then makes it visible. If
     * the RecyclerView is missing, all of this is skipped, including the child request.
     */
    private fun formatParentRecyclerView() {
        val bindingManager = bindingManager
        val decoration = EbkVerticalSpaceItemDecoration(
            resources.getDimensionPixelSize(
                R.dimen.operationDetailsAuthorizationAdapterItemVerticalPadding
            )
        )
        bindingManager.fragmentOperationDetailRelatedOperationsParentRv?.let { rv ->
            val layoutManager =
                LinearLayoutManager(
                    requireContext(), RecyclerView.VERTICAL,
                    false
                )
            rv.addItemDecoration(decoration)
            rv.adapter = mRelatedOperationsAdapter
            rv.layoutManager = layoutManager
            // Once the parent items are laid out, start loading the child operations
            rv.layoutManager = object : LinearLayoutManager(activity, VERTICAL, false) {
                // Guard for each layout manager: onLayoutCompleted runs on every layout pass, and
                // without this flag each pass would send another child request.
                private var childRequested = false
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    // Counts the rows on screen after each completed layout pass. The first time that
                    // count fits within the adapter's item count, it requests child page childPageNumber
                    // (size 20) and swaps the parent loader for the child loader.
                    if (!childRequested && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= (rv.adapter as OperationDetailsRelatedOperationsAdapter).itemCount) {
                        // Example: rows 0 to 4 on screen count as 5, and with 8 parent items the
                        // check 5 <= 8 passes, so child page childPageNumber is requested once.
                        childRequested = true
                        hideParentLoading()
                        showChildLoading()
                        viewModel.getRelatedOperationsList(
                            operationSelectedData!!.internalId,
                            childPageNumber,
                            OperationDetailsViewModel.CHILD_PAGE_SIZE,
                            OperationDetailsViewModel.RelationReturnType.Child.type
                        )
                    }
                }
            }
            rv.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the related-operations container and the child section, then attaches the child
     * adapter. It runs each time a fresh child adapter is built.
     */
    private fun formatChildRecyclerView() {
        val bindingManager = bindingManager
        bindingManager.fragmentOperationDetailRelatedOperationsLl?.visibility =
            View.VISIBLE
        bindingManager.fragmentOperationDetailsRelatedOperationChildLl?.visibility =
            View.VISIBLE
        val decoration = EbkVerticalSpaceItemDecoration(
            resources.getDimensionPixelSize(
                R.dimen.operationDetailsAuthorizationAdapterItemVerticalPadding
            )
        )
        bindingManager.fragmentOperationDetailRelatedOperationsChildRv?.let { rv ->
            val layoutManager =
                LinearLayoutManager(
                    requireContext(), RecyclerView.VERTICAL,
                    false
                )
            // This guard keeps the spacing from stacking when the list is formatted again for a
            // new page-1 adapter.
            if (rv.itemDecorationCount == 0) rv.addItemDecoration(decoration)
            rv.adapter = mRelatedOperationsChildAdapter
            rv.layoutManager = layoutManager
            // Hide the child loader once the child items are laid out
            rv.layoutManager = object :
                LinearLayoutManager(activity, VERTICAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    // Example: rows 2 to 6 on screen count as 5, and with 20 items in the adapter
                    // the check passes, so the loader is hidden after that pass.
                    if (findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= (rv.adapter as OperationDetailsRelatedOperationsAdapter).itemCount) {
                        hideChildLoading()
                    }
                }
            }
            rv.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the pagination listener and registers it through the base class. The listener reads
     * hasMoreValuesToShow to know when to stop and moves childPageNumber forward.
     */
    private fun setNestedScrollListener() {
        bindingManager.fragmentOperationDetailsCl

        val layoutManager =
            LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL,
                false
            )
        paginationScrollListener = object : PaginationScrollListener(layoutManager) {

            // Paging stops once a child page comes back short.
            override val isLastPage: Boolean get() {
                return !hasMoreValuesToShow
            }

            override fun loadMoreItems() {
                // isLoading is raised before the request, so the listener does not ask again until
                // setupChildView or the Error branch lowers it.
                isLoading = true
                showChildLoading()
                // The page number is advanced before the call, and the Error branch undoes this
                // step when the request fails.
                childPageNumber = childPageNumber.plus(1)
                viewModel.getRelatedOperationsList(
                    operationSelectedData!!.internalId,
                    childPageNumber,
                    OperationDetailsViewModel.CHILD_PAGE_SIZE,
                    OperationDetailsViewModel.RelationReturnType.Child.type
                )
            }
        }
        registerScrollListener(paginationScrollListener)
    }

    /**
     * Each loader toggle does nothing when its view is missing from the layout.
     */
    private fun showParentLoading() {
        bindingManager.parentLoadingView?.visibility = View.VISIBLE
    }

    fun hideParentLoading() {
        bindingManager.parentLoadingView?.visibility = View.GONE
    }

    fun showChildLoading() {
        bindingManager.childLoadingView?.visibility = View.VISIBLE
    }

    fun hideChildLoading() {
        bindingManager.childLoadingView?.visibility = View.GONE
    }

    /**
     * Child page counter, starting at 1. Page 1 means a fresh child adapter and higher pages
     * append. The counter is shared by the scroll listener, the child requests made on the parent
     * path and the rollback in the Error branch.
     */
    var childPageNumber: Int = 1

    /**
     * The scroll listener is unregistered before the binding is dropped, so no scroll callback
     * reaches the released view.
     */
    override fun onDestroyView() {
        unregisterScrollListener()
        binding = null
        super.onDestroyView()
    }

    /**
     * Binds the detail variable, fills the channel, status colour, icon, detail groups and
     * authorizations, and finally requests the parent related operations.
     */
    override fun setupUI(body: OperationDetailsViewModel.OperationDetailsData) {
        // Serves as a flag: it stays null when there are no authorizations or the RecyclerView is
        // missing, and in either case the no-authorizations block is shown.
        var authorizationsList: RecyclerView? = null
        val bindingManager = bindingManager

        contentBinding?.setVariable(BR.detail, body)
        bindingManager.fragmentOperationDetailsCl?.visibility = View.VISIBLE

        // Registered here, before any child page arrives. The listener moves childPageNumber past
        // 1, so setupChildView reaches paginationScrollListener only after this has run.
        setNestedScrollListener()

        // channel is a string resource id. When it is null, the channel row is hidden.
        body.channel?.let {
            bindingManager.fragmentOperationDetailChannel?.text = requireContext().getString(it)
        } ?: run {
            bindingManager.fragmentOperationDetailChannel?.visibility = View.GONE
        }

        body.operationStatusType?.let {
            // The status type maps to a theme colour attribute, and Color.YELLOW is used when the
            // theme cannot resolve that attribute.
            val operationStatusColorId = OperationHelper.getStatusColorAttributeId(it)
            bindingManager.fragmentOperationDetailOperationStatus?.setTextColor(
                MaterialColors.getColor(
                    requireContext(),
                    operationStatusColorId,
                    Color.YELLOW
                )
            )
        }

        //Image Icon
        bindingManager.fragmentOperationDetailIv?.setImageResourceAndTag(body.icon)

        //Operation details labels
        body.operationDetailsGroup.forEach {
            // Each group appends its rows under the authorizations container, in list order.
            setupOperationDetailGroup(it)
        }

        //Authorizations
        body.authorizations.takeIf { it.isNotEmpty() }?.let {

            mAdapter = OperationDetailsAuthorizationsAdapter(it)
            val decoration = EbkVerticalSpaceItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.operationDetailsAuthorizationAdapterItemVerticalPadding
                )
            )
            bindingManager.fragmentOperationDetailAuthorizationRv?.apply {
                addItemDecoration(decoration)
                adapter = mAdapter
                visibility = View.VISIBLE
                bindingManager.fragmentOperationDetailAuthNoAuthorizationsLl?.visibility = View.GONE
                authorizationsList = this
            }
        }

        if (authorizationsList == null) {
            bindingManager.fragmentOperationDetailAuthorizationRv?.visibility = View.GONE
            bindingManager.fragmentOperationDetailAuthNoAuthorizationsLl?.visibility = View.VISIBLE
        }

        // Parents are requested without page arguments, so the view model's default parameters
        // apply. Nothing is requested while operationSelectedData is null.
        operationSelectedData?.let {
            viewModel.getRelatedOperationsList(
                it.internalId,
                returnType = OperationDetailsViewModel.RelationReturnType.Parent.type
            )
        }
    }

    /**
     * Inflates one row for the title, with its label container hidden, then one row per label, all
     * attached to fragmentOperationDetailAuthorizationsLl. Example: a group with 3 labels adds 4
     * rows, and because rows are appended rather than replaced, each call adds more.
     */
    private fun setupOperationDetailGroup(operationDetailGroup: OperationDetailsViewModel.OperationDetailsGroup) {
        val inflater: LayoutInflater = layoutInflater
        val bindingManager = bindingManager

        //Group title
        val groupLabelTitleBinding = OperationDetailsGroupItemBinding.inflate(
            inflater,
            bindingManager.fragmentOperationDetailAuthorizationsLl,
            true
        )
        groupLabelTitleBinding.groupLabelTitle.setText(operationDetailGroup.groupTitle.toDisplay())
        groupLabelTitleBinding.groupLabelTitle.visibility = View.VISIBLE
        groupLabelTitleBinding.labelContainer.visibility = View.GONE

        operationDetailGroup.labels.forEach {
            val labelNameBinding = OperationDetailsGroupItemBinding.inflate(
                layoutInflater,
                bindingManager.fragmentOperationDetailAuthorizationsLl,
                true
            )
            labelNameBinding.nameLabelTv.setText(it.name.toDisplay())
            labelNameBinding.valueLabelTv.setText(it.value.toDisplay())
        }
    }

    /**
     * Writes the id under "operationSelected" to the SavedStateHandle of the previous back stack
     * entry. When there is no previous entry, nothing is stored.
     */
    private fun addOperationToPreviousBackStackEntry(operationId: UUID) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "operationSelected",
            OperationSelectedData(operationId)
        )
    }

    companion object {
        private const val TAG = "OpDetails"
    }

    /**
     * Holds nullable references to the layout's views so the fragment can update them with safe
     * calls. A view absent from the layout stays null, and its updates are skipped.
     */
    class BindingManager(val fragmentOperationDetailsCl: NestedScrollView? = null,
                                 val fragmentOperationDetailLl: LinearLayout? = null,
                                 val fragmentOperationDetailIv: ImageView? = null,
                                 val  fragmentOperationDetailBalance: TextView? = null,
                                 val fragmentOperationDetailTitle : TextView? = null,
                                 val fragmentOperationDetailCreatedAt: TextView? = null,
                                 val fragmentOperationDetailLastUpdate : TextView? = null,
                                 val fragmentOperationDetailChannel : TextView? = null,
                                 val fragmentOperationDetailOperationStatus: TextView? = null,
                                 val fragmentOperationDetailAuthorizationsLl : LinearLayout? = null,
                                 val fragmentOperationDetailAuthLl : LinearLayout? = null,
                                 val fragmentOperationDetailAuthorizationLabel : TextView? = null,
                                 val fragmentOperationDetailAuthorizationCombinationLabel : TextView? = null,
                                 val fragmentOperationDetailAuthNoAuthorizationsLl : LinearLayout? = null,
                                 val fragmentOperationDetailsAuthNoAuthorizationsLabel : TextView? = null,
                                 val fragmentOperationDetailAuthorizationRv : RecyclerView? = null,
                                 val parentLoadingView: ProgressBar? = null,
                                 val fragmentOperationDetailRelatedOperationsLl: LinearLayout? = null,
                                 val fragmentOperationDetailRelatedOperationsLabel: TextView? = null,
                                 val relatedOperationsErrorRl: RelativeLayout? = null,
                                 val alertErrorAnimation: LottieAnimationView? = null,
                                 val orchestratorErrorTitle: TextView? = null,
                                 val fragmentOperationDetailsRelatedOperationParentLl: LinearLayout? = null,
                                 val fragmentOperationDetailsRelatedOperationItemParentTv: TextView? = null,
                                 val fragmentOperationDetailsRelatedOperationParentRl: RelativeLayout? = null,
                                 val fragmentOperationDetailRelatedOperationsParentRv: RecyclerView? = null,
                                 val fragmentOperationDetailsRelatedOperationChildLl: LinearLayout? = null,
                                 val fragmentOperationDetailsRelatedOperationItemChildTv: TextView? = null,
                                 val fragmentOperationDetailsRelatedOperationChildRl: RelativeLayout? = null,
                                 val fragmentOperationDetailRelatedOperationsChildRv: RecyclerView? = null,
                                 val childLoadingView: ProgressBar? = null) : Serializable{
        companion object {
            /**
             * A null binding or root yields an instance with every view null. Each lookup uses
             * as?, so an id that is missing or bound to another view type gives null instead of
             * throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.root?.let {
                BindingManager(
                    fragmentOperationDetailsCl = it.findViewById<View>(R.id.fragmentOperationDetailsCl) as? NestedScrollView,
                    fragmentOperationDetailLl = it.findViewById<View>(R.id.fragmentOperationDetailLl) as? LinearLayout,
                    fragmentOperationDetailIv = it.findViewById<View>(R.id.fragmentOperationDetailIv) as? ImageView,
                    fragmentOperationDetailBalance = it.findViewById<View>(R.id.fragmentOperationDetailBalance) as? TextView,
                    fragmentOperationDetailTitle = it.findViewById<View>(R.id.fragmentOperationDetailTitle) as? TextView,
                    fragmentOperationDetailCreatedAt = it.findViewById<View>(R.id.fragmentOperationDetailCreatedAt) as? TextView,
                    fragmentOperationDetailLastUpdate = it.findViewById<View>(R.id.fragmentOperationDetailLastUpdate) as? TextView,
                    fragmentOperationDetailChannel = it.findViewById<View>(R.id.fragmentOperationDetailChannel) as? TextView,
                    fragmentOperationDetailOperationStatus = it.findViewById<View>(R.id.fragmentOperationDetailOperationStatus) as? TextView,
                    fragmentOperationDetailAuthorizationsLl = it.findViewById<View>(R.id.fragmentOperationDetailAuthorizationsLl) as? LinearLayout,
                    fragmentOperationDetailAuthLl = it.findViewById<View>(R.id.fragmentOperationDetailAuthLl) as? LinearLayout,
                    fragmentOperationDetailAuthorizationLabel = it.findViewById<View>(R.id.fragmentOperationDetailAuthorizationLabel) as? TextView,
                    fragmentOperationDetailAuthorizationCombinationLabel = it.findViewById<View>(R.id.fragmentOperationDetailAuthorizationCombinationLabel) as? TextView,
                    fragmentOperationDetailAuthNoAuthorizationsLl = it.findViewById<View>(R.id.fragmentOperationDetailAuthNoAuthorizationsLl) as? LinearLayout,
                    fragmentOperationDetailsAuthNoAuthorizationsLabel = it.findViewById<View>(R.id.fragmentOperationDetailsAuthNoAuthorizationsLabel) as? TextView,
                    fragmentOperationDetailAuthorizationRv = it.findViewById<View>(R.id.fragmentOperationDetailAuthorizationRv) as? RecyclerView,
                    parentLoadingView = it.findViewById<View>(R.id.parentLoadingView) as? ProgressBar,
                    fragmentOperationDetailRelatedOperationsLl = it.findViewById<View>(R.id.fragmentOperationDetailRelatedOperationsLl) as? LinearLayout,
                    fragmentOperationDetailRelatedOperationsLabel = it.findViewById<View>(R.id.fragmentOperationDetailRelatedOperationsLabel) as? TextView,
                    relatedOperationsErrorRl = it.findViewById<View>(R.id.relatedOperationsErrorRl) as? RelativeLayout,
                    alertErrorAnimation = it.findViewById<View>(R.id.alert_error_animation) as? LottieAnimationView,
                    orchestratorErrorTitle = it.findViewById<View>(R.id.orchestratorErrorTitle) as? TextView,
                    fragmentOperationDetailsRelatedOperationParentLl = it.findViewById<View>(R.id.fragmentOperationDetailsRelatedOperationParentLl) as? LinearLayout,
                    fragmentOperationDetailsRelatedOperationItemParentTv = it.findViewById<View>(R.id.fragmentOperationDetailsRelatedOperationItemParentTv) as? TextView,
                    fragmentOperationDetailsRelatedOperationParentRl = it.findViewById<View>(R.id.fragmentOperationDetailsRelatedOperationParentRl) as? RelativeLayout,
                    fragmentOperationDetailRelatedOperationsParentRv = it.findViewById<View>(R.id.fragmentOperationDetailRelatedOperationsParentRv) as? RecyclerView,
                    fragmentOperationDetailsRelatedOperationChildLl = it.findViewById<View>(R.id.fragmentOperationDetailsRelatedOperationChildLl) as? LinearLayout,
                    fragmentOperationDetailsRelatedOperationItemChildTv = it.findViewById<View>(R.id.fragmentOperationDetailsRelatedOperationItemChildTv) as? TextView,
                    fragmentOperationDetailsRelatedOperationChildRl = it.findViewById<View>(R.id.fragmentOperationDetailsRelatedOperationChildRl) as? RelativeLayout,
                    fragmentOperationDetailRelatedOperationsChildRv = it.findViewById<View>(R.id.fragmentOperationDetailRelatedOperationsChildRv) as? RecyclerView,
                    childLoadingView = it.findViewById<View>(R.id.childLoadingView) as? ProgressBar,
                )
            } ?: BindingManager()
        }
    }
}
