/*
 * Tells Moxy how to create and attach this fragment's presenters: the one field entry here builds
 * a new SavingsAccountTransactionsPresenter and stores it in the fragment's field, and
 * getPresenterFields returns it followed by the base fragment's entries.
 */
package com.obledor.android.ebankitdemo.Private.savingAccounts;

import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountTransactionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SavingAccountsTransactionsFragment$$PresentersBinder extends PresenterBinder<SavingAccountsTransactionsFragment> {
	public class SavingsAccountTransactionsPresenterBinder extends PresenterField<SavingAccountsTransactionsFragment> {
		public SavingsAccountTransactionsPresenterBinder() {
			// The first argument is the tag for this presenter field, and the class is the
			// presenter type Moxy manages for it.
			super("savingsAccountTransactionsPresenter", null, SavingsAccountTransactionsPresenter.class);
		}

		@Override
		public void bind(SavingAccountsTransactionsFragment target, MvpPresenter presenter) {
			target.savingsAccountTransactionsPresenter = (SavingsAccountTransactionsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SavingAccountsTransactionsFragment target) {
			return new SavingsAccountTransactionsPresenter();
		}
	}


	@Override
	public List<PresenterField<? super SavingAccountsTransactionsFragment>> getPresenterFields() {
		ArrayList<PresenterField<? super SavingAccountsTransactionsFragment>> list = new ArrayList<>(1);
		list.add(new SavingsAccountTransactionsPresenterBinder());
		// Appending the base binder's entries also binds the presenters BaseFragment declares; the
		// list simply grows past its initial capacity of one.
		list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
		return list;
	}
}
