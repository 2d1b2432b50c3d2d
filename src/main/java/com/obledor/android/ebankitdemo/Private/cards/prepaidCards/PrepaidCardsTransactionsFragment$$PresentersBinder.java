/*
 * Tells the Moxy framework which presenter fields PrepaidCardsTransactionsFragment holds and how
 * to fill them: one CardTransactionsPresenter field, followed by the fields declared for
 * BaseFragment. For each field, the framework gets an instance from providePresenter and hands it
 * to bind.
 */
package com.obledor.android.ebankitdemo.Private.cards.prepaidCards;

import com.obledor.android.core.features.presenters.cardTransactions.CardTransactionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PrepaidCardsTransactionsFragment$$PresentersBinder extends PresenterBinder<PrepaidCardsTransactionsFragment> {
    @Override
    public List<PresenterField<? super PrepaidCardsTransactionsFragment>> getPresenterFields() {
        List<PresenterField<? super PrepaidCardsTransactionsFragment>> list = new ArrayList<>(1);
        list.add(new CardTransactionsPresenterBinder());
        // Fields of the base class are appended after this class's own.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;

    }

    public class CardTransactionsPresenterBinder extends PresenterField<PrepaidCardsTransactionsFragment> {
        public CardTransactionsPresenterBinder() {
            super("cardTransactionsPresenter", null, com.obledor.android.core.features.presenters.cardTransactions.CardTransactionsPresenter.class);
        }

        @Override
        public void bind(PrepaidCardsTransactionsFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's field, so that field must stay visible to this
            // package.
            target.cardTransactionsPresenter = (CardTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrepaidCardsTransactionsFragment delegateGroup) {
            // Returns a new presenter on each call.
            return new CardTransactionsPresenter<>();
        }

    }
}
