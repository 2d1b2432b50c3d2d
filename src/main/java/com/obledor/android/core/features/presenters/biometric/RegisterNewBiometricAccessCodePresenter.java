/*
 * Registers a new biometric access code. registerNewBiometricAccessCode checks the input, stores
 * its component tag, creates a model with this presenter as its callback, shows loading, and
 * starts the registration. The failure and success callbacks hide loading only when no tasks
 * remain pending for that tag, then forward the result to the view. On success the Retrofit body
 * is unwrapped, and a null response gives the view a null body.
 */
package com.obledor.android.core.features.presenters.biometric;

import app.network.callbacks.RegisterBiometricAccessCodeModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class RegisterNewBiometricAccessCodePresenter<T extends RegisterNewBiometricAccessCodeView> extends BasePresenter<T> implements RegisterBiometricAccessCodeModel.RegisterBiometricAccessCallback {

    private static final String TAG = "RegisterNewBiometricAccessCodePresenter";

    /**
     * Written by registerNewBiometricAccessCode and read by both callbacks, so a callback checks
     * pending tasks for the tag of the latest request.
     */
    private Integer componentTag;

    @Override
    public void onRegisterNewBiometricAccessFailed(String validationErrorMessage, ErrorObj result) {
        // Loading is hidden only when the component has no other pending task.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRegisterNewBiometricAccessFailed(validationErrorMessage, result);
    }

    @Override
    public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> result) {

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // When the response is not null its body is forwarded, and that body is null for an
        // unsuccessful response.
        if (result != null)
            getViewState().onRegisterNewBiometricAccessSuccess(result.body());
        else
            getViewState().onRegisterNewBiometricAccessSuccess(null);
    }

    public void registerNewBiometricAccessCode(RegisterNewBiometricAccessCodeInput registerNewBiometricAccessCodeInput) {

        // A null input is reported through the view's failure callback with the invalid-input
        // message, and no network call is made.
        if(registerNewBiometricAccessCodeInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onRegisterNewBiometricAccessFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        // The tag must be stored before the model is started so that the callbacks check the right
        // component.
        componentTag = registerNewBiometricAccessCodeInput.getComponentTag();

        RegisterBiometricAccessCodeModel registerNewSmsCodeModel = new RegisterBiometricAccessCodeModel(this);

        // Loading is not shown a second time when tasks for this component are already pending.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        registerNewSmsCodeModel.registerNewBiometricAccessCode(registerNewBiometricAccessCodeInput);
    }

}
