/*
 * Shows a full-screen popup alert dialog built from an EbkPopupAlertData carried in the fragment
 * arguments. newInstance stores the data, onCreateView inflates the layout and builds a
 * BindingManager that looks up each view by id, and onViewCreated reads the data back, binds it,
 * and styles colours, icon size and up to three buttons. setupUI then sets the icon, the swipe
 * dismissal and the M3 background. A button click dismisses the dialog and publishes a fragment
 * result, and the order matters because bindingManager and ebkPopupAlertData must both be set
 * before setupUI reads them.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPopupAlertDialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPopupAlertDialogFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.OnSwipeTouchListener
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.google.android.material.color.MaterialColors

import java.io.Serializable

/**
 * Displays a dialog containing an informational message and one or more optional buttons.
 */
open class EbkPopupAlertDialogFragment : DialogFragment() {

    companion object {
        /**
         * Shared key under which newInstance writes the data and onViewCreated reads it back.
         */
        private const val POPUP_ALERT_DATA = "POPUP_ALERT_DATA"

        /**
         * The data is read back with getSerializable, so it travels in the bundle as a
         * Serializable; only instances made here carry the arguments that the lateinit
         * ebkPopupAlertData depends on.
         */
        fun newInstance(
            popupAlertData: EbkPopupAlertData,
        ) = EbkPopupAlertDialogFragment().apply {
            arguments = bundleOf(
                POPUP_ALERT_DATA to popupAlertData,
            )
        }
    }

    /**
     * Nullable so onDestroyView can drop the view hierarchy while the fragment itself lives on.
     */
    private var binding: EbkPopupAlertDialogFragmentBinding? = null
    /**
     * Assigned in onCreateView; any use before that throws because it is lateinit.
     */
    private lateinit var bindingManager: BindingManager
    private lateinit var ebkPopupAlertData: EbkPopupAlertData

