/*
 * Supplies Moxy with a new AuthenticatorAppRegisterView$$State on every getViewState call, and the
 * presenter's view commands pass through that state object to the attached view.
 */
package com.obledor.android.core.features.presenters.timeBasedOTP;

import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppRegisterView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthenticatorAppRegisterPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthenticatorAppRegisterView$$State();
    }
}
