package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import retrofit2.Call;

/**
 * Sends the transfer periodicities request once the API service exists. The result goes to the
 * model's periodicitiesCallback, which getTransferPeriodicities sets before the request.
 */
public final class PeriodicitiesServiceCall implements NetworkService.ServiceCallback {

    public final TransferCategoriesModel model;

    public final RequestEmpty request;

    public final BaseInput input;

    public PeriodicitiesServiceCall(TransferCategoriesModel model, RequestEmpty request, BaseInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        Call<ResponseGenericParameter> call = apiService.getTransferPeriodicities(request);
        model.executeTask(input.getComponentTag(), call, model.periodicitiesCallback);
    }
}
