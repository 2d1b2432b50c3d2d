/*
 * Tells Moxy which presenter fields the fragment has and how to fill them. getPresenterFields puts
 * a binder for the otherBankTransferPresenter field first, then adds the fields listed by the base
 * transaction manager fragment's binder, so inherited presenters get bound as well. Each binder
 * creates a new OtherBankTransferPresenter when asked for one and assigns the presenter it
 * receives to the fragment's field.
 */
package com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer;

import com.obledor.android.core.features.presenters.transfer.otherBank.OtherBankTransferPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OtherBankTransferManagerFragment$$PresentersBinder extends PresenterBinder<OtherBankTransferManagerFragment> {
    @Override
    public List<PresenterField<? super OtherBankTransferManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size; addAll grows the list to fit the inherited
        // fields.
        ArrayList localArrayList = new ArrayList(1);
        localArrayList.add(new OtherBankTransferPresenterBinder());
        List localList = new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields();
        localArrayList.addAll(localList);
        return localArrayList;
    }

    public class OtherBankTransferPresenterBinder extends PresenterField<OtherBankTransferManagerFragment> {
        public OtherBankTransferPresenterBinder() {
            super("otherBankTransferPresenter", null, OtherBankTransferPresenter.class);
        }

        public void bind(OtherBankTransferManagerFragment target, MvpPresenter presenter) {
            // The cast requires Moxy to pass an OtherBankTransferPresenter; any other presenter
            // type throws ClassCastException.
            target.otherBankTransferPresenter = (OtherBankTransferPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(OtherBankTransferManagerFragment target) {
            // Returns a new instance on every call and ignores target.
            return new OtherBankTransferPresenter();
        }
    }
}
