/*
 * Requests the detail of a scheduled order once the API is ready. It runs the call through the
 * model under the input's component tag, with the model's detailListener as the receiver.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.scheduled.ScheduledOrdersDetailInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;

public final class ScheduledOrdersDetailRequestTask implements NetworkService.ServiceCallback {

    public final ScheduledOrdersModel model;
    public final RequestScheduledOrdersDetail request;
    public final ScheduledOrdersDetailInput input;

    public ScheduledOrdersDetailRequestTask(ScheduledOrdersModel model, RequestScheduledOrdersDetail request, ScheduledOrdersDetailInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        retrofit2.Call<ResponseScheduledOrdersDetail> call = api.getScheduledOrderDetail(request);
        // detailListener is taken from the model when this runs, not when the task is built, so a
        // later reassignment on the model takes effect.
        model.executeTask(input.getComponentTag(), call, model.detailListener);
    }

}
