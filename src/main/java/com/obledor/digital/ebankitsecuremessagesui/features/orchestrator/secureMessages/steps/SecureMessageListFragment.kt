/*
 * Shows a paged list of secure messages in three mailbox tabs (received, sent, archived), driven
 * by the filter held in SecureMessageListViewModel.actualFilter. onCreateView inflates the layout,
 * wraps its views in a BindingManager and registers the observers, and onViewCreated then builds
 * the tabs. Choosing a tab resets the filter and reloads. Each full load rebuilds the adapter and
 * the pagination listener, and later pages are appended to that adapter. Swiping a message right
 * asks for confirmation and then archives it. Arguments to other pages and the results coming back
 * travel through the navigation back-stack entry's savedStateHandle.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListSwipeAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.ebankitcoreui.utils.inflateFragmentNowToSupportManager
import com.obledor.digital.ebankitcoreui.utils.recyclerview.PaginationScrollListener
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.obledor.digital.ebankitcoreui.utils.toCounterValue
import com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages.SecureMessage
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MailboxType
import com.obledor.digital.ebankitsecuremessagesui.R
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentOrchestratorSecureMessagesListBinding
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.MessageTypesAdditionalInfo
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import java.io.Serializable

/**
 * Orchestrator step with no request body of its own, using MessageTypesAdditionalInfo as
 * additional info and SecureMessageListViewModel for data.
 */
