package com.obledor.android.core.features.presenters.email;

import com.obledor.android.core.features.views.email.EmailDocumentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new EmailDocumentsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class EmailDocumentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmailDocumentsView$$State();
    }
}
