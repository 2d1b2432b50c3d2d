/*
 * Shows one toggle row per notification channel in a wizard step and keeps the view model's
 * channel states in line with those toggles. onCreateView inflates the layout and caches its views
 * in a BindingManager. setupUI then binds the step data, rebuilds the rows and sets the progress
 * tracker. Each toggle carries its channel index as a tag, and row i of the items layout maps to
 * channel i - 1 because the first child is kept. onDestroyView drops the binding and swaps in an
 * empty BindingManager, so later lookups find null views.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardNotificationsBinding
import com.obledor.digital.ebankitbaseui.databinding.StartWizardToggleItemLayoutBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionsHelper

import java.io.Serializable

open class WizardNotificationsFragment : OrchestratorStepBaseFragment<NotificationsBody, BaseAdditionalInfo,
        WizardNotificationsViewModel.NotificationsData, WizardNotificationsViewModel>(WizardNotificationsViewModel::class) {

    override val bodyClass = NotificationsBody::class.java
    override val additionalInfoClass = BaseAdditionalInfo::class.java
    /**
     * Read on each access, so it is null before onCreateView and after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    private var binding: FragmentWizardNotificationsBinding? = null
    /**
     * Set in onCreateView; reading it earlier throws, which is why onDestroyView replaces it with
     * an empty manager instead of leaving it pointing at destroyed views.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wizard_notifications,
            container,
            false
        )
        // Must follow the assignment above, because contentBinding reads binding; with a null
        // binding, bind returns a manager whose views are all null.
        this.bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Rebuilds the channel rows from scratch, so calling setupUI again does not duplicate them;
     * nothing happens when the items layout was not found.
     */
    private fun processContent(channels: List<WizardNotificationsViewModel.NotificationChannel>?) {
        val inflater: LayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Keeps child 0 and removes every row added before, so rows always start at child index 1.
        bindingManager.notificationItemsLayout?.let { linearLayout ->
            linearLayout.removeViews(1, linearLayout.childCount - 1)
            // A null channel list leaves only the kept first child, and getData then reports no
            // channels.
            channels?.forEachIndexed { index, channel ->
                linearLayout.addView(
                    createChannels(inflater, index, linearLayout, channel).root,
                    linearLayout.childCount
                )
            }
        }
    }

    /**
     * Copies each row's toggle state into the view model before building the result, so the
     * returned string reflects the screen even if a change listener was missed.
     */
    override fun getData(): String? {

        bindingManager.notificationItemsLayout?.let {
            // Child i holds channel i - 1; with 3 rows, childCount is 4 and channels 0 to 2 are
            // written.
            for (i in 1 until it.childCount) {
                (it.getChildAt(i))?.findViewById<EbkToggleView?>(R.id.startWizardToggleItemLayoutToggle)
                    ?.let { toggle -> viewModel.setChannelActive(i - 1, toggle.isChecked()) }
            }
        }

        return viewModel.getFinalResult()
    }

    /**
     * Returns the toggle's view id and channel index for a push channel, or null if no layout or
     * no push row exists.
     */
    fun getChannelPushID(): Pair<Int, Int>? {
        var pushToggle: Pair<Int, Int>? = null
        bindingManager.notificationItemsLayout?.let {
            for (i in 1 until it.childCount) {
                it.getChildAt(i).findViewById<EbkToggleView?>(R.id.startWizardToggleItemLayoutToggle)
                    ?.let { toggle ->
                        if (viewModel.isChannelTypePush(i - 1)) {
                            // Not a break, so if several rows are push channels the last one wins.
                            pushToggle = Pair(toggle.id, i - 1)
                        }
                    }
            }
        }
        return pushToggle
    }

    /**
     * Order matters: the data variable is bound and the rows rebuilt before the tracker is reset
     * and then moved to currentGroupId.
     */
    override fun setupUI(body: WizardNotificationsViewModel.NotificationsData) {
        contentBinding?.setVariable(BR.notificationsData, body)
        updateButtonsVisibility(true)
        processContent(body.channels)
        bindingManager.settingsProgressTracker?.reset(
            EbkProgressTrackerContent(
                this.numberOfGroups,
                3
            )
        )
        bindingManager.settingsProgressTracker?.setProgress(this.currentGroupId)
    }

    /**
     * Inflated without attaching to the parent; processContent adds the root itself at the end of
     * the list.
     */
    private fun createChannels(
        mInflater: LayoutInflater,
        index: Int,
        linearLayout: LinearLayout,
        channel: WizardNotificationsViewModel.NotificationChannel,
    ): StartWizardToggleItemLayoutBinding {
        val channelViewBinding: StartWizardToggleItemLayoutBinding =
            DataBindingUtil.inflate(
                mInflater,
                R.layout.start_wizard_toggle_item_layout,
                linearLayout,
                false
            )
        setChannelName(channel.channelResource, channelViewBinding)
        // If channel is push notification validate also notifications status by the operating system
        if (channel.channelId == PUSH_NOTIFICATION_ID) {
            // Both branches set the initial state, and only a push channel also checks the system
            // notification settings right away.
            channelViewBinding.startWizardToggleItemLayoutToggle.setChecked(channel.isChecked)
            validatePushNotification(index, channel.isChecked)
        } else {
            channelViewBinding.startWizardToggleItemLayoutToggle.setChecked(channel.isChecked)
        }
        channelViewBinding.startWizardToggleItemLayoutToggle.apply {
            // onChangeChannel casts this tag back to Int, so it must stay an Int index matching
            // the view model's channel order.
            tag = index
            // Attached after setChecked, so the initial state does not go through onChangeChannel.
            setOnCheckedChangeListener { compoundButton, isChecked ->
                onChangeChannel(isChecked, compoundButton)
            }
        }
        return channelViewBinding
    }

    /**
     * Handles a user toggle, refusing to switch off a channel the view model says must stay on.
     */
    private fun onChangeChannel(isChecked: Boolean, compoundButton: CompoundButton) {
        val index = compoundButton.tag as Int
        if (!isChecked && !viewModel.canDeSelectChannel(index)) {
            // Forces the toggle back on when deselecting is not allowed.
            compoundButton.isChecked = true
        }
        // Passes the requested value, so the settings check sees the user's choice even when the
        // toggle was forced back on.
        validatePushNotification(index, isChecked)
        // Stores the toggle's actual state, which is true after a refused deselect.
        viewModel.setChannelActive(index, compoundButton.isChecked)
    }

    /**
     * Shows the popup that leads to the app's information screen only when the view model asks for
     * a settings check for this channel and state.
     */
    private fun validatePushNotification(channelIndex: Int, isChecked: Boolean) {
        if (viewModel.isNecessaryCheckNotificationSettings(channelIndex, isChecked)) {
            requireContext().let {
                showPopupAlertToNavigateToAppInformation(
                    PermissionsHelper.getPushNotificationPopupAlertData(
                        it
                    )
                )
            }
        }
    }

    private fun setChannelName(
        channelResource: Int?,
        channelViewBinding: StartWizardToggleItemLayoutBinding,
    ) {

        // A null resource gives an empty string, so the row then has blank text and an empty
        // content description.
        val channelName: String = channelResource?.let {
            this.requireContext().resources.getString(it)
        }.orEmpty()

        with(channelViewBinding) {
            // Sets the same text for accessibility as is shown on screen.
            startWizardToggleItemLayoutLl.contentDescription = channelName
            startWizardToggleItemLayoutTv.text = channelName
        }
    }

    /**
     * The step never blocks on validation.
     */
    override fun validateData() = true

    companion object {
        /**
         * Compared with channelId in createChannels to decide whether a row also gets the push
         * settings check.
         */
        const val PUSH_NOTIFICATION_ID = 5
    }

    /**
     * Holds the step's views looked up by id; each is null when the view is missing or has a
     * different type, and callers reach them with safe calls so such views are skipped.
     */
    class BindingManager(
        val welcomeLayout: ConstraintLayout? = null,
        val settingsTitle: TextView? = null,
        val settingsMessage: TextView? = null,
        val settingsProgressTracker: EbkProgressTrackerView? = null,
        val notificationsLayout: LinearLayout? = null,
        val notificationsTitle: TextView? = null,
        val notificationsMessage: TextView? = null,
        val notificationItemsLayout: LinearLayout? = null,
        val notificationsChannelTitle: TextView? = null,
    ) : Serializable {

        companion object {
            /**
             * The safe casts turn a missing or differently typed view into null instead of
             * throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding?.root != null) {
                    BindingManager(
                        welcomeLayout = viewDataBinding.root.findViewById<View>(R.id.welcomeLayout) as? ConstraintLayout,
                        settingsTitle = viewDataBinding.root.findViewById<View>(R.id.settingsTitle) as? TextView,
                        settingsMessage = viewDataBinding.root.findViewById<View>(R.id.settingsMessage) as? TextView,
                        settingsProgressTracker = viewDataBinding.root.findViewById<View>(R.id.settingsProgressTracker) as? EbkProgressTrackerView,
                        notificationsLayout = viewDataBinding.root.findViewById<View>(R.id.notificationsLayout) as? LinearLayout,
                        notificationsTitle = viewDataBinding.root.findViewById<View>(R.id.notificationsTitle) as? TextView,
                        notificationsMessage = viewDataBinding.root.findViewById<View>(R.id.notificationsMessage) as? TextView,
                        notificationItemsLayout = viewDataBinding.root.findViewById<View>(R.id.notificationItemsLayout) as? LinearLayout,
                        notificationsChannelTitle = viewDataBinding.root.findViewById<View>(R.id.notificationsChannelTitle) as? TextView,
                    )

                } else {
                    // Used when there is no binding or root, giving a manager whose views are all
                    // null.
                    BindingManager()
                }
            }
        }
    }

}
