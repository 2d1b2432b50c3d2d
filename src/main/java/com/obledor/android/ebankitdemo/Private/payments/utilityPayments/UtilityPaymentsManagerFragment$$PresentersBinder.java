/*
 * Tells Moxy which presenter fields UtilityPaymentsManagerFragment has. Its own
 * utilityPaymentsPresenter field comes first, followed by the fields that
 * BaseTransactionManagerFragment$$PresentersBinder reports for the base class. The inner field
 * binder creates a new UtilityPaymentsPresenter in providePresenter and assigns the presenter it
 * is given to the fragment in bind.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityPayments;

import com.obledor.android.core.features.presenters.payments.utilityPayments.UtilityPaymentsPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class UtilityPaymentsManagerFragment$$PresentersBinder extends PresenterBinder<UtilityPaymentsManagerFragment> {
    @Override
    public List<PresenterField<? super UtilityPaymentsManagerFragment>> getPresenterFields() {
        // Capacity 1 fits only the own field; addAll grows the list for the inherited fields.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new UtilityPaymentsPresenterBinder());
        arrayList.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class UtilityPaymentsPresenterBinder extends PresenterField<UtilityPaymentsManagerFragment> {
        public UtilityPaymentsPresenterBinder() {
            super("utilityPaymentsPresenter", null, UtilityPaymentsPresenter.class);
        }

        @Override
        public void bind(UtilityPaymentsManagerFragment target, MvpPresenter presenter) {
            target.utilityPaymentsPresenter = (UtilityPaymentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UtilityPaymentsManagerFragment target) {
            return new UtilityPaymentsPresenter();
        }
    }
}
