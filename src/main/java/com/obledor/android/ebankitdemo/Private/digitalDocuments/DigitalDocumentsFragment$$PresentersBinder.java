/*
 * Lets the Moxy presenter framework create the fragment's digitalDocumentsPresenter and assign it
 * to the fragment. The base fragment's bindings are added after this one, so the framework binds
 * both sets of presenters to the same fragment.
 */
package com.obledor.android.ebankitdemo.Private.digitalDocuments;

import com.obledor.android.core.features.presenters.digitalDocuments.DigitalDocumentsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DigitalDocumentsFragment$$PresentersBinder extends PresenterBinder<DigitalDocumentsFragment> {

    @Override
    public List<PresenterField<? super DigitalDocumentsFragment>> getPresenterFields() {
        List<PresenterField<? super DigitalDocumentsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new DigitalDocumentsPresenterBinder());
        // The list starts with room for one entry and grows here to hold the base fragment's
        // fields.
        bindings.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return (bindings);
    }

    public class DigitalDocumentsPresenterBinder extends PresenterField<DigitalDocumentsFragment> {

        public DigitalDocumentsPresenterBinder() {
            // Passes the field name and the presenter class to PresenterField. The middle argument
            // is left null.
            super("digitalDocumentsPresenter", null, DigitalDocumentsPresenter.class);
        }

        @Override
        public void bind(DigitalDocumentsFragment target, MvpPresenter presenter) {
            target.digitalDocumentsPresenter = (DigitalDocumentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DigitalDocumentsFragment target) {
            // A new presenter is built each time the framework asks for one. The framework then
            // hands it to bind.
            return new DigitalDocumentsPresenter();
        }
    }

}
