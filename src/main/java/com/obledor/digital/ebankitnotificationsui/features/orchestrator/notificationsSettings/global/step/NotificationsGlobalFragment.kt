/*
 * Shows a notification settings orchestrator step as a grouped list with a save action in the
 * options menu. setupUI gets the step data: a non-empty notifications list builds the adapter and
 * starts observing the save result, while a null or empty list shows a full-page empty state.
 * Toggles and limits chosen on another page are collected in the view model's
 * pendingNotificationLimitsToSave map. That map is parked in the back stack entry's
 * savedStateHandle on pause, restored on resume and re-applied to the list items. Save calls
 * updateSubscriptions, and the observed output switches between loading, content and error, each
 * showing a top alert and setting whether save is enabled.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.adapter.EbkGroupListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsGlobalBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.limits.NotificationsGlobalLimits
import java.io.Serializable
import java.util.HashMap

class NotificationsGlobalFragment :
    OrchestratorStepBaseFragment<BaseBody, NotificationsGlobalDTO, NotificationsGlobalViewModel.NotificationsGlobalData, NotificationsGlobalViewModel>(
        NotificationsGlobalViewModel::class
    ) {

    companion object {
        /**
         * Key under which the pending limits map sits in this back stack entry's savedStateHandle
         * while the view is paused, so the map survives a trip to the limits page.
         */
        private const val PENDING_ITEMS_TO_SAVE_KEY = "pendingItemsToSaveKey"
    }

    override val bodyClass: Class<BaseBody> = BaseBody::class.java

    override val additionalInfoClass: Class<NotificationsGlobalDTO> = NotificationsGlobalDTO::class.java

    /**
     * Nullable so the views can be released in onDestroyView, since the fragment can outlive its
     * view. contentBinding hands it to the base class.
     */
    private var binding: FragmentNotificationsGlobalBinding? = null

    /**
     * Assigned only in setupNotifications. The toggle callback and applyNotificationLimits use it,
     * and both run only after that assignment.
     */
    private lateinit var adapter: EbkGroupListAdapter

    /**
     * Captured in onPrepareOptionsMenu. Until then it is null, and updateSaveActionMenuItemState
     * does nothing.
     */
    private var saveActionMenuItem: MenuItem? = null

    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_global, container, false)
        // Must run after binding is assigned, because bind reads views from its root. With a null
        // binding it returns a manager whose views are both null.
        bindingManager = BindingManager.bind(contentBinding)
        coreUiInformation.actionMessagesCounter.value = Pair(0, R.id.action_save)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the padding change runs after the layout has been attached.
        bindingManager.notificationsGlobalCl?.post { removeTopPagePadding() }
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_save) {
            // Only starts the save. The result comes back through
            // updateGlobalsNotificationSubscriptionsOutput.
            viewModel.updateSubscriptions()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        saveActionMenuItem = menu.findItem(R.id.action_save)
        // Each time the menu is prepared, save starts disabled. Only a change reported by the view
        // model enables it.
        updateSaveActionMenuItemState(false)
    }

    override fun setupUI(body: NotificationsGlobalViewModel.NotificationsGlobalData) {
        // A null list and an empty list both fall through to the empty state. The save observer is
        // registered only when there is content.
        body.notifications?.let {
            if (it.isNotEmpty()) {
                getSaveGlobalSubscriptionsObserver()
                setupNotifications(it)
                return
            }
        }
        showEmptyState()
    }

    private fun setupNotifications(notifications: List<EbkGroupListGroup>) {
        registerLimitDataObserver()
        // The first callback handles an item click and the second a switch toggle.
        adapter = EbkGroupListAdapter(notifications,
            {
                // Stores the limit input data on this page's entry. ON_RESUME reads the same key
                // back from this entry when the view returns.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "selectedDataKey", viewModel.getLimitInputData(it)
                )
                goToPage("526")
            },
            { checked, buttonView ->
                val notification = buttonView.tag as Notification
                // The view model's return value decides whether save is enabled after this toggle.
                updateSaveActionMenuItemState(viewModel.onNotificationChanged(notification, checked))
                val item = viewModel.getEbkGroupListItem(notification)
                adapter.updateItem(item.id, item)
                // Records the toggle as a pending limit with no limit data, so it is re-applied
                // when the list is rebuilt.
                viewModel.addPendingToSaveNotificationLimit(NotificationsGlobalLimits(notification, null))
            })
        bindingManager.notificationsGlobalGroupList?.adapter = adapter
        // Posted so the pending limits are applied after the adapter is attached. The map may have
        // been filled on resume from savedStateHandle.
        bindingManager.notificationsGlobalCl?.post {
            // Re-apply the limits still pending to be saved to the list items
            viewModel.pendingNotificationLimitsToSave.forEach {
                applyNotificationLimits(it.value)
            }
        }
    }

    private fun registerLimitDataObserver() {
        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry

        // Attached to the back stack entry's lifecycle rather than the view's, so it also sees
        // pause and resume around navigating to the limits page.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Replaces the view model map with the one saved on pause, then removes the
                    // key so it is read only once.
                    if (navBackStackEntry?.savedStateHandle?.contains(PENDING_ITEMS_TO_SAVE_KEY) == true) {
                        viewModel.pendingNotificationLimitsToSave = (
                            navBackStackEntry.savedStateHandle.get<HashMap<Int, NotificationsGlobalLimits>?>(
                                PENDING_ITEMS_TO_SAVE_KEY
                            )!!
                        )
                        navBackStackEntry.savedStateHandle.remove<HashMap<String, NotificationsGlobalLimits>>(
                            PENDING_ITEMS_TO_SAVE_KEY
                        )
                    }
                    // A limit chosen on the other page. Removing it after reading stops a later
                    // resume from adding it twice.
                    if (navBackStackEntry?.savedStateHandle?.contains("selectedDataKey") == true) {
                        val limitData =
                            navBackStackEntry.savedStateHandle.get<NotificationsGlobalLimits?>("selectedDataKey")!!
                        navBackStackEntry.savedStateHandle.remove<NotificationsGlobalLimits>("selectedDataKey")
                        viewModel.addPendingToSaveNotificationLimit(limitData)
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // Stores the map itself, not a copy, so the view model and savedStateHandle
                    // share it until resume replaces it.
                    navBackStackEntry?.savedStateHandle?.set(
                        PENDING_ITEMS_TO_SAVE_KEY, viewModel.pendingNotificationLimitsToSave
                    )
                }
                // The entry is destroyed only after it leaves the back stack, so the pending items
                // are dropped for good.
                Lifecycle.Event.ON_DESTROY -> {
                    navBackStackEntry?.savedStateHandle?.remove<HashMap<String, NotificationsGlobalLimits>>(
                        PENDING_ITEMS_TO_SAVE_KEY
                    )
                    viewModel.pendingNotificationLimitsToSave.clear()
                }
                else -> Unit
            }
        }

        navBackStackEntry?.lifecycle?.addObserver(observer)

        // The observer is registered on the back stack entry, which can outlive this view. It is
        // removed when the view is destroyed, so each new view adds exactly one observer. The
        // pending items are dropped only when the entry has left the back stack (the page was
        // left), not when the view goes for the limits page.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Compares by identity: the page counts as left only if this exact entry is no
                // longer on the back stack.
                if (navController.currentBackStack.value.none { it === navBackStackEntry }) {
                    navBackStackEntry?.savedStateHandle?.remove<HashMap<String, NotificationsGlobalLimits>>(
                        PENDING_ITEMS_TO_SAVE_KEY
                    )
                    viewModel.pendingNotificationLimitsToSave.clear()
                }
                navBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    private fun getSaveGlobalSubscriptionsObserver() {
        // Observed with viewLifecycleOwner, so each recreated view registers a fresh observer and
        // the old one goes away with its view.
        viewModel.updateGlobalsNotificationSubscriptionsOutput.observe(viewLifecycleOwner) { viewModelOutputModel ->
            when (viewModelOutputModel) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                    // Save stays disabled while the request is running, which stops a second
                    // submission.
                    updateSaveActionMenuItemState(false)
                }
                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    updateSaveActionMenuItemState(false)
                    // The success data is expected to be an EbkTopAlertData.
                    showTopAlertDialog(viewModelOutputModel.contentData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Error<*> -> {
                    showContent()
                    showTopAlertDialog(viewModelOutputModel.errorData as EbkTopAlertData)
                    // After an error, save is enabled again so the same changes can be retried.
                    updateSaveActionMenuItemState(true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Null entries are skipped. An entry with no notification still updates the save state but
     * changes no list item.
     */
    private fun applyNotificationLimits(notificationData: NotificationsGlobalLimits?) {
        if (notificationData != null) {
            updateSaveActionMenuItemState(viewModel.onNotificationChanged(notificationData))
            notificationData.notification?.let {
                val item = viewModel.getEbkGroupListItem(it)
                adapter.updateItem(item.id, item)
            }
        }
    }

    private fun updateSaveActionMenuItemState(isEnabled: Boolean) {
        saveActionMenuItem?.isEnabled = isEnabled
    }

    private fun showEmptyState() {
        showFullPageAlert(
            EbkPageAlertData(
                alertType = EbkPageAlertType.Informational,
                iconVisibility = true,
                iconIdRes = R.drawable.ic_warning_empty_large,
                titleText = requireContext().getString(R.string.myProfile_notificationsEmptyStateMessage),
                messageText = requireContext().getString(R.string.myProfile_notificationsEmptyStateMessage),
                iconWidth = R.dimen.largeIconWidth,
                iconHeight = R.dimen.largeIconHeight
            )
        )
    }

    /**
     * This step has no checks, so validation always passes.
     */
    override fun validateData(): Boolean {
        return true
    }

    class BindingManager(
        val notificationsGlobalCl: LinearLayout? = null,
        val notificationsGlobalGroupList: EbkGroupListView? = null
    ) : Serializable {
        companion object {
            /**
             * The as? casts give null when a view is missing or has another type. With no binding
             * at all, an empty manager is returned.
             */
            fun bind(contentBinding: ViewDataBinding?): BindingManager {
                contentBinding?.root?.run {
                    return BindingManager(
                        findViewById<View>(R.id.notificationsGlobalCl) as? LinearLayout,
                        findViewById<View>(R.id.notificationsGlobalGroupList) as? EbkGroupListView
                    )
                }
                return BindingManager()
            }
        }
    }

}
