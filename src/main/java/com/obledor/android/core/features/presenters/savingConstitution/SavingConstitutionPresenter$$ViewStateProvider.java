package com.obledor.android.core.features.presenters.savingConstitution;

import com.obledor.android.core.features.views.savingConstitution.SavingConstitutionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SavingConstitutionView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SavingConstitutionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SavingConstitutionView$$State();
    }
}
