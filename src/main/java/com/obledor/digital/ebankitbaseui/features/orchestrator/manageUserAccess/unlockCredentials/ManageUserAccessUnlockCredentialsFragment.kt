/*
 * Shows a screen where the user picks one or more access codes of a user and asks the view model
 * to unlock them. onCreateView inflates the layout, caches its views in a BindingManager and runs
 * setupUI. setupUI registers the observers, reads the user info and access code list that the
 * previous back-stack entry left in its saved state, and passes them to the view model. When the
 * view model publishes picker data, setupCredentialsPicker wires the selector to a multi-select
 * dialog whose result is kept in selectedAccessCodeList. The unlock button sends those items' tags
 * as UUIDs, and a successful result shows an alert and pops back.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.unlockCredentials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageUserAccessUnlockCredentialsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable
import java.util.UUID

open class ManageUserAccessUnlockCredentialsFragment :
    BaseFragment<ManageUserAccessUnlockCredentialsViewModel>(ManageUserAccessUnlockCredentialsViewModel::class) {

    /**
     * Holds nullable references to the layout's views. Each is looked up by id and cast with as?,
     * so a missing id or a view of another type leaves that field null, and every use goes through
     * a safe call.
     */
    class BindingManager(
        val rootView: ConstraintLayout? = null,
        val feedbackArea: LinearLayout? = null,
        val userAccessInformation: EbkItemWithIconAndBottomSheetOptionsView? = null,
        val credentialsSelectorArea: LinearLayout? = null,
        val credentialsSelectorLabel: TextView? = null,
        val credentialsSelectorPicker: EbkSelectorView? = null,
        val unlockButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * With a null binding, returns an instance whose fields are all null instead of
             * failing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.let { rootView ->
                    BindingManager(
                        rootView.findViewById<View>(R.id.rootView) as? ConstraintLayout,
                        rootView.findViewById<View>(R.id.feedbackArea) as? LinearLayout,
                        rootView.findViewById<View>(R.id.userAccessInformation) as? EbkItemWithIconAndBottomSheetOptionsView,
                        rootView.findViewById<View>(R.id.credentialsSelectorArea) as? LinearLayout,
                        rootView.findViewById<View>(R.id.credentialsSelectorLabel) as? TextView,
                        rootView.findViewById<View>(R.id.credentialsSelectorPicker) as? EbkSelectorView,
                        rootView.findViewById<View>(R.id.unlockButton) as? EbkButton
                    )
                } ?: BindingManager()
        }
    }

    // page id of this screen
    override var applicationPageId: String? = "539"

    /**
     * Set in onCreateView and cleared in onDestroyView, so the inflated hierarchy is not kept
     * after the view is gone.
     */
    private var binding: FragmentManageUserAccessUnlockCredentialsBinding? = null
    /**
     * Reading it before onCreateView throws; onDestroyView replaces it with an empty instance
     * rather than leaving the old views in place.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Holds copies of the items chosen in the picker dialog, replaced whole on each confirmation.
     * As a fragment field it is not cleared in onDestroyView, so it outlives a recreated view.
     */
    protected var selectedAccessCodeList: MutableList<EbkPickerViewItem> = mutableListOf()

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_manage_user_access_unlock_credentials,
                container,
                false
            )
        // Must follow the inflation, because bind reads the root through contentBinding, and must
        // precede setupUI, which reads bindingManager.
        bindingManager = BindingManager.bind(contentBinding)
        setupUI()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Clears the view references before the base class tears down the view.
     */
    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Runs inside onCreateView, once per view creation.
     */
    protected open fun setupUI() {
        // Observers use viewLifecycleOwner, so they stop receiving values once this view is
        // destroyed.
        registerObservers()

        // retrieve data from previous fragment
        val mainData: EbkListWithIconAndBottomSheetOptionsItem? = findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.get("MANAGE_USER_ACCESS_USER_INFO")
        // The keys must match the ones the previous screen stored. A missing entry gives null user
        // data and an empty list. The user id is passed through toString to UUID.fromString, which
        // throws on text that is not a UUID.
        val accessCodeList: List<ManageUserAccessMainViewModel.AccessCode> = findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.get("MANAGE_USER_ACCESS_USER_ACCESS_CODE_LIST")
            ?: emptyList()

        // inits the view model content data
        viewModel.initViewData(
            mainData?.id?.let { UUID.fromString(it.toString()) },
            mainData?.secondLabelText,
            accessCodeList
        )

        // feedback widget
        bindingManager.feedbackArea?.apply {
            // A warning banner with no title, only the info message.
            inflateFeedbackWidget(
                this,
                EbkFeedbackFragment.newInstance(
                    feedbackData = EbkFeedbackData(
                        EbkFeedbackType.Warning,
                        null,
                        getString(R.string.security_unlockCredentialsInfoMessage)
                    )
                )
            )
        }

        // main data panel
        if (mainData != null) {
            // Text labels are always set; icon and accessibility texts are set only when present,
            // otherwise the view keeps its own defaults.
            bindingManager.userAccessInformation?.apply {
                setSecondLabel(mainData.secondLabelText)
                setFirstLabel(mainData.firstLabelText)
                setThirdLabel(mainData.thirdLabelText)
                setFourthLabel(mainData.fourthLabelText)
                mainData.userIcon?.let {
                    setUserIcon(it)
                }
                mainData.itemAccessibilityText?.let {
                    setItemContentDescription(it)
                }
                mainData.userIconAccessibilityText?.let {
                    setIconContentDescription(it)
                }
            }
        }

        // unlock button
        bindingManager.unlockButton?.setOnSingleClickListenerWithBlock {
            // Each selected item's tag must be a String holding a UUID. Another tag type throws
            // ClassCastException, and malformed text throws IllegalArgumentException.
            viewModel.unlockDelegateAccessCode(
                accessCodeIdentifiers = selectedAccessCodeList.map { UUID.fromString(it.tag as String) }
            )
        }

        // access code picker
        bindingManager.credentialsSelectorPicker?.apply {
            // The same icon is applied again whenever a selection is confirmed.
            setIconStartResourceId(R.drawable.ic_unlock_key)
            // Placeholder text and its accessibility text, shown until a selection is made.
            setLabelDefaultValue(
                getString(R.string.security_componentSelectText),
                getString(R.string.accessibilitySecurity_componentSelectText)
            )
        }

        // hide the bottom navigation
        coreUiInformation.showBottomNavigation.postValue(false)
    }

    /**
     * Called on each Content output of accessCodeListOutput, replacing the previous click
     * listener. Before the dialog opens, each item in contentData is marked selected only if a
     * selected copy has the same id and is selected. This mutates the shared items so the dialog
     * reopens with the last choice.
     */
    protected open fun setupCredentialsPicker(contentData: ManageUserAccessUnlockCredentialsViewModel.UnlockCredentialsData) {
        // access code list selection
        bindingManager.credentialsSelectorPicker?.setOnSingleClickListenerWithBlock {
            // update selected state of all the list items
            contentData.accessCodeList.forEach { item ->
                item.isSelected = selectedAccessCodeList.any { selected ->
                    selected.id == item.id && selected.isSelected
                }
            }

            // create the dialog fragment and show it
            EbkPickerListDialogFragment.newInstance(
                pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                    getString(R.string.security_unlockCredentialsDropdownTitle),
                    contentData.accessCodeList,
                    multiSelection = true
                ),
                onPickerSelectionListener = { label, selectedItems ->
                    selectedAccessCodeList.run {
                        // The stored selection is replaced, not merged.
                        clear()
                        // Copies are stored so the later isSelected reset on the dialog's items
                        // does not change the saved selection.
                        addAll(selectedItems.map { it.copy() })
                    }
                    bindingManager.unlockButton?.isEnabled = selectedAccessCodeList.isNotEmpty()
                    val credentialsPickerLabel = when (selectedAccessCodeList.size) {
                        // Cases are tried in order. With three codes, picking one shows the
                        // dialog's label, picking two shows the multiple label, and picking three
                        // shows the all label. With a one-code list, branch 1 wins, so the item's
                        // label is shown instead of the all label.
                        0 -> getString(R.string.security_componentSelectText)
                        1 -> label
                        contentData.accessCodeList.size -> getString(
                            R.string.security_unlockCredentialsPickerAllSelectedLabel
                        )
                        else -> getString(R.string.security_unlockCredentialsPickerMultipleSelectedLabel)
                    }
                    bindingManager.credentialsSelectorPicker?.setSelectorData(
                        EbkSelectorData(
                            label = credentialsPickerLabel,
                            iconResourceId = R.drawable.ic_unlock_key
                        )
                    )
                }
            ).show(requireActivity().supportFragmentManager, this@ManageUserAccessUnlockCredentialsFragment::class.simpleName)
        }
    }

    protected open fun registerObservers() {
        // Null values are ignored, and Empty does nothing.
        viewModel.unlockOutput.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                when (model) {
                    is ViewModelOutputUIModel.Content -> {
                        // The content must be an EbkTopAlertData, or the cast throws. The alert is
                        // shown before leaving this screen.
                        showTopAlertDialog(model.contentData as EbkTopAlertData)
                        findNavController().popBackStack()
                    }
                    is ViewModelOutputUIModel.Empty -> Unit
                    is ViewModelOutputUIModel.Loading -> showLoading()
                    is ViewModelOutputUIModel.Error -> showTopAlertDialog(model.errorData as EbkTopAlertData)
                }
            }
        }
        viewModel.accessCodeListOutput.observe(viewLifecycleOwner) {
            // Only Content is handled; Loading, Error and Empty outputs of the list are ignored.
            if (it is ViewModelOutputUIModel.Content) {
                setupCredentialsPicker(it.contentData as ManageUserAccessUnlockCredentialsViewModel.UnlockCredentialsData)
            }
        }
    }
}
