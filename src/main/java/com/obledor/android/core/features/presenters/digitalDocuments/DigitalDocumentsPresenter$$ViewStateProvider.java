package com.obledor.android.core.features.presenters.digitalDocuments;

import com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new DigitalDocumentsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class DigitalDocumentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DigitalDocumentsView$$State();
    }
}
