package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new SecurityQuestionsNoCredentialsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class SecurityQuestionsNoCredentialsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SecurityQuestionsNoCredentialsView$$State();
    }
}
