/*
 * Tells the Moxy library how to supply the two @InjectPresenter fields of
 * DashboardFirstAccessWidgetFragment. getPresenterFields returns one PresenterField per presenter,
 * and each field both creates its presenter and writes it into the fragment. The fields from
 * BaseFragment's binder are appended after them, so the inherited presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFirstAccessWidgetFragment$$PresentersBinder extends PresenterBinder<DashboardFirstAccessWidgetFragment> {

    @Override
    public List<PresenterField<? super DashboardFirstAccessWidgetFragment>> getPresenterFields() {
        // The capacity of 2 is only a starting size; the base-class fields appended below grow the
        // list as needed.
        ArrayList list = new ArrayList(2);
        list.add(new ContentGroupPresenterBinder());
        list.add(new ProductListProductsPresenterBinder());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ContentGroupPresenterBinder extends PresenterField<DashboardFirstAccessWidgetFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(DashboardFirstAccessWidgetFragment target, MvpPresenter presenter) {
            // Casts the presenter Moxy hands over to the field's type; a presenter of any other
            // class would throw ClassCastException here.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFirstAccessWidgetFragment target) {
            // Builds the presenter with no arguments; the target fragment is not consulted.
            return new ContentGroupPresenter();
        }
    }

    public class ProductListProductsPresenterBinder extends PresenterField<DashboardFirstAccessWidgetFragment> {
        public ProductListProductsPresenterBinder() {
            super("productListProductsPresenter", null, ProductListProductsPresenter.class);
        }

        @Override
        public void bind(DashboardFirstAccessWidgetFragment target, MvpPresenter presenter) {
            // Same cast-and-assign step as above, for the product-list presenter that
            // getOffersData calls.
            target.productListProductsPresenter = (ProductListProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFirstAccessWidgetFragment target) {
            return new ProductListProductsPresenter();
        }
    }
}
