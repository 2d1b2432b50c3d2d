/*
 * Tells the Moxy library how to fill the four presenter fields of MyProductsFragment.
 * getPresenterFields returns one PresenterField per presenter, followed by the fields that
 * BaseFragment$$PresentersBinder reports for the base class. Each inner binder pairs
 * providePresenter, which builds a fresh presenter with no arguments and ignores the target, with
 * bind, which casts the presenter it receives and writes it into the fragment field of the same
 * name. Those fields are package-private on the fragment, which lets bind assign them directly.
 */
package com.obledor.android.ebankitdemo.Private.products;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.openBanking.DeleteConsentPresenter;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MyProductsFragment$$PresentersBinder extends PresenterBinder<com.obledor.android.ebankitdemo.Private.products.MyProductsFragment> {
    
    public MyProductsFragment$$PresentersBinder() {
        super();
    }
    
    @Override
    public List<PresenterField<? super com.obledor.android.ebankitdemo.Private.products.MyProductsFragment>> getPresenterFields() {
        // The initial capacity covers only this fragment's own four binders, so the list grows
        // once the base-class fields are appended after them.
        ArrayList<PresenterField<? super com.obledor.android.ebankitdemo.Private.products.MyProductsFragment>> binders = new ArrayList<>(4);
        binders.add(new ProductsPresenterBinder());
        binders.add(new DeleteConsentPresenterBinder());
        binders.add(new OpenBankingConsentDetailListPresenterBinder());
        binders.add(new CorporateGroupsPresenterBinder());
        // The base fragment's presenter fields are appended after this fragment's own, so
        // presenters declared in BaseFragment are also created and bound. A new @InjectPresenter
        // field on MyProductsFragment needs its own binder added above as well.
        binders.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return binders;
    }
    
    public class ProductsPresenterBinder extends PresenterField<com.obledor.android.ebankitdemo.Private.products.MyProductsFragment> {
        
        public ProductsPresenterBinder() {
            // The tag string is the name of the fragment field that bind writes. The null second
            // argument and the presenter class are passed on unchanged to PresenterField.
            super("productsPresenter", null, ProductsPresenter.class);
        }
        
        @Override
        public void bind(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target, MvpPresenter presenter) {
            // The presenter arrives typed as a raw MvpPresenter, so the cast has to match the
            // declared type of the fragment field. Changing that field's type without changing
            // this cast fails at runtime with a ClassCastException.
            target.productsPresenter = (com.obledor.android.core.features.presenters.products.ProductsPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target) {
            // The target fragment is not consulted, so each call yields a new, unconfigured
            // ProductsPresenter, whichever fragment asks.
            return new ProductsPresenter<>();
        }
    }
    
    public class DeleteConsentPresenterBinder extends PresenterField<com.obledor.android.ebankitdemo.Private.products.MyProductsFragment> {
        
        public DeleteConsentPresenterBinder() {
            // Tag for the deleteConsentPresenter field, which the matching bind below writes.
            super("deleteConsentPresenter", null, DeleteConsentPresenter.class);
        }
        
        @Override
        public void bind(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target, MvpPresenter presenter) {
            target.deleteConsentPresenter = (com.obledor.android.core.features.presenters.openBanking.DeleteConsentPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target) {
            return new DeleteConsentPresenter<>();
        }
    }
    
    public class OpenBankingConsentDetailListPresenterBinder extends PresenterField<com.obledor.android.ebankitdemo.Private.products.MyProductsFragment> {
        
        public OpenBankingConsentDetailListPresenterBinder() {
            // Tag for the openBankingConsentDetailListPresenter field, which the matching bind
            // below writes.
            super("openBankingConsentDetailListPresenter", null, OpenBankingConsentDetailListPresenter.class);
        }
        
        @Override
        public void bind(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target, MvpPresenter presenter) {
            target.openBankingConsentDetailListPresenter = (com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target) {
            return new OpenBankingConsentDetailListPresenter<>();
        }
    }
    
    public class CorporateGroupsPresenterBinder extends PresenterField<com.obledor.android.ebankitdemo.Private.products.MyProductsFragment> {
        
        public CorporateGroupsPresenterBinder() {
            // Tag for the corporateGroupsPresenter field, which the matching bind below writes.
            super("corporateGroupsPresenter", null, CorporateGroupsPresenter.class);
        }
        
        @Override
        public void bind(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target, MvpPresenter presenter) {
            target.corporateGroupsPresenter = (com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Private.products.MyProductsFragment target) {
            return new CorporateGroupsPresenter<>();
        }
    }
}
