/*
 * Gives Moxy the presenter fields to bind on the change-card-payment-options fragment. Its own
 * presenter field comes first, and the fields reported by the base transaction manager's binder
 * follow it, so inherited presenters are bound and created as well.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCardPaymentOption;

import com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class ChangeCardPaymentOptionsTransactionManagerFragment$$PresentersBinder extends moxy.PresenterBinder<ChangeCardPaymentOptionsTransactionManagerFragment> {

    /**
     * Describes the fragment's "presenter" field to Moxy: how to create the presenter and how to
     * assign it to the fragment.
     */
    public class PresenterBinder extends moxy.presenter.PresenterField<ChangeCardPaymentOptionsTransactionManagerFragment> {

        public PresenterBinder() {
            super("presenter", null, ChangeCardPaymentOptionsPresenter.class);
        }

        @Override
        public void bind(ChangeCardPaymentOptionsTransactionManagerFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below always creates a
            // ChangeCardPaymentOptionsPresenter.
            target.presenter = (ChangeCardPaymentOptionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeCardPaymentOptionsTransactionManagerFragment delegateView) {
            return new ChangeCardPaymentOptionsPresenter<>();
        }
    }



    @Override
    public List<moxy.presenter.PresenterField<? super ChangeCardPaymentOptionsTransactionManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size; the list grows when the base binder's fields
        // are added.
        ArrayList<moxy.presenter.PresenterField<? super ChangeCardPaymentOptionsTransactionManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        // The fragment's own field is added before the base class fields, so the list runs from
        // subclass to superclass.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

}
