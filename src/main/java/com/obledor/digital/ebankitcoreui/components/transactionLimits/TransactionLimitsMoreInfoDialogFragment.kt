/*
 * Shows a dialog with a user's transaction limits: the available amount, the date it is valid on,
 * and one block of limit lines for each time unit. onCreateView inflates the content layout and
 * collects its views into a BindingManager. onViewCreated then calls setupContent, which reads the
 * data that getInstance stored in the arguments and fills those views. The views must be collected
 * before setupContent runs, because bindingManager is lateinit and would throw if it were read
 * before it is set.
 */
package com.obledor.digital.ebankitcoreui.components.transactionLimits

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBaseComponents.EbkBaseDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.databinding.DialogTransactionLimitsMoreInfoBinding
import java.io.Serializable

open class TransactionLimitsMoreInfoDialogFragment : EbkBaseDialogFragment() {

    // Holds the views of the content layout; any view missing or of another type stays null
    class BindingManager(

        val scrollView: NestedScrollView? = null,
        val rootView: ConstraintLayout? = null,
        val feedbackContainer: FrameLayout? = null,

        val availableLimitTextArea: LinearLayoutCompat? = null,
        val availableLimitLabel: TextView? = null,
        val availableLimitValue: TextView? = null,
        val validOnLabel: TextView? = null,
        val validOnDateValue: TextView? = null,

        val divider: View? = null,

        val availableLimitsInfoLabel: TextView? = null,
        val limitsInformation: LinearLayoutCompat? = null
    ) : Serializable {

        companion object {

            /**
             * Casts with as? so a view that is missing or of another type becomes null instead of
             * throwing. If the binding or its root is null, every field of the result is null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {

                return viewDataBinding?.root?.let {
                    BindingManager(
                        it.findViewById<View>(R.id.scrollView) as? NestedScrollView,
                        it.findViewById<View>(R.id.rootView) as? ConstraintLayout,
                        it.findViewById<View>(R.id.feedbackContainer) as? FrameLayout,
                        it.findViewById<View>(R.id.availableLimitTextArea) as? LinearLayoutCompat,
                        it.findViewById<View>(R.id.availableLimitLabel) as? TextView,
                        it.findViewById<View>(R.id.availableLimitValue) as? TextView,
                        it.findViewById<View>(R.id.validOnLabel) as? TextView,
                        it.findViewById<View>(R.id.validOnDateValue) as? TextView,
                        it.findViewById<View>(R.id.divider) as? View,
                        it.findViewById<View>(R.id.availableLimitsInfoLabel) as? TextView,
                        it.findViewById<View>(R.id.limitsInformation) as? LinearLayoutCompat,
                    )
                } ?: BindingManager()
            }

        }
    }


    companion object {

        private const val LIMITS_DATA = "TransactionLimitsMoreInfoData"

        /**
         * The data goes in the arguments under LIMITS_DATA. setupContent reads it back with
         * getSerializable under the same key, so both must keep using this constant.
         */
        fun getInstance(data: TransactionLimitsViewModel.TransactionLimitsData) =
            TransactionLimitsMoreInfoDialogFragment().apply {
                arguments = bundleOf(LIMITS_DATA to data)
            }
    }

    private var binding: DialogTransactionLimitsMoreInfoBinding? = null

    override fun getContentBinding(): ViewDataBinding? = binding

    override var specificOptionsMenuId: Int? = null

    /**
     * The setter ignores its value, so the title always comes from the string resource, and
     * assigning it has no effect.
     */
    override var title: String?
        get() = getString(R.string.transferToMyAccount_limitsModalTitle)
        set(value) {}

    override var accessibilityTitle: String?
        get() = getString(R.string.transferToMyAccount_limitsModalTitle)
        set(value) {}

    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false, so the inflated view is not added to the container here. binding
        // must be set before the next line, because bind reads it through getContentBinding.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_transaction_limits_more_info,
                container,
                false,
            )

        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
    }

    override fun onDestroyView() {
        // Drops the binding reference when the view goes away. The next onCreateView sets it
        // again.
        binding = null
        super.onDestroyView()
    }

    protected open fun setupContent() {

        // The safe cast gives null if the argument is missing or of another type. In that case
        // both text values are set to null and no limit blocks are added.
        val data: TransactionLimitsViewModel.TransactionLimitsData? =
            arguments?.getSerializable(LIMITS_DATA) as? TransactionLimitsViewModel.TransactionLimitsData

        with(bindingManager) {
            // The info feedback is added to feedbackContainer through the child fragment manager
            // whether or not data is present.
            inflateFragmentNowToChildManager(
                EbkFeedbackFragment.newInstance(
                    EbkFeedbackData(
                                EbkFeedbackType.Info,
                              messageTextList = listOf(getString(R.string.transferToMyAccount_limitsModalMessage))
                          )
                      ),
                R.id.feedbackContainer
            )


            availableLimitValue?.text = data?.availableLimitMessage
            validOnDateValue?.text = data?.limitDate

            // Each map entry becomes one block. For example, an entry with two strings produces a
            // title TextView followed by two value TextViews, three children in all.
            data?.allLimits?.forEach { it ->
                limitsInformation?.addView(getLimitArea(it))
            }

            limitsInformation?.refreshDrawableState()
        }
    }

    protected open fun getLimitArea(item : Map.Entry<TransactionLimitsViewModel.LimitTimeUnit, List<String>>): View {
        // The style is applied through a themed context. That same context is used for the
        // container and for its layout params.
        val wrapper = ContextThemeWrapper(context, R.style.TransactionLimitsByTimeArea)
        val limitByTimeArea = LinearLayoutCompat(wrapper)
        limitByTimeArea.layoutParams = LinearLayoutCompat.LayoutParams(wrapper, null)

        val titleWrapper = ContextThemeWrapper(context, R.style.TransactionLimitsInfoLabel)
        // With defStyleAttr set to 0, the style passed as defStyleRes supplies the TextView's
        // default attributes, on top of the theme in the wrapper.
        val title = TextView(titleWrapper, null, 0, R.style.TransactionLimitsInfoLabel)
        // requireContext throws if the fragment is not attached, so this must only run while the
        // fragment has a context.
        title.text = item.key.getName(requireContext())

        limitByTimeArea.addView(title)

        item.value.forEach {

            // A new themed context and TextView are created for each string, in list order, so the
            // lines appear in the same order as item.value.
            val limitWrapper = ContextThemeWrapper(context, R.style.TransactionLimitsInfoValue)
            val limitTextView = TextView(limitWrapper, null, 0, R.style.TransactionLimitsInfoValue)
            limitTextView.text = it
            limitByTimeArea.addView(limitTextView)
        }

        return limitByTimeArea
    }
}
