/*
 * Connects the fragment's operationHistoricPresenter field to moxy. getPresenterFields returns one
 * descriptor for that field, followed by every field reported by the base fragment's binder. Each
 * descriptor holds the field name and the presenter class. It creates a new
 * OperationHistoricPresenter through providePresenter and writes the presenter it receives back
 * onto the fragment through bind.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions;

import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardLatestTransactionsFragment$$PresentersBinder extends PresenterBinder<DashboardLatestTransactionsFragment> {

    public class OperationHistoricPresenterBinder extends PresenterField<DashboardLatestTransactionsFragment> {

        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class );
        }

        @Override
        public void bind(DashboardLatestTransactionsFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter having the class given to super, which is the class
            // providePresenter creates.
            target.operationHistoricPresenter = (OperationHistoricPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLatestTransactionsFragment target) {
            return new OperationHistoricPresenter();
        }
    }

    @Override
    public List<PresenterField<? super DashboardLatestTransactionsFragment>> getPresenterFields() {
        List<PresenterField<? super DashboardLatestTransactionsFragment>> list = new ArrayList<>(1);
        list.add(new OperationHistoricPresenterBinder());
        // This fragment's own field comes first and the base class fields follow. The capacity of
        // 1 covers only the first entry, and the list grows for the rest.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

}
