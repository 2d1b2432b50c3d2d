package com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFeedbackFragmentBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.google.android.material.color.MaterialColors
import java.io.Serializable

/**
 * A fragment that represents a feedback message UI component with different types (Success, Warning, Error, Info).
 */
open class EbkFeedbackFragment : Fragment(R.layout.ebk_feedback_fragment) {
    /**
     * Nullable so it can be dropped in onDestroy; getContentBinding returns null after that.
     */
    private var binding: EbkFeedbackFragmentBinding? = null
    /**
     * Built from getContentBinding, so a subclass that overrides it gets views looked up in its
     * own layout.
     */
    private lateinit var bindingManager: BindingManager


    private lateinit var feedbackData: EbkFeedbackData
    private var isExpanded: Boolean = false

    companion object {

        private const val FEEDBACK_DATA = "FEEDBACK_DATA"

        /**
         * Creates a new instance of EbkFeedbackFragment with provided feedbackData.
         *
         * @param feedbackData The data containing feedback type, title, and message details.
         * @return A new EbkFeedbackFragment instance with the provided arguments.
         */
        fun newInstance(feedbackData: EbkFeedbackData): EbkFeedbackFragment {
            return EbkFeedbackFragment().apply {
                // Stored as a Serializable and read back with getSerializable in onViewCreated, so
                // EbkFeedbackData must stay Serializable.
                arguments = bundleOf(
                    FEEDBACK_DATA to feedbackData
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ebk_feedback_fragment,
            container,
            false
        )


        // Must run after inflation: bind reads the root of getContentBinding, and a null binding
        // yields a manager whose views are all null.
        bindingManager = getBindingManager()
        return getContentBinding()?.root
    }


    /**
     * Initializes the UI components of the EbkFeedbackFragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read the feedback data passed in the arguments
        arguments?.let {
            // Arguments must hold FEEDBACK_DATA. Without arguments feedbackData stays unset and
            // setupUI throws on first access.
            feedbackData = it.getSerializable(FEEDBACK_DATA) as EbkFeedbackData
        }
        setupUI()
    }

    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Override point. Both the view lookup and every setVariable call act on the binding returned
     * here.
     */
    protected open fun getContentBinding(): ViewDataBinding? {
        return binding
    }

    // Function to check if TextView text exceeds max lines
    protected fun hasMoreThanMaxLines(textView: TextView): Boolean {
        // Layout is null until the TextView has been laid out, so an unmeasured view reports no
        // overflow.
        val layout = textView.layout ?: return false
        val lines = layout.lineCount
        for (i in 0 until lines) {
            // With ellipsize END and a maxLines limit, a nonzero ellipsis count on any line means
            // the text was cut.
            if (layout.getEllipsisCount(i) > 0) {
                return true // Text goes over max lines with ellipsis count
            }
        }
        return false
    }

    // Function to handle the message expansion logic
    protected fun handleMessageSize() {
        // Collapsed maxLines and ellipsize are applied first so the coming layout pass measures
        // truncated text. Otherwise no ellipsis would appear to detect.
        updateMessageExpansion()
        bindingManager.feedbackMessageTv?.let { textView ->
            if (textView.width == 0 || textView.height == 0) {
                textView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the check runs once. Later layouts after expanding have
                        // no ellipsis and would otherwise hide the toggle.
                        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (hasMoreThanMaxLines(textView)) {
                            // Flips the state, pushes it to the binding's isExpanded variable and
                            // reapplies the line limit.
                            val toggleExpansion: (View) -> Unit = {
                                isExpanded = !isExpanded
                                getContentBinding()?.setVariable(BR.isExpanded, isExpanded)
                                updateMessageExpansion()
                            }
                            // Both the message and the view more/less container toggle the same
                            // state.
                            textView.setOnClickListener(toggleExpansion)
                            bindingManager.feedbackViewMoreOrLessCl?.setOnClickListener(toggleExpansion)

                            bindingManager.feedbackViewMoreOrLessCl?.visibility = View.VISIBLE
                        } else {
                            bindingManager.feedbackViewMoreOrLessCl?.visibility = View.GONE
                        }
                    }
                })
            }
        }

    }


    // Function to update the message expanded state
    protected fun updateMessageExpansion() {
        bindingManager.feedbackMessageTv?.let { textView ->
            textView.maxLines = if (isExpanded) Int.MAX_VALUE else feedbackData.messageMaxLines
            textView.ellipsize = if (isExpanded) null else TextUtils.TruncateAt.END
        }
    }

    /**
     * Get background color based on the feedback type.
     *
     * @return The resolved background color.
     */
    protected open fun getBackgroundColor() = when (feedbackData.feedbackType) {
        // Color.YELLOW is the fallback when the theme does not define the attribute. The same
        // holds for every branch here and in getDividerBackgroundColor.
        EbkFeedbackType.Success -> MaterialColors.getColor(
            requireContext(), R.attr.colorSuccessContainer, Color.YELLOW
        )

        EbkFeedbackType.Warning -> MaterialColors.getColor(
            requireContext(), R.attr.colorWarningContainer, Color.YELLOW
        )

        EbkFeedbackType.Error -> MaterialColors.getColor(
            requireContext(), R.attr.colorErrorContainer, Color.YELLOW
        )

        EbkFeedbackType.Info -> MaterialColors.getColor(
            requireContext(), R.attr.colorInfoContainer, Color.YELLOW
        )
    }

    /**
     * Get divider background color based on the feedback type.
     *
     * @return The resolved divider color.
     */
    protected open fun getDividerBackgroundColor() = when (feedbackData.feedbackType) {
        EbkFeedbackType.Success -> MaterialColors.getColor(
            requireContext(), R.attr.colorOutlineSuccess, Color.YELLOW
        )

        EbkFeedbackType.Warning -> MaterialColors.getColor(
            requireContext(), R.attr.colorOutlineWarning, Color.YELLOW
        )

        EbkFeedbackType.Error -> MaterialColors.getColor(
            requireContext(), R.attr.colorOutlineError, Color.YELLOW
        )

        EbkFeedbackType.Info -> MaterialColors.getColor(
            requireContext(), R.attr.colorOutlineInfo, Color.YELLOW
        )
    }

    /**
     * Setup the UI with data and handle visibility of elements.
     */
    private fun setupUI() {
        // Despite the names, type holds the title and header holds the message.
        val type = getTitleFromData()
        val header = getMessageFromData()
        getContentBinding()?.setVariable(BR.title, type)
        getContentBinding()?.setVariable(BR.message, header)
        handleMessageSize()
        showIcon()

        bindingManager.feedbackScrollView?.setBackgroundColor(getBackgroundColor())
        bindingManager.feedbackDivider?.setBackgroundColor(getDividerBackgroundColor())
    }


    private fun showIcon() {
        //if user wants an custom icon
        feedbackData.iconIdRes?.let {
            // The elvis branch runs only when iconIdRes is null. A failing custom id is swallowed
            // and does not fall back to the type icon, because the catch yields Unit.
            try {
                bindingManager.feedbackIcon?.setImageResourceAndTag(it)
            } catch (e: Exception) {
                Unit
            }
        } ?: when (feedbackData.feedbackType) {
            EbkFeedbackType.Success -> {
                bindingManager.feedbackIcon?.setImageResourceAndTag(R.drawable.ic_state_success)
            }


            EbkFeedbackType.Warning -> {
                bindingManager.feedbackIcon?.setImageResourceAndTag(R.drawable.ic_state_warning)
            }

            EbkFeedbackType.Error -> {
                bindingManager.feedbackIcon?.setImageResourceAndTag(R.drawable.ic_state_error)
            }

            EbkFeedbackType.Info -> {
                bindingManager.feedbackIcon?.setImageResourceAndTag(R.drawable.ic_state_info)
            }
        }
    }

    /**
     * Gets the title from feedback data. Without a message list the title is shown as the message instead.
     *
     * @return The feedback title as a string or null if not available.
     */
    private fun getTitleFromData(): String? {
        // Title is null when the list is null or empty, because getMessageFromData then shows
        // titleText as the message and it would appear twice.
        return feedbackData.messageTextList.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            feedbackData.titleText
        }
    }

    /**
     * Gets the message from feedback data.
     *
     * @return The feedback message as a string or null if not available.
     */
    private fun getMessageFromData(): String? {
        val messageList = feedbackData.messageTextList.takeIf {
            !it.isNullOrEmpty()
        }
        // Example: ["A", "B"] gives "A\nB" and ["A"] gives "A". A null or empty list falls back to
        // titleText.
        return messageList?.let { list ->
            buildString {
                for ((index, item) in list.withIndex()) {
                    append(item)
                    if (index != list.size - 1) {
                        append('\n')  // Add newline except for the last item
                    }
                }
            }
        } ?: feedbackData.titleText

    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    // Views of the content binding looked up by id; missing or mistyped views are null
    class BindingManager(
        val feedbackScrollView: ScrollView? = null,
        val feedbackMainCl: ConstraintLayout? = null,
        val feedbackIcon: ImageView? = null,
        val feedbackTitleTv: TextView? = null,
        val feedbackMessageTv: TextView? = null,
        val feedbackViewMoreOrLessTv: TextView? = null,
        val feedbackViewMoreOrLessCl: ConstraintLayout? = null,
        val feedbackDivider: View? = null,
        ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding gives an all-null manager, which turns every view call in the
                // fragment into a no-op.
                return viewDataBinding?.root?.run {
                    BindingManager(
                        feedbackScrollView = findViewById<View>(R.id.feedbackScrollView) as? ScrollView,
                        feedbackMainCl = findViewById<View>(R.id.feedbackMainCl) as? ConstraintLayout,
                        feedbackIcon = findViewById<View>(R.id.feedbackIcon) as? ImageView,
                        feedbackTitleTv = findViewById<View>(R.id.feedbackTitleTv) as? TextView,
                        feedbackMessageTv = findViewById<View>(R.id.feedbackMessageTv) as? TextView,
                        feedbackViewMoreOrLessTv = findViewById<View>(R.id.feedbackViewMoreOrLessTv) as? TextView,
                        feedbackViewMoreOrLessCl = findViewById<View>(R.id.feedbackViewMoreOrLessCl) as? ConstraintLayout,
                        feedbackDivider = findViewById<View>(R.id.feedbackDivider),
                    )
                } ?: BindingManager()
            }
        }
    }
}
