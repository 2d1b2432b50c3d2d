/*
 * Hands Moxy a new AuthenticatorAppView$$State each time a view state is asked for
 * AuthenticatorAppPresenter.
 */
package com.obledor.android.core.features.presenters.timeBasedOTP;

import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthenticatorAppPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AuthenticatorAppView$$State();
  }
}
