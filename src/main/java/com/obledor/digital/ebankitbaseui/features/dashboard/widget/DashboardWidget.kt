/*
 * Describes a dashboard widget as a minimum height plus the fragment that draws it. The fragment's
 * view model type is covariant.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget

import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel

interface DashboardWidget<out V: EbkBaseViewModel> {
    val minimumHeight: Int
    val fragment: BaseFragment<out V>
}
