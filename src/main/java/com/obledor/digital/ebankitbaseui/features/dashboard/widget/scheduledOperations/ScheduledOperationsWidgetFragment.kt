/*
 * Shows a dashboard widget of scheduled operations, switching a ViewFlipper between content, alert
 * and loading pages according to what the view model emits. The layout is inflated through data
 * binding, and BindingManager looks up the needed views once so later code reaches them through
 * nullable fields. Once the view exists, the fragment observes two LiveData streams, one for the
 * list state and one for the count that drives the subtitle, then asks the view model to fetch.
 * Tapping a row stores the selected operation in the current back stack entry's saved state and
 * navigates; the header link navigates to another page.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduledOperationsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable
import java.util.UUID

open class ScheduledOperationsWidgetFragment :
    BaseFragment<ScheduledOperationsWidgetViewModel>(ScheduledOperationsWidgetViewModel::class) {

    companion object {
        private const val TAG = "ScheduledOperationsWidgetFragment"
        private const val FRAGMENT_TAG = "ErrorFragment"

        /**
         * Indices of the ViewFlipper's children, so they must match the child order in
         * fragment_scheduled_operations.
         */
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
        private const val LOADING_PAGE = 2
    }

    private var binding: FragmentScheduledOperationsBinding? = null
    /**
     * Replaced with an all-null instance in onDestroyView, so calls after that find null views and
     * do nothing through the safe calls.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Holds nullable references to the layout's views; every field defaults to null so an empty
     * instance can stand in when no binding exists.
     */
    class BindingManager(
        val scheduledOperationsWidgetHeaderPanel: ConstraintLayout? = null,
        val scheduledOperationsWidgetCL: ConstraintLayout? = null,
        val scheduledOperationsWidgetLabel: TextView? = null,
        val scheduledOperationsLabelMaxWidthGuideline: Guideline? = null,
        val scheduledOperationsWidgetLink: TextView? = null,
        val scheduledOperationsWidgetSubtitle: TextView? = null,
        val scheduledOperationsWidgetVf: ViewFlipper? = null,
        val scheduledOperationsWidgetRv: RecyclerView? = null,
        val scheduledOperationsWidgetErrorPanel: FrameLayout? = null,
        val scheduledOperationsLoadingPanel: FrameLayout? = null
    ) : Serializable {
        companion object {
            @Suppress("SENSELESS_COMPARISON")
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Returns an empty BindingManager when the binding or its root is null; a view of
                // an unexpected type becomes null through the safe cast instead of throwing.
                return viewDataBinding?.let { binding ->
                    binding.root?.let { root ->
                        BindingManager(
                            scheduledOperationsWidgetHeaderPanel = root.findViewById<View>(R.id.scheduledOperationsWidgetCL) as? ConstraintLayout,
                            scheduledOperationsWidgetCL = root.findViewById<View>(R.id.scheduledOperationsWidgetHeaderPanel) as? ConstraintLayout,
                            scheduledOperationsWidgetLabel = root.findViewById<View>(R.id.scheduledOperationsWidgetLabel) as? TextView,
                            scheduledOperationsLabelMaxWidthGuideline = root.findViewById<View>(R.id.scheduledOperationsLabelMaxWidthGuideline) as? Guideline,
                            scheduledOperationsWidgetLink = root.findViewById<View>(R.id.scheduledOperationsWidgetLink) as? TextView,
                            scheduledOperationsWidgetSubtitle = root.findViewById<View>(R.id.scheduledOperationsWidgetSubtitle) as? TextView,
                            scheduledOperationsWidgetVf = root.findViewById<View>(R.id.scheduledOperationsWidgetVf) as? ViewFlipper,
                            scheduledOperationsWidgetRv = root.findViewById<View>(R.id.scheduledOperationsWidgetRv) as? RecyclerView,
                            scheduledOperationsWidgetErrorPanel = root.findViewById<View>(R.id.scheduledOperationsWidgetErrorPanel) as? FrameLayout,
                            scheduledOperationsLoadingPanel = root.findViewById<View>(R.id.scheduledOperationsLoadingPanel) as? FrameLayout
                        )
                    }
                } ?: run {
                    BindingManager()
                }
            }
        }
    }

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before BindingManager.bind, which reads it through
        // contentBinding; otherwise every view reference would be null.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_scheduled_operations,
                container,
                false
            )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading shows the loading page, Error and Empty both go to the alert page with their
        // alert data, and Content fills the list; each cast throws ClassCastException if the
        // payload has another type.
        viewModel.scheduledOperationsWidgetOutput.observe(viewLifecycleOwner) {
            when (it) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> showAlert((it.errorData as EbkPageAlertData))
                is ViewModelOutputUIModel.Content -> setupItems((it.contentData as ScheduledOperationsWidgetViewModel.ScheduledOperationsWidgetData))
                is ViewModelOutputUIModel.Empty -> showAlert((it.emptyData as EbkPageAlertData))
            }
        }

        // For 3 the plural string is formatted with 3 and shown; for 1 the singular string is
        // shown; for 0 the singular text is set but the subtitle stays invisible. The loading and
        // alert paths also hide the subtitle, so whichever of these runs last decides its
        // visibility.
        viewModel.scheduledOperationsCount.observe(viewLifecycleOwner) {
            bindingManager.scheduledOperationsWidgetSubtitle?.text =
                if (it > 1) getString(
                    R.string.dashboardWidget_scheduledOperationsSublabelPlural,
                    it
                )
                else getString(R.string.dashboardWidget_scheduledOperationsSublabelSingular)
            bindingManager.scheduledOperationsWidgetSubtitle?.visibility =
                if (it >= 1) View.VISIBLE else View.INVISIBLE
        }

        // The fetch runs on every view creation, so a recreated view also gets fresh content.
        viewModel.getScheduledOperations()
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not held after onDestroyView.
        binding = null
        bindingManager = BindingManager()

        super.onDestroyView()
    }

    /**
     * Ignores both parameters; loading is always shown inside the widget's own flipper, with the
     * link and subtitle hidden.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        bindingManager.scheduledOperationsWidgetVf?.displayedChild = LOADING_PAGE
        bindingManager.scheduledOperationsWidgetLink?.visibility = View.GONE
        bindingManager.scheduledOperationsWidgetSubtitle?.visibility = View.INVISIBLE
    }

    protected fun showAlert(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData))
    }

    private fun inflateAlertFragment(fragment: Fragment) {
        // The alert fragment goes into the child fragment manager at the error panel's id; without
        // an error panel nothing is inflated, but the flipper still switches to the error page.
        bindingManager.scheduledOperationsWidgetErrorPanel?.let {
            inflateFragmentNowToChildManager(fragment, it.id)
        }
        bindingManager.scheduledOperationsWidgetVf?.displayedChild = ERROR_PAGE
        bindingManager.scheduledOperationsWidgetLink?.visibility = View.GONE
        bindingManager.scheduledOperationsWidgetSubtitle?.visibility = View.INVISIBLE
    }

    protected open fun setupItems(scheduledOperationsWidgetData: ScheduledOperationsWidgetViewModel.ScheduledOperationsWidgetData) {
        bindingManager.scheduledOperationsWidgetVf?.displayedChild = CONTENT_PAGE
        bindingManager.scheduledOperationsWidgetLink?.visibility = View.VISIBLE

        // A new adapter is built on each Content emission, replacing the previous list.
        bindingManager.scheduledOperationsWidgetRv?.adapter =
            ScheduledOperationsListItemAdapter(scheduledOperationsWidgetData.scheduledOperations) {
                // UUID.fromString throws IllegalArgumentException if operationId is not a valid
                // UUID string. The data is written to the current back stack entry under
                // "operationSelected" before goToPage runs, so it is in place before navigation.
                OperationSelectedData(UUID.fromString(it.operationId)).let { data ->
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "operationSelected",
                        data
                    )
                }
                goToPage("506")
            }
        // Registered again on each content update; the link is visible only while the content page
        // is shown.
        setLinkClickListener()
    }

    /**
     * Left empty, so this widget does nothing to the action bar icon.
     */
    override fun resetCustomActionBarIcon() {

    }

    /**
     * Open so subclasses can change where the link leads; setupItems calls it after each content
     * update.
     */
    protected open fun setLinkClickListener() {
        bindingManager.scheduledOperationsWidgetLink?.setOnSingleClickListenerWithBlock {
            goToPage("3061")
        }
    }
}
