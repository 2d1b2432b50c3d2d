/*
 * Connects the same-bank transfer fragment to Moxy's presenter binding. It lists one field that
 * creates a SameBankTransferPresenter and assigns it to the fragment's sameBankTransferPresenter
 * field, followed by the fields from the base transaction manager binder.
 */
package com.obledor.android.ebankitdemo.Private.transfers.sameBankTransfer;

import com.obledor.android.core.features.presenters.transfer.sameBank.SameBankTransferPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SameBankTransferManagerFragment$$PresentersBinder extends PresenterBinder<SameBankTransferManagerFragment> {
  @Override
  public List<PresenterField<? super SameBankTransferManagerFragment>> getPresenterFields() {

    List<PresenterField<? super SameBankTransferManagerFragment>> presenters = new ArrayList<>(1);
    presenters.add(new SameBankTransferPresenterBinder());
    // The fragment's own field goes first, then the superclass's fields are appended, so the
    // presenters declared in the base class are bound as well.
    presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class SameBankTransferPresenterBinder extends PresenterField<SameBankTransferManagerFragment> {
    public SameBankTransferPresenterBinder() {
      super("sameBankTransferPresenter", null, SameBankTransferPresenter.class);
    }

    @Override
    public void bind(SameBankTransferManagerFragment target, MvpPresenter presenter) {
      // The cast is needed because bind receives an untyped MvpPresenter; it holds because
      // providePresenter below only builds this type.
      target.sameBankTransferPresenter = (SameBankTransferPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SameBankTransferManagerFragment target) {
      // Each call returns a new presenter instance.
      return new SameBankTransferPresenter<>();
    }

  }

}
