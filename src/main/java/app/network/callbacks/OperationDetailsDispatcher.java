/*
 * Sends either the corporate custom-groups request or an operation-details request once the
 * network service provides the API client. The two Serializable fields change roles with the mode,
 * so callers must place the request and input in the order that mode expects. onServiceCreated
 * casts them accordingly and has the model execute the call with the stored callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;

public final class OperationDetailsDispatcher implements NetworkService.ServiceCallback {
    public final BaseModel model;
    public final Serializable first;
    public final Serializable second;
    public final BaseModel.BaseModelInterface callback;
    public final int mode;

    public OperationDetailsDispatcher(BaseModel baseModel, Serializable serializable, Serializable serializable2, BaseModel.BaseModelInterface baseModelInterface, int i) {
        this.mode = i;
        this.model = baseModel;
        this.first = serializable;
        this.second = serializable2;
        this.callback = baseModelInterface;
    }

    // mode 0 loads the corporate custom groups, any other mode the operation details
    @Override
    public final void onServiceCreated(BankingApi apiService) {
        CorporateCustomGroupsCallback corporateCustomGroupsCallback;
        // Mode 0: first is the empty request and second the input. Any other mode: first is the
        // OperationDetailsInput and second the RequestOperationDetail. Swapping them throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                CorporateGroupsModel corporateGroupsModel = (CorporateGroupsModel) this.model;
                corporateCustomGroupsCallback = (CorporateCustomGroupsCallback) this.callback;
                corporateGroupsModel.executeTask(((BaseInput) this.second).getComponentTag().intValue(), apiService.getCorporateCustomGroups((RequestEmpty) this.first), corporateCustomGroupsCallback);
                return;
            default:
                OperationsModel operationsModel = (OperationsModel) this.model;
                // getClass() raises NullPointerException on a null model before either call is
                // built.
                operationsModel.getClass();
                OperationDetailsInput operationDetailsInput = (OperationDetailsInput) this.first;
                retrofit2.Call<ResponseOperationDetail> call;
                // The input chooses the endpoint: when isFavouriteDetails() is true the
                // favourite-operation endpoint is used, otherwise the regular one. Both take the
                // same request type and yield ResponseOperationDetail.
                if (operationDetailsInput.isFavouriteDetails()) {
                    call = apiService.getFavoriteOperationDetail((RequestOperationDetail) this.second);
                } else {
                    call = apiService.getOperationDetail((RequestOperationDetail) this.second);
                }
                OperationDetailTaskCallback operationDetailTaskCallback = (OperationDetailTaskCallback) this.callback;
                operationsModel.executeTask(operationDetailsInput.getComponentTag().intValue(), call, operationDetailTaskCallback);
                return;
        }
    }
}
