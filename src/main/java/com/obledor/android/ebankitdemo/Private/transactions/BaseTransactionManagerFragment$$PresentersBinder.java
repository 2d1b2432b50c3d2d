/*
 * Tells Moxy which presenters BaseTransactionManagerFragment needs and how to create and attach
 * them. getPresenterFields returns one PresenterField per presenter declared on the fragment, then
 * appends the fields from BaseFragment's own binder so presenters declared higher in the hierarchy
 * are injected too. Each nested field class builds a fresh presenter in providePresenter. In bind,
 * it casts the instance Moxy hands back and stores it in the matching package-visible field of the
 * fragment.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import com.obledor.android.core.features.presenters.manageOtp.OtpPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionLimitsValidationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BaseTransactionManagerFragment$$PresentersBinder extends PresenterBinder<BaseTransactionManagerFragment> {
    @Override
    public List<PresenterField<? super BaseTransactionManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers only the fields declared here; the list grows when the
        // inherited fields are added below.
        List<PresenterField<? super BaseTransactionManagerFragment>> presenters = new ArrayList<>(3);
        presenters.add(new TransactionWorkflowPresenterBinder());
        presenters.add(new TransactionLimitsValidationPresenterBinder());
        presenters.add(new OtpPresenterBinder());
        // Inherited fields are appended after this class's three entries, so the fragment's own
        // presenters come first in the returned list.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class TransactionWorkflowPresenterBinder extends PresenterField<BaseTransactionManagerFragment> {
        public TransactionWorkflowPresenterBinder() {
            // The tag string identifies this presenter field to Moxy; the second constructor
            // argument is passed as null.
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment instance) {
            return new TransactionWorkflowPresenter();
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter above creates a TransactionWorkflowPresenter
            // for this field.
            target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }
    }

    public class TransactionLimitsValidationPresenterBinder extends PresenterField<BaseTransactionManagerFragment> {
        public TransactionLimitsValidationPresenterBinder() {
            super("transactionLimitsValidationPresenter", null, TransactionLimitsValidationPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment instance) {
            return new TransactionLimitsValidationPresenter();
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            // Writes the field the fragment marks with @InjectPresenter; the same pattern holds
            // for each nested binder.
            target.transactionLimitsValidationPresenter = (TransactionLimitsValidationPresenter) presenter;
        }
    }

    public class OtpPresenterBinder extends PresenterField<BaseTransactionManagerFragment> {
        public OtpPresenterBinder() {
            super("otpPresenter", null, OtpPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment instance) {
            return new OtpPresenter();
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            target.otpPresenter = (OtpPresenter) presenter;
        }
    }
}
