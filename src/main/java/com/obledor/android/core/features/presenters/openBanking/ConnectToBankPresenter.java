/*
 * Sends three open-banking requests for connecting an account at another bank and relays their
 * answers to the view. Each public request method checks its input and builds a fresh
 * ConsentService bound to this presenter. It then records the input's component tag and shows
 * loading through start, and hands NetworkService a request task that carries the merged headers,
 * the network request built from the input and the callback that routes the answer back. The
 * answer arrives in one of the six overridden callbacks, which hide loading once no task is
 * pending for the stored tag and pass the result or error on to the view.
 */
package com.obledor.android.core.features.presenters.openBanking;

import app.network.callbacks.ConsentService;
import app.network.callbacks.ConsentStatusCallback;
import app.network.callbacks.GetConsentStatusRequest;
import app.network.callbacks.InsertUserConsentCallback;
import app.network.callbacks.InsertUserConsentRequest;
import app.network.callbacks.OpenBankingUrlCallback;
import app.network.callbacks.OpenBankingUrlServiceCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetConsentStatus;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetUrlOpenBanking;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestInsertUserConsent;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Connects an account at another bank: asks for the bank's consent page, reads back the consent
 * status and stores the user's consent. Each request method rejects null input through its failure
 * callback with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class ConnectToBankPresenter<T extends ConnectToBankView> extends BasePresenter<T>
        implements ConsentService.GetUrlOpenBankingCallback, ConsentService.GetConsentStatusCallback, ConsentService.InsertUserConsentCallback {

    /**
     * Tag of the latest request. One field serves all three requests, so a later call replaces the
     * tag that callbacks of earlier requests check pending tasks against.
     */
    private Integer componentTag;

    /**
     * Asks for the consent page; the answer comes back through onGetUrlOpenBankingSuccess or
     * onGetUrlOpenBankingFailed.
     */
    public void getUrlOpenBanking(GetUrlOpenBankingInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onGetUrlOpenBankingFailed(errorObj.getMessage(), errorObj);
            return;
        }
        // OpenBankingUrlCallback reports to the model's presenter, set by this constructor.
        ConsentService model = new ConsentService(this);
        // Runs before the request is handed over, so the tag the callbacks read is already set
        // when any answer arrives.
        start(input);
        NetworkService.getInstance().createWithCallback(headers(input), false,
                new OpenBankingUrlServiceCallback(model, new RequestGetUrlOpenBanking(input), input, new OpenBankingUrlCallback(model)));
    }

    /**
     * Reads the consent status; a successful answer reaches the view wrapped in a
     * GetConsentStatusOutput.
     */
    public void getConsentStatus(GetConsentStatusInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onGetConsentStatusFailed(errorObj.getMessage(), errorObj);
            return;
        }
        // ConsentStatusCallback reports to the model's alternative presenter, set by this constructor.
        ConsentService model = new ConsentService(this, 0);
        start(input);
        NetworkService.getInstance().createWithCallback(headers(input), false,
                new GetConsentStatusRequest(model, new RequestGetConsentStatus(input), input, new ConsentStatusCallback(model)));
    }

    /**
     * Stores the user's consent; a successful answer reaches the view wrapped in a GenericOutput.
     */
    public void insertUserConsentStatus(InsertUserConsentInput input) {
        if (input == null) {
            ErrorObj errorObj = invalidInputError();
            getViewState().onInsertUserConsentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        // InsertUserConsentCallback reports to the model's extra presenter, set by this constructor.
        ConsentService model = new ConsentService(this, (Object) null);
        start(input);
        NetworkService.getInstance().createWithCallback(headers(input), false,
                new InsertUserConsentRequest(model, new RequestInsertUserConsent(input), input, new InsertUserConsentCallback(model)));
    }

    /**
     * Loading is shown only when no task is already pending for the tag, so a component with a
     * request still running keeps its current loading state instead of getting a second
     * showLoading.
     */
    private void start(BaseInput input) {
        componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
    }

    /**
     * Starts from no base map and adds the input's custom extra headers.
     */
    private static HashMap<String, String> headers(BaseInput input) {
        return BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
    }

    /**
     * Error used for any null input: code "5", with the localized invalid-input text as its
     * message.
     */
    private static ErrorObj invalidInputError() {
        String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
        return new ErrorObj("5", null, message, null, false);
    }

    /**
     * Checks against the tag of the most recent request, so an answer to an older request hides
     * loading only when nothing is pending for that newest tag.
     */
    private void hideLoadingWhenIdle() {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onGetUrlOpenBankingSuccess(Response<ResponseGetUrlOpenBanking> response) {
        hideLoadingWhenIdle();
        // A null response or a null body reaches the view as a null output rather than as a
        // failure.
        getViewState().onGetUrlOpenBankingSuccess(response != null && response.body() != null ? new GetUrlOpenBankingOutput(response.body()) : null);
    }

    @Override
    public void onGetUrlOpenBankingFailed(String errorMessage, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetUrlOpenBankingFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetConsentStatusSuccess(Response<ResponseGetConsentStatus> response) {
        hideLoadingWhenIdle();
        // Same null handling as the consent-page answer: without a body the view gets null.
        getViewState().onGetConsentStatusSuccess(response != null && response.body() != null ? new GetConsentStatusOutput(response.body()) : null);
    }

    @Override
    public void onGetConsentStatusFailed(String errorMessage, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onGetConsentStatusFailed(errorMessage, errorObj);
    }

    @Override
    public void onInsertUserConsentSuccess(Response<ResponseGeneric> response) {
        hideLoadingWhenIdle();
        // A null response or body gives the view a null GenericOutput instead of an error.
        getViewState().onInsertUserConsentSuccess(response != null && response.body() != null ? new GenericOutput(response.body()) : null);
    }

    @Override
    public void onInsertUserConsentFailed(String errorMessage, ErrorObj errorObj) {
        hideLoadingWhenIdle();
        getViewState().onInsertUserConsentFailed(errorMessage, errorObj);
    }
}
