/*
 * Registers the three presenters of the account-opening offer list fragment with Moxy, so the
 * library can create each presenter and assign it to the fragment's matching field.
 * getPresenterFields builds the list from one nested binder per presenter, then appends the fields
 * that the PdfEmailUtils binder reports. Each nested binder pairs a field name and presenter class
 * with a bind step, which writes the field, and a providePresenter step, which builds a new
 * instance.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductPendingProcessPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.features.views.productSubscription.ProductPendingProcessView;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

public class AccountOpeningOfferListFragment$$PresentersBinder extends moxy.PresenterBinder<AccountOpeningOfferListFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super AccountOpeningOfferListFragment>> getPresenterFields() {
        // The capacity of 3 covers only the fragment's own presenters; the list grows when the
        // inherited fields are appended below.
        List<moxy.presenter.PresenterField<? super AccountOpeningOfferListFragment>> presenters =
                new ArrayList<>(3);

        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new ProductListProductsPresenterBinder());
        presenters.add(new ProductPendingProcessPresenterBinder());

        // The addAll below compiles only because AccountOpeningOfferListFragment is a subtype of
        // PdfEmailUtils, so a field typed for PdfEmailUtils can also be bound on this fragment;
        // those fields follow the fragment's own three in the list.
        PdfEmailUtils$$PresentersBinder parent;
        parent = new PdfEmailUtils$$PresentersBinder();

        List<moxy.presenter.PresenterField<? super PdfEmailUtils>> parentPresenters = parent.getPresenterFields();
        presenters.addAll(parentPresenters);
        return presenters;
    }

    /**
     * Binds the product list presenter; the string passed to super matches the fragment's field
     * name.
     */
    public class ProductListProductsPresenterBinder
            extends moxy.presenter.PresenterField<AccountOpeningOfferListFragment> {

        public ProductListProductsPresenterBinder() {
            super("productListProductsPresenter", null, ProductListProductsPresenter.class);
        }

        @Override
        public void bind(AccountOpeningOfferListFragment target, moxy.MvpPresenter presenter) {
            // The cast relies on Moxy passing the instance built by providePresenter for this
            // field; the target field is package-private so this class can write it.
            target.productListProductsPresenter = (ProductListProductsPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(AccountOpeningOfferListFragment delegateView) {
            // A new presenter is built on each call and the delegate view is not used.
            return new ProductListProductsPresenter<ProductListProductsView>();
        }

    }

    public class ContentGroupPresenterBinder
            extends moxy.presenter.PresenterField<AccountOpeningOfferListFragment> {

        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(AccountOpeningOfferListFragment target, moxy.MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(AccountOpeningOfferListFragment delegateView) {
            return new ContentGroupPresenter<ContentGroupView>();
        }

    }

    public class ProductPendingProcessPresenterBinder
            extends moxy.presenter.PresenterField<AccountOpeningOfferListFragment> {

        public ProductPendingProcessPresenterBinder() {
            super("productPendingProcessPresenter", null, ProductPendingProcessPresenter.class);
        }

        @Override
        public void bind(AccountOpeningOfferListFragment target, moxy.MvpPresenter presenter) {
            target.productPendingProcessPresenter = (ProductPendingProcessPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(AccountOpeningOfferListFragment delegateView) {
            return new ProductPendingProcessPresenter<ProductPendingProcessView>();
        }

    }
}
