/*
 * Tells the Moxy presenter library how to create and attach the loan transactions fragment's
 * presenters. The list it returns starts with a binder for the loan transactions presenter field
 * and then adds every binder that the base fragment's own binder returns. Moxy calls
 * providePresenter to get a presenter and bind to store it in the fragment. Because bind assigns
 * the field directly, that field has to be visible to this class.
 */
package com.obledor.android.ebankitdemo.Private.loanAccounts;

import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountTransactionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoanAccountsTransactionsFragment$$PresentersBinder extends PresenterBinder<LoanAccountsTransactionsFragment> {

    @Override
    public List<PresenterField<? super LoanAccountsTransactionsFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super LoanAccountsTransactionsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new LoansAccountTransactionsPresenterBinder());
        // Adding the base fragment's binders after this one means presenters declared in
        // BaseFragment are also created and bound.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class LoansAccountTransactionsPresenterBinder extends PresenterField<LoanAccountsTransactionsFragment> {

        @Override
        public void bind(LoanAccountsTransactionsFragment target, MvpPresenter presenter) {
            target.loansAccountTransactionsPresenter = (LoansAccountTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final LoanAccountsTransactionsFragment target) {
            // Builds a new presenter without reading anything from the target fragment.
            return new LoansAccountTransactionsPresenter<>();
        }

        public LoansAccountTransactionsPresenterBinder() {
            // The tag matches the field name, and the class ties this binder to
            // LoansAccountTransactionsPresenter.
            super("loansAccountTransactionsPresenter", null, LoansAccountTransactionsPresenter.class);
        }
    }
}
