package com.obledor.android.core.features.presenters.loanSimulation;

import com.obledor.android.core.features.views.loanSimulation.LoanSimulationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new LoanSimulationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class LoanSimulationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoanSimulationView$$State();
    }
}
