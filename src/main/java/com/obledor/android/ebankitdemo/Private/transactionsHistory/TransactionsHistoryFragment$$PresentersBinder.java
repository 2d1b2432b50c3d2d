/*
 * Tells the Moxy library how to create the two presenters of TransactionsHistoryFragment and where
 * to store them. getPresenterFields returns one field descriptor for each presenter the fragment
 * declares, followed by the descriptors from the BaseFragment binder. The library calls
 * providePresenter on a descriptor to build a presenter, then bind to assign it to the matching
 * fragment field.
 */
package com.obledor.android.ebankitdemo.Private.transactionsHistory;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsHistoryFragment$$PresentersBinder extends PresenterBinder<TransactionsHistoryFragment> {
    public TransactionsHistoryFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super TransactionsHistoryFragment>> getPresenterFields() {
        // Initial capacity 2 covers this class's own presenters; addAll grows the list for the
        // inherited ones.
        ArrayList<PresenterField<? super TransactionsHistoryFragment>> presenters = new ArrayList(2);

        presenters.add(new CurrentAccountsListPresenterBinder());
        presenters.add(new OperationHistoricPresenterBinder());
        // Appending the BaseFragment binder's fields also binds presenters declared in the
        // superclass, after this class's own.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class CurrentAccountsListPresenterBinder extends PresenterField<TransactionsHistoryFragment> {
        public CurrentAccountsListPresenterBinder() {
            // The string matches the name of the field that bind assigns; the class tells the
            // library which presenter type this descriptor yields.
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        @Override
        public void bind(TransactionsHistoryFragment target, MvpPresenter presenter) {
            // The cast holds as long as the library passes back the presenter this descriptor's
            // providePresenter created.
            target.currentAccountsListPresenter = (CurrentAccountsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsHistoryFragment target) {
            // Each call builds a fresh presenter with no arguments, so nothing from the target is
            // passed in.
            return new CurrentAccountsListPresenter();
        }
    }

    public class OperationHistoricPresenterBinder extends PresenterField<TransactionsHistoryFragment> {
        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(TransactionsHistoryFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, which is why that field
            // cannot be private.
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsHistoryFragment target) {
            return new OperationHistoricPresenter();
        }
    }
}
