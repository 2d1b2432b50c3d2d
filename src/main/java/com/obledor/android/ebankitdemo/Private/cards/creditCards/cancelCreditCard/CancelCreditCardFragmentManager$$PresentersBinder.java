/*
 * Supplies Moxy with the presenter fields of CancelCreditCardFragmentManager. The list holds one
 * entry for the fragment's own CardCancellationPresenter, followed by every field that
 * BaseTransactionManagerFragment declares. Each entry tells Moxy the field name and presenter
 * class, how to create a fresh presenter, and how to write it back onto the fragment.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.cancelCreditCard;

import com.obledor.android.core.features.presenters.creditCards.cardCancellation.CardCancellationPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class CancelCreditCardFragmentManager$$PresentersBinder extends moxy.PresenterBinder<CancelCreditCardFragmentManager> {
    @Override
    public List<PresenterField<? super CancelCreditCardFragmentManager>> getPresenterFields() {
        // The list is sized for one entry, and the addAll below grows it as needed. The fragment's
        // own field comes first and the base class fields follow it.
        List<PresenterField<? super CancelCreditCardFragmentManager>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }


    /**
     * Presenter binder for presenter field:
     * com.obledor.android.ebankitdemo.Private.cards.creditCards.cancelCreditCard.CancelCreditCardFragmentManager.presenter
     */
    public class PresenterBinder extends PresenterField<CancelCreditCardFragmentManager> {
        public PresenterBinder() {
            // Identifies the fragment field named "presenter" and its presenter type.
            super("presenter", null, CardCancellationPresenter.class);
        }

        @Override
        public void bind(CancelCreditCardFragmentManager target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever creates a
            // CardCancellationPresenter.
            target.presenter = (CardCancellationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CancelCreditCardFragmentManager target) {
            // A new presenter is built with no arguments, so nothing from the target fragment
            // flows into it.
            return new CardCancellationPresenter();
        }
    }
}
