/*
 * Fetches the list of reasons from the network and hands them to a Moxy view. getReasons records
 * the input's component tag and shows the loader unless BaseModel reports pending tasks for that
 * tag. It then queues a request with an empty body, and the request's callbacks are routed through
 * a SendToWorkflowModel back into this presenter. The two listener methods hide the loader under
 * the same pending-task check. They then pass either the error or a GetReasonsOutput built from
 * the response to the view state.
 */
package com.obledor.android.core.features.presenters.forgetData;

import app.network.callbacks.ReasonsCallback;
import app.network.callbacks.ReasonsRequestCallback;
import app.network.callbacks.SendToWorkflowModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.forgetData.GetReasonsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericTableLanguage;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Moxy generates the view state that getViewState() returns, so every view call below goes through
 * it rather than to a view reference held here.
 */
@InjectViewState
public class GetReasonsPresenter<T extends GetReasonsView> extends BasePresenter<T> implements SendToWorkflowModel.GetReasonsListener {

    private static final String TAG = "GetReasonsPresenter";

    /**
     * Holds the component tag of the latest getReasons call, and both callbacks read it to decide
     * whether to hide the loader. A second call made while a request is still running overwrites
     * the tag, so the earlier request's callback is checked against the newer tag.
     */
    private Integer componentTag;

    /**
     * Handles a null input. The view gets the generic server error text as its message, while the
     * ErrorObj carries code "5" and the invalid-input text.
     */
    private void invalidPresenterInputErrorOnGetReasons() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetReasonsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    public void getReasons(BaseInput baseInput) {
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetReasons();
            return;
        }

        // The tag is stored before any network work starts so that the callbacks check the same
        // tag that decided whether to show the loader.
        componentTag = baseInput.getComponentTag();

        // The model gets this presenter as its listener, so its results come back through
        // onGetReasonsSuccess or onGetReasonsFailed.
        SendToWorkflowModel model = new SendToWorkflowModel(this);

        // The loader is shown only when BaseModel reports no pending task for this tag, so work
        // already running under the tag does not show it again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ReasonsCallback reasonsCallback = new ReasonsCallback(model);

        // The request carries only the input's extended properties. Null is passed as the
        // extra-headers argument, and ReasonsRequestCallback receives the model, the request, the
        // input and the response callback.
        RequestEmpty requestGetReasons = new RequestEmpty(baseInput.getExtendedProperties());

        NetworkService.getInstance().createWithCallback(null, false, new ReasonsRequestCallback(model, requestGetReasons, baseInput, reasonsCallback));
    }

    @Override
    public void onGetReasonsFailed(String errorMessage, ErrorObj errorObj) {
        // The loader is hidden only once no task for the tag is pending, which mirrors the check
        // in getReasons.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetReasonsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetReasonsSuccess(Response<ResponseReasons> responseListLevelInstructionsWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A missing body or a missing result is still reported through onGetReasonsSuccess, with a
        // null output, so the view must handle null rather than expect the failure callback.
        if (responseListLevelInstructionsWrapper.body() != null &&
                responseListLevelInstructionsWrapper.body().getResult() != null) {
            ArrayList<ForgetReason> reasons = new ArrayList<>();
            // Each GenericTableLanguage entry is copied field by field into a ForgetReason,
            // keeping its order. An empty source list gives an empty reasons list.
            for (GenericTableLanguage reason : responseListLevelInstructionsWrapper.body().getResult().getListReasons()) {
                ForgetReason forgetReason = new ForgetReason(reason.getValue(), reason.getDescription(), reason.getDisplay(), reason.getLanguage());
                reasons.add(forgetReason);
            }

            // The output combines the error, status and headers from the response body with the
            // extended properties from its result.
            GetReasonsOutput output = new GetReasonsOutput(
                    responseListLevelInstructionsWrapper.body().getError(),
                    responseListLevelInstructionsWrapper.body().getStatus(),
                    responseListLevelInstructionsWrapper.body().getResult().getExtendedProperties(),
                    responseListLevelInstructionsWrapper.body().getHeaders(),
                    reasons);
            getViewState().onGetReasonsSuccess(output);
        } else {
            getViewState().onGetReasonsSuccess(null);
        }

    }

}
