/*
 * Sends a request that removes the authenticator app and relays the result to the view.
 * removeAuthenticatorApp checks the input, records its component tag, builds a model with this
 * presenter as listener, shows loading, and queues the request with the input's custom headers.
 * The model then calls the success or failure method here. Each hides loading when no tasks remain
 * for the recorded tag and passes the outcome on. The tag field links the request to its callback,
 * so overlapping calls share the latest tag.
 */
package com.obledor.android.core.features.presenters.timeBasedOTP;

import app.network.callbacks.OperationsRequestCallback;
import app.network.callbacks.RemoveAuthenticatorAppCallback;
import app.network.callbacks.AuthenticatorAppModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AuthenticatorAppPresenter<T extends AuthenticatorAppView> extends BasePresenter<T> implements AuthenticatorAppModel.AuthenticatorAppListener {

    /**
     * Read by both callbacks for the pending-task check; it is 0 until the first valid call.
     */
    private int componentTag;

    public void removeAuthenticatorApp(BaseInput removeAuthenticatorAppInput) {

        // A null input is reported right away, with the invalid-input message used as both the
        // title and the error text; no loading is shown.
        if (removeAuthenticatorAppInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false
            );
            getViewState().onRemoveAuthenticatorAppFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = removeAuthenticatorAppInput.getComponentTag();
        AuthenticatorAppModel authenticatorAppModel = new AuthenticatorAppModel(this);

        // Loading is shown only when nothing is pending for this tag, paired with the hide checks
        // in the callbacks.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        RemoveAuthenticatorAppCallback callback = new RemoveAuthenticatorAppCallback(authenticatorAppModel);
        RequestEmpty request = new RequestEmpty(removeAuthenticatorAppInput.getExtendedProperties());
        // Headers come only from the input's custom extra headers, merged through BaseModel with
        // no base map.
        HashMap headers = BaseModel.mergeMaps(null, removeAuthenticatorAppInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false,
                new OperationsRequestCallback(authenticatorAppModel, request, removeAuthenticatorAppInput, callback, 1));
    }

    @Override
    public void onRemoveAuthenticatorAppSuccess(Response<ResponseGeneric> data) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // An empty body still counts as success, but the view receives null instead of a
        // GenericOutput.
        if (data.body() != null)
            getViewState().onRemoveAuthenticatorAppSuccess(new GenericOutput(data.body()));
        else
            getViewState().onRemoveAuthenticatorAppSuccess(null);
    }

    @Override
    public void onRemoveAuthenticatorAppFailed(String errorTitle, ErrorObj errorMessage) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onRemoveAuthenticatorAppFailed(errorTitle, errorMessage);
    }
}
