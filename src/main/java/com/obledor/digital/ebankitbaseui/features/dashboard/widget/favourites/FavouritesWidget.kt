/*
 * Pairs a minimum height with a new DashboardFavouritesFragment so the favourites section can sit
 * on the dashboard as a widget. Each widget instance creates its own fragment once.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel

class FavouritesWidget(override val minimumHeight: Int) : DashboardWidget<EbkBaseViewModel> {
    override val fragment: BaseFragment<EbkBaseViewModel> = DashboardFavouritesFragment()
}
