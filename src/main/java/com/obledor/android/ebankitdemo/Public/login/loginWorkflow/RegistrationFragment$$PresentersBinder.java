/*
 * Tells Moxy which presenter fields RegistrationFragment has, how to create each presenter and how
 * to store it in its field. getPresenterFields returns one PresenterField per field.
 * providePresenter builds a presenter and bind assigns it, which needs the fragment's fields to be
 * reachable from this package.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import com.obledor.android.core.features.presenters.registration.ActivateAndCustomizeAliasPresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Lists the presenter fields Moxy injects into the fragment: its own presenters first, then those
 * declared by BaseFragment.
 */
public class RegistrationFragment$$PresentersBinder extends PresenterBinder<RegistrationFragment> {

    @Override
    public List<PresenterField<? super RegistrationFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own fields. The list grows when the base
        // fragment's fields are added.
        ArrayList<PresenterField<? super RegistrationFragment>> presenters = new ArrayList<>(2);
        presenters.add(new RegistrationPresenterBinder());
        presenters.add(new ActivateAndCustomizeAliasPresenterBinder());
        // Without this line, the presenters BaseFragment declares would not be created or bound
        // for this fragment.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class RegistrationPresenterBinder extends PresenterField<RegistrationFragment> {

        public RegistrationPresenterBinder() {
            super("registrationPresenter", null, RegistrationPresenter.class);
        }

        @Override
        public void bind(RegistrationFragment target, MvpPresenter presenter) {
            // The cast holds because this field is declared with RegistrationPresenter as its
            // presenter class.
            target.registrationPresenter = (RegistrationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationFragment delegateView) {
            // Builds a new presenter with no arguments; the fragment is not passed in.
            return new RegistrationPresenter();
        }
    }

    public class ActivateAndCustomizeAliasPresenterBinder extends PresenterField<RegistrationFragment> {

        public ActivateAndCustomizeAliasPresenterBinder() {
            super("activateAndCustomizeAliasPresenter", null, ActivateAndCustomizeAliasPresenter.class);
        }

        @Override
        public void bind(RegistrationFragment target, MvpPresenter presenter) {
            // The cast holds because this field is declared with
            // ActivateAndCustomizeAliasPresenter as its presenter class.
            target.activateAndCustomizeAliasPresenter = (ActivateAndCustomizeAliasPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationFragment delegateView) {
            return new ActivateAndCustomizeAliasPresenter();
        }
    }
}
