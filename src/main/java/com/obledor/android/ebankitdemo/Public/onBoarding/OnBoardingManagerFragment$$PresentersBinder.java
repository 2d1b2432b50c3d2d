/*
 * Tells the Moxy presenter framework which presenter fields OnBoardingManagerFragment has. It
 * reports one field of its own, which creates a ProductSubscriptionPresenter and writes it into
 * the fragment's productSubscriptionPresenter field, followed by the fields the BaseFragment
 * binder reports. Because the fragment field is package-private, this class must stay in the same
 * package.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding;

import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingManagerFragment$$PresentersBinder extends PresenterBinder<OnBoardingManagerFragment> {
    @Override
    public List<PresenterField<? super OnBoardingManagerFragment>> getPresenterFields() {
        List<PresenterField<? super OnBoardingManagerFragment>> list = new ArrayList<>(1);
        list.add(new ProductSubscriptionPresenterBinder());
        // The base class fields are appended after this class's own, so the list covers the
        // fragment's whole hierarchy.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ProductSubscriptionPresenterBinder extends PresenterField<OnBoardingManagerFragment> {
        public ProductSubscriptionPresenterBinder() {
            // The first argument matches the name of the field that bind writes to.
            super("productSubscriptionPresenter", null, ProductSubscriptionPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(OnBoardingManagerFragment delegate) {
            // Each call builds a new presenter. The framework decides when to call it and which
            // instance to hand to bind.
            return new ProductSubscriptionPresenter<>();
        }

        @Override
        public void bind(OnBoardingManagerFragment delegate, MvpPresenter presenter) {
            // The raw cast assumes the framework passes back the instance that providePresenter
            // produced.
            delegate.productSubscriptionPresenter = (ProductSubscriptionPresenter) presenter;
        }
    }
}
