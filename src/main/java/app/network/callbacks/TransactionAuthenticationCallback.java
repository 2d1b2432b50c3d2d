/*
 * Forwards the transaction authentication service result to the authPresenter of its
 * SendOtpTokenModel. It calls the failed method with the message and error, or the success method
 * with the full Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;

public final class TransactionAuthenticationCallback implements BaseModel.BaseModelInterface<ResponseTransactionAuthenticationService> {
    public final SendOtpTokenModel owner;

    public TransactionAuthenticationCallback(SendOtpTokenModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        owner.authPresenter.onTransactionAuthenticationServiceFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseTransactionAuthenticationService> owner, retrofit2.Response<ResponseTransactionAuthenticationService> responseWrapper) {
        // The Call parameter named owner hides the field, so this.owner reaches the model.
        this.owner.authPresenter.onTransactionAuthenticationServiceSuccess(responseWrapper);
    }
}
