/*
 * Requests the full transaction configuration and keeps per-request state in this model.
 * requestTransactionConfiguration first stores the input's transaction id and creates a fresh
 * callback bound to this model. It then builds an empty request carrying the input's extended
 * properties. Once the network service provides an API client, it runs that request through
 * executeTask with the stored callback, tagged by the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import retrofit2.Response;

public final class TransactionConfigurationModel extends BaseModel {
    /**
     * Null until the first request; each request replaces it.
     */
    public TransactionCredentialTypeListener callback;
    /**
     * Fixed at construction.
     */
    public final TransactionConfigurationListener listener;
    /**
     * Overwritten by each request, so it holds the id of the latest one.
     */
    public int transactionId;

    public interface TransactionConfigurationListener {
        void onTransactionConfigurationFailed(String str, ErrorObj errorObj);

        void onTransactionConfigurationSuccess(int i);

        void onTransactionConfigurationSuccess(Response<ResponseAllTransactionConfiguration> responseWrapper);
    }

    public TransactionConfigurationModel(TransactionConfigurationListener listener2) {
        this.listener = listener2;
    }

    public void requestTransactionConfiguration(TransactionConfigurationInput transactionConfigurationInput) {
        // Stored before the network call starts, so the value is in place when the callback later
        // runs.
        this.transactionId = transactionConfigurationInput.getTransactionId();
        this.callback = new TransactionCredentialTypeListener(this);
        // The request carries no body data beyond the input's extended properties.
        final RequestEmpty requestAllTransactionConfiguration = new RequestEmpty(transactionConfigurationInput.getExtendedProperties());
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, transactionConfigurationInput.getCustomExtraHeaders()), false, new NetworkService.ServiceCallback() {
            @Override
            public final void onServiceCreated(BankingApi apiService) {
                TransactionConfigurationModel transactionConfigurationModel = TransactionConfigurationModel.this;
                // The callback field is read when the client is ready, not when the request was
                // made; the component tag must be non-null because it is unboxed.
                transactionConfigurationModel.executeTask(transactionConfigurationInput.getComponentTag().intValue(), apiService.getAllTransactionConfiguration(requestAllTransactionConfiguration), transactionConfigurationModel.callback);
            }
        });
    }
}
