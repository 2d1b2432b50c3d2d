/*
 * One orchestrator step that shows a snapping carousel of accounts and a grouped list of
 * notification switches for the selected account, with a save action in the menu. setupUI either
 * shows a full-page alert or stores group info and accounts, then registers an observer on the
 * current navigation back stack entry. On each resume of that entry, the observer restores pending
 * limit edits and calls setupAccounts, which picks the account, builds the carousel and requests
 * its subscriptions. The subscription observers then build or refresh the list and reapply the
 * pending edits. The pending map lives in the view model and is carried through saved state while
 * the limits page "525" is open; going back or changing account clears it.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.step

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.objects.GroupProductSelectorData
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.adapter.EbkGroupListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.ProductComponentId
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toLinkedMapWithHeaders
import com.obledor.digital.ebankitcoreui.utils.viewId
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsAccountBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.OrchestratorNotificationsAccountFragment
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.limits.NotificationsAccountLimits
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import java.io.Serializable

/**
 * The generic arguments make BaseBody the request body, NotificationsAccountDTO the additional
 * info, and NotificationsAccountData the type that setupUI receives.
 */
class NotificationsAccountFragment :
    OrchestratorStepBaseFragment<BaseBody, NotificationsAccountDTO, NotificationsAccountViewModel.NotificationsAccountData, NotificationsAccountViewModel>(
        NotificationsAccountViewModel::class
    ) {

    /**
     * These Java classes match the first two generic arguments above.
     */
    override val bodyClass = BaseBody::class.java
    override val additionalInfoClass = NotificationsAccountDTO::class.java

    companion object {
        /**
         * The pending-limits map is stored under this key in the back stack entry's saved state.
         * It is written on ON_PAUSE, read and removed on ON_RESUME, and removed on ON_DESTROY.
         */
        private const val PENDING_ITEMS_TO_SAVE_KEY = "pendingItemsToSaveKey"
        /**
         * Dots are shown only from two accounts up; with one account, 1 < 2, so the dot view is
         * hidden.
         */
        private const val MIN_ACCOUNTS_FOR_DOTS = 2
    }

    /**
     * This is nulled in onDestroyView so the fragment holds no view tree after its view is gone.
     */
    private var binding: FragmentNotificationsAccountBinding? = null
    /**
     * Assigned in onCreateView; any use before that throws.
     */
    private lateinit var bindingManager: BindingManager
    private lateinit var adapter: EbkGroupListAdapter
    /**
     * Only back navigation sets this. When it is true, onDestroyView drops the pending limits;
     * leaving forward for page "525" keeps them.
     */
    private var clearCache = false
    /**
     * setupAccounts runs on every resume, so this makes the two LiveData observers register once
     * per view. It is reset in onDestroyView because those observers are bound to
     * viewLifecycleOwner.
     */
    private var subscriptionObserversRegistered = false
    /**
     * The adapter field outlives the view. isInitialized alone would therefore reuse an adapter
     * that is not attached to a recreated list view, so updateSubscriptions checks this flag as
     * well.
     */
    private var groupListAdapterSet = false

    /**
     * Group state is updated by the snap listener and the product selector. A null value is
     * treated the same as having no group.
     */
    var groupsInfo: NotificationsAccountViewModel.GroupsInfo? = null
    /**
     * The selected account's mTag as text. It is the key passed to updateSubscriptions and the
     * account id stored in new pending limits.
     */
    private var mSelectedAccountInternalId: String? = null
    /**
     * Set in onPrepareOptionsMenu. Until then, updateSaveActionMenuItemState does nothing.
     */
    private var saveActionMenuItem: MenuItem? = null
    /**
     * setupUI assigns this before registering the lifecycle observer, whose ON_RESUME passes it to
     * setupAccounts. In group mode the product selector replaces it with clones.
     */
    lateinit var listAccounts: List<EbkProductItem>

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu carries the save action that onOptionsItemSelected handles.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications_account,
            container,
            false
        )
        // Built from the freshly inflated binding; if the binding were null, every view field
        // would be null.
        bindingManager = BindingManager.bind(contentBinding)
        // Publishes a counter of zero paired with the save action id through the shared
        // coreUiInformation.
        coreUiInformation.actionMessagesCounter.value = Pair(0, R.id.action_save)

        // This must come after bindingManager is built, because it reads the products
        // RecyclerView's id.
        setProductComponentIds()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the padding removal until the queued layout work for the view has run.
        bindingManager.notificationsAccountLl?.post { removeTopPagePadding() }
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")

        // The callback is tied to viewLifecycleOwner, so it goes away with the view. It marks the
        // cache for clearing before popping, so onDestroyView then drops the pending limits.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressDispatcher()
                    findNavController().popBackStack()
                }
            }
        )
    }

    override fun onDestroyView() {
        // Only when leaving backwards; a forward trip to the limits page must keep the pending
        // edits.
        if (clearCache)
            viewModel.clearPendingNotificationLimitsToSave()

        // A recreated view needs fresh observers and a fresh adapter attachment, so both flags
        // start over.
        subscriptionObserversRegistered = false
        groupListAdapterSet = false
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // With no selected account nothing is saved, yet the event is still consumed by
                // returning true.
                mSelectedAccountInternalId?.let {
                    viewModel.updateSubscriptions(it)
                }
                true
            }

            else -> {
                // Any other item, such as home or up, counts as leaving the screen, so the pending
                // limits will be dropped.
                handleBackPressDispatcher()
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        saveActionMenuItem = menu.findItem(R.id.action_save)
        // Each time the menu is prepared, save starts disabled. Only a reported change from
        // onNotificationChanged or a failed save turns it back on.
        updateSaveActionMenuItemState(false)
    }

    override fun setupUI(body: NotificationsAccountViewModel.NotificationsAccountData) {
        // The order matters: with no accounts and no notifications, the no-accounts alert with its
        // open-account button is shown.
        when {
            body.accounts.isEmpty() -> {
                showNoAccountsError()
            }

            body.notifications.isEmpty() -> {
                showNoNotificationsError()
            }

            else -> {
                groupsInfo = body.groupsInfo
                val selectedAccount = body.selectedAccount

                // Seeds the selected id from the body; setupAccounts may replace it with the
                // restored, main or first account.
                mSelectedAccountInternalId = selectedAccount?.mTag.toString()

                setupGroupData()

                // toMutableList gives the fragment its own list instead of the body's.
                listAccounts = body.accounts.toMutableList()

                // Registered last, because its ON_RESUME handler calls setupAccounts(listAccounts)
                // and reads groupsInfo, both set just above.
                registerLifeCycleDataObserver()
            }
        }
    }


    /**
     * Marks that the user is leaving backwards, so onDestroyView clears pending limits.
     */
    protected fun handleBackPressDispatcher() {
        clearCache = true
    }

    /**
     * The header shows only when hasGroup is true. The icon comes from the first source that is
     * present: base64 image, then resource id, then drawable, then initials generated from the
     * label. If none is present, the image is left untouched.
     */
    protected fun setupGroupData() {
        bindingManager.groupProductInfoLLC?.visibility =
            if (groupsInfo?.hasGroup == true) View.VISIBLE else View.GONE

        val selectedGroup = groupsInfo?.selectedGroup

        // Load group icon
        if (!selectedGroup?.iconBase64.isNullOrBlank()) {
            selectedGroup?.iconBase64?.let {
                bindingManager.groupProductImage?.let { imageView ->
                    it.loadBase64RoundedImage(imageView, ImageCropType.CircleCrop)
                }
            }
        } else {
            // Tracks whether an earlier source already set the image, so that later fallbacks are
            // skipped.
            var loaded = false

            // Try icon resource ID
            selectedGroup?.iconResourceId?.let {
                bindingManager.groupProductImage?.setImageResource(it)
                loaded = true
            }

            // Try drawable if resource not used
            if (!loaded) {
                val iconDrawable = selectedGroup?.iconDrawable
                if (iconDrawable != null) {
                    bindingManager.groupProductImage?.setImageDrawable(iconDrawable)
                    loaded = true
                }
            }

            // If still not loaded, generate icon from label
            val label = selectedGroup?.label
            if (!loaded && label != null) {
                // Null when the image view is missing from the layout, in which case nothing is
                // loaded.
                val generatedIcon = bindingManager.groupProductImage?.let {
                    IconConstructorHelper.generateInitialsIcon(
                        label,
                        it.context
                    )
                }
                // Make the image visible before loading the generated icon
                bindingManager.groupProductImage?.visibility = View.VISIBLE

                bindingManager.groupProductImage?.let { imageView ->
                    if (generatedIcon != null) {
                        generatedIcon.loadImage(
                            imageView = imageView,
                            imageCropType = ImageCropType.CenterInside,
                            placeholder = null,
                            compressFormat = Bitmap.CompressFormat.JPEG,
                        )
                    }
                }
            }
        }

        // Set the group name
        bindingManager.groupProductName?.text = selectedGroup?.label
    }


    /**
     * The products RecyclerView's id goes into the view model's companion field. It is also
     * registered with the base class as a ProductComponentId, which pairs that view id with
     * NotificationsAccountDTO::availableProducts.
     */
    protected fun setProductComponentIds() {
        NotificationsAccountViewModel.notificationsProductsWidgetViewId =
            bindingManager.notificationsAccountProductsRv.viewId()
        this.setProductComponentIdList(
            mutableListOf(
                ProductComponentId<BaseOutput, BaseBody, NotificationsAccountDTO, List<ProductDTO>?>(
                    NotificationsAccountViewModel.notificationsProductsWidgetViewId,
                    listOf(
                        NotificationsAccountDTO::availableProducts,
                    )
                )
            )
        )
    }

    /**
     * The row-click callback stores the currency and limit data in saved state, then opens page
     * "525". The switch callback asks the view model whether anything changed, which sets the save
     * state. It then redraws that row and records the change as a pending limit for the current
     * account.
     */
    private fun setupNotifications(notifications: List<EbkGroupListGroup>) {
        adapter = EbkGroupListAdapter(
            notifications,
            { item ->
                val tag = item.id

                // The currency symbol and limit data are passed through the current entry's saved
                // state for page "525". A pending limit for this item's id is used when there is
                // one; otherwise the value is built fresh.
                findNavController().currentBackStackEntry?.run {
                    savedStateHandle.set("currencyKey", viewModel.currencySymbol)

                    val notificationsAccountLimits = viewModel.pendingNotificationLimitsToSave
                    savedStateHandle["selectedDataKey"] = notificationsAccountLimits[tag]
                        ?: viewModel.getLimitInputData(mSelectedAccountInternalId, item)
                }
                goToPage("525")
            },
            { isChecked, item ->
                val notification = item.tag as Notification
                // Save is enabled exactly when onNotificationChanged returns true for this toggle.
                updateSaveActionMenuItemState(
                    viewModel.onNotificationChanged(
                        notification,
                        isChecked = isChecked
                    )
                )

                // The row is rebuilt from the view model after the change, so it shows the new
                // state, and is replaced by its id.
                val updatedItem = viewModel.getEbkGroupListItem(notification)
                adapter.updateItem(updatedItem.id, updatedItem)

                // Each toggle is stored with the current account id. checkForPendingItems later
                // reads that id to bring the carousel back to this account.
                viewModel.addPendingToSaveNotificationLimit(
                    NotificationsAccountLimits(
                        accountInternalId = mSelectedAccountInternalId,
                        notification = notification
                    )
                )
            }
        )

        bindingManager.notificationsAccountGroupList?.setAdapter(adapter)
        // Set only after the adapter is really attached to the list view.
        groupListAdapterSet = true
    }


    /**
     * Runs on every resume of the back stack entry. It registers the observers once, then picks
     * the selected index and sizes the dots. It then replaces decorations and adapter, restores
     * the position, attaches the snap listener and requests subscriptions.
     */
    private fun setupAccounts(accounts: List<EbkProductItem>) {
        val bm = bindingManager

        if (!subscriptionObserversRegistered) {
            subscriptionObserversRegistered = true
            registerAccountSubscriptionsObserver()
            registerSaveAccountSubscriptionsObserver()
        }

        // The item margin becomes the spacing decoration between cards.
        val pageMargin = resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
        val recyclerViewItemDecoration = EbkProductItemSpaceItemDecoration(pageMargin)

        // In group mode the account to restore is the group's selectedAccount tag; otherwise it is
        // the stored selected id.
        val restoredAccountTag =
            if (groupsInfo?.hasGroup == true)
                groupsInfo?.selectedAccount?.mTag
            else
                mSelectedAccountInternalId

        // Example with accounts [A, B(main), C]: a restored tag matching C gives 2. An unmatched
        // tag gives the main account's index, 1. With no main account either, the result is 0. An
        // empty list also gives 0.
        var selectedIndex =
            when {
                // 1️⃣ restored account
                restoredAccountTag != null ->
                    accounts.indexOfFirst { it.mTag == restoredAccountTag }
                        .takeIf { it != -1 }
                        ?: accounts.indexOfFirst { it.isMainAccount }.takeIf { it != -1 } ?: 0
                // 2️⃣ main account
                else ->
                    accounts.indexOfFirst { it.isMainAccount }
                        .takeIf { it != -1 } ?: 0
            }

        // getOrNull skips the update when the list is empty and index 0 does not exist.
        accounts.getOrNull(selectedIndex)?.also { account ->
            mSelectedAccountInternalId = account.mTag.toString()
            viewModel.currencySymbol = account.currencySymbol
        }

        bindingManager.notificationsAccountDotsView?.let { dotsView ->
            if (accounts.size < MIN_ACCOUNTS_FOR_DOTS) {
                dotsView.visibility = View.GONE
            } else {
                // The page count is set only when it differs, and the initial position is posted
                // so it applies after the dot view is laid out.
                if (dotsView.numberOfPages != accounts.size) {
                    dotsView.numberOfPages = accounts.size
                }
                if (dotsView.currentPagePosition != selectedIndex) {
                    dotsView.post { dotsView.setInitialPosition(selectedIndex) }
                }
            }
        }

        // Every decoration is removed, last to first, before one is added, so repeated resumes do
        // not stack the spacing.
        bm.notificationsAccountProductsRv?.let { rv ->
            if (rv.itemDecorationCount > 0) {
                for (i in rv.itemDecorationCount - 1 downTo 0) {
                    rv.removeItemDecorationAt(i)
                }
            }
            rv.addItemDecoration(recyclerViewItemDecoration)
            rv.adapter = getProductItemAdapter(accounts)
        }

        // An account found through pending limits overrides the index chosen above.
        val restoredIndex = checkForPendingItems()

        // In the restored path the list scrolls first, and the snap helper is attached only 1000
        // ms later. In the default path the helper is attached first and the list then scrolls.
        if (restoredIndex != -1) {
            // ✅ restored path
            mSelectedAccountInternalId = accounts[restoredIndex].mTag.toString()
            viewModel.currencySymbol = accounts[restoredIndex].currencySymbol

            bm.notificationsAccountProductsRv?.let { rv ->
                rv.scrollToPosition(restoredIndex)
                rv.postDelayed({
                    attachSnapHelper(rv, accounts)
                }, 1000)
            }
            selectedIndex = restoredIndex
        } else {
            // ✅ default path
            bm.notificationsAccountProductsRv?.let { rv ->
                attachSnapHelper(rv, accounts)
                rv.scrollToPosition(selectedIndex)
            }
        }

        // Subscriptions are fetched on every resume; the result reaches the observer registered
        // above.
        viewModel.getAccountSubscriptions()
    }

    /**
     * The listener fires only once scrolling settles (NOTIFY_ON_SCROLL_STATE_IDLE), and a snap to
     * the already selected account returns early. A new account updates group info, the view
     * model's account, the currency and the dots, disables save and informs the parent. It then
     * restarts the orchestrator and drops the pending limits.
     */
    private fun attachSnapHelper(
        rv: RecyclerView,
        accounts: List<EbkProductItem>
    ) {
        rv.attachSnapHelperWithListener(
            snapHelper = PagerSnapHelper(),
            behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    if (mSelectedAccountInternalId == accounts[position].mTag.toString())
                        return

                    val selectedAccount = accounts[position]

                    groupsInfo?.let { info ->
                        if (info.hasGroup) {
                            info.selectedAccount = selectedAccount
                            viewModel.updateGroupInfo(info, accounts.toMutableList())
                        }
                    }

                    // The view model is told first; the currency, save state and dots follow.
                    viewModel.updateSelectedAccount(selectedAccount)

                    viewModel.currencySymbol = selectedAccount.currencySymbol
                    updateSaveActionMenuItemState(false)

                    bindingManager.notificationsAccountDotsView
                        ?.onPageChange(position)

                    (parentBaseFragment as OrchestratorNotificationsAccountFragment)
                        .setSelectedAccountInternalId(
                            accounts[position].mTag.toString()
                        )

                    // The orchestrator restarts for the newly chosen account.
                    startOrchestrator()

                    // Pending edits belong to the previous account, so they are discarded here.
                    viewModel.clearPendingNotificationLimitsToSave()
                }

            }
        )
    }

    /**
     * Only the first pending entry's account id is used. listAccounts is scanned and the last
     * matching index is returned, or -1 when nothing is pending or nothing matches. For example, a
     * pending entry for the account at index 2 returns 2. A match also sets the selected id and
     * the currency.
     */
    private fun checkForPendingItems(): Int {
        val notificationsAccountLimits =
            viewModel.pendingNotificationLimitsToSave.takeIf { it.isNotEmpty() }
        var currentIndex = -1
        notificationsAccountLimits?.let {
            val accountInternalId = it.values.firstOrNull()?.accountInternalId
            accountInternalId?.let { id ->
                listAccounts.forEachIndexed { index, ebkProductItem ->
                    if (ebkProductItem.mTag.toString() == id) {
                        mSelectedAccountInternalId = ebkProductItem.mTag.toString()
                        viewModel.currencySymbol = ebkProductItem.currencySymbol
                        currentIndex = index
                    }
                }
            }
        }

        return currentIndex
    }

    /**
     * Clicking a card opens the product selector for these items; the more-options action does
     * nothing.
     */
    private fun getProductItemAdapter(
        items: List<EbkProductItem>
    ): EbkProductItemListAdapter {
        return EbkProductItemListAdapter(
            isAccountSelector = true,
            items = items,
            clickListener = { product ->
                openProductSelector(items, product)
            },
            moreOptionsClickListener = {}
        )
    }

    /**
     * An informational full-page alert with an icon and message and no button.
     */
    private fun showNoNotificationsError() {
        val errorData = EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            messageText = requireContext().getString(R.string.myProfile_notificationsEmptyStateMessage),
            messageAccessibilityText = requireContext().getString(R.string.myProfile_notificationsEmptyStateMessage),
            iconWidth = R.dimen.largeIconWidth,
            iconHeight = R.dimen.largeIconHeight
        )
        showFullPageAlert(errorData)
    }

    /**
     * Same kind of alert, plus a button whose click, registered after the alert is shown, goes to
     * page "521".
     */
    private fun showNoAccountsError() {
        val accountOpeningButton = EbkAlertButtonObj(
            text = getString(R.string.myProfile_notificationsOpenAccountButton),
            accessibilityText = getString(R.string.myProfile_notificationsOpenAccountButton),
            alertResultKey = "openAccountButton",
            buttonClickKey = "openAccountButton"
        )

        val errorData = EbkPageAlertData(
            alertType = EbkPageAlertType.Informational,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            messageText = requireContext().getString(R.string.myProfile_notificationsNoAccessMessage),
            messageAccessibilityText = requireContext().getString(R.string.myProfile_notificationsNoAccessMessage),
            iconWidth = R.dimen.largeIconWidth,
            iconHeight = R.dimen.largeIconHeight,
            buttonObj = accountOpeningButton
        )
        showFullPageAlert(errorData)

        setPopupAlertEbkButtonClickListener(accountOpeningButton) {
            goToPage("521")
        }
    }

    /**
     * Loading shows the loader, and Content shows the view and feeds the list. Error only shows
     * the view, leaving whatever list was there.
     */
    private fun registerAccountSubscriptionsObserver() {
        viewModel.getAccountSubscriptionsOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Content -> {
                    showContent()
                    it.contentData.also { subscriptionsData ->
                        updateSubscriptions(subscriptionsData as NotificationsAccountViewModel.NotificationsAccountSubscriptions)
                    }
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                }

                else -> {}
            }
        }
    }

    /**
     * Loading disables save. Success shows the returned top alert and restarts the orchestrator.
     * Failure shows the error alert and re-enables save, so the user can retry.
     */
    private fun registerSaveAccountSubscriptionsObserver() {
        viewModel.updateAccountSubscriptionsOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                    updateSaveActionMenuItemState(false)
                }

                is ViewModelOutputUIModel.Content -> {
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                    startOrchestrator()
                }

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                    updateSaveActionMenuItemState(true)
                }

                else -> {}
            }
        }
    }

    private fun updateSubscriptions(subscriptionsData: NotificationsAccountViewModel.NotificationsAccountSubscriptions) {
        // The first response for each view builds the adapter. Later responses only replace its
        // items.
        if (::adapter.isInitialized && groupListAdapterSet) {
            adapter.updateListItems(subscriptionsData.notifications)
        } else {
            setupNotifications(subscriptionsData.notifications)
        }

        // The post defers reapplying the pending edits until the queued work after the adapter
        // update has run. Edits made before visiting page "525" then show again on top of freshly
        // fetched data.
        bindingManager.notificationsAccountLl?.post {
            viewModel.pendingNotificationLimitsToSave.entries.forEach {
                applyNotificationLimits(it.value)
            }
        }
    }

    /**
     * Has no effect until onPrepareOptionsMenu has captured the menu item.
     */
    fun updateSaveActionMenuItemState(isEnabled: Boolean) {
        saveActionMenuItem?.isEnabled = isEnabled
    }

    /**
     * With a group, the shared listener is handed to a group selector screen reached by
     * navigation. Without one, it is handed to an EbkProductSelectorList dialog. When a product is
     * chosen, save is disabled, the carousel scrolls to that product and the parent gets the new
     * id.
     */
    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?
    ) {
        val listener = object :
            EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(
                ebkProductItem: EbkProductItem?,
                groupSelected: EbkSelectorData?,
                products: MutableList<EbkProductItem>?
            ) {
                // In group mode the carousel list is replaced by clones of the products returned
                // for the chosen group.
                groupsInfo?.let { groupsInfo ->
                    if (groupsInfo.hasGroup) {
                        this@NotificationsAccountFragment.listAccounts =
                            products?.map { it.clone() }?.toMutableList() ?: mutableListOf()

                        groupsInfo.apply {
                            selectedGroup = groupSelected
                            this.selectedAccount = ebkProductItem
                        }
                        viewModel.updateGroupInfo(groupsInfo, products)
                    }
                }

                ebkProductItem?.let {
                    updateSaveActionMenuItemState(false)
                    updatedAccountSelector(it)
                    (parentBaseFragment as OrchestratorNotificationsAccountFragment).setSelectedAccountInternalId(
                        it.mTag.toString()
                    )
                }
            }
        }

        // let returns the navigate call's Unit, never null, so the run branch executes only when
        // there is no group.
        groupsInfo?.takeIf { it.hasGroup }?.let { groupsInfo ->
            val accountListData = GroupProductSelectorData(
                title = getString(R.string.myProfile_notificationsAccountChooseLabel),
                selectedGroup = groupsInfo.selectedGroup
                    ?: EbkSelectorData(label = ""),
                availableGroups = groupsInfo.availableGroups ?: ArrayList(),
                ebkProductSelectorListSelectedListener = listener,
                selectedProducts = selectedAccount?.let { mutableListOf(it) },
                initialAccountsWithHeaders = LinkedHashMap(listAccounts.toLinkedMapWithHeaders(
                    requireContext(),
                    viewModel.coreModuleDataStore
                )),
                selectorTitle = getString(R.string.productGroup_selectorTitle),
                productTypes = groupsInfo.productTypes
            )

            // The selector data travels to the group selector destination as a bundle.
            val bundle = accountListData.generateBundle()
            findNavController().navigate(R.id.ebkGroupProductSelectorNotificationsFragment, bundle)
        } ?: run {
            val data = EbkProductSelectorListData(
                titleText = getString(R.string.myProfile_notificationsAccountChooseLabel),
                accessibilityTitleText = getString(R.string.myProfile_notificationsAccountChooseLabel),
                productsWithHeaders = LinkedHashMap(viewModel.getProductsWithHeadersList(
                    listAccounts,
                    resources.getResourceEntryName(R.id.notificationsAccountProductsRv)
                ).mapValues { it.value.toMutableList() }),
                ebkProductSelectorListSelectedProductListener = listener,
                selectedProducts = selectedAccount?.let { mutableListOf(it) }
            )

            // Shown on the activity's fragment manager. When it is dismissed, the clicked card is
            // deselected and only its position is redrawn.
            val productSelectorFragment = EbkProductSelectorList.newInstance(data)
            productSelectorFragment.show(requireActivity().supportFragmentManager, null)
            productSelectorFragment.onDismissListener = {
                selectedAccount?.deselect()
                bindingManager.notificationsAccountProductsRv?.adapter?.notifyItemChanged(
                    listAccounts.indexOf(selectedAccount)
                )
            }
        }
    }

    /**
     * Scrolls to the account's index in listAccounts and clears the selected look on both the
     * previously selected item and this one. It then redraws the whole carousel.
     */
    fun updatedAccountSelector(
        selectedAccount: EbkProductItem
    ) {
        bindingManager.notificationsAccountProductsRv?.let {
            it.scrollToPosition(listAccounts.indexOf(selectedAccount))
            listAccounts.find { it.isSelected }?.deselect()
            selectedAccount.deselect()

            it.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The observer is attached to the back stack entry's lifecycle, which outlives the view. It is
     * removed when the view is destroyed, and the view model data is cleared when the parent
     * fragment is destroyed.
     */
    private fun registerLifeCycleDataObserver() {
        // Captured once, so every event reads and writes the same entry's saved state.
        val currentBackStackEntry = findNavController().currentBackStackEntry

        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // The saved map is restored before the limit returned by page "525" is added,
                    // so that limit lands in the restored map instead of being overwritten by it.
                    currentBackStackEntry?.apply {
                        if (savedStateHandle.contains(PENDING_ITEMS_TO_SAVE_KEY)) {
                            // The non-null assertion relies on the contains check just above.
                            viewModel.pendingNotificationLimitsToSave =
                                savedStateHandle[PENDING_ITEMS_TO_SAVE_KEY]!!
                            currentBackStackEntry.savedStateHandle.remove<Any>(
                                PENDING_ITEMS_TO_SAVE_KEY
                            )
                        }
                    }

                    currentBackStackEntry?.apply {
                        if (savedStateHandle.contains("selectedDataKey")) {
                            val selectedData: NotificationsAccountLimits =
                                savedStateHandle["selectedDataKey"]!!
                            // Removed after reading, so a later resume does not add the same limit
                            // again.
                            currentBackStackEntry.savedStateHandle.remove<Any>("selectedDataKey")

                            viewModel.addPendingToSaveNotificationLimit(selectedData)
                        }
                    }

                    // The carousel is rebuilt only after the pending state is complete, so
                    // checkForPendingItems sees the restored entries.
                    setupAccounts(listAccounts)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    currentBackStackEntry?.run {
                        // Saved so the edits survive a trip to another page on top of this entry.
                        savedStateHandle[PENDING_ITEMS_TO_SAVE_KEY] =
                            viewModel.pendingNotificationLimitsToSave
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    currentBackStackEntry?.run {
                        savedStateHandle.remove<HashMap<Int, NotificationsAccountLimits>>(
                            PENDING_ITEMS_TO_SAVE_KEY
                        )
                    }

                    // When the entry is destroyed, both the stored copy and the live map are gone.
                    viewModel.pendingNotificationLimitsToSave.clear()
                }

                else -> {}
            }
        }

        currentBackStackEntry?.lifecycle?.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                currentBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
        parentBaseFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.clearViewModelData()
            }
        })
    }

    /**
     * Null input is ignored. Otherwise the save state follows onNotificationChanged, and the row
     * is redrawn when the limits carry a notification. This relies on adapter, which
     * updateSubscriptions has already set.
     */
    private fun applyNotificationLimits(it: NotificationsAccountLimits?) {
        it?.let { limits ->
            updateSaveActionMenuItemState(viewModel.onNotificationChanged(limits))

            limits.notification?.let { notification ->
                val updatedItem = viewModel.getEbkGroupListItem(notification)
                adapter.updateItem(updatedItem.id, updatedItem)
            }
        }
    }

    /**
     * Always reports the step as valid; nothing is checked.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Holds the step's views looked up by id. Each lookup uses a safe cast, so a missing view or
     * one of another type leaves that field null.
     */
    class BindingManager(
        val notificationsAccountLl: LinearLayout? = null,
        val groupProductInfoLLC: LinearLayoutCompat? = null,
        val groupProductImage: ImageView? = null,
        val groupProductName: AppCompatTextView? = null,
        val notificationsAccountProductsRv: RecyclerView? = null,
        val notificationsAccountDotsView: EbkDotView? = null,
        val notificationsAccountGroupList: EbkGroupListView? = null,
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Without a binding every field stays null, and callers reach views through safe
                // calls.
                val rootView = viewDataBinding?.root ?: return BindingManager()

                return BindingManager(
                    notificationsAccountLl = rootView.findViewById<View>(R.id.notificationsAccountLl) as? LinearLayout,
                    groupProductInfoLLC = rootView.findViewById<View>(R.id.groupProductInfoLLC) as? LinearLayoutCompat,
                    groupProductImage = rootView.findViewById<View>(R.id.groupProductImage) as? ImageView,
                    groupProductName = rootView.findViewById<View>(R.id.groupProductName) as? AppCompatTextView,
                    notificationsAccountProductsRv = rootView.findViewById<View>(R.id.notificationsAccountProductsRv) as? RecyclerView,
                    notificationsAccountDotsView = rootView.findViewById<View>(R.id.notificationsAccountDotsView) as? EbkDotView,
                    notificationsAccountGroupList = rootView.findViewById<View>(R.id.notificationsAccountGroupList) as? EbkGroupListView,
                )
            }
        }
    }
}
