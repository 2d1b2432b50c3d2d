/*
 * Generated presenter wiring that tells Moxy which presenters to create and where to put them on
 * an OAuthPreLoginFragment. getPresenterFields returns one field for the fragment's widgets
 * presenter, followed by the fields its BaseFragment binder reports. For each field,
 * providePresenter builds the instance and bind stores it on the target.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OAuthPreLoginFragment$$PresentersBinder extends PresenterBinder<OAuthPreLoginFragment> {
    public OAuthPreLoginFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super OAuthPreLoginFragment>> getPresenterFields() {
        List<PresenterField<? super OAuthPreLoginFragment>> presenters = new ArrayList(1);
        OAuthPreLoginFragment$$PresentersBinder.PreLoginWidgetsPresenterBinder presenterBinder = new OAuthPreLoginFragment$$PresentersBinder.PreLoginWidgetsPresenterBinder();
        presenters.add(presenterBinder);
        // Base-class fields are added after this class's own field, so presenters that
        // BaseFragment declares are bound as well.
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class PreLoginWidgetsPresenterBinder extends PresenterField<OAuthPreLoginFragment> {
        public PreLoginWidgetsPresenterBinder() {
            // The first argument is the same string as the target field's name.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        public void bind(OAuthPreLoginFragment target, MvpPresenter presenter) {
            // Writes straight into the package-private field. A presenter of any other type would
            // make this cast throw.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(OAuthPreLoginFragment target) {
            // Each call builds a fresh presenter. The target is not used to create it.
            return new PreLoginWidgetsPresenter();
        }
    }
}
