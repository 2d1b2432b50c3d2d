/*
 * Loads the campaign for one modal position, shows it in a dialog and reports the user's clicks
 * back to the campaign service. newInstance stores the position in the arguments, and onCreate
 * reads it and asks campaignsPresenter for content at that single position. On success the first
 * returned item is parsed by its media type into campaignObject, and openCampaign shows a
 * ModalCampaignsDialog for the two popup positions or tells campaignActions there is nothing to
 * show. The dialog calls back through CampaignEventListener: each click sends a CLICK response
 * built from the stored position and campaignObject, and a dismiss is passed on to
 * campaignActions.
 */
package com.obledor.android.ebankitdemo.components.campaigns.modal;

import android.os.Bundle;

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
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignMediaType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignResponseType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignUtils;
import com.obledor.android.ebankitdemo.objects.CampaignObject;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class ModalCampaignManagerFragment extends BaseFragment implements CampaignsView, CampaignEventsView, CampaignEventListener {

    private static final String MODAL_ZONE_TAG = "MODAL_ZONE_TAG";
    /**
     * This is the identity hash of the Class object, so it tags this component's requests within
     * one process run but can differ between runs.
     */
    private static final Integer COMPONENT_TAG = ModalCampaignManagerFragment.class.hashCode();

    /**
     * Read from the arguments in onCreate and used for the request, the dialog choice and every
     * click response.
     */
    private CampaignPosition modalPositionInput;
    /**
     * Optional listener set through setCampaignActions; it is null-checked before each direct
     * call.
     */
    private CampaignActions campaignActions;
    /**
     * Holds the last parsed campaign, which click responses read its content key from.
     */
    private CampaignObject campaignObject;

    /**
     * Filled by the presenter binder, not by this class.
     */
    @InjectPresenter
    CampaignEventsPresenter campaignEventsPresenter;

    @InjectPresenter
    CampaignsPresenter campaignsPresenter;

    public static ModalCampaignManagerFragment newInstance(CampaignPosition modalPositionInput) {
        ModalCampaignManagerFragment fragment = new ModalCampaignManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODAL_ZONE_TAG, modalPositionInput);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its fields and skips onCreate on configuration changes, so the
        // campaign request below runs once per instance.
        setRetainInstance(true);
        // Without arguments the position stays null, so the fragment must be built through
        // newInstance.
        if (getArguments() != null)
            modalPositionInput = (CampaignPosition) getArguments().getSerializable(MODAL_ZONE_TAG);
        getCampaigns();
    }

    private void getCampaigns() {
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(modalPositionInput.getPosition());
        // Only the positions filter is filled: a one-element list with this modal's position, and
        // the other filters are passed as null.
        GetCampaignsContentInput getCampaignsContentInput = new GetCampaignsContentInput(COMPONENT_TAG, null, null, positions, null);
        campaignsPresenter.getCampaignsContent(getCampaignsContentInput);
    }


    @Override
    public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput getCampaignPositionsOutput) {

    }

    @Override
    public void onGetCampaignPositionsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetCampaignsSuccess(GetCampaignContentOutput getCampaignContentOutput) {
        // Only the first campaign in the returned list is used.
        CampaignContent campaignContent = getCampaignContentOutput.getCampaignsList().get(0);
        // This is cleared first so that a media type matching none of the three cases leaves null
        // for checkCampaignObject to reject, instead of an older campaign.
        campaignObject = null;
        CampaignMediaType mediaType = CampaignMediaType.fromCode(campaignContent.getMediaTypeCode());
        switch (mediaType) {
            case VIDEO:
                campaignObject = CampaignUtils.parseVideoCampaign(campaignContent);
                break;
            case IMAGE:
                campaignObject = CampaignUtils.parseImageCampaign(campaignContent);
                break;
            case CUSTOM_MEDIA:
                campaignObject = CampaignUtils.parseCustomCampaign(campaignContent);
                break;
        }
        openCampaign(campaignObject, mediaType);
    }

    @Override
    public void onGetCampaignsFailed(String message, ErrorObj errorObj) {
        if(campaignActions != null)
            campaignActions.noCampaignToShow();
    }

    private void openCampaign(CampaignObject campaignObject, CampaignMediaType mediaType) {
        if (CampaignUtils.checkCampaignObject(campaignObject)) {
            // Only the two popup positions open a dialog, and any other position shows nothing and
            // does not call campaignActions.
            switch (modalPositionInput) {
                case DASHBOARD_POPUP:
                case PRE_LOGIN_POPUP:
                    ModalCampaignsDialog dialog = ModalCampaignsDialog.newInstance(campaignObject, mediaType, this);
                    // Using the child fragment manager ties the dialog to this fragment, and the
                    // dismiss action is handed over even when it is null.
                    dialog.setDismissAction(campaignActions).show(getChildFragmentManager(), ModalCampaignsDialog.TAG);
                    break;
            }
        } else {
            if (campaignActions != null)
                campaignActions.noCampaignToShow();
        }
    }

    @Override
    public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput campaignEventResponseCodesOutput) {

    }

    @Override
    public void onGetResponseCodesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput) {

    }

    @Override
    public void onGetResponseTypesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onSetCampaignResponseSuccess(SetCampaignResponseOutput setCampaignResponseOutput) {

    }

    @Override
    public void onSetCampaignResponseFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onKnowMoreClick() {
        // The know-more, call-to-action and banner clicks all send the same CLICK response type.
        campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
    }

    @Override
    public void onCtaClick() {
        campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
    }

    @Override
    public void onBannerClick() {
        campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
    }

    private SetCampaignResponseInput getCampaignResponseInput(Integer campaignResponseType) {
        // This reads campaignObject set in onGetCampaignsSuccess, which holds because clicks come
        // only from a dialog opened after a valid campaign was parsed.
        return new SetCampaignResponseInput(COMPONENT_TAG, null, null, modalPositionInput.getPosition(), campaignObject.getContentKey(), campaignResponseType, null);
    }

    @Override
    public void onDismiss() {
        if (campaignActions != null)
            campaignActions.onDismiss();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ModalCampaignManagerFragment setCampaignActions(CampaignActions campaignActions) {
        this.campaignActions = campaignActions;
        return this;
    }
}
