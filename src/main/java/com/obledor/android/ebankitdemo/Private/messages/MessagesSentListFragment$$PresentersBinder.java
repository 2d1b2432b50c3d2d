/*
 * Tells the Moxy presenter framework which presenter fields of MessagesSentListFragment to fill.
 * Each nested PresenterField names a fragment field, builds a new presenter in providePresenter
 * and assigns a presenter into that field in bind. getPresenterFields returns this class's two
 * binders followed by the ones from BaseFragment's binder, so presenters declared on the base
 * class are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesSentListFragment$$PresentersBinder extends PresenterBinder<MessagesSentListFragment> {

    @Override
    public List<PresenterField<? super MessagesSentListFragment>> getPresenterFields() {
        // The raw list lets the base class's PresenterField<? super BaseFragment> entries sit
        // beside the fragment-specific ones. They fit at runtime because a
        // MessagesSentListFragment is a BaseFragment.
        ArrayList presenters = new ArrayList(2);
        presenters.add(new MessagesListPresenterBinder());
        presenters.add(new MessageDeletePresenterBinder());
        List<PresenterField<? super BaseFragment>> superBinder = (new BaseFragment$$PresentersBinder()).getPresenterFields();
        presenters.addAll(superBinder);
        return presenters;
    }

    public class MessageDeletePresenterBinder extends PresenterField<MessagesSentListFragment> {

        public MessageDeletePresenterBinder() {
            // The first argument matches the fragment field that bind writes, and the class is the
            // presenter type.
            super("messageDeletePresenter", null, MessageDeletePresenter.class);
        }

        public void bind(MessagesSentListFragment target, MvpPresenter presenter) {
            // Writes straight into the package-private @InjectPresenter field, which this binder
            // can reach because it is in the same package. The cast must match that field's type.
            target.messageDeletePresenter = (MessageDeletePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(MessagesSentListFragment delegated) {
            // Each call builds a new presenter with no arguments. The fragment parameter is not
            // used.
            return new MessageDeletePresenter();
        }
    }

    public class MessagesListPresenterBinder extends PresenterField<MessagesSentListFragment> {

        public MessagesListPresenterBinder() {
            super("messagesListPresenter", null, MessagesListPresenter.class);
        }

        public void bind(MessagesSentListFragment target, MvpPresenter presenter) {
            target.messagesListPresenter = (MessagesListPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(MessagesSentListFragment delegated) {
            // Like the delete binder, creates a fresh list presenter every time and ignores the
            // fragment.
            return new MessagesListPresenter();
        }
    }
}
