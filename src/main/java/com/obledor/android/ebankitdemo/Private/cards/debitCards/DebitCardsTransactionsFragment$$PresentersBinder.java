/*
 * Tells the Moxy presenter framework how to create and attach the transactions fragment's
 * CardTransactionsPresenter. The inner field binder names the target field, builds a new
 * CardTransactionsPresenter when Moxy asks for one, and assigns it into the fragment.
 * getPresenterFields lists that binder and then appends the base fragment's fields, so inherited
 * presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.cards.debitCards;

import com.obledor.android.core.features.presenters.cardTransactions.CardTransactionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DebitCardsTransactionsFragment$$PresentersBinder extends PresenterBinder<DebitCardsTransactionsFragment> {

    public class CardTransactionsPresenterBinder extends PresenterField<DebitCardsTransactionsFragment> {
        public CardTransactionsPresenterBinder() {
            super("cardTransactionsPresenter", null, CardTransactionsPresenter.class);
        }

        @Override
        public void bind(DebitCardsTransactionsFragment target, MvpPresenter presenter) {
            // This relies on the fragment's field being package-private and in the same package.
            target.cardTransactionsPresenter = (CardTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DebitCardsTransactionsFragment target) {
            return new CardTransactionsPresenter<>();
        }
    }

    @Override
    public List<PresenterField<? super DebitCardsTransactionsFragment>> getPresenterFields() {
        List<PresenterField<? super DebitCardsTransactionsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new CardTransactionsPresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
