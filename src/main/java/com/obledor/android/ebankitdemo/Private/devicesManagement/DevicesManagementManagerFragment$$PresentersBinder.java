/*
 * Moxy binder that lists the presenter fields of DevicesManagementManagerFragment: its own
 * DevicesManagementPresenter field first, then the fields from the BaseFragment binder. Moxy
 * creates each presenter through providePresenter and hands it back through bind.
 */
package com.obledor.android.ebankitdemo.Private.devicesManagement;

import com.obledor.android.core.features.presenters.devicesManagement.DevicesManagementPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DevicesManagementManagerFragment$$PresentersBinder extends PresenterBinder<DevicesManagementManagerFragment> {
    @Override
    public List<PresenterField<? super DevicesManagementManagerFragment>> getPresenterFields() {

        // The capacity of 1 is only a starting size; the list grows when the base fields are
        // added.
        ArrayList arrayList = new ArrayList(1);

        arrayList.add(new DevicesManagementPresenterBinder());

        // The base fragment's presenter fields come after this class's field, so both levels get
        // their presenters.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return arrayList;
    }

    public class DevicesManagementPresenterBinder extends PresenterField<DevicesManagementManagerFragment> {

        @Override
        public MvpPresenter<?> providePresenter(DevicesManagementManagerFragment target) {

            return new DevicesManagementPresenter();
        }

        public DevicesManagementPresenterBinder() {
            // Registers the field under the tag "devicesManagementPresenter" for
            // DevicesManagementPresenter.class.
            super("devicesManagementPresenter", null, DevicesManagementPresenter.class);

        }

        @Override
        public void bind(DevicesManagementManagerFragment target, MvpPresenter presenter) {
            // Writes straight into the package-private injected field, which is why this binder
            // sits in the fragment's package.
            target.devicesManagementPresenter = (DevicesManagementPresenter) presenter;
        }
    }
}
