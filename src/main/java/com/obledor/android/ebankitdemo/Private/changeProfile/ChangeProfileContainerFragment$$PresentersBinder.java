/*
 * Supplies the Moxy presenter fields for the change-profile container fragment. One field creates
 * a fresh select-profile presenter and writes it into the fragment. The base fragment's fields are
 * appended so that inherited presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.changeProfile;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangeProfileContainerFragment$$PresentersBinder extends PresenterBinder<ChangeProfileContainerFragment> {
    @Override
    public List<PresenterField<? super ChangeProfileContainerFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new SelectProfilePresenterBinder());
        // Without this step the base fragment's own presenters would never be created or injected.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class SelectProfilePresenterBinder extends PresenterField<ChangeProfileContainerFragment> {
        @Override // moxy.presenter.PresenterField
        public void bind(ChangeProfileContainerFragment target, MvpPresenter mvpPresenter) {
            // Writes the target's field directly, so that field must stay reachable from this
            // package and cannot be private.
            target.selectProfilePresenter = (SelectProfilePresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(ChangeProfileContainerFragment delegated) {
            return new SelectProfilePresenter();
        }

        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }
    }
}
