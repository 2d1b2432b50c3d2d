/*
 * Connects the Moxy presenters of ScheduledOrdersFragment to its fields. There is one
 * PresenterField per presenter. Each one creates a new presenter instance and assigns it to the
 * matching fragment field by direct field access. getPresenterFields lists the fragment's own
 * three bindings and then the ones BaseFragment declares, so the superclass presenters are bound
 * together with these.
 */
package com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders;

import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.presenters.scheduled.ScheduledOrdersPresenter;
import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

public class ScheduledOrdersFragment$$PresentersBinder extends moxy.PresenterBinder<ScheduledOrdersFragment> {

    public class ScheduledOrdersPresenterBinder extends moxy.presenter.PresenterField<ScheduledOrdersFragment> {
        public ScheduledOrdersPresenterBinder() {
            // The key string is the name of the fragment field that this binding fills.
            super("scheduledOrdersPresenter", null, ScheduledOrdersPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, moxy.MvpPresenter presenter) {
            // The cast holds because the presenter passed here is the ScheduledOrdersPresenter
            // made by providePresenter below.
            target.scheduledOrdersPresenter = (ScheduledOrdersPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ScheduledOrdersFragment target) {
            // Nothing is taken from the target. Each call builds a new, argument-free presenter.
            return new ScheduledOrdersPresenter<>();
        }
    }

    public class TransfersPeriodicitiesPresenterBinder extends moxy.presenter.PresenterField<ScheduledOrdersFragment> {
        public TransfersPeriodicitiesPresenterBinder() {
            super("transfersPeriodicitiesPresenter", null, TransfersPeriodicitiesPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, moxy.MvpPresenter presenter) {
            target.transfersPeriodicitiesPresenter = (TransfersPeriodicitiesPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ScheduledOrdersFragment target) {
            // Like the other bindings, this creates a new presenter that does not depend on the
            // fragment's state.
            return new TransfersPeriodicitiesPresenter<>();
        }
    }

    public class OperationDetailPresenterBinder extends moxy.presenter.PresenterField<ScheduledOrdersFragment> {
        public OperationDetailPresenterBinder() {
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(ScheduledOrdersFragment target, moxy.MvpPresenter presenter) {
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ScheduledOrdersFragment target) {
            return new OperationDetailPresenter<>();
        }
    }

    @Override
    public java.util.List<moxy.presenter.PresenterField<? super ScheduledOrdersFragment>> getPresenterFields() {
        // Capacity 3 covers this class's own bindings; the list grows when the base class entries
        // are added.
        java.util.List<moxy.presenter.PresenterField<? super ScheduledOrdersFragment>> presenters = new java.util.ArrayList<>(3);
        presenters.add(new ScheduledOrdersPresenterBinder());
        presenters.add(new TransfersPeriodicitiesPresenterBinder());
        presenters.add(new OperationDetailPresenterBinder());
        // Base class bindings go last, so this fragment's own fields come first in the list.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

}
