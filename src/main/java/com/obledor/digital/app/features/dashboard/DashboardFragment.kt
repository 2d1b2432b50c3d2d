/*
 * A dashboard screen that builds itself from widget fragments supplied by DashboardViewModel and
 * drives the shared action bar (title, menu, avatar, message badge) through coreUiInformation.
 * Loading starts in the NavController destination listener, which asks the view model for widgets
 * and the profile image. The results come back through LiveData outputs observed in onViewCreated
 * and are routed to the update methods. A Content list clears the old widgets, gives each widget
 * its own generated container, sets the welcome title and then requests the message counter. The
 * binding and the destination listener live from onCreateView/onViewCreated until onDestroyView,
 * which must tear down fragments before the binding is cleared.
 */
package com.obledor.digital.app.features.dashboard

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.obledor.digital.R
import com.obledor.digital.app.features.AppApplicationPageId.DASHBOARD_PAGE
import com.obledor.digital.databinding.FragmentDashboardBinding
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapClippedCircle
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromDrawable
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.inflateFragmentNowToSupportManager

open class DashboardFragment : BaseFragment<DashboardViewModel>(DashboardViewModel::class) {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through ?. so calls arriving
     * without a view do nothing.
     */
    private var binding: FragmentDashboardBinding? = null
    /**
     * Exposes the binding to BaseFragment; it is null before onCreateView and after onDestroyView.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding

    override var applicationPageId: String? = DASHBOARD_PAGE

    /**
     * Kept so the same instance can be removed later; without removal, each recreated view would
     * add one more listener to the NavController.
     */
    private var navigationChangedListener: NavController.OnDestinationChangedListener? = null

    private var isLoggingOut = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The action bar icon is reset and then immediately replaced by the placeholder avatar
        // posted by updateUserPhoto(null), so the dashboard never shows the previous page's icon.
        coreUiInformation.customActionBarIcon.postValue(null)
        // Required for onOptionsItemSelected to receive the dashboard_menu items installed by
        // updateDashboardBaseUI.
        setHasOptionsMenu(true)

        updateUserPhoto(null)

