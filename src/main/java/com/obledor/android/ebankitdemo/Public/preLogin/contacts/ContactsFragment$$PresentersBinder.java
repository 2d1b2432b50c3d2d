/*
 * Supplies the moxy presenter fields for ContactsFragment: its own contactsPresenter field first,
 * then the fields reported by the BaseFragment binder.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.contacts;

import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactsFragment$$PresentersBinder extends PresenterBinder<ContactsFragment> {
    @Override
    public List<PresenterField<? super ContactsFragment>> getPresenterFields() {
        // The initial capacity of 1 covers only this class's field; the list grows when the base
        // fields are appended.
        ArrayList<PresenterField<? super ContactsFragment>> fields = new ArrayList(1);
        fields.add(new ContactsFragment$$PresentersBinder.ContactsPresenterBinder());
        fields.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return fields;
    }

    public class ContactsPresenterBinder extends PresenterField<ContactsFragment> {
        public ContactsPresenterBinder() {
            // Registers under the tag contactsPresenter with ContactsPresenter as the presenter
            // class.
            super("contactsPresenter", null, ContactsPresenter.class);
        }

        @Override
        public void bind(ContactsFragment fragment, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, which works because this
            // binder is in the same package.
            fragment.contactsPresenter = (ContactsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFragment fragment) {
            // Creates a new presenter each time with no arguments; the fragment passed in is not
            // used.
            return new ContactsPresenter();
        }
    }
}
