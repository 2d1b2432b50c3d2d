/*
 * Tells the moxy presenter library how to fill the one injected cart presenter of BaseFragment:
 * getPresenterFields returns a single field binder, which builds a new CartTransactionsPresenter
 * for a fragment and writes the presenter it is handed back into the fragment's package-private
 * field.
 */
package com.obledor.android.ebankitdemo.baseComponents;

import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BaseFragment$$PresentersBinder extends PresenterBinder<BaseFragment> {

	public class CartTransactionsPresenterBinder extends PresenterField<BaseFragment> {
		public CartTransactionsPresenterBinder() {
			super("cartTransactionsPresenter", null, CartTransactionsPresenter.class);
		}

		@Override
		public void bind(BaseFragment target, MvpPresenter presenter) {
			// The cast expects the CartTransactionsPresenter built by providePresenter; any other
			// presenter type throws ClassCastException.
			target.cartTransactionsPresenter = (CartTransactionsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(BaseFragment target) {
			return new CartTransactionsPresenter();
		}
	}

	@Override
	public List<PresenterField<? super BaseFragment>> getPresenterFields() {
		ArrayList<PresenterField<? super BaseFragment>> presenters = new ArrayList<>(1);

		presenters.add(new CartTransactionsPresenterBinder());

		return presenters;
	}
}
