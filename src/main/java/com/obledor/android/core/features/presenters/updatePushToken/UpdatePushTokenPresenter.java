/*
 * Sends a push-token update request to the server and passes the outcome to the view. update
 * builds a header map holding the configured username and creates a model that calls back into
 * this presenter. It then hands the network service a task that wraps the model and the input. The
 * model later calls one of the two callback methods, and each forwards to the view state.
 */
package com.obledor.android.core.features.presenters.updatePushToken;

import app.network.callbacks.UpdatePushTokenModel;
import app.network.callbacks.UpdatePushTokenTask;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.updatePushToken.UpdatePushTokenView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.updatePushToken.UpdatePushTokenInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;
import com.obledor.android.core.model.output.updatePushToken.UpdatePushTokenOutput;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UpdatePushTokenPresenter<T extends UpdatePushTokenView> extends BasePresenter<T> implements UpdatePushTokenModel.UpdatePushTokenCallback {
    @Override
    public void onUpdatePushTokenFailed(String message, ErrorObj errorObj) {
        // The message and error object go to the view unchanged.
        getViewState().onUpdatePushTokenFailed(message, errorObj);
    }

    @Override
    public void onUpdatePushTokenSuccess(Response<ResponseUpdatePushToken> response) {
        // A null response produces no view call at all, so the view receives neither success nor
        // failure for that request.
        if (response != null) {
            // The body is wrapped as it is, even when it is null.
            getViewState().onUpdatePushTokenSuccess(new UpdatePushTokenOutput(response.body()));
        }
    }


    public void update(UpdatePushTokenInput updatePushTokenInput) {

        // The double-brace initializer is an anonymous HashMap subclass whose instance block adds
        // the single header entry.
        final HashMap<String, String> header = new HashMap<String, String>() {
            {
                put("ITSAPP-USER", ConfigData.getConfigUsername());
            }
        };

        // The model keeps this presenter as its callback, so results come back to the two methods
        // above.
        UpdatePushTokenModel updatePushTokenModel = new UpdatePushTokenModel(this);

        NetworkService.getInstance().createWithoutCookieWithCallback(header, false, new UpdatePushTokenTask(updatePushTokenModel, updatePushTokenInput));
    }
}
