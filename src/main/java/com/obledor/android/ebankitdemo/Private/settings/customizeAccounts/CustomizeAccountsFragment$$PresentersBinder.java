/*
 * Registers the three presenters this fragment needs with Moxy, then appends the presenter fields
 * declared for the base fragment. For each presenter field, Moxy calls providePresenter to get an
 * instance and then calls bind to store that instance in the matching package-private field of the
 * fragment. Every binder below follows the same shape: it gives a tag and the presenter class,
 * casts on bind, and creates a fresh presenter on provide.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeAccountsFragment$$PresentersBinder extends PresenterBinder<CustomizeAccountsFragment> {

    /**
     * Builds a new list on each call, sized for the three own binders; the base fragment's fields
     * are appended after them.
     */
    @Override
    public List<PresenterField<? super CustomizeAccountsFragment>> getPresenterFields() {
        List<PresenterField<? super CustomizeAccountsFragment>> presenters = new ArrayList<>(3);

        presenters.add(new ProductsPresenterBinder());
        presenters.add(new AccountPersonalizationPresenterBinder());
        presenters.add(new CorporateGroupsPresenterBinder());
        // Without this line, presenters that the base fragment declares would never be created or
        // bound for this subclass.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Creates the products presenter with a no-argument constructor, ignoring the target, and
     * writes it into productsPresenter on bind.
     */
    public class ProductsPresenterBinder extends PresenterField<CustomizeAccountsFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new ProductsPresenter();
        }
    }

    public class AccountPersonalizationPresenterBinder extends PresenterField<CustomizeAccountsFragment> {
        public AccountPersonalizationPresenterBinder() {
            super("accountPersonalizationPresenter", null, AccountPersonalizationPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            target.accountPersonalizationPresenter = (AccountPersonalizationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new AccountPersonalizationPresenter();
        }
    }

    public class CorporateGroupsPresenterBinder extends PresenterField<CustomizeAccountsFragment> {
        public CorporateGroupsPresenterBinder() {
            super("corporateGroupsPresenter", null, CorporateGroupsPresenter.class);
        }

        @Override
        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            target.corporateGroupsPresenter = (CorporateGroupsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new CorporateGroupsPresenter();
        }
    }
}
