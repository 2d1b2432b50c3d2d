/*
 * Shows a dashboard widget with counts of pending operations, switching a ViewFlipper between
 * content, error and loading pages as the view model's output changes. onCreateView inflates the
 * data binding and caches the layout's views in a BindingManager, and onViewCreated observes
 * pendingOperationsOutput and asks for data only on first creation. Each emission goes to
 * showLoading, showAlert or setupItems. setupItems fills the binding variables and enables or
 * disables the count labels. onDestroyView clears the binding and swaps in an all-null
 * BindingManager, so later view updates through the safe calls do nothing.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.pendingOperations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPendingOperationsOverviewBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.toCounterValue

import java.io.Serializable

/**
 * Gets its view model through BaseFragment from the class reference passed here and exposes its
 * layout to the base class only through contentBinding.
 */
class PendingOperationsOverviewWidgetFragment :
    BaseFragment<PendingOperationsOverviewWidgetViewModel>(
        PendingOperationsOverviewWidgetViewModel::class,
    ) {

    companion object {
        private const val TAG = "PendingOperationsOverviewFragment"
        private const val FRAGMENT_TAG = "ErrorFragment"
        /**
         * These values are used as displayedChild indices of pendingOperationsVf, so they assume
         * the flipper's children come in the order content, error, loading.
         */
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
        private const val LOADING_PAGE = 2
    }

    /**
     * Assigned in onCreateView and replaced, not cleared, in onDestroyView. After the first
     * onCreateView it is always initialized, but reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Nullable so it can be dropped in onDestroyView. It is only non-null between onCreateView and
     * onDestroyView.
     */
    private var binding: FragmentPendingOperationsOverviewBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the inflated layout is not yet added to container. Only the
        // binding is created here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pending_operations_overview,
            container,
            false
        )
        // contentBinding returns the field set just above. The binding must exist before this
        // call and before super.onCreateView, or every view reference here is null.
        bindingManager = BindingManager.bind(contentBinding)

        // BaseFragment builds the returned view. This override only makes sure the binding and the
        // view cache exist before that happens.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            // The observer is tied to viewLifecycleOwner, so it is removed with the view and added
            // again for each new view. The casts are hard casts: if the payload is of another
            // type, they throw ClassCastException. Error and Empty both end on the alert page.
            pendingOperationsOutput.observe(viewLifecycleOwner) {
                when (it) {
                    is ViewModelOutputUIModel.Loading -> showLoading()
                    is ViewModelOutputUIModel.Error -> showAlert((it.errorData as EbkPageAlertData))
                    is ViewModelOutputUIModel.Content -> setupItems((it.contentData as PendingOperationsOverviewWidgetViewModel.PendingOperationsWidgetData))
                    is ViewModelOutputUIModel.Empty -> showAlert((it.emptyData as EbkPageAlertData))
                }

                // Runs after every emission, whichever state it carries. The link is only visible
                // on the content page when hasPendingOperations is true.
                setLinkClickListener()
            }

            // Loads only when there is no saved state. After recreation, the widget relies on the
            // LiveData handing its latest value, if any, to the new observer.
            if (savedInstanceState == null) getPendingOperationsOverView()
        }
    }

    override fun onDestroyView() {
        // Drops the binding once the view is gone so contentBinding no longer returns it.
        binding = null
        // An empty manager has every field null, so every bindingManager call that may come after
        // the view is gone becomes a no-op instead of touching stale views.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Both parameters are ignored. The widget always uses its own loading page inside the flipper,
     * and it hides the link and sub label while loading.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        bindingManager.pendingOperationsVf?.displayedChild = LOADING_PAGE
        bindingManager.pendingOperationsLink?.visibility = View.GONE
        bindingManager.pendingOperationsSubLabel?.visibility = View.GONE
    }

    /**
     * Null counts are shown as 0. Visibility is decided separately by hasPendingOperations, which
     * treats null differently. For example, counts 0, 0 and null display three zeros but still
     * show the link.
     */
    private fun setupItems(contentData: PendingOperationsOverviewWidgetViewModel.PendingOperationsWidgetData) {
        contentBinding?.let {
            it.setVariable(BR.totalPendingOperations, (contentData.pendingOperationsOverviewData.pendingAuthorization ?: 0).toCounterValue())
            it.setVariable(BR.thirdPartyPendingOperations, (contentData.pendingOperationsOverviewData.awaitingThirdPartyAuthorization ?: 0).toCounterValue())
            it.setVariable(BR.notExecutedPendingOperations, (contentData.pendingOperationsOverviewData.notExecuted ?: 0).toCounterValue())
            it.setVariable(BR.hasPendingOperations, hasPendingOperations(contentData))
            it.setVariable(BR.hoursInterval, contentData.pendingOperationsOverviewData.hoursInterval.toString())
        }

        bindingManager.pendingOperationsVf?.displayedChild = CONTENT_PAGE
        bindingManager.pendingOperationsLink?.visibility = if (hasPendingOperations(contentData)) View.VISIBLE else View.GONE
        bindingManager.pendingOperationsSubLabel?.visibility = View.VISIBLE

        setupItemsState(contentData.pendingOperationsOverviewData)
    }

    /**
     * Returns false only when all three counts are non-null and equal to 0. A null count makes its
     * clause false, so the result is true. For 0, 0, null: the third clause is null?.let → null →
     * false, the conjunction is false, and the negation gives true.
     */
    private fun hasPendingOperations(contentData: PendingOperationsOverviewWidgetViewModel.PendingOperationsWidgetData) =
        !(
            (contentData.pendingOperationsOverviewData.pendingAuthorization?.let { it == 0 } ?: false) &&
                (contentData.pendingOperationsOverviewData.awaitingThirdPartyAuthorization?.let { it == 0 } ?: false) &&
                (contentData.pendingOperationsOverviewData.notExecuted?.let { it == 0 } ?: false)
            )

    /**
     * Uses the same rule for each count: a label is disabled only when its count is exactly 0, and
     * null leaves it enabled. The alert icon follows the total count's state and is always made
     * visible here. showContent from BaseFragment is called last.
     */
    private fun setupItemsState(contentData: PendingOperationsOverviewWidgetViewModel.PendingOperationsOverviewData) {
        val isTotalItemsEnabled = !(contentData.pendingAuthorization?.let { it == 0 } ?: false)
        val isThirdPartyItemsEnabled = !(contentData.awaitingThirdPartyAuthorization?.let { it == 0 } ?: false)
        val isNotExecutedItemsEnabled = !(contentData.notExecuted?.let { it == 0 } ?: false)

        bindingManager.pendingOperationsOverviewTotalItems?.isEnabled = isTotalItemsEnabled
        bindingManager.pendingOperationsOverviewAlertIcon?.isEnabled = isTotalItemsEnabled
        bindingManager.pendingOperationsOverviewAlertIcon?.visibility = View.VISIBLE
        bindingManager.pendingOperationsOverviewThirdPartyLabel?.isEnabled = isThirdPartyItemsEnabled
        bindingManager.pendingOperationsOverviewNotExecutedLabel?.isEnabled = isNotExecutedItemsEnabled

        showContent()
    }

    /**
     * The link always passes the same fixed page identifier to BaseFragment's goToPage, whatever
     * data is shown.
     */
    private fun setLinkClickListener() {
        bindingManager.pendingOperationsLink?.setOnSingleClickListenerWithBlock {
            goToPage("742")
        }
    }

    /**
     * Used for both Error and Empty outputs. The alert fragment is built from the page alert data
     * carried by the view model output.
     */
    private fun showAlert(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData))
    }

    /**
     * The error panel's view id serves as the container for the child fragment. If the panel is
     * not found, no fragment is inflated, but the flipper still switches to ERROR_PAGE and the
     * link and sub label are still hidden.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        bindingManager.pendingOperationsErrorPanel?.id?.let {
            inflateFragmentNowToChildManager(fragment, it)
        }
        bindingManager.pendingOperationsVf?.displayedChild = ERROR_PAGE
        bindingManager.pendingOperationsLink?.visibility = View.GONE
        bindingManager.pendingOperationsSubLabel?.visibility = View.GONE
    }

    /**
     * These three BaseFragment hooks are left empty, so this widget changes no action bar icon,
     * application page or base UI itself.
     */
    override fun resetCustomActionBarIcon() {}
    override fun updateApplicationPage() {}
    override fun updateBaseUI() {}

    /**
     *   BINDING MANAGERS
     */

    class BindingManager(
        val pendingOperationsPanelCl: ConstraintLayout? = null,
        val pendingOperationsWidgetHeaderPanel: ConstraintLayout? = null,
        val pendingOperationsLabel: TextView? = null,
        val pendingOperationsSubLabel: TextView? = null,
        val pendingOperationsLabelMaxWidthGuideline: Guideline? = null,
        val pendingOperationsLink: TextView? = null,

        val pendingOperationsVf: ViewFlipper? = null,
        val pendingOperationsOverviewTotal: ConstraintLayout? = null,
        val pendingOperationsOverviewTotalItems: TextView? = null,
        val pendingOperationsOverviewAlertIcon: ImageView? = null,
        val pendingOperationsOverviewTotalTitle: TextView? = null,
        val pendingOperationsOverviewTotalNote: TextView? = null,
        val pendingOperationsOverviewItemsCl: ConstraintLayout? = null,
        val labelsLimitGuideline: Guideline? = null,
        val pendingOperationsOverviewBarrier: Barrier? = null,
        val pendingOperationsOverviewThirdPartyLabel: TextView? = null,
        val pendingOperationsOverviewThirdPartyTextCl: ConstraintLayout? = null,
        val pendingOperationsOverviewThirdPartyTitle: TextView? = null,
        val pendingOperationsOverviewThirdPartyNote: TextView? = null,
        val pendingOperationsOverviewThirdPartyDividerV: View? = null,
        val pendingOperationsOverviewNotExecutedLabel: TextView? = null,
        val pendingOperationsOverviewNotExecutedTextCl: ConstraintLayout? = null,
        val pendingOperationsOverviewNotExecutedTitle: TextView? = null,
        val pendingOperationsOverviewNotExecutedNote: TextView? = null,
        val pendingOperationsOverviewNotExecutedDivider: View? = null,
        val pendingOperationsErrorPanel: FrameLayout? = null,
        val pendingOperationsLoadingPanel: FrameLayout? = null,
    ) : Serializable {
        companion object {
            /**
             * Looks up each field by id under the binding's root. `as?` yields null both when the
             * view is missing and when it has a different type, so no lookup throws. The
             * labelsLimitGuideline field reads the pendingOperationsLabelsLimitGuideline id.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.apply {
                    root?.let {
                        return BindingManager(
                            pendingOperationsPanelCl = it.findViewById<View>(R.id.pendingOperationsPanelCl) as? ConstraintLayout,
                            pendingOperationsWidgetHeaderPanel = it.findViewById<View>(R.id.pendingOperationsWidgetHeaderPanel) as? ConstraintLayout,
                            pendingOperationsLabel = it.findViewById<View>(R.id.pendingOperationsLabel) as? TextView,
                            pendingOperationsSubLabel = it.findViewById<View>(R.id.pendingOperationsSubLabel) as? TextView,
                            pendingOperationsLabelMaxWidthGuideline = it.findViewById<View>(R.id.pendingOperationsLabelMaxWidthGuideline) as? Guideline,
                            pendingOperationsLink = it.findViewById<View>(R.id.pendingOperationsLink) as? TextView,

                            pendingOperationsVf = it.findViewById<View>(R.id.pendingOperationsVf) as? ViewFlipper,
                            pendingOperationsOverviewTotal = it.findViewById<View>(R.id.pendingOperationsOverviewTotal) as? ConstraintLayout,
                            pendingOperationsOverviewTotalItems = it.findViewById<View>(R.id.pendingOperationsOverviewTotalItems) as? TextView,
                            pendingOperationsOverviewAlertIcon = it.findViewById<View>(R.id.pendingOperationsOverviewAlertIcon) as? ImageView,
                            pendingOperationsOverviewTotalTitle = it.findViewById<View>(R.id.pendingOperationsOverviewTotalTitle) as? TextView,
                            pendingOperationsOverviewTotalNote = it.findViewById<View>(R.id.pendingOperationsOverviewTotalNote) as? TextView,
                            pendingOperationsOverviewItemsCl = it.findViewById<View>(R.id.pendingOperationsOverviewItemsCl) as? ConstraintLayout,
                            labelsLimitGuideline = it.findViewById<View>(R.id.pendingOperationsLabelsLimitGuideline) as? Guideline,
                            pendingOperationsOverviewBarrier = it.findViewById<View>(R.id.pendingOperationsOverviewBarrier) as? Barrier,
                            pendingOperationsOverviewThirdPartyLabel = it.findViewById<View>(R.id.pendingOperationsOverviewThirdPartyLabel) as? TextView,
                            pendingOperationsOverviewThirdPartyTextCl = it.findViewById<View>(R.id.pendingOperationsOverviewThirdPartyTextCl) as? ConstraintLayout,
                            pendingOperationsOverviewThirdPartyTitle = it.findViewById<View>(R.id.pendingOperationsOverviewThirdPartyTitle) as? TextView,
                            pendingOperationsOverviewThirdPartyNote = it.findViewById<View>(R.id.pendingOperationsOverviewThirdPartyNote) as? TextView,
                            pendingOperationsOverviewThirdPartyDividerV = it.findViewById<View>(R.id.pendingOperationsOverviewThirdPartyDividerV) as? View,
                            pendingOperationsOverviewNotExecutedLabel = it.findViewById<View>(R.id.pendingOperationsOverviewNotExecutedLabel) as? TextView,
                            pendingOperationsOverviewNotExecutedTextCl = it.findViewById<View>(R.id.pendingOperationsOverviewNotExecutedTextCl) as? ConstraintLayout,
                            pendingOperationsOverviewNotExecutedTitle = it.findViewById<View>(R.id.pendingOperationsOverviewNotExecutedTitle) as? TextView,
                            pendingOperationsOverviewNotExecutedNote = it.findViewById<View>(R.id.pendingOperationsOverviewNotExecutedNote) as? TextView,
                            pendingOperationsOverviewNotExecutedDivider = it.findViewById<View>(R.id.pendingOperationsOverviewNotExecutedDivider) as? View,
                            pendingOperationsErrorPanel = it.findViewById<View>(R.id.pendingOperationsErrorPanel) as? FrameLayout,
                            pendingOperationsLoadingPanel = it.findViewById<View>(R.id.pendingOperationsLoadingPanel) as? FrameLayout,
                        )
                    }
                }

                // Reached when the binding or its root is null. Every field is then null, so all
                // callers' safe calls skip their view updates.
                return BindingManager()
            }
        }
    }
}
