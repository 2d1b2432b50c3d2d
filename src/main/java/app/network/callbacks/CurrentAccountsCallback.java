/*
 * Forwards the current-accounts result to the presenter of CurrentAccountsModel.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

public final class CurrentAccountsCallback implements BaseModel.BaseModelInterface<ResponseGenericAccounts> {
    public final CurrentAccountsModel model;

    public CurrentAccountsCallback(CurrentAccountsModel currentAccountsModel) {
        this.model = currentAccountsModel;
    }

    /**
     * The presenter is cast to CurrentAccountsModel.AccountsCallback on each call. A presenter
     * that does not implement that interface throws ClassCastException here, not when the model is
     * built.
     */
    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseGenericAccounts> call,
            retrofit2.Response<ResponseGenericAccounts> responseWrapper) {
        ((CurrentAccountsModel.AccountsCallback) this.model.presenter).onGetCurrentAccountsSuccess(responseWrapper);
    }

    /**
     * Failures take the same cast, so they need the same presenter type.
     */
    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        ((CurrentAccountsModel.AccountsCallback) this.model.presenter).onGetCurrentAccountsFailed(str, errorObj);
    }
}
