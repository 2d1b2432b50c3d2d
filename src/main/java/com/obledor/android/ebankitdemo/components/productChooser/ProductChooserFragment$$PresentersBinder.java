/*
 * Tells the Moxy presenter library which presenter fields ProductChooserFragment holds and how to
 * fill them: its own ProductsPresenter field comes first in the list, followed by the fields that
 * BaseFragment's binder reports, so presenters declared in the superclass are bound as well.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProductChooserFragment$$PresentersBinder extends PresenterBinder<ProductChooserFragment> {

    public ProductChooserFragment$$PresentersBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super ProductChooserFragment>> getPresenterFields() {
        List<PresenterField<? super ProductChooserFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new ProductChooserFragment$$PresentersBinder.ProductsPresenterBinder());
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }


    public class ProductsPresenterBinder extends PresenterField<ProductChooserFragment> {

        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ProductChooserFragment target, MvpPresenter presenter) {
            // Stores whatever presenter the library hands back into the package-visible
            // productsPresenter field.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductChooserFragment target) {
            // Each call builds a new ProductsPresenter with no arguments; the fragment target is
            // not used.
            return new ProductsPresenter();
        }
    }
}
