/*
 * Tells Moxy which presenter fields CurrentAccountsTransactionsFragment has and how to fill them.
 * getPresenterFields returns the fragment's own transactions presenter field first, then every
 * field that the BaseFragment binder reports, so presenters declared in the superclass are bound
 * as well. Each field object both creates its presenter and writes it into the target fragment.
 */
package com.obledor.android.ebankitdemo.Private.currentAccounts;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CurrentAccountsTransactionsFragment$$PresentersBinder extends PresenterBinder<CurrentAccountsTransactionsFragment> {
    @Override
    @NonNull
    public List<PresenterField<? super CurrentAccountsTransactionsFragment>> getPresenterFields() {
        // Capacity 1 covers the fragment's own field; addAll grows the list for the base class
        // fields.
        List<PresenterField<? super CurrentAccountsTransactionsFragment>> presenters = new ArrayList<>(1);

        PresenterField<CurrentAccountsTransactionsFragment> presenterField;

        presenterField = new CurrentAccountsTransactionsPresenterBinder();
        presenters.add(presenterField);

        presenters.addAll(new BaseFragment$$PresentersBinder ().getPresenterFields());

        return presenters;
    }

    public class CurrentAccountsTransactionsPresenterBinder extends PresenterField<CurrentAccountsTransactionsFragment> {
        public CurrentAccountsTransactionsPresenterBinder() {
            // Registers the field under the tag currentAccountsTransactionsPresenter, with no
            // presenter id and with the presenter class.
            super("currentAccountsTransactionsPresenter", null, CurrentAccountsTransactionsPresenter.class);
        }

        @Override
        public void bind(@NonNull CurrentAccountsTransactionsFragment target, @NonNull MvpPresenter presenter) {
            // Writes straight into the package-private field marked @InjectPresenter, which this
            // binder can reach because it is in the same package.
            target.currentAccountsTransactionsPresenter = (CurrentAccountsTransactionsPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull CurrentAccountsTransactionsFragment target) {
            // Returns a new presenter built with no arguments on every call.
            return new CurrentAccountsTransactionsPresenter();
        }
    }
}
