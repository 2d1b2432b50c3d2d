/*
 * Runs either a product subscription abort or an audit data types fetch, selected by
 * operationType, once a BankingApi is provided. The model, request, input and callback are kept as
 * base types. Each branch casts them to the concrete types its call needs, so they must match the
 * operationType passed in.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;

import retrofit2.Call;

public final class ProductAbortRequest implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    /**
     * Kept raw so that both a ProductAbortCallback and an AuditTypesCallback can be stored.
     */
    public final BaseModel.BaseModelInterface callback;

    /**
     * Only 0 selects the abort. Any other value, such as 1 or -1, fetches the audit data types.
     */
    public final int operationType;

    public ProductAbortRequest(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int operationType) {
        this.operationType = operationType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {

        // A raw Call so that either branch's call can be assigned.
        Call call;

        // Operation 0 aborts a product subscription; any other value fetches the audit data types
        switch (operationType) {

            case 0:
                // The abort path requires a ProductSubscriptionAbortModel, a
                // RequestProductGeneric, a ProductGenericInput and a ProductAbortCallback.
                call = apiService.productAbort((RequestProductGeneric)request);
                ((ProductSubscriptionAbortModel) model).executeTask(((ProductGenericInput) input).getComponentTag(), call, (ProductAbortCallback) callback);
                break;

            default:
                // This path needs a RequestEmpty and an ExportDataModel. Unlike the abort branch,
                // the input is used as a plain BaseInput without a cast.
                call = apiService.getAuditDataTypes((RequestEmpty)request);
                ((ExportDataModel) model).executeTask(input.getComponentTag(), call, (AuditTypesCallback) callback);
                break;
        }
    }
}
