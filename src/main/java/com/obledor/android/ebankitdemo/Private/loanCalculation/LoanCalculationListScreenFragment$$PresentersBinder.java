/*
 * Tells the Moxy library how to supply the list fragment's LoanProductsPresenter. The field binder
 * names the target field "loanProductsPresenter" and creates a new presenter in providePresenter.
 * It then assigns the presenter straight into that field in bind. getPresenterFields lists this
 * binder first and then appends every field binder of the BaseFragment binder, so the base class's
 * presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import com.obledor.android.core.features.presenters.loanProducts.LoanProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoanCalculationListScreenFragment$$PresentersBinder extends PresenterBinder<LoanCalculationListScreenFragment> {

    public class LoanProductsPresenterBinder extends PresenterField<LoanCalculationListScreenFragment> {
        public LoanProductsPresenterBinder() {
            // The arguments are the field name, a null tag and the presenter class that Moxy uses
            // for this field.
            super("loanProductsPresenter", null, LoanProductsPresenter.class);
        }

        @Override
        public void bind(LoanCalculationListScreenFragment target, MvpPresenter presenter) {
            // A direct field assignment, so loanProductsPresenter in the fragment must stay
            // non-private and within this package.
            target.loanProductsPresenter = (LoanProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoanCalculationListScreenFragment target) {
            return new LoanProductsPresenter();
        }

    }

    @Override
    public List<PresenterField<? super LoanCalculationListScreenFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size; addAll below grows the list as needed.
        List<PresenterField<? super LoanCalculationListScreenFragment>> list = new ArrayList<>(1);

        list.add(new LoanProductsPresenterBinder());

        list.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());

        return list;
    }
}
