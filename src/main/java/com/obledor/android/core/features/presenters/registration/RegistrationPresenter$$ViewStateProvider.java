package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.features.views.registration.RegistrationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new RegistrationView state, which records view commands and replays them when
 * the view is reattached.
 */
public class RegistrationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationView$$State();
    }
}
