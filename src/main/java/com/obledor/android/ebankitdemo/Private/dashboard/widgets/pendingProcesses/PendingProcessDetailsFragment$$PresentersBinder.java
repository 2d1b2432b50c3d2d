/*
 * Tells the Moxy library how to give PendingProcessDetailsFragment its presenters: one field entry
 * for ProductSubscriptionPresenter, followed by every entry the BaseFragment binder reports. Moxy
 * calls providePresenter to create an instance and bind to assign the chosen instance to the
 * fragment's package-private field.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses;

import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Presenters binder for {@link PendingProcessDetailsFragment}
 */
public class PendingProcessDetailsFragment$$PresentersBinder extends PresenterBinder<PendingProcessDetailsFragment> {
    /**
     * Presenter field INJECTOR
     */
    public class ProductSubscriptionPresenterBinder extends PresenterField<PendingProcessDetailsFragment> {
        public ProductSubscriptionPresenterBinder() {
            // The tag matches the fragment's field name; the remaining arguments are null and the
            // presenter class.
            super(
                    "productSubscriptionPresenter",
                    null,
                    ProductSubscriptionPresenter.class
            );
        }

        @Override
        public void bind(PendingProcessDetailsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever creates a
            // ProductSubscriptionPresenter.
            target.productSubscriptionPresenter = (ProductSubscriptionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PendingProcessDetailsFragment target) {
            return new ProductSubscriptionPresenter();
        }


    }

    @Override
    public List<PresenterField<? super PendingProcessDetailsFragment>> getPresenterFields() {
        List<PresenterField<? super PendingProcessDetailsFragment>> presenters = new ArrayList<PresenterField<? super PendingProcessDetailsFragment>>(1);
        presenters.add(new ProductSubscriptionPresenterBinder());
        // Appending the base binder's fields lets presenters declared on BaseFragment be injected
        // too. The capacity of 1 is only a starting size, so the list grows to hold them.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
