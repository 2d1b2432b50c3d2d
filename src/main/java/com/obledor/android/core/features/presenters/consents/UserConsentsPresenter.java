/*
 * Loads the current user's consents and sends consent updates for a Moxy view. Both requests
 * reject invalid input with a localized error sent straight to the view. Otherwise they store the
 * input's component tag, build a ConsentsModel with this presenter as listener, show loading when
 * nothing is pending for that tag, and pass body, headers and callback objects to NetworkService.
 * The listener overrides hide loading under the same check and convert Retrofit responses into
 * output objects, or null when the body or result is missing.
 */
package com.obledor.android.core.features.presenters.consents;

import app.network.callbacks.UserConsentsCallback;
import app.network.callbacks.UpdateConsentsCallback;
import app.network.callbacks.ConsentsFallbackRequestCallback;
import app.network.callbacks.ConsentsModel;
import app.network.callbacks.KycConsentsTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.consents.UserConsentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UserConsentsPresenter<T extends UserConsentsView> extends BasePresenter<T> implements ConsentsModel.GetUserConsentsListener, ConsentsModel.UpdateConsentsListener {

    private static final String TAG = "UserConsentsPresenter";
    /**
     * Replaced by each accepted request and read by every callback, so overlapping requests share
     * whichever tag was set last.
     */
    private Integer componentTag;

    /**
     * Sends an ErrorObj with code "5" and the invalid-input message to the get-failure callback.
     * Loading was never shown on this path, so none is hidden.
     */
    private void invalidPresenterInputErrorOnGetUserConsents() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onGetUserConsentsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Any BaseInput is accepted; only the reference itself is checked, not its fields.
     */
    public void getUserConsents(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetUserConsents();
            return;
        }

        componentTag = input.getComponentTag();

        ConsentsModel model = new ConsentsModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        UserConsentsCallback call = new UserConsentsCallback(model);

        //request
        RequestEmpty requestBody = new RequestEmpty(input.getExtendedProperties());

        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());


        // The fallback request callback receives the model, body, input and UserConsentsCallback
        // built for this request.
        NetworkService.getInstance().createWithCallback(headers, false, new ConsentsFallbackRequestCallback(model, requestBody, input, call));
    }

    /**
     * Mirrors the get helper but reports through the update-failure callback.
     */
    private void invalidPresenterInputErrorOnUpdateConsents() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onUpdateConsentsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void updateConsents(ManageConsentsInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnUpdateConsents();
            return;
        }

        if (input.getConsents() == null) {
            invalidPresenterInputErrorOnUpdateConsents();
            return;
        }

        // An empty consent list is treated like a null one and never dispatched.
        if (input.getConsents().isEmpty()) {
            invalidPresenterInputErrorOnUpdateConsents();
            return;
        }

        componentTag = input.getComponentTag();

        // Uses the two-argument ConsentsModel constructor, unlike getUserConsents.
        ConsentsModel model = new ConsentsModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        UpdateConsentsCallback call = new UpdateConsentsCallback(model);

        //request
        RequestManageConsents requestBody = new RequestManageConsents(input.getExtendedProperties(),
                input.getConsents(),
                input.getFileName(),
                input.getDocumentData(),
                input.getDocumentDataBase64String(),
                input.getContentType());

        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());


        // KycConsentsTask takes the same four arguments as the other callback objects plus a
        // trailing 1.
        NetworkService.getInstance().createWithCallback(headers, false, new KycConsentsTask(model, requestBody, input, call, 1));
    }

    @Override
    public void onGetUserConsentsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetUserConsentsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetUserConsentsSuccess(Response<ResponseConsents> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();


        // A list output is built only when both body and result exist; otherwise the view's
        // success callback gets null.
        if (responseWrapper.body() != null && responseWrapper.body().getResult() != null) {
            ConsentsListOutput output = new ConsentsListOutput(responseWrapper.body().getError(),
                    responseWrapper.body().getStatus(), responseWrapper.body().getResult().getExtendedProperties(),
                    responseWrapper.body().getHeaders(), responseWrapper.body().getResult().getListConsents());
            getViewState().onGetUserConsentsSuccess(output);
            return;
        }

        getViewState().onGetUserConsentsSuccess(null);
    }

    @Override
    public void onUpdateConsentsSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Only a missing body yields null. Extended properties are always null in this output, and
        // the generic result is forwarded as is.
        if (responseWrapper.body() != null) {
            GenericOutput output = new GenericOutput(responseWrapper.body().getError(),
                    responseWrapper.body().getStatus(), null, responseWrapper.body().getHeaders(), responseWrapper.body().getResult());
            getViewState().onUpdateConsentsSuccess(output);
            return;
        }

        getViewState().onUpdateConsentsSuccess(null);
    }

    @Override
    public void onUpdateConsentsFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden under the same pending-task rule before the failure is forwarded
        // unchanged.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onUpdateConsentsFailed(errorMessage, errorObj);
    }
}
