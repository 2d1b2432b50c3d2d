/*
 * Sends the loans accounts result, or its failure, to the list presenter held by the owning loans
 * accounts model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

public final class LoansAccountsCallback implements BaseModel.BaseModelInterface<ResponseGenericAccounts> {

    public final LoansAccountsModel owner;

    public LoansAccountsCallback(LoansAccountsModel owner){
        this.owner=owner;
    }

    /**
     * listPresenter is read from the owner at call time, so a presenter assigned after this
     * callback is created still receives the result.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.listPresenter.onGetLoansAccountsFailed(tag, error);
    }

    /**
     * Only the Response goes to the presenter, not the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGenericAccounts> call, Response<ResponseGenericAccounts> response) {
        owner.listPresenter.onGetLoansAccountsSuccess(response);
    }
}
