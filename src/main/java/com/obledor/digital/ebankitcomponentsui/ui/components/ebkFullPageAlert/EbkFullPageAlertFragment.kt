/*
 * Shows a full-screen alert described by an EbkPageAlertData passed in the fragment arguments, and
 * reports a button click back through the Fragment Result API. onCreateView inflates the
 * data-binding layout and caches nullable view references in a BindingManager. onViewCreated then
 * reads the arguments, binds the data, applies optional icon size, button, background and text
 * colour styling, and finally chooses the icon. Subclasses can override getContentBinding to
 * supply another binding; any view the layout lacks stays null and its styling is skipped.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert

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
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFullPageAlertFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag

import java.io.Serializable

open class EbkFullPageAlertFragment : Fragment(R.layout.ebk_full_page_alert_fragment) {
    /**
     * Nullable so it can be released in onDestroyView; getContentBinding returns it unless
     * overridden.
     */
    private var binding: EbkFullPageAlertFragmentBinding? = null
    /**
     * Created in onCreateView and replaced by an empty instance in onDestroyView, so later lookups
     * find null views rather than views from a destroyed hierarchy.
     */
    private lateinit var bindingManager: BindingManager

    companion object {
        const val TAG = "FullPageAlertFragmentTag"
        private const val ALERT_DATA = "ALERT_DATA"

        /**
         * onViewCreated reads the data back with getSerializable, so it is expected to be stored
         * as a Serializable.
         */
        fun newInstance(pageAlertData: EbkPageAlertData): EbkFullPageAlertFragment {
            return EbkFullPageAlertFragment().apply {
                arguments = bundleOf(
                    ALERT_DATA to pageAlertData,
                )
            }
        }
    }

    /**
     * Assigned only when arguments exist; the fragment must be created with arguments, as
     * newInstance does, or the first read in onViewCreated throws.
     */
    private lateinit var pageAlertData: EbkPageAlertData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.ebk_full_page_alert_fragment, container, false)
        // Must run after binding is assigned, because getBindingManager looks up views through
        // getContentBinding, which a subclass may override.
        bindingManager = getBindingManager()
        // Returns null if getContentBinding yields no binding.
        return getContentBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also { args ->
            pageAlertData = args.getSerializable(ALERT_DATA) as EbkPageAlertData
        }

        getContentBinding()?.apply {
            setVariable(BR.alertData, pageAlertData)
            // Ties data-binding expressions to the view lifecycle, so observable values stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        pageAlertData.let { data ->
            // The remaining styling is only applied when the layout provides the icon view
            bindingManager.fullPageAlertIconIv?.also { iconIv ->
                data.iconWidth?.also {
                    // iconWidth is a dimension resource id converted to whole pixels; assigning
                    // layoutParams back requests a new layout.
                    val params = iconIv.layoutParams
                    params.width = resources.getDimensionPixelOffset(it)
                    iconIv.layoutParams = params
                }
                data.iconHeight?.also {
                    val params = iconIv.layoutParams
                    params.height = resources.getDimensionPixelOffset(it)
                    iconIv.layoutParams = params
                }
                data.buttonObj?.also { buttonObj ->
                    bindingManager.fullPageAlertButton?.also {
                        it.setText(buttonObj.text)
                        it.setAccessibilityText(buttonObj.accessibilityText)
                        it.setButtonType(buttonObj.buttonType)
                        // A click posts a bundle holding buttonClickKey mapped to true under
                        // alertResultKey, for a listener registered on that key; for example, with
                        // the keys "alert" and "ok", that listener receives {"ok": true}.
                        it.setOnClickListener { view ->
                            setFragmentResult(
                                buttonObj.alertResultKey,
                                bundleOf(buttonObj.buttonClickKey to true)
                            )
                        }
                        // Only disables; when isEnabled is true the button keeps its state from
                        // the layout.
                        if (!buttonObj.isEnabled) {
                            it.isEnabled = false
                        }
                    }

                }
                data.backgroundColor?.also { bkColor ->
                    bindingManager.fullPageAlertLl?.also { mainLl ->
                        mainLl.setBackgroundColor(
                            ResourcesCompat.getColor(
                                requireContext().resources,
                                bkColor,
                                requireContext().theme
                            )
                        )
                    }
                }
                // One colour is applied to both the title and the message.
                data.textColor?.also { textColor ->
                    bindingManager.fullPageAlertTitleTv?.also {title->
                        title.setTextColor(ResourcesCompat.getColor(requireContext().resources,textColor,requireContext().theme))
                    }

                    bindingManager.fullPageAlertMessageTv?.also {message->
                        message.setTextColor(ResourcesCompat.getColor(requireContext().resources,textColor,requireContext().theme))
                    }
                }
            }
        }
        // Runs after the styling above and relies on pageAlertData having been set from the
        // arguments.
        showIcon()
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held past the view lifecycle.
     */
    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    protected open fun getContentBinding(): ViewDataBinding?{
        return binding
    }

    private fun showIcon() {
        // A null iconVisibility counts as false and leaves the icon view as laid out. Otherwise a
        // drawable takes priority, then an animation, then a default chosen by alert type.
        if (pageAlertData.iconVisibility == true) {
            if (pageAlertData.iconIdRes != null) {
                try {
                    // Any exception is swallowed, leaving the icon view unchanged.
                    bindingManager.fullPageAlertIconIv?.setImageResourceAndTag(pageAlertData.iconIdRes!!)
                } catch (exp: Exception) {
                    // Icon loading failures are ignored
                }
            } else if (pageAlertData.iconAnimationIdRes != null) {
                try {
                    // The animation resource is loaded and started straight away.
                    bindingManager.fullPageAlertIconIv?.setAnimation(pageAlertData.iconAnimationIdRes!!)
                    bindingManager.fullPageAlertIconIv?.playAnimation()
                } catch (exp: Exception) {
                    // Animation loading failures are ignored
                }
            } else {
                // With no icon resource given, Alert, Informational, Error and EmptyState share
                // one default drawable, while Other hides the icon.
                when (pageAlertData.alertType) {
                    EbkPageAlertType.Alert,
                    EbkPageAlertType.Informational,
                    EbkPageAlertType.Error,
                    EbkPageAlertType.EmptyState -> {
                        bindingManager.fullPageAlertIconIv?.setImageResourceAndTag(R.drawable.ic_obledor_icon)
                    }
                    EbkPageAlertType.Other -> {
                        bindingManager.fullPageAlertIconIv?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    /**
     * Holds optional references to the alert's views; every field defaults to null, so an empty
     * instance disables all view styling.
     */
    class BindingManager(
        val fullPageAlertRootLl: LinearLayout? = null,
        val fullPageAlertIconIv: LottieAnimationView? = null,
        val fullPageAlertTitleTv: TextView? = null,
        val fullPageAlertMessageTv: TextView? = null,
        val fullPageAlertButton: EbkButton? = null,
        val fullPageAlertLl: LinearLayout? = null
    ) : Serializable {
        companion object {
            fun bind(
                viewDataBinding: ViewDataBinding?
            ): BindingManager {
                // Returns from inside the lambda when a root exists; each safe cast yields null if
                // the id is missing or the view has another type.
                viewDataBinding?.root?.also { root ->
                    return BindingManager(
                        fullPageAlertRootLl = root.findViewById<View>(R.id.fullPageAlertRootLl) as? LinearLayout,
                        fullPageAlertIconIv = root.findViewById<View>(R.id.fullPageAlertIconIv) as? LottieAnimationView,
                        fullPageAlertTitleTv = root.findViewById<View>(R.id.fullPageAlertTitleTv) as? TextView,
                        fullPageAlertMessageTv = root.findViewById<View>(R.id.fullPageAlertMessageTv) as? TextView,
                        fullPageAlertButton = root.findViewById<View>(R.id.fullPageAlertButton) as? EbkButton,
                        fullPageAlertLl = root.findViewById<View>(R.id.fullPageAlertLl) as? LinearLayout,
                    )
                }

                // Reached only when there is no binding or root, giving a manager with all views
                // null.
                return BindingManager(
                )
            }
        }
    }
}
