/*
 * Fetches campaign positions and campaign content for a view and relays each result. Both entry
 * methods answer null input with a code "5" error. Otherwise they store the component tag and show
 * loading only when BaseModel has no pending tasks for it. They then dispatch through
 * NetworkService.createWithCallback with a handler wrapping a fresh model that calls back into
 * this presenter. Content adds two checks that end as a code "11" generic server error: an empty
 * positions list before sending, and an empty campaign list in the response.
 */
package com.obledor.android.core.features.presenters.campaigns;

import app.network.callbacks.CampaignPositionsCallback;
import app.network.callbacks.CampaignPositionsRequestCallback;
import app.network.callbacks.CampaignsContentCallbackAdapter;
import app.network.callbacks.CampaignsContentModel;
import app.network.callbacks.CampaignsContentTask;
import app.network.callbacks.CampaignsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class CampaignsPresenter<T extends CampaignsView> extends BasePresenter<T> implements CampaignsContentModel.CampaignsListener, CampaignsModel.CampaignPositionsListener {

    /**
     * Shared by both operations and overwritten by each new request, so overlapping position and
     * content requests check pending tasks against whichever tag was set last.
     */
    private Integer componentTag;

    public void getCampaignPositions(BaseInput baseInput) {
        // A null input is reported through onGetCampaignPositionsFailed, the positions failure
        // callback.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCampaignPositionsFailed(errorObj.getMessage(), errorObj);
        } else {
            this.componentTag = baseInput.getComponentTag();
            CampaignsModel campaignsModel = new CampaignsModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            CampaignPositionsCallback handler = new CampaignPositionsCallback(campaignsModel);
            HashMap headers = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false, new CampaignPositionsRequestCallback(campaignsModel, baseInput, handler));
        }

    }

    /**
     * Same null handling as positions, but reported on the campaigns failure callback.
     */
    public void getCampaignsContent(GetCampaignsContentInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCampaignsFailed(errorObj.getMessage(), errorObj);
        } else {
            this.componentTag = baseInput.getComponentTag();
            CampaignsContentModel campaignsContentModel = new CampaignsContentModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // The handler is built before the positions check, so an empty list returns without
            // the handler or the request being used.
            CampaignsContentCallbackAdapter handler = new CampaignsContentCallbackAdapter(campaignsContentModel);
            // Content can only be requested for at least one position
            if (baseInput.getPositions().size() < 1) {
                // Reported through the model's presenter field rather than getViewState. With this
                // presenter as that listener, the call runs onGetCampaignsFailed below, which can
                // hide the loading just shown.
                ErrorObj errorObj = new ErrorObj("11", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
                campaignsContentModel.presenter.onGetCampaignsFailed(errorObj.getMessage(), errorObj);
                return;
            }
            // The request carries the input's extended properties, its positions and its filter
            // input data. Headers come only from the input's custom extras.
            RequestCampaignContent request = new RequestCampaignContent(baseInput.getExtendedProperties(), baseInput.getPositions(),
                    baseInput.getFilterInputData());
            HashMap headers = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false, new CampaignsContentTask(campaignsContentModel, request, baseInput, handler));
        }

    }

    @Override
    public void onGetCampaignPositionsSuccess(ResponseCampaignPositions responseGetCampaignsPositions) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The raw positions response is wrapped in an output object for the view.
        GetCampaignPositionsOutput out = new GetCampaignPositionsOutput(responseGetCampaignsPositions);

        getViewState().onGetCampaignPositionsSuccess(out);
    }

    @Override
    public void onGetCampaignPositionsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetCampaignPositionsFailed(errorMessage, error);
    }

    @Override
    public void onGetCampaignsSuccess(ResponseCampaignContent responseGetCampaignsContent) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        GetCampaignContentOutput out = new GetCampaignContentOutput(responseGetCampaignsContent);
        // A response that parses but holds zero campaigns is reported as a code "11" failure, not
        // as a success with an empty list. For example, two requested positions and an empty
        // campaign list reach onGetCampaignsFailed.
        if (out.getCampaignsList().size() > 0)
            getViewState().onGetCampaignsSuccess(out);
        else {
            ErrorObj errorObj = new ErrorObj("11", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            getViewState().onGetCampaignsFailed(errorObj.getMessage(), errorObj);
        }
    }

    @Override
    public void onGetCampaignsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Forwards the model's message and ErrorObj unchanged, after the loading check above.
        getViewState().onGetCampaignsFailed(errorMessage, error);
    }



}
