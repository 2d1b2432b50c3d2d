/*
 * Base fragment that runs a server-driven step flow. It starts, advances, goes back, resumes,
 * queries or cancels the flow through its view model, and results come back on LiveData observers.
 * A next-step output sets up the toolbar, bottom navigation and back handling, then resolves the
 * step fragment for the received client id, fills its arguments, swaps it into the child container
 * and rebuilds the action buttons. A view flipper switches between step content and an error page.
 * Email, share and reuse entries form a more-options menu, and results pass between screens
 * through SavedStateHandle keys on the Navigation back stack.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import android.animation.LayoutTransition
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FeedbackType
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FieldValidation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import androidx.fragment.app.FragmentManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleMenuItemClickListener
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseOrchestratorBinding
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData
import com.obledor.digital.ebankitcoreui.orchestratorBase.helper.OrchestratorFragmentHelper
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes
import com.obledor.digital.ebankitcoreui.utils.getDeeplinkPageData
import com.obledor.digital.ebankitcoreui.utils.getPx
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.google.android.material.color.MaterialColors
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.koin.android.ext.android.inject
import kotlin.reflect.KClass

/**
 * Generic over the view model V, whose KClass goes to BaseFragment. Every view access goes through
 * the nullable binding with safe calls, so most helpers do nothing when called while no view
 * exists.
 */
