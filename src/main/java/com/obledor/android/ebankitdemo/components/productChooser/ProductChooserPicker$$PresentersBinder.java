/*
 * Supplies Moxy with the presenter fields of ProductChooserPicker so the library can create its
 * three presenters and inject them into the picker. getPresenterFields returns one PresenterField
 * for each of the picker's own presenters, followed by the fields gathered by the BaseFragment
 * binder, so the base class's presenters are bound in the same pass. Each nested field pairs a tag
 * and a presenter class with providePresenter, which builds a new instance, and bind, which casts
 * the presenter and assigns it straight into the picker's package-private field.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProductChooserPicker$$PresentersBinder extends moxy.PresenterBinder<ProductChooserPicker> {
    public ProductChooserPicker$$PresentersBinder() {

    }

    @Override
    @NonNull
    public List<PresenterField<? super ProductChooserPicker>> getPresenterFields() {
        // The capacity of 3 covers only this class's own fields; the base fragment's fields
        // appended below grow the list as needed.
        List<PresenterField<? super ProductChooserPicker>> presenterBinders =   new ArrayList<>(3);
        
        
        presenterBinders.add(new ProductChooserPicker$$PresentersBinder.ProductsPresenterBinder());
        
        
        presenterBinders.add(new ProductChooserPicker$$PresentersBinder.CorporateGroupsPresenterBinder());
        
        
        presenterBinders.add(new ProductChooserPicker$$PresentersBinder.OpenBankingConsentDetailListPresenterBinder());
        
        
        // The parent binder's fields go last, so the picker's own presenters come first and the
        // superclass's injected presenters are handled by the same binding pass.
        presenterBinders.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterBinders;
    }

    
    public class ProductsPresenterBinder extends PresenterField<ProductChooserPicker> {
        public ProductsPresenterBinder() {
            // The tag is the name of the field that bind assigns; the null second argument leaves
            // the presenter id unset.
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(@NonNull ProductChooserPicker target, @NonNull MvpPresenter presenter) {
            // The cast expects the instance Moxy hands back for this field to be the
            // ProductsPresenter class given to the constructor.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ProductChooserPicker target) {

            
            // Each call builds a new presenter with no arguments, and the target fragment is not
            // consulted.
            ProductsPresenter presenter =  new ProductsPresenter();
            
            
            return presenter;
        }
    }
    
    public class CorporateGroupsPresenterBinder extends PresenterField<ProductChooserPicker> {
        public CorporateGroupsPresenterBinder() {
            super("corporateGroupsPresenter", null, CorporateGroupsPresenter.class);
        }

        @Override
        public void bind(@NonNull ProductChooserPicker target, @NonNull MvpPresenter presenter) {
            target.corporateGroupsPresenter = (CorporateGroupsPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ProductChooserPicker target) {

            
            CorporateGroupsPresenter presenter =  new CorporateGroupsPresenter();
            
            
            return presenter;
        }
    }
    
    public class OpenBankingConsentDetailListPresenterBinder extends PresenterField<ProductChooserPicker> {
        public OpenBankingConsentDetailListPresenterBinder() {
            super("openBankingConsentDetailListPresenter", null, OpenBankingConsentDetailListPresenter.class);
        }

        @Override
        public void bind(@NonNull ProductChooserPicker target, @NonNull MvpPresenter presenter) {
            target.openBankingConsentDetailListPresenter = (OpenBankingConsentDetailListPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ProductChooserPicker target) {

            
            OpenBankingConsentDetailListPresenter presenter =  new OpenBankingConsentDetailListPresenter();
            
            
            return presenter;
        }
    }
    
}
