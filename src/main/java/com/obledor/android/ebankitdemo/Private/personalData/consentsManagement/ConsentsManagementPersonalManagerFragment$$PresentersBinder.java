/*
 * Tells Moxy which presenters to create and assign on a ConsentsManagementPersonalManagerFragment:
 * one UserConsentsPresenter for its userConsentsPresenter field, plus whatever fields
 * BaseFragment's binder returns.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import com.obledor.android.core.features.presenters.consents.UserConsentsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConsentsManagementPersonalManagerFragment$$PresentersBinder extends PresenterBinder<ConsentsManagementPersonalManagerFragment> {
    @Override
    public List<PresenterField<? super ConsentsManagementPersonalManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the base fields are
        // appended.
        List<PresenterField<? super ConsentsManagementPersonalManagerFragment>> presenterFields = new ArrayList<>(
                1);

        presenterFields.add(new UserConsentsPresenterBinder());
        // Appending the base binder's fields lets presenters declared on the superclass be bound
        // to this subclass too.
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenterFields;
    }

    /**
     * @see ConsentsManagementPersonalManagerFragment#userConsentsPresenter
     */
    public class UserConsentsPresenterBinder extends PresenterField<ConsentsManagementPersonalManagerFragment> {
        public UserConsentsPresenterBinder() {
            super("userConsentsPresenter", null, UserConsentsPresenter.class);
        }

        @Override
        public void bind(ConsentsManagementPersonalManagerFragment target, MvpPresenter presenter) {
            // Writes the supplied presenter into the package-visible field, which is why that
            // field cannot be private.
            target.userConsentsPresenter = (UserConsentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConsentsManagementPersonalManagerFragment target) {
            // Returns a new presenter on each call.
            return new UserConsentsPresenter<>();
        }
    }
}
