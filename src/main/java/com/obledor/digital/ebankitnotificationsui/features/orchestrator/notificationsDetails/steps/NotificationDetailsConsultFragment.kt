/*
 * Step screen that shows one notification's details. onCreateView inflates the layout and wraps
 * the views it needs in a BindingManager. setupUI then sets the icon and type name and adds one
 * label/value row per detail entry. The binding must be assigned before BindingManager.bind runs,
 * because contentBinding reads it. validateData always passes, so this step never blocks on input.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationDetailsConsultBinding
import com.google.android.material.textview.MaterialTextView

open class NotificationDetailsConsultFragment :
    OrchestratorStepBaseFragment<BaseBody, TRX03088AdditionalInfo, NotificationDetailsConsultViewModel.NotificationsDetailsData, NotificationDetailsConsultViewModel>(
        viewModelClass = NotificationDetailsConsultViewModel::class
    ) {

    override val bodyClass: Class<BaseBody> = BaseBody::class.java

    override val additionalInfoClass: Class<TRX03088AdditionalInfo> = TRX03088AdditionalInfo::class.java

    /**
     * Set in onCreateView and cleared in onDestroyView, so no view is held once the view is
     * destroyed.
     */
    private var binding: FragmentNotificationDetailsConsultBinding? = null

    /**
     * Assigned in onCreateView. Reading it earlier, for example from setupUI, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notification_details_consult, container, false)

        // contentBinding returns the binding assigned just above. If that is null, bind returns a
        // manager whose views are all null, and setupUI then skips them.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun validateData(): Boolean = true

    /**
     * The icon loads only when both the ImageView and messageTypeIcon are present.
     */
    override fun setupUI(body: NotificationDetailsConsultViewModel.NotificationsDetailsData) {
        bindingManager.notificationsDetailsIcon?.let {
            body.messageTypeIcon?.loadIcon(requireContext(), it)
        }
        bindingManager.notificationsDetailsName?.text = body.messageType
        // Each map entry becomes one row, with the key as the label and the value as the value.
        // Two entries give two rows in the map's iteration order. Rows are added after any
        // children the container already has.
        body.notificationDetails.forEach { entry ->
            getDetailsItemView(bindingManager.notificationsDetailsContentLL)?.also { detailsItemBinding ->
                (detailsItemBinding.root.findViewById<View?>(R.id.label) as? MaterialTextView)?.text = entry.key
                (detailsItemBinding.root.findViewById<View?>(R.id.value) as? MaterialTextView)?.text = entry.value
                // The row was inflated with attachToRoot false, so it appears only after this
                // addView call.
                bindingManager.notificationsDetailsContentLL?.addView(detailsItemBinding.root)
            }
        }
    }


    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Open so a subclass can supply another row layout. That layout needs views with ids label and
     * value of type MaterialTextView, or their text is left unset.
     */
    protected open fun getDetailsItemView(container: ViewGroup?): ViewDataBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notification_details_item_view, container, false)

    /**
     * Holds the views that setupUI uses. Each one is null when the layout lacks it or its type
     * does not match.
     */
    class BindingManager(
        val notificationsDetailsIcon: ImageView? = null,
        val notificationsDetailsName: MaterialTextView? = null,
        val notificationsDetailsContentLL: LinearLayout? = null,
    ) {
        companion object {
            /**
             * A null binding or root gives a manager whose views are all null, in place of a
             * crash.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.let {
                    BindingManager(
                        notificationsDetailsIcon = it.findViewById<View?>(R.id.notificationsDetailsIcon) as? ImageView,
                        notificationsDetailsName = it.findViewById<View?>(R.id.notificationsDetailsName) as? MaterialTextView,
                        notificationsDetailsContentLL = it.findViewById<View?>(R.id.notificationsDetailsContentLL) as? LinearLayout
                    )
                } ?: BindingManager()
        }
    }
}
