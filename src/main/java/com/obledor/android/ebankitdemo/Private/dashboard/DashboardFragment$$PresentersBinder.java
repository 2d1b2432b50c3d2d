/*
 * Tells the Moxy MVP library which presenters DashboardFragment holds and how to create them and
 * hand them to it. Moxy calls getPresenterFields to get one PresenterField per presenter. For each
 * field it uses providePresenter to build an instance and bind to write that instance into the
 * fragment's package-private field. The fragment's four presenters come first, then every field
 * the BaseFragment binder reports, so presenters declared on the base class are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.dashboard;

import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFragment$$PresentersBinder extends PresenterBinder<DashboardFragment> {
    @Override
    public List<PresenterField<? super DashboardFragment>> getPresenterFields() {
        // A capacity of 4 covers only this class's own presenters; the list grows as needed when
        // the base fields are appended.
        List<PresenterField<? super DashboardFragment>> presenters = new ArrayList<>(4);
        presenters.add(new MessagesCounterPresenterBinder());
        presenters.add(new DashboardPresenterBinder());
        presenters.add(new CustomerImagePresenterBinder());
        presenters.add(new CartTransactionsPresenterBinder());
        // Without this step, presenters declared on BaseFragment would never be created or bound
        // for a dashboard instance.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class MessagesCounterPresenterBinder extends PresenterField<DashboardFragment> {
        public MessagesCounterPresenterBinder() {
            // The string matches the target field's name and serves as the presenter's tag. The
            // class argument must agree with the cast done in bind.
            super("messagesCounterPresenter", null, MessagesCounterPresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in. That
            // cannot happen while providePresenter returns this class.
            target.messagesCounterPresenter = (MessagesCounterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment delegate) {
            // The fragment argument is ignored; each call builds a new presenter with no
            // arguments.
            return new MessagesCounterPresenter();
        }
    }

    public class DashboardPresenterBinder extends PresenterField<DashboardFragment> {
        public DashboardPresenterBinder() {
            super("dashboardPresenter", null, DashboardSetupPresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            target.dashboardPresenter = (DashboardSetupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment delegate) {
            return new DashboardSetupPresenter();
        }
    }

    public class CustomerImagePresenterBinder extends PresenterField<DashboardFragment> {
        public CustomerImagePresenterBinder() {
            super("customerImagePresenter", null, CustomerImagePresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            target.customerImagePresenter = (CustomerImagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment delegate) {
            return new CustomerImagePresenter();
        }
    }

    public class CartTransactionsPresenterBinder extends PresenterField<DashboardFragment> {
        public CartTransactionsPresenterBinder() {
            super("cartTransactionsPresenter", null, CartTransactionsPresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            target.cartTransactionsPresenter = (CartTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment delegate) {
            return new CartTransactionsPresenter();
        }
    }
}
