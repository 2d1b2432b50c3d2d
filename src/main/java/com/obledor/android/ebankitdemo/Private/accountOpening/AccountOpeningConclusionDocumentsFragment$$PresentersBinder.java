/*
 * Gives Moxy the presenter fields for AccountOpeningConclusionDocumentsFragment: one field creates
 * a ProductGetDocumentPresenter and stores it in the fragment's productGetDocumentPresenter, and
 * the fields from the PdfEmailUtils binder, the fragment's superclass, are appended after it. Moxy
 * reads getPresenterFields, obtains each presenter through providePresenter and hands it back
 * through bind.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountOpeningConclusionDocumentsFragment$$PresentersBinder extends PresenterBinder<AccountOpeningConclusionDocumentsFragment> {

    /**
     * Store and provide presenter for Moxy. Presenter will be attached to view automatically
     */
    public class ProductGetDocumentPresenterBinder extends PresenterField<AccountOpeningConclusionDocumentsFragment> {
        public ProductGetDocumentPresenterBinder() {
            super("productGetDocumentPresenter", null, ProductGetDocumentPresenter.class);
        }

        @Override
        public void bind(AccountOpeningConclusionDocumentsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below always creates a
            // ProductGetDocumentPresenter for this field.
            target.productGetDocumentPresenter = (ProductGetDocumentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountOpeningConclusionDocumentsFragment target) {
            return new ProductGetDocumentPresenter<>();
        }
    }

    @Override
    public List<PresenterField<? super AccountOpeningConclusionDocumentsFragment>> getPresenterFields() {
        List<PresenterField<? super AccountOpeningConclusionDocumentsFragment >> presenters = new ArrayList<>(1);
        // The subclass field comes first, and the inherited PdfEmailUtils fields follow so that
        // superclass presenters are also injected.
        presenters.add(new ProductGetDocumentPresenterBinder());
        presenters.addAll(new PdfEmailUtils$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}
