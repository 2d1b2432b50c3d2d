package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;

import retrofit2.Call;

/**
 * Service callback of the international (phone) codes request: the model is its own task
 * callback, and the input gives the component tag.
 */
public final class InternationalCodesCallback implements NetworkService.ServiceCallback {

    public final InternationalCodesModel model;

    public final BaseInput input;

    public InternationalCodesCallback(InternationalCodesModel model, BaseInput input) {
        this.model = model;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        Call<ResponseGetInternationalCodes> call = apiService.getInternationalCodes();
        model.executeTask(input.getComponentTag().intValue(), call, model);
    }
}
