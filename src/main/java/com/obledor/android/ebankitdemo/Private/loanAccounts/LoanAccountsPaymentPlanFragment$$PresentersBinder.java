package com.obledor.android.ebankitdemo.Private.loanAccounts;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.loansPaymentsPlan.LoansPaymentsPlanPresenter;
import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Supplies Moxy with the presenter fields to fill. This fragment's own presenter comes first, then
 * those declared in BaseFragment.
 */
public class LoanAccountsPaymentPlanFragment$$PresentersBinder extends PresenterBinder<LoanAccountsPaymentPlanFragment> {

    /**
     * Bind presenters with LoanAccountsPaymentPlanFragment and it's superclasses (using tags)
     *
     * @return List of presenter "binders" that contains presenters of LoanAccountsPaymentPlanFragment and its superclasses
     */
    @Override
    public List<PresenterField<? super LoanAccountsPaymentPlanFragment>> getPresenterFields() {
        // The capacity is only a starting size; addAll grows the list.
        ArrayList<PresenterField<? super LoanAccountsPaymentPlanFragment>> presenters = new ArrayList<>(1);

        presenters.add(new LoansPaymentsPlanPresenterBinder());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Presenter "binder".
     * Can returns new presenter object, or tries to find presenter in Moxy's PresenterStore, and binds it with target object
     */
    public class LoansPaymentsPlanPresenterBinder extends PresenterField<LoanAccountsPaymentPlanFragment> {

        public LoansPaymentsPlanPresenterBinder() {
            // The name must match the injected field in the fragment.
            super("loansPaymentsPlanPresenter", null, LoansPaymentsPlanPresenter.class);
        }

        @Override
        public void bind(LoanAccountsPaymentPlanFragment target, MvpPresenter presenter) {
            // Writes the field directly, so loansPaymentsPlanPresenter must stay non-private under
            // this name.
            target.loansPaymentsPlanPresenter = ((LoansPaymentsPlanPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull LoanAccountsPaymentPlanFragment delegateTarget) {
            // Called when Moxy needs a new presenter for this field.
            return new LoansPaymentsPlanPresenter<LoansPaymentsPlanView>();
        }
    }
}
