/*
 * Tells the Moxy framework how to create and attach this fragment's presenter. getPresenterFields
 * returns a binder for secureVerificationPresenter, followed by the base fragment's presenter
 * fields. The framework builds a new SecureVerificationPresenter through providePresenter, then
 * stores it in the fragment through bind, which writes the package-visible field directly.
 */
package com.obledor.android.ebankitdemo.Private.mfaSettings;

import com.obledor.android.core.features.presenters.mfaSettings.SecureVerificationPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SecureVerificationFragment$$PresentersBinder extends PresenterBinder<SecureVerificationFragment> {
    public SecureVerificationFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super SecureVerificationFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; addAll grows the list to hold the base
        // fragment's fields.
        ArrayList fields = new ArrayList(1);
        SecureVerificationPresenterBinder presenterBinder = new SecureVerificationPresenterBinder();
        fields.add(presenterBinder);
        BaseFragment$$PresentersBinder baseBinder = new BaseFragment$$PresentersBinder();
        fields.addAll(baseBinder.getPresenterFields());
        return fields;
    }

    public class SecureVerificationPresenterBinder extends PresenterField<SecureVerificationFragment> {
        public SecureVerificationPresenterBinder() {
            super("secureVerificationPresenter", null, SecureVerificationPresenter.class);
        }

        public MvpPresenter<?> providePresenter(SecureVerificationFragment delegateView) {
            return new SecureVerificationPresenter();
        }

        public void bind(SecureVerificationFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter having built a SecureVerificationPresenter for
            // this field.
            target.secureVerificationPresenter = (SecureVerificationPresenter)presenter;
        }
    }
}
