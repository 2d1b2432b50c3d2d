/*
 * Binds the corporateGroupsPresenter field of SingleProductChooserListFragment for Moxy: it lists
 * that field's binder and then every presenter field of BaseFragment, and the binder makes a new
 * CorporateGroupsPresenter and writes it into the field.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SingleProductChooserListFragment$$PresentersBinder extends PresenterBinder<SingleProductChooserListFragment> {
    @Override
    public List<PresenterField<? super SingleProductChooserListFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new CorporateGroupsPresenterBinder());
        // Adds the base fragment's presenter fields after this class's own, so presenters declared
        // in BaseFragment are bound as well.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }


    public class CorporateGroupsPresenterBinder extends PresenterField<SingleProductChooserListFragment> {
        public CorporateGroupsPresenterBinder() {
            // The field name, a null tag and the presenter class describe the field to Moxy.
            super("corporateGroupsPresenter", null, CorporateGroupsPresenter.class);
        }

        @Override
        public void bind(SingleProductChooserListFragment target, MvpPresenter presenter) {
            // Writes the presenter straight into the package-private field, which is why the
            // binder lives in the fragment's package.
            target.corporateGroupsPresenter = (CorporateGroupsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SingleProductChooserListFragment target) {
            return new CorporateGroupsPresenter();
       }
    }
}
