/*
 * A base fragment for one step page of an orchestrated flow, hosted inside either a full-page
 * orchestrator fragment or an orchestrator dialog fragment. In onCreateView it checks the parent's
 * type and stores it in one of two lateinit fields. Almost every helper then checks which field is
 * initialized and forwards to that parent, or does nothing or returns a fallback when neither is
 * set. onViewCreated reads the step inputs from the arguments bundle and observes the view model's
 * output to switch between loading, error, content and empty states. It then asks the view model
 * for the initial data, and subclasses supply the rendering through setupUI.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FieldValidation
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseDialogFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorPagePosition
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData
import kotlin.reflect.KClass

abstract class OrchestratorStepBaseFragment<B : BaseBody, A : BaseAdditionalInfo, O : BaseOrchestratorStepOutput, V : OrchestratorStepBaseViewModel<B, A>>(
    viewModelClass: KClass<V>
) :
    BaseFragment<V>(viewModelClass) {

    /**
     * Assigned only in onCreateView, and only when the parent is an OrchestratorBaseFragment.
     * Reading it before then throws UninitializedPropertyAccessException, so outside callers
     * should first check isParentBaseFragmentInitialized.
     */
    lateinit var parentBaseFragment: OrchestratorBaseFragment<out OrchestratorBaseViewModel>
        protected set
    /**
     * Assigned only when the parent is an OrchestratorBaseDialogFragment. The when in onCreateView
     * takes one branch, so each call sets at most one of the two parent fields.
     */
    protected lateinit var parentBaseDialogFragment: OrchestratorBaseDialogFragment<out OrchestratorBaseViewModel>

    /**
     * Overwritten in onViewCreated from the "currentGroupId" argument, which also falls back to 1.
     */
    protected var currentGroupId: Int = 1
    protected var feedbackList: List<Feedback>? = null
    protected var validationsList: List<FieldValidation>? = null

    /**
     * Taken from the full-page parent in onViewCreated. It stays 1 under a dialog parent or with
     * no parent.
     */
    protected var numberOfGroups: Int = 1

    abstract val bodyClass: Class<B>
    abstract val additionalInfoClass: Class<A>

    /**
     * Serializes the parsed body back to JSON when one exists, and otherwise returns the raw JSON
     * body held by the view model. The cast to B is unchecked.
     */
    open fun getData(): String? {
        return if (viewModel.getParsedBody() != null) {
            viewModel.parseBodyToJson(viewModel.getParsedBody() as B)
        } else {
            viewModel.getJsonBody()
        }
    }

    /**
     * Only the full-page parent supplies this, so under a dialog parent the result is null.
     */
    fun getFunctionalityId(): String? {
        return if (::parentBaseFragment.isInitialized) parentBaseFragment.functionalityId else null
    }

    /**
     * When both parents were somehow set, the full-page parent wins because it is checked first.
     */
    fun getErrorActionData(): ErrorButtonActionData? {
        return when {
            ::parentBaseFragment.isInitialized -> parentBaseFragment.onErrorButtonActionData
            ::parentBaseDialogFragment.isInitialized -> parentBaseDialogFragment.getOnErrorButtonActionData()
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null parent or a parent of any other type sets neither field, and every forwarding
        // helper below then becomes a no-op. Both casts are unchecked.
        when (parentFragment) {
            is OrchestratorBaseFragment<*> -> parentBaseFragment =
                parentFragment as OrchestratorBaseFragment<OrchestratorBaseViewModel>

            is OrchestratorBaseDialogFragment<*> -> parentBaseDialogFragment =
                parentFragment as OrchestratorBaseDialogFragment<OrchestratorBaseViewModel>
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The single-argument getSerializable is deprecated on newer APIs. requireArguments throws
        // IllegalStateException when the fragment has no arguments.
        @Suppress("DEPRECATION")
        val body: B? = requireArguments().getSerializable("body") as B?
        var additionalInfo: A? = requireArguments().getSerializable("additionalInfo") as A?
        additionalInfo?.let {
            // Fills the id only when it is missing. Under a dialog parent getFunctionalityId
            // returns null, so the id stays null.
            if (it.functionalityId == null) it.functionalityId = getFunctionalityId()
        }
        currentGroupId = requireArguments().getInt("currentGroupId", 1)
        feedbackList = requireArguments().getSerializable("feedback") as List<Feedback>?
        validationsList = requireArguments().getSerializable("validations") as List<FieldValidation>?
        val favouriteId = requireArguments().getString("favouriteId", null)
        // Relies on onCreateView having already assigned the parent. Before that it falls back to
        // 1.
        numberOfGroups = getNumberOfGroupsFromParent()

        // The observer is registered only when a content binding exists. getInitialData below
        // still runs either way.
        contentBinding?.let {
            it.lifecycleOwner = viewLifecycleOwner
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a recreated view does not get a duplicate subscription.
            viewModel.orchestratorStepOutput.observe(viewLifecycleOwner) { output ->
                when (output) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                        showOrchestratorError()
                    }

                    is ViewModelOutputUIModel.Content -> {
                        // Each Content emission inflates the areas again from the body and
                        // additionalInfo that came from the arguments, not from the emitted
                        // output. It then passes the output to setupUI, cast unchecked to O.
                        showContent()
                        inflateAreas(areas = getAreasToShow(body, additionalInfo))
                        setupUI(body = output.contentData as O)
                    }

                    is ViewModelOutputUIModel.Empty -> {
                        // emptyData is cast unchecked to EbkPageAlertData before being handed to
                        // showEmptyState.
                        showEmptyState(output.emptyData as EbkPageAlertData)
                    }
                }
            }

        }
        // Called after the observer is attached. The request also carries the optional "bodyJson"
        // argument along with the deserialized body and info.
        viewModel.getInitialData(
            body, additionalInfo, favouriteId, requireArguments().getString("bodyJson")
        )
    }

    /**
     * The two checks are independent, so every set parent is called. The dialog parent's version
     * takes no toolbar or bottom-navigation flags, so those two values are dropped for it. With no
     * parent, nothing happens.
     */
    fun startOrchestrator(
        operationId: String? = null,
        favouriteId: String? = null,
        showToolbar: Boolean? = null,
        showBottomNavigation: Boolean? = null,
        queryParameters: Map<String, String> = HashMap()
    ) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.startOrchestrator(
                operationId,
                favouriteId,
                showToolbar,
                showBottomNavigation,
                queryParameters
            )
        }
        if (::parentBaseDialogFragment.isInitialized) {
            parentBaseDialogFragment.startOrchestrator(
                operationId,
                favouriteId,
                queryParameters
            )
        }
    }

    /**
     * Forwards the query parameters to every parent that is set, with an empty map by default.
     */
    fun queryOrchestrator(
        queryParameters: Map<String, String> = HashMap()
    ) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.queryForOrchestrator(queryParameters)
        }
        if (::parentBaseDialogFragment.isInitialized) {
            parentBaseDialogFragment.queryForOrchestrator(queryParameters)
        }
    }

    /**
     * Only sets a flag on the full-page parent. Under a dialog parent the call has no effect.
     */
    fun resumeOrchestratorOnBack() {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.resumeOrchestratorOnBack = true
        }
    }

    /**
     * Lets callers guard a read of the public parentBaseFragment, which would otherwise throw when
     * it is uninitialized.
     */
    fun isParentBaseFragmentInitialized(): Boolean {
        return ::parentBaseFragment.isInitialized
    }

    fun isParentBaseDialogFragmentInitialized(): Boolean {
        return ::parentBaseDialogFragment.isInitialized
    }

    /**
     * Only the full-page parent stores favourites, so the call does nothing under a dialog.
     */
    fun updateFavouriteId(favouriteId: String?) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.updateFavouriteId(favouriteId)
        }
    }

    protected open fun showEmptyState(ebkPageAlertData: EbkPageAlertData) {
        // Only a full-page parent shows the state. Under a dialog parent or with no parent the
        // call has no effect unless a subclass overrides it.
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.showFullPageState(ebkPageAlertData)
        }
    }

    abstract fun setupUI(body: O)

    abstract fun validateData(): Boolean

    /**
     * Empty hook that subclasses override to react when the flow is cancelled.
     */
    open fun onCancelOrchestrator() {

    }

    /**
     * Overridden as a no-op, so the base fragment's UI update does not run for steps.
     */
    override fun updateBaseUI() {
        //do nothing
    }

    /**
     * The default of null is passed straight to inflateAreas on every Content emission.
     */
    open fun getAreasToShow(body: B?, additionalInfo: A?): List<FragmentArea>? {
        return null
    }

    protected fun updateButtonsVisibility(isVisible: Boolean) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.updateButtonsVisibility(isVisible)
        }
        if (::parentBaseDialogFragment.isInitialized) {
            parentBaseDialogFragment.updateButtonsVisibility(isVisible)
        }
    }

    /**
     * menu is a menu resource id. Only the full-page parent has a toolbar menu.
     */
    protected fun setToolbarMenu(
        menu: Int, menuItemClickListener: Toolbar.OnMenuItemClickListener? = null
    ) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.setMenu(menu, menuItemClickListener)
        }
    }

    /**
     * Example: under a dialog parent this returns 1, so numberOfGroups stays 1.
     */
    private fun getNumberOfGroupsFromParent(): Int {
        return if (::parentBaseFragment.isInitialized) parentBaseFragment.numberOfGroups else 1
    }

    protected fun setPageTitle(title: String? = null, accessibilityText: String? = null) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.setPageTitle(title, accessibilityText)
        }
    }

    protected fun updateToolbarMenuItemState(menuItemId: Int, isEnable: Boolean) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.updateMenuItemState(menuItemId, isEnable)
        }
    }

    protected fun updateToolbarMenuItemIcon(menuItemId: Int, icon: Int) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.updateToolbarMenuItemIcon(menuItemId, icon)
        }
    }

    /**
     * Returns null under a dialog parent or with no parent.
     */
    protected fun getTransactionId(): Int? {
        return if (::parentBaseFragment.isInitialized) parentBaseFragment.transactionId else null
    }

    protected fun removeTopPagePadding() {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.removeTopPagePadding()
        }
    }

    protected fun getPageHeight(): Int {
        // Falls back to 0 when there is no full-page parent, so callers should treat 0 as no known
        // height.
        return if (::parentBaseFragment.isInitialized) parentBaseFragment.getPageHeight() else 0
    }

    /**
     * Returns the view that the parent inflated, or null when no parent is set.
     */
    protected fun includePageLayout(layoutResId: Int, clickListener: (View) -> Unit): View? {
        return when {
            ::parentBaseFragment.isInitialized -> parentBaseFragment.includePageLayout(
                layoutResId, clickListener
            )

            ::parentBaseDialogFragment.isInitialized -> parentBaseDialogFragment.includePageLayout(
                layoutResId, clickListener
            )

            else -> null
        }
    }

    /**
     * The parent keeps the listener and reports page positions through OrchestratorPageScroll.
     */
    protected fun registerScrollListener(listener: OrchestratorPageScroll) {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.registerScrollListener(listener)
        }
        if (::parentBaseDialogFragment.isInitialized) {
            parentBaseDialogFragment.registerScrollListener(listener)
        }
    }

    protected fun unregisterScrollListener() {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.unregisterScrollListener()
        }
        if (::parentBaseDialogFragment.isInitialized) {
            parentBaseDialogFragment.unregisterScrollListener()
        }
    }

    /**
     * Prefers the full-page parent's instance id, then the dialog's, and returns null with no
     * parent.
     */
    protected fun getInstanceId(): String? {
        return when {
            ::parentBaseFragment.isInitialized -> parentBaseFragment.instanceId
            ::parentBaseDialogFragment.isInitialized -> parentBaseDialogFragment.instanceId
            else -> null
        }
    }

    /**
     * Only the full-page parent hides the keyboard. Under a dialog parent this does nothing.
     */
    protected fun hideKeyboard() {
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.hideKeyboard()
        }
    }

    /**
     * Switches the step to its content state first, then asks each set parent to show the
     * orchestrator error. With no parent, only the state switch happens.
     */
    protected fun showOrchestratorError() {
        showContent()
        if (::parentBaseFragment.isInitialized) {
            parentBaseFragment.showOrchestratorError()
        }
        if (::parentBaseDialogFragment.isInitialized) {
            parentBaseDialogFragment.showOrchestratorError()
        }
    }

    /**
     * Callback that parents invoke when the page scroll reaches an OrchestratorPagePosition.
     */
    interface OrchestratorPageScroll {
        fun onPagePositionReached(position: OrchestratorPagePosition)
    }
}
