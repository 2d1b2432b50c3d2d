/*
 * Tells Moxy which presenters ForYouListFragment holds and how to fill them. getPresenterFields
 * lists one PresenterField per annotated field, then appends the fields from BaseFragment's
 * binder, so presenters declared in the base class are bound too. Each field object names the
 * target field and passes a null tag. It creates a fresh presenter in providePresenter and assigns
 * it back through bind, which writes the package-private field directly.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.forYou;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ForYouListFragment$$PresentersBinder extends PresenterBinder<ForYouListFragment> {
    @Override
    public List<PresenterField<? super ForYouListFragment>> getPresenterFields() {
        // Initial capacity covers only the two local fields; addAll grows the list for the
        // base-class entries.
        List<PresenterField<? super ForYouListFragment>> presenters = new ArrayList<>(2);
        presenters.add(new CampaignsPresenterBinder());
        presenters.add(new CampaignEventsPresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class CampaignsPresenterBinder extends PresenterField<ForYouListFragment> {
        public CampaignsPresenterBinder() {
            super("campaignsPresenter", null, CampaignsPresenter.class);
        }

        @Override
        public void bind(ForYouListFragment target, MvpPresenter presenter) {
            // The cast is unchecked here; Moxy pairs this field with the presenter class given to
            // the constructor.
            target.campaignsPresenter = (CampaignsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForYouListFragment target) {
            return new CampaignsPresenter();
        }
    }

    public class CampaignEventsPresenterBinder extends PresenterField<ForYouListFragment> {
        public CampaignEventsPresenterBinder() {
            super("campaignEventsPresenter", null, CampaignEventsPresenter.class);
        }

        @Override
        public void bind(ForYouListFragment target, MvpPresenter presenter) {
            target.campaignEventsPresenter = (CampaignEventsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForYouListFragment target) {
            return new CampaignEventsPresenter();
        }
    }
}
