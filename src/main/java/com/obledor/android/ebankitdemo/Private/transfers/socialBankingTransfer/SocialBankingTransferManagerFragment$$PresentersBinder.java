/*
 * Tells Moxy how to create and inject the presenters of SocialBankingTransferManagerFragment. The
 * list it returns holds one binder for socialBankingTransferPresenter, followed by every binder
 * that BaseTransactionManagerFragment's own binder reports, so inherited presenter fields are
 * filled as well.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import com.obledor.android.core.features.presenters.transfer.socialBanking.SocialBankingTransferPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SocialBankingTransferManagerFragment$$PresentersBinder extends PresenterBinder<SocialBankingTransferManagerFragment> {
	@Override
	public List<PresenterField<? super SocialBankingTransferManagerFragment>> getPresenterFields() {
		List<PresenterField<? super SocialBankingTransferManagerFragment>> list = new ArrayList<>(1);

		PresenterField<SocialBankingTransferManagerFragment> presenter;
		presenter = new SocialBankingTransferPresenterBinder();
		list.add(presenter);

		// The parent binders go after this class's own binder, so one call covers the fragment's
		// own presenter field and its inherited ones.
		list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

		return list;
	}

	public class SocialBankingTransferPresenterBinder extends PresenterField<SocialBankingTransferManagerFragment> {

		public SocialBankingTransferPresenterBinder() {
			// The name passed here is the field that bind assigns.
			super("socialBankingTransferPresenter", null, SocialBankingTransferPresenter.class);
		}

		@Override
		public void bind(SocialBankingTransferManagerFragment target, MvpPresenter presenter) {
			// The cast holds because providePresenter below only ever creates a
			// SocialBankingTransferPresenter.
			target.socialBankingTransferPresenter = (SocialBankingTransferPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SocialBankingTransferManagerFragment target) {
			// Each call returns a new presenter; bind then stores whichever instance Moxy hands
			// over into the fragment field.
			return new SocialBankingTransferPresenter<>();
		}

	}
}
