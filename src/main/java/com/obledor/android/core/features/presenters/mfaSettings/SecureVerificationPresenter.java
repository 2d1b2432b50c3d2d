/*
 * Reads and updates secure verification settings for a view, in two request flows that share the
 * same loading and error pattern. getSecureVerification sends an empty request carrying extended
 * properties in a GetSecureVerificationTask. setSecureVerification sends a delivery channel id and
 * two flags in a SecureVerificationCartTask. Each flow builds a SecureVerificationModel around
 * this presenter, which implements both callback interfaces. Each of the four callback methods
 * hides loading only when no task remains pending for the stored tag, then forwards to the view
 * state.
 */
package com.obledor.android.core.features.presenters.mfaSettings;

import app.network.callbacks.GetSecureVerificationTask;
import app.network.callbacks.SecureVerificationCallback;
import app.network.callbacks.SetSecureVerificationListener;
import app.network.callbacks.SecureVerificationCartTask;
import app.network.callbacks.SecureVerificationModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.mfaSettings.SecureVerificationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.mfaSettings.SetSecureVerificationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.mfaSettings.RequestSetSecureVerification;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.mfaSettings.ResponseGetSecureVerification;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.mfaSettings.GetSecureVerificationOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import retrofit2.Response;

public class SecureVerificationPresenter<T extends SecureVerificationView> extends BasePresenter<T> implements SecureVerificationModel.GetSecureVerificationCallback, SecureVerificationModel.SetSecureVerificationCallback {

    /**
     * Shared by both flows and overwritten by each call. As an int it is 0 before any request, so
     * a callback that arrives after a later request checks that later request's tag.
     */
    private int componentTag;

    public void getSecureVerification(BaseInput baseInput) {
        ErrorObj errorObj;
        // A null input is reported through the get-error callback with code "5". No loading is
        // shown and no request is made.
        if (baseInput == null) {
            errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSecureVerificationError(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = baseInput.getComponentTag();

        SecureVerificationModel secureVerificationModel = new SecureVerificationModel(this);

        // Loading is shown only if nothing is already pending for this tag, and the callbacks
        // mirror this check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The callback and the task are given the same model instance.
        SecureVerificationCallback requestCallback = new SecureVerificationCallback(secureVerificationModel);
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        // Only the input's custom extra headers are sent, because the first map is null.
        HashMap<String, String> mergeMap = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMap, false, new GetSecureVerificationTask(secureVerificationModel, requestEmpty, baseInput, requestCallback));
    }

    @Override
    public void onGetSecureVerificationError(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSecureVerificationError(error, errorObj);
    }

    @Override
    public void onGetSecureVerificationSuccess(Response<ResponseGetSecureVerification> responseGetSecureVerification) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A response whose body is null is turned into an error here, not reported as a success.
        if (responseGetSecureVerification.body() != null) {
            getViewState().onGetSecureVerificationSuccess(new GetSecureVerificationOutput(responseGetSecureVerification.body()));
        } else {
            // Uses code "11" with the generic server-error text. The message goes to the view both
            // as the string argument and inside the ErrorObj.
            ErrorObj errorObj = new ErrorObj("11", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            getViewState().onGetSecureVerificationError(errorObj.getMessage(), errorObj);
        }
    }

    @Override
    public void onSetSecureVerificationError(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetSecureVerificationError(error, errorObj);
    }

    @Override
    public void onSetSecureVerificationSuccess(Response<ResponseGeneric> responseGeneric) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Unlike the get flow, a null body here is forwarded as a successful null output.
        if (responseGeneric.body() != null) {
            getViewState().onSetSecureVerificationSuccess(new GenericOutput(responseGeneric.body()));
        } else {
            getViewState().onSetSecureVerificationSuccess(null);
        }
    }

    public void setSecureVerification(SetSecureVerificationInput input) {
        ErrorObj errorObj;
        // A null input fails through the set-error callback with code "5", before any loading is
        // shown.
        if (input == null) {
            errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSetSecureVerificationError(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        // This flow uses the two-argument model constructor, unlike the get flow.
        SecureVerificationModel secureVerificationModel = new SecureVerificationModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        SetSecureVerificationListener requestCallback = new SetSecureVerificationListener(secureVerificationModel);
        // The body carries only the delivery channel id and the two flags from the input, not its
        // extended properties.
        RequestSetSecureVerification requestEmpty = new RequestSetSecureVerification(input.getDeliveryChannelId(), input.getAllOperations(), input.getAlwaysAtLogin());
        HashMap<String, String> mergeMap = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMap, false, new SecureVerificationCartTask(secureVerificationModel, requestEmpty, input, requestCallback, 0));
    }
}
