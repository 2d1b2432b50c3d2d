/*
 * Presents a user's operation history to an OperationHistoricView: the details of one operation,
 * the latest operations, a filtered and paged operation list, and the incoming-operation status.
 * Each public get method handles a null input by reporting a failure with error code "5" to the
 * view. Otherwise it records the input's component tag, builds a fresh OperationsModel with this
 * presenter as its listener, and starts the request. The model later calls one of the on...Failed
 * or on...Success methods, which hide the loading indicator and forward the outcome to the view
 * state. The cleanCache methods remove stored network responses by their endpoint path key.
 */
package com.obledor.android.core.features.presenters.operation;

import app.network.callbacks.LastOperationsCallback;
import app.network.callbacks.LastOperationsRequestCallback;
import app.network.callbacks.OperationStatusInCallback;
import app.network.callbacks.OperationStatusTask;
import app.network.callbacks.OperationsFilterCallback;
import app.network.callbacks.OperationsListRequestCallback;
import app.network.callbacks.OperationsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class OperationHistoricPresenter<T extends OperationHistoricView> extends BasePresenter<T> implements OperationsModel.OperationDetailsListener, OperationsModel.LastOperationsListener, OperationsModel.OperationStatusListener, OperationsModel.OperationsFilterListener {

    private static final String TAG = "LoansAccountsListPresenter";

    /**
     * Component tag of the most recent request. Every get method overwrites it and every callback
     * reads it, so when requests overlap, the callbacks check pending tasks against the latest tag
     * only.
     */
    private Integer componentTag;
    /**
     * Model of the latest request; each get method replaces it, so the presenter keeps a reference
     * to the newest model only.
     */
    private OperationsModel operationModel;

    public void getOperationDetails(OperationDetailsInput input) {
        // A null input never reaches the model: the view gets the failure directly, with an
        // ErrorObj coded "5" that carries the localized invalid-input message, and no loading is
        // shown.
        if (input == null) {
            String errMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);

            ErrorObj err = new ErrorObj("5", null, errMessage, null, false);
            getViewState().onGetOperationDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        } else {

            componentTag = input.getComponentTag();

            // The cast makes Java choose the OperationsModel constructor overload that takes an
            // OperationDetailsListener, since this class implements several listener interfaces.
            operationModel = new OperationsModel((OperationsModel.OperationDetailsListener) this);

            // Loading is shown only when BaseModel reports no pending task for this tag. The
            // callbacks hide it under the same condition, so a request that joins work already
            // running for the tag does not show the indicator a second time.
            if (!BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().showLoading();
            }

            // Unlike the other get methods, this one hands the input straight to the model instead
            // of building the request and callback chain here.
            operationModel.getOperationDetails(input);
        }
    }

    public void cleanCacheOperationDetails() {
        // Removes the response NetworkService cached under the operation-detail path key; the
        // other cleanCache methods do the same for their own paths.
        NetworkService.cleanResponseFromCache("private/operations/operationDetail");
    }

    public void getLastOperations(BaseInput input) {
        if (input == null) {
            String errMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);

            ErrorObj err = new ErrorObj("5", null, errMessage, null, false);
            getViewState().onGetLastOperationsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        } else {

            componentTag = input.getComponentTag();

            operationModel = new OperationsModel(this, 0);

            if (!BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().showLoading();
            }

            // The callback wraps the model, and the request callback bundles the model, the
            // request body, the input and that callback for NetworkService to run.
            LastOperationsCallback callback = new LastOperationsCallback(operationModel);
            RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
            // The first map argument is null, so only the input's custom extra headers are
            // supplied for merging.
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            // The second argument is false here and for the filter request, but true for the
            // status-in request.
            NetworkService.getInstance().createWithCallback(headers, false, new LastOperationsRequestCallback(operationModel, requestEmpty, input, callback));
        }
    }

    public void cleanCacheLastOperations() {
        NetworkService.cleanResponseFromCache("private/operations/lastOperations");
    }

    public void getOperationHistoricFilter(OperationHistoricFilterInput input) {
        if (input == null) {
            String errMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);

            ErrorObj err = new ErrorObj("5", null, errMessage, null, false);
            getViewState().onGetOperationsFilterFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        } else {

            componentTag = input.getComponentTag();

            this.operationModel = new OperationsModel(this);

            if (!BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().showLoading();
            }

            OperationsFilterCallback callback = new OperationsFilterCallback(operationModel);
            // Every filter field of the input is copied into the request: status, date range, page
            // and page size, amount range, account number, the no-login flag and one extended
            // property id/value pair.
            RequestOperationsList requestOperationsList = new RequestOperationsList(input.getExtendedProperties(), input.getStatus(),
                    input.getInitialDate(), input.getFinalDate(), input.getPage(), input.getPageSize(),
                    input.getInitialAmount(), input.getFinalAmount(), input.getAccountNumber(), input.isNoLogin(),
                    input.getExtendedPropertyId(), input.getExtendedPropertyValue());
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false, new OperationsListRequestCallback(operationModel, requestOperationsList, input, callback));
        }
    }

    public void cleanCacheOperationsFilter() {
        NetworkService.cleanResponseFromCache("private/operations/operationsFilter");
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        // Each callback first hides loading when no task is pending for componentTag, then
        // forwards the outcome, so the view receives the result even while loading stays visible
        // for other work.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationDetailsFailed(message, error);
    }

    @Override
    public void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is forwarded as a null body rather than dropped, so the view's success
        // handler must accept null.
        if (result != null) {
            getViewState().onGetOperationDetailsSuccess(result.body());
        } else {
            getViewState().onGetOperationDetailsSuccess(null);
        }
    }

    @Override
    public void onGetLastOperationsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLastOperationsFailed(message, error);
    }

    @Override
    public void onGetLastOperationsSuccess(Response<ResponseLastOperations> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            getViewState().onGetLastOperationsSuccess(result.body());
        } else {
            getViewState().onGetLastOperationsSuccess(null);
        }
    }

    @Override
    public void onGetOperationStatusInFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationStatusInFailed(message, error);
    }

    @Override
    public void onGetOperationStatusInSuccess(Response<ResponseOperationStatusIn> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            getViewState().onGetOperationStatusInSuccess(result.body());
        } else {
            getViewState().onGetOperationStatusInSuccess(null);
        }
    }

    public void getOperationStatusIn(BaseInput input){
        if (input == null) {
            String errMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);

            ErrorObj err = new ErrorObj("5", null, errMessage, null, false);
            getViewState().onGetOperationStatusInFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
        } else {

            componentTag = input.getComponentTag();

            // The null second argument selects another OperationsModel constructor overload;
            // getLastOperations passes 0 in the same position.
            operationModel = new OperationsModel(this, null);

            if (!BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().showLoading();
            }

            OperationStatusInCallback callback = new OperationStatusInCallback(operationModel);
            RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, true, new OperationStatusTask(operationModel, requestEmpty, input, callback));
        }
    }

    public void cleanCacheOperationsStatusIn(){
        NetworkService.cleanResponseFromCache("private/operations/operationStatusIn");
    }

    @Override
    public void onGetOperationsFilterFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationsFilterFailed(message, error);
    }

    @Override
    public void onGetOperationsFilterSuccess(Response<ResponseOperationsList> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null) {
            // The raw response body goes to the view unconverted, whereas
            // OperationsFilterPresenter wraps bodies in output objects.
            getViewState().onGetOperationsFilterSuccess(result.body());
        } else {
            getViewState().onGetOperationsFilterSuccess(null);
        }
    }
}
