/*
 * Asks the server to resend a one-time password for a username during onboarding and passes the
 * result to the view state. resendOtp rejects a null input or a null username, stores the
 * component tag, builds a ResendOtpModel around this presenter and sends a RequestResendOtp in an
 * OperationAuthorizeDetailRequest through NetworkService. Both listener methods hide loading only
 * when no task remains pending for the tag, then forward to the view.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import app.network.callbacks.OperationAuthorizeDetailRequest;
import app.network.callbacks.ResendOtpCallback;
import app.network.callbacks.ResendOtpModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.onBoarding.ResendOtpView;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.onBoarding.RequestResendOtp;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ResendOtpPresenter<T extends ResendOtpView> extends BasePresenter<T> implements ResendOtpModel.ResendOtpListener {
    /**
     * Null until the first accepted request, and each call overwrites it.
     */
    private Integer componentTag;

    public ResendOtpPresenter() {

    }

    /**
     * Common rejection path for a null input or a null username. It reports code "5" with the
     * localized invalid-input text, shows no loading and sends no request.
     */
    private void invalidPresenterInputErrorOnResendOtp() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onResendOtpFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    @Override
    public void onResendOtpFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onResendOtpFailed(error, errorObj);
    }

    @Override
    public void onResendOtpSuccess(Response<ResponseGenericConfirmation> responseGenericConfirmation) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The body's error, status and headers, plus its result's extended properties and
        // operation result, become one GenericOutput. A null body is forwarded as success with
        // null.
        if (responseGenericConfirmation.body() != null) {
            GenericOutput genericOutput = new GenericOutput(responseGenericConfirmation.body().getError(),
                    responseGenericConfirmation.body().getStatus(),
                    responseGenericConfirmation.body().getResult().getExtendedProperties(),
                    responseGenericConfirmation.body().getHeaders(),
                    responseGenericConfirmation.body().getResult().getOperationResult());
            getViewState().onResendOtpSuccess(genericOutput);
        } else {
            getViewState().onResendOtpSuccess(null);
        }
    }

    public void resendOtp(ResendOtpInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnResendOtp();
            return;
        }
        if (input.getUsername() == null) {
            invalidPresenterInputErrorOnResendOtp();
            return;
        }
        componentTag = input.getComponentTag();
        ResendOtpModel resendOtpModel = new ResendOtpModel(this);

        // Loading is shown only when nothing is pending for this tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ResendOtpCallback resendOtpCallback = new ResendOtpCallback(resendOtpModel);

        // The body carries the input's extended properties and the username.
        RequestResendOtp requestResendOtp = new RequestResendOtp(input.getExtendedProperties(), input.getUsername());
        // Headers are only the input's custom extra headers.
        HashMap<String, String> mergeMap = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMap, false, new OperationAuthorizeDetailRequest(resendOtpModel, requestResendOtp, input, resendOtpCallback, 1));
    }
}
