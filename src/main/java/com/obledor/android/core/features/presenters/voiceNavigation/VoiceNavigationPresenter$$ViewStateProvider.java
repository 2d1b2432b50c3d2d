package com.obledor.android.core.features.presenters.voiceNavigation;

import com.obledor.android.core.features.views.voiceNavigation.VoiceNavigationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new VoiceNavigationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class VoiceNavigationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VoiceNavigationView$$State();
    }
}
