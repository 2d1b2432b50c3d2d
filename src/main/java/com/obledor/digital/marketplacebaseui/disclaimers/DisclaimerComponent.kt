/*
 * Shows a disclaimer panel: a message, an info icon and a logo that is visible only when the data
 * has a non-empty URL, with the message clamped to two lines and a view-more toggle when the full
 * text needs more. newInstance puts DisclaimerData into the arguments, and onCreateView inflates
 * the layout, reads the data back and builds a BindingManager from the content binding's root.
 * onViewCreated then fills the views and sizes the message. The isExpanded flag is shared by the
 * click toggle and updateMessageExpansion, which turns it into maxLines and ellipsize.
 */
package com.obledor.digital.marketplacebaseui.disclaimers

import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.databinding.GeneralDisclaimerComponentBinding
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerData
import java.io.Serializable

open class DisclaimerComponent : Fragment(R.layout.general_disclaimer_component) {

    companion object {
        private const val DISCLAIMER_DATA = "DISCLAIMER_DATA"
        /**
         * A null argument leaves the key out of the bundle, so onCreateView leaves disclaimerData
         * unset.
         */
        fun newInstance(disclaimerData: DisclaimerData?): DisclaimerComponent {
            val args = Bundle()
            disclaimerData?.let {
                args.putSerializable(DISCLAIMER_DATA, it)
            }
            val fragment = DisclaimerComponent()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroy, so every use goes through a null check.
     */
    internal var binding: GeneralDisclaimerComponentBinding? = null

    private lateinit var bindingManager: BindingManager
    private lateinit var disclaimerData: DisclaimerData

    /**
     * Starts collapsed. toggleExpansion flips it and also pushes it into the binding variable
     * BR.isExpanded so the layout can react.
     */
    internal var isExpanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.general_disclaimer_component, container, false)
        // The !! throws if the fragment was created without arguments, which cannot happen through
        // newInstance.
        getArguments()!!.let {
            if (it.containsKey(DISCLAIMER_DATA)) {
                disclaimerData = it.getSerializable(DISCLAIMER_DATA) as DisclaimerData
            }
        }
        // Must run after binding is assigned, because the manager looks up its views in the root
        // of getContentBinding().
        bindingManager = getBindingManager()
        return getContentBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        getContentBinding().apply {
            disclaimerData.description?.let {
                // A null or empty description leaves whatever text the layout already has.
                if (it.isNotEmpty()) bindingManager.disclaimerMessage?.text = disclaimerData.description
            }

            if (!disclaimerData.url.isNullOrEmpty()) {
                bindingManager.logo?.setImageResourceAndTag(R.drawable.ic_logo_interac)
                bindingManager.logo?.visibility = View.VISIBLE
            } else {
                bindingManager.logo?.visibility = View.GONE
            }

            bindingManager.disclaimerIcon?.setImageResourceAndTag(R.drawable.ic_state_info)

            // Runs last so any measurement sees the final text and logo state.
            handleMessageSize()
        }
    }

    protected fun handleMessageSize() {
        // Applies the current flag first, so the two-line clamp is set before any layout pass.
        updateMessageExpansion()
        bindingManager.disclaimerMessage?.let { disclaimerMessage ->
            // Not measured yet: decide on the expand toggle once the message has been laid out
            if (disclaimerMessage.width == 0 || disclaimerMessage.height == 0) {
                // The listener is only registered when the message has no size yet. If it is
                // already measured, no click handler is set and the more/less container keeps its
                // layout visibility.
                disclaimerMessage.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes the check run once, not on every later
                        // layout pass.
                        disclaimerMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (hasMoreThanMaxLines(disclaimerMessage)) {
                            fun toggleExpansion(view: View) {
                                isExpanded = !isExpanded
                                getContentBinding()?.setVariable(BR.isExpanded, isExpanded)
                                updateMessageExpansion()
                            }
                            disclaimerMessage.setOnClickListener { toggleExpansion(it) }
                            // Both the message and the more/less container flip the same flag.
                            binding?.feedbackViewMoreOrLessCl?.setOnClickListener { view -> toggleExpansion(view) }
                            binding?.feedbackViewMoreOrLessCl?.visibility = View.VISIBLE
                        } else {
                            binding?.feedbackViewMoreOrLessCl?.visibility = View.GONE
                        }
                    }
                })
            }
        }
    }

    protected fun updateMessageExpansion() {
        bindingManager.disclaimerMessage?.apply {
            // Collapsed shows at most 2 lines and ends with an ellipsis. Expanded removes both
            // limits.
            maxLines = if (isExpanded) Integer.MAX_VALUE else 2
            ellipsize = if (isExpanded) null else TextUtils.TruncateAt.END
        }
    }

    protected fun hasMoreThanMaxLines(textView: TextView): Boolean {
        val textPaint: TextPaint = textView.paint
        // For example, a 300px-wide view with 16px padding on each side gives 268px.
        val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
        // Lays out the full text with the view's own paint and spacing, apart from the view, so
        // the line count ignores the current maxLines clamp.
        val staticLayout =
            StaticLayout.Builder.obtain(textView.text, 0, textView.text.length, textPaint, availableWidth)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(true)
                .build()

        // The threshold matches the collapsed maxLines of 2. For example, text that wraps to 3
        // lines returns true and shows the toggle.
        return staticLayout.lineCount > 2
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Holds view references looked up by id. A missing id or a view of another type gives null,
     * which is why callers use ?.
     */
    class BindingManager(
        val disclaimerMainCl: ConstraintLayout? = null,
        val disclaimerIcon: ImageView? = null,
        val disclaimerMessage: TextView? = null,
        val logo: ImageView? = null,
        val lineView: View? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // The inner return exits bind directly. A null binding or root falls through to a
                // manager whose fields are all null, so setupUI then changes nothing.
                return viewDataBinding?.getRoot()?.let { view ->
                    return BindingManager(
                        disclaimerMainCl = view.findViewById<View>(R.id.disclaimerMainCl) as? ConstraintLayout,
                        disclaimerIcon = view.findViewById<View>(R.id.disclaimerIcon) as? ImageView,
                        disclaimerMessage = view.findViewById<View>(R.id.disclaimerMessage) as? TextView,
                        logo = view.findViewById<View>(R.id.logo) as? ImageView,
                        lineView = view.findViewById<View>(R.id.lineView) as? View
                    )
                } ?: BindingManager()
            }
        }
    }

    /**
     * Subclasses can override this to supply another binding. Inflation, view lookup and expansion
     * updates then all use that binding.
     */
    protected open fun getContentBinding(): ViewDataBinding? = binding

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }
}
