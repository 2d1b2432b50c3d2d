/*
 * Tells Moxy how to create and inject the fragment's CardTransactionsPresenter. getPresenterFields
 * lists this fragment's one field binder, then BaseFragment's binders, and each binder builds a
 * presenter and assigns it to its field.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards;

import com.obledor.android.core.features.presenters.cardTransactions.CardTransactionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CreditCardsTransactionsFragment$$PresentersBinder extends PresenterBinder<CreditCardsTransactionsFragment> {
    public CreditCardsTransactionsFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super CreditCardsTransactionsFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(1);
        presenters.add(new CreditCardsTransactionsFragment$$PresentersBinder.CardTransactionsPresenterBinder());
        // Appends BaseFragment's presenter fields so presenters declared there are bound too; the
        // 1 above is only an initial capacity.
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class CardTransactionsPresenterBinder extends PresenterField<CreditCardsTransactionsFragment> {

        public CardTransactionsPresenterBinder() {
            super("cardTransactionsPresenter", null, CardTransactionsPresenter.class);
        }

        @Override
        public void bind(CreditCardsTransactionsFragment target, MvpPresenter presenter) {
            // Writes straight to the package-private field, so this binder must stay in the
            // fragment's package.
            target.cardTransactionsPresenter = (CardTransactionsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreditCardsTransactionsFragment target) {
            // Each call builds a fresh presenter and ignores the target.
            return new CardTransactionsPresenter<>();
        }
    }
}
