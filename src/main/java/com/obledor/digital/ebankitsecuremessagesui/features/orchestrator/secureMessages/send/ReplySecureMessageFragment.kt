/*
 * Shows a screen for writing a reply to a secure message. The original message's id and details
 * are read once from the previous back stack entry's saved state; they fill the header, and the
 * original body is shown in a web view. The send menu item is enabled only while the reply text is
 * not blank. Sending passes the reply, joined to the original with "<hr>", to the view model,
 * whose output shows loading, shows an error, or stores the result for the previous screen and
 * navigates back. Back presses and any other menu item ask for confirmation before leaving.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.send

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.webview.EbkWebViewFragment
import com.obledor.digital.ebankitsecuremessagesui.BR
import com.obledor.digital.ebankitsecuremessagesui.R
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentReplyMessageBinding
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel
import java.io.Serializable

class ReplySecureMessageFragment : BaseFragment<SendNewSecureMessageViewModel>(
    SendNewSecureMessageViewModel::class
) {

    /**
     * Set in onCreateView and cleared in onDestroyView; contentBinding returns it, so it is null
     * outside the view's lifetime.
     */
    private var binding: FragmentReplyMessageBinding? = null
    override var applicationPageId: String? = "520"
    override var optionsMenuId: Int? = R.menu.reply_secure_messages_menu

    /**
     * Lazy because requireContext only works while attached; it is first read when the original
     * message is shown.
     */
    private val isDarkMode: Boolean by lazy {
        requireContext().resources.getBoolean(R.bool.is_night_mode)
    }

    /**
     * Stays null unless the saved state holds "messageSelected", and is passed to sendMessage as
     * it is.
     */
    private var originalMessageId: Int? = null
    private var originalMessageTypeId: Int = 0

    private var originalSubject = ""
    private var replyMessage = ""
    private var originalMessage = ""

    /**
     * Taken in onPrepareOptionsMenu; while null, setEnabledMessageMenuItem does nothing.
     */
    private var sendMessageMenuItem: MenuItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so this fragment's options menu callbacks are called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and bindingManager are set before super.onCreateView, so contentBinding already
        // returns the inflated binding during that call.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_reply_message, container, false
        )
        bindingManager = BindingManager.bind(binding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onResume() {
        // Hidden on resume and shown again on stop, so the two calls pair up around each visible
        // period.
        coreUiInformation.showBottomNavigation.postValue(false)
        super.onResume()
    }

    override fun onStop() {
        coreUiInformation.showBottomNavigation.postValue(true)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerInitialDataObserver()
        // Observed with the view lifecycle, so updates stop after onDestroyView.
        viewModel.sendMessageOutput.observe(viewLifecycleOwner) { handleOutputUIModelEvent(it) }
        addBackPressedDispatcher()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        sendMessageMenuItem = menu.findItem(R.id.action_sendMessage)
        // Each menu preparation starts the send item disabled; the text watcher enables it once
        // the reply has non-blank text.
        setEnabledMessageMenuItem(false)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Any item other than send, the Up action included, goes through the close confirmation
        // and is consumed by returning true.
        when (item.itemId) {
            R.id.action_sendMessage -> {
                sendMessage()
                return super.onOptionsItemSelected(item)
            }

            else -> {
                closeAction()
                return true
            }
        }
    }


    override fun onDestroyView() {
        // The watcher is only created once message details arrive, so without this check an unset
        // lateinit would throw here.
        if (::messageEbkTextFieldTextWatcher.isInitialized) {
            bindingManager.messageEbkLargeTextField?.removeTextChangedListener(
                messageEbkTextFieldTextWatcher
            )
        }
        binding = null
        super.onDestroyView()
    }

    private lateinit var bindingManager: BindingManager

    /**
     * Holds nullable view references; each safe cast gives null when the id is missing or has
     * another type, so callers use ?. on every field.
     */
    class BindingManager(
        val nestedScrollView: NestedScrollView? = null,
        val guidelineOriginalMessageStart: Guideline? = null,
        val guidelineOriginalMessageEnd: Guideline? = null,
        val messageHeaderLayout: LinearLayout? = null,
        val date: TextView? = null,
        val subject: TextView? = null,
        val messageType: TextView? = null,
        val messageEbkLargeTextField: EbkLargeTextField? = null,
        val headerDivisor: View? = null,
        val previousMessageTitleHeader: TextView? = null,
        val messageContent: FrameLayout? = null
    ) : Serializable {
        companion object {
            /**
             * With a null binding, this returns a BindingManager with every field null, and later
             * ?. calls become no-ops.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.run {
                BindingManager(
                    nestedScrollView = findViewById<View>(R.id.nestedScrollView) as? NestedScrollView,
                    guidelineOriginalMessageStart = findViewById<View>(R.id.guideline_original_message_start) as? Guideline,
                    guidelineOriginalMessageEnd = findViewById<View>(R.id.guideline_original_message_end) as? Guideline,
                    messageHeaderLayout = findViewById<View>(R.id.messageHeaderLayout) as? LinearLayout,
                    date = findViewById<View>(R.id.date) as? TextView,
                    subject = findViewById<View>(R.id.subject) as? TextView,
                    messageType = findViewById<View>(R.id.messageType) as? TextView,
                    messageEbkLargeTextField = findViewById<View>(R.id.messageEbkLargeTextField) as? EbkLargeTextField,
                    headerDivisor = findViewById<View>(R.id.headerDivisor),
                    previousMessageTitleHeader = findViewById<View>(R.id.previousMessageTitleHeader) as? TextView,
                    messageContent = findViewById<View>(R.id.messageContent) as? FrameLayout
                )
            } ?: BindingManager()
        }
    }

    /**
     * Adding a lifecycle observer to an entry already in the CREATED state or later replays
     * ON_CREATE at once, so the details load when this is registered.
     */
    private fun registerInitialDataObserver() {
        val previousBackStackEntry = findNavController().previousBackStackEntry

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                previousBackStackEntry?.let { safeEntry ->
                    if (safeEntry.savedStateHandle?.contains("messageSelected") == true && safeEntry.savedStateHandle.contains(
                            MESSAGE_DETAILS
                        )
                    ) {
                        originalMessageId =
                            safeEntry.savedStateHandle.get("messageSelected")

                        safeEntry.savedStateHandle.get<MessageDetailsViewModel.MessageDetails>(
                            MESSAGE_DETAILS
                        )?.let {
                            originalMessageTypeId = it.messageTypeId
                            originalSubject = it.subject
                            originalMessage = it.message

                            // Listeners are attached only when the details exist, before the UI is
                            // filled.
                            applyUIListeners()

                            setupUI(it)
                        }

                        // Writes the four keys back with their current values (a missing key is
                        // stored as null), then removes MESSAGE_DETAILS, so any later registration
                        // finds no details to load.
                        safeEntry.savedStateHandle["messageSelected"] = originalMessageId
                        safeEntry.savedStateHandle["messageCanArchive"] =
                            safeEntry.savedStateHandle.get<Any>("messageCanArchive")
                        safeEntry.savedStateHandle["messageCanReply"] =
                            safeEntry.savedStateHandle.get<Any>("messageCanReply")
                        safeEntry.savedStateHandle["MAILBOX_TYPE_VALUE"] =
                            safeEntry.savedStateHandle.get<Any>("MAILBOX_TYPE_VALUE")
                        safeEntry.savedStateHandle.remove<Any>(MESSAGE_DETAILS)
                    }
                }
            }
        }

        // With no previous entry, nothing is registered and the screen stays unfilled.
        previousBackStackEntry?.lifecycle?.addObserver(observer)

        // Tied to the view's destruction so the previous entry's lifecycle does not keep this
        // observer after the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    private fun setupUI(data: MessageDetailsViewModel.MessageDetails) {
        // Makes the details available to the layout's data binding expressions under messageData.
        contentBinding?.setVariable(BR.messageData, data)

        setupMessageContent(data.message)
    }

    private fun setupMessageContent(message: String) {
        // Puts a web view fragment holding the message text into the messageContent container,
        // passing the dark mode flag.
        EbkWebViewFragment.inflate(
            this, R.id.messageContent, message,
            isDarkMode
        )
    }


    private fun sendMessage() {
        // Disabled before the request so it cannot be tapped again; only an error re-enables it.
        setEnabledMessageMenuItem(false)

        // For example, the reply "Thanks" and the original "<p>Hi</p>" are sent as
        // "Thanks<hr><p>Hi</p>"; the reply text is joined in unchanged.
        viewModel.sendMessage(originalMessageId,originalSubject, replyMessage + "<hr>" + originalMessage, originalMessageTypeId,
            TAG
        )
    }


    private fun setEnabledMessageMenuItem(enabled: Boolean) {
        sendMessageMenuItem?.let { menuItem ->
            menuItem.isEnabled = enabled
            // Alpha values for the enabled and disabled icon come from integer resources.
            menuItem.icon?.alpha = if (enabled) resources.getInteger(R.integer.menuItemEnableAlpha)
                                   else resources.getInteger(R.integer.menuItemDisableAlpha)
        }
    }

    private lateinit var messageEbkTextFieldTextWatcher: TextWatcher

    private fun applyUIListeners() {
        messageEbkTextFieldTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }

            override fun afterTextChanged(s: Editable?) {
               // Keeps the whole current text after each edit, then checks it again.
               replyMessage = s.toString()
                messageValidation()
            }
        }

        bindingManager.messageEbkLargeTextField?.addTextChangedListener(
            messageEbkTextFieldTextWatcher
        )
    }

    private fun messageValidation() {
        // isNotBlank means input that is only whitespace, such as "   ", keeps send disabled.
        setEnabledMessageMenuItem(replyMessage.isNotBlank())
    }

    private fun showError(ebkTopAlertData: EbkTopAlertData) {
        // Ends the loading state and enables send so the user can retry with the same reply.
        showContent()
        setEnabledMessageMenuItem(true)
        showTopAlertDialog(ebkTopAlertData)
    }

    private fun closeAction() {
        // Only the popup's yes button navigates back to the details screen; the reply is not sent.
        val closeReplyAlertData = viewModel.getCloseReplyAlertData()
        showPopupAlertDialog(closeReplyAlertData.closePopupAlertData)
        setPopupAlertEbkButtonClickListener(closeReplyAlertData.yesCloseButton) {
            findNavController().navigate(R.id.action_replySecureMessageFragment_to_secureMessagesDetailsFragment)
        }
    }

    private fun handleOutputUIModelEvent(output: ViewModelOutputUIModel<*, *, *>) {
        when (output) {
            is ViewModelOutputUIModel.Loading -> {
                showLoading()
            }
            is ViewModelOutputUIModel.Error<*> -> {
                // The error data is cast to EbkTopAlertData to show it as a top alert.
                showError(output.errorData as EbkTopAlertData)
            }
            is ViewModelOutputUIModel.Empty<*> -> {
                //Nothing to do
            }
            is ViewModelOutputUIModel.Content<*> -> {
                // The result is stored in the previous entry's saved state under
                // "ON_SERVER_OK_RESPONSE_KEY" before navigating, so the details screen can read
                // it.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "ON_SERVER_OK_RESPONSE_KEY",
                    output.contentData
                )
                findNavController().navigate(R.id.action_replySecureMessageFragment_to_secureMessagesDetailsFragment)
            }
        }
    }

    private fun addBackPressedDispatcher() {
        // Enabled from the start and bound to the view lifecycle, so every back press while the
        // view exists goes to the close confirmation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeAction()
                }
            })
    }

    companion object {
        /**
         * Passed with every send request.
         */
        private const val TAG = "ReplySecureMessageFragment"
        /**
         * Key of the details entry in the previous screen's saved state; it is read once and then
         * removed.
         */
        const val MESSAGE_DETAILS = "MESSAGE_DETAILS"
    }
}
