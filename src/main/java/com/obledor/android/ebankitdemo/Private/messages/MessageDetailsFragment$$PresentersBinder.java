/*
 * Supplies Moxy with the presenter fields of MessageDetailsFragment. getPresenterFields lists one
 * PresenterField for each presenter injected into the fragment, then appends the fields reported
 * by BaseFragment's binder, so presenters declared in the base class are bound as well. Each field
 * object creates its presenter on request through providePresenter. Its bind method writes the
 * instance Moxy hands back into the matching package-visible field of the fragment.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageDetailsFragment$$PresentersBinder extends PresenterBinder<MessageDetailsFragment> {

    @Override
    public List<PresenterField<? super MessageDetailsFragment>> getPresenterFields() {
        // Capacity 2 covers only this class's own fields; the list grows when the base-class
        // fields are added.
        ArrayList<PresenterField<? super MessageDetailsFragment>> presenters = new ArrayList<>(2);
        presenters.add(new MessageDetailsPresenterBinder());
        presenters.add(new MessageDeletePresenterBinder());

        // The base-class fields go after the two fields declared here.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class MessageDetailsPresenterBinder extends PresenterField<MessageDetailsFragment> {

        public MessageDetailsPresenterBinder() {
            // The tag is the field name, with a null id and the presenter class used to find or
            // create the instance.
            super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
        }

        @Override
        public void bind(MessageDetailsFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing an instance of the class named in the constructor.
            target.messageDetailsPresenter = (MessageDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageDetailsFragment delegated) {
            // Builds a new presenter on each call and takes nothing from the fragment.
            return new MessageDetailsPresenter<>();
        }
    }

    public class MessageDeletePresenterBinder extends PresenterField<MessageDetailsFragment> {

        public MessageDeletePresenterBinder() {
            super("messageDeletePresenter", null, MessageDeletePresenter.class);
        }

        @Override
        public void bind(MessageDetailsFragment target, MvpPresenter presenter) {
            // Same pattern as above, filling the fragment's delete presenter field.
            target.messageDeletePresenter = (MessageDeletePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageDetailsFragment delegated) {
            return new MessageDeletePresenter<>();
        }
    }
}
