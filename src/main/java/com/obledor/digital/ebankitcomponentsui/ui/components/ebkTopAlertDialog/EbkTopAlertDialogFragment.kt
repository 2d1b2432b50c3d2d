package com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkTopAlertDialogFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.OnSwipeTouchListener
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.google.android.material.color.MaterialColors
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

/**
 * Dialog shown at the top of the screen, created through newInstance() with an EbkTopAlertData.
 *
 * Example usage:
 * ```
 * val alertData = EbkTopAlertData(
 *     titleText = "Success",
 *     messageText = "Operation completed successfully.",
 *     topAlertType = EbkTopAlertType.Success,
 *     iconVisibility = true,
 *     iconIdRes = R.drawable.ic_custom_success
 * )
 * val dialogFragment = EbkTopAlertDialogFragment.newInstance(alertData)
 * dialogFragment.show(supportFragmentManager, "alert_dialog")
 * ```
 */
open class EbkTopAlertDialogFragment: DialogFragment() {

    /**
     * ViewDataBinding instance for the alert content layout.
     */
    private var binding: EbkTopAlertDialogFragmentBinding? = null
    /**
     * Assigned in onCreateView before any setup method reads it. Every view inside is nullable, so
     * a missing view turns its call into a no-op.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Container for top alert view references.
     * Holds all UI components that make up the top alert dialog.
     * Provides safe access to child views and maintains references to:
     * - Main linear layout container
     * - Sub constraint layout container
     * - Alert icon imageview
     * - Alert title textview
     * - Alert message textview
     */
    class BindingManager(
        val topAlertMainLl: LinearLayout? = null,
        val topAlertSubCl: ConstraintLayout? = null,
        val topAlertIcon: ImageView? = null,
        val topAlertTitleTv: TextView? = null,
        val topAlertMessageTv: TextView? = null,
    ) : Serializable {
        /**
         * Static factory method to create BindingManager instance from ViewDataBinding.
         * Finds the views by R.id and keeps only those of the expected type.
         *
         * @param viewDataBinding The ViewDataBinding instance containing the views
         * @return BindingManager instance with all view references
         */
        companion object {
            /**
             * Each view is looked up by id and cast with as?. A view that is absent or of another
             * type stays null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val rootView = viewDataBinding?.root
                return if (rootView != null) {
                    BindingManager(
                        topAlertMainLl = rootView.findViewById(R.id.topAlertMainLl) as? LinearLayout,
                        topAlertSubCl = rootView.findViewById(R.id.topAlertSubCl) as? ConstraintLayout,
                        topAlertIcon = rootView.findViewById(R.id.topAlertIcon) as? ImageView,
                        topAlertTitleTv = rootView.findViewById(R.id.topAlertTitleTv) as? TextView,
                        topAlertMessageTv = rootView.findViewById(R.id.topAlertMessageTv) as? TextView,
                    )
                } else {
                    // With no binding, every field is null, so icon, background, text style and
                    // dismiss handling all do nothing.
                    BindingManager()
                }
            }
        }
    }

    /**
     * Companion object containing utility functions and constants.
     */
    companion object {

        /**
         * The auto-dismiss delays, in milliseconds, are chosen in setDismissTimer by comparing the
         * combined text length with MAX_NORMAL_TEXT_LENGTH.
         */
        private const val LONG_TIME = 10000 // 10 sec delay
        private const val NORMAL_TIME = 5000 // 5 sec delay
        private const val MAX_NORMAL_TEXT_LENGTH = 100
        /**
         * The bundle key under which newInstance stores the data and onViewCreated reads it back.
         */
        private const val TOP_ALERT_DATA = "TOP_ALERT_DATA"
        fun newInstance(topAlertData: EbkTopAlertData): EbkTopAlertDialogFragment {
            val args = bundleOf(TOP_ALERT_DATA to topAlertData)
            val fragment = EbkTopAlertDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only assigned when arguments exist, so the fragment must be created through newInstance.
     * Otherwise the first read in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var ebkTopAlertData: EbkTopAlertData

    /**
     * Called when the fragment is created.
     * Sets the dialog style to TopAlertDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which happens after onCreate, so
        // it is called here.
        setStyle(STYLE_NORMAL, R.style.TopAlertDialog)
    }

    /**
     * Creates the view hierarchy for the fragment.
     * Inflates the binding layout and sets up the binding properties.
     *
     * @param inflater LayoutInflater used to inflate the view
     * @param container ViewGroup that will contain the dialog view
     * @param savedInstanceState Bundle containing saved instance data
     * @return The root view of the dialog layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.ebk_top_alert_dialog_fragment, container, false)
        // Views are taken from getContentBinding() rather than binding directly, so a subclass
        // override also supplies the views that are styled.
        bindingManager = BindingManager.bind(getContentBinding())
        return getContentBinding()?.root
    }

    /**
     * Called immediately after the view hierarchy is created.
     * Retrieves the alert data from arguments and configures the UI.
     *
     * @param view The root view of the fragment's content
     * @param savedInstanceState Bundle containing saved instance data
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Throws if the stored value is missing or is not an EbkTopAlertData, since the cast
            // is to a non-null type.
            ebkTopAlertData = it.getSerializable(TOP_ALERT_DATA) as EbkTopAlertData
        }
        // Bind the alert data to the layout
        getContentBinding()?.apply {
            setVariable(BR.alertData, ebkTopAlertData)
            // Ties binding updates to the view's lifetime rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        // Must run after ebkTopAlertData is read and bindingManager is built, because every setup
        // step reads both.
        setupUI()
    }

    /**
     * Configures the dialog window appearance when it starts.
     * Sets the window to match parent width with wrapped height and positions it at the top.
     */
    override fun onStart() {
        super.onStart()
        // Window size and gravity are applied here because the dialog window exists and has been
        // attached by onStart.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
        }
    }

    /**
     * Called when the fragment is being destroyed.
     * Cleans up the binding reference.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Sets the icon visibility and image resource based on the alert configuration.
     * If a custom icon resource is provided in the data, it will be used.
     * Otherwise, a default icon will be displayed based on the alert type.
     */
    protected open fun showIcon() {
        // When iconVisibility is false, no image is set and the icon keeps whatever the layout
        // gives it.
        if (ebkTopAlertData.iconVisibility) {
            ebkTopAlertData.iconIdRes?.let { iconRes ->
                try {
                    // A failure here is swallowed. The type's default icon is not used as a
                    // fallback.
                    bindingManager.topAlertIcon?.setImageResourceAndTag(iconRes)
                } catch (e: Exception) {
                    // A custom icon that fails to load leaves the icon unchanged
                }
            } ?: run {
                when (ebkTopAlertData.topAlertType) {
                    EbkTopAlertType.Success -> {
                        bindingManager.topAlertIcon?.setImageResourceAndTag(R.drawable.ic_state_success)
                    }

                    EbkTopAlertType.Warning -> {
                        bindingManager.topAlertIcon?.setImageResourceAndTag(R.drawable.ic_state_warning)
                    }

                    EbkTopAlertType.Error -> {
                        bindingManager.topAlertIcon?.setImageResourceAndTag(R.drawable.ic_state_error)
                    }

                    EbkTopAlertType.Info -> {
                        bindingManager.topAlertIcon?.setImageResourceAndTag(R.drawable.ic_state_info)
                    }
                }
            }
        }
    }

    /**
     * Sets the appropriate background drawable and status bar color based on the alert type.
     * Each alert type has its own distinct background styling and status bar color.
     */
    protected open fun setBackgroundByAlertType() {
        when (ebkTopAlertData.topAlertType) {
            EbkTopAlertType.Success -> {
                bindingManager.topAlertMainLl?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_ebk_top_alert_success_background,
                    context?.theme
                )
                // Color.YELLOW is used only when the theme does not resolve the attribute.
                setStatusBar(
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorSuccessContainer,
                        Color.YELLOW
                    )
                )
            }

            EbkTopAlertType.Warning -> {
                bindingManager.topAlertMainLl?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_ebk_top_alert_warning_background,
                    context?.theme
                )
                setStatusBar(
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorWarningContainer,
                        Color.YELLOW
                    )
                )
            }

            EbkTopAlertType.Error -> {
                bindingManager.topAlertMainLl?.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_ebk_top_alert_error_background, context?.theme)
                setStatusBar(
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorErrorContainer,
                        Color.YELLOW
                    )
                )
            }

            EbkTopAlertType.Info -> {
                bindingManager.topAlertMainLl?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_ebk_top_alert_info_background,
                    context?.theme
                )
                setStatusBar(
                    MaterialColors.getColor(
                        requireContext(),
                        R.attr.colorInfoContainer,
                        Color.YELLOW
                    )
                )
            }
        }
    }

    /**
     * Sets up an automatic dismissal timer for the alert.
     * Uses a longer timeout if the combined title and message length exceeds MAX_NORMAL_TEXT_LENGTH.
     */
    protected open fun setDismissTimer() {
        // Calculate text length considering both title and message
        val messageLength = ebkTopAlertData.messageText?.length ?: 0
        // Missing title or message counts as 0. For example, title 30 + message 80 = 110, which
        // exceeds 100, so the delay is 10000 ms. A total of exactly 100 keeps 5000 ms.
        val titleLength = ebkTopAlertData.titleText?.length ?: 0
        val totalLength = messageLength + titleLength

        // Use appropriate delay based on combined text length
        val timeToWait = if (totalLength > MAX_NORMAL_TEXT_LENGTH) LONG_TIME else NORMAL_TIME

        // Called from onViewCreated, so each new view of this fragment schedules its own timer.
        val t = Timer()
        t.schedule(object : TimerTask() {
            override fun run() {
                // No dismissal is attempted when no dialog exists. Any exception from dismissing
                // is logged, not rethrown.
                if (dialog != null) {
                    try {
                        dismissAllowingStateLoss()
                    } catch (ex: Exception) {
                        Log.e("EbkTopAlertDialog", "dismiss ERROR :" + ex.toString())
                    }
                }
                // The task runs once, and cancelling ends the Timer's background thread whether or
                // not a dismissal happened.
                t.cancel()
            }
        }, timeToWait.toLong())
    }

    /**
     * Returns the ViewDataBinding instance for the dialog's content.
     */
    protected open fun getContentBinding(): ViewDataBinding? {
        // Open so subclasses can supply another binding; onCreateView, bindingManager and the
        // alertData variable all use what this returns.
        return binding
    }

    /**
     * Sets the text appearance styles based on the alert type.
     * Each type has its own title and message text styling.
     */
    protected open fun setTextAppearanceByAlertType() {
        // Used as an expression, this when must cover every EbkTopAlertType, so a new constant
        // fails to compile until it is handled here.
        val (titleStyle, messageStyle) = when (ebkTopAlertData.topAlertType) {
            EbkTopAlertType.Success -> R.style.EbkTopAlertDialogTitle_Success to R.style.EbkTopAlertDialogMessage_Success
            EbkTopAlertType.Warning -> R.style.EbkTopAlertDialogTitle_Warning to R.style.EbkTopAlertDialogMessage_Warning
            EbkTopAlertType.Error -> R.style.EbkTopAlertDialogTitle_Error to R.style.EbkTopAlertDialogMessage_Error
            EbkTopAlertType.Info -> R.style.EbkTopAlertDialogTitle_Info to R.style.EbkTopAlertDialogMessage_Info
        }

        bindingManager.topAlertTitleTv?.setTextAppearance(titleStyle)
        bindingManager.topAlertMessageTv?.setTextAppearance(messageStyle)
    }

    /**
     * Configures the dialog's UI components by calling all necessary setup methods.
     * This includes setting background, text appearance, icon, timer, and dismiss listener.
     */
    private fun setupUI() {
        // Background, status bar and text styles are applied before the timer starts, so the alert
        // is fully styled for its whole visible time.
        setBackgroundByAlertType()
        setTextAppearanceByAlertType()
        showIcon()
        setDismissTimer()
        setDismissListener()
    }

    /**
     * Updates the status bar color to match the alert type.
     *
     * @param color The color to set for the status bar
     */
    private fun setStatusBar(color: Int) {
        dialog?.window?.apply {
            // The window ignores statusBarColor unless it draws the system bar backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }


    /**
     * Dismisses the alert on a click or an upward swipe on its content.
     */
    private fun setDismissListener() {
        // Tap and upward swipe on the same view both dismiss. The state-loss variant avoids an
        // exception if state was already saved.
        bindingManager.topAlertSubCl?.setOnSingleClickListenerWithBlock {
            dismissAllowingStateLoss()
        }
        bindingManager.topAlertSubCl?.setOnTouchListener(object :
            OnSwipeTouchListener(requireContext()) {
            // Returning true marks the swipe as handled.
            override fun onSwipeTop(): Boolean {
                dismissAllowingStateLoss()
                return true
            }
        })
    }
}
