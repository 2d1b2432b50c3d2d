/*
 * Base for fragments whose screens sit inside a shared layout with a view flipper of content,
 * loading and alert pages. The view model is taken from the activity, and the title, menu, icon,
 * collapsing toolbar and full-screen loading are pushed to the shared CoreUiInformation for the
 * activity to show. On view creation, the application page is resolved first so the toolbar can be
 * set from it. The subclass binding is then placed in pageFl, and any top or bottom fragment areas
 * are added around it. Alerts live either on flipper page 2 (page alerts) or as dialogs, and
 * navigation goes through deep links looked up by destination id. When the view is destroyed, the
 * area frames and page alert fragments recorded in viewsToRemove and the alert fields are removed.
 */
package com.obledor.digital.ebankitcoreui.components.base

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.ScrollingView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPopupAlertDialog.EbkDialogOnDismissListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPopupAlertDialog.EbkPopupAlertDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseBinding
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

/**
 * V is resolved through Koin on the activity, so every fragment of the same activity asking for
 * the same class gets one instance. Subclasses supply contentBinding and may set
 * applicationPageId, optionsMenuId and areasToShow before onCreateView runs.
 */
abstract class BaseFragment<V : EbkBaseViewModel>(
    viewModelClass: KClass<V>
) : Fragment() {

    companion object {

        /**
         * Child indexes in baseViewFlipper: showLoading replaces child 1 and inflateAlertFragment
         * appends the alert frame expecting it to land at index 2, so the content and loading
         * children must come first.
         */
        private const val CONTENT_PAGE = 0
        private const val LOADING_PAGE = 1
        private const val ALERT_PAGE = 2
    }

    /**
     * Shared UI state written by this class: toolbar title, subtitle, menu, custom icon,
     * collapsing toolbar data and the full-screen loading layout id.
     */
    protected val coreUiInformation: CoreUiInformation by inject()
    protected var applicationPage: ApplicationPageInfo? = null
    /**
     * Lazy and tied to requireActivity(), so it can only be read once attached; onAttach is the
     * first read.
     */
    open val viewModel: V by lazy { requireActivity().viewModelForClass(viewModelClass).value }
    /**
     * Root is added into pageFl in onCreateView; null leaves pageFl empty, so areas then need an
     * explicit viewToAddArea.
     */
    abstract val contentBinding: ViewDataBinding?
    private var _baseBinding: FragmentBaseBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    protected val baseBinding
        get() = _baseBinding!!
    protected var menuItemInfo: MenuItemInfo? = null
    /**
     * Target or transaction id used by updateApplicationPage; while null, applicationPage and
     * menuItemInfo keep their current values.
     */
    open var applicationPageId: String? = null
    /**
     * Menu resource pushed to actionBarMenu by updateBaseUI; null pushes 0.
     */
    open var optionsMenuId: Int? = null
    /**
     * Kept so a new dialog can dismiss the previous one and so page alerts can be removed later;
     * removeFragments nulls the two page alert fields.
     */
    private var popupAlertDialogFragment: EbkPopupAlertDialogFragment? = null
    private var topAlertDialogFragment: EbkTopAlertDialogFragment? = null
    private var fullAlertFragment: EbkFullPageAlertFragment? = null
    private var sectionAlertFragment: EbkSectionPageAlertFragment? = null

    /**
     * Added as frames during onCreateView; their fragments' classes are also removed from the
     * managers in removeFragments.
     */
    protected open val areasToShow: List<FragmentArea>? = null
    /**
     * Parent group and generated id of each area frame, so clearOldFragments can take the frames
     * out of parents outside this fragment's view.
     */
    private val viewsToRemove = mutableListOf<Pair<ViewGroup, Int>>()
    /**
     * Read by the back callback at press time, so the latest setTouchEnabled call decides.
     */
    private var screenTouchEnabled = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // FLAG_SECURE is set on the whole activity window and nothing in this class clears it.
        if (!viewModel.allowScreenCaptures()) {
            activity?.window?.setFlags(
                LayoutParams.FLAG_SECURE,
                LayoutParams.FLAG_SECURE
            )
        }
        viewModel.viewContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before updateBaseUI, which reads applicationPage.
        updateApplicationPage()
        // On recreation from saved state, title and menu are not pushed again; only the collapsing
        // toolbar is cleared.
        if (savedInstanceState == null) {
            updateBaseUI()
        } else {
            cleanCollapseToolbar()
        }
        resetCustomActionBarIcon()
        // The subtitle is reset to empty text with false on every view creation.
        coreUiInformation.actionBarSubTitle.postValue(Pair("", false))
        // Not attached to container here; the fragment system attaches the returned root.
        _baseBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false)
        baseBinding.lifecycleOwner = viewLifecycleOwner
        contentBinding?.let {
            baseBinding.pageFl.addView(it.root)
        }

        // Runs after the content root is in pageFl, because getParentGroupToAdd searches pageFl's
        // children for the area parent.
        inflateAreas()

        return baseBinding.root
    }

    override fun onDestroyView() {
        // Runs while the activity is still reachable, because removeFragments calls
        // requireActivity().
        removeFragments()
        _baseBinding = null
        // The view model is the activity's (shared by the fragments of its class) and its context the activity: a view going
        // into the back stack, or making way for the next page of the same view model, leaves the context to the fragments that stay.
        if (activity?.isFinishing != false) viewModel.viewContext = (null)
        super.onDestroyView()
    }

    protected open fun resetCustomActionBarIcon() {
        // Clears the icon (null) and restores the back-navigation label; subclasses override to
        // keep their own icon.
        coreUiInformation.customActionBarIcon.postValue(Pair(null, getString(R.string.accessibilityNavigation_back)))
    }

    protected open fun <T : BaseOutput, B : BaseBody, A : BaseAdditionalInfo, D> setProductComponentIdList(
        list: MutableList<ProductComponentId<T, B, A, D>>
    ) {
        // Only forwards the list; the type parameters just pass through to the view model.
        viewModel.setProductComponentIdList(list)
    }

    /**
     * Each call adds new frames with fresh ids, so a second call duplicates the areas.
     */
    protected fun inflateAreas(areas: List<FragmentArea>? = areasToShow) {
        areas?.let {
            for (area in it) {
                createFrameLayoutToArea(area)
            }
        }
    }

    /**
     * Passes nulls through to onChanged; observe below drops them. Both use viewLifecycleOwner, so
     * they must be called while the view exists.
     */
    protected fun <T, LD : LiveData<T>> observeNullable(liveData: LD, onChanged: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) {
            onChanged(it)
        }
    }

    protected fun <T, LD : LiveData<T>> observe(liveData: LD, onChanged: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) {
            it?.let { onChanged(it) }
        }
    }

    @SuppressLint("DeepLinkIntentFilterCheck")
    protected fun goToPage(destination: String, pageDataJson: String? = null) {
        // Skipped after state is saved, since navigating then would fail; the request is dropped,
        // not queued.
        if (!childFragmentManager.isStateSaved) {
            val isDialogOpened =
                findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("IS_DIALOG_OPENED")
            if (isDialogOpened == true) {
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "IS_DIALOG_OPENED",
                    false
                )
                findNavController().navigateUp()
            }
            val applicationPageInfo = viewModel.getApplicationPageInfo(destination)
            applicationPageInfo?.let {
                val deepLinkUri = if (pageDataJson != null) {
                    it.deepLink.toUri().buildUpon()
                        .appendQueryParameter("pageData", pageDataJson).build() ?: it.deepLink.toUri()
                } else {
                    it.deepLink.toUri()
                }
                // Unknown destination ids do nothing; known ids whose link is absent from the
                // graph are only logged.
                if (findNavController().graph.hasDeepLink(deepLinkUri)) {
                    findNavController().navigate(deepLinkUri)
                } else {
                    Logger.error("Navigation", "${it.deepLink} not found in the nav graph.")
                }
            }
        }
    }

    @SuppressLint("DeepLinkIntentFilterCheck")
    protected fun goToPageWithNavOptions(
        destination: String,
        navOptions: NavOptions
    ) {
        val applicationPageInfo = viewModel.getApplicationPageInfo(destination)
        applicationPageInfo?.let { pageInfo ->
            if (findNavController().graph.hasDeepLink(pageInfo.deepLink.toUri()))
                findNavController().navigate(
                    deepLink = pageInfo.deepLink.toUri(),
                    navOptions = navOptions
                )
        }
    }

    protected open fun updateApplicationPage() {
        // Resolves page and menu item from the same id; an id that matches neither sets both to
        // null.
        applicationPageId?.let {
            applicationPage = viewModel.getApplicationPageFromTargetOrTrxId(it)
            menuItemInfo = viewModel.getMenuItemFromTargetOrTrxId(it)
        }
    }

    protected open fun updateBaseUI() {
        var title: String? = null
        applicationPage?.let { page ->
            val trId = page.target ?: page.transactionSecurityCenterId.toString()
            viewModel.getApplicationPageInfo(trId)?.let { pageInfo ->
                if (!pageInfo.isCollapsingToolbar){
                    cleanCollapseToolbar()
                    title = page.toolbarTitleResourceKey
                }else{
                    title = ""
                }
            } ?: run { cleanCollapseToolbar() }
        } ?: run { cleanCollapseToolbar() }
        // Set synchronously, unlike the posted values, so this must run on the main thread.
        coreUiInformation.actionBarTitle.value = Pair(title ?: "", true)
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")

        optionsMenuId?.let {
            coreUiInformation.actionBarMenu.value = it
        } ?: run {
            coreUiInformation.actionBarMenu.value = 0
        }
    }

    protected open fun showContent() {
        setTouchEnabled(true)
        // Touch is re-enabled before the switch, undoing a blocking showLoading.
        if (baseBinding.baseViewFlipper.displayedChild != CONTENT_PAGE) {
            baseBinding.baseViewFlipper.displayedChild = CONTENT_PAGE
        }
    }

    protected open fun showLoading(loadingViewId: Int? = null, fullScreenLoading: Boolean = false) {

        // Full-screen loading goes to the activity through activityBackgroundLoading (0 when no
        // id) and leaves the flipper alone.
        if (fullScreenLoading) {
            coreUiInformation.activityBackgroundLoading.postValue(loadingViewId ?: 0)
        } else {
            // A non-zero id replaces child 1 with the inflated layout; null or 0 keeps the current
            // loading child.
            loadingViewId?.takeIf { it != 0 }?.let {
                baseBinding.baseViewFlipper.removeViewAt(LOADING_PAGE)
                val loadingView = layoutInflater.inflate(it, baseBinding.baseViewFlipper, false)
                baseBinding.baseViewFlipper.addView(loadingView.rootView, LOADING_PAGE)

            }
            if (baseBinding.baseViewFlipper.displayedChild != LOADING_PAGE) {
                baseBinding.baseViewFlipper.displayedChild = LOADING_PAGE
            }
        }
        // Touch is blocked only when an id was passed: showLoading() leaves the screen touchable,
        // while showLoading(R.layout.x) or showLoading(0) blocks it until showContent or
        // hideFullPageLoading.
        setTouchEnabled(loadingViewId == null)
    }

    protected open fun hideFullPageLoading() {
        setTouchEnabled(true)
        // Posting 0 hides the activity loading; the flipper page is not changed.
        coreUiInformation.activityBackgroundLoading.postValue(0)
    }

    protected open fun cleanCollapseToolbar() {
        // Both values are posted, so the collapsing toolbar is cleared on a later main-thread
        // pass.
        coreUiInformation.collapsingToolbarFragment.postValue(null)
        coreUiInformation.collapsingToolbarViewViewData.postValue(null)
    }

    /**
     * If inflateAlertFragment skips showing the alert, the button listener is still registered;
     * without a buttonObj no listener is set.
     */
    protected fun showFullPageAlert(pageAlertData: EbkPageAlertData, buttonClick: () -> Unit = {}) {
        fullAlertFragment = EbkFullPageAlertFragment.newInstance(pageAlertData = pageAlertData)
        inflateAlertFragment(fullAlertFragment!!)
        checkAndSetPageAlertResultListener(pageAlertData.buttonObj) { buttonClick() }
    }

    /**
     * Same as showFullPageAlert, with margins, size and an optional stroke border applied to the
     * alert frame.
     */
    protected fun showSectionPageAlert(
        pageAlertData: EbkPageAlertData,
        showBorder: Boolean = false,
        topMargin: Int = 0,
        bottomMargin: Int = 0,
        leftMargin: Int = 0,
        rightMargin: Int = 0,
        widthSize: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        heightSize: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        buttonClick: () -> Unit = {}
    ) {
        sectionAlertFragment =
            EbkSectionPageAlertFragment.newInstance(pageAlertData = pageAlertData)
        inflateAlertFragment(
            fragment = sectionAlertFragment!!,
            showBorder = showBorder,
            topMargin = topMargin,
            bottomMargin = bottomMargin,
            leftMargin = leftMargin,
            rightMargin = rightMargin,
            widthSize = widthSize,
            heightSize = heightSize
        )
        checkAndSetPageAlertResultListener(pageAlertData.buttonObj) { buttonClick() }
    }

    protected fun showTopAlertDialog(topAlertData: EbkTopAlertData) {
        // Only one top alert is kept; it is shown through the activity's manager rather than the
        // parent manager used for popups.
        topAlertDialogFragment?.dismiss()
        topAlertDialogFragment = EbkTopAlertDialogFragment.newInstance(topAlertData)
        topAlertDialogFragment!!.show(requireActivity().supportFragmentManager, null)
    }

    protected fun showPopupAlertDialog(popupAlertData: EbkPopupAlertData) {
        popupAlertDialogFragment?.dismiss()
        popupAlertDialogFragment = EbkPopupAlertDialogFragment.newInstance(popupAlertData)
        popupAlertDialogFragment!!.show(parentFragmentManager, null)
    }

    /**
     * The reference is kept, so a later setPopupAlertDismissListener still targets this dialog.
     */
    protected fun dismissPopupAlertDialog() {
        popupAlertDialogFragment?.dismiss()
    }

    private fun removeFragments(){
        // While the activity is finishing nothing is removed and the alert references are kept.
        if (!requireActivity().isFinishing) {
            // Nulls in this list are harmless: a null never matches a fragment's class.
            val fragmentsToRemove = mutableListOf<Fragment?>(sectionAlertFragment, fullAlertFragment)
            areasToShow?.let {
                for (area in it) {
                    fragmentsToRemove.add(area.fragment)
                }
            }
            // Fragments are matched by class, not instance, so any fragment of a listed class is
            // removed from the parent, child or activity manager.
            listOf(parentFragmentManager, childFragmentManager, requireActivity().supportFragmentManager).distinct()
                .forEach { manager ->
                    manager.fragments.forEach { frg ->
                        if (fragmentsToRemove.any { it?.javaClass == frg.javaClass })
                            manager.beginTransaction().remove(frg).commitAllowingStateLoss()
                    }
                }
            // Area frames are removed only after their fragments have been queued for removal.
            clearOldFragments()
            sectionAlertFragment = null
            fullAlertFragment = null
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks input on the whole activity window, not just this fragment.
     */
    protected fun setTouchEnabled(enable: Boolean) {
        screenTouchEnabled = enable
        activity?.let { fragmentActivity ->
            if (enable) {
                fragmentActivity.window?.clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE)
            } else {
                fragmentActivity.window?.setFlags(
                    LayoutParams.FLAG_NOT_TOUCHABLE,
                    LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
            // Back presses are only forwarded while touch is enabled
            runCatching {
                // viewLifecycleOwner throws without a view; runCatching drops that error, and the
                // window flags are already applied by then.
                fragmentActivity.onBackPressedDispatcher.apply {
                    // A callback is added on every call while other callbacks are enabled; when
                    // touch is disabled each of them swallows the press.
                    if (hasEnabledCallbacks()) {
                        addCallback(
                            viewLifecycleOwner,
                            object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    if (screenTouchEnabled) {
                                        // Removing itself first lets the re-dispatched press reach
                                        // the next callback instead of looping back here.
                                        remove()
                                        fragmentActivity.onBackPressedDispatcher.onBackPressed()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    protected fun setPopupAlertEbkButtonClickListener(
        alertButtonObj: EbkAlertButtonObj,
        buttonClick: () -> Unit
    ) {
        // Uses the parent manager's result channel; a later call with the same alertResultKey
        // replaces this listener.
        setFragmentResultListener(alertButtonObj.alertResultKey) { _, bundle ->
            val isButtonClicked = bundle.getBoolean(alertButtonObj.buttonClickKey)
            // A missing buttonClickKey reads as false, so such results are ignored.
            if (isButtonClicked) {
                buttonClick()
            }
        }
    }

    protected fun setPopupAlertDismissListener(dismissAction: () -> Unit) {
        // Applies only to the current popup; call it after showPopupAlertDialog, otherwise nothing
        // is set.
        popupAlertDialogFragment?.setOnDismissListener(object : EbkDialogOnDismissListener {
            override fun onDismiss() {
                dismissAction()
            }
        })
    }

    protected fun showPopupAlertToNavigateToAppInformation(popupAlertData: EbkPopupAlertData) {
        showPopupAlertDialog(popupAlertData)
        popupAlertData.buttonObj?.let {
            // The primary button opens the app's system settings page; the secondary button is
            // given an empty action.
            setPopupAlertEbkButtonClickListener(it) {
                navigateToAppInformation()
            }
        }
        popupAlertData.secondaryButtonObj?.let {
            setPopupAlertEbkButtonClickListener(it) {}
        }
    }

    protected fun inflateFeedbackWidget(
        linearLayoutView: LinearLayout,
        feedbackFragment: EbkFeedbackFragment
    ) {
        // The frame is appended at the end of the given layout, full width and wrapping its
        // height.
        val fragmentArea = FrameLayout(requireContext())
        val areaLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        fragmentArea.layoutParams = areaLayoutParams
        val feedbackFId = View.generateViewId()
        fragmentArea.id = feedbackFId

        linearLayoutView.addView(fragmentArea)

        val lt = LayoutTransition()
        lt.enableTransitionType(LayoutTransition.CHANGING)
        lt.enableTransitionType(LayoutTransition.APPEARING)

        fragmentArea.layoutTransition = lt
        // The activity's manager looks up the container by id, so the layout must be in the
        // activity's view hierarchy when the commit runs; on error the empty frame stays.
        val fragmentTr = requireActivity().supportFragmentManager.beginTransaction()
        try {
            fragmentTr.replace(feedbackFId, feedbackFragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.error(
                "OrchestratorBaseFragment",
                "Error instantiating feedback fragment"
            )
        }
    }

    protected fun clearOldFragments() {
        // Frames already gone from their parent are skipped; the list is emptied either way.
        viewsToRemove.forEach {
            val ft = it.first.findViewById<View>(it.second)
            ft?.let { frg ->
                it.first.removeView(frg)
            }
        }
        viewsToRemove.clear()
    }

    protected fun cleanAlertFragment() {
        // Removes through the parent manager, where inflateAlertFragment placed them; the fields
        // are not nulled here.
        fullAlertFragment?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        sectionAlertFragment?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    private fun navigateToAppInformation() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package: URI from this app's package name to open its details screen.
        intent.data = Uri.parse("package:" + context?.packageName)
        startActivity(intent)
    }

    private fun inflateAlertFragment(
        fragment: Fragment,
        showBorder: Boolean = false,
        topMargin: Int = 0,
        bottomMargin: Int = 0,
        leftMargin: Int = 0,
        rightMargin: Int = 0,
        widthSize: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        heightSize: Int = ViewGroup.LayoutParams.MATCH_PARENT
    ) {
        // The alert is shown over the last child fragment, or else the last fragment of the parent
        // manager, and is placed in this fragment's parent manager.
        val rootFragment =
            childFragmentManager.fragments.lastOrNull() ?: parentFragmentManager.fragments.lastOrNull()
        // If the chosen fragment has saved state or is not visible, nothing is shown and the
        // flipper is unchanged.
        if (rootFragment?.isStateSaved == false && rootFragment.isVisible) {
            val fragmentArea = FrameLayout(rootFragment.requireContext())
            val areaLayoutParams = FrameLayout.LayoutParams(widthSize,heightSize)
            areaLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            fragmentArea.layoutParams = areaLayoutParams

            if (showBorder) {
                // The border drawable is resolved with the chosen fragment's resources and theme.
                fragmentArea.background = ResourcesCompat.getDrawable(
                    rootFragment.resources,
                    R.drawable.shape_horizontal_list_stroke,
                    rootFragment.context?.theme
                )
            }

            val feedbackFId = View.generateViewId()
            fragmentArea.id = feedbackFId

            // Drops a previous alert frame so the new one is appended at index 2.
            if (baseBinding.baseViewFlipper.childCount > ALERT_PAGE) {
                baseBinding.baseViewFlipper.removeViewAt(ALERT_PAGE)
            }
            baseBinding.baseViewFlipper.addView(fragmentArea)
            val fragmentTr = parentFragmentManager.beginTransaction()
            try {
                fragmentTr.replace(feedbackFId, fragment).commitAllowingStateLoss()
            } catch (e: Exception) {
                Logger.error("BaseFragment", "Error instantiating Alert fragment")
            }
            // Switches to the alert page right after the commit, even if that commit threw and was
            // logged.
            baseBinding.baseViewFlipper.displayedChild = ALERT_PAGE
        }
    }

    private fun checkAndSetPageAlertResultListener(
        alertButtonObj: EbkAlertButtonObj?,
        buttonClick: () -> Unit
    ) {
        alertButtonObj?.let { ebkAlertButtonObj ->
            setFragmentResultListener(ebkAlertButtonObj.alertResultKey) { _, bundle ->
                val isButtonClicked = bundle.getBoolean(ebkAlertButtonObj.buttonClickKey)
                // Order matters: the flipper is moved back to content before the alert fragments
                // and the index 2 frame are removed, then the caller's action runs.
                if (isButtonClicked) {
                    baseBinding.baseViewFlipper.displayedChild = CONTENT_PAGE
                    cleanAlertFragment()
                    baseBinding.baseViewFlipper.removeViewAt(ALERT_PAGE)
                    buttonClick()
                }
            }
        }
    }

    private fun createFrameLayoutToArea(fragmentArea: FragmentArea) {
        val layoutToAddArea = FrameLayout(requireContext())
        // Explicit viewToAddArea wins; otherwise the first view group inside pageFl, descending
        // into a scrolling container.
        var parentLayout = fragmentArea.viewToAddArea ?: baseBinding.pageFl.getParentGroupToAdd()
        val areaLayoutParams =
            fragmentArea.groupParams ?: when (parentLayout) {
                is ConstraintLayout -> {
                    val cnsParams = ConstraintLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    when (fragmentArea.position) {
                        AreaPosition.TOP -> cnsParams.topToTop = ConstraintSet.PARENT_ID
                        AreaPosition.BOTTOM -> cnsParams.bottomToBottom = ConstraintSet.PARENT_ID
                    }
                    cnsParams
                }
                else -> {
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = if (fragmentArea.position == AreaPosition.TOP) {
                            Gravity.TOP
                        } else {
                            Gravity.BOTTOM
                        }
                    }
                }
            }
        layoutToAddArea.layoutParams = areaLayoutParams

        val lt = LayoutTransition()
        lt.enableTransitionType(LayoutTransition.CHANGING)
        lt.enableTransitionType(LayoutTransition.APPEARING)

        layoutToAddArea.layoutTransition = lt
        try {
            val areaId = View.generateViewId()
            layoutToAddArea.id = areaId

            // Chains the existing first/last child to the new area so they don't overlap
            if (parentLayout is ConstraintLayout && parentLayout!!.childCount > 1) {
                val constraintSet = ConstraintSet().apply { clone(parentLayout as ConstraintLayout) }
                if (fragmentArea.position == AreaPosition.TOP) {
                    constraintSet.connect(
                        parentLayout!!.getChildAt(0).id,
                        ConstraintSet.TOP,
                        areaId,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(parentLayout  as ConstraintLayout)
                } else {
                    constraintSet.connect(
                        parentLayout!!.getChildAt(parentLayout!!.childCount - 1).id,
                        ConstraintSet.BOTTOM,
                        areaId,
                        ConstraintSet.TOP
                    )
                    constraintSet.applyTo(parentLayout  as ConstraintLayout)
                }
            }
            // TOP areas become the first child and others the last; with no parent nothing is
            // added.
            parentLayout?.addView(
                layoutToAddArea,
                if (fragmentArea.position == AreaPosition.TOP) 0 else parentLayout?.childCount ?: 0
            )
            parentLayout?.requestLayout()
            parentLayout?.let {
                viewsToRemove.add(Pair(it, areaId))
            }
            // Placed through the activity's manager, so the generated id must be reachable from
            // the activity's views.
            val fragmentTr = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTr.replace(areaId, fragmentArea.fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.error(
                BaseFragment::class.simpleName.toDisplay(),
                "Error instantiating fragment area"
            )
        }
    }

    /**
     * Returns the first child that is a view group, descending when it is scrolling: pageFl, then
     * NestedScrollView, then LinearLayout gives the LinearLayout. A nested search that finds
     * nothing returns null without trying later children.
     */
    private fun ViewGroup.getParentGroupToAdd(): ViewGroup? {
        for (j in 0 until childCount) {
            val v = getChildAt(j)
            if (v is ViewGroup) {
                return if (v is ScrollingView) {
                    v.getParentGroupToAdd()
                } else {
                    v
                }
            }
        }
        return null
    }

}
