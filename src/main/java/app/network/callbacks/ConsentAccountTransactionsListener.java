/*
 * Relays the outcome of the consent account transactions call to the presenter held by an
 * OpenBankingAccountDetailsModel. On success the whole Response is passed on unchanged, and on
 * failure the label and ErrorObj go on exactly as received.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;

import retrofit2.Call;
import retrofit2.Response;

public final class ConsentAccountTransactionsListener implements BaseModel.BaseModelInterface<ResponseGetConsentAccountTransactions> {

    /**
     * The presenter is read from this model when a callback fires, not at construction, so it has
     * to be non-null by the time the call completes.
     */
    public final OpenBankingAccountDetailsModel model;

    public ConsentAccountTransactionsListener(OpenBankingAccountDetailsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetConsentAccountTransactions> task, Response<ResponseGetConsentAccountTransactions> content) {
        // The Call argument is ignored, and nothing here inspects the Response's status code or
        // body.
        model.presenter.onGetConsentAccountTransactionsSuccess(content);
    }

    @Override
    public void onTaskFailed(String label, ErrorObj error) {
        model.presenter.onGetConsentAccountTransactionsFailed(label, error);
    }
}
