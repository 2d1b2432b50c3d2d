package com.obledor.android.core.features.presenters.defineSecurityQuestions;

import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new DefineSecurityQuestionsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class DefineSecurityQuestionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DefineSecurityQuestionsView$$State();
    }
}
