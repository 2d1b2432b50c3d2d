package com.obledor.android.core.features.presenters.campaigns;

import com.obledor.android.core.features.views.campaigns.CampaignsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new CampaignsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class CampaignsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CampaignsView$$State();
    }
}
