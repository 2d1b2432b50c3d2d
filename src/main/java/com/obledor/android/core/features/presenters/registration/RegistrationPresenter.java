/*
 * Sends a registration request and reports its outcome to the view. register stores the input's
 * component tag, builds a RegistrationModel around this presenter and hands a
 * RegistrationRequestCallback to NetworkService. onRegistrationSuccess and onRegistrationFailed,
 * the RegistrationListener callbacks, forward the outcome to the view. The stored tag is shared
 * state: show and hide of loading both test BaseModel.existPendingTasks against it.
 */
package com.obledor.android.core.features.presenters.registration;

import app.network.callbacks.RegistrationCallback;
import app.network.callbacks.RegistrationModel;
import app.network.callbacks.RegistrationRequestCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.registration.RegistrationView;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Registers a new customer. A null input fails at once with error code "5", shows no loading and
 * sends nothing.
 */
@InjectViewState
public class RegistrationPresenter<T extends RegistrationView> extends BasePresenter<T> implements RegistrationModel.RegistrationListener {

    /**
     * Set by each register call and read by both callbacks, so a second register before the first
     * returns makes both callbacks test the newer tag.
     */
    private Integer componentTag;

    public void register(RegistrationInput input) {
        if (input == null) {
            // The same localized text goes out both as the failure tag argument and inside the
            // ErrorObj.
            String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            getViewState().onRegistrationFailed(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        componentTag = input.getComponentTag();
        RegistrationModel model = new RegistrationModel(this);
        // RegistrationRequestCallback reads the model's listener when the service is created.
        model.listener = new RegistrationCallback(model);
        // Loading is shown only when no task with this tag is already pending, so overlapping
        // requests with one tag show it once.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Only the input's custom extra headers are merged in; no base map is passed.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The request body, a RequestRegistration, is built from the same input that the callback
        // also receives.
        NetworkService.getInstance().createWithCallback(headers, false,
                new RegistrationRequestCallback(model, new RequestRegistration(input), input));
    }

    @Override
    public void onRegistrationSuccess(Response<ResponseGeneric> response) {
        // Mirrors the check in register: loading stays up while another task with the stored tag
        // is pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null body instead of failing here.
        getViewState().onRegistrationSuccess(response != null ? response.body() : null);
    }

    @Override
    public void onRegistrationFailed(String tag, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRegistrationFailed(tag, errorObj);
    }
}
