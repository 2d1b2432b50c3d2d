/*
 * Supplies Moxy with the presenter fields of the contracts onboarding step: one field for the
 * document-fetching presenter, followed by every field the base fragment binder reports. Moxy
 * calls providePresenter to create the presenter and bind to store it into the fragment's
 * productGetDocumentPresenter field.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingStepContractsFragment$$PresentersBinder extends PresenterBinder<OnBoardingStepContractsFragment> {
    @Override
    public List<PresenterField<? super OnBoardingStepContractsFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList<>(1);
        presenters.add(new ProductGetDocumentPresenterBinder());
        // Base fragment presenters are appended after this step's own, so the subclass field comes
        // first in the returned list.
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class ProductGetDocumentPresenterBinder extends PresenterField<OnBoardingStepContractsFragment> {
        public ProductGetDocumentPresenterBinder() {
            super("productGetDocumentPresenter", null, ProductGetDocumentPresenter.class);
        }

        @Override
        public void bind(OnBoardingStepContractsFragment target, MvpPresenter presenter) {
            target.productGetDocumentPresenter = (ProductGetDocumentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnBoardingStepContractsFragment delegated) {
            return new ProductGetDocumentPresenter<>();
        }
    }
}
