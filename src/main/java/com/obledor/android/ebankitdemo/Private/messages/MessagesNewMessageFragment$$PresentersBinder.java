/*
 * Hands the Moxy framework the presenter fields of the new-message fragment. Its own field comes
 * first, followed by those of the base fragment binder. For that field, a fresh
 * MessageSendPresenter is created per target, and the presenter Moxy supplies is written into the
 * fragment's package-visible messageSendPresenter field.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesNewMessageFragment$$PresentersBinder extends PresenterBinder<MessagesNewMessageFragment> {

    @Override
    public List<PresenterField<? super MessagesNewMessageFragment>> getPresenterFields() {

        // The capacity of 1 covers only this class's own field; addAll below grows the list as
        // needed.
        List<PresenterField<? super MessagesNewMessageFragment>> presenters = new ArrayList<>(1);
        presenters.add(new MessagesNewMessageFragment$$PresentersBinder.MessageSendPresenterBinder());

        // Appending the base binder's fields lets presenters declared on BaseFragment get bound to
        // the same target as well.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class MessageSendPresenterBinder extends PresenterField<MessagesNewMessageFragment> {

        public MessageSendPresenterBinder() {
            super("messageSendPresenter", null, MessageSendPresenter.class);
        }

        @Override
        public void bind(MessagesNewMessageFragment target, MvpPresenter presenter) {
            // The cast only succeeds if Moxy passes back the presenter that providePresenter
            // created for this field.
            target.messageSendPresenter = (MessageSendPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesNewMessageFragment target) {
            return new MessageSendPresenter();
        }
    }
}