open class SecureMessageListFragment :
    OrchestratorStepBaseFragment<BaseBody, MessageTypesAdditionalInfo, BaseOrchestratorStepOutput, SecureMessageListViewModel>(
        SecureMessageListViewModel::class
    ) {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; contentBinding exposes it to the base
     * class, so it reads null after the view is destroyed.
     */
    private var binding: FragmentOrchestratorSecureMessagesListBinding? = null

    /**
     * Assigned in onCreateView, so the UI helpers called later, from onViewCreated onward, can
     * rely on it.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Kept so setupMessageList can detach the previous listener before attaching a new one;
     * otherwise each reload would add another listener and trigger several page requests per
     * scroll.
     */
    private var paginationScrollListener: PaginationScrollListener? = null

    override val bodyClass = BaseBody::class.java
    override val additionalInfoClass = MessageTypesAdditionalInfo::class.java
    /**
     * Created only when a full list arrives; the pagination observer checks isInitialized before
     * appending to it.
     */
    private lateinit var swipeDragNDropAdapter: EbkGenericListSwipeAdapter

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the layout has no messageListTl view the call is skipped and no tabs are built.
        bindingManager.messageListTl?.setupTabLayout()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_orchestrator_secure_messages_list,
            container,
            false
        )
        // Reads the binding assigned just above; registerObservers ties its observers to
        // viewLifecycleOwner, so they end with this view.
        bindingManager = BindingManager.bind(contentBinding)
        registerObservers()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showContent() {
        super.showContent()
        // Also hides the loading overlay, so any path that shows content clears the spinner.
        showProgressBar(false)
    }

    /**
     * Hides any earlier error page, enables the new-message button and makes the button's
     * animation follow the list's vertical scroll distance.
     */
    override fun setupUI(body: BaseOrchestratorStepOutput) {
        bindingManager.apply {
            errorMessageLayout?.visibility = View.GONE
            setupNewMessagesButton()

            secureMessagesRecyclerView?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    newMessageFab?.startScrollAnimation(dy)
                }
            })
        }
    }

    /**
     * The step has no user input, so it always validates.
     */
    override fun validateData(): Boolean = true

    override fun showEmptyState(ebkPageAlertData: EbkPageAlertData) {
        // Keeps the new-message button usable even when there are no messages to list.
        setupNewMessagesButton()
        showPageState(ebkPageAlertData)
    }

    /*-------------  TAB LAYOUT ---------------*/
    protected open fun TabLayout.setupTabLayout() {
        // Configurar pestañas
        for (i in 0..2) {
            val tab = newTab()
            // The tab id holds the mailbox value so a selection can be mapped back to a
            // MailboxType; for example, position 1 gets MailboxType.Outbox.value with the "sent"
            // title.
            tab.id = getMailboxValue(i)
            tab.text = getTabTitle(i)
            addTab(tab)
        }

        // Marcar como seleccionada la pestaña inicial
        val actualFilter = SecureMessageListViewModel.actualFilter
        for (i in 0 until tabCount) {
            val tabAt = getTabAt(i)
            if (tabAt != null && tabAt.id == actualFilter.status.mailboxType.value) {
                // Selection is posted so it runs after layout and after the listener below is
                // attached; the bar is made visible 325 ms later and only when a tab matched the
                // filter.
                post { tabAt.select() }
                postDelayed(
                    { visibility = View.VISIBLE },
                    325L
                )
                break
            }
        }
        // Add listener for tab selection
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val mailboxTypeValue = it.id
                    // Skips the reload when the tab already matches the filter, which covers the
                    // posted initial selection above.
                    if (SecureMessageListViewModel.actualFilter.status.mailboxType.value != mailboxTypeValue) {
                        // The filter is reset before getMessages so the fetch is made for the
                        // newly chosen mailbox.
                        resetFilter(MailboxType.getValueOf(mailboxTypeValue))
                        viewModel.getMessages()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // No action needed
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // No action needed
            }
        })
    }

    /**
     * Positions 0 and 1 give received and sent; any other position gives archived, matching
     * getMailboxValue.
     */
    protected open fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> getString(R.string.secureMessages_receivedMessagesTabReceivedLabel)
            1 -> getString(R.string.secureMessages_receivedMessagesTabSentLabel)
            else -> getString(R.string.secureMessages_receivedMessagesTabArchivedLabel)
        }
    }

    /**
     * Posts a (text, false) pair to the action bar subtitle with the count formatted by
     * toCounterValue. The value 1 selects the received text, 2 selects sent, and any other value
     * selects archived. The caller passes the filter's mailbox value, not a tab position.
     */
    protected open fun getSubTitleValue(position: Int, size: Int) {
        coreUiInformation.actionBarSubTitle.postValue(
            Pair(
                when (position) {
                    1 -> getString(
                        R.string.secureMessages_receivedNumber,
                        size.toCounterValue()
                    )

                    2 -> getString(R.string.secureMessages_sentNumber, size.toCounterValue())
                    else -> getString(
                        R.string.secureMessages_archivedNumber,
                        size.toCounterValue()
                    )
                }, false
            )
        )
    }

    /*-------------  RECYCLER VIEW ---------------*/
    protected open fun getAvailableActions(body: SecureMessageListViewModel.SecureMessagesData): List<AvailableActions<EbkGenericListSwipeAdapterContentData>> {
        // A right swipe to archive is offered only when canArchive is set, and a click to open
        // details is always added. The swipe shows a confirmation first and does not archive
        // directly. Each item's tag is expected to be a SecureMessage.
        val availableActionsList =
            mutableListOf<AvailableActions<EbkGenericListSwipeAdapterContentData>>()

        if (body.canArchive) {
            availableActionsList.add(AvailableActions.Swipe(
                direction = SwipeDirection.Right,
                swipeListener = { item, position ->
                    val secureMessage = item.tag as SecureMessage
                    showArchiveConfirmationPopUp(secureMessage.messageId)
                },
                accessibilityText = getString(R.string.accessibilitySecureMessages_messagesListArchive),
                iconResourceId = R.drawable.ic_message_archived,
                backgroundColor = MaterialColors.getColor(
                    requireContext(),
                    R.attr.colorSurfaceInverse,
                    Color.YELLOW
                ),

                ))
        }

        // The detail page receives the list-level canArchive and canReply flags along with the
        // message id.
        availableActionsList.add(
            AvailableActions.Click(
                clickListener = {
                    val secureMessage = it.tag as SecureMessage
                    openDetails(secureMessage.messageId, body.canArchive, body.canReply)
                }
            ))

        return availableActionsList
    }


    protected open fun setupMessageList(secureMessageList: SecureMessageListViewModel.SecureMessagesData) {
        // A fresh adapter replaces the previous list on every full load; the mutable copy lets
        // addMoreItems append pages later.
        swipeDragNDropAdapter = EbkGenericListSwipeAdapter(
            secureMessageList.messages.toMutableList(),
            getAvailableActions(secureMessageList)
        )

        bindingManager.secureMessagesRecyclerView?.apply {
            setHasFixedSize(true)
            visibility = View.VISIBLE
            setDragAndDropAdapter(swipeDragNDropAdapter, false)
            // Removing the old listener first means only one pagination listener is active per
            // list.
            paginationScrollListener?.let { this.removeOnScrollListener(it) }
            // Requires the list view to use a LinearLayoutManager, or the cast throws.
            paginationScrollListener = object : PaginationScrollListener(
                layoutManager as LinearLayoutManager
            ) {
                override val isLastPage: Boolean
                    get() = viewModel.isLastPage()

                override fun loadMoreItems() {
                    // Set before requesting so scrolling cannot start another page fetch; the
                    // pagination observer clears it when the page arrives.
                    this.isLoading = true
                    viewModel.getMoreSecureMessages()
                }
            }
            paginationScrollListener?.let { this.addOnScrollListener(it) }
        }
    }

    /**
     * Maps a tab position to a mailbox value in the same order as getTabTitle, with any position
     * above 1 treated as archived.
     */
    private fun getMailboxValue(position: Int): Int {
        return when (position) {
            0 -> MailboxType.Inbox.value
            1 -> MailboxType.Outbox.value
            else -> MailboxType.Archived.value
        }
    }

    private fun openDetails(messageId: Int, canArchive: Boolean, canReplay: Boolean) {
        // Arguments are stored on the current back-stack entry before navigating; if there is no
        // current entry nothing is stored, but goToPage still runs.
        with(findNavController().currentBackStackEntry?.savedStateHandle) {
            this?.set(MESSAGE_SELECTED_KEY, messageId)
            this?.set(MESSAGE_CAN_ARCHIVE_KEY, canArchive)
            this?.set(MESSAGE_CAN_REPLY_KEY, canReplay)
            // The same key is read back in registerObservers to restore the filter when this page
            // is shown again.
            this?.set("MAILBOX_TYPE_VALUE", viewModel.getActualStatus().mailboxType)
        }
        goToPage("518")
    }

    private fun openSendMessages() {
        with(findNavController().currentBackStackEntry?.savedStateHandle) {
            this?.set("MESSAGES_TYPES_ARG", viewModel.messageTypesList)
        }
        goToPage("519")
    }

    /*-------------  OBSERVERS ---------------*/
    private fun registerObservers() {
        // Captures this page's back-stack entry when the view is created; results from later pages
        // arrive in its savedStateHandle.
        val savedState = findNavController().currentBackStackEntry
        // An observer added to a lifecycle that is already at least CREATED is replayed ON_CREATE
        // at once, so this check runs on every view creation. When the success key is present, it
        // shows the top alert and restores the mailbox filter saved by openDetails.
        val intentResultObserver =
            androidx.lifecycle.LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                if (event == Lifecycle.Event.ON_CREATE && savedState != null && savedState.savedStateHandle.contains(
                        "ON_SERVER_OK_RESPONSE_KEY"
                    ) && savedState.savedStateHandle.contains("ON_SERVER_OK_RESPONSE_KEY")
                ) {
                    savedState.savedStateHandle.getContent<EbkTopAlertData>(
                        "ON_SERVER_OK_RESPONSE_KEY"
                    )?.let {
                        showTopAlertDialog(it)
                    }
                    savedState.savedStateHandle.getContent<MailboxType>(
                        "MAILBOX_TYPE_VALUE"
                    )?.let {
                        resetFilter(it)
                    }
                }
            }
        savedState?.lifecycle?.addObserver(intentResultObserver)

        // Detaches the back-stack observer when the view is destroyed, so each view creation
        // leaves exactly one attached.
        this.viewLifecycleOwner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (savedState != null) {
                    savedState.lifecycle.removeObserver(intentResultObserver)
                }
            }
        })
        registerMessagesObserver()
        archiveMessageObserver()
    }

    /**
     * Mailbox types other than these three leave the view model's filter unchanged.
     */
    private fun resetFilter(mailboxType: MailboxType) {
        when (mailboxType) {
            MailboxType.Inbox -> viewModel.resetFilter(SecureMessageListViewModel.MessageStatusFilter.Received)
            MailboxType.Outbox -> viewModel.resetFilter(SecureMessageListViewModel.MessageStatusFilter.Sent)
            MailboxType.Archived -> viewModel.resetFilter(SecureMessageListViewModel.MessageStatusFilter.Archived)
            else -> {
                // Other mailbox types have no filter
            }
        }
    }

    private fun archiveMessageObserver() {
        // Success and failure both end as a top alert, and the data is expected to be
        // EbkTopAlertData in either case; loading only shows the overlay.
        viewModel.archiveMessageOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> showProgressBar(true)

                is ViewModelOutputUIModel.Content<*> -> {
                    showProgressBar(false)
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Error<*> -> {
                    showProgressBar(false)
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Empty<*> -> {
                    //Not yet used
                }
            }
        }
    }

    private fun showProgressBar(show: Boolean) {
        // Does nothing when the layout has no loadingContainer.
        bindingManager.loadingContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun registerMessagesObserver() {
        //Pagination items
        viewModel.loadMoreItemsOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> {
                    showProgressBar(true)
                    // Marks the listener busy so no further page is requested while this one
                    // loads.
                    paginationScrollListener?.isLoading = true
                }

                is ViewModelOutputUIModel.Content<*> -> {
                    // Pages are appended only to an adapter built by a full load; if there is
                    // none, the page is ignored and the loading state stays as it is.
                    if (::swipeDragNDropAdapter.isInitialized) {
                        swipeDragNDropAdapter.addMoreItems((it.contentData as SecureMessageListViewModel.SecureMessagesData).messages.toMutableList())
                        showProgressBar(false)
                        paginationScrollListener?.isLoading = false
                    }
                }

                is ViewModelOutputUIModel.Error<*> -> {
                    // A failed page replaces the whole list with the full-page alert.
                    showPageState(it.errorData as EbkPageAlertData)
                }

                is ViewModelOutputUIModel.Empty<*> -> {
                    //Not yet used
                }
            }
        }

        // Observes full loads, which start when the step opens or a tab changes.
        viewModel.loadMessagesList.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Loading -> showProgressBar(true)

                is ViewModelOutputUIModel.Content<*> -> {
                    // The subtitle uses messagesNumber from the response together with the
                    // filter's current mailbox value.
                    setupMessageList(it.contentData as SecureMessageListViewModel.SecureMessagesData)
                    getSubTitleValue(
                        SecureMessageListViewModel.actualFilter.status.mailboxType.value,
                        (it.contentData as SecureMessageListViewModel.SecureMessagesData).messagesNumber
                    )
                    showProgressBar(false)
                }

                is ViewModelOutputUIModel.Error<*> -> {
                    showPageState(it.errorData as EbkPageAlertData)
                    // Error and empty states clear the subtitle so no stale count stays visible.
                    coreUiInformation.actionBarSubTitle.postValue(Pair("", false))
                }

                is ViewModelOutputUIModel.Empty<*> -> {
                    showEmptyState(it.emptyData as EbkPageAlertData)
                    coreUiInformation.actionBarSubTitle.postValue(Pair("", false))
                }
            }
        }
    }

    /**
     * Hides the list and fills errorMessageLayout with a full-page alert fragment right away, then
     * hides the loading overlay.
     */
    private fun showPageState(pageAlertData: EbkPageAlertData) {
        bindingManager.secureMessagesRecyclerView?.visibility = View.GONE
        bindingManager.errorMessageLayout?.visibility = View.VISIBLE
        requireActivity().inflateFragmentNowToSupportManager(
            EbkFullPageAlertFragment.newInstance(pageAlertData),
            R.id.errorMessageLayout
        )
        showProgressBar(false)
        showContent()
    }

    private fun setupNewMessagesButton() {
        // The button opens the compose page with the message types list as its argument.
        bindingManager.newMessageFab?.setOnClickListener { openSendMessages() }
        bindingManager.newMessageFab?.visibility = View.VISIBLE
    }

    private fun showArchiveConfirmationPopUp(messageId: Int) {
        // Only this button gets a click listener here, and it archives the messageId captured when
        // the popup was opened.
        val positiveButton = EbkAlertButtonObj(
            text = getString(R.string.secureMessages_receivedMessagesPopupYesButton),
            accessibilityText = getString(R.string.secureMessages_receivedMessagesPopupYesButton),
            alertResultKey = "buttonYesDelete",
            buttonClickKey = "buttonYesDelete"
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                iconVisibility = false,
                titleText = getString(R.string.secureMessages_receivedMessagesPopupTitle),
                titleAccessibilityText = getString(R.string.secureMessages_receivedMessagesPopupTitle),
                messageText = getString(R.string.secureMessages_receivedMessagesPopupMessage),
                messageAccessibilityText = getString(R.string.secureMessages_receivedMessagesPopupMessage),
                buttonObj = positiveButton,
                secondaryButtonObj = EbkAlertButtonObj(
                    text = getString(R.string.secureMessages_receivedMessagesPopupCancelButton),
                    accessibilityText = getString(R.string.secureMessages_receivedMessagesPopupCancelButton),
                    alertResultKey = "buttonCancelDelete",
                    buttonClickKey = "buttonCancelDelete",
                    buttonType = EbkButton.ButtonType.Secondary
                )
            )
        )

        setPopupAlertEbkButtonClickListener(positiveButton) {
            viewModel.archiveMessage(messageId)
        }
    }

    /**
     * Holds nullable references to the layout's views. Each view is looked up by id and safe-cast,
     * so a missing or differently typed view becomes null rather than a crash, and callers use
     * safe calls.
     */
    class BindingManager(
        val rootLayout: ConstraintLayout? = null,
        val messageListTl: TabLayout? = null,
        val nestedScrollView: NestedScrollView? = null,
        val secureMessagesRecyclerView: EbkSwipeDragNDropListView? = null,
        val errorMessageLayout: FrameLayout? = null,
        val newMessageFab: ExtendedFloatingActionButton? = null,
        val loadingContainer: FrameLayout? = null,
        val loadingProgressBar: ProgressBar? = null
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { root ->
                    return BindingManager(
                        rootLayout = root.findViewById<View>(R.id.rootLayout) as? ConstraintLayout,
                        messageListTl = root.findViewById<View>(R.id.messageListTl) as? TabLayout,
                        nestedScrollView = root.findViewById<View>(R.id.nestedScrollView) as? NestedScrollView,
                        secureMessagesRecyclerView = root.findViewById<View>(R.id.secureMessagesRecyclerView) as? EbkSwipeDragNDropListView,
                        errorMessageLayout = root.findViewById<View>(R.id.errorMessageLayout) as? FrameLayout,
                        newMessageFab = root.findViewById<View>(R.id.newMessageFab) as? ExtendedFloatingActionButton,
                        loadingContainer = root.findViewById<View>(R.id.loadingContainer) as? FrameLayout,
                        loadingProgressBar = root.findViewById<View>(R.id.loadingProgressBar) as? ProgressBar
                    )
                }
                // With no binding every field is null, so every UI call made through this manager
                // does nothing.
                return BindingManager()
            }
        }
    }

    companion object {
        /**
         * Keys used with savedStateHandle to pass the selected message and its permissions to the
         * detail page.
         */
        const val MESSAGE_SELECTED_KEY = "messageSelected"
        const val MESSAGE_CAN_ARCHIVE_KEY = "messageCanArchive"
        const val MESSAGE_CAN_REPLY_KEY = "messageCanReply"

    }
}
