/*
 * Lets the Moxy MVP library create and inject the fragment's presenter. getPresenterFields returns
 * one field descriptor for SecurityQuestionsNoCredentialsPresenter, followed by every field that
 * the base fragment binder declares. For that descriptor, providePresenter builds the instance and
 * bind stores it into the fragment's package-visible field.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RegistrationSecurityQuestionsWorkflowFragment$$PresentersBinder extends PresenterBinder<RegistrationSecurityQuestionsWorkflowFragment> {

    @Override
    public List<PresenterField<? super RegistrationSecurityQuestionsWorkflowFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size hint, and addAll grows the list when the base
        // binder adds its own fields.
        ArrayList<PresenterField<? super RegistrationSecurityQuestionsWorkflowFragment>> presenters = new ArrayList<>(1);
        presenters.add(new SecurityQuestionsNoCredentialsPresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class SecurityQuestionsNoCredentialsPresenterBinder extends PresenterField<RegistrationSecurityQuestionsWorkflowFragment> {

        public SecurityQuestionsNoCredentialsPresenterBinder() {
            super("securityQuestionsNoCredentialsPresenter", null, SecurityQuestionsNoCredentialsPresenter.class);
        }

        @Override
        public void bind(RegistrationSecurityQuestionsWorkflowFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter passed back is the one providePresenter built for
            // this field, so a presenter of another type here would throw ClassCastException.
            target.securityQuestionsNoCredentialsPresenter = (SecurityQuestionsNoCredentialsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationSecurityQuestionsWorkflowFragment delegateView) {
            // Each call builds a new presenter with no arguments, and the delegateView passed in
            // is not used.
            return new SecurityQuestionsNoCredentialsPresenter();
        }
    }
}
