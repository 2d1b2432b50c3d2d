/*
 * Lists the presenter fields Moxy fills on PreLoginFragment: a binder for its
 * preLoginWidgetsPresenter field comes first, followed by the fields reported by BaseFragment's
 * binder, so the base class's presenters are injected as well. Moxy calls providePresenter to
 * build a new PreLoginWidgetsPresenter and bind to store it in the fragment's field.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginFragment$$PresentersBinder extends PresenterBinder<PreLoginFragment> {

    @Override
    public List<PresenterField<? super PreLoginFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super PreLoginFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PreLoginWidgetsPresenterBinder());

        // The list starts with capacity 1 for the local field and grows to take the base
        // fragment's fields.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * @see PreLoginFragment#preLoginWidgetsPresenter
     */
    public class PreLoginWidgetsPresenterBinder extends PresenterField<PreLoginFragment> {

        public PreLoginWidgetsPresenterBinder() {
            // The field is registered under the tag preLoginWidgetsPresenter with a null presenter
            // id.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(PreLoginFragment target, MvpPresenter presenter) {
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginFragment delegate) {
            return new PreLoginWidgetsPresenter<>();
        }

    }
}
