/*
 * Checks whether the transaction id held by the send-OTP-token model appears in the server's list
 * of transaction configurations, and tells the presenter which case applies. A failure of the
 * request itself goes to a separate hook with its message and error unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import java.util.Iterator;

public final class TransactionConfigurationCallback implements BaseModel.BaseModelInterface<ResponseAllTransactionConfiguration> {

    public final SendOtpTokenModel model;

    public TransactionConfigurationCallback(SendOtpTokenModel sendOtpTokenModel) {
        this.model = sendOtpTokenModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        this.model.presenter.onTransactionConfigurationFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseAllTransactionConfiguration> call, retrofit2.Response<ResponseAllTransactionConfiguration> response) {
        ResponseAllTransactionConfiguration responseAllTransactionConfiguration = response.body();
        // A missing body, result or item list is treated the same as no match and falls through to
        // the not-available call.
        if (responseAllTransactionConfiguration != null && responseAllTransactionConfiguration.getResult() != null && responseAllTransactionConfiguration.getResult().getItems() != null) {
            Iterator<TransactionConfigurationItem> it = responseAllTransactionConfiguration.getResult().getItems().iterator();
            while (it.hasNext()) {
                // Stops at the first item whose contact transaction id equals the model's id. For
                // example, with ids 3, 7, 9 and a target of 7, the presenter is told the id is
                // available after two items are checked. A null id on an item throws on unboxing.
                if (it.next().getContactTransactionID().intValue() == this.model.transactionId) {
                    this.model.presenter.onTransactionIdAvailable();
                    return;
                }
            }
        }
        this.model.presenter.onTransactionIdNotAvailable();
    }
}
