/*
 * Shows the pre-login list of campaigns for the For You position and reports user clicks on them.
 * Creating the view asks CampaignsPresenter for that position's content. onGetCampaignsSuccess or
 * onGetCampaignsFailed then passes a list to populateListProducts, which drops invalid entries and
 * shows either the list or a no-content panel. The adapter receives a listener that turns CTA,
 * know-more and banner clicks into CLICK responses sent through CampaignEventsPresenter. Loading
 * views and back navigation belong to the parent PreLoginManagerFragment, and the window flags
 * belong to the activity.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.forYou;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignResponseType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignUtils;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ForYouListFragment extends BaseFragment implements CampaignsView, CampaignEventsView {

    /**
     * Identifies this screen's requests in both request inputs; Class.hashCode is fixed for the
     * life of the process, so every instance sends the same tag.
     */
    private static final Integer COMPONENT_TAG = ForYouListFragment.class.hashCode();

    /**
     * Assigned by Moxy through ForYouListFragment$$PresentersBinder, which needs package access to
     * the field.
     */
    @InjectPresenter
    CampaignsPresenter campaignsPresenter;

    @InjectPresenter
    CampaignEventsPresenter campaignEventsPresenter;

    /**
     * Parent fragment that owns the loading view and back navigation; both are delegated to it.
     */
    private PreLoginManagerFragment managerFragment;

    private RelativeLayout noContentsView;
    private SuperRecyclerView productsListView;
    private ForYouListViewAdapter forYouListViewAdapter;
    private Button goBackButton;

    public ForYouListFragment() {
    }

    public static ForYouListFragment newInstance() {
        return new ForYouListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be a child of PreLoginManagerFragment. The cast fails otherwise, and
        // showLoading, hideLoading and the back button all call this reference.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            // Leaves full-screen and no-limits layout so the toolbar and content sit inside the
            // normal window bounds; onResume repeats this and onStop restores no-limits.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backWhite);
            setActionBarTitle(getString(R.string.campaign_button_for_you));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = (RelativeLayout) inflater.inflate(R.layout.prelogin_for_you_list_layout, container,
                false);

        productsListView = view.findViewById(R.id.forYouListRv);
        productsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noContentsView = view.findViewById(R.id.noContentFoundRl);
        goBackButton = view.findViewById(R.id.goBackButton);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerFragment.onBackPressed();
            }
        });
        // Runs on each view creation, so returning to this fragment from the back stack requests
        // the campaigns again.
        getForYouCampaigns();
        return view;
    }

    private void getForYouCampaigns() {
        ArrayList<Integer> positionsList = new ArrayList<>();
        // Only the For You position is requested; the null arguments are passed through as they
        // are.
        positionsList.add(CampaignPosition.FOR_YOU.getPosition());
        GetCampaignsContentInput getCampaignsInput = new GetCampaignsContentInput(COMPONENT_TAG,
                null, null, positionsList, null);
        campaignsPresenter.getCampaignsContent(getCampaignsInput);
    }


    @Override
    public void showLoading() {
        managerFragment.showLoadingView();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoadingView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // Puts the no-limits flag back for the screen that follows, undoing the clear made in
            // onCreate and onResume.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The title is set again because another screen may have changed the shared toolbar while
        // this one was hidden.
        hideSettings();
        setActionBarTitle(getString(R.string.campaign_button_for_you));
    }

    @Override
    public void onGetCampaignsSuccess(GetCampaignContentOutput content) {
        // Campaigns are first parsed by CampaignUtils, then populateListProducts drops those that
        // fail checkCampaignObject.
        List<CampaignObject> campaignsList = CampaignUtils.parseForYouCampaign(content.getCampaignsList());
        populateListProducts(campaignsList);
    }

    @Override
    public void onGetCampaignsFailed(String message, ErrorObj error) {
        // A failed request is shown as an empty result, so the user sees the no-content panel and
        // the loading view is hidden; the error itself is not displayed.
        List<CampaignObject> campaignsList = new ArrayList<>();
        populateListProducts(campaignsList);
    }

    /**
     * Filters by CampaignUtils.checkCampaignObject. For example, three campaigns with one invalid
     * show two rows, and a list where all fail shows the no-content panel. hideLoading runs in
     * both branches.
     */
    private void populateListProducts(List<CampaignObject> campaignsList) {
        final ArrayList<CampaignObject> validCampaignsList = new ArrayList<>();
        for (CampaignObject object : campaignsList) {
            if (CampaignUtils.checkCampaignObject(object)) {
                validCampaignsList.add(object);
            }
        }
        if (validCampaignsList.isEmpty()) {
            productsListView.setVisibility(View.GONE);
            noContentsView.setVisibility(View.VISIBLE);
        } else {
            noContentsView.setVisibility(View.GONE);
            productsListView.setVisibility(View.VISIBLE);
            // The adapter is built only when there is none or it holds no rows. A later non-empty
            // result leaves the rows already shown unchanged; the adapter is set on the list view
            // each time, as a recreated view has a new list view.
            if (forYouListViewAdapter == null || forYouListViewAdapter.getItemCount() == 0) {
                forYouListViewAdapter = new ForYouListViewAdapter((LoginActivity) getActivity(), validCampaignsList, getListCampaignEventListener());
            }
            productsListView.setAdapter(forYouListViewAdapter);
        }
        hideLoading();
    }

    /**
     * Results of posting a campaign response are ignored; clicks are reported without waiting for
     * or checking the outcome.
     */
    @Override
    public void onSetCampaignResponseSuccess(SetCampaignResponseOutput response) {
    }

    @Override
    public void onSetCampaignResponseFailed(String message, ErrorObj error) {
    }

    /**
     * This fragment never requests positions, response types or response codes, so these callbacks
     * only satisfy the view interfaces.
     */
    @Override
    public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput positionsOutput) {
    }

    @Override
    public void onGetCampaignPositionsFailed(String message, ErrorObj error) {
    }

    @Override
    public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput responseTypesOutput) {
    }

    @Override
    public void onGetResponseTypesFailed(String message, ErrorObj error) {
    }

    @Override
    public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput responseCodesOutput) {
    }

    @Override
    public void onGetResponseCodesFailed(String message, ErrorObj error) {
    }

    /**
     * Builds the request for one campaign event; the tag ties it to this screen and the null
     * arguments stay unset.
     */
    private SetCampaignResponseInput getCampaignResponseInput(Integer campaignsResponseType, Integer positionKey, Integer contentKey) {
        return new SetCampaignResponseInput(COMPONENT_TAG,
                null, null, positionKey, contentKey, campaignsResponseType, null);
    }

    /**
     * A new listener is made each time the adapter is built. CTA, know-more and banner clicks all
     * report the same CLICK type with the campaign's position and content keys, while a dismiss
     * reports nothing.
     */
    private ListCampaignEventListener getListCampaignEventListener() {
        return new ListCampaignEventListener() {
            @Override
            public void onCtaClick(Integer campaignPositionKey, Integer campaignContentKey) {
                campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey(), campaignPositionKey, campaignContentKey));
            }

            @Override
            public void onKnowMoreClick(Integer campaignPositionKey, Integer campaignContentKey) {
                campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey(), campaignPositionKey, campaignContentKey));
            }

            @Override
            public void onDismiss(Integer campaignPositionKey, Integer campaignContentKey) {
            }

            @Override
            public void onBannerClick(Integer campaignPositionKey, Integer campaignContentKey) {
                campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey(), campaignPositionKey, campaignContentKey));
            }
        };
    }

    /**
     * Passed into ForYouListViewAdapter to carry row clicks back to the fragment; each method gets
     * the position and content keys of the clicked campaign.
     */
    public interface ListCampaignEventListener extends Serializable {
        void onCtaClick(Integer campaignPositionKey, Integer campaignContentKey);

        void onKnowMoreClick(Integer campaignPositionKey, Integer campaignContentKey);

        void onDismiss(Integer campaignPositionKey, Integer campaignContentKey);

        void onBannerClick(Integer campaignPositionKey, Integer campaignContentKey);
    }

}
