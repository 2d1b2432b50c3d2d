/*
 * Fetches the credentials state for a view. getCredentialsState sends an empty request through
 * NetworkService, using a CredentialsStateModel that reports back to this presenter. The listener
 * callbacks hide loading once no tasks remain for the stored component tag, then turn the response
 * into a CredentialsStateOutput or null.
 */
package com.obledor.android.core.features.presenters.timeBasedOTP;

import app.network.callbacks.CredentialsOrGroupsTask;
import app.network.callbacks.CredentialsStateCallback;
import app.network.callbacks.CredentialsStateModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.timeBasedOTP.CredentialsStateView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseCredentialsState;
import com.obledor.android.core.model.output.timeBasedOTP.CredentialsStateOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CredentialsStatePresenter<T extends CredentialsStateView> extends BasePresenter<T> implements CredentialsStateModel.CredentialsStateListener {

    /**
     * Tag of the latest getCredentialsState input, read later by both callbacks to decide whether
     * loading can be hidden.
     */
    private int componentTag;

    public void getCredentialsState(BaseInput input) {
        // A null input is reported as a failure directly, before loading is shown and without
        // making any request.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCredentialsStateFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        CredentialsStateModel credentialsStateModel = new CredentialsStateModel(this);
        // Loading appears only if no task is already pending for this tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        CredentialsStateCallback credentialsStateCallback = new CredentialsStateCallback(credentialsStateModel);
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> extra = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The task bundles the model, an empty request with the input's extended properties, the
        // input and the callback; headers come only from the input's custom headers.
        NetworkService.getInstance().createWithCallback(extra, false, new CredentialsOrGroupsTask(
                credentialsStateModel, requestEmpty, input,  credentialsStateCallback,
                0));
    }

    @Override
    public void onGetCredentialsStateFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCredentialsStateFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetCredentialsStateSuccess(Response<ResponseCredentialsState> responseCredentialsState) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Output is built only when both body and result exist; otherwise success is reported with
        // null.
        if (responseCredentialsState.body() != null && responseCredentialsState.body().getResult() != null)
            getViewState().onGetCredentialsStateSuccess(new CredentialsStateOutput(responseCredentialsState.body()));
        else
            getViewState().onGetCredentialsStateSuccess(null);
    }
}
