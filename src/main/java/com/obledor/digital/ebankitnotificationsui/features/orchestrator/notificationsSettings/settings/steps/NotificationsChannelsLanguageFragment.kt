/*
 * Shows a notification settings step with a list of active channels and a language picker, both
 * filled in setupUI from the view model's data. Toggling a channel or picking a language asks the
 * view model whether anything changed, and the answer enables or disables the Save menu action.
 * Tapping Save calls saveCustomerPreferences. The updateCustomerOutput observer then drives the
 * loading, success and error states. Views are looked up once per created view into a
 * BindingManager whose fields are nullable, so a missing view skips its setup instead of failing.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkSimpleDividerItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsChannelsLanguageBinding
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationLanguage

import java.io.Serializable

internal open class NotificationsChannelsLanguageFragment :
    OrchestratorStepBaseFragment<BaseBody, NotificationChannelLanguageDTO, NotificationsChannelsLanguageViewModel.NotificationsChannelsLanguageData, NotificationsChannelsLanguageViewModel>(
        NotificationsChannelsLanguageViewModel::class
    ) {

    /**
     * Reassigned in every onCreateView, so the views it holds belong to the most recently inflated
     * layout.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Nullable so that onDestroyView can drop it; contentBinding exposes it to the base class.
     */
    private var binding: FragmentNotificationsChannelsLanguageBinding? = null

    private lateinit var mAdapter: NotificationActiveChannelListItemAdapter

    /**
     * Last requested Save state, stored apart from the MenuItem because the item may not exist yet
     * when the state changes. It starts false, so Save stays disabled until a change is detected.
     */
    private var isSaveEnabled: Boolean = false

    /**
     * Null until onPrepareOptionsMenu first runs, so earlier updates only record isSaveEnabled.
     */
    private var saveActionMenuItem: MenuItem? = null

    override val bodyClass: Class<BaseBody> = BaseBody::class.java

    override val additionalInfoClass: Class<NotificationChannelLanguageDTO> =
        NotificationChannelLanguageDTO::class.java

    override val contentBinding: ViewDataBinding?
        get() = binding

    companion object {
        /**
         * Tag under which the picker dialog is added to the activity's fragment manager.
         */
        private const val PICKER_TAG = "Languages"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Required for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications_channels_language,
            container,
            false
        )

        // Must come after the inflate above. With a null binding, bind returns a manager whose
        // views are all null.
        bindingManager = BindingManager.bind(contentBinding)

        // Publishes a count of zero for the Save item id on the shared actionMessagesCounter.
        coreUiInformation.actionMessagesCounter.value = Pair(0, R.id.action_save)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted to the layout's message queue, so it runs after the current setup finishes;
        // nothing happens if the layout was not found.
        bindingManager.notificationsChannelsLanguageLl?.post {
            removeTopPagePadding()
        }

        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no binding once its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_save) {
            // The result of the save arrives later through the updateCustomerOutput observer.
            viewModel.saveCustomerPreferences()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Looked up each time the menu is prepared, then given the stored state, so a rebuilt menu
        // keeps the current enabled flag.
        saveActionMenuItem = menu.findItem(R.id.action_save)
        updateSaveActionMenuItemState(isSaveEnabled)
    }

    override fun setupUI(
        body: NotificationsChannelsLanguageViewModel.NotificationsChannelsLanguageData
    ) {

        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed.
        registerUpdateCustomerObserver()

        setupActiveChannels(body.channels)
        setupLanguages(body.languages)
    }

    private fun setupActiveChannels(channels: List<NotificationActiveChannel>) {
        // The callback ignores both arguments. After any toggle it reloads the adapter from the
        // view model's current channel list and enables Save only when onCheckUpdate reports a
        // change. The lambda can refer to mAdapter because it only runs after the assignment has
        // completed.
        mAdapter = NotificationActiveChannelListItemAdapter(channels) { _,_ ->

            mAdapter.updateItems(viewModel.getUpdatedChannels())

            updateSaveActionMenuItemState(viewModel.onCheckUpdate())
        }

        bindingManager.notificationsChannelsLanguageChannelsRv?.let { rv ->
            val context = rv.context
            rv.addItemDecoration(EbkSimpleDividerItemDecoration(context, 0))
            rv.adapter = mAdapter
        }
    }

    private fun setupLanguages(languages: List<EbkPickerViewItem>) {
        bindingManager.notificationsLanguageOptions?.let { pickerView ->
            val selectedLanguage = viewModel.getSelectedLanguage()
            setupPicker(
                pickerView,
                selectedLanguage?.description
                    ?: getString(R.string.myProfile_notificationsLanguageDropdown),
                getString(R.string.myProfile_notificationsLanguageDropdown),
                EbkPickerListDialogFragment.EbkPickerListData(
                    getString(R.string.myProfile_notificationsLanguageDropdown),
                    languages,
                    encodeValuesSeparator = " - ",
                    encodeProperties = listOf(EbkPickerViewItem::label1)
                ),
                PICKER_TAG
            ){ encoded, items ->
                pickerView.setText(encoded)
                // Only the first selected item is used. An empty list makes first() throw, and a
                // tag that is not a NotificationLanguage makes the cast throw.
                viewModel.setSelectedLanguage(items.first().tag as NotificationLanguage)
                updateSaveActionMenuItemState(viewModel.onCheckUpdate())
            }
        }
    }

    private fun setupPicker(
        label: EbkPickerView,
        selection: String?,
        hintTitle: String,
        data: EbkPickerListDialogFragment.EbkPickerListData,
        tag: String,
        onPickerSelectionListener: ((encodedSelectionTags: String, itemsSelected: List<EbkPickerViewItem>) -> Unit)
    ) {
        // Posted so that the text, label and click handler are applied on the view's queue. A null
        // selection resets the picker instead of setting text.
        label.post {
            if (selection != null) {
                label.setText(selection)
            } else {
                label.reset()
            }

            label.setLabel(hintTitle)

            // Each tap builds a new dialog, which has no clear option, so a language can be
            // changed but not removed.
            label.setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(data) { encodedSelectionTags, itemsSelected ->
                    onPickerSelectionListener.invoke(encodedSelectionTags, itemsSelected)
                }.apply {
                    setHasClearOption(false)
                    // Shown through the activity's fragment manager rather than this fragment's
                    // child manager.
                    show(this@NotificationsChannelsLanguageFragment.requireActivity().supportFragmentManager, tag)
                }
            }
        }
    }

    private fun registerUpdateCustomerObserver() {
        // Save is disabled while loading and stays disabled after success until the next change.
        // An error re-enables it so the user can retry. Content and error payloads are cast to
        // EbkTopAlertData, and Empty is ignored.
        viewModel.updateCustomerOutput.observe(viewLifecycleOwner) { model ->
            when (model) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                    updateSaveActionMenuItemState(false)
                }

                is ViewModelOutputUIModel.Content<*> -> {
                    showContent()
                    updateSaveActionMenuItemState(false)
                    showTopAlertDialog(model.contentData as EbkTopAlertData)
                }

                is ViewModelOutputUIModel.Error<*> -> {
                    showContent()
                    showTopAlertDialog(model.errorData as EbkTopAlertData)
                    updateSaveActionMenuItemState(true)
                }
                is ViewModelOutputUIModel.Empty<*> -> Unit
            }
        }
    }

    /**
     * Single place that changes the Save state, keeping the stored flag and the menu item in step.
     */
    private fun updateSaveActionMenuItemState(isEnabled: Boolean) {
        isSaveEnabled = isEnabled
        saveActionMenuItem?.setEnabled(isEnabled)
    }

    override fun validateData(): Boolean {
        // The step does no validation of its own, so it always reports valid data.
        return true
    }

    /**
     * Holds the step's views as nullable fields, and every field defaults to null.
     */
    class BindingManager(
        val notificationsChannelsLanguageLl: LinearLayout? = null,
        val notificationsChannelsTitle: TextView? = null,
        val notificationsChannelsMessage: TextView? = null,
        val notificationsChannelsLanguageChannelsRv: RecyclerView? = null,

        val notificationsLanguageTitle: TextView? = null,
        val notificationsLanguageMessage: TextView? = null,
        val notificationsLanguageOptions: EbkPickerView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each lookup uses a safe cast, so a missing id or a view of another type leaves
                // that field null. For example, if notificationsLanguageOptions is not an
                // EbkPickerView, setupLanguages does nothing.
                return viewDataBinding?.root?.let { rootView ->
                    BindingManager(
                        rootView.findViewById<View>(R.id.notificationsChannelsLanguageLl) as? LinearLayout,
                        rootView.findViewById<View>(R.id.notificationsChannelsTitle) as? TextView,
                        rootView.findViewById<View>(R.id.notificationsChannelsMessage) as? TextView,
                        rootView.findViewById<View>(R.id.notificationsChannelsLanguageChannelsRv) as? RecyclerView,
                        rootView.findViewById<View>(R.id.notificationsLanguageTitle) as? TextView,
                        rootView.findViewById<View>(R.id.notificationsLanguageMessage) as? TextView,
                        rootView.findViewById<View>(R.id.notificationsLanguageOptions) as? EbkPickerView
                    )
                } ?: run {
                    // A null binding or root produces a manager with every view null.
                    BindingManager()
                }
            }
        }
    }
}
