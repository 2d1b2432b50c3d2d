/*
 * Reads and writes a customer's alert culture value through two network calls that share one
 * presenter. getAlertCustomerData sends an empty request carrying the input's extended properties
 * and extra headers. insertAlertCustomerData sends the culture together with the customer id from
 * the session. Both record the component tag, show the loader unless tasks for it are pending, and
 * build an AlertCustomerDataModel with this presenter as its listener. Each response reaches the
 * matching success or failure method, which hides the loader under the same check and passes an
 * output object or the error to the view.
 */
package com.obledor.android.core.features.presenters.generalSettings;

import app.network.callbacks.AlertCustomerDataCallback;
import app.network.callbacks.AlertCustomerDataInsertCallback;
import app.network.callbacks.AlertCustomerDataModel;
import app.network.callbacks.CardAccountContentCallback;
import app.network.callbacks.GenericServiceCall;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.generalSettings.AlertCustomerDataView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generalSettings.InsertAlertCustomerDataInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generalSettings.RequestInsertAlertCustomerData;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Implements both model listener interfaces, so a single presenter instance receives the callbacks
 * for reading and for inserting.
 */
@InjectViewState
public class AlertCustomerDataPresenter<T extends AlertCustomerDataView> extends BasePresenter<T> implements AlertCustomerDataModel.GetAlertCustomerDataCallback, AlertCustomerDataModel.AlertCustomerDataInsertListener {

    private static final String TAG = "AlertCustomerDataPresenter";

    /**
     * Shared by the read and insert operations. If both run at once, whichever call started last
     * decides the loader check for both responses.
     */
    private Integer componentTag;

    /**
     * Sends the null-input error to the view's read-failure method, with the invalid-input text as
     * both the message and the ErrorObj text.
     */
    private void invalidPresenterInputErrorOnGetAlertCustomerData() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAlertCustomerDataFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Same error as the read path, but sent to the view's insert-failure method so the view can
     * tell which operation failed.
     */
    private void invalidPresenterInputErrorOnInsertAlertCustomerData() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onInsertAlertCustomerDataFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void getAlertCustomerData(BaseInput baseInput) {

        if (baseInput == null) {
            invalidPresenterInputErrorOnGetAlertCustomerData();
            return;
        }

        this.componentTag = baseInput.getComponentTag();

        // The read path builds its model with the presenter only, while the insert path also
        // passes 0.
        AlertCustomerDataModel model = new AlertCustomerDataModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // AlertCustomerDataCallback handles the response. It is wrapped, together with the model,
        // request, input and the argument 1, in a CardAccountContentCallback that is handed to the
        // network service.
        AlertCustomerDataCallback alertCustomerDataCallback = new AlertCustomerDataCallback(model);

        RequestEmpty requestGetAlertCustomerData = new RequestEmpty(baseInput.getExtendedProperties());
        // BaseModel.mergeMaps gets null as its first map and the input's custom extra headers as
        // its second. Its result becomes the headers argument for the network call.
        final HashMap<String, String> mergedMap = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergedMap,
                false,
                new CardAccountContentCallback(model, requestGetAlertCustomerData, baseInput, alertCustomerDataCallback, 1));

    }


    public void insertAlertCustomerData(InsertAlertCustomerDataInput insertAlertCustomerDataInput) {

        if (insertAlertCustomerDataInput == null) {
            invalidPresenterInputErrorOnInsertAlertCustomerData();
            return;
        } else if (insertAlertCustomerDataInput.getCulture() == null) {
            invalidPresenterInputErrorOnInsertAlertCustomerData();
            return;
        }

        this.componentTag = insertAlertCustomerDataInput.getComponentTag();

        AlertCustomerDataModel alertCustomerDataModel = new AlertCustomerDataModel(this, 0);

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        AlertCustomerDataInsertCallback alertCustomerDataInsertCallback = new AlertCustomerDataInsertCallback(alertCustomerDataModel);

        // The request body combines the input's extended properties, its culture and the customer
        // id read from the SessionInformation singleton at the moment of the call.
        RequestInsertAlertCustomerData requestInsertAlertCustomerData = new RequestInsertAlertCustomerData(insertAlertCustomerDataInput.getExtendedProperties(), insertAlertCustomerDataInput.getCulture(), SessionInformation.getSingleton().getCustomerId());

        // Headers are prepared the same way as in getAlertCustomerData, so both calls send the
        // caller's custom extra headers.
        final HashMap<String, String> mergedMap = BaseModel.mergeMaps(null, insertAlertCustomerDataInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergedMap,
                false,
                new GenericServiceCall(alertCustomerDataModel, requestInsertAlertCustomerData, insertAlertCustomerDataInput, alertCustomerDataInsertCallback, 1));
    }


    @Override
    public void onGetAlertCustomerDataFailed(String errorMessage, ErrorObj errorObj) {
        // The loader is hidden only when no task for the tag is pending, which matches the check
        // made before the request.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAlertCustomerDataFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetAlertCustomerDataSuccess(Response<ResponseAlertCustomerData> responseListAccountContentWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A missing body or missing result is reported as a success with a null output. The view
        // must therefore handle null rather than wait for the failure callback.
        if (responseListAccountContentWrapper.body() != null &&
                responseListAccountContentWrapper.body().getResult() != null) {
            // The output takes error, status and headers from the body, and extended properties
            // and the culture from the result.
            AlertCustomerDataOutput alertCustomerDataOutput = new AlertCustomerDataOutput(
                    responseListAccountContentWrapper.body().getError(),
                    responseListAccountContentWrapper.body().getStatus(),
                    responseListAccountContentWrapper.body().getResult().getExtendedProperties(),
                    responseListAccountContentWrapper.body().getHeaders(),
                    responseListAccountContentWrapper.body().getResult().getCulture()
                    );
            getViewState().onGetAlertCustomerDataSuccess(alertCustomerDataOutput);
        } else {
            getViewState().onGetAlertCustomerDataSuccess(null);
        }
    }

    @Override
    public void onInsertAlertCustomerDataFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertAlertCustomerDataFailed(errorMessage, errorObj);
    }

    @Override
    public void onInsertAlertCustomerDataSuccess(Response<ResponseGeneric> responseInsertAlertCustomerDataOutputWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Unlike the read path, only the body is checked for null here. The body's result goes
        // straight into the GenericOutput and the extended properties are left null.
        if (responseInsertAlertCustomerDataOutputWrapper.body() != null) {
            GenericOutput insertAlertCustomerDataInsertOutput = new GenericOutput(
                    responseInsertAlertCustomerDataOutputWrapper.body().getError(),
                    responseInsertAlertCustomerDataOutputWrapper.body().getStatus(),
                    null,
                    responseInsertAlertCustomerDataOutputWrapper.body().getHeaders(),
                    responseInsertAlertCustomerDataOutputWrapper.body().getResult());
            getViewState().onInsertAlertCustomerDataSuccess(insertAlertCustomerDataInsertOutput);
        } else {
            getViewState().onInsertAlertCustomerDataSuccess(null);
        }
    }
}
