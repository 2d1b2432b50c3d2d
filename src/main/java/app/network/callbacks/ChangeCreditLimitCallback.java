/*
 * Issues a credit-limit change once NetworkService has created the BankingApi service. It builds
 * the changeCreditLimit call from the stored request and has the model execute it under the
 * input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;

import retrofit2.Call;

public final class ChangeCreditLimitCallback implements NetworkService.ServiceCallback {
    public final ChangeCreditLimitModel model;
    public final RequestChangeCreditLimit request;
    public final ChangeCreditCardLimitInput input;

    public ChangeCreditLimitCallback(ChangeCreditLimitModel model, RequestChangeCreditLimit request, ChangeCreditCardLimitInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        Call<ResponseChangeCreditLimit> call = service.changeCreditLimit(request);
        // The model is passed as the result receiver too, so its own onTaskSuccess and
        // onTaskFailed forward the outcome to ChangeCreditLimitPresenter.
        model.executeTask(input.getComponentTag(), call, model);
    }
}
