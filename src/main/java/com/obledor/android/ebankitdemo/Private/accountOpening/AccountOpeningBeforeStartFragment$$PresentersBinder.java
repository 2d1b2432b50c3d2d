/*
 * Gives Moxy the presenter fields for AccountOpeningBeforeStartFragment: one field creates a
 * ProductFlowDefinitionPresenter and stores it in the fragment's productFlowDefinitionPresenter,
 * and the fields reported by the PdfEmailUtils binder are appended after it. Moxy reads
 * getPresenterFields, obtains each presenter through providePresenter and hands it back through
 * bind.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.core.features.presenters.productSubscription.ProductFlowDefinitionPresenter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountOpeningBeforeStartFragment$$PresentersBinder extends PresenterBinder<AccountOpeningBeforeStartFragment> {

    /**
     * Store and provide presenter for Moxy. Presenter will be attached to view automatically
     */
    public class ProductFlowDefinitionPresenterBinder extends PresenterField<AccountOpeningBeforeStartFragment> {
        public ProductFlowDefinitionPresenterBinder() {
            super("productFlowDefinitionPresenter", null, ProductFlowDefinitionPresenter.class);
        }

        @Override
        public void bind(AccountOpeningBeforeStartFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below is the only source shown for this
            // field and it always builds a ProductFlowDefinitionPresenter.
            target.productFlowDefinitionPresenter = (ProductFlowDefinitionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountOpeningBeforeStartFragment target) {
            return new ProductFlowDefinitionPresenter<>();
        }
    }

    @Override
    public List<PresenterField<? super AccountOpeningBeforeStartFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the PdfEmailUtils fields
        // are added.
        List<PresenterField<? super AccountOpeningBeforeStartFragment >> presenters = new ArrayList<>(1);
        presenters.add(new ProductFlowDefinitionPresenterBinder());
        // The fragment's own field comes first and the PdfEmailUtils fields follow it.
        presenters.addAll(new PdfEmailUtils$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}
