/*
 * Fetches and submits consents for a Moxy view. Each public request first validates its input, and
 * a missing required piece is reported straight to the view as a localized invalid-input error.
 * Otherwise the request records the input's component tag, builds a fresh ConsentsModel with this
 * presenter as listener, and shows loading if no tasks are pending for that tag. It then hands a
 * request body, merged headers and a callback object to NetworkService. The listener overrides
 * hide loading under the same check and turn the Retrofit response into an output object, or null,
 * for the view.
 */
package com.obledor.android.core.features.presenters.consents;

import app.network.callbacks.ConsentsModel;
import app.network.callbacks.ConsentsRequestCallback;
import app.network.callbacks.ManageConsentsCall;
import app.network.callbacks.GetConsentsCallback;
import app.network.callbacks.InsertConsentsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.consents.RequestConsents;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ConsentsPresenter<T extends ConsentsView> extends BasePresenter<T> implements ConsentsModel.GetConsentsListener, ConsentsModel.InsertConsentsListener {

    private static final String TAG = "ConsentsPresenter";
    /**
     * Overwritten by every accepted request and read by all four callbacks. If a second request
     * starts before the first returns, the first request's callback checks the newer tag.
     */
    private Integer componentTag;

    /**
     * Builds an ErrorObj with code "5" and the invalid-input string and sends it down the
     * get-failure path. No loading has been shown yet on this path, so nothing needs hiding.
     */
    private void invalidPresenterInputErrorOnGetConsents() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onGetConsentsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void getConsents(GetConsentsInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetConsents();
            return;
        }


        // Besides the input itself, the default area is the only field checked. Extended
        // properties and custom headers are not validated here.
        if (input.getDefaultArea() == null) {
            invalidPresenterInputErrorOnGetConsents();
            return;
        }

        // Stored before showLoading so that the pending-task check here and in the later callbacks
        // uses this request's tag.
        componentTag = input.getComponentTag();

        ConsentsModel model = new ConsentsModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        GetConsentsCallback call = new GetConsentsCallback(model);

        //request
        RequestConsents requestBody = new RequestConsents(input.getExtendedProperties(), input.getDefaultArea());

        // Only the caller's custom extra headers are merged; the first map argument is null.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());


        // The request callback carries the model, the request body, the original input and the
        // GetConsentsCallback, all of which were built above for this single request.
        NetworkService.getInstance().createWithCallback(headers, false, new ConsentsRequestCallback(model,requestBody, input, call));
    }

    /**
     * Same error shape as the get helper, but routed to the view's insert-failure callback.
     */
    private void invalidPresenterInputErrorOnInsertConsents() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onInsertConsentsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void insertConsents(ManageConsentsInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnInsertConsents();
            return;
        }

        if (input.getConsents() == null) {
            invalidPresenterInputErrorOnInsertConsents();
            return;
        }

        // An empty list is rejected like a null one, so a consent list of size 0 never reaches the
        // network.
        if (input.getConsents().isEmpty()) {
            invalidPresenterInputErrorOnInsertConsents();
            return;
        }

        componentTag = input.getComponentTag();

        // Uses the two-argument ConsentsModel constructor, unlike getConsents.
        ConsentsModel model = new ConsentsModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        InsertConsentsCallback call = new InsertConsentsCallback(model);

        //request
        RequestManageConsents requestBody = new RequestManageConsents(input.getExtendedProperties(),
                input.getConsents(),
                input.getFileName(),
                input.getDocumentData(),
                input.getDocumentDataBase64String(),
                input.getContentType());

        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());


        NetworkService.getInstance().createWithCallback(headers, false, new ManageConsentsCall(model,requestBody, input, call));
    }

    @Override
    public void onGetConsentsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetConsentsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetConsentsSuccess(Response<ResponseConsents> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Success yields a list only when both the body and its result are present. Otherwise the
        // view's success callback receives null and must handle it.
        if (responseWrapper.body() != null && responseWrapper.body().getResult() != null) {
            ConsentsListOutput output = new ConsentsListOutput(responseWrapper.body().getError(),
                    responseWrapper.body().getStatus(), responseWrapper.body().getResult().getExtendedProperties(),
                    responseWrapper.body().getHeaders(), responseWrapper.body().getResult().getListConsents());
            getViewState().onGetConsentsSuccess(output);
            return;
        }

        getViewState().onGetConsentsSuccess(null);
    }

    @Override
    public void onInsertConsentsSuccess(Response<ResponseGeneric> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();


        if (responseWrapper.body() != null) {
            // Extended properties are passed as null and the generic result is forwarded as is;
            // only a missing body produces null output.
            GenericOutput output = new GenericOutput(responseWrapper.body().getError(),
                    responseWrapper.body().getStatus(), null, responseWrapper.body().getHeaders(), responseWrapper.body().getResult());
            getViewState().onInsertConsentsSuccess(output);
            return;
        }

        getViewState().onInsertConsentsSuccess(null);
    }

    @Override
    public void onInsertConsentsFailed(String errorMessage, ErrorObj errorObj) {
        // Failures hide loading the same way successes do, then forward the message and ErrorObj
        // unchanged.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onInsertConsentsFailed(errorMessage, errorObj);
    }
}
