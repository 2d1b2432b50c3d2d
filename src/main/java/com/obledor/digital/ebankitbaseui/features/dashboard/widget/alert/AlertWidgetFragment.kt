/*
 * Fragment that draws one EbkPageAlertData inside a dashboard widget. newInstance puts the alert
 * into the arguments bundle. onCreateView inflates the data-binding layout, builds a
 * BindingManager from it and then defers to the base class. onViewCreated reads the alert back and
 * calls showSectionPageAlert with a border and margins taken from dimension resources.
 * onDestroyView drops the binding and puts in an empty manager, so onViewCreated depends on
 * onCreateView having run before it.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentAlertWidgetBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import java.io.Serializable

open class AlertWidgetFragment : BaseFragment<AlertWidgetViewModel>(AlertWidgetViewModel::class) {

    companion object {
        private const val ALERT_DATA = "ALERT_DATA"

        /**
         * The alert is saved under ALERT_DATA and read back in onViewCreated with getSerializable
         * under the same key.
         */
        fun newInstance(alertData: EbkPageAlertData): AlertWidgetFragment {
            return AlertWidgetFragment().apply {
                this.arguments = bundleOf(ALERT_DATA to alertData)
            }
        }
    }

    private var binding: FragmentAlertWidgetBinding? = null
    /**
     * Reading this before onCreateView has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    private var ebkPopupAlertData: EbkPageAlertData? = null

    /**
     * Null before onCreateView and after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alert_widget, container, false)
        // This must follow the inflate call, because contentBinding returns null until binding is
        // set.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Left empty: this widget does no work in these base hooks.
     */
    override fun updateBaseUI() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, ebkPopupAlertData stays null and no alert is shown.
        arguments?.let { args ->
            ebkPopupAlertData = args.getSerializable(ALERT_DATA) as EbkPageAlertData
        }
        with(bindingManager) {
            ebkPopupAlertData?.let {
                // The margins are dimension resources turned into pixel sizes, and the border is
                // always shown.
                showSectionPageAlert(
                    pageAlertData = it,
                    showBorder = true,
                    topMargin = resources.getDimensionPixelSize(R.dimen.dashboardWidgetMarginTop),
                    leftMargin = resources.getDimensionPixelSize(R.dimen.dashboardAlertWidgetMarginLeft),
                    rightMargin = resources.getDimensionPixelSize(R.dimen.dashboardAlertWidgetMarginRight)
                )
            }
        }

    }

    override fun resetCustomActionBarIcon() {

    }

    override fun updateApplicationPage() {

    }

    override fun onDestroyView() {
        // Both references are replaced before super runs, so the fragment keeps no link to the
        // destroyed view. The new manager holds a null layout.
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Holds the root ConstraintLayout of the inflated layout, found by its id.
     */
    class BindingManager(
        val alertWidgetCl: ConstraintLayout? = null
    ): Serializable {
        companion object{
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager{
                // The safe cast gives a manager with a null layout if the binding is null, the id
                // is missing, or the view has another type.
                return BindingManager(viewDataBinding?.root?.findViewById<View>(R.id.alertWidgetCl) as? ConstraintLayout)
            }
        }
    }
}