    private var dialogOnDismissListener: EbkDialogOnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the PopupAlertDialog style to
        // apply.
        setStyle(STYLE_NORMAL, R.style.PopupAlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ebk_popup_alert_dialog_fragment,
            container,
            false
        )
        // Goes through the overridable getContentBinding, so a subclass binding must expose the
        // same view ids; any id it lacks leaves that field null, and the null-safe calls below
        // skip it.
        bindingManager = getBindingManager()
        return getContentBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colour lookups need ctx and its theme, so all data reading and styling happen only
        // while a context is attached.
        context?.let { ctx ->
            arguments?.let { data ->
                ebkPopupAlertData =
                    data.getSerializable(POPUP_ALERT_DATA) as EbkPopupAlertData
            }

            getContentBinding()?.apply {
                setVariable(BR.popupData, ebkPopupAlertData)
                // Ties binding observers to the view lifecycle rather than to the fragment's.
                lifecycleOwner = viewLifecycleOwner
            }

            // Touches that no child consumes reach this outer layout, so a tap on the area around
            // the content dismisses on ACTION_UP.
            bindingManager.popupAlertMainLl?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    dismiss()
                }
                // Consuming ACTION_DOWN as well is what makes the later ACTION_UP arrive at this
                // listener.
                true
            }
            // A slot is configured only when both its data and its view are non-null; otherwise
            // the button keeps its layout state.
            applyButtonContent(ebkPopupAlertData.buttonObj, bindingManager.popupAlertButtonPrimary)
            applyButtonContent(
                ebkPopupAlertData.secondaryButtonObj,
                bindingManager.popupAlertButtonSecondary
            )
            applyButtonContent(
                ebkPopupAlertData.tertiaryButtonObj,
                bindingManager.popupAlertButtonTertiary
            )
            // backgroundColor and textColor are colour resource ids, resolved against the current
            // theme.
            ebkPopupAlertData.backgroundColor?.let {
                bindingManager.popupAlertLl?.setBackgroundColor(
                    ResourcesCompat.getColor(ctx.resources, it, ctx.theme)
                )
            }
            ebkPopupAlertData.textColor?.let {
                bindingManager.popupAlertMessageTv?.setTextColor(
                    ResourcesCompat.getColor(ctx.resources, it, ctx.theme)
                )
                bindingManager.popupAlertTitleTv?.setTextColor(
                    ResourcesCompat.getColor(ctx.resources, it, ctx.theme)
                )
            }

            // iconHeight and iconWidth are dimension resource ids converted to pixels and written
            // straight into the existing layout params.
            ebkPopupAlertData.iconHeight?.let {
                bindingManager.popupAlertIconIv?.layoutParams?.height =
                    resources.getDimensionPixelSize(it)
            }

            ebkPopupAlertData.iconWidth?.let {
                bindingManager.popupAlertIconIv?.layoutParams?.width =
                    resources.getDimensionPixelSize(it)
            }
        }

        setupUI()

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Making the window fill the screen lets the outer layout cover every spot a
            // dismissing tap can land on.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the dialog closes, including buttons, the outer tap, the swipe and
        // back.
        dialogOnDismissListener?.onDismiss()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding is not held past the view's destruction.
        binding = null
        super.onDestroyView()
    }

    /**
     * Set a listener to be notified when dialog is dismissed.
     * @param dismissListener the listener.
     */
    fun setOnDismissListener(dismissListener: EbkDialogOnDismissListener) {
        dialogOnDismissListener = dismissListener
    }

    /**
     * Hook through which subclasses supply their own binding; bindingManager and the popupData
     * variable both use it.
     */
    protected open fun getContentBinding(): ViewDataBinding? {
        return binding
    }

    /**
     * Acts only under the M3 design, tinting the rounded drawable with the theme backgroundColor
     * attribute and falling back to yellow if that attribute does not resolve.
     */
    protected open fun applyBackground() {
        context?.let { ctx ->
            if (ctx.isToApplyM3Design()) {
                val drawable = ResourcesCompat.getDrawable(
                    ctx.resources,
                    R.drawable.ebk_dialog_rounded_corners_background,
                    ctx.theme
                )
                drawable?.setTint(MaterialColors.getColor(ctx, R.attr.backgroundColor, Color.YELLOW))
                bindingManager.popupScrollView?.background = drawable
            }
        }
    }

    /**
     * On click, the result is sent under alertResultKey with a bundle of buttonClickKey set to
     * true, so a listener for alertResultKey checks that key to learn which button was pressed.
     */
    private fun applyButtonContent(buttonData: EbkAlertButtonObj?, button: EbkButton?) {
        if (buttonData != null && button != null) {
            button.apply {
                setText(buttonData.text)
                setAccessibilityText(buttonData.accessibilityText)
                setButtonType(buttonData.buttonType)
                setEllipsizeText(buttonData.ellipsizeText)
                setOnClickListener {
                    // dismiss commits its removal asynchronously, so the fragment is still
                    // attached when setFragmentResult runs right after it.
                    dismiss()
                    setFragmentResult(
                        buttonData.alertResultKey,
                        bundleOf(buttonData.buttonClickKey to true)
                    )
                }
                // The enabled state is only ever turned off here and never set back on.
                if (!buttonData.isEnabled) { // set button enabled false only if needed, by default is true
                    isEnabled = false
                }
            }
        }
    }

    private fun setupUI() {

        showIcon()


        setupDismissAction()

        applyBackground()
    }

    private fun showIcon() {
        // When iconVisibility is false the icon is left as the layout and binding set it.
        if (ebkPopupAlertData.iconVisibility) {
            ebkPopupAlertData.iconIdRes?.let {
                // A custom icon that was set, or failed to be set, replaces the type-based default
                val handled = try {
                    // handled is true if the call yields non-null or throws; with no icon view the
                    // expression is null, so control falls through to the type default.
                    bindingManager.popupAlertIconIv?.setImageResourceAndTag(it) != null
                } catch (e: Exception) {
                    true
                }
                if (handled) return
            }
            // Alert, Error, EmptyState and Informational all set the same drawable; only Other
            // hides the icon view.
            when (ebkPopupAlertData.alertType) {
                EbkPopupAlertType.Alert -> {
                    bindingManager.popupAlertIconIv?.setImageResourceAndTag(R.drawable.ic_obledor_icon)
                }

                EbkPopupAlertType.Error -> {
                    bindingManager.popupAlertIconIv?.setImageResourceAndTag(R.drawable.ic_obledor_icon)
                }

                EbkPopupAlertType.EmptyState -> {
                    bindingManager.popupAlertIconIv?.setImageResourceAndTag(R.drawable.ic_obledor_icon)
                }

                EbkPopupAlertType.Informational -> {
                    bindingManager.popupAlertIconIv?.setImageResourceAndTag(R.drawable.ic_obledor_icon)
                }

                EbkPopupAlertType.Other -> {
                    bindingManager.popupAlertIconIv?.visibility = View.GONE
                }
            }
        }
    }


    private fun setupDismissAction() {
        bindingManager.popupAlertLl?.let {
            // requireContext is safe here because setupUI runs from onViewCreated, while the
            // fragment is attached; the override reacts only to onSwipeTop.
            it.setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
                override fun onSwipeTop(): Boolean {
                    dismiss()
                    return true
                }
            })
        }
    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    /**
     * Holds nullable references to the dialog's views; every field defaults to null.
     */
    class BindingManager(
        val popupAlertMainLl: LinearLayout? = null,
        val popupScrollView: NestedScrollView? = null,
        val popupAlertLl: LinearLayout? = null,
        val popupAlertIconIv: ImageView? = null,
        val popupAlertTitleTv: TextView? = null,
        val popupAlertMessageTv: TextView? = null,
        val popupAlertButtonPrimary: EbkButton? = null,
        val popupAlertButtonSecondary: EbkButton? = null,
        val popupAlertButtonTertiary: EbkButton? = null,
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root gives a manager with all fields null, and as? turns a
                // view of the wrong type into null instead of throwing.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        popupAlertMainLl = it.findViewById<View>(R.id.popupAlertMainLl) as? LinearLayout,
                        popupScrollView = it.findViewById<View>(R.id.popupScrollView) as? NestedScrollView,
                        popupAlertLl = it.findViewById<View>(R.id.popupAlertLl) as? LinearLayout,
                        popupAlertIconIv = it.findViewById<View>(R.id.popupAlertIconIv) as? ImageView,
                        popupAlertTitleTv = it.findViewById<View>(R.id.popupAlertTitleTv) as? TextView,
                        popupAlertMessageTv = it.findViewById<View>(R.id.popupAlertMessageTv) as? TextView,
                        popupAlertButtonPrimary = it.findViewById<View>(R.id.popupAlertButtonPrimary) as? EbkButton,
                        popupAlertButtonSecondary = it.findViewById<View>(R.id.popupAlertButtonSecondary) as? EbkButton,
                        popupAlertButtonTertiary = it.findViewById<View>(R.id.popupAlertButtonTertiary) as? EbkButton
                    )
                } ?: BindingManager()
            }
        }
    }
}
