/*
 * Tells Moxy how to fill ChangeOmniChannelCodeManagerFragment's presenter. getPresenterFields
 * returns this class's single PresenterField, followed by every field the base manager fragment's
 * binder reports. The inner binder creates a new ChangeOmnichannelCodePresenter on request and
 * writes it into the fragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeOmnichannelCode;

import com.obledor.android.core.features.presenters.changeOmnichannelCode.ChangeOmnichannelCodePresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ChangeOmniChannelCodeManagerFragment$$PresentersBinder extends moxy.PresenterBinder<ChangeOmniChannelCodeManagerFragment> {

	@Override
	public List<PresenterField<? super ChangeOmniChannelCodeManagerFragment>> getPresenterFields() {
		List<PresenterField<? super ChangeOmniChannelCodeManagerFragment>> presenters = new ArrayList<>(1);
		presenters.add(new ChangeOmniChannelCodeManagerFragment$$PresentersBinder.PresenterBinder());

		// Appending the base binder's fields means presenters declared in
		// BaseTransactionManagerFragment are bound too; without this line they would stay null.
		presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

		return presenters;
	}

	public class PresenterBinder extends PresenterField<ChangeOmniChannelCodeManagerFragment> {
		public PresenterBinder() {
			super("presenter", null, ChangeOmnichannelCodePresenter.class);
		}

		@Override
		public void bind(ChangeOmniChannelCodeManagerFragment target, MvpPresenter presenter) {
			// Assigns the field directly, so presenter in the fragment must stay non-private.
			target.presenter = (ChangeOmnichannelCodePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ChangeOmniChannelCodeManagerFragment delegateTarget) {
			return new ChangeOmnichannelCodePresenter<>();
		}
	}
}
