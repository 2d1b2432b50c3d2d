/*
 * Lets the Moxy library bind this fragment's presenters. getPresenterFields returns one field
 * descriptor, which creates a new AccountPersonalizationPresenter and stores it in the fragment's
 * accountPersonalizationPresenter field. The list also holds the descriptors returned by the
 * BaseFragment binder, so presenters declared on the base class are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeAccountEditProductFragment$$PresentersBinder extends PresenterBinder<CustomizeAccountEditProductFragment> {

    public class AccountPersonalizationPresenterBinder extends PresenterField<CustomizeAccountEditProductFragment> {
        public AccountPersonalizationPresenterBinder() {
            super("accountPersonalizationPresenter", null, AccountPersonalizationPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountEditProductFragment target, MvpPresenter presenter) {
            target.accountPersonalizationPresenter = (AccountPersonalizationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountEditProductFragment delegated) {
            // Each call builds a fresh presenter. Nothing from the fragment is passed into it.
            return new AccountPersonalizationPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CustomizeAccountEditProductFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the base class's fields
        // are appended.
        ArrayList presenters = new ArrayList(1);

        presenters.add(new AccountPersonalizationPresenterBinder());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}
