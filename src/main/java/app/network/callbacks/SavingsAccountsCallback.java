/*
 * Passes the savings accounts result to the model's savingsAccountsPresenter, read at the moment
 * each callback fires. Failures go through as message and error object. Success delivers the whole
 * Retrofit response, leaving status and null-body checks to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Call;
import retrofit2.Response;

public final class SavingsAccountsCallback implements BaseModel.BaseModelInterface<ResponseGenericAccounts> {
    public final SavingsAccountModel model;

    public SavingsAccountsCallback(SavingsAccountModel savingsAccountModel) {
        this.model = savingsAccountModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.savingsAccountsPresenter.onGetSavingsAccountsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGenericAccounts> call, Response<ResponseGenericAccounts> responseWrapper) {
        this.model.savingsAccountsPresenter.onGetSavingsAccountsSuccess(responseWrapper);
    }
}
