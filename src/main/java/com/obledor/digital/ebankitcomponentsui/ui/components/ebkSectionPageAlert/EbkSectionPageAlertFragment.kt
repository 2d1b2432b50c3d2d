package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkSectionPageAlertFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

/**
 * An [EbkSectionPageAlertFragment]. Represents a UI that can be overlapped over activities to present
 * information or get user actions in a non-intrusive way
 */
open class EbkSectionPageAlertFragment : Fragment(R.layout.ebk_section_page_alert_fragment) {

    /**
     * Set in onViewCreated from the arguments; reading it earlier throws.
     */
    private lateinit var pageAlertData: EbkPageAlertData
    private var binding: EbkSectionPageAlertFragmentBinding? = null
    /**
     * Assigned in onCreateView; its view references may be null if the layout lacks an ID or the
     * type does not match.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Manages direct references to the custom bindings that are used on this view
     */
    class BindingManager(
        val sectionPageAlertLl: LinearLayout? = null,
        val sectionPageAlertIconIv: LottieAnimationView? = null,
        val sectionPageAlertTitleTv: TextView? = null,
        val sectionPageAlertMessageTv: TextView? = null,
        val sectionPageAlertButton: EbkButton? = null
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Without a binding, every field stays null and all later view updates become
                // no-ops.
                if (viewDataBinding != null && viewDataBinding.root != null) {
                    val view = viewDataBinding.root
                    return BindingManager(
                        view.findViewById<View>(R.id.sectionPageAlertLl) as? LinearLayout,
                        view.findViewById<View>(R.id.sectionPageAlertIconIv) as? LottieAnimationView,
                        view.findViewById<View>(R.id.sectionPageAlertTitleTv) as? TextView,
                        view.findViewById<View>(R.id.sectionPageAlertMessageTv) as? TextView,
                        view.findViewById<View>(R.id.sectionPageAlertButton) as? EbkButton
                    )
                }

                return BindingManager()
            }
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null.
     * This will be called between
     * [onAttach(Activity)][.onAttach] and [.onActivityCreated].
     *
     * If you return a View from here, you will later be
     * called in [.onDestroyView] when the
     * view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state that is given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ebk_section_page_alert_fragment,
            container,
            false
        )
        // Views are looked up through contentBinding, not binding, so a subclass that overrides
        // contentBinding gets its own views managed.
        bindingManager = BindingManager.bind(contentBinding)

        return contentBinding?.root
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Arguments are only set by newInstance, so creating the fragment any other way leaves
            // pageAlertData uninitialized and the access below throws. If ALERT_DATA is missing
            // from non-null arguments, this cast of null throws instead.
            pageAlertData = it.getSerializable(ALERT_DATA) as EbkPageAlertData
        }

        contentBinding?.setVariable(BR.alertData, pageAlertData)

        pageAlertData.buttonObj?.let { buttonData ->
            bindingManager.sectionPageAlertButton?.run {
                setText(buttonData.text)
                setAccessibilityText(buttonData.accessibilityText)
                setButtonType(buttonData.buttonType)
                setOnClickListener {
                    // The host receives the click through the fragment result API: it must listen
                    // on alertResultKey and read buttonClickKey, which is always true.
                    setFragmentResult(
                        buttonData.alertResultKey,
                        bundleOf(buttonData.buttonClickKey to true)
                    )
                }
                // The button is only ever disabled here, never re-enabled, so an enabled state
                // comes from the button's own default.
                if (!buttonData.isEnabled) {
                    this.isEnabled = false
                }
            }
        }

        // backgroundColor and textColor are color resource IDs, resolved against the current
        // theme.
        pageAlertData.backgroundColor?.let { color ->
            bindingManager.sectionPageAlertLl?.setBackgroundColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    color,
                    requireContext().theme
                )
            )
        }

        // One color is applied to both the message and the title.
        pageAlertData.textColor?.let { color ->
            bindingManager.sectionPageAlertMessageTv?.setTextColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    color,
                    requireContext().theme
                )
            )

            bindingManager.sectionPageAlertTitleTv?.setTextColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    color,
                    requireContext().theme
                )
            )
        }

        showIcon()
    }

    /**
     * contentBinding returns null from here on.
     */
    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()

        super.onDestroyView()
    }

    /**
     * The contentBinding of this view, or `null` if it has been destroyed
     */
    protected open val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Shows the associated icon for the given alert type
     */
    private fun showIcon() {
        if (pageAlertData.iconVisibility) {
            // A static icon takes priority: the animation and the type-based default are used only
            // when iconIdRes is null.
            pageAlertData.iconIdRes?.let {
                try {
                    // A resource that cannot be applied is swallowed, leaving the icon view as the
                    // layout set it.
                    bindingManager.sectionPageAlertIconIv?.setImageResourceAndTag(it)
                } catch (e: Exception) {
                    //ignore
                }

            } ?: run {

                if (pageAlertData.iconAnimationIdRes != null) {
                    try {
                        bindingManager.sectionPageAlertIconIv?.setAnimation(
                            pageAlertData.iconAnimationIdRes!!
                        )
                        bindingManager.sectionPageAlertIconIv?.playAnimation()
                    } catch (e: Exception) {
                        //ignore
                    }
                } else {
                    // With no icon and no animation given, every type except Other falls back to
                    // the default icon; Other hides the view instead.
                    when (pageAlertData.alertType) {
                        EbkPageAlertType.Alert,
                        EbkPageAlertType.Error,
                        EbkPageAlertType.EmptyState,
                        EbkPageAlertType.Informational -> {
                            bindingManager.sectionPageAlertIconIv?.setImageResourceAndTag(R.drawable.ic_obledor_icon)
                        }
                        EbkPageAlertType.Other -> {
                            bindingManager.sectionPageAlertIconIv?.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }

    companion object {

        /**
         * Bundle key shared by newInstance and onViewCreated; both must use the same value.
         */
        private const val ALERT_DATA = "ALERT_DATA"

        /**
         * Creates a new instance of this fragment
         *
         * @param pageAlertData Data relative to the info message
         */
        fun newInstance(
            pageAlertData: EbkPageAlertData
        ): EbkSectionPageAlertFragment {
            return EbkSectionPageAlertFragment().apply {
                // The data goes into the bundle as a Serializable, matching the getSerializable
                // read in onViewCreated.
                arguments = bundleOf(ALERT_DATA to pageAlertData)
            }
        }
    }


}
