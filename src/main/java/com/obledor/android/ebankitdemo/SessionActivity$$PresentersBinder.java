/*
 * Moxy presenter binder for SessionActivity: it describes the logoutPresenter field and appends
 * the fields from the parent screen's binder, so presenters of both levels are bound to the same
 * activity.
 */
package com.obledor.android.ebankitdemo;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SessionActivity$$PresentersBinder extends PresenterBinder<SessionActivity>
{
    @Override
    public List<PresenterField<? super SessionActivity>> getPresenterFields()
    {
        // Capacity 1 is only a starting size; addAll grows the list to hold the parent's fields
        // after the logout entry.
        ArrayList list = new ArrayList(1);
        list.add(new LogoutPresenterBinder());
        list.addAll(new PrivateActivityWithNavigation$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class LogoutPresenterBinder extends PresenterField<SessionActivity>
    {
        public LogoutPresenterBinder()
        {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(SessionActivity target, MvpPresenter presenter)
        {
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SessionActivity target)
        {
            // Each call creates a new LogoutPresenter, which bind then stores in the activity's
            // package-visible field.
            return new LogoutPresenter<>();
        }
    }

}
