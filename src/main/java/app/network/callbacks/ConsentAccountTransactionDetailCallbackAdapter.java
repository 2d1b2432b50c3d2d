/*
 * Forwards the outcome of the consent account transaction detail request to the owning model's
 * detailsPresenter. Failure codes and errors pass through unchanged. On success the whole Retrofit
 * Response is handed over, so the presenter, not this adapter, has to check the body and HTTP
 * status.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;

public final class ConsentAccountTransactionDetailCallbackAdapter
        implements BaseModel.BaseModelInterface<ResponseGetConsentAccountTransactionDetail> {

    public final OpenBankingAccountDetailsModel owner;

    public ConsentAccountTransactionDetailCallbackAdapter(OpenBankingAccountDetailsModel theModel) {
        this.owner = theModel;
    }

    @Override
    public final void onTaskFailed(String errorCode, ErrorObj errorObj) {
        // detailsPresenter is read at callback time, so whichever presenter the model holds then
        // receives the result.
        owner.detailsPresenter.onGetConsentAccountTransactionDetailsFailed(errorCode, errorObj);
    }

    @Override
    public final void onTaskSuccess(
            Call<ResponseGetConsentAccountTransactionDetail> call,
            Response<ResponseGetConsentAccountTransactionDetail> response) {
        owner.detailsPresenter.onGetConsentAccountTransactionDetailsSuccess(response);
    }
}
