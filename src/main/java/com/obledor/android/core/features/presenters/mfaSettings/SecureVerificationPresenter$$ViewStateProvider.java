/*
 * Supplies Moxy with a new SecureVerificationView$$State object on every call, as the view state
 * for the secure verification presenter.
 */
package com.obledor.android.core.features.presenters.mfaSettings;

import com.obledor.android.core.features.views.mfaSettings.SecureVerificationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SecureVerificationPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override 
  public MvpViewState<? extends MvpView> getViewState() {
    return new SecureVerificationView$$State();
  }
}
