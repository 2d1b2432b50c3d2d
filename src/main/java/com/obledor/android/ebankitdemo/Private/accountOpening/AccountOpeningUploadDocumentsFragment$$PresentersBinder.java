/*
 * Tells the Moxy framework which presenters the account-opening upload-documents fragment holds,
 * and how to create and inject them. getPresenterFields returns one field for the document upload
 * and delete presenter and one for the document fetch presenter. It then appends the fields
 * reported by the PDF/email helper's binder, so those presenters are bound as well. Each field
 * builds a new presenter in providePresenter, and bind casts that presenter into the matching
 * package-private field of the fragment.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.productSubscription.ProductDocumentPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountOpeningUploadDocumentsFragment$$PresentersBinder extends PresenterBinder<AccountOpeningUploadDocumentsFragment> {
    @NonNull
    @Override
    public List<PresenterField<? super AccountOpeningUploadDocumentsFragment>> getPresenterFields() {
        List<PresenterField<? super AccountOpeningUploadDocumentsFragment>> presenters =
                new ArrayList<>(2);
        presenters.add(new ProductDocumentPresenterBinder());
        presenters.add(new ProductGetDocumentPresenterBinder());
        presenters.addAll(new PdfEmailUtils$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ProductDocumentPresenterBinder extends PresenterField<AccountOpeningUploadDocumentsFragment> {
        public ProductDocumentPresenterBinder() {
            // The arguments are the fragment field's name, a null tag and the presenter class that
            // providePresenter returns.
            super("productDocumentPresenter", null, ProductDocumentPresenter.class);
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull AccountOpeningUploadDocumentsFragment delegateProvider) {
            return new ProductDocumentPresenter();
        }

        @Override
        public void bind(@NonNull AccountOpeningUploadDocumentsFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because providePresenter for this field always returns a
            // ProductDocumentPresenter.
            target.productDocumentPresenter = (ProductDocumentPresenter) presenter;
        }
    }

    public class ProductGetDocumentPresenterBinder extends PresenterField<AccountOpeningUploadDocumentsFragment> {
        public ProductGetDocumentPresenterBinder() {
            super("productGetDocumentPresenter", null, ProductGetDocumentPresenter.class);
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull AccountOpeningUploadDocumentsFragment delegateProvider) {
            return new ProductGetDocumentPresenter();
        }

        @Override
        public void bind(@NonNull AccountOpeningUploadDocumentsFragment target, @NonNull MvpPresenter presenter) {
            // Same pattern as above: the presenter from providePresenter is stored in the
            // fragment's productGetDocumentPresenter field.
            target.productGetDocumentPresenter = (ProductGetDocumentPresenter) presenter;
        }
    }
}
