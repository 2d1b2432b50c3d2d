/*
 * Issues a get-bank request once NetworkService has created the BankingApi service. It builds the
 * getBankImplementation call from the stored request and has the GetBankModel execute it under the
 * input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.openBanking.GetBankInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;

import retrofit2.Call;

public final class GetBankServiceCallback implements NetworkService.ServiceCallback {
    public final GetBankModel model;
    public final RequestGetBank request;
    public final GetBankInput input;
    public final GetBankCallback listener;

    public GetBankServiceCallback(GetBankModel model, RequestGetBank request, GetBankInput input, GetBankCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        Call<ResponseGetBank> call = service.getBankImplementation(request);
        // The listener passed to the constructor receives the result, so GetBankModel only runs
        // the call and does not handle its outcome here.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
