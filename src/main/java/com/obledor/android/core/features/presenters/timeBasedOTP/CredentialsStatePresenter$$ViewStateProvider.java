/*
 * Hands Moxy a new CredentialsStateView$$State on each getViewState call, and
 * CredentialsStatePresenter sends its view commands through that state.
 */
package com.obledor.android.core.features.presenters.timeBasedOTP;

import com.obledor.android.core.features.views.timeBasedOTP.CredentialsStateView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CredentialsStatePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CredentialsStateView$$State();
    }
}
