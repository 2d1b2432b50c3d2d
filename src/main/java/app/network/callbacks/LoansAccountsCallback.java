package app.network.callbacks;

import callwrapper.Call;
import callwrapper.ResponseWrapper;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

/**
 * Passes a loan-accounts result to owner.listPresenter; on success the Call is dropped and only
 * the response wrapper is forwarded.
 */
public final class LoansAccountsCallback implements BaseModel.BaseModelInterface<ResponseGenericAccounts> {

    public final LoanAccountModel owner;

    public LoansAccountsCallback(LoanAccountModel owner){
        this.owner=owner;
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.listPresenter.onGetLoansAccountsFailed(tag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericAccounts> call, ResponseWrapper<ResponseGenericAccounts> response) {
        owner.listPresenter.onGetLoansAccountsSuccess(response);
    }
}
