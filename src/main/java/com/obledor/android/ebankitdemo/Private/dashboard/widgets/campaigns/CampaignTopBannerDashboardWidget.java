/*
 * Describes the top dashboard campaign banner: fragment builds a new banner fragment for the top
 * position on each call, and widgetId supplies the id that the adapter gives the frame holding it.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.campaigns;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;

public class CampaignTopBannerDashboardWidget implements DashboardWidget
{
    @Override
    public BaseFragment fragment()
    {
        return BannerCampaignFragment.newInstance(CampaignPosition.DASHBOARD_TOP);
    }

    @Override
    public int widgetId()
    {
        return R.id.campaignTopBannerContainer;
    }
}
