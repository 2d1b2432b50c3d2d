/*
 * Supplies the presenter bindings that the Moxy library uses to fill the fragment's three
 * @InjectPresenter fields. getPresenterFields returns one PresenterField per field, followed by
 * the fields declared for BaseFragment. Each nested binder pairs a factory, providePresenter,
 * which builds a new presenter with no arguments, with bind, which writes a presenter into the
 * fragment's field. Moxy calls these binders; the fragment never calls them itself.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import com.obledor.android.core.features.presenters.operation.OperationsFilterPresenter;
import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsFilterPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PendingOperationsFilterFragment$$PresentersBinder extends PresenterBinder<PendingOperationsFilterFragment> {

    /**
     *  Bind presenters
     */
    @Override
    public List<PresenterField<? super PendingOperationsFilterFragment>> getPresenterFields() {
        // The capacity of 3 covers only this class's own presenters; the list grows when the base
        // fragment's fields are appended.
        List<PresenterField<? super PendingOperationsFilterFragment>> presenters = new ArrayList<>(3);
        presenters.add(new OperationsFilterPresenterBinder());
        presenters.add(new PendingOperationsFilterPresenterBinder());
        presenters.add(new ProductsPresenterBinder());
        // The BaseFragment fields are added after this class's own, so the presenters that
        // BaseFragment declares are bound too.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }


    /**
     *  Bind field
     */
    public class OperationsFilterPresenterBinder extends PresenterField<PendingOperationsFilterFragment> {
        public OperationsFilterPresenterBinder() {
            // The first argument matches the target field's name, and the class argument is the
            // presenter type that providePresenter creates.
            super("operationsFilterPresenter", null, OperationsFilterPresenter.class);
        }

        @Override
        public void bind(PendingOperationsFilterFragment target, MvpPresenter presenter) {
            // The field is assigned directly from this class, so it must not be private in the
            // fragment.
            target.operationsFilterPresenter = (OperationsFilterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PendingOperationsFilterFragment target) {
            return new OperationsFilterPresenter();
        }
    }


    /**
     *  Bind field
     */
    public class PendingOperationsFilterPresenterBinder extends PresenterField<PendingOperationsFilterFragment> {
        public PendingOperationsFilterPresenterBinder() {
            super("pendingOperationsFilterPresenter", null, PendingOperationsFilterPresenter.class);
        }

        @Override
        public void bind(PendingOperationsFilterFragment target, MvpPresenter presenter) {
            target.pendingOperationsFilterPresenter = (PendingOperationsFilterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PendingOperationsFilterFragment target) {
            return new PendingOperationsFilterPresenter();
        }
    }


    /**
     *  Bind field
     */
    public class ProductsPresenterBinder extends PresenterField<PendingOperationsFilterFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(PendingOperationsFilterFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PendingOperationsFilterFragment target) {
            return new ProductsPresenter();
        }
    }

}
