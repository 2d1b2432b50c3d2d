/*
 * Tells the Moxy library how to create and inject the two presenters of AuthenticatorAppFragment.
 * getPresenterFields lists one PresenterField per @InjectPresenter field and then appends the
 * fields from BaseFragment's binder, so the inherited presenters are injected too. For each field,
 * Moxy calls providePresenter when it has no stored instance and bind to write the instance into
 * the fragment.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppPresenter;
import com.obledor.android.core.features.presenters.timeBasedOTP.CredentialsStatePresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AuthenticatorAppFragment$$PresentersBinder extends PresenterBinder<AuthenticatorAppFragment> {
    @Override
    public List<PresenterField<? super AuthenticatorAppFragment>> getPresenterFields() {
        // Sized for this class's own two fields; the base-class fields added below grow the list
        // past that.
        ArrayList<PresenterField<? super AuthenticatorAppFragment>> list = new ArrayList<>(2);

        list.add(new AuthenticatorAppFragment$$PresentersBinder.CredentialsStatePresenterBinder());
        list.add(new AuthenticatorAppFragment$$PresentersBinder.AuthenticatorAppPresenterBinder());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class CredentialsStatePresenterBinder extends PresenterField<AuthenticatorAppFragment> {
        public CredentialsStatePresenterBinder() {
            // The field name, a null tag and the presenter class identify this presenter field to
            // Moxy.
            super("credentialsStatePresenter", null, CredentialsStatePresenter.class);
        }

        @Override
        public void bind(AuthenticatorAppFragment target, MvpPresenter presenter) {
            // This assignment compiles only because the fragment's field is package-private and
            // this binder shares its package.
            target.credentialsStatePresenter = (CredentialsStatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthenticatorAppFragment target) {
            return new CredentialsStatePresenter<>();
        }
    }

    public class AuthenticatorAppPresenterBinder extends PresenterField<AuthenticatorAppFragment> {
        public AuthenticatorAppPresenterBinder() {
            super("authenticatorAppPresenter", null, AuthenticatorAppPresenter.class);
        }

        @Override
        public void bind(AuthenticatorAppFragment target, MvpPresenter presenter) {
            target.authenticatorAppPresenter = (AuthenticatorAppPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthenticatorAppFragment target) {
            return new AuthenticatorAppPresenter<>();
        }
    }
}
