/*
 * Registers the presenter fields of OwnPendingOperationsManagerFragment for Moxy: the field
 * declared by this fragment plus every field the base fragment's binder reports. For the one field
 * here, providePresenter creates a new PendingOperationsManagementPresenter. bind then assigns the
 * presenter Moxy hands back to the fragment's pendingOperationsPresenter field, which the fragment
 * calls for all of its requests.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OwnPendingOperationsManagerFragment$$PresentersBinder extends PresenterBinder<OwnPendingOperationsManagerFragment> {
    public OwnPendingOperationsManagerFragment$$PresentersBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super OwnPendingOperationsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super OwnPendingOperationsManagerFragment>> listOfFields = new ArrayList<>(1);
        listOfFields.add(new PendingOperationsPresenterBinder());
        // The fragment's own field goes first, followed by the fields inherited from BaseFragment.
        listOfFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return listOfFields;
    }

    public class PendingOperationsPresenterBinder extends PresenterField<OwnPendingOperationsManagerFragment> {
        public PendingOperationsPresenterBinder() {
            // The tag is the name of the target field, and the class is the presenter type that
            // bind casts to.
            super("pendingOperationsPresenter", null, PendingOperationsManagementPresenter.class);
        }

        @Override
        public void bind(OwnPendingOperationsManagerFragment target, MvpPresenter presenter) {
            target.pendingOperationsPresenter = (PendingOperationsManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OwnPendingOperationsManagerFragment target) {
            return new PendingOperationsManagementPresenter();
        }
    }
}
