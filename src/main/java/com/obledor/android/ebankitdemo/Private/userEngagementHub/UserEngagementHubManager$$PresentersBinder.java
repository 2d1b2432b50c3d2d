/*
 * Moxy binder for UserEngagementHubManager that lists the presenter fields to inject. Its one
 * field builds a new UserEngagementHubPresenter and assigns it to the fragment's
 * userEngagementHubPresenter, and the fields declared through BaseFragment's binder are added
 * after it.
 */
package com.obledor.android.ebankitdemo.Private.userEngagementHub;

import com.obledor.android.core.features.presenters.userEngagementHub.UserEngagementHubPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class UserEngagementHubManager$$PresentersBinder extends PresenterBinder<UserEngagementHubManager> {
    @Override
    public List<PresenterField<? super UserEngagementHubManager>> getPresenterFields() {
        ArrayList<PresenterField<? super UserEngagementHubManager>> presenters = new ArrayList(1);
        presenters.add(new UserEngagementHubPresenterBinder());
        // Fields of the BaseFragment binder come after this class's own field, so the fragment
        // receives both its own presenter and the inherited ones.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public UserEngagementHubManager$$PresentersBinder() {
    }

    public class UserEngagementHubPresenterBinder extends PresenterField<UserEngagementHubManager> {
        public UserEngagementHubPresenterBinder() {
            super("userEngagementHubPresenter", (String)null, UserEngagementHubPresenter.class);
        }

        public void bind(UserEngagementHubManager target, MvpPresenter presenter) {
            target.userEngagementHubPresenter = (UserEngagementHubPresenter)presenter;
        }

        /**
         * Each call builds a new presenter with no arguments; nothing from the target is passed to
         * it.
         */
        public MvpPresenter<?> providePresenter(UserEngagementHubManager target) {
            return new UserEngagementHubPresenter();
        }
    }
}
