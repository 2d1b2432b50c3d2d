/*
 * Binds the presenterPendingOperations field of BulkOperationManagerFragment through the Moxy
 * PresenterBinder contract. A nested PresenterField subclass creates a new
 * PendingOperationsManagementPresenter and assigns it into the fragment's field.
 * getPresenterFields then returns that field together with the fields of the base transaction
 * manager.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BulkOperationManagerFragment$$PresentersBinder extends PresenterBinder<BulkOperationManagerFragment> {

    public class PresenterPendingOperationsBinder extends PresenterField<BulkOperationManagerFragment> {
        public PresenterPendingOperationsBinder() {
            // Registers the field under the tag presenterPendingOperations, together with the
            // presenter class that providePresenter builds.
            super("presenterPendingOperations", null, PendingOperationsManagementPresenter.class);
        }


        @Override
        public void bind(BulkOperationManagerFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever returns a
            // PendingOperationsManagementPresenter.
            target.presenterPendingOperations = (PendingOperationsManagementPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(BulkOperationManagerFragment target) {
            return new PendingOperationsManagementPresenter();
        }
    }


    @Override
    public List<PresenterField<? super BulkOperationManagerFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super BulkOperationManagerFragment>> presenters = new ArrayList<>(1);
        PresenterPendingOperationsBinder binder1 = new PresenterPendingOperationsBinder();
        presenters.add(binder1);
        // The base class's binder fields are appended after this class's own field, so presenters
        // declared in BaseTransactionManagerFragment are bound too. The list is sized for 1 but
        // grows as needed.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
