/*
 * Moxy presenter binder for ConsentsManagerFragment. It lists the presenter fields to inject: this
 * fragment's consentsPresenter first, then each field from BaseFragment's binder. The inner
 * descriptor names the field and has a null tag. It creates a new ConsentsPresenter when one is
 * needed and assigns it straight to the fragment's package-visible field.
 */
package com.obledor.android.ebankitdemo.Private.consentsManagement;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConsentsManagerFragment$$PresentersBinder extends PresenterBinder<ConsentsManagerFragment> {

    @Override
    public List<PresenterField<? super ConsentsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super ConsentsManagerFragment>> presenterBinders = new ArrayList<>(1);
        ConsentsPresenterBinder consentsPresenterBinder = new ConsentsPresenterBinder();
        presenterBinders.add(consentsPresenterBinder);
        // The parent class's presenter fields are added so that BaseFragment's presenters are
        // injected too.
        List<PresenterField<? super BaseFragment>> supperBinder = new BaseFragment$$PresentersBinder()
                .getPresenterFields();
        presenterBinders.addAll(supperBinder);
        return presenterBinders;
    }

    public class ConsentsPresenterBinder extends PresenterField<ConsentsManagerFragment> {
        public ConsentsPresenterBinder() {
            super("consentsPresenter", null, ConsentsPresenter.class);
        }

        @Override
        public void bind(ConsentsManagerFragment target, MvpPresenter presenter) {
            // The cast needs the supplied presenter to be a ConsentsPresenter, which
            // providePresenter below creates.
            target.consentsPresenter = (ConsentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConsentsManagerFragment delegated) {
            return new ConsentsPresenter<>();
        }
    }
}
