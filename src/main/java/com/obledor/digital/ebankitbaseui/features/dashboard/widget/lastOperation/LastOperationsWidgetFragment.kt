/*
 * Shows a dashboard widget of recent operations, switching a ViewFlipper between content, error
 * and loading pages according to what the view model emits. onCreateView inflates the data-binding
 * layout and looks up its views once into a BindingManager, which every later UI method reads.
 * onViewCreated then observes lastOperationsOutput and requests data with the filter passed in the
 * fragment arguments. Content output builds a list whose item clicks store the chosen operation id
 * in the back stack entry's saved state before navigating, while error and empty output inflate an
 * alert fragment into the error panel.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentLastOperationsWidgetBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details.OperationSelectedData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

import java.io.Serializable

open class LastOperationsWidgetFragment :
    BaseFragment<LastOperationsWidgetViewModel>(viewModelClass = LastOperationsWidgetViewModel::class) {
    companion object {
        private const val TAG = "LastOperationsFragment"
        private const val FRAGMENT_TAG = "ErrorFragment"
        /**
         * These are child indices for ViewFlipper.displayedChild, so each selects the panel at
         * that position among the flipper's children in the layout.
         */
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
        private const val LOADING_PAGE = 2
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. contentBinding exposes it to BaseFragment,
     * so it reads null once the view is gone.
     */
    private var binding: FragmentLastOperationsWidgetBinding? = null
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    /**
     * Assigned in onCreateView, so any UI method called before that throws
     * UninitializedPropertyAccessException. onDestroyView does not reset it, so it keeps the old
     * view's widgets until the next onCreateView replaces it.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Every field is nullable, so callers reach each view through safe calls, and a view the
     * layout lacks simply leaves its field null.
     */
    class BindingManager(
        val lastOperationsPanelCl: ConstraintLayout? = null,
        val lastOperationsWidgetHeaderPanel: ConstraintLayout? = null,
        val lastOperationsLabel: TextView? = null,
        val lastOperationsLabelMaxWidthPercent: Guideline? = null,
        val lastOperationsLink: TextView? = null,
        val lastOperationsSubLabel: TextView? = null,
        val lastOperationsVf: ViewFlipper? = null,
        val lastOperationsRv: RecyclerView? = null,
        val lastOperationsErrorPanel: FrameLayout? = null,
        val lastOperationsLoadingPanel: FrameLayout? = null,
    ) : Serializable {
        companion object {
            /**
             * Each lookup uses a safe cast, so a missing id or a view of another type yields null
             * instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { rootView ->
                    return BindingManager(
                        rootView.findViewById<View>(R.id.lastOperationsPanelCl) as? ConstraintLayout,
                        rootView.findViewById<View>(R.id.lastOperationsWidgetHeaderPanel) as? ConstraintLayout,
                        rootView.findViewById<View>(R.id.lastOperationsLabel) as? TextView,
                        rootView.findViewById<View>(R.id.lastOperationsLabelMaxWidthPercent) as? Guideline,
                        rootView.findViewById<View>(R.id.lastOperationsLink) as? TextView,
                        rootView.findViewById<View>(R.id.lastOperationsSubLabel) as? TextView,
                        rootView.findViewById<View>(R.id.lastOperationsVf) as? ViewFlipper,
                        rootView.findViewById<View>(R.id.lastOperationsRv) as? RecyclerView,
                        rootView.findViewById<View>(R.id.lastOperationsErrorPanel) as? FrameLayout,
                        rootView.findViewById<View>(R.id.lastOperationsLoadingPanel) as? FrameLayout
                    )
                }
                // A null binding or root falls through to an instance with all fields null, which
                // turns every UI method below into a no-op.
                return BindingManager()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_last_operations_widget,
            container,
            false
        )
        // This must follow the binding assignment, because contentBinding returns binding and
        // would otherwise be null here.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view adds a fresh observer without duplicating the old one.
        viewModel.lastOperationsOutput.observe(viewLifecycleOwner) { result ->
            when (result) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Error -> showAlert((result.errorData as EbkPageAlertData))

                is ViewModelOutputUIModel.Content -> createItems((result.contentData as LastOperationsWidgetViewModel.LastOperationsWidgetData))

                is ViewModelOutputUIModel.Empty -> showAlert((result.emptyData as EbkPageAlertData))
            }
            // This runs after every emitted output, replacing the link's listener each time,
            // including while loading or showing an error.
            setLinkClickListener()
        }
        // The request is sent on every view creation, since a restored view gets no replayed output.
        // The argument must be present and be a LastOperationsFilter. A missing or differently
        // typed value makes this cast throw.
        viewModel.getLastOperations(arguments?.getSerializable("lastOperationsFilterArgs") as LastOperationsFilter)
    }

    /**
     * These base hooks are overridden with empty bodies, so they do nothing for this widget.
     */
    override fun updateApplicationPage() {

    }

    override fun updateBaseUI() {
    }

    override fun resetCustomActionBarIcon() {
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Both parameters are ignored. The widget only flips to its loading page and hides the link
     * and sub label.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        bindingManager.lastOperationsVf.apply {
            this?.displayedChild = LOADING_PAGE
        }
        bindingManager.lastOperationsLink.apply {
            this?.visibility = View.GONE
        }
        bindingManager.lastOperationsSubLabel.apply {
            this?.visibility = View.GONE
        }
    }

    /**
     * Each call creates a new alert fragment from the given data, for both error and empty output.
     */
    protected fun showAlert(pageAlertData: EbkPageAlertData) {
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(pageAlertData))
    }

    /**
     * A new adapter and layout manager are built on each content emission, replacing the previous
     * list.
     */
    protected open fun createItems(widgetData: LastOperationsWidgetViewModel.LastOperationsWidgetData) {
        bindingManager.lastOperationsVf.apply {
            this?.displayedChild = CONTENT_PAGE
        }
        bindingManager.lastOperationsLink.apply {
            this?.visibility = View.VISIBLE
        }
        bindingManager.lastOperationsSubLabel.apply {
            this?.visibility = View.VISIBLE
        }

        // The click stores OperationSelectedData under "operationSelected" in the current back
        // stack entry before goToPage navigates, so the value sits on the entry being left.
        val adapter = LastOperationListItemAdapter(
            widgetData.lastOperations,
            clickListener = {
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "operationSelected", OperationSelectedData(it.operationId)
                )
                goToPage("506")
            },
        )

        bindingManager.lastOperationsRv?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            // The fixed-size flag tells RecyclerView that adapter changes do not alter its own
            // dimensions, which lets it skip a full relayout when items change.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    protected open fun setLinkClickListener() {
        bindingManager.lastOperationsLink?.setOnSingleClickListenerWithBlock {
            goToPage("1797")
        }
    }

    /**
     * The alert goes into the error panel by view id. If that panel is absent, the flipper still
     * switches to the error page but shows no alert.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        bindingManager.lastOperationsErrorPanel?.let {
            this.inflateFragmentNowToChildManager(
                fragmentToInflate = fragment,
                viewToInflate = it.id
            )
        }
        bindingManager.lastOperationsVf.apply {
            this?.displayedChild = ERROR_PAGE
        }
        bindingManager.lastOperationsLink.apply {
            this?.visibility = View.GONE
        }
        bindingManager.lastOperationsSubLabel.apply {
            this?.visibility = View.GONE
        }
    }
}
