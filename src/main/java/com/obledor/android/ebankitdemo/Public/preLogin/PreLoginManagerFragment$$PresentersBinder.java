/*
 * Tells the Moxy library how to create and inject the three presenters that
 * PreLoginManagerFragment declares with @InjectPresenter. Each nested binder pairs a tag and a
 * presenter class with two steps: a factory that builds a new presenter, and a bind step that
 * stores it in the fragment's field. getPresenterFields hands Moxy the full list, including the
 * fields that BaseFragment declares.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginManagerFragment$$PresentersBinder extends PresenterBinder<PreLoginManagerFragment> {

    /**
     * Moxy calls providePresenter to build the presenter when it has none for this tag, then calls
     * bind to assign it. The direct field write works because the field is package-private and
     * this class is in the same package.
     */
    public class LoginWorkflowPresenterBinder extends PresenterField<PreLoginManagerFragment> {
        public LoginWorkflowPresenterBinder() {
            super("loginWorkflowPresenter", null, LoginWorkflowPresenter.class);
        }

        @Override
        public void bind(PreLoginManagerFragment target, MvpPresenter presenter) {
            target.loginWorkflowPresenter = (LoginWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginManagerFragment target) {
            return new LoginWorkflowPresenter();
        }
    }

    public class ProductsPresenterBinder extends PresenterField<PreLoginManagerFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(PreLoginManagerFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginManagerFragment target) {
            return new ProductsPresenter();
        }
    }

    public class SetCookiesPresenterBinder extends PresenterField<PreLoginManagerFragment> {
        public SetCookiesPresenterBinder() {
            super("setCookiesPresenter", null, SetCookiesPresenter.class);
        }

        @Override
        public void bind(PreLoginManagerFragment target, MvpPresenter presenter) {
            target.setCookiesPresenter = (SetCookiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginManagerFragment target) {
            return new SetCookiesPresenter();
        }
    }

    @Override
    public List<PresenterField<? super PreLoginManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers only this class's own binders; the list grows when the
        // BaseFragment fields are appended.
        List<PresenterField<? super PreLoginManagerFragment>> presenters = new ArrayList(3);
        presenters.add(new SetCookiesPresenterBinder());
        presenters.add(new LoginWorkflowPresenterBinder());
        presenters.add(new ProductsPresenterBinder());
        // Appending the parent binder's fields makes Moxy inject the presenters declared in
        // BaseFragment as well; without this call those fields would stay unset for this fragment.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
