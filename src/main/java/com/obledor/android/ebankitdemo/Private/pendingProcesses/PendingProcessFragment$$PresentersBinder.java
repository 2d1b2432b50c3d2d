/*
 * Tells Moxy which presenters PendingProcessFragment uses, how to create each one and how to put
 * it into the fragment. The list holds this screen's ProductPendingProcessPresenter field plus
 * every field that BaseFragment's binder declares.
 */
package com.obledor.android.ebankitdemo.Private.pendingProcesses;

import com.obledor.android.core.features.presenters.productSubscription.ProductPendingProcessPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PendingProcessFragment$$PresentersBinder extends PresenterBinder<PendingProcessFragment> {
    public class ProductPendingProcessPresenterBinder extends PresenterField<PendingProcessFragment> {
        public ProductPendingProcessPresenterBinder() {
            super("productPendingProcessPresenter", null, ProductPendingProcessPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(PendingProcessFragment target) {
            // Returns a fresh presenter whenever Moxy asks this field to provide one.
            return new ProductPendingProcessPresenter();
        }

        @Override
        public void bind(PendingProcessFragment target, MvpPresenter presenter) {
            // Writes straight to the fragment's field, so that field must stay visible to this
            // class in the same package.
            target.productPendingProcessPresenter = (ProductPendingProcessPresenter) presenter;
        }
    }

    @Override
    public List<PresenterField<? super PendingProcessFragment>> getPresenterFields() {
        List presenters = new ArrayList(1);
        presenters.add(new ProductPendingProcessPresenterBinder());
        // The base fragment's fields go after this screen's field, so the screen's own presenter
        // comes first in the list.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
