/*
 * Tells the Moxy presenter library which presenter fields the dashboard profile fragment has, and
 * how to create and assign each one. getPresenterFields lists this class's single field first and
 * then appends the fields declared for the base fragment, so presenters from both levels are bound
 * to the same target.
 */
package com.obledor.android.ebankitdemo.Private.dashboard;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardProfileFragment$$PresentersBinder extends PresenterBinder<DashboardProfileFragment> {

    public class CustomerImagePresenterBinder extends PresenterField<DashboardProfileFragment> {
        public CustomerImagePresenterBinder() {
            super("customerImagePresenter", null, CustomerImagePresenter.class);
        }

        @Override
        public void bind(DashboardProfileFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, so this binder must stay
            // in the fragment's package.
            target.customerImagePresenter = (CustomerImagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardProfileFragment target) {
            // Builds a new presenter each time the library asks for one; the binder keeps no
            // instance itself.
            return new CustomerImagePresenter();
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super DashboardProfileFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new CustomerImagePresenterBinder());
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }
}
