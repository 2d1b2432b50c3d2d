/*
 * Runs three campaign requests for a view: fetching response types, fetching response codes and
 * posting a campaign response. Each entry method answers a null input with a code "5" ErrorObj on
 * that operation's failure callback. Otherwise it stores the component tag, creates a fresh model
 * with this presenter as its listener, and shows loading if BaseModel has no pending tasks for the
 * tag. It then wraps the model in a handler and passes a service callback to
 * NetworkService.createWithCallback. The model reports back through the matching success or
 * failure method, which hides loading under the same check and wraps successful responses in
 * output objects for the view.
 */
package com.obledor.android.core.features.presenters.campaigns;

import app.network.callbacks.CampaignEventsModel;
import app.network.callbacks.CampaignResponseCodesCallback;
import app.network.callbacks.CampaignResponseCodesModel;
import app.network.callbacks.PaymentEntitiesRequestDispatcher;
import app.network.callbacks.CampaignResponseCallback;
import app.network.callbacks.CampaignResponseModel;
import app.network.callbacks.CampaignOrCartCallback;
import app.network.callbacks.CampaignResponseTypesCallback;
import app.network.callbacks.CampaignResponseTypesServiceCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignResponse;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class CampaignEventsPresenter<T extends CampaignEventsView> extends BasePresenter<T> implements CampaignEventsModel.CampaignResponseTypesListener, CampaignResponseCodesModel.CampaignResponseCodesCallback,  CampaignResponseModel.CampaignResponseModelCallback{

    /**
     * One tag serves all three operations. Starting a second request before the first finishes
     * overwrites it, and both requests' callbacks then check the newer tag.
     */
    private Integer componentTag;

    /**
     * Each of these three fields is replaced on every call of its operation, so only the latest
     * model instance is kept.
     */
    private CampaignEventsModel campaignResponseTypesModel;
    private CampaignResponseCodesModel campaignResponseCodesModel;
    private CampaignResponseModel campaignResponseModel;

    public void getCampaignReponseTypes(BaseInput baseInput) {

        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            // The view receives the ErrorObj's own message as the error text, the same
            // invalid-input string used to build it.
            getViewState().onGetResponseTypesFailed(errorObj.getMessage(), errorObj);
        } else {

            this.componentTag = baseInput.getComponentTag();

            campaignResponseTypesModel = new CampaignEventsModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            CampaignResponseTypesCallback handler = new CampaignResponseTypesCallback(campaignResponseTypesModel);
            // No base headers are supplied. The headers come from merging null with the input's
            // custom extra headers.
            HashMap headers = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
            // The input itself is handed to the service callback. Unlike setCampaignResponse, no
            // request body is built here.
            NetworkService.getInstance().createWithCallback(headers, false, new CampaignResponseTypesServiceCallback(campaignResponseTypesModel, baseInput, handler));
        }
    }

    public void getCampaignResponseCodes(BaseInput baseInput) {

        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            // Same null handling as for response types, but reported on the response-codes failure
            // callback.
            getViewState().onGetResponseCodesFailed(errorObj.getMessage(), errorObj);
        } else {

            this.componentTag = baseInput.getComponentTag();

            campaignResponseCodesModel = new CampaignResponseCodesModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            CampaignResponseCodesCallback handler = new CampaignResponseCodesCallback(campaignResponseCodesModel);
            HashMap headers = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
            // The response-codes fetch goes through PaymentEntitiesRequestDispatcher with the
            // extra argument 0.
            NetworkService.getInstance().createWithCallback(headers, false, new PaymentEntitiesRequestDispatcher(campaignResponseCodesModel, baseInput, handler, 0));
        }
    }

    @Override
    public void onGetCampaignResponseTypesSuccess(ResponseCampaignResponseTypes responseCampaignResponseTypes) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The raw response is wrapped in an output object before it reaches the view, so the view
        // never sees ResponseCampaignResponseTypes directly.
        CampaignEventsResponseTypesOutput out = new CampaignEventsResponseTypesOutput(responseCampaignResponseTypes);
        getViewState().onGetResponseTypesSuccess(out);
    }

    @Override
    public void onGetCampaignResponseTypesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetResponseTypesFailed(errorMessage, error);
    }

    @Override
    public void onGetCampaignResponseCodesSuccess(ResponseCampaignResponseCodes responseCampaignResponseCodes) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Wrapped in the same way for the response-codes success path.
        CampaignEventResponseCodesOutput out = new CampaignEventResponseCodesOutput(responseCampaignResponseCodes);
        getViewState().onGetResponseCodesSuccess(out);
    }

    @Override
    public void onGetCampaignResponseCodesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetResponseCodesFailed(errorMessage, error);
    }

    /**
     * The only operation that builds a request body, taking positions, content, response type and
     * code keys, channel, user and operator from the input.
     */
    public void setCampaignResponse(SetCampaignResponseInput input){
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSetCampaignResponseFailed(errorObj.getMessage(), errorObj);
        } else {

            this.componentTag = input.getComponentTag();

            campaignResponseModel = new CampaignResponseModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            CampaignResponseCallback handler = new CampaignResponseCallback(campaignResponseModel);
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            // The arguments are copied from the input in the order the RequestCampaignResponse
            // constructor takes them. Reordering them here would put values into the wrong request
            // fields.
            RequestCampaignResponse request = new RequestCampaignResponse(input.getExtendedProperties(),
                    input.getPositionKey(), input.getContentKey(), input.getResponseTypeKey(), input.getResponseCodeKey(),
                    input.getChannelId(), input.getUserId(), input.getResponseOperatorKey(), input.getClientInterationId());
            NetworkService.getInstance().createWithCallback(headers, false, new CampaignOrCartCallback(campaignResponseModel, request, input, handler, 0));
        }
    }

    @Override
    public void onSetCampaignResponseSuccess(ResponseCampaignResponse responseCampaignResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Wrapped like the other successes before being passed to the view.
        SetCampaignResponseOutput out = new SetCampaignResponseOutput(responseCampaignResponse);

        getViewState().onSetCampaignResponseSuccess(out);
    }

    @Override
    public void onSetCampaignResponseFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Forwards the model's message and ErrorObj unchanged.
        getViewState().onSetCampaignResponseFailed(errorMessage, error);
    }
}
