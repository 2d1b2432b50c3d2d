package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

/**
 * Passes a loan-account details result to owner.detailsPresenter; on success the Call is dropped
 * and only the response wrapper is forwarded.
 */
public final class LoansDetailsCallback implements BaseModel.BaseModelInterface<ResponseLoansAccountDetails> {

    public final LoansAccountsModel owner;

    public LoansDetailsCallback(LoansAccountsModel owner){
        this.owner=owner;
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.detailsPresenter.onGetLoansAccountDetailsFailed(tag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLoansAccountDetails> call, Response<ResponseLoansAccountDetails> response) {
        owner.detailsPresenter.onGetLoansAccountDetailsSuccess(response);
    }
}
