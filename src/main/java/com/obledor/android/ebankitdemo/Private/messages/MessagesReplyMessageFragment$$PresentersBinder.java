/*
 * Tells Moxy which presenter fields MessagesReplyMessageFragment holds, how to build each
 * presenter and how to assign it back to the fragment. getPresenterFields lists the
 * messageSendPresenter binding first. It then appends the fields that the base fragment's binder
 * reports, so the presenters of both the subclass and its base class get bound.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesReplyMessageFragment$$PresentersBinder extends PresenterBinder<MessagesReplyMessageFragment> {

    @NonNull
    @Override
    public List<PresenterField<? super MessagesReplyMessageFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the base fragment's
        // fields are added below.
        List<PresenterField<? super MessagesReplyMessageFragment>> list = new ArrayList<>(1);
        list.add(new MessageSendPresenterBinder());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class MessageSendPresenterBinder extends PresenterField<MessagesReplyMessageFragment> {
        public MessageSendPresenterBinder() {
            super("messageSendPresenter", null, MessageSendPresenter.class);
        }

        @Override
        public void bind(@NonNull MessagesReplyMessageFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because providePresenter below creates a MessageSendPresenter.
            target.messageSendPresenter = (MessageSendPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull MessagesReplyMessageFragment delegateView) {
            // The fragment passed in is not used, so each call yields a fresh presenter with no
            // ties to the view.
            return new MessageSendPresenter<>();
        }
    }
}
