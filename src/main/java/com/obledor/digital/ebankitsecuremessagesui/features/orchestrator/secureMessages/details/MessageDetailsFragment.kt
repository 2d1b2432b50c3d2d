/*
 * Shows the details of one secure message and lets the user archive it or reply to it. Its inputs
 * arrive through the previous back stack entry's SavedStateHandle and are read when that entry
 * reaches ON_CREATE. That same callback calls viewModel.start and subscribes to the details and
 * archive outputs. Content output fills the data-bound layout, the web view holding the message
 * body and the reply button. A successful archive writes its result back to the previous entry and
 * pops this screen. BindingManager holds typed view references that are rebuilt with each view and
 * emptied when the view is destroyed.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import com.obledor.digital.ebankitcoreui.utils.getContent
import com.obledor.digital.ebankitcoreui.utils.startScrollAnimation
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MailboxType
import com.obledor.digital.ebankitsecuremessagesui.BR
import com.obledor.digital.ebankitsecuremessagesui.R
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentSecureMessagesDetailsBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.io.Serializable

open class MessageDetailsFragment: BaseFragment<MessageDetailsViewModel>(MessageDetailsViewModel::class) {

    /**
     * Cleared in onDestroyView so the fragment holds no views outside the view lifecycle; the base
     * class reaches it through contentBinding.
     */
    private var binding: FragmentSecureMessagesDetailsBinding? = null

    /**
     * Replaced in onDestroyView by an instance whose views are all null, so later calls through
     * its nullable fields do nothing instead of touching destroyed views.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Stays -1 when the previous entry has no "messageSelected" value, and is passed as is to
     * viewModel.start and archiveMessage.
     */
    private var messageId: Int = -1
    private var messageCanArchive: Boolean = false
    private var messageCanReply: Boolean = false

    /**
     * Assigned only in setupView. goToReplyMessage reads it, and that method is reachable only
     * through the reply button that setupView wires after this assignment.
     */
    private lateinit var messageDetails: MessageDetailsViewModel.MessageDetails
    /**
     * Stays null unless the previous entry supplies a value; it is handed back unchanged after an
     * archive or before a reply.
     */
    private var mailBoxType: MailboxType? = null

    override var applicationPageId: String? = "518"

    override var optionsMenuId: Int? = R.menu.secure_message_details_menu

    /**
     * Kept from onPrepareOptionsMenu so updateIconReply can change the archive item after the data
     * has loaded.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        this.menu = menu
        // The menu may be prepared before the arguments are read, while messageCanArchive is still
        // false. setupView calls updateIconReply again once content arrives.
        updateIconReply()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_archiveMessage) {
            showArchiveConfirmationPopUp(messageId)
        }
        // The archive click is not consumed here; the returned value comes from the base
        // implementation.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_secure_messages_details,
            container, false
        )
        // contentBinding returns the binding assigned just above, so bind must run after that
        // assignment.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        // Hides the bottom navigation while this screen is resumed and onStop shows it again;
        // postValue applies the change later on the main thread.
        coreUiInformation.showBottomNavigation.postValue(false)
        super.onResume()
    }

    override fun onStop() {
        coreUiInformation.showBottomNavigation.postValue(true)
        super.onStop()
    }


    override val contentBinding: ViewDataBinding? get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coreUiInformation.actionMessagesCounter.postValue(Pair(0, R.id.action_archiveMessage))
        registerInitialDataObserver()
    }


    override fun onDestroyView() {
        binding = null
        // A fresh empty manager keeps the lateinit property initialized while dropping references
        // to the old views.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Toggles only the archive item's visibility from messageCanArchive. It does nothing while
     * menu is still null.
     */
    private fun updateIconReply() {
        menu?.findItem(R.id.action_archiveMessage)?.apply {
            isVisible = messageCanArchive
        }
    }

    // Reads the arguments left by the previous entry once it is created, then starts loading
    private fun registerInitialDataObserver() {

        // The entry is captured once, so both observers below act on this entry even if the back
        // stack changes later.
        val previousNavBackStackEntry = findNavController().previousBackStackEntry
        val navControllerResultsObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {

                // An alert stored under this key by an earlier operation is shown as a top alert
                // when this screen arrives.
                if (previousNavBackStackEntry != null &&
                    previousNavBackStackEntry.savedStateHandle.contains("ON_SERVER_OK_RESPONSE_KEY")
                ) {
                    getContent<EbkTopAlertData?>(
                        previousNavBackStackEntry.savedStateHandle,
                        "ON_SERVER_OK_RESPONSE_KEY"
                    )?.let {
                        showTopAlertDialog(it)
                    }
                }

                val savedStateHandle = previousNavBackStackEntry?.savedStateHandle
                // Missing keys give -1, false and false; the archive item then stays hidden and
                // the reply button is gone.
                messageId = savedStateHandle?.get<Int>("messageSelected") ?: -1
                messageCanArchive = savedStateHandle?.get<Boolean>("messageCanArchive") ?: false
                messageCanReply = savedStateHandle?.get<Boolean>("messageCanReply") ?: false
                savedStateHandle?.get<MailboxType>("MAILBOX_TYPE_VALUE")?.let {
                    mailBoxType = it
                }

                // Runs only inside the ON_CREATE callback. If there is no previous entry, the
                // observer is never added, so start is never called and neither output is
                // observed.
                viewModel.start(messageId)

                // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
                viewModel.messageDetailsOutput.observe(viewLifecycleOwner) { model ->
                    when (model) {
                        is ViewModelOutputUIModel.Loading -> {
                            showLoading()
                        }
                        is ViewModelOutputUIModel.Content<*> -> {
                            showContent()
                            // contentData is cast without a check, so this output must carry a
                            // MessageDetails in its Content state.
                            setupView(model.contentData as MessageDetailsViewModel.MessageDetails)
                        }
                        is ViewModelOutputUIModel.Error<*> -> {
                            showFullPageAlert(model.errorData as EbkPageAlertData)
                        }
                        is ViewModelOutputUIModel.Empty<*> -> Unit
                    }
                }

                // Loading shows the loader. Content hands the result back and leaves the screen.
                // Error restores the content and shows the error as a top alert.
                viewModel.archiveMessageOutput.observe(viewLifecycleOwner) { model ->
                    when (model) {
                        is ViewModelOutputUIModel.Loading -> {
                            showLoading()
                        }
                        is ViewModelOutputUIModel.Content<*> -> {
                            // The screen being returned to gets the alert data under the same key
                            // this fragment reads on arrival, together with the mailbox type, so
                            // it can show the confirmation.
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                "ON_SERVER_OK_RESPONSE_KEY", model.contentData
                            )
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                "MAILBOX_TYPE_VALUE", mailBoxType
                            )
                            findNavController().popBackStack()
                        }
                        is ViewModelOutputUIModel.Error<*> -> {
                            showContent()
                            showTopAlertDialog(model.errorData as EbkTopAlertData)
                        }
                        is ViewModelOutputUIModel.Empty<*> -> Unit
                    }
                }

            }
        }

        // If the entry is already at least CREATED, the lifecycle dispatches ON_CREATE to the new
        // observer during addObserver, so loading starts from onViewCreated.
        previousNavBackStackEntry?.lifecycle?.addObserver(navControllerResultsObserver)

        // Detaches the observer from the previous entry when this view is destroyed, so the entry
        // no longer holds this fragment's callback.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    previousNavBackStackEntry?.lifecycle?.removeObserver(navControllerResultsObserver)
                }
            })
    }

    /**
     * Called for each Content emission; it stores the data that goToReplyMessage later forwards.
     */
    private fun setupView(data: MessageDetailsViewModel.MessageDetails)  {
        messageDetails = data

        updateIconReply()

        // The root layout is shown only once content is set; showLoading and showFullPageAlert are
        // used before that.
        bindingManager.rootLayout?.visibility = View.VISIBLE
        contentBinding?.setVariable(
            BR.messageData, data
        )

        // With replying allowed, the extended FAB opens the reply screen and animates with the
        // scroll offset; otherwise it is removed from the layout.
        if(messageCanReply) {
            bindingManager.replyActionFabButton?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    goToReplyMessage()
                }
            }

            bindingManager.nestedScrollView?.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    bindingManager.replyActionFabButton?.startScrollAnimation(scrollY)
                })

        } else {
            bindingManager.replyActionFabButton?.visibility = View.GONE
        }

        // The message body is rendered separately in a web view rather than through data binding.
        setupMessageContent(data.message)
    }

    private fun setupMessageContent(message: String?) {
        // A null message becomes an empty string, so the web view fragment is always inflated into
        // messageContentFl.
        EbkWebViewFragment.inflate(this, R.id.messageContentFl, message.orEmpty(), isDarkMode, "518")
    }

    /**
     * Read once on first use, which is setupMessageContent, while the fragment is attached;
     * requireContext would throw otherwise.
     */
    private val isDarkMode by lazy { requireContext().resources.getBoolean(R.bool.is_night_mode) }


    /**
     * Asks for confirmation before archiving. The two buttons use the same string for their text
     * and their accessibility text.
     */
    private fun showArchiveConfirmationPopUp(messageId: Int) {
        val buttonYes = EbkAlertButtonObj(
            getString(R.string.secureMessages_receivedMessagesPopupYesButton),
            getString(R.string.secureMessages_receivedMessagesPopupYesButton),
            alertResultKey = "buttonYesArchive",
            buttonClickKey = "buttonYesArchive"
        )

        val buttonCancel = EbkAlertButtonObj(
            getString(R.string.secureMessages_receivedMessagesPopupCancelButton),
            getString(R.string.secureMessages_receivedMessagesPopupCancelButton),
            alertResultKey = "buttonCancelArchive",
            buttonClickKey = "buttonCancelArchive",
            buttonType = EbkButton.ButtonType.Secondary)

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                titleText = getString(R.string.secureMessages_receivedMessagesPopupTitle),
                titleAccessibilityText = getString(R.string.secureMessages_receivedMessagesPopupTitle),
                messageText = getString(R.string.secureMessages_receivedMessagesPopupMessage),
                messageAccessibilityText = getString(R.string.secureMessages_receivedMessagesPopupMessage),
                buttonObj = buttonYes,
                secondaryButtonObj = buttonCancel
            )
        )

        // A listener is attached only to the yes button, and its click is what starts the archive
        // request for the given id.
        setPopupAlertEbkButtonClickListener(buttonYes) {
            viewModel.archiveMessage(messageId)
        }
    }

    /**
     * Writes the current message and its flags to the entry below this screen before navigating
     * on, so that entry still has this screen's inputs when control returns.
     */
    private fun goToReplyMessage() {
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set("MESSAGE_DETAILS", messageDetails)
            set("messageSelected", messageId)
            set("messageCanArchive", messageCanArchive)
            set("messageCanReply", messageCanReply)
            set("MAILBOX_TYPE_VALUE", mailBoxType)
        }
        findNavController().navigate(R.id.action_secureMessagesDetailsFragment_to_replySecureMessageFragment)
    }


    /**
     * Holds nullable references to the layout's views. An instance built with no arguments has
     * every field null.
     */
    class BindingManager (
        val nestedScrollView: NestedScrollView? = null,
        val rootLayout: ConstraintLayout? = null,
        val messageHeaderLayout: LinearLayout? = null,
        val caption: TextView? = null,
        val title: TextView? = null,
        val subTitle: TextView? = null,
        val headerDivisor: View? = null,
        val messageContent: FrameLayout? = null,
        val replyActionFabButton: ExtendedFloatingActionButton? = null,
    ) : Serializable {
        companion object {
            // Views of an unexpected type are left as null
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives a manager with every view null. Views are cast with as?, so
                // a view of an unexpected type is also null.
                val view = viewDataBinding?.root ?: return BindingManager()
                return BindingManager(
                    view.findViewById<View>(R.id.nestedScrollView) as? NestedScrollView,
                    view.findViewById<View>(R.id.rootLayout) as? ConstraintLayout,
                    view.findViewById<View>(R.id.messageHeaderLayout) as? LinearLayout,
                    view.findViewById<View>(R.id.caption) as? TextView,
                    view.findViewById<View>(R.id.title) as? TextView,
                    view.findViewById<View>(R.id.subTitle) as? TextView,
                    view.findViewById<View>(R.id.headerDivisor) as? View,
                    view.findViewById<View>(R.id.messageContentFl) as? FrameLayout,
                    view.findViewById<View>(R.id.replyActionFabButton) as? ExtendedFloatingActionButton
                )
            }
        }
    }
}
