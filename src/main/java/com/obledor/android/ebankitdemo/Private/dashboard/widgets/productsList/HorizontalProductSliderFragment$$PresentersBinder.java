/*
 * Tells the Moxy presenter machinery which presenters to create for the product slider fragment
 * and how to put them into its fields. Each nested binder names one field, creates a new presenter
 * for it and assigns that presenter to the fragment. getPresenterFields returns the slider's own
 * binders first and then the binders reported by the base fragment's binder, so inherited
 * presenter fields are filled as well.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class HorizontalProductSliderFragment$$PresentersBinder extends PresenterBinder<HorizontalProductSliderFragment> {
    @Override
    public List<PresenterField<? super HorizontalProductSliderFragment>> getPresenterFields() {
        // The initial capacity of 2 covers only this class's binders, and the list grows when the
        // base fragment's binders are appended.
        List<PresenterField<? super HorizontalProductSliderFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ProductsPresenterBinder());
        presenters.add(new CorporateGroupsPresenterBinder());
        // Without this line, presenters declared in the base fragment would never be created or
        // injected into a slider instance.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ProductsPresenterBinder extends PresenterField<HorizontalProductSliderFragment> {
        public ProductsPresenterBinder() {
            // The tag string matches the fragment field that bind assigns, and the class names the
            // presenter type that providePresenter creates.
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(HorizontalProductSliderFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter always creates a ProductsPresenter for this
            // binder.
            target.productsPresenter = (ProductsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HorizontalProductSliderFragment delegated) {
            return new ProductsPresenter();
        }
    }

    public class CorporateGroupsPresenterBinder extends PresenterField<HorizontalProductSliderFragment> {
        public CorporateGroupsPresenterBinder() {
            super("corporateGroupsPresenter", null, CorporateGroupsPresenter.class);
        }

        @Override
        public void bind(HorizontalProductSliderFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter below always creating a CorporateGroupsPresenter
            // for this binder.
            target.corporateGroupsPresenter = (CorporateGroupsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HorizontalProductSliderFragment delegated) {
            return new CorporateGroupsPresenter();
        }
    }
}