        // Assigned before super.onCreateView so that contentBinding already returns this layout
        // when the base class builds the view.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dashboard,
            container,
            false
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Ties binding-expression LiveData updates to the view lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            // Each observer renders only while the view is RESUMED. A value delivered in another
            // state is skipped, and LiveData will not redeliver it. The destination listener
            // re-requests data when the dashboard becomes current again.
            viewModel.dashboardListOutput.observe(viewLifecycleOwner) { output ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    updateDashboardList(output)
                }
            }

            viewModel.dashboardImageOutput.observe(viewLifecycleOwner) { output ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // The casts give each update method its expected generic shape; the type
                    // arguments are erased, so they are not checked at runtime.
                    updateDashboardPhoto(output as ViewModelOutputUIModel<Bitmap, EbkPageAlertData, Fragment>)
                }
            }

            viewModel.dashboardPersonalizationOutput.observe(viewLifecycleOwner) { output ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    updateDashboardPersonalization(output as ViewModelOutputUIModel<Fragment, EbkPageAlertData, DashboardViewModel.DashboardPersonalizationData>)
                }
            }

            viewModel.dashboardMessagesCounter.observe(viewLifecycleOwner) { output ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    updateDashboardMessagesCounter(output as ViewModelOutputUIModel<Int, Fragment, Fragment>)
                }
            }
        }

        // With offline data, an Info feedback fragment showing the offline message is placed in
        // feedbackContainerLayout, separate from the widget container.
        if (viewModel.isOfflineData()) {
            binding?.feedbackContainerLayout?.run {
                inflateFeedbackWidget(
                    this,
                    EbkFeedbackFragment.newInstance(
                        EbkFeedbackData(
                            EbkFeedbackType.Info,
                            null,
                            getString(R.string.offline_dashboardMessage)
                        )
                    )
                )
            }
        }

        coreUiInformation.activityBackgroundImage.value = 0
        // Registered on each new view lifecycle, so the observer is bound to this view instance
        // only.
        registerLifeCycleEventObserver()

        // Replace any previously registered destination listener
        navigationChangedListener?.run {
            findNavController().removeOnDestinationChangedListener(this)
            navigationChangedListener = null
        }

        // Adding a listener to a NavController that already has a current destination invokes it
        // at once. At this point the view lifecycle is still INITIALIZED, which is why the
        // listener accepts that state, so this call triggers the first load.
        navigationChangedListener = getNavigationDestinationChangeListener()
        val navC = findNavController()
        navigationChangedListener?.let {
            navC.addOnDestinationChangedListener(it)
        }
    }

    override fun onResume() {
        super.onResume()
        cleanCollapseToolbar()
    }

    override fun onDestroyView() {
        // This must run before clearDashboardListOutput, because removeFragments reads
        // dashboardListOutput.value to decide which fragments to remove. It must also run before
        // binding is nulled, so that the container views are still reachable.
        removeFragments()
        viewModel.clearDashboardListOutput()

        // Stops the NavController from holding this fragment and calling into it after its view is
        // gone.
        navigationChangedListener?.run {
            findNavController().removeOnDestinationChangedListener(this)
            navigationChangedListener = null
        }

        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Each menu item maps to a page id string that is passed to goToPage unchanged. Returning
        // true marks the item as handled; unknown items fall through to the base class.
        return when (item.itemId) {
            android.R.id.home -> {
                goToPage("MyProfilePage")
                true
            }
            R.id.action_customize -> {
                goToPage("2097")
                true
            }
            R.id.action_messages -> {
                goToPage("424")
                true
            }
            R.id.action_notifications_history -> {
                goToPage("3087")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun registerLifeCycleEventObserver() {
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (Lifecycle.Event.ON_PAUSE == event || Lifecycle.Event.ON_STOP == event) {
                coreUiInformation.isStartPublicActivity.removeObservers(viewLifecycleOwner)
            }
        })
    }

    private fun updateDashboardPersonalization(
        output: ViewModelOutputUIModel<
                Fragment,
                EbkPageAlertData,
                DashboardViewModel.DashboardPersonalizationData>
    ) {
        // Loading and failure states use the shared loading and full-page alert UI; Content is
        // deliberately ignored.
        when (output) {
            ViewModelOutputUIModel.Loading -> {
                showLoading()
            }
            is ViewModelOutputUIModel.Error -> {
                showFullPageAlert(output.errorData)
            }
            is ViewModelOutputUIModel.Empty -> {
                showFullPageAlert(output.emptyData)
            }
            is ViewModelOutputUIModel.Content -> {
                //Ignore personalization data
            }
        }
    }

    private fun updateDashboardPhoto(
        output: ViewModelOutputUIModel<
                Bitmap,
                EbkPageAlertData,
                Fragment>
    ) {
        // Error and Empty leave whatever icon is already shown, so a failed load keeps the
        // placeholder or the previous photo.
        when (output) {
            is ViewModelOutputUIModel.Loading -> {
                showLoading()
            }
            is ViewModelOutputUIModel.Error -> {
            }
            is ViewModelOutputUIModel.Content -> {
                updateUserPhoto(output.contentData)
            }
            is ViewModelOutputUIModel.Empty -> {
            }
        }
    }

    private fun updateDashboardList(
        output: ViewModelOutputUIModel<
                DashboardViewModel.DashboardListData,
                EbkPageAlertData,
                DashboardWidget<EbkBaseViewModel>>?
    ) {

        // The else branch covers a null output, since the parameter is nullable.
        when (output) {
            is ViewModelOutputUIModel.Loading -> {
                showLoading()
            }
            is ViewModelOutputUIModel.Error -> {
                showFullPageAlert(output.errorData)
            }
            is ViewModelOutputUIModel.Content -> {
                showDashboardListContent(output.contentData)
            }
            is ViewModelOutputUIModel.Empty -> {
                showDashboardEmptyState(output.emptyData)
            }
            else -> Unit
        }
    }

    private fun updateDashboardMessagesCounter(
        output: ViewModelOutputUIModel<
                Int,
                Fragment,
                Fragment>
    ){
        // Error and Empty leave the badge at its last value, which is 0 after updateBaseUI.
        when (output) {
            is ViewModelOutputUIModel.Loading -> {
                showLoading()
            }
            is ViewModelOutputUIModel.Error -> {
            }
            is ViewModelOutputUIModel.Content -> {
                updateMessagesCounter(output.contentData)
            }
            is ViewModelOutputUIModel.Empty -> {
            }
        }
    }

    /**
     * The message counter is requested only after the widget list is shown. Its result then
     * arrives through the dashboardMessagesCounter observer.
     */
    private fun showDashboardListContent(data: DashboardViewModel.DashboardListData) {
        showContent()
        setupUI(data.listWidgets)

        updateDashboardBaseUI(data.customerName)

        viewModel.getMessagesCounter()
    }

    /**
     * Clears any existing widgets and shows the single empty-state widget in their place.
     */
    private fun showDashboardEmptyState(data: DashboardWidget<EbkBaseViewModel>){
        showContent()
        removeFragments()
        inflateEmptyWidget(data)
    }

    /**
     * Loads only when the new destination is this fragment class (as a dialog or a regular
     * fragment destination) and a view exists. The view must also be RESUMED (returning to the
     * dashboard) or INITIALIZED (the immediate call from onViewCreated). Any other destination
     * change only resets isLoggingOut.
     */
    private fun getNavigationDestinationChangeListener() = NavController.OnDestinationChangedListener { _, destination, _ ->
        if((destination is DialogFragmentNavigator.Destination && destination.className == DashboardFragment::class.java.name
                    || destination is FragmentNavigator.Destination && destination.className == DashboardFragment::class.java.name)
            && view != null
            && (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
                    || viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.INITIALIZED)
        ){
            setupDashboardWidgets()
            setupProfileImage()

        }
        isLoggingOut = false
    }

    private fun setupProfileImage() {
        // If the last image output was Content, the cached bitmap is shown at once before a fresh
        // load; a null or non-Content value fails the is check and is skipped.
        viewModel.dashboardImageOutput.value.let { output ->
            if (output is ViewModelOutputUIModel.Content) {
                updateUserPhoto(output.contentData as Bitmap?)
            }
        }

        // No reload is requested while the activity is finishing.
        activity?.let {
            if (!it.isFinishing) {
                viewModel.loadProfileImage()
            }
        }
    }

    private fun setupDashboardWidgets() {
        // Widgets are not requested while the activity is finishing; the result arrives via
        // dashboardListOutput.
        activity?.let {
            if (!it.isFinishing) {
                viewModel.getDashboardWidgets()
            }
        }
    }

    private fun setupUI(listWidgets: List<DashboardWidget<EbkBaseViewModel>>) {
        // Clearing first keeps a repeated Content emission from duplicating widgets.
        removeFragments()

        for (dashboardWidget in listWidgets) {
            inflateWidget(dashboardWidget)
        }
    }

    private fun inflateWidget(dashboardWidget: DashboardWidget<EbkBaseViewModel>) {
        // Each widget gets its own container with a freshly generated view id, which serves as the
        // fragment's host id. minimumHeight reserves space before the fragment draws.
        val vg = FrameLayout(requireContext())
        vg.layoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        vg.minimumHeight = dashboardWidget.minimumHeight
        val id = View.generateViewId()
        vg.id = id
        binding?.dashboardWidgetsContainer?.addView(vg)

        // Animates size changes inside the container as the widget fragment's content appears or
        // changes.
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        vg.layoutTransition = layoutTransition

        requireActivity().inflateFragmentNowToSupportManager(dashboardWidget.fragment, id)
    }

    private fun inflateEmptyWidget(dashboardWidget: DashboardWidget<EbkBaseViewModel>){
        val vg = FrameLayout(requireContext())
        vg.layoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        vg.minimumHeight = dashboardWidget.minimumHeight
        val id = View.generateViewId()
        vg.id = id
        binding?.dashboardWidgetsContainer?.addView(vg)

        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        vg.layoutTransition = layoutTransition

        // Here a plain replace transaction is used. Any exception from commit is logged, and the
        // empty container stays in place.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        try {
            transaction.replace(id, dashboardWidget.fragment)
                .commit()
        } catch (e: Exception) {
            Logger.error(
                "DashboardListFragment",
                "Error instantiating dashboard widget"
            )
        }
    }

    private fun removeFragments() {
        // While the activity is finishing, nothing is removed and the container views are left as
        // they are.
        if (!requireActivity().isFinishing) {
            // Only fragments whose class matches a widget in the current Content list, or the
            // current Empty widget, are removed. For any other output no fragment is removed, but
            // the container views are still cleared.
            val fragmentList = requireActivity().supportFragmentManager.fragments

            // Fragments anywhere in the activity's manager are matched by exact class. For
            // example, if the list holds two widgets of class A and the manager holds one A
            // fragment, that fragment gets two remove transactions. commitAllowingStateLoss lets
            // this also run after state is saved, as in onDestroyView.
            for (f in fragmentList) {
                viewModel.dashboardListOutput.value.let { output ->
                    if (output != null && output is ViewModelOutputUIModel.Content) {
                        for (widget in output.contentData.listWidgets) {
                            if (widget.fragment::class.java == f::class.java) {
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .remove(f)
                                    .commitAllowingStateLoss()
                            }
                        }
                    } else if (output is ViewModelOutputUIModel.Empty
                        && output.emptyData.fragment::class.java == f::class.java) {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .remove(f)
                            .commitAllowingStateLoss()
                    }
                }
            }
            // Views are cleared for any output, including null or Loading, even when no fragment
            // matched.
            binding?.dashboardWidgetsContainer?.removeAllViews()
        }
    }

    private fun updateUserPhoto(image: Bitmap?) {
        // A real photo is scaled to the profile picture size and clipped to a circle. A null photo
        // falls back to the placeholder drawable, and if that conversion yields null, a null icon
        // is posted.
        val clippedBitmap = if (image != null) {
            val sizedImage = getSizedImage(image)
            sizedImage.getBitmapClippedCircle()
        } else {
            requireContext().getBitmapFromDrawable(R.drawable.ic_user_photo_small)?.let {
                it.getBitmapClippedCircle()
            }
        }
        // The icon is posted together with its accessibility description as a pair.
        coreUiInformation.customActionBarIcon
            .postValue(
                Pair(
                    clippedBitmap,
                    getString(R.string.accessibilityDashboard_profileImage)
                )
            )
    }

    /**
     * Both width and height use the same dimension, so a non-square photo is stretched to a
     * square; true requests filtered scaling.
     */
    private fun getSizedImage(image: Bitmap): Bitmap {
        return Bitmap.createScaledBitmap(
            image,
            resources.getDimensionPixelSize(R.dimen.dashboardProfilePictureSize),
            resources.getDimensionPixelSize(R.dimen.dashboardProfilePictureSize),
            true
        )
    }

    override fun updateBaseUI() {
        // Resets the action bar to an empty title and a zero message badge until list content
        // supplies the real values.
        updateDashboardBaseUI(null)
        updateMessagesCounter(0)
    }

    private fun updateDashboardBaseUI(customerName: String?) {
        coreUiInformation.apply {
            // The dashboard menu is reinstalled on each call so that its items, including
            // action_messages, are present for the badge.
            actionBarMenu.value = R.menu.dashboard_menu

            val hideButtonBack = false

            if (customerName != null) {
                actionBarTitle.postValue(
                    Pair(
                        getString(R.string.dashboard_welcomeMessage, customerName),
                        hideButtonBack
                    )
                )
            } else {
                // Without a customer name the title is blank rather than a welcome message with a
                // missing name.
                actionBarTitle.postValue(Pair("", hideButtonBack))
            }
        }
    }

    private fun updateMessagesCounter(messagesCounter: Int) {
        coreUiInformation.apply {
            // Uses setValue rather than postValue, so this must run on the main thread. The pair
            // binds the count to the action_messages menu item.
            actionMessagesCounter.value = Pair(
                messagesCounter,
                R.id.action_messages
            )
        }
    }

    /**
     * Empty override; the dashboard manages its action bar icon itself through updateUserPhoto.
     */
    override fun resetCustomActionBarIcon() {}
}
