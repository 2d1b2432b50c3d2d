/*
 * Wires presenters into the terms-and-conditions fragment through Moxy. getPresenterFields returns
 * a new list on each call: first a binder that builds a ProductGetDocumentPresenter and stores it
 * in the fragment's productGetDocumentPresenter field, then every field binder reported by
 * PdfEmailUtils$$PresentersBinder. Moxy obtains each presenter through providePresenter and then
 * hands it to bind.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

@SuppressWarnings("unchecked")
public class AccountOpeningTermsConditionsFragment$$PresentersBinder extends moxy.PresenterBinder<com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment> {

    public AccountOpeningTermsConditionsFragment$$PresentersBinder() {
        super();
    }

    /**
    * @return new list with copies of binders
    */
    @NonNull
    @Override
    public List<PresenterField<? super com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the addAll below grows the list as needed.
        ArrayList<PresenterField<? super com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment>> originalBinders = new ArrayList<>(1);
        originalBinders.add(new ProductGetDocumentPresenterBinder());
        // The generic bound only compiles if PdfEmailUtils is a supertype of the fragment, so
        // these are the presenter fields declared on that ancestor class, bound on this same
        // fragment.
        originalBinders.addAll(new PdfEmailUtils$$PresentersBinder().getPresenterFields());
        return originalBinders;
    }

    public class ProductGetDocumentPresenterBinder extends PresenterField<com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment> {
        public ProductGetDocumentPresenterBinder() {
            // The field name serves as the tag, paired with the presenter class to create.
            super(
                "productGetDocumentPresenter",
                null,
                ProductGetDocumentPresenter.class
            );
        }

        @Override
        public void bind(@NonNull com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because the presenter Moxy passes here is the one providePresenter
            // created.
            target.productGetDocumentPresenter = (ProductGetDocumentPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment target) {
            return new ProductGetDocumentPresenter();
        }
    }
}
