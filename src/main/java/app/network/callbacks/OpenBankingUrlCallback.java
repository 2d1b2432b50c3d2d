/*
 * Passes the result of a request for an open-banking URL to the presenter held by the
 * ConsentService given at construction. The presenter is looked up on each callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;

public final class OpenBankingUrlCallback implements BaseModel.BaseModelInterface<ResponseGetUrlOpenBanking> {

    public final ConsentService model;

    public OpenBankingUrlCallback(ConsentService connectToBankModel) {
        this.model = connectToBankModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseGetUrlOpenBanking> call, retrofit2.Response<ResponseGetUrlOpenBanking> callResponse) {
        // The response is forwarded as is; this callback does no checks on the status or the body.
        this.model.presenter.onGetUrlOpenBankingSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // The message and error object reach the presenter unchanged, with no fallback when either
        // is null.
        this.model.presenter.onGetUrlOpenBankingFailed(message, errorObj);
    }
}
