/*
 * Tells the Moxy presenter framework which presenter fields RequestChequesManagerFragment has and
 * how to fill them. The list holds one binder for the fragment's requestChequesPresenter, followed
 * by every field the base transaction manager binder reports. For each entry, the framework
 * obtains a presenter through providePresenter and hands it to bind, which stores it in the
 * fragment.
 */
package com.obledor.android.ebankitdemo.Private.cheques.requestCheques;

import com.obledor.android.core.features.presenters.cheques.requestCheques.RequestChequesPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RequestChequesManagerFragment$$PresentersBinder extends PresenterBinder<RequestChequesManagerFragment> {

    @Override
    public List<PresenterField<? super RequestChequesManagerFragment>> getPresenterFields() {
        // The initial capacity of one covers only this class's own field; the list grows as the
        // inherited fields are appended.
        List<PresenterField<? super RequestChequesManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new RequestChequesPresenterBinder());
        // Fields from the base manager come after this class's own, so the base fragment's
        // presenters are bound too.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class RequestChequesPresenterBinder extends PresenterField<RequestChequesManagerFragment>
    {
        public RequestChequesPresenterBinder()
        {
            super("requestChequesPresenter", null, RequestChequesPresenter.class);
        }

        @Override
        public void bind(RequestChequesManagerFragment target, MvpPresenter presenter)
        {
            // The cast fails with ClassCastException if the framework passes a presenter of
            // another type.
            target.requestChequesPresenter = (RequestChequesPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(RequestChequesManagerFragment delegateTarget)
        {
            // Each call builds a new presenter and ignores delegateTarget.
            return new RequestChequesPresenter<>();
        }
    }

}
