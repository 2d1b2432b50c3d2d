/*
 * Loads one operation's details and a page of operations related to it. getOperationDetails hands
 * the request to OperationsModel.getOperationDetails. getRelatedOperations builds a
 * RequestRelatedOperations itself and dispatches it through NetworkService, with a
 * RelatedOperationsCallback wrapped in an OperationsRequestCallback. Both show loading only when
 * BaseModel has no pending tasks for the input's component tag. The overridden listener methods
 * hide loading under the same check and then forward the result to the view.
 * cleanCacheOperationDetails removes the cached response stored under the operation-detail path.
 */
package com.obledor.android.core.features.presenters.operation;

import app.network.callbacks.OperationsModel;
import app.network.callbacks.OperationsRequestCallback;
import app.network.callbacks.RelatedOperationsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.RelatedOperationsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.operations.RequestRelatedOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.output.operations.RelatedOperationsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class OperationDetailPresenter<T extends OperationDetailView> extends BasePresenter<T> implements OperationsModel.OperationDetailsListener, OperationsModel.RelatedOperationsListener {

    private static final String TAG = "OperationDetailPresenter";
    /**
     * A boxed Integer, unlike the int used by the open-banking presenters. It is set from each
     * accepted input and read by every callback.
     */
    private Integer componentTag;

    public void cleanCacheOperationDetails() {
        // The key must match the path under which the detail response is cached.
        NetworkService.cleanResponseFromCache("private/operations/operationDetail");
    }

    public void getOperationDetails(OperationDetailsInput input) {

        if (input != null) {
            componentTag = input.getComponentTag();
            // The cast sets which listener type the model is built with. The detail flow then uses
            // only this model's own getOperationDetails.
            OperationsModel operationsModel = new OperationsModel((OperationsModel.OperationDetailsListener) this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            operationsModel.getOperationDetails(input);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            // On null input, the invalid-input message is passed both as the first argument and
            // inside the ErrorObj. The open-banking presenters pass the generic server-error
            // message as the first argument instead.
            getViewState().onGetOperationDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }

    }

    public void getRelatedOperations(RelatedOperationsInput input) {
        // Requires an input and an operation id. Page size and page number are passed on without
        // checks.
        if (input == null || input.getOperationId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetRelatedOperationsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        } else {
            componentTag = input.getComponentTag();
            OperationsModel operationsModel = new OperationsModel((OperationDetailPresenter) this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            RelatedOperationsCallback callback = new RelatedOperationsCallback(operationsModel);
            // The request carries the extended properties, the operation id and the paging values,
            // so each call fetches one page.
            RequestRelatedOperations requestRelatedOperations = new RequestRelatedOperations(input.getExtendedProperties(),
                    input.getOperationId(), input.getPageSize(),
                    input.getPageNumber());

            HashMap<String, String> customHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            // The trailing 0 and false flag are passed exactly as the other presenters pass them
            // to the same callback pattern.
            NetworkService.getInstance().createWithCallback(customHeaders, false, new OperationsRequestCallback(operationsModel, requestRelatedOperations, input, callback, 0));
        }

    }

    @Override
    public void onGetOperationDetailsFailed(String code, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationDetailsFailed(code, errorObj);
    }

    @Override
    public void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Forwards the raw body, with no output object. A null wrapper, or a null body, reaches
        // the view as null.
        if (wrapper != null) {
            getViewState().onGetOperationDetailsSuccess(wrapper.body());
        } else {
            getViewState().onGetOperationDetailsSuccess(null);
        }
    }

    @Override
    public void onGetRelatedOperationsFailed(String code, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetRelatedOperationsFailed(code, errorObj);
    }

    @Override
    public void onGetRelatedOperationsSuccess(Response<ResponseGetOperations> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // No null check is made here, unlike the detail success. The body goes straight into a
        // RelatedOperationsOutput, and that output is what the view receives.
        RelatedOperationsOutput output = new RelatedOperationsOutput(wrapper.body());
        getViewState().onGetRelatedOperationsSuccess(output);
    }
}
