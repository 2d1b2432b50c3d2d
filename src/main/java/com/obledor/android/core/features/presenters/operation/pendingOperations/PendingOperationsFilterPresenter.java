/*
 * Fetches the pending transaction types through PendingOperationsModel and passes the outcome to
 * the view. getTransactionTypes rejects null input, may show loading, stores the input's component
 * tag, creates a new model with this presenter as its listener and starts the request. The model
 * then calls one of the two listener methods. Each of them hides loading and forwards either the
 * wrapped response body or the error. Showing and hiding loading both depend on BaseModel
 * reporting no pending tasks for componentTag.
 */
package com.obledor.android.core.features.presenters.operation.pendingOperations;

import app.network.callbacks.PendingOperationsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsFilterView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseTransactionTypes;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;
import com.obledor.android.core.CoreApplicationClass;

import retrofit2.Response;

public class PendingOperationsFilterPresenter<T extends PendingOperationsFilterView>
        extends BasePresenter<T>
        implements PendingOperationsModel.PendingTransactionTypesListener {

    /**
     * A new model is built on every getTransactionTypes call, so this field always holds the model
     * of the latest request.
     */
    private PendingOperationsModel pendingOperationsManagementModel;
    /**
     * Each call overwrites this with the latest input's tag, and both callbacks check pending
     * tasks against it.
     */
    private Integer componentTag;

    /**
     * Reports invalid input through the same view failure callback that network errors use, so the
     * view needs only one error path. Loading is neither shown nor hidden here.
     */
    private void invalidPresenterInputErrorOnGetTransactionTypes() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetPendingTransactionTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void getTransactionTypes(BaseInput input) {
        // A null input never reaches the model, so no request starts and no loading is shown.
        if (input == null) {
            invalidPresenterInputErrorOnGetTransactionTypes();
            return;
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        componentTag = input.getComponentTag();
        pendingOperationsManagementModel = new PendingOperationsModel(this);
        pendingOperationsManagementModel.getPendingTransactionTypes(input.getCustomExtraHeaders(), input);

    }

    @Override
    public void onGetPendingTransactionTypesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPendingTransactionTypesFailed(message, errorObj);
    }

    @Override
    public void onGetPendingTransactionTypesSuccess(Response<ResponseTransactionTypes> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view always gets a success call. When the response has no body it receives null
        // instead of a PendingTransactionTypesOutput, so it must handle null.
        if (response.body() != null) {
            getViewState().onGetPendingTransactionTypesSuccess(new PendingTransactionTypesOutput(response.body()));
        } else {
            getViewState().onGetPendingTransactionTypesSuccess(null);
        }
    }
}
