package com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation

import androidx.core.os.bundleOf
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment

/**
 *  Widget that holds a `List` of last operations
 */
class LastOperationsWidget(
    override val minimumHeight: Int,
    private val lastOperationsFilter: LastOperationsFilter = LastOperationsFilter()
) : DashboardWidget<LastOperationsWidgetViewModel> {

    /**
     * The fragment must read its filter back from its arguments with this same key.
     */
    companion object {
        /** Constant that holds the always equals to `lastOperationsFilterArgs`. */
        const val LAST_OPERATIONS_FILTER_ARGS = "lastOperationsFilterArgs"
    }

    /**
     * The fragment is created once, when the widget is constructed. Its arguments are kept by the
     * framework, so the filter is still there when the fragment is recreated.
     */
    override val fragment: BaseFragment<LastOperationsWidgetViewModel> =
        // Bundle that will hold the argument lastOperationsFilterArgs and view filters
        LastOperationsWidgetFragment().apply {
            val viewFilters = bundleOf(
                    LAST_OPERATIONS_FILTER_ARGS to lastOperationsFilter
            )
            arguments = viewFilters
        }

}
