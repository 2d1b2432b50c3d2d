/*
 * Lets the user write a secure message by choosing a message type from up to three nested pickers,
 * typing a subject and a body, and sending it through the view model. The list of message types
 * comes from the previous back-stack entry's saved state; once it is there, the view model is
 * started and the pickers and text watchers are wired up. Every picker choice and text edit
 * updates messageTypeId, subject or message, then calls validateFields, which enables the send
 * menu item only when every visible input is filled. The send result is observed from the view
 * model: success is handed back to the previous entry and the screen is popped, while an error
 * re-enables sending and shows a top alert.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.send

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.setSoftInputModeOrResizeScreen
import com.obledor.digital.ebankitsecuremessagesui.R
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentSendNewMessageBinding
import java.io.Serializable

open class SendNewSecureMessageFragment : BaseFragment<SendNewSecureMessageViewModel>(SendNewSecureMessageViewModel::class) {

    companion object {
        private const val TAG = "SendSecureMessageDialogFragment"
        /**
         * The caller puts a list of MessageTypeDTO into its own savedStateHandle under this key
         * before navigating here; registerInitialDataObserver reads it from there.
         */
        const val MESSAGES_TYPES_ARG = "MESSAGES_TYPES_ARG"
    }

    /**
     * Set to null in onDestroyView; contentBinding exposes this value, so it reads null once the
     * view is gone.
     */
    private var binding: FragmentSendNewMessageBinding? = null
    /**
     * Holds direct view references looked up once in onCreateView; any field may be null when the
     * layout lacks that id or the view has another type.
     */
    private lateinit var bindingManager: BindingManager

    private lateinit var messageEbkTextFieldTextWatcher: TextWatcher
    private lateinit var subjectEbkTextFieldTextWatcher: TextWatcher

    /**
     * Id of the most specific message type chosen so far; each picker level overwrites it, and it
     * falls back to 0 when nothing is selected or the tag is not an Int.
     */
    private var messageTypeId = 0
    /**
     * Captured in onPrepareOptionsMenu; until then setEnabledMessageMenuItem has nothing to change
     * and does nothing.
     */
    private var sendMessageMenuItem: MenuItem? = null
    /**
     * Latest texts copied in by the text watchers; validateFields and sendNewMessage read these
     * fields rather than the views.
     */
    private var message = ""
    private var subject = ""

    override var applicationPageId: String? = "519"
    override var optionsMenuId: Int? = R.menu.send_secure_messages_menu
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onPrepareOptionsMenu and onOptionsItemSelected are called for this fragment's
        // menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_send_new_message,
            container,
            false
        )
        // Must run after binding is assigned, because bind looks views up under contentBinding's
        // root; a null binding would give a manager whose fields are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        sendMessageMenuItem = menu.findItem(R.id.action_sendMessage)
        // Each time the menu is prepared, the send item starts disabled until validateFields turns
        // it on.
        setEnabledMessageMenuItem(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the send action falls through to super; any other item id opens the close
        // confirmation and is reported as handled.
        when (item.itemId) {
            R.id.action_sendMessage -> sendNewMessage()
            else -> {
                closeAction()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switched back with false in onDestroyView, using the same root view.
        requireActivity().setSoftInputModeOrResizeScreen(true,
            contentBinding?.root,
            true
        )
        // Caps the subject at the length held in secureMessageSubjectLength, so the subject
        // watcher only ever sees text within that cap.
        bindingManager.subjectEbkTextField?.setInputFilters(
            arrayOf(
                InputFilter.LengthFilter(
                    resources.getInteger(R.integer.secureMessageSubjectLength)
                )
            )
        )
        // Runs before anything else is wired, because this is what starts the view model and
        // attaches the picker and text listeners.
        registerInitialDataObserver()
        viewModel.sendMessageOutput.observe(viewLifecycleOwner) {
            // Loading shows the loader and Empty is ignored; Error goes through showError, which
            // restores the content and the send item.
            when (it) {
                is ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Empty<*> -> Unit
                is ViewModelOutputUIModel.Error<*> -> showError(it.errorData as EbkTopAlertData)
                is ViewModelOutputUIModel.Content<*> -> {
                    // The response is stored in the previous entry's savedStateHandle under
                    // ON_SERVER_OK_RESPONSE_KEY before popping, so the screen below can read it
                    // from its own handle.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "ON_SERVER_OK_RESPONSE_KEY",
                        it.contentData
                    )
                    findNavController().popBackStack()
                }
            }
        }
        addBackPressedDispatcher()
    }

    override fun onResume() {
        // The bottom navigation is hidden while this screen is resumed and shown again in onStop.
        coreUiInformation.showBottomNavigation.postValue(false)
        super.onResume()
    }

    override fun onStop() {
        coreUiInformation.showBottomNavigation.postValue(true)
        super.onStop()
    }

    override fun onDestroyView() {
        // The watchers exist only if applyUIListeners ran, which needs the message-type list, so
        // both removals check isInitialized first.
        if (::subjectEbkTextFieldTextWatcher.isInitialized) {
            bindingManager.subjectEbkTextField?.removeTextChangedListener(subjectEbkTextFieldTextWatcher)
        }
        if (::messageEbkTextFieldTextWatcher.isInitialized) {
            bindingManager.messageEbkLargeTextField?.removeTextChangedListener(
                messageEbkTextFieldTextWatcher
            )
        }
        // Undoes the input-mode change from onViewCreated; it runs before binding is cleared
        // because it still needs contentBinding's root.
        requireActivity().setSoftInputModeOrResizeScreen(false, contentBinding?.root, true)
        binding = null
        super.onDestroyView()
    }

    private fun showError(ebkTopAlertData: EbkTopAlertData) {
        // Brings the content back and re-enables send, which sendNewMessage disabled, so the user
        // can retry after the alert.
        showContent()
        setEnabledMessageMenuItem(true)
        showTopAlertDialog(ebkTopAlertData)
    }

    private fun registerInitialDataObserver() {
        // Captured once; both the observer below and its removal refer to this same entry.
        val previousBackStackEntry = findNavController().previousBackStackEntry

        // A lifecycle that is already created replays ON_CREATE to a newly added observer, so this
        // block runs right at registration if the caller has stored the list. Without the key,
        // nothing is started and the pickers have no listeners.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE && previousBackStackEntry?.savedStateHandle?.contains(MESSAGES_TYPES_ARG) == true) {
                // The cast is unchecked, so the element type of the stored list is not verified
                // here.
                @Suppress("UNCHECKED_CAST") val list =
                    previousBackStackEntry.savedStateHandle[MESSAGES_TYPES_ARG] as List<com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageTypeDTO>?
                list?.let {
                    viewModel.start(it)
                    applyUIListeners()
                }
            }
        }

        // Removal is tied to this fragment's view lifecycle. A recreated view registers a fresh
        // observer, which again receives ON_CREATE and calls start and applyUIListeners again.
        previousBackStackEntry?.lifecycle?.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    private fun applyUIListeners() {
        setupOnlyParentMessagesTypeClickListener()
        // The large text field is given the scroll view for nested scrolling only when both views
        // were found.
        bindingManager.nestedScrollView?.let {
            bindingManager.messageEbkLargeTextField?.attachNestedScrollHandler(
                it
            )
        }
        subjectEbkTextFieldTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(message: Editable?) {
                subject = message.toString()
                validateFields()
            }
        }
        messageEbkTextFieldTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(message: Editable?) {
                // Qualified with the fragment because the parameter named message hides the field
                // of the same name.
                this@SendNewSecureMessageFragment.message = message.toString()
                validateFields()
            }
        }

        // Both watchers are added here and removed again in onDestroyView.
        bindingManager.subjectEbkTextField?.addTextChangedListener(subjectEbkTextFieldTextWatcher)
        bindingManager.messageEbkLargeTextField?.addTextChangedListener(
            messageEbkTextFieldTextWatcher
        )
    }

    /**
     * Wires the top-level picker; its items are fetched once here and reused by every dialog
     * opened from it.
     */
    private fun setupOnlyParentMessagesTypeClickListener() {
        val messagesToTypePicker = viewModel.getMessagesToTypePicker()
        bindingManager.messageTypeEbkPicker?.setOnSingleClickListenerWithBlock {
            val addEditMessagesTypePickerTitle =
                getString(R.string.secureMessages_newMessagesDropdownMessageTypeLabel)
            // A parent choice cascades down. Its children fill the subject picker with the first
            // child preselected, and that child's children fill the sub-subject picker the same
            // way, so messageTypeId ends at the deepest preselected tag. Example: parent 5 with
            // children [12, 13], where 12 has child [30], gives messageTypeId 30 with both lower
            // pickers visible. A parent with no children keeps 5 and hides both lower pickers.
            val ebkPickerListDialogFragment = EbkPickerListDialogFragment.newInstance(
                EbkPickerListDialogFragment.EbkPickerListData(
                    addEditMessagesTypePickerTitle,
                    messagesToTypePicker
                ),
                onPickerSelectionListener = { ebkPickerEncodedValue, itemsSelected ->
                    val item = itemsSelected.firstOrNull()
                    val tagInt = item?.tag as? Int
                    messageTypeId = tagInt ?: 0
                    val messageSubjectTypeList = viewModel.getMessagesTypeByParentId(messageTypeId)
                    if (messageSubjectTypeList.isNotEmpty()) {
                        val subsequentDefVal = messageSubjectTypeList[0]
                        bindingManager.messageSubjectTypeEbkPicker?.setText(subsequentDefVal.label1)
                        messageSubjectTypeList[0].isSelected = true
                        // Narrows the id from the parent's tag to the preselected child's tag.
                        messageTypeId = subsequentDefVal.tag as Int
                        // The subject picker's label and dialog title both embed the chosen
                        // parent's text.
                        val subsequentTitle: String = getString(
                            R.string.secureMessages_newMessagesDropdownTypeLabel,
                            ebkPickerEncodedValue
                        )
                        bindingManager.messageSubjectTypeEbkPicker?.setLabel(subsequentTitle)
                        // Registered again on every parent choice, so the subject dialog lists the
                        // current parent's children.
                        setupSubjectMessagesTypeClickListener(
                            messageSubjectTypeList,
                            subsequentTitle,
                            ebkPickerEncodedValue
                        )
                        bindingManager.messageSubjectTypeEbkPicker?.visibility = View.VISIBLE
                        val messageSubSubjectTypeList =
                            viewModel.getMessagesTypeByParentId(messageTypeId)
                        if (messageSubSubjectTypeList.isNotEmpty()) {
                            val subSubjectDefVal = messageSubSubjectTypeList[0]
                            messageTypeId = subSubjectDefVal.tag as Int
                            bindingManager.messageSubSubjectTypeEbkPicker?.setText(
                                subSubjectDefVal.label1
                            )
                            messageSubSubjectTypeList[0].isSelected = true
                            bindingManager.messageSubSubjectTypeEbkPicker?.let {
                                // setupSubLabel sets the sub-subject label from the parent's text
                                // and returns it for use as that dialog's title.
                                setupSubLabel(ebkPickerEncodedValue, it)?.let { subSubTitle ->
                                    setupSubSubjectMessagesTypeClickListener(
                                        messageSubSubjectTypeList,
                                        subSubTitle
                                    )
                                }
                            }
                            bindingManager.messageSubSubjectTypeEbkPicker?.visibility =
                                View.VISIBLE
                        } else {
                            bindingManager.messageSubSubjectTypeEbkPicker?.visibility = View.GONE
                        }
                    } else {
                        // With no subtypes, the parent's own tag stays as messageTypeId, and the
                        // hidden pickers are skipped by validateFields.
                        bindingManager.messageSubjectTypeEbkPicker?.visibility = View.GONE
                        bindingManager.messageSubSubjectTypeEbkPicker?.visibility = View.GONE
                        bindingManager.messageSubSubjectTypeEbkPicker?.visibility = View.GONE
                    }
                    bindingManager.messageTypeEbkPicker?.setText(ebkPickerEncodedValue)
                    validateFields()
                }
            )
            // Shown on the activity's fragment manager under TAG, the same tag the other two
            // pickers use.
            ebkPickerListDialogFragment.show(
                requireActivity().supportFragmentManager,
                TAG
            )
        }

    }

    private fun sendNewMessage() {
        // Disabled before the request so it cannot be sent twice; only showError turns it back on,
        // since success pops the screen.
        setEnabledMessageMenuItem(false)
        viewModel.sendMessage(null, subject, message, messageTypeId, TAG)
    }

    private fun setupSubjectMessagesTypeClickListener(
        messagesType: List<EbkPickerViewItem>,
        dialogTitle: String,
        messageTypeDescription: String,
    ) {
        // Choosing a subject makes its tag the id; if that subject has a default child, the
        // child's tag replaces it.
        bindingManager.messageSubjectTypeEbkPicker?.setOnSingleClickListenerWithBlock {
            val ebkPickerListDialogFragment = EbkPickerListDialogFragment.newInstance(
                EbkPickerListDialogFragment.EbkPickerListData(
                    dialogTitle,
                    messagesType
                ),
                onPickerSelectionListener = { ebkPickerEncodedValue, itemsSelected ->
                    val item = itemsSelected.firstOrNull()
                    val tagInt = item?.tag as? Int
                    messageTypeId = tagInt ?: 0
                    bindingManager.messageSubSubjectTypeEbkPicker?.let {
                        // The sub-subject label and listener are rebuilt for the new subject's
                        // children, even when there are none; the default-value check below then
                        // decides whether the picker is visible.
                        setupSubLabel(
                            messageTypeDescription,
                            it
                        )?.let {subtitle->
                            setupSubSubjectMessagesTypeClickListener(
                                viewModel.getMessagesTypeByParentId(messageTypeId),
                                subtitle
                            )
                        }
                    }
                    val subSubjectValue = viewModel.getDefaultValueByParentId(messageTypeId)
                    if (subSubjectValue != null) {
                        // Example: subject 12 with default child 30 gives messageTypeId 30 and a
                        // visible sub-subject picker; a subject with no default keeps 12, and the
                        // picker is cleared and hidden.
                        messageTypeId = subSubjectValue.tag as Int
                        bindingManager.messageSubSubjectTypeEbkPicker?.let {
                            it.setText(subSubjectValue.label1)
                            it.visibility = View.VISIBLE
                            bindingManager.messageSubjectTypeEbkPicker?.setText(
                                ebkPickerEncodedValue
                            )
                            validateFields()
                            // Leaves only the selection lambda, skipping the clear-and-hide steps
                            // below.
                            return@newInstance
                        }
                    }
                    bindingManager.messageSubSubjectTypeEbkPicker?.setText("")
                    bindingManager.messageSubSubjectTypeEbkPicker?.visibility = View.GONE
                    bindingManager.messageSubjectTypeEbkPicker?.setText(ebkPickerEncodedValue)
                    validateFields()
                }
            )
            // The subject dialog is shown without a clear option, unlike the top-level picker.
            ebkPickerListDialogFragment.setHasClearOption(false)
            ebkPickerListDialogFragment.show(
                requireActivity().supportFragmentManager,
                TAG
            )
        }
    }

    /**
     * Builds the subtype label from the top-level type's text, sets it on the given picker and
     * returns it so callers can reuse it as the dialog title.
     */
    private fun setupSubLabel(
        messageTypeDescription: String,
        messageSubSubjectTypeEbkPicker: EbkPickerView
    ): String {
        val subSubjectTitle: String =
            getString(
                R.string.secureMessages_newMessagesDropdownSubtypeLabel,
                messageTypeDescription
            )
        messageSubSubjectTypeEbkPicker.setLabel(subSubjectTitle)
        return subSubjectTitle
    }

    private fun setupSubSubjectMessagesTypeClickListener(
        messagesType: List<EbkPickerViewItem>,
        dialogTitle: String,
    ) {
        // Deepest level: a choice sets messageTypeId directly, with no further cascade.
        bindingManager.messageSubSubjectTypeEbkPicker?.setOnSingleClickListenerWithBlock {
            val ebkPickerListDialogFragment = EbkPickerListDialogFragment.newInstance(
                EbkPickerListDialogFragment.EbkPickerListData(
                    dialogTitle,
                    messagesType
                ),
                onPickerSelectionListener = { ebkPickerEncodedValue, itemsSelected ->
                    val item = itemsSelected.firstOrNull()
                    val tagInt = item?.tag as? Int
                    messageTypeId = tagInt ?: 0
                    bindingManager.messageSubSubjectTypeEbkPicker?.setText(ebkPickerEncodedValue)
                    validateFields()
                }
            )
            ebkPickerListDialogFragment.setHasClearOption(false)
            ebkPickerListDialogFragment.show(
                requireActivity().supportFragmentManager,
                TAG
            )
        }
    }

    private fun closeAction() {
        // Shows the confirmation popup; only the yes button is given a handler here, and it pops
        // this screen.
        viewModel.getCloseSendNewAlertData().apply {
            showPopupAlertDialog(this.closePopupAlertData)
            setPopupAlertEbkButtonClickListener(this.yesCloseButton) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Starts by disabling send, then returns at the first missing input. Subject and message must
     * be non-blank, the top picker must have text, and the lower pickers are checked only while
     * visible. Example: subject "Card", message "Lost", parent chosen, but the visible subject
     * picker is blank, so send stays disabled.
     */
    private fun validateFields() {
        setEnabledMessageMenuItem(false)
        if (subject.isBlank()) {
            return
        }
        if (message.isBlank()) {
            return
        }
        if (bindingManager.messageTypeEbkPicker?.getText()?.isBlank() == true) {
            return
        }
        if (bindingManager.messageSubjectTypeEbkPicker?.visibility == View.VISIBLE && bindingManager.messageSubjectTypeEbkPicker?.getText().isNullOrBlank()) {
            return
        }
        if (bindingManager.messageSubSubjectTypeEbkPicker?.visibility == View.VISIBLE && bindingManager.messageSubSubjectTypeEbkPicker?.getText().isNullOrBlank()) {
            return
        }
        setEnabledMessageMenuItem(true)
    }

    /**
     * Changes both the enabled state and the icon alpha, using the alpha values from the integer
     * resources.
     */
    private fun setEnabledMessageMenuItem(enabled: Boolean) {
        sendMessageMenuItem?.let { menuItem ->
            menuItem.isEnabled = enabled
            menuItem.icon?.alpha = if (enabled) {
                resources.getInteger(R.integer.menuItemEnableAlpha)
            } else {
                resources.getInteger(R.integer.menuItemDisableAlpha)
            }
        }
    }

    private fun addBackPressedDispatcher() {
        // Enabled from the start and bound to viewLifecycleOwner, so back goes through the close
        // confirmation and the callback is dropped with the view.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeAction()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Every view is optional and defaults to null, which is why callers use safe calls throughout.
     */
    class BindingManager(
        val messageCl: ConstraintLayout? = null,
        val nestedScrollView: NestedScrollView? = null,
        val messageTypeEbkPicker: EbkPickerView? = null,
        val messageSubjectTypeEbkPicker: EbkPickerView? = null,
        val messageSubSubjectTypeEbkPicker: EbkPickerView? = null,
        val subjectEbkTextField: EbkTextField? = null,
        val messageEbkLargeTextField: EbkLargeTextField? = null,
    ) : Serializable {
        companion object {
            /**
             * Looks each id up under the binding root with as?, so a missing id or a different
             * view type gives null instead of throwing; a null binding or root gives a manager
             * whose fields are all null.
             */
            fun bind(binding: ViewDataBinding?): BindingManager {
                return binding?.root?.run {
                    BindingManager(
                        messageCl = this.findViewById<View>(R.id.messageCl) as? ConstraintLayout,
                        nestedScrollView = this.findViewById<View>(R.id.nestedScrollView) as? NestedScrollView,
                        messageTypeEbkPicker = this.findViewById<View>(R.id.messageTypeEbkPicker) as? EbkPickerView,
                        messageSubjectTypeEbkPicker = this.findViewById<View>(R.id.messageSubjectTypeEbkPicker) as? EbkPickerView,
                        messageSubSubjectTypeEbkPicker = this.findViewById<View>(R.id.messageSubSubjectTypeEbkPicker) as? EbkPickerView,
                        subjectEbkTextField = this.findViewById<View>(R.id.subjectEbkTextField) as? EbkTextField,
                        messageEbkLargeTextField = this.findViewById<View>(R.id.messageEbkLargeTextField) as? EbkLargeTextField
                    )
                } ?: run {
                    BindingManager()
                }
            }
        }

    }
}
