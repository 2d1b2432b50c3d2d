/*
 * Connects the eight @InjectPresenter fields of WearServicesHelper to Moxy's presenter handling.
 * getPresenterFields gives the delegate one PresenterField object per field. Each object names its
 * target field with a tag string, builds a fresh presenter in providePresenter, and writes the
 * presenter it is handed back into the service in bind. The field names assigned in bind must
 * match the package-private fields declared in WearServicesHelper, because bind assigns them
 * directly.
 */
package com.obledor.android.ebankitdemo.wearModule;

import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Typed to WearServicesHelper, so every bind call receives the service itself as its target and
 * can set the service's fields directly.
 */
public class WearServicesHelper$$PresentersBinder extends PresenterBinder<WearServicesHelper> {

    @Override
    public List<PresenterField<? super WearServicesHelper>> getPresenterFields() {
        // The raw list is sized for exactly the eight binders added below. A new presenter field
        // in the service needs its own binder class and an add call here; otherwise nothing in
        // this class assigns that field.
        ArrayList presenters = new ArrayList(8);
        // The list gives the binders to the delegate in this order. Each entry is an inner-class
        // instance, so constructing one requires this enclosing binder object.
        presenters.add(new BranchesPresenterBinder());
        presenters.add(new LoginPresenterBinder());
        presenters.add(new SelectProfilePresenterBinder());
        presenters.add(new CurrentAccountsTransactionsPresenterBinder());
        presenters.add(new ProductsPresenterBinder());
        presenters.add(new OperationHistoricPresenterBinder());
        presenters.add(new ContactsPresenterBinder());
        presenters.add(new LogoutPresenterBinder());
        return presenters;
    }

    /**
     * Binder for contactsPresenter. The seven classes below use the same pattern with their own
     * field name and presenter class.
     */
    public class ContactsPresenterBinder extends PresenterField<WearServicesHelper> {
        public ContactsPresenterBinder() {
            // The first argument is the tag, spelled like the target field's name. The second is
            // passed as null, and the third is the class of presenter this field holds.
            super("contactsPresenter", null, ContactsPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // The generic presenter is cast to the concrete type. A presenter of any other type
            // makes the cast throw ClassCastException, and nothing is stored.
            target.contactsPresenter = (ContactsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            // Ignores the service it is given and calls the no-arg constructor, so the new
            // presenter takes nothing from the service when it is created.
            return new ContactsPresenter();
        }
    }

    public class LogoutPresenterBinder extends PresenterField<WearServicesHelper> {
        public LogoutPresenterBinder() {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // doLogout calls through this field, including when the service's no-session broadcast
            // receiver fires.
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new LogoutPresenter();
        }
    }

    public class ProductsPresenterBinder extends PresenterField<WearServicesHelper> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // getCostumerProducts in the service calls through this field.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new ProductsPresenter();
        }
    }

    public class SelectProfilePresenterBinder extends PresenterField<WearServicesHelper> {
        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // selectProfile calls through this field after a successful login, so this binding
            // must exist before login finishes.
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new SelectProfilePresenter();
        }
    }

    public class CurrentAccountsTransactionsPresenterBinder extends PresenterField<WearServicesHelper> {
        public CurrentAccountsTransactionsPresenterBinder() {
            super("currentAccountsTransactionsPresenter", null, CurrentAccountsTransactionsPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // getCurrentAccountTransactions in the service calls through this field.
            target.currentAccountsTransactionsPresenter = (CurrentAccountsTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new CurrentAccountsTransactionsPresenter();
        }
    }

    public class OperationHistoricPresenterBinder extends PresenterField<WearServicesHelper> {
        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // This one presenter serves two service requests, getLastOperations and
            // getOperationDetail.
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new OperationHistoricPresenter();
        }
    }

    public class BranchesPresenterBinder extends PresenterField<WearServicesHelper> {
        public BranchesPresenterBinder() {
            super("branchesPresenter", null, BranchesPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // getBranchesList in the service calls through this field.
            target.branchesPresenter = (BranchesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new BranchesPresenter();
        }
    }

    public class LoginPresenterBinder extends PresenterField<WearServicesHelper> {
        public LoginPresenterBinder() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(WearServicesHelper target, MvpPresenter presenter) {
            // doLogin calls through this field, and it is still null until this bind has run.
            target.loginPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WearServicesHelper delegated) {
            return new LoginPresenter();
        }
    }
}
