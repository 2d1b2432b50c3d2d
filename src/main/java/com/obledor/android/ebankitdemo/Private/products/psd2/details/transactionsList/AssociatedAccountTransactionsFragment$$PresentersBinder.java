/*
 * Tells the Moxy presenter framework which presenter fields the transactions fragment has. There
 * is one field named "presenter", whose presenter is created as a new
 * OpenBankingAccountDetailsPresenter and cast back into the fragment's presenter field on bind. It
 * is followed by every field that the base fragment's binder reports, so presenters declared on
 * the base fragment are created and bound as well.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList;

import com.obledor.android.core.features.presenters.openBanking.OpenBankingAccountDetailsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class AssociatedAccountTransactionsFragment$$PresentersBinder extends moxy.PresenterBinder<AssociatedAccountTransactionsFragment> {
    @Override
    public List<PresenterField<? super AssociatedAccountTransactionsFragment>> getPresenterFields() {
        List<PresenterField<? super AssociatedAccountTransactionsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        // The base binder's fields are added after this class's own field, so the returned list
        // can hold more entries than the initial capacity of 1.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }


    public class PresenterBinder extends PresenterField<AssociatedAccountTransactionsFragment> {
        public PresenterBinder() {
            super("presenter", null, OpenBankingAccountDetailsPresenter.class);
        }

        @Override
        public void bind(AssociatedAccountTransactionsFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter below having created an
            // OpenBankingAccountDetailsPresenter for this field.
            target.presenter = (OpenBankingAccountDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AssociatedAccountTransactionsFragment target) {
            return new OpenBankingAccountDetailsPresenter<>();
        }
    }

}
