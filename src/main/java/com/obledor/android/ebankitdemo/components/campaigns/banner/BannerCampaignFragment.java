/*
 * Shows one campaign banner for a single screen position. The position arrives as a fragment
 * argument, and onCreateView inflates the expandable container, builds the click listener and asks
 * CampaignsPresenter for campaigns at that position. When content returns, the first campaign is
 * parsed by media type and passed to the pre-login or the general view adapter, which fills the
 * expandable layout before it expands. Banner, CTA and know-more clicks are each reported through
 * CampaignEventsPresenter as a CLICK response keyed by the shown campaign. An optional
 * CampaignsListener learns whether loading succeeded.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignContent;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignMediaType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignResponseType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignUtils;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignViewAdapter;
import com.obledor.android.ebankitdemo.components.expandableLayout.ExpandableLayout;
import com.obledor.android.ebankitdemo.objects.CampaignObject;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class BannerCampaignFragment extends BaseFragment implements CampaignsView, CampaignEventsView {

	@InjectPresenter
	CampaignsPresenter campaignsPresenter;
	@InjectPresenter
	CampaignEventsPresenter campaignEventsPresenter;

	/**
	 * Hash of the Class object, so every instance of this fragment shares one value; it is passed
	 * as the first argument of both request inputs.
	 */
	private static final Integer COMPONENT_TAG = BannerCampaignFragment.class.hashCode();
	private static final String BANNER_CAMPAIGN_POSITION = "BANNER_CAMPAIGN_POSITION";
	/**
	 * Default used when the fragment has no arguments, for example when it was built with the
	 * constructor instead of newInstance.
	 */
	private CampaignPosition campaignPosition = CampaignPosition.PRE_LOGIN;
	private RelativeLayout containerView;
	private ExpandableLayout expandableLayout;
	private View dismissButton;
	private CampaignContent campaignContent;
	CampaignEventListener campaignEventListener;
	private CampaignsListener campaignsListener;
	private CampaignViewAdapter dashboardCampaignViewAdapter = new GeneralCampaignViewAdapter();
	private CampaignViewAdapter preLoginCampaignViewAdapter = new PreLoginCampaignViewAdapter();

	/**
	 * The position goes into the arguments so it is kept when the system recreates the fragment;
	 * onCreateView reads it back.
	 */
	public static BannerCampaignFragment newInstance(CampaignPosition campaignPosition) {
		Bundle args = new Bundle();
		args.putSerializable(BANNER_CAMPAIGN_POSITION, campaignPosition);
		BannerCampaignFragment bannerFragment = new BannerCampaignFragment();
		bannerFragment.setArguments(args);
		return bannerFragment;
	}

	public void setCampaignsListener(CampaignsListener campaignsListener) {
		this.campaignsListener = campaignsListener;
	}

	/**
	 * Optional observer; both callbacks are skipped when none was set.
	 */
	public interface CampaignsListener {
		void onGetCampaignsWithSuccess();
		void onGetCampaignsWithFailure();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		containerView = (RelativeLayout) inflater.inflate(R.layout.layout_banner, container, false);
		expandableLayout = containerView.findViewById(R.id.parentViewLayout);
		if (getArguments() != null) {
			// Read before getCampaigns below, because both the request and the click reports use
			// this position.
			campaignPosition = (CampaignPosition) getArguments().getSerializable(BANNER_CAMPAIGN_POSITION);
		}
		// Built before the request so it already exists when createUI passes it to the view
		// adapter. All three click kinds send the same CLICK response, and dismissal sends
		// nothing.
		campaignEventListener = new CampaignEventListener() {
			@Override
			public void onBannerClick() {
				campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
			}

			@Override
			public void onCtaClick() {
				campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
			}

			@Override
			public void onKnowMoreClick() {
				campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
			}

			@Override
			public void onDismiss() {

			}
		};
		getCampaigns();
		return containerView;
	}

	@Override
	public void onGetCampaignsSuccess(GetCampaignContentOutput getCampaignContentOutput) {
		// Only the first campaign in the response is displayed. getCampaignResponseInput later
		// reads its content key, so click reports depend on this assignment.
		this.campaignContent = getCampaignContentOutput.getCampaignsList().get(0);
		List<CampaignObject> parsedCampaigns = new ArrayList<>();
		CampaignMediaType campaignMediaType = CampaignMediaType.fromCode(campaignContent.getMediaTypeCode());
		// With no image data nothing is drawn and the listener is not told of success.
		if (campaignContent.getImageDataList().size() >= 1) {
			switch (campaignMediaType) {
				case CAROUSEL:
					// A carousel may yield several objects and replaces the list, while the other
					// types each add one. An unlisted media type leaves the list empty, so no UI
					// is built, yet success is still reported.
					parsedCampaigns = CampaignUtils.parseCarouselCampaign(campaignContent);
					break;
				case TEXT:
					parsedCampaigns.add(CampaignUtils.parseTextCampaign(campaignContent));
					break;
				case CUSTOM_MEDIA:
					parsedCampaigns.add(CampaignUtils.parseCustomCampaign(campaignContent));
					break;
				case IMAGE:
					parsedCampaigns.add(CampaignUtils.parseImageCampaign(campaignContent));
					break;
				default:
					break;
			}
			if (!parsedCampaigns.isEmpty()) {
				createUI(campaignPosition, parsedCampaigns, campaignMediaType);
			}
			if(campaignsListener != null){
				campaignsListener.onGetCampaignsWithSuccess();
			}
		}
	}

	private void createUI(CampaignPosition campaignPosition, List<CampaignObject> parsedCampaigns, CampaignMediaType campaignMediaType) {
		// PRE_LOGIN uses the pre-login adapter and every other listed position uses the general
		// one. The direction value set before building depends on the position, and the layout
		// expands only after its content exists.
		switch (campaignPosition) {
			case PRE_LOGIN:
				expandableLayout.setDirection(1);
				preLoginCampaignViewAdapter.createCampaignView(campaignMediaType, this, expandableLayout, parsedCampaigns,
						campaignEventListener);
				expandableLayout.expand();
				break;
			case DASHBOARD_TOP:
			case PRODUCTS_TOP:
			case PRODUCTS_BOTTOM:
			case DASHBOARD_BOTTOM:
				expandableLayout.setDirection(0);
				dashboardCampaignViewAdapter.createCampaignView(campaignMediaType, this, expandableLayout, parsedCampaigns,
						campaignEventListener);
				expandableLayout.expand();
				break;
			case TRANSACTION_CONCLUSION:
				expandableLayout.setDirection(1);
				dashboardCampaignViewAdapter.createCampaignView(campaignMediaType, this, expandableLayout, parsedCampaigns,
						campaignEventListener);
				expandableLayout.expand();
				break;
		}
		// Looked up after the adapter has filled the layout, and hidden for PRE_LOGIN. A click
		// collapses the banner and then calls onDismiss, which does nothing here.
		dismissButton = containerView.findViewById(R.id.dismiss_banner_layout);
		if (dismissButton != null) {
			dismissButton.setVisibility(campaignPosition == CampaignPosition.PRE_LOGIN ? View.GONE : View.VISIBLE);
		}
		if (dismissButton != null) {
			dismissButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					expandableLayout.collapse();
					campaignEventListener.onDismiss();
				}
			});
		}
	}

	/**
	 * Builds the click report from the current position and the displayed campaign's content key;
	 * the remaining inputs are null.
	 */
	private SetCampaignResponseInput getCampaignResponseInput(Integer responseType) {
		return new SetCampaignResponseInput(COMPONENT_TAG, null, null, campaignPosition.getPosition(),
				campaignContent.getContentKey(), responseType, null);
	}

	/**
	 * Requests campaigns for this fragment's single position only.
	 */
	private void getCampaigns() {
		List<Integer> campaignPositionList = new ArrayList<>();
		campaignPositionList.add(campaignPosition.getPosition());
		GetCampaignsContentInput getCampaignsContentInput = new GetCampaignsContentInput(COMPONENT_TAG, null, null,
				campaignPositionList, null);
		campaignsPresenter.getCampaignsContent(getCampaignsContentInput);
	}

	@Override
	public void onGetCampaignsFailed(String methodTag, ErrorObj error) {
		if(campaignsListener != null){
			campaignsListener.onGetCampaignsWithFailure();
		}
	}

	/**
	 * The remaining callbacks come from the two view interfaces and have no effect here, so the
	 * outcome of each click report is ignored.
	 */
	@Override
	public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput campaignPositions) {

	}

	@Override
	public void onGetCampaignPositionsFailed(String methodTag, ErrorObj error) {

	}

	@Override
	public void onSetCampaignResponseSuccess(SetCampaignResponseOutput setCampaignResponseOutput) {

	}

	@Override
	public void onSetCampaignResponseFailed(String methodTag, ErrorObj error) {

	}

	@Override
	public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput codes) {

	}

	@Override
	public void onGetResponseCodesFailed(String methodTag, ErrorObj error) {

	}

	@Override
	public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput types) {

	}

	@Override
	public void onGetResponseTypesFailed(String methodTag, ErrorObj error) {

	}
}
