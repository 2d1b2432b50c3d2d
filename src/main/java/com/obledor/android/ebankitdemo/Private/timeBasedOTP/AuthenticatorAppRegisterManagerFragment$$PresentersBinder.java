/*
 * Moxy binder for AuthenticatorAppRegisterManagerFragment. It declares the single registration
 * presenter field and appends the fields from BaseTransactionManagerFragment's binder, so the base
 * transaction-workflow presenters are injected along with it. providePresenter builds a new
 * presenter when Moxy has none stored, and bind assigns it to the fragment.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppRegisterPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AuthenticatorAppRegisterManagerFragment$$PresentersBinder extends PresenterBinder<AuthenticatorAppRegisterManagerFragment> {
    @Override
    public List<PresenterField<? super AuthenticatorAppRegisterManagerFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super AuthenticatorAppRegisterManagerFragment>> list = new ArrayList<>(1);

        list.add(new AuthenticatorAppRegisterManagerFragment$$PresentersBinder.AuthenticatorAppRegisterPresenterBinder());
        // Appending the base binder's fields keeps the inherited presenters in the list Moxy
        // injects.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class AuthenticatorAppRegisterPresenterBinder extends PresenterField<AuthenticatorAppRegisterManagerFragment> {
        public AuthenticatorAppRegisterPresenterBinder() {
            super("authenticatorAppRegisterPresenter", null, AuthenticatorAppRegisterPresenter.class);
        }

        @Override
        public void bind(AuthenticatorAppRegisterManagerFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing the instance that providePresenter below created for
            // this field.
            target.authenticatorAppRegisterPresenter = (AuthenticatorAppRegisterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthenticatorAppRegisterManagerFragment target) {
            return new AuthenticatorAppRegisterPresenter<>();
        }
    }
}
