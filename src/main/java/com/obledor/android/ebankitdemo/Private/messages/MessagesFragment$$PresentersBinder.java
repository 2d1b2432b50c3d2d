/*
 * Connects the fragment's messagesTypesPresenter field to Moxy. It names the field's tag and
 * presenter class, creates a new MessagesTypesPresenter when asked, and writes the bound instance
 * back into the fragment field.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesFragment$$PresentersBinder extends PresenterBinder<MessagesFragment> {
    @Override
    public List<PresenterField<? super MessagesFragment>> getPresenterFields() {
        // The list holds this class's single field first, then every field the base fragment's
        // binder reports, so presenters declared at both levels of the hierarchy get bound.
        ArrayList presenters = new ArrayList(1);
        presenters.add(new MessagesTypesPresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class MessagesTypesPresenterBinder extends PresenterField<MessagesFragment> {
        public MessagesTypesPresenterBinder() {
            super("messagesTypesPresenter", null, MessagesTypesPresenter.class);
        }

        @Override
        public void bind(MessagesFragment target, MvpPresenter presenter) {
            target.messagesTypesPresenter = (MessagesTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesFragment target) {
            return new MessagesTypesPresenter();
        }
    }
}
