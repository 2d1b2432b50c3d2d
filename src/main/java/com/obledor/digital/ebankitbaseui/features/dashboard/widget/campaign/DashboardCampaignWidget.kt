/*
 * Turns the campaign fragment into a dashboard widget. The constructor builds a
 * DashboardCampaignFragment from the given positions, map and listener, and the widget reports the
 * given minimum height.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.campaign

import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener

class DashboardCampaignWidget(
    override val minimumHeight: Int,
    private val campaignPositions: List<Int>,
    private val filteredMap: HashMap<String, String> = hashMapOf(),
    private val onCampaignLoadListener: OnCampaignLoadListener? = null
) : DashboardWidget<EbkBaseViewModel> {
    /**
     * Built once at construction, so each widget instance holds exactly one fragment, and its
     * arguments are fixed from then on.
     */
    override val fragment: BaseFragment<EbkBaseViewModel> =
        DashboardCampaignFragment.newInstance(campaignPositions, filteredMap, onCampaignLoadListener)
}
