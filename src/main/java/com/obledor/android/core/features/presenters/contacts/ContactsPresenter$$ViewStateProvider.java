package com.obledor.android.core.features.presenters.contacts;

import com.obledor.android.core.features.views.contacts.ContactsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ContactsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ContactsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContactsView$$State();
    }
}
