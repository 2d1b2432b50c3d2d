/*
 * Connects the two cart presenters to TransactionsCartManagerFragment through the Moxy library.
 * getPresenterFields lists this class's two presenter fields first and then appends every field
 * the parent fragment's binder reports, so the parent's presenters are bound too. Each nested
 * field binder names the fragment field it fills, casts the presenter Moxy hands back into that
 * field, and can create a fresh presenter for it.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import com.obledor.android.core.features.presenters.cart.CartCheckoutPresenter;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsCartManagerFragment$$PresentersBinder extends PresenterBinder<TransactionsCartManagerFragment> {
    @Override
    public List<PresenterField<? super TransactionsCartManagerFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own fields; the list grows when the parent's
        // fields are added.
        ArrayList presenters = new ArrayList(2);
        presenters.add(new CartTransactionsPresenterBinder());
        presenters.add(new CartCheckoutPresenterBinder());

        // Without the parent binder's fields, the presenters declared on
        // BaseTransactionManagerFragment would never be injected into this subclass.
        List superPresenters = (new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields();
        presenters.addAll(superPresenters);
        return presenters;
    }

    public class CartTransactionsPresenterBinder extends PresenterField<TransactionsCartManagerFragment> {
        public CartTransactionsPresenterBinder() {
            // The string passed first matches the fragment field name; the second argument is
            // null.
            super("cartTransactionsPresenter", (String)null, CartTransactionsPresenter.class);
        }
        @Override
        public void bind(TransactionsCartManagerFragment target, MvpPresenter presenter) {
            // The assignment reaches the fragment field directly, so that field must stay visible
            // to this package.
            target.cartTransactionsPresenter = (CartTransactionsPresenter)presenter;
        }
        @Override
        public MvpPresenter<?> providePresenter(TransactionsCartManagerFragment target) {
            // A new presenter is built on every call; Moxy decides when this provider is used.
            return new CartTransactionsPresenter<>();
        }
    }
    public class CartCheckoutPresenterBinder extends PresenterField<TransactionsCartManagerFragment> {
        public CartCheckoutPresenterBinder() {
            super("cartCheckoutPresenter", (String)null, CartCheckoutPresenter.class);
        }
        @Override
        public void bind(TransactionsCartManagerFragment target, MvpPresenter presenter) {
            target.cartCheckoutPresenter = (CartCheckoutPresenter)presenter;
        }
        @Override
        public MvpPresenter<?> providePresenter(TransactionsCartManagerFragment target) {
            return new CartCheckoutPresenter<>();
        }
    }
}