@Suppress("TooManyFunctions")
abstract class OrchestratorBaseFragment<V : OrchestratorBaseViewModel>(viewModelClass: KClass<V>) :
    BaseFragment<V>(viewModelClass) {

    companion object {
        /**
         * Passing 0 to setMenu only clears the toolbar menu. 0 is never a valid Android resource
         * id, so it cannot clash with a real menu.
         */
        const val CLEAR_MENU_RESOURCE_ID = 0
        /**
         * Child indexes of baseOrchestratorViewFlipper: 0 holds the step content and 1 the error
         * layout.
         */
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
        /**
         * Top spacing, converted by getPx, given to every action button except the first in
         * inflateActionButton.
         */
        const val MARGIN_TOP_BUTTONS = 16
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; the view exists only between those two
     * calls.
     */
    var binding: FragmentBaseOrchestratorBinding? = null
    /**
     * Exposes the same binding to the base class, and rootFocus reads its root.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Set by setupOrchestratorStepBaseUI from each step output. It decides whether toolbar,
     * buttons, back handling and the more-options menu are handled inside this fragment or by the
     * activity.
     */
    private var isMultiStep = false
    /**
     * Kept so unregisterScrollListener can remove the exact instances added earlier.
     */
    private var pageScrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var pageAttachListener: View.OnAttachStateChangeListener? = null
    /**
     * Set by onOrchestratorCanceled so that onDestroy skips its own saved-state cleanup. It is
     * reset in onDestroy.
     */
    protected var isCancelled = false
    /**
     * Step fragment shown in the child container, resolved in orchestratorStepHandler. Execute,
     * back and feedback code do nothing while it is null.
     */
    protected var currentStepScreen: OrchestratorStepBaseFragment<BaseBody, BaseAdditionalInfo, BaseOrchestratorStepOutput, out OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>>? =
        null
    /**
     * Receives the available actions of every content output before that output is dispatched, or
     * an empty list when there are none.
     */
    var currentStepActionVariationListCallback: ((List<ActionVariation>) -> Unit)? = null
    /**
     * Invoked right after a new step screen is resolved and before its arguments are set.
     */
    var currentStepScreenCallback: (() -> Unit)? = null
    private var lastClickTime: Long = 0

    /**
     * Flow instance id from the last step output. resumeOrchestrator sends it back to the view
     * model; it is null before any step has arrived.
     */
    var instanceId: String? = null
        private set

    /**
     * When true, a system back press on a multi-step screen resumes the flow instead of executing
     * the back action.
     */
    var resumeOrchestratorOnBack = false

    /**
     * Posted as the bottom navigation visibility in onDestroyView, for multi-step screens only.
     */
    var isToShowBottomNav = true
    /**
     * Mirrors showToolbar of the last step. When false, the fragment's own app bar is shown in
     * place of the activity toolbar.
     */
    var isToShowActivityToolbar = true

    /**
     * Called with true when a favourite-created result is read in registerCreateFavouriteCallback.
     */
    var favoriteAddedCallback: ((Boolean) -> Unit)? = null
    /**
     * Set when a favourite was created; reset each time validateMoreOptionsMenu rebuilds the menu
     * for a step.
     */
    private var favouriteAdded = false

    // Menu properties
    data class OrchestratorNavigationMenuItem(
        val id: OrchestratorNavigationMenuItemId,
        val title: String,
        val titleAccessibility: String,
        val operationId: String? = null,
        val destinationId: String? = null,
        val onClickAction: () -> Unit
    )

    /**
     * Kind of a more-options entry. EMAIL, SHARE and REUSE are built by validateMoreOptionsMenu;
     * CUSTOM is for entries a subclass passes in.
     */
    enum class OrchestratorNavigationMenuItemId{
        EMAIL,
        SHARE,
        REUSE,
        CUSTOM
    }
    /**
     * Entries built from the current step's additional info, cleared and rebuilt for each step.
     */
    private val ebkNavigationMenuItemList = ArrayList<OrchestratorNavigationMenuItem>()
    /**
     * Entries set by a subclass. When non-empty, setNavigationMenu shows only these and ignores
     * the built list.
     */
    private var customEbkNavigationMenuItemList = ArrayList<OrchestratorNavigationMenuItem>()

    // Data Store
    private val coreModuleDataStore: CoreModuleDataStore by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onPrepareOptionsMenu runs for the activity's action bar menu, which
        // single-step screens use for the more-options entries.
        setHasOptionsMenu(true)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before calling super, so contentBinding already returns it while the base
        // class's onCreateView runs.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_base_orchestrator, container, false
        )
        // The activity toolbar is hidden from the start; each step output later decides its
        // visibility through setupOrchestratorStepBaseUI.
        coreUiInformation.isToHideToolbar.postValue(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
            // These observers are tied to viewLifecycleOwner and are registered again each time
            // the view is recreated. registerStartFavouriteAndReuseCallback comes last because it
            // can start the flow, and by then the output observers are in place.
            registerStepOrchestratorObserver()
            registerCancelOrchestratorObserver()
            registerSendEmailCallback()
            registerSharePdfObserver()
            registerCreateFavouriteCallback()
            registerStartFavouriteAndReuseCallback()
        }
    }

    override fun onResume() {
        // Only multi-step screens restore the activity toolbar flag on resume; single-step screens
        // keep whatever value is current.
        if (isMultiStep) {
            coreUiInformation.isToHideToolbar.postValue(!isToShowActivityToolbar)
        }


        // Makes the root focusable before the screen resumes; see rootFocus.
        rootFocus()
        super.onResume()
    }


    override fun onDestroyView() {
        // On leaving, the shared UI flags are put back. Multi-step screens post isToShowBottomNav
        // for the bottom navigation, and the activity toolbar is set visible in all cases.
        if (isMultiStep) {
            coreUiInformation.showBottomNavigation.postValue(
                isToShowBottomNav
            )
        }
        coreUiInformation.isToHideToolbar.postValue(false)
        // Step and feedback fragments live in childFragmentManager and are removed together with
        // the view.
        OrchestratorFragmentHelper.removeAllFragments(childFragmentManager)
        // Must run before binding is cleared, because it reaches the scroll view through binding.
        unregisterScrollListener()
        binding = null
        // Clears the selected favourite from the previous entry's saved state and from the view
        // model.
        updateFavouriteId(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A cancelled flow already removed these keys in onOrchestratorCanceled. Otherwise they
        // are removed here, so the next orchestrator opened from the previous screen does not pick
        // up the same favourite or reused operation.
        if (!isCancelled) {
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<String>("SELECTED_FAVOURITE_ID_KEY")
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<String>("REUSE_OPERATION_ID_KEY")
        }
        currentStepScreen = null
        isCancelled = false
        super.onDestroy()
    }

    /**
     * Prepares the options menu for the current fragment.
     *
     * This method is called before the options menu is displayed. It searches for the
     * specific menu item with ID `R.id.action_more_options`. If found, it initializes
     * or updates its navigation properties by calling [setNavigationMenu].
     *
     * @param menu The options menu in which items are placed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // findItem returns null when no menu holding this id is inflated, and then nothing
        // happens.
        val moreOptionsItem = menu.findItem(R.id.action_more_options)
        moreOptionsItem?.let {
            setNavigationMenu(it)
        }
    }

    fun setCustomEbkNavigationMenuItemList(navigationMenuItemsList: ArrayList<OrchestratorNavigationMenuItem>) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up in setNavigationMenu.
        customEbkNavigationMenuItemList = navigationMenuItemsList
    }

    /**
     * Returns the internal list itself, which validateMoreOptionsMenu clears and refills per step.
     */
    fun getOrchestratorNavigationMenuItemList(): ArrayList<OrchestratorNavigationMenuItem> = ebkNavigationMenuItemList

    /**
     * Reads back the group count that orchestratorStepHandler stores from the last output's
     * groupIds.
     */
    val numberOfGroups get() = coreModuleDataStore.orchestratorStorage.getOrchestratorSteps()

    /**
     * Called from showStepOrchestratorOutputContent when an output carries no next-step, redirect
     * or close action and its status is Completed.
     */
    abstract fun onOrchestratorComplete()

    /**
     * Enables fragments to bind their own property to the toolbar menu
     */
    fun setMenu(
        menuResId: Int = CLEAR_MENU_RESOURCE_ID,
        menuItemClickListener: Toolbar.OnMenuItemClickListener? = null
    ) {
        // The menu is always cleared first, so calling setMenu() with its defaults removes every
        // item.
        binding?.stepLayoutToolbar?.menu?.clear()
        if (menuResId != CLEAR_MENU_RESOURCE_ID) {
            binding?.stepLayoutToolbar?.apply {
                inflateMenu(menuResId)
                // The wrapper returns true, so every click counts as consumed whatever the given
                // listener returns.
                if (menuItemClickListener != null) {
                    setOnSingleMenuItemClickListener {
                        menuItemClickListener.onMenuItemClick(it)
                        true
                    }
                }
            }
        }
    }

    fun updateMenuItemState(menuItemId: Int, isEnable: Boolean) {
        binding?.stepLayoutToolbar?.menu?.apply {
            // Does nothing when no item with this id exists.
            findItem(menuItemId)?.isEnabled = isEnable
        }
    }

    fun updateToolbarMenuItemIcon(menuItemId: Int, icon: Int) {
        binding?.stepLayoutToolbar?.menu?.apply {
            // The drawable is resolved with the current theme, so themed attributes inside the
            // icon apply.
            findItem(menuItemId)?.setIcon(ResourcesCompat.getDrawable(requireContext().resources, icon, requireContext().theme))
        }
    }

    fun updateButtonsVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden button area takes no space.
        binding?.multiStepPageButtonsContainerLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun includePageLayout(
        layoutResId: Int,
        clickListener: (View) -> Unit
    ): View {
        // The content frame is passed as parent only to build layout params; attachToRoot is false
        // and addView attaches the view. With no binding, the view is returned but never added.
        val view = layoutInflater.inflate(layoutResId, binding?.baseOrchestratorContentFl, false)
        // The whole included layout acts as one click target and passes itself to the callback.
        view.setOnClickListener { clickListener(view) }
        binding?.baseOrchestratorContentFl?.addView(view)
        return view
    }

    fun registerScrollListener(listener: OrchestratorStepBaseFragment.OrchestratorPageScroll) {
        // Only one page listener is active at a time; any earlier one is removed first.
        unregisterScrollListener()
        pageScrollListener = getPageScrollListener(listener)
        binding?.baseLayoutNsv?.viewTreeObserver?.addOnScrollChangedListener(pageScrollListener)
        // onViewAttachedToWindow does nothing. After the scroll view is detached, the listener
        // stays removed until registerScrollListener is called again.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Stops position reports once the scroll view leaves the window.
                binding?.baseLayoutNsv?.viewTreeObserver?.removeOnScrollChangedListener(
                    pageScrollListener
                )
            }
        }
        pageAttachListener = attachListener
        binding?.baseLayoutNsv?.addOnAttachStateChangeListener(attachListener)
    }

    /**
     * Can be called when nothing is registered; both fields end as null.
     */
    fun unregisterScrollListener() {
        pageScrollListener?.let {
            binding?.baseLayoutNsv?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        pageScrollListener = null
        pageAttachListener?.let {
            binding?.baseLayoutNsv?.removeOnAttachStateChangeListener(it)
        }
        pageAttachListener = null
    }

    fun removeTopPagePadding() {
        binding?.baseLayoutNsv?.setPadding(0, 0, 0, 0)
    }

    fun getPageHeight(): Int {
        // Returns 0 when the view does not exist or before layout.
        return binding?.baseLayoutNsv?.height ?: 0
    }

    fun hideKeyboard() {
        // The window token is null while the scroll view is not attached, and then the keyboard is
        // left as it is.
        binding?.baseLayoutNsv?.windowToken?.let {
            ComponentsUtils.forceHideKeyboard(requireContext(), it)
        }
    }

    protected open fun registerStepOrchestratorObserver() {
        // Error data must be an OrchestratorBaseError and content data an OrchestratorStepOutput;
        // the casts throw otherwise. Empty outputs are ignored.
        viewModel.stepOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> {
                    showStepOrchestratorOutputError(it.errorData as OrchestratorBaseError)
                }

                is ViewModelOutputUIModel.Content -> {
                    showStepOrchestratorOutputContent(it.contentData as OrchestratorStepOutput)
                }

                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    open fun startOrchestrator(
        operationId: String? = null,
        favouriteId: String? = null,
        showToolbar: Boolean? = null,
        showBottomNavigation: Boolean? = null,
        queryParameters: Map<String, String> = hashMapOf()
    ) {
        // Mutable copy, so deeplink parameters can be merged without touching the caller's map.
        var newQueryParameters = queryParameters.toMutableMap()

        val pageData = arguments?.getString("pageData").getDeeplinkPageData()

        // Deeplink params overwrite caller entries with the same key. Example: caller {a=1} and
        // params {a=2, b=3} with isQueryParameters true give {a=2, b=3}; with the flag false, the
        // caller's map is sent unchanged.
        pageData?.let { pageData ->
            if (pageData.isQueryParameters) {
                pageData.params.forEach { entry ->
                    newQueryParameters[entry.key] = entry.value
                }
            }
        }

        // The flow's identity comes from functionalityId and its authentication from
        // authenticationType; subclasses can override both.
        viewModel.start(
            functionalityId,
            operationId,
            favouriteId,
            showToolbar,
            showBottomNavigation,
            newQueryParameters,
            authenticationType
        )
    }

    /**
     * Sent with every call to the view model; subclasses override it for flows that need another
     * authentication type.
     */
    open val authenticationType: AuthenticationType
        get() = AuthenticationType.Private

    open fun onOrchestratorCanceled() {
        // Reached when baseOutput delivers content after a cancel. The flag makes onDestroy skip
        // its own key cleanup.
        isCancelled = true
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<String>("SELECTED_FAVOURITE_ID_KEY")
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<String>("REUSE_OPERATION_ID_KEY")
        findNavController().popBackStack()
    }

    open fun executeOrchestrator(actionVariation: ActionVariation) {
        currentStepScreen?.let {
            // The step screen checks its own input first. Invalid data sends nothing and shows no
            // loading.
            if (it.validateData()) {
                hideKeyboard()
                showLoading()
                viewModel.execute(actionVariation, it.getData(), authenticationType)
            }
        }
    }

    open fun backOrchestrator(actionVariation: ActionVariation) {
        currentStepScreen?.let {
            // Unlike executeOrchestrator, going back skips validation, so the current data is sent
            // even if incomplete.
            showLoading()
            viewModel.execute(actionVariation, it.getData(), authenticationType)
        }
    }

    open fun cancelOrchestrator(actionVariation: ActionVariation? = OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION) {
        showLoading()
        // Null means a plain cancel through the view model. Any other variation is executed like a
        // step action, but without step data.
        if (actionVariation == null) viewModel.cancel(authenticationType)
        else viewModel.execute(actionVariation, null, authenticationType)
        // The step screen is told right after the request is sent, not after it completes.
        currentStepScreen?.onCancelOrchestrator()
    }

    open fun resumeOrchestrator() {
        showLoading()
        // Uses instanceId from the last step output, which is null before any step has arrived.
        viewModel.resume(instanceId, authenticationType)
    }

    open fun showFullPageState(pageAlertData: EbkPageAlertData) {
        showFullPageAlert(pageAlertData)
    }

    open fun queryForOrchestrator(queryParameters: Map<String, String> = HashMap()) {
        showLoading()
        viewModel.query(queryParameters, authenticationType)
    }

    open val transactionId: Int?
        get() {
            // The page's id string parsed as an Int: "12" gives 12, while a non-numeric or missing
            // id gives null.
            val id = applicationPage?.transactionSecurityCenterId
            return id?.toIntOrNull()
        }

    open val onErrorButtonActionData: ErrorButtonActionData?
        get() = if (isMultiStep) ErrorButtonActionData(R.string.general_ok) {
            findNavController().popBackStack()
        } else null

    /**
     * When null, the cancel action cancels at once without asking; see showCancelPopup.
     */
    abstract val cancelDialogData: EbkPopupAlertData?

    /**
     * Cancel Dialog default confirmation button data
     */
    abstract val cancelDialogButtonConfirmation: EbkAlertButtonObj?

    open fun setupOrchestratorStepBaseUI(
        isMultiStepScreen: Boolean,
        showToolbar: Boolean,
        showBottomNavigation: Boolean,
    ) {
        // Set first because onResume, setupMultiStepToolbar, applyAvailableActions and
        // inflateOptionsToolbarMenu read these flags later.
        isMultiStep = isMultiStepScreen
        isToShowActivityToolbar = showToolbar
        coreUiInformation.isToHideToolbar.postValue(!showToolbar)
        coreUiInformation.showBottomNavigation.postValue(showBottomNavigation)

        if (isMultiStepScreen) {
            // Tied to viewLifecycleOwner, so the callback is dropped with the view. Each
            // multi-step output adds another callback, and the dispatcher hands a back press to
            // the most recently added enabled one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!resumeOrchestratorOnBack) {
                        backOrchestrator(OrchestratorBaseViewModel.BACK_ACTION_VARIATION)
                    } else {
                        resumeOrchestrator()
                    }
                }
            })
            // Runs after isToShowActivityToolbar is set, because the fragment's app bar depends on
            // it.
            setupMultiStepToolbar()
            updateButtonsVisibility(true)
        } else {
            // Single-step screens rely on the activity toolbar and show no button area.
            binding?.stepLayoutAppBarLayout?.visibility = View.GONE
            updateButtonsVisibility(false)
        }
    }

    open fun setupMultiStepToolbar() {
        // Example: showToolbar false posts "hide" for the activity toolbar and shows this app bar;
        // showToolbar true hides this app bar.
        binding?.stepLayoutAppBarLayout?.visibility = if (!isToShowActivityToolbar) View.VISIBLE else View.GONE
        setPageTitle()
    }
    open fun setPageTitle(title:String? = null, accessibilityText:String? = null) {
        var titleView:TextView? =  null

        // An explicit title is used when the toolbar text view exists. Otherwise titleView stays
        // null and the fallback below runs.
        if(title != null) {
            titleView = binding?.stepLayoutToolbarTextView?.also {
                it.text = title
                it.contentDescription = title
            }
        }

        if(titleView == null) {
            // Fallback: the page's toolbarTitleResourceKey is resolved by name to a string
            // resource. With no applicationPage, the title is left unchanged.
            applicationPage?.let {
                val pageTitle = requireContext().getResIdFromIdentifierName(it.toolbarTitleResourceKey ?: "")
                val pageTitleString = getString(pageTitle)
                binding?.stepLayoutToolbarTextView?.apply {
                    text = pageTitleString
                    contentDescription = pageTitleString
                }
            }
        }
        // Applied last, so an accessibility text overrides the content description set from either
        // title.
        accessibilityText?.let {
            binding?.stepLayoutToolbarTextView?.contentDescription = it
        }
    }

    fun getButtonDefaultClickListener(actionVariation: ActionVariation): View.OnClickListener {
        return View.OnClickListener { view ->
            // Action ids: 2 goes back, 1 and 4 execute the step, 3 cancels
            when (actionVariation.actionId) {
                2 -> {
                    // Back and execute need a current step screen; cancel does not.
                    currentStepScreen?.let {
                        backOrchestrator(actionVariation)
                    }
                }

                1,
                4 -> {
                    currentStepScreen?.let {
                        executeOrchestrator(actionVariation)
                    }
                }

                3 -> {
                    showCancelPopup()
                }
            }
        }
    }

    /**
     * The default listener maps the action id as in getButtonDefaultClickListener; callers can
     * pass their own.
     */
    open fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener = getButtonDefaultClickListener(actionVariation)
    ): EbkButton {
        return EbkButton(requireContext()).apply {
            // The view model builds the text from the action, flow and client, and the same text
            // is used for accessibility.
            val text = viewModel.getButtonText(actionVariation, functionalityId, clientId)
            setText(text)
            setAccessibilityText(text)
            setButtonType(getButtonType(actionVariation))
            setOnClickListener(clickListener)
        }
    }

    private fun getButtonType(actionVariation: ActionVariation): EbkButton.ButtonType {
        // Style by action id: 2 is a light link, 3 and 4 are secondary, and 1 or any other id is
        // primary.
        return when (actionVariation.actionId) {
            2 -> EbkButton.ButtonType.LightLink
            3,
            4 -> EbkButton.ButtonType.Secondary

            else -> EbkButton.ButtonType.Primary
        }
    }

    open fun getErrorData(errorObj: OrchestratorBaseError? = null): ErrorData {
        // Only the DateForced code gets the date message; every other code, and a null error, gets
        // the general message. iconResource is null and the error animation is set, unless a
        // subclass overrides this.
        return ErrorData(
            messageResource = if (errorObj?.code == ErrorCodes.DateForced) R.string.general_dateError else R.string.general_errorMessage,
            context = requireContext(),
            iconResource = null,
            iconAnimationIdRes = R.raw.alert_error_animation,
            titleResource = null,
            okButton = onErrorButtonActionData
        )
    }

    open fun showOrchestratorError(errorObj: OrchestratorBaseError? = null) {
        val errorData = getErrorData(errorObj)

        // Fills the error layout, then flips to it, plays the icon and clears the toolbar menu, so
        // step menu items do not stay on the error page.
        binding?.baseOrchestratorErrorLayout?.apply {
            setOrchestratorErrorData(errorData)
            orchestratorOkButton.apply {
                setText(errorData.buttonText)
                setAccessibilityText(errorData.buttonText)
            }
        }
        showStepError()
        // applyIcon calls getErrorData without the error, so the icon does not depend on the error
        // code.
        applyIcon()
        setMenu()
    }

    protected fun showStepOrchestratorOutputError(
        errorObj: OrchestratorBaseError,
        showToolbar: Boolean? = null,
        showBottomNavigation: Boolean? = null
    ) {
        showContent()
        // The UI is set up only when the error says whether the screen is multi-step. By default,
        // the toolbar and bottom navigation are shown only for single-step screens;
        // isMultiStepScreen true gives toolbar false and bottom navigation false.
        errorObj.isMultiStepScreen?.let { isMultiStepScreen ->
            setupOrchestratorStepBaseUI(
                isMultiStepScreen,
                showToolbar ?: !isMultiStepScreen,
                showBottomNavigation ?: if (isMultiStepScreen) false else true
            )
        }
        showOrchestratorError(errorObj)
    }

    open fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        showContent()
        // Invoked for every content output, before the action is handled.
        currentStepActionVariationListCallback?.invoke(stepData.output.availableActions ?: emptyList())
        when (val action = stepData.action) {
            is GoToAction.NextStep -> {
                val output = stepData.output
                // Must run before the step handler and the buttons, because both read the
                // isMultiStep value set here.
                validateTypeOfOrchestrator(
                    output.isMultiStepScreen,
                    output.showToolbar,
                    output.showBottomNavigation
                )
                // action.actionId is passed as the client id used to resolve the step screen.
                orchestratorStepHandler(action.actionId, output)
                applyAvailableActions(output.availableActions, output.clientId)
            }

            is GoToAction.RedirectToPage -> {
                goToPage(action.actionId)
            }

            is GoToAction.Close -> {
                onCloseAction(action.feedback)
            }

            else -> {
                // An output without a recognised action ends the flow only when its status is
                // Completed; any other status leaves the screen as it is.
                if (stepData.output.status == OrchestratorResponseStatusCode.Completed) {
                    onOrchestratorComplete()
                }
            }
        }
    }

    protected fun registerCancelOrchestratorObserver() {
        // baseOutput carries the result of a cancel. Content closes the screen through
        // onOrchestratorCanceled, and an error shows the generic error page.
        viewModel.baseOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> {
                    showOrchestratorError()
                }

                is ViewModelOutputUIModel.Content -> {
                    onOrchestratorCanceled()
                }

                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    protected fun showStepContent() {
        // Skips the assignment when that page is already shown, so the ViewFlipper does not replay
        // its in-animation for the current child.
        if (binding?.baseOrchestratorViewFlipper?.displayedChild == CONTENT_PAGE)
            return
        binding?.baseOrchestratorViewFlipper?.displayedChild = CONTENT_PAGE
    }

    protected fun showStepError() {
        if (binding?.baseOrchestratorViewFlipper?.displayedChild == ERROR_PAGE)
            return
        binding?.baseOrchestratorViewFlipper?.displayedChild = ERROR_PAGE
    }

    /**
     * True while the flipper shows the error layout; false when the view does not exist.
     */
    fun isShowingError() = binding?.baseOrchestratorViewFlipper?.displayedChild == ERROR_PAGE

    protected open fun setupFeedbackList(feedbackList: List<Feedback>?) {
        // Views and fragments from the previous step's feedback are removed first, so feedback
        // does not pile up across steps.
        binding?.feedbackContainerLayout?.removeAllViews()
        childFragmentManager.removeFeedbackFragments()

        // With no current step screen, old feedback is cleared and nothing new is added. The class
        // check below compares exact classes, so a subclass of BaseErrorStepFragment still gets
        // feedback.
        currentStepScreen?.let {
            // The base error step screen gets no feedback widgets here
            if (it.javaClass == BaseErrorStepFragment::class.java) return
            feedbackList?.forEach {
                // Unrecognised feedback types are shown as errors.
                val type = when (it.type) {
                    FeedbackType.Success -> EbkFeedbackType.Success
                    FeedbackType.Error -> EbkFeedbackType.Error
                    FeedbackType.Warning -> EbkFeedbackType.Warning
                    FeedbackType.Information -> EbkFeedbackType.Info
                    else -> EbkFeedbackType.Error
                }

                // Each feedback item gets its own container and fragment, in list order.
                inflateFeedbackWidget(
                    EbkFeedbackFragment.newInstance(
                        EbkFeedbackData(
                            feedbackType = type,
                            iconIdRes = null,
                            titleText = it.title,
                            messageTextList = it.messages
                        )
                    )
                )
            }
        }
    }

    protected open fun inflateFeedbackWidget(feedbackFragment: EbkFeedbackFragment) {
        val container = FrameLayout(requireContext())
        container.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // A freshly generated id per container lets several feedback fragments sit in the same
        // layout without id clashes.
        val containerId = View.generateViewId()
        container.id = containerId
        binding?.feedbackContainerLayout?.addView(container)

        // Animates the container when it appears and when it changes size.
        val layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            enableTransitionType(LayoutTransition.APPEARING)
        }
        container.layoutTransition = layoutTransition

        // This uses childFragmentManager, so feedback fragments follow this fragment's view. If
        // the commit throws, it is only logged and the container stays empty.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        try {
            fragmentTransaction.replace(containerId, feedbackFragment).commit()
        } catch (e: Exception) {
            Logger.error("OrchestratorBaseFragment", "Error instantiating feedback fragment")
        }
    }

    /**
     * Called when the orchestrator asks to close the current flow; pops the back stack by default
     * @param feedback list of Feedback items received with the Close action
     */
    protected open fun onCloseAction(feedback: List<Feedback>? = null) {
        // The feedback list is ignored here; overrides can show it before leaving.
        findNavController().popBackStack()
    }

    /**
     * Rebuilds the action buttons of the current step
     */
    private fun applyAvailableActions(
        actionVariations: List<ActionVariation>?,
        clientId: String?
    ) {
        // Old buttons are always removed, so a single-step output leaves the button area empty.
        binding?.multiStepPageButtonsContainerLayout?.removeAllViews()

        if (isMultiStep) createMultiStepActions(actionVariations, clientId)
    }

    /**
     * Inflates the action buttons on the standard Multi Step Page Buttons Layout
     * @param actionVariations List of actions that must be reflected as buttons
     * @param clientId id of the client over receiving this actions (in order to set the button text via resources)
     */
    protected open fun createMultiStepActions(
        actionVariations: List<ActionVariation>?,
        clientId: String?,
    ) {
        var added = false
        // The flag passed as isFirstButton stays true until some button is inflated. Example with
        // only cancel and back: continue is missing, so the flag is true; save-for-later is
        // missing; cancel is inflated without a margin and the flag turns false; back gets the
        // margin. The order is fixed, and other actions get no button here.
        actionVariations?.let {
            added = !checkAndInflateActionButton(
                actionVariations, OrchestratorBaseViewModel.CONTINUE_ACTION_VARIATION, clientId, true
            )
            if (checkAndInflateActionButton(
                    actionVariations, OrchestratorBaseViewModel.SAVE_FOR_LATER_ACTION_VARIATION, clientId, added
                )
            ) {
                added = false
            }
            if (checkAndInflateActionButton(
                    actionVariations, OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION, clientId, added
                )
            ) {
                added = false
            }
            checkAndInflateActionButton(
                actionVariations, OrchestratorBaseViewModel.BACK_ACTION_VARIATION, clientId, added
            )
        }
    }

    /**
     * Utility function to handle received action, in order to generate the button and inflate it
     * @param listActions the list of the available actions
     * @param actionVariation the action in question
     * @param clientId
     * @return true if the button was created and added
     */
    open fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        var result = false
        listActions.let {
            // Matches by ActionVariation equality. When the action is absent, nothing is inflated
            // and false is returned.
            if (it.contains(actionVariation)) {
                inflateActionButton(
                    getButtonInstance(actionVariation, clientId),
                    isFirstButton
                )
                result = true
            }
        }
        return result
    }

    protected open fun inflateActionButton(
        button: EbkButton,
        isFirstButton: Boolean
    ) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Buttons fill the width, and all but the first get the top spacing.
        if (!isFirstButton) {
            params.setMargins(0, MARGIN_TOP_BUTTONS.getPx(), 0, 0)
        }
        button.layoutParams = params
        binding?.multiStepPageButtonsContainerLayout?.addView(button)
    }

    /**
     * Applies the error icon or animation to the error layout
     */
    private fun applyIcon() {
        // Calls getErrorData without arguments, so overrides that vary the icon by error code see
        // null here. A drawable takes precedence over the animation.
        val data = getErrorData()
        val drawable = data.icon
        val animation = data.iconAnimationIdRes

        if (drawable != null) {
            // Failures while setting the image or animation are caught by runCatching and dropped,
            // leaving the icon as it was.
            kotlin.runCatching {
                binding?.baseOrchestratorErrorLayout?.orchestratorErrorIcon?.setImageDrawable(
                    drawable
                )
            }
        } else if (animation != null) {
            kotlin.runCatching {
                binding?.baseOrchestratorErrorLayout?.orchestratorErrorIcon?.apply {
                    setAnimation(animation)
                    playAnimation()
                }
            }
        }
    }

    /**
     * Builds and shows the step screen for the received orchestrator output
     */
    private fun orchestratorStepHandler(clientId: String?, output: OrchestratorOutput) {
        // The previous step's toolbar items are removed before the new step may add the
        // more-options menu in createArgumentsBundle.
        binding?.stepLayoutToolbar?.menu?.clear()
        // Resolve the step screen for the received client id
        currentStepScreen = OrchestratorFragmentHelper.getFragment(
            viewModel.getOrchestratorPages(), clientId, functionalityId
        )
        // Invoked even when no screen was resolved and currentStepScreen is null.
        currentStepScreenCallback?.invoke()
        // Stored for resumeOrchestrator.
        instanceId = output.instanceId
        // Save total number of steps
        output.groupIds?.let {
            // Only the count is stored; numberOfGroups reads it back.
            coreModuleDataStore.orchestratorStorage.saveOrchestratorSteps(it.size)
        }
        // Arguments are set before goToStep adds the fragment, so the step can read them when it
        // is created.
        createArgumentsBundle(output)
        // If no screen matches the client id, nothing new is shown and the previous child fragment
        // stays in place.
        currentStepScreen?.let {
            goToStep()
        }
    }

    private fun <B : BaseBody> parseBody(body: String?, clazz: Class<B>): B? {
        // Nothing is parsed when the body is missing or the screen declares the base class itself;
        // the screen then gets no "body" argument. Gson throws on malformed JSON, and nothing here
        // catches it.
        return if (body != null && clazz != BaseBody::class.java) {
            Gson().fromJson(body, clazz)
        } else {
            null
        }
    }
    private fun <A : BaseAdditionalInfo> parseAdditionalInfo(
        jsonElement: JsonElement?,
        clazz: Class<A>
    ): A? {
        // Same rule: only a subclass of BaseAdditionalInfo is parsed. A screen that keeps the base
        // class gets no additional info and no more-options menu.
        return if (jsonElement != null && clazz != BaseAdditionalInfo::class.java) {
            Gson().fromJson(jsonElement, clazz)
        } else {
            null
        }
    }

    private fun createArgumentsBundle(output: OrchestratorOutput) {
        val stepArguments = Bundle()

        // Bundle keys for the step screen are currentGroupId, feedback, validations,
        // additionalInfo, bodyJson, body, favouriteId and pageData, and each is put only when
        // present.
        output.currentGroupId?.let {
            stepArguments.putInt("currentGroupId", it)
        }
        // Feedback is both rendered in this fragment's container and passed to the step screen.
        setupFeedbackList(output.feedback)
        output.feedback?.let {
            // Copied into an ArrayList because putSerializable needs a Serializable value.
            val feedbackList = ArrayList<Feedback>()
            feedbackList.addAll(it)
            stepArguments.putSerializable("feedback", feedbackList)
        }

        output.validations?.let {
            val fieldValidationList = ArrayList<FieldValidation>().apply {
                addAll(it)
            }
            stepArguments.putSerializable("validations", fieldValidationList)
        }

        currentStepScreen?.let { screen ->
            // Additional info
            val additionalInfo = parseAdditionalInfo(
                output.additionalInformation, screen.additionalInfoClass
            )
            additionalInfo?.let {
                stepArguments.putSerializable("additionalInfo", it)
                // The more-options menu is rebuilt only when additional info was parsed.
                validateMoreOptionsMenu(it)
            }
            // Body as Json String
            output.body?.let {
                // The raw JSON string is passed as well as the parsed body.
                stepArguments.putSerializable("bodyJson", it)
            }
            val body = parseBody(output.body, screen.bodyClass)
            body?.let {
                stepArguments.putSerializable("body", it)
            }

            viewModel.favouriteId?.let {
                stepArguments.putString("favouriteId", it)
            }
            // Forwards this fragment's deeplink pageData to the step.
            if (arguments != null) {
                arguments?.getString("pageData")?.let {
                    stepArguments.putString("pageData", it)
                }
            }
        }

        currentStepScreen?.let {
            it.arguments = stepArguments
        }
    }

    private fun goToStep() {
        // Needs the container id from the binding. With no view, nothing is replaced and the
        // content page is not shown.
        binding?.fragmentOrchestratorContainer?.id?.let {
            // goToStep is called only inside currentStepScreen?.let, which is why the non-null
            // assertion holds.
            OrchestratorFragmentHelper.replaceFragment(
                childFragmentManager,
                it,
                currentStepScreen!!
            )
            showStepContent()
        }
    }

    private fun validateTypeOfOrchestrator(
        isMultiStepScreen: Boolean?,
        showToolbar: Boolean? = null,
        showBottomNavigation: Boolean? = null
    ) {
        // Same defaults as showStepOrchestratorOutputError. A null isMultiStepScreen leaves the
        // current UI setup untouched.
        isMultiStepScreen?.let { isMultiStepScreen ->
            setupOrchestratorStepBaseUI(
                isMultiStepScreen,
                showToolbar ?: !isMultiStepScreen,
                showBottomNavigation ?: if (isMultiStepScreen) false else true
            )
        }
    }

    open val functionalityId: String
        get() {
            // Derived by the view model from applicationPageId; it is also used for button texts
            // and the step lookup.
            return viewModel.getTransactionSecurityCenterIdFromTargetOrTrxId(applicationPageId)
        }

    private fun showCancelPopup() {
        val dialogData = cancelDialogData
        // With dialog data the user confirms first; without it the flow is cancelled right away.
        if (dialogData != null)
            showPopupAlertDialog(dialogData)
        else
            cancelOrchestrator()

        // The popup's confirmation button triggers cancelOrchestrator with the default cancel
        // action.
        cancelDialogButtonConfirmation?.let {
            setPopupAlertEbkButtonClickListener(it) {
                cancelOrchestrator()
            }
        }
    }

    private fun getPageScrollListener(listener: OrchestratorStepBaseFragment.OrchestratorPageScroll?): ViewTreeObserver.OnScrollChangedListener {
        return ViewTreeObserver.OnScrollChangedListener {
            // Example with content bottom 2000 and view height 800: scrollY 0 reports TOP, 1200
            // reports BOTTOM since 2000 <= 800 + 1200, and 600 reports BETWEEN_EDGES. TOP is
            // checked first, so content shorter than the view reports TOP.
            if (binding?.baseLayoutNsv?.scrollY == 0) {
                listener?.onPagePositionReached(OrchestratorPagePosition.TOP)
            } else if ((binding?.baseLayoutNsv?.getChildAt(0)?.bottom ?: 0) <= ((binding?.baseLayoutNsv?.height
                    ?: 0) + (binding?.baseLayoutNsv?.scrollY ?: 0))
            ) {
                listener?.onPagePositionReached(OrchestratorPagePosition.BOTTOM)
            } else {
                listener?.onPagePositionReached(OrchestratorPagePosition.BETWEEN_EDGES)
            }
        }
    }

    fun updateFavouriteId(favouriteId: String?) {
        // A non-null id goes to the previous entry's saved state and to the view model, then the
        // method returns.
        if (favouriteId != null) {
            findNavController().previousBackStackEntry?.savedStateHandle?.let {
                it["SELECTED_FAVOURITE_ID_KEY"] = favouriteId
                viewModel.favouriteId = (favouriteId)
                return
            }
        }

        // Reached for null, or when there is no previous entry. The key is removed and the view
        // model receives the given value, null or not.
        findNavController().previousBackStackEntry?.savedStateHandle?.let {
            it.remove<String>("SELECTED_FAVOURITE_ID_KEY")
        }
        viewModel.favouriteId = (favouriteId)
    }

    private fun isShowReuse(additionalInfo: BaseAdditionalInfo, destinationId: String?): Boolean {
        // Reuse needs the reuseOperation flag, a functionalityId, a destination page and
        // canReuseByPageId true for it; if any is missing, reuse is hidden.
        return if (additionalInfo.reuseOperation && additionalInfo.functionalityId != null) {
            destinationId != null && viewModel.canReuseByPageId(destinationId)
        } else {
            false
        }
    }

    protected open fun validateMoreOptionsMenu(
        additionalInfo: BaseAdditionalInfo
    ) {
        // Runs for each step with parsed additional info: the list starts empty and favouriteAdded
        // is reset.
        ebkNavigationMenuItemList.clear()
        favouriteAdded = false
        // Without an operationId, no entry is built and the menu is not inflated.
        additionalInfo.operationId?.let {
            val operationId = it
            // The destination page is derived from the additional info's functionalityId and is
            // used by the reuse entry.
            val destinationId = viewModel.getTransactionSecurityCenterIdFromFunctionalityId(additionalInfo.functionalityId)

            if (additionalInfo.emailProof) {
                val emailId = getString(R.string.general_emailShortcutLabel)
                val emailAccessibilityTitle =
                    getString(R.string.general_emailShortcutLabel)

                val ebkNavigationMenuItem = OrchestratorNavigationMenuItem(
                    id = OrchestratorNavigationMenuItemId.EMAIL,
                    title = emailId,
                    titleAccessibility = emailAccessibilityTitle,
                    operationId = operationId,
                    destinationId = destinationId
                ) {
                    openSendEmailScreen(operationId)
                }

                ebkNavigationMenuItemList.add(ebkNavigationMenuItem)
            }

            if (additionalInfo.pdfProof) {
                val shareId = getString(R.string.general_shareOperation)
                val shareAccessibilityTitle =
                    getString(R.string.general_shareOperation)
                val ebkNavigationMenuItem = OrchestratorNavigationMenuItem(
                    id = OrchestratorNavigationMenuItemId.SHARE,
                    title = shareId,
                    titleAccessibility = shareAccessibilityTitle,
                    operationId = operationId,
                    destinationId = destinationId
                ) {
                    openShareScreen(operationId)
                }
                ebkNavigationMenuItemList.add(ebkNavigationMenuItem)
            }

            if (isShowReuse(additionalInfo, destinationId)) {
                val reuseId = getString(R.string.general_reuseOperation)
                val reuseAccessibilityTitle =
                    getString(R.string.general_reuseOperation)
                val ebkNavigationMenuItem = OrchestratorNavigationMenuItem(
                    id = OrchestratorNavigationMenuItemId.REUSE,
                    title = reuseId,
                    titleAccessibility = reuseAccessibilityTitle,
                    operationId = operationId,
                    destinationId = destinationId
                ) {
                    openReuseScreen(operationId, destinationId)
                }
                ebkNavigationMenuItemList.add(ebkNavigationMenuItem)
            }
        }
        // Inflated only when at least one entry exists; otherwise the current menu is left as it
        // is.
        if (ebkNavigationMenuItemList.isNotEmpty()) {
            inflateOptionsToolbarMenu()
        }
    }

    /**
     * Inflate the toolbar menu if is needed
     */
    private fun inflateOptionsToolbarMenu() {
        // Multi-step screens put the menu in their own toolbar and build the sub menu on click.
        // Single-step screens set the activity's action bar menu, whose items are filled in
        // onPrepareOptionsMenu.
        if (isMultiStep) {
            setMenu(R.menu.base_orchestrator_menu) { item ->
                if (item.itemId == R.id.action_more_options) {
                    setNavigationMenu(item)
                }
                true
            }
        } else {
            // Assigned with value, not postValue, which requires the main thread; that holds for
            // calls made from the LiveData observers above.
            coreUiInformation.actionBarMenu.value = R.menu.base_orchestrator_menu
        }
    }

    private fun openSendEmailScreen(operationId: String) {
        // Stored on this fragment's own entry before navigating, so the next destination can read
        // it through its previous entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "OPERATION_ID",
            operationId
        )
        // Fixed page id handed to goToPage.
        goToPage("522")
    }

    private fun openShareScreen(operationId: String) {
        // The result arrives through the sharePdf LiveData observed in registerSharePdfObserver.
        viewModel.sharePdf(operationId)
    }

    open fun openReuseScreen(operationId: String, destinationId: String) {
        // An orchestrator fragment opened at destinationId reads this key from its previous entry
        // in registerStartFavouriteAndReuseCallback and starts with this operation id.
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "REUSE_OPERATION_ID_KEY",
            operationId
        )
        goToPage(destinationId)
    }

    open fun openReuseScreenWithTransactionId(operationId: String, transactionId: Int) {
        // Shadows the Int parameter: the number becomes a string and is mapped to a page id.
        // Nothing happens unless that page can be reused.
        val transactionId = viewModel.getTransactionSecurityCenterIdFromFunctionalityId(transactionId.toString())
        if (viewModel.canReuseByPageId(transactionId)) {
            openReuseScreen(operationId, transactionId)
        }
    }


    private fun registerSendEmailCallback() {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        // Fires when this entry resumes, such as on return from another screen. The alert shows
        // once because the key is removed right after.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentBackStackEntry?.savedStateHandle?.let {
                    if (it.contains("EMAIL_SENT")) {
                        // If the key holds null, nothing is shown and the key stays.
                        val topAlertData = it.get<EbkTopAlertData>("EMAIL_SENT")

                        topAlertData?.let {
                            showTopAlertDialog(it)
                            currentBackStackEntry.savedStateHandle.remove<EbkTopAlertData>(
                                "EMAIL_SENT"
                            )
                        }
                    }
                }
            }
        }
        currentBackStackEntry?.lifecycle?.addObserver(observer)
        // The observer sits on the back stack entry's lifecycle, which outlives the view. It is
        // removed when the view is destroyed, so a recreated view does not leave a second observer
        // behind.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                currentBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })

    }

    private fun registerSharePdfObserver() {
        // Content and error both call showContent; errors also show their top alert, and errorData
        // must be an EbkTopAlertData.
        viewModel.sharePdf.observe(this.viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }

                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    private fun registerCreateFavouriteCallback() {
        val currentBackStackEntry = findNavController().currentBackStackEntry
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentBackStackEntry?.savedStateHandle?.let {
                    if (it.contains("FAVOURITE_CREATED")) {
                        val value =
                            it.get<Boolean>("FAVOURITE_CREATED")

                        // The key is removed first, so the flag, callback and alert run once per
                        // result. A null value leaves the key in place.
                        value?.let {
                            currentBackStackEntry.savedStateHandle.remove<Boolean>(
                                "FAVOURITE_CREATED"
                            )

                            // The state is marked and listeners are notified before the success
                            // alert is shown.
                            favouriteAdded = true
                            favoriteAddedCallback?.invoke(true)

                            showTopAlertDialog(
                                EbkTopAlertData(
                                    topAlertType = EbkTopAlertType.Success,
                                    iconVisibility = true,
                                    messageText = getString(R.string.myAccountsConclusion_addFavouritesSuccessMessage),
                                    messageAccessibilityText = getString(R.string.myAccountsConclusion_addFavouritesSuccessMessage),
                                )
                            )
                        }
                    }
                }
            }
        }
        currentBackStackEntry?.lifecycle?.addObserver(observer)
        // Removed with the view, for the same reason as in registerSendEmailCallback.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                currentBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })

    }

    /**
     * Single registration of the favourite or reuse screen return
     * If any previous step add data to SavedStateHandle. Saved data is removed when onDestroy()
     * it's called
     */
    open fun registerStartFavouriteAndReuseCallback() {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // A lifecycle brings a new observer up to its current state, so ON_CREATE is delivered on
        // registration when the previous entry exists. The flow therefore starts once per view
        // creation.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // A selected favourite wins over a reused operation. A key that is present but
                // holds null starts a plain flow.
                if (previousBackStackEntry?.savedStateHandle?.contains(
                        "SELECTED_FAVOURITE_ID_KEY"
                    ) == true
                ) {
                    previousBackStackEntry.savedStateHandle.get<String>("SELECTED_FAVOURITE_ID_KEY")
                        ?.let {
                            startOrchestrator(favouriteId = it)
                        } ?: startOrchestrator()
                } else if (previousBackStackEntry?.savedStateHandle?.contains(
                        "REUSE_OPERATION_ID_KEY"
                    ) == true
                ) {
                    previousBackStackEntry.savedStateHandle.get<String>("REUSE_OPERATION_ID_KEY")
                        ?.let {
                            startOrchestrator(operationId = it)
                        } ?: startOrchestrator()
                } else {
                    startOrchestrator()
                }
            }
        }
        // Without a previous entry, the flow starts at once.
        previousBackStackEntry?.lifecycle?.addObserver(observer) ?: startOrchestrator()
        // When this framework fragment view is destroyed, remove the observer from the previous
        // back stack entry's lifecycle
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    protected open fun rootFocus() {
        // Only a root that lacks focus is changed; a root already holding focus is left alone.
        contentBinding?.root?.let {
            if (!it.hasFocus()) {
                it
            } else {
                null
            }
        }?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.isFocusedByDefault = true
        }
    }


    /**
     * Inflate Navigation Menu
     */
    private fun setNavigationMenu(menuItem:MenuItem) {
        // Cleared first because the entries are added again on every call.
        menuItem.subMenu?.clear()
        // Custom entries, when there are any, replace the built ones entirely.
        if (customEbkNavigationMenuItemList.isNotEmpty()) {
            customEbkNavigationMenuItemList.forEach {
                // Titles are coloured with the theme's colorOnSurface.
                val title = applyColorAttributeToSpannableTitle(it.title, R.attr.colorOnSurface)
                menuItem.subMenu?.add(title)?.apply {
                    contentDescription = it.titleAccessibility
                    setOnMenuItemClickListener { _ ->
                        it.onClickAction()
                        true
                    }
                }
            }
        } else {
            ebkNavigationMenuItemList.forEach {
                val title = applyColorAttributeToSpannableTitle(it.title, R.attr.colorOnSurface)
                menuItem.subMenu?.add(title)?.apply {
                    contentDescription = it.titleAccessibility
                    setOnMenuItemClickListener { _ ->
                        it.onClickAction()
                        true
                    }
                }
            }
        }
    }

    private fun applyColorAttributeToSpannableTitle(title:String, colorAttribute:Int): SpannableString {

        val spanTitle = SpannableString(title)
        // Color.YELLOW is only the fallback MaterialColors returns when the attribute is not set
        // in the theme.
        val colorPrimary: Int = MaterialColors.getColor(requireContext(), colorAttribute, Color.YELLOW)
        val foreSpanTitle = ForegroundColorSpan(colorPrimary)
        // The span covers the whole title. With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at
        // either edge is not coloured.
        spanTitle.setSpan(foreSpanTitle, 0, spanTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanTitle
    }
}

/** Removes the feedback fragments that an earlier step left in this manager. */
internal fun FragmentManager.removeFeedbackFragments() {
    // Matches by type, so any EbkFeedbackFragment in this manager is removed, whoever added it.
    val previousFeedback = fragments.filterIsInstance<EbkFeedbackFragment>()
    if (previousFeedback.isNotEmpty()) {
        val removeTransaction = beginTransaction()
        previousFeedback.forEach { removeTransaction.remove(it) }
        // Allows the removal even after state was saved, in which case it is not part of the saved
        // state.
        removeTransaction.commitAllowingStateLoss()
    }
}
