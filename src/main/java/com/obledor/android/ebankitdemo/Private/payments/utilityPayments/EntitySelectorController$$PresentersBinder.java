/*
 * Tells the Moxy framework which presenter fields EntitySelectorController has and how to fill
 * them. getPresenterFields lists the class's own paymentsEntitiesPresenter field first, then the
 * fields that BaseFragment$$PresentersBinder reports for the base class. For this field,
 * providePresenter creates a new PaymentsEntitiesPresenter and bind assigns a presenter to the
 * target.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityPayments;

import com.obledor.android.core.features.presenters.payments.PaymentsEntitiesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EntitySelectorController$$PresentersBinder extends PresenterBinder<EntitySelectorController> {
    @Override
    public List<PresenterField<? super EntitySelectorController>> getPresenterFields() {
        // Capacity 1 fits only the own field; addAll then grows the list to hold the inherited
        // fields as well.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PaymentsEntitiesPresenterBinder());
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class PaymentsEntitiesPresenterBinder extends PresenterField<EntitySelectorController> {
        public PaymentsEntitiesPresenterBinder() {
            super("paymentsEntitiesPresenter", null, PaymentsEntitiesPresenter.class);
        }

        @Override
        public void bind(EntitySelectorController target, MvpPresenter presenter) {
            target.paymentsEntitiesPresenter = (PaymentsEntitiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EntitySelectorController target) {
            return new PaymentsEntitiesPresenter();
        }
    }
}
