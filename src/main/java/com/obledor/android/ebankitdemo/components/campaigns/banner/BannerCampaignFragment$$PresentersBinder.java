/*
 * Moxy binder for BannerCampaignFragment. It declares one presenter field for each
 * @InjectPresenter field of the fragment, and each field knows how to create its presenter and
 * write it back into the fragment. It then appends the fields that BaseFragment declares, so
 * inherited presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BannerCampaignFragment$$PresentersBinder extends PresenterBinder<BannerCampaignFragment> {

	@Override
	public List<PresenterField<? super BannerCampaignFragment>> getPresenterFields() {
		List<PresenterField<? super BannerCampaignFragment>> presenters = new ArrayList<>(2);

		presenters.add(new CampaignsPresenterBinder());
		presenters.add(new CampaignEventsPresenterBinder());

		presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

		return presenters;
	}

	/**
	 * The tag string matches the fragment's field name. providePresenter builds a new presenter
	 * when Moxy has none stored for this field, and bind casts it and assigns it to the
	 * package-private field.
	 */
	public class CampaignsPresenterBinder extends PresenterField<BannerCampaignFragment> {

		public CampaignsPresenterBinder() {
			super("campaignsPresenter", null, CampaignsPresenter.class);
		}

		@Override
		public void bind(BannerCampaignFragment target, MvpPresenter presenter) {
			target.campaignsPresenter = (CampaignsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(BannerCampaignFragment target) {
			return new CampaignsPresenter<>();
		}
	}

	/**
	 * Same pattern for the events presenter that receives the banner's click reports.
	 */
	public class CampaignEventsPresenterBinder extends PresenterField<BannerCampaignFragment> {

		public CampaignEventsPresenterBinder() {
			super("campaignEventsPresenter", null, CampaignEventsPresenter.class);
		}

		@Override
		public void bind(BannerCampaignFragment target, MvpPresenter presenter) {
			target.campaignEventsPresenter = (CampaignEventsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(BannerCampaignFragment target) {
			return new CampaignEventsPresenter<>();
		}
	}
}
