/*
 * Tells the Moxy presenter framework which presenters the modal campaign fragment holds, how to
 * create each one and how to put it into the fragment's field. getPresenterFields lists this
 * fragment's two field descriptors first and then appends those of the base fragment's binder, so
 * presenters declared in the base class are bound as well. Each nested descriptor pairs a field
 * name and presenter class with a bind step that casts and assigns, and a provide step that builds
 * a fresh presenter.
 */
package com.obledor.android.ebankitdemo.components.campaigns.modal;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ModalCampaignManagerFragment$$PresentersBinder extends PresenterBinder<ModalCampaignManagerFragment> {
    public List<PresenterField<? super ModalCampaignManagerFragment>> getPresenterFields() {
        // The capacity of 2 fits the two fields declared here, and addAll grows the list for any
        // base-class fields.
        ArrayList list = new ArrayList(2);
        list.add(new CampaignsPresenterBinder());
        list.add(new CampaignEventsPresenterBinder());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class CampaignsPresenterBinder
            extends PresenterField<ModalCampaignManagerFragment> {
        public CampaignsPresenterBinder() {
            // The name must match the fragment field that bind assigns, and the class must be the
            // type that bind casts to.
            super("campaignsPresenter", null, CampaignsPresenter.class);
        }

        @SuppressWarnings(value = "unchecked")
        public void bind(ModalCampaignManagerFragment target, MvpPresenter presenter) {
            // A presenter of any other type fails here with a ClassCastException.
            target.campaignsPresenter = ((CampaignsPresenter) presenter);
        }

        public MvpPresenter<?> providePresenter(ModalCampaignManagerFragment target) {
            // Each call builds a new presenter, and the target fragment is not read.
            return new CampaignsPresenter();
        }
    }

    public class CampaignEventsPresenterBinder
            extends PresenterField<ModalCampaignManagerFragment> {
        public CampaignEventsPresenterBinder() {
            super("campaignEventsPresenter", null, CampaignEventsPresenter.class);
        }

        @SuppressWarnings(value = "unchecked")
        public void bind(ModalCampaignManagerFragment target, MvpPresenter presenter) {
            target.campaignEventsPresenter = ((CampaignEventsPresenter) presenter);
        }

        public MvpPresenter<?> providePresenter(ModalCampaignManagerFragment target) {
            return new CampaignEventsPresenter();
        }
    }
}
