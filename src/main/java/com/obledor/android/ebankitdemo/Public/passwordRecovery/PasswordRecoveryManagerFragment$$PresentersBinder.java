/*
 * Supplies Moxy with the presenter fields of the password recovery manager fragment. It lists one
 * entry for the recovery presenter and one for the login questions presenter, then appends every
 * entry the base fragment binder reports. Each entry carries its field tag and presenter class,
 * makes a new presenter when asked, and writes a given presenter into the fragment's
 * package-visible field by casting it.
 */
package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PasswordRecoveryManagerFragment$$PresentersBinder extends PresenterBinder<PasswordRecoveryManagerFragment> {
    @Override
    public List<PresenterField<? super PasswordRecoveryManagerFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own two entries; the list grows as the base
        // fragment entries are appended.
        List<PresenterField<? super PasswordRecoveryManagerFragment>> fields =
                new ArrayList<>(2);
        fields.add(new RecoveryPresenterBinder());
        fields.add(new LoginQuestionsPresenterBinder());
        // Base entries follow this class's own, so the fragment's two fields come first in the
        // returned list.
        fields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return fields;
    }

    public class RecoveryPresenterBinder extends PresenterField<PasswordRecoveryManagerFragment> {
        public RecoveryPresenterBinder() {
            // The tag names the target field and the presenter class fixes the type; null is
            // passed as the presenter id.
            super("recoveryPresenter", null, PasswordRecoveryPresenter.class);
        }

        @Override
        public void bind(@NonNull PasswordRecoveryManagerFragment target, @NonNull MvpPresenter presenter) {
            // The cast expects a PasswordRecoveryPresenter, as providePresenter below creates; any
            // other presenter type throws ClassCastException.
            target.recoveryPresenter = (PasswordRecoveryPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull PasswordRecoveryManagerFragment target) {
            // Builds a new presenter on each call and reads nothing from the target fragment.
            return new PasswordRecoveryPresenter<>();
        }
    }

    public class LoginQuestionsPresenterBinder extends PresenterField<PasswordRecoveryManagerFragment> {
        public LoginQuestionsPresenterBinder() {
            super("loginQuestionsPresenter", null, UserLoginQuestionsPresenter.class);
        }

        @Override
        public void bind(@NonNull PasswordRecoveryManagerFragment target, @NonNull MvpPresenter presenter) {
            // Same cast rule as the recovery entry, here for UserLoginQuestionsPresenter.
            target.loginQuestionsPresenter = (UserLoginQuestionsPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull PasswordRecoveryManagerFragment target) {
            return new UserLoginQuestionsPresenter<>();
        }
    }
}
