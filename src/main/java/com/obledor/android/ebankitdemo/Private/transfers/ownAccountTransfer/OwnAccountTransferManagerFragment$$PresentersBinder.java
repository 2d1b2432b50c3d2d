/*
 * Builds the Moxy presenter binding list for OwnAccountTransferManagerFragment. Its single inner
 * field entry creates an OwnAccountTransferPresenter and writes it into the fragment's
 * ownAccountTransferPresenter field. The list then adds the entries from the base transaction
 * manager fragment's binder, so the presenters of both the subclass and the parent are injected.
 */
package com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer;

import com.obledor.android.core.features.presenters.transfer.ownAccount.OwnAccountTransferPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OwnAccountTransferManagerFragment$$PresentersBinder extends PresenterBinder<OwnAccountTransferManagerFragment> {
    public class OwnAccountTransferPresenterBinder extends PresenterField<OwnAccountTransferManagerFragment> {
        public OwnAccountTransferPresenterBinder() {
            // Identifies the presenter by the fragment field name it fills and by its class; the
            // name string must match the field assigned in bind.
            super("ownAccountTransferPresenter", null, OwnAccountTransferPresenter.class);
        }

        @Override
        public void bind(OwnAccountTransferManagerFragment target, MvpPresenter presenter) {
            // Assigns the package-visible field directly, so the fragment field cannot be made
            // private without breaking this binding.
            target.ownAccountTransferPresenter = (OwnAccountTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OwnAccountTransferManagerFragment targetfragment) {
            // Builds a presenter with no arguments; the target fragment passed in is not used.
            return new OwnAccountTransferPresenter();
        }
    }

    @Override
    public List<PresenterField<? super OwnAccountTransferManagerFragment>> getPresenterFields() {
        List<PresenterField<? super OwnAccountTransferManagerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new OwnAccountTransferPresenterBinder());
        // Puts this class's field first and then appends every field the parent binder reports.
        // Dropping this line would leave the base fragment's injected presenters unset. The
        // capacity of 1 is only an initial sizing hint, and the list grows as needed.
        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }
}
