/*
 * Tells Moxy which presenter fields RelatedOperationsFragment holds and how to fill them. The one
 * entry names operationDetailPresenter, creates a fresh OperationDetailPresenter for it and
 * assigns it into the fragment. getPresenterFields returns that entry followed by the entries of
 * BaseFragment's binder, so presenters declared in the superclass are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails;

import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RelatedOperationsFragment$$PresentersBinder extends PresenterBinder<com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment> {

    public class OperationDetailPresenterBinder extends PresenterField<com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment> {
        public OperationDetailPresenterBinder() {
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment target, MvpPresenter presenter) {
            // This direct field write is why the fragment's operationDetailPresenter cannot be
            // private.
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment target) {
            return new OperationDetailPresenter();
        }
    }

    @Override
    public List<PresenterField<? super com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment>> getPresenterFields() {
        // Capacity 1 only sizes the initial array; the list grows when BaseFragment's entries are
        // appended.
        ArrayList<PresenterField<? super com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment$$PresentersBinder.OperationDetailPresenterBinder());

        presenters.addAll(new com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
