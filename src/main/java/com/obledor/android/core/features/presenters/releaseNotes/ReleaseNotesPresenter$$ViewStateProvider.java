package com.obledor.android.core.features.presenters.releaseNotes;

import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ReleaseNotesView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ReleaseNotesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReleaseNotesView$$State();
    }
}
